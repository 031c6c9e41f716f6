package com.microblink.entities.recognizers.blinkid;

import androidx.annotation.NonNull;

/** A recognizer that reads both sides of a document into one result. */
public interface CombinedRecognizer {
    @NonNull
    CombinedResult getCombinedResult();
}
