package com.microblink.recognition;

/** The native side of a recognition run. */
public final class NativeRecognizerWrapper {
    private NativeRecognizerWrapper() {}

    /** Holds the native results of a run. */
    public interface NativeResultHolder {
    }

    /** Reads the native results of a run. */
    public interface NativeResultAccessor {
    }
}
