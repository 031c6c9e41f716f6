/*
 * Wraps a native VIN parser and its result, each living in native memory and reached through a
 * long context address handed to static native methods. A parser's Result is built around the
 * result context that the native parser itself holds, so reading it shows the parser's current
 * state. Parcel creators allocate a fresh native object first and then fill it from the parcel.
 * Both classes free native memory through destruct with the address they were built on.
 */
package com.microblink.entities.parsers.vin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.parsers.Parser;
import com.microblink.recognition.NativeLibraryLoader;

public final class VinParser extends Parser<VinParser.Result> {
    static {
        // native methods below need the library to be loaded first
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Holds no Java-side fields; every value is read from native memory through the inherited
     * context address.
     */
    public static final class Result extends Parser.Result {
        @Nullable
        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, @NonNull byte[] data);

        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDestruct(long nativeContext);

        private static native String vinNativeGet(long nativeContext);

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                // The native result must exist before readFromParcel runs, since deserialize
                // writes into that context.
                Result result = new Result(nativeConstruct());
                result.readFromParcel(source);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };
        protected Result(long address) {
            super(address);
        }

        @NonNull
        public String getVin() {
            return vinNativeGet(getNativeContext());
        }

        @Override
        @NonNull
        public String toString() {
            return getVin();
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void deserialize(@NonNull byte[] data) {
            nativeDeserialize(getNativeContext(), data);
        }

        @NonNull
        @Override
        public Result clone() {
            // Wraps the context returned by nativeCopy instead of sharing this result's address.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void destruct(long address) {
            nativeDestruct(address);
        }
    }

    public VinParser() {
        this(nativeConstruct());
    }
    private static native long nativeConstruct() ;

    private static native void nativeDestruct(long nativeContext) ;

    private static native void nativeConsumeResult(long thisContext, long resultContext) ;

    @Override
    public void consumeResult(@NonNull Result result) {
        // Copying is skipped when the argument is the very result object this parser exposes.
        if(getResult() != result) {
            nativeConsumeResult(getNativeContext(), result.getNativeContext());
        }
    }

    @Override
    public void consumeResultFrom(@NonNull Entity entity) {
        // Consuming from itself does nothing, and any entity that is not a VinParser is rejected
        // instead of copied.
        if(this != entity) {
            if(entity instanceof VinParser) {
                nativeConsumeResult(getNativeContext(), entity.getResult().getNativeContext());
            } else {
                throw new IllegalArgumentException("Parameter type has to be VinParser");
            }
        }
    }

    @Override
    public void clearResult() {
        // Reuses the consume call with a zero source context, so clearing and consuming share one
        // native entry point.
        nativeConsumeResult(getNativeContext(), 0);
    }

    private VinParser(long nativeContext) {
        // The result wraps the parser's own result context instead of constructing a separate one.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    private VinParser(Parcel source, long addr) {
        super(addr, new Result(Entity.nativeGetNativeResultContext(addr)), source);
    }

    public static final Parcelable.Creator<VinParser> CREATOR = new Parcelable.Creator<VinParser>() {
        @Override
        public VinParser createFromParcel(Parcel source) {
            return new VinParser(source, nativeConstruct());
        }

        @Override
        public VinParser[] newArray(int size) {
            return new VinParser[size];
        }
    };

    @Override
    public VinParser clone() {
        // The clone gets a newly constructed native parser, and nothing from this parser's context
        // is passed along.
        return new VinParser(nativeConstruct());
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        // The parser contributes no serialized bytes, and deserialize below ignores any data it is
        // given.
        return null;
    }

    @Override
    protected void deserialize(@NonNull byte[] data) {
    }

    @Override
    protected void destruct(long address) {
        nativeDestruct(address);
    }
}
