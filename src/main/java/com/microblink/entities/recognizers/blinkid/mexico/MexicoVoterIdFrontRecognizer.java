/*
 * Wraps a native recognizer for the front side of the Mexico voter ID. The outer class holds a
 * native handle, and every setting (image return, encoding, DPI, extension factors, glare check
 * and which text fields to extract) is read and written straight through static native calls. The
 * nested Result wraps a second handle, obtained from the recognizer's handle at construction, and
 * reads parsed text, the birth date and images from it on each call. Neither class keeps values in
 * Java fields, so every getter reflects the current native state. The native library is loaded in
 * a static initializer, and both classes support parceling, cloning by native copy, byte-array
 * serialization and explicit native release.
 */
package com.microblink.entities.recognizers.blinkid.mexico;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.blinkid.imageoptions.FaceImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.FullDocumentImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.SignatureImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.DpiOptionsUtils;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.FaceImageDpiOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.FullDocumentImageDpiOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.SignatureImageDpiOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.encode.EncodeFaceImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.encode.EncodeFullDocumentImagesOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.encode.EncodeSignatureImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.extension.FullDocumentImageExtensionOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.extension.ImageExtensionFactors;
import com.microblink.entities.recognizers.blinkid.imageresult.EncodedFaceImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.EncodedFullDocumentImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.EncodedSignatureImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.FaceImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.FullDocumentImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.SignatureImageResult;
import com.microblink.entities.settings.GlareDetectorOptions;
import com.microblink.image.Image;
import com.microblink.image.ImageBuilder;
import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.results.date.DateResult;

/**
 * Recognizer for extraction of data from the front side of the Mexico voter ID.
 */
@Deprecated
public final class MexicoVoterIdFrontRecognizer extends Recognizer<MexicoVoterIdFrontRecognizer.Result>
        implements GlareDetectorOptions, FaceImageOptions, FaceImageDpiOptions, EncodeFaceImageOptions,
        FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions,
        EncodeFullDocumentImagesOptions, SignatureImageOptions, SignatureImageDpiOptions,
        EncodeSignatureImageOptions {

    /**
     * Result of {@link MexicoVoterIdFrontRecognizer}.
     */
    public final static class Result extends Recognizer.Result implements
            // classic images results
            FaceImageResult,
            EncodedFaceImageResult,

            // document image results
            FullDocumentImageResult,
            EncodedFullDocumentImageResult,

            // signature image
            SignatureImageResult,
            EncodedSignatureImageResult {

        /**
         * Returns a fixed label rather than any parsed field, so printing a Result never includes
         * extracted personal data such as the name or CURP.
         */
        @Override
        public String toString() {
            return "Mexico Voter Id Front Recognizer";
        }

        /**
         * Get elector's name.
         * Exposes the name that is parsed from the front side of the ID document.
         *
         * @return name, or empty string if unable to parse.
         */
        @NonNull
        public String getFullName() {
            // Reads the name from the native result on every call; nothing is cached in Java, so a
            // later call can return a different value once the native result changes.
            return fullNameNativeGet(getNativeContext());
        }

        /**
         * Get elector's sex.
         * Exposes the sex that is parsed from the front side of the ID document.
         *
         * @return elector's sex, or empty string if unable to parse.
         */
        @NonNull
        public String getSex() {
            // Read fresh from the native result like every other text getter; the @NonNull
            // contract means an unparsed sex comes back as an empty string rather than null.
            return sexNativeGet(getNativeContext());
        }

        /**
         * Get elector's residence address.
         * Exposes the address that is parsed from the front side of the ID document.
         *
         * @return residence address, or empty string if unable to parse.
         */
        @NonNull
        public String getAddress() {
            // The address is read from the native result on each call, with no Java-side copy kept
            // between calls.
            return addressNativeGet(getNativeContext());
        }

        /**
         * Get elector key.
         * Exposes the elector key that is parsed from the front side of the ID document.
         *
         * @return elector key, or empty string if unable to parse.
         */
        @Deprecated
        @NonNull
        public String getElectorKey() {
            // Read straight from the native result handle like the other text fields, despite the
            // method being deprecated.
            return electorKeyNativeGet(getNativeContext());
        }

        /**
         * Get elector's CURP.
         * Exposes the CURP that is parsed from the front side of the ID document.
         *
         * @return CURP code, or empty string if unable to parse.
         */
        @NonNull
        public String getCurp() {
            // Each call crosses into native code, so a caller that needs the CURP repeatedly
            // should keep the returned string rather than call again.
            return curpNativeGet(getNativeContext());
        }

        /**
         * Get elector's date of birth.
         * Exposes the date of birth that is parsed from the front side of the ID document.
         *
         * @return date of birth.
         */
        @NonNull
        public DateResult getDateOfBirth() {
            // A new DateResult is produced by the native call each time, so two calls yield
            // separate objects describing the same parsed date.
            return dateOfBirthNativeGet(getNativeContext());
        }

        /**
         * Get elector's face image.
         *
         * @return face image or null if image not available.
         */
        @Nullable
        @Override
        public Image getFaceImage() {
            // The native call returns an image handle rather than an image; a handle of 0 means no
            // face image is present.
            long imageNativeContext = faceImageNativeGet(getNativeContext());
            // A zero handle maps to null, so callers must null-check; a non-zero handle is wrapped
            // by ImageBuilder together with this Result.
            return imageNativeContext != 0 ? ImageBuilder.buildImageFromNativeContext(imageNativeContext, true, this) : null;
        }

        /**
         * Get encoded elector's face image.
         *
         * @return byte[] array of encoded face image, empty array otherwise.
         */
        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            // Encoded bytes come straight from native code; per the contract an empty array, not
            // null, signals that no encoded face image exists.
            return encodedFaceImageNativeGet(getNativeContext());
        }

        /**
         * Get the front side image of elector's document.
         *
         * @return image of elector's document, or null if image not available.
         */
        @Override
        @Nullable
        public Image getFullDocumentImage() {
            // Same pattern as the face image: obtain a native image handle first, and treat 0 as
            // absent.
            long imageNativeContext = fullDocumentImageNativeGet(getNativeContext());
            // Only a non-zero handle is turned into an Image; 0 yields null.
            return imageNativeContext != 0 ? ImageBuilder.buildImageFromNativeContext(imageNativeContext, true, this) : null;
        }

        /**
         * Get the encoded front side image of the document.
         *
         * @return encoded document image data.
         */
        @Override
        @NonNull
        public byte[] getEncodedFullDocumentImage() {
            // Returns the encoded document image bytes as produced natively; nothing is encoded on
            // the Java side.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        /**
         * Get elector's signature image.
         *
         * @return elector's signature image, or null if image not available.
         */
        @Nullable
        @Override
        public Image getSignatureImage() {
            // The signature image follows the same handle-then-wrap path as the face and document
            // images.
            long imageNativeContext = signatureImageNativeGet(getNativeContext());
            // A zero handle becomes null, so the @Nullable return must be checked before use.
            return imageNativeContext != 0 ? ImageBuilder.buildImageFromNativeContext(imageNativeContext, true, this) : null;
        }

        /**
         * Get encoded elector's signature image.
         *
         * @return byte[] array of signature image, empty array otherwise.
         */
        @NonNull
        @Override
        public byte[] getEncodedSignatureImage() {
            // Per the contract, an empty array rather than null means no encoded signature is
            // available.
            return encodedSignatureImageNativeGet(getNativeContext());
        }

        // creator object
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            // Rebuilds a Result from a parcel in two steps whose order matters.
            @Override
            public Result createFromParcel(Parcel parcel) {
                // A fresh native result is constructed first so that readFromParcel has a live
                // handle to fill with the parceled data.
                Result result = new Result(nativeConstruct());
                result.readFromParcel(parcel);
                return result;
            }

            @Override
            public Result[] newArray(int i) {
                // Returns an array of nulls, as the Parcelable.Creator contract expects.
                return new Result[i];
            }
        };

        /**
         * Binds this Result to an existing native result handle; the base class keeps it and later
         * returns it from getNativeContext.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            // Result data leaves native memory only as the byte array produced here.
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void deserialize(@NonNull byte[] data) {
            // Overwrites the contents of the current native result with the given bytes instead of
            // creating a new handle.
            nativeDeserialize(getNativeContext(), data);
        }

        @Override
        protected void destruct(long nativeContext) {
            // Frees the handle passed in, which is the one the base class hands over when
            // releasing this Result.
            nativeDestruct(nativeContext);
        }

        @Override
        public Result clone() {
            // nativeCopy yields a separate handle, so the clone and the original each wrap their
            // own native result and each is freed through destruct.
            return new Result(nativeCopy(getNativeContext()));
        }

        // native methods
        private static native long nativeCopy(long nativeContext);
        /**
         * Creates an empty native result; in this class it is used only by the parcel creator.
         */
        private static native long nativeConstruct();
        private static native byte[] nativeSerialize(long nativeContext);
        private static native void nativeDeserialize(long nativeContext, byte[] data);
        private static native void nativeDestruct(long nativeContext);

        /**
         * Each text getter takes the result handle and returns the parsed value from native
         * memory.
         */
        private static native String fullNameNativeGet(long nativeContext);
        private static native String sexNativeGet(long nativeContext);
        private static native String addressNativeGet(long nativeContext);
        private static native String electorKeyNativeGet(long nativeContext);
        private static native String curpNativeGet(long nativeContext);
        private static native DateResult dateOfBirthNativeGet(long nativeContext);

        // image related natives
        private static native long faceImageNativeGet(long nativeContext);
        private static native byte[] encodedFaceImageNativeGet(long nativeContext);
        private static native long fullDocumentImageNativeGet(long nativeContext);
        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);
        private static native long signatureImageNativeGet(long nativeContext);
        private static native byte[] encodedSignatureImageNativeGet(long nativeContext);
    }

    @Override
    protected void destruct(long nativeContext) {
        // Frees the recognizer's own handle through the outer nativeDestruct, which is separate
        // from the Result's nativeDestruct that frees result handles.
        nativeDestruct(nativeContext);
    }

    static {
        // Runs when the class is initialized, so the library is loaded before any constructor,
        // creator or native setter can be called.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Rebuilds a recognizer from a parcel with a freshly constructed native handle.
     */
    public static final Parcelable.Creator<MexicoVoterIdFrontRecognizer> CREATOR = new Parcelable.Creator<MexicoVoterIdFrontRecognizer>() {
        @Override
        public MexicoVoterIdFrontRecognizer createFromParcel(Parcel parcel) {
            // The new handle is created first and passed, together with the parcel, to the private
            // constructor, which hands the parcel to the base class.
            return new MexicoVoterIdFrontRecognizer(parcel, nativeConstruct());
        }

        @Override
        public MexicoVoterIdFrontRecognizer[] newArray(int i) {
            return new MexicoVoterIdFrontRecognizer[i];
        }
    };

    /**
     * Creates a recognizer with a new native handle, so its settings start from whatever defaults
     * the native side applies.
     */
    public MexicoVoterIdFrontRecognizer() {
        // Delegates to the private constructor so that the Result is always bound to the same
        // handle that was just created.
        this(nativeConstruct());
    }

    /**
     * Derives the result handle from the recognizer handle, so the Result reads this recognizer's
     * own native output rather than a separate copy.
     */
    private MexicoVoterIdFrontRecognizer(long nativeContext) {
        // The Result is created once per recognizer, and its getters read live native state
        // instead of a snapshot.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        // Serializes the recognizer's native state, covering every setting changed through the
        // setters below.
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] data) {
        // Restores recognizer state from bytes into the existing handle; the Result keeps pointing
        // at the result handle fetched in the constructor.
        nativeDeserialize(getNativeContext(), data);
    }

    /**
     * Used only by the parcel creator; passing the parcel to the base constructor lets it restore
     * state after the native handle exists.
     */
    private MexicoVoterIdFrontRecognizer(Parcel parcel, long nativeContext) {
        // Gets the result handle from the new recognizer handle, exactly as the plain constructor
        // does.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), parcel);
    }

    @Override
    public MexicoVoterIdFrontRecognizer clone() {
        // The clone wraps a native copy of this recognizer and gets its own Result built from the
        // copy's result handle.
        return new MexicoVoterIdFrontRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    public void consumeResultFrom(@NonNull Entity recognizer) {
        // Consuming from itself is skipped, because copying a recognizer's result onto itself
        // would have no effect.
        if (this != recognizer) {
            // Rejects any other recognizer type with IllegalArgumentException before native code
            // runs, so an unrelated entity's result handle never reaches nativeConsumeResult.
            if (!(recognizer instanceof MexicoVoterIdFrontRecognizer)) {
                throw new IllegalArgumentException("Parameter type has to be MexicoVoterIdFrontRecognizer");
            }
            // Passes the other recognizer's result handle, not its recognizer handle, so only its
            // result, not its settings, is taken into this native recognizer.
            nativeConsumeResult(getNativeContext(), recognizer.getResult().getNativeContext());
        }
    }

    // setters and getters
    /**
     * Set whether the full document image should be extracted.
     *
     * @param returnFullDocumentImage whether image should be returned
     */
    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        // Every setter writes directly to native state, so the change counts for the next
        // recognition and is included in serialize.
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    /**
     * Check whether the recognizer is configured to extract the document image.
     *
     * @return whether document image should be extracted
     */
    @Override
    public boolean shouldReturnFullDocumentImage() {
        // Reads the flag back from native state, so it reflects values restored by
        // deserialize or parceling as well as direct setter calls.
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     * Set whether the full document image result should be encoded in encoded full document image
     * result.
     *
     * @param encodeFullDocumentImage whether full document image should be encoded in
     *        {@link EncodedFullDocumentImageResult}.
     */
    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        // Controls whether the encoded document image getter on Result has data; the plain image
        // flag is set separately.
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    /**
     * Check whether the full document image is encoded in encoded full document image result.
     *
     * @return whether the full document image should be encoded in {@link EncodedFullDocumentImageResult}.
     */
    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     * Set the DPI value which will be used for extracted full document image.
     *
     * @param fullDocumentImageDpi DPI of extracted full document image
     */
    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int fullDocumentImageDpi) {
        // The range is checked before the native setter runs, so if checkDpiRange throws for a
        // value outside 100 to 400, the stored DPI is left unchanged.
        DpiOptionsUtils.checkDpiRange(fullDocumentImageDpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), fullDocumentImageDpi);
    }

    /**
     * Check the DPI value which will be used for extracted full document image.
     *
     * @return DPI value for extracted full document image.
     */
    @Override
    public int getFullDocumentImageDpi() {
        // Returns the value held in native state, which is the last value that passed the range
        // check.
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    /**
     * Set the extension factors used when full document image is extracted.
     *
     * @param extensionFactors extension factors for the full document image.
     */
    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors extensionFactors) {
        // The factors cross into native code as a float array produced by serializeToArray.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), extensionFactors.serializeToArray());
    }

    /**
     * Get the extension factors used when full document image is extracted.
     *
     * @return extension factors for the full document image.
     */
    @Override
    @NonNull
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Rebuilds an ImageExtensionFactors from the native float array, mirroring the setter's
        // serializeToArray step.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    /**
     * Set whether the face image should be extracted.
     *
     * @param returnFaceImage whether image should be returned
     */
    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        // Sets only whether the face image is produced; encoding and DPI are configured by
        // separate setters.
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    /**
     * Check whether the recognizer is configured to extract the face image.
     *
     * @return whether face image should be extracted
     */
    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
    }

    /**
     * Set whether face image result should be encoded in encoded face image result format.
     *
     * @param encodeFaceImage whether face image result should be encoded in {@link EncodedFaceImageResult}
     */
    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        // Affects what Result.getEncodedFaceImage returns.
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    /**
     * Check whether face image result is encoded in encoded face image result format.
     *
     * @return whether face image result is encoded in {@link EncodedFaceImageResult}
     */
    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(getNativeContext());
    }

    /**
     * Set the DPI value which will be used for extracted face image.
     *
     * @param faceImageDpi DPI of extracted face image
     */
    @Override
    public void setFaceImageDpi(@IntRange(from = 100, to = 400) int faceImageDpi) {
        DpiOptionsUtils.checkDpiRange(faceImageDpi);
        // Stored only after the range check above has run.
        faceImageDpiNativeSet(getNativeContext(), faceImageDpi);
    }

    /**
     * Check the DPI value which will be used for extracted face image.
     *
     * @return DPI value for extracted face image.
     */
    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(getNativeContext());
    }

    /**
     * Set whether the signature image should be extracted.
     *
     * @param returnSignatureImage whether image should be returned
     */
    @Override
    public void setReturnSignatureImage(boolean returnSignatureImage) {
        // Independent of the face and document image flags; each image type is switched on its
        // own.
        returnSignatureImageNativeSet(getNativeContext(), returnSignatureImage);
    }

    /**
     * Check whether the recognizer is configured to extract the signature image.
     *
     * @return whether signature image should be extracted
     */
    @Override
    public boolean shouldReturnSignatureImage() {
        return returnSignatureImageNativeGet(getNativeContext());
    }

    /**
     * Set whether signature image result should be encoded in encoded signature image result format.
     *
     * @param encodeSignatureImage whether signature image result should be encoded in {@link EncodedSignatureImageResult}
     */
    @Override
    public void setEncodeSignatureImage(boolean encodeSignatureImage) {
        // Controls the data behind Result.getEncodedSignatureImage.
        encodeSignatureImageNativeSet(getNativeContext(), encodeSignatureImage);
    }

    /**
     * Check whether signature image result is encoded in encoded signature image result format.
     *
     * @return whether signature image result is encoded in {@link EncodedSignatureImageResult}
     */
    @Override
    public boolean shouldEncodeSignatureImage() {
        return encodeSignatureImageNativeGet(getNativeContext());
    }

    /**
     * Set the DPI value which will be used for extracted signature image.
     *
     * @param signatureImageDpi DPI of extracted signature image
     */
    @Override
    public void setSignatureImageDpi(@IntRange(from = 100, to = 400) int signatureImageDpi) {
        DpiOptionsUtils.checkDpiRange(signatureImageDpi);
        // Signature DPI passes the same 100 to 400 check as the other two image types before it is
        // stored.
        signatureImageDpiNativeSet(getNativeContext(), signatureImageDpi);
    }

    /**
     * Check the DPI value which will be used for extracted signature image.
     *
     * @return DPI value for extracted signature image.
     */
    @Override
    public int getSignatureImageDpi() {
        return signatureImageDpiNativeGet(getNativeContext());
    }

    /**
     * Set whether the glare check should be performed.
     *
     * @param detectGlare whether glare check should be performed
     */
    @Override
    public void setDetectGlare(boolean detectGlare) {
        // Stored natively like every other setting; nothing on the Java side acts on this flag.
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    /**
     * Check whether the recognizer is configured to perform a glare check.
     *
     * @return whether the recognizer will perform a glare check
     */
    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    /**
     * Set whether Address should be extracted or not.
     * @param address whether Address should be extracted
     */
    public void setExtractAddress(boolean address) {
        // One of three per-field extraction switches, alongside full name and CURP.
        extractAddressNativeSet(getNativeContext(), address);
    }

    /**
     * Check whether Address will be extracted or not.
     *
     * @return whether Address will be extracted
     */
    public boolean shouldExtractAddress() {
        // Reads the address switch back from native state.
        return extractAddressNativeGet(getNativeContext());
    }
    /**
     * Set whether Full Name should be extracted or not.
     * @param fullName whether Full Name should be extracted
     */
    public void setExtractFullName(boolean fullName) {
        // Toggles full-name extraction in native state.
        extractFullNameNativeSet(getNativeContext(), fullName);
    }

    /**
     * Check whether Full Name will be extracted or not.
     *
     * @return whether Full Name will be extracted
     */
    public boolean shouldExtractFullName() {
        return extractFullNameNativeGet(getNativeContext());
    }

    /**
     * Set whether CURP should be extracted or not.
     * @param curp whether CURP should be extracted
     */
    public void setExtractCurp(boolean curp) {
        // Toggles CURP extraction; it has no effect on the other fields' switches.
        extractCurpNativeSet(getNativeContext(), curp);
    }

    /**
     * Check whether CURP will be extracted or not.
     *
     * @return whether CURP will be extracted
     */
    public boolean shouldExtractCurp() {
        return extractCurpNativeGet(getNativeContext());
    }

    /**
     * Creates a native recognizer and returns its handle; both public construction and parcel
     * restoration go through it.
     */
    private static native long nativeConstruct();
    private static native void nativeDestruct(long nativeContext);
    private static native long nativeCopy(long nativeContext);
    /**
     * otherCtx is the other recognizer's result handle, as passed by consumeResultFrom.
     */
    private static native void nativeConsumeResult(long nativeContext, long otherCtx);
    private static native byte[] nativeSerialize(long nativeContext);
    /**
     * Restores settings into an existing handle rather than allocating a new one.
     */
    private static native void nativeDeserialize(long nativeContext, byte[] data);

    // settings natives
    // full document image
    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);
    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);
    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);
    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);
    /**
     * Extension factors are exchanged with native code as float arrays in both directions.
     */
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] fullDocumentImageExtensionFactors);
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);
    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);
    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    // face image
    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);
    private static native boolean returnFaceImageNativeGet(long nativeContext);
    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);
    private static native boolean encodeFaceImageNativeGet(long nativeContext);
    private static native void faceImageDpiNativeSet(long nativeContext, int faceImageDpi);
    private static native int faceImageDpiNativeGet(long nativeContext);

    // signature image
    private static native void returnSignatureImageNativeSet(long nativeContext, boolean returnSignatureImage);
    private static native boolean returnSignatureImageNativeGet(long nativeContext);
    private static native void encodeSignatureImageNativeSet(long nativeContext, boolean encodeSignatureImage);
    private static native boolean encodeSignatureImageNativeGet(long nativeContext);
    private static native void signatureImageDpiNativeSet(long nativeContext, int signatureImageDpi);
    private static native int signatureImageDpiNativeGet(long nativeContext);

    // glare detector
    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);
    private static native boolean detectGlareNativeGet(long nativeContext);

    // data extraction
    private static native void extractAddressNativeSet(long nativeContext, boolean address);
    private static native boolean extractAddressNativeGet(long nativeContext);
    private static native void extractFullNameNativeSet(long nativeContext, boolean fullName);
    private static native boolean extractFullNameNativeGet(long nativeContext);
    private static native void extractCurpNativeSet(long nativeContext, boolean curp);
    private static native boolean extractCurpNativeGet(long nativeContext);
}
