package com.microblink.entities.recognizers.blinkid.imageoptions.extension;

import androidx.annotation.NonNull;

/**
 * Factors by which the full document image is extended past the detected document border on its
 * left, top, right and bottom side, relative to the document's width and height. They cross to the
 * native engine as a float array in that order.
 */
public final class ImageExtensionFactors {
    private final float left;
    private final float top;
    private final float right;
    private final float bottom;

    private ImageExtensionFactors(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** Builds the factors from the array that {@link #serializeToArray()} gives. */
    @NonNull
    public static ImageExtensionFactors createFromArray(@NonNull float[] factors) {
        return new ImageExtensionFactors(factors[0], factors[1], factors[2], factors[3]);
    }

    @NonNull
    public float[] serializeToArray() {
        return new float[] {left, top, right, bottom};
    }
}
