/*
 * Wraps a native parser whose result is an amount string, so each Java object is paired with a
 * native handle. The constructors fetch the Result's handle from the parser handle through
 * Entity.nativeGetNativeResultContext. Copying, parceling, consuming results and destruction all
 * run through native methods keyed by those handles. The static block loads the native library
 * when this class initializes.
 */
package com.microblink.entities.parsers.photopay.croatia.amount;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.parsers.Parser;
import com.microblink.recognition.NativeLibraryLoader;

public final class CroatiaAmountParser extends Parser<CroatiaAmountParser.Result> {

    // Result backed by a native object
    public static final class Result extends Parser.Result {
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @Override
        public Result clone() {
            // Copies the native state with nativeCopy and wraps the new handle, so the clone does
            // not share this Result's native object.
            return new Result(nativeCopy(getNativeContext()));
        }
        /**
         * Reads the amount from native memory on each call, and keeps no copy on the Java side.
         */
        public @NonNull String getAmount() { return amountNativeGet(getNativeContext()); }
        @Override public @NonNull String toString() {
            return getAmount();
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
        private static native String amountNativeGet(long nativeContext);
        // endregion

        public static final Parcelable.Creator<Result> CREATOR
                = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                // The native object must exist before readFromParcel can fill it, so construction
                // comes first.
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

    private CroatiaAmountParser(long nativeContext) {
        // The Result wraps the result context taken from the parser handle instead of calling
        // Result.nativeConstruct, so it is read through this parser's native object.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    private CroatiaAmountParser(Parcel in, long nativeContext) {
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    public CroatiaAmountParser() {
        this(nativeConstruct());
    }

    @Override
    public CroatiaAmountParser clone() {
        // Builds a parser over a new native object instead of copying this one's native state.
        return new CroatiaAmountParser(nativeConstruct());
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
        // Passes 0 to nativeConsumeResult in place of a source result handle.
        nativeConsumeResult(getNativeContext(), 0);
    }

    @Override
    public void consumeResultFrom(@NonNull Entity entity) {
        // Consuming from itself is skipped, so consumeResultFrom(this) returns without a native
        // call.
        if (this != entity) {
            if (entity instanceof CroatiaAmountParser) {
                nativeConsumeResult(getNativeContext(), entity.getResult().getNativeContext());
            } else {
                // Any other Entity subtype is rejected before its result handle can reach the
                // native call.
                throw new IllegalArgumentException("Parameter type has to be CroatiaAmountParser");
            }
        }
    }

    @Override
    public void consumeResult(@NonNull CroatiaAmountParser.Result result) {
        // The check compares identity: passing this parser's own Result does nothing, while a
        // distinct Result, such as a clone, is still consumed.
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
    public static final Parcelable.Creator<CroatiaAmountParser> CREATOR
            = new Parcelable.Creator<CroatiaAmountParser>() {
        @Override
        public CroatiaAmountParser createFromParcel(Parcel in) {
            // The native parser is built first, and its handle is passed with the Parcel to the
            // private constructor.
            return new CroatiaAmountParser(in, nativeConstruct());
        }

        @Override
        public CroatiaAmountParser[] newArray(int size) {
            return new CroatiaAmountParser[size];
        }
    };
}
