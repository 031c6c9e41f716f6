/*
 * Exposes a native document-recognizer context to Java: every setting a caller reads or writes is
 * forwarded as a handle to a static native method, and nothing is cached on the Java side. The
 * nested Result wraps a second native context holding the extracted fields and images. Its
 * constructors fetch that result context from the recognizer context. The static initializer loads
 * the native library before any of these native methods can run. Cloning, serializing, parcelling
 * and destruction all go through the native handle. The two Parcelable creators rebuild each
 * object by creating a fresh native context first and then restoring the parcelled state into it.
 */
package com.microblink.entities.recognizers.blinkid.australia;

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
 * Every option here is stored only in the native context behind getNativeContext(), so a getter
 * always returns whatever the native side currently holds. Two instances share settings only if
 * they share a context.
 */
@Deprecated
public final class AustraliaDlFrontRecognizer extends Recognizer<AustraliaDlFrontRecognizer.Result>
        implements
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
        // Runs once, when the class is first initialized, so the library is loaded before any
        // constructor or static native method below is called; without it the first native call
        // would fail to link.
        NativeLibraryLoader.loadLibrary();
    }

    public AustraliaDlFrontRecognizer() {
        // nativeConstruct returns the handle of a new native recognizer; the private constructor
        // then builds the matching Result from it.
        this(nativeConstruct());
    }

    private AustraliaDlFrontRecognizer(long nativeAustraliaDlFrontRecognizerContext) {
        // The Result is built around the result context obtained from this recognizer's own
        // context, so both Java objects refer to the same native recognizer.
        super(nativeAustraliaDlFrontRecognizerContext, new Result(nativeGetNativeResultContext(nativeAustraliaDlFrontRecognizerContext)));
    }

    private AustraliaDlFrontRecognizer(Parcel in, long nativeAustraliaDlFrontRecognizerContext) {
        // Used only by CREATOR, which passes a freshly constructed native context; the parcel is
        // handed on to the base constructor together with that context and its result.
        super(nativeAustraliaDlFrontRecognizerContext, new Result(nativeGetNativeResultContext(nativeAustraliaDlFrontRecognizerContext)), in);
    }

    @Override
    public AustraliaDlFrontRecognizer clone() {
        // nativeCopy yields an independent native recognizer, and the private constructor gives
        // the clone its own Result from that copy, so changing the clone's settings does not touch
        // this instance.
        return new AustraliaDlFrontRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    public void consumeResultFrom(@NonNull Entity anotherRecognizer) {
        // Consuming its own result would make the native call read and write the same state, so
        // self is a no-op.
        if (this == anotherRecognizer) {
            return;
        }
        // Only another recognizer of this exact class has a compatible native result; any other
        // Entity is rejected before the native call.
        if (!(anotherRecognizer instanceof AustraliaDlFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be AustraliaDlFrontRecognizer");
        }
        // Passes this recognizer's handle and the other recognizer's result handle; the other
        // recognizer's own settings are not involved.
        nativeConsumeResult(getNativeContext(), anotherRecognizer.getResult().getNativeContext());
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        // The byte array is produced entirely by native code and is only meaningful to
        // nativeDeserialize of this class.
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] data) {
        // Writes the decoded settings into the existing native context rather than creating a new
        // one.
        nativeDeserialize(getNativeContext(), data);
    }

    @Override
    protected void destruct(long nativeContext) {
        // Uses the handle it is given rather than getNativeContext(), so the base class decides
        // which context is freed and when.
        nativeDestruct(nativeContext);
    }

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

    @Override
    public void setFaceImageDpi(@IntRange(from = 100L, to = 400L) int dpi) {
        // @IntRange only guides static analysis; this runtime check runs first, so the native
        // setter is reached only after checkDpiRange returns. The same order is used for the full
        // document and signature DPI setters.
        DpiOptionsUtils.checkDpiRange(dpi);
        faceImageDpiNativeSet(getNativeContext(), dpi);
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
    public void setFullDocumentImageDpi(@IntRange(from = 100L, to = 400L) int dpi) {
        DpiOptionsUtils.checkDpiRange(dpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors extensionFactors) {
        // The factors cross the native boundary as a float array produced by serializeToArray; the
        // getter below reverses this with createFromArray, so the two must agree on element order.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), extensionFactors.serializeToArray());
    }

    @Override
    @NonNull
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Builds a new ImageExtensionFactors on each call from the array the native side holds.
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

    @Override
    public void setSignatureImageDpi(@IntRange(from = 100L, to = 400L) int dpi) {
        DpiOptionsUtils.checkDpiRange(dpi);
        signatureImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public int getSignatureImageDpi() {
        return signatureImageDpiNativeGet(getNativeContext());
    }

    /**
     * Should 'fullName' field be extracted
     */
    public void setExtractFullName(boolean extractFullName) {
        // These four flags cover only full name, address, date of birth and licence expiry; the
        // Result's licence type and licence number have no matching flag in this class.
        extractFullNameNativeSet(getNativeContext(), extractFullName);
    }

    /**
     * Should 'address' field be extracted
     */
    public void setExtractAddress(boolean extractAddress) {
        extractAddressNativeSet(getNativeContext(), extractAddress);
    }

    /**
     * Should 'dateOfBirth' field be extracted
     */
    public void setExtractDateOfBirth(boolean extractDateOfBirth) {
        extractDateOfBirthNativeSet(getNativeContext(), extractDateOfBirth);
    }

    /**
     * Should 'licenseExpiry' field be extracted
     */
    public void setExtractLicenseExpiry(boolean extractLicenseExpiry) {
        extractLicenseExpiryNativeSet(getNativeContext(), extractLicenseExpiry);
    }

    /**
     * Should 'fullName' field be extracted
     */
    public boolean shouldExtractFullName() {
        return extractFullNameNativeGet(getNativeContext());
    }

    /**
     * Should 'address' field be extracted
     */
    public boolean shouldExtractAddress() {
        return extractAddressNativeGet(getNativeContext());
    }

    /**
     * Should 'dateOfBirth' field be extracted
     */
    public boolean shouldExtractDateOfBirth() {
        return extractDateOfBirthNativeGet(getNativeContext());
    }

    /**
     * Should 'licenseExpiry' field be extracted
     */
    public boolean shouldExtractLicenseExpiry() {
        return extractLicenseExpiryNativeGet(getNativeContext());
    }

    /**
     * All native accessors are static and take the context handle explicitly, which lets the Java
     * object stay a thin wrapper with no fields of its own.
     */
    private static native boolean detectGlareNativeGet(long nativeContext);
    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    private static native boolean returnFaceImageNativeGet(long nativeContext);
    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);
    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);

    private static native int faceImageDpiNativeGet(long nativeContext);
    private static native void faceImageDpiNativeSet(long nativeContext, int dpi);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);
    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);
    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);
    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int dpi);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] factors);

    private static native boolean returnSignatureImageNativeGet(long nativeContext);
    private static native void returnSignatureImageNativeSet(long nativeContext, boolean returnSignatureImage);

    private static native boolean encodeSignatureImageNativeGet(long nativeContext);
    private static native void encodeSignatureImageNativeSet(long nativeContext, boolean encodeSignatureImage);

    private static native int signatureImageDpiNativeGet(long nativeContext);
    private static native void signatureImageDpiNativeSet(long nativeContext, int dpi);

    private static native boolean extractFullNameNativeGet(long nativeContext);
    private static native void extractFullNameNativeSet(long nativeContext, boolean extractFullName);

    private static native boolean extractAddressNativeGet(long nativeContext);
    private static native void extractAddressNativeSet(long nativeContext, boolean extractAddress);

    private static native boolean extractDateOfBirthNativeGet(long nativeContext);
    private static native void extractDateOfBirthNativeSet(long nativeContext, boolean extractDateOfBirth);

    private static native boolean extractLicenseExpiryNativeGet(long nativeContext);
    private static native void extractLicenseExpiryNativeSet(long nativeContext, boolean extractLicenseExpiry);

    /**
     * Lifecycle natives for the recognizer context; Result declares its own set with the same
     * names for the result context.
     */
    private static native void nativeConsumeResult(long nativeContext, long anotherNativeContext);
    private static native long nativeConstruct();
    private static native long nativeCopy(long nativeContext);
    private static native byte[] nativeSerialize(long nativeContext);
    private static native void nativeDeserialize(long nativeContext, byte[] data);
    private static native void nativeDestruct(long nativeContext);

    public static final Parcelable.Creator<AustraliaDlFrontRecognizer> CREATOR = new Parcelable.Creator<AustraliaDlFrontRecognizer>() {
        @Override
        public AustraliaDlFrontRecognizer createFromParcel(Parcel in) {
            // A new native context is constructed before the parcel is read, so the parcelled
            // state is restored into a live native object.
            return new AustraliaDlFrontRecognizer(in, nativeConstruct());
        }

        @Override
        public AustraliaDlFrontRecognizer[] newArray(int size) {
            // Returns an array of nulls; Parcelable requires it for array unmarshalling.
            return new AustraliaDlFrontRecognizer[size];
        }
    };

    /**
     * Every getter queries the native result context on each call, so values reflect the latest
     * recognition stored there.
     */
    public static final class Result extends com.microblink.entities.recognizers.Recognizer.Result implements FaceImageResult, EncodedFaceImageResult, FullDocumentImageResult, EncodedFullDocumentImageResult, SignatureImageResult, EncodedSignatureImageResult {
        protected Result(long nativeResultContext) {
            super(nativeResultContext);
        }

        @NonNull
        public String getFullName() {
            // Declared @NonNull, so callers receive a String from the native side even when the
            // field was not read; the other text and DateResult getters are declared the same way.
            return fullNameNativeGet(getNativeContext());
        }

        @NonNull
        public String getAddress() {
            return addressNativeGet(getNativeContext());
        }

        @NonNull
        public DateResult getDateOfBirth() {
            return dateOfBirthNativeGet(getNativeContext());
        }

        @NonNull
        public DateResult getLicenceExpiry() {
            return licenceExpiryNativeGet(getNativeContext());
        }

        @NonNull
        public String getLicenceType() {
            return licenceTypeNativeGet(getNativeContext());
        }

        @NonNull
        public String getLicenceNumber() {
            return licenceNumberNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        public Image getFaceImage() {
            // The native side returns 0 when it holds no face image, for example when returning it
            // was not enabled in the recognizer.
            long faceImageContext = faceImageNativeGet(getNativeContext());
            if (faceImageContext != 0) {
                // Wraps the native image in a Java Image, passing this Result along with it.
                return ImageBuilder.buildImageFromNativeContext(faceImageContext, true, this);
            }
            return null;
        }

        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            // Encoded bytes come straight from native code; they are declared @NonNull, unlike the
            // Image getters, which return null when no image exists.
            return encodedFaceImageNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        public Image getFullDocumentImage() {
            // Same zero-handle rule as the face image: 0 means no full document image is held.
            long fullDocumentImageContext = fullDocumentImageNativeGet(getNativeContext());
            if (fullDocumentImageContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(fullDocumentImageContext, true, this);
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
            // Same zero-handle rule: a signature image exists only when the handle is nonzero.
            long signatureImageContext = signatureImageNativeGet(getNativeContext());
            if (signatureImageContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(signatureImageContext, true, this);
            }
            return null;
        }

        @NonNull
        @Override
        public byte[] getEncodedSignatureImage() {
            return encodedSignatureImageNativeGet(getNativeContext());
        }

        @Override
        public String toString() {
            // Returns a fixed label, not the extracted values, so logging a Result never prints
            // personal data.
            return "Australia Dl Front Recognizer";
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            // Inside Result, these unqualified native names resolve to Result's own declarations,
            // so they act on the result context, not the recognizer's.
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void deserialize(@NonNull byte[] data) {
            nativeDeserialize(getNativeContext(), data);
        }

        @Override
        protected void destruct(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        @Override
        public AustraliaDlFrontRecognizer.Result clone() {
            // Uses Result.nativeCopy, giving an independent native result that is no longer tied
            // to the recognizer this one came from.
            return new AustraliaDlFrontRecognizer.Result(nativeCopy(getNativeContext()));
        }

        /**
         * Image natives return a native image handle, or 0 when none exists; encoded natives
         * return the bytes directly.
         */
        private static native long faceImageNativeGet(long nativeContext);
        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);
        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        private static native long signatureImageNativeGet(long nativeContext);
        private static native byte[] encodedSignatureImageNativeGet(long nativeContext);

        private static native String fullNameNativeGet(long nativeContext);
        private static native String addressNativeGet(long nativeContext);
        private static native DateResult dateOfBirthNativeGet(long nativeContext);
        private static native DateResult licenceExpiryNativeGet(long nativeContext);
        private static native String licenceTypeNativeGet(long nativeContext);
        private static native String licenceNumberNativeGet(long nativeContext);

        private static native long nativeConstruct();
        private static native long nativeCopy(long nativeContext);
        private static native byte[] nativeSerialize(long nativeContext);
        private static native void nativeDeserialize(long nativeContext, byte[] data);
        private static native void nativeDestruct(long nativeContext);

        public static final Parcelable.Creator<AustraliaDlFrontRecognizer.Result> CREATOR = new Parcelable.Creator<AustraliaDlFrontRecognizer.Result>() {
            @Override
            public AustraliaDlFrontRecognizer.Result createFromParcel(Parcel in) {
                // The native result context must exist before restoreFromParcel runs, because the
                // parcelled state is restored into this Result.
                AustraliaDlFrontRecognizer.Result result = new AustraliaDlFrontRecognizer.Result(nativeConstruct());
                result.restoreFromParcel(in);
                return result;
            }

            @Override
            public AustraliaDlFrontRecognizer.Result[] newArray(int size) {
                // Array of nulls for Parcelable array unmarshalling, mirroring the recognizer's
                // creator.
                return new AustraliaDlFrontRecognizer.Result[size];
            }
        };
    }
}
