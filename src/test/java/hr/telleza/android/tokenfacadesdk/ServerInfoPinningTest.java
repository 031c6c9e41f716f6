/*
 * Checks two rules of server configuration through its public factory methods. A
 * public-key-pinning configuration with an empty list of trusted certificates is refused with a
 * TokenException. A configuration built without pinning reports PinningType.NONE, and the verifier
 * made from it must reject a one-certificate chain parsed from the embedded certificate.
 */
package hr.telleza.android.tokenfacadesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import cert.check.CertificateChecker;
import hr.telleza.android.tokenbasesdk.dataModel.CharArrayExt;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerInfoPinningTest {

    /**
     * Base64 DER text of a single X.509 certificate; chain() parses it, so it must stay a valid
     * encoding or the test fails before reaching any assertion.
     */
    private static final String ONE = "MIIBTDCB8qADAgECAgkAvHDwaIJEypQwCgYIKoZIzj0EAwIwGTEXMBUGA1UEAxMOb25lLmluYm94LnRlc3QwIBcNMjYxMjE4MTczOTEwWhgPMjEyNjExMjQxNzM5MTBaMBkxFzAVBgNVBAMTDm9uZS5pbmJveC50ZXN0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEmEiRkOA1PQLZ9i5lN6DsM1yQ9Ql3cw5EmSxXTNI3Uu0+JQqXZuHeTX699dmETdub/VG6vgaDa5K0Dv+ldlSBz6MhMB8wHQYDVR0OBBYEFM/dCo7m4y6pUkO6XW0A0BQKoSGhMAoGCCqGSM49BAMCA0kAMEYCIQDRB4rQDtOC7RXsiua1YMOrJsclYiAHUi1WdCR7KmiMnQIhAImdFAePm2/VbuxXRXF6Pj21OqLuo8l+Hr1/XVekZnLH";

    /**
     * Decodes the Base64 text and parses it with the standard X.509 CertificateFactory into a
     * chain of length one; an invalid encoding throws and fails the test.
     */
    private static Certificate[] chain(String base64) throws Exception {
        return new Certificate[] {CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(base64)))};
    }

    /**
     * Builds the verifier from the pinning type and trusted certificates the configuration itself
     * exposes, so the test checks what that configuration yields rather than a hand-built
     * verifier.
     */
    private static CertificateChecker checkerOf(ServerInfo serverInfo) {
        return PinningVerifierFactory.createVerifier(serverInfo.getPinningType(), serverInfo.getTrustedCertificates());
    }

    private static CharArrayExt text(String value) {
        return CharArrayExt.valueOf(value);
    }

    @Test
    public void pinningWithoutTrustedCertificatesIsRefusedAndNoPinningTrustsOnlyThePlatform() throws Exception {
        try {
            // The empty List.of() of trusted certificates is what must be refused; if creation
            // returns normally, fail() ends the test.
            ServerInfo.createWithPublicKeyPinning(text("a"), text("b"), null, 1, 2, text("c"), text("d"), List.of());
            fail();
        } catch (TokenException e) {
            // The refusal is identified by its code, so a TokenException carrying any code other
            // than -141 also fails.
            assertEquals(-141, e.getCode());
        }
        ServerInfo plain = ServerInfo.create(text("a"), text("b"), null, 1, 2, text("c"), text("d"));
        assertEquals(PinningType.NONE, plain.getPinningType());
        // The one-certificate chain from ONE must be rejected by the verifier of the non-pinning
        // configuration.
        assertFalse(checkerOf(plain).check(chain(ONE)));
    }
}
