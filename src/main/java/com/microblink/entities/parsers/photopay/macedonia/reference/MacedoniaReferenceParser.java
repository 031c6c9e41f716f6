/*
 * Exposes a native reference parser and its result as Java objects holding native handles. Every
 * constructor calls nativeConstruct, then wraps the result context looked up from that handle in a
 * nested Result whose getReference reads the string from native code. Results are taken over from
 * another Result or parser through nativeConsumeResult. Both classes are Parcelable, with the
 * parser contributing no bytes and Result serializing natively.
 */
package com.microblink.entities.parsers.photopay.macedonia.reference;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.parsers.Parser;
import com.microblink.recognition.NativeLibraryLoader;

/**
 * Macedonia Reference parser.
 */
public final class MacedoniaReferenceParser extends Parser<MacedoniaReferenceParser.Result> {

    static {
        // The static initializer loads the library once, ahead of any native call in this class.
        NativeLibraryLoader.loadLibrary();
    }

    public MacedoniaReferenceParser() {
        this(nativeConstruct());
    }

    private MacedoniaReferenceParser(long nativeCode) {
        // The Result is tied to the result context reached through this parser's handle rather
        // than to a native result built on its own.
        super(nativeCode, new MacedoniaReferenceParser.Result(Entity.nativeGetNativeResultContext(nativeCode)));
    }

    @Override
    public void consumeResult(@NonNull MacedoniaReferenceParser.Result result) {
        // Identity, not equality, decides the skip: only the parser's own Result instance is
        // ignored.
        if (getResult() != result) {
            MacedoniaReferenceParser.nativeConsumeResult(getNativeContext(), result.getNativeContext());
        }
    }

    @Override
    public void clearResult() {
        // Zero is passed instead of a result context, so no result is consumed.
        nativeConsumeResult(getNativeContext(), 0);
    }

    @Override
    public void consumeResultFrom(@NonNull Entity entity) {
        // Returns early for itself and rejects other entity types with IllegalArgumentException
        // before the native call.
        if (this == entity) {
            return;
        }
        if (!(entity instanceof MacedoniaReferenceParser)) {
            throw new IllegalArgumentException("Parameter type has to be MacedoniaReferenceParser");
        }
        nativeConsumeResult(getNativeContext(), ((MacedoniaReferenceParser) entity).getResult().getNativeContext());
    }

    @Override
    protected void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        // No parser-level bytes are produced, and deserialize below ignores its input to match.
        return null;
    }

    @Override
    protected void deserialize(@NonNull byte[] bytes) {
    }

    @Override
    public MacedoniaReferenceParser clone() {
        // Builds a new native context instead of copying this one, unlike Result.clone, so no
        // native state carries over.
        return new MacedoniaReferenceParser(nativeConstruct());
    }

    /*
      Document parser parcelable implementation section
     */

    /**
     * Document parser parcelable creator
     */
    public static final Parcelable.Creator<MacedoniaReferenceParser> CREATOR = new Parcelable.Creator<MacedoniaReferenceParser>() {
        @Override
        public MacedoniaReferenceParser createFromParcel(Parcel in) {
            // The new native context is passed with the parcel to the Parser constructor, so the
            // restored parser gets its own native object.
            return new MacedoniaReferenceParser(in, nativeConstruct());
        }

        @Override
        public MacedoniaReferenceParser[] newArray(int size) {
            return new MacedoniaReferenceParser[size];
        }
    };

    private MacedoniaReferenceParser(Parcel in, long nativeCode) {
        super(nativeCode, new MacedoniaReferenceParser.Result(Entity.nativeGetNativeResultContext(nativeCode)), in);
    }

    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeContext);

    private static native void nativeConsumeResult(long nativeContext, long resultNativeContext);

    public static final class Result extends Parser.Result {
        public static final Parcelable.Creator<MacedoniaReferenceParser.Result> CREATOR = new Parcelable.Creator<MacedoniaReferenceParser.Result>() {
            @Override
            public MacedoniaReferenceParser.Result createFromParcel(Parcel in) {
                // readFromParcel needs an existing native object, since deserialize writes into
                // the context from getNativeContext.
                MacedoniaReferenceParser.Result r = new MacedoniaReferenceParser.Result(nativeConstruct());
                r.readFromParcel(in);
                return r;
            }

            @Override
            public MacedoniaReferenceParser.Result[] newArray(int size) {
                return new MacedoniaReferenceParser.Result[size];
            }
        };

        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @NonNull
        public String getReference() {
            // The value is queried from native code on every call.
            return referenceNativeGet(getNativeContext());
        }

        @Override
        @NonNull
        public String toString() {
            return getReference();
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        public MacedoniaReferenceParser.Result clone() {
            // nativeCopy gives the clone its own native result, separate from this one's handle.
            return new MacedoniaReferenceParser.Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] nativeResultAsBytes) {
            nativeDeserialize(getNativeContext(), nativeResultAsBytes);
        }

        @Override
        protected void destruct(long nativeContext) {
            // Releases the native result through this class's own nativeDestruct, not the
            // parser's.
            nativeDestruct(nativeContext);
        }

        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeResultContext);

        private static native void nativeDestruct(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] nativeResultAsBytes);

        private static native String referenceNativeGet(long nativeContext);
    }
}
