package com.microblink.entities.recognizers.blinkid;

/** Outcome of matching the data read from the two sides of a document; the native engine gives its index. */
public enum DataMatchResult {
    NotPerformed,
    Failed,
    Success
}
