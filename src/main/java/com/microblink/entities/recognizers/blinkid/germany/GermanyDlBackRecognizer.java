/*
 * Wraps a native recognizer, addressed by a long context handle, in a Java Recognizer. Every
 * option getter and setter forwards to a static native function keyed by that handle, so no option
 * value is stored on the Java side. The nested Result wraps the result context derived from the
 * recognizer's context. It exposes one date field, a not-specified flag, and the full document
 * image both as an Image and as encoded bytes. Cloning, parceling and byte serialization each
 * create or copy native objects through the native construct, copy, serialize and deserialize
 * functions, and destruct releases them.
 */
package com.microblink.entities.recognizers.blinkid.germany;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.blinkid.imageoptions.FullDocumentImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.DpiOptionsUtils;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.FullDocumentImageDpiOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.encode.EncodeFullDocumentImagesOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.extension.FullDocumentImageExtensionOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.extension.ImageExtensionFactors;
import com.microblink.entities.recognizers.blinkid.imageresult.EncodedFullDocumentImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.FullDocumentImageResult;
import com.microblink.entities.settings.GlareDetectorOptions;
import com.microblink.image.Image;
import com.microblink.image.ImageBuilder;
import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.results.date.DateResult;

public final class GermanyDlBackRecognizer extends Recognizer<GermanyDlBackRecognizer.Result> implements GlareDetectorOptions, FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions {

    /**
     * Creates a new recognizer of type GermanyDlBackRecognizer.
     */
    public GermanyDlBackRecognizer() { this(nativeConstruct()); }

    /**
     * The Result is built from the result context that Entity derives from this recognizer's own
     * context, so the Result reads what this native recognizer produced rather than a separately
     * constructed result.
     */
    private GermanyDlBackRecognizer(long nativeContext) {
        super(
                nativeContext,
                new GermanyDlBackRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext))
                );
    }

    /**
     * Used only by CREATOR: a fresh native context is created first, and the parcel is handed to
     * the superclass constructor together with it and a Result wired to that context.
     */
    private GermanyDlBackRecognizer(Parcel parcel, long nativeContext) {
        super(
                nativeContext,
                new GermanyDlBackRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)),
                parcel
                );
    }

    @Override
    protected void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    @Override
    public GermanyDlBackRecognizer clone() {
        // Goes through the same private constructor as the public one, so the clone's Result is
        // wired to the copied context and not to this object's context.
        return new GermanyDlBackRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    public void setDetectGlare(boolean enable) {
        detectGlareNativeSet(getNativeContext(), enable);
    }

    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int fullDocumentImageDpi) {
        // Validation runs before the native setter is called; the IntRange annotation documents
        // 100 to 400 as the accepted range.
        DpiOptionsUtils.checkDpiRange(fullDocumentImageDpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), fullDocumentImageDpi);
    }

    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // The native side returns the factors as a float array, and createFromArray rebuilds the
        // object from it; this must stay the inverse of serializeToArray used by the setter below.
        return ImageExtensionFactors.createFromArray(
                fullDocumentImageExtensionFactorsNativeGet(getNativeContext())
        );
    }

    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors extensionFactors) {
        // The factors cross to native code as the float array from serializeToArray, the same
        // layout the getter reads back with createFromArray.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), extensionFactors.serializeToArray());
    }

    @Override
    public void consumeResultFrom(@NonNull Entity recognizer) {
        // Consuming from itself returns before the type check, so passing this never throws and
        // never calls the native merge.
        if (this == recognizer) {
            return;
        }
        // Only another instance of this class is accepted; any other Entity, even another
        // Recognizer, raises IllegalArgumentException.
        if (!(recognizer instanceof GermanyDlBackRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be GermanyDlBackRecognizer");
        }
        // The other recognizer's result context, not its recognizer context, is handed to native
        // code together with this recognizer's context.
        nativeConsumeResult(getNativeContext(), recognizer.getResult().getNativeContext());
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] bytes) {
        nativeDeserialize(getNativeContext(), bytes);
    }

    public static final class Result extends Recognizer.Result implements FullDocumentImageResult, EncodedFullDocumentImageResult {
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * Returns the result of DateOfIssueB10 field.
         * @return DateResult holding the DateOfIssueB10 result
         */
        @NonNull
        public DateResult getDateOfIssueB10() {
            // Annotated NonNull, so callers get a DateResult object here even when
            // isDateOfIssueB10NotSpecified reports no valid characters.
            return dateOfIssueB10NativeGet(getNativeContext());

        }

        /**
         * Returns whether there were no valid (recognized) DateOfIssueB10 characters.
         * @return true if no valid DateOfIssueB10 characters were found, otherwise false
         */
        public boolean isDateOfIssueB10NotSpecified() {
            return dateOfIssueB10NotSpecifiedNativeGet(getNativeContext());
        }

        @Override
        @Nullable
        public Image getFullDocumentImage() {
            // The native getter returns a raw image pointer; zero is the only value treated as
            // having no image.
            final long nativeImagePtr = fullDocumentImageNativeGet(getNativeContext());
            if (nativeImagePtr != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeImagePtr, true, Result.this);
            } else {
                // Callers must handle null here, unlike getEncodedFullDocumentImage, which is
                // annotated NonNull.
                return null;
            }
        }

        @Override
        @NonNull
        public byte[] getEncodedFullDocumentImage() {
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        /**
         * Lets a Result be restored from a Parcel on its own, without a recognizer.
         */
        public static final Parcelable.Creator<GermanyDlBackRecognizer.Result> CREATOR = new Parcelable.Creator<GermanyDlBackRecognizer.Result>() {
            @Override
            public GermanyDlBackRecognizer.Result createFromParcel(Parcel source) {
                // A new standalone native result context is constructed first, because
                // readFromParcel needs a live context to fill.
                Result out = new GermanyDlBackRecognizer.Result(nativeConstruct());
                out.readFromParcel(source);
                return out;
            }

            @Override
            public GermanyDlBackRecognizer.Result[] newArray(int size) {
                return new GermanyDlBackRecognizer.Result[size];
            }
        };

        @Override
        public String toString() {
            // Returns a fixed label, not any field values, so logging a Result shows no recognized
            // data.
            return "Germany Dl Back Recognizer";
        }

        @Override
        protected void destruct(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        @Override
        public GermanyDlBackRecognizer.Result clone() {
            // The clone wraps a context obtained from nativeCopy, so it is built with its own
            // handle instead of this Result's handle.
            return new GermanyDlBackRecognizer.Result(nativeCopy(getNativeContext()));
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void deserialize(@NonNull byte[] bytes) {
            nativeDeserialize(getNativeContext(), bytes);
        }

        /**
         * The Result declares its own native functions under the same names as the outer class;
         * these act on result contexts and are separate from the recognizer's.
         */
        private static native void nativeDestruct(long nativeContext);
        private static native long nativeCopy(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);
        private static native void nativeDeserialize(long nativeContext, byte[] data);

        private static native long fullDocumentImageNativeGet(long nativeContext);
        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);
        /**
         * Used only by the Result CREATOR to build a standalone result context before reading from
         * a parcel.
         */
        private static native long nativeConstruct();

        private static native DateResult dateOfIssueB10NativeGet(long nativeContext);
        private static native boolean dateOfIssueB10NotSpecifiedNativeGet(long nativeContext);
    }

    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);
    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);
    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);
    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] extensionFactors);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);
    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    /**
     * Called by the public constructor and by the recognizer CREATOR; each call yields a new
     * handle that the object built around it passes to the superclass constructor.
     */
    private static native long nativeConstruct();
    private static native void nativeDestruct(long nativeContext);
    private static native long nativeCopy(long nativeContext);
    /**
     * Takes two handles, this recognizer's context and the source's result context, matching the
     * arguments passed in consumeResultFrom.
     */
    private static native void nativeConsumeResult(long nativeContext, long resultNativeContext);

    private static native byte[] nativeSerialize(long nativeContext);
    private static native void nativeDeserialize(long nativeContext, byte[] data);

    /**
     * Unlike the Result CREATOR, this one passes the parcel to the private constructor, which
     * hands it to the superclass along with a fresh native context.
     */
    public static final Parcelable.Creator<GermanyDlBackRecognizer> CREATOR = new Parcelable.Creator<GermanyDlBackRecognizer>() {
        @Override
        public GermanyDlBackRecognizer createFromParcel(Parcel source) {
            return new GermanyDlBackRecognizer(source, nativeConstruct());
        }

        @Override
        public GermanyDlBackRecognizer[] newArray(int size) {
            return new GermanyDlBackRecognizer[size];
        }
    };

    /*
        Ensure native library is initialized
     */
    static {
        // Runs once when this class is initialized, before its first constructor call, so the
        // native methods declared in the outer class can be bound before they are used.
        NativeLibraryLoader.loadLibrary();
    }
}
