/*
 * Wraps a native parser that extracts an Australian Business Number, and its Result, which exposes
 * the number as a string. Parser and Result each hold a long native handle: the public constructor
 * makes a native parser and pairs it with a Result wrapping the result handle derived from it.
 * Consuming, clearing, copying and freeing are all delegated to static native methods keyed by
 * these handles. Parcelable creators rebuild either object by creating a native instance and then
 * reading the Parcel into it.
 */
package com.microblink.entities.parsers.photopay.australia.abn;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.parsers.Parser;
import com.microblink.recognition.NativeLibraryLoader;

/**
 * Parser for extracting Australian Business Number.
 */
public final class AustraliaAbnParser extends Parser<AustraliaAbnParser.Result> {

    static {
        // Loads the JNI library when the class is first initialized; every native method below
        // depends on it.
        NativeLibraryLoader.loadLibrary();
    }

    @Override
    public void clearResult() {
        // A zero result handle is passed in place of a real result, so clearing shares the native
        // consume path.
        nativeConsumeResult(getNativeContext(), 0L);
    }

    @Override
    public void consumeResultFrom(@NonNull Entity entity) {
        // Consuming from itself is skipped because the result is already in place.
        if (this != entity) {
            if (!(entity instanceof AustraliaAbnParser)) {
                // Thrown for any Entity that is not an AustraliaAbnParser, before its result
                // handle is passed on.
                throw new IllegalArgumentException("Parameter type has to be AustraliaAbnParser");
            }
            // Takes the other parser's result handle via getResult, not the parser's own handle.
            nativeConsumeResult(getNativeContext(), entity.getResult().getNativeContext());
        }
    }

    /**
     * Creates a new parser for extracting Australian Business Number with no parameters for parsing
     */
    public AustraliaAbnParser() {
        // The native parser has to exist before the private constructor can derive its result
        // handle.
        this(nativeConstruct());
    }

    /**
     * Consumes the provided result instance, unless it is already this parser's result.
     * The consumed result should not be used afterwards.
     *
     * @param result Result instance which should be consumed.
     */
    @Override
    public void consumeResult(@NonNull AustraliaAbnParser.Result result) {
        // Identity check: handing back the parser's own Result object does nothing.
        if (getResult() != result) {
            nativeConsumeResult(getNativeContext(), result.getNativeContext());
        }
    }

    private AustraliaAbnParser(long nativeContext) {
        // Entity.nativeGetNativeResultContext turns the parser handle into the handle this Result
        // wraps.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    @Override
    public AustraliaAbnParser clone() {
        // A new native parser is constructed; no state or result is copied from this one.
        return new AustraliaAbnParser(nativeConstruct());
    }

    @Override
    protected void deserialize(@NonNull byte[] data) {

    }

    /**
     * No parsing parameters exist, so nothing is saved and deserialize ignores its data.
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
        public String getAbn() {
            // Each call asks native code for the current value instead of using a stored field.
            return abnNativeGet(getNativeContext());
        }

        private static native String abnNativeGet(long nativeContext);

        @NonNull
        @Override
        public String toString() {
            // toString gives the bare ABN string, so printing a Result shows only the number.
            return getAbn();
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        public AustraliaAbnParser.Result clone() {
            // Wraps the handle returned by nativeCopy, not this object's own handle.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] data) {
            nativeDeserialize(getNativeContext(), data);
        }

        @Override
        protected void destruct(long nativeContext) {
            // Uses the Result's own nativeDestruct, distinct from the parser's method of the same
            // name.
            nativeDestruct(nativeContext);
        }

        public static final Parcelable.Creator<AustraliaAbnParser.Result> CREATOR = new Parcelable.Creator<AustraliaAbnParser.Result>() {
            @Override
            public Result createFromParcel(final Parcel in) {
                // A native result is constructed first so that readFromParcel has a handle to
                // fill.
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
    public static final Parcelable.Creator<AustraliaAbnParser> CREATOR = new Parcelable.Creator<AustraliaAbnParser>() {
        @Override
        public AustraliaAbnParser createFromParcel(final Parcel in) {
            // The native parser is created before the Parcel is read and passed on with it.
            return new AustraliaAbnParser(in, nativeConstruct());
        }

        @Override
        public AustraliaAbnParser[] newArray(final int size) {
            return new AustraliaAbnParser[size];
        }
    };

    private AustraliaAbnParser(final Parcel in, long nativeContext) {
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    @Override
    protected void destruct(long nativeContext) {
        // Frees the parser's native object through its handle.
        nativeDestruct(nativeContext);
    }

    private static native long nativeConstruct();
    private static native void nativeConsumeResult(long nativeContext, long resultNativeContext);
    private static native void nativeDestruct(long nativeContext);

}
