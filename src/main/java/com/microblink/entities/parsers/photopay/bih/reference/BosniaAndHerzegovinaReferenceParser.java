package com.microblink.entities.parsers.photopay.bih.reference;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.parsers.Parser;
import com.microblink.recognition.NativeLibraryLoader;

public final class BosniaAndHerzegovinaReferenceParser extends Parser<BosniaAndHerzegovinaReferenceParser.Result> {

    static {
        // Loads the native library when the class is first used, before any native method below
        // can run.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * <p>
     * BIH Reference barcode result
     * </p>
     */
    public static final class Result extends Parser.Result {
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * <p>
         * Get BIH Reference barcode reference
         * </p>
         * @return
         * <p>
         *     BIH reference string
         * </p>
         */
        @NonNull
        public String getReference() {
            return referenceNativeGet(getNativeContext());
        }

        @Override
        @NonNull
        public String toString() {
            return getReference();
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        public Result clone() {
            // nativeCopy gives the clone its own native handle, which the clone's destruct frees
            // apart from this one.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] bytes) {
            nativeDeserialize(getNativeContext(), bytes);
        }

        @Override
        protected void destruct(long handle) {
            nativeDestruct(handle);
        }

        // BIH Reference barcode result related native methods
        private static native String referenceNativeGet(long context);

        // scan result related native methods
        private static native byte[] nativeSerialize(long context);
        private static native void nativeDeserialize(long context, byte[] arr);
        private static native long nativeConstruct();
        private static native long nativeCopy(long context);
        private static native void nativeDestruct(long context);

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                // The native result has to exist before readFromParcel, because deserialize writes
                // into its handle.
                Result r = new Result(nativeConstruct());
                r.readFromParcel(in);
                return r;
            }

            @Override
            public Result[] newArray(int size) {
                // Slots start out null until the caller fills them.
                return new Result[size];
            }
        };
    }

    /**
     * Create a new, empty parser for BIH Reference;
     */
    public BosniaAndHerzegovinaReferenceParser() {
        this(nativeConstruct());
    }

    /**
     * Sets whether parser should also recognize alphabetic characters.
     *
     * @param allow if true then alphabetic letters will be also recognized, otherwise not
     */
    public void setAllowAlphaCharacters(boolean allow) {
        // The flag lives in the native context, not in a Java field, so clone and serialize carry
        // it along.
        allowAlphaCharactersNativeSet(getNativeContext(), allow);
    }

    /**
     * Returns whether parser should also recognize alphabetic characters or not.
     *
     * @return true if alphabetic letters should also be recognized, otherwise false.
     */
    public boolean shouldAllowAlphaCharacters() {
        return allowAlphaCharactersNativeGet(getNativeContext());
    }

    @Override
    public BosniaAndHerzegovinaReferenceParser clone() {
        // Unlike the parsers with no settings, clone copies the native parser, so the
        // alpha-character flag comes along too.
        return new BosniaAndHerzegovinaReferenceParser(nativeCopy(getNativeContext()));
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        // Writes the native parser state, so settings such as setAllowAlphaCharacters survive
        // parceling.
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] bytes) {
        // Reads back the bytes that serialize produced into the existing native parser.
        nativeDeserialize(getNativeContext(), bytes);
    }

    /**
     * Consumes the parsing result and sets it to the given parsing result.
     * <p>
     * One use-case of this method is to restore parser's parse result that has been previously cleared using {@link #clearResult()}.
     *
     * @param result parse result to consume.
     */
    @Override
    public void consumeResult(@NonNull final Result result) {
        // Skipped when the argument is already this parser's result, so native code never consumes
        // a result into itself.
        if (this.getResult() != result) {
            nativeConsumeResult(getNativeContext(), result.getNativeContext());
        }
    }

    /**
     * Consumes the parsing result from the given parser.
     * <p>
     * One use-case of this method is to restore parser's parse result that has been previously cleared using {@link #clearResult()}.
     *
     * @param entity parser whose parse result should be consumed.
     */
    @Override
    public void consumeResultFrom(@NonNull final Entity entity) {
        // Consuming from itself would do nothing, so the call is skipped.
        if (this != entity) {
            // Only this parser type holds this kind of Result, so other entities are rejected
            // before their handle is used.
            if (!(entity instanceof BosniaAndHerzegovinaReferenceParser)) {
                throw new IllegalArgumentException("Parameter type has to be BosniaAndHerzegovinaReferenceParser");
            }
            nativeConsumeResult(getNativeContext(), entity.getResult().getNativeContext());
        }
    }

    /**
     * Clear parser's parse result.
     */
    @Override
    public void clearResult() {
        // A zero handle is passed in place of a result; this is how the result gets cleared.
        nativeConsumeResult(getNativeContext(), 0);
    }

    @Override
    protected void destruct(long handle) {
        nativeDestruct(handle);
    }

    private BosniaAndHerzegovinaReferenceParser(long nativeContext) {
        // The Result wraps the result handle taken from this parser's own native context.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
    }

    // parser lifecycle native methods
    private static native long nativeConstruct();
    private static native void nativeDestruct(long context);
    private static native long nativeCopy(long context);
    private static native byte[] nativeSerialize(long nativeContext);
    private static native void nativeDeserialize(long nativeContext, byte[] bytes);

    // parser related native methods
    private static native void nativeConsumeResult(long context, long resultNativeContext);

    // setting native methods
    private static native boolean allowAlphaCharactersNativeGet(long context);
    private static native void allowAlphaCharactersNativeSet(long context, boolean allowAlphaCharacters);

    public static final Parcelable.Creator<BosniaAndHerzegovinaReferenceParser> CREATOR = new Parcelable.Creator<BosniaAndHerzegovinaReferenceParser>() {
        @Override
        public BosniaAndHerzegovinaReferenceParser createFromParcel(Parcel in) {
            // The native parser starts empty; its settings come from the parcel handed to the base
            // constructor.
            return new BosniaAndHerzegovinaReferenceParser(in, nativeConstruct());
        }

        @Override
        public BosniaAndHerzegovinaReferenceParser[] newArray(int size) {
            return new BosniaAndHerzegovinaReferenceParser[size];
        }
    };

    private BosniaAndHerzegovinaReferenceParser(Parcel parcel, long nativeContext) {
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), parcel);
    }

}
