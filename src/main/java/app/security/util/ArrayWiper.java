package app.security.util;

import java.util.Arrays;

/** Clears secret arrays and copies parts of them. */
public final class ArrayWiper {
    private ArrayWiper() {
    }

    public static void wipe(byte[] data) {
        if (data != null) Arrays.fill(data, (byte) 0);
    }

    public static void wipe(char[] data) {
        if (data != null) Arrays.fill(data, '\0');
    }

    /** The first {@code length} bytes of {@code data}. */
    public static byte[] copyPrefix(byte[] data, int length) {
        return Arrays.copyOf(data, length);
    }

    /** {@code value} right-aligned in {@code length} chars, filled on the left with {@code pad}. */
    public static char[] padLeft(char[] value, char pad, int length) {
        char[] out = new char[Math.max(length, value.length)];
        int fill = out.length - value.length;
        Arrays.fill(out, 0, fill, pad);
        System.arraycopy(value, 0, out, fill, value.length);
        return out;
    }
}
