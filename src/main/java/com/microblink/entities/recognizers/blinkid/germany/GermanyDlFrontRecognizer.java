/*
 * Wraps a native recognizer for the front side of a German driving licence, together with its
 * result, behind a long context handle. Every setting and every field read is forwarded to a
 * static native method that takes that handle. The recognizer's constructors create or copy a
 * native context and bind a Result to the result context derived from it, so the two share native
 * state. Setters for glare detection, face, full-document and signature images, DPI, extension
 * factors and per-field extraction write straight into native settings, and Result getters read
 * dates, text and images back. Cloning, parceling and serialization all go through native copy,
 * serialize and deserialize calls.
 */
package com.microblink.entities.recognizers.blinkid.germany;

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
 * Recognizer for scanning the front side of the German Driver's license.
 */
public final class GermanyDlFrontRecognizer extends Recognizer<GermanyDlFrontRecognizer.Result> implements GlareDetectorOptions, FaceImageOptions, FaceImageDpiOptions, EncodeFaceImageOptions, FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions, SignatureImageOptions, SignatureImageDpiOptions, EncodeSignatureImageOptions {
    /**
     * Recognizer result holder. Results of {@link GermanyDlFrontRecognizer} are contained
     * inside this class.
     */
    public static final class Result extends Recognizer.Result implements FaceImageResult, EncodedFaceImageResult, FullDocumentImageResult, EncodedFullDocumentImageResult, SignatureImageResult, EncodedSignatureImageResult {
        /**
         * Get the Date of Birth
         *
         * @return the Date of Birth field from the result
         */
        @NonNull
        public DateResult getDateOfBirth() {
            // Each field getter asks native code for the value on every call, and nothing is
            // cached on the Java side. Two calls can therefore differ if the underlying native
            // result changed in between, for example after consumeResultFrom on the owning
            // recognizer.
            return dateOfBirthNativeGet(getNativeContext());
        }

        /**
         * Get the Date of Issue
         *
         * @return the Date of Issue field from the result
         */
        @NonNull
        public DateResult getDateOfIssue() {
            return dateOfIssueNativeGet(getNativeContext());
        }

        /**
         * Get the Date of Expiry
         *
         * @return the Date of Expiry field from the result
         */
        @NonNull
        public DateResult getDateOfExpiry() {
            return dateOfExpiryNativeGet(getNativeContext());
        }

        /**
         * Get the Issuing Authority
         *
         * @return the Issuing Authority field from the result
         */
        @NonNull
        public String getIssuingAuthority() {
            return issuingAuthorityNativeGet(getNativeContext());
        }

        /**
         * Get the License Number field
         *
         * @return the License Number field from the result
         */
        @NonNull
        public String getLicenceNumber() {
            // The spelling "Licence" in this getter and its native accessor differs from "License"
            // in the Javadoc; callers must use the method name as written.
            return licenceNumberNativeGet(getNativeContext());
        }

        /**
         * Get the Last Name field
         *
         * @return the Last Name field from the result
         */
        @NonNull
        public String getLastName() {
            return lastNameNativeGet(getNativeContext());
        }

        /**
         * Get the First Name field
         *
         * @return the First Name field from the result
         */
        @NonNull
        public String getFirstName() {
            return firstNameNativeGet(getNativeContext());
        }

        /**
         * Get the License Category field
         *
         * @return the License Category field from the result
         */
        @NonNull
        public String getLicenceCategories() {
            return licenceCategoriesNativeGet(getNativeContext());
        }

        /**
         * Get the Place of Birth field
         *
         * @return the Place of Birth field from the result
         */
        @NonNull
        public String getPlaceOfBirth() {
            return placeOfBirthNativeGet(getNativeContext());
        }

        /**
         * The native accessor returns a raw image handle rather than an object, and zero stands
         * for "no image". Only a non-zero handle is wrapped into an Image tied to this result, so
         * callers must handle null.
         */
        @Nullable
        @Override
        public Image getFaceImage() {
            // retrieve native implementation and wrap it
            long nativeContext = faceImageNativeGet(getNativeContext());
            // A handle of zero is never passed to ImageBuilder; it maps directly to the null
            // branch.
            if (nativeContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeContext, true, this);
            } else {
                return null;
            }
        }

        @Nullable
        @Override
        public Image getFullDocumentImage() {
            // retrieve native implementation and wrap it
            long nativeContext = fullDocumentImageNativeGet(getNativeContext());
            // Same zero-handle rule as the face image: zero yields null, and any other value is
            // wrapped with this result passed along to the builder.
            if (nativeContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeContext, true, this);
            } else {
                return null;
            }
        }

        @Nullable
        @Override
        public Image getSignatureImage() {
            // retrieve native implementation and wrap it
            long nativeContext = signatureImageNativeGet(getNativeContext());
            // Same zero-handle rule again: a signature image exists on the Java side only when
            // native code hands back a non-zero handle.
            if (nativeContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeContext, true, this);
            } else {
                return null;
            }
        }


        /**
         * Unlike getFaceImage, this returns raw bytes taken directly from native code with no
         * wrapping step. The NonNull annotation promises an array rather than null, so an absent
         * image would surface as array contents, not as null.
         */
        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            return encodedFaceImageNativeGet(getNativeContext());
        }

        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        @NonNull
        @Override
        public byte[] getEncodedSignatureImage() {
            return encodedSignatureImageNativeGet(getNativeContext());
        }

        /**
         * All result accessors are static and receive the result's own context handle explicitly.
         * They never use the recognizer's handle, which keeps result reads independent of
         * recognizer settings.
         */
        private static native DateResult dateOfBirthNativeGet(long nativeContext);
        private static native DateResult dateOfIssueNativeGet(long nativeContext);
        private static native DateResult dateOfExpiryNativeGet(long nativeContext);
        private static native String issuingAuthorityNativeGet(long nativeContext);
        private static native String licenceNumberNativeGet(long nativeContext);
        private static native String lastNameNativeGet(long nativeContext);
        private static native String firstNameNativeGet(long nativeContext);
        private static native String licenceCategoriesNativeGet(long nativeContext);
        private static native String placeOfBirthNativeGet(long nativeContext);

        /**
         * Image accessors return handles instead of objects; the public getters above turn a zero
         * handle into null.
         */
        private static native long faceImageNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native long signatureImageNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedSignatureImageNativeGet(long nativeContext);

        /**
         * Lifecycle natives for the result. nativeConstruct makes an empty context for parcel
         * creation, nativeCopy backs clone, serialize and deserialize back parceling, and
         * nativeDestruct releases a handle.
         */
        private static native long nativeConstruct();
        private static native void nativeDestruct(long nativeContext);
        private static native long nativeCopy(long nativeContext);
        @Nullable
        private static native byte[] nativeSerialize(long nativeContext);
        private static native void nativeDeserialize(long nativeContext, @NonNull byte[] bytes);

        /**
         * Wraps an existing native handle without copying it, so the handle's lifetime is tied to
         * this object from here on.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @Override
        public GermanyDlFrontRecognizer.Result clone() {
            // Copies the native state into a new handle, so the clone and the original hold
            // separate contexts and can be changed or destructed independently.
            return new GermanyDlFrontRecognizer.Result(nativeCopy(getNativeContext()));
        }

        @Override
        public String toString() {
            // Returns a fixed label and none of the recognized field values.
            return "Germany Dl Front Recognizer";
        }

        @Override
        protected void deserialize(@NonNull byte[] bytes) {
            // Writes the given bytes into the already existing native context; the context must be
            // valid before this is called.
            nativeDeserialize(getNativeContext(), bytes);
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void destruct(long nativeContext) {
            // Releases the given handle through native code; it uses the handle passed in, not a
            // fresh call to getNativeContext.
            nativeDestruct(nativeContext);
        }

        public static final Creator<GermanyDlFrontRecognizer.Result> CREATOR
                = new Creator<GermanyDlFrontRecognizer.Result>() {
            @Override
            public GermanyDlFrontRecognizer.Result createFromParcel(Parcel source) {
                // Order matters here: an empty native context is built first, and only then does
                // readFromParcel fill it, because deserialization needs a live handle to write
                // into.
                GermanyDlFrontRecognizer.Result result = new GermanyDlFrontRecognizer.Result(Result.nativeConstruct());
                result.readFromParcel(source);
                return result;
            }

            @Override
            public GermanyDlFrontRecognizer.Result[] newArray(int size) {
                // Only allocates the array; its slots stay null until filled by createFromParcel.
                return new GermanyDlFrontRecognizer.Result[size];
            }
        };
    }

    static {
        // Loads the native library once, when the class initializes. This happens before any
        // constructor can reach nativeConstruct or any other native method of the recognizer.
        NativeLibraryLoader.loadLibrary();
    }

    public GermanyDlFrontRecognizer() {
        // Starts from a fresh native context with whatever defaults native code sets, then
        // delegates to the private constructor that also builds the Result.
        this(nativeConstruct());
    }

    @Override
    protected void destruct(long nativeContext) {
        // Releases the recognizer's native context; the Result holds its own destruct for the
        // result context.
        nativeDestruct(nativeContext);
    }

    private GermanyDlFrontRecognizer(long nativeContext) {
        // The Result is built around the result context obtained from this recognizer's own
        // context. Recognition on this recognizer therefore shows up in its Result without any
        // copying on the Java side.
        super(nativeContext, new GermanyDlFrontRecognizer.Result(nativeGetNativeResultContext(nativeContext)));
    }

    @Override
    public GermanyDlFrontRecognizer clone() {
        // Native copy duplicates settings and state, and the private constructor then derives a
        // fresh Result from the copy. The clone therefore never shares a result context with the
        // original.
        return new GermanyDlFrontRecognizer(nativeCopy(getNativeContext()));
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        // May return null, as the native method is annotated; callers must handle the null case.
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] bytes) {
        nativeDeserialize(getNativeContext(), bytes);
    }

    @Override
    public boolean shouldDetectGlare() {
        // Glare detection is a native setting read on each call, so a preceding setDetectGlare is
        // reflected immediately.
        return detectGlareNativeGet(getNativeContext());
    }

    @Override
    public void setDetectGlare(boolean detectGlare) {
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    @Override
    public boolean shouldEncodeFaceImage() {
        // Encoding and returning the face image are separate native flags; each has its own getter
        // and setter.
        return encodeFaceImageNativeGet(getNativeContext());
    }

    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFaceImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // The IntRange annotation is only a static hint, so the value is handed to
        // DpiOptionsUtils.checkDpiRange before the native write. A value such as 300 goes through
        // the check and is then stored natively.
        DpiOptionsUtils.checkDpiRange(dpi);
        faceImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    @Override
    public int getFullDocumentImageDpi() {
        // Read back from native settings, so it reflects the last value stored by
        // setFullDocumentImageDpi.
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // Same order as the face image: the range check runs first, and only then is the DPI
        // written to native settings.
        DpiOptionsUtils.checkDpiRange(dpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    @NonNull
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Native code stores the factors as a float array, which createFromArray turns back into
        // an ImageExtensionFactors object. The setter below writes with serializeToArray, so both
        // sides must use the same array layout.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors fullDocumentImageExtensionFactors) {
        // The factors object is flattened to a float array before crossing into native code; the
        // object itself is not kept on the Java side.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), fullDocumentImageExtensionFactors.serializeToArray());
    }

    @Override
    public boolean shouldReturnSignatureImage() {
        return returnSignatureImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnSignatureImage(boolean returnSignatureImage) {
        returnSignatureImageNativeSet(getNativeContext(), returnSignatureImage);
    }

    @Override
    public boolean shouldEncodeSignatureImage() {
        return encodeSignatureImageNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeSignatureImage(boolean encodeSignatureImage) {
        encodeSignatureImageNativeSet(getNativeContext(), encodeSignatureImage);
    }

    @Override
    public int getSignatureImageDpi() {
        return signatureImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setSignatureImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // Signature DPI follows the same check-then-store order as the face and full-document DPI
        // setters.
        DpiOptionsUtils.checkDpiRange(dpi);
        signatureImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public void consumeResultFrom(@NonNull Entity otherEntity) {
        // Consuming from itself does nothing, since the result context is already its own.
        if (this != otherEntity) {
            // Any other recognizer type is rejected with IllegalArgumentException before native
            // code is reached.
            if (!(otherEntity instanceof GermanyDlFrontRecognizer)) {
                throw new IllegalArgumentException("Parameter type has to be GermanyDlFrontRecognizer");
            }
            // Only the other recognizer's result context is passed, so its recognized data is
            // taken over while this recognizer's own settings stay as they are.
            nativeConsumeResult(getNativeContext(), otherEntity.getResult().getNativeContext());
        }
    }

    /**
     * Check whether Date Of Birth field will be extracted from Front Side of Driver's License.
     *
     * @return whether the Date Of Birth field will be extracted.
     */
    public boolean shouldExtractDateOfBirth() {
        // Per-field extraction flags live in native settings, like the image options; each getter
        // reads the current flag on every call.
        return extractDateOfBirthNativeGet(getNativeContext());
    }

    /**
     * Set whether Date Of Birth field will be extracted from Front Side of Driver's License.
     *
     * @param extractDateOfBirth
     *          true if the Date Of Birth field should be extracted, false otherwise.
     */
    public void setExtractDateOfBirth(boolean extractDateOfBirth) {
        // Writes the flag straight into native settings; nothing on the Java side records the
        // change.
        extractDateOfBirthNativeSet(getNativeContext(), extractDateOfBirth);
    }

    /**
     * Check whether Date Of Issue field will be extracted from Front Side of Driver's License.
     *
     * @return whether the Date Of Issue field will be extracted.
     */
    public boolean shouldExtractDateOfIssue() {
        return extractDateOfIssueNativeGet(getNativeContext());
    }

    /**
     * Set whether Date Of Issue field will be extracted from Front Side of Driver's License.
     *
     * @param extractDateOfIssue
     *          true if the Date Of Issue field should be extracted, false otherwise.
     */
    public void setExtractDateOfIssue(boolean extractDateOfIssue) {
        extractDateOfIssueNativeSet(getNativeContext(), extractDateOfIssue);
    }

    /**
     * Check whether Date Of Expiry field will be extracted from Front Side of Driver's License.
     *
     * @return whether the Date Of Expiry field will be extracted.
     */
    public boolean shouldExtractDateOfExpiry() {
        return extractDateOfExpiryNativeGet(getNativeContext());
    }

    /**
     * Set whether Date Of Expiry field will be extracted from Front Side of Driver's License.
     *
     * @param extractDateOfExpiry
     *          true if the Date Of Expiry field should be extracted, false otherwise.
     */
    public void setExtractDateOfExpiry(boolean extractDateOfExpiry) {
        extractDateOfExpiryNativeSet(getNativeContext(), extractDateOfExpiry);
    }

    /**
     * Check whether Issuing Authority field will be extracted from Front Side of Driver's License.
     *
     * @return whether the Issuing Authority field will be extracted.
     */
    public boolean shouldExtractIssuingAuthority() {
        return extractIssuingAuthorityNativeGet(getNativeContext());
    }

    /**
     * Set whether Issuing Authority field will be extracted from Front Side of Driver's License.
     *
     * @param extractIssuingAuthority
     *          true if the Issuing Authority field should be extracted, false otherwise.
     */
    public void setExtractIssuingAuthority(boolean extractIssuingAuthority) {
        extractIssuingAuthorityNativeSet(getNativeContext(), extractIssuingAuthority);
    }

    /**
     * Check whether Last Name field will be extracted from Front Side of Driver's License.
     *
     * @return whether the Last Name field will be extracted.
     */
    public boolean shouldExtractLastName() {
        return extractLastNameNativeGet(getNativeContext());
    }

    /**
     * Set whether Last Name field will be extracted from Front Side of Driver's License.
     *
     * @param extractLastName
     *          true if the Last Name field should be extracted, false otherwise.
     */
    public void setExtractLastName(boolean extractLastName) {
        extractLastNameNativeSet(getNativeContext(), extractLastName);
    }

    /**
     * Check whether First Name field will be extracted from Front Side of Driver's License.
     *
     * @return whether the First Name field will be extracted.
     */
    public boolean shouldExtractFirstName() {
        return extractFirstNameNativeGet(getNativeContext());
    }

    /**
     * Set whether First Name field will be extracted from Front Side of Driver's License.
     *
     * @param extractFirstName
     *          true if the First Name field should be extracted, false otherwise.
     */
    public void setExtractFirstName(boolean extractFirstName) {
        extractFirstNameNativeSet(getNativeContext(), extractFirstName);
    }

    /**
     * Check whether Licence Categories field will be extracted from Front Side of Driver's License.
     *
     * @return whether the Licence Categories field will be extracted.
     */
    public boolean shouldExtractLicenceCategories() {
        return extractLicenceCategoriesNativeGet(getNativeContext());
    }

    /**
     * Set whether Licence Categories field will be extracted from Front Side of Driver's License.
     *
     * @param extractLicenceCategories
     *          true if the Licence Categories field should be extracted, false otherwise.
     */
    public void setExtractLicenceCategories(boolean extractLicenceCategories) {
        // The setter name uses the same "Licence" spelling as the Result getter
        // getLicenceCategories.
        extractLicenceCategoriesNativeSet(getNativeContext(), extractLicenceCategories);
    }

    /**
     * Check whether Place Of Birth field will be extracted from Front Side of Driver's License.
     *
     * @return whether the Place Of Birth field will be extracted.
     */
    public boolean shouldExtractPlaceOfBirth() {
        return extractPlaceOfBirthNativeGet(getNativeContext());
    }

    /**
     * Set whether Place Of Birth field will be extracted from Front Side of Driver's License.
     *
     * @param extractPlaceOfBirth
     *          true if the Place Of Birth field should be extracted, false otherwise.
     */
    public void setExtractPlaceOfBirth(boolean extractPlaceOfBirth) {
        extractPlaceOfBirthNativeSet(getNativeContext(), extractPlaceOfBirth);
    }

    /**
     * Recognizer lifecycle natives: construct, copy, serialize, deserialize and destruct all
     * operate on the recognizer's handle. nativeConsumeResult additionally takes a result handle
     * from another recognizer.
     */
    private static native long nativeConstruct();
    private static native void nativeConsumeResult(long nativeContext, long otherResultContext);
    private static native void nativeDestruct(long nativeContext);
    private static native long nativeCopy(long nativeContext);
    @Nullable
    private static native byte[] nativeSerialize(long nativeContext);
    private static native void nativeDeserialize(long nativeContext, @NonNull byte[] byteArray);

    private static native boolean detectGlareNativeGet(long nativeContext);
    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);
    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);

    private static native boolean returnFaceImageNativeGet(long nativeContext);
    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);

    private static native int faceImageDpiNativeGet(long nativeContext);
    private static native void faceImageDpiNativeSet(long nativeContext, int dpi);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);
    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);
    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);
    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int dpi);

    /**
     * Extension factors cross the native boundary as a plain float array, unlike the other
     * options, which are booleans or ints.
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float [] extensionFactors);

    private static native boolean returnSignatureImageNativeGet(long nativeContext);
    private static native void returnSignatureImageNativeSet(long nativeContext, boolean returnSignatureImage);

    private static native boolean encodeSignatureImageNativeGet(long nativeContext);
    private static native void encodeSignatureImageNativeSet(long nativeContext, boolean encodeSignatureImage);

    private static native int signatureImageDpiNativeGet(long nativeContext);
    private static native void signatureImageDpiNativeSet(long nativeContext, int dpi);

    /**
     * Each extraction flag has a matching native getter and setter pair that takes the
     * recognizer's context.
     */
    private static native boolean extractDateOfBirthNativeGet(long nativeContext);
    private static native void extractDateOfBirthNativeSet(long nativeContext, boolean extractDateOfBirth);

    private static native boolean extractDateOfIssueNativeGet(long nativeContext);
    private static native void extractDateOfIssueNativeSet(long nativeContext, boolean extractDateOfIssue);

    private static native boolean extractDateOfExpiryNativeGet(long nativeContext);
    private static native void extractDateOfExpiryNativeSet(long nativeContext, boolean extractDateOfExpiry);

    private static native boolean extractIssuingAuthorityNativeGet(long nativeContext);
    private static native void extractIssuingAuthorityNativeSet(long nativeContext, boolean extractIssuingAuthority);

    private static native boolean extractLastNameNativeGet(long nativeContext);
    private static native void extractLastNameNativeSet(long nativeContext, boolean extractLastName);

    private static native boolean extractFirstNameNativeGet(long nativeContext);
    private static native void extractFirstNameNativeSet(long nativeContext, boolean extractFirstName);

    private static native boolean extractLicenceCategoriesNativeGet(long nativeContext);
    private static native void extractLicenceCategoriesNativeSet(long nativeContext, boolean extractLicenceCategories);

    private static native boolean extractPlaceOfBirthNativeGet(long nativeContext);
    private static native void extractPlaceOfBirthNativeSet(long nativeContext, boolean extractPlaceOfBirth);

    public static final Creator<GermanyDlFrontRecognizer> CREATOR =
            new Creator<GermanyDlFrontRecognizer>() {
                @Override
                public GermanyDlFrontRecognizer createFromParcel(Parcel source) {
                    // A new native context is constructed first and then passed with the parcel to
                    // the parcel-reading constructor, so restored state is written into a live
                    // handle.
                    return new GermanyDlFrontRecognizer(source, nativeConstruct());
                }

                @Override
                public GermanyDlFrontRecognizer[] newArray(int size) {
                    // Only allocates the array; its slots stay null until createFromParcel fills
                    // them.
                    return new GermanyDlFrontRecognizer[size];
                }
            };

    /**
     * Binds a Result to the result context derived from the freshly constructed native context,
     * just as the public path does. It then hands the parcel to the superclass to restore state.
     */
    private GermanyDlFrontRecognizer(Parcel parcel, long nativeContext) {
        super(nativeContext,
                new GermanyDlFrontRecognizer.Result(nativeGetNativeResultContext(nativeContext)),
                parcel);
    }
}
