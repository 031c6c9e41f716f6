/*
 * Wraps a native parser for Swedish payment slip amounts, holding only a long native context and
 * forwarding each parser operation to static native methods. Each constructor obtains a native
 * parser context and wraps the native result owned by that context in a Result given to the base
 * class. The parser has no options, so its serialize and deserialize move no data, while Result
 * stores its native state as bytes for parceling. The parsed amount is handed out as a String, not
 * as a number.
 */
package com.microblink.entities.parsers.photopay.sweden.amount;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.parsers.Parser;
import com.microblink.recognition.NativeLibraryLoader;

/**
 * Parser capable of parsing Swedish payment slip amounts.
 */
public final class SwedenAmountParser extends Parser<SwedenAmountParser.Result> {

    /**
     * Assigned in the static block after the native library is loaded, because createFromParcel
     * calls a native method.
     */
    public static final Parcelable.Creator<SwedenAmountParser> CREATOR;

    static {
        // Must run before any native method below is called.
        NativeLibraryLoader.loadLibrary();
        CREATOR = new Parcelable.Creator<SwedenAmountParser>() {
            @Override
            public SwedenAmountParser createFromParcel(Parcel source) {
                // Builds a new native context and hands the parcel to the base constructor along
                // with it.
                return new SwedenAmountParser(source, nativeConstruct());
            }


            @Override
            public SwedenAmountParser[] newArray(int size) {
                return new SwedenAmountParser[size];
            }
        };
    }

    /**
     * Creates new instance of Swedish payment slip amount parser.
     */
    public SwedenAmountParser() {
        this(nativeConstruct());
    }

    @Override
    public void clearResult() {
        // Passing 0L as the result context clears the result through the same native call that
        // consumeResult uses.
        nativeConsumeResult(getNativeContext(), 0L);
    }

    @Override
    public void consumeResult(@NonNull Result result) {
        // Skipped when given this parser's own Result object, so the native result is never
        // consumed into itself.
        if (getResult() != result) {
            nativeConsumeResult(getNativeContext(), result.getNativeContext());
        }
    }

    @Override
    public void consumeResultFrom(@NonNull Entity parser) {
        // Consuming from itself is a no-op.
        if (this == parser) {
            return;
        }

        // Only another SwedenAmountParser is accepted; any other Entity falls through to the
        // IllegalArgumentException.
        if ((parser instanceof SwedenAmountParser)) {
            nativeConsumeResult(getNativeContext(), parser.getResult().getNativeContext());
            return;
        }

        throw new IllegalArgumentException("Parameter type has to be " + SwedenAmountParser.class.getSimpleName());
    }

    @Override
    public SwedenAmountParser clone() {
        return new SwedenAmountParser(nativeConstruct());
    }

    @Override
    protected void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    private SwedenAmountParser(long nativeContext) {
        // The Result wraps the result context owned by the new parser context, obtained through
        // nativeGetNativeResultContext.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
    }

    private SwedenAmountParser(Parcel parcel, long nativeContext) {
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), parcel);
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        // Swedish amount parser has no state to serialize
        return null;
    }

    @Override
    protected void deserialize(@NonNull byte[] state) {
        // Swedish amount parser has no state to deserialize
    }

    /**
     * Returns the handle to a new native parser, used as the context argument by the other native
     * methods.
     */
    private static native long nativeConstruct();

    private static native void nativeDestruct(long context);

    private static native void nativeConsumeResult(long context, long resultContext);

    /**
     * Result of Swedish amount parser.
     */
    public static final class Result extends Parser.Result {

        /**
         * ref is the native result context this object wraps.
         */
        protected Result(long ref) {
            super(ref);
        }

        /**
         * Get parsed amount.
         *
         * @return the amount.
         */
        @NonNull
        public String getAmount() {
            // The amount comes back from native code as text, so a caller that needs a number must
            // convert it.
            return amountNativeGet(getNativeContext());
        }

        @NonNull
        @Override
        public String toString() {
            // Printing a Result yields the parsed amount text.
            return getAmount();
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            // Unlike the parser, the result has native state to store, returned as a byte array
            // that deserialize accepts.
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void deserialize(@NonNull byte[] state) {
            nativeDeserialize(getNativeContext(), state);
        }

        @Override
        protected void destruct(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        @Override
        public Result clone() {
            // The copy wraps its own context from nativeCopy, so each Result destructs its own
            // context.
            return new Result(nativeCopy(getNativeContext()));
        }

        public static final Parcelable.Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                // A fresh native result is created first so that readFromParcel has a native
                // context to fill.
                Result result = new Result(nativeConstruct());
                result.readFromParcel(source);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        private static native String amountNativeGet(long context);

        private static native void nativeDestruct(long context);
        private static native long nativeConstruct();
        private static native long nativeCopy(long context);
        private static native byte[] nativeSerialize(long context);
        private static native void nativeDeserialize(long context, byte[] state);
    }
}
