/*
 * Wraps a native license plate parser and its result as Java objects, each holding a long native
 * handle. Constructors call nativeConstruct, then pass the handle to Parser together with a Result
 * built from the result handle that Entity.nativeGetNativeResultContext returns for it. The
 * consume methods and clearResult all go through nativeConsumeResult on this parser's handle. The
 * Parcelable creators rebuild a parser or a result by constructing a native object first and then
 * reading the Parcel into it.
 */
package com.microblink.entities.parsers.licenseplates;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.parsers.Parser;
import com.microblink.recognition.NativeLibraryLoader;

/**
 * Parser for license plates.
 */
public final class LicensePlatesParser extends Parser<LicensePlatesParser.Result> {
    static {
        // Runs once when the class initializes, so the JNI library is loaded before any native
        // method here is called; without it those calls fail with UnsatisfiedLinkError.
        NativeLibraryLoader.loadLibrary();
    }

    @Override
    public void clearResult() {
        // Reuses the consume call with a zero result handle in place of a real one, so clearing
        // goes through the same native entry point as consuming.
        nativeConsumeResult(getNativeContext(), 0L);
    }

    @Override
    public void consumeResultFrom(@NonNull Entity entity) {
        // Passing this parser itself does nothing, since its result is already its own.
        if (this != entity) {
            // Other entity types are rejected here, so only a license plate parser's result handle
            // ever reaches the native call.
            if (!(entity instanceof LicensePlatesParser)) {
                throw new IllegalArgumentException("Parameter type has to be LicensePlatesParser");
            }
            nativeConsumeResult(getNativeContext(), entity.getResult().getNativeContext());
        }
    }

    /**
     * Creates a new parser for license plates with no parameters for parsing
     */
    public LicensePlatesParser() {
        // The native parser is created first, and the private constructor then wraps its handle.
        this(nativeConstruct());
    }

    /**
     * Consumes the provided result instance, unless it is already this parser's result.
     * The consumed result should not be used afterwards.
     *
     * @param result Result instance which should be consumed.
     */
    @Override
    public void consumeResult(@NonNull LicensePlatesParser.Result result) {
        // Compared by identity, so passing the parser's own Result object is a no-op.
        if (getResult() != result) {
            nativeConsumeResult(getNativeContext(), result.getNativeContext());
        }
    }

    private LicensePlatesParser(long nativeContext) {
        // The Result is built from the same native parser's result handle rather than from a
        // separately constructed native result.
        super(nativeContext, new LicensePlatesParser.Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    @Override
    public LicensePlatesParser clone() {
        // Builds a fresh native parser instead of copying this one, so the clone starts with its
        // own result and not a copy of this one's.
        return new LicensePlatesParser(nativeConstruct());
    }

    @Override
    protected void deserialize(@NonNull byte[] data) {

    }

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
        public String getLicensePlate() {
            // Read from native memory on every call; nothing is cached on the Java side.
            return licensePlateNativeGet(getNativeContext());
        }

        private static native String licensePlateNativeGet(long nativeContext);

        @NonNull
        @Override
        public String toString() {
            return getLicensePlate();
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        public LicensePlatesParser.Result clone() {
            // Wraps the new handle that nativeCopy returns, not this object's handle.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] data) {
            nativeDeserialize(getNativeContext(), data);
        }

        @Override
        protected void destruct(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        public static final Parcelable.Creator<LicensePlatesParser.Result> CREATOR = new Parcelable.Creator<LicensePlatesParser.Result>() {
            @Override
            public Result createFromParcel(final Parcel in) {
                // A native result must exist before readFromParcel, which needs a handle to fill.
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
    public static final Parcelable.Creator<LicensePlatesParser> CREATOR = new Parcelable.Creator<LicensePlatesParser>() {
        @Override
        public LicensePlatesParser createFromParcel(final Parcel in) {
            // The native parser is constructed before the Parcel is read, then both go to Parser's
            // Parcel constructor.
            return new LicensePlatesParser(in, nativeConstruct());
        }

        @Override
        public LicensePlatesParser[] newArray(final int size) {
            return new LicensePlatesParser[size];
        }
    };

    private LicensePlatesParser(final Parcel in, long nativeContext) {
        super(nativeContext, new LicensePlatesParser.Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    @Override
    protected void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    private static native long nativeConstruct();
    private static native void nativeConsumeResult(long nativeContext, long resultNativeContext);
    private static native void nativeDestruct(long nativeContext);

}
