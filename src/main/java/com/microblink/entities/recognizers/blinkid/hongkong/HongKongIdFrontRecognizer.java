/*
 * Bridges a native recognizer for the front side of a Hong Kong ID card to Java. The outer class
 * holds recognizer settings that live in native memory, and every setter and getter is a thin call
 * to a static native function keyed by the handle from getNativeContext. The nested Result reads
 * extracted text, dates and images from a separate native result context, which the recognizer
 * asks Entity for when it is built, so both objects share one native state. Cloning,
 * serialization, parcelling and destruction also go through native functions, and the static
 * initializer loads the native library before any of them can run.
 */
package com.microblink.entities.recognizers.blinkid.hongkong;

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
 * {@link Recognizer} that is able to recognize the front side of Hong Kong ID document.
 *
 * <p>
 * For more information about information with above recognizer please refer to the {@link Result} class.
 */
@Deprecated
public final class HongKongIdFrontRecognizer extends Recognizer<HongKongIdFrontRecognizer.Result>
        implements GlareDetectorOptions, FaceImageOptions, FaceImageDpiOptions,
        EncodeFaceImageOptions, FullDocumentImageOptions,
        FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions,
        EncodeFullDocumentImagesOptions {
    /**
     * Result holder for {@link HongKongIdFrontRecognizer}.
     *
     * <p>
     * For each property exists corresponding get method. E.g. if you want to obtain the document number property,
     * you need to call method {@link HongKongIdFrontRecognizer.Result#getDocumentNumber()}.
     *
     * <p>
     * Name of each method describes what has to be called in order to get particular result from results holder.
     */
    public static final class Result extends com.microblink.entities.recognizers.Recognizer.Result
            implements FaceImageResult, EncodedFaceImageResult, FullDocumentImageResult,
            EncodedFullDocumentImageResult {

        /**
         * Never allocates native memory itself; it only wraps a handle supplied by the caller,
         * which here comes from the recognizer's result context, nativeCopy or nativeConstruct.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * @return commercial code of the Hong Kong ID document.
         */
        @NonNull
        public String getCommercialCode() {
            // Nothing is cached on the Java side, so each call reads the native result again and
            // reflects whatever the native code currently holds.
            return commercialCodeNativeGet(getNativeContext());
        }

        /**
         * @return the date of birth of the Hong Kong ID document.
         */
        @NonNull
        public DateResult getDateOfBirth() {
            // The DateResult object is produced entirely by native code; the Java side only
            // forwards the result handle.
            return dateOfBirthNativeGet(getNativeContext());
        }

        /**
         * @return date of issue of the Hong Kong ID document.
         */
        @NonNull
        public DateResult getDateOfIssue() {
            return dateOfIssueNativeGet(getNativeContext());
        }

        /**
         * @return document number of the Hong Kong ID document.
         */
        @NonNull
        public String getDocumentNumber() {
            return documentNumberNativeGet(getNativeContext());
        }

        /**
         * @return image of the face, if returned and present on the Hong Kong ID document. If the image has not
         * been returned then the result will be null.
         *
         * @note Make sure to enable face image return by {@link HongKongIdFrontRecognizer#setReturnFaceImage(boolean)}.
         */
        @Override
        @Nullable
        public Image getFaceImage() {
            // A handle of zero means the native result holds no face image, and the method returns
            // null rather than wrapping an invalid handle.
            long nativeContext = faceImageNativeGet( getNativeContext() );
            if( nativeContext == 0 ) {
                return null;
            }
            // The Result itself is passed to the builder along with the handle, so the Image is
            // built in relation to the result it came from.
            return ImageBuilder.buildImageFromNativeContext( nativeContext, true, this );
        }

        /**
         * @return In case image return is enabled with {@link HongKongIdFrontRecognizer#setReturnFullDocumentImage(boolean)},
         * image of whole document. If full document image has not been returned, result will be null.
         */
        @Override
        @Nullable
        public Image getFullDocumentImage() {
            // Same zero-handle check as the face image: zero becomes null, and any other value is
            // wrapped into an Image.
            long nativeContext = fullDocumentImageNativeGet(getNativeContext());
            if (nativeContext == 0) {
                return null;
            }
            return ImageBuilder.buildImageFromNativeContext(nativeContext, true, this);
        }

        /**
         * @return full name of holder of the Hong Kong ID document.
         */
        @NonNull
        public String getFullName() {
            // Like the other text getters, this returns the native string directly, with no
            // trimming or null check in Java.
            return fullNameNativeGet(getNativeContext());
        }

        /**
         * @return the localized name of the holder of the Hong Kong ID
         * document.
         */
        @NonNull
        public String getLocalizedName() {
            return localizedNameNativeGet(getNativeContext());
        }

        /**
         * @return the residential status of the Hong Kong ID
         * document.
         */
        @NonNull
        public String getResidentialStatus() {
            return residentialStatusNativeGet(getNativeContext());
        }

        /**
         * @return the sex of holder of the Hong Kong ID document.
         */
        @NonNull
        public String getSex() {
            return sexNativeGet(getNativeContext());
        }

        /**
         * @return encoded face image, if returned and present on the Hong Kong ID document.
         *
         * @note Make sure to enable face Image return with {@link FaceImageOptions#setReturnFaceImage(boolean)}.
         */
        @Override
        @NonNull
        public byte[] getEncodedFaceImage() {
            // Unlike the image getters, there is no zero or null check here; the byte array is
            // returned exactly as native code hands it over.
            return encodedFaceImageNativeGet(getNativeContext());
        }

        /**
         * @return In case image return is enabled with {@link FullDocumentImageOptions#setReturnFullDocumentImage(boolean)},
         * encoded image of whole document.
         */
        @Override
        @NonNull
        public byte[] getEncodedFullDocumentImage() {
            // Encoded bytes come from a different native function than getFullDocumentImage, so
            // the two views of the document are fetched independently.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        /**
         * Turns the native result state into bytes; deserialize reads such bytes back, and Parcel
         * restoration depends on that pair matching.
         */
        @Nullable
        @Override
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        public HongKongIdFrontRecognizer.Result clone() {
            // The clone wraps the handle returned by nativeCopy, not this Result's handle, so the
            // clone gets its own destruct call with that handle.
            return new HongKongIdFrontRecognizer.Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] bytes) {
            // Writes into the context this Result already holds, so a live native context must
            // exist before this runs; the Parcel creator below ensures that.
            nativeDeserialize(getNativeContext(), bytes);
        }

        @Override
        protected void destruct(long nativeContext) {
            // Uses the Result's own nativeDestruct, which is declared separately from the
            // recognizer's function of the same name.
            nativeDestruct(nativeContext);
        }

        /**
         * Lets a Result cross process or bundle boundaries through Android's Parcelable mechanism.
         */
        public static final Parcelable.Creator<HongKongIdFrontRecognizer.Result> CREATOR
                = new Parcelable.Creator<HongKongIdFrontRecognizer.Result>() {

            @Override
            public HongKongIdFrontRecognizer.Result createFromParcel(Parcel in) {
                // A fresh native result is built first so that readFromParcel has a context to
                // fill; reading before constructing would leave the data nowhere to go.
                HongKongIdFrontRecognizer.Result result = new HongKongIdFrontRecognizer.Result(
                        nativeConstruct());
                result.readFromParcel(in);
                return result;
            }

            @Override
            public HongKongIdFrontRecognizer.Result[] newArray(int size) {
                // Only allocates the Java array; its slots stay null until filled by the
                // Parcelable framework.
                return new HongKongIdFrontRecognizer.Result[size];
            }
        };

        /**
         * All of these accessors take the result context, never the recognizer's context; passing
         * the wrong handle would read the wrong native object.
         */
        private static native String commercialCodeNativeGet(long nativeContext);

        private static native DateResult dateOfBirthNativeGet(long nativeContext);

        private static native DateResult dateOfIssueNativeGet(long nativeContext);

        private static native String documentNumberNativeGet(long nativeContext);

        /**
         * Returns a handle to an image instead of an object, which is why the Java getters must
         * check for zero.
         */
        private static native long faceImageNativeGet(long resultNativeContext);

        private static native long fullDocumentImageNativeGet(long resultNativeContext);

        private static native String fullNameNativeGet(long nativeContext);

        private static native String localizedNameNativeGet(long nativeContext);

        private static native String residentialStatusNativeGet(long nativeContext);

        private static native String sexNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long resultNativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long resultNativeContext);

        /**
         * Counterpart of nativeDeserialize; the bytes it returns are exactly what deserialize
         * expects back.
         */
        private static native byte[] nativeSerialize(long nativeContext);

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        private static native void nativeDestruct(long nativeContext);

        /**
         * Distinct from the recognizer's nativeConstruct; this one creates only a result, used
         * when a Result is rebuilt from a Parcel.
         */
        private static native long nativeConstruct();

        @Override
        public String toString() {
            // Returns a fixed label, so printing a Result never exposes any extracted personal
            // data.
            return "Hong Kong Id Front Recognizer";
        }
    }

    /**
     * Creates a new instance of {@link HongKongIdFrontRecognizer}.
     */
    public HongKongIdFrontRecognizer() {
        // Creates the native recognizer first and hands its handle to the private constructor,
        // which also builds the matching Result.
        this(nativeConstruct());
    }

    private HongKongIdFrontRecognizer(long classInstance) {
        // The Result is bound to the result context that Entity reports for this recognizer's
        // handle, so whatever the native recognizer writes becomes visible through getResult.
        super(classInstance,
                new HongKongIdFrontRecognizer.Result(Entity.nativeGetNativeResultContext(classInstance)));
    }

    private HongKongIdFrontRecognizer(Parcel in, long classInstance) {
        // Same binding as the plain constructor, but the Parcel is passed on to the base
        // constructor so saved state can be applied to the newly created native handle.
        super(classInstance,
                new HongKongIdFrontRecognizer.Result(Entity.nativeGetNativeResultContext(classInstance)),in);
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        // Serializes the recognizer's settings context, not its Result; the Result has its own
        // serialize method.
        return nativeSerialize(getNativeContext());
    }

    @Override
    public HongKongIdFrontRecognizer clone() {
        // The copy gets its own native handle and, through the private constructor, its own Result
        // bound to that handle's result context.
        return new HongKongIdFrontRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    protected void deserialize(@NonNull byte[] bytes) {
        // Restores settings into the existing native recognizer, so it must run on an instance
        // whose context is still alive.
        nativeDeserialize(getNativeContext(), bytes);
    }

    @Override
    protected void destruct(long nativeContext) {
        // The class name is written out so that this calls the recognizer's nativeDestruct and not
        // the one declared in Result.
        HongKongIdFrontRecognizer.nativeDestruct(nativeContext);
    }

    /**
     * Consumes the result of the given entity, which has to be a {@link HongKongIdFrontRecognizer}.
     *
     * @param entity entity to consume result from
     */
    @Override
    public void consumeResultFrom(@NonNull com.microblink.entities.Entity entity) {
        // Consuming from itself returns at once, because source and target would be the same
        // native result.
        if (this == entity) {
            return;
        }
        // A null argument also lands here: this == null is false and null instanceof is false, so
        // it throws IllegalArgumentException rather than NullPointerException.
        if (!(entity instanceof HongKongIdFrontRecognizer)) {
            throw new IllegalArgumentException(
                    "Parameter type has to be HongKongIdFrontRecognizer");
        }
        // Pairs this recognizer's context with the other recognizer's result context, so native
        // code moves the other's result into this one.
        nativeConsumeResult(getNativeContext(), entity.getResult().getNativeContext());
    }

    /**
     * Get min image extension factors for full document image.
     *
     * @return {@link ImageExtensionFactors} object with min image extension factors
     */
    @Override
    @NonNull
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Native code stores the factors as a float array; createFromArray rebuilds the Java
        // object from it on every call.
        return ImageExtensionFactors
                .createFromArray(fullDocumentImageExtensionFactorsNativeGet(
                        getNativeContext()));
    }

    /**
     * Set minimal image extension factors for full document image.
     *
     * @param imageExtensionFactors minimal image extension factors
     */
    @Override
    public void setFullDocumentImageExtensionFactors(
            @NonNull final ImageExtensionFactors imageExtensionFactors) {
        // serializeToArray produces the same float layout that the getter's createFromArray reads,
        // so a value set here can be read back through the getter.
        fullDocumentImageExtensionFactorsNativeSet(
                getNativeContext(), imageExtensionFactors.serializeToArray()
        );
    }

    /**
     * Should the recognizer extract the holder's full name.
     */
    public void setExtractFullName(boolean extract) {
        // Each extraction flag is stored only in native memory; the setter and its should
        // counterpart are direct calls with no Java-side field.
        extractFullNameNativeSet(getNativeContext(), extract);
    }

    /**
     * Should the recognizer extract the holder's full name.
     *
     * @return <code>true</code> if it is set to extract full name, otherwise <code>false</code>
     */
    public boolean shouldExtractFullName() {
        return extractFullNameNativeGet(getNativeContext());
    }

    /**
     * Should the recognizer extract the holder's sex.
     */
    public void setExtractSex(boolean extract) {
        // Same pattern as the full name flag, using a separate native switch for sex.
        extractSexNativeSet(getNativeContext(), extract);
    }

    /**
     * Should the recognizer extract the holder's sex.
     *
     * @return <code>true</code> if it is set to extract sex, otherwise <code>false</code>
     */
    public boolean shouldExtractSex() {
        return extractSexNativeGet(getNativeContext());
    }

    /**
     * Should the recognizer extract the holder's date of birth.
     */
    public void setExtractDateOfBirth(boolean extract) {
        // The date of birth flag is independent of the date of issue flag; switching one off
        // leaves the other as it was.
        extractDateOfBirthNativeSet(getNativeContext(), extract);
    }

    /**
     * Should the recognizer extract the holder's date of birth.
     *
     * @return <code>true</code> if it is set to extract date of birth, otherwise <code>false</code>
     */
    public boolean shouldExtractDateOfBirth() {
        return extractDateOfBirthNativeGet(getNativeContext());
    }

    /**
     * Should the recognizer extract the holder's date of issue.
     */
    public void setExtractDateOfIssue(boolean extract) {
        extractDateOfIssueNativeSet(getNativeContext(), extract);
    }

    /**
     * Should the recognizer extract the holder's date of issue.
     *
     * @return <code>true</code> if it is set to extract date of issue, otherwise <code>false</code>
     */
    public boolean shouldExtractDateOfIssue() {
        return extractDateOfIssueNativeGet(getNativeContext());
    }

    /**
     * Declarations for the extraction flags; each setter and getter pair must take the recognizer
     * context, not the result context.
     */
    private static native void extractFullNameNativeSet(long nativeContext, boolean data);

    private static native boolean extractFullNameNativeGet(long nativeContext);

    private static native void extractSexNativeSet(long nativeContext, boolean data);

    private static native boolean extractSexNativeGet(long nativeContext);

    private static native void extractDateOfBirthNativeSet(long nativeContext, boolean data);

    private static native boolean extractDateOfBirthNativeGet(long nativeContext);


    private static native void extractDateOfIssueNativeSet(long nativeContext, boolean data);

    private static native boolean extractDateOfIssueNativeGet(long nativeContext);


    /**
     * Should the recognizer extract the holder's commercial code.
     */
    public void setExtractCommercialCode(boolean extract) {
        // Same direct native bridge for the commercial code flag.
        extractCommercialCodeNativeSet(getNativeContext(), extract);
    }

    /**
     * Should the recognizer extract the holder's commercial code.
     *
     * @return <code>true</code> if it is set to extract commercial code, otherwise <code>false</code>
     */
    public boolean shouldExtractCommercialCode() {
        return extractCommercialCodeNativeGet(getNativeContext());
    }

    /**
     * Should the recognizer extract the holder's residential status.
     */
    public void setExtractResidentialStatus(boolean extract) {
        // Same direct native bridge for the residential status flag.
        extractResidentialStatusNativeSet(getNativeContext(), extract);
    }

    /**
     * Should the recognizer extract the holder's residential status.
     *
     * @return <code>true</code> if it is set to extract residential status, otherwise <code>false</code>
     */
    public boolean shouldExtractResidentialStatus() {
        return extractResidentialStatusNativeGet(getNativeContext());
    }

    private static native void extractCommercialCodeNativeSet(long nativeContext, boolean data);

    private static native boolean extractCommercialCodeNativeGet(long nativeContext);

    private static native void extractResidentialStatusNativeSet(long nativeContext, boolean data);

    private static native boolean extractResidentialStatusNativeGet(long nativeContext);

    /**
     * Creates a native recognizer and returns its handle; used by the public constructor and by
     * the recognizer's Parcel creator.
     */
    private static native long nativeConstruct();

    private static native long nativeCopy(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] data);

    /**
     * The second argument is another entity's result context, which lets one recognizer take over
     * another's output.
     */
    private static native void nativeConsumeResult(long nativeContext, long nativeResultContext);

    private static native void nativeDestruct(long nativeContext);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean data);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void faceImageDpiNativeSet(long nativeContext, int data);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int data);

    /**
     * Extension factors cross the boundary as a float array in both directions, matching
     * ImageExtensionFactors' array helpers.
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] data);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean data);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean data);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean data);

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean data);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDetectGlare(boolean detectGlare) {
        // Glare detection is one more native switch; the Java object keeps no copy of it.
        detectGlareNativeSet(this.getNativeContext(), detectGlare);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(this.getNativeContext());
    }


    /**
     * Get DPI for obtained face image.
     *
     * @return DPI value for obtained face image
     */
    @Override
    public int getFaceImageDpi() {
        // Returns whatever native code currently stores, including the value set last through
        // setFaceImageDpi.
        return faceImageDpiNativeGet(this.getNativeContext());
    }

    /**
     * Should face image be encoded when result is returned before passing it to result object.
     *
     * @param encodeFaceImage enable or disable face image encoding.
     */
    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        // Only decides whether encoded bytes are produced; whether a face image is returned at all
        // is the separate return switch below.
        encodeFaceImageNativeSet(this.getNativeContext(), encodeFaceImage);
    }

    /**
     * Should face image be encoded when result is returned before passing it to face object.
     *
     * @return <code>true</code> if face image will be encoded when result is returned, <code>false</code> otherwise
     */
    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(this.getNativeContext());
    }

    /**
     * Set desired DPI for obtained face image. The desired DPI should be in range 100 - 400.
     *
     * @param dpi Desired DPI value
     */
    @Override
    public void setFaceImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // The range check runs before the native write, so if checkDpiRange throws, the stored
        // face DPI stays unchanged.
        DpiOptionsUtils.checkDpiRange(dpi);
        faceImageDpiNativeSet(this.getNativeContext(), dpi);
    }

    /**
     * Should full document image be encoded when result is returned before passing it to full document result object.
     *
     * @param encodeFullDocumentImage enable or disable full document image encoding.
     */
    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        // Independent of the face image encoding switch; each image type keeps its own native
        // flag.
        encodeFullDocumentImageNativeSet(this.getNativeContext(), encodeFullDocumentImage);
    }

    /**
     * Should full document image be encoded when result is returned before passing it to full document result object.
     *
     * @return <code>true</code> if full document image will be encoded when result is returned, <code>false</code> otherwise
     */
    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(this.getNativeContext());
    }

    /**
     * Set desired DPI for obtained full document image. The desired DPI should be
     * in range 100 - 400.
     *
     * @param dpi Desired DPI value
     */
    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // Same order as the face DPI setter: validate first, and the native value is written only
        // if the check returns normally.
        DpiOptionsUtils.checkDpiRange(dpi);
        fullDocumentImageDpiNativeSet(this.getNativeContext(), dpi);
    }

    /**
     * Get DPI for obtained full document image.
     *
     * @return DPI value for obtained full document image
     */
    @Override
    public int getFullDocumentImageDpi() {
        // Reads back the full document DPI from native memory, so it reflects the last value that
        // passed the range check.
        return fullDocumentImageDpiNativeGet(this.getNativeContext());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        // The Result's face image getters point to this switch as what makes a face image
        // available.
        returnFaceImageNativeSet(this.getNativeContext(), returnFaceImage);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(this.getNativeContext());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        // The Result's full document image getters refer to this switch for returning the document
        // image.
        returnFullDocumentImageNativeSet(this.getNativeContext(), returnFullDocumentImage);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(this.getNativeContext());
    }

    /**
     * Rebuilds a recognizer from a Parcel, including its Result binding.
     */
    public static final Parcelable.Creator<HongKongIdFrontRecognizer> CREATOR
            = new Parcelable.Creator<HongKongIdFrontRecognizer>() {
        @Override
        public HongKongIdFrontRecognizer createFromParcel(Parcel in) {
            // nativeConstruct is evaluated before the constructor runs, so the Parcel data is
            // applied to a new native recognizer and its result context.
            return new HongKongIdFrontRecognizer(in, nativeConstruct());
        }

        @Override
        public HongKongIdFrontRecognizer[] newArray(int size) {
            // Allocates an empty array only; no native objects are created here.
            return new HongKongIdFrontRecognizer[size];
        }
    };

    /**
     * Load the native library before any native method is used
     */
    static {
        // Runs once when the class is first used, before any instance method, creator or native
        // call can be reached.
        NativeLibraryLoader.loadLibrary();
    }
}
