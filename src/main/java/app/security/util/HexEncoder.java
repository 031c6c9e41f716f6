package app.security.util;

/** Text of raw bytes for diagnostic dumps: their hex form. */
public final class HexEncoder {
    private HexEncoder() {
    }

    public static String encodeText(byte[] data) {
        return data == null ? "null" : HexCodec.toHex(data);
    }
}
