/*
 * Configures a native recognizer for the front of old-type Cyprus ID cards and reads what it
 * extracts. Every setting lives in native memory behind a long context. Each getter and setter,
 * including the face image, full document image, glare and per-field extraction options, forwards
 * that context to a static native method. The nested Result wraps a result context obtained from
 * the recognizer's context. It reads the document number, ID number, name, surname and the face
 * and full document images through native getters. Cloning, parceling and consumeResultFrom all
 * create, copy or pass native contexts and wrap them in new Java objects, so no extracted value is
 * ever held in a Java field.
 */
package com.microblink.entities.recognizers.blinkid.cyprus;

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

/**
 * Recognizer that performs scanning of the front side of Cyprus old-type ID cards.
 * @ingroup recognizerpack
 * @deprecated This recognizer is deprecated.
 */
@Deprecated
public final class CyprusOldIdFrontRecognizer extends
        Recognizer<CyprusOldIdFrontRecognizer.Result> implements
        GlareDetectorOptions,
        FaceImageOptions,
        FaceImageDpiOptions,
        EncodeFaceImageOptions,
        FullDocumentImageOptions,
        FullDocumentImageDpiOptions,
        FullDocumentImageExtensionOptions,
        EncodeFullDocumentImagesOptions {

    /**
     * Represents result for the Cyprus Old ID Front recognizer.
     */
    public static final class Result extends Recognizer.Result implements FaceImageResult, EncodedFaceImageResult,
            FullDocumentImageResult, EncodedFullDocumentImageResult {

        /**
         * Creator object used to create Result object.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel parcel) {
                // A native result is allocated before readFromParcel, so the parcel data has a
                // context to go into. Reversing the two steps would call readFromParcel on an
                // object whose context was never made.
                Result obj = new Result(Result.nativeConstruct());
                obj.readFromParcel(parcel);
                return obj;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        /**
         * Takes ownership of nothing new. It stores the handle it is given, which may come from
         * nativeConstruct, nativeCopy or a recognizer's result context.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * Gets the document number.
         * @return the document number
         */
        @NonNull
        public String getDocumentNumber() {
            // Read from native code on every call. The Java object holds no copy of the extracted
            // text.
            return documentNumberNativeGet(getNativeContext());
        }

        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            // Encoded face bytes come from native code unchanged; Java does no encoding or
            // decoding.
            return encodedFaceImageNativeGet(getNativeContext());
        }

        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            // Same as the face variant, but for the encoded full document image, read through a
            // separate native getter.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        @Override
        public @Nullable Image getFaceImage() {
            // A 0 handle from native code is the "no face image" marker and becomes null. Any
            // other value is wrapped by ImageBuilder together with this Result.
            long imageNativeContext = faceImageNativeGet(getNativeContext());
            if (imageNativeContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(imageNativeContext, true, this);
            } else {
                return null;
            }
        }

        @Override
        public @Nullable Image getFullDocumentImage() {
            // The same 0-or-handle rule applies to the full document image, but through its own
            // native getter. The two images can therefore be present or absent independently.
            long imageNativeContext = fullDocumentImageNativeGet(getNativeContext());
            if (imageNativeContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(imageNativeContext, true, this);
            } else {
                return null;
            }
        }

        /**
         * Gets the ID number.
         * @return the ID number
         */
        @NonNull
        public String getIdNumber() {
            // The ID number has its own native getter, separate from getDocumentNumber, so the two
            // fields are read and can differ independently.
            return idNumberNativeGet(getNativeContext());
        }

        /**
         * Gets the name.
         * @return the name
         */
        @NonNull
        public String getName() {
            // Name and surname are fetched separately. Nothing on the Java side joins or splits
            // them.
            return nameNativeGet(getNativeContext());
        }

        /**
         * Gets the surname.
         * @return the surname
         */
        @NonNull
        public String getSurname() {
            return surnameNativeGet(getNativeContext());
        }

        @Override
        protected void destruct(long nativeContext) {
            // Frees through the Result's own nativeDestruct, not the recognizer's method of the
            // same name declared further down.
            nativeDestruct(nativeContext);
        }

        @Override
        protected void deserialize(@NonNull byte[] data) {
            // The native context holds all state, so these bytes are handed to native code as they
            // are.
            nativeDeserialize(getNativeContext(), data);
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            // Returns the native bytes for this result. The annotation allows null.
            return nativeSerialize(getNativeContext());
        }

        @NonNull
        @Override
        public Result clone() {
            // The copy wraps a new context from nativeCopy, so changing or freeing the clone goes
            // through a different handle than this Result.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        public String toString() {
            // A fixed label is returned, so logging the Result never prints names or numbers.
            return "Cyprus Old Id Front Recognizer";
        }

        // native methods

        private static native long nativeCopy(long nativeContext);

        private static native long nativeConstruct();

        private static native void nativeDestruct(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        private static native long faceImageNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native String documentNumberNativeGet(long nativeContext);

        private static native String idNumberNativeGet(long nativeContext);

        private static native String nameNativeGet(long nativeContext);

        private static native String surnameNativeGet(long nativeContext);
    }

    /**
     * Creator used to create CyprusOldIdFrontRecognizer object.
     */
    public static final Parcelable.Creator<CyprusOldIdFrontRecognizer> CREATOR = new Parcelable.Creator<CyprusOldIdFrontRecognizer>() {

        @Override
        public CyprusOldIdFrontRecognizer createFromParcel(Parcel parcel) {
            // The native recognizer is constructed first. The private Parcel constructor then
            // builds the Result from that context and lets the base class restore state from the
            // parcel.
            return new CyprusOldIdFrontRecognizer(parcel, nativeConstruct());
        }

        @Override
        public CyprusOldIdFrontRecognizer[] newArray(int size) {
            return new CyprusOldIdFrontRecognizer[size];
        }
    };

    @Override
    protected void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    @Override
    protected void deserialize(@NonNull final byte[] data) {
        nativeDeserialize(getNativeContext(), data);
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        return nativeSerialize(getNativeContext());
    }

    @NonNull
    @Override
    public CyprusOldIdFrontRecognizer clone() {
        // The copied context goes through the private constructor, so the clone gets a fresh
        // Result bound to the copy rather than sharing this one's Result.
        return new CyprusOldIdFrontRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    public boolean shouldReturnFaceImage() {
        // Reads the current native flag. Java keeps no shadow copy, so the value always matches
        // what native code will use.
        return returnFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        returnFaceImageNativeSet(getNativeContext() ,returnFaceImage);
    }

    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFaceImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // The range check comes before the native setter, so an unchecked DPI never reaches native
        // code by this path. The annotation documents 100 to 400.
        DpiOptionsUtils.checkDpiRange(dpi);
        faceImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public boolean shouldEncodeFaceImage() {
        // The encode-face flag is stored apart from the return-face flag, and each has its own
        // native getter and setter.
        return encodeFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    @Override
    public boolean shouldReturnFullDocumentImage() {
        // The full document image flags are separate from the face image ones, so the two images
        // are configured independently through distinct native calls.
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        returnFullDocumentImageNativeSet(getNativeContext() ,returnFullDocumentImage);
    }

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // This uses the same range check as the face DPI setter but stores into a separate native
        // setting, so the two DPIs can differ.
        DpiOptionsUtils.checkDpiRange(dpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Converts the native float array into an ImageExtensionFactors object. Each call builds a
        // new object, so changing it does nothing until it is passed back through the setter.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors imageExtensionFactors) {
        // serializeToArray produces the float array form the getter reads back. Passing null would
        // throw before any native call.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), imageExtensionFactors.serializeToArray());
    }

    @Override
    public boolean shouldDetectGlare() {
        // The glare flag is only read and written here. How it is used during recognition happens
        // in native code.
        return detectGlareNativeGet(getNativeContext());
    }

    @Override
    public void setDetectGlare(boolean detectGlare) {
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    /**
     * Checks whether document number should be extracted.
     * @return true if document number should be extracted, false otherwise.
     * @see #setExtractDocumentNumber(boolean)
     */
    public boolean shouldExtractDocumentNumber() {
        // Each extraction flag below is a plain native boolean with a matching setter, and none of
        // them is checked against the others in Java.
        return extractDocumentNumberNativeGet(getNativeContext());
    }

    /**
     * Sets whether document number should be extracted.
     * @param extractDocumentNumber true if document number should be extracted, false otherwise.
     */
    public void setExtractDocumentNumber(boolean extractDocumentNumber) {
        // Only the flag is stored. The Result keeps its own getter for the document number
        // whatever this is set to.
        extractDocumentNumberNativeSet(getNativeContext(), extractDocumentNumber);
    }

    /**
     * Checks whether name should be extracted.
     * @return true if name should be extracted, false otherwise.
     * @see #setExtractName(boolean)
     */
    public boolean shouldExtractName() {
        // Name and surname are toggled through separate native flags, so one can be extracted
        // without the other.
        return extractNameNativeGet(getNativeContext());
    }

    /**
     * Sets whether name should be extracted.
     * @param extractName true if name should be extracted, false otherwise.
     */
    public void setExtractName(boolean extractName) {
        extractNameNativeSet(getNativeContext(), extractName);
    }

    /**
     * Checks whether surname should be extracted.
     * @return true if surname should be extracted, false otherwise.
     * @see #setExtractSurname(boolean)
     */
    public boolean shouldExtractSurname() {
        return extractSurnameNativeGet(getNativeContext());
    }

    /**
     * Sets whether surname should be extracted.
     * @param extractSurname true if surname should be extracted, false otherwise.
     */
    public void setExtractSurname(boolean extractSurname) {
        extractSurnameNativeSet(getNativeContext(), extractSurname);
    }

    /**
     * Constructor for this recognizer.
     *
     * Use this recognizer settings object to perform image analysis on Cyprus old-type ID cards front sides.
     */
    public CyprusOldIdFrontRecognizer() {
        // Allocates a native recognizer and hands it to the private constructor, which also
        // creates the Result.
        this(nativeConstruct());
    }

    private CyprusOldIdFrontRecognizer(long nativeContext) {
        // The Result is built from the result context obtained from this recognizer's native
        // context. The recognizer and its Result are therefore tied to the same native recognizer.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    private CyprusOldIdFrontRecognizer(Parcel parcel, long nativeContext) {
        // Same as above, but the parcel is also passed to the base constructor so the state can be
        // restored.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    @Override
    public void consumeResultFrom(@NonNull Entity otherEntity) {
        // Consuming from itself returns at once, so the native call never gets one object as both
        // target and source.
        if (this == otherEntity) {
            return;
        }
        // Any other entity type is rejected with IllegalArgumentException, which also guards the
        // cast on the next line.
        if (!(otherEntity instanceof CyprusOldIdFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be " + CyprusOldIdFrontRecognizer.class.getSimpleName());
        }
        // The target is this recognizer's own context, and the source is the other recognizer's
        // result context, not its recognizer context.
        nativeConsumeResult(getNativeContext(), ((CyprusOldIdFrontRecognizer) otherEntity).getResult().getNativeContext());
    }

    // native methods

    static {
        // Runs when this class is initialized, so the native library is loaded before the
        // recognizer's own native methods are called.
        NativeLibraryLoader.loadLibrary();
    }

    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeContext);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] data);

    private static native long nativeCopy(long nativeContext);

    private static native void nativeConsumeResult(long nativeContext, long srcContext);

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);

    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void faceImageDpiNativeSet(long nativeContext, int dpi);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int dpi);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] factorsArray);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    private static native boolean extractDocumentNumberNativeGet(long nativeContext);

    private static native void extractDocumentNumberNativeSet(long nativeContext, boolean on);

    private static native boolean extractNameNativeGet(long nativeContext);

    private static native void extractNameNativeSet(long nativeContext, boolean on);

    private static native boolean extractSurnameNativeGet(long nativeContext);

    private static native void extractSurnameNativeSet(long nativeContext, boolean on);
}
