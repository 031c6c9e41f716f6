package app.security.util;

/** Chars of numbers; {@link #toUtf8Bytes} is {@link Utf8Codec}'s. */
public final class CharConverter {
    private CharConverter() {
    }

    /** The decimal digits of {@code value}. */
    public static char[] longToChars(long value) {
        return Long.toString(value).toCharArray();
    }

    public static byte[] toUtf8Bytes(char[] chars) {
        return Utf8Codec.toUtf8Bytes(chars);
    }
}
