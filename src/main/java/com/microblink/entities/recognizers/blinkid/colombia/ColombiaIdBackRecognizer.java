/*
 * Exposes a native recognizer for the back of a Colombian ID card through a thin Java layer. All
 * settings and extracted values live in native objects reached through long handles. The
 * recognizer configures glare detection, full-document image return, encoding, DPI, border
 * extension and two scanning tolerances. Its nested Result reads document number, names, sex,
 * birth date, blood group and fingerprint bytes from the native result context that is linked at
 * construction. Copies, serialized bytes and parceled instances each get their own native context,
 * created through nativeCopy or nativeConstruct.
 */
package com.microblink.entities.recognizers.blinkid.colombia;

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
 * Recognizer for Colombian ID - back side.
 * This recognizer is capable of extracting OCRed information like:
 *  - Owners fingerprint
 *  - Owners document number
 *  - Owners first name, last name, sex and birth date
 */
@Deprecated
public final class ColombiaIdBackRecognizer extends Recognizer<ColombiaIdBackRecognizer.Result>
        implements GlareDetectorOptions, FullDocumentImageOptions,
        FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions {

    static {
        // Loads the native library once, during class initialization, before this class's
        // constructors or CREATOR call nativeConstruct.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Result of Colombian ID Back Recognizer
     */
    public static final class Result extends Recognizer.Result implements FullDocumentImageResult, EncodedFullDocumentImageResult {

        /**
         * Creates an empty native result context first, then lets the inherited readFromParcel
         * restore the parceled state into it. The rebuilt Result shares no handle with any
         * recognizer.
         */
        public static final Creator<Result> CREATOR = new Creator<Result>() {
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
         * Wraps an existing native result handle, and every getter reads through it. The handle
         * must remain valid while this Result is in use.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * @return document number
         */
        @NonNull
        public String getDocumentNumber() {
            // Values are fetched from native memory on each call, and nothing is cached in Java.
            return documentNumberNativeGet(getNativeContext());
        }

        /**
         * @return owner's first name
         */
        @NonNull
        public String getFirstName() {
            return firstNameNativeGet(getNativeContext());
        }

        /**
         * @return owner's family name
         */
        @NonNull
        public String getLastName() {
            return lastNameNativeGet(getNativeContext());
        }

        /**
         * @return blood group
         */
        @Deprecated
        @NonNull
        public String getBloodGroup() {
            // Although marked @Deprecated, this getter still reads a live value from native code.
            // The recognizer has no switch that controls this field.
            return bloodGroupNativeGet(getNativeContext());
        }

        /**
         * @return owner's sex
         */
        @NonNull
        public String getSex() {
            return sexNativeGet(getNativeContext());
        }

        /**
         * @return owner's birth date
         */
        @NonNull
        public DateResult getBirthDate() {
            return birthDateNativeGet(getNativeContext());
        }

        /**
         * @return owner's fingerprint
         */
        @NonNull
        public byte[] getFingerprint() {
            // Returns the fingerprint as raw bytes straight from native code. This class never
            // inspects or decodes them.
            return fingerprintNativeGet(getNativeContext());
        }

        /**
         * Return the encoded version of full document image of the document, if returning was enabled,
         * as byte array.
         *
         * @return The encoded full document image as byte array
         */
        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            // Reads the encoded bytes independently of the Image getter, so the two can differ in
            // availability depending on the return and encode flags.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        /**
         * Returns the full document image, if returning was enabled.
         *
         * You can access raw encoded version of this image by calling {@link #getEncodedFullDocumentImage()}.
         *
         * @return The full document image or null if the image is not returned
         */
        @Nullable
        @Override
        public Image getFullDocumentImage() {
            // A native pointer of 0 means no full-document image is held, and null is returned in
            // that case. Any other value is wrapped as an Image.
            long ptr = fullDocumentImageNativeGet(getNativeContext());
            if (ptr != 0) {
                // Passes this Result to ImageBuilder, tying the built Image to the result that
                // produced it.
                return ImageBuilder.buildImageFromNativeContext(ptr, true, this);
            }
            return null;
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            // The native result writes out its own state. deserialize loads such bytes back
            // into a Result's native context.
            return nativeSerialize(getNativeContext());
        }

        @Override
        public Result clone() {
            // Clones into a newly copied native context, so the clone and the original hold
            // different handles.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] data) {
            nativeDeserialize(getNativeContext(), data);
        }

        @Override
        protected void destruct(long nativeContext) {
            // Releases the native result object for the given handle.
            nativeDestruct(nativeContext);
        }

        @Override
        public String toString() {
            return "Colombian ID back side";
        }

        // native methods
        private static native long nativeConstruct();

        private static native void nativeDestruct(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        private static native long nativeCopy(long nativeContext);

        /**
         * Each getter here returns a value from the native result addressed by the handle.
         */
        private static native String documentNumberNativeGet(long nativeContext);

        private static native String firstNameNativeGet(long nativeContext);

        private static native String lastNameNativeGet(long nativeContext);

        private static native String bloodGroupNativeGet(long nativeContext);

        private static native String sexNativeGet(long nativeContext);

        private static native DateResult birthDateNativeGet(long nativeContext);

        private static native byte[] fingerprintNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        /**
         * Returns 0 when there is no image, the case getFullDocumentImage turns into null.
         */
        private static native long fullDocumentImageNativeGet(long nativeContext);
    }

    /**
     * Construct new ColombiaIdBackRecognizer
     */
    public ColombiaIdBackRecognizer() {
        // Creates the native recognizer and passes its handle to the private constructor. That
        // constructor also wraps the recognizer's native result.
        this(nativeConstruct());
    }

    /**
     * Creates a copy of this recognizer including any internal state.
     *
     * @return copy of this recognizer
     */
    @Override
    public ColombiaIdBackRecognizer clone() {
        // Copies the native recognizer with its settings and internal state. The private
        // constructor then links the copy's own result context, so the two recognizers do not
        // share a Result.
        return new ColombiaIdBackRecognizer(nativeCopy(getNativeContext()));
    }

    /**
     * Serializes this recognizer into a byte array.
     *
     * @return byte array containing the serialized form of this recognizer.
     */
    @Nullable
    @Override
    protected byte[] serialize() {
        // The native recognizer writes out its own state. The bytes are meant for deserialize
        // of this same recognizer type.
        return nativeSerialize(getNativeContext());
    }

    /**
     * Deserializes given byte array into this recognizer. Byte array must contain a serialized form
     * of this exact same recognizer, obtained by calling {@link #serialize()} method.
     */
    @Override
    protected void deserialize(@NonNull byte[] data) {
        // The array reaches native code without any Java-side check. It should therefore come from
        // serialize of a ColombiaIdBackRecognizer.
        nativeDeserialize(getNativeContext(), data);
    }

    /**
     * Native implementation of clone method.
     *
     * @param nativeContext the native context of this object
     * @return native context of cloned object
     */
    private static native long nativeCopy(long nativeContext);

    /**
     * Set whether glare detection should be performed while scanning the document.
     */
    @Override
    public void setDetectGlare(boolean detectGlare) {
        // Setters write directly into native settings with no Java mirror. Each matching getter
        // reads back the native value.
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    /**
     * @return whether glare detection should be performed while scanning the document.
     */
    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeFullDocumentImage(boolean encode) {
        // Affects only the bytes from getEncodedFullDocumentImage. setReturnFullDocumentImage
        // separately controls the Image object.
        encodeFullDocumentImageNativeSet(getNativeContext(), encode);
    }

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        // When the native result ends up with no image pointer, the Result's getFullDocumentImage
        // returns null, which its Javadoc ties to this flag.
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     * @param dpi desired dpi of full document image.
     */
    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100L, to = 400L) int dpi) {
        // @IntRange with 100 to 400 is only a lint hint. checkDpiRange runs first, so if it throws
        // for a value such as 500, the native DPI stays as it was.
        DpiOptionsUtils.checkDpiRange(dpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    /**
     * Returns currently set DPI that will be used to set DPI for full document image
     * that will be returned to the user
     *
     * @return DPI to set to returned full document image
     */
    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    /**
     * Sets the factors for extending full document image outside its original border
     * <p>
     * See {@link ImageExtensionFactors}
     *
     * @param imageExtensionFactors factors by which will image be extended on one document side
     */
    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors imageExtensionFactors) {
        // Stores the factors as the float array produced by serializeToArray. The getter must
        // rebuild them with createFromArray using the same element layout.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), imageExtensionFactors.serializeToArray());
    }

    /**
     * See {@link com.microblink.entities.recognizers.blinkid.imageoptions.extension.FullDocumentImageExtensionOptions#setFullDocumentImageExtensionFactors(ImageExtensionFactors)}.
     * This method will return one that was previously set.
     *
     * @return image extension factors for full document image
     */
    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Creates a new ImageExtensionFactors from the stored array on every call. The instance
        // passed to the setter is not kept.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    /**
     * Sets whether scan process should omit possible mistakes in OCR process, therefore allowing faster scan,
     * but risking mistakes in OCR process
     *
     * @param scanUncertain dictates whether scan process should omit possible mistakes in OCR process
     */
    public void setScanUncertain(boolean scanUncertain) {
        // Like the other settings, this flag lives only in native settings, and isScanUncertain
        // reads it back from there.
        scanUncertainNativeSet(getNativeContext(), scanUncertain);
    }

    /**
     * Returns whether scan process should omit possible mistakes in OCR process, therefore allowing faster scan,
     * but risking mistakes in OCR process
     *
     * @return whether scan process should omit possible mistakes in OCR process
     */
    public boolean isScanUncertain() {
        return scanUncertainNativeGet(getNativeContext());
    }

    /**
     * Sets whether document with no quiet zone should be accepted as a valid document (set to true)
     *
     * @param nullQuietZoneAllowed dictates whether document with no quiet zone should be accepted
     */
    public void setNullQuietZoneAllowed(boolean nullQuietZoneAllowed) {
        // Stored natively with no Java-side check. isNullQuietZoneAllowed returns the native
        // value.
        nullQuietZoneAllowedNativeSet(getNativeContext(), nullQuietZoneAllowed);
    }

    /**
     * Returns whether document with no quiet zone should be accepted as a valid document
     *
     * @return whether document with no quiet zone should be accepted
     */
    public boolean isNullQuietZoneAllowed() {
        return nullQuietZoneAllowedNativeGet(getNativeContext());
    }

    @Override
    protected void destruct(long nativeContext) {
        // Releases the native recognizer. The Result's own destruct releases its
        // separate result handle.
        nativeDestruct(nativeContext);
    }

    @Override
    public void consumeResultFrom(@NonNull Entity sourceRecognizer) {
        // A recognizer consuming its own result returns at once, before the type check and the
        // native call.
        if (this == sourceRecognizer) {
            return;
        }
        // Because the class is final, only a ColombiaIdBackRecognizer passes this check. Any other
        // Entity triggers an IllegalArgumentException before any native call.
        if (!(sourceRecognizer instanceof ColombiaIdBackRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be ColombiaIdBackRecognizer");
        }

        // Passes the source's result context, not its recognizer context, matching the second
        // parameter of nativeConsumeResult.
        nativeConsumeResult(getNativeContext(), sourceRecognizer.getResult().getNativeContext());
    }

    private ColombiaIdBackRecognizer(long nativeContext) {
        // Wraps the result context that belongs to this native recognizer, so the Result reflects
        // that recognizer's native state.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
    }

    /**
     * Parceled recognizers are rebuilt on a fresh native recognizer. The base constructor receives
     * the Parcel and restores state into it.
     */
    public static final Parcelable.Creator<ColombiaIdBackRecognizer> CREATOR = new Parcelable.Creator<ColombiaIdBackRecognizer>() {

        @Override
        public ColombiaIdBackRecognizer createFromParcel(Parcel source) {
            return new ColombiaIdBackRecognizer(source, nativeConstruct());
        }

        @Override
        public ColombiaIdBackRecognizer[] newArray(int size) {
            return new ColombiaIdBackRecognizer[size];
        }
    };

    private ColombiaIdBackRecognizer(Parcel source, long nativeContext) {
        // Same as the handle-only constructor, except that the Parcel is also handed to the base
        // class.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), source);
    }

    /**
     * Native method implementing creation of underlying implementation object of ColombiaIdBackRecognizer
     */
    private static native long nativeConstruct();

    /**
     * Consumes result from the native result context
     *
     * @param nativeContext          initial native context
     * @param nativeResultContextSrc native context of result which should be consumed
     */
    private static native void nativeConsumeResult(long nativeContext, long nativeResultContextSrc);

    /**
     * Serialize native context
     *
     * @param nativeContext the native context to serialize
     * @return serialized native context
     */
    private static native byte[] nativeSerialize(long nativeContext);

    /**
     * Deserialize native context
     *
     * @param nativeContext         the native context where data should be deserialized
     * @param serializedNativeState serialized native state
     */
    private static native void nativeDeserialize(long nativeContext, byte[] serializedNativeState);

    /**
     * Native destructor
     *
     * @param nativeContext native context
     */
    private static native void nativeDestruct(long nativeContext);

    /**
     * Each native getter and setter pair below reads or writes one setting of the native
     * recognizer addressed by the handle.
     */
    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encode);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    /**
     * Receives the DPI only after setFullDocumentImageDpi has run checkDpiRange.
     */
    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int dpi);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    /**
     * Takes and returns the float-array form used by ImageExtensionFactors.serializeToArray and
     * createFromArray.
     */
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] factors);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    /**
     * The scanning tolerances below have no counterpart in ColombiaDlFrontRecognizer.
     */
    private static native void scanUncertainNativeSet(long nativeContext, boolean scanUncertain);

    private static native boolean scanUncertainNativeGet(long nativeContext);

    private static native void nullQuietZoneAllowedNativeSet(long nativeContext, boolean allowNullQuietZone);

    private static native boolean nullQuietZoneAllowedNativeGet(long nativeContext);
}
