/*
 * Holds the values of one authentication slot through plain getters and setters, with no
 * validation or derived state. The boxed numeric fields stay null until set, so callers must check
 * them before unboxing. The PIN policy has a setter but no getter, so it can only be read through
 * `toString`, which prints every field and renders the secret as hex.
 */
package app.token.fensanix;

import app.fensanix.model.KeyType;
import app.fensanix.model.KeyUsage;
import app.token.util.HexUtils;

public class FensanixSlot {

  private String slotId;

  private String applicationProfileName;
  private KeyUsage keyUsage;
  private KeyType authAlgorithm;
  private byte[] secret;
  private Long time;
  private Long timeInterval;
  private Long movingFactor;
  private Integer codeDigits;
  private String ocraSuite;
  private PinPolicy pinPolicy;

  public void setAuthAlgorithm(KeyType authAlgorithm) {
    this.authAlgorithm = authAlgorithm;
  }

  public KeyType getAuthAlgorithm() {
    return authAlgorithm;
  }

  /**
   * Returns null when no digit count was set, and unboxing it into an `int` then throws.
   */
  public Integer getCodeDigits() {
    return codeDigits;
  }

  public KeyUsage getKeyUsage() {
    return keyUsage;
  }

  public Long getMovingFactor() {
    return movingFactor;
  }

  public String getOcraSuite() {
    return ocraSuite;
  }

  /**
   * Returns the stored array itself, so changes by the caller alter this slot's secret.
   */
  public byte[] getSecret() {
    return secret;
  }

  public Long getTimeInterval() {
    return timeInterval;
  }

  public Long getTime() {
    return time;
  }

  public String getSlotId() {
    return slotId;
  }

  @Override
  public String toString() {
    // The secret is rendered as hex text. Nested objects use their own `toString`, and unset
    // fields print as null.
    return "FensanixSlot{" +
            "slotId='" + slotId + '\'' +
            ", applicationProfileName='" + applicationProfileName + '\'' +
            ", keyUsage=" + keyUsage +
            ", authenticationAlgorithm=" + authAlgorithm +
            ", secret=" + HexUtils.toHex(secret) +
            ", time=" + time +
            ", timeInterval=" + timeInterval +
            ", movingFactor=" + movingFactor +
            ", codeDigits=" + codeDigits +
            ", ocraSuite='" + ocraSuite + '\'' +
            ", PINPolicy=" + pinPolicy +
            '}';
  }

  /**
   * Keeps the caller's array reference, so later changes to that array show through here.
   */
  public void setSecret(byte[] secret) {
    this.secret = secret;
  }

  public void setOcraSuite(String ocraSuite) {
    this.ocraSuite = ocraSuite;
  }

  public void setTimeInterval(Long timeInterval) {
    this.timeInterval = timeInterval;
  }

  public void setMovingFactor(Long movingFactor) {
    this.movingFactor = movingFactor;
  }

  public void setTime(Long time) {
    this.time = time;
  }

  public void setSlotId(String slotId) {
    this.slotId = slotId;
  }

  public void setCodeDigits(Integer codeDigits) {
    this.codeDigits = codeDigits;
  }

  public String getApplicationProfileName() {
    return applicationProfileName;
  }

  public void setApplicationProfileName(String applicationProfileName) {
    this.applicationProfileName = applicationProfileName;
  }

  public void setPinPolicy(PinPolicy pinPolicy) {
    this.pinPolicy = pinPolicy;
  }

  public void setKeyUsage(KeyUsage keyUsage) {
    this.keyUsage = keyUsage;
  }
}
