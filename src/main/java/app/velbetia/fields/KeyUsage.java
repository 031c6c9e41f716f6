/*
 * Lists the key usage names and maps each XML string to its constant.
 */
package app.velbetia.fields;

public enum KeyUsage {

    OTP("OTP"),
    CR("CR"),
    ENCRYPT("Encrypt"),
    INTEGRITY("Integrity"),
    VERIFY("Verify"),
    UNLOCK("Unlock"),
    DECRYPT("Decrypt"),
    KEY_WRAP("KeyWrap"),
    UNWRAP("Unwrap"),
    DERIVE("Derive"),
    GENERATE("Generate");

    private final String value;

    KeyUsage(String v) {
        value = v;
    }

    /**
     * Case-sensitive linear search: "Encrypt" gives ENCRYPT, while "ENCRYPT" or null throws
     * IllegalArgumentException.
     */
    public static KeyUsage fromValue(String v) {
        for (KeyUsage c : KeyUsage.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
