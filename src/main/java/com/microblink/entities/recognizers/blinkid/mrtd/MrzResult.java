package com.microblink.entities.recognizers.blinkid.mrtd;

import androidx.annotation.NonNull;

import com.microblink.entities.recognizers.Recognizer;

/**
 * The machine readable zone of a document, read by the native engine: a view over a native MRZ
 * handle that belongs to a recognizer result, which it keeps reachable.
 */
public final class MrzResult {
    private final long nativeContext;
    private final Recognizer.Result owner;

    public MrzResult(long nativeContext, @NonNull Recognizer.Result owner) {
        this.nativeContext = nativeContext;
        this.owner = owner;
    }
}
