package com.microblink.recognition;

/** Stands in for a recognized frame: writes what recognition would read into native objects. */
public final class RecognizedFrame {
    private RecognizedFrame() {}

    public static long newObject() {
        return NativeEngine.newObject();
    }

    public static void write(long nativeContext, String name, Object value) {
        NativeEngine.recognized(nativeContext, name, value);
    }
}
