package app.mtm.api;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Parcel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net.http.HttpStreamProxy;
import app.util.cache.StreamProvider;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.ChangeMobilePinResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.GetAllAssignedTokensListResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.TokenList;
import mtmserver.LocalMtmServer;
import tokenbase.error.TokenErrors.TokenError;

/** The MTM client over HTTP against the local token-management server. */
@RunWith(RobolectricTestRunner.class)
public class MtmRpcClientTest {

    private static final int ORG = 42;
    private static final byte[] KEY = "12345678901234567890".getBytes(US_ASCII);

    private LocalMtmServer server;
    private MtmService client;
    private long counter;
    private String pin = "2468";

    @Before
    public void setUp() throws Exception {
        server = new LocalMtmServer();
        server.issueToken("user-7", "MT0001", KEY, pin, 5, 11, "Mobile token");
        server.issueToken("user-7", "HW0002", "another key 12345678".getBytes(US_ASCII), "1111", 1, 3, "Hardware token");
        server.issueToken("user-8", "MT0003", KEY, "0000", 5, 11, "Mobile token");
        Context context = RuntimeEnvironment.getApplication();
        // The MTM proxy URL setting points the client's stream provider at the local server.
        client = new MtmRpcClient(context, new HttpStreamProxy(context, server.url()));
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** The next OTP of MT0001, as the token computes it with the PIN it is given. */
    private String otp() {
        return LocalMtmServer.otp(KEY, counter++, ORG, pin);
    }

    private void registerAndActivate() throws Exception {
        String accessToken = client.fetchAccessToken(ORG, "MT0001", otp()).getAccessToken();
        client.registerToken(ORG, "app-1", "MT0001", accessToken, "push-1");
        client.activateToken(ORG, "app-1", "MT0001", "Bank", otp(), "push-1");
    }

    private static void assertRefused(int code, Call call) throws Exception {
        try {
            call.run();
            fail("expected TokenError " + code);
        } catch (TokenError e) {
            assertEquals(Integer.valueOf(code), e.getCode());
        }
    }

    private interface Call {
        void run() throws Exception;
    }

    private TokenList status(String serial) throws Exception {
        for (TokenList token : client.getAllAssignedTokensList(ORG, "MT0001", "Bank", otp()).getTokenListInfo()) {
            if (token.getTokenSN().equals(serial)) return token;
        }
        throw new AssertionError(serial);
    }

    @Test
    public void registrationBindsTheApplication() throws Exception {
        String accessToken = client.fetchAccessToken(ORG, "MT0001", otp()).getAccessToken();
        assertRefused(LocalMtmServer.BAD_ACCESS_TOKEN,
                () -> client.registerToken(ORG, "app-1", "MT0001", "forged", "push-1"));
        client.registerToken(ORG, "app-1", "MT0001", accessToken, "push-1");
        assertRefused(LocalMtmServer.WRONG_APPLICATION,
                () -> client.activateToken(ORG, "app-2", "MT0001", "Bank", otp(), "push-1"));
    }

    @Test
    public void activationMakesTokenActive() throws Exception {
        assertEquals(LocalMtmServer.ISSUED, (int) status("MT0001").getTokenStatusId());
        assertRefused(LocalMtmServer.NOT_ACTIVE,
                () -> client.loginByMobileToken(ORG, "MT0001", "Bank", "admin", otp(), "login-1", null));
        registerAndActivate();
        assertEquals(LocalMtmServer.ACTIVE, (int) status("MT0001").getTokenStatusId());
        client.loginByMobileToken(ORG, "MT0001", "Bank", "admin", otp(), "login-1", "");
    }

    @Test
    public void listsTheUsersTokens() throws Exception {
        GetAllAssignedTokensListResponse list = client.getAllAssignedTokensList(ORG, "MT0001", "Bank", otp());
        assertEquals("user-7", list.getUserId());
        assertEquals(2, list.getTokenListInfo().size());
        TokenList hardware = list.getTokenListInfo().get(1);
        assertEquals("HW0002", hardware.getTokenSN());
        assertEquals("Hardware token", hardware.getTokenProfileName());
        assertEquals(1, (int) hardware.getTokenType());
        assertEquals(3, (int) hardware.getTokenProfileId());

        Parcel parcel = Parcel.obtain();
        list.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        GetAllAssignedTokensListResponse back = GetAllAssignedTokensListResponse.CREATOR.createFromParcel(parcel);
        assertEquals("user-7", back.getUserId());
        assertEquals("Hardware token", back.getTokenListInfo().get(1).getTokenProfileName());
        assertEquals(LocalMtmServer.ISSUED, (int) back.getTokenListInfo().get(1).getTokenStatusId());
    }

    @Test
    public void changedPinIsRequiredAfterwards() throws Exception {
        registerAndActivate();
        ChangeMobilePinResponse change = client.fetchActivationInfo(ORG, "MT0001", "Bank", otp());
        assertEquals(16, change.getSerialNumber().length());

        assertFalse(client.validateOtp(ORG, 1, otp(), "Bank", "MT0001").getValid());
        assertRefused(LocalMtmServer.BAD_PIN, () -> client.fetchAccessToken(ORG, "MT0001", otp()));
        pin = change.getSerialNumber();
        assertTrue(client.validateOtp(ORG, 1, otp(), "Bank", "MT0001").getValid());
    }

    @Test
    public void blockedTokenIsRefused() throws Exception {
        registerAndActivate();
        client.blockToken(ORG, "MT0001", "MT0001", LocalMtmServer.BLOCKED, otp(), "Bank");
        assertRefused(LocalMtmServer.NOT_ACTIVE, () -> client.fetchAccessToken(ORG, "MT0001", otp()));
    }

    @Test
    public void errorReplyReachesCallerWithItsCode() throws Exception {
        assertRefused(LocalMtmServer.UNKNOWN_TOKEN, () -> client.fetchAccessToken(ORG, "NOPE", otp()));
        pin = "9999";
        assertRefused(LocalMtmServer.BAD_PIN, () -> client.fetchAccessToken(ORG, "MT0001", otp()));
        assertRefused(LocalMtmServer.NO_METHOD, () -> client.cancelToken(ORG, "MT0001", "push-1"));
        // The client goes on after an error reply.
        pin = "2468";
        assertTrue(client.fetchAccessToken(ORG, "MT0001", otp()).getAccessToken().length() > 0);
    }

    @Test
    public void errorReplyWithNullIdAndMessageKeepsItsCode() throws Exception {
        StreamProvider reply = new StreamProvider() {
            public InputStream openInput() {
                return new ByteArrayInputStream(("{\"jsonrpc\": \"2.0\", \"error\": {\"code\": -32700, \"message\": null},"
                        + " \"id\": null}").getBytes(UTF_8));
            }

            public OutputStream openOutput() {
                return new ByteArrayOutputStream();
            }
        };
        assertRefused(-32700, () -> new MtmRpcClient(null, reply).cancelToken(ORG, "MT0001", "push-1"));
    }
}
