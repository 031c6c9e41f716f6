/*
 * Wraps a native recognizer for the front of a Slovenian identity card behind Java setters,
 * getters and parcel support. Each option call passes the handle from getNativeContext to a static
 * native method, so this class keeps no option state in its own fields. A clone or a parcel
 * therefore carries whatever the native side holds. The nested Result wraps a separate native
 * result handle that is derived from the recognizer's handle when the recognizer is built. It
 * exposes extracted text, dates and images through the same forwarding pattern. The native library
 * must be loaded before any of these calls, and the static initializer ensures this when the class
 * is first initialized.
 */
package com.microblink.entities.recognizers.blinkid.slovenia;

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
 * Recognizer for Slovenian identity card front side.
 *
 * <p>
 * Extracts date of expiry, sex, given names, surname, nationality, face image and full document image.
 */
@Deprecated
public final class SloveniaIdFrontRecognizer extends Recognizer<SloveniaIdFrontRecognizer.Result> implements
        GlareDetectorOptions, FaceImageOptions, FaceImageDpiOptions, EncodeFaceImageOptions,
        FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions,
        EncodeFullDocumentImagesOptions, SignatureImageOptions, SignatureImageDpiOptions,
        EncodeSignatureImageOptions {
    static {
        // Runs once, when the class is initialized and before any constructor or static native
        // method here can run, so every native call below finds its library loaded.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Constructs a new instance of {@link SloveniaIdFrontRecognizer}
     */
    public SloveniaIdFrontRecognizer() {
        // The nativeConstruct called here is the outer class's method and yields a fresh
        // recognizer handle. The private constructor then derives the Result from that same
        // handle, so every construction path pairs a recognizer with the result that belongs to
        // it.
        this(nativeConstruct());
    }

    private SloveniaIdFrontRecognizer(long nativeContext) {
        // The result handle comes from the recognizer handle rather than from Result's own
        // nativeConstruct, so this Result views the native result owned by this recognizer instead
        // of an independent native object.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    private SloveniaIdFrontRecognizer(Parcel in, long nativeContext) {
        // Called only by CREATOR. A blank native recognizer is built first and handed to the base
        // constructor together with the parcel, so whatever state the base class reads from the
        // parcel has a native object to land in.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    @Override
    public SloveniaIdFrontRecognizer clone() {
        // The copied handle goes through the same private constructor, so the clone gets its own
        // Result derived from the copied handle rather than reusing this instance's Result object.
        return new SloveniaIdFrontRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    protected void destruct(long nativeContext) {
        // Uses the handle passed in, not getNativeContext, so the caller decides which native
        // recognizer is freed. The outer nativeDestruct is the one resolved here, not Result's.
        nativeDestruct(nativeContext);
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        // May return null, as the annotation allows. The bytes come straight from native code with
        // no Java-side framing added.
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] state) {
        // The state bytes are applied to the already existing native object rather than creating a
        // new one, so the handle must be live when this runs.
        nativeDeserialize(getNativeContext(), state);
    }

    @Override
    public void consumeResultFrom(@NonNull Entity recognizer) {
        // Consuming one's own result is a no-op. Returning here keeps the native merge from being
        // asked to merge a result into itself.
        if (this == recognizer) {
            return;
        }

        // typecheck
        if (!(recognizer instanceof SloveniaIdFrontRecognizer)) {
            // Checked before the native call, so a result from any other recognizer type never
            // reaches nativeConsumeResult. For example, passing a different recognizer class
            // throws here and leaves this recognizer untouched.
            throw new IllegalArgumentException("Parameter type has to be SloveniaIdFrontRecognizer");
        }
        // Passes this recognizer's handle and the argument's result handle, so data flows from the
        // argument's result into this recognizer. No Java code here modifies the argument.
        nativeConsumeResult(getNativeContext(), recognizer.getResult().getNativeContext());
    }

    // options notifies which data from the document should be parsed
    /**
     * Sets whether document's given names should be parsed.
     *
     * @param shouldExtract whether given names should be parsed
     */
    public void setExtractGivenNames(boolean shouldExtract) {
        // All extraction options share one shape: the setter writes straight to native state and
        // the matching getter reads it back. Because there is no Java copy to keep in sync,
        // shouldExtractGivenNames reports the native value rather than a remembered one.
        extractGivenNamesNativeSet(getNativeContext(), shouldExtract);
    }

    /**
     * Gets whether document's given names should be parsed.
     *
     * @return whether given names should be parsed
     */
    public boolean shouldExtractGivenNames() {
        return extractGivenNamesNativeGet(getNativeContext());
    }

    /**
     * Sets whether document's surname should be parsed.
     *
     * @param shouldExtract whether surname should be parsed
     */
    public void setExtractSurname(boolean shouldExtract) {
        extractSurnameNativeSet(getNativeContext(), shouldExtract);
    }

    /**
     * Gets whether document's surname should be parsed.
     *
     * @return whether surname should be parsed
     */
    public boolean shouldExtractSurname() {
        return extractSurnameNativeGet(getNativeContext());
    }

    /**
     * Sets whether document's sex should be parsed.
     *
     * @param shouldExtract whether sex should be parsed
     */
    public void setExtractSex(boolean shouldExtract) {
        extractSexNativeSet(getNativeContext(), shouldExtract);
    }

    /**
     * Gets whether document's sex should be parsed.
     *
     * @return whether sex should be parsed
     */
    public boolean shouldExtractSex() {
        return extractSexNativeGet(getNativeContext());
    }

    /**
     * Sets whether document's nationality should be parsed.
     *
     * @param shouldExtract whether nationality should be parsed
     */
    public void setExtractNationality(boolean shouldExtract) {
        extractNationalityNativeSet(getNativeContext(), shouldExtract);
    }

    /**
     * Gets whether document's nationality should be parsed.
     *
     * @return whether nationality should be parsed
     */
    public boolean shouldExtractNationality() {
        return extractNationalityNativeGet(getNativeContext());
    }

    /**
     * Sets whether document's date of expiry should be parsed.
     *
     * @param shouldExtract whether date of expiry should be parsed
     */
    public void setExtractDateOfExpiry(boolean shouldExtract) {
        // Date of expiry is the only date with an extraction switch among these options.
        extractDateOfExpiryNativeSet(getNativeContext(), shouldExtract);
    }

    /**
     * Gets whether document's date of expiry should be parsed.
     *
     * @return whether date of expiry should be parsed
     */
    public boolean shouldExtractDateOfExpiry() {
        return extractDateOfExpiryNativeGet(getNativeContext());
    }

    // Implementation of FaceImageOptions interface
    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        // Return, DPI and encode are three separate native values for the face image, and this
        // setter touches only the return flag.
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
    }

    // Implementation of FaceImageDpiOptions interface
    @Override
    public void setFaceImageDpi(@IntRange(from = 100L, to = 400L) int faceImageDpi) {
        // The range check runs before the native setter, which is reached only if checkDpiRange
        // returns normally. The annotation marks 100 to 400 as the range, so 250 falls inside it
        // and 450 falls outside it.
        DpiOptionsUtils.checkDpiRange(faceImageDpi);
        faceImageDpiNativeSet(getNativeContext(), faceImageDpi);
    }

    @Override
    public int getFaceImageDpi() {
        // Read from native state on each call, with nothing cached in Java.
        return faceImageDpiNativeGet(getNativeContext());
    }

    // Implementation of EncodeFaceImageOptions interface
    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(getNativeContext());
    }

    // Implementation of FullDocumentImageOptions interface
    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        // Full document image switches mirror the face image ones, with an extension factor
        // setting added further down.
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    // Implementation of FullDocumentImageDpiOptions interface
    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100L, to = 400L) int fullDocumentImageDpi) {
        // Same order as the face image DPI setter: the value is checked first and stored natively
        // only if the check returns.
        DpiOptionsUtils.checkDpiRange(fullDocumentImageDpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), fullDocumentImageDpi);
    }

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    // Implementation of EncodeFullDocumentImagesOptions interface
    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    // Implementation of FullDocumentImageExtensionOptions interface
    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors fullDocumentImageExtensionFactors) {
        // The factors object is flattened by serializeToArray into a float array for the native
        // call, so this class keeps no reference to the object passed in.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), fullDocumentImageExtensionFactors.serializeToArray());
    }

    @Override
    @NonNull
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // The returned object is built by createFromArray from the float array the native getter
        // returns, so editing it cannot reach native state. Pass it back through the setter to
        // apply changes.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    // Implementation of GlareDetectorOptions interface
    @Override
    public void setDetectGlare(boolean detectGlare) {
        // Glare detection is a single native flag with no validation on the Java side.
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    // Implementation of SignatureImageOptions interface
    @Override
    public void setReturnSignatureImage(boolean returnSignatureImage) {
        // Signature switches follow the same return, DPI and encode split as the face and full
        // document images.
        returnSignatureImageNativeSet(getNativeContext(), returnSignatureImage);
    }

    @Override
    public boolean shouldReturnSignatureImage() {
        return returnSignatureImageNativeGet(getNativeContext());
    }

    // Implementation of SignatureImageDpiOptions interface
    @Override
    public void setSignatureImageDpi(@IntRange(from = 100L, to = 400L) int signatureImageDpi) {
        // Validated before storage, like the other DPI setters.
        DpiOptionsUtils.checkDpiRange(signatureImageDpi);
        signatureImageDpiNativeSet(getNativeContext(), signatureImageDpi);
    }

    @Override
    public int getSignatureImageDpi() {
        return signatureImageDpiNativeGet(getNativeContext());
    }

    // Implementation of EncodeSignatureImageOptions interface
    @Override
    public void setEncodeSignatureImage(boolean encodeSignatureImage) {
        encodeSignatureImageNativeSet(getNativeContext(), encodeSignatureImage);
    }

    @Override
    public boolean shouldEncodeSignatureImage() {
        return encodeSignatureImageNativeGet(getNativeContext());
    }

    // -----------------------------
    // Native method declarations
    // -----------------------------

    // options
    private static native void extractGivenNamesNativeSet(long nativeContext, boolean extractGivenNames);

    /**
     * Every native accessor is static and takes the handle explicitly, so Java does not check
     * whether the handle passed belongs to this object or is still live.
     */
    private static native boolean extractGivenNamesNativeGet(long nativeContext);

    private static native void extractSurnameNativeSet(long nativeContext, boolean extractSurname);

    private static native boolean extractSurnameNativeGet(long nativeContext);

    private static native void extractSexNativeSet(long nativeContext, boolean extractSex);

    private static native boolean extractSexNativeGet(long nativeContext);

    private static native void extractNationalityNativeSet(long nativeContext, boolean extractNationality);

    private static native boolean extractNationalityNativeGet(long nativeContext);

    private static native void extractDateOfExpiryNativeSet(long nativeContext, boolean extractDateOfExpiry);

    private static native boolean extractDateOfExpiryNativeGet(long nativeContext);

    /**
     * Image option natives cover the face, full document and signature images in that order, each
     * as a return flag, a DPI value and an encode flag.
     */
    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native void faceImageDpiNativeSet(long nativeContext, int faceImageDpi);

    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    /**
     * Extension factors cross the boundary as a plain float array, matching serializeToArray and
     * createFromArray above.
     */
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] imageExtensionFactors);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void returnSignatureImageNativeSet(long nativeContext, boolean returnSignatureImage);

    private static native boolean returnSignatureImageNativeGet(long nativeContext);

    private static native void signatureImageDpiNativeSet(long nativeContext, int signatureImageDpi);

    private static native int signatureImageDpiNativeGet(long nativeContext);

    private static native void encodeSignatureImageNativeSet(long nativeContext, boolean encodeSignatureImage);

    private static native boolean encodeSignatureImageNativeGet(long nativeContext);

    // Result
    public static final class Result extends Recognizer.Result implements FaceImageResult,
            EncodedFaceImageResult, FullDocumentImageResult, EncodedFullDocumentImageResult,
            SignatureImageResult, EncodedSignatureImageResult {
        /**
         * The constructor only stores the handle. The recognizer supplies it through
         * Entity.nativeGetNativeResultContext, while CREATOR and clone supply handles from
         * Result's own natives.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @Override
        protected void destruct(long nativeContext) {
            // Inside Result, nativeDestruct and the other lifecycle natives resolve to Result's
            // own static declarations, which shadow the outer methods of the same names. A result
            // handle is therefore never passed to the recognizer's lifecycle natives.
            nativeDestruct(nativeContext);
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void deserialize(@NonNull byte[] serializedResult) {
            nativeDeserialize(getNativeContext(), serializedResult);
        }

        @Override
        public SloveniaIdFrontRecognizer.Result clone() {
            // Copies only the result. The returned Result is built from Result's own nativeCopy
            // and is not attached to any recognizer by this code.
            return new SloveniaIdFrontRecognizer.Result(nativeCopy(getNativeContext()));
        }

        /**
         * Gets document's surname
         *
         * @return document's surname
         */
        @NonNull
        public String getSurname() {
            // The string getters are marked non-null and read the native result on each call, with
            // no Java caching.
            return surnameNativeGet(getNativeContext());
        }

        /**
         * Gets document's given names
         *
         * @return document's given names
         */
        @NonNull
        public String getGivenNames() {
            return givenNamesNativeGet(getNativeContext());
        }

        /**
         * Gets document's sex
         *
         * @return document's sex
         */
        @NonNull
        public String getSex() {
            return sexNativeGet(getNativeContext());
        }

        /**
         * Gets document's nationality
         *
         * @return document's nationality
         */
        @NonNull
        public String getNationality() {
            return nationalityNativeGet(getNativeContext());
        }

        /**
         * Gets document's date of birth
         *
         * @return document's date of birth
         */
        @NonNull
        public DateResult getDateOfBirth() {
            // No recognizer option switches date of birth on or off, so this returns whatever the
            // native result holds.
            return dateOfBirthNativeGet(getNativeContext());
        }

        /**
         * Gets document's date of expiry
         *
         * @return document's date of expiry
         */
        @NonNull
        public DateResult getDateOfExpiry() {
            return dateOfExpiryNativeGet(getNativeContext());
        }

        /**
         * Returns whether date of expiry is permanent
         *
         * @return whether date of expiry is permanent
         */
        public boolean isDateOfExpiryPermanent() {
            // Kept as its own native flag beside getDateOfExpiry. Check it alongside the
            // DateResult rather than inferring permanence from the date.
            return dateOfExpiryPermanentNativeGet(getNativeContext());
        }

        // implementation of FaceImageResult interface
        @Override
        @Nullable
        public Image getFaceImage() {
            // The native getter returns a raw image handle, where 0 means there is no image. A
            // handle of 0 yields null, and any other value is wrapped into an Image.
            long image = faceImageNativeGet(getNativeContext());
            if (image != 0) {
                return ImageBuilder.buildImageFromNativeContext(image, true, this);
            } else {
                return null;
            }
        }

        // implementation of EncodedFaceImageResult interface
        @Override
        @NonNull
        public byte[] getEncodedFaceImage() {
            // Unlike getFaceImage there is no null branch here, and the array comes straight from
            // native code.
            return encodedFaceImageNativeGet(getNativeContext());
        }

        // implementation of FullDocumentImageResult interface
        @Override
        @Nullable
        public Image getFullDocumentImage() {
            // Same zero-handle convention as getFaceImage: 0 gives null, and anything else is
            // wrapped.
            long image = fullDocumentImageNativeGet(getNativeContext());
            if (image != 0) {
                return ImageBuilder.buildImageFromNativeContext(image, true, this);
            } else {
                return null;
            }
        }

        // implementation of EncodedFullDocumentImageResult interface
        @Override
        @NonNull
        public byte[] getEncodedFullDocumentImage() {
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        // Implementation of SignatureImageResult interface
        @Override
        @Nullable
        public Image getSignatureImage() {
            // Same zero-handle convention as the other image getters.
            long image = signatureImageNativeGet(getNativeContext());
            if (image != 0) {
                return ImageBuilder.buildImageFromNativeContext(image, true, this);
            } else {
                return null;
            }
        }

        // Implementation of EncodedSignatureImageResult interface
        @Override
        @NonNull
        public byte[] getEncodedSignatureImage() {
            return encodedSignatureImageNativeGet(getNativeContext());
        }

        // -----------------------------
        // Native method declarations
        // -----------------------------

        // result
        private static native long nativeConstruct();

        /**
         * These mirror the recognizer's lifecycle natives but operate on result handles.
         */
        private static native void nativeDestruct(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        private static native long nativeCopy(long nativeContext);

        private static native String surnameNativeGet(long nativeContext);

        private static native String givenNamesNativeGet(long nativeContext);

        private static native String sexNativeGet(long nativeContext);

        private static native String nationalityNativeGet(long nativeContext);

        private static native DateResult dateOfBirthNativeGet(long nativeContext);

        private static native DateResult dateOfExpiryNativeGet(long nativeContext);

        private static native boolean dateOfExpiryPermanentNativeGet(long nativeContext);

        // face image
        private static native long faceImageNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        // full document image
        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        // signature image
        private static native long signatureImageNativeGet(long nativeContext);

        private static native byte[] encodedSignatureImageNativeGet(long nativeContext);

        @Override
        public String toString() {
            // Returns a fixed label rather than any extracted field, so printing a Result never
            // shows the document's data.
            return "Slovenia Id Front Recognizer";
        }

        public static final Parcelable.Creator<SloveniaIdFrontRecognizer.Result> CREATOR = new Parcelable.Creator<SloveniaIdFrontRecognizer.Result>() {
            @Override
            public SloveniaIdFrontRecognizer.Result createFromParcel(Parcel in) {
                // A fresh native result is built first, so readFromParcel has a native object to
                // restore into. Swapping these two steps would leave it without one.
                SloveniaIdFrontRecognizer.Result result = new SloveniaIdFrontRecognizer.Result(nativeConstruct());
                result.readFromParcel(in);
                return result;
            }

            @Override
            public SloveniaIdFrontRecognizer.Result[] newArray(int size) {
                return new SloveniaIdFrontRecognizer.Result[size];
            }
        };
    }

    // native context lifecycle and serialization
    private static native long nativeConstruct();

    /**
     * Outer lifecycle natives that operate on recognizer handles. Result declares its own set
     * under the same names.
     */
    private static native void nativeDestruct(long nativeContext);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] data);

    private static native long nativeCopy(long nativeContext);

    /**
     * Takes this recognizer's handle first and the source result handle second, matching the call
     * in consumeResultFrom.
     */
    private static native void nativeConsumeResult(long nativeContext, long recognizerResult);

    public static final Parcelable.Creator<SloveniaIdFrontRecognizer> CREATOR = new Parcelable.Creator<SloveniaIdFrontRecognizer>() {
        public SloveniaIdFrontRecognizer createFromParcel(Parcel in) {
            // nativeConstruct is evaluated before the private constructor runs, so the parcel is
            // applied to a newly made native recognizer, mirroring Result's CREATOR.
            return new SloveniaIdFrontRecognizer(in, nativeConstruct());
        }

        public SloveniaIdFrontRecognizer[] newArray(int size) {
            // Only allocates the array, and its elements stay null until the caller fills them.
            return new SloveniaIdFrontRecognizer[size];
        }
    };
}
