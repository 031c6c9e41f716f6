/*
 * Wraps a native recognizer that reads both sides of a Belgian identity card behind the Java
 * Recognizer API. Every setting and every result field lives in native memory and is reached
 * through static native methods that take a long pointer. The outer class holds the recognizer's
 * settings. The nested Result wraps a result pointer that is looked up from the recognizer's
 * pointer at construction, so reading the Result reads the native state that the recognizer fills.
 * Instances come from the public constructor, from a Parcel through CREATOR, or from clone; each
 * path first gets a native pointer and then builds the Result around it.
 */
package com.microblink.entities.recognizers.blinkid.belgium;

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
 * Recognizer for combined scanning of Belgium ID.
 * See {@link BelgiumCombinedRecognizer.Result} for detailed information to be returned.
 */
@Deprecated
public final class BelgiumCombinedRecognizer extends Recognizer<BelgiumCombinedRecognizer.Result> implements CombinedRecognizer, DigitalSignatureOptions, GlareDetectorOptions, FaceImageOptions, FaceImageDpiOptions, EncodeFaceImageOptions, FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions {

    static {
        // Runs when the class is initialized, before any constructor or CREATOR call can reach
        // nativeConstruct or another native method; without it the first native call would fail
        // with UnsatisfiedLinkError.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Rebuilds a recognizer from a Parcel. It allocates a fresh native recognizer first, then lets
     * the parcel-reading base constructor read the parcelled settings into it.
     */
    public static final Parcelable.Creator<BelgiumCombinedRecognizer> CREATOR = new Parcelable.Creator<BelgiumCombinedRecognizer>() {
        @Override
        public BelgiumCombinedRecognizer createFromParcel(final Parcel in) {
            return new BelgiumCombinedRecognizer(in, nativeConstruct());
        }

        @Override
        public BelgiumCombinedRecognizer[] newArray(final int size) {
            return new BelgiumCombinedRecognizer[size];
        }
    };

    /**
     * Creates a new {@link BelgiumCombinedRecognizer} with a new native context.
     */
    public BelgiumCombinedRecognizer() {
        // Allocates a new native recognizer and hands its pointer to the private constructor,
        // which also builds the matching Result.
        this(nativeConstruct());
    }

    /**
     * A private constructor only to be used internally to wrap a native context.
     *
     * @param nativeContext
     *          a memory address of returned native context.
     */
    private BelgiumCombinedRecognizer(long nativeContext) {
        // The Result allocates no native memory of its own here. Its pointer is looked up from the
        // recognizer's pointer, so the Result reads the native recognizer's current result state.
        super(nativeContext, new BelgiumCombinedRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    /**
     * A private constructor only to be used internally while creating from parcel.
     *
     * @param nativeContext
     *          a memory address of returned native context.
     * @param in
     *          a parcel to read from.
     */
    private BelgiumCombinedRecognizer(final Parcel in, long nativeContext) {
        // Wires the Result the same way as the pointer-only constructor, but the base constructor
        // also receives the Parcel, so parcelled settings land in the newly allocated native
        // recognizer.
        super(nativeContext, new BelgiumCombinedRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    /**
     * Serializes the recognizer into a byte array.
     * <p>
     * To deserialize recognizer, call {@link #deserialize(byte[])}
     * method.
     *
     * @return {@link BelgiumCombinedRecognizer} state as byte array.
     */
    @Override
    @Nullable
    protected byte[] serialize() {
        // Native code serializes the settings held at the current pointer. The Nullable annotation
        // allows a null array, so callers must handle that case. The bytes are the input that
        // deserialize expects.
        return nativeSerialize(getNativeContext());
    }

    /**
     * Deserializes the recognizer from a byte array.
     * <p>
     * To serialize recognizer's state, call {@link #serialize()} method.
     *
     * @param state
     *          {@link BelgiumCombinedRecognizer} state as byte array.
     */
    @Override
    protected void deserialize(@NonNull byte[] state) {
        // Overwrites the native settings at this recognizer's existing pointer; no new pointer is
        // created and the Result field is left as it is.
        nativeDeserialize(getNativeContext(), state);
    }

    /**
     * Consume another (compatible) entity's result (state). Consumed result must be of the same runtime
     * type.
     *
     * @param cloneResult
     *          entity whose result should be consumed.
     *
     * @throws IllegalArgumentException
     *              if cloneResult is not compatible with current entity.
     */
    @Override
    public void consumeResultFrom(@NonNull Entity cloneResult) {
        // Consuming one's own result needs no work, so an identity match returns before the type
        // check and before any native call.
        if (this == cloneResult) {
            return;
        }

        // The native call below pairs this recognizer with the other entity's result pointer, so
        // only a BelgiumCombinedRecognizer is accepted. Any other Entity is rejected with
        // IllegalArgumentException before native code runs.
        if (!(cloneResult instanceof BelgiumCombinedRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be BelgiumCombinedRecognizer");
        }

        // Passes the other recognizer's result pointer, not its recognizer pointer, so native code
        // receives the result state that this recognizer takes over.
        nativeConsumeResult(getNativeContext(), cloneResult.getResult().getNativeContext());
    }

    /**
     * Returns the result of the recognizer as an interface which can be used to get
     * information available to combined recognizer.
     *
     * @return result of this recognizer.
     */
    @Nullable
    @Override
    public CombinedResult getCombinedResult() {
        // Returns the recognizer's own Result typed as CombinedResult, so combined-scan callers
        // can ask about first-side progress and the data match without knowing the concrete type.
        return getResult();
    }

    @Override
    protected void destruct(long nativeContext) {
        // Frees the native recognizer behind a pointer that came from nativeConstruct or
        // nativeCopy.
        nativeDestruct(nativeContext);
    }

    /**
     * @return copy of this recognizer with same settings as this one.
     */
    @Override
    public BelgiumCombinedRecognizer clone() {
        // nativeCopy duplicates the native recognizer, and the private constructor then looks up a
        // Result pointer from the copy. The clone therefore has its own native context and its own
        // Result.
        return new BelgiumCombinedRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    public void setSignResult(boolean signResult) {
        // This setter and getter, and all the option pairs after it, store or read the option
        // directly in native memory. Nothing is cached in Java fields, so a getter reflects the
        // last native set.
        signResultNativeSet(getNativeContext(), signResult);
    }

    @Override
    public boolean shouldSignResult() {
        return signResultNativeGet(getNativeContext());
    }

    @Override
    public void setDetectGlare(boolean detectGlare) {
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setFaceImageDpi(@IntRange(from = 100L, to = 400L) int faceImageDpi) {
        // The IntRange annotation of 100 to 400 is only a static hint;
        // DpiOptionsUtils.checkDpiRange is the runtime check. It runs before the native set, so a
        // value it rejects never reaches native code.
        DpiOptionsUtils.checkDpiRange(faceImageDpi);
        faceImageDpiNativeSet(getNativeContext(), faceImageDpi);
    }

    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(getNativeContext());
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
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100L, to = 400L) int fullDocumentImageDpi) {
        // Same order as for the face image: the DPI is checked first and only then stored
        // natively.
        DpiOptionsUtils.checkDpiRange(fullDocumentImageDpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), fullDocumentImageDpi);
    }

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors imageExtensionFactors) {
        // The factors cross into native code as a float array from serializeToArray. The getter
        // rebuilds them with createFromArray, so the two methods must agree on the array layout.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), imageExtensionFactors.serializeToArray());
    }

    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Reads the native float array on every call and converts it back through createFromArray.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     * Describes the result of {@link BelgiumCombinedRecognizer}.
     */
    public static final class Result extends Recognizer.Result implements CombinedResult, DigitalSignatureResult, FaceImageResult, EncodedFaceImageResult, CombinedFullDocumentImageResult, EncodedCombinedFullDocumentImageResult {
        /**
         * Creates a result wrapping the given native context.
         *
         * @param nativeContext
         *          pointer to native result that is allocated to this parcelable.
         */
        protected Result(long nativeContext) {
            // Wraps an existing native result pointer without allocating. It is called by the
            // recognizer constructors, by CREATOR and by clone, each of which supplies the
            // pointer.
            super(nativeContext);
        }

        /**
         * A Result restored from a Parcel stands alone: it allocates its own native result with
         * nativeConstruct and fills it from the parcel. A Result built by the recognizer instead
         * looks up its pointer from the recognizer's.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(final Parcel in) {
                Result recognizerResult = new Result(nativeConstruct());
                recognizerResult.readFromParcel(in);
                return recognizerResult;
            }

            @Override
            public Result[] newArray(final int size) {
                return new Result[size];
            }
        };

        @Override
        protected void destruct(long nativeContext) {
            // Frees through the Result's own nativeDestruct, which is a different method from the
            // recognizer's nativeDestruct of the same name.
            nativeDestruct(nativeContext);
        }

        /**
         * Serializes the result into a byte array.
         *
         * @return {@link BelgiumCombinedRecognizer.Result} state as byte array.
         */
        @Override
        @Nullable
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        /**
         * Deserializes the result from a byte array.
         * <p>
         * To serialize recognition result, call {@link #serialize()} method.
         *
         * @param savedState
         *          {@link BelgiumCombinedRecognizer.Result} state as byte array.
         */
        @Override
        protected void deserialize(@NonNull byte[] savedState) {
            // Overwrites the native result in place, using bytes produced by serialize.
            nativeDeserialize(getNativeContext(), savedState);
        }

        /**
         * @return copy of this recognition result, containing all information gathered
         * by recognizer that produced this result.
         */
        @Override
        public BelgiumCombinedRecognizer.Result clone() {
            // The copy wraps a separate native result from nativeCopy instead of sharing this
            // Result's pointer.
            return new BelgiumCombinedRecognizer.Result(nativeCopy(getNativeContext()));
        }

        /**
         * Returns the digital signature of the result.
         *
         * @return digital signature.
         */
        @NonNull
        @Override
        public byte[] getDigitalSignature() {
            return digitalSignatureNativeGet(getNativeContext());
        }

        /**
         * Returns the version number of digital signature algorithm.
         *
         * @return version number of digital signature algorithm.
         */
        @Override
        public long getDigitalSignatureVersion() {
            return digitalSignatureVersionNativeGet(getNativeContext());
        }

        /**
         * Returns the status of the document data match check.
         *
         * @return the <code>DataMatchResult</code> object describing the result of document data
         * match check.
         */
        @NonNull
        @Override
        public DataMatchResult getDocumentDataMatch() {
            // The native int is used as an index into DataMatchResult.values(). For example, 0
            // selects the first declared constant. A value outside 0 to values().length - 1 throws
            // ArrayIndexOutOfBoundsException, so the native numbering and the Java enum order must
            // stay aligned.
            return DataMatchResult.values()[documentDataMatchNativeGet(getNativeContext())];
        }

        /**
         * Returns whether the MRZ has been verified.
         *
         * @return result of MRZ verification.
         */
        public boolean isMrzVerified() {
            return mrzVerifiedNativeGet(getNativeContext());
        }

        /**
         * Returns the first name encoded in document.
         *
         * @return first name on document.
         */
        @NonNull
        public String getFirstName() {
            // Text fields such as this one are read from native memory on every call and never
            // cached in Java, so each call reflects the native result at that moment.
            return firstNameNativeGet(getNativeContext());
        }

        /**
         * Returns the last name encoded in document.
         *
         * @return last name on document.
         */
        @NonNull
        public String getLastName() {
            return lastNameNativeGet(getNativeContext());
        }

        /**
         * Returns the card number encoded in document.
         *
         * @return card number of document.
         */
        @NonNull
        public String getCardNumber() {
            return cardNumberNativeGet(getNativeContext());
        }

        /**
         * Returns the nationality of the document owner.
         *
         * @return nationality of document owner.
         */
        @NonNull
        public String getNationality() {
            return nationalityNativeGet(getNativeContext());
        }

        /**
         * @return if the recognizer has finished scanning the first side of the document.
         */
        @Override
        public boolean isScanningFirstSideDone() {
            // Tells combined-scan callers whether the first side is finished; like the other
            // fields, it is read from native memory on each call.
            return scanningFirstSideDoneNativeGet(getNativeContext());
        }

        /**
         * @return full document image from the front side of the document, or <code>null</code>
         * if not available.
         */
        @Nullable
        @Override
        public Image getFullDocumentFrontImage() {
            // A zero handle means no front image is available and maps to null. Any other handle
            // is wrapped by ImageBuilder together with this Result.
            long nativeNewImage = fullDocumentFrontImageNativeGet(getNativeContext());
            return nativeNewImage != 0 ? ImageBuilder.buildImageFromNativeContext(nativeNewImage, true, this) : null;
        }

        /**
         * @return full document image from the back side of the document, or <code>null</code>
         * if not available.
         */
        @Nullable
        @Override
        public Image getFullDocumentBackImage() {
            long nativeNewImage = fullDocumentBackImageNativeGet(getNativeContext());
            // Same zero-to-null rule as the front image, applied to the back side.
            return nativeNewImage != 0 ? ImageBuilder.buildImageFromNativeContext(nativeNewImage, true, this) : null;
        }

        /**
         * @return an encoded image of the whole document from the front side.
         */
        @NonNull
        @Override
        public byte[] getEncodedFrontFullDocumentImage() {
            // Unlike the Image getters, encoded images come back as byte arrays annotated NonNull,
            // so an absent image is not signalled by null.
            return encodedFrontFullDocumentImageNativeGet(getNativeContext());
        }

        /**
         * @return an encoded image of the whole document from the back side.
         */
        @NonNull
        @Override
        public byte[] getEncodedBackFullDocumentImage() {
            return encodedBackFullDocumentImageNativeGet(getNativeContext());
        }

        /**
         * @return image containing the document owner's face, or <code>null</code> if not
         * available.
         */
        @Nullable
        @Override
        public Image getFaceImage() {
            long nativeFaceImage = faceImageNativeGet(getNativeContext());
            // Same zero-to-null rule as the document images, applied to the face image.
            return nativeFaceImage != 0 ? ImageBuilder.buildImageFromNativeContext(nativeFaceImage, true, this) : null;
        }

        /**
         * @return an encoded image containing the document owner's face.
         */
        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            return encodedFaceImageNativeGet(getNativeContext());
        }

        /**
         * @return the document holder's date of birth.
         */
        @NonNull
        public DateResult getDateOfBirth() {
            // The date comes back as a DateResult object built by native code, not as a
            // Java-parsed value.
            return dateOfBirthNativeGet(getNativeContext());
        }

        /**
         * @return the document's date of expiry.
         */
        @NonNull
        public DateResult getDateOfExpiry() {
            return dateOfExpiryNativeGet(getNativeContext());
        }

        /**
         * @return the document's holder sex.
         */
        @NonNull
        public String getSex() {
            return sexNativeGet(getNativeContext());
        }

        /**
         * @return String representation of the Belgium ID document's issuing authority.
         */
        @NonNull
        public String getIssuedBy() {
            return issuedByNativeGet(getNativeContext());
        }

        /**
         * @return the belgium id's holder national register number field.
         */
        @NonNull
        public String getNationalRegisterNumber() {
            return nationalRegisterNumberNativeGet(getNativeContext());
        }

        @Override
        public String toString() {
            // Returns a fixed label that includes none of the scanned field values.
            return "Belgium Combined Recognizer";
        }

        /**
         * Does the native deallocation of the result.
         *
         * @param nativeContext
         *          pointer to the native result.
         */
        private static native void nativeDestruct(long nativeContext);

        /**
         * Allocate native result.
         *
         * @return pointer to allocated native result.
         */
        private static native long nativeConstruct();

        /**
         * Retrieve the first name field representation.
         *
         * @param nativeContext
         *          pointer to the native result.
         *
         * @return representation of the field.
         */
        private static native String firstNameNativeGet(long nativeContext);
        /**
         * Each remaining getter reads one field from the native result whose pointer is passed in.
         * The parameter named mNativeContext in some of them receives that same result pointer.
         */
        private static native String lastNameNativeGet(long nativeContext);
        private static native String cardNumberNativeGet(long nativeContext);
        private static native boolean mrzVerifiedNativeGet(long nativeContext);
        private static native String nationalityNativeGet(long nativeContext);
        private static native boolean scanningFirstSideDoneNativeGet(long nativeContext);
        /**
         * The image getters return a native image handle in which zero stands for no image, as the
         * Java wrappers above check.
         */
        private static native long fullDocumentFrontImageNativeGet(long nativeContext);
        private static native long fullDocumentBackImageNativeGet(long mNativeContext);
        private static native byte[] encodedFrontFullDocumentImageNativeGet(long mNativeContext);
        private static native byte[] encodedBackFullDocumentImageNativeGet(long mNativeContext);
        private static native long faceImageNativeGet(long nativeContext);
        private static native byte[] encodedFaceImageNativeGet(long nativeContext);
        private static native DateResult dateOfBirthNativeGet(long nativeContext);
        private static native DateResult dateOfExpiryNativeGet(long nativeContext);
        private static native String sexNativeGet(long nativeContext);
        private static native String issuedByNativeGet(long nativeContext);
        private static native String nationalRegisterNumberNativeGet(long nativeContext);
        private static native long nativeCopy(long nativeContext);
        private static native byte[] nativeSerialize(long nativeContext);
        private static native void nativeDeserialize(long nativeContext, byte[] bytes);
        private static native byte[] digitalSignatureNativeGet(long nativeContext);
        private static native long digitalSignatureVersionNativeGet(long nativeContext);
        /**
         * Returns the index that getDocumentDataMatch turns into a DataMatchResult constant.
         */
        private static native int documentDataMatchNativeGet(long nativeContext);
    }

    /**
     * Does the native deallocation of the recognizer.
     *
     * @param nativeContext
     *          pointer to the native recognizer.
     */
    private static native void nativeDestruct(long nativeContext);

    /**
     * Allocate native recognizer.
     *
     * @return pointer to allocated native recognizer.
     */
    private static native long nativeConstruct();

    /**
     * Returns a copy of this native recognizer.
     * @param nativeContext
     *          pointer to the native recognizer.
     * @return copy of the native recognizer.
     */
    private static native long nativeCopy(long nativeContext);

    /**
     * This serialization pair works on the recognizer's settings; the Result declares its own pair
     * with the same names.
     */
    private static native byte[] nativeSerialize(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] bytes);

    /**
     * Takes this recognizer's pointer first and the other entity's result pointer second.
     */
    private static native void nativeConsumeResult(long nativeContext, long cloneResultNativeContext);

    /**
     * Every set below has a matching get on the same native context, and the public Java option
     * methods map one to one onto them.
     */
    private static native void signResultNativeSet(long nativeContext, boolean bool);
    private static native boolean signResultNativeGet(long nativeContext);
    private static native void detectGlareNativeSet(long nativeContext, boolean bool);
    private static native boolean detectGlareNativeGet(long nativeContext);
    private static native void returnFaceImageNativeSet(long nativeContext, boolean bool);
    private static native boolean returnFaceImageNativeGet(long nativeContext);
    private static native void faceImageDpiNativeSet(long nativeContext, int faceImageDpi);
    private static native int faceImageDpiNativeGet(long nativeContext);
    private static native void encodeFaceImageNativeSet(long nativeContext, boolean bool);
    private static native boolean encodeFaceImageNativeGet(long nativeContext);
    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);
    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);
    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);
    private static native int fullDocumentImageDpiNativeGet(long nativeContext);
    /**
     * The float array here has the layout produced by ImageExtensionFactors.serializeToArray and
     * read back by createFromArray.
     */
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] fullDocumentImageExtensionFactors);
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);
    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);
    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);
}
