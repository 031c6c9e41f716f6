/*
 * Checks the PendingConfirmationsRequest builder: the values it keeps, copying through toBuilder,
 * the DEFAULT request, and the values and repeated calls it refuses. It also calls the no-op token
 * event callback, which must accept an event without throwing.
 */
package hr.telleza.android.tokenfacadesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import hr.telleza.android.notificationinboxsdk.NotificationType;

import java.util.Set;

import org.junit.Test;

public class PendingConfirmationsRequestTest {

    @Test
    public void builderMakesTheFilterAndTokenEventsReachTheCallback() {
        PendingConfirmationsRequest request = PendingConfirmationsRequest.Builder.create()
                .setLimit(100).setOffset(5).setPreviousId(42L)
                .setNotificationTypes(NotificationType.START_RECOVERY, NotificationType.MAC).build();
        assertEquals(100, request.getLimit());
        assertEquals(Integer.valueOf(5), request.getOffset());
        assertEquals(Long.valueOf(42), request.getPreviousId());
        // The types are passed as varargs but come back as a Set, so the order given does not
        // matter.
        assertEquals(Set.of(NotificationType.MAC, NotificationType.START_RECOVERY), request.getNotificationTypes());

        PendingConfirmationsRequest copy = request.toBuilder().build();
        assertEquals(request.getNotificationTypes(), copy.getNotificationTypes());
        // DEFAULT has a limit of 20 and no type filter.
        assertEquals(20, PendingConfirmationsRequest.DEFAULT.getLimit());
        assertNull(PendingConfirmationsRequest.DEFAULT.getNotificationTypes());

        TokenEventCallback callback = NoOpTokenEventCallback.getInstance();
        callback.onTokenEvent("token", TokenEvent.GET_PENDING_CONFIRMATIONS, Set.of());
    }

    @Test
    public void builderRefusesValuesOutOfRangeAndSecondSettings() {
        PendingConfirmationsRequest.Builder builder = PendingConfirmationsRequest.Builder.create();
        // The limit must lie in 1 to 100: 0 and 101 throw, while 100 was accepted above. An offset
        // or previous id of 0 is refused, where 5 and 42 were kept.
        assertThrows(IllegalArgumentException.class, () -> builder.setLimit(0));
        assertThrows(IllegalArgumentException.class, () -> builder.setLimit(101));
        assertThrows(IllegalArgumentException.class, () -> builder.setOffset(0));
        assertThrows(IllegalArgumentException.class, () -> builder.setPreviousId(0L));
        assertThrows(NullPointerException.class, () -> builder.setNotificationTypes(NotificationType.MAC, null));
        // The refused calls above do not count as a setting, since this first accepted limit
        // succeeds. A second setLimit on the same builder then throws IllegalStateException.
        builder.setLimit(1);
        assertThrows(IllegalStateException.class, () -> builder.setLimit(2));
    }
}
