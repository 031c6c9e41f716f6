package hr.telleza.android.notificationinboxsdk;

/**
 * Kind of a pending notification: one per push payload kind of notificationsdk.payload. The
 * server names a kind by its typeAsString.
 */
public enum NotificationType {
    MAC("MAC"),

    INIT_RECOVERY("INIT_RECOVERY"),

    START_RECOVERY("START_RECOVERY");

    final public String typeAsString;

    NotificationType(String typeAsString) {
        this.typeAsString = typeAsString;
    }

    /**
     * @return the type whose typeAsString equals the given string, or null when none does.
     */
    public static NotificationType from(String typeAsString) {
        for (NotificationType type : values()) {
            if (type.typeAsString.equals(typeAsString)) {
                return type;
            }
        }
        return null;
    }
}
