package app.token.client.lib.fensanix.core.protocol;

import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

/**
 * The provisioning server's RSA public key, made from its modulus and exponent as hex text (the
 * form ServerInfo holds them in), and the cipher that encrypts the client's seed for the server.
 * With PKCS#1 padding a 2048-bit key takes at most 245 bytes, the seed length TokenExchange asks for.
 */
public final class ClientKeys {

    private final PublicKey publicKey;

    private ClientKeys(PublicKey publicKey) {
        this.publicKey = publicKey;
    }

    /**
     * Text that is not hex, or numbers that make no RSA key, throw RuntimeException.
     */
    public static ClientKeys of(SecureToken modulus, SecureToken exponent) {
        try {
            BigInteger n = new BigInteger(modulus.toString(), 16);
            BigInteger e = new BigInteger(exponent.toString(), 16);
            return new ClientKeys(KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(n, e)));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * A new cipher on each call, set to encrypt under the server's key.
     */
    public Cipher getCipher() {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
