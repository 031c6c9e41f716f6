/*
 * Configures and runs recognition of one document side, keeping every setting and every extracted
 * value in native memory reached through a long handle instead of Java fields. Each setter and
 * getter passes the handle from getNativeContext() to a matching static native method, so reads
 * always reflect current native state. The nested Result wraps a second handle derived from the
 * recognizer's handle at construction, so it reads the values that recognizer produced. The static
 * initializer loads the native library before any native method can run, and parcel and byte-array
 * serialization round-trip state through fresh native handles.
 */
package com.microblink.entities.recognizers.blinkid.brunei;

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
 * {@link Recognizer} used for recognition of Brunei Temporary Residence Permit front side.
 *
 * Use {@link BruneiTemporaryResidencePermitFrontRecognizer.Result} to retrieve data.
 */
public final class BruneiTemporaryResidencePermitFrontRecognizer extends Recognizer<BruneiTemporaryResidencePermitFrontRecognizer.Result> implements
        GlareDetectorOptions,
        FaceImageOptions,
        FaceImageDpiOptions,
        EncodeFaceImageOptions,
        FullDocumentImageOptions,
        FullDocumentImageDpiOptions,
        FullDocumentImageExtensionOptions,
        EncodeFullDocumentImagesOptions {

    static {
        // Runs once at class initialization, before any constructor or static native method, so
        // every native declaration below can resolve; without it the first nativeConstruct call
        // would fail to link.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * The Result's handle is obtained from this recognizer's handle rather than built separately,
     * so the Result reads the extraction output of this same native recognizer.
     */
    private BruneiTemporaryResidencePermitFrontRecognizer(long nativeContext) {
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
    }

    public BruneiTemporaryResidencePermitFrontRecognizer() {
        // Allocates a fresh native recognizer and hands its handle to the private constructor,
        // which also builds the paired Result.
        this(nativeConstruct());
    }

    @Override
    public BruneiTemporaryResidencePermitFrontRecognizer clone() {
        // The clone wraps the separate handle returned by nativeCopy and, through the private
        // constructor, gets its own Result derived from that new handle.
        return new BruneiTemporaryResidencePermitFrontRecognizer(nativeCopy(getNativeContext()));
    }

    /**
     * Enable or disable full name extraction.
     *
     * @param extractFullName flag that enables or disables full name extraction.
     */
    public void setExtractFullName(boolean extractFullName) {
        // The flag exists only in native state; no Java field mirrors it, so shouldExtractFullName
        // reads the value back from native on every call.
        extractFullNameNativeSet(getNativeContext(), extractFullName);
    }

    /**
     * Check if full name extraction is enabled.
     *
     * @return <code>true</code> if full name extraction is enabled, <code>false</code> otherwise.
     */
    public boolean shouldExtractFullName() {
        return extractFullNameNativeGet(getNativeContext());
    }

    /**
     * Enable or disable date of birth extraction.
     *
     * @param extractDateOfBirth flag that enables or disables date of birth extraction.
     */
    public void setExtractDateOfBirth(boolean extractDateOfBirth) {
        // Same pattern as the full-name flag: the write goes straight to the native recognizer and
        // the matching getter reads it back.
        extractDateOfBirthNativeSet(getNativeContext(), extractDateOfBirth);
    }

    /**
     * Check if date of birth extraction is enabled.
     *
     * @return <code>true</code> if date of birth extraction is enabled, <code>false</code> otherwise.
     */
    public boolean shouldExtractDateOfBirth() {
        return extractDateOfBirthNativeGet(getNativeContext());
    }

    /**
     * Enable or disable sex extraction.
     *
     * @param extractSex flag that enables or disables sex extraction.
     */
    public void setExtractSex(boolean extractSex) {
        // Like the other extraction flags, the value is kept only in native state.
        extractSexNativeSet(getNativeContext(), extractSex);
    }

    /**
     * Check if sex extraction is enabled.
     *
     * @return <code>true</code> if sex extraction is enabled, <code>false</code> otherwise.
     */
    public boolean shouldExtractSex() {
        return extractSexNativeGet(getNativeContext());
    }

    /**
     * Enable or disable place of birth extraction.
     *
     * @param extractPlaceOfBirth flag that enables or disables place of birth extraction.
     */
    public void setExtractPlaceOfBirth(boolean extractPlaceOfBirth) {
        // Like the other extraction flags, the value is kept only in native state.
        extractPlaceOfBirthNativeSet(getNativeContext(), extractPlaceOfBirth);
    }

    /**
     * Check if place of birth extraction is enabled.
     *
     * @return <code>true</code> if place of birth extraction is enabled, <code>false</code> otherwise.
     */
    public boolean shouldExtractPlaceOfBirth() {
        return extractPlaceOfBirthNativeGet(getNativeContext());
    }

    /**
     * Enable or disable address extraction.
     *
     * @param extractAddress flag that enables or disables address extraction.
     */
    public void setExtractAddress(boolean extractAddress) {
        // Last of the extraction flags; each is an independent native boolean, so toggling one
        // leaves the others unchanged.
        extractAddressNativeSet(getNativeContext(), extractAddress);
    }

    /**
     * Check if address extraction is enabled.
     *
     * @return <code>true</code> if address extraction is enabled, <code>false</code> otherwise.
     */
    public boolean shouldExtractAddress() {
        return extractAddressNativeGet(getNativeContext());
    }

    @Override
    public int getFaceImageDpi() {
        // Read from native state each time, so it returns whatever the last successful setter call
        // stored.
        return faceImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFaceImageDpi(@IntRange(from = 100L, to = 400L) int dpi) {
        // IntRange is only a lint hint and is not enforced at runtime, so this check is the
        // runtime guard; it runs before the native write, so a value it rejects never reaches
        // native state. For example, 300 lies inside 100 to 400 and is passed on.
        DpiOptionsUtils.checkDpiRange(dpi);
        faceImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100L, to = 400L) int dpi) {
        // Same ordering as the face image: validate against 100 to 400 first, then store natively.
        DpiOptionsUtils.checkDpiRange(dpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        // Stored natively; getFaceImage on the Result returns null when the native side gives back
        // a zero image handle.
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        // Controls the native encoding flag read back by shouldEncodeFaceImage; the encoded bytes
        // are read through Result.getEncodedFaceImage.
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        // Stored natively; Result.getFullDocumentImage returns null when the native side gives
        // back a zero image handle.
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        // Controls the native encoding flag whose bytes are read through
        // Result.getEncodedFullDocumentImage.
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors imageExtensionFactors) {
        // The factors cross into native code only as a float array from serializeToArray; the
        // object itself is not kept, so later changes to it have no effect unless it is passed
        // here again.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), imageExtensionFactors.serializeToArray());
    }

    @Override
    @NonNull public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Built from the float array native code returns, so the result reflects native state
        // rather than the object last passed to the setter.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    @Override
    public void setDetectGlare(boolean detectGlare) {
        // Stored only in native state, like the other boolean options.
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    @Override
    public void consumeResultFrom(@NonNull Entity recognizer) {
        // Consuming from itself is a no-op, since the source and the target would be the same
        // native result.
        if (this == recognizer) {
            return;
        }
        // The native merge below expects a result of this same recognizer type, so any other
        // Entity is rejected before a mismatched handle can reach native code.
        if (!(recognizer instanceof BruneiTemporaryResidencePermitFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be BruneiTemporaryResidencePermitFrontRecognizer");
        }
        // Passes this recognizer's handle together with the other recognizer's Result handle, so
        // the merge happens entirely in native code.
        nativeConsumeResult(getNativeContext(), (recognizer.getResult()).getNativeContext());
    }

    @Override
    protected void destruct(long context) {
        // Frees only the recognizer's native context; Result has its own destruct for
        // its handle.
        nativeDestruct(context);
    }

    @Override
    @Nullable protected byte[] serialize() {
        // Returns the native recognizer state as bytes, possibly null as annotated; deserialize
        // below accepts such bytes back.
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] data) {
        // Writes bytes into the existing native handle, so that handle must already exist, as it
        // does once any constructor has run.
        nativeDeserialize(getNativeContext(), data);
    }

    /**
     * Parcel counterpart of the private constructor: the Result is derived from the handle first,
     * then the base class reads the parcel.
     */
    private BruneiTemporaryResidencePermitFrontRecognizer(long nativeContext, Parcel in) {
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), in);
    }

    public static final Parcelable.Creator<BruneiTemporaryResidencePermitFrontRecognizer> CREATOR = new Parcelable.Creator<BruneiTemporaryResidencePermitFrontRecognizer>() {
        @SuppressWarnings({"unchecked"})
        public BruneiTemporaryResidencePermitFrontRecognizer createFromParcel(Parcel in) {
            // A fresh native recognizer is constructed before reading the parcel, so the parcel
            // data has a handle to be restored into.
            return new BruneiTemporaryResidencePermitFrontRecognizer(nativeConstruct(), in);
        }

        public BruneiTemporaryResidencePermitFrontRecognizer[] newArray(int size) {
            return new BruneiTemporaryResidencePermitFrontRecognizer[size];
        }
    };

    /**
     * {@link Recognizer.Result} of {@link BruneiTemporaryResidencePermitFrontRecognizer}.
     */
    public static final class Result extends Recognizer.Result implements
            FaceImageResult,
            EncodedFaceImageResult,
            FullDocumentImageResult,
            EncodedFullDocumentImageResult {

        /**
         * Get document number.
         *
         * @return document number.
         */
        @NonNull
        public String getDocumentNumber() {
            // Fetched from native state on every call; no value is cached in the Result.
            return documentNumberNativeGet(getNativeContext());
        }

        /**
         * Get full name.
         *
         * @return full name.
         */
        @NonNull
        public String getFullName() {
            // Read from native state each call, like every other field getter here.
            return fullNameNativeGet(getNativeContext());
        }

        /**
         * Get date of birth.
         *
         * @return date of birth.
         */
        @NonNull
        public DateResult getDateOfBirth() {
            // The DateResult object is produced directly by the native method.
            return dateOfBirthNativeGet(getNativeContext());
        }

        /**
         * Get sex.
         *
         * @return sex.
         */
        @NonNull
        public String getSex() {
            // Read from native state each call.
            return sexNativeGet(getNativeContext());
        }

        /**
         * Get place of birth.
         *
         * @return place of birth.
         */
        @NonNull
        public String getPlaceOfBirth() {
            // Read from native state each call.
            return placeOfBirthNativeGet(getNativeContext());
        }

        /**
         * Get address.
         *
         * @return address.
         */
        @NonNull
        public String getAddress() {
            // Read from native state each call.
            return addressNativeGet(getNativeContext());
        }

        @Override
        @NonNull
        public byte[] getEncodedFaceImage() {
            // The byte array comes directly from native code and is annotated non-null.
            return encodedFaceImageNativeGet(getNativeContext());
        }

        @Override
        @NonNull
        public byte[] getEncodedFullDocumentImage() {
            // The byte array comes directly from native code and is annotated non-null.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        @Override
        @Nullable
        public Image getFaceImage() {
            // A zero handle means native code holds no face image, and null is returned instead of
            // building an Image; otherwise this Result is passed to the builder together with the
            // handle.
            long nativeContext = faceImageNativeGet(getNativeContext());
            return (nativeContext != 0L) ? ImageBuilder.buildImageFromNativeContext(nativeContext, true, this) : null;
        }

        @Override
        @Nullable
        public Image getFullDocumentImage() {
            // Same zero-handle rule as getFaceImage: zero yields null, any other handle is built
            // into an Image together with this Result.
            long nativeContext = fullDocumentImageNativeGet(getNativeContext());
            return (nativeContext != 0L) ? ImageBuilder.buildImageFromNativeContext(nativeContext, true, this) : null;
        }

        @Override
        public Result clone() {
            // The clone wraps the handle returned by nativeCopy, so it does not share this
            // Result's handle.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void destruct(long context) {
            // Frees the Result's own native context, separate from the recognizer's.
            nativeDestruct(context);
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            // Result state as bytes, possibly null as annotated, paired with deserialize below.
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void deserialize(@NonNull byte[] data) {
            // Restores bytes into the existing Result handle, which must already exist.
            nativeDeserialize(getNativeContext(), data);
        }

        /**
         * Takes ownership of an existing handle: from the recognizer constructors, from clone, or
         * from CREATOR.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @Override
        public String toString() {
            // Returns a fixed label and none of the extracted field values.
            return "Brunei Temporary Residence Permit Front Recognizer";
        }

        /**
         * Used only by CREATOR to make a standalone Result handle not derived from any recognizer.
         */
        private static native long nativeConstruct();
        private static native long nativeCopy(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);
        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);
        private static native long faceImageNativeGet(long nativeContext);
        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native String documentNumberNativeGet(long nativeContext);
        private static native String fullNameNativeGet(long nativeContext);
        private static native DateResult dateOfBirthNativeGet(long nativeContext);
        private static native String sexNativeGet(long nativeContext);
        private static native String placeOfBirthNativeGet(long nativeContext);
        private static native String addressNativeGet(long nativeContext);

        private static native void nativeDestruct(long context);
        private static native byte[] nativeSerialize(long nativeContext);
        private static native void nativeDeserialize(long context, byte[] data);

        public static final Parcelable.Creator<Result> CREATOR
                = new Parcelable.Creator<Result>() {

            public Result createFromParcel(Parcel in) {
                // The native handle must exist before readFromParcel runs, because the parcel data
                // is restored into it.
                Result result = new Result(nativeConstruct());
                result.readFromParcel(in);
                return result;
            }

            public Result[] newArray(int size) {
                return new Result[size];
            }
        };
    }

    /**
     * Recognizer-side natives; they take the recognizer's handle, never the Result's.
     */
    private static native long nativeConstruct();
    private static native long nativeCopy(long nativeContext);

    private static native boolean extractFullNameNativeGet(long nativeContext);
    private static native void extractFullNameNativeSet(long nativeContext, boolean extractFullName);
    private static native boolean extractDateOfBirthNativeGet(long nativeContext);
    private static native void extractDateOfBirthNativeSet(long nativeContext, boolean extractDateOfBirth);
    private static native boolean extractSexNativeGet(long nativeContext);
    private static native void extractSexNativeSet(long nativeContext, boolean extractSex);
    private static native boolean extractPlaceOfBirthNativeGet(long nativeContext);
    private static native void extractPlaceOfBirthNativeSet(long nativeContext, boolean extractPlaceOfBirth);
    private static native boolean extractAddressNativeGet(long nativeContext);
    private static native void extractAddressNativeSet(long nativeContext, boolean extractAddress);
    private static native int faceImageDpiNativeGet(long nativeContext);
    private static native void faceImageDpiNativeSet(long nativeContext, int dpi);
    private static native int fullDocumentImageDpiNativeGet(long nativeContext);
    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int dpi);
    private static native boolean returnFaceImageNativeGet(long nativeContext);
    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);
    private static native boolean encodeFaceImageNativeGet(long nativeContext);
    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);
    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);
    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);
    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);
    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);
    /**
     * Extension factors cross the native boundary as a float array in both directions, converted
     * by ImageExtensionFactors.
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] factors);
    private static native boolean detectGlareNativeGet(long nativeContext);
    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    private static native void nativeDestruct(long context);
    /**
     * The first argument is this recognizer's handle, the second the source recognizer's Result
     * handle.
     */
    private static native void nativeConsumeResult(long nativeContext, long recognizerNativeContext);
    /**
     * Paired with nativeDeserialize: bytes from one handle's state can be written back into
     * another existing handle.
     */
    private static native byte[] nativeSerialize(long nativeContext);
    private static native void nativeDeserialize(long context, byte[] data);
}
