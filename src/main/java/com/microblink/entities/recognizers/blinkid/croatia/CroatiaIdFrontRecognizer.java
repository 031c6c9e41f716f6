/*
 * Drives front-side recognition of Croatian identity cards through a native object that is reached
 * only by a long handle. Every option getter and setter passes that handle to a static native
 * method, so the Java object keeps no option state of its own. Construction first obtains a
 * recognizer handle, then asks Entity for the matching result handle and wraps it in the nested
 * Result, which the superclass receives together with the handle. Result reads the extracted text,
 * dates, flags and optional images from native memory on each call. Parceling, cloning,
 * serialize/deserialize and consumeResultFrom all move state between native objects rather than
 * between Java fields.
 */
package com.microblink.entities.recognizers.blinkid.croatia;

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
 * <p>
 * Front side scanning for Croatia Ids.
 */
public final class CroatiaIdFrontRecognizer
        extends Recognizer<CroatiaIdFrontRecognizer.Result>
        implements
        GlareDetectorOptions,
        FaceImageOptions,
        FaceImageDpiOptions,
        EncodeFaceImageOptions,
        FullDocumentImageOptions,
        FullDocumentImageDpiOptions,
        EncodeFullDocumentImagesOptions,
        FullDocumentImageExtensionOptions,
        SignatureImageOptions,
        SignatureImageDpiOptions,
        EncodeSignatureImageOptions {

    static {
        // A static initializer runs once, when the class is initialized, so this call comes before
        // any constructor or static native method of this class or its nested Result can run.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Result of <code>CroatiaIdFrontRecognizer</code>.
     */
    public static final class Result
            extends Recognizer.Result
            implements
            FaceImageResult,
            EncodedFaceImageResult,
            FullDocumentImageResult,
            EncodedFullDocumentImageResult,
            SignatureImageResult,
            EncodedSignatureImageResult {

        /**
         * Creator used for automatic unparceling of <code>CroatiaIdFrontRecognizer$Result</code>.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            // A fresh native result is constructed before readFromParcel is called, because the
            // inherited read fills an existing native object rather than creating one.
            public Result createFromParcel(Parcel source) {
                Result result = new Result(nativeConstruct());
                result.readFromParcel(source);
                return result;
            }

            // This is the standard Parcelable array factory; it allocates only a Java array of
            // nulls and touches no native state.
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        /**
         * The Result only stores the handle through its superclass; it never creates one itself,
         * so the caller decides where the handle comes from (nativeConstruct, nativeCopy or the
         * recognizer's result context).
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * Get the first name from Id.
         */
        @NonNull
        public String getFirstName() {
            // Each call queries the native result again and nothing is cached in Java, so the
            // value follows the current native state, including after consumeResultFrom or
            // deserialize.
            return firstNameNativeGet(getNativeContext());
        }

        /**
         * Get the last name from Id.
         */
        @NonNull
        public String getLastName() {
            // This is a plain pass-through like getFirstName; the @NonNull contract rests on the
            // native getter returning a String object.
            return lastNameNativeGet(getNativeContext());
        }

        /**
         * Get person’s sex.
         */
        @NonNull
        public String getSex() {
            // The sex is returned as a String exactly as the native side produced it; no mapping
            // to an enum or character happens here.
            return sexNativeGet(getNativeContext());
        }

        /**
         * Get person’s citizenship.
         */
        @NonNull
        public String getCitizenship() {
            // The citizenship is likewise an unparsed String straight from native code.
            return citizenshipNativeGet(getNativeContext());
        }

        /**
         * Get date of birth from Id.
         */
        @NonNull
        public DateResult getDateOfBirth() {
            // Native code builds and returns the DateResult object itself; Java performs no date
            // parsing or validation.
            return dateOfBirthNativeGet(getNativeContext());
        }

        /**
         * Get date when Id expires.
         */
        @NonNull
        public DateResult getDateOfExpiry() {
            // Read this together with isDateOfExpiryPermanent, which the native result reports as
            // a separate flag, so a caller can tell a permanent document apart from one with a
            // concrete expiry date.
            return dateOfExpiryNativeGet(getNativeContext());
        }

        /**
         * Get document number.
         */
        @NonNull
        public String getDocumentNumber() {
            // The document number stays a String, so any leading zeros the native side keeps are
            // preserved.
            return documentNumberNativeGet(getNativeContext());
        }

        /**
         * Check whether date of expiry is permanent.
         */
        public boolean isDateOfExpiryPermanent() {
            // The boolean comes straight from the native result, with no derivation from the
            // expiry date in Java.
            return dateOfExpiryPermanentNativeGet(getNativeContext());
        }

        /**
         * Check whether document is bilingual.
         */
        public boolean isDocumentBilingual() {
            // This is also a direct native flag and is independent of the other getters.
            return documentBilingualNativeGet(getNativeContext());
        }

        /**
         * Get the image of person's face as <code>Image</code>, or null if there is none.
         */
        @Override
        @Nullable
        public Image getFaceImage() {
            // The native call yields an image handle, not an Image; only a nonzero handle is
            // passed to ImageBuilder, together with true and this Result as the remaining
            // arguments.
            long nativeFaceImageContext = faceImageNativeGet(getNativeContext());
            if (nativeFaceImageContext != 0) {
                // a zero native context means no image is available
                return ImageBuilder.buildImageFromNativeContext(nativeFaceImageContext, true, this);
            }
            // Reaching here means the native side had no face image, so callers must null-check as
            // the @Nullable annotation demands.
            return null;
        }

        /**
         * Get the image of person's face encoded as data array.
         */
        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            // Unlike getFaceImage this is annotated @NonNull, so a missing encoded face is not
            // signalled by null; the bytes are exactly what the native getter returns.
            return encodedFaceImageNativeGet(getNativeContext());
        }

        /**
         * Get the image of full document as <code>Image</code>, or null if there is none.
         */
        @Override
        @Nullable
        public Image getFullDocumentImage() {
            // This follows the same handle-then-wrap pattern as getFaceImage, using the
            // full-document image handle.
            long nativeFullDocumentImageContext = fullDocumentImageNativeGet(getNativeContext());
            if (nativeFullDocumentImageContext != 0) {
                // a zero native context means no image is available
                return ImageBuilder.buildImageFromNativeContext(nativeFullDocumentImageContext, true, this);
            }
            // A null return is the only signal that no full-document image exists; no exception is
            // thrown.
            return null;
        }

        /**
         * Get the image of full document encoded as data array.
         */
        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            // The encoded full-document bytes are returned without copying or checking in Java.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        /**
         * Get the image of signature as <code>Image</code>, or null if there is none.
         */
        @Override
        @Nullable
        public Image getSignatureImage() {
            // This is the same pattern again for the signature image: the handle is fetched and
            // wrapped only when it is nonzero.
            long nativeSignatureImageContext = signatureImageNativeGet(getNativeContext());
            if (nativeSignatureImageContext != 0) {
                // a zero native context means no image is available
                return ImageBuilder.buildImageFromNativeContext(nativeSignatureImageContext, true, this);
            }
            // Callers must handle null here just as for the face and full-document images.
            return null;
        }

        /**
         * Get the image of signature encoded as data array.
         */
        @NonNull
        @Override
        public byte[] getEncodedSignatureImage() {
            // The encoded signature bytes come directly from native code; @NonNull means callers
            // should not rely on null to detect absence.
            return encodedSignatureImageNativeGet(getNativeContext());
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        public Result clone() {
            // A clone gets its own handle from nativeCopy, so later changes to the copy's native
            // state go through a different handle than this Result's.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] data) {
            // Deserialization overwrites the state behind the existing handle instead of
            // allocating a new native object, so the handle seen by getNativeContext stays the
            // same.
            nativeDeserialize(getNativeContext(), data);
        }

        @Override
        protected void destruct(long nativeContext) {
            // The handle arrives as a parameter rather than through getNativeContext, leaving the
            // superclass to decide which handle is released and when.
            nativeDestruct(nativeContext);
        }

        @Override
        public String toString() {
            // This is a fixed label that includes none of the extracted field values.
            return "Croatia Id Front Recognizer";
        }

        // native methods
        private static native long nativeConstruct();
        /**
         * These natives are static and hold no reference to the Java object; each one acts only on
         * the handle it is passed.
         */
        private static native byte[] nativeSerialize(long nativeContext);
        private static native void nativeDeserialize(long nativeContext, byte[] data);
        private static native void nativeDestruct(long nativeContext);
        private static native long nativeCopy(long nativeContext);


        /**
         * There is one field getter per public accessor above, and each maps one to one with no
         * Java-side transformation.
         */
        private static native String firstNameNativeGet(long nativeContext);
        private static native String lastNameNativeGet(long nativeContext);
        private static native String sexNativeGet(long nativeContext);
        private static native String citizenshipNativeGet(long nativeContext);
        private static native DateResult dateOfBirthNativeGet(long nativeContext);
        private static native DateResult dateOfExpiryNativeGet(long nativeContext);
        private static native String documentNumberNativeGet(long nativeContext);
        private static native boolean dateOfExpiryPermanentNativeGet(long nativeContext);
        private static native boolean documentBilingualNativeGet(long nativeContext);
        /**
         * The long-returning image getters hand back a native image handle, which the Java
         * accessors compare with zero; the byte[] getters return encoded data directly.
         */
        private static native long faceImageNativeGet(long nativeContext);
        private static native byte[] encodedFaceImageNativeGet(long nativeContext);
        private static native long fullDocumentImageNativeGet(long nativeContext);
        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);
        private static native long signatureImageNativeGet(long nativeContext);
        private static native byte[] encodedSignatureImageNativeGet(long nativeContext);
    }

    /**
     * Creator used for automatic unparceling of <code>CroatiaIdFrontRecognizer</code>.
     */
    public static final Parcelable.Creator<CroatiaIdFrontRecognizer> CREATOR = new Parcelable.Creator<CroatiaIdFrontRecognizer>() {
        // The native recognizer is created before the private constructor runs, so the superclass
        // can restore state from the parcel into an existing native object.
        public CroatiaIdFrontRecognizer createFromParcel(Parcel source) {
            return new CroatiaIdFrontRecognizer(source, nativeConstruct());
        }

        // This is the standard array factory; its slots start as null and no native recognizers
        // are created.
        public CroatiaIdFrontRecognizer[] newArray(int size) {
            return new CroatiaIdFrontRecognizer[size];
        }
    };

    /**
     * Constructor.
     */
    public CroatiaIdFrontRecognizer() {
        // The public constructor always allocates a new native recognizer and delegates to the
        // handle-taking constructor, which also sets up the matching Result.
        this(nativeConstruct());
    }

    /**
     * Private constructor used for parcelable deserialization.
     *
     * @param nativeContext Pointer to the native object in native library
     * @param source        Parcel object representing the serialized recognizer
     */
    private CroatiaIdFrontRecognizer(Parcel source, long nativeContext) {
        // The result handle is derived from the recognizer handle before the superclass
        // constructor runs, so the Result wraps the native result belonging to this very
        // recognizer instead of a separately constructed one.
        super(nativeContext, new CroatiaIdFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)), source);
    }

    /**
     * Create instance of CroatiaIdFrontRecognizer from existing pointer to native object.
     *
     * @param nativeContext Pointer to the native object in native library.
     */
    private CroatiaIdFrontRecognizer(long nativeContext) {
        // This mirrors the parcel constructor without the Parcel; the clone and the public
        // constructor both go through here, so every instance gets a Result tied to its own native
        // recognizer.
        super(nativeContext, new CroatiaIdFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    /**
     * Create a copy of CroatiaIdFrontRecognizer.
     */
    @Override
    public CroatiaIdFrontRecognizer clone() {
        // The recognizer is copied natively and its result handle is then derived from the copy,
        // so the clone's Result is not the same native result as this recognizer's.
        return new CroatiaIdFrontRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    protected void destruct(long nativeContext) {
        // Releases whatever handle the superclass passes in; once that happens the handle should
        // not be used with any of the static natives.
        nativeDestruct(nativeContext);
    }

    @Override
    protected void deserialize(@NonNull byte[] data) {
        // Settings and state are restored in place behind the current handle, symmetric with
        // serialize.
        nativeDeserialize(getNativeContext(), data);
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        // The native side produces the byte form of the recognizer; a null return is allowed by
        // the annotation.
        return nativeSerialize(getNativeContext());
    }

    @Override
    public void consumeResultFrom(@NonNull Entity other) {
        // Consuming from itself is a no-op, which avoids asking the native side to copy a result
        // onto itself.
        if (this == other) {
            return;
        }
        // A null argument also lands here: this == null is false and null instanceof anything is
        // false, so null raises IllegalArgumentException rather than NullPointerException.
        if (!(other instanceof CroatiaIdFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be CroatiaIdFrontRecognizer");
        }
        // This recognizer's handle is passed together with the other recognizer's result handle,
        // so only the other's result flows in and its settings are not copied.
        nativeConsumeResult(getNativeContext(), other.getResult().getNativeContext());
    }

    /**
     * Enable or disable returning of the Image of full document.
     * If set to true, {@link Result#getFullDocumentImage()} of this recognizer's result will return proper object.
     */
    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        // This flag is stored only in native memory; reading it back goes through
        // shouldReturnFullDocumentImage, which queries the native side again.
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    /**
     * Get whether returning of the Image of full document is enabled.
     */
    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     * Set the DPI value that specifies the resolution of the returned image of full document.
     * <p>
     * The DPI value should be in range <100, 400>.
     */
    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // @IntRange is only a lint hint with no runtime effect, so the explicit check runs first
        // and the native setter is reached only after it returns normally.
        DpiOptionsUtils.checkDpiRange(dpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    /**
     * Get the DPI value that specifies the resolution of the returned image of full document.
     *
     * @return DPI of the returned Image, as described above.
     */
    @Override
    public int getFullDocumentImageDpi() {
        // This returns the value held natively, which is the last value accepted by
        // setFullDocumentImageDpi or whatever the native object started with.
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    /**
     * Set the factors by which the full document image is extended.
     *
     * @param factors an instance of {@link ImageExtensionFactors}
     */
    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors factors) {
        // The factors are flattened into a float array before crossing to native code; passing
        // null throws NullPointerException at serializeToArray before anything native is called.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), factors.serializeToArray());
    }

    /**
     * Get the factors by which the full document image is extended.
     *
     * @return an instance of {@link ImageExtensionFactors}
     */
    @Override
    @NonNull
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // The object is rebuilt from the float array the native side stores, so this getter and
        // the setter depend on createFromArray and serializeToArray agreeing on the array layout.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    /**
     * Enable or disable returning of the Image of face.
     * If set to true, {@link Result#getFaceImage()} of this recognizer's result will return proper object.
     */
    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        // Like the other return flags, this is written straight to native memory with no Java
        // field.
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    /**
     * Get whether returning of the Image of face is enabled.
     */
    @Override
    public boolean shouldReturnFaceImage() {
        // The value is read back from native memory each time it is requested.
        return returnFaceImageNativeGet(getNativeContext());
    }

    /**
     * Set the DPI value that specifies the resolution of the returned image of face.
     * <p>
     * The DPI value should be in range <100, 400>.
     */
    @Override
    public void setFaceImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // This uses the same check-then-set order as the full-document DPI setter; the native
        // setter never sees a value the check rejected.
        DpiOptionsUtils.checkDpiRange(dpi);
        faceImageDpiNativeSet(getNativeContext(), dpi);
    }

    /**
     * Get the DPI value that specifies the resolution of the returned image of face.
     *
     * @return DPI of the returned Image, as described above.
     */
    @Override
    public int getFaceImageDpi() {
        // This returns the natively stored face DPI.
        return faceImageDpiNativeGet(getNativeContext());
    }

    /**
     * Set whether or not the face frame will be encoded.
     *
     * @param encodeFaceImage should face frame be encoded
     */
    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        // This only toggles encoding in native memory; whether the face image is returned at all
        // is a separate flag, set through setReturnFaceImage.
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    /**
     * Get whether or not the face frame will be encoded.
     */
    @Override
    public boolean shouldEncodeFaceImage() {
        // The flag is read from native state and is not cached.
        return encodeFaceImageNativeGet(getNativeContext());
    }

    /**
     * Set whether or not the full document frame will be encoded.
     *
     * @param encodeFullDocumentImage should full document frame be encoded
     */
    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        // Encoding of the full document is independent of setReturnFullDocumentImage; each is
        // stored as its own native flag.
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    /**
     * Get whether or not the full document frame will be encoded.
     */
    @Override
    public boolean shouldEncodeFullDocumentImage() {
        // This returns the native flag as currently stored.
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     * Enable or disable returning of the Image of signature.
     *
     * @param returnSignatureImage If set to true, Result of this recognizer will contain the Image of signature.
     */
    @Override
    public void setReturnSignatureImage(boolean returnSignatureImage) {
        // The flag goes straight to native memory; its effect shows up in getSignatureImage of
        // this recognizer's Result.
        returnSignatureImageNativeSet(getNativeContext(), returnSignatureImage);
    }

    /**
     * Get whether returning of the Image of signature is enabled.
     */
    @Override
    public boolean shouldReturnSignatureImage() {
        // The stored signature flag is read back from native code on each call.
        return returnSignatureImageNativeGet(getNativeContext());
    }

    /**
     * Set the DPI value that specifies the resolution of the returned image of signature.
     * <p>
     * The DPI value should be in range <100, 400>.
     */
    @Override
    public void setSignatureImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // The same DPI validation as for the face and full-document images runs before the native
        // setter.
        DpiOptionsUtils.checkDpiRange(dpi);
        signatureImageDpiNativeSet(getNativeContext(), dpi);
    }

    /**
     * Get the DPI value that specifies the resolution of the returned image of signature.
     *
     * @return DPI of the returned Image, as described above.
     */
    @Override
    public int getSignatureImageDpi() {
        // This returns the natively stored signature DPI.
        return signatureImageDpiNativeGet(getNativeContext());
    }

    /**
     * Set whether or not the signature frame will be encoded.
     *
     * @param encodeSignatureIamge should signature frame be encoded
     */
    @Override
    public void setEncodeSignatureImage(boolean encodeSignatureIamge) {
        // The parameter name is kept as declared; the value is forwarded unchanged to the native
        // encode flag.
        encodeSignatureImageNativeSet(getNativeContext(), encodeSignatureIamge);
    }

    /**
     * Get whether or not the signature frame will be encoded.
     */
    @Override
    public boolean shouldEncodeSignatureImage() {
        // This reads the native signature encode flag.
        return encodeSignatureImageNativeGet(getNativeContext());
    }

    /**
     * Set whether or not should extract the first name.
     *
     * @param extract should extract
     */
    public void setExtractFirstName(boolean extract) {
        // The extract flags exist only for the six fields with setters here; document number and
        // the two boolean results have no such switch in this class.
        extractFirstNameNativeSet(getNativeContext(), extract);
    }

    /**
     * Get whether or not should extract the first name.
     */
    public boolean shouldExtractFirstName() {
        // This reports the first-name extract flag stored natively.
        return extractFirstNameNativeGet(getNativeContext());
    }

    /**
     * Set whether or not should extract the last name.
     *
     * @param extract should extract
     */
    public void setExtractLastName(boolean extract) {
        // This is a direct native write, mirroring setExtractFirstName for the last name.
        extractLastNameNativeSet(getNativeContext(), extract);
    }

    /**
     * Get whether or not should extract the last name.
     */
    public boolean shouldExtractLastName() {
        // This reads the last-name extract flag from native memory.
        return extractLastNameNativeGet(getNativeContext());
    }

    /**
     * Set whether or not should extract the sex.
     *
     * @param extract should extract
     */
    public void setExtractSex(boolean extract) {
        // This forwards the sex extract flag unchanged.
        extractSexNativeSet(getNativeContext(), extract);
    }

    /**
     * Get whether or not should extract the sex.
     */
    public boolean shouldExtractSex() {
        // This reads the sex extract flag.
        return extractSexNativeGet(getNativeContext());
    }

    /**
     * Set whether or not should extract the citizenship.
     *
     * @param extract should extract
     */
    public void setExtractCitizenship(boolean extract) {
        // This forwards the citizenship extract flag unchanged.
        extractCitizenshipNativeSet(getNativeContext(), extract);
    }

    /**
     * Get whether or not should extract the citizenship.
     */
    public boolean shouldExtractCitizenship() {
        // This reads the citizenship extract flag.
        return extractCitizenshipNativeGet(getNativeContext());
    }

    /**
     * Set whether or not should extract the date of birth.
     *
     * @param extract should extract
     */
    public void setExtractDateOfBirth(boolean extract) {
        // This forwards the date-of-birth extract flag unchanged.
        extractDateOfBirthNativeSet(getNativeContext(), extract);
    }

    /**
     * Get whether or not should extract the date of birth.
     */
    public boolean shouldExtractDateOfBirth() {
        // This reads the date-of-birth extract flag.
        return extractDateOfBirthNativeGet(getNativeContext());
    }

    /**
     * Set whether or not should extract the date of expiry.
     *
     * @param extract should extract
     */
    public void setExtractDateOfExpiry(boolean extract) {
        // This forwards the date-of-expiry extract flag; it is separate from the permanent-expiry
        // flag reported on Result.
        extractDateOfExpiryNativeSet(getNativeContext(), extract);
    }

    /**
     * Get whether or not should extract the date of expiry.
     */
    public boolean shouldExtractDateOfExpiry() {
        // This reads the date-of-expiry extract flag.
        return extractDateOfExpiryNativeGet(getNativeContext());
    }


    /**
     * Set whether or not glare detection will be used.
     *
     * @param detectGlare should glare be detected
     */
    @Override
    public void setDetectGlare(boolean detectGlare) {
        // This is implemented for GlareDetectorOptions; the flag lives only in native memory like
        // every other option here.
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    /**
     * Get whether or not glare detection will be used.
     */
    @Override
    public boolean shouldDetectGlare() {
        // This reads the glare detection flag back from native state.
        return detectGlareNativeGet(getNativeContext());
    }

    // native methods
    private static native long nativeConstruct();
    /**
     * These lifecycle natives mirror the Result's own set, plus nativeConsumeResult, which takes a
     * recognizer handle and a result handle of different kinds.
     */
    private static native byte[] nativeSerialize(long nativeContext);
    private static native void nativeDeserialize(long nativeContext, byte[] data);
    private static native void nativeConsumeResult(long nativeContext, long resultNativeContext);
    private static native void nativeDestruct(long nativeContext);
    private static native long nativeCopy(long nativeContext);

    /**
     * Full-document options come as get/set pairs keyed by the recognizer handle; the extension
     * factors cross the boundary as a float array.
     */
    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);
    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean fullDocumentImage);
    private static native int fullDocumentImageDpiNativeGet(long nativeContext);
    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int dpi);
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] factors);
    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);
    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    /**
     * Face image options form three get/set pairs: return flag, DPI and encode flag.
     */
    private static native boolean returnFaceImageNativeGet(long nativeContext);
    private static native void returnFaceImageNativeSet(long nativeContext, boolean faceImage);
    private static native int faceImageDpiNativeGet(long nativeContext);
    private static native void faceImageDpiNativeSet(long nativeContext, int dpi);
    private static native boolean encodeFaceImageNativeGet(long nativeContext);
    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);

    /**
     * Signature image options follow the same three-pair layout as the face options, with their
     * own native entry points.
     */
    private static native boolean returnSignatureImageNativeGet(long nativeContext);
    private static native void returnSignatureImageNativeSet(long nativeContext, boolean faceImage);
    private static native int signatureImageDpiNativeGet(long nativeContext);
    private static native void signatureImageDpiNativeSet(long nativeContext, int dpi);
    private static native boolean encodeSignatureImageNativeGet(long nativeContext);
    private static native void encodeSignatureImageNativeSet(long nativeContext, boolean encodeSignatureImage);

    /**
     * The extract flags are one set/get pair per field, matching the public setExtract and
     * shouldExtract methods.
     */
    private static native void extractFirstNameNativeSet(long nativeContext, boolean extractFirstName);
    private static native boolean extractFirstNameNativeGet(long nativeContext);
    private static native void extractLastNameNativeSet(long nativeContext, boolean extractLastName);
    private static native boolean extractLastNameNativeGet(long nativeContext);
    private static native void extractSexNativeSet(long nativeContext, boolean extractSex);
    private static native boolean extractSexNativeGet(long nativeContext);
    private static native void extractCitizenshipNativeSet(long nativeContext, boolean extractCitizenship);
    private static native boolean extractCitizenshipNativeGet(long nativeContext);
    private static native void extractDateOfBirthNativeSet(long nativeContext, boolean extractDateOfBirth);
    private static native boolean extractDateOfBirthNativeGet(long nativeContext);
    private static native void extractDateOfExpiryNativeSet(long nativeContext, boolean extractDateOfExpiry);
    private static native boolean extractDateOfExpiryNativeGet(long nativeContext);

    /**
     * This glare pair backs the GlareDetectorOptions methods above.
     */
    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);
    private static native boolean detectGlareNativeGet(long nativeContext);
}
