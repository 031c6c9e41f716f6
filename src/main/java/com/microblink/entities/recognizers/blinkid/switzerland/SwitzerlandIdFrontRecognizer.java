/*
 * Configures a native document recognizer and reads its results; the Java objects are thin handles
 * that each hold a native context pointer. Every setter and getter forwards to a static native
 * method with getNativeContext(), so no setting is cached on the Java side and each read asks
 * native memory afresh. The nested Result wraps a result context and exposes extracted text, dates
 * and images by querying native memory on each call. Construction, unparcelling and cloning all
 * first obtain a native context and then wrap it, while the static block loads the native library
 * before any native method can run.
 */
package com.microblink.entities.recognizers.blinkid.switzerland;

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
 * This class is used to configure BlinkID Switzerland Id Front recognizer.
 */
@Deprecated
public final class SwitzerlandIdFrontRecognizer extends Recognizer<SwitzerlandIdFrontRecognizer.Result>
        implements GlareDetectorOptions, FaceImageOptions, FaceImageDpiOptions, EncodeFaceImageOptions, FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions, SignatureImageOptions, SignatureImageDpiOptions, EncodeSignatureImageOptions {

    static {
        // make sure the native library is loaded before any native method is used
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Each unparcelled recognizer gets its own newly constructed native context, and the parcel is
     * handed to the superclass constructor together with that context.
     */
    public final static Parcelable.Creator<SwitzerlandIdFrontRecognizer> CREATOR = new Parcelable.Creator<SwitzerlandIdFrontRecognizer>() {
        @Override
        public SwitzerlandIdFrontRecognizer createFromParcel(Parcel in) {
            return new SwitzerlandIdFrontRecognizer(in, nativeConstruct());
        }

        @Override
        public SwitzerlandIdFrontRecognizer[] newArray(int size) {
            return new SwitzerlandIdFrontRecognizer[size];
        }
    };

    private static native long nativeConstruct();


    /**
     * Create an instance of SwitzerlandIdFrontRecognizer
     */
    public SwitzerlandIdFrontRecognizer() {
        // Allocates a new native recognizer context and delegates to the private constructor,
        // which builds the matching Result from it.
        this(nativeConstruct());
    }


    /**
     * The Result here does not call Result.nativeConstruct; it wraps the result context that
     * Entity.nativeGetNativeResultContext reports for this recognizer's context, so reading this
     * Result reads what this recognizer holds natively.
     */
    private SwitzerlandIdFrontRecognizer(long nativeContext) {
        super(nativeContext, new SwitzerlandIdFrontRecognizer.Result(
                Entity.nativeGetNativeResultContext(nativeContext)));
    }

    /**
     * Same pairing of recognizer and result context as the private constructor above, with the
     * parcel passed on to the superclass as a third argument.
     */
    private SwitzerlandIdFrontRecognizer(Parcel in, long nativeContext) {
        super(nativeContext, new SwitzerlandIdFrontRecognizer.Result(
                Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        // Settings are turned into bytes by native code, so the byte layout is defined only by the
        // native side and must be read back with nativeDeserialize.
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] data) {
        // Writes the bytes into the already existing native context rather than creating a new
        // one, so a context must have been constructed before this is called.
        nativeDeserialize(getNativeContext(), data);
    }

    private static native byte[] nativeSerialize(long context);

    private static native void nativeDeserialize(long context, byte[] bytes);

    private static native long nativeCopy(long context);

    private static native void nativeDestruct(long context);

    private static native void nativeConsumeResult(long context, long resultContext);

    @Override
    protected void destruct(long nativeContext) {
        // Frees the native context passed in, which can differ from getNativeContext() if the
        // caller supplies another one.
        nativeDestruct(nativeContext);
    }

    @Override
    public void consumeResultFrom(@NonNull Entity other) {
        // Consuming a result from itself is a no-op, which avoids asking native code to copy a
        // context onto itself.
        if (this == other) {
            return;
        }
        // Only another instance of this class has a compatible native result, so any other Entity
        // type is rejected with IllegalArgumentException before native code is reached.
        if (!(other instanceof SwitzerlandIdFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be SwitzerlandIdFrontRecognizer");
        }
        // The second argument is the other entity's result context, not its recognizer context, so
        // the native call receives this recognizer and the source result.
        nativeConsumeResult(getNativeContext(), other.getResult().getNativeContext());
    }

    @Override
    public SwitzerlandIdFrontRecognizer clone() {
        // The copy gets a new native context from nativeCopy, and the private constructor then
        // obtains its result context from that copy, not from this instance.
        return new SwitzerlandIdFrontRecognizer(nativeCopy(getNativeContext()));
    }

    private static native boolean detectGlareNativeGet(long context);

    private static native void detectGlareNativeSet(long context, boolean value);

    @Override
    public void setDetectGlare(boolean detectGlare) {
        // Written straight into native memory, so the value read back by shouldDetectGlare always
        // comes from the native side.
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    private static native boolean returnFaceImageNativeGet(long context);

    private static native void returnFaceImageNativeSet(long context, boolean returnFaceImage);

    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    private static native int faceImageDpiNativeGet(long context);

    private static native void faceImageDpiNativeSet(long context, int faceImageDpi);

    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFaceImageDpi(@IntRange(from = 100, to = 400) int faceImageDpi) {
        // The value is checked by DpiOptionsUtils.checkDpiRange before it reaches native code; the
        // annotation declares 100 to 400, so for example 250 is checked and then stored as is.
        DpiOptionsUtils.checkDpiRange(faceImageDpi);
        faceImageDpiNativeSet(getNativeContext(), faceImageDpi);
    }

    private static native boolean encodeFaceImageNativeGet(long context);

    private static native void encodeFaceImageNativeSet(long context, boolean encodeFaceImage);

    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(getNativeContext());
    }

    private static native boolean returnFullDocumentImageNativeGet(long context);

    private static native void returnFullDocumentImageNativeSet(long context, boolean returnFullDocumentImage);

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    private static native int fullDocumentImageDpiNativeGet(long context);

    private static native void fullDocumentImageDpiNativeSet(long context, int fullDocumentImageDpi);

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int fullDocumentImageDpi) {
        // Same range check as the face image DPI, applied before the native write.
        DpiOptionsUtils.checkDpiRange(fullDocumentImageDpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), fullDocumentImageDpi);
    }

    private static native void fullDocumentImageExtensionFactorsNativeSet(long context, float[] extensionFactors);
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long context);

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors extensionFactors) {
        // The factors object is flattened into a float array by serializeToArray, and only that
        // array crosses into native code.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), extensionFactors.serializeToArray());
    }

    @Override
    @NonNull
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // A new ImageExtensionFactors is built from the array the native side returns on each
        // call, so to change the setting a factors object must be passed to the setter.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    private static native boolean encodeFullDocumentImageNativeGet(long context);

    private static native void encodeFullDocumentImageNativeSet(long context, boolean encodeFullDocumentImage);

    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    private static native boolean returnSignatureImageNativeGet(long context);

    private static native void returnSignatureImageNativeSet(long context, boolean returnSignatureImage);

    @Override
    public boolean shouldReturnSignatureImage() {
        return returnSignatureImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnSignatureImage(boolean returnSignatureImage) {
        returnSignatureImageNativeSet(getNativeContext(), returnSignatureImage);
    }

    private static native int signatureImageDpiNativeGet(long context);

    private static native void signatureImageDpiNativeSet(long context, int signatureImageDpi);

    @Override
    public int getSignatureImageDpi() {
        return signatureImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setSignatureImageDpi(@IntRange(from = 100, to = 400) int signatureImageDpi) {
        // Same range check as the other DPI setters, applied before the native write.
        DpiOptionsUtils.checkDpiRange(signatureImageDpi);
        signatureImageDpiNativeSet(getNativeContext(), signatureImageDpi);
    }

    private static native boolean encodeSignatureImageNativeGet(long context);

    private static native void encodeSignatureImageNativeSet(long context, boolean encodeSignatureImage);

    @Override
    public void setEncodeSignatureImage(boolean encodeSignatureImage) {
        encodeSignatureImageNativeSet(getNativeContext(), encodeSignatureImage);
    }

    @Override
    public boolean shouldEncodeSignatureImage() {
        return encodeSignatureImageNativeGet(getNativeContext());
    }


    private static native void extractGivenNameNativeSet(long context, boolean extractGivenName);

    private static native boolean extractGivenNameNativeGet(long context);

    /**
     * Unlike the options above, this setter belongs to no implemented interface and is reachable
     * only through this concrete class.
     */
    public void setExtractGivenName(boolean extractGivenName) {
        extractGivenNameNativeSet(getNativeContext(), extractGivenName);
    }

    public boolean shouldExtractGivenName() {
        return extractGivenNameNativeGet(getNativeContext());
    }

    private static native void extractSurnameNativeSet(long context, boolean extractSurname);

    private static native boolean extractSurnameNativeGet(long context);

    /**
     * Like the given name option, this is stored only in the native context and read back through
     * shouldExtractSurname.
     */
    public void setExtractSurname(boolean extractSurname) {
        extractSurnameNativeSet(getNativeContext(), extractSurname);
    }

    public boolean shouldExtractSurname() {
        return extractSurnameNativeGet(getNativeContext());
    }
    /**
     * Result for {@link SwitzerlandIdFrontRecognizer}
     */
    public static final class Result extends Recognizer.Result implements FaceImageResult, EncodedFaceImageResult, FullDocumentImageResult, EncodedFullDocumentImageResult, SignatureImageResult, EncodedSignatureImageResult {
        /**
         * The native result context has to exist before readFromParcel runs, because reading the
         * parcel fills that context; reversing these two steps would leave nothing to fill.
         */
        public final static Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                Result result = new Result(nativeConstruct());
                result.readFromParcel(in);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };


        private static native long nativeConstruct();

        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @Override
        protected void destruct(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        
        private static native void nativeDestruct(long context);

        @Override
        protected void deserialize(@NonNull byte[] data) {
            nativeDeserialize(getNativeContext(), data);
        }

        
        private static native void nativeDeserialize(long context, byte[] data);

        @Override
        @Nullable
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        
        private static native byte[] nativeSerialize(long context);

        @Override
        public Result clone() {
            // The copy wraps a new native context produced by nativeCopy and is not tied to any
            // recognizer's context.
            return new Result(nativeCopy(getNativeContext()));
        }


        private static native long nativeCopy(long nativeContext);

        @Override
        @Nullable
        public Image getFaceImage() {
            // A zero context means the native result holds no face image, so null is returned;
            // otherwise the context is wrapped with ImageBuilder, passing this result along with
            // it.
            long imageContext = faceImageNativeGet(getNativeContext());
            if (imageContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(imageContext, true, this);
            }
            return null;
        }

                private static native long faceImageNativeGet(long context);

        @Override
        @Nullable
        public Image getFullDocumentImage() {
            // Same zero check as getFaceImage: zero yields null and any other value is wrapped
            // into an Image.
            long imageContext = fullDocumentImageNativeGet(getNativeContext());
            if (imageContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(imageContext, true, this);
            }
            return null;
        }

                private static native long fullDocumentImageNativeGet(long context);

        @NonNull
        public DateResult getDateOfBirth() {
            // The DateResult object is created by native code and returned directly without any
            // Java-side conversion.
            return dateOfBirthNativeGet(getNativeContext());
        }

        private static native DateResult dateOfBirthNativeGet(long context);

        @NonNull
        public String getGivenName() {
            // The string comes straight from native memory on every call; the NonNull annotation
            // declares that native code never returns null here.
            return givenNameNativeGet(getNativeContext());
        }

        private static native String givenNameNativeGet(long context);

        @NonNull
        public String getSurname() {
            return surnameNativeGet(getNativeContext());
        }

        private static native String surnameNativeGet(long context);

        @Override
        @Nullable
        public Image getSignatureImage() {
            // Same zero check as the other image getters, applied to the signature image context.
            long imageContext = signatureImageNativeGet(getNativeContext());
            if (imageContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(imageContext, true, this);
            }
            return null;
        }

                private static native long signatureImageNativeGet(long context);

        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            // The encoded bytes are produced and returned by native code; the NonNull annotation
            // declares that a byte array is always returned.
            return encodedFaceImageNativeGet(getNativeContext());
        }

        private static native byte[] encodedFaceImageNativeGet(long context);

        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        private static native byte[] encodedFullDocumentImageNativeGet(long context);

        @NonNull
        @Override
        public byte[] getEncodedSignatureImage() {
            return encodedSignatureImageNativeGet(getNativeContext());
        }

        private static native byte[] encodedSignatureImageNativeGet(long context);

        @Override
        public String toString() {
            // Returns a fixed label only and does not include any extracted field values.
            return "Switzerland Id Front Recognizer";
        }
    }

}
