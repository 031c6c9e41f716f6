/*
 * Lists the PIN encodings with the text each one takes in XML, and finds a constant from that
 * text.
 */
package app.velbetia.fields;

public enum PinEncoding {
    DECIMAL("DECIMAL"),
    HEXADECIMAL("HEXADECIMAL"),
    ALPHANUMERIC("ALPHANUMERIC"),
    BASE_64("BASE64"),
    BINARY("BINARY");
    private final String value;

    PinEncoding(String v) {
        value = v;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matches the stored value exactly and with case, not the constant name, so "BASE64" gives
     * BASE_64. Null or unknown text throws IllegalArgumentException.
     */
    public static PinEncoding fromValue(String v) {
        for (PinEncoding c : PinEncoding.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }


}
