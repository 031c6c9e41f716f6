/*
 * Wraps a native parser that extracts an Australian account number, and its Result, which returns
 * that number as a string. Both the parser and its Result hold long handles to native objects, and
 * every operation (consume, clear, copy, serialize, destroy) is forwarded to a static native
 * method with those handles. Building a parser always creates the native object first, then pairs
 * it with a Result over the result handle that Entity derives from it. The two CREATOR fields let
 * Android rebuild either object from a Parcel.
 */
package com.microblink.entities.parsers.photopay.australia.bankdetails.account;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.parsers.Parser;
import com.microblink.recognition.NativeLibraryLoader;

/**
 * Parser for extracting an Australian account number.
 */
public final class AustraliaAccountParser extends Parser<AustraliaAccountParser.Result> {

    static {
        // The native library must load during class initialization, before any native method in
        // this file runs.
        NativeLibraryLoader.loadLibrary();
    }

    @Override
    public void clearResult() {
        // Clearing is expressed as consuming a zero result handle, through the same native method
        // used for real results.
        nativeConsumeResult(getNativeContext(), 0L);
    }

    @Override
    public void consumeResultFrom(@NonNull Entity entity) {
        // Consuming from the same parser is a no-op.
        if (this != entity) {
            // Only another AustraliaAccountParser is accepted; anything else raises
            // IllegalArgumentException before native code is reached.
            if (!(entity instanceof AustraliaAccountParser)) {
                throw new IllegalArgumentException("Parameter type has to be AustraliaAccountParser");
            }
            // The handle passed is that of the other entity's result, fetched through getResult.
            nativeConsumeResult(getNativeContext(), entity.getResult().getNativeContext());
        }
    }

    /**
     * Creates a new parser for extracting Australian account number
     */
    public AustraliaAccountParser() {
        // nativeConstruct supplies the handle that the private constructor wraps and derives the
        // result handle from.
        this(nativeConstruct());
    }

    /**
     * Consumes the provided result instance, unless it is already this parser's result.
     * The consumed result should not be used afterwards.
     *
     * @param result Result instance which should be consumed.
     */
    @Override
    public void consumeResult(@NonNull AustraliaAccountParser.Result result) {
        // Skips the native call when given this parser's own Result object, checked by identity.
        if (getResult() != result) {
            nativeConsumeResult(getNativeContext(), result.getNativeContext());
        }
    }

    private AustraliaAccountParser(long nativeContext) {
        // The Result wraps the result handle derived from this native parser, not one from its own
        // nativeConstruct.
        super(nativeContext, new AustraliaAccountParser.Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    @Override
    public AustraliaAccountParser clone() {
        // Clones by constructing a new native parser, so the copy carries no result from this one.
        return new AustraliaAccountParser(nativeConstruct());
    }

    @Override
    protected void deserialize(@NonNull byte[] data) {

    }

    /**
     * The parser has no parameters, so serialize returns null and deserialize ignores its input.
     */
    @Override
    @Nullable
    protected byte[] serialize() {
        return null;
    }

    /** parser result - represents a result of the parser */
    public static final class Result extends Parser.Result {

        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @NonNull
        public String getAccountNumber() {
            // The value is fetched from native code on each call and not kept on the Java object.
            return accountNumberNativeGet(getNativeContext());
        }

        private static native String accountNumberNativeGet(long nativeContext);

        @NonNull
        @Override
        public String toString() {
            // Returns just the account number string.
            return getAccountNumber();
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            // Native code produces the bytes representing this result's handle.
            return nativeSerialize(getNativeContext());
        }

        @Override
        public AustraliaAccountParser.Result clone() {
            // The clone holds the handle from nativeCopy, separate from this object's handle.
            return new AustraliaAccountParser.Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] data) {
            // Native code reads the bytes into the object behind this result's existing handle.
            nativeDeserialize(getNativeContext(), data);
        }

        @Override
        protected void destruct(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        public static final Parcelable.Creator<AustraliaAccountParser.Result> CREATOR = new Parcelable.Creator<AustraliaAccountParser.Result>() {
            @Override
            public Result createFromParcel(final Parcel in) {
                // Constructs a native result first, because readFromParcel needs a handle to write
                // into.
                Result result = new Result(nativeConstruct());
                result.readFromParcel(in);
                return result;
            }

            @Override
            public Result[] newArray(final int size) {
                return new Result[size];
            }
        };

        private static native long nativeConstruct();
        private static native void nativeDestruct(long nativeContext);
        private static native byte[] nativeSerialize(long nativeContext);
        private static native void nativeDeserialize(long nativeContext, byte[] data);
        private static native long nativeCopy(long nativeContext);
    }

    /**
     * Interface implementation used for parcelable object construction.
     */
    public static final Parcelable.Creator<AustraliaAccountParser> CREATOR = new Parcelable.Creator<AustraliaAccountParser>() {
        @Override
        public AustraliaAccountParser createFromParcel(final Parcel in) {
            // Creates a native parser, then lets Parser's Parcel constructor read the rest.
            return new AustraliaAccountParser(in, nativeConstruct());
        }

        @Override
        public AustraliaAccountParser[] newArray(final int size) {
            return new AustraliaAccountParser[size];
        }
    };

    private AustraliaAccountParser(final Parcel in, long nativeContext) {
        super(nativeContext, new AustraliaAccountParser.Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    @Override
    protected void destruct(long nativeContext) {
        // Releases the parser's native object by its handle.
        nativeDestruct(nativeContext);
    }

    private static native long nativeConstruct();
    private static native void nativeConsumeResult(long nativeContext, long resultNativeContext);
    private static native void nativeDestruct(long nativeContext);
}
