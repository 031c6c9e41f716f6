/*
 * Wraps a native parser and its native result as Java objects that can be parceled, cloned and
 * torn down, with the Result exposing one string through getAccountNumber. Loading the native
 * library happens in the static block before CREATOR is built. Every parser takes a context from
 * nativeConstruct and wraps the result context reported for it in a Result handed to the
 * superclass. Results move between parsers as native contexts passed to nativeConsumeResult, and
 * Result does serialization, copying and field reads through its own natives.
 */
package com.microblink.entities.parsers.photopay.hungary.account;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.parsers.Parser;
import com.microblink.recognition.NativeLibraryLoader;

public final class HungaryAccountParser extends Parser<HungaryAccountParser.Result> {
    /**
     * Built in the static block after loading the library, so unparceling cannot call
     * nativeConstruct too early.
     */
    public static final Parcelable.Creator<HungaryAccountParser> CREATOR;

    static {
        // Has to run before this class makes any native call; it runs once, when the class first
        // initializes.
        NativeLibraryLoader.loadLibrary();

        CREATOR = new Parcelable.Creator<HungaryAccountParser>() {
            @Override
            public HungaryAccountParser createFromParcel(final Parcel in) {
                // Each unparceled parser gets its own new native context, with the parcel
                // forwarded to the superclass constructor.
                return new HungaryAccountParser(in, nativeConstruct());
            }

            @Override
            public HungaryAccountParser[] newArray(final int size) {
                return new HungaryAccountParser[size];
            }
        };
    }

    public HungaryAccountParser() {
        this(nativeConstruct());
    }

    /**
     * Used by the public constructor and clone; it binds the parser context to a Result over its
     * reported result context.
     */
    private HungaryAccountParser(final long nativeContext) {
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        // No parser-level bytes are written, and deserialize below does nothing with its input.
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
    public HungaryAccountParser clone() {
        // Uses a new nativeConstruct context, not a copy, unlike Result.clone with nativeCopy.
        return new HungaryAccountParser(nativeConstruct());
    }

    @Override
    public void clearResult() {
        // Supplies 0 where a result context would go.
        nativeConsumeResult(getNativeContext(), 0);
    }

    @Override
    public void consumeResult(@NonNull Result result) {
        // Skips the native call when given the exact Result object this parser holds.
        if (getResult() != result) {
            nativeConsumeResult(getNativeContext(), result.getNativeContext());
        }
    }

    @Override
    public void consumeResultFrom(@NonNull Entity entity) {
        // Self-consumption returns before the type check; entities of any other class cause an
        // IllegalArgumentException.
        if (this != entity) {
            if (!(entity instanceof HungaryAccountParser)) {
                throw new IllegalArgumentException("Parameter type has to be HungaryAccountParser");
            }
            // Passes the other parser's result context into this parser natively.
            nativeConsumeResult(getNativeContext(), entity.getResult().getNativeContext());
        }
    }

    /// Internal Marshalling code below.

    private HungaryAccountParser(final Parcel in, final long nativeContext) {
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), in);
    }

    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeContext);

    private static native void nativeConsumeResult(long parserContext, long resultContext);

    public static final class Result extends com.microblink.entities.parsers.Parser.Result {
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(final Parcel in) {
                // The new Result owns a native context before readFromParcel fills it.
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
            // Gives the clone the context from nativeCopy instead of sharing this one.
            return new Result(nativeCopy(getNativeContext()));
        }

        @NonNull
        @Override
        public String toString() {
            // Identical to getAccountNumber.
            return getAccountNumber();
        }

        @NonNull
        public String getAccountNumber() {
            return accountNumberNativeGet(getNativeContext());
        }

        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDestruct(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] serialized);

        private static native byte[] nativeSerialize(long nativeContext);

        /**
         * Reads the account number string from a native result context.
         */
        private static native String accountNumberNativeGet(long nativeContext);

    }

}
