/*
 * Configures and reads a driving-licence front-side recognizer whose settings and results all live
 * in a native object reached through a long handle. Every public setter and getter is a thin
 * bridge to a static native method that takes the handle from getNativeContext(), so the Java
 * object holds no field copies of any option. The nested Result wraps a second native handle,
 * obtained from the recognizer's handle at construction, and exposes dates, text fields and
 * optional images read straight from native memory. Both classes load from a Parcel by building a
 * fresh native object first and then filling it from the parcel's bytes.
 */
package com.microblink.entities.recognizers.blinkid.sweden;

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
 * Marked deprecated as a whole, yet it still implements the glare, face, full-document and
 * signature image option interfaces, and each of those options is stored natively. A recognizer
 * and its Result are paired for life: the Result is built from the recognizer's native handle in
 * the private constructors.
 */
@Deprecated
public final class SwedenDlFrontRecognizer extends Recognizer<SwedenDlFrontRecognizer.Result> implements GlareDetectorOptions, FaceImageOptions, FaceImageDpiOptions, EncodeFaceImageOptions, FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions, SignatureImageOptions, SignatureImageDpiOptions, EncodeSignatureImageOptions {
    /**
     * Allocates a new native recognizer and hands its handle to the private constructor, which
     * also creates the matching Result. The static initializer has already loaded the native
     * library by the time this runs.
     */
    public SwedenDlFrontRecognizer() {
        this(nativeConstruct());
    }

    /**
     * Each extract flag below follows the same pattern: the setter writes the flag into the native
     * object, and the paired should-getter reads it back from there. A value read after a set
     * reflects whatever the native side stored.
     */
    public void setExtractDateOfExpiry(boolean extract) {
        extractDateOfExpiryNativeSet(this.getNativeContext(), extract);
    }

    public boolean shouldExtractDateOfExpiry() {
        return extractDateOfExpiryNativeGet(this.getNativeContext());
    }

    public void setExtractDateOfIssue(boolean extract) {
        extractDateOfIssueNativeSet(this.getNativeContext(), extract);
    }

    public boolean shouldExtractDateOfIssue() {
        return extractDateOfIssueNativeGet(this.getNativeContext());
    }

    public void setExtractDateOfBirth(boolean extract) {
        extractDateOfBirthNativeSet(this.getNativeContext(), extract);
    }

    public boolean shouldExtractDateOfBirth() {
        return extractDateOfBirthNativeGet(this.getNativeContext());
    }

    public void setExtractName(boolean extract) {
        extractNameNativeSet(this.getNativeContext(), extract);
    }

    public boolean shouldExtractName() {
        return extractNameNativeGet(this.getNativeContext());
    }

    public void setExtractSurname(boolean extract) {
        extractSurnameNativeSet(this.getNativeContext(), extract);
    }

    public boolean shouldExtractSurname() {
        return extractSurnameNativeGet(this.getNativeContext());
    }

    public void setExtractLicenceCategories(boolean extract) {
        extractLicenceCategoriesNativeSet(this.getNativeContext(), extract);
    }

    public boolean shouldExtractLicenceCategories() {
        return extractLicenceCategoriesNativeGet(this.getNativeContext());
    }

    /**
     * Only the parameter carries the deprecation annotation here, so callers of the setter get no
     * deprecation warning, while the matching getter below and Result.getReferenceNumber are
     * deprecated at method level.
     */
    public void setExtractReferenceNumber(@Deprecated boolean extract) {
        extractReferenceNumberNativeSet(this.getNativeContext(), extract);
    }

    @Deprecated
    public boolean shouldExtractReferenceNumber() {
        return extractReferenceNumberNativeGet(this.getNativeContext());
    }

    public void setExtractIssuingAgency(boolean extract) {
        extractIssuingAgencyNativeSet(this.getNativeContext(), extract);
    }

    public boolean shouldExtractIssuingAgency() {
        return extractIssuingAgencyNativeGet(this.getNativeContext());
    }

    /**
     * Glare detection is a native option like the extract flags, required here by
     * GlareDetectorOptions.
     */
    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(this.getNativeContext());
    }

    @Override
    public void setDetectGlare(boolean detect) {
        detectGlareNativeSet(this.getNativeContext(), detect);
    }

    /**
     * The three return-image flags control whether Result can later hand back a non-null face,
     * full-document or signature Image. With a flag off, the matching Result getter is expected to
     * see a zero handle and return null.
     */
    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(this.getNativeContext());
    }

    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        returnFaceImageNativeSet(this.getNativeContext(), returnFaceImage);
    }

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(this.getNativeContext());
    }

    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        returnFullDocumentImageNativeSet(this.getNativeContext(), returnFullDocumentImage);
    }

    @Override
    public boolean shouldReturnSignatureImage() {
        return returnSignatureImageNativeGet(this.getNativeContext());
    }

    @Override
    public void setReturnSignatureImage(boolean returnSignatureImage) {
        returnSignatureImageNativeSet(this.getNativeContext(), returnSignatureImage);
    }

    /**
     * Gets DPI value for returned face image
     *
     * @return DPI value for extraction
     */
    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(this.getNativeContext());
    }

    /**
     * Sets the target DPI for face image returned if returning enabled.
     *
     * @param faceImageDpi DPI value to use for face image extraction
     */
    @Override
    public void setFaceImageDpi(@IntRange(from = 100L, to = 400L) int faceImageDpi) {
        // The range check runs before the native setter, so a value that fails it never reaches
        // the native object. The annotation states the accepted range as 100 to 400 inclusive.
        DpiOptionsUtils.checkDpiRange(faceImageDpi);
        faceImageDpiNativeSet(this.getNativeContext(), faceImageDpi);
    }

    @Override
    public boolean shouldEncodeFaceImage() {
        // The encode flags are separate from the return flags and affect what the encoded
        // byte-array getters in Result yield.
        return encodeFaceImageNativeGet(this.getNativeContext());
    }

    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        encodeFaceImageNativeSet(this.getNativeContext(), encodeFaceImage);
    }

    /**
     * Gets DPI value for returned full document image
     *
     * @return DPI value for extraction
     */
    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(this.getNativeContext());
    }

    /**
     * Sets the target DPI for full document image returned if returning enabled.
     *
     * @param fullDocumentImageDpi DPI value to use for full document image extraction
     */
    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100L, to = 400L) int fullDocumentImageDpi) {
        // Same order as the face DPI setter: validate first, then store natively.
        DpiOptionsUtils.checkDpiRange(fullDocumentImageDpi);
        fullDocumentImageDpiNativeSet(this.getNativeContext(), fullDocumentImageDpi);
    }

    @Override
    @NonNull
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // The native side keeps the extension factors as a float array, and
        // ImageExtensionFactors.createFromArray rebuilds the object on each call. Every call
        // therefore produces a new instance, and changing it does not change the recognizer until
        // it is passed back to the setter.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(this.getNativeContext()));
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors factors) {
        // The factors are flattened with serializeToArray into the same float-array form that the
        // getter reads back. The parameter is non-null, since its method is called without a
        // check.
        fullDocumentImageExtensionFactorsNativeSet(this.getNativeContext(), factors.serializeToArray());
    }

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(this.getNativeContext());
    }

    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        encodeFullDocumentImageNativeSet(this.getNativeContext(), encodeFullDocumentImage);
    }

    /**
     * Gets DPI value for returned signature image
     *
     * @return DPI value for extraction
     */
    @Override
    public int getSignatureImageDpi() {
        return signatureImageDpiNativeGet(this.getNativeContext());
    }

    /**
     * Sets the target DPI for signature image returned if returning enabled.
     *
     * @param signatureImageDpi DPI value to use for signature image extraction
     */
    @Override
    public void setSignatureImageDpi(@IntRange(from = 100L, to = 400L) int signatureImageDpi) {
        // Same validation order as the other two DPI setters.
        DpiOptionsUtils.checkDpiRange(signatureImageDpi);
        signatureImageDpiNativeSet(this.getNativeContext(), signatureImageDpi);
    }

    @Override
    public boolean shouldEncodeSignatureImage() {
        return encodeSignatureImageNativeGet(this.getNativeContext());
    }

    @Override
    public void setEncodeSignatureImage(boolean encodeSignatureImage) {
        encodeSignatureImageNativeSet(this.getNativeContext(), encodeSignatureImage);
    }

    @Override
    public void consumeResultFrom(@NonNull Entity otherRecognizer) {
        // Consuming from itself is a no-op, which keeps the native call from receiving its own
        // result handle.
        if (this != otherRecognizer) {
            // Any other Entity type is rejected. For example, passing a recognizer of a different
            // class throws IllegalArgumentException before any native code runs.
            if (!(otherRecognizer instanceof SwedenDlFrontRecognizer)) {
                throw new IllegalArgumentException("Parameter type has to be SwedenDlFrontRecognizer");
            }

            // Only the other recognizer's result handle is passed, so this copies its recognition
            // result into this recognizer's native object. The other recognizer's settings are not
            // involved.
            nativeConsumeResult(this.getNativeContext(), otherRecognizer.getResult().getNativeContext());
        }
    }

    /**
     * Asks Entity for the result handle owned by this native recognizer and wraps it in a new
     * Result. That Result is therefore a view onto memory inside the recognizer's native object,
     * not a separate allocation.
     */
    private SwedenDlFrontRecognizer(long nativeContext) {
        super(nativeContext, new SwedenDlFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    /**
     * Used only by CREATOR: the native object is already freshly constructed, and the parcel is
     * passed to the base constructor so it can restore the saved state.
     */
    private SwedenDlFrontRecognizer(Parcel parcel, long nativeContext) {
        super(nativeContext, new SwedenDlFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    @Override
    protected void destruct(long nativeContext) {
        // Releases the native recognizer for the given handle. Any method of this class that uses
        // the handle afterwards would be calling native code on freed memory.
        nativeDestruct(nativeContext);
    }

    @Override
    protected void deserialize(@NonNull byte[] bytes) {
        // Overwrites the native object's state from bytes previously produced by serialize().
        nativeDeserialize(this.getNativeContext(), bytes);
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        // May return null, as the annotation states. The bytes are only meaningful to
        // nativeDeserialize.
        return nativeSerialize(this.getNativeContext());
    }

    @Override
    public SwedenDlFrontRecognizer clone() {
        // nativeCopy returns a new handle, so the clone owns its own native recognizer and its own
        // Result. Later setter calls on either object do not affect the other.
        return new SwedenDlFrontRecognizer(nativeCopy(this.getNativeContext()));
    }

    /**
     * Assigned in the static initializer, after the native library has been loaded.
     */
    public static final Parcelable.Creator<SwedenDlFrontRecognizer> CREATOR;

    /**
     * Static native accessors follow. Each takes the recognizer's native handle, so none of them
     * touches Java instance state.
     */
    private static native boolean extractDateOfExpiryNativeGet(long nativeContext);

    private static native void extractDateOfExpiryNativeSet(long nativeContext, boolean value);

    private static native boolean extractDateOfIssueNativeGet(long nativeContext);

    private static native void extractDateOfIssueNativeSet(long nativeContext, boolean value);

    private static native boolean extractDateOfBirthNativeGet(long nativeContext);

    private static native void extractDateOfBirthNativeSet(long nativeContext, boolean value);

    private static native boolean extractNameNativeGet(long nativeContext);

    private static native void extractNameNativeSet(long nativeContext, boolean value);

    private static native boolean extractSurnameNativeGet(long nativeContext);

    private static native void extractSurnameNativeSet(long nativeContext, boolean value);

    private static native boolean extractLicenceCategoriesNativeGet(long nativeContext);

    private static native void extractLicenceCategoriesNativeSet(long nativeContext, boolean value);

    private static native boolean extractReferenceNumberNativeGet(long nativeContext);

    private static native void extractReferenceNumberNativeSet(long nativeContext, boolean value);

    private static native boolean extractIssuingAgencyNativeGet(long nativeContext);

    private static native void extractIssuingAgencyNativeSet(long nativeContext, boolean value);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean value);

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean value);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean value);

    private static native boolean returnSignatureImageNativeGet(long nativeContext);

    private static native void returnSignatureImageNativeSet(long nativeContext, boolean value);

    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void faceImageDpiNativeSet(long nativeContext, int value);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean value);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int value);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] value);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean value);

    private static native int signatureImageDpiNativeGet(long nativeContext);

    private static native void signatureImageDpiNativeSet(long nativeContext, int value);

    private static native boolean encodeSignatureImageNativeGet(long nativeContext);

    private static native void encodeSignatureImageNativeSet(long nativeContext, boolean value);

    /**
     * Lifecycle natives: construct returns a new handle, copy returns a new handle for a
     * duplicate, and destruct frees one.
     */
    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] bytes);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native long nativeCopy(long nativeContext);

    private static native void nativeConsumeResult(long nativeContext, long otherResultContext);

    static {
        // Must precede any native call. Class initialization runs this before any constructor or
        // CREATOR use, so nativeConstruct is always resolvable.
        NativeLibraryLoader.loadLibrary();
        CREATOR = new Parcelable.Creator<SwedenDlFrontRecognizer>() {
            @Override
            public SwedenDlFrontRecognizer createFromParcel(Parcel source) {
                // A new native recognizer is built first, then the parcel's contents are applied
                // to it through the parcel constructor.
                return new SwedenDlFrontRecognizer(source, SwedenDlFrontRecognizer.nativeConstruct());
            }

            @Override
            public SwedenDlFrontRecognizer[] newArray(int size) {
                return new SwedenDlFrontRecognizer[size];
            }
        };
    }

    /**
     * Holds no Java copies of the fields: every getter calls native code with its own handle, so
     * the values reflect the native state at the moment of the call. After consumeResultFrom or a
     * new recognition, the same Result object returns the new values.
     */
    public static final class Result extends Recognizer.Result implements FaceImageResult, EncodedFaceImageResult, FullDocumentImageResult, EncodedFullDocumentImageResult, SignatureImageResult, EncodedSignatureImageResult {
        /**
         * Protected, so CREATOR, clone and the outer recognizer can create instances from a raw
         * native handle.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @NonNull
        public DateResult getDateOfExpiry() {
            // The dates, name and text getters are annotated non-null. Their content comes
            // straight from native code and depends on the matching extract flag on the
            // recognizer.
            return dateOfExpiryNativeGet(this.getNativeContext());
        }

        @NonNull
        public DateResult getDateOfIssue() {
            return dateOfIssueNativeGet(this.getNativeContext());
        }

        @NonNull
        public DateResult getDateOfBirth() {
            return dateOfBirthNativeGet(this.getNativeContext());
        }

        @NonNull
        public String getName() {
            return nameNativeGet(this.getNativeContext());
        }

        @NonNull
        public String getSurname() {
            return surnameNativeGet(this.getNativeContext());
        }

        @NonNull
        public String getLicenceNumber() {
            return licenceNumberNativeGet(this.getNativeContext());
        }

        @NonNull
        public String getLicenceCategories() {
            return licenceCategoriesNativeGet(this.getNativeContext());
        }

        @Deprecated
        @NonNull
        public String getReferenceNumber() {
            return referenceNumberNativeGet(this.getNativeContext());
        }

        @NonNull
        public String getIssuingAgency() {
            return issuingAgencyNativeGet(this.getNativeContext());
        }

        @Override
        @Nullable
        public Image getFaceImage() {
            // A zero handle means no face image is held natively, and the method then returns null
            // instead of building an Image. The same zero check is used for the full-document and
            // signature images below.
            long faceImage = faceImageNativeGet(this.getNativeContext());
            // This Result is passed along with the handle, which ties the built Image to the
            // object that owns the native memory.
            return faceImage != 0L ? ImageBuilder.buildImageFromNativeContext(faceImage, true, this) : null;
        }

        @Override
        @NonNull
        public byte[] getEncodedFaceImage() {
            // Annotated non-null. Whether the array has content depends on the encode-face flag
            // set on the recognizer.
            return encodedFaceImageNativeGet(this.getNativeContext());
        }

        @Override
        @Nullable
        public Image getFullDocumentImage() {
            long fullDocumentImage = fullDocumentImageNativeGet(this.getNativeContext());
            return fullDocumentImage != 0L ? ImageBuilder.buildImageFromNativeContext(fullDocumentImage, true, this) : null;
        }

        @Override
        @NonNull
        public byte[] getEncodedFullDocumentImage() {
            return encodedFullDocumentImageNativeGet(this.getNativeContext());
        }

        @Override
        @Nullable
        public Image getSignatureImage() {
            long signatureImage = signatureImageNativeGet(this.getNativeContext());
            return signatureImage != 0L ? ImageBuilder.buildImageFromNativeContext(signatureImage, true, this) : null;
        }

        @Override
        @NonNull
        public byte[] getEncodedSignatureImage() {
            return encodedSignatureImageNativeGet(this.getNativeContext());
        }

        @Override
        @NonNull
        public String toString() {
            // Returns a fixed label and none of the recognized data.
            return "Sweden Dl Front Recognizer";
        }

        @Override
        protected void destruct(long nativeContext) {
            // Frees the native result for the given handle. For a Result made by the recognizer's
            // private constructors, that memory sits inside the recognizer's native object.
            nativeDestruct(nativeContext);
        }

        @Override
        protected void deserialize(@NonNull byte[] bytes) {
            // Restores native result state from bytes made by serialize(). This is reached when a
            // Result is read from a Parcel.
            nativeDeserialize(this.getNativeContext(), bytes);
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            return nativeSerialize(this.getNativeContext());
        }

        @Override
        public SwedenDlFrontRecognizer.Result clone() {
            // The copy gets its own handle from nativeCopy, so it stays readable independently of
            // the original.
            return new SwedenDlFrontRecognizer.Result(nativeCopy(this.getNativeContext()));
        }

        /**
         * Built in the nested static block below. Unlike the outer class, that block does not
         * itself load the native library.
         */
        public static final Parcelable.Creator<SwedenDlFrontRecognizer.Result> CREATOR;

        private static native DateResult dateOfExpiryNativeGet(long nativeContext);

        private static native DateResult dateOfIssueNativeGet(long nativeContext);

        private static native DateResult dateOfBirthNativeGet(long nativeContext);

        private static native String nameNativeGet(long nativeContext);

        private static native String surnameNativeGet(long nativeContext);

        private static native String licenceNumberNativeGet(long nativeContext);

        private static native String licenceCategoriesNativeGet(long nativeContext);

        private static native String referenceNumberNativeGet(long nativeContext);

        private static native String issuingAgencyNativeGet(long nativeContext);

        /**
         * Image getters come back as raw handles, where zero means absent. Encoded images come
         * back as byte arrays.
         */
        private static native long faceImageNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        private static native long signatureImageNativeGet(long nativeContext);

        private static native byte[] encodedSignatureImageNativeGet(long nativeContext);

        private static native long nativeConstruct();

        private static native void nativeDestruct(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] bytes);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native long nativeCopy(long nativeContext);

        static {
            CREATOR = new Parcelable.Creator<SwedenDlFrontRecognizer.Result>() {
                @Override
                public SwedenDlFrontRecognizer.Result createFromParcel(Parcel source) {
                    // A fresh native result is allocated before reading, because readFromParcel
                    // needs a live handle to deserialize into.
                    SwedenDlFrontRecognizer.Result result = new SwedenDlFrontRecognizer.Result(nativeConstruct());
                    // Fills the new native result from the parcel. The Result is returned only
                    // after this, so callers never see an empty instance.
                    result.readFromParcel(source);
                    return result;
                }

                @Override
                public SwedenDlFrontRecognizer.Result[] newArray(int size) {
                    // Creates only the array. Its elements start as null, as with any Java object
                    // array.
                    return new SwedenDlFrontRecognizer.Result[size];
                }
            };
        }
    }
}
