package app.token.crypto2;

import app.fensanix.model.KeyType;

/**
 * Lengths used when splitting derived key material, depending on authentication type
 */
public class OtpLengths {

  private int hotpLength = 20; // HOTP authentication type
  private int pinLength = 4; // PIN authentication type
  private int defaultLength = 20; // default
  private int ocraLength = 20; // OCRA authentication type
  private int ocra1Length = 20; // OCRA1 authentication type
  /**
   * lengthFor never returns this value; callers ask for it directly through getLongLength.
   */
  private int longLength = 32; // generic long length

  private int dfeLength = 16; // DFE authentication type

  public int getDfeLength() {
    return dfeLength;
  }

  public int getHotpLength() {
    return hotpLength;
  }

  public int getOcra1Length() {
    return ocra1Length;
  }

  public int getOcraLength() {
    return ocraLength;
  }

  public int getLongLength() {
    return longLength;
  }

  public int getPinLength() {
    return pinLength;
  }

  public int getDefaultLength() {
    return defaultLength;
  }

  /**
   * Any key type not listed falls back to defaultLength (20). For example, HOTP gives 20 and DFE
   * gives 16. A null keyType throws NullPointerException at the switch.
   */
  public int lengthFor(KeyType keyType){
    switch (keyType){
      case HOTP:
        return getHotpLength();
      case OCRA:
        return getOcraLength();
      case OCRA_1:
        return getOcra1Length();
      case DFE:
        return getDfeLength();
      case PIN:
        return getPinLength();
      default:
        return getDefaultLength();
    }
  }
}
