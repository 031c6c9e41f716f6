/*
 * Holds the settings for one crypto setup: three SecureToken values for server URL, client id and
 * activation code, plus three algorithm choices. Each field has a plain getter and setter with no
 * checks, so a setter given null stores null and the matching getter then returns it.
 */
package app.token.crypto3;

import app.fensanix.model.EncryptionAlgorithm;
import app.fensanix.model.MacAlgorithm;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;

public class CryptoParams {
    /**
     * The server URL, client id and activation code start null and have no default, so set them
     * before use.
     */
    private SecureToken serverUrl;

    private SecureToken clientId;

    private SecureToken activationCode;

    /**
     * Default cipher used until setCipher replaces it; nothing stops it being replaced with null.
     */
    private EncryptionAlgorithm cipher = EncryptionAlgorithm.AES_CBC_128;

    /**
     * macHash and hash both default to SHA256 but are separate fields, so changing one through its
     * setter leaves the other unchanged.
     */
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

    public SecureToken getActivationCode() {
        return activationCode;
    }

    public SecureToken getServerUrl() {
        return serverUrl;
    }

    public MacAlgorithm getHash() {
        return hash;
    }

    public SecureToken getClientId() {
        return clientId;
    }

    public void setServerUrl(SecureToken serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setHash(MacAlgorithm hash) {
        this.hash = hash;
    }

    public void setActivationCode(SecureToken activationCode) {
        this.activationCode = activationCode;
    }

    public void setClientId(SecureToken clientId) {
        this.clientId = clientId;
    }
}
