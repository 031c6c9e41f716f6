/*
 * Wraps a native recognizer for the front of an Irish driving licence. All of its settings and
 * results live in native memory, reached through long context handles, and the Java side only
 * forwards calls. The recognizer's constructor asks the entity layer for the result context tied
 * to its own native context and wraps that context in the nested Result, so Result reads what the
 * recognizer's native side holds. Field extraction flags, glare detection and the face, signature
 * and full-document image options are setter and getter pairs over native calls, and DPI values
 * are checked in Java first. Both classes turn into bytes and are rebuilt from a Parcel by
 * creating a fresh native context before filling it, and each releases its own context through
 * destruct.
 */
package com.microblink.entities.recognizers.blinkid.ireland;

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
 * Recognizer useful for scanning Ireland driving licenses front side.
 * <br><br>
 * <strong>EXTRACTED INFORMATION:</strong>
 * <ul>
 *     <li>First Name</li>
 *     <li>Last Name</li>
 *     <li>Date of birth</li>
 *     <li>Address</li>
 *     <li>Date of issue</li>
 *     <li>Date of expiry</li>
 *     <li>Issued by</li>
 *     <li>Driver number</li>
 *     <li>Category of licence</li>
 *     <li>Place of birth</li>
 *     <li>Licence number</li>
 * </ul>
 */
@Deprecated
public final class IrelandDlFrontRecognizer extends Recognizer<IrelandDlFrontRecognizer.Result> implements GlareDetectorOptions,
        FaceImageOptions, FaceImageDpiOptions, EncodeFaceImageOptions,
        FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions,
        SignatureImageOptions, SignatureImageDpiOptions, EncodeSignatureImageOptions {

    static {
        // Runs once when the class is initialized, before any constructor or static native method
        // below can run. Every member delegates to native code, so the first native call would
        // throw UnsatisfiedLinkError unless this load had already happened.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Recognition results for Ireland Driving license
     */
    public static final class Result extends Recognizer.Result implements FaceImageResult, EncodedFaceImageResult,
            FullDocumentImageResult, EncodedFullDocumentImageResult, SignatureImageResult, EncodedSignatureImageResult {

        /**
         * Contains recognition result data.
         *
         * @see Recognizer.Result
         */
        protected Result(long nativeContext) {
            // Stores the native result handle through the base class. Every getter below reads
            // from that handle, so a Result is only usable while the context it was given is
            // valid.
            super(nativeContext);
        }

        /**
         * Returns driver's surname.
         *
         * @return driver's surname
         */
        @NonNull
        public String getSurname() {
            // Like the other field getters, this caches nothing in Java. Each call passes the
            // stored handle to a static native getter and returns what comes back, so the value
            // always comes from the current native state.
            return surnameNativeGet(getNativeContext());
        }

        /**
         * Returns driver's first name.
         *
         * @return driver's first name
         */
        @NonNull
        public String getFirstName() {
            return firstNameNativeGet(getNativeContext());
        }

        /**
         * Returns driver's date of birth.
         *
         * @return driver's date of birth
         */
        @NonNull
        public DateResult getDateOfBirth() {
            // Dates come back as DateResult objects built on the native side rather than as
            // strings, unlike the text fields around them.
            return dateOfBirthNativeGet(getNativeContext());
        }

        /**
         * Returns driver's address.
         *
         * @return driver's address
         */
        @NonNull
        public String getAddress() {
            return addressNativeGet(getNativeContext());
        }

        /**
         * Returns license date of issue.
         *
         * @return license date of issue
         */
        @NonNull
        public DateResult getDateOfIssue() {
            return dateOfIssueNativeGet(getNativeContext());
        }

        /**
         * Returns license date of expiry.
         *
         * @return license date of expiry
         */
        @NonNull
        public DateResult getDateOfExpiry() {
            return dateOfExpiryNativeGet(getNativeContext());
        }

        /**
         * Returns license issued by record.
         *
         * @return license issued by
         */
        @NonNull
        public String getIssuedBy() {
            return issuedByNativeGet(getNativeContext());
        }

        /**
         * Returns driver number.
         *
         * @return driver number
         */
        @NonNull
        public String getDriverNumber() {
            return driverNumberNativeGet(getNativeContext());
        }

        /**
         * Returns license categories.
         *
         * @return license categories
         */
        @NonNull
        public String getLicenceCategories() {
            return licenceCategoriesNativeGet(getNativeContext());
        }

        /**
         * Returns place of birth.
         *
         * @return place of birth
         */
        @NonNull
        public String getPlaceOfBirth() {
            return placeOfBirthNativeGet(getNativeContext());
        }

        /**
         * Returns license number.
         *
         * @return license number
         */
        @NonNull
        public String getLicenceNumber() {
            return licenceNumberNativeGet(getNativeContext());
        }

        @Override
        @Nullable
        public Image getFaceImage() {
            // The native getter returns a handle to the image rather than the image itself. Zero
            // marks that no face image was processed, and that case becomes null for the caller.
            long context = faceImageNativeGet(getNativeContext());
            if (context != 0) {
                // Builds the Java Image around the non-zero handle and passes this Result along
                // with it. The true flag goes to ImageBuilder unchanged.
                return ImageBuilder.buildImageFromNativeContext(context, true, this);
            } else {
                return null;
            }
        }

        @Override
        @NonNull
        public byte[] getEncodedFaceImage() {
            // The encoded form comes straight from native code as a byte array. Unlike the Image
            // getters there is no zero check here, and the method is declared non-null.
            return encodedFaceImageNativeGet(getNativeContext());
        }

        @Override
        @Nullable
        public Image getFullDocumentImage() {
            // Same handle-or-zero pattern as the face image: zero means no full document image is
            // available, and the method returns null.
            long context = fullDocumentImageNativeGet(getNativeContext());
            if (context != 0) {
                return ImageBuilder.buildImageFromNativeContext(context, true, this);
            } else {
                return null;
            }
        }

        @Override
        @NonNull
        public byte[] getEncodedFullDocumentImage() {
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        @Override
        @Nullable
        public Image getSignatureImage() {
            // Same handle-or-zero pattern for the signature image. A zero handle becomes null, and
            // any other handle is wrapped by ImageBuilder with this Result passed along.
            long context = signatureImageNativeGet(getNativeContext());
            if (context != 0) {
                return ImageBuilder.buildImageFromNativeContext(context, true, this);
            } else {
                return null;
            }
        }

        @Override
        @NonNull
        public byte[] getEncodedSignatureImage() {
            return encodedSignatureImageNativeGet(getNativeContext());
        }

        @Override
        protected void destruct(long nativeContext) {
            // Releases the native result context this object wraps. The handle arrives as a
            // parameter rather than being read through getNativeContext().
            nativeDestruct(nativeContext);
        }

        @Override
        @NonNull
        public Result clone() {
            // Wraps whatever handle nativeCopy returns in a new Result. The clone therefore holds
            // a different handle and its own Java wrapper, not this object.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] data) {
            // Writes the given bytes into the context this object already holds, so a context must
            // exist before deserialize runs. The CREATOR below builds one first for that reason.
            nativeDeserialize(getNativeContext(), data);
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            // Counterpart of deserialize: produces the byte form that nativeDeserialize accepts,
            // and may be null as the annotation allows.
            return nativeSerialize(getNativeContext());
        }

        /**
         * Native entry points for the result. All are static and take the context handle
         * explicitly, which is why every Java getter passes getNativeContext() rather than relying
         * on an instance binding.
         */
        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDestruct(long nativeContext);

        private static native String surnameNativeGet(long nativeContext);

        private static native String firstNameNativeGet(long nativeContext);

        private static native DateResult dateOfBirthNativeGet(long nativeContext);

        private static native String addressNativeGet(long nativeContext);

        private static native DateResult dateOfIssueNativeGet(long nativeContext);

        private static native DateResult dateOfExpiryNativeGet(long nativeContext);

        private static native String issuedByNativeGet(long nativeContext);

        private static native String driverNumberNativeGet(long nativeContext);

        private static native String licenceCategoriesNativeGet(long nativeContext);

        private static native String placeOfBirthNativeGet(long nativeContext);

        private static native String licenceNumberNativeGet(long nativeContext);

        /**
         * Image getters return a long handle, with zero meaning no image, while the encoded
         * variants return byte arrays directly.
         */
        private static native long faceImageNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        private static native long signatureImageNativeGet(long nativeContext);

        private static native byte[] encodedSignatureImageNativeGet(long nativeContext);

        /**
         * Rebuilds a Result from a Parcel without any recognizer involved. The object it returns
         * owns a freshly constructed native context.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                // A new native result context is created first so that readFromParcel has a handle
                // to restore into. Reading before this step would leave deserialize without a
                // target context.
                Result result = new Result(nativeConstruct());
                result.readFromParcel(source);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                // Only allocates the typed array that Parcelable requires; elements stay null
                // until filled by the caller.
                return new Result[size];
            }
        };

        @Override
        public String toString() {
            // Returns a fixed label naming the recognizer, not any extracted data, so printing a
            // Result never shows the licence fields.
            return "Ireland Dl Front Recognizer";
        }
    }

    /**
     * Creates a new native recognizer context and hands it to the private constructor, which also
     * sets up the matching Result.
     */
    public IrelandDlFrontRecognizer() {
        this(nativeConstruct());
    }

    @Override
    protected void destruct(long nativeContext) {
        // Releases the recognizer's own native context. The Result has its own destruct, which
        // receives the result context instead.
        nativeDestruct(nativeContext);
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        // Serializes the recognizer's native settings, not its results; Result has its own
        // serialize for those.
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] data) {
        // Restores settings bytes into the context this recognizer already holds, so it relies on
        // a constructor having created that context first.
        nativeDeserialize(getNativeContext(), data);
    }

    private IrelandDlFrontRecognizer(long nativeContext) {
        // Entity.nativeGetNativeResultContext maps the recognizer's context to its result context,
        // and wrapping that in Result ties the Java result to this recognizer. The Result object
        // is created here once per recognizer, not once per recognition.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    private IrelandDlFrontRecognizer(Parcel source, long nativeContext) {
        // Same wiring as the other private constructor, but it also forwards the Parcel to the
        // base constructor so the new context can be filled from it.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), source);
    }

    @Override
    public void consumeResultFrom(@NonNull Entity entity) {
        // Consuming from itself does nothing, which skips a native call whose source and
        // destination would be the same recognizer.
        if (this != entity) {
            if (entity instanceof IrelandDlFrontRecognizer) {
                // Passes the other recognizer's result context, not its recognizer context, into
                // this recognizer's native state.
                nativeConsumeResult(getNativeContext(), entity.getResult().getNativeContext());
            } else {
                // Any other entity type is rejected with IllegalArgumentException before native
                // code is reached, so mixing recognizer types fails at once.
                throw new IllegalArgumentException("Parameter type has to be IrelandDlFrontRecognizer");
            }
        }
    }

    @Override
    public IrelandDlFrontRecognizer clone() {
        // Builds a new recognizer around the handle nativeCopy returns, through the private
        // constructor. The clone therefore gets its own Result wrapper derived from that handle.
        return new IrelandDlFrontRecognizer(nativeCopy(getNativeContext()));
    }

    /**
     * If set to {@code true}, first name characters will be extracted.
     *
     * @param extractFirstName new first name characters extraction option.
     */
    public void setExtractFirstName(boolean extractFirstName) {
        // Extraction flags are stored only in the native context. Nothing is kept in Java, so
        // shouldExtractFirstName reads back whatever the native side holds.
        extractFirstNameNativeSet(getNativeContext(), extractFirstName);
    }

    /**
     * Returns whether first name is set to be extracted.
     *
     * @return {@code true} if first name will be extracted, {@code false} otherwise.
     */
    public boolean shouldExtractFirstName() {
        // Reads the flag back from native settings. After a clone or deserialize it reflects the
        // copied or restored state, not a Java field.
        return extractFirstNameNativeGet(getNativeContext());
    }

    /**
     * If set to {@code true}, surname characters will be extracted.
     *
     * @param extractSurname new surname extraction option.
     */
    public void setExtractSurname(boolean extractSurname) {
        // Same pattern as the first name flag: a direct write into native settings with no
        // validation.
        extractSurnameNativeSet(getNativeContext(), extractSurname);
    }

    /**
     * Returns whether surname is set to be extracted.
     *
     * @return {@code true} if surname will be extracted, {@code false} otherwise.
     */
    public boolean shouldExtractSurname() {
        return extractSurnameNativeGet(getNativeContext());
    }

    /**
     * If set to {@code true}, date of birth characters will be extracted.
     *
     * @param extractDateOfBirth new date of birth characters extraction option.
     */
    public void setExtractDateOfBirth(boolean extractDateOfBirth) {
        // Controls extraction of the date that Result returns from getDateOfBirth as a DateResult.
        extractDateOfBirthNativeSet(getNativeContext(), extractDateOfBirth);
    }

    /**
     * Returns whether date of birth is set to be extracted.
     *
     * @return {@code true} if date of birth will be extracted, {@code false} otherwise.
     */
    public boolean shouldExtractDateOfBirth() {
        return extractDateOfBirthNativeGet(getNativeContext());
    }

    /**
     * If set to {@code true}, address characters will be extracted.
     *
     * @param extractAddress new address characters extraction option.
     */
    public void setExtractAddress(boolean extractAddress) {
        extractAddressNativeSet(getNativeContext(), extractAddress);
    }

    /**
     * Returns whether address is set to be extracted.
     *
     * @return {@code true} if address will be extracted, {@code false} otherwise.
     */
    public boolean shouldExtractAddress() {
        return extractAddressNativeGet(getNativeContext());
    }

    /**
     * If set to {@code true}, issued date characters will be extracted.
     *
     * @param extractDateOfIssue new issued date characters extraction option.
     */
    public void setExtractDateOfIssue(boolean extractDateOfIssue) {
        // Controls the date that Result.getDateOfIssue reads back; the two expiry and issue flags
        // are independent.
        extractDateOfIssueNativeSet(getNativeContext(), extractDateOfIssue);
    }

    /**
     * Returns whether date of issue is set to be extracted.
     *
     * @return {@code true} if date of issue will be extracted, {@code false} otherwise.
     */
    public boolean shouldExtractDateOfIssue() {
        return extractDateOfIssueNativeGet(getNativeContext());
    }

    /**
     * If set to {@code true}, expiry date characters will be extracted.
     *
     * @param extractDateOfExpiry new expiry date characters extraction option.
     */
    public void setExtractDateOfExpiry(boolean extractDateOfExpiry) {
        extractDateOfExpiryNativeSet(getNativeContext(), extractDateOfExpiry);
    }

    /**
     * Returns whether date of expiry is set to be extracted.
     *
     * @return {@code true} if date of expiry will be extracted, {@code false} otherwise.
     */
    public boolean shouldExtractDateOfExpiry() {
        return extractDateOfExpiryNativeGet(getNativeContext());
    }

    /**
     * If set to {@code true}, issued by characters will be extracted.
     *
     * @param extractIssuedBy new issued by characters extraction option.
     */
    public void setExtractIssuedBy(boolean extractIssuedBy) {
        // Controls the field that Result.getIssuedBy returns.
        extractIssuedByNativeSet(getNativeContext(), extractIssuedBy);
    }

    /**
     * Returns whether issued by data is set to be extracted.
     *
     * @return {@code true} if issued by will be extracted, {@code false} otherwise.
     */
    public boolean shouldExtractIssuedBy() {
        return extractIssuedByNativeGet(getNativeContext());
    }

    /**
     * If set to {@code true}, licence number characters will be extracted.
     *
     * @param extractDriverNumber new licence number characters extraction option.
     */
    public void setExtractLicenceNumber(boolean extractDriverNumber) {
        // The value is forwarded to the licence number native setter, whose state
        // shouldExtractLicenceNumber reads back.
        extractLicenceNumberNativeSet(getNativeContext(), extractDriverNumber);
    }

    /**
     * Returns whether licence number is set to be extracted.
     *
     * @return {@code true} if licence number will be extracted, {@code false} otherwise.
     */
    public boolean shouldExtractLicenceNumber() {
        return extractLicenceNumberNativeGet(getNativeContext());
    }

    /**
     * If set to {@code true}, licence categories characters will be extracted.
     *
     * @param extractLicenceCategories new licence categories characters extraction option.
     */
    public void setExtractLicenceCategories(boolean extractLicenceCategories) {
        // Controls the categories string that Result.getLicenceCategories returns.
        extractLicenceCategoriesNativeSet(getNativeContext(), extractLicenceCategories);
    }

    /**
     * Returns whether licence categories are set to be extracted.
     *
     * @return {@code true} if licence categories will be extracted, {@code false} otherwise.
     */
    public boolean shouldExtractLicenceCategories() {
        return extractLicenceCategoriesNativeGet(getNativeContext());
    }

    /**
     * If set to {@code true}, place of birth characters will be extracted.
     *
     * @param extractPlaceOfBirth new place of birth characters extraction option.
     */
    public void setExtractPlaceOfBirth(boolean extractPlaceOfBirth) {
        // Controls the field that Result.getPlaceOfBirth returns.
        extractPlaceOfBirthNativeSet(getNativeContext(), extractPlaceOfBirth);
    }

    /**
     * Returns whether place of birth is set to be extracted.
     *
     * @return {@code true} if place of birth will be extracted, {@code false} otherwise.
     */
    public boolean shouldExtractPlaceOfBirth() {
        return extractPlaceOfBirthNativeGet(getNativeContext());
    }

    /**
     * Check whether glare is detected while scanning.
     *
     * @return true if glare detection is enabled, false otherwise.
     */
    @Override
    public boolean shouldDetectGlare() {
        // Glare detection lives in the native settings like the extraction flags and is read back
        // through detectGlareNativeGet.
        return detectGlareNativeGet(getNativeContext());
    }

    /**
     * Set to true to enable glare detection while scanning.
     *
     * @param detectGlare true to enable glare detection, false otherwise.
     */
    @Override
    public void setDetectGlare(boolean detectGlare) {
        // Forwards the flag with no validation; any boolean is accepted.
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    /**
     * Check should face image of identification document be returned as result.
     *
     * @return value of option for returning face image. This image will be supplied using returned entity's result.
     * If there is no face image processed from the document, the returned Image will be null.
     */
    @Override
    public boolean shouldReturnFaceImage() {
        // Result.getFaceImage returns null whenever the native face image handle is zero, whatever
        // this flag reads.
        return returnFaceImageNativeGet(getNativeContext());
    }

    /**
     * Set should this entity return face image of processed document.
     *
     * @param returnFaceImage - true if this entity should return face image of document as part of entity's result,
     *                        false otherwise.
     */
    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        // Forwarded straight to native settings. It is separate from the encode flag, so the two
        // can be set in any combination.
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    /**
     * Check is encoding of face image enabled.
     *
     * @return true if encoding face image is enabled.
     */
    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(getNativeContext());
    }

    /**
     * Set encoding of face image option.
     *
     * @param encodeFaceImage option.
     */
    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        // Result.getEncodedFaceImage reads the encoded bytes that this native setting governs.
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    /**
     * Get desired dpi for face image of document.
     *
     * @return dpi for face image of document.
     */
    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(getNativeContext());
    }

    /**
     * Set desired dpi for face image of document.
     *
     * @param dpi new value of dpi
     */
    @Override
    public void setFaceImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // The check runs before the native write, so a value it rejects never reaches the native
        // settings. The annotation declares 100 to 400 inclusive, for example 300 passes and 50
        // does not.
        DpiOptionsUtils.checkDpiRange(dpi);
        faceImageDpiNativeSet(getNativeContext(), dpi);
    }

    /**
     * Check is full document image returned as result.
     *
     * @return true if full document image will be returned as result.
     */
    @Override
    public boolean shouldReturnFullDocumentImage() {
        // Read back from native settings; Result.getFullDocumentImage returns null whenever its
        // image handle is zero.
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     * Set option for returning full document image.
     *
     * @param returnFullDocumentImage option for returning full document image
     */
    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        // Forwarded straight to native settings with no validation.
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    /**
     * Check is encoding of full document image enabled.
     *
     * @return true if encoding full document image is enabled.
     */
    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     * Set encoding of full document image option.
     *
     * @param encodeFullDocumentImage option.
     */
    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        // Result.getEncodedFullDocumentImage reads the encoded bytes that this native setting
        // governs.
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    /**
     * Get desired dpi for full document image.
     *
     * @return dpi for full document image.
     */
    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    /**
     * Set desired dpi for full document image.
     *
     * @param dpi new value of dpi
     */
    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // Same range check as the face image DPI, done before the native write so a rejected value
        // leaves the stored DPI as it was.
        DpiOptionsUtils.checkDpiRange(dpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    /**
     * Get full document image extension factors.
     *
     * @return extension factors of full document image
     */
    @Override
    @NonNull
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Native code holds the factors as a float array, and createFromArray turns it back into
        // an ImageExtensionFactors object on every call.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    /**
     * Set full document image extension factors.
     *
     * @param imageExtensionFactors Extension factors
     */
    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors imageExtensionFactors) {
        // serializeToArray flattens the factors into the float array the native setter expects,
        // the same layout createFromArray reads in the getter.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), imageExtensionFactors.serializeToArray());
    }

    /**
     * Check should signature image of identification document be returned as result.
     *
     * @return true if signature image of document will be returned as result, false otherwise.
     */
    @Override
    public boolean shouldReturnSignatureImage() {
        // Result.getSignatureImage returns null whenever the native signature handle is zero.
        return returnSignatureImageNativeGet(getNativeContext());
    }

    /**
     * Set should this entity return signature image of processed document.
     *
     * @param returnSignatureImage - true if this entity should return signature image of document as part of entity's result,
     *                             false otherwise.
     */
    @Override
    public void setReturnSignatureImage(boolean returnSignatureImage) {
        returnSignatureImageNativeSet(getNativeContext(), returnSignatureImage);
    }

    /**
     * Check is encoding of signature image enabled.
     *
     * @return true if encoding signature image is enabled.
     */
    @Override
    public boolean shouldEncodeSignatureImage() {
        return encodeSignatureImageNativeGet(getNativeContext());
    }

    /**
     * Set encoding of signature image option.
     *
     * @param encodeSignatureImage option.
     */
    @Override
    public void setEncodeSignatureImage(boolean encodeSignatureImage) {
        // Result.getEncodedSignatureImage reads the encoded bytes that this native setting
        // governs.
        encodeSignatureImageNativeSet(getNativeContext(), encodeSignatureImage);

    }

    /**
     * Get desired dpi for signature image of document.
     *
     * @return dpi for signature image of document.
     */
    @Override
    public int getSignatureImageDpi() {
        return signatureImageDpiNativeGet(getNativeContext());
    }

    /**
     * Set desired dpi for signature image of document.
     *
     * @param dpi new value of dpi
     */
    @Override
    public void setSignatureImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // Same range check as the other DPI setters, run before the native write.
        DpiOptionsUtils.checkDpiRange(dpi);
        signatureImageDpiNativeSet(getNativeContext(), dpi);
    }

    /**
     * Native entry points for the recognizer itself. Like the result's, they are static and take
     * the context handle explicitly.
     */
    private static native long nativeConstruct();

    private static native long nativeCopy(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] data);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native void nativeDestruct(long nativeContext);

    /**
     * Takes this recognizer's context and another recognizer's result context. It is private and
     * called only from consumeResultFrom, after the type check there.
     */
    private static native void nativeConsumeResult(long nativeContext, long nativeResultContext);


    /**
     * Setter and getter pairs for each field extraction flag, all addressed by the recognizer
     * context.
     */
    private static native void extractFirstNameNativeSet(long nativeContext, boolean extractFirstName);

    private static native boolean extractFirstNameNativeGet(long nativeContext);

    private static native void extractSurnameNativeSet(long nativeContext, boolean extractSurname);

    private static native boolean extractSurnameNativeGet(long nativeContext);

    private static native void extractDateOfBirthNativeSet(long nativeContext, boolean extractDateOfBirth);

    private static native boolean extractDateOfBirthNativeGet(long nativeContext);

    private static native void extractAddressNativeSet(long nativeContext, boolean extractAddress);

    private static native boolean extractAddressNativeGet(long nativeContext);

    private static native void extractDateOfIssueNativeSet(long nativeContext, boolean extractDateOfIssue);

    private static native boolean extractDateOfIssueNativeGet(long nativeContext);

    private static native void extractDateOfExpiryNativeSet(long nativeContext, boolean extractDateOfExpiry);

    private static native boolean extractDateOfExpiryNativeGet(long nativeContext);

    private static native void extractIssuedByNativeSet(long nativeContext, boolean extractIssuedBy);

    private static native boolean extractIssuedByNativeGet(long nativeContext);

    private static native void extractLicenceNumberNativeSet(long nativeContext, boolean extractDriverNumber);

    private static native boolean extractLicenceNumberNativeGet(long nativeContext);

    private static native void extractLicenceCategoriesNativeSet(long nativeContext, boolean extractLicenceCategories);

    private static native boolean extractLicenceCategoriesNativeGet(long nativeContext);

    private static native void extractPlaceOfBirthNativeSet(long nativeContext, boolean extractPlaceOfBirth);

    private static native boolean extractPlaceOfBirthNativeGet(long nativeContext);

    /**
     * Glare and image option pairs follow the same shape: one setter, one getter, keyed by the
     * recognizer context.
     */
    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void returnSignatureImageNativeSet(long nativeContext, boolean returnSignatureImage);

    private static native boolean returnSignatureImageNativeGet(long nativeContext);

    private static native void encodeSignatureImageNativeSet(long nativeContext, boolean encodeSignatureImage);

    private static native boolean encodeSignatureImageNativeGet(long nativeContext);

    private static native void signatureImageDpiNativeSet(long nativeContext, int dpi);

    private static native int signatureImageDpiNativeGet(long nativeContext);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void faceImageDpiNativeSet(long nativeContext, int dpi);

    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int dpi);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    /**
     * The float array here holds the extension factors produced by serializeToArray.
     */
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] dpi);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);


    /**
     * Rebuilds a recognizer from a Parcel.
     */
    public static final Parcelable.Creator<IrelandDlFrontRecognizer> CREATOR = new Parcelable.Creator<IrelandDlFrontRecognizer>() {
        @Override
        public IrelandDlFrontRecognizer createFromParcel(Parcel source) {
            // A fresh native context is built first and then passed with the Parcel to the private
            // constructor. Parcel data is therefore restored into that new context rather than
            // into any existing recognizer.
            return new IrelandDlFrontRecognizer(source, nativeConstruct());
        }

        @Override
        public IrelandDlFrontRecognizer[] newArray(int size) {
            // Only allocates the typed array that Parcelable requires; elements stay null.
            return new IrelandDlFrontRecognizer[size];
        }
    };
}
