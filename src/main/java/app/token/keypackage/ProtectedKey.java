package app.token.keypackage;

import app.fensanix.model.EncryptionAlgorithm;
import app.velbetia.fields.PinEncoding;
import app.token.fensanix.FensanixSlot;

import java.security.Key;

/**
 * Adds per-key protection data to the slot type it extends: the cipher, salt, IV and Key for this
 * key. All four start null and change only through their setters, and the getters return the
 * stored arrays and key as they are.
 */
public class ProtectedKey extends FensanixSlot {

    private EncryptionAlgorithm cipher;
    private byte[] salt;
    private byte[] iv;
    private Key key;

    public ProtectedKey() {
    }

    public void setProfile(PinEncoding profile) {

    }

    public void setCipher(EncryptionAlgorithm cipher) {
        this.cipher = cipher;
    }

    public void setSalt(byte[] salt) {
        this.salt = salt;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    public Key getKey() {
        return key;
    }

    public byte[] getSalt() {
        return salt;
    }

    public EncryptionAlgorithm getCipher() {
        return cipher;
    }

    public byte[] getIv() {
        return iv;
    }

    public void setKey(Key key) {
        this.key = key;
    }
}
