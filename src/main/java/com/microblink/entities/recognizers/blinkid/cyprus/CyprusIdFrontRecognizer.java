/*
 * Wraps a native recognizer for the front side of an identity card. It has settings for glare
 * detection and for returning, encoding and sizing face, signature and full document images, plus
 * a Result that exposes those images and an ID number. No option is held in Java fields: each
 * setter and getter passes the recognizer's long native context to a static JNI method. The
 * private constructors look up the result context that Entity reports for the recognizer's context
 * and wrap it in a Result, so Result getters read what this recognizer holds. Parceling, cloning
 * and consuming go through native calls, and the static initializer loads the native library
 * first.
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

@Deprecated
public final class CyprusIdFrontRecognizer extends Recognizer<CyprusIdFrontRecognizer.Result> implements GlareDetectorOptions, FaceImageOptions, FaceImageDpiOptions, EncodeFaceImageOptions, FullDocumentImageOptions, FullDocumentImageDpiOptions,
        FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions, SignatureImageOptions, SignatureImageDpiOptions, EncodeSignatureImageOptions {
    @Override
    public void consumeResultFrom(@NonNull Entity other) {
        // Consuming its own result does nothing, which keeps the native call from seeing one
        // object as both source and target.
        if (this == other) {
            return;
        }
        // Only this exact recognizer class is accepted. Anything else throws
        // IllegalArgumentException before native code is reached.
        if (!(other instanceof CyprusIdFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be CyprusIdFrontRecognizer");
        }
        // The native call receives this recognizer's context and the other's Result context, so it
        // reads the other's result rather than the other recognizer.
        nativeConsumeResult(getNativeContext(), other.getResult().getNativeContext());
    }

    /**
     * Every getter queries native code through this Result's context and keeps nothing in Java, so
     * two calls can differ if the native state changed between them. Image getters return null
     * when native code reports no image, while the encoded getters pass the native byte array
     * through unchanged.
     */
    public static final class Result extends Recognizer.Result implements FaceImageResult, EncodedFaceImageResult, FullDocumentImageResult, EncodedFullDocumentImageResult, SignatureImageResult, EncodedSignatureImageResult {

        /**
         * Makes a standalone native result, then restores it from the parcel through
         * readFromParcel. The new Result has its own context and no link to any recognizer.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            public Result createFromParcel(Parcel parcel) {
                Result result = new Result(Result.nativeConstruct());
                result.readFromParcel(parcel);
                return result;
            }

            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @Override
        @Nullable
        public Image getFaceImage() {
            // Zero is the native signal for no face image, so null is returned rather than an
            // Image built on that handle. A nonzero handle is passed to ImageBuilder together with
            // this Result.
            long nativeContext = faceImageNativeGet(getNativeContext());
            if (nativeContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeContext, true, this);
            }
            return null;
        }

        @Override
        @NonNull
        public byte[] getEncodedFaceImage() {
            // The encoded bytes come from native code as they are; no encoding happens on the Java
            // side.
            return encodedFaceImageNativeGet(getNativeContext());
        }

        @Override
        @Nullable
        public Image getFullDocumentImage() {
            // Same zero-handle rule as the face image: the result is null when native code reports
            // no full document image.
            long nativeContext = fullDocumentImageNativeGet(getNativeContext());
            if (nativeContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeContext, true, this);
            }
            return null;
        }

        @Override
        @NonNull
        public byte[] getEncodedFullDocumentImage() {
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        @Override
        @Nullable
        public Image getSignatureImage() {
            // Same zero-handle rule, applied to the signature image.
            long nativeContext = signatureImageNativeGet(getNativeContext());
            if (nativeContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeContext, true, this);
            }
            return null;
        }

        @Override
        @NonNull
        public byte[] getEncodedSignatureImage() {
            return encodedSignatureImageNativeGet(getNativeContext());
        }

        @NonNull
        public String getIdNumber() {
            // The ID number string comes straight from native code, and nothing on the Java side
            // checks or trims it.
            return idNumberNativeGet(getNativeContext());
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        public Result clone() {
            // nativeCopy gives the clone its own native result, so it does not share a context
            // with this Result.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] state) {
            nativeDeserialize(getNativeContext(), state);
        }

        @Override
        protected void destruct(long context) {
            nativeDestruct(context);
        }

        @Override
        public String toString() {
            return "Cyprus Id Front Recognizer";
        }

        //JNI
        private static native long nativeConstruct();

        private static native long nativeCopy(long context);

        private static native void nativeDeserialize(long context, byte[] array);

        private static native void nativeDestruct(long context);

        private static native byte[] nativeSerialize(long context);

        private static native byte[] encodedFaceImageNativeGet(long context);

        private static native long faceImageNativeGet(long context);

        private static native byte[] encodedFullDocumentImageNativeGet(long context);

        private static native long fullDocumentImageNativeGet(long context);

        private static native byte[] encodedSignatureImageNativeGet(long context);

        private static native long signatureImageNativeGet(long context);

        private static native String idNumberNativeGet(long context);
    }

    static {
        // Loads the native library once, when the class is initialized, before any native method
        // or constructor here can run.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * A fresh native recognizer is built first, then the base-class parcel constructor restores
     * state from the parcel into it. The Result is wired the same way as in the plain constructor.
     */
    public static final Parcelable.Creator<CyprusIdFrontRecognizer> CREATOR = new Parcelable.Creator<CyprusIdFrontRecognizer>() {
        public CyprusIdFrontRecognizer createFromParcel(Parcel parcel) {
            return new CyprusIdFrontRecognizer(parcel, CyprusIdFrontRecognizer.nativeConstruct());
        }

        public CyprusIdFrontRecognizer[] newArray(int size) {
            return new CyprusIdFrontRecognizer[size];
        }
    };

    /**
     * Creates a new instance of CyprusIdFrontRecognizer.
     */
    public CyprusIdFrontRecognizer() {
        this(nativeConstruct());
    }

    @Override
    protected void destruct(long context) {
        nativeDestruct(context);
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] state) {
        nativeDeserialize(getNativeContext(), state);
    }

    /**
     * Wraps the result context Entity reports for this recognizer's context rather than creating a
     * new native result, which ties the Result to this recognizer.
     */
    private CyprusIdFrontRecognizer(long context) {
        super(context, new Result(Entity.nativeGetNativeResultContext(context)));
    }

    private CyprusIdFrontRecognizer(Parcel parcel, long context) {
        super(context, new Result(Entity.nativeGetNativeResultContext(context)), parcel);
    }

    @Override
    public CyprusIdFrontRecognizer clone() {
        // The copied native recognizer goes through the private constructor, so the clone also
        // gets its own Result wrapper tied to the copy.
        return new CyprusIdFrontRecognizer(nativeCopy(getNativeContext()));
    }

    /**
     * Sets whether to detect glare or not.
     */
    @Override
    public void setDetectGlare(boolean detectGlare) {
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    @Override
    public boolean shouldDetectGlare() {
        // Glare detection is a single native flag, read back from native state rather than from a
        // Java field.
        return detectGlareNativeGet(getNativeContext());
    }

    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFaceImageDpi(@IntRange(from = 100L, to = 400L) int faceImageDpi) {
        // DpiOptionsUtils checks the face DPI before the native setter is called. The annotation
        // declares 100 to 400, so 150 is within range and 450 is not.
        DpiOptionsUtils.checkDpiRange(faceImageDpi);
        faceImageDpiNativeSet(getNativeContext(), faceImageDpi);
    }

    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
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
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100L, to = 400L) int dpi) {
        // The full document DPI goes through the same check and the same 100 to 400 range as the
        // face DPI.
        DpiOptionsUtils.checkDpiRange(dpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    @NonNull
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // ImageExtensionFactors.createFromArray rebuilds the native float array, and the setter
        // below sends serializeToArray output back, so both directions must use the same element
        // order.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors extensionFactors) {
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), extensionFactors.serializeToArray());
    }

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    @Override
    public boolean shouldReturnSignatureImage() {
        return returnSignatureImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnSignatureImage(boolean returnSignatureImage) {
        returnSignatureImageNativeSet(getNativeContext(), returnSignatureImage);
    }

    @Override
    public int getSignatureImageDpi() {
        return signatureImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setSignatureImageDpi(@IntRange(from = 100L, to = 400L) int signatureImageDpi) {
        // The signature DPI uses the same check and the same 100 to 400 range as the other two
        // image DPI setters.
        DpiOptionsUtils.checkDpiRange(signatureImageDpi);
        signatureImageDpiNativeSet(getNativeContext(), signatureImageDpi);
    }

    @Override
    public void setEncodeSignatureImage(boolean encodeSignatureImage) {
        encodeSignatureImageNativeSet(getNativeContext(), encodeSignatureImage);
    }

    @Override
    public boolean shouldEncodeSignatureImage() {
        return encodeSignatureImageNativeGet(getNativeContext());
    }

    //JNI
    private static native void nativeConsumeResult(long context, long resultnativeContext);

    /**
     * Allocates a new native recognizer and returns its handle for the public constructor and
     * CREATOR.
     */
    private static native long nativeConstruct();

    /**
     * Returns a handle to a native copy of the given recognizer, which clone wraps.
     */
    private static native long nativeCopy(long context);

    private static native void nativeDeserialize(long context, byte[] array);

    private static native void nativeDestruct(long context);

    private static native byte[] nativeSerialize(long context);

    private static native void detectGlareNativeSet(long context, boolean value);

    private static native boolean detectGlareNativeGet(long context);

    private static native void returnFaceImageNativeSet(long context, boolean value);

    private static native boolean returnFaceImageNativeGet(long context);

    private static native void faceImageDpiNativeSet(long context, int dpi);

    private static native int faceImageDpiNativeGet(long context);

    private static native void encodeFaceImageNativeSet(long context, boolean encode);

    private static native boolean encodeFaceImageNativeGet(long context);

    private static native void fullDocumentImageDpiNativeSet(long context, int dpi);

    private static native int fullDocumentImageDpiNativeGet(long context);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long context, float[] factors);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long context);

    private static native void encodeFullDocumentImageNativeSet(long context, boolean value);

    private static native boolean encodeFullDocumentImageNativeGet(long context);

    private static native void returnFullDocumentImageNativeSet(long context, boolean value);

    private static native boolean returnFullDocumentImageNativeGet(long context);

    private static native void returnSignatureImageNativeSet(long context, boolean value);

    private static native boolean returnSignatureImageNativeGet(long context);

    private static native int signatureImageDpiNativeGet(long context);

    private static native void signatureImageDpiNativeSet(long context, int dpi);

    private static native void encodeSignatureImageNativeSet(long context, boolean encode);

    private static native boolean encodeSignatureImageNativeGet(long context);
}
