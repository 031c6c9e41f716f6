/*
 * Wraps a native Nigerian-document recognizer in a Java Recognizer, keeping every setting and
 * every result inside native objects reached through long context handles. Constructors obtain a
 * handle from nativeConstruct or nativeCopy and pass it to the superclass together with a Result
 * bound to the native result context of the same handle. Each setter or getter forwards to a
 * static native method with getNativeContext(), so the Java object holds no copy of any option.
 * The nested Result reads recognized fields, images, signature data and the side-scanning state
 * through its own handle. Parcel creators, clone and serialize let both objects be rebuilt or
 * copied across processes.
 */
package com.microblink.entities.recognizers.blinkid.nigeria;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.blinkid.CombinedRecognizer;
import com.microblink.entities.recognizers.blinkid.CombinedResult;
import com.microblink.entities.recognizers.blinkid.DataMatchResult;
import com.microblink.entities.recognizers.blinkid.digitalsignature.DigitalSignatureOptions;
import com.microblink.entities.recognizers.blinkid.digitalsignature.DigitalSignatureResult;
import com.microblink.entities.recognizers.blinkid.imageoptions.FaceImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.FullDocumentImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.DpiOptionsUtils;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.FaceImageDpiOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.FullDocumentImageDpiOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.encode.EncodeFaceImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.encode.EncodeFullDocumentImagesOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.extension.FullDocumentImageExtensionOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.extension.ImageExtensionFactors;
import com.microblink.entities.recognizers.blinkid.imageresult.CombinedFullDocumentImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.EncodedCombinedFullDocumentImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.EncodedFaceImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.FaceImageResult;
import com.microblink.entities.settings.GlareDetectorOptions;
import com.microblink.image.Image;
import com.microblink.image.ImageBuilder;
import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.results.date.DateResult;

/**
 * Recognizer which extracts data from Nigerian documents.
 * After successful recognition, the {@link NigeriaCombinedRecognizer#getResult()} method will return a
 * {@link NigeriaCombinedRecognizer.Result} instance which holds all recognized information.
 */
@Deprecated
public final class NigeriaCombinedRecognizer extends Recognizer<NigeriaCombinedRecognizer.Result> implements
        CombinedRecognizer,
        DigitalSignatureOptions,
        GlareDetectorOptions,
        FaceImageOptions,
        FaceImageDpiOptions,
        EncodeFaceImageOptions,
        FullDocumentImageOptions,
        FullDocumentImageDpiOptions,
        FullDocumentImageExtensionOptions,
        EncodeFullDocumentImagesOptions {

    /**
     * Rebuilds a recognizer from a Parcel; it is assigned in the static block only after the
     * native library is loaded.
     */
    public static final Parcelable.Creator<NigeriaCombinedRecognizer> CREATOR;

    static {
        // This must run before any native method, including the nativeConstruct call made by every
        // constructor path, so it sits at the top of class initialization.
        NativeLibraryLoader.loadLibrary();
        CREATOR = new Parcelable.Creator<NigeriaCombinedRecognizer>() {

            @Override
            public NigeriaCombinedRecognizer createFromParcel(Parcel source) {
                // A fresh native object is created first, and the parcel is then handed to the
                // superclass constructor together with that handle.
                return new NigeriaCombinedRecognizer(source, nativeConstruct());
            }

            @Override
            public NigeriaCombinedRecognizer[] newArray(int size) {
                return new NigeriaCombinedRecognizer[size];
            }
        };
    }

    /**
     * Creates new instance of {@link NigeriaCombinedRecognizer} ready to recognize supported Nigerian
     * documents.
     */
    public NigeriaCombinedRecognizer() {
        // Each public instance owns a newly constructed native object; the private constructor
        // also creates the matching Result from it.
        this(nativeConstruct());
    }

    @Override
    protected void destruct(long ctx) {
        // Called with the handle that this instance obtained at construction, so the native object
        // is released by the same class that created it.
        nativeDestruct(ctx);
    }

    @Override
    public void consumeResultFrom(@NonNull Entity entity) {
        // Consuming its own result would pass a context to native code twice, so self is treated
        // as a no-op.
        if (this == entity) {
            return;
        }
        if (!(entity instanceof NigeriaCombinedRecognizer)) {
            // Only results of the same recognizer type have a layout the native side can merge.
            throw new IllegalArgumentException("Parameter type has to be NigeriaCombinedRecognizer");
        }
        // Passes this recognizer's context together with the other entity's result context, not
        // the other recognizer's own context, so only result data moves across.
        nativeConsumeResult(getNativeContext(), entity.getResult().getNativeContext());
    }

    /**
     * Enables or disables glare detection.
     *
     * @param detectGlare true if glare detection should be enabled.
     */
    @Override
    public void setDetectGlare(boolean detectGlare) {
        // Stored only in native settings; the value is read back by shouldDetectGlare and is
        // included in serialize output.
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    /**
     * @return true if glare detection is enabled, false otherwise.
     */
    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    /**
     * Enable or disable digital signing of scanning results.
     *
     * @param signResult true if results should be signed, false otherwise
     */
    @Override
    public void setSignResult(boolean signResult) {
        // When enabled, the Result's getDigitalSignature and getDigitalSignatureVersion report the
        // signature produced natively.
        signResultNativeSet(getNativeContext(), signResult);
    }

    /**
     * Indicates whether to sign the scanning results or not
     *
     * @return true if results are signed, false otherwise
     */
    @Override
    public boolean shouldSignResult() {
        return signResultNativeGet(getNativeContext());
    }

    /**
     * The 1 to 255 range comes only from the annotation; unlike the DPI setters, no Java-side
     * check runs before the value is passed to native code.
     */
    public void setNumStableDetectionsThreshold(@IntRange(from = 1, to = 255) int numStableDetectionsThreshold) {
        numStableDetectionsThresholdNativeSet(getNativeContext(), numStableDetectionsThreshold);
    }

    @IntRange(from = 1, to = 255)
    public int getNumStableDetectionsThreshold() {
        return numStableDetectionsThresholdNativeGet(getNativeContext());
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        // Returns native-encoded settings bytes; deserialize is their counterpart and writes into
        // this instance's existing native object.
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] data) {
        nativeDeserialize(getNativeContext(), data);
    }

    private NigeriaCombinedRecognizer(long nativeContext) {
        // Both the recognizer and its Result share one native object: the result handle is derived
        // from the recognizer handle, so they must not outlive each other's context.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    private NigeriaCombinedRecognizer(Parcel parcel, long nativeContext) {
        // Same pairing as the other private constructor, with the parcel forwarded so the
        // superclass can read it after the native object exists.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    @Override
    @NonNull
    public NigeriaCombinedRecognizer clone() {
        // nativeCopy produces an independent native object, so the clone gets its own Result and
        // later changes to either copy do not affect the other.
        return new NigeriaCombinedRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    public void setFaceImageDpi(@IntRange(from = 100, to = 400) int faceImageDpi) {
        // The range check runs before the native call, so a value rejected by DpiOptionsUtils
        // never reaches native settings.
        DpiOptionsUtils.checkDpiRange(faceImageDpi);
        faceImageDpiNativeSet(getNativeContext(), faceImageDpi);
    }

    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFaceImage(boolean retFaceImage) {
        // Must be true for getFaceImage to return a non-null image; setEncodeFaceImage controls
        // only the encoded byte form.
        returnFaceImageNativeSet(getNativeContext(), retFaceImage);
    }

    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        // Controls whether the Result's front and back full-document image getters return images
        // instead of null.
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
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
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // Validated the same way as the face image DPI, against the 100 to 400 range in the
        // annotation.
        DpiOptionsUtils.checkDpiRange(dpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageExtensionFactors(
            @NonNull ImageExtensionFactors extensionFactors) {
        // The factors cross the native boundary as a float array; the getter rebuilds them with
        // createFromArray, so the two methods must agree on the array layout.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(),
                extensionFactors.serializeToArray());
    }

    @Override
    @NonNull
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        return ImageExtensionFactors.createFromArray(
                fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    @Override
    @Nullable
    public CombinedResult getCombinedResult() {
        // Returns the same Result object held by this recognizer, not a copy.
        return getResult();
    }

    /**
     * All native methods are static and receive the context explicitly, so the handle stored in
     * the Java object is the only link to its native state.
     */
    private static native void nativeConsumeResult(long context, long resultContext);

    private static native void nativeDestruct(long context);

    private static native byte[] nativeSerialize(long ctx);

    private static native void nativeDeserialize(long ctx, byte[] bytes);

    private static native long nativeConstruct();

    private static native long nativeCopy(long context);

    private static native void returnFaceImageNativeSet(long context, boolean returnFaceImage);

    private static native boolean returnFaceImageNativeGet(long context);

    private static native void returnFullDocumentImageNativeSet(long context, boolean returnFullDocumentImage);

    private static native boolean returnFullDocumentImageNativeGet(long context);

    private static native void faceImageDpiNativeSet(long context, int dpi);

    private static native int faceImageDpiNativeGet(long context);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long context, float[] data);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long context);

    private static native void encodeFaceImageNativeSet(long context, boolean encodeFaceImage);

    private static native boolean encodeFaceImageNativeGet(long context);

    private static native void fullDocumentImageDpiNativeSet(long context, int dpi);

    private static native int fullDocumentImageDpiNativeGet(long context);

    private static native void encodeFullDocumentImageNativeSet(long context, boolean encodeFullDocumentImage);

    private static native boolean encodeFullDocumentImageNativeGet(long context);

    private static native void detectGlareNativeSet(long context, boolean detectGlare);

    private static native boolean detectGlareNativeGet(long context);

    private static native void signResultNativeSet(long context, boolean signResult);

    private static native boolean signResultNativeGet(long context);

    private static native void numStableDetectionsThresholdNativeSet(long nativeContext, int numStableDetectionsThreshold);

    private static native int numStableDetectionsThresholdNativeGet(long nativeContext);

    /**
     * Result of {@link NigeriaCombinedRecognizer}
     */
    public static final class Result extends Recognizer.Result
            implements CombinedResult, DigitalSignatureResult, FaceImageResult, EncodedFaceImageResult, CombinedFullDocumentImageResult, EncodedCombinedFullDocumentImageResult {

        /**
         * Unlike the recognizer's creator, this one builds a standalone result: nativeConstruct
         * here resolves to Result's own method, and readFromParcel then fills the new object.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {

            @Override
            public Result createFromParcel(Parcel source) {
                Result resultObject = new Result(nativeConstruct());
                resultObject.readFromParcel(source);
                return resultObject;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        /**
         * Construct result from the native context.
         *
         * @param ctx the native result context
         */
        protected Result(long ctx) {
            super(ctx);
        }

        @Override
        @NonNull
        public Result clone() {
            // Copies the native result into a new object, so the clone stays valid independently
            // of the recognizer that produced the original.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] data) {
            nativeDeserialize(getNativeContext(), data);
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void destruct(long context) {
            nativeDestruct(context);
        }

        @Override
        @Nullable
        public Image getFaceImage() {
            // A zero handle means no face image is available, for example when returning it was
            // disabled; null is returned instead of building an image.
            long nativeResult = faceImageNativeGet(getNativeContext());
            if (nativeResult != 0) {
                // The result itself is passed along with the native image handle, tying the built
                // Image to this result.
                return ImageBuilder.buildImageFromNativeContext(nativeResult, true, this);
            }
            return null;
        }

        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            return encodedFaceImageNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        public Image getFullDocumentFrontImage() {
            // Same zero-handle rule as the face image; the front and back images are fetched
            // separately, so either may be null on its own.
            long nativeResult = fullDocumentFrontImageNativeGet(getNativeContext());
            if (nativeResult != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeResult, true, this);
            }
            return null;
        }

        @NonNull
        @Override
        public byte[] getEncodedFrontFullDocumentImage() {
            return encodedFrontFullDocumentImageNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        public Image getFullDocumentBackImage() {
            // Null when the back side produced no image or full-document images are not being
            // returned.
            long nativeResult = fullDocumentBackImageNativeGet(getNativeContext());
            if (nativeResult != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeResult, true, this);
            }
            return null;
        }

        @NonNull
        @Override
        public byte[] getEncodedBackFullDocumentImage() {
            // Bytes for the back side are filled only when encoding full-document images is
            // enabled in the recognizer.
            return encodedBackFullDocumentImageNativeGet(getNativeContext());
        }

        @NonNull
        @Override
        public byte[] getDigitalSignature() {
            // Meaningful only if signing was enabled on the recognizer; the version value
            // identifies the signature format to pair with these bytes.
            return digitalSignatureNativeGet(getNativeContext());
        }

        @Override
        public long getDigitalSignatureVersion() {
            return digitalSignatureVersionNativeGet(getNativeContext());
        }

        @NonNull
        public String getRawBarcodeData() {
            // Text as decoded from the barcode, kept separate from the parsed fields such as
            // surname and address below.
            return rawBarcodeDataNativeGet(getNativeContext());
        }

        @NonNull
        public String getSurname() {
            return surnameNativeGet(getNativeContext());
        }

        @NonNull
        public String getFirstName() {
            return firstNameNativeGet(getNativeContext());
        }

        @NonNull
        public DateResult getDateOfBirth() {
            return dateOfBirthNativeGet(getNativeContext());
        }

        @NonNull
        public String getSex() {
            return sexNativeGet(getNativeContext());
        }

        @NonNull
        public String getAddress() {
            return addressNativeGet(getNativeContext());
        }

        @NonNull
        @Override
        public DataMatchResult getDocumentDataMatch() {
            // The native integer is used as an ordinal into DataMatchResult.values(); for example
            // 0 maps to the first declared constant, so the native codes and the enum order must
            // stay aligned, and an index outside the array throws ArrayIndexOutOfBoundsException.
            return DataMatchResult.values()[documentDataMatchNativeGet(getNativeContext())];
        }

        @Override
        public boolean isScanningFirstSideDone() {
            // Lets the caller tell whether the first side of the document has finished scanning so
            // the next side can be scanned.
            return scanningFirstSideDoneNativeGet(getNativeContext());
        }

        @Override
        public String toString() {
            // Gives a fixed label only; no recognized field appears in this text.
            return "Nigeria Combined Recognizer";
        }

        /**
         * These shadow the outer class's natives of the same name, so calls inside Result always
         * reach the result-specific native functions.
         */
        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDestruct(long nativeContext);

        /**
         * Image getters return a native handle, where zero means absent, while encoded getters
         * return byte arrays directly.
         */
        private static native long faceImageNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native long fullDocumentFrontImageNativeGet(long nativeContext);

        private static native long fullDocumentBackImageNativeGet(long nativeContext);

        private static native byte[] encodedFrontFullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedBackFullDocumentImageNativeGet(long nativeContext);

        private static native byte[] digitalSignatureNativeGet(long nativeContext);

        private static native long digitalSignatureVersionNativeGet(long nativeContext);

        private static native String rawBarcodeDataNativeGet(long nativeContext);

        private static native String surnameNativeGet(long nativeContext);

        private static native String firstNameNativeGet(long nativeContext);

        private static native String sexNativeGet(long nativeContext);

        private static native DateResult dateOfBirthNativeGet(long nativeContext);

        private static native String addressNativeGet(long nativeContext);

        /**
         * Returns the ordinal that getDocumentDataMatch turns into a DataMatchResult constant.
         */
        private static native int documentDataMatchNativeGet(long nativeContext);

        private static native boolean scanningFirstSideDoneNativeGet(long nativeContext);
    }
}
