/*
 * Groups three tokens with the `OtpLengths` used to size derived keys. Every field is null until
 * its setter is called.
 */
package app.token.session;

import app.token.crypto2.OtpLengths;

import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;

public class TokenSlots {

  private SecureToken mainKey;
  private SecureToken backupKey;
  private SecureToken signKey;
  private OtpLengths params;

  public SecureToken getBackupKey() {
    return backupKey;
  }

  public void setMainKey(SecureToken mainKey) {
    this.mainKey = mainKey;
  }

  public SecureToken getMainKey() {
    return mainKey;
  }

  public SecureToken getSignKey() {
    return signKey;
  }

  public void setBackupKey(SecureToken backupKey) {
    this.backupKey = backupKey;
  }

  public OtpLengths getParams() {
    return params;
  }

  public void setSignKey(SecureToken signKey) {
    this.signKey = signKey;
  }

  public void setParams(OtpLengths params) {
    this.params = params;
  }
}
