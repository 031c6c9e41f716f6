package com.microblink.entities.recognizers;

import androidx.annotation.NonNull;

/**
 * The recognizers that take part in one recognition run.
 */
public final class RecognizerBundle {

    private final Recognizer[] recognizers;

    public RecognizerBundle(@NonNull Recognizer... recognizers) {
        this.recognizers = recognizers;
    }

    @NonNull
    public Recognizer[] getRecognizers() {
        return recognizers;
    }
}
