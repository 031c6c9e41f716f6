package hr.telleza.android.instantpaymentsdk.hex;

/**
 * An empty array gives an empty string, and the output is always twice as long as the input.
 */
public final class HexEncoder {
    public static String toHexString(byte[] bytes) {
        // Two lowercase hex digits per byte, no separator
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(ByteToHex.INSTANCE.toHex(b));
        }
        return builder.toString();
    }
}
