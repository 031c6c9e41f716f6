package app.security.util;

/** Pads byte arrays on the left with zeros. */
public final class BytePadder {
    private BytePadder() {
    }

    /** {@code data} right-aligned in {@code length} bytes; longer input is returned as it is. */
    public static byte[] padLeft(byte[] data, int length) {
        if (data.length >= length) return data;
        byte[] out = new byte[length];
        System.arraycopy(data, 0, out, length - data.length, data.length);
        return out;
    }
}
