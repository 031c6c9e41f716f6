/*
 * Result of one fetch: the count reported by the server, or the item count when the server gives
 * none, plus the parsed notifications.
 */
package hr.telleza.android.notificationinboxsdk.response;

import java.util.ArrayList;
import java.util.List;

public final class PendingConfirmationListResponse {
    private int count;

    /**
     * Stored as passed, without a copy.
     */
    private List<NotificationData> notifications;

    public PendingConfirmationListResponse(int count, List<NotificationData> notifications) {
        this.count = count;
        this.notifications = notifications;
    }

    /**
     * Gets count.
     *
     * @return the count
     */
    public int getCount() {
        return count;
    }

    /**
     * Gets notifications.
     *
     * @return the notifications
     */
    public List<NotificationData> getNotifications() {
        // Returns a fresh copy on each call, so callers cannot change the stored list through it.
        return new ArrayList<>(notifications);
    }

    @Override
    public String toString() {
        return "PendingConfirmationListResponse{" +
                "count='" + count + '\'' +
                ", notifications=" + notifications +
                '}';
    }
}
