/*
 * Wraps a native recognizer for the front of a Morocco ID card. Every setting and every result
 * field is stored in native memory, reached through a long handle, and each Java method passes
 * that handle to a matching static native function. The outer recognizer holds the configuration:
 * which text fields to extract, glare detection, and which face, full-document and signature
 * images to return, at what DPI and whether encoded. Its nested Result is built from a result
 * context derived from the recognizer's handle. The static block loads the native library before
 * any native constructor can run. Cloning, parceling and serialization all go through native copy
 * and serialize calls.
 */
package com.microblink.entities.recognizers.blinkid.morocco;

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
 * Holds no Java fields of its own. Each setter writes straight into the native handle and each
 * getter reads it back, so a value set through any of the implemented option interfaces is visible
 * at once through the matching getter.
 */
@Deprecated
public final class MoroccoIdFrontRecognizer extends Recognizer<MoroccoIdFrontRecognizer.Result> implements GlareDetectorOptions, FaceImageOptions, FaceImageDpiOptions, EncodeFaceImageOptions, FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions, SignatureImageOptions, SignatureImageDpiOptions, EncodeSignatureImageOptions {

    /**
     * Disposes of the native recognizer through nativeDestruct. After this the handle must not be
     * passed to any other native method of this class.
     */
    @Override
    protected void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    /**
     * Starts from a freshly constructed native recognizer with its default settings. It delegates
     * to the private handle constructor, which clone also uses, so both paths attach a Result in
     * the same way.
     */
    public MoroccoIdFrontRecognizer() {
        this(nativeConstruct());
    }

    private MoroccoIdFrontRecognizer(long nativeContext) {
        // The Result wraps the context that Entity.nativeGetNativeResultContext derives from this
        // recognizer's handle, so reading it queries state tied to this recognizer rather than a
        // separate native object.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    /**
     * Returns the handle of a new native recognizer. Both the public constructor and the Parcel
     * creator call it.
     */
    private static native long nativeConstruct();

    /**
     * Returns a new handle holding a native duplicate of the given recognizer; clone wraps it in a
     * new Java object.
     */
    private static native long nativeCopy(long nativeContext);

    private static native void nativeDestruct(long nativeContext);

    /**
     * Takes this recognizer's handle and the other recognizer's result context, and lets native
     * code bring that result into this recognizer.
     */
    private static native void nativeConsumeResult(long nativeContext, long nativeResultContext);

    /**
     * Produces the byte form of the native state; nativeDeserialize accepts the same form on
     * another handle.
     */
    private static native byte[] nativeSerialize(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] serializedState);


    // native library must be loaded before the creator is set up
    static {
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Rebuilds a recognizer from a Parcel. A fresh native context is created first and then
     * handed, together with the Parcel, to the base constructor that takes a Parcel, so a valid
     * handle exists before any parcel data is applied.
     */
    public static final Parcelable.Creator<MoroccoIdFrontRecognizer> CREATOR = new Parcelable.Creator<MoroccoIdFrontRecognizer>() {
        @Override
        public MoroccoIdFrontRecognizer createFromParcel(Parcel in) {
            return new MoroccoIdFrontRecognizer(in, MoroccoIdFrontRecognizer.nativeConstruct());
        }

        @Override
        public MoroccoIdFrontRecognizer[] newArray(int size) {
            return new MoroccoIdFrontRecognizer[size];
        }
    };
    
    /**
     * Reached only from CREATOR. It builds the Result from the new handle in the same way as the
     * plain handle constructor, and also passes the Parcel to the base class.
     */
    private MoroccoIdFrontRecognizer(Parcel in, long nativeContext) {
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    @Override
    public MoroccoIdFrontRecognizer clone() {
        return new MoroccoIdFrontRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    public void consumeResultFrom(@NonNull Entity other) {
        if (this != other) {
            if (!(other instanceof MoroccoIdFrontRecognizer)) {
                throw new IllegalArgumentException("Parameter type has to be MoroccoIdFrontRecognizer");
            }
            nativeConsumeResult(getNativeContext(), other.getResult().getNativeContext());
        }
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] serializedState) {
        nativeDeserialize(getNativeContext(), serializedState);
    }

    /**
     * Each option below is a set/get pair on the native handle. Nothing caches a value on the Java
     * side, so a getter always returns what native code currently holds.
     */
    private static native void detectGlareNativeSet(long nativeContext, boolean value);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean value);

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native void faceImageDpiNativeSet(long nativeContext, int value);

    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean value);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean value);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int value);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    /**
     * Extension factors cross the native boundary as a float array rather than as an object.
     */
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] value);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean value);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void returnSignatureImageNativeSet(long nativeContext, boolean value);

    private static native boolean returnSignatureImageNativeGet(long nativeContext);

    private static native void signatureImageDpiNativeSet(long nativeContext, int value);

    private static native int signatureImageDpiNativeGet(long nativeContext);

    private static native void encodeSignatureImageNativeSet(long nativeContext, boolean value);

    private static native boolean encodeSignatureImageNativeGet(long nativeContext);

    /**
     * Flags selecting which text fields the native recognizer extracts; the public setExtract and
     * shouldExtract methods map one to one onto these pairs.
     */
    private static native void extractNameNativeSet(long nativeContext, boolean value);

    private static native boolean extractNameNativeGet(long nativeContext);

    private static native void extractSurnameNativeSet(long nativeContext, boolean value);

    private static native boolean extractSurnameNativeGet(long nativeContext);

    private static native void extractDateOfBirthNativeSet(long nativeContext, boolean value);

    private static native boolean extractDateOfBirthNativeGet(long nativeContext);

    private static native void extractSexNativeSet(long nativeContext, boolean value);

    private static native boolean extractSexNativeGet(long nativeContext);

    private static native void extractPlaceOfBirthNativeSet(long nativeContext, boolean value);

    private static native boolean extractPlaceOfBirthNativeGet(long nativeContext);

    private static native void extractDateOfExpiryNativeSet(long nativeContext, boolean value);

    private static native boolean extractDateOfExpiryNativeGet(long nativeContext);
    
    /**
     * Whether to extract name on recognition result or not.
     *
     * @param value true to enable extraction, false to disable
     */
    public void setExtractName(boolean value) {
        // Changes only the native flag, and shouldExtractName reads that same flag back. The same
        // pattern holds for the five extract setters that follow.
        extractNameNativeSet(getNativeContext(), value);
    }
    /**
     * Whether to extract surname on recognition result or not.
     *
     * @param value true to enable extraction, false to disable
     */
    public void setExtractSurname(boolean value) {
        extractSurnameNativeSet(getNativeContext(), value);
    }
    /**
     * Whether to extract date of birth on recognition result or not.
     *
     * @param value true to enable extraction, false to disable
     */
    public void setExtractDateOfBirth(boolean value) {
        extractDateOfBirthNativeSet(getNativeContext(), value);
    }
    /**
     * Whether to extract sex on recognition result or not.
     *
     * @param value true to enable extraction, false to disable
     */
    public void setExtractSex(boolean value) {
        extractSexNativeSet(getNativeContext(), value);
    }
    /**
     * Whether to extract place of birth on recognition result or not.
     *
     * @param value true to enable extraction, false to disable
     */
    public void setExtractPlaceOfBirth(boolean value) {
        extractPlaceOfBirthNativeSet(getNativeContext(), value);
    }
    /**
     * Whether to extract date of expiry on recognition result or not.
     *
     * @param value true to enable extraction, false to disable
     */
    public void setExtractDateOfExpiry(boolean value) {
        extractDateOfExpiryNativeSet(getNativeContext(), value);
    }
    @Override
    public void setDetectGlare(boolean value) {
        detectGlareNativeSet(getNativeContext(), value);
    }
    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }
    @Override
    public void setReturnFaceImage(boolean value) {
        returnFaceImageNativeSet(getNativeContext(), value);
    }
    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
    }
    @Override
    public void setFaceImageDpi(@IntRange(from = 100L, to = 400L) int value) {
        // The range check runs before the native write, so the native value changes only if the
        // check returns normally. A value such as 300 lies within the annotated 100 to 400 range
        // and is passed on unchanged.
        DpiOptionsUtils.checkDpiRange(value);
        faceImageDpiNativeSet(getNativeContext(), value);
    }
    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(getNativeContext());
    }
    @Override
    public void setEncodeFaceImage(boolean value) {
        encodeFaceImageNativeSet(getNativeContext(), value);
    }
    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(getNativeContext());
    }
    @Override
    public void setReturnFullDocumentImage(boolean value) {
        returnFullDocumentImageNativeSet(getNativeContext(), value);
    }
    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }
    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100L, to = 400L) int value) {
        // Same order as for the face image: the DPI is checked first and then stored in native
        // state.
        DpiOptionsUtils.checkDpiRange(value);
        fullDocumentImageDpiNativeSet(getNativeContext(), value);
    }
    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }
    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors value) {
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), value.serializeToArray());
    }
    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Rebuilds a value from the array native code returns, so the result is created from
        // native state and is not the instance given to the setter.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }
    @Override
    public void setEncodeFullDocumentImage(boolean value) {
        encodeFullDocumentImageNativeSet(getNativeContext(), value);
    }
    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }
    @Override
    public void setReturnSignatureImage(boolean value) {
        returnSignatureImageNativeSet(getNativeContext(), value);
    }
    @Override
    public boolean shouldReturnSignatureImage() {
        return returnSignatureImageNativeGet(getNativeContext());
    }
    @Override
    public void setSignatureImageDpi(@IntRange(from = 100L, to = 400L) int value) {
        // Checked in the same way as the other DPI setters before the native write.
        DpiOptionsUtils.checkDpiRange(value);
        signatureImageDpiNativeSet(getNativeContext(), value);
    }
    @Override
    public int getSignatureImageDpi() {
        return signatureImageDpiNativeGet(getNativeContext());
    }
    @Override
    public void setEncodeSignatureImage(boolean value) {
        encodeSignatureImageNativeSet(getNativeContext(), value);
    }
    @Override
    public boolean shouldEncodeSignatureImage() {
        return encodeSignatureImageNativeGet(getNativeContext());
    }
    
    /**
     * The extract getters below read the flags written by the matching setExtract methods, so each
     * reports what the native recognizer currently has set.
     */
    public boolean shouldExtractName() {
        return extractNameNativeGet(getNativeContext());
    }
    public boolean shouldExtractSurname() {
        return extractSurnameNativeGet(getNativeContext());
    }
    public boolean shouldExtractDateOfBirth() {
        return extractDateOfBirthNativeGet(getNativeContext());
    }
    public boolean shouldExtractSex() {
        return extractSexNativeGet(getNativeContext());
    }
    public boolean shouldExtractPlaceOfBirth() {
        return extractPlaceOfBirthNativeGet(getNativeContext());
    }
    public boolean shouldExtractDateOfExpiry() {
        return extractDateOfExpiryNativeGet(getNativeContext());
    }
    /**
     * Result object for Morocco ID front side recognizer.
     */
    public static final class Result extends Recognizer.Result implements FaceImageResult, EncodedFaceImageResult, FullDocumentImageResult, EncodedFullDocumentImageResult, SignatureImageResult, EncodedSignatureImageResult {
        /**
         * Returns a fixed label whatever the result contains, so it does not reflect any extracted
         * field.
         */
        @Override
        public String toString() {
            return "Morocco Id Front Recognizer";
        }
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                // Inside Result, nativeConstruct resolves to Result's own static method, not the
                // recognizer's, so this creates a standalone native result. It must exist before
                // readFromParcel runs, because every Result method works through that handle.
                Result result = new Result(nativeConstruct());

                result.readFromParcel(in);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };
        /**
         * Used both with a result context derived from a recognizer handle and with a standalone
         * native result from CREATOR or clone.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeContext);

        /**
         * Frees only this Result's native context; destruct is its one caller here.
         */
        private static native void nativeDestruct(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] serializedState);

        /**
         * Serializes the result state in its own byte form, separate from the recognizer's.
         */
        @Override
        @Nullable
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void deserialize(@NonNull byte[] serializedState) {
            nativeDeserialize(getNativeContext(), serializedState);
        }

        @Override
        protected void destruct(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        /**
         * Each getter below reads one field from the native result context on every call. Nothing
         * is stored in Java, so repeated calls reflect whatever the native result currently holds.
         */
        private static native String nameNativeGet(long nativeContext);
        private static native String surnameNativeGet(long nativeContext);
        private static native DateResult dateOfBirthNativeGet(long nativeContext);
        private static native String sexNativeGet(long nativeContext);
        private static native String placeOfBirthNativeGet(long nativeContext);
        private static native DateResult dateOfExpiryNativeGet(long nativeContext);
        private static native String documentNumberNativeGet(long nativeContext);
        /**
         * The image getters return a raw native handle, and 0 means that no image is present.
         */
        private static native long faceImageNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native long signatureImageNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedSignatureImageNativeGet(long nativeContext);
        /**
         * The document holder's name.
         */
        @NonNull
        public String getName() {
            return nameNativeGet(getNativeContext());
        }
        /**
         * The document holder's surname.
         */
        @NonNull
        public String getSurname() {
            return surnameNativeGet(getNativeContext());
        }
        /**
         * The document holder's date of birth.
         */
        @NonNull
        public DateResult getDateOfBirth() {
            return dateOfBirthNativeGet(getNativeContext());
        }
        /**
         * The document holder's sex.
         */
        @NonNull
        public String getSex() {
            return sexNativeGet(getNativeContext());
        }
        /**
         * The document holder's place of birth.
         */
        @NonNull
        public String getPlaceOfBirth() {
            return placeOfBirthNativeGet(getNativeContext());
        }
        /**
         * The date of expiry of the document.
         */
        @NonNull
        public DateResult getDateOfExpiry() {
            return dateOfExpiryNativeGet(getNativeContext());
        }
        /**
         * Unlike the other text fields, the document number has no extract toggle among the
         * recognizer's settings. It is read from the native result directly.
         */
        @NonNull
        public String getDocumentNumber() {
            return documentNumberNativeGet(getNativeContext());
        }
        @Nullable
        @Override
        public Image getFaceImage() {
            // A handle of 0 is turned into null, so callers must handle a missing face image.
            long nativeRefImage = faceImageNativeGet(getNativeContext());
            if (nativeRefImage == 0) {
                return null;
            }

            // Wraps the native image handle in an Image, passing true and this Result to the
            // builder together with the handle.
            return ImageBuilder.buildImageFromNativeContext(nativeRefImage, true, this);
        }

        @Nullable
        @Override
        public Image getFullDocumentImage() {
            // Same null rule as for the face image: a zero handle yields null instead of an Image.
            long nativeRefImage = fullDocumentImageNativeGet(getNativeContext());
            if (nativeRefImage == 0) {
                return null;
            }

            return ImageBuilder.buildImageFromNativeContext(nativeRefImage, true, this);
        }

        @Nullable
        @Override
        public Image getSignatureImage() {
            // Same null rule again, applied to the signature image.
            long nativeRefImage = signatureImageNativeGet(getNativeContext());
            if (nativeRefImage == 0) {
                return null;
            }

            return ImageBuilder.buildImageFromNativeContext(nativeRefImage, true, this);
        }

        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            // Declared NonNull and returned straight from native code with no wrapping. Unlike the
            // image getters, it has no null check of its own.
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

        @Override
        public Result clone() {
            // Wraps a handle from the Result's own nativeCopy, so the clone is built on a new
            // native context rather than on this one's.
            return new Result(nativeCopy(getNativeContext()));
        }
    }
}
