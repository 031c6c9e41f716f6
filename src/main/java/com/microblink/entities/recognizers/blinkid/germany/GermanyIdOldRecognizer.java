/*
 * Wraps a native recognizer for old German national ID documents, whose settings and extracted
 * fields all live in native memory reached through a long context handle. Every Java method
 * forwards that handle to a static native function, so no option or result value is kept in a Java
 * field. The recognizer and its nested Result are created as a pair: the private constructors
 * derive the Result's handle from the recognizer's handle, so the Result reads what this
 * recognizer produced. Cloning and the Parcel creators always build a fresh native context first,
 * then copy or read state into it. The static initializer loads the native library before any of
 * this runs.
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
import com.microblink.entities.recognizers.blinkid.mrtd.MrzResult;
import com.microblink.entities.settings.GlareDetectorOptions;
import com.microblink.image.Image;
import com.microblink.image.ImageBuilder;
import com.microblink.recognition.NativeLibraryLoader;

/**
 * This recognizer can only extract data from old German national ID documents.
 */
public final class GermanyIdOldRecognizer extends Recognizer<GermanyIdOldRecognizer.Result> implements GlareDetectorOptions,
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

    // native library must be ready before any native method or the creator is used
    static {
        NativeLibraryLoader.loadLibrary();
    }

    @Override
    public void consumeResultFrom(@NonNull Entity other) {
        // The identity check comes first, so a recognizer asked to consume itself returns without
        // passing its own result context back into native code.
        if (this == other) {
            return;
        }
        // Only another instance of this exact recognizer is accepted; any other Entity is rejected
        // before its handle can reach native code.
        if (!(other instanceof GermanyIdOldRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be " + GermanyIdOldRecognizer.class.getSimpleName());
        }
        GermanyIdOldRecognizer otherRecognizer = (GermanyIdOldRecognizer) other;
        // Hands the other recognizer's result handle to native code together with this
        // recognizer's handle; this recognizer keeps its own Result object, which from then on
        // reads whatever native state the call leaves behind.
        nativeConsumeResult( getNativeContext(), otherRecognizer.getResult().getNativeContext());
    }

    /**
     * Read-only view over the native result of one recognizer; each getter queries native code on
     * every call rather than caching, so two calls can return different values if the native state
     * changed in between.
     */
    public static final class Result extends Recognizer.Result implements FaceImageResult,
            EncodedFaceImageResult,
            FullDocumentImageResult,
            EncodedFullDocumentImageResult,
            SignatureImageResult,
            EncodedSignatureImageResult {

        /**
         * Creator of {@link android.os.Parcelable} for reading the {@code Result} back from
         * {@link Parcel}
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                // A new native result is constructed before readFromParcel runs, because reading
                // needs a valid handle to fill; swapping the two lines would read into no context.
                Result result = new Result(nativeConstruct());
                result.readFromParcel(source);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        /**
         * Takes ownership of an existing native result handle, either one derived from a
         * recognizer or one made by nativeConstruct or nativeCopy.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * Get the place of birth extracted from the document.

         * @return String containing place of birth
         */
        @NonNull
        public String getPlaceOfBirth() {
            // Returns whatever string native code holds for the place of birth; the value is read
            // on demand, and shouldExtractPlaceOfBirth on the recognizer controls the extraction
            // setting.
            return placeOfBirthNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        public Image getFaceImage() {
            long nativeImageResult = faceImageNativeGet(getNativeContext());
            // A handle of zero means native code has no face image, so null is returned instead of
            // wrapping an empty handle; the same zero check is repeated for the full document and
            // signature images.
            if (nativeImageResult != 0) {
                // Builds an Image over the native image handle, passing true and this Result as
                // further arguments to ImageBuilder.
                return ImageBuilder.buildImageFromNativeContext(nativeImageResult, true, this);
            }
            return null;
        }

        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            // The encoded bytes come straight from native code with no Java-side conversion; the
            // encode flag on the recognizer is the matching setting.
            return encodedFaceImageNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        public Image getFullDocumentImage() {
            long nativeImageResult = fullDocumentImageNativeGet(getNativeContext());
            if (nativeImageResult != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeImageResult, true, this);
            }
            return null;
        }

        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        public Image getSignatureImage() {
            long nativeImageResult = signatureImageNativeGet(getNativeContext());
            if (nativeImageResult != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeImageResult, true, this);
            }
            return null;
        }

        @NonNull
        @Override
        public byte[] getEncodedSignatureImage() {
            return encodedSignatureImageNativeGet(getNativeContext());
        }

        /**
         * Get the document MRZ result.
         * @return {@link MrzResult} object.
         */
        @NonNull
        public MrzResult getMrzResult() {
            long mrzResultRef = mrzResultNativeGet(getNativeContext());
            // Unlike the image getters, a zero handle here is treated as an error and throws,
            // because the method promises a non-null MrzResult.
            if (mrzResultRef == 0L) {
                throw new RuntimeException("Invalid native context for mrzResult");
            }
            // The MrzResult wraps the native handle and is given this Result as its second
            // argument.
            return new MrzResult(mrzResultRef, this);
        }

        @Override
        protected void destruct(long context) {
            // Frees the native result memory for the context handed in by the base class.
            nativeDestruct(context);
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            // Returns native-produced bytes; deserialize is the counterpart that loads such bytes
            // back into an existing context.
            return nativeSerialize(getNativeContext());
        }

        @Override
        public Result clone() {
            // nativeCopy yields a separate native handle, so the clone is a standalone Result that
            // is not linked to any recognizer.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] bytes) {
            // Overwrites the state of the context this Result already holds rather than allocating
            // a new one.
            nativeDeserialize(getNativeContext(), bytes);
        }

        @Override
        public String toString() {
            // Fixed label; it includes none of the extracted values.
            return "Germany Id Old Recognizer";
        }


        // NATIVE METHODS
        private static native String placeOfBirthNativeGet(long nativeContext);

        /**
         * Image getters return a native handle that is zero when no image exists; the encoded
         * getters return byte arrays directly.
         */
        private static native long faceImageNativeGet(long nativeContext);
        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);
        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        private static native long signatureImageNativeGet(long nativeContext);
        private static native byte[] encodedSignatureImageNativeGet(long nativeContext);

        private static native long mrzResultNativeGet(long nativeContext);

        private static native long nativeConstruct();

        private static native long nativeCopy(long context);

        private static native void nativeDestruct(long context);

        private static native byte[] nativeSerialize(long context);

        private static native void nativeDeserialize(long context, byte[] data);
    }

    /**
     * Construct a new instance of recognizer.
     */
    public GermanyIdOldRecognizer() {
        // Allocates a new native recognizer and delegates to the private constructor, which
        // attaches the matching Result.
        this(nativeConstruct());
    }

    @Override
    protected void destruct(long nativeContext) {
        // Releases the recognizer's native memory; the Result's memory is released separately by
        // Result.destruct.
        nativeDestruct(nativeContext);
    }


    private GermanyIdOldRecognizer(long nativeContext) {
        // The Result handle comes from Entity.nativeGetNativeResultContext on the recognizer
        // handle, which is what keeps the recognizer and its Result reading the same native data.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        // Serializes the recognizer's native state through its own handle, separately from
        // Result.serialize.
        return nativeSerialize(getNativeContext());
    }

    private GermanyIdOldRecognizer(Parcel source, long nativeContext) {
        // Same pairing as the other private constructor, but the Parcel is also passed to the base
        // class, which reads from it into the freshly constructed native context.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), source);
    }

    @Override
    public GermanyIdOldRecognizer clone() {
        // Copies the native recognizer and then runs the private constructor, so the clone gets
        // its own Result derived from the copied handle rather than sharing the original's Result.
        return new GermanyIdOldRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    protected void deserialize(@NonNull byte[] bytes) {
        // Loads bytes into the existing native context instead of creating a new one.
        nativeDeserialize(getNativeContext(), bytes);
    }


    /**
     * Recognizer creator to be used to create Recognizer when deserializing from Parcel
     */
    public static final Parcelable.Creator<GermanyIdOldRecognizer> CREATOR = new Parcelable.Creator<GermanyIdOldRecognizer>() {
        @Override
        public GermanyIdOldRecognizer createFromParcel(Parcel source) {
            // nativeConstruct runs before the constructor body, so the base class reads the Parcel
            // into a live native recognizer.
            return new GermanyIdOldRecognizer(source, nativeConstruct());
        }

        @Override
        public GermanyIdOldRecognizer[] newArray(int size) {
            return new GermanyIdOldRecognizer[size];
        }
    };

    /**
     * Get the value defining whether the place of birth will be extracted.
     * @return Value defining whether field should be extracted.
     */
    public boolean shouldExtractPlaceOfBirth() {
        // Reads the setting back from native memory, so it reflects the last value set through
        // setExtractPlaceOfBirth or restored by deserialize or a Parcel.
        return extractPlaceOfBirthNativeGet(getNativeContext());
    }

    /**
     * Set the value defining whether the place of birth will be extracted.
     * @param extractPlaceOfBirth Defining whether field should be extracted.
     */
    public void setExtractPlaceOfBirth(boolean extractPlaceOfBirth) {
        // The flag is stored natively, and Result.getPlaceOfBirth reads the extracted value.
        extractPlaceOfBirthNativeSet(getNativeContext(), extractPlaceOfBirth);
    }

    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        // The face, full document and signature image flags below all follow this pattern: the
        // setter writes to native memory and the paired getter reads it back.
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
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
    public void setReturnSignatureImage(boolean returnSignatureImage) {
        returnSignatureImageNativeSet(getNativeContext(), returnSignatureImage);
    }

    @Override
    public boolean shouldReturnSignatureImage() {
        return returnSignatureImageNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        // Encoding flags are separate from the return flags above; the encoded bytes are read
        // through the Result's getEncoded methods.
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(getNativeContext());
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
    public void setEncodeSignatureImage(boolean encodeSignatureImage) {
        encodeSignatureImageNativeSet(getNativeContext(), encodeSignatureImage);
    }

    @Override
    public boolean shouldEncodeSignatureImage() {
        return encodeSignatureImageNativeGet(getNativeContext());
    }

    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFaceImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // The value is passed to DpiOptionsUtils.checkDpiRange before it is stored; the annotation
        // gives 100 to 400 as the allowed range, so a value such as 250 falls inside it.
        DpiOptionsUtils.checkDpiRange(dpi);
        faceImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        DpiOptionsUtils.checkDpiRange(dpi);
        // Same check-then-store order as the face image DPI setter, so the native setter is only
        // reached after checkDpiRange has returned.
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    @NonNull
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Native code returns the factors as a float array and
        // ImageExtensionFactors.createFromArray rebuilds the object from it.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors extensionFactors) {
        // serializeToArray is the inverse of createFromArray, so a value set here can be read back
        // through the getter as the same kind of array.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), extensionFactors.serializeToArray());
    }

    @Override
    public int getSignatureImageDpi() {
        return signatureImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setSignatureImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        DpiOptionsUtils.checkDpiRange(dpi);
        // The signature DPI setter keeps the same order: range check first, then the native write.
        signatureImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public boolean shouldDetectGlare() {
        // The glare detection flag is read from native memory like every other option.
        return detectGlareNativeGet(getNativeContext());
    }

    @Override
    public void setDetectGlare(boolean detectGlare) {
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    // NATIVE METHODS

    private static native boolean extractPlaceOfBirthNativeGet(long nativeContext);
    private static native void extractPlaceOfBirthNativeSet(long nativeContext, boolean shouldExtract);

    private static native boolean returnFaceImageNativeGet(long nativeContext);
    private static native void returnFaceImageNativeSet(long nativeContext, boolean shouldReturn);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);
    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean shouldReturn);

    private static native boolean returnSignatureImageNativeGet(long nativeContext);
    private static native void returnSignatureImageNativeSet(long nativeContext, boolean shouldReturn);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);
    private static native void encodeFaceImageNativeSet(long nativeContext, boolean shouldEncode);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);
    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean shouldEncode);

    private static native boolean encodeSignatureImageNativeGet(long nativeContext);
    private static native void encodeSignatureImageNativeSet(long nativeContext, boolean shouldEncode);

    private static native int faceImageDpiNativeGet(long nativeContext);
    private static native void faceImageDpiNativeSet(long nativeContext, int dpi);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);
    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int dpi);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] factors);

    private static native int signatureImageDpiNativeGet(long nativeContext);
    private static native void signatureImageDpiNativeSet(long nativeContext, int dpi);

    private static native boolean detectGlareNativeGet(long nativeContext);
    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    /**
     * Receives this recognizer's handle and the other recognizer's result handle, as passed by
     * consumeResultFrom.
     */
    private static native void nativeConsumeResult(long nativeContext, long resultContext);

    /**
     * Returns the handle that every other native call in this class takes as its first argument.
     */
    private static native long nativeConstruct();

    /**
     * Used by clone to obtain an independent native recognizer.
     */
    private static native long nativeCopy(long context);

    private static native void nativeDestruct(long context);

    /**
     * Produces the bytes returned by serialize.
     */
    private static native byte[] nativeSerialize(long context);

    /**
     * Writes bytes into the native context that deserialize passes in.
     */
    private static native void nativeDeserialize(long context, byte[] data);
}
