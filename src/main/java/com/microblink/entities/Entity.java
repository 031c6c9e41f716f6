package com.microblink.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base of every recognizer and parser: a native object reached by its handle, plus the Result
 * view over the native result that belongs to it. Parceling writes the entity's serialized state,
 * then its result; the Parcel constructor reads both back into a freshly constructed native
 * object through the serialize / deserialize hooks. The destruct hook frees the handle once the
 * object is unreachable.
 */
public abstract class Entity<T extends Entity.Result> implements Parcelable {

    private final long nativeContext;
    private final T result;

    protected Entity(long nativeContext, @NonNull T result) {
        this.nativeContext = nativeContext;
        this.result = result;
        // the result belongs to this entity's native object, which frees it
        result.owner = this;
    }

    protected Entity(long nativeContext, @NonNull T result, @NonNull Parcel in) {
        this(nativeContext, result);
        byte[] serialized = in.createByteArray();
        if (serialized != null) {
            deserialize(serialized);
        }
        result.readFromParcel(in);
    }

    /** Native handle of the result object that belongs to the native entity behind the handle. */
    protected static native long nativeGetNativeResultContext(long nativeContext);

    public final long getNativeContext() {
        return nativeContext;
    }

    @NonNull
    public T getResult() {
        return result;
    }

    /** Replaces this entity's result with the result of the given entity of the same type. */
    public abstract void consumeResultFrom(@NonNull Entity other);

    @Nullable
    protected abstract byte[] serialize();

    protected abstract void deserialize(@NonNull byte[] data);

    protected abstract void destruct(long nativeContext);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(serialize());
        result.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            destruct(nativeContext);
        } finally {
            super.finalize();
        }
    }

    /**
     * Common base of recognizer and parser results: a view over a native result handle.
     */
    public static abstract class Result implements Parcelable, Cloneable {
        private final long nativeContext;
        /** The entity whose native object owns this result, or null when the result owns its handle. */
        Entity owner;

        protected Result(long nativeContext) {
            this.nativeContext = nativeContext;
        }

        public final long getNativeContext() {
            return nativeContext;
        }

        @Nullable
        protected abstract byte[] serialize();

        protected abstract void deserialize(@NonNull byte[] data);

        protected abstract void destruct(long nativeContext);

        @Override
        @NonNull
        public abstract Result clone();

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByteArray(serialize());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /** Reads into this result what {@link #writeToParcel} wrote. */
        protected final void readFromParcel(@NonNull Parcel in) {
            restoreFromParcel(in);
        }

        protected void restoreFromParcel(@NonNull Parcel in) {
            byte[] serialized = in.createByteArray();
            if (serialized != null) {
                deserialize(serialized);
            }
        }

        @Override
        protected void finalize() throws Throwable {
            try {
                if (owner == null) {
                    destruct(nativeContext);
                }
            } finally {
                super.finalize();
            }
        }
    }
}
