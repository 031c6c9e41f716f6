/*
 * Configures and runs native recognition of an identity card's front side and exposes the fields
 * and images it extracts. The outer recognizer holds only a long handle to a native object. Every
 * option getter and setter passes that handle to a static native method, so no setting is cached
 * in Java. The nested Result wraps a second handle, looked up from the recognizer's native object,
 * and reads text, dates and images from it on demand. Both classes copy, serialize, deserialize
 * and destroy their native objects through matching native calls, and the native library must be
 * loaded before any of those calls can run.
 */
package com.microblink.entities.recognizers.blinkid.slovakia;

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
 * Recognizer for scanning the front side of Slovakia id card
 */
public final class SlovakiaIdFrontRecognizer extends Recognizer<SlovakiaIdFrontRecognizer.Result> implements
        GlareDetectorOptions, FaceImageOptions, FaceImageDpiOptions, EncodeFaceImageOptions, FullDocumentImageOptions,
        FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions,
        SignatureImageOptions, SignatureImageDpiOptions, EncodeSignatureImageOptions {

    static {
        // Runs once when the class is initialised, so the library is loaded before CREATOR, either
        // constructor or any native method can be reached. Calling a native method whose library
        // was never loaded would throw an UnsatisfiedLinkError.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Rebuilds a recognizer from a Parcel by creating a brand-new native object and handing both
     * it and the parcel to the private two-argument constructor.
     */
    public static final Parcelable.Creator<SlovakiaIdFrontRecognizer> CREATOR = new Parcelable.Creator<SlovakiaIdFrontRecognizer>() {
        @Override
        public SlovakiaIdFrontRecognizer createFromParcel(Parcel source) {
            // nativeConstruct is evaluated as an argument, so the native handle already exists
            // before the superclass constructor receives the parcel.
            return new SlovakiaIdFrontRecognizer(source, nativeConstruct());
        }

        @Override
        public SlovakiaIdFrontRecognizer[] newArray(int size) {
            // Only allocates the array; every slot stays null until the caller fills it, for
            // example with createFromParcel.
            return new SlovakiaIdFrontRecognizer[size];
        }
    };

    @Override
    public void consumeResultFrom(@NonNull Entity entity) {
        // The identity check comes first, so a recognizer is never asked to merge its own result
        // into itself; the call simply returns.
        if (this == entity) {
            // self-consumption is no-op
            return;
        }
        // Any other entity type is rejected with an exception before any native call, so a
        // mismatched object never reaches nativeConsumeResult.
        if (!(entity instanceof SlovakiaIdFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be SlovakiaIdFrontRecognizer");
        }
        // The native call receives this recognizer's handle and the other entity's result handle,
        // not the other recognizer's handle, so the data comes from the other object's Result.
        nativeConsumeResult(getNativeContext(), entity.getResult().getNativeContext());
    }

    @Override
    public int getFaceImageDpi() {
        // Read straight from the native object on every call, so the value reflects whatever
        // clone, deserialize or an earlier setter left there.
        return faceImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFaceImageDpi(@IntRange(from = 100L, to = 400L) int dpi) {
        // The check runs before the native write, so if it throws, the previously stored DPI stays
        // in effect. The annotation documents 100 to 400 inclusive; for example 250 lies inside
        // that range and 450 lies outside it.
        DpiOptionsUtils.checkDpiRange(dpi);
        faceImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100L, to = 400L) int dpi) {
        // Same order as the face DPI setter: range check first, then the native write.
        DpiOptionsUtils.checkDpiRange(dpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public int getSignatureImageDpi() {
        return signatureImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setSignatureImageDpi(@IntRange(from = 100L, to = 400L) int dpi) {
        // Same check-then-write order; the signature DPI is stored separately from the face and
        // full document values.
        DpiOptionsUtils.checkDpiRange(dpi);
        signatureImageDpiNativeSet(getNativeContext(), dpi);
    }

    /**
     * Checks whether should detect the glare that is reflected from th document surface.
     *
     * @return true if this recognizer performs glare detection on document image, otherwise
     * false.
     */
    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    /**
     * Sets whether should detect the glare that is reflected from th document surface.
     *
     * @param shouldDetect true to perform glare detection on document image, otherwise false
     */
    @Override
    public void setDetectGlare(boolean shouldDetect) {
        // The flag lives only in native state, so shouldDetectGlare reads it back through
        // detectGlareNativeGet rather than from a Java field.
        detectGlareNativeSet(getNativeContext(), shouldDetect);
    }

    /**
     * Checks whether should encode the face image
     *
     * @return true if face image should be encoded, otherwise false.
     */
    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(getNativeContext());
    }

    /**
     * Sets whether should encode the face image
     *
     * @param encodeFaceImage true to encode the face image, otherwise false
     */
    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        // Each encode flag is stored in its own native field, and the setter does not touch the
        // matching return-image flag.
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    /**
     * Checks whether should encode the full document image
     *
     * @return true if full document image should be encoded, otherwise false.
     */
    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     * Sets whether should encode the full document image
     *
     * @param encodeFullDocumentImage true to encode the full document  image, otherwise false
     */
    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    /**
     * Checks whether should encode the signature image
     *
     * @return true if signature image should be encoded, otherwise false.
     */
    @Override
    public boolean shouldEncodeSignatureImage() {
        return encodeSignatureImageNativeGet(getNativeContext());
    }

    /**
     * Sets whether should encode the signature image
     *
     * @param encodeSignatureImage true to encode the signature image, otherwise false
     */
    @Override
    public void setEncodeSignatureImage(boolean encodeSignatureImage) {
        encodeSignatureImageNativeSet(getNativeContext(), encodeSignatureImage);
    }

    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // The native side hands the factors back as a flat float array, and createFromArray
        // rebuilds the object from it. This is one half of a round trip whose other half is
        // serializeToArray in the setter, so the element order of the two must agree.
        float[] extensionFactors = fullDocumentImageExtensionFactorsNativeGet(getNativeContext());
        return ImageExtensionFactors.createFromArray(extensionFactors);
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors extensionFactors) {
        // extractionFactors is annotated non-null and is dereferenced before the native call, so
        // passing null fails in Java without changing native state.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), extensionFactors.serializeToArray());
    }

    /**
     * Checks whether should extract date of birth.
     *
     * @return true if date of birth should be extracted, otherwise false.
     */
    public boolean shouldExtractDateOfBirth() {
        // Each extract getter and setter pair reads or writes its own native flag through the
        // shared handle; none of these setters checks or validates anything in Java.
        return extractDateOfBirthNativeGet(getNativeContext());
    }

    /**
     * Sets whether should extract date of birth.
     *
     * @param shouldExtractDateOfBirth true to extract date of birth, otherwise false
     */
    public void setExtractDateOfBirth(boolean shouldExtractDateOfBirth) {
        // The setter overwrites the stored flag unconditionally, so writing the same value twice
        // has the same result as writing it once.
        extractDateOfBirthNativeSet(getNativeContext(), shouldExtractDateOfBirth);
    }

    /**
     * Checks whether should extract date of expiry.
     *
     * @return true if date of expiry should be extracted, otherwise false.
     */
    public boolean shouldExtractDateOfExpiry() {
        return extractDateOfExpiryNativeGet(getNativeContext());
    }

    /**
     * Sets whether should extract date of expiry.
     *
     * @param shouldExtractDateOfExpiry true to extract date of expiry, otherwise false
     */
    public void setExtractDateOfExpiry(boolean shouldExtractDateOfExpiry) {
        extractDateOfExpiryNativeSet(getNativeContext(), shouldExtractDateOfExpiry);
    }

    /**
     * Checks whether should extract date of issue.
     *
     * @return true if date of issue should be extracted, otherwise false.
     */
    public boolean shouldExtractDateOfIssue() {
        return extractDateOfIssueNativeGet(getNativeContext());
    }

    /**
     * Sets whether should extract date of issue.
     *
     * @param shouldExtractDateOfIssue true to extract date of issue, otherwise false
     */
    public void setExtractDateOfIssue(boolean shouldExtractDateOfIssue) {
        extractDateOfIssueNativeSet(getNativeContext(), shouldExtractDateOfIssue);
    }

    /**
     * Checks whether should extract document number.
     *
     * @return true if document number should be extracted, otherwise false.
     */
    public boolean shouldExtractDocumentNumber() {
        return extractDocumentNumberNativeGet(getNativeContext());
    }

    /**
     * Sets whether should extract document number.
     *
     * @param extractDocumentNumber true to extract document number, otherwise false
     */
    public void setExtractDocumentNumber(boolean extractDocumentNumber) {
        extractDocumentNumberNativeSet(getNativeContext(), extractDocumentNumber);
    }

    /**
     * Checks whether should extract first name.
     *
     * @return true if first name should be extracted, otherwise false.
     */
    public boolean shouldExtractFirstName() {
        return extractFirstNameNativeGet(getNativeContext());
    }

    /**
     * Sets whether should extract first name.
     *
     * @param extractFirstName true to extract first name, otherwise false
     */
    public void setExtractFirstName(boolean extractFirstName) {
        extractFirstNameNativeSet(getNativeContext(), extractFirstName);
    }

    /**
     * Checks whether should extract issued by.
     *
     * @return true if issued by should be extracted, otherwise false.
     */
    public boolean shouldExtractIssuedBy() {
        return extractIssuedByNativeGet(getNativeContext());
    }

    /**
     * Sets whether should extract issued.
     *
     * @param extractIssuedBy true to extract issued by, otherwise false
     */
    public void setExtractIssuedBy(boolean extractIssuedBy) {
        extractIssuedByNativeSet(getNativeContext(), extractIssuedBy);
    }

    /**
     * Checks whether should extract last name.
     *
     * @return true if last name should be extracted, otherwise false.
     */
    public boolean shouldExtractLastName() {
        return extractLastNameNativeGet(getNativeContext());
    }

    /**
     * Sets whether should extract last name.
     *
     * @param extractLastName true to extract last name, otherwise false
     */
    public void setExtractLastName(boolean extractLastName) {
        extractLastNameNativeSet(getNativeContext(), extractLastName);
    }

    /**
     * Checks whether should extract nationality.
     *
     * @return true if nationality should be extracted, otherwise false.
     */
    public boolean shouldExtractNationality() {
        return extractNationalityNativeGet(getNativeContext());
    }

    /**
     * Sets whether should extract nationality.
     *
     * @param extractNationality true to extract nationality, otherwise false
     */
    public void setExtractNationality(boolean extractNationality) {
        extractNationalityNativeSet(getNativeContext(), extractNationality);
    }

    /**
     * Checks whether should extract sex.
     *
     * @return true if sex should be extracted, otherwise false.
     */
    public boolean shouldExtractSex() {
        return extractSexNativeGet(getNativeContext());
    }

    /**
     * Sets whether should extract sex.
     *
     * @param extractSex true to extract sex, otherwise false
     */
    public void setExtractSex(boolean extractSex) {
        extractSexNativeSet(getNativeContext(), extractSex);
    }

    /**
     * Checks whether this recognizer will return the face image.
     * @return true if this recognizer will return the face image, otherwise false
     */
    @Override
    public boolean shouldReturnFaceImage() {
        // Whatever this flag holds, Result.getFaceImage returns null when the native image handle
        // is 0, so callers must handle null anyway.
        return returnFaceImageNativeGet(getNativeContext());
    }

    /**
     * Sets whether this recognizer will return the face image.
     * @param returnFaceImage true to return the face image, others false
     */
    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    /**
     * Checks whether this recognizer will return full document image
     * @return true if this recognizer will return full document image, otherwise false
     */
    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     * Sets whether this recognizer will return full document image
     * @param returnFullDocumentImage true to return full document image, otherwise false
     */
    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    /**
     * Checks whether this recognizer will return signature image
     * @return true if this recognizer will return signature image, otherwise false
     */
    @Override
    public boolean shouldReturnSignatureImage() {
        return returnSignatureImageNativeGet(getNativeContext());
    }

    /**
     * Sets whether this recognizer will return signature image
     * @param returnSignatureImage true to return signature image, otherwise false
     */
    @Override
    public void setReturnSignatureImage(boolean returnSignatureImage) {
        returnSignatureImageNativeSet(getNativeContext(), returnSignatureImage);
    }

    /**
     * Lifecycle natives: construct returns a new handle, copy returns the new handle that clone
     * wraps, destruct frees the handle it is given, and serialize or deserialize move native state
     * to or from bytes.
     */
    private static native long nativeConstruct();

    private static native long nativeCopy(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] serializedRecognitionResult);

    private static native void nativeDestruct(long nativeContext);

    private static native byte[] nativeSerialize(long nativeContext);

    /**
     * Takes two handles, this recognizer's and another recognizer's result; it is used only by
     * consumeResultFrom.
     */
    private static native void nativeConsumeResult(long nativeContext, long nativeOtherContext);

    /**
     * All option accessors are static; the handle argument alone selects which native recognizer
     * they read or change.
     */
    private native static int faceImageDpiNativeGet(long nativeContext);

    private native static void faceImageDpiNativeSet(long nativeContext, int faceImageDpi);

    private native static int fullDocumentImageDpiNativeGet(long nativeContext);

    private native static void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);

    private native static int signatureImageDpiNativeGet(long nativeContext);

    private native static void signatureImageDpiNativeSet(long nativeContext, int signatureImageDpi);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean shouldDetect);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean shouldDetect);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean shouldDetect);

    private static native boolean encodeSignatureImageNativeGet(long nativeContext);

    private static native void encodeSignatureImageNativeSet(long nativeContext, boolean shouldDetect);

    /**
     * Extension factors cross the native boundary as a float array, so the Java object has to be
     * flattened before the call and rebuilt after it.
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] extensionFactors);

    private static native boolean extractDateOfBirthNativeGet(long nativeContext);

    private static native void extractDateOfBirthNativeSet(
            long nativeContext,
            boolean extractDateOfBirth
    );

    private static native boolean extractDateOfExpiryNativeGet(long nativeContext);

    private static native void extractDateOfExpiryNativeSet(
            long nativeContext,
            boolean extractDateOfExpiry
    );

    private static native boolean extractDateOfIssueNativeGet(long nativeContext);

    private static native void extractDateOfIssueNativeSet(
            long nativeContext,
            boolean extractDateOfIssue
    );

    private static native boolean extractDocumentNumberNativeGet(long nativeContext);

    private static native void extractDocumentNumberNativeSet(
            long nativeContext,
            boolean extractDocumentNumber
    );

    private static native boolean extractFirstNameNativeGet(long nativeContext);

    private static native void extractFirstNameNativeSet(
            long nativeContext,
            boolean extractFirstName
    );

    private static native boolean extractIssuedByNativeGet(long nativeContext);

    private static native void extractIssuedByNativeSet(
            long nativeContext,
            boolean extractIssuedBy
    );

    private static native boolean extractLastNameNativeGet(long nativeContext);

    private static native void extractLastNameNativeSet(
            long nativeContext,
            boolean extractLastName
    );

    private static native boolean extractNationalityNativeGet(long nativeContext);

    private static native void extractNationalityNativeSet(
            long nativeContext,
            boolean extractNationality
    );

    private static native boolean extractSexNativeGet(long nativeContext);

    private static native void extractSexNativeSet(long nativeContext, boolean extractSex);

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    private static native boolean returnSignatureImageNativeGet(long nativeContext);

    private static native void returnSignatureImageNativeSet(long nativeContext, boolean returnSignatureImage);

    /**
     * Holds the extracted fields and images. Every getter queries the native result through its
     * handle, so each call returns what the native object holds at that moment, not a snapshot
     * taken earlier.
     */
    public static final class Result extends Recognizer.Result implements
            FaceImageResult, EncodedFaceImageResult,
            FullDocumentImageResult, EncodedFullDocumentImageResult,
            SignatureImageResult, EncodedSignatureImageResult {

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                // A standalone Result gets its own native object first, because the deserialize
                // call that follows writes into the handle that nativeConstruct just created.
                Result result = new Result(nativeConstruct());
                result.readFromParcel(source);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                // As with the recognizer's array, the slots start out null.
                return new Result[size];
            }
        };

        /**
         * These natives shadow the outer class's methods of the same names, so unqualified calls
         * inside Result resolve here and never to the recognizer's construct, copy or destruct.
         */
        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] serializedRecognizerResult);

        private static native void nativeDestruct(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        /**
         * Dates come back as ready-built DateResult objects and text fields as Strings, both
         * created on the native side.
         */
        private native static DateResult dateOfBirthNativeGet(long nativeContext);

        private native static DateResult dateOfExpiryNativeGet(long nativeContext);

        private native static DateResult dateOfIssueNativeGet(long nativeContext);

        private native static String documentNumberNativeGet(long nativeContext);

        private native static String firstNameNativeGet(long nativeContext);

        private native static String issuedByNativeGet(long nativeContext);

        private native static String lastNameNativeGet(long nativeContext);

        private native static String nationalityNativeGet(long nativeContext);

        private native static String personalNumberNativeGet(long nativeContext);

        private native static String sexNativeGet(long nativeContext);

        /**
         * Decoded images come back as raw native handles, with 0 meaning absent, while encoded
         * images come back as byte arrays.
         */
        private native static long faceImageNativeGet(long nativeContext);

        private native static byte[] encodedFaceImageNativeGet(long nativeContext);

        private native static long fullDocumentImageNativeGet(long nativeContext);

        private native static byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        private native static long signatureImageNativeGet(long nativeContext);

        private native static byte[] encodedSignatureImageNativeGet(long nativeContext);


        /**
         * Not public, so from shown code Results are created only by the recognizer's
         * constructors, CREATOR and clone. The handle goes to the superclass, and getNativeContext
         * reads it back there.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @Nullable
        @Override
        public Image getFaceImage() {
            // A handle of 0 means the native result has no face image, so null is returned rather
            // than wrapping an invalid handle. Any other value is wrapped by ImageBuilder together
            // with this result.
            long nativeImageContext = faceImageNativeGet(getNativeContext());
            return nativeImageContext != 0 ? ImageBuilder.buildImageFromNativeContext(nativeImageContext, true, this) : null;
        }

        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            // Passed through exactly as the native side produced it, and annotated non-null,
            // unlike the Image getters, which may return null.
            return encodedFaceImageNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        public Image getFullDocumentImage() {
            // Same rule as getFaceImage: 0 gives null, and any other handle is wrapped together
            // with this result.
            long nativeImageContext = fullDocumentImageNativeGet(getNativeContext());
            return nativeImageContext != 0 ? ImageBuilder.buildImageFromNativeContext(nativeImageContext, true, this) : null;
        }

        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        public Image getSignatureImage() {
            // Same 0-means-absent rule as the other image getters.
            long nativeImageContext = signatureImageNativeGet(getNativeContext());
            return nativeImageContext != 0 ? ImageBuilder.buildImageFromNativeContext(nativeImageContext, true, this) : null;
        }

        @NonNull
        @Override
        public byte[] getEncodedSignatureImage() {
            return encodedSignatureImageNativeGet(getNativeContext());
        }

        @NonNull
        public String getDocumentNumber() {
            return documentNumberNativeGet(getNativeContext());
        }

        @NonNull
        public String getPersonalNumber() {
            // Unlike the other text fields here, the personal number has no extract getter or
            // setter on the enclosing recognizer.
            return personalNumberNativeGet(getNativeContext());
        }

        @NonNull
        public String getSex() {
            return sexNativeGet(getNativeContext());
        }

        @NonNull
        public String getFirstName() {
            return firstNameNativeGet(getNativeContext());
        }

        @NonNull
        public String getLastName() {
            return lastNameNativeGet(getNativeContext());
        }

        @NonNull
        public DateResult getDateOfIssue() {
            // The date is built natively into a DateResult and returned as-is, annotated non-null.
            return dateOfIssueNativeGet(getNativeContext());
        }

        @NonNull
        public String getIssuedBy() {
            return issuedByNativeGet(getNativeContext());
        }

        @NonNull
        public DateResult getDateOfExpiry() {
            return dateOfExpiryNativeGet(getNativeContext());
        }

        @NonNull
        public DateResult getDateOfBirth() {
            return dateOfBirthNativeGet(getNativeContext());
        }

        @NonNull
        public String getNationality() {
            return nationalityNativeGet(getNativeContext());
        }

        @Override
        public String toString() {
            // Returns a fixed label, not the extracted data, so printing a Result never exposes
            // field values.
            return "Slovakia Id Front Recognizer";
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            // The byte layout is whatever nativeSerialize produces; deserialize below hands such
            // bytes back to the same kind of native result.
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void deserialize(@NonNull byte[] bytes) {
            // Writes into the existing handle rather than creating a new one, so the Result object
            // keeps its identity after being restored.
            nativeDeserialize(getNativeContext(), bytes);
        }

        @Override
        public Result clone() {
            // The clone wraps the new handle returned by nativeCopy instead of sharing this
            // Result's handle.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void destruct(long context) {
            // Frees the handle passed in by the caller rather than getNativeContext(), so it acts
            // on whichever context the superclass chooses to release.
            nativeDestruct(context);
        }
    }

    public SlovakiaIdFrontRecognizer() {
        // Creates a fresh native recognizer; every option starts out with whatever value the
        // native constructor sets.
        this(nativeConstruct());
    }

    @Override
    protected void destruct(long context) {
        // Uses the recognizer's own nativeDestruct, which differs from the Result's method of the
        // same name.
        nativeDestruct(context);
    }

    private SlovakiaIdFrontRecognizer(long nativeContext) {
        // The Result gets no nativeConstruct of its own. It wraps the result handle looked up from
        // this recognizer's native object, so each recognizer's Result is tied to that
        // recognizer's native state.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        // Returns the recognizer's settings as native-defined bytes; deserialize reads the same
        // layout back into an existing handle.
        return nativeSerialize(getNativeContext());
    }

    private SlovakiaIdFrontRecognizer(Parcel source, long nativeContext) {
        // Same as the handle-only constructor, plus the parcel for the superclass; in the code
        // shown, only CREATOR calls it.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), source);
    }

    @Override
    public SlovakiaIdFrontRecognizer clone() {
        // Copies the native recognizer first. The private constructor then looks up the copy's own
        // result handle, so the clone's Result belongs to the copy and not to this object.
        return new SlovakiaIdFrontRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    protected void deserialize(@NonNull byte[] bytes) {
        // Overwrites the native state behind the current handle in place; no new native object is
        // created and the Result wrapper is kept.
        nativeDeserialize(getNativeContext(), bytes);
    }
}
