/*
 * Exposes a native front-side recognizer to Java: every option and result field goes straight
 * through a static native method keyed by the long context that the Recognizer base class holds,
 * so no setting is mirrored in a Java field. The outer class writes and reads glare detection and
 * face and full document image settings (return, encode, DPI, extension factors). The nested
 * Result reads the card number and images from the native result whose context the constructors
 * take from the recognizer's context. The static block loads the native library first, and every
 * creation path gets its native context before the Java wrapper exists.
 */
package com.microblink.entities.recognizers.blinkid.belgium;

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
 * Getters query native state on every call instead of caching, so a value read back is whatever
 * the native instance holds at that moment, not a remembered argument.
 */
@Deprecated
public final class BelgiumIdFrontRecognizer extends Recognizer<BelgiumIdFrontRecognizer.Result>
        implements GlareDetectorOptions, FaceImageOptions, FaceImageDpiOptions,
        EncodeFaceImageOptions, FullDocumentImageOptions, FullDocumentImageDpiOptions,
        FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions {

    @Override
    public void setDetectGlare(boolean glareDetection) {
        detectGlareNativeSet(getNativeContext(), glareDetection);
    }

    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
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
    public void setReturnFaceImage(boolean returnFaceImage) {
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setFaceImageDpi(@IntRange(from = 100, to = 400) int faceImageDpi) {
        // The range check runs before the native setter, so a failing check leaves the native face
        // image DPI unchanged; the @IntRange annotation only guides lint and does not stop a value
        // such as 50 at run time.
        DpiOptionsUtils.checkDpiRange(faceImageDpi);
        faceImageDpiNativeSet(getNativeContext(), faceImageDpi);
    }

    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(getNativeContext());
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
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int fullDocumentImageDpi) {
        // Same order as the face image DPI: validation first, then the native write.
        DpiOptionsUtils.checkDpiRange(fullDocumentImageDpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), fullDocumentImageDpi);
    }

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors imageExtensionFactors) {
        // Only the float array from serializeToArray crosses into native code, so later edits to
        // the passed factors object do not affect this recognizer; a null argument throws
        // NullPointerException before any native call.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), imageExtensionFactors.serializeToArray());
    }

    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Built from the float array native code returns, so editing the returned factors changes
        // nothing until they are passed back to setFullDocumentImageExtensionFactors.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    protected byte[] serialize() {
        // Returns the native bytes unchanged; the annotation allows null, so callers must handle
        // it.
        return nativeSerialize(getNativeContext());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void deserialize(@NonNull byte[] serializedData) {
        // Writes into this recognizer's existing native instance rather than creating a new one.
        nativeDeserialize(getNativeContext(), serializedData);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void consumeResultFrom(@NonNull Entity recognizer) {
        // Consuming itself would pass its own result as the source for its own native instance, so
        // this returns early with no native call and no exception.
        if (this == recognizer) {
            // self-consuming is not allowed
            return;
        }
        // Checked before the other entity's result is read, so any other recognizer type is
        // rejected with IllegalArgumentException and nothing native runs.
        if (!(recognizer instanceof BelgiumIdFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be BelgiumIdFrontRecognizer");
        }
        // Passes the other recognizer's result context, not its recognizer context, matching
        // nativeConsumeResult's recognizerResult parameter.
        nativeConsumeResult(getNativeContext(), recognizer.getResult().getNativeContext());
    }

    /**
     * A fresh native instance is constructed first; the parcel-taking constructor then hands the
     * parcel to the base class together with that context.
     */
    public static final Parcelable.Creator<BelgiumIdFrontRecognizer> CREATOR = new Parcelable.Creator<BelgiumIdFrontRecognizer>() {
        @Override
        public BelgiumIdFrontRecognizer createFromParcel(Parcel source) {
            return new BelgiumIdFrontRecognizer(source, nativeConstruct());
        }

        @Override
        public BelgiumIdFrontRecognizer[] newArray(int size) {
            return new BelgiumIdFrontRecognizer[size];
        }
    };

    static {
        // Runs once at class initialization, before any static native method such as
        // nativeConstruct can be invoked by CREATOR or a constructor.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Enum all READ-ONLY properties of this recognizer's result.
     */
    public static final class Result extends com.microblink.entities.recognizers.Recognizer.Result implements FaceImageResult, EncodedFaceImageResult, FullDocumentImageResult, EncodedFullDocumentImageResult {

        /**
         * Restores a standalone result: a new native result is allocated and filled from the
         * parcel, unlike recognizer construction, which wraps the result context owned by the
         * recognizer's native instance.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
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
         * Wraps an existing context without allocating; callers pass the recognizer's result
         * context, a new one from nativeConstruct or one from nativeCopy.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * {@inheritDoc}
         */
        @Nullable
        @Override
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void deserialize(@NonNull byte[] serializedData) {
            nativeDeserialize(getNativeContext(), serializedData);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Result clone() {
            // Wraps whatever context nativeCopy returns in a new Java Result.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        public String toString() {
            // A fixed label with no field values, so logging a result makes no native reads.
            return "Belgium Id Front Recognizer";
        }

        @Override
        protected void destruct(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        private static native long nativeCopy(long classInstance);

        private static native long nativeConstruct();

        private static native void nativeDestruct(long classInstance);

        private static native byte[] nativeSerialize(long classInstance);

        private static native void nativeDeserialize(long classInstance, byte[] data);

        private static native String cardNumberNativeGet(long classInstance);

        /**
         * The two image getters below return a raw native context, where 0 means no image.
         */
        private static native long faceImageNativeGet(long classInstance);

        private static native long fullDocumentImageNativeGet(long classInstance);

        private static native byte[] encodedFullDocumentImageNativeGet(long classInstance);

        private static native byte[] encodedFaceImageNativeGet(long classInstance);

        @NonNull
        public String getCardNumber() {
            return cardNumberNativeGet(getNativeContext());
        }

        /**
         * {@inheritDoc}
         */
        @Nullable
        @Override
        public Image getFaceImage() {
            long faceImageNativeContext = faceImageNativeGet(getNativeContext());
            // Zero means no face image, so null is returned; any other context is wrapped by
            // ImageBuilder, with this result passed along.
            if (faceImageNativeContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(faceImageNativeContext, true, this);
            } else {
                return null;
            }
        }

        /**
         * {@inheritDoc}
         */
        @Nullable
        @Override
        public Image getFullDocumentImage() {
            long ctx = fullDocumentImageNativeGet(getNativeContext());
            // Same rule as the face image: 0 gives null, anything else is wrapped.
            if (ctx != 0L) {
                return ImageBuilder.buildImageFromNativeContext(ctx, true, this);
            } else {
                return null;
            }
        }

        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            // Returned straight from native code with no zero check, unlike the image getters; the
            // annotation promises a non-null array.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            return encodedFaceImageNativeGet(getNativeContext());
        }
    }

    private BelgiumIdFrontRecognizer(long nativeContext) {
        // Used by the public constructor and clone; the Result wraps the result context obtained
        // from this native instance.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    private BelgiumIdFrontRecognizer(Parcel parcel, long nativeContext) {
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    public BelgiumIdFrontRecognizer() {
        // Allocates a new native recognizer before delegating, so each public instance starts with
        // its own context.
        this(nativeConstruct());
    }

    @Override
    protected void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    @Override
    public BelgiumIdFrontRecognizer clone() {
        // The copy gets a fresh Result through the private constructor rather than a clone of this
        // recognizer's Result.
        return new BelgiumIdFrontRecognizer(nativeCopy(getNativeContext()));
    }

    private static native long nativeCopy(long classInstance);

    private static native long nativeConstruct();

    private static native void nativeDestruct(long classInstance);

    private static native byte[] nativeSerialize(long classInstance);

    private static native void nativeDeserialize(long classInstance, byte[] data);

    private static native void detectGlareNativeSet(long classInstance, boolean glareDetection);

    private static native boolean detectGlareNativeGet(long classInstance);

    private static native void encodeFaceImageNativeSet(long classInstance, boolean encodeFaceImage);

    private static native boolean encodeFaceImageNativeGet(long classInstance);

    private static native void returnFaceImageNativeSet(long classInstance, boolean returnFaceImage);

    private static native boolean returnFaceImageNativeGet(long classInstance);

    private static native void faceImageDpiNativeSet(long classInstance, int faceImageDpi);

    private static native int faceImageDpiNativeGet(long classInstance);

    private static native void encodeFullDocumentImageNativeSet(long classInstance, boolean encodeFullDocumentImage);

    private static native boolean encodeFullDocumentImageNativeGet(long classInstance);

    private static native void returnFullDocumentImageNativeSet(long classInstance, boolean returnFullDocumentImage);

    private static native boolean returnFullDocumentImageNativeGet(long classInstance);

    private static native void fullDocumentImageDpiNativeSet(long classInstance, int fullDocumentImageDpi);

    private static native int fullDocumentImageDpiNativeGet(long classInstance);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long classInstance, float[] fullDocumentImageExtensionFactors);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long classInstance);

    private static native void nativeConsumeResult(long classInstance, long recognizerResult);
}
