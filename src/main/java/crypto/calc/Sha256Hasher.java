/*
 * A single instance, created when the class loads, wraps one SHA-256 MessageDigest. hash returns a
 * 32-byte digest and resets the digest for the next call. Because the digest is shared, callers on
 * different threads must not call hash at the same time.
 */
package crypto.calc;

import java.security.MessageDigest;

public class Sha256Hasher {

    private MessageDigest digest;

    private static Sha256Hasher instance = new Sha256Hasher();

    /**
     * An exception thrown here happens during static initialisation, so it reaches callers as
     * ExceptionInInitializerError when the class is first used.
     */
    private Sha256Hasher() {
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static Sha256Hasher getInstance() {
        return instance;
    }

    public byte[] hash(byte[] data) {
        return digest.digest(data);
    }
}
