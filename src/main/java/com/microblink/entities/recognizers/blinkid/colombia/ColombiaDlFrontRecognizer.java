/*
 * Wraps a native recognizer for the front of a Colombian driving licence behind a Java API. Every
 * setting and every result value is read or written by passing a long native handle to a static
 * native method, so neither class keeps any state in Java fields. The outer class holds the
 * scanning options: glare detection, which fields to extract, whether to return and encode face
 * and full-document images, their DPI, and border extension. The nested Result reads the extracted
 * values from the native result context that the recognizer's constructor fetches. Cloning,
 * byte-array serialization and parceling all go through native copy, serialize and deserialize
 * calls on those handles.
 */
package com.microblink.entities.recognizers.blinkid.colombia;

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
 * Recognizer for Colombian drivers licence - front side.
 * This recognizer is capable of extracting OCRed information like the owner's
 * name, date of birth, driver restrictions, issuing agency, date of issue and driver licence number.
 * It is also possible to extract:
 *  - an image of the owner's face
 *  - an image of the entire document
 */
@Deprecated
public final class ColombiaDlFrontRecognizer extends Recognizer<ColombiaDlFrontRecognizer.Result>
        implements GlareDetectorOptions,
        FaceImageOptions, FaceImageDpiOptions, EncodeFaceImageOptions,
        FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions,
        EncodeFullDocumentImagesOptions {

    static {
        // Loads the native library once, during class initialization. That happens before any of
        // this class's native methods can run, including nativeConstruct in the public constructor
        // and in CREATOR.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Result of Colombian Driver Licence Front Recognizer
     */
    public static final class Result extends Recognizer.Result implements FaceImageResult, EncodedFaceImageResult, FullDocumentImageResult, EncodedFullDocumentImageResult {

        /**
         * Rebuilds a Result from a Parcel. It first creates a fresh native result context of its
         * own, then lets the inherited readFromParcel restore the parceled state into it. The new
         * Result therefore never shares a handle with any recognizer.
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
         * Wraps an existing native result handle. Every getter below reads through this handle, so
         * it must remain valid for as long as this Result is used.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * @return name of the document owner
         */
        @NonNull
        public String getName() {
            // Each call fetches the value from native memory. Nothing is cached in Java, so
            // repeated calls reflect whatever the native result currently holds.
            return nameNativeGet(getNativeContext());
        }

        /**
         * @return date of birth of the document owner
         */
        @NonNull
        public DateResult getDateOfBirth() {
            // The DateResult object is created by native code and returned unchanged.
            return dateOfBirthNativeGet(getNativeContext());
        }

        /**
         * @return driver licence restrictions
         */
        @NonNull
        public String getDriverRestrictions() {
            return driverRestrictionsNativeGet(getNativeContext());
        }

        /**
         * @return date of issue of the document
         */
        @NonNull
        public DateResult getDateOfIssue() {
            return dateOfIssueNativeGet(getNativeContext());
        }

        /**
         * @return issuing agency of the document
         */
        @NonNull
        public String getIssuingAgency() {
            return issuingAgencyNativeGet(getNativeContext());
        }

        /**
         * @return driver licence number
         */
        @NonNull
        public String getLicenceNumber() {
            return licenceNumberNativeGet(getNativeContext());
        }

        /**
         * Returns the face image of the document, if returning was enabled.
         *
         * You can access raw encoded version of this image by calling {@link #getEncodedFaceImage()}.
         *
         * @return The face image or null if the image is not returned
         */
        @Nullable
        @Override
        public Image getFaceImage() {
            // A zero handle means native code holds no face image, for instance when returning was
            // not enabled as the Javadoc describes. In that case the method returns null instead
            // of wrapping an invalid pointer.
            long ptr = faceImageNativeGet(getNativeContext());
            if (ptr != 0) {
                // Builds the Image over the native pointer and passes this Result as the last
                // argument, tying the Image to the result that produced it.
                return ImageBuilder.buildImageFromNativeContext(ptr, true, this);
            }
            return null;
        }

        /**
         * Return the encoded version of face image of the document, if returning was enabled, as byte
         * array.
         *
         * @return The encoded face image as byte array
         */
        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            // Unlike getFaceImage, there is no zero or null check here. The byte array from native
            // code is returned as it comes and is declared @NonNull.
            return encodedFaceImageNativeGet(getNativeContext());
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
            // Follows the same zero-handle rule as getFaceImage: 0 from native code becomes null,
            // and any other value is wrapped as an Image tied to this Result.
            long ptr = fullDocumentImageNativeGet(getNativeContext());
            if (ptr != 0) {
                return ImageBuilder.buildImageFromNativeContext(ptr, true, this);
            }
            return null;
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
            // Encoded bytes are read independently of getFullDocumentImage, so either one can be
            // present without the other depending on the recognizer's return and encode flags.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            // The native result object writes out its own state. deserialize reverses this by
            // loading the bytes into another Result's native context.
            return nativeSerialize(getNativeContext());
        }

        @Override
        public Result clone() {
            // Clones by copying the native result into a new native context. The clone holds its
            // own handle, so later changes to either result do not show up in the other.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] data) {
            nativeDeserialize(getNativeContext(), data);
        }

        @Override
        protected void destruct(long nativeContext) {
            // Releases the native result object for the given handle through the native
            // destructor.
            nativeDestruct(nativeContext);
        }

        @Override
        public String toString() {
            return "Colombia Dl Front Recognizer";
        }

        // native methods
        private static native long nativeConstruct();

        private static native void nativeDestruct(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        private static native long nativeCopy(long nativeContext);

        private static native String nameNativeGet(long nativeContext);

        private static native DateResult dateOfBirthNativeGet(long nativeContext);

        private static native String driverRestrictionsNativeGet(long nativeContext);

        private static native DateResult dateOfIssueNativeGet(long nativeContext);

        private static native String issuingAgencyNativeGet(long nativeContext);

        private static native String licenceNumberNativeGet(long nativeContext);

        /**
         * Returns a raw native image pointer, with 0 meaning no image. getFaceImage relies on this
         * convention.
         */
        private static native long faceImageNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        /**
         * Follows the same pointer convention as faceImageNativeGet: 0 means there is no
         * full-document image.
         */
        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);
    }

    /**
     * Construct new ColombiaDlFrontRecognizer
     */
    public ColombiaDlFrontRecognizer() {
        // Creates a fresh native recognizer and hands its handle to the private constructor. That
        // constructor also fetches the matching native result and wraps it in a Result.
        this(nativeConstruct());
    }

    /**
     * Creates a copy of this recognizer including any internal state.
     *
     * @return copy of this recognizer
     */
    @Override
    public ColombiaDlFrontRecognizer clone() {
        // Copies the whole native recognizer, settings and internal state included. The private
        // constructor then fetches the copy's own result context, so the clone's Result is
        // separate from this recognizer's Result.
        return new ColombiaDlFrontRecognizer(nativeCopy(getNativeContext()));
    }

    /**
     * Serializes this recognizer into a byte array.
     *
     * @return byte array containing the serialized form of this recognizer.
     */
    @Nullable
    @Override
    protected byte[] serialize() {
        // The native recognizer writes out its own state. The byte array is only meaningful to
        // deserialize of this same recognizer type.
        return nativeSerialize(getNativeContext());
    }

    /**
     * Deserializes given byte array into this recognizer. Byte array must contain a serialized form
     * of this exact same recognizer, obtained by calling {@link #serialize()} method.
     */
    @Override
    protected void deserialize(@NonNull byte[] data) {
        // No type or format check happens in Java; the array goes straight to native code. It
        // should therefore come from serialize of a ColombiaDlFrontRecognizer.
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
        // Every setter writes into the native settings object, and no Java copy exists. The
        // matching getter always reads back whatever the native side stored.
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    /**
     * @return whether glare detection should be performed while scanning the document.
     */
    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    /**
     * Sets whether a face image of the document should be returned.
     *
     * @param returnFaceImage set true to return face image of the document; set false to disable returning face image.
     */
    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        // This flag controls whether the Result's getFaceImage can yield an Image. When the native
        // side has no face image, that getter returns null.
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    /**
     * Should the recognizer return the face image of the document.
     *
     * @return true if recognizer is set to return face image of the document; false otherwise.
     */
    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        // This flag governs the full-document Image. The Result's getFullDocumentImage returns
        // null when the native pointer is 0, which its Javadoc ties to returning being disabled.
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     * Set whether face image should be encoded and returned as byte array.
     *
     * @param encode true to encode face image, false otherwise
     */
    @Override
    public void setEncodeFaceImage(boolean encode) {
        // Encoding is a separate switch from returning. This flag governs the byte array from
        // getEncodedFaceImage, while setReturnFaceImage governs the Image object.
        encodeFaceImageNativeSet(getNativeContext(), encode);
    }

    /**
     * @return true if face image will be encoded and returned as byte array; false otherwise.
     */
    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(getNativeContext());
    }

    /**
     * Set whether the full document image should be encoded and returned as byte array.
     *
     * @param encode true to encode full document image, false otherwise
     */
    @Override
    public void setEncodeFullDocumentImage(boolean encode) {
        // This is the encoded counterpart of setReturnFullDocumentImage. It affects the bytes from
        // getEncodedFullDocumentImage, not the Image.
        encodeFullDocumentImageNativeSet(getNativeContext(), encode);
    }

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     * @param extractName set true to extract name of the document owner; set false otherwise.
     */
    public void setExtractName(boolean extractName) {
        // Extraction switches exist only for name, date of birth, driver restrictions and issuing
        // agency. The Result's date of issue and licence number have no matching switch in this
        // class.
        extractNameNativeSet(getNativeContext(), extractName);
    }

    /**
     * @return true if name of the document owner will be extracted; false otherwise.
     */
    public boolean shouldExtractName() {
        return extractNameNativeGet(getNativeContext());
    }

    /**
     * @param extractDateOfBirth set true to extract date of birth of the document owner; set false otherwise.
     */
    public void setExtractDateOfBirth(boolean extractDateOfBirth) {
        extractDateOfBirthNativeSet(getNativeContext(), extractDateOfBirth);
    }

    /**
     * @return true if date of birth of the document owner will be extracted; false otherwise.
     */
    public boolean shouldExtractDateOfBirth() {
        return extractDateOfBirthNativeGet(getNativeContext());
    }

    /**
     * @param extractDriverRestrictions set true to extract driver restrictions of the document owner; set false otherwise.
     */
    public void setExtractDriverRestrictions(boolean extractDriverRestrictions) {
        extractDriverRestrictionsNativeSet(getNativeContext(), extractDriverRestrictions);
    }

    /**
     * @return true if driver restrictions of the document owner will be extracted; false otherwise.
     */
    public boolean shouldExtractDriverRestrictions() {
        return extractDriverRestrictionsNativeGet(getNativeContext());
    }

    /**
     * @param extractIssuingAgency set true to extract issuing agency of the document; set false otherwise.
     */
    public void setExtractIssuingAgency(boolean extractIssuingAgency) {
        extractIssuingAgencyNativeSet(getNativeContext(), extractIssuingAgency);
    }

    /**
     * @return true if issuing agency of the document will be extracted; false otherwise.
     */
    public boolean shouldExtractIssuingAgency() {
        return extractIssuingAgencyNativeGet(getNativeContext());
    }

    /**
     * @param dpi desired dpi of returned face image
     */
    @Override
    public void setFaceImageDpi(@IntRange(from = 100L, to = 400L) int dpi) {
        // @IntRange documents a range of 100 to 400, but lint checks it only at build time, not at
        // run time. checkDpiRange runs before the native setter, so if it throws for a value such
        // as 50, the stored DPI stays unchanged.
        DpiOptionsUtils.checkDpiRange(dpi);
        faceImageDpiNativeSet(getNativeContext(), dpi);
    }

    /**
     * Returns currently set DPI that will be used to set DPI for face image
     * that will be returned to the user
     *
     * @return DPI to set to returned face image
     */
    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(getNativeContext());
    }

    /**
     * @param dpi desired dpi of full document image
     */
    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100L, to = 400L) int dpi) {
        // Uses the same order as setFaceImageDpi: the range check runs first, and only then is the
        // value written to native settings.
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
        // Flattens the factors into a float array for native code.
        // getFullDocumentImageExtensionFactors rebuilds them with createFromArray, so
        // serializeToArray and createFromArray must agree on the element order.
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
        // Returns a new ImageExtensionFactors built from the stored array on every call, not the
        // instance that was passed to the setter.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    @Override
    protected void destruct(long nativeContext) {
        // Releases the native recognizer for the given handle. The Result wraps a separate handle,
        // which its own destruct releases.
        nativeDestruct(nativeContext);
    }

    @Override
    public void consumeResultFrom(@NonNull Entity sourceRecognizer) {
        // Consuming its own result needs no work, so the method returns before any type check or
        // native call.
        if (this == sourceRecognizer) {
            return;
        }
        // The class is final, so this check accepts only a ColombiaDlFrontRecognizer. Any other
        // Entity, even another Colombian recognizer, causes an IllegalArgumentException before
        // native code is reached.
        if (!(sourceRecognizer instanceof ColombiaDlFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be ColombiaDlFrontRecognizer");
        }

        // Passes the source's result handle, not its recognizer handle, because
        // nativeConsumeResult takes a result context as its second argument.
        nativeConsumeResult(getNativeContext(), sourceRecognizer.getResult().getNativeContext());
    }

    private ColombiaDlFrontRecognizer(long nativeContext) {
        // Fetches the result context that belongs to this native recognizer and wraps it in a
        // Result. Both Java objects are therefore created over the same native recognizer.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
    }

    /**
     * Unparceling starts from a freshly constructed native recognizer. The Parcel is then handed
     * to the base constructor, which restores the parceled state into it.
     */
    public static final Parcelable.Creator<ColombiaDlFrontRecognizer> CREATOR = new Parcelable.Creator<ColombiaDlFrontRecognizer>() {

        @Override
        public ColombiaDlFrontRecognizer createFromParcel(Parcel source) {
            // Calls nativeConstruct before the constructor runs, so a valid handle exists when the
            // result context is fetched from it.
            return new ColombiaDlFrontRecognizer(source, nativeConstruct());
        }

        @Override
        public ColombiaDlFrontRecognizer[] newArray(int size) {
            return new ColombiaDlFrontRecognizer[size];
        }
    };

    private ColombiaDlFrontRecognizer(Parcel source, long nativeContext) {
        // Matches the handle-only constructor, except that the Parcel goes on to the base class as
        // well.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), source);
    }

    /**
     * Native method implementing creation of underlying implementation object of ColombiaDlFrontRecognizer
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
     * Each native getter and setter pair below reads or writes one setting in the native
     * recognizer addressed by the handle.
     */
    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encode);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encode);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void extractNameNativeSet(long nativeContext, boolean extractName);

    private static native boolean extractNameNativeGet(long nativeContext);

    private static native void extractDateOfBirthNativeSet(long nativeContext, boolean extractDateOfBirth);

    private static native boolean extractDateOfBirthNativeGet(long nativeContext);

    private static native void extractDriverRestrictionsNativeSet(long nativeContext, boolean extractDriverRestrictions);

    private static native boolean extractDriverRestrictionsNativeGet(long nativeContext);

    private static native void extractIssuingAgencyNativeSet(long nativeContext, boolean extractIssuingAgency);

    private static native boolean extractIssuingAgencyNativeGet(long nativeContext);

    /**
     * Receives the DPI only after the Java setter has run checkDpiRange.
     */
    private static native void faceImageDpiNativeSet(long nativeContext, int dpi);

    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int dpi);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    /**
     * The float array here is exactly what ImageExtensionFactors.serializeToArray produces and
     * createFromArray consumes.
     */
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] factors);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);
}
