/*
 * Collects the inputs that RequestBuilder reads to build a client hello. These are the algorithm
 * choices as enums, the client id, the nonce, the MAC key and value, the iteration count, and the
 * fixed key name and algorithm profile strings. It is a plain mutable holder with no checks, so
 * the caller sets every needed field before handing it over.
 */
package app.fensanix.request.data;

import app.fensanix.model.EncryptionAlgorithm;
import app.fensanix.model.KeyContainerNamespace;
import app.fensanix.model.MacAlgorithm;
import app.fensanix.model.PassPhraseWrapAlgorithm;

import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;

/**
 * request data used for building fensanix hello message
 */

public class RequestData {

    private KeyContainerNamespace keyContainerNamespace;
    /**
     * RequestBuilder uses this as the only entry of the supported MAC algorithms list, apart from
     * mac below.
     */
    private MacAlgorithm prfAlgorithm;
    /**
     * Optional; when it is empty, RequestBuilder adds no extension payload.
     */
    private byte[] macKey;
    private SecureToken clientId;
    /**
     * Neither this field nor algorithmProfile has a setter, so every instance carries these
     * default strings into the hello.
     */
    private String keyName = "telleza.keyName.ACPassword";
    private String algorithmProfile = "telleza.algorithmProfile.any";
    private PassPhraseWrapAlgorithm passPhraseWrapAlgorithm;
    /**
     * Passed unchanged into the key derivation parameters alongside the iteration count.
     */
    private byte[] nonce;
    private byte[] macValue;
    /**
     * Stays 0 when setIterationCount is never called.
     */
    private int iterationCount;
    /**
     * Algorithm whose URI labels the MAC value inside the key derivation parameters.
     */
    private MacAlgorithm mac;
    private EncryptionAlgorithm encryptionAlgorithm;

    public void setKeyContainerNamespace(KeyContainerNamespace keyContainerNamespace) {
        this.keyContainerNamespace = keyContainerNamespace;
    }

    public void setPrfAlgorithm(MacAlgorithm prfAlgorithm) {
        this.prfAlgorithm = prfAlgorithm;
    }

    /**
     * Stores the given array reference without copying, so later changes by the caller to that
     * array show through getMacKey.
     */
    public void setMacKey(byte[] macKey) {
        this.macKey = macKey;
    }

    public MacAlgorithm getMac() {
        return mac;
    }

    public SecureToken getClientId() {
        return clientId;
    }

    public byte[] getMacKey() {
        return macKey;
    }

    public String getKeyName() {
        return keyName;
    }

    public MacAlgorithm getPrfAlgorithm() {
        return prfAlgorithm;
    }

    public EncryptionAlgorithm getEncryptionAlgorithm() {
        return encryptionAlgorithm;
    }

    public KeyContainerNamespace getKeyContainerNamespace() {
        return keyContainerNamespace;
    }

    public PassPhraseWrapAlgorithm getPassPhraseWrapAlgorithm() {
        return passPhraseWrapAlgorithm;
    }

    public String getAlgorithmProfile() {
        return algorithmProfile;
    }

    public void setPassPhraseWrapAlgorithm(PassPhraseWrapAlgorithm passPhraseWrapAlgorithm) {
        this.passPhraseWrapAlgorithm = passPhraseWrapAlgorithm;
    }

    public void setNonce(byte[] nonce) {
        this.nonce = nonce;
    }

    public byte[] getNonce() {
        return nonce;
    }

    public void setMac(MacAlgorithm mac) {
        this.mac = mac;
    }

    public int getIterationCount() {
        return iterationCount;
    }

    public void setEncryptionAlgorithm(EncryptionAlgorithm encryptionAlgorithm) {
        this.encryptionAlgorithm = encryptionAlgorithm;
    }

    public void setClientId(SecureToken clientId) {
        this.clientId = clientId;
    }

    public byte[] getMacValue() {
        return macValue;
    }

    public void setMacValue(byte[] macValue) {
        this.macValue = macValue;
    }

    public void setIterationCount(int iterationCount) {
        this.iterationCount = iterationCount;
    }
}
