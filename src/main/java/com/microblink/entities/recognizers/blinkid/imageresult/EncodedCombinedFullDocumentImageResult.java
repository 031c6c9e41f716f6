/*
 * Gives the encoded full document images of a document's front and back sides as non-null byte
 * arrays.
 */
package com.microblink.entities.recognizers.blinkid.imageresult;

import androidx.annotation.NonNull;

public interface EncodedCombinedFullDocumentImageResult {
    @NonNull
    byte[] getEncodedFrontFullDocumentImage();

    @NonNull
    byte[] getEncodedBackFullDocumentImage();
}
