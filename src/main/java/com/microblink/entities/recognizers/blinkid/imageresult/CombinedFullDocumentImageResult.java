/*
 * Gives the full document images of a document's front and back sides; either may be null.
 */
package com.microblink.entities.recognizers.blinkid.imageresult;

import androidx.annotation.Nullable;

import com.microblink.image.Image;

public interface CombinedFullDocumentImageResult {
    @Nullable
    Image getFullDocumentFrontImage();

    @Nullable
    Image getFullDocumentBackImage();
}
