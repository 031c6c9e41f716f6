/*
 * Wraps a native recognizer for the front of an Egypt ID. Every setting and every extracted value
 * lives in a native context addressed by a long handle, and each Java method passes that handle to
 * a static native function. The static block loads the native library before any of those
 * functions can run. The constructor gets the handle from nativeConstruct and builds its Result
 * from the result context derived from that same handle, so settings and results are tied to one
 * native recognizer. Options are written into the recognizer context, and fields and images are
 * read back through Result. Cloning and parceling each wrap a handle obtained from native code
 * rather than reusing this recognizer's handle.
 */
package com.microblink.entities.recognizers.blinkid.egypt;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.blinkid.imageoptions.FaceImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.FullDocumentImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.DpiOptionsUtils;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.FaceImageDpiOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.FullDocumentImageDpiOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.encode.EncodeFaceImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.encode.EncodeFullDocumentImagesOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.extension.FullDocumentImageExtensionOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.extension.ImageExtensionFactors;
import com.microblink.entities.recognizers.blinkid.imageresult.EncodedFaceImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.EncodedFullDocumentImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.FaceImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.FullDocumentImageResult;
import com.microblink.entities.settings.GlareDetectorOptions;
import com.microblink.image.Image;
import com.microblink.image.ImageBuilder;
import com.microblink.recognition.NativeLibraryLoader;

/**
 * DEPRECATED - This class has been deprecated.
 *
 * Recognizer for scanning the front side of the Egypt ID
 */
@Deprecated
public final class EgyptIdFrontRecognizer extends Recognizer<EgyptIdFrontRecognizer.Result> implements GlareDetectorOptions, FaceImageOptions, FaceImageDpiOptions, EncodeFaceImageOptions, FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions {

    // native code has to be available before the class is used
    static {
        // Running this in the static initializer guarantees the library is loaded before
        // nativeConstruct or any other native method is first invoked. Without it, the first
        // native call would fail with UnsatisfiedLinkError.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Returns the handle of a newly created native recognizer; both the public constructor and the
     * parcel creator start from it.
     */
    private static native long nativeConstruct();

    // Recognizer
    @Override
    protected void destruct(long nativeContext) {
        // Frees the native recognizer identified by the given handle; the handle must not be used
        // afterwards.
        nativeDestruct(nativeContext);
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        // Exports the native recognizer state as bytes, which may be null; deserialize is
        // the reverse step.
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] serializedRecognizer) {
        // Loads serialized state into the context that already exists, so the handle must be valid
        // before this is called.
        nativeDeserialize(getNativeContext(), serializedRecognizer);
    }

    private static native void nativeDestruct(long sign);

    private static native byte[] nativeSerialize(long sign);

    private static native void nativeDeserialize(long sign, byte[] state);

    private EgyptIdFrontRecognizer(long ptr) {
        // The Result is built from the result context the native recognizer exposes, so it reads
        // state owned by this recognizer's handle.
        super(ptr, new Result(Entity.nativeGetNativeResultContext(ptr)));
    }

    public EgyptIdFrontRecognizer() {
        // Gives a native recognizer in its default configuration.
        this(nativeConstruct());
    }

    @Override
    public EgyptIdFrontRecognizer clone() {
        // The clone wraps the handle returned by nativeCopy, and its Result is derived from that
        // new handle rather than from this recognizer's.
        return new EgyptIdFrontRecognizer(nativeCopy(getNativeContext()));
    }

    private static native long nativeCopy(long nativeContext);

    @Override
    public void consumeResultFrom(@NonNull Entity recognizer) {
        // Consuming from itself is a no-op, which avoids passing one context as both source and
        // target to native code.
        if (this == recognizer) {
            return;
        }
        // Only another EgyptIdFrontRecognizer is accepted; any other entity type fails with
        // IllegalArgumentException before native code is reached.
        if (!(recognizer instanceof EgyptIdFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be EgyptIdFrontRecognizer");
        }

        // Hands the other recognizer's result context to this recognizer's native context.
        nativeConsumeResult(getNativeContext(), recognizer.getResult().getNativeContext());
    }

    private static native void nativeConsumeResult(long nativeContext, long resultNativeContext);

    // Parcelable

    private EgyptIdFrontRecognizer(Parcel in, long nativeContext) {
        // Used only by CREATOR: the native context is already freshly constructed, and the parcel
        // is passed to the base constructor together with it.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    public static final Parcelable.Creator<EgyptIdFrontRecognizer> CREATOR = new Parcelable.Creator<EgyptIdFrontRecognizer>() {
        @Override
        public EgyptIdFrontRecognizer createFromParcel(Parcel in) {
            // A new native recognizer is created first, so the parcel data has a context to go
            // into.
            return new EgyptIdFrontRecognizer(in, nativeConstruct());
        }

        @Override
        public EgyptIdFrontRecognizer[] newArray(int size) {
            return new EgyptIdFrontRecognizer[size];
        }
    };

    /**
     * Whether glare detection is enabled
     *
     * @return <code>true</code> if detecting glare is enabled, otherwise <code>false</code>
     */
    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    /**
     * Sets whether glare detection will be enabled.
     *
     * @param detectGlare If <code>true</code>, glare detection will be enabled, otherwise it will
     *                    be disabled.
     */
    @Override
    public void setDetectGlare(boolean detectGlare) {
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    /**
     * Glare flag accessors, keyed by the recognizer context, that back shouldDetectGlare and
     * setDetectGlare.
     */
    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    @Override
    public boolean shouldEncodeFaceImage() {
        // Reads the flag straight from native state; nothing is cached on the Java side.
        return encodeFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeFaceImage(boolean enable) {
        encodeFaceImageNativeSet(getNativeContext(), enable);
    }

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean enable);

    @Override
    public boolean shouldReturnFaceImage() {
        // Reads whether the face image is kept in the result; Result.getFaceImage reports a
        // missing image as null.
        return returnFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFaceImage(boolean enable) {
        returnFaceImageNativeSet(getNativeContext(), enable);
    }

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean enable);

    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFaceImageDpi(@IntRange(from = 100L, to = 400L) int faceImageDpi) {
        // The annotation declares 100 to 400, and the range check runs before the native setter,
        // so the native value is written only after the check returns; for example 300 lies within
        // the range.
        DpiOptionsUtils.checkDpiRange(faceImageDpi);
        faceImageDpiNativeSet(getNativeContext(), faceImageDpi);
    }

    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void faceImageDpiNativeSet(long nativeContext, int faceImageDpi);

    @Override
    public boolean shouldReturnFullDocumentImage() {
        // Governs whether a full document image is kept; Result.getFullDocumentImage reports a
        // missing one as null.
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFullDocumentImage(boolean enable) {
        returnFullDocumentImageNativeSet(getNativeContext(), enable);
    }

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean enable);

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeFullDocumentImage(boolean enable) {
        encodeFullDocumentImageNativeSet(getNativeContext(), enable);
    }

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean enable);

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100L, to = 400L) int fullDocumentImageDpi) {
        // Same ordering as the face DPI setter: the range check comes first, then the native
        // write.
        DpiOptionsUtils.checkDpiRange(fullDocumentImageDpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), fullDocumentImageDpi);
    }

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);

    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // The native side returns the factors as a float array, which createFromArray turns back
        // into an ImageExtensionFactors.
        float[] factorsArray = fullDocumentImageExtensionFactorsNativeGet(getNativeContext());
        return ImageExtensionFactors.createFromArray(factorsArray);
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors fullDocumentImageExtensionFactors) {
        // serializeToArray flattens the factors into the float array the native setter expects.
        // The getter reverses this with createFromArray, so both must use the same element order.
        float[] factorsArray = fullDocumentImageExtensionFactors.serializeToArray();
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), factorsArray);
    }

    public boolean shouldExtractNationalNumber() {
        // Flag stored in the recognizer context; the extracted value is read later through
        // Result.getNationalNumber.
        return extractNationalNumberNativeGet(getNativeContext());
    }

    public void setExtractNationalNumber(boolean extractNationalNumber) {
         extractNationalNumberNativeSet(getNativeContext(), extractNationalNumber);
    }

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] fullDocumentImageExtensionFactors);

    private static native boolean extractNationalNumberNativeGet(long nativeContext);

    private static native void extractNationalNumberNativeSet(long nativeContext, boolean extractNationalNumber);

    /**
     * The result of <code>EgyptIdFrontRecognizer</code>
     */
    public static final class Result extends Recognizer.Result implements FaceImageResult, EncodedFaceImageResult, FullDocumentImageResult, EncodedFullDocumentImageResult {

        /**
         * Native functions for the result context that mirror the recognizer's lifecycle
         * functions: destruct, serialize, deserialize and construct.
         */
        private static native void nativeDestruct(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] bytes);

        private static native long nativeConstruct();

        // Recognizer.Result

        @Override
        protected void destruct(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void deserialize(@NonNull byte[] serializedData) {
            nativeDeserialize(getNativeContext(), serializedData);
        }

        /**
         * Wraps a result handle supplied by the caller and does not create one: the recognizer
         * constructors, CREATOR and clone each provide it.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        private static native long nativeCopy(long context);

        private static native String nationalNumberNativeGet(long nativeContext);

        private static native String documentNumberNativeGet(long nativeContext);

        private static native long faceImageNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        @NonNull
        public String getNationalNumber() {
            // Read from the result context on every call and annotated non-null.
            return nationalNumberNativeGet(getNativeContext());
        }

        @NonNull
        public String getDocumentNumber() {
            return documentNumberNativeGet(getNativeContext());
        }

        // FaceImageResult

        @Nullable
        @Override
        public Image getFaceImage() {
            long nativeContext = faceImageNativeGet(getNativeContext());
            // A zero handle means the native result holds no face image, so null is returned
            // instead of wrapping an invalid handle.
            if (nativeContext != 0) {
                // The image is built around the native image handle, with this Result passed to
                // the builder.
                return ImageBuilder.buildImageFromNativeContext(nativeContext, true, this);
            }
            return null;
        }

        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            // Encoded bytes come straight from the result context and are annotated non-null.
            return encodedFaceImageNativeGet(getNativeContext());
        }

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        // FullDocumentImageResult

        @Nullable
        @Override
        public Image getFullDocumentImage() {
            long nativeContext = fullDocumentImageNativeGet(getNativeContext());
            // Same zero check as for the face image: no full document image gives null.
            if (nativeContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeContext, true, this);
            }
            return null;
        }

        // EncodedFullDocumentImageResult

        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                // A new empty native result context is created, then readFromParcel fills it from
                // the parcel.
                Result result = new Result(nativeConstruct());
                result.readFromParcel(in);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        @Override
        public Result clone() {
            // The copy wraps the handle from nativeCopy, not this Result's handle.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        public String toString() {
            // Returns a fixed label and includes none of the extracted values.
            return "Egypt Id Front Recognizer";
        }

    }

}
