/*
 * Parses pairs of hex digits into bytes in either letter case; an odd trailing digit is ignored.
 */
package hr.telleza.android.instantpaymentsdk.hex;

public final class HexDecoder {
    public static byte[] fromHexString(String hex) {
        byte[] result = new byte[(hex.length() / 2)];
        for (int index = 0; index < result.length; index++) {
            int startIndex = index * 2;
            String substring = hex.substring(startIndex, startIndex + 2);
            // Values above 127 wrap to negative bytes, e.g. FF becomes -1.
            result[index] = (byte) Integer.parseInt(substring, 16);
        }
        return result;
    }
}
