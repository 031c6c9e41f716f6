package cert.digest;

import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.dataModel.XorChain;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Computes message digests over arbitrary byte arrays using an
 * algorithm identifier stored as an obfuscated XorChain token.
 */
public final class CertDigest {

    /** Digest algorithm identifier stored as an obfuscated XorChain token. */
    private static final SecureToken alg = XorChain.create()
            .xorMaskc()
            .xorMask17()
            .xorMask00()
            .xorMaskR()
            .xorMask6d()
            .xorMask6a()
            .xorMask69()
            .transformUnderscore();

    /**
     * Hashes the supplied bytes with the stored algorithm.
     *
     * @throws NoSuchAlgorithmException if the platform does not
     *                                  provide the requested digest.
     */
    public static byte[] digest2(byte[] data) throws NoSuchAlgorithmException {
        // A new MessageDigest is made on each call, so callers share no digest state. The output
        // length depends on the stored algorithm.
        return MessageDigest.getInstance(alg.toString()).digest(data);
    }
}
