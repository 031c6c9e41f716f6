/*
 * Turns bytes into uppercase hex, two characters per byte, and returns null for a null array.
 */
package app.token.util;

public class HexUtils {
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        final int length = bytes.length;
        final char[] hexes = new char[length * 2];
        for (int i = 0; i < length; i++) {
            final int index = i * 2;
            // The high nibble comes first: byte 0xA7 masks to 0xA0 and shifts to 10, giving 'A',
            // then the low nibble 7 gives '7'. Masking also stops sign extension of negative
            // bytes.
            hexes[index] = HEX_DIGITS[(bytes[i] & 0xF0) >>> 4];
            hexes[index + 1] = HEX_DIGITS[bytes[i] & 0x0F];
        }
        return new String(hexes);
    }
}
