/*
 * Wraps a native recognizer for the front side of a Jordan national ID and exposes its settings
 * and scanned results through long handles into native memory. Each setter or getter passes the
 * handle to one static native function, and Java keeps no copies of settings or results. The
 * constructor creates the native recognizer, then wraps the native result handle for that
 * recognizer in a Result, so scans performed natively are read back through that Result. Settings
 * control which text fields (date of birth, name, sex) are extracted and whether face and full
 * document images are returned, at what DPI, with what extension and whether encoded. The static
 * block loads the native library, and the Parcelable creators rebuild objects around fresh native
 * instances.
 */
package com.microblink.entities.recognizers.blinkid.jordan;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.blinkid.imageoptions.FaceImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.FullDocumentImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.DpiOptionsUtils;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.FaceImageDpiOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.FullDocumentImageDpiOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.encode.EncodeFaceImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.encode.EncodeFullDocumentImagesOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.extension.FullDocumentImageExtensionOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.extension.ImageExtensionFactors;
import com.microblink.entities.recognizers.blinkid.imageresult.EncodedFaceImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.EncodedFullDocumentImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.FaceImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.FullDocumentImageResult;
import com.microblink.entities.settings.GlareDetectorOptions;
import com.microblink.image.Image;
import com.microblink.image.ImageBuilder;
import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.results.date.DateResult;

/**
 * This recognizer performs scanning from front side of Jordan national ID.
 */
@Deprecated
public final class JordanIdFrontRecognizer extends Recognizer<JordanIdFrontRecognizer.Result> implements
        GlareDetectorOptions, FaceImageOptions, FaceImageDpiOptions, EncodeFaceImageOptions,
        FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions,
        EncodeFullDocumentImagesOptions {

    /**
     * Java view of the native result. Every getter reads native state at call time, so values
     * reflect the native object's contents at that moment, with nothing cached in Java.
     */
    public static final class Result extends Recognizer.Result implements FaceImageResult,
            EncodedFaceImageResult, FullDocumentImageResult,
            EncodedFullDocumentImageResult {

        /**
         * Creator used for Parcel serialization.
         */
        public static final Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                // A new empty native result is created so that readFromParcel has a context to
                // deserialize into.
                Result r = new Result(nativeConstruct());
                r.readFromParcel(in);
                return r;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        /**
         * Wraps an existing native result handle, which the getters read back through
         * getNativeContext.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * @return instance of {@link Image} containing face image that was scanned from the document.
         */
        @Nullable
        @Override
        public Image getFaceImage() {
            // A zero handle means the native result holds no face image, and null is returned.
            long nativeImageContext = faceImageNativeGet(getNativeContext());
            if (nativeImageContext != 0L) {
                // The image is built from the native handle together with the true flag and this
                // Result as arguments to ImageBuilder.
                return ImageBuilder.buildImageFromNativeContext(nativeImageContext, true, this);
            } else {
                return null;
            }
        }

        /**
         * @return byte array with encoded face image
         */
        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            // No null or empty check is done in Java; the native byte array is handed back
            // directly.
            return encodedFaceImageNativeGet(getNativeContext());
        }

        /**
         * @return instance of {@link Image} containing front side of document
         */
        @Nullable
        @Override
        public Image getFullDocumentImage() {
            // Same zero-handle rule as the face image: 0 maps to null, any other handle is wrapped
            // as an Image.
            long nativeImageContext = fullDocumentImageNativeGet(getNativeContext());
            if (nativeImageContext != 0L) {
                return ImageBuilder.buildImageFromNativeContext(nativeImageContext, true, this);
            } else {
                return null;
            }
        }

        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            // Encoded bytes come straight from native code, with no check or conversion in Java.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        /**
         * Returns a {@link DateResult} object containing the date of birth scanned from the document.
         */
        @NonNull
        public DateResult getDateOfBirth() {
            // The DateResult object is produced by native code itself, unlike the images, which
            // come back as handles and are wrapped in Java.
            return dateOfBirthNativeGet(getNativeContext());
        }

        /**
         * Returns name of the document holder.
         */
        @NonNull
        public String getName() {
            // Name, sex and national number are read as strings from native memory on each call.
            return nameNativeGet(getNativeContext());
        }

        /**
         * Returns Sex of the document holder.
         */
        @NonNull
        public String getSex() {
            return sexNativeGet(getNativeContext());
        }

        /**
         * Returns national number of the document holder.
         */
        @NonNull
        public String getNationalNumber() {
            // A national number can be read here even though this recognizer has no setter that
            // controls its extraction.
            return nationalNumberNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @NonNull
        @Override
        public Result clone() {
            // Wraps the handle returned by nativeCopy, so the clone and this Result hold different
            // native handles.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] data) {
            nativeDeserialize(getNativeContext(), data);
        }

        @Override
        protected void destruct(long nativeContext) {
            // Releases the handle passed in as a parameter rather than one read from
            // getNativeContext.
            nativeDestruct(nativeContext);
        }

        /**
         * Overriden method from {@link Object} class that outputs basic information about this
         * Result object.
         */
        @Override
        public String toString() {
            // Fixed label; none of the scanned fields appear in it.
            return "Jordan Id Front Recognizer";
        }

        /**
         * Result-side accessors; each takes the result handle and reads one value, date or image
         * handle from native code.
         */
        private static native String nameNativeGet(long nativeContext);
        private static native String sexNativeGet(long nativeContext);
        private static native String nationalNumberNativeGet(long nativeContext);
        private static native DateResult dateOfBirthNativeGet(long nativeContext);
        private static native long faceImageNativeGet(long nativeContext);
        private static native long fullDocumentImageNativeGet(long nativeContext);
        private static native byte[] encodedFaceImageNativeGet(long nativeContext);
        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        /**
         * Used only by the Parcel creator to get an empty native result.
         */
        private static native long nativeConstruct();

        private static native byte[] nativeSerialize(long nativeContext);

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        private static native void nativeDestruct(long nativeContext);
    }

    /**
     * Each setter and getter pair below writes or reads one recognizer setting in native memory;
     * the getters return exactly what native code stores.
     */
    private static native void extractDateOfBirthNativeSet(long nativeContext, boolean extractDateOfBirth);
    private static native boolean extractDateOfBirthNativeGet(long nativeContext);

    private static native void extractNameNativeSet(long nativeContext, boolean extractName);
    private static native boolean extractNameNativeGet(long nativeContext);

    private static native void extractSexNativeSet(long nativeContext, boolean extractSex);
    private static native boolean extractSexNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);
    private static native boolean detectGlareNativeGet(long nativeContext);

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

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext,
                                                                          float[] fullDocumentImageExtensionFactors);
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);
    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    /**
     * Lifecycle functions for the native recognizer, separate from the Result functions of the
     * same names.
     */
    private static native long nativeConstruct();
    private static native byte[] nativeSerialize(long nativeContext);
    private static native void nativeDeserialize(long nativeContext, byte[] data);
    private static native long nativeCopy(long nativeContext);
    /**
     * Receives this recognizer's handle and the source recognizer's result handle.
     */
    private static native void nativeConsumeResult(long nativeContext, long resultNativeContext);

    static {
        // Runs once at class initialization, loading the library before any native method here is
        // used.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Sets whether the date of birth should be extracted.
     *
     * @param extractDoB true if the date of birth should be extracted, false otherwise.
     */
    public void setExtractDateOfBirth(boolean extractDoB) {
        // The value is stored only in native memory; shouldExtractDateOfBirth reads it back from
        // there.
        extractDateOfBirthNativeSet(getNativeContext(), extractDoB);
    }
    /**
     * Returns true if date of birth is allowed to be scanned, false otherwise.
     *
     * @return whether dob is allowed to be scanned.
     */
    public boolean shouldExtractDateOfBirth() {
        return extractDateOfBirthNativeGet(getNativeContext());
    }

    /**
     * Sets whether the name should be extracted.
     *
     * @param extractName true if the name should be extracted, false otherwise.
     */
    public void setExtractName(boolean extractName) {
        extractNameNativeSet(getNativeContext(), extractName);
    }
    /**
     * Returns true if name is allowed to be scanned, false otherwise.
     *
     * @return whether name is allowed to be scanned.
     */
    public boolean shouldExtractName() {
        return extractNameNativeGet(getNativeContext());
    }

    /**
     * Sets whether the sex should be extracted.
     *
     * @param extractSex true if the sex should be extracted, false otherwise.
     */
    public void setExtractSex(boolean extractSex) {
        extractSexNativeSet(getNativeContext(), extractSex);
    }
    /**
     * Returns true if sex is allowed to be scanned, false otherwise.
     *
     * @return whether sex is allowed to be scanned.
     */
    public boolean shouldExtractSex() {
        return extractSexNativeGet(getNativeContext());
    }

    /**
     * Sets whether processed image should be checked for glare.
     * @param detectGlare true if image should be checked for glare, false otherwise.
     */
    @Override
    public void setDetectGlare(boolean detectGlare) {
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    /**
     * Returns whether processed image should be checked for glare.
     *
     * @return true if glare detection is enabled, false otherwise.
     */
    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    /**
     * Sets {@link JordanIdFrontRecognizer} that instructs the scanning sequence to return an image of document's face.
     *
     * @param returnFaceImage true if image should be extracted, false otherwise.
     */
    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        // This flag, together with the DPI and encoding settings below, governs the face image
        // that Result.getFaceImage and getEncodedFaceImage read later.
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    /**
     * Get flag value for face image extraction.
     *
     * @return boolean flag
     */
    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setFaceImageDpi(@IntRange(from = 100L, to = 400L) int faceImageDpi) {
        // The annotation only informs static analysis. The runtime check of the DPI value happens
        // here, before the native setter is called.
        DpiOptionsUtils.checkDpiRange(faceImageDpi);
        faceImageDpiNativeSet(getNativeContext(), faceImageDpi);
    }

    /**
     * Gets desired DPI of the face image.
     *
     * @return desired DPI of the face image.
     */
    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(getNativeContext());
    }

    /**
     * Sets whether to encode the face image.
     *
     * @param encodeFaceImage true if the image should be encoded, false otherwise.
     */
    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        // Encoding is a separate flag from returning the face image; each is written to native
        // state on its own.
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    /**
     * @return true if face image should be encoded, false otherwise.
     */
    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(getNativeContext());
    }

    /**
     * Sets {@link JordanIdFrontRecognizer} that instructs the scanning sequence to return an image of full document.
     *
     * @param returnFullDocumentImage true if full document image should be returned, false otherwise
     */
    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    /**
     * Get flag value for extracting full document image.
     *
     * @return boolean flag
     */
    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     * Sets desired DPI for full document image.
     *
     * @param fullDocumentImageDpi desired DPI for full document image
     */
    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100L, to = 400L) int fullDocumentImageDpi) {
        // Same runtime range check as the face image DPI, applied before the value reaches native
        // code.
        DpiOptionsUtils.checkDpiRange(fullDocumentImageDpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), fullDocumentImageDpi);
    }

    /**
     * Gets desired DPI of the full document image.
     *
     * @return desired DPI of the full document image.
     */
    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors fullDocumentImageExtensionFactors) {
        // Factors are flattened to a float array for native code;
        // getFullDocumentImageExtensionFactors rebuilds them with createFromArray, so both sides
        // rely on the same array layout.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), fullDocumentImageExtensionFactors.serializeToArray());
    }

    @Override
    @NonNull
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Reverse of the setter: the stored float array is turned back into an
        // ImageExtensionFactors object.
        float[] factorsArray = fullDocumentImageExtensionFactorsNativeGet(getNativeContext());
        return ImageExtensionFactors.createFromArray(factorsArray);
    }

    /**
     * Sets whether to encode the full document image.
     *
     * @param encodeFullDocumentImage true if the image should be encoded, false otherwise.
     */
    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    /**
     * @return true if full document image should be encoded, false otherwise.
     */
    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    protected void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    /**
     * Creates a new instance of JordanIdFrontRecognizer.
     */
    public JordanIdFrontRecognizer() {
        // Creates a fresh native recognizer and passes its handle to the private wrapping
        // constructor.
        this(nativeConstruct());
    }

    private static native void nativeDestruct(long nativeContext);

    /**
     * Wraps an existing native recognizer object.
     *
     * @param nativeContext context of native recognizer object
     */
    private JordanIdFrontRecognizer(long nativeContext) {
        // The Result wraps the handle that nativeGetNativeResultContext returns for this
        // recognizer, so it reads the native recognizer's own result instead of a separately
        // constructed one.
        super(
                nativeContext,
                new Result(nativeGetNativeResultContext(nativeContext))
        );
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] data) {
        nativeDeserialize(getNativeContext(), data);
    }

    /**
     * Used for Parcelable deserialization.
     *
     * @param nativeContext context of native recognizer instance
     * @param in            Parcel object from which the data is read
     */
    private JordanIdFrontRecognizer(Parcel in, long nativeContext) {
        // Same wiring as the handle constructor, but the Parcel is also passed to the base
        // Recognizer after the native recognizer and its Result exist.
        super(
                nativeContext,
                new Result(nativeGetNativeResultContext(nativeContext)),
                in
        );
    }

    @NonNull
    @Override
    public JordanIdFrontRecognizer clone() {
        // Copies the native recognizer and wraps the new handle. The copy's Result comes from the
        // copied recognizer, not from cloning this object's Result.
        return new JordanIdFrontRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    public void consumeResultFrom(@NonNull Entity other) {
        // Consuming from itself returns at once, so native code never gets the same object as
        // source and target.
        if (this == other) {
            return;
        }
        // Only another JordanIdFrontRecognizer is accepted. Passing a JordanIdBackRecognizer, for
        // example, reaches the IllegalArgumentException.
        if (other instanceof JordanIdFrontRecognizer) {
            // Uses the other recognizer's result handle, obtained through getResult, rather than
            // its recognizer handle.
            nativeConsumeResult(getNativeContext(), other.getResult().getNativeContext());
        } else {
            throw new IllegalArgumentException("Parameter type has to be JordanIdFrontRecognizer");
        }
    }

    // implement Parcelable
    public static final Parcelable.Creator<JordanIdFrontRecognizer> CREATOR =
            new Parcelable.Creator<JordanIdFrontRecognizer>() {
                @Override
                public JordanIdFrontRecognizer createFromParcel(Parcel in) {
                    // Every object rebuilt from a parcel gets a newly constructed native
                    // recognizer, which the private constructor fills from the parcel.
                    return new JordanIdFrontRecognizer(in, nativeConstruct());
                }

                @Override
                public JordanIdFrontRecognizer[] newArray(int size) {
                    return new JordanIdFrontRecognizer[size];
                }
            };
}
