/*
 * Wraps a native parser for Australian BSB codes. Each Java parser holds a native context created
 * by nativeConstruct, and its Result is built on the result context that
 * nativeGetNativeResultContext returns for that same parser. Results move between parsers only
 * through nativeConsumeResult, which takes a source result context, or 0 to clear. The nested
 * Result does its reads, copies and serialization through its native context, so no field values
 * are kept on the Java side. The static block loads the native library before any of these calls
 * can run.
 */
package com.microblink.entities.parsers.photopay.australia.bankdetails.bsb;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.parsers.Parser;
import com.microblink.recognition.NativeLibraryLoader;

/**
 * Parser extracting and parsing Australian Bank State Branch codes.
 */
@SuppressWarnings("WeakerAccess")
public final class AustraliaBsbParser extends Parser<AustraliaBsbParser.Result> {

    // native library must be loaded before any native method is called
    static {
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Constructs a new parser.
     */
    public AustraliaBsbParser() {
        // Allocates a fresh native parser and hands its context to the private constructor, which
        // wraps it together with its result.
        this(nativeConstruct());
    }

    private AustraliaBsbParser(long nativeContext) {
        // The Result is not constructed on its own here; it is built on the result context fetched
        // from this same native parser.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
    }

    private static native long nativeConstruct();

    public static final Parcelable.Creator<AustraliaBsbParser> CREATOR = new Parcelable.Creator<AustraliaBsbParser>() {
        @Override
        public AustraliaBsbParser createFromParcel(Parcel source) {
            // Restoring from a parcel starts from a newly constructed native parser, and the
            // parcel then goes to the base constructor along with it.
            return new AustraliaBsbParser(source, nativeConstruct());
        }

        @Override
        public AustraliaBsbParser[] newArray(int size) {
            return new AustraliaBsbParser[size];
        }
    };

    private AustraliaBsbParser(@NonNull Parcel parcel, long nativeContext) {
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), parcel);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public AustraliaBsbParser clone() {
        // The clone comes from a newly constructed native parser, and nothing from this instance
        // is passed to it, so its current result is not carried over.
        return new AustraliaBsbParser(nativeConstruct());
    }

    @Override
    protected void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    static private native void nativeDestruct(long nativeContext);
    static private native void nativeConsumeResult(long nativeContext, long srcResultNativeContext);

    /**
     * The parser keeps no Java-side state of its own, so the bytes are ignored.
     */
    @Override
    protected void deserialize(@NonNull byte[] arr) {
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        // Nothing extra is written for the parser itself; the Result has its own serialize.
        return null;
    }

    @Override
    public void consumeResultFrom(@NonNull Entity src) {
        // Consuming from itself would copy a result onto itself, so the call returns early.
        if (this == src) {
            return;
        }
        // Any entity of another type is rejected here, before any native call is made.
        if (!(src instanceof AustraliaBsbParser)) {
            throw new IllegalArgumentException("Parameter type has to be AustraliaBsbParser");
        }
        // The native side copies from src's result context into this parser's result.
        nativeConsumeResult(getNativeContext(), src.getResult().getNativeContext());
    }

    @Override
    public void clearResult() {
        // A source context of 0 stands for no result, which lets clearing reuse the same native
        // entry point as consuming.
        nativeConsumeResult(getNativeContext(), 0);
    }

    @Override
    public void consumeResult(@NonNull Result result) {
        // Reference check: being passed this parser's own Result would mean consuming from itself,
        // so it is skipped. No type check is needed, because the parameter is already this Result
        // type.
        if (getResult() == result) {
            return;
        }
        nativeConsumeResult(getNativeContext(), result.getNativeContext());
    }

    /**
     * Java view of a native parse result, with all of its data reached through the native context.
     */
    public static final class Result extends Parser.Result {

        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @Override
        protected void destruct(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        @NonNull
        public String getBsb() {
            // Read from native code on every call; no value is cached on the Java side.
            return bsbNativeGet(getNativeContext());
        }

        @NonNull
        @Override
        public String toString() {
            // toString yields the bare BSB string, so concatenation or logging prints only the
            // code.
            return getBsb();
        }

        @NonNull
        @Override
        public Result clone() {
            // Unlike the parser's clone, this goes through nativeCopy on the current context, so
            // the returned Result is backed by its own native context.
            return new Result(nativeCopy(getNativeContext()));
        }

        static private native void nativeDestruct(long nativeContext);
        static private native long nativeConstruct();
        static private native long nativeCopy(long nativeContext);

        static private native String bsbNativeGet(long nativeContext);

        @Nullable
        @Override
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void deserialize(@NonNull byte[] bytes) {
            nativeDeserialize(getNativeContext(), bytes);
        }

        static private native byte[] nativeSerialize(long nativeContext);
        static private native void nativeDeserialize(long nativeContext, byte[] bytes);

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                // A native result is constructed first, so readFromParcel has a context to fill.
                Result result = new Result(nativeConstruct());
                result.readFromParcel(source);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };
    }
}
