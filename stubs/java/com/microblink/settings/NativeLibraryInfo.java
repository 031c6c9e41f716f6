/*
 * Stand-in for the native engine's version information: the engine here is the stand-in in
 * com.microblink.recognition.NativeEngine, and this is its version.
 */
package com.microblink.settings;

import androidx.annotation.NonNull;

public final class NativeLibraryInfo {
    private NativeLibraryInfo() {}

    @NonNull
    public static String getVersion() {
        return "stand-in";
    }
}
