/*
 * Wraps a native parser and its native result as Java objects that can be parceled, cloned and
 * torn down, with the Result exposing one string through getVariabilniSymbol. The static block
 * loads the native library before CREATOR exists. Each parser instance receives a context from
 * nativeConstruct, asks it for the result context it reports, and wraps that in a Result handed to
 * the superclass. The consume methods move results by passing a source result context to
 * nativeConsumeResult. Result serializes, copies and reads its field entirely through its own
 * native calls.
 */
package com.microblink.entities.parsers.photopay.czechia.varsymbol;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.parsers.Parser;
import com.microblink.recognition.NativeLibraryLoader;

public final class CzechiaVariabilniSymbolParser extends Parser<CzechiaVariabilniSymbolParser.Result> {
    /**
     * Assigned inside the static block, after the library load, so that unparceling can never
     * reach nativeConstruct before the native code is present.
     */
    public static final Parcelable.Creator<CzechiaVariabilniSymbolParser> CREATOR;

    static {
        // Runs once, when the class is first initialized, and has to come before any native method
        // of this class is invoked.
        NativeLibraryLoader.loadLibrary();

        CREATOR = new Parcelable.Creator<CzechiaVariabilniSymbolParser>() {
            @Override
            public CzechiaVariabilniSymbolParser createFromParcel(final Parcel in) {
                // A parcel-built parser starts from a brand new native context; the parcel itself
                // goes to the superclass constructor.
                return new CzechiaVariabilniSymbolParser(in, nativeConstruct());
            }

            @Override
            public CzechiaVariabilniSymbolParser[] newArray(final int size) {
                return new CzechiaVariabilniSymbolParser[size];
            }
        };
    }

    public CzechiaVariabilniSymbolParser() {
        this(nativeConstruct());
    }

    /**
     * Every parser path ends here or in the parcel constructor, pairing the parser context with a
     * Result over the result context that the native parser reports.
     */
    private CzechiaVariabilniSymbolParser(final long nativeContext) {
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        // The parser contributes no bytes of its own, and deserialize below ignores whatever it is
        // given.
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
    public CzechiaVariabilniSymbolParser clone() {
        // Builds from a fresh nativeConstruct rather than copying this parser's context, unlike
        // Result.clone, which goes through nativeCopy.
        return new CzechiaVariabilniSymbolParser(nativeConstruct());
    }

    @Override
    public void clearResult() {
        // Passes 0 in place of a real result context.
        nativeConsumeResult(getNativeContext(), 0);
    }

    @Override
    public void consumeResult(@NonNull Result result) {
        // Identity check: when the argument is this parser's own Result, no native call is made.
        if (getResult() != result) {
            nativeConsumeResult(getNativeContext(), result.getNativeContext());
        }
    }

    @Override
    public void consumeResultFrom(@NonNull Entity entity) {
        // Passing the parser itself returns at once, before the type check; any other entity must
        // be of this exact class or an IllegalArgumentException is thrown.
        if (this != entity) {
            if (!(entity instanceof CzechiaVariabilniSymbolParser)) {
                throw new IllegalArgumentException("Parameter type has to be CzechiaVariabilniSymbolParser");
            }
            // Hands the other parser's result context to this parser's native side.
            nativeConsumeResult(getNativeContext(), entity.getResult().getNativeContext());
        }
    }

    /// Internal Marshalling code below.

    private CzechiaVariabilniSymbolParser(final Parcel in, final long nativeContext) {
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), in);
    }

    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeContext);

    private static native void nativeConsumeResult(long parserContext, long resultContext);

    public static final class Result extends com.microblink.entities.parsers.Parser.Result {
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(final Parcel in) {
                // The Result gets its own new native context first, so readFromParcel fills an
                // object that already has one.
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
            // Wraps the context returned by nativeCopy, so the clone does not share this Result's
            // context.
            return new Result(nativeCopy(getNativeContext()));
        }

        @NonNull
        @Override
        public String toString() {
            // Same string as getVariabilniSymbol.
            return getVariabilniSymbol();
        }

        @NonNull
        public String getVariabilniSymbol() {
            return variabilniSymbolNativeGet(getNativeContext());
        }

        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDestruct(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] serialized);

        private static native byte[] nativeSerialize(long nativeContext);

        /**
         * Backs getVariabilniSymbol, reading the field from the given native result context.
         */
        private static native String variabilniSymbolNativeGet(long nativeContext);
    }

}
