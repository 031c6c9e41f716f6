package app.security.util;

/** Big-endian conversion between a long and its eight bytes. */
public final class LongBytes {
    private LongBytes() {
    }

    /** The long of up to eight big-endian bytes. */
    public static long toLong(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) value = (value << 8) | (b & 0xFF);
        return value;
    }

    public static byte[] toBytes(long value) {
        byte[] out = new byte[8];
        for (int i = 7; i >= 0; i--, value >>>= 8) out[i] = (byte) value;
        return out;
    }
}
