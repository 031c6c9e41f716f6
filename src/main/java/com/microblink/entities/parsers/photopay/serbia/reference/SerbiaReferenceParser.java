/*
 * Wraps a native parser for Serbian payment slip reference numbers: the Java side keeps only a
 * long native context handle and forwards its operations to static native methods that take that
 * handle. Each constructor, whether direct, by clone or from a parcel, first obtains a native
 * parser context and then wraps the native result owned by that context in a Result given to the
 * base class. Two boolean options, alphabetical characters and Mod-97 preference, live in native
 * state and are read and written through the context. The parser's serialize and deserialize move
 * native state as a byte array, and Result exposes the parsed reference string while managing its
 * own native context the same way.
 */
package com.microblink.entities.parsers.photopay.serbia.reference;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.parsers.Parser;
import com.microblink.recognition.NativeLibraryLoader;

/**
 * Parser capable of parsing Serbian payment slip reference numbers.
 */
public final class SerbiaReferenceParser extends Parser<SerbiaReferenceParser.Result> {

    /**
     * Rebuilds a parser from a parcel; it is assigned in the static block only after the native
     * library is loaded, because createFromParcel calls a native method.
     */
    public static final Parcelable.Creator<SerbiaReferenceParser> CREATOR;

    static {
        // Must run before any native method in this class is reached, since the constructors and
        // CREATOR all call nativeConstruct.
        NativeLibraryLoader.loadLibrary();
        CREATOR = new Parcelable.Creator<SerbiaReferenceParser>() {
            @Override
            public SerbiaReferenceParser createFromParcel(Parcel source) {
                // A new native context is created first, and the parcel is handed to the base
                // constructor along with it.
                return new SerbiaReferenceParser(source, nativeConstruct());
            }


            @Override
            public SerbiaReferenceParser[] newArray(int size) {
                return new SerbiaReferenceParser[size];
            }
        };
    }

    /**
     * Returns a configuration option that determines whether this parser should allow alphabetical characters
     * in the reference number during parsing.
     *
     * @return the configured value of this option.
     */
    public boolean shouldAllowAlphaCharacters() {
        // The value is read from native state on each call and is not cached in Java.
        return allowAlphaCharactersNativeGet(getNativeContext());
    }

    /**
     * Sets a configuration option that determines whether this parser should allow alphabetical characters
     * in the reference number during parsing.
     */
    public void setAllowAlphaCharacters(boolean allow) {
        allowAlphaCharactersNativeSet(getNativeContext(), allow);
    }

    /**
     * Returns a configuration option that determines if Mod-97 checksum validation should be preferred
     * during reference number parsing.
     *
     * @return the configured value of this option.
     */
    public boolean shouldPreferMod97Reference() {
        return preferMod97ReferenceNativeGet(getNativeContext());
    }

    /**
     * Sets a configuration option that determines if Mod-97 checksum validation should be preferred
     * during reference number parsing.
     */
    public void setPreferMod97Reference(boolean preferMod97Reference) {
        preferMod97ReferenceNativeSet(getNativeContext(), preferMod97Reference);
    }

    /**
     * Creates new instance of Serbian payment slip reference number parser.
     */
    public SerbiaReferenceParser() {
        // Delegates to the private constructor with a fresh native parser context.
        this(nativeConstruct());
    }

    @Override
    public void clearResult() {
        // Passing 0L as the result context clears the result through the same native call that
        // consumeResult uses with a real result context.
        nativeConsumeResult(getNativeContext(), 0L);
    }

    @Override
    public void consumeResult(@NonNull Result result) {
        // Identity check: when given this parser's own Result object nothing is consumed, so the
        // native result is never fed into itself.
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

        // Only another SerbiaReferenceParser is accepted, and its result's native context is
        // passed to the native call; any other Entity type reaches the exception below.
        if ((parser instanceof SerbiaReferenceParser)) {
            nativeConsumeResult(getNativeContext(), parser.getResult().getNativeContext());
            return;
        }

        throw new IllegalArgumentException("Parameter type has to be " + SerbiaReferenceParser.class.getSimpleName());
    }

    @Override
    public SerbiaReferenceParser clone() {
        // nativeCopy yields a new native context from the current one, so the clone and this
        // parser each own, and later destruct, their own context.
        return new SerbiaReferenceParser(nativeCopy(getNativeContext()));
    }

    @Override
    protected void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    private SerbiaReferenceParser(long nativeContext) {
        // The Result wraps the native result context belonging to the given parser context, so it
        // can only be built once that context exists.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
    }

    private SerbiaReferenceParser(Parcel parcel, long nativeContext) {
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), parcel);
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        // Returns the native parser state as bytes, in the format that deserialize accepts.
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] state) {
        nativeDeserialize(getNativeContext(), state);
    }

    /**
     * Returns the handle to a new native parser, which is the long context passed to the other
     * native methods.
     */
    private static native long nativeConstruct();

    private static native long nativeCopy(long context);

    private static native void nativeDestruct(long context);

    private static native void nativeConsumeResult(long context, long resultContext);

    private static native byte[] nativeSerialize(long context);

    private static native void nativeDeserialize(long context, byte[] state);

    private static native void allowAlphaCharactersNativeSet(long context, boolean value);
    private static native boolean allowAlphaCharactersNativeGet(long context);

    private static native void preferMod97ReferenceNativeSet(long context, boolean value);
    private static native boolean preferMod97ReferenceNativeGet(long context);

    /**
     * Result of Serbian reference number parser.
     */
    public static final class Result extends Parser.Result {

        /**
         * ref is the native result context this object wraps.
         */
        protected Result(long ref) {
            super(ref);
        }

        /**
         * Get parsed reference number.
         *
         * @return the reference number.
         */
        @NonNull
        public String getReference() {
            return referenceNativeGet(getNativeContext());
        }

        @NonNull
        @Override
        public String toString() {
            // Printing a Result gives the parsed reference string.
            return getReference();
        }

        @Nullable
        @Override
        protected byte[] serialize() {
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
            // The copy wraps a new context from nativeCopy instead of sharing this one, so each
            // Result destructs its own context.
            return new Result(nativeCopy(getNativeContext()));
        }

        public static final Parcelable.Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                // A fresh native result is created first so that readFromParcel has a native
                // context to load the parcel data into.
                Result result = new Result(nativeConstruct());
                result.readFromParcel(source);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        private static native String referenceNativeGet(long context);

        private static native void nativeDestruct(long context);
        private static native long nativeConstruct();
        private static native long nativeCopy(long context);
        private static native byte[] nativeSerialize(long context);
        private static native void nativeDeserialize(long context, byte[] state);
    }
}
