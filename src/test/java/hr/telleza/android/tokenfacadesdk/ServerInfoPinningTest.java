package hr.telleza.android.tokenfacadesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.security.util.HexCodec;
import cert.check.CertificateChecker;
import cert.digest.CertDigest;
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

    private static final String ONE = "MIIBTDCB8qADAgECAgkAvHDwaIJEypQwCgYIKoZIzj0EAwIwGTEXMBUGA1UEAxMOb25lLmluYm94LnRlc3QwIBcNMjYxMjE4MTczOTEwWhgPMjEyNjExMjQxNzM5MTBaMBkxFzAVBgNVBAMTDm9uZS5pbmJveC50ZXN0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEmEiRkOA1PQLZ9i5lN6DsM1yQ9Ql3cw5EmSxXTNI3Uu0+JQqXZuHeTX699dmETdub/VG6vgaDa5K0Dv+ldlSBz6MhMB8wHQYDVR0OBBYEFM/dCo7m4y6pUkO6XW0A0BQKoSGhMAoGCCqGSM49BAMCA0kAMEYCIQDRB4rQDtOC7RXsiua1YMOrJsclYiAHUi1WdCR7KmiMnQIhAImdFAePm2/VbuxXRXF6Pj21OqLuo8l+Hr1/XVekZnLH";
    private static final String TWO = "MIIBTDCB8qADAgECAgkAl16FhtrzVngwCgYIKoZIzj0EAwIwGTEXMBUGA1UEAxMOdHdvLmluYm94LnRlc3QwIBcNMjYxMjE4MTczOTExWhgPMjEyNjExMjQxNzM5MTFaMBkxFzAVBgNVBAMTDnR3by5pbmJveC50ZXN0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEmF8NSSq6evbCtpPOd20DT4BZPwUxmAEgIr9lWsR5BKLPEMxCuTQG58jPukU3T9iRrFvxq55Zeaaok6hbaBKDkaMhMB8wHQYDVR0OBBYEFF219aecP/s7HShnyGVzUfonLyRfMAoGCCqGSM49BAMCA0kAMEYCIQDk5/iv7YkAINJIa93XzufecCBj798nfJJvVjx5dlF9ZgIhANcXTBC6NFgYi3c50yzmv2PzJp56J36fHGYq9o6VMWLQ";

    private static Certificate[] chain(String base64) throws Exception {
        return new Certificate[] {CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(base64)))};
    }

    private static CharArrayExt pin(byte[] encoded) throws Exception {
        return CharArrayExt.valueOf(HexCodec.toHex(CertDigest.digest2(encoded)));
    }

    private static CertificateChecker checkerOf(ServerInfo serverInfo) {
        return PinningVerifierFactory.createVerifier(serverInfo.getPinningType(), serverInfo.getTrustedCertificates());
    }

    private static CharArrayExt text(String value) {
        return CharArrayExt.valueOf(value);
    }

    @Test
    public void serverInfoPinsTheCertificateOrItsPublicKey() throws Exception {
        ServerInfo byCertificate = ServerInfo.createWithCertificatePinning(text("https://f.invalid/"),
                text("https://m.invalid/"), null, 7, 9, text("c0ffee"), text("010001"),
                List.of(pin(chain(ONE)[0].getEncoded())));
        assertEquals(PinningType.CERTIFICATE, byCertificate.getPinningType());
        assertEquals("https://m.invalid/", byCertificate.getMTMProxyURL().toString());
        assertTrue(checkerOf(byCertificate).check(chain(ONE)));
        assertFalse(checkerOf(byCertificate).check(chain(TWO)));

        ServerInfo byKey = ServerInfo.createWithPublicKeyPinning(text("https://f.invalid/"),
                text("https://m.invalid/"), text("https://n.invalid/"), 7, 9, text("c0ffee"), text("010001"),
                List.of(pin(chain(TWO)[0].getPublicKey().getEncoded())));
        assertTrue(checkerOf(byKey).check(chain(TWO)));
        assertFalse(checkerOf(byKey).check(chain(ONE)));
    }

    @Test
    public void pinningWithoutTrustedCertificatesIsRefusedAndNoPinningTrustsOnlyThePlatform() throws Exception {
        try {
            ServerInfo.createWithPublicKeyPinning(text("a"), text("b"), null, 1, 2, text("c"), text("d"), List.of());
            fail();
        } catch (TokenException e) {
            assertEquals(-141, e.getCode());
        }
        ServerInfo plain = ServerInfo.create(text("a"), text("b"), null, 1, 2, text("c"), text("d"));
        assertEquals(PinningType.NONE, plain.getPinningType());
        assertFalse(checkerOf(plain).check(chain(ONE)));
    }
}
