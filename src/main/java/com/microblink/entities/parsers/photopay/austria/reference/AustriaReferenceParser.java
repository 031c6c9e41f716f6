package com.microblink.entities.parsers.photopay.austria.reference;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.parsers.Parser;
import com.microblink.recognition.NativeLibraryLoader;

public final class AustriaReferenceParser extends Parser<AustriaReferenceParser.Result> {

    static {
        // Loads the native library when the class is first used, before any native method below
        // can run.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * <p>
     * Austria reference number barcode result
     * </p>
     */
    public static final class Result extends Parser.Result {
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * <p>
         * Get parsed Austria reference number barcode reference
         * </p>
         * @return
         * <p>
         *     Austria reference number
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

        // Austria reference number barcode result related native methods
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
                // the parcel bytes into its handle.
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
     * <p>
     * Create a new, empty parser for Austria Reference.
     * </p>
     */
    public AustriaReferenceParser() {
        this(nativeConstruct());
    }

    @Override
    public AustriaReferenceParser clone() {
        // Builds a fresh native parser instead of copying this one, so the clone starts with an
        // empty result.
        return new AustriaReferenceParser(nativeConstruct());
    }

    /**
     * Nothing is written by serialize, so there are no bytes to read back here.
     */
    @Override
    protected void deserialize(@NonNull byte[] bytes) {
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        // This parser has no settings of its own to write.
        return null;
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
            // Only this parser type holds this kind of Result, so any other entity is rejected
            // before its handle reaches native code.
            if (!(entity instanceof AustriaReferenceParser)) {
                throw new IllegalArgumentException("Parameter type has to be AustriaReferenceParser");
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

    private AustriaReferenceParser(long nativeContext) {
        // The Result wraps the result handle taken from this parser's own native context.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
    }

    // parser lifecycle native methods
    private static native long nativeConstruct();
    private static native void nativeDestruct(long context);

    // parser related native methods
    private static native void nativeConsumeResult(long context, long resultNativeContext);

    public static final Parcelable.Creator<AustriaReferenceParser> CREATOR = new Parcelable.Creator<AustriaReferenceParser>() {
        @Override
        public AustriaReferenceParser createFromParcel(Parcel in) {
            return new AustriaReferenceParser(in, nativeConstruct());
        }

        @Override
        public AustriaReferenceParser[] newArray(int size) {
            return new AustriaReferenceParser[size];
        }
    };

    private AustriaReferenceParser(Parcel parcel, long nativeContext) {
        // The native parser is created empty, and the parcel goes to the base constructor along
        // with it.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), parcel);
    }

}
