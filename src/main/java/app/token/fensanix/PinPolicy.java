/*
 * Collects PIN rules (key id, usage mode, length bounds, failed-attempt limit, encoding) through
 * setters only. None of the values are readable except through `toString`. No setter checks
 * bounds, for example that the minimum length is at most the maximum.
 */
package app.token.fensanix;

public class PinPolicy {

  private String pinKeyId;
  private String pinUsageMode;
  private Long maxFailedAttempts;
  private Long maxLength;
  private Long minLength;
  private String pinEncoding;

  public void setMaxFailedAttempts(Long maxFailedAttempts) {
    this.maxFailedAttempts = maxFailedAttempts;
  }

  public void setPinKeyId(String pinKeyId) {
    this.pinKeyId = pinKeyId;
  }

  public void setPinUsageMode(String pinUsageMode) {
    this.pinUsageMode = pinUsageMode;
  }

  @Override
  public String toString() {
    return "PINPolicy{" +
            "pinKeyId='" + pinKeyId + '\'' +
            ", pinUsageMode='" + pinUsageMode + '\'' +
            ", maxFailedAttempts=" + maxFailedAttempts +
            ", maxLength=" + maxLength +
            ", minLength=" + minLength +
            ", pinEncoding='" + pinEncoding + '\'' +
            '}';
  }

  public void setPinEncoding(String pinEncoding) {
    this.pinEncoding = pinEncoding;
  }

  public void setMaxLength(Long maxLength) {
    this.maxLength = maxLength;
  }

  public void setMinLength(Long minLength) {
    this.minLength = minLength;
  }
}
