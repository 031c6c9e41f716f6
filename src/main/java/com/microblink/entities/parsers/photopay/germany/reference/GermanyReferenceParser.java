/*
 * Wraps a native parser and its native result as Java objects that can be parceled, cloned and
 * torn down, with the Result exposing one string through getReference. The native library is
 * loaded in the static block, ahead of CREATOR. Every parser gets a context from nativeConstruct,
 * then wraps the result context that context reports in a Result passed up to the superclass.
 * Consuming copies a source result context into this parser through nativeConsumeResult, while the
 * Result handles its own serialization, copying and field access natively.
 */
package com.microblink.entities.parsers.photopay.germany.reference;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.parsers.Parser;
import com.microblink.recognition.NativeLibraryLoader;

public final class GermanyReferenceParser extends Parser<GermanyReferenceParser.Result> {
    /**
     * Set only in the static block, once the library is loaded, so a parcel cannot trigger
     * nativeConstruct earlier.
     */
    public static final Parcelable.Creator<GermanyReferenceParser> CREATOR;

    static {
        // Must precede any native call of this class; a static initializer runs a single time on
        // first use.
        NativeLibraryLoader.loadLibrary();

        CREATOR = new Parcelable.Creator<GermanyReferenceParser>() {
            @Override
            public GermanyReferenceParser createFromParcel(final Parcel in) {
                // A new native context is made for each unparceled parser, and the parcel is
                // passed on to the superclass.
                return new GermanyReferenceParser(in, nativeConstruct());
            }

            @Override
            public GermanyReferenceParser[] newArray(final int size) {
                return new GermanyReferenceParser[size];
            }
        };
    }

    public GermanyReferenceParser() {
        this(nativeConstruct());
    }

    /**
     * Shared by the public constructor and clone; it pairs the parser context with a Result over
     * the result context the native parser reports.
     */
    private GermanyReferenceParser(final long nativeContext) {
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        // No parser-level bytes are produced, matching the empty deserialize below.
        return null;
    }

    @Override
    protected void deserialize(@NonNull final byte[] serializationBytes) {

    }

    @Override
    protected void destruct(final long nativeContext) {
        nativeDestruct(nativeContext);
    }

    @NonNull
    @Override
    public GermanyReferenceParser clone() {
        // Starts from nativeConstruct instead of copying this parser, whereas Result.clone uses
        // nativeCopy.
        return new GermanyReferenceParser(nativeConstruct());
    }

    @Override
    public void clearResult() {
        // Zero stands in for the result context here.
        nativeConsumeResult(getNativeContext(), 0);
    }

    @Override
    public void consumeResult(@NonNull Result result) {
        // When the argument is the very Result this parser holds, the native call is skipped.
        if (getResult() != result) {
            nativeConsumeResult(getNativeContext(), result.getNativeContext());
        }
    }

    @Override
    public void consumeResultFrom(@NonNull Entity entity) {
        // The same object returns immediately without the type check; a different entity of
        // another class throws IllegalArgumentException.
        if (this != entity) {
            if (!(entity instanceof GermanyReferenceParser)) {
                throw new IllegalArgumentException("Parameter type has to be GermanyReferenceParser");
            }
            // Feeds the other parser's result context to this one.
            nativeConsumeResult(getNativeContext(), entity.getResult().getNativeContext());
        }
    }

    /// Internal Marshalling code below.

    private GermanyReferenceParser(final Parcel in, final long nativeContext) {
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), in);
    }

    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeContext);

    private static native void nativeConsumeResult(long parserContext, long resultContext);

    public static final class Result extends com.microblink.entities.parsers.Parser.Result {
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(final Parcel in) {
                // A fresh native result is created before readFromParcel, so the object being
                // filled already owns a context.
                final Result result = new Result(nativeConstruct());
                result.readFromParcel(in);
                return result;
            }

            @Override
            public Result[] newArray(final int size) {
                return new Result[size];
            }
        };

        protected Result(final long nativeContext) {
            super(nativeContext);
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void deserialize(@NonNull final byte[] serializationBytes) {
            nativeDeserialize(getNativeContext(), serializationBytes);
        }

        @Override
        protected void destruct(final long nativeContext) {
            nativeDestruct(nativeContext);
        }

        @Override
        public Result clone() {
            // Wraps the nativeCopy context rather than sharing this Result's context.
            return new Result(nativeCopy(getNativeContext()));
        }

        @NonNull
        @Override
        public String toString() {
            // Returns exactly what getReference returns.
            return getReference();
        }

        public @NonNull String getReference() {
            return referenceNativeGet(getNativeContext());
        }

        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDestruct(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] serialized);

        private static native byte[] nativeSerialize(long nativeContext);

        /**
         * Reads the reference string from a native result context.
         */
        private static native String referenceNativeGet(long nativeContext);
    }

}
