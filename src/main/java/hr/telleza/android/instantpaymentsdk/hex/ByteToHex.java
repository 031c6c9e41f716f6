/*
 * Turns one byte into two lowercase hex digits for HexEncoder; masking with 255 maps -1 to ff, and
 * padding turns 10 into 0a.
 */
package hr.telleza.android.instantpaymentsdk.hex;

final class ByteToHex {
    public static final ByteToHex INSTANCE = new ByteToHex();

    ByteToHex() {
    }

    public final String toHex(byte b) {
        String hexString = Integer.toString(b & 255, 16);
        return hexString.length() < 2 ? "0" + hexString : hexString;
    }
}
