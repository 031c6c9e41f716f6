/*
 * Sets and reads the factors by which the full document image is extended past the detected
 * document border.
 */
package com.microblink.entities.recognizers.blinkid.imageoptions.extension;

import androidx.annotation.NonNull;

public interface FullDocumentImageExtensionOptions {
    void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors factors);

    @NonNull
    ImageExtensionFactors getFullDocumentImageExtensionFactors();
}
