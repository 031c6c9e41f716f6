/*
 * Holds one pending-confirmation item as the client parses it: the identifiers and expiry from the
 * list item, and the type, jwt, title and body from its nested payload. Fields are set once in the
 * constructor and exposed only through getters, since the class has no setters.
 */
package hr.telleza.android.notificationinboxsdk.response;

import hr.telleza.android.notificationinboxsdk.NotificationType;

public final class NotificationData {

    private NotificationType notificationType;

    /**
     * Boxed, but parseNotification fills it from getLong, so parsed items never carry null here.
     */
    private Long notificationDataId;

    private String sxsTransactionId;

    /**
     * Kept as the raw string from the response; no date parsing is done.
     */
    private String validTo;

    private String jwt;

    private String title;

    private String body;

    public NotificationData(NotificationType notificationType, Long notificationDataId, String sxsTransactionId, String validTo, String jwt, String title, String body) {
        this.notificationType = notificationType;
        this.notificationDataId = notificationDataId;
        this.sxsTransactionId = sxsTransactionId;
        this.validTo = validTo;
        this.jwt = jwt;
        this.title = title;
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public String getJwt() {
        return jwt;
    }

    public Long getNotificationDataId() {
        return notificationDataId;
    }

    public NotificationType getNotificationType() {
        return notificationType;
    }

    public String getSxsTransactionId() {
        return sxsTransactionId;
    }

    public String getTitle() {
        return title;
    }

    public String getValidTo() {
        return validTo;
    }

    @Override
    public String toString() {
        return "NotificationData{" +
                "notificationType=" + notificationType +
                ", notificationDataId=" + notificationDataId +
                ", sxsTransactionId='" + sxsTransactionId + '\'' +
                ", validTo='" + validTo + '\'' +
                ", jwt='" + jwt + '\'' +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                '}';
    }
}
