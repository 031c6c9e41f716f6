package app.token.crypto3;

import app.fensanix.model.EncryptionAlgorithm;
import app.fensanix.model.MacAlgorithm;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;

public class CryptoParams {
    /**
     * Key data, salt and IV start null and have no default, so set them before use.
     */
    private SecureToken keyData;

    private SecureToken salt;

    private SecureToken iv;

    /**
     * These defaults apply when no setter is called: AES_CBC_128 for the cipher, and SHA256 for
     * both the MAC hash and the plain hash.
     */
    private EncryptionAlgorithm cipher = EncryptionAlgorithm.AES_CBC_128;

    private MacAlgorithm macHash = MacAlgorithm.SHA256;

    private MacAlgorithm hash = MacAlgorithm.SHA256;

    public void setCipher(EncryptionAlgorithm cipher) {
        this.cipher = cipher;
    }

    public void setMacHash(MacAlgorithm macHash) {
        this.macHash = macHash;
    }

    public MacAlgorithm getMacHash() {
        return macHash;
    }

    public EncryptionAlgorithm getCipher() {
        return cipher;
    }

    public SecureToken getIv() {
        return iv;
    }

    public SecureToken getKeyData() {
        return keyData;
    }

    public MacAlgorithm getHash() {
        return hash;
    }

    public SecureToken getSalt() {
        return salt;
    }

    public void setKeyData(SecureToken keyData) {
        this.keyData = keyData;
    }

    public void setHash(MacAlgorithm hash) {
        this.hash = hash;
    }

    public void setIv(SecureToken iv) {
        this.iv = iv;
    }

    public void setSalt(SecureToken salt) {
        this.salt = salt;
    }
}
