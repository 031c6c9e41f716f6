/*
 * Wraps a native recognizer for the back side of a Nigerian voter ID and exposes its settings and
 * extracted fields through static JNI calls keyed by a long native context. Every setter and
 * getter reads or writes native state directly, so the Java objects hold no copies of
 * configuration or field values. The nested Result wraps the result context that the recognizer's
 * native context hands out at construction, so after a scan its getters read whatever native code
 * stored there. Cloning, parceling and serialization all go through native construct, copy and
 * serialize calls. Each wrapper frees its own context through destruct, which calls
 * nativeDestruct.
 */
package com.microblink.entities.recognizers.blinkid.nigeria;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.blinkid.imageoptions.FullDocumentImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.DpiOptionsUtils;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.FullDocumentImageDpiOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.encode.EncodeFullDocumentImagesOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.extension.FullDocumentImageExtensionOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.extension.ImageExtensionFactors;
import com.microblink.entities.recognizers.blinkid.imageresult.EncodedFullDocumentImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.FullDocumentImageResult;
import com.microblink.entities.settings.GlareDetectorOptions;
import com.microblink.image.Image;
import com.microblink.image.ImageBuilder;
import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.results.date.DateResult;

/**
 * Recognizer that performs scanning of the back side (barcode side) of Nigerian Voter ID.
 *
 * @deprecated This recognizer is deprecated and not to be used.
 */
@Deprecated
public final class NigeriaVoterIdBackRecognizer extends Recognizer<NigeriaVoterIdBackRecognizer.Result> implements GlareDetectorOptions, FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions {

    /**
     * Result of Nigeria Voter Id Back Recognizer
     */
    public static final class Result extends Recognizer.Result implements FullDocumentImageResult, EncodedFullDocumentImageResult {

        /**
         * Takes the given native result context as it is; this constructor makes no native call
         * itself.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }
        /**
         * Each static native getter receives the context explicitly and returns one field of the
         * native result, which keeps Result free of Java-side field storage.
         */
        @NonNull
        private static native String surnameNativeGet(long nativeContext);
        @NonNull
        private static native String firstNameNativeGet(long nativeContext);
        @NonNull
        private static native String sexNativeGet(long nativeContext);
        @NonNull
        private static native DateResult dateOfBirthNativeGet(long nativeContext);
        @NonNull
        private static native String addressNativeGet(long nativeContext);
        @NonNull
        private static native String rawBarcodeDataNativeGet(long nativeContext);
        /**
         * Lifecycle natives for the result: serialize returns bytes or null, deserialize writes
         * into an existing context, copy returns a new context, and construct and destruct
         * allocate and free one.
         */
        @Nullable
        private static native byte[] nativeSerialize(long instanceNativeContext);
        private static native void nativeDeserialize(long instanceNativeContext, byte[] data);
        private static native long nativeCopy(long instanceNativeContext);
        private static native long nativeConstruct();
        private static native void nativeDestruct(long instanceNativeContext);

        /**
         * Surname of the scanned document owner.
         */
        @NonNull
        public String getSurname() {
            // Every call goes back to native code, so the value always reflects the current native
            // result rather than a snapshot taken earlier.
            return surnameNativeGet(getNativeContext());
        }

        /**
         * First name of the scanned document owner.
         */
        @NonNull
        public String getFirstName() {
            return firstNameNativeGet(getNativeContext());
        }

        /**
         * Sex of the scanned document owner.
         */
        @NonNull
        public String getSex() {
            return sexNativeGet(getNativeContext());
        }

        /**
         * Date of birth of the scanned document owner.
         */
        @NonNull
        public DateResult getDateOfBirth() {
            // The DateResult object is built on the native side and returned as it is, with no
            // Java-side parsing of the date.
            return dateOfBirthNativeGet(getNativeContext());
        }

        /**
         * Address of the scanned document owner.
         */
        @NonNull
        public String getAddress() {
            return addressNativeGet(getNativeContext());
        }

        /**
         * Raw barcode data.
         */
        @NonNull
        public String getRawBarcodeData() {
            // Returns the barcode payload as a single string, as stored in the native result,
            // alongside the separately extracted fields.
            return rawBarcodeDataNativeGet(getNativeContext());
        }

        /**
         * Get the image containing the full document. This feature has to be enabled
         * prior to scanning by calling {@link NigeriaVoterIdBackRecognizer#setReturnFullDocumentImage(boolean)}.
         *
         * @return full document image that was scanned, or null if there is none.
         */
        @Nullable
        @Override
        public Image getFullDocumentImage() {
            // A zero context means the native result holds no image, for example when returning
            // the full document image was left disabled during scanning; any nonzero context is
            // wrapped into an Image.
            long fullDocumentImageNativeContext = fullDocumentImageNativeGet(getNativeContext());
            if (fullDocumentImageNativeContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(fullDocumentImageNativeContext, true, this);
            } else {
                return null;
            }
        }

        /**
         * Gets encoded full document image. This feature has to be enabled
         * prior to scanning by calling {@link NigeriaVoterIdBackRecognizer#setEncodeFullDocumentImage(boolean)}.
         *
         * @return encoded full document image
         */
        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            // Returns whatever byte array the native result holds for the encoded image; encoding
            // depends on setEncodeFullDocumentImage being enabled before scanning.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        @Nullable
        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);


        @Override
        public NigeriaVoterIdBackRecognizer.Result clone() {
            // Asks native code for a copy of the result and wraps the new context in a fresh
            // Result, so the clone and the original own separate contexts, each freed by its own
            // destruct.
            return new NigeriaVoterIdBackRecognizer.Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void destruct(long nativeContext) { nativeDestruct(nativeContext); }

        @Override
        @Nullable
        protected byte[] serialize() {
            // Passes the native bytes through unchanged, including a null return.
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void deserialize(@NonNull byte[] data) {
            // Writes into the context this Result already owns, so that context must exist first;
            // createFromParcel guarantees this by constructing one beforehand.
            nativeDeserialize(getNativeContext(), data);
        }

        @Override
        public String toString() { return "Nigeria Voter Id Back Recognizer"; }

        public static final Parcelable.Creator<NigeriaVoterIdBackRecognizer.Result> CREATOR = new Parcelable.Creator<NigeriaVoterIdBackRecognizer.Result>() {
            @Override
            public NigeriaVoterIdBackRecognizer.Result createFromParcel(Parcel in) {
                // A fresh, empty native result is constructed before readFromParcel, because
                // restoring state writes into an existing native context rather than creating one.
                NigeriaVoterIdBackRecognizer.Result r = new NigeriaVoterIdBackRecognizer.Result(nativeConstruct());
                r.readFromParcel(in);
                return r;
            }

            @Override
            public NigeriaVoterIdBackRecognizer.Result[] newArray(int size) {
                // Standard Parcelable array factory; the elements stay null until they are filled
                // in.
                return new NigeriaVoterIdBackRecognizer.Result[size];
            }
        };
    }

    /**
     * Creates new NigeriaVoterIdBackRecognizer
     */
    public NigeriaVoterIdBackRecognizer() {
        // Allocates a new native recognizer and delegates to the private constructor, which wraps
        // both the recognizer and its result.
        this(nativeConstruct());
    }

    @Override
    public NigeriaVoterIdBackRecognizer clone() {
        // Copies the native recognizer; the private constructor then fetches the copy's own result
        // context, so the clone does not share a Result with this instance.
        return new NigeriaVoterIdBackRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    protected void destruct(long nativeContext) { nativeDestruct(nativeContext); }

    @Override
    @Nullable
    protected byte[] serialize() {
        // Serializes the recognizer settings held natively; the result is serialized separately
        // through Result.serialize.
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] data) {
        // Writes the deserialized settings into this recognizer's existing native context.
        nativeDeserialize(getNativeContext(), data);
    }

    @Nullable
    private static native byte[] nativeSerialize(long instanceNativeContext);
    private static native void nativeDeserialize(long instanceNativeContext, @NonNull byte[] data);
    private static native void nativeConsumeResult(long instanceNativeContext, long nativeContextToConsume);
    private static native long nativeCopy(long instanceNativeContext);
    private static native long nativeConstruct();
    private static native void nativeDestruct(long instanceNativeContext);

    /**
     * Creates the recognizer around an existing native recognizer instance.
     *
     * @param nativeContext pointer to native recognizer instance.
     */
    private NigeriaVoterIdBackRecognizer(long nativeContext) {
        // The result context comes from the recognizer's native context through
        // Entity.nativeGetNativeResultContext, so the Result wraps the recognizer's own result
        // storage instead of a separate allocation.
        super(nativeContext, new NigeriaVoterIdBackRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    @Override
    public void consumeResultFrom(@NonNull Entity toRecognizer) {
        // Consuming from itself is a no-op. Any other type is rejected with
        // IllegalArgumentException before its result is read, and only then is the other
        // recognizer's result context passed to native code.
        if (this == toRecognizer) {
            return;
        }
        if (!(toRecognizer instanceof NigeriaVoterIdBackRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be NigeriaVoterIdBackRecognizer");
        }
        nativeConsumeResult(getNativeContext(), toRecognizer.getResult().getNativeContext());
    }

    /**
     * Create recognizer from parcel. This is private method used for parcel deserialization.
     *
     * @param in             instance of parcel
     * @param nativeContext pointer to native recognizer instance
     */
    private NigeriaVoterIdBackRecognizer(Parcel in, long nativeContext) {
        // The native recognizer is constructed by CREATOR before this constructor runs. The Parcel
        // is handed to the superclass, which restores the state into that context.
        super(nativeContext, new NigeriaVoterIdBackRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    /**
     * Method used to configure if full document image should be returned.
     * Using this method you can configure if you want full document image to be available in
     * {@link com.microblink.entities.recognizers.blinkid.imageresult.FullDocumentImageResult#getFullDocumentImage()}
     * method of {@link com.microblink.entities.recognizers.blinkid.nigeria.NigeriaVoterIdBackRecognizer.Result}.
     *
     * @param returnFullDocumentImage should full document image be returned (true) or not (false).
     */
    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        // Writes straight to the native recognizer; it must be set before scanning for
        // getFullDocumentImage to return an image.
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] factors);

    /**
     * Sets the factors by which the full document image is extended beyond the document frame.
     *
     * @param factors extension factors
     */
    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors factors) {
        // The factors cross the JNI boundary as a float array. The getter rebuilds them with
        // ImageExtensionFactors.createFromArray, so a round trip depends on serializeToArray and
        // createFromArray using the same layout.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), factors.serializeToArray());
    }

    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int dpi);

    /**
     * Sets the DPI of the extracted full document image. The value is range-checked first.
     *
     * @param dpi desired DPI.
     */
    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100L, to = 400L) int dpi) {
        // The range check runs before the native set, so a value outside the annotated 100 to 400
        // range, such as 50, is handled by DpiOptionsUtils before it can reach native code, while
        // 300 passes through.
        DpiOptionsUtils.checkDpiRange(dpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public int getFullDocumentImageDpi() {
        // Reads the DPI back from native state, so it reflects the last accepted value.
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    /**
     * Method used to configure if full document image should be encoded.
     * Using this method you can configure if you want full document image to be available in
     * {@link EncodedFullDocumentImageResult#getEncodedFullDocumentImage()}
     * method of {@link NigeriaVoterIdBackRecognizer.Result}.
     *
     * @param encodeFullDocumentImage should full document image be encoded (true) or not (false).
     */
    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        // Must be enabled before scanning for Result.getEncodedFullDocumentImage to carry encoded
        // bytes.
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    /**
     * Method used to configure if glare detection is enabled.
     *
     * @param detectGlare true if glare detection should be enabled, false otherwise
     */
    @Override
    public void setDetectGlare(boolean detectGlare) {
        // The flag is stored natively; shouldDetectGlare reads the same native value back.
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    static {
        // Loads the native library when this class is initialized, before any native method of
        // this class can run.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * CREATOR field which is used to serialize this recognizer when sending it in a parcel.
     */
    public static final Parcelable.Creator<NigeriaVoterIdBackRecognizer> CREATOR = new Parcelable.Creator<NigeriaVoterIdBackRecognizer>() {
        @Override
        public NigeriaVoterIdBackRecognizer createFromParcel(Parcel in) {
            // nativeConstruct allocates the target native recognizer first; the private Parcel
            // constructor then restores the saved state into it.
            return new NigeriaVoterIdBackRecognizer(in, nativeConstruct());
        }

        @Override
        public NigeriaVoterIdBackRecognizer[] newArray(int size) {
            // Standard Parcelable array factory; the elements stay null.
            return new NigeriaVoterIdBackRecognizer[size];
        }
    };
}
