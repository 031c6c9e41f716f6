/*
 * Groups what is needed to handle a wrapped key: the key info, the wrapped key as a SecureToken,
 * an OtpLengths parameter set, a salt and an IV. Every field starts null and changes only through
 * its setter, and each getter returns the stored object as it is, without checks or copies.
 */
package app.token.crypto3;

import app.velbetia.messages.ServerFinished;
import app.token.crypto2.OtpLengths;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;

public class KeyProtectionSpec {
    private ServerFinished keyInfo;

    private SecureToken wrappedKey;

    private OtpLengths params;

    private SecureToken salt;

    private SecureToken iv;

    public void setKeyInfo(ServerFinished keyInfo) {
        this.keyInfo = keyInfo;
    }

    public void setWrappedKey(SecureToken wrappedKey) {
        this.wrappedKey = wrappedKey;
    }

    public ServerFinished getKeyInfo() {
        return keyInfo;
    }

    public SecureToken getWrappedKey() {
        return wrappedKey;
    }

    public SecureToken getSalt() {
        return salt;
    }

    public void setParams(OtpLengths params) {
        this.params = params;
    }

    public OtpLengths getParams() {
        return params;
    }

    public void setSalt(SecureToken salt) {
        this.salt = salt;
    }

    public SecureToken getIv() {
        return iv;
    }

    public void setIv(SecureToken iv) {
        this.iv = iv;
    }
}
