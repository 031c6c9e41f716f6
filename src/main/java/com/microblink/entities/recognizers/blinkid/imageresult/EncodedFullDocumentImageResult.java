/*
 * Gives the encoded full document image as a non-null byte array.
 */
package com.microblink.entities.recognizers.blinkid.imageresult;

import androidx.annotation.NonNull;

public interface EncodedFullDocumentImageResult {
    @NonNull
    byte[] getEncodedFullDocumentImage();
}
