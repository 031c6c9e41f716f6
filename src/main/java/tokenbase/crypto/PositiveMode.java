/*
 * One-byte mode codes, each identified by its value rather than its name. matches compares that
 * byte with any ModeCode, so a constant from a different enum with the same value also matches.
 */
package tokenbase.crypto;

public enum PositiveMode implements ModeCode {
    skip((byte) 0),
    none((byte) 1),
    withPinWithoutDeviceFingerPrint((byte) 2),
    withPinWithDeviceFingerPrint((byte) 3),
    withPinWithApplicationId((byte) 10),
    withLocalPasswordWithoutDeviceFingerPrint((byte) 4),
    withLocalPasswordWithDeviceFingerPrint((byte) 5),
    rsaPublicDecryption((byte) 6),
    lengthWithLocalPasswordWithoutDeviceFingerprint((byte) 7),
    humanReadableDataWithLocalPasswordWithoutDeviceFingerprint((byte) 8),
    tokenSNWithLocalPasswordWithoutDeviceFingerprint((byte) 9);

    private byte value;

    PositiveMode(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }

    /**
     * Prints the number, for example 10 for withPinWithApplicationId, not the constant name.
     */
    public String toString() {
        return value + "";
    }

    @Override
    public boolean matches(ModeCode module) {
        if (module == null) {
            return false;
        }
        return (module.getValue() == value);
    }

}
