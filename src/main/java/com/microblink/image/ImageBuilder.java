package com.microblink.image;

import androidx.annotation.NonNull;

/**
 * Wraps native image handles in {@link Image} objects.
 */
public final class ImageBuilder {
    private ImageBuilder() {}

    /**
     * @param nativeContext handle of the native image, not 0
     * @param ownedByOwner  true when the native image belongs to {@code owner} and is freed with it
     * @param owner         the object the native image belongs to
     */
    @NonNull
    public static Image buildImageFromNativeContext(long nativeContext, boolean ownedByOwner, @NonNull Object owner) {
        return new Image(nativeContext, ownedByOwner, owner);
    }
}
