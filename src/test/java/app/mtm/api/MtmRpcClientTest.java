/*
 * The MTM client is driven over HTTP against a LocalMtmServer holding three issued tokens, two of
 * them for user-7. Each test spends OTPs through otp(), which mixes KEY, the next counter value,
 * ORG and the current pin, and it reassigns pin when a call hands out a new one. assertRefused
 * runs a call and requires a TokenError with the server's code. The last two tests replace the
 * server with a StreamProvider that returns canned JSON-RPC replies.
 */
package app.mtm.api;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import hr.telleza.android.smapsdk.services.mtm.client.android.data.ActivateTokenOnExistingMobileAppResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.ActivateTokenOnNewMobileAppResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.ChangeMobilePinResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.GetAllAssignedTokensListResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.TokenList;
import mtmserver.LocalMtmServer;
import tokenbase.error.TokenErrors.TokenError;

/** The MTM client over HTTP against the local token-management server. */
@RunWith(RobolectricTestRunner.class)
public class MtmRpcClientTest {

    /**
     * The organisation id passed to every call and mixed into every OTP.
     */
    private static final int ORG = 42;
    /**
     * MT0001 and MT0003 share this key; only MT0001 is used with otp().
     */
    private static final byte[] KEY = "12345678901234567890".getBytes(US_ASCII);

    private LocalMtmServer server;
    private MtmService client;
    /**
     * The counter advances on each otp() call, including calls the server refuses, so every OTP
     * sent is a new one. JUnit builds a new instance for each test, so each test starts from zero.
     */
    private long counter;
    /**
     * otp() reads pin at each call, so tests that change or recover the PIN only reassign this
     * field.
     */
    private String pin = "2468";

    @Before
    public void setUp() throws Exception {
        server = new LocalMtmServer();
        // As listsTheUsersTokens shows for HW0002, the two numbers are the token type and the
        // profile id, here 5 and 11.
        server.issueToken("user-7", "MT0001", KEY, pin, 5, 11, "Mobile token");
        server.issueToken("user-7", "HW0002", "another key 12345678".getBytes(US_ASCII), "1111", 1, 3, "Hardware token");
        // MT0003 belongs to user-8, so user-7's list holds only MT0001 and HW0002.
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
        // The post-increment means the first OTP of a test uses counter 0, the next one 1, and so
        // on.
        return LocalMtmServer.otp(KEY, counter++, ORG, pin);
    }

    /**
     * The order is fixed: the access token from the first OTP is needed to register app-1, and
     * activation, which spends a second OTP, must come from that same app.
     */
    private void registerAndActivate() throws Exception {
        String accessToken = client.fetchAccessToken(ORG, "MT0001", otp()).getAccessToken();
        client.registerToken(ORG, "app-1", "MT0001", accessToken, "push-1");
        client.activateToken(ORG, "app-1", "MT0001", "Bank", otp(), "push-1");
    }

    /**
     * fail throws an AssertionError, not a TokenError, so it escapes the catch. The code is boxed
     * so that assertEquals compares it with getCode as objects.
     */
    private static void assertRefused(int code, Call call) throws Exception {
        try {
            call.run();
            fail("expected TokenError " + code);
        } catch (TokenError e) {
            assertEquals(Integer.valueOf(code), e.getCode());
        }
    }

    /**
     * Runnable cannot throw checked exceptions, and the client calls can.
     */
    private interface Call {
        void run() throws Exception;
    }

    /**
     * Each lookup spends one OTP of MT0001, since the list is fetched with its credentials. An
     * unknown serial ends in an AssertionError carrying that serial.
     */
    private TokenList status(String serial) throws Exception {
        for (TokenList token : client.getAllAssignedTokensList(ORG, "MT0001", "Bank", otp()).getTokenListInfo()) {
            if (token.getTokenSN().equals(serial)) return token;
        }
        throw new AssertionError(serial);
    }

    @Test
    public void registrationBindsTheApplication() throws Exception {
        String accessToken = client.fetchAccessToken(ORG, "MT0001", otp()).getAccessToken();
        // A made-up access token is refused before any app is bound.
        assertRefused(LocalMtmServer.BAD_ACCESS_TOKEN,
                () -> client.registerToken(ORG, "app-1", "MT0001", "forged", "push-1"));
        client.registerToken(ORG, "app-1", "MT0001", accessToken, "push-1");
        // Once app-1 is registered, activation from app-2 is refused.
        assertRefused(LocalMtmServer.WRONG_APPLICATION,
                () -> client.activateToken(ORG, "app-2", "MT0001", "Bank", otp(), "push-1"));
    }

    @Test
    public void activationMakesTokenActive() throws Exception {
        assertEquals(LocalMtmServer.ISSUED, (int) status("MT0001").getTokenStatusId());
        // A token that is only issued cannot log in, so the status must change before the same
        // login succeeds.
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
        // The list holds MT0001 and HW0002, in the order they were issued, so index 1 is the
        // hardware token.
        assertEquals(2, list.getTokenListInfo().size());
        TokenList hardware = list.getTokenListInfo().get(1);
        assertEquals("HW0002", hardware.getTokenSN());
        assertEquals("Hardware token", hardware.getTokenProfileName());
        assertEquals(1, (int) hardware.getTokenType());
        assertEquals(3, (int) hardware.getTokenProfileId());

        Parcel parcel = Parcel.obtain();
        list.writeToParcel(parcel, 0);
        // The parcel must be rewound before reading; otherwise createFromParcel starts at the end
        // of the written data.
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
        // The new PIN comes back in the serial number field, as 16 characters.
        assertEquals(16, change.getSerialNumber().length());

        // Until pin is reassigned, OTPs still mix in the old PIN, so validation fails and an
        // access token is refused.
        assertFalse(client.validateOtp(ORG, 1, otp(), "Bank", "MT0001").getValid());
        assertRefused(LocalMtmServer.BAD_PIN, () -> client.fetchAccessToken(ORG, "MT0001", otp()));
        pin = change.getSerialNumber();
        assertTrue(client.validateOtp(ORG, 1, otp(), "Bank", "MT0001").getValid());
    }

    @Test
    public void blockedTokenIsRefused() throws Exception {
        registerAndActivate();
        // The serial is passed twice, with BLOCKED as the new status; the blocked token then
        // counts as not active.
        client.blockToken(ORG, "MT0001", "MT0001", LocalMtmServer.BLOCKED, otp(), "Bank");
        assertRefused(LocalMtmServer.NOT_ACTIVE, () -> client.fetchAccessToken(ORG, "MT0001", otp()));
    }

    @Test
    public void errorReplyReachesCallerWithItsCode() throws Exception {
        assertRefused(LocalMtmServer.UNKNOWN_TOKEN, () -> client.fetchAccessToken(ORG, "NOPE", otp()));
        pin = "9999";
        assertRefused(LocalMtmServer.BAD_PIN, () -> client.fetchAccessToken(ORG, "MT0001", otp()));
        // No app was registered in this test, so cancelling is refused with WRONG_APPLICATION.
        assertRefused(LocalMtmServer.WRONG_APPLICATION, () -> client.cancelToken(ORG, "MT0001", "push-1"));
        // The client goes on after an error reply.
        pin = "2468";
        // The refused calls above still advanced the counter; with the restored PIN the next OTP
        // is accepted.
        assertTrue(client.fetchAccessToken(ORG, "MT0001", otp()).getAccessToken().length() > 0);
    }

    @Test
    public void recoveryGivesTheTokenANewPin() throws Exception {
        registerAndActivate();
        // Recovery runs in three steps: cancel, register again by serial, then fetch links.
        client.cancelToken(ORG, "MT0001", "push-1");
        client.registerTokenWithSerial(ORG, "MT0001", "push-1");
        // The PIN is forgotten: the recovery response is computed without one.
        pin = client.fetchTokenLinks(ORG, "MT0001", "Bank", LocalMtmServer.otp(KEY, counter++, ORG, "")).getToken();
        assertEquals(16, pin.length());
        assertTrue(client.validateOtp(ORG, 1, otp(), "Bank", "MT0001").getValid());
    }

    @Test
    public void recoveryStepsOutOfOrderAreRefused() throws Exception {
        registerAndActivate();
        // Registering by serial before a cancel is refused, and so is fetching links after a
        // cancel without registering again.
        assertRefused(LocalMtmServer.OUT_OF_ORDER, () -> client.registerTokenWithSerial(ORG, "MT0001", "push-1"));
        client.cancelToken(ORG, "MT0001", "push-1");
        assertRefused(LocalMtmServer.OUT_OF_ORDER,
                () -> client.fetchTokenLinks(ORG, "MT0001", "Bank", LocalMtmServer.otp(KEY, counter++, ORG, "")));
    }

    @Test
    public void consentAndPaymentAreAnsweredOnce() throws Exception {
        registerAndActivate();
        server.requestConfirmation("MT0001", "tx-1", false);
        server.requestConfirmation("MT0001", "tx-2", true);
        // The refusal with a bad OTP leaves tx-2 open, because it is answered successfully
        // afterwards.
        assertRefused(LocalMtmServer.BAD_PIN, () -> client.resetToken(ORG, "MT0001", "Bank", "000000", "tx-2"));
        // Across this test, the seven-argument registerTokenWithSerial and resetTokenWithSerial
        // record true for their transaction, and resetToken and removeToken record false.
        client.registerTokenWithSerial(ORG, "MT0001", "Bank", otp(), "HmacSHA256", "mac", "tx-1");
        client.resetToken(ORG, "MT0001", "Bank", otp(), "tx-2");
        // A second answer to tx-1 is refused, and the first answer stays recorded.
        assertRefused(LocalMtmServer.OUT_OF_ORDER,
                () -> client.registerTokenWithSerial(ORG, "MT0001", "Bank", otp(), "HmacSHA256", "mac", "tx-1"));
        assertTrue(server.confirmation("MT0001", "tx-1"));
        assertFalse(server.confirmation("MT0001", "tx-2"));
        server.requestConfirmation("MT0001", "tx-3", false);
        client.removeToken(ORG, "MT0001", "Bank", otp(), "tx-3");
        assertFalse(server.confirmation("MT0001", "tx-3"));
        server.requestConfirmation("MT0001", "tx-4", true);
        client.resetTokenWithSerial(ORG, "MT0001", "Bank", otp(), "HmacSHA256", "mac", "tx-4");
        assertTrue(server.confirmation("MT0001", "tx-4"));
    }

    @Test
    public void movingATokenIssuesActivationCodes() throws Exception {
        registerAndActivate();
        // The enrollment code has 16 characters, and a new profile name shows in the user's list.
        assertEquals(16, client.fetchTokenMeta(ORG, "MT0001", "Bank", otp()).getEnrollmentCode().length());
        client.fetchTokenActivation(ORG, "MT0001", "Bank", otp(), "Mobile token 2");
        assertEquals("Mobile token 2", status("MT0001").getTokenProfileName());
        // A new activation code puts the token back to ISSUED and drops the binding to app-1, so
        // app-1 can no longer activate it.
        client.fetchActivationCode(ORG, "MT0001", "Bank", otp());
        assertEquals(LocalMtmServer.ISSUED, (int) status("MT0001").getTokenStatusId());
        assertRefused(LocalMtmServer.WRONG_APPLICATION,
                () -> client.activateToken(ORG, "app-1", "MT0001", "Bank", otp(), "push-1"));
    }

    @Test
    public void activationCodeBindsTheTokenToAnAppOnce() throws Exception {
        registerAndActivate();
        String code = client.fetchActivationCode(ORG, "MT0001", "Bank", otp()).getToken();
        // The reply carries the serial under activationCode, and using the same code again is
        // refused.
        ActivateTokenOnNewMobileAppResponse created = client.fetchTokenDetails(ORG, "MT0001", 5, code, "Phone");
        assertEquals("MT0001", created.getActivationCode());
        assertRefused(LocalMtmServer.OUT_OF_ORDER, () -> client.fetchTokenDetails(ORG, "MT0001", 5, code, "Phone"));
        // The reader keeps the new application id under tokenSN.
        String newApp = created.getTokenSN();
        client.activateToken(ORG, newApp, "MT0001", "Phone", otp(), "push-2");

        // The hardware token is enrolled and activated as a mobile token on that application.
        byte[] hwKey = "another key 12345678".getBytes(US_ASCII);
        // HW0002 has its own key and PIN 1111; its OTP is built by hand with counter 0, separate
        // from the counter field, which is only used for MT0001.
        String hwCode = client.fetchTokenMeta(ORG, "HW0002", "Bank", LocalMtmServer.otp(hwKey, 0, ORG, "1111"))
                .getEnrollmentCode();
        ActivateTokenOnExistingMobileAppResponse added =
                client.activateTokenOnExistingMobileApp(ORG, newApp, "HW0002", 5, hwCode, "Phone");
        assertEquals("HW0002", added.getActivationCode());
        assertNull(added.getActivationId());
        assertEquals(LocalMtmServer.ACTIVE, (int) status("HW0002").getTokenStatusId());
        // The hardware token, issued with type 1, now reports type 5, the type passed on
        // activation.
        assertEquals(5, (int) status("HW0002").getTokenType());
    }

    @Test
    public void errorReplyWithNullIdAndMessageKeepsItsCode() throws Exception {
        // No server is involved: the reply is a JSON-RPC error whose message and id are both null,
        // and the request goes to a throwaway buffer.
        StreamProvider reply = new StreamProvider() {
            public InputStream openInput() {
                return new ByteArrayInputStream(("{\"jsonrpc\": \"2.0\", \"error\": {\"code\": -32700, \"message\": null},"
                        + " \"id\": null}").getBytes(UTF_8));
            }

            public OutputStream openOutput() {
                return new ByteArrayOutputStream();
            }
        };
        // The context is null because the provider is handed to the client directly.
        assertRefused(-32700, () -> new MtmRpcClient(null, reply).cancelToken(ORG, "MT0001", "push-1"));
    }

    @Test
    public void malformedReplyClosesTheResponseStream() throws Exception {
        // An array lets the anonymous stream set the flag, since a captured local cannot be
        // reassigned.
        final boolean[] closed = {false};
        StreamProvider reply = new StreamProvider() {
            public InputStream openInput() {
                // The reply gives a result of 5 to a call that expects none, which the client
                // rejects.
                return new ByteArrayInputStream("{\"jsonrpc\": \"2.0\", \"result\": 5, \"id\": 1}".getBytes(UTF_8)) {
                    @Override
                    public void close() {
                        closed[0] = true;
                    }
                };
            }

            public OutputStream openOutput() {
                return new ByteArrayOutputStream();
            }
        };
        try {
            new MtmRpcClient(null, reply).cancelToken(ORG, "MT0001", "push-1");
            fail("accepted a result for a call that answers none");
        } catch (TokenError expected) {
        }
        // The stream is closed even though reading the reply ended in an error.
        assertTrue(closed[0]);
    }
}
