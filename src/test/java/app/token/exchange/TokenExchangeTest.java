/*
 * Runs a full token provisioning exchange against a local provisioning server over the HTTP stream
 * proxy, and checks the success path and three refusals. setUp starts a fresh server before each
 * test and registers one client with its activation code, and tearDown closes it. The provision
 * helper drives TokenExchange.execute with that client id, the server URL and the activation code,
 * and gets back a pair of token records. Two tests wrap the proxy in a StreamProvider that alters
 * either the reply or the request on its way through, and expect the exchange to refuse the
 * result.
 */
package app.token.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.fensanix.error.ProtocolException;
import app.net.http.HttpStreamProxy;
import app.security.util.Config;
import app.token.ocra.OcraCalculator;
import app.util.cache.StreamProvider;
import hr.telleza.android.tokenbasesdk.dataModel.Pair;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.dataModel.TokenRecord;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;
import provisioningserver.LocalProvisioningServer;

/** Provisioning a token from the local provisioning server over HTTP. */
@RunWith(RobolectricTestRunner.class)
public class TokenExchangeTest {

    /**
     * A new server is created for each test, so no client registration or exchange state carries
     * over from one test to the next.
     */
    private LocalProvisioningServer server;
    private HttpStreamProxy http;

    @Before
    public void setUp() throws Exception {
        server = new LocalProvisioningServer();
        // Registers the client id with its activation code; provision passes exactly these two
        // strings, and the error-path test passes a different code to get a refusal.
        server.issue("client-7", "activation-2468");
        Context context = RuntimeEnvironment.getApplication();
        // The provisioning URL setting points the client at the local server.
        http = new HttpStreamProxy(context, server.url());
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * The connection is a parameter so that tests can pass a StreamProvider that wraps the proxy;
     * the two nulls and "token" go to execute unchanged.
     */
    private Pair<TokenRecord, TokenRecord> provision(StreamProvider connection) throws Exception {
        return new TokenExchange(connection, null, null).execute(SecureToken.fromString("client-7"),
                SecureToken.fromString(server.url()), SecureToken.fromString("activation-2468"), "token");
    }

    @Test
    public void provisionedKeyAnswersAsTheServersKey() throws Exception {
        Pair<TokenRecord, TokenRecord> records = provision(http);

        // The program's calculator finds the challenge-response slot by its application profile name.
        SecureToken otp = new OcraCalculator(records.getFirst())
                .combine(SecureToken.fromString("12345678"), SecureToken.fromString("CR"));
        // The server computes its own response for the same client and challenge, so equal strings
        // show that the provisioned key is the one the server holds.
        assertEquals(server.otp("client-7", 12345678), otp.toString());
        // Both records carry the token's serial; the second holds the secondary key alone.
        assertEquals(records.getFirst().getRoot().getValue(Config.tokenSerial),
                records.getSecond().getRoot().getValue(Config.tokenSerial));
        // The value is read through SecureToken and compared as text, so the bytes are compared
        // rather than array identity.
        assertEquals(Config.Limits.secondary.toString(),
                new SecureToken(records.getSecond().getSlots()[0].getValue(Config.Attributes.baseUrl)).toString());
    }

    @Test
    public void wrongActivationCodeEndsInTheErrorPath() {
        // The server's error status reaches execute as a TokenException, which it passes on.
        TokenException e = assertThrows(TokenException.class, () -> new TokenExchange(http, null, null).execute(
                SecureToken.fromString("client-7"), SecureToken.fromString(server.url()),
                SecureToken.fromString("activation-1357"), "token"));
        // The check pins this specific code, so a failure that carries any other code fails the
        // test.
        assertEquals(TokenExceptionCodes.TOKEN_SXS_STATUS_CODE, e.getCode());
    }

    @Test
    public void answerWithAWrongMacIsRefused() {
        // Reads the whole genuine reply through the proxy, rewrites it and returns the altered
        // bytes, while openOutput hands the request to the proxy unchanged, so the server sees a
        // genuine hello.
        StreamProvider tampered = new StreamProvider() {
            @Override
            public InputStream openInput() throws app.json.stream.JsonException {
                try {
                    String reply = new String(TokenExchange.readAll(http.openInput()), StandardCharsets.UTF_8);
                    // The group keeps each f:Mac opening tag and replaces its text up to the next
                    // '<' with 43 'A' characters and '=', which is well-formed Base64 for 32 zero
                    // bytes; replaceAll changes every matching element.
                    String wrong = reply.replaceAll("(<f:Mac [^>]*>)[^<]*", "$1" + "A".repeat(43) + "=");
                    return new ByteArrayInputStream(wrong.getBytes(StandardCharsets.UTF_8));
                } catch (java.io.IOException e) {
                    // openInput declares only JsonException, so the IOException from reading is
                    // wrapped in an unchecked exception.
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public OutputStream openOutput() throws app.json.stream.JsonException, app.net.http.UntrustedCertificateException {
                return http.openOutput();
            }
        };

        assertThrows(ProtocolException.class, () -> provision(tampered));
    }

    @Test
    public void answerToAnotherHelloIsRefused() {
        // The hello reaches the server with a line added; the server's reply is MACed over what it got.
        ByteArrayOutputStream hello = new ByteArrayOutputStream();
        // openOutput returns an in-memory buffer, so the exchange writes its hello there.
        // openInput then forwards the buffered bytes plus one newline to the real proxy before it
        // reads the reply, which relies on the hello being written before the input is opened.
        StreamProvider altered = new StreamProvider() {
            @Override
            public InputStream openInput() throws app.json.stream.JsonException {
                try {
                    OutputStream out = http.openOutput();
                    out.write(hello.toByteArray());
                    // The added newline is the only difference between what the client wrote and
                    // what the server receives and MACs over.
                    out.write('\n');
                    out.flush();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return http.openInput();
            }

            @Override
            public OutputStream openOutput() {
                return hello;
            }
        };

        // The refusal must come as a ProtocolException, not as the TokenException of the
        // error-status path.
        assertThrows(ProtocolException.class, () -> provision(altered));
    }
}
