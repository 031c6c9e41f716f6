package app.token.keypackage;

import app.fensanix.model.EncryptionAlgorithm;
import app.fensanix.model.HmacAlgorithm;

import java.security.Key;

/**
 * Carries cipher settings: an HMAC protection algorithm, a cipher and an IV fixed at construction,
 * plus a key that starts null.
 */
public class CipherBlock {
    private Key key;
    private HmacAlgorithm protection;
    private EncryptionAlgorithm cipher;
    private byte[] iv;

    public CipherBlock(HmacAlgorithm protection, EncryptionAlgorithm cipher, byte[] iv) {
        this.protection = protection;
        this.cipher = cipher;
        this.iv = iv;
    }

    /**
     * Key is the only mutable field, and getKey returns null until this is called.
     */
    public void setKey(Key key) {
        this.key = key;
    }

    public byte[] getIv() {
        return iv;
    }

    public EncryptionAlgorithm getCipher() {
        return cipher;
    }

    public HmacAlgorithm getProtection() {
        return protection;
    }

    public Key getKey() {
        return key;
    }
}
