package com.microblink.entities.parsers.photopay.bih.account;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.parsers.Parser;
import com.microblink.recognition.NativeLibraryLoader;

public final class BosniaAndHerzegovinaAccountParser extends Parser<BosniaAndHerzegovinaAccountParser.Result> {

    static {
        // Loads the native library when the class is first used, before any native method below
        // can run.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * <p>
     * BIH Account barcode result
     * </p>
     */
    public static final class Result extends Parser.Result {
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * <p>
         * Get parsed BIH Account barcode account
         * </p>
         * @return
         * <p>
         *     BIH account string
         * </p>
         */
        @NonNull
        public String getAccount() {
            return accountNativeGet(getNativeContext());
        }

        @Override
        @NonNull
        public String toString() {
            return getAccount();
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        public Result clone() {
            // The clone gets its own native handle from nativeCopy and frees it in its own
            // destruct.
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

        // BIH Account barcode result related native methods
        private static native String accountNativeGet(long context);

        // scan result related native methods
        private static native byte[] nativeSerialize(long context);
        private static native void nativeDeserialize(long context, byte[] arr);
        private static native long nativeConstruct();
        private static native long nativeCopy(long context);
        private static native void nativeDestruct(long context);

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                // The native result has to exist first, because readFromParcel deserializes into
                // its handle.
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
     * Create a new, empty parser for Bosnia and Herzegovina Account.
     */
    public BosniaAndHerzegovinaAccountParser() {
        this(nativeConstruct());
    }

    @Override
    public BosniaAndHerzegovinaAccountParser clone() {
        // A new native parser is built rather than a copy, so the clone's result starts empty.
        return new BosniaAndHerzegovinaAccountParser(nativeConstruct());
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
        // This parser keeps no settings to write.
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
        // Skipped when the argument is already this parser's result, so a result is never consumed
        // into itself.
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
            // Other entity types hold a different Result, so they are rejected before their handle
            // reaches native code.
            if (!(entity instanceof BosniaAndHerzegovinaAccountParser)) {
                throw new IllegalArgumentException("Parameter type has to be BosniaAndHerzegovinaAccountParser");
            }
            nativeConsumeResult(getNativeContext(), entity.getResult().getNativeContext());
        }
    }

    /**
     * Clear parser's parse result.
     */
    @Override
    public void clearResult() {
        // Passing a zero handle instead of a result clears the stored result.
        nativeConsumeResult(getNativeContext(), 0);
    }

    @Override
    protected void destruct(long handle) {
        nativeDestruct(handle);
    }

    private BosniaAndHerzegovinaAccountParser(long nativeContext) {
        // The Result wraps the result handle taken from the parser's own native context.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
    }

    // parser lifecycle native methods
    private static native long nativeConstruct();
    private static native void nativeDestruct(long context);

    // parser related native methods
    private static native void nativeConsumeResult(long context, long resultNativeContext);

    public static final Parcelable.Creator<BosniaAndHerzegovinaAccountParser> CREATOR = new Parcelable.Creator<BosniaAndHerzegovinaAccountParser>() {
        @Override
        public BosniaAndHerzegovinaAccountParser createFromParcel(Parcel in) {
            return new BosniaAndHerzegovinaAccountParser(in, nativeConstruct());
        }

        @Override
        public BosniaAndHerzegovinaAccountParser[] newArray(int size) {
            return new BosniaAndHerzegovinaAccountParser[size];
        }
    };

    private BosniaAndHerzegovinaAccountParser(Parcel parcel, long nativeContext) {
        // The native parser starts empty, and the parcel is passed to the base constructor along
        // with it.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), parcel);
    }

}
