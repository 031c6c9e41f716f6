/*
 * Gives the signature image read from a document, or null.
 */
package com.microblink.entities.recognizers.blinkid.imageresult;

import androidx.annotation.Nullable;

import com.microblink.image.Image;

public interface SignatureImageResult {
    @Nullable
    Image getSignatureImage();
}
