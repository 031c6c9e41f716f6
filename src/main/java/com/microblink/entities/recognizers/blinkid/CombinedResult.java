package com.microblink.entities.recognizers.blinkid;

import androidx.annotation.NonNull;

/** The result of a {@link CombinedRecognizer}. */
public interface CombinedResult {
    /** Whether the data read from the two sides matches. */
    @NonNull
    DataMatchResult getDocumentDataMatch();

    boolean isScanningFirstSideDone();
}
