/*
 * Configures and reads results from a recognizer whose state lives entirely in a native object,
 * held only as a long handle. Every setter and getter passes getNativeContext() to a static native
 * method, so no option or result value is kept in Java fields. The nested Result is built from a
 * result handle taken out of the recognizer's native handle, and its getters query native code on
 * each call. Copying, parceling, byte serialization and consumeResultFrom all move native state
 * between handles. Each wrapper passes its own handle to the matching nativeDestruct when it is
 * destructed.
 */
package com.microblink.entities.recognizers.blinkid.austria;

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
 * Recognizer for the front side of the Austria ID.
 * This recognizer is deprecated.
 */
@Deprecated
public final class AustriaIdFrontRecognizer extends Recognizer<AustriaIdFrontRecognizer.Result> implements
        GlareDetectorOptions,
        FaceImageOptions,
        FaceImageDpiOptions,
        EncodeFaceImageOptions,
        FullDocumentImageOptions,
        FullDocumentImageDpiOptions,
        FullDocumentImageExtensionOptions,
        EncodeFullDocumentImagesOptions,
        SignatureImageOptions,
        SignatureImageDpiOptions,
        EncodeSignatureImageOptions {

    static {
        // The static block loads the native library when the class initializes. It must run before
        // any of the native methods below are called, because JNI methods fail to link if their
        // library is not loaded.
        NativeLibraryLoader.loadLibrary();
    }

    public AustriaIdFrontRecognizer() {
        // nativeConstruct creates a new native recognizer. Its handle goes to the private
        // constructor, which also builds the matching Result from it.
        this(nativeConstruct());
    }

    /**
     * Returned date of birth extraction should be enabled or disabled.<br>
     * Use this method to enable or disable date of birth extraction. If enabled, the information
     * about date of birth will be encoded in the scanning result.
     * @param enable <code>true</code> if date of birth should be extracted,
     *               <code>false</code> if it should not.
     */
    public void setExtractDateOfBirth(boolean enable) {
        // The flag is written straight into the native settings and is not mirrored in Java, so
        // shouldExtractDateOfBirth reads the stored value back from the same handle.
        extractDateOfBirthNativeSet(getNativeContext(), enable);
    }

    /**
     * Check if returned date of birth extraction is enabled.
     * @return <code>true</code> if date of birth extraction is enabled,
     * <code>false</code> otherwise.
     */
    public boolean shouldExtractDateOfBirth() {
        return extractDateOfBirthNativeGet(getNativeContext());
    }

    /**
     * Returned given name extraction should be enabled or disabled.<br>
     * Use this method to enable or disable given name extraction. If enabled, the information about
     * given name will be encoded in the scanning result.
     * @param enable <code>true</code> if given name should be extracted,
     *               <code>false</code> if it should not.
     */
    public void setExtractGivenName(boolean enable) {
        // Like the other extraction flags, this setting exists only on the native side. A clone or
        // a deserialized copy carries it only if the native state carries it.
        extractGivenNameNativeSet(getNativeContext(), enable);
    }

    /**
     * Check if returned given name extraction is enabled.
     * @return <code>true</code> if given name extraction is enabled,
     * <code>false</code> otherwise.
     */
    public boolean shouldExtractGivenName() {
        return extractGivenNameNativeGet(getNativeContext());
    }

    /**
     * Returned sex extraction should be enabled or disabled.<br>
     * Use this method to enable or disable sex extraction. If enabled, the information
     * about sex will be encoded in the scanning result.
     * @param enable <code>true</code> if sex should be extracted,
     *               <code>false</code> if it should not.
     */
    public void setExtractSex(boolean enable) {
        // The value is forwarded unchanged, with no Java-side checks, so the last call before
        // recognition decides the setting.
        extractSexNativeSet(getNativeContext(), enable);
    }

    /**
     * Check if returned sex extraction is enabled.
     * @return <code>true</code> if sex extraction is enabled,
     * <code>false</code> otherwise.
     */
    public boolean shouldExtractSex() {
        return extractSexNativeGet(getNativeContext());
    }

    /**
     * Returned surname extraction should be enabled or disabled.<br>
     * Use this method to enable or disable surname extraction. If enabled, the information
     * about surname will be encoded in the scanning result.
     * @param enable <code>true</code> if surname should be extracted,
     *               <code>false</code> if it should not.
     */
    public void setExtractSurname(boolean enable) {
        // Stored natively. shouldExtractSurname returns whatever the native object currently
        // holds, not a Java copy.
        extractSurnameNativeSet(getNativeContext(), enable);
    }

    /**
     * Check if returned surname extraction is enabled.
     * @return <code>true</code> if surname extraction is enabled,
     * <code>false</code> otherwise.
     */
    public boolean shouldExtractSurname() {
        return extractSurnameNativeGet(getNativeContext());
    }

    @Override
    public void setDetectGlare(boolean detectGlare) {
        // Glare detection is a native setting like the rest. This method only forwards the
        // boolean.
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFaceImage(boolean returnImage) {
        // Controls whether Result.getFaceImage can later hand back a non-zero image handle. This
        // method itself only stores the boolean natively.
        returnFaceImageNativeSet(getNativeContext(), returnImage);
    }

    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setFaceImageDpi(@IntRange(from = 100L, to = 400L) int dpi) {
        // The annotation declares a range of 100 to 400. DpiOptionsUtils.checkDpiRange is called
        // before the native setter, so its check always comes before the value is stored.
        DpiOptionsUtils.checkDpiRange(dpi);
        faceImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public int getFaceImageDpi() {
        // Returns the dpi held by the native object, which is the value last accepted by the
        // setter or the native default.
        return faceImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeFaceImage(boolean encodeImage) {
        // This flag concerns the encoded bytes that Result.getEncodedFaceImage returns. It is
        // stored separately from the flag for returning the face image.
        encodeFaceImageNativeSet(getNativeContext(), encodeImage);
    }

    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFullDocumentImage(boolean returnImage) {
        // Stores the native flag that decides whether a full document image is produced for
        // Result.getFullDocumentImage.
        returnFullDocumentImageNativeSet(getNativeContext(), returnImage);
    }

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100L, to = 400L) int dpi) {
        // The same range check as for the face image dpi runs first, then the value goes to the
        // full document dpi setting.
        DpiOptionsUtils.checkDpiRange(dpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors imageExtensionFactors) {
        // The factors cross JNI as a float array: serializeToArray flattens the object, and the
        // native side stores only that array. The parameter must not be null, because
        // serializeToArray is called on it directly.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), imageExtensionFactors.serializeToArray());
    }

    @Override
    @NonNull
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Rebuilds an ImageExtensionFactors from the float array the native side returns. Changing
        // the returned object has no effect on the recognizer until it is passed back through the
        // setter.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    @Override
    public void setEncodeFullDocumentImage(boolean encodeImage) {
        // Stores the flag for the encoded full document bytes read by
        // Result.getEncodedFullDocumentImage.
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeImage);
    }

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnSignatureImage(boolean returnImage) {
        // Stores the flag that governs whether Result.getSignatureImage can produce an image.
        returnSignatureImageNativeSet(getNativeContext(), returnImage);
    }

    @Override
    public boolean shouldReturnSignatureImage() {
        return returnSignatureImageNativeGet(getNativeContext());
    }

    @Override
    public void setSignatureImageDpi(@IntRange(from = 100L, to = 400L) int dpi) {
        // The signature dpi goes through the same checkDpiRange call as the face and full document
        // dpi, before the native write.
        DpiOptionsUtils.checkDpiRange(dpi);
        signatureImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public int getSignatureImageDpi() {
        return signatureImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeSignatureImage(boolean encodeImage) {
        // Stores the flag for the encoded signature bytes read by Result.getEncodedSignatureImage.
        encodeSignatureImageNativeSet(getNativeContext(), encodeImage);
    }

    @Override
    public boolean shouldEncodeSignatureImage() {
        return encodeSignatureImageNativeGet(getNativeContext());
    }

    @Override
    protected void destruct(long nativeContext) {
        // Hands the handle to nativeDestruct, the counterpart of the nativeConstruct or nativeCopy
        // call that produced it. The Result wrapper has its own destruct for the result handle.
        nativeDestruct(nativeContext);
    }

    @Override
    public void consumeResultFrom(@NonNull Entity recognizer) {
        // Consuming from itself returns before any native call, so the native side is never given
        // its own result as the source.
        if (this == recognizer) {
            return;
        }
        // Only another AustriaIdFrontRecognizer is accepted. Any other Entity throws
        // IllegalArgumentException before its result handle is read, so only results of this type
        // reach nativeConsumeResult.
        if (!(recognizer instanceof AustriaIdFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be AustriaIdFrontRecognizer");
        }
        // Passes this recognizer's handle and the other recognizer's result handle to
        // nativeConsumeResult. After this call, this recognizer's own Result reads whatever the
        // native side stored.
        nativeConsumeResult(getNativeContext(), recognizer.getResult().getNativeContext());
    }

    /**
     * Android uses this CREATOR to rebuild a recognizer from a Parcel.
     */
    public static final Parcelable.Creator<AustriaIdFrontRecognizer> CREATOR =
            new Parcelable.Creator<AustriaIdFrontRecognizer>() {
        @Override
        public AustriaIdFrontRecognizer createFromParcel(Parcel in) {
            // Creates a new native recognizer first, then passes both the handle and the parcel to
            // the Recognizer constructor. How the parcel contents are applied is left to that
            // constructor.
            return new AustriaIdFrontRecognizer(in, nativeConstruct());
        }

        @Override
        public AustriaIdFrontRecognizer[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            return new AustriaIdFrontRecognizer[size];
        }
    };

    @Override
    @Nullable
    protected byte[] serialize() {
        // Returns the native recognizer state as bytes, or possibly null, as the annotation
        // allows.
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] bytes) {
        // Writes previously serialized bytes into the existing native object behind this wrapper.
        // The bytes must not be null.
        nativeDeserialize(getNativeContext(), bytes);
    }

    @Override
    public AustriaIdFrontRecognizer clone() {
        // The clone gets the handle returned by nativeCopy, so it has a handle and Result of its
        // own rather than sharing this wrapper's handle.
        return new AustriaIdFrontRecognizer(nativeCopy(getNativeContext()));
    }

    private AustriaIdFrontRecognizer(long nativeContext) {
        // The Result is not constructed on its own: its handle is looked up from the recognizer's
        // handle through Entity.nativeGetNativeResultContext. Both wrappers therefore refer to the
        // same native recognizer.
        super(
                nativeContext,
                new Result(Entity.nativeGetNativeResultContext(nativeContext))
        );
    }

    private AustriaIdFrontRecognizer(Parcel parcel, long nativeContext) {
        // Same pairing of recognizer handle and result handle as the other private constructor,
        // with the parcel passed on to the superclass.
        super(
                nativeContext,
                new Result(Entity.nativeGetNativeResultContext(nativeContext)),
                parcel
        );
    }

    /**
     * All native methods are static and take the handle explicitly, which is why every Java method
     * supplies getNativeContext().
     */
    private static native long nativeConstruct();
    private static native long nativeCopy(long nativeContext);
    private static native byte[] nativeSerialize(long nativeContext);
    private static native void nativeDeserialize(long nativeContext, byte[] bytes);
    private static native void nativeDestruct(long nativeContext);
    private static native void nativeConsumeResult(long nativeContext, long newResultNativeContext);

    /**
     * The four extraction flags follow the same set/get pattern, keyed by the recognizer handle.
     */
    private static native void extractDateOfBirthNativeSet(long nativeContext, boolean extractDateOfBirth);
    private static native boolean extractDateOfBirthNativeGet(long nativeContext);
    private static native void extractGivenNameNativeSet(long nativeContext, boolean extractGivenName);
    private static native boolean extractGivenNameNativeGet(long nativeContext);
    private static native void extractSexNativeSet(long nativeContext, boolean extractSex);
    private static native boolean extractSexNativeGet(long nativeContext);
    private static native void extractSurnameNativeSet(long nativeContext, boolean extractSurname);
    private static native boolean extractSurnameNativeGet(long nativeContext);

    /**
     * Glare detection, stored natively like the other options.
     */
    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);
    private static native boolean detectGlareNativeGet(long nativeContext);

    /**
     * Image options come in threes per image kind: a return flag, an encode flag and a dpi, with
     * extension factors added for the full document.
     */
    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);
    private static native boolean returnFaceImageNativeGet(long nativeContext);
    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);
    private static native boolean encodeFaceImageNativeGet(long nativeContext);
    private static native void faceImageDpiNativeSet(long nativeContext, int faceImageDpi);
    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);
    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);
    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);
    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);
    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);
    private static native int fullDocumentImageDpiNativeGet(long nativeContext);
    /**
     * Extension factors are passed as a float array, matching serializeToArray and createFromArray
     * above.
     */
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] imageExtensionFactors);
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    /**
     * Signature image options, with the same layout as the face image options.
     */
    private static native void returnSignatureImageNativeSet(long nativeContext, boolean returnSignatureImage);
    private static native boolean returnSignatureImageNativeGet(long nativeContext);
    private static native void encodeSignatureImageNativeSet(long nativeContext, boolean encodeSignatureImage);
    private static native boolean encodeSignatureImageNativeGet(long nativeContext);
    private static native void signatureImageDpiNativeSet(long nativeContext, int signatureImageDpi);
    private static native int signatureImageDpiNativeGet(long nativeContext);

    /**
     * A read-only view of the native recognition result. Every getter queries the native object
     * when called, so values reflect the native state at that moment, for example after
     * consumeResultFrom.
     */
    public static final class Result extends Recognizer.Result implements
            FaceImageResult,
            EncodedFaceImageResult,
            FullDocumentImageResult,
            EncodedFullDocumentImageResult,
            SignatureImageResult,
            EncodedSignatureImageResult {

        /**
         * Wraps an existing native result handle. The recognizer constructors obtain that handle
         * from the recognizer's own handle, while the CREATOR and clone below use new handles.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @Override
        protected void destruct(long nativeContext) {
            // Destroys only the result handle through the Result's own nativeDestruct, not the
            // recognizer's.
            nativeDestruct(nativeContext);
        }

        /**
         * Get date of birth.
         * @return date of birth.
         */
        @NonNull
        public DateResult getDateOfBirth() {
            // The native side builds and returns the DateResult directly. It is declared @NonNull,
            // so this getter does not return null.
            return dateOfBirthNativeGet(getNativeContext());
        }

        /**
         * Get document number.
         * @return document number.
         */
        @NonNull
        public String getDocumentNumber() {
            // Read on each call. There is no extraction flag in this class for the document
            // number.
            return documentNumberNativeGet(getNativeContext());
        }

        /**
         * Get given name.
         * @return given name.
         */
        @NonNull
        public String getGivenName() {
            // Depends on setExtractGivenName in the recognizer that produced this result.
            return givenNameNativeGet(getNativeContext());
        }

        /**
         * Get sex.
         * @return sex.
         */
        @NonNull
        public String getSex() {
            // Depends on setExtractSex in the recognizer that produced this result.
            return sexNativeGet(getNativeContext());
        }

        /**
         * Get surname.
         * @return surname.
         */
        @NonNull
        public String getSurname() {
            // Depends on setExtractSurname in the recognizer that produced this result.
            return surnameNativeGet(getNativeContext());
        }

        /**
         * Get face image.
         * @return face {@link Image}, or <code>null</code> if there is none.
         */
        @Nullable
        @Override
        public Image getFaceImage() {
            // The native getter returns an image handle rather than an Image. Zero means there is
            // no face image and is mapped to null; any other handle is wrapped by ImageBuilder,
            // with this Result passed along.
            long nativeContext = faceImageNativeGet(getNativeContext());
            if (nativeContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeContext, true, this);
            } else {
                return null;
            }
        }

        /**
         * Get encoded face image.
         * @return encoded face image bytes.
         */
        @Override
        @NonNull
        public byte[] getEncodedFaceImage() {
            // The encoded bytes come from a separate native getter from the image handle, and the
            // return value is declared non-null.
            return encodedFaceImageNativeGet(getNativeContext());
        }

        /**
         * Get full document image.
         * @return full document {@link Image}, or <code>null</code> if there is none.
         */
        @Nullable
        @Override
        public Image getFullDocumentImage() {
            // The same zero-handle rule as for the face image: a handle of 0 gives null, and any
            // other value becomes an Image built with this Result.
            long nativeContext = fullDocumentImageNativeGet(getNativeContext());
            if (nativeContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeContext, true, this);
            } else {
                return null;
            }
        }

        /**
         * Get encoded full document image.
         * @return encoded full document image bytes.
         */
        @Override
        @NonNull
        public byte[] getEncodedFullDocumentImage() {
            // Read from native code on each call, independently of getFullDocumentImage.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        /**
         * Get signature image.
         * @return signature {@link Image}, or <code>null</code> if there is none.
         */
        @Nullable
        @Override
        public Image getSignatureImage() {
            // A signature image handle of 0 maps to null. Otherwise ImageBuilder wraps the handle
            // together with this Result.
            long nativeContext = signatureImageNativeGet(getNativeContext());
            if (nativeContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeContext, true, this);
            } else {
                return null;
            }
        }

        /**
         * Get encoded signature image.
         * @return encoded signature image bytes.
         */
        @Override
        @NonNull
        public byte[] getEncodedSignatureImage() {
            // Returns the encoded signature bytes straight from native code.
            return encodedSignatureImageNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            // Serializes only the result's native state, through the Result's own nativeSerialize.
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void deserialize(@NonNull byte[] bytes) {
            // Writes bytes back into this Result's existing native object.
            nativeDeserialize(getNativeContext(), bytes);
        }

        @Override
        public Result clone() {
            // The cloned Result wraps the handle returned by the Result's nativeCopy and is no
            // longer tied to the recognizer's handle.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        public String toString() {
            // Returns a fixed label that contains none of the extracted values.
            return "Austria Id Front Recognizer";
        }

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                // Unlike the recognizer's CREATOR, this builds a standalone native result first.
                // readFromParcel then runs on that object, so the native object exists before the
                // parcel data is read into it.
                Result result = new Result(nativeConstruct());
                result.readFromParcel(in);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                // Returns an array of nulls of the requested size.
                return new Result[size];
            }
        };

        /**
         * These are the Result's own lifecycle natives, separate from the recognizer's methods of
         * the same names.
         */
        private static native long nativeConstruct();
        private static native long nativeCopy(long nativeContext);
        private static native byte[] nativeSerialize(long nativeContext);
        private static native void nativeDeserialize(long nativeContext, byte[] bytes);
        private static native void nativeDestruct(long nativeContext);

        /**
         * Text and date fields come back as finished Java objects.
         */
        private static native DateResult dateOfBirthNativeGet(long nativeContext);
        private static native String documentNumberNativeGet(long nativeContext);
        private static native String givenNameNativeGet(long nativeContext);
        private static native String sexNativeGet(long nativeContext);
        private static native String surnameNativeGet(long nativeContext);

        /**
         * Images come back as long handles, and encoded images come back as byte arrays.
         */
        private static native long faceImageNativeGet(long nativeContext);
        private static native byte[] encodedFaceImageNativeGet(long nativeContext);
        private static native long fullDocumentImageNativeGet(long nativeContext);
        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);
        private static native long signatureImageNativeGet(long nativeContext);
        private static native byte[] encodedSignatureImageNativeGet(long nativeContext);
    }
}
