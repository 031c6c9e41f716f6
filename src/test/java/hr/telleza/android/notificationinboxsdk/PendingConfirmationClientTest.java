/*
 * Runs the pending-confirmation client against a LocalInboxServer and checks filtering, paging,
 * ordering and error codes. Each test starts a fresh server holding six notifications for user-1,
 * ids 1 to 6, where even ids are MAC and odd ids INIT_RECOVERY. It also holds one MAC notification
 * with id 7 for user-2, which no user-1 query may return. The client gets its inbox address from a
 * ServerInfo, so that address passes through getNotificationInboxURL.
 */
package hr.telleza.android.notificationinboxsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import app.token.io.TextStreamReader;
import hr.telleza.android.notificationinboxsdk.response.NotificationData;
import hr.telleza.android.notificationinboxsdk.response.PendingConfirmationListResponse;
import hr.telleza.android.tokenbasesdk.dataModel.CharArrayExt;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenfacadesdk.ServerInfo;
import inboxserver.LocalInboxServer;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PendingConfirmationClientTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private LocalInboxServer server;

    @Before
    public void startServer() throws Exception {
        server = new LocalInboxServer();
        for (long id = 1; id <= 6; id++) {
            // The validity date appends the id to "2030-01-0", which gives a well-formed date only
            // for single-digit ids.
            server.add("user-1", id, "tx-" + id, "2030-01-0" + id,
                    (id % 2 == 0 ? NotificationType.MAC : NotificationType.INIT_RECOVERY).typeAsString,
                    "h.p." + id, "title " + id, "body " + id);
        }
        server.add("user-2", 7, "tx-7", "2030-01-07", NotificationType.MAC.typeAsString, "h.p.7", "t", "b");
    }

    @After
    public void stopServer() {
        // Closing the server after every test means each test talks only to its own fresh server.
        server.close();
    }

    /** The client reaches the inbox at the URL its ServerInfo names. */
    private PendingConfirmationClient client() {
        return client(server.url());
    }

    private PendingConfirmationClient client(String inboxUrl) {
        // Only the inbox URL points at the local server; the other two URLs use the reserved
        // .invalid domain.
        ServerInfo serverInfo = ServerInfo.create(CharArrayExt.valueOf("https://fensanix.invalid/"),
                CharArrayExt.valueOf("https://mtm.invalid/"), CharArrayExt.valueOf(inboxUrl), 1, 2,
                CharArrayExt.valueOf("c0ffee"), CharArrayExt.valueOf("010001"));
        return new PendingConfirmationClientImpl(context, 0, serverInfo.getNotificationInboxURL(),
                SecureToken.fromString("inbox"), new TextStreamReader());
    }

    private static List<Long> ids(PendingConfirmationListResponse response) {
        List<Long> ids = new ArrayList<>();
        for (NotificationData data : response.getNotifications()) {
            ids.add(data.getNotificationDataId());
        }
        return ids;
    }

    @Test
    public void fetchReturnsTheClientsConfirmationsFilteredAndPaged() throws Exception {
        // Only user-1's MAC ids match: 6, 4 and 2 in descending order. Skipping one and taking two
        // gives 4 and 2. The count of 3 is the total before paging and excludes user-2's id 7.
        PendingConfirmationListResponse page = client().fetchPendingConfirmations("user-1", "app-1",
                new NotificationQuery(EnumSet.of(NotificationType.MAC), null, 2, 1, NotificationQuery.SortOrder.DESC));

        assertEquals(List.of(4L, 2L), ids(page));
        assertEquals(3, page.getCount());
        NotificationData first = page.getNotifications().get(0);
        assertEquals(NotificationType.MAC, first.getNotificationType());
        assertEquals("tx-4", first.getSxsTransactionId());
        assertEquals("2030-01-04", first.getValidTo());
        assertEquals("h.p.4", first.getJwt());
        assertEquals("title 4", first.getTitle());
        assertEquals("body 4", first.getBody());
    }

    @Test
    public void fromIdAndAscendingOrderStartAfterThatId() throws Exception {
        PendingConfirmationListResponse page = client().fetchPendingConfirmations("user-1", "app-1",
                new NotificationQuery(null, 3L, null, 0, NotificationQuery.SortOrder.ASC));

        assertEquals(List.of(4L, 5L, 6L), ids(page));
    }

    @Test
    public void serverErrorObjectReachesTheCallerWithItsCode() throws Exception {
        try {
            // This query makes the local server answer with an error object. The client must carry
            // that object's code into TokenException.getCode().
            client().fetchPendingConfirmations("user-1", "app-1", new NotificationQuery(null, null, 0, 0, null));
            fail();
        } catch (TokenException e) {
            assertEquals(LocalInboxServer.BAD_REQUEST, e.getCode());
        }
    }

    @Test
    public void unreachableServerIsAStreamFailure() throws Exception {
        // The client is built while this server runs, so its URL is real. The server is closed
        // before the request, which must then fail with code -203.
        LocalInboxServer stopped = new LocalInboxServer();
        PendingConfirmationClient client = client(stopped.url());
        stopped.close();
        try {
            client.fetchPendingConfirmations("user-1", "app-1", new NotificationQuery(null, null, null, 0, null));
            fail();
        } catch (TokenException e) {
            assertEquals(-203, e.getCode());
        }
    }
}
