/*
 * Gives the encoded signature image as a non-null byte array.
 */
package com.microblink.entities.recognizers.blinkid.imageresult;

import androidx.annotation.NonNull;

public interface EncodedSignatureImageResult {
    @NonNull
    byte[] getEncodedSignatureImage();
}
