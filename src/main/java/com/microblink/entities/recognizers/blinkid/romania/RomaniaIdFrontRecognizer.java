/*
 * Wraps a native recognizer for the front of a Romanian ID card, where every setting and every
 * result field lives in native memory addressed by a long context. Each Java method only passes
 * that context to a static native function and returns what comes back, with no Java-side state or
 * caching. The recognizer's constructors build the native recognizer, get the native result
 * context from it through Entity, and wrap that in a Result. The static initializer loads the
 * native library before any of these calls run. Setters configure the native recognizer before
 * scanning; afterwards the Result getters read fields, build Image objects from non-zero image
 * contexts and wrap the MRZ context.
 */
package com.microblink.entities.recognizers.blinkid.romania;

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
import com.microblink.entities.recognizers.blinkid.mrtd.MrzResult;
import com.microblink.entities.settings.GlareDetectorOptions;
import com.microblink.image.Image;
import com.microblink.image.ImageBuilder;
import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.results.date.DateResult;

/**
 * This recognizer can be used for scanning of the front part of the Romanian ID card. It can extract
 * name, surname, personal numeric code, address, document date of issue and expiry,
 * place of birth, nationality, parent name, sex, issuer, face image and full document image
 * from the front side of the ID card.
 *
 * MRZ information is returned in a
 * {@link com.microblink.entities.recognizers.blinkid.mrtd.MrzResult} object.
 */

@Deprecated
public final class RomaniaIdFrontRecognizer extends Recognizer<RomaniaIdFrontRecognizer.Result>
        implements GlareDetectorOptions, FaceImageOptions,
        FaceImageDpiOptions, EncodeFaceImageOptions,
        FullDocumentImageOptions,
        FullDocumentImageDpiOptions,
        FullDocumentImageExtensionOptions,
        EncodeFullDocumentImagesOptions {

    /**
     * This class contains the result of {@link RomaniaIdFrontRecognizer}
     */
    public static final class Result extends Recognizer.Result implements FaceImageResult, EncodedFaceImageResult,
            FullDocumentImageResult, EncodedFullDocumentImageResult {

        /**
         * Return first name of document holder
         */
        @NonNull
        public String getFirstName() {
            // Every Result getter reads live native state on each call; nothing is stored in Java,
            // so the value seen is whatever the native result holds at the moment of the call.
            return firstNameNativeGet(getNativeContext());
        }

        /**
         * Return document holder last name
         */
        @NonNull
        public String getSurname() {
            // Same pattern as the first name: the current native context goes to a static native
            // reader, and its String is returned as is.
            return surnameNativeGet(getNativeContext());
        }

        /**
         * Return personal numeric code
         */
        @NonNull
        public String getCnpNumber() {
            // Personal numeric code read as a String from native state, with no parsing or
            // validation on the Java side.
            return cnpNumberNativeGet(getNativeContext());
        }

        /**
         * Return address of document holder
         */
        @NonNull
        public String getAddress() {
            // Address comes back as one String straight from the native reader.
            return addressNativeGet(getNativeContext());
        }

        /**
         * Returns date of issue of the document
         */
        @NonNull
        public DateResult getDateOfIssue() {
            // The DateResult object is built on the native side and returned unchanged; Java does
            // no date parsing here.
            return dateOfIssueNativeGet(getNativeContext());
        }

        /**
         * Returns date of expiry of the document
         */
        @NonNull
        public DateResult getDateOfExpiry() {
            // Expiry date follows the same path as the issue date, through its own native reader.
            return dateOfExpiryNativeGet(getNativeContext());
        }

        /**
         * Return place of birth of document holder
         */
        @NonNull
        public String getPlaceOfBirth() {
            // Place of birth, read the same way as the other String fields.
            return placeOfBirthNativeGet(getNativeContext());
        }

        /**
         *  Return the issuer of the ID document
         */
        @NonNull
        public String getIssuedBy() {
            // Issuer text returned directly from the native reader.
            return issuedByNativeGet(getNativeContext());
        }

        /**
         * Return nationality of the document owner
         */
        @NonNull
        public String getNationality() {
            // Nationality returned directly from the native reader.
            return nationalityNativeGet(getNativeContext());
        }

        /**
         * Return parent name of document holder
         *
         * @deprecated
         */
        @Deprecated
        @NonNull
        public String getParentName() {
            // Still reads live native state even though marked deprecated, so existing callers
            // keep getting a value.
            return parentNameNativeGet(getNativeContext());
        }

        /**
         * Return sex of document holder
         */
        @NonNull
        public String getSex() {
            // Sex returned as a String exactly as the native reader gives it.
            return sexNativeGet(getNativeContext());
        }

        /**
         * Gets the face image.
         *
         * @return the extracted face image, or {@code null} if no face image is available.
         */
        @Nullable
        @Override
        public Image getFaceImage() {
            // The native getter returns an image context rather than an Image; zero is the only
            // value mapped to null, and any other value is wrapped by ImageBuilder together with
            // this result.
            long context = faceImageNativeGet(getNativeContext());
            if (context != 0) {
                return ImageBuilder.buildImageFromNativeContext(context, true, this);
            } else {
                return null;
            }
        }

        /**
         * Get the full document image.
         *
         * @return the full document image, or {@code null} if no full document image is available.
         */

        @Nullable
        @Override
        public Image getFullDocumentImage() {
            // Same zero-means-null rule as the face image, applied to the full document image
            // context.
            long context = fullDocumentImageNativeGet(getNativeContext());
            if (context != 0) {
                return ImageBuilder.buildImageFromNativeContext(context, true, this);
            } else {
                return null;
            }
        }

        /**
         * Gets the encoded face image.
         *
         * @return the extracted and encoded face image.
         */
        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            // Encoded bytes are returned directly from native code, without copying or checking on
            // the Java side.
            return encodedFaceImageNativeGet(getNativeContext());
        }

        /**
         * Get the encoded full document image.
         *
         * @return the extracted and encoded full document image.
         */
        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            // Encoded full document image bytes, returned the same way as the encoded face image.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        /**
         * Return the result object containing MRZ information.
         *
         * @return result object containing MRZ information.
         * @throws RuntimeException if the native context for the MRZ result is invalid.
         */
        @NonNull
        public MrzResult getMrzResult() {
            // Unlike the image getters, a zero MRZ context is not mapped to null but throws
            // RuntimeException, so callers cannot use a null check here; a non-zero context is
            // wrapped in an MrzResult together with this result.
            long mrzResultContext = mrzResultNativeGet(getNativeContext());
            if (mrzResultContext == 0) {
                throw new RuntimeException("Invalid native context for mrzResult");
            } else {
                return new MrzResult(mrzResultContext, this);
            }
        }

        /**
         * Wraps an already existing native result context; the recognizer constructors, clone and
         * CREATOR are the callers shown, and each supplies a context obtained from native code.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * Overrides the base hook that turns native result state into bytes; it may return null,
         * as the annotation allows.
         */
        @Nullable
        @Override
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        public RomaniaIdFrontRecognizer.Result clone() {
            // The clone does not share this context: nativeCopy produces a new context from the
            // current one, and a new Result wraps it.
            return new RomaniaIdFrontRecognizer.Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] data) {
            // Restores native state from the given bytes into the existing context instead of
            // creating a new one.
            nativeDeserialize(getNativeContext(), data);
        }

        @Override
        protected void destruct(long context) {
            // Frees the context passed in as the argument rather than the one returned by
            // getNativeContext, so the caller decides which context is released.
            nativeDestruct(context);
        }

        @Override
        public String toString() {
            // Fixed label only; it reads no native field, so printing a result never crosses into
            // native code.
            return "Romania Id Front Recognizer";
        }

        // these fields are read from parcel - DO NOT REMOVE OR RENAME!
        public static final Parcelable.Creator<RomaniaIdFrontRecognizer.Result> CREATOR = new Parcelable.Creator<RomaniaIdFrontRecognizer.Result>() {
            @Override
            public RomaniaIdFrontRecognizer.Result createFromParcel(Parcel source) {
                // A fresh native result must exist before readFromParcel runs, because the parcel
                // data is restored into that context; reversing the two steps would leave nothing
                // to read into.
                RomaniaIdFrontRecognizer.Result result = new RomaniaIdFrontRecognizer.Result(nativeConstruct());
                result.readFromParcel(source);
                return result;
            }

            @Override
            public RomaniaIdFrontRecognizer.Result[] newArray(int size) {
                // Plain array allocation for the Parcelable contract, with no native work.
                return new RomaniaIdFrontRecognizer.Result[size];
            }
        };

        /**
         * Creates an empty native result; only CREATOR uses it, and the parcel then fills it.
         */
        private static native long nativeConstruct();

        private static native void nativeDestruct(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] state);

        /**
         * Image getters below return long contexts, not objects; the Java getters above turn them
         * into Image instances or null.
         */
        private static native long nativeCopy(long sourceResultContext);
        private static native String firstNameNativeGet(long nativeContext);
        private static native String surnameNativeGet(long nativeContext);
        private static native String cnpNumberNativeGet(long nativeContext);
        private static native String addressNativeGet(long nativeContext);
        private static native DateResult dateOfIssueNativeGet(long nativeContext);
        private static native DateResult dateOfExpiryNativeGet(long nativeContext);
        private static native String placeOfBirthNativeGet(long nativeContext);
        private static native String issuedByNativeGet(long nativeContext);
        private static native String nationalityNativeGet(long nativeContext);
        private static native String parentNameNativeGet(long nativeContext);
        private static native String sexNativeGet(long nativeContext);
        private static native long faceImageNativeGet(long nativeContext);
        private static native long fullDocumentImageNativeGet(long nativeContext);
        private static native byte[] encodedFaceImageNativeGet(long nativeContext);
        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);
        /**
         * Returns the MRZ sub-result context; getMrzResult treats zero as an error.
         */
        private static native long mrzResultNativeGet(long nativeContext);

    }


    static {
        // Runs once when the class is initialized, so the native library is loaded before the
        // first static native method of this class or Result is invoked; without it those calls
        // would fail to link.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Constructor for {@code RomaniaIdFrontRecognizer}
     */
    public RomaniaIdFrontRecognizer() {
        // Creates a new native recognizer and hands its context to the private constructor, which
        // also builds the matching Result.
        this(nativeConstruct());
    }

    /**
     * For internal use only
     */
    @Override
    protected void destruct(long nativeContext) {
        // Frees the given recognizer context through this class's own nativeDestruct, separate
        // from the Result's destructor.
        nativeDestruct(nativeContext);
    }

    /**
     * For internal use only
     */
    private RomaniaIdFrontRecognizer(long nativeContext) {
        // The Result wraps the result context obtained from the recognizer's native context, so
        // result getters read what this recognizer produces instead of a separate copy.
        super(nativeContext, new RomaniaIdFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        // Serializes the recognizer's native settings and state to bytes; nullable, like the
        // Result version.
        return nativeSerialize(getNativeContext());
    }

    @Override
    public RomaniaIdFrontRecognizer clone() {
        // Produces an independent recognizer from a natively copied context; the private
        // constructor then fetches the copy's own result context, so the clone's Result is not the
        // original's.
        return new RomaniaIdFrontRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    protected void deserialize(@NonNull byte[] data) {
        // Restores recognizer state from bytes into the current native context.
        nativeDeserialize(getNativeContext(), data);
    }

    @Override
    public void consumeResultFrom(@NonNull Entity sourceEntity) {
        // Consuming from itself is a no-op; any other source must be the same recognizer type,
        // otherwise IllegalArgumentException is thrown before any native call. For a valid source,
        // the source's result context is passed with this recognizer's context to
        // nativeConsumeResult.
        if (this != sourceEntity) {
            if (!(sourceEntity instanceof RomaniaIdFrontRecognizer)) {
                throw new IllegalArgumentException("Parameter type has to be RomaniaIdFrontRecognizer");
            }

            nativeConsumeResult(
                getNativeContext(),
                sourceEntity.getResult().getNativeContext()
            );
        }
    }

    // these fields are read from parcel - DO NOT REMOVE OR RENAME!
    public static final Parcelable.Creator<RomaniaIdFrontRecognizer> CREATOR = new Parcelable.Creator<RomaniaIdFrontRecognizer>() {
        @Override
        public RomaniaIdFrontRecognizer createFromParcel(Parcel source) {
            // Allocates a new native recognizer first, then the parcel constructor lets the base
            // class read the parcel into it.
            return new RomaniaIdFrontRecognizer(source, nativeConstruct());
        }

        @Override
        public RomaniaIdFrontRecognizer[] newArray(int size) {
            return new RomaniaIdFrontRecognizer[size];
        }
    };

    private RomaniaIdFrontRecognizer(Parcel parcel, long nativeContext) {
        // Same wiring as the plain private constructor, with the parcel passed to the base class
        // as well, so the Result is bound to the new context's result before restoring.
        super(nativeContext, new RomaniaIdFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);

    }

    /**
     * Native entry points for the recognizer itself; each takes the recognizer context, not the
     * result context.
     */
    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeContext);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] data);

    private static native long nativeCopy(long nativeContext);

    /**
     * Takes the destination recognizer context and the source result context, in that order.
     */
    private static native void nativeConsumeResult(long nativeContext, long subresultNativeContext);

    /**
     * Each setting has a paired native getter and setter that work directly on the recognizer
     * context.
     */
    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);

    /**
     * DPI values cross as plain ints; the range check happens in Java before the setter call.
     */
    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void faceImageDpiNativeSet(long nativeContext, int dpi);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int dpi);

    /**
     * Extension factors cross the native boundary as a float array, not as an object.
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] extensionFactors);

    /**
     * Per-field extraction flags, each stored only in native state and reached through the public
     * setExtract and shouldExtract methods.
     */
    private static native boolean extractSurnameNativeGet(long nativeContext);
    private static native void extractSurnameNativeSet(long nativeContext, boolean extractSurname);

    private static native boolean extractFirstNameNativeGet(long nativeContext);
    private static native void extractFirstNameNativeSet(long nativeContext, boolean extractFirstName);

    private static native boolean extractDateOfIssueNativeGet(long nativeContext);
    private static native void extractDateOfIssueNativeSet(long nativeContext, boolean extractDateOfIssue);

    private static native boolean extractDateOfExpiryNativeGet(long nativeContext);
    private static native void extractDateOfExpiryNativeSet(long nativeContext, boolean extractDateOfExpiry);

    private static native boolean extractPlaceOfBirthNativeGet(long nativeContext);
    private static native void extractPlaceOfBirthNativeSet(long nativeContext, boolean extractPlaceOfBirth);

    private static native boolean extractSexNativeGet(long nativeContext);
    private static native void extractSexNativeSet(long nativeContext, boolean extractSex);

    private static native boolean extractIssuedByNativeGet(long nativeContext);
    private static native void extractIssuedByNativeSet(long nativeContext, boolean extractIssuedBy);

    private static native boolean extractAddressNativeGet(long nativeContext);
    private static native void extractAddressNativeSet(long nativeContext, boolean extractAddress);

    @Override
    public void setDetectGlare(boolean detectGlare) {
        // Writes straight into the native recognizer; there is no Java copy, so shouldDetectGlare
        // always reflects the native value.
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        // Encoding flag for the face image; the Result exposes encoded bytes through
        // getEncodedFaceImage.
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        // Encoding flag for the full document image, paired with getEncodedFullDocumentImage on
        // the Result.
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        // Native flag for returning the face image; the Result getter still returns null whenever
        // the native image context is zero.
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setFaceImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // The IntRange annotation is only a lint hint; checkDpiRange is the runtime check, and it
        // runs before the native setter, so the value reaches native code only after it. For
        // example, 250 lies inside the annotated 100 to 400 range and is passed on unchanged.
        DpiOptionsUtils.checkDpiRange(dpi);
        faceImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public int getFaceImageDpi() {
        // Reads the DPI back from native state rather than from a Java field.
        return faceImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        // Native flag for returning the full document image, read back through
        // shouldReturnFullDocumentImage.
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        DpiOptionsUtils.checkDpiRange(dpi);
        // Same order as for the face image DPI: range check first, then the native write.
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors factors) {
        // The factors object is flattened with serializeToArray, and only the resulting float
        // array is stored natively.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), factors.serializeToArray());
    }

    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Rebuilds an ImageExtensionFactors from the float array returned by native code, so the
        // object returned is built from that array rather than being the instance passed to the
        // setter.
        return ImageExtensionFactors.createFromArray(
            fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    /**
     * When set to {@code true}, enables the recognizer to extract the surname
     *
     * @param extractSurname {@code true} to enable surname extraction, {@code false} otherwise
     */
    public void setExtractSurname(boolean extractSurname) {
        // Extraction flags are native recognizer settings; each pairs with a Result getter that
        // reads the corresponding field after scanning.
        extractSurnameNativeSet(getNativeContext(), extractSurname);
    }

    /**
     * @return {@code true} if recognizer is set to extract the surname, {@code false} otherwise
     */
    public boolean shouldExtractSurname() {
        // Reads the surname flag back from native state.
        return extractSurnameNativeGet(getNativeContext());
    }

    /**
     * When set to {@code true}, enables the recognizer to extract the first name
     *
     * @param extractFirstName {@code true} to enable first name extraction, {@code false} otherwise
     */
    public void setExtractFirstName(boolean extractFirstName) {
        // First name flag, set on the native recognizer and read by shouldExtractFirstName.
        extractFirstNameNativeSet(getNativeContext(), extractFirstName);
    }

    /**
     * @return {@code true} if recognizer is set to extract the first name, {@code false} otherwise
     */
    public boolean shouldExtractFirstName() {
        // Reads the first name flag back from native state.
        return extractFirstNameNativeGet(getNativeContext());
    }

    /**
     * When set to {@code true}, enables the recognizer to extract the date of issue of the document
     *
     * @param extractDateOfIssue {@code true} to enable document's date of issue extraction, {@code false} otherwise
     */
    public void setExtractDateOfIssue(boolean extractDateOfIssue) {
        // Date of issue flag, written straight to native state.
        extractDateOfIssueNativeSet(getNativeContext(), extractDateOfIssue);
    }

    /**
     * @return {@code true} if recognizer is set to extract the date of issue of the document, {@code false} otherwise
     */
    public boolean shouldExtractDateOfIssue() {
        // Reads the date of issue flag back from native state.
        return extractDateOfIssueNativeGet(getNativeContext());
    }

    /**
     * When set to {@code true}, enables the recognizer to extract the date of expiry of the document
     *
     * @param extractDateOfExpiry {@code true} to enable document's date of expiry extraction, {@code false} otherwise
     */
    public void setExtractDateOfExpiry(boolean extractDateOfExpiry) {
        // Date of expiry flag, written straight to native state.
        extractDateOfExpiryNativeSet(getNativeContext(), extractDateOfExpiry);
    }

    /**
     * @return {@code true} if recognizer is set to extract the date of expiry of the document, {@code false} otherwise
     */
    public boolean shouldExtractDateOfExpiry() {
        // Reads the date of expiry flag back from native state.
        return extractDateOfExpiryNativeGet(getNativeContext());
    }

    /**
     * When set to {@code true}, enables the recognizer to extract the place of birth
     *
     * @param extractPlaceOfBirth {@code true} to enable document's place of birth extraction, {@code false} otherwise
     */
    public void setExtractPlaceOfBirth(boolean extractPlaceOfBirth) {
        // Place of birth flag, written straight to native state.
        extractPlaceOfBirthNativeSet(getNativeContext(), extractPlaceOfBirth);
    }

    /**
     * @return {@code true} if recognizer is set to extract the place of birth, {@code false} otherwise
     */
    public boolean shouldExtractPlaceOfBirth() {
        // Reads the place of birth flag back from native state.
        return extractPlaceOfBirthNativeGet(getNativeContext());
    }

    /**
     * When set to {@code true}, enables the recognizer to extract the sex
     *
     * @param extractSex {@code true} to enable document's sex extraction, {@code false} otherwise
     */
    public void setExtractSex(boolean extractSex) {
        // Sex flag, written straight to native state.
        extractSexNativeSet(getNativeContext(), extractSex);
    }

    /**
     * @return {@code true} if recognizer is set to extract the sex Code, {@code false} otherwise
     */
    public boolean shouldExtractSex() {
        // Reads the sex flag back from native state.
        return extractSexNativeGet(getNativeContext());
    }

    /**
     * When set to {@code true}, enables the recognizer to extract the document issuer
     *
     * @param extractIssuedBy {@code true} to enable document's place of issuing extraction, {@code false} otherwise
     */
    public void setExtractIssuedBy(boolean extractIssuedBy) {
        // Issuer flag, written straight to native state.
        extractIssuedByNativeSet(getNativeContext(), extractIssuedBy);
    }

    /**
     * @return {@code true} if recognizer is set to extract the document issuer, {@code false} otherwise
     */
    public boolean shouldExtractIssuedBy() {
        // Reads the issuer flag back from native state.
        return extractIssuedByNativeGet(getNativeContext());
    }

    /**
     * When set to {@code true}, enables the recognizer to extract the address
     *
     * @param extractAddress {@code true} to enable address extraction, {@code false} otherwise
     */
    public void setExtractAddress(boolean extractAddress) {
        // Address flag, written straight to native state, the last of the per-field switches.
        extractAddressNativeSet(getNativeContext(), extractAddress);
    }

    /**
     * @return {@code true} if recognizer is set to extract the address of document holder, {@code false} otherwise
     */
    public boolean shouldExtractAddress() {
        // Reads the address flag back from native state; like every getter here, it holds no
        // Java-side value.
        return extractAddressNativeGet(getNativeContext());
    }

}
