package com.microblink.recognition;

/**
 * Loads the native recognition engine once, before the first native method of a recognizer,
 * parser or their settings runs. Every such class calls it from its static initializer.
 */
public final class NativeLibraryLoader {
    private static boolean loaded;

    private NativeLibraryLoader() {}

    public static synchronized void loadLibrary() {
        if (!loaded) {
            NativeEngine.load();
            loaded = true;
        }
    }
}
