/*
 * Wraps a native two-sided document recognizer so that Java code can configure it and read its
 * output. Every setting and every result field is a call into native code keyed by a long handle,
 * and the Java objects hold no copies of these values. At construction the recognizer wraps its
 * native result context in a Result object. Result getters therefore read the same native memory
 * the scan writes, and they show whatever the latest scan left there. The Parcelable creators and
 * both clone methods always start from a newly constructed or copied native context, never from
 * the original handle. The native library is loaded in a static initializer so the outer class's
 * native methods can be linked.
 */
package com.microblink.entities.recognizers.blinkid.jordan;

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
 * Combined recognizer that scans both sides of Jordanian identity documents.
 */
@Deprecated
public final class JordanCombinedRecognizer extends Recognizer<JordanCombinedRecognizer.Result> implements
        CombinedRecognizer, DigitalSignatureOptions, GlareDetectorOptions, FaceImageOptions, FaceImageDpiOptions,
        EncodeFaceImageOptions, FullDocumentImageOptions, FullDocumentImageDpiOptions,
        FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions {
    /**
     * Creator that creates this recognizer from parcel (used in serialization)
     */
    public static final Parcelable.Creator<JordanCombinedRecognizer> CREATOR = new Parcelable.Creator<JordanCombinedRecognizer>() {
        @Override
        public JordanCombinedRecognizer createFromParcel(Parcel in) {
            // Restoring from a parcel allocates a brand-new native context first. The private
            // parcel constructor then wraps that context's result and hands the parcel to the
            // superclass constructor, so the restored recognizer never shares a native handle with
            // the one that was written.
            return new JordanCombinedRecognizer(in, nativeConstruct());
        }

        @Override
        public JordanCombinedRecognizer[] newArray(int size) {
            // Parcelable requires this array factory; every slot is null until the framework fills
            // it.
            return new JordanCombinedRecognizer[size];
        }
    };

    static {
        // Runs during class initialization, so it comes before any instance of this class can call
        // one of its native methods; without it those calls could not be linked.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Result of JordanCombinedRecognizer.
     */
    public static final class Result extends Recognizer.Result implements CombinedResult, DigitalSignatureResult,
            FaceImageResult, EncodedFaceImageResult, CombinedFullDocumentImageResult,
            EncodedCombinedFullDocumentImageResult {
        /**
         * Creator that creates results of this recognizer from parcel (used in serialization)
         */
        public static final Parcelable.Creator<JordanCombinedRecognizer.Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                // The native result must exist before deserialize runs, because deserialization
                // writes into an already allocated context rather than creating one.
                Result createdResult = new Result(nativeConstruct());
                createdResult.readFromParcel(in);
                return createdResult;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        /**
         * Only wraps a handle and never allocates one. Callers pass a handle from nativeConstruct,
         * from nativeCopy, or the result context owned by a recognizer's native context.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * Returns the bearer's date of birth
         *
         * @return the bearer's date of birth
         */
        @NonNull
        public DateResult getDateOfBirth() {
            // Read from native memory on every call; nothing is cached, so a later scan changes
            // what this returns.
            return dateOfBirthNativeGet(getNativeContext());
        }

        /**
         * Returns the date of expiry
         *
         * @return the date of expiry
         */
        @NonNull
        public DateResult getDateOfExpiry() {
            return dateOfExpiryNativeGet(getNativeContext());
        }

        /**
         * Get the cryptographic digital signature of the scanning result.
         * <p>
         * Result can be signed by setting the {@link DigitalSignatureOptions#setSignResult(boolean)} option.
         * Signature version can be read using {@link DigitalSignatureResult#getDigitalSignatureVersion()}.
         *
         * @return digital signature of the scanning result.
         */
        @Override
        @NonNull
        public byte[] getDigitalSignature() {
            // Fetched from the native result on every call; signing is switched on through the
            // recognizer's setSignResult, which writes into the same native context.
            return digitalSignatureNativeGet(getNativeContext());
        }

        /**
         * Returns the version of the digital signature.
         *
         * @return digital signature version
         */
        @Override
        public long getDigitalSignatureVersion() {
            return digitalSignatureVersionNativeGet(getNativeContext());
        }

        /**
         * Returns the result of matching data between the scanning sides.
         *
         * @return data match result
         */
        @Override
        @NonNull
        public DataMatchResult getDocumentDataMatch() {
            // The native int is used as an index into the enum's declaration order, so native
            // numbering must match that order. For example, 0 selects the first declared constant,
            // and a value outside the range of constants throws ArrayIndexOutOfBoundsException.
            return DataMatchResult.values()[documentDataMatchNativeGet(getNativeContext())];
        }

        /**
         * Returns the document number.
         * <p>
         * This field is <strong>never null</strong>.
         * </p>
         *
         * @return the document number
         */
        @NonNull
        public String getDocumentNumber() {
            return documentNumberNativeGet(getNativeContext());
        }

        /**
         * Returns the encoded image of the back side of the identification document.
         *
         * @return the encoded image of a whole back side of the identification document.
         * @see #getFullDocumentBackImage()
         */
        @Override
        @NonNull
        public byte[] getEncodedBackFullDocumentImage() {
            // Like the other encoded getters, this reads directly from the native result each
            // time, so the bytes reflect the most recent scan.
            return encodedBackFullDocumentImageNativeGet(getNativeContext());
        }

        /**
         * Returns the encoded image of the bearer's face.
         * <p><strong>NOTICE: </strong> To enable this feature, you must explicitly enable
         * returning of face image.
         * </p>
         *
         * @return the encoded image of the bearer's face.
         * @see #getFaceImage()
         * @see FaceImageOptions#setReturnFaceImage(boolean)
         * @see EncodeFaceImageOptions#setEncodeFaceImage(boolean)
         */
        @Override
        @NonNull
        public byte[] getEncodedFaceImage() {
            // Production of this data is governed by the recognizer's setReturnFaceImage and
            // setEncodeFaceImage settings, which are stored in the native context this result
            // belongs to.
            return encodedFaceImageNativeGet(getNativeContext());
        }

        /**
         * Returns the encoded image of the front side of the identification document.
         *
         * @return the encoded image of a whole front side of an identification document.
         * @see #getFullDocumentFrontImage()
         */
        @Override
        @NonNull
        public byte[] getEncodedFrontFullDocumentImage() {
            return encodedFrontFullDocumentImageNativeGet(getNativeContext());
        }

        /**
         * Returns an image of the bearer's face.
         * <p><strong>NOTICE: </strong> To enable this feature, you must explicitly enable
         * returning of face image.
         * </p>
         *
         * @return an image of the bearer's face or null if it is empty.
         * @see Image
         * @see FaceImageOptions#setReturnFaceImage(boolean)
         */
        @Override
        @Nullable
        public Image getFaceImage() {
            // A handle of zero is the native signal that no face image exists. Only a nonzero
            // handle is wrapped, and this result is passed to ImageBuilder alongside it.
            long faceImageContext = faceImageNativeGet(getNativeContext());
            if (faceImageContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(faceImageContext, true, this);
            }
            return null;
        }

        /**
         * Returns an {@link Image} of the back side of the identification document.
         *
         * @return an image of the back side of an identification document or null if it is empty.
         * @see EncodeFullDocumentImagesOptions
         */
        @Override
        @Nullable
        public Image getFullDocumentBackImage() {
            // Same zero-handle rule as the face image: zero gives null, anything else is wrapped
            // together with this result.
            long backImageContext = fullDocumentBackImageNativeGet(getNativeContext());
            if (backImageContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(backImageContext, true, this);
            }
            return null;
        }

        /**
         * Returns an {@link Image} of the front side of the identification document.
         *
         * @return an image of the front side of an identification document or null if it is empty.
         * @see EncodeFullDocumentImagesOptions
         */
        @Override
        @Nullable
        public Image getFullDocumentFrontImage() {
            // Front-side counterpart of the back image getter, using the same zero check and
            // ImageBuilder wrapping.
            long frontImageContext = fullDocumentFrontImageNativeGet(getNativeContext());
            if (frontImageContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(frontImageContext, true, this);
            }
            return null;
        }

        /**
         * Returns whether scanning of the first side is done.
         *
         * @return true if the first side has been scanned
         */
        @Override
        public boolean isScanningFirstSideDone() {
            // Lets callers of the combined scan tell whether the first side has been captured and
            // the second side is now expected.
            return scanningFirstSideDoneNativeGet(getNativeContext());
        }

        /**
         * Returns whether the MRZ of the document has been verified.
         *
         * @return true if the MRZ has been verified
         */
        public boolean isMrzVerified() {
            // Another direct native read with no Java-side state behind it.
            return mrzVerifiedNativeGet(getNativeContext());
        }

        /**
         * Returns the nationality.
         * <p>
         * This field is <strong>never null</strong>.
         * </p>
         *
         * @return the nationality
         */
        @NonNull
        public String getNationality() {
            return nationalityNativeGet(getNativeContext());
        }

        /**
         * Returns the bearer's national identification number.
         * <p>
         * This field is <strong>never null</strong>.
         * </p>
         *
         * @return the national number
         */
        @NonNull
        public String getNationalNumber() {
            return nationalNumberNativeGet(getNativeContext());
        }

        /**
         * Returns the name of the bearer.
         * <p>
         * This field is <strong>never</strong> null.
         * </p>
         * <p>
         * To extract the name, enable it by calling
         * {@link JordanCombinedRecognizer#setExtractName(boolean)} before performing the scan.
         * </p>
         *
         * @return the name
         */
        @NonNull
        public String getName() {
            return nameNativeGet(getNativeContext());
        }

        /**
         * Returns the issuing authority.
         * <p>
         * This field is <strong>never null</strong>.
         * </p>
         *
         * @return the issuing authority
         */
        @NonNull
        public String getIssuedBy() {
            return issuedByNativeGet(getNativeContext());
        }

        /**
         * Returns the sex of the bearer.
         * <p>
         * This field is <strong>never null</strong>.
         * </p>
         *
         * @return the sex
         */
        @NonNull
        public String getSex() {
            return sexNativeGet(getNativeContext());
        }

        /**
         * These lifecycle natives work on result contexts and are separate from the outer class's
         * natives of the same names, which work on recognizer contexts.
         */
        private static native long nativeConstruct();

        private static native long nativeCopy(long context);

        private static native void nativeDestruct(long context);

        private static native void nativeDeserialize(long context, byte[] data);

        private static native byte[] nativeSerialize(long context);

        //DataMatch result
        private static native int documentDataMatchNativeGet(long context);

        //DocumentNumber Accessors
        private static native String  documentNumberNativeGet(long context);

        //Name Accessors
        private static native String nameNativeGet(long context);

        //Nationality Accessors
        private static native String nationalityNativeGet(long context);

        //National Number Accessors
        private static native String nationalNumberNativeGet(long context);

        //IssuedBy Accessors
        private static native String issuedByNativeGet(long context);

        //Sex Accessors
        private static native String sexNativeGet(long context);

        //Date of expiry accessors
        private static native DateResult dateOfExpiryNativeGet(long context);

        //Date of birth accessors
        private static native DateResult dateOfBirthNativeGet(long context);

        private static native boolean mrzVerifiedNativeGet(long context);

        //Face image accessors
        private static native long faceImageNativeGet(long context);

        /**
         * Backs isScanningFirstSideDone; like the other getters it takes the result context, not
         * the recognizer's.
         */
        private static native boolean scanningFirstSideDoneNativeGet(long context);

        private static native byte[] digitalSignatureNativeGet(long context);

        private static native long digitalSignatureVersionNativeGet(long context);

        private static native byte[] encodedFaceImageNativeGet(long context);

        private static native byte[] encodedFrontFullDocumentImageNativeGet(long context);

        private static native byte[] encodedBackFullDocumentImageNativeGet(long context);

        private static native long fullDocumentFrontImageNativeGet(long context);

        private static native long fullDocumentBackImageNativeGet(long context);

        @Override
        public String toString() {
            // A fixed label; it includes none of the scanned field values.
            return "Jordan Combined Recognizer";
        }

        @Override
        public Result clone() {
            // Wraps the handle returned by nativeCopy rather than the current one, so the clone
            // and this result hold distinct native handles.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] data) {
            // Writes the bytes into the existing native context; the context must already be
            // allocated, which the creator above ensures.
            nativeDeserialize(getNativeContext(), data);
        }

        @Override
        protected void destruct(long context) {
            // The base class supplies the handle to release, so this method does not depend on
            // getNativeContext still being valid.
            nativeDestruct(context);
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            // Serializes the native result; the annotation allows a null return.
            return nativeSerialize(getNativeContext());
        }
    }

    // native Jordan Recognizer methods
    private static native long nativeConstruct();

    /**
     * Everything from here on takes the recognizer's own native context, not a result context.
     */
    private static native long nativeCopy(long context);

    private static native void nativeDestruct(long context);

    private static native void nativeDeserialize(long context, byte[] data);

    private static native byte[] nativeSerialize(long context);

    private static native void encodeFullDocumentImageNativeSet(long context, boolean encodeImage);

    private static native boolean encodeFullDocumentImageNativeGet(long context);

    private static native void fullDocumentImageDpiNativeSet(long context, int dpi);

    private static native int fullDocumentImageDpiNativeGet(long context);

    /**
     * Extension factors cross the native boundary as a flat float array, which the
     * ImageExtensionFactors methods below build and read.
     */
    private static native void fullDocumentImageExtensionFactorsNativeSet(long context, @Nullable float[] factors);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long context);

    private static native void extractNameNativeSet(long context, boolean enabled);

    private static native boolean extractNameNativeGet(long context);

    private static native void extractSexNativeSet(long context, boolean enabled);

    private static native boolean extractSexNativeGet(long context);

    private static native void extractDateOfBirthNativeSet(long context, boolean enabled);

    private static native boolean extractDateOfBirthNativeGet(long context);

    /**
     * Full-name extraction has its own native flag, separate from the plain name flag above.
     */
    private static native void extractFullNameNativeSet(long context, boolean enabled);

    private static native boolean extractFullNameNativeGet(long context);

    private static native void detectGlareNativeSet(long context, boolean detectGlare);

    private static native boolean detectGlareNativeGet(long context);

    private static native void signResultNativeSet(long context, boolean signResult);

    private static native boolean signResultNativeGet(long context);

    private static native void returnFaceImageNativeSet(long context, boolean returnFaceImage);

    private static native boolean returnFaceImageNativeGet(long context);

    private static native void encodeFaceImageNativeSet(long context, boolean encodeFaceImage);

    private static native boolean encodeFaceImageNativeGet(long context);

    private static native void faceImageDpiNativeSet(long context, int faceImageDpi);

    private static native int faceImageDpiNativeGet(long context);

    private static native void returnFullDocumentImageNativeSet(long context, boolean returnFullDocumentImage);

    private static native boolean returnFullDocumentImageNativeGet(long context);

    /**
     * Takes two handles: the receiving recognizer's context and the other entity's result context.
     */
    private static native void nativeConsumeResult(long nativeContext, long otherNativeContext);

    private JordanCombinedRecognizer(long nativeContext) {
        // The Result is built from the result context owned by this native recognizer context.
        // Scans therefore fill the very memory the Result getters read, with no copying step.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
    }

    private JordanCombinedRecognizer(Parcel source, long nativeContext) {
        // Parcel path: same result wiring as above, but the superclass also receives the parcel to
        // restore from.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), source);
    }

    /**
     * Creates a JordanCombinedRecognizer instance and initializes the needed native context
     */
    public JordanCombinedRecognizer() {
        // Allocates the native recognizer; its result context is then wrapped by the private
        // constructor.
        this(nativeConstruct());
    }

    @Override
    public boolean shouldDetectGlare() {
        // Like every option getter here, this reads the value stored natively instead of a Java
        // field.
        return detectGlareNativeGet(getNativeContext());
    }

    @Override
    public void setDetectGlare(boolean detectGlare) {
        // Written straight into the native context; nothing is mirrored in Java.
        detectGlareNativeSet(getNativeContext(), detectGlare);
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
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    @Override
    @IntRange(from = 100, to = 400)
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFaceImageDpi(@IntRange(from = 100, to = 400) int faceImageDpi) {
        // The value is passed through DpiOptionsUtils.checkDpiRange before the native setter runs;
        // the annotation declares the accepted range as 100 to 400.
        DpiOptionsUtils.checkDpiRange(faceImageDpi);
        faceImageDpiNativeSet(getNativeContext(), faceImageDpi);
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
    @IntRange(from = 100, to = 400)
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int fullDocumentImageDpi) {
        // Same order as the face DPI setter: the range check runs first, then the native write.
        DpiOptionsUtils.checkDpiRange(fullDocumentImageDpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), fullDocumentImageDpi);
    }

    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Rebuilds the factors object from the flat float array that native code returns.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors factors) {
        // Flattens the factors into a float array before handing them to native code; the round
        // trip relies on serializeToArray and createFromArray using the same layout.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), factors.serializeToArray());
    }

    /**
     * If set to true, {@link DigitalSignatureResult} will contain cryptographic signature of recognition result
     *
     * @param digitalSignature if signature should be used
     */
    @Override
    public void setSignResult(boolean digitalSignature) {
        // Signing is a flag in the native context; the signature and its version are later read
        // from the Result.
        signResultNativeSet(getNativeContext(), digitalSignature);
    }

    /**
     * If true, then {@link DigitalSignatureResult} will contain cryptographic signature of recognition result
     *
     * @return true if signature should be returned
     */
    @Override
    public boolean shouldSignResult() {
        return signResultNativeGet(getNativeContext());
    }

    /**
     * Sets whether the name should be extracted
     *
     * @param extractName if true, the recognizer will return name
     */
    public void setExtractName(boolean extractName) {
        // Setting only changes the native flag; the name appears in Result.getName after a scan
        // that runs with the flag set.
        extractNameNativeSet(getNativeContext(), extractName);
    }

    /**
     * @return true if this recognizer should extract the name
     */
    public boolean shouldExtractName() {
        return extractNameNativeGet(getNativeContext());
    }

    /**
     * Sets whether the sex should be extracted
     *
     * @param extractSex if true, the recognizer will extract sex
     */
    public void setExtractSex(boolean extractSex) {
        // Controls whether the sex field is filled; the value is read later through Result.getSex.
        extractSexNativeSet(getNativeContext(), extractSex);
    }

    /**
     * @return true if this recognizer should extract the sex
     */
    public boolean shouldExtractSex() {
        return extractSexNativeGet(getNativeContext());
    }

    /**
     * Sets whether the date of birth should be extracted
     *
     * @param extractDateOfBirth if true, the recognizer will extract date of birth
     */
    public void setExtractDateOfBirth(boolean extractDateOfBirth) {
        // Controls the date of birth field, read later through Result.getDateOfBirth.
        extractDateOfBirthNativeSet(getNativeContext(), extractDateOfBirth);
    }

    /**
     * @return true if this recognizer should extract the date of birth
     */
    public boolean shouldExtractDateOfBirth() {
        return extractDateOfBirthNativeGet(getNativeContext());
    }

    /**
     * Set this to true if you want that a full name should be returned
     *
     * @param extractFullName if true, the recognizer will extract a full name
     */
    public void setExtractFullName(boolean extractFullName) {
        // Independent of setExtractName; each option toggles a different native flag.
        extractFullNameNativeSet(getNativeContext(), extractFullName);
    }

    /**
     * @return true if this recognizer should extract full name
     */
    public boolean shouldExtractFullName() {
        return extractFullNameNativeGet(getNativeContext());
    }

    @Override
    public void consumeResultFrom(@NonNull Entity otherEntity) {
        // Consuming from itself would merge a result into the same native memory, so it returns
        // early and does nothing.
        if (this == otherEntity) {
            return;
        }

        // Only another recognizer of this exact class has a compatible native result, so every
        // other Entity type is rejected with an IllegalArgumentException.
        if (!(otherEntity instanceof JordanCombinedRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be JordanCombinedRecognizer");
        }

        // Passes the other recognizer's result context, not its recognizer context, so native code
        // merges that result into this recognizer.
        nativeConsumeResult(getNativeContext(), otherEntity.getResult().getNativeContext());
    }

    @Override
    public JordanCombinedRecognizer clone() {
        // The copied native handle goes through the private constructor, so the clone also gets
        // its own Result wrapped around the copy's result context.
        return new JordanCombinedRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    protected void destruct(long context) {
        // Releases the recognizer context that the base class passes in.
        nativeDestruct(context);
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        // Serializes the recognizer's native settings; the annotation allows a null return.
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] data) {
        // Writes the bytes into the already allocated recognizer context.
        nativeDeserialize(getNativeContext(), data);
    }

    @Nullable
    @Override
    public CombinedResult getCombinedResult() {
        // Returns the same Result object that getResult gives, seen through the CombinedResult
        // interface.
        return getResult();
    }
}
