/*
 * Wraps a native parser whose Result exposes one string, the giro number, fetched from native
 * memory on each call. The parser and its Result each hold a native pointer. The parser's pointer
 * comes from nativeConstruct, and its Result wraps the result context that
 * Entity.nativeGetNativeResultContext returns for that pointer. Results clone, serialize and
 * parcel through their own native calls. The parser returns no serialized bytes and is parcelled
 * by building a fresh native parser.
 */
package com.microblink.entities.parsers.photopay.sweden.giro;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.parsers.Parser;
import com.microblink.recognition.NativeLibraryLoader;

public final class SwedenGiroNumberParser extends Parser<SwedenGiroNumberParser.Result> {

    /**
     * <p>
     *     Result for Sweden giro number parser.
     * </p>
     *
     * @see SwedenGiroNumberParser
     */
    public static final class Result extends Parser.Result {

        /**
         * Within this file, instances come from the parser constructors, clone and CREATOR, and
         * each of them supplies the native pointer.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * Returns the giro number found on the slip.
         *
         * @return giro number found on the slip.
         */
        @NonNull
        public String getGiroNumber() {
            // Nothing is cached in a Java field; every call goes to the native result.
            return giroNumberNativeGet(getNativeContext());
        }

        @Override
        @NonNull
        public String toString() {
            // Delegates to getGiroNumber, so the text is exactly the giro number with no label.
            return getGiroNumber();
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        public Result clone() {
            // Unlike the parser's clone, this duplicates native state through nativeCopy and wraps
            // the pointer it returns.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] state) {
            nativeDeserialize(getNativeContext(), state);
        }

        @Override
        protected void destruct(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<SwedenGiroNumberParser.Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                // The native result is constructed before readFromParcel, so the object already
                // has a native context to receive the parcelled state.
                Result result = new Result(nativeConstruct());
                result.readFromParcel(source);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        private static native String giroNumberNativeGet(long nativePtr);

        private static native long nativeConstruct();

        private static native void nativeDestruct(long nativePtr);

        private static native void nativeDeserialize(long nativePtr, byte[] state);

        private static native byte[] nativeSerialize(long nativePtr);

        private static native long nativeCopy(long nativePtr);

    }

    static {
        // Runs on class initialization, which happens before nativeConstruct or any other static
        // native method of this class can be called.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Creates new, uninitialized Sweden giro number parser.
     */
    public SwedenGiroNumberParser() {
        this(nativeConstruct());
    }

    private SwedenGiroNumberParser(long nativePtr) {
        // Binds the Result to this native parser's result context, so getResult reads what the
        // parser produces.
        super(nativePtr, new Result(Entity.nativeGetNativeResultContext(nativePtr)));
    }

    @Override
    public SwedenGiroNumberParser clone() {
        // Builds a fresh native parser instead of copying this one's native state, so the clone
        // starts with a new result.
        return new SwedenGiroNumberParser(nativeConstruct());
    }

    @Override
    protected void destruct(long nativePtr) {
        nativeDestruct(nativePtr);
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        return null;
    }

    @Override
    protected void deserialize(@NonNull byte[] state) {

    }

    @Override
    public void clearResult() {
        // Uses the same native call as consumeResult, with 0L given where a result's native
        // context would go.
        nativeConsumeResult(getNativeContext(), 0L);
    }

    @Override
    public void consumeResultFrom(@NonNull Entity entity) {
        // Consuming from itself is a no-op, and this check runs before the type test.
        if (this == entity) {
            return;
        }
        if (!(entity instanceof SwedenGiroNumberParser)) {
            // Other entity types fail here, before any of their result contexts reach the native
            // call.
            throw new IllegalArgumentException("Parameter type has to be SwedenGiroNumberParser");
        }
        nativeConsumeResult(getNativeContext(), entity.getResult().getNativeContext());
    }

    @Override
    public void consumeResult(@NonNull Result result) {
        // Identity check: passing the Result this parser already holds returns without a native
        // call.
        if (getResult() == result) {
            return;
        }
        nativeConsumeResult(getNativeContext(), result.getNativeContext());
    }

    private SwedenGiroNumberParser(Parcel source, long nativePtr) {
        // Used only by CREATOR; the Parcel goes to the base constructor together with the new
        // native pointer and its result wrapper.
        super(nativePtr, new Result(Entity.nativeGetNativeResultContext(nativePtr)), source);
    }

    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativePtr);

    private static native void nativeConsumeResult(long nativePtr, long resultPtr);

    public static final Parcelable.Creator<SwedenGiroNumberParser> CREATOR = new Parcelable.Creator<SwedenGiroNumberParser>() {
        @Override
        public SwedenGiroNumberParser createFromParcel(Parcel source) {
            return new SwedenGiroNumberParser(source, nativeConstruct());
        }

        @Override
        public SwedenGiroNumberParser[] newArray(int size) {
            return new SwedenGiroNumberParser[size];
        }
    };

}
