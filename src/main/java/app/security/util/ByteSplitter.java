package app.security.util;

import hr.telleza.android.tokenbasesdk.dataModel.Pair;

import java.util.Arrays;

/** Joins two byte arrays into one that tells where the first ends, and splits it back. */
public final class ByteSplitter {
    private ByteSplitter() {
    }

    /** One length byte, then {@code first} (at most 255 bytes), then {@code second}. */
    public static byte[] concat(byte[] first, byte[] second) {
        byte[] out = new byte[1 + first.length + second.length];
        out[0] = (byte) first.length;
        System.arraycopy(first, 0, out, 1, first.length);
        System.arraycopy(second, 0, out, 1 + first.length, second.length);
        return out;
    }

    public static Pair<byte[], byte[]> split(byte[] data) {
        int n = data[0] & 0xFF;
        return new Pair<>(Arrays.copyOfRange(data, 1, 1 + n), Arrays.copyOfRange(data, 1 + n, data.length));
    }
}
