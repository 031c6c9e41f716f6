/*
 * Wraps a native parser whose result is an account string, so each Java object carries a native
 * handle. Its constructors derive the Result's handle from the parser handle through
 * Entity.nativeGetNativeResultContext. Copying, parceling, consuming results and destruction go
 * through native methods keyed by these handles. The static block loads the native library when
 * this class initializes.
 */
package com.microblink.entities.parsers.photopay.czechia.account;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.parsers.Parser;
import com.microblink.recognition.NativeLibraryLoader;

public final class CzechiaAccountParser extends Parser<CzechiaAccountParser.Result> {

    // Result backed by a native object
    public static final class Result extends Parser.Result {
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @Override
        public Result clone() {
            // Wraps a handle returned by nativeCopy, so the clone has its own native object.
            return new Result(nativeCopy(getNativeContext()));
        }
        /**
         * Queries native memory on every call, and the account string is not stored in Java.
         */
        public @NonNull String getAccount() { return accountNativeGet(getNativeContext()); }
        @Override public @NonNull String toString() {
            return getAccount();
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
        private static native String accountNativeGet(long nativeContext);
        // endregion

        public static final Parcelable.Creator<Result> CREATOR
                = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                // Allocates the native Result first, because readFromParcel needs a live handle to
                // deserialize into.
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

    private CzechiaAccountParser(long nativeContext) {
        // Uses the parser's result context as the Result's handle, with no call to
        // Result.nativeConstruct.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    private CzechiaAccountParser(Parcel in, long nativeContext) {
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    public CzechiaAccountParser() {
        this(nativeConstruct());
    }

    @Override
    public CzechiaAccountParser clone() {
        // Creates a new native parser instead of duplicating this one's native state.
        return new CzechiaAccountParser(nativeConstruct());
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
        // Zero is passed as the source result handle to nativeConsumeResult.
        nativeConsumeResult(getNativeContext(), 0);
    }

    @Override
    public void consumeResultFrom(@NonNull Entity entity) {
        // Consuming from itself skips the native call entirely.
        if (this != entity) {
            if (entity instanceof CzechiaAccountParser) {
                nativeConsumeResult(getNativeContext(), entity.getResult().getNativeContext());
            } else {
                // Only CzechiaAccountParser instances are accepted, and anything else throws here.
                throw new IllegalArgumentException("Parameter type has to be CzechiaAccountParser");
            }
        }
    }

    @Override
    public void consumeResult(@NonNull CzechiaAccountParser.Result result) {
        // This is an identity check: the parser's own Result is skipped, but a separate instance,
        // for example a clone, is consumed.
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
    public static final Parcelable.Creator<CzechiaAccountParser> CREATOR
            = new Parcelable.Creator<CzechiaAccountParser>() {
        @Override
        public CzechiaAccountParser createFromParcel(Parcel in) {
            // Constructs the native parser, then hands its handle and the Parcel to the private
            // constructor.
            return new CzechiaAccountParser(in, nativeConstruct());
        }

        @Override
        public CzechiaAccountParser[] newArray(int size) {
            return new CzechiaAccountParser[size];
        }
    };
}
