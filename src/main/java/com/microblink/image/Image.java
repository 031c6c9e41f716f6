package com.microblink.image;

/**
 * An image held by the native engine, reached by its handle. It keeps its owner reachable, so
 * that the native object the image belongs to outlives it.
 */
public final class Image {
    private final long nativeContext;
    private final boolean ownedByOwner;
    private final Object owner;

    Image(long nativeContext, boolean ownedByOwner, Object owner) {
        this.nativeContext = nativeContext;
        this.ownedByOwner = ownedByOwner;
        this.owner = owner;
    }
}
