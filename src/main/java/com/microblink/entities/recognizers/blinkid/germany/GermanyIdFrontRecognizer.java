/*
 * Wraps a native Germany ID front-side recognizer behind a Java object that holds only a long
 * handle to native memory. Every option is written to and read from the native object on each
 * call, so there is no Java-side copy to keep in sync: glare detection, face, full-document and
 * signature image return, encoding, DPI, extension factors and which text fields to extract. Each
 * recognizer is built around a handle. At the same time it wraps a Result around a result handle
 * obtained from that same handle, so readers of the Result see what that native recognizer holds.
 * Parceling, cloning and result merging all go through byte arrays or handle copies rather than
 * Java fields.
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
 * Recognizer for Germany documents. Performs OCR on front side.
 */
public final class GermanyIdFrontRecognizer extends Recognizer<GermanyIdFrontRecognizer.Result>
        implements GlareDetectorOptions, FaceImageOptions, FaceImageDpiOptions, EncodeFaceImageOptions,
        FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions,
        EncodeFullDocumentImagesOptions, SignatureImageOptions, SignatureImageDpiOptions, EncodeSignatureImageOptions {

    static {
        // Runs once when the class is initialized, before the CREATOR field further down is set
        // up, so the native library is loaded before nativeConstruct or any other native method of
        // this class can run.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Creates new instance of GermanyIdFrontRecognizer with default settings.
     */
    public GermanyIdFrontRecognizer() {
        // Allocates a fresh native recognizer with default settings and hands the handle to the
        // private constructor, which also builds the matching Result.
        this(nativeConstruct());
    }

    /**
     * Releases the native recognizer for the handle it is given; the nested Result has its own
     * destruct for its own handle.
     */
    @Override
    protected void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    /**
     * Shared by the public constructor and clone. Whatever recognizer handle it receives, the
     * Result it creates wraps the result handle obtained from that same handle, so a recognizer
     * and its Result always come from one native object.
     */
    private GermanyIdFrontRecognizer(long nativeContext) {
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
    }

    /**
     * Merges the result held by another recognizer of this type into this recognizer's native
     * state. Passing this same instance does nothing, and any other type is rejected. Only the
     * source's result handle reaches the native call, not the source's recognizer handle.
     */
    @Override
    public void consumeResultFrom(@NonNull Entity source) {
        // Consuming from itself would give the native side this recognizer's own result as the
        // source; returning first skips that.
        if (this == source) {
            return;
        }
        // For example, passing a recognizer for another document type reaches this check and
        // throws IllegalArgumentException before any native call is made.
        if (!(source instanceof GermanyIdFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be GermanyIdFrontRecognizer");
        }
        // The target is this recognizer's handle; the source side is the handle of the other
        // recognizer's Result.
        nativeConsumeResult(getNativeContext(), source.getResult().getNativeContext());
    }

    /**
     * Captures the native recognizer's state as bytes; deserialize takes an array of that
     * form back into a native object.
     */
    @Override
    protected @Nullable byte[] serialize() {
        return nativeSerialize(getNativeContext());
    }

    /**
     * Used only by CREATOR: the handle it receives is newly constructed with defaults, and the
     * parcel is passed to the base constructor along with it.
     */
    private GermanyIdFrontRecognizer(Parcel parcel, long nativeContext) {
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), parcel);
    }

    /**
     * Overwrites the current native state with bytes in the form produced by serialize.
     */
    @Override
    protected void deserialize(@NonNull byte[] state) {
        nativeDeserialize(getNativeContext(), state);
    }

    /**
     * Rebuilds a recognizer from a parcel by first allocating a default native object and then
     * handing it and the parcel to the private parcel constructor, so each unparceled recognizer
     * gets a handle of its own.
     */
    public static final Parcelable.Creator<GermanyIdFrontRecognizer> CREATOR = new Parcelable.Creator<GermanyIdFrontRecognizer>() {
        @Override
        public GermanyIdFrontRecognizer createFromParcel(Parcel parcel) {
            return new GermanyIdFrontRecognizer(parcel, nativeConstruct());
        }

        @Override
        public GermanyIdFrontRecognizer[] newArray(int size) {
            return new GermanyIdFrontRecognizer[size];
        }
    };

    /**
     * Native entry points that act on the handle from nativeConstruct or nativeCopy; the Java
     * class keeps no other state of its own.
     */
    private static native long nativeConstruct();
    private static native void nativeDestruct(long nativeContext);
    private static native void nativeConsumeResult(long nativeContext, long otherNativeContext);
    private static native long nativeCopy(long nativeContext);

    /**
     * Produces a second recognizer: nativeCopy returns a handle for a copy of the native object,
     * and the private constructor builds a new Result around that copy's result handle.
     */
    @Override
    public GermanyIdFrontRecognizer clone() {
        return new GermanyIdFrontRecognizer(nativeCopy(getNativeContext()));
    }

    /**
     * Serialization goes through a plain byte array in both directions, which is the only form in
     * which recognizer state leaves native code.
     */
    private static native byte[] nativeSerialize(long nativeContext);
    private static native void nativeDeserialize(long nativeContext, byte[] data);

    /**
     * Each setting has a set/get pair on the native side; the public methods below only forward
     * the handle and the value.
     */
    private static native void detectGlareNativeSet(long nativeContext, boolean value);
    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean value);
    private static native boolean returnFaceImageNativeGet(long nativeContext);
    private static native void encodeFaceImageNativeSet(long nativeContext, boolean value);
    private static native boolean encodeFaceImageNativeGet(long nativeContext);
    private static native void faceImageDpiNativeSet(long nativeContext, int value);
    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean value);
    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);
    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean value);
    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);
    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int value);
    private static native int fullDocumentImageDpiNativeGet(long nativeContext);
    /**
     * Extension factors cross the native boundary as a float array, built by serializeToArray on
     * the way in and turned back into an object by createFromArray on the way out.
     */
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] factors);
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void returnSignatureImageNativeSet(long nativeContext, boolean value);
    private static native boolean returnSignatureImageNativeGet(long nativeContext);
    private static native void encodeSignatureImageNativeSet(long nativeContext, boolean value);
    private static native boolean encodeSignatureImageNativeGet(long nativeContext);
    private static native void signatureImageDpiNativeSet(long nativeContext, int value);
    private static native int signatureImageDpiNativeGet(long nativeContext);

    /**
     * Field extraction flags are plain booleans per field, with no combined mask.
     */
    private static native void extractCanNumberNativeSet(long nativeContext, boolean extract);
    private static native boolean extractCanNumberNativeGet(long nativeContext);
    private static native void extractDateOfExpiryNativeSet(long nativeContext, boolean extract);
    private static native boolean extractDateOfExpiryNativeGet(long nativeContext);
    private static native void extractDocumentNumberNativeSet(long nativeContext, boolean extract);
    private static native boolean extractDocumentNumberNativeGet(long nativeContext);
    private static native void extractGivenNamesNativeSet(long nativeContext, boolean extract);
    private static native boolean extractGivenNamesNativeGet(long nativeContext);
    private static native void extractNationalityNativeSet(long nativeContext, boolean extract);
    private static native boolean extractNationalityNativeGet(long nativeContext);
    private static native void extractPlaceOfBirthNativeSet(long nativeContext, boolean extract);
    private static native boolean extractPlaceOfBirthNativeGet(long nativeContext);
    private static native void extractSurnameNativeSet(long nativeContext, boolean extract);
    private static native boolean extractSurnameNativeGet(long nativeContext);

    /**
     * Forwarded unchanged, like the other boolean setters; the value is stored only in the native
     * settings.
     */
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
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(getNativeContext());
    }

    /**
     * The IntRange annotation documents 100 to 400 DPI. The runtime check runs before the value
     * reaches the native setter, the same order used for the full-document and signature DPI
     * setters.
     */
    @Override
    public void setFaceImageDpi(@IntRange(from = 100, to = 400) int faceImageDpi) {
        DpiOptionsUtils.checkDpiRange(faceImageDpi);
        faceImageDpiNativeSet(getNativeContext(), faceImageDpi);
    }

    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(getNativeContext());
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
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int fullDocumentImageDpi) {
        DpiOptionsUtils.checkDpiRange(fullDocumentImageDpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), fullDocumentImageDpi);
    }

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    /**
     * extFactors is annotated non-null and is dereferenced at once to get its array form.
     */
    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors extFactors) {
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), extFactors.serializeToArray());
    }

    /**
     * Builds a new object from the float array read from native code on each call. Changing that
     * object does not alter the recognizer until it is passed to
     * setFullDocumentImageExtensionFactors.
     */
    @Override
    public @NonNull ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    @Override
    public void setReturnSignatureImage(boolean returnSignatureImage) {
        returnSignatureImageNativeSet(getNativeContext(), returnSignatureImage);
    }

    @Override
    public boolean shouldReturnSignatureImage() {
        return returnSignatureImageNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeSignatureImage(boolean encodeSignatureImage) {
        encodeSignatureImageNativeSet(getNativeContext(), encodeSignatureImage);
    }

    @Override
    public boolean shouldEncodeSignatureImage() {
        return encodeSignatureImageNativeGet(getNativeContext());
    }

    /**
     * Same check-then-store order as the face and full-document DPI setters.
     */
    @Override
    public void setSignatureImageDpi(@IntRange(from = 100, to = 400) int signatureImageDpi) {
        DpiOptionsUtils.checkDpiRange(signatureImageDpi);
        signatureImageDpiNativeSet(getNativeContext(), signatureImageDpi);
    }

    @Override
    public int getSignatureImageDpi() {
        return signatureImageDpiNativeGet(getNativeContext());
    }

    /**
     * Sets does the recognizer attempt to extract CAN number field.
     * @param extract true if recognizer should attempt to extract the field, false otherwise.
     */
    public void setExtractCanNumber(boolean extract) {
        // Like every option here, the flag lives only in the native settings; there is no Java
        // field to update.
        extractCanNumberNativeSet(getNativeContext(), extract);
    }

    /**
     * Returns does the recognizer attempt to extract can number field.
     * @return does the recognizer attempt to extract can number field.
     */
    public boolean shouldExtractCanNumber() {
        return extractCanNumberNativeGet(getNativeContext());
    }

    /**
     * Sets does the recognizer attempt to extract date of expiry field.
     * @param extract true if recognizer should attempt to extract the field, false otherwise.
     */
    public void setExtractDateOfExpiry(boolean extract) {
        extractDateOfExpiryNativeSet(getNativeContext(), extract);
    }

    /**
     * Returns does the recognizer attempt to extract date of expiry field.
     * @return does the recognizer attempt to extract date of expiry field.
     */
    public boolean shouldExtractDateOfExpiry() {
        return extractDateOfExpiryNativeGet(getNativeContext());
    }

    /**
     * Sets does the recognizer attempt to extract document number field.
     * @param extract true if recognizer should attempt to extract the field, false otherwise.
     */
    public void setExtractDocumentNumber(boolean extract) {
        extractDocumentNumberNativeSet(getNativeContext(), extract);
    }

    /**
     * Returns does the recognizer attempt to extract document number field.
     * @return does the recognizer attempt to extract document number field.
     */
    public boolean shouldExtractDocumentNumber() {
        return extractDocumentNumberNativeGet(getNativeContext());
    }

    /**
     * Sets does the recognizer attempt to extract given names field.
     * @param extract true if recognizer should attempt to extract the field, false otherwise.
     */
    public void setExtractGivenNames(boolean extract) {
        extractGivenNamesNativeSet(getNativeContext(), extract);
    }

    /**
     * Returns does the recognizer attempt to extract given names field.
     * @return does the recognizer attempt to extract given names field.
     */
    public boolean shouldExtractGivenNames() {
        return extractGivenNamesNativeGet(getNativeContext());
    }

    /**
     * Sets does the recognizer attempt to extract nationality field.
     * @param extract true if recognizer should attempt to extract the field, false otherwise.
     */
    public void setExtractNationality(boolean extract) {
        extractNationalityNativeSet(getNativeContext(), extract);
    }

    /**
     * Returns does the recognizer attempt to extract nationality field.
     * @return does the recognizer attempt to extract nationality field.
     */
    public boolean shouldExtractNationality() {
        return extractNationalityNativeGet(getNativeContext());
    }

    /**
     * Sets does the recognizer attempt to extract place of birth field.
     * @param extract true if recognizer should attempt to extract the field, false otherwise.
     */
    public void setExtractPlaceOfBirth(boolean extract) {
        extractPlaceOfBirthNativeSet(getNativeContext(), extract);
    }

    /**
     * Returns does the recognizer attempt to extract place of birth field.
     * @return does the recognizer attempt to extract place of birth field.
     */
    public boolean shouldExtractPlaceOfBirth() {
        return extractPlaceOfBirthNativeGet(getNativeContext());
    }

    /**
     * Sets does the recognizer attempt to extract surname field.
     * @param extract true if recognizer should attempt to extract the field, false otherwise.
     */
    public void setExtractSurname(boolean extract) {
        // The last of the extraction flags; all of them follow the same pattern of forwarding to
        // one native setter per field.
        extractSurnameNativeSet(getNativeContext(), extract);
    }

    /**
     * Returns does the recognizer attempt to extract surname field.
     * @return does the recognizer attempt to extract surname field.
     */
    public boolean shouldExtractSurname() {
        return extractSurnameNativeGet(getNativeContext());
    }

    /**
     * Result object for GermanyIdFront recognizer.
     */
    public static final class Result extends Recognizer.Result
            implements FaceImageResult, EncodedFaceImageResult, FullDocumentImageResult,
            EncodedFullDocumentImageResult, SignatureImageResult, EncodedSignatureImageResult {

        /**
         * Wraps an existing native result handle. The recognizer passes the handle obtained from
         * its own native context, and CREATOR passes a freshly constructed one.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * Calls Result's own nativeDestruct, not the recognizer's, because the static method
         * declared in this nested class hides the outer one of the same name.
         */
        @Override
        protected void destruct(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        /**
         * Uses Result's own native serialization, so recognizer state and result state are saved
         * as separate byte arrays.
         */
        @Override
        protected @Nullable byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void deserialize(@NonNull byte[] state) {
            nativeDeserialize(getNativeContext(), state);
        }

        /**
         * Gets can number field.
         * @return can number field.
         */
        public @NonNull String getCanNumber() {
            // Every text getter reads from native storage on each call with no Java caching, so
            // repeated calls reflect the native state at the time of the call.
            return canNumberNativeGet(getNativeContext());
        }

        /**
         * Gets date of birth field.
         * @return date of birth field.
         */
        public @NonNull DateResult getDateOfBirth() {
            // Dates are returned directly as DateResult objects from native code rather than
            // parsed from strings in Java.
            return dateOfBirthNativeGet(getNativeContext());
        }

        /**
         * Gets date of expiry field.
         * @return date of expiry field.
         */
        public @NonNull DateResult getDateOfExpiry() {
            return dateOfExpiryNativeGet(getNativeContext());
        }

        /**
         * Gets document number field.
         * @return document number field.
         */
        public @NonNull String getDocumentNumber() {
            return documentNumberNativeGet(getNativeContext());
        }

        /**
         * Gets given names field.
         * @return given names field.
         */
        public @NonNull String getGivenNames() {
            return givenNamesNativeGet(getNativeContext());
        }

        /**
         * Gets nationality field.
         * @return nationality field.
         */
        public @NonNull String getNationality() {
            return nationalityNativeGet(getNativeContext());
        }

        /**
         * Gets place of birth field.
         * @return place of birth field.
         */
        public @NonNull String getPlaceOfBirth() {
            return placeOfBirthNativeGet(getNativeContext());
        }

        /**
         * Gets surname field.
         * @return surname field.
         */
        public @NonNull String getSurname() {
            return surnameNativeGet(getNativeContext());
        }

        /**
         * The native getter returns an image handle, not pixels. For example, a handle of 0 yields
         * null here, and any nonzero handle is wrapped as an Image.
         */
        @Override
        public @Nullable Image getFaceImage() {
            long nativeImageContext = faceImageNativeGet(getNativeContext());
            if (nativeImageContext == 0) {
                return null;
            }
            // The image is built around the native handle with this Result passed in as well; the
            // same arguments are used by the other two image getters.
            return ImageBuilder.buildImageFromNativeContext(nativeImageContext, true, this);
        }

        /**
         * Encoded images come back as a byte array straight from native code. Unlike the Image
         * getters, there is no zero-handle check, and the array is annotated non-null.
         */
        @Override
        public @NonNull byte[] getEncodedFaceImage() {
            return encodedFaceImageNativeGet(getNativeContext());
        }

        /**
         * Same zero-handle-to-null rule as getFaceImage, applied to the full-document image.
         */
        @Override
        public @Nullable Image getFullDocumentImage() {
            long nativeImageContext = fullDocumentImageNativeGet(getNativeContext());
            if (nativeImageContext == 0) {
                return null;
            }
            return ImageBuilder.buildImageFromNativeContext(nativeImageContext, true, this);
        }

        @Override
        public @NonNull byte[] getEncodedFullDocumentImage() {
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        /**
         * Same zero-handle-to-null rule as getFaceImage, applied to the signature image.
         */
        @Override
        public @Nullable Image getSignatureImage() {
            long nativeImageContext = signatureImageNativeGet(getNativeContext());
            if (nativeImageContext == 0) {
                return null;
            }
            return ImageBuilder.buildImageFromNativeContext(nativeImageContext, true, this);
        }

        @Override
        public @NonNull byte[] getEncodedSignatureImage() {
            return encodedSignatureImageNativeGet(getNativeContext());
        }

        /**
         * Copies through Result's own nativeCopy, so the clone wraps the handle returned by that
         * copy instead of the result handle it was created from.
         */
        @Override
        public Result clone() {
            return new Result(nativeCopy(getNativeContext()));
        }

        /**
         * Returns a fixed label rather than any recognized field values.
         */
        @Override
        public String toString() {
            return "Germany Id Front Recognizer";
        }

        /**
         * Native methods for the result handle. nativeConstruct here is used only by CREATOR,
         * since a recognizer's Result always gets its handle from the recognizer.
         */
        private static native void nativeDestruct(long nativeContext);
        private static native byte[] nativeSerialize(long nativeContext);
        private static native void nativeDeserialize(long nativeContext, byte[] data);
        private static native long nativeConstruct();
        private static native long nativeCopy(long nativeContext);

        /**
         * Text fields return String and dates return DateResult, both produced by native code.
         */
        private static native String canNumberNativeGet(long nativeContext);
        private static native DateResult dateOfBirthNativeGet(long nativeContext);
        private static native DateResult dateOfExpiryNativeGet(long nativeContext);
        private static native String documentNumberNativeGet(long nativeContext);
        private static native String givenNamesNativeGet(long nativeContext);
        private static native String nationalityNativeGet(long nativeContext);
        private static native String placeOfBirthNativeGet(long nativeContext);
        private static native String surnameNativeGet(long nativeContext);

        /**
         * Image getters return native handles as long values, with zero meaning no image; the
         * encoded variants return bytes instead.
         */
        private static native long faceImageNativeGet(long nativeContext);
        private static native byte[] encodedFaceImageNativeGet(long nativeContext);
        private static native long fullDocumentImageNativeGet(long nativeContext);
        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);
        private static native long signatureImageNativeGet(long nativeContext);
        private static native byte[] encodedSignatureImageNativeGet(long nativeContext);

        /**
         * Unparcels by allocating a new native result and then reading the parcel into it. The
         * order matters because the parcel is read into the object that was just constructed.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel parcel) {
                Result result = new Result(nativeConstruct());
                result.readFromParcel(parcel);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };
    }
}
