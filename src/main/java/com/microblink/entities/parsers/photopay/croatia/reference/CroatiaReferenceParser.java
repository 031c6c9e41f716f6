/*
 * Wraps a native parser whose result is a reference string, keeping a Java object and a native
 * handle together. Each constructor gets the Result's handle from the parser handle via
 * Entity.nativeGetNativeResultContext. Cloning, parceling, result consumption and destruction are
 * all native calls on these handles. The static initializer loads the native library once the
 * class initializes.
 */
package com.microblink.entities.parsers.photopay.croatia.reference;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.parsers.Parser;
import com.microblink.recognition.NativeLibraryLoader;

public final class CroatiaReferenceParser extends Parser<CroatiaReferenceParser.Result> {

    // Result backed by a native object
    public static final class Result extends Parser.Result {
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @Override
        public Result clone() {
            // nativeCopy produces a separate native object, so the returned Result is not bound to
            // this one's handle.
            return new Result(nativeCopy(getNativeContext()));
        }
        /**
         * Fetches the reference from native memory each time it is called, and nothing is cached
         * in Java.
         */
        public @NonNull String getReference() { return referenceNativeGet(getNativeContext()); }
        @Override public @NonNull String toString() {
            return getReference();
        }

        @Override
        protected void deserialize(@NonNull byte[] bytes) {
            nativeDeserialize(getNativeContext(), bytes);
        }

        @Override
        protected @Nullable byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void destruct(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        // region Native methods
        private static native void nativeDestruct(long nativeContext);
        private static native long nativeConstruct();
        private static native long nativeCopy(long nativeContext);
        private static native void nativeDeserialize(long nativeContext, byte[] buffer);
        private static native byte[] nativeSerialize(long nativeContext);
        private static native String referenceNativeGet(long nativeContext);
        // endregion

        public static final Parcelable.Creator<Result> CREATOR
                = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                // The native Result has to be constructed before readFromParcel writes into it.
                Result nativeResult = new Result(nativeConstruct());
                nativeResult.readFromParcel(in);
                return nativeResult;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };
    }

    private CroatiaReferenceParser(long nativeContext) {
        // The Result is bound to the parser's own result context rather than to a separately
        // constructed native Result.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    private CroatiaReferenceParser(Parcel in, long nativeContext) {
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    public CroatiaReferenceParser() {
        this(nativeConstruct());
    }

    @Override
    public CroatiaReferenceParser clone() {
        // Starts from a fresh native parser, so no native state is copied from this instance.
        return new CroatiaReferenceParser(nativeConstruct());
    }

    @Override
    protected void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    @Override
    protected void deserialize(@NonNull byte[] bytes) {
    }

    @Override
    protected @Nullable byte[] serialize() {
        return null;
    }

    @Override
    public void clearResult() {
        // Hands 0 to nativeConsumeResult where a source result handle would go.
        nativeConsumeResult(getNativeContext(), 0);
    }

    @Override
    public void consumeResultFrom(@NonNull Entity entity) {
        // Passing this parser itself is a no-op.
        if (this != entity) {
            if (entity instanceof CroatiaReferenceParser) {
                nativeConsumeResult(getNativeContext(), entity.getResult().getNativeContext());
            } else {
                // Non-matching entity types raise this exception before any native call is made.
                throw new IllegalArgumentException("Parameter type has to be CroatiaReferenceParser");
            }
        }
    }

    @Override
    public void consumeResult(@NonNull CroatiaReferenceParser.Result result) {
        // The check is by reference: the parser's own Result is ignored, while any other instance,
        // even a clone, is consumed.
        if (getResult() != result) {
            nativeConsumeResult(getNativeContext(), result.getNativeContext());
        }
    }

    // region Native methods
    private static native long nativeConstruct();
    private static native void nativeDestruct(long nativeContext);
    private static native void nativeConsumeResult(long nativeContext, long resultNativeContext);
    // endregion


    // Statical Loading of Native Library
    static {
        NativeLibraryLoader.loadLibrary();
    }

    // Class Creator
    public static final Parcelable.Creator<CroatiaReferenceParser> CREATOR
            = new Parcelable.Creator<CroatiaReferenceParser>() {
        @Override
        public CroatiaReferenceParser createFromParcel(Parcel in) {
            // The native handle is created before the Parcel-reading constructor runs and is
            // passed into it.
            return new CroatiaReferenceParser(in, nativeConstruct());
        }

        @Override
        public CroatiaReferenceParser[] newArray(int size) {
            return new CroatiaReferenceParser[size];
        }
    };
}
