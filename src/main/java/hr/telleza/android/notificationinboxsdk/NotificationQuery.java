package hr.telleza.android.notificationinboxsdk;

import java.util.Set;

/**
 * Filter for fetchPendingConfirmations. Null types, fromId, limit and sortOrder are left out of
 * the request, while offset is always sent. The fields are package-private and read directly by
 * the client.
 */
public final class NotificationQuery {

    Set<NotificationType> types;
    Long fromId;
    Integer limit;
    int offset;
    SortOrder sortOrder;


    /**
     * Instantiates a new Notification query.
     *
     * @param types     the types
     * @param fromId    the from id
     * @param limit     the limit
     * @param offset    the offset
     * @param sortOrder the sort order
     */
    public NotificationQuery(Set<NotificationType> types, Long fromId, Integer limit, int offset, SortOrder sortOrder) {
        this.types = types;
        this.fromId = fromId;
        this.limit = limit;
        this.offset = offset;
        this.sortOrder = sortOrder;
    }

    /**
     * Sort order enum
     */
    public enum SortOrder {
        ASC("ASC"),

        DESC("DESC");

        /**
         * The Value.
         */
        final public String value;

        SortOrder(String value) {
            this.value = value;
        }
    }
}
