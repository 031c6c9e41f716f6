/*
 * Wraps a native recognizer for the front of a Brunei identity card in a Java object that Android
 * can parcel. Every setting and every result field is kept only in native memory, reached through
 * a long handle from getNativeContext(), and forwarded by private static native functions. A
 * recognizer is created by nativeConstruct, by nativeCopy in clone, or by nativeConstruct plus
 * parcel data in CREATOR. Each instance gets a Result that wraps the result context taken from
 * that same native instance. The Result's accessors read text, a DateResult, encoded bytes, or
 * native image handles, and turn a handle into an Image or null when it is zero.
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
 * Recognizer which reads information from the front side of Brunei Identity Card.
 */
@Deprecated
public final class BruneiIdFrontRecognizer extends Recognizer<BruneiIdFrontRecognizer.Result> implements GlareDetectorOptions, FaceImageOptions, FaceImageDpiOptions, EncodeFaceImageOptions, FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions {
    /**
     * Parcelable creator
     */
    public static final Parcelable.Creator<BruneiIdFrontRecognizer> CREATOR;

    static {
        // native library must be ready before any native method is used
        NativeLibraryLoader.loadLibrary();
        // The creator runs inside the static block after NativeLibraryLoader.loadLibrary(), so
        // nativeConstruct is never reached before the library is loaded.
        CREATOR = new Parcelable.Creator<BruneiIdFrontRecognizer>() {
            // The native instance is allocated with nativeConstruct before the parcel is read, so
            // the parcel data has a live native context to go into.
            @Override
            public BruneiIdFrontRecognizer createFromParcel(Parcel in) {
                // first pass parcel and then pass native context!
                return new BruneiIdFrontRecognizer(in, nativeConstruct());
            }

            // Required by Parcelable.Creator for typed arrays; the slots start as null and no
            // native instance is created here.
            @Override
            public BruneiIdFrontRecognizer[] newArray(int size) {
                // Only the Java array is allocated, with length size; no nativeConstruct call
                // happens per element.
                return new BruneiIdFrontRecognizer[size];
            }
        };
    }

    /**
     * Creates new instance of BruneiIdFrontRecognizer given a native pointer.
     */
    private BruneiIdFrontRecognizer(long nativeContext) {
        // The Result does not allocate its own native object here; it wraps the result context
        // that Entity.nativeGetNativeResultContext takes from this recognizer's native instance,
        // so reading the Result reads what this recognizer produced.
        super(nativeContext, new BruneiIdFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    /**
     * Creates new instance of BruneiIdFrontRecognizer from parcel and with native pointer.
     */
    private BruneiIdFrontRecognizer(Parcel in, long nativeContext) {
        // Same pairing of the recognizer and its result context as the plain constructor, plus the
        // parcel that the base Recognizer restores state from; the native instance must already
        // exist, which is why the creator calls nativeConstruct first.
        super(nativeContext, new BruneiIdFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    /**
     * Creates new instance of BruneiIdFrontRecognizer.
     */
    public BruneiIdFrontRecognizer() {
        // Each public construction allocates a fresh native instance, and the Java object owns
        // that handle until destruct releases it.
        this(nativeConstruct());
    }

    /**
     * Returns a recognizer with its own native instance rather than one that shares this handle.
     */
    @Override
    public BruneiIdFrontRecognizer clone() {
        // nativeCopy gives a separate native context, and the private constructor builds a new
        // Result over that copy's result context, so setters called on the clone go through a
        // different handle than this one.
        return new BruneiIdFrontRecognizer(nativeCopy(getNativeContext()));
    }

    /**
     * The byte array comes from the native side and may be null, as the annotation allows; its
     * layout is known only to nativeDeserialize.
     */
    @Override
    @Nullable
    protected byte[] serialize() {
        // Settings live only in native memory, so this native snapshot is the only way to carry
        // them outside the process.
        return nativeSerialize(getNativeContext());
    }

    /**
     * Overwrites the existing native instance in place rather than creating a new one, so the
     * handle and the Result wrapper stay the same.
     */
    @Override
    protected void deserialize(@NonNull byte[] data) {
        // data must come from nativeSerialize of this recognizer type, because the bytes are
        // passed straight to the matching native deserializer.
        nativeDeserialize(getNativeContext(), data);
    }

    /**
     * Moves another recognizer's result into this one's native result, so this object's existing
     * Result wrapper shows the other's output.
     */
    @Override
    public void consumeResultFrom(@NonNull Entity other) {
        // Consuming from itself is a no-op; returning early keeps this recognizer's own result
        // context from being passed back into it as the source.
        if (this == other) {
            // Nothing is changed in this case, and no exception is thrown.
            return;
        }
        // Only another BruneiIdFrontRecognizer is accepted; any other Entity, including a
        // different Recognizer, is rejected before any native call is made.
        if (!(other instanceof BruneiIdFrontRecognizer)) {
            // The message names the one type that is accepted.
            throw new IllegalArgumentException("Parameter type has to be BruneiIdFrontRecognizer");
        }
        // The other object's result context is passed, not its recognizer context, so only its
        // output is taken and not its settings.
        nativeConsumeResult(getNativeContext(), other.getResult().getNativeContext());
    }

    /**
     * Releases the native resources for the given native context.
     */
    @Override
    protected void destruct(long nativeContext) {
        // The handle comes in as a parameter, and it is freed with this class's own native
        // destructor and not the Result's.
        nativeDestruct(nativeContext);
    }

    /**
     * Determines whether glare detection should be performed on an input image or not.
     *
     * @param detectGlare glare detection master switch
     */
    @Override
    public void setDetectGlare(boolean detectGlare) {
        // No Java-side copy is kept; shouldDetectGlare reads the same native flag back.
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    /**
     * Determines whether an image of face should be returned as an image. To get the image, one
     * has to obtain an instance of {@link com.microblink.entities.recognizers.blinkid.imageresult.FaceImageResult FaceImageResult}
     * and call {@link com.microblink.entities.recognizers.blinkid.imageresult.FaceImageResult#getFaceImage() getFaceImage} on that instance.
     *
     * @param returnFaceImage master switch
     */
    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        // Controls whether Result.getFaceImage can return a non-null Image; the flag itself lives
        // in native memory.
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    /**
     * Determines whether the face image should also be returned in encoded form.
     * To get it, one has to obtain an instance of {@link EncodedFaceImageResult}
     * and call {@link EncodedFaceImageResult#getEncodedFaceImage()} on that instance.
     *
     * @param encodeFaceImage true if the face image should be encoded,
     *                        false otherwise.
     */
    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        // Independent of setReturnFaceImage; it governs the bytes returned by
        // Result.getEncodedFaceImage.
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    /**
     * Sets the DPI value of extracted face image. This value controls the quality of extracted
     * face image. The higher the value, the better is quality and larger is face image.
     *
     * @param dpi desired DPI value of extracted face image
     */
    @Override
    public void setFaceImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // Validation happens before the native write, so if checkDpiRange rejects a value such as
        // 50, the native DPI stays at its previous value.
        DpiOptionsUtils.checkDpiRange(dpi);
        // A value that passes, such as 250, is stored natively, and getFaceImageDpi then returns
        // 250.
        faceImageDpiNativeSet(getNativeContext(), dpi);
    }

    /**
     * Determines whether an image of full document should be returned as an image. To get the image, one
     * has to obtain an instance of {@link FullDocumentImageResult}
     * and call {@link FullDocumentImageResult#getFullDocumentImage()} on that instance.
     *
     * @param returnFullDocumentImage master switch
     */
    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        // Governs whether Result.getFullDocumentImage gets a non-zero native image handle or
        // returns null.
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    /**
     * Determines whether the full document image should also be returned in encoded form.
     * To get it, one has to obtain an instance of {@link EncodedFullDocumentImageResult}
     * and call {@link EncodedFullDocumentImageResult#getEncodedFullDocumentImage()} on that instance.
     *
     * @param encodeFullDocumentImage true if the full document image should be encoded,
     *                                false otherwise.
     */
    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        // Independent of setReturnFullDocumentImage; it governs
        // Result.getEncodedFullDocumentImage.
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    /**
     * Sets the DPI value of extracted full document image.
     * This value controls the quality of extracted full document image.
     * The higher the value, the better is quality and larger is full document image.
     *
     * @param dpi desired DPI value of extracted full document image
     */
    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // The same range check as for the face image, so the full document image DPI is validated
        // before any native write.
        DpiOptionsUtils.checkDpiRange(dpi);
        // Only reached when checkDpiRange did not throw; getFullDocumentImageDpi reads this native
        // value back.
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    /**
     * Set factors for full document extension.
     *
     * @param factors factors for extending full document image result
     */
    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors factors) {
        // The factors cross into native code as a float array built by serializeToArray; factors
        // must be non-null, since its method is called at once.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), factors.serializeToArray());
    }

    /**
     * Get factors for full document extension.
     *
     * @return factors for extending full document image result
     */
    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // A new ImageExtensionFactors is rebuilt from the native float array on each call. Changes
        // made to the returned object reach the recognizer only when it is passed back to the
        // setter.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    /**
     * Gets the DPI value of extracted face image.
     */
    @Override
    public int getFaceImageDpi() {
        // The value is read from native memory on every call, so it reflects clone, deserialize
        // and setter changes without any Java-side caching.
        return faceImageDpiNativeGet(getNativeContext());
    }

    /**
     * Gets the DPI value of extracted full document image.
     */
    @Override
    public int getFullDocumentImageDpi() {
        // The value is read straight from native memory, like the face DPI getter.
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    /**
     * Returns the flag determining if recognizer should report glare.
     *
     * @return true if detection is enabled
     */
    @Override
    public boolean shouldDetectGlare() {
        // Returns the native flag as it is now, including any value restored by deserialize.
        return detectGlareNativeGet(getNativeContext());
    }

    /**
     * Returns the flag determining if the face image should be encoded.
     *
     * @return {@code true} if the face image should be encoded
     */
    @Override
    public boolean shouldEncodeFaceImage() {
        // Returns the native flag last written by setEncodeFaceImage or restored from serialized
        // state.
        return encodeFaceImageNativeGet(getNativeContext());
    }

    /**
     * Determines whether an image of face should be returned as an image. To get the image, one
     * has to obtain an instance of {@link com.microblink.entities.recognizers.blinkid.imageresult.FaceImageResult FaceImageResult}
     * and call {@link com.microblink.entities.recognizers.blinkid.imageresult.FaceImageResult#getFaceImage() getFaceImage} on that instance.
     *
     * @return true if face image should be returned, false otherwise
     */
    @Override
    public boolean shouldReturnFaceImage() {
        // Returns the native flag behind setReturnFaceImage.
        return returnFaceImageNativeGet(getNativeContext());
    }

    /**
     * Returns the flag determining if the full document image should be encoded.
     *
     * @return {@code true} if the full document image should be encoded
     */
    @Override
    public boolean shouldEncodeFullDocumentImage() {
        // Returns the native flag behind setEncodeFullDocumentImage.
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     * Determines whether an image of full document should be returned as an image. To get the image, one
     * has to obtain an instance of {@link FullDocumentImageResult}
     * and call {@link FullDocumentImageResult#getFullDocumentImage()} on that instance.
     *
     * @return true if document image should be returned, false otherwise
     */
    @Override
    public boolean shouldReturnFullDocumentImage() {
        // Returns the native flag behind setReturnFullDocumentImage.
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     * Sets flag that will determine should recognizer try to extract date of birth.
     *
     * @param extract flag to indicate if date of birth should be stored
     */
    public void setExtractDateOfBirth(boolean extract) {
        // A per-field switch kept natively; Result.getDateOfBirth reads the field that recognition
        // fills.
        extractDateOfBirthNativeSet(getNativeContext(), extract);
    }

    /**
     * Get flag value that determines should recognizer try to extract date of birth.
     *
     * @return true if date of birth should be extracted, otherwise false
     */
    public boolean shouldExtractDateOfBirth() {
        // Reads back the date-of-birth switch from the native instance.
        return extractDateOfBirthNativeGet(getNativeContext());
    }

    /**
     * Sets flag that will determine should recognizer try to extract place of birth.
     *
     * @param extract flag to indicate if place of birth should be stored
     */
    public void setExtractPlaceOfBirth(boolean extract) {
        // A per-field switch for the value Result.getPlaceOfBirth returns.
        extractPlaceOfBirthNativeSet(getNativeContext(), extract);
    }

    /**
     * Get flag value that determines should recognizer try to extract place of birth.
     *
     * @return true if place of birth should be extracted, otherwise false
     */
    public boolean shouldExtractPlaceOfBirth() {
        // Reads back the place-of-birth switch from the native instance.
        return extractPlaceOfBirthNativeGet(getNativeContext());
    }

    /**
     * Sets flag that will determine should recognizer try to extract full name.
     *
     * @param extract flag to indicate if full name should be stored
     */
    public void setExtractFullName(boolean extract) {
        // A per-field switch for the value Result.getFullName returns.
        extractFullNameNativeSet(getNativeContext(), extract);
    }

    /**
     * Get flag value that determines should recognizer try to extract full name.
     *
     * @return true if full name should be extracted, otherwise false
     */
    public boolean shouldExtractFullName() {
        // Reads back the full-name switch from the native instance.
        return extractFullNameNativeGet(getNativeContext());
    }

    /**
     * Sets flag that will determine should recognizer try to extract sex.
     *
     * @param extract flag to indicate if sex should be stored
     */
    public void setExtractSex(boolean extract) {
        // A per-field switch for the value Result.getSex returns.
        extractSexNativeSet(getNativeContext(), extract);
    }

    /**
     * Get flag value that determines should recognizer try to extract sex.
     *
     * @return true if sex should be extracted, otherwise false
     */
    public boolean shouldExtractSex() {
        // Reads back the sex-extraction switch from the native instance.
        return extractSexNativeGet(getNativeContext());
    }

    /**
     * Releases native heap for given native context.
     *
     * @param nativeContext native context
     */
    private static native void nativeDestruct(long nativeContext);

    /**
     * Creates native BruneiIdFrontRecognizer instance.
     *
     * @return pointer to native BruneiIdFrontRecognizer instance.
     */
    private static native long nativeConstruct();

    /**
     * Makes a copy of native BruneiIdFrontRecognizer instance given the native context
     * of original instance.
     *
     * @param nativeContext native context of instance original instance.
     * @return pointer to copied native BruneiIdFrontRecognizer instance.
     */
    private static native long nativeCopy(long nativeContext);

    /**
     * Serialize native BruneiIdFrontRecognizer instance given the native context
     * of instance to serialize.
     *
     * @param nativeContext native context of instance to serialize.
     * @return serialized native BruneiIdFrontRecognizer instance.
     */
    private static native byte[] nativeSerialize(long nativeContext);

    /**
     * Deserialize native BruneiIdFrontRecognizer instance given the existing native context
     * of instance and pointer to serialized state.
     *
     * @param nativeContext native context of instance to deserialize.
     * @param serializedRecognizer serialized state.
     */
    private static native void nativeDeserialize(long nativeContext, byte[] serializedRecognizer);

    /**
     * Consumes result on native BruneiIdFrontRecognizer instance given
     * the native context of instance and other native result instance.
     *
     * @param nativeContext native context of instance to consume result.
     * @param otherNativeResultContext native context of some other Result.
     */
    private static native void nativeConsumeResult(long nativeContext, long otherNativeResultContext);

    /**
     * Sets native flag that determines if recognizer should report glare.
     *
     * @param nativeContext native context of instance.
     */
    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    /**
     * Gets native flag that determines if recognizer should report glare.
     *
     * @param nativeContext native context of instance.
     */
    private static native boolean detectGlareNativeGet(long nativeContext);

    /**
     * Sets native flag that determines if recognizer should encode owner's face image.
     *
     * @param nativeContext native context of instance.
     */
    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);

    /**
     * Gets native flag that determines if recognizer should encode owner's face image.
     *
     * @param nativeContext native context of instance.
     */
    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    /**
     * Sets native flag that determines if recognizer should return owner's face image.
     *
     * @param nativeContext native context of instance.
     */
    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);

    /**
     * Gets native flag that determines if recognizer should return owner's face image.
     *
     * @param nativeContext native context of instance.
     */
    private static native boolean returnFaceImageNativeGet(long nativeContext);

    /**
     * Sets native value that determines DPI value of face image if it is returned.
     *
     * @param nativeContext native context of instance.
     */
    private static native void faceImageDpiNativeSet(long nativeContext, int faceImageDpi);

    /**
     * Gets native value that determines DPI value of face image if it is returned.
     *
     * @param nativeContext native context of instance.
     */
    private static native int faceImageDpiNativeGet(long nativeContext);

    /**
     * Sets native flag that determines if recognizer should encode image of whole document.
     *
     * @param nativeContext native context of instance.
     */
    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    /**
     * Gets native flag that determines if recognizer should encode image of whole document.
     *
     * @param nativeContext native context of instance.
     */
    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    /**
     * Sets native flag that determines if recognizer should return image of whole document.
     *
     * @param nativeContext native context of instance.
     */
    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    /**
     * Gets native flag that determines if recognizer should return image of whole document.
     *
     * @param nativeContext native context of instance.
     */
    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    /**
     * Sets native value that determines DPI value of full document image if it is returned.
     *
     * @param nativeContext native context of instance.
     */
    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);

    /**
     * Gets native value that determines DPI value of full document image if it is returned.
     *
     * @param nativeContext native context of instance.
     */
    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    /**
     * Sets native extension factors of full document image.
     *
     * @param nativeContext native context of instance.
     */
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] array);

    /**
     * Gets native extension factors of full document image.
     *
     * @param nativeContext native context of instance.
     * @return serialized extension factors
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    /**
     * Sets native flag that determines if recognizer should extract document owner's place of birth.
     *
     * @param nativeContext native context of instance.
     */
    private static native void extractPlaceOfBirthNativeSet(long nativeContext, boolean extractPlaceOfBirth);

    /**
     * Gets native flag that determines if recognizer should extract document owner's place of birth.
     *
     * @param nativeContext native context of instance.
     */
    private static native boolean extractPlaceOfBirthNativeGet(long nativeContext);

    /**
     * Sets native flag that determines if recognizer should extract document owner's date of birth.
     *
     * @param nativeContext native context of instance.
     */
    private static native void extractDateOfBirthNativeSet(long nativeContext, boolean extractDateOfBirth);

    /**
     * Gets native flag that determines if recognizer should extract document owner's date of birth.
     *
     * @param nativeContext native context of instance.
     */
    private static native boolean extractDateOfBirthNativeGet(long nativeContext);

    /**
     * Sets native flag that determines if recognizer should extract document owner's full name.
     *
     * @param nativeContext native context of instance.
     */
    private static native void extractFullNameNativeSet(long nativeContext, boolean extractFullName);

    /**
     * Gets native flag that determines if recognizer should extract document owner's full name.
     *
     * @param nativeContext native context of instance.
     */
    private static native boolean extractFullNameNativeGet(long nativeContext);

    /**
     * Sets native flag that determines if recognizer should extract document owner's sex.
     *
     * @param nativeContext native context of instance.
     */
    private static native void extractSexNativeSet(long nativeContext, boolean extractSex);

    /**
     * Gets native flag that determines if recognizer should extract document owner's sex.
     *
     * @param nativeContext native context of instance.
     */
    private static native boolean extractSexNativeGet(long nativeContext);

    /**
     * Result of {@link BruneiIdFrontRecognizer}
     */
    public static final class Result extends Recognizer.Result implements FaceImageResult, EncodedFaceImageResult, FullDocumentImageResult, EncodedFullDocumentImageResult {

        /**
         * Parcelable creator
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            // Inside Result, nativeConstruct resolves to Result's own native constructor, not the
            // recognizer's, so a standalone native result is made here.
            @Override
            public Result createFromParcel(Parcel in) {
                // The native result must exist before readFromParcel, because the parcelled state
                // is applied to this native context.
                Result result = new Result(nativeConstruct());
                // The inherited parcel reading restores the result state; this order of construct
                // then read mirrors the recognizer creator.
                result.readFromParcel(in);
                // Unlike a Result made by the recognizer, this one is not tied to any recognizer's
                // native instance.
                return result;
            }

            // Required for typed arrays; the elements start as null.
            @Override
            public Result[] newArray(int size) {
                // No native result is allocated per slot.
                return new Result[size];
            }
        };

        /**
         * Creates new instance of {@link Result} given a native pointer to
         * {@code BruneiIdFrontRecognizer::Result} instance.
         */
        protected Result(long nativeContext) {
            // The base class keeps the handle; every getter below passes it to a static native
            // accessor.
            super(nativeContext);
        }

        /**
         * Get the document number.
         *
         * @return document number as string.
         */
        @NonNull
        public String getDocumentNumber() {
            // The string is produced natively on each call, so repeated calls return fresh String
            // objects.
            return documentNumberNativeGet(getNativeContext());
        }

        /**
         * Get date of birth.
         *
         * @return Date object initialized with date of birth.
         */
        @NonNull
        public DateResult getDateOfBirth() {
            // Returns a DateResult built natively; it is never null, per the annotation.
            return dateOfBirthNativeGet(getNativeContext());
        }

        /**
         * Get place of birth.
         *
         * @return Place of birth as string.
         */
        @NonNull
        public String getPlaceOfBirth() {
            // Read natively on every call.
            return placeOfBirthNativeGet(getNativeContext());
        }

        /**
         * Get sex.
         *
         * @return Sex as string.
         */
        @NonNull
        public String getSex() {
            // Read natively on every call.
            return sexNativeGet(getNativeContext());
        }

        /**
         * Get full name.
         *
         * @return Full name as string.
         */
        @NonNull
        public String getFullName() {
            // Read natively on every call.
            return fullNameNativeGet(getNativeContext());
        }

        /**
         * Gets encoded face image.
         *
         * @return byte[] representation of face image of owner of document.
         */
        @Override
        @NonNull
        public byte[] getEncodedFaceImage() {
            // Returns natively produced bytes; whether they are filled depends on the encode flag
            // set on the recognizer.
            return encodedFaceImageNativeGet(getNativeContext());
        }

        /**
         * Returns the face image of owner of document in pixel format, or {@code null}
         * if no face image is available.
         *
         * @return face image of owner of document in pixel format or {@code null}
         */
        @Nullable
        @Override
        public Image getFaceImage() {
            // The native call returns a handle to an image container, or 0 when the face image is
            // absent.
            long nativeImageContext = faceImageNativeGet(getNativeContext());
            // Zero is the only absent signal, so no Image is built over an empty handle.
            if (nativeImageContext != 0) {
                // The Image is built over the native handle, and this Result is passed along with
                // it to the builder.
                return ImageBuilder.buildImageFromNativeContext(nativeImageContext, true, this);
            }
            // Null is returned when the face image was not requested or was not produced.
            return null;
        }

        /**
         * Gets encoded full document image.
         *
         * @return byte[] representation of image of full document.
         */
        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            // Bytes come from the native side, and the encode-full-document flag on the recognizer
            // governs them.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        /**
         * Returns the full image of document in pixel format, or {@code null}
         * if no full document image is available.
         *
         * @return image of full document in pixel format or {@code null}
         */
        @Nullable
        @Override
        public Image getFullDocumentImage() {
            // Returns a native image container handle, or 0 when the full document image is
            // absent.
            long nativeImageContext = fullDocumentImageNativeGet(getNativeContext());
            // The same zero check as getFaceImage, so a zero handle never reaches ImageBuilder.
            if (nativeImageContext != 0) {
                // Built with the same arguments as the face image, and tied to this Result.
                return ImageBuilder.buildImageFromNativeContext(nativeImageContext, true, this);
            }
            // Null when the full document image was not requested or was not produced.
            return null;
        }

        /**
         * Inside Result, nativeDestruct resolves to Result's own static native, so the result
         * handle is freed with the result destructor and not the recognizer's.
         */
        @Override
        protected void destruct(long nativeContext) {
            // The handle is passed in by the caller rather than read from getNativeContext.
            nativeDestruct(nativeContext);
        }

        /**
         * Returns string representation of result.
         *
         * @return string representation of result.
         */
        @Override
        public String toString() {
            // A fixed label; none of the extracted field values appear in the text.
            return "Brunei Id Front Recognizer";
        }

        /**
         * The copy owns a separate native result made by Result's nativeCopy, so it is not tied to
         * any recognizer.
         */
        @Override
        public Result clone() {
            // nativeCopy here is Result's own static, chosen by Java scoping over the outer
            // class's same-named method.
            return new Result(nativeCopy(getNativeContext()));
        }

        /**
         * Applies bytes from Result.nativeSerialize to this existing native result; recognizer
         * bytes are a different format and go through the outer deserializer.
         */
        @Override
        protected void deserialize(@NonNull byte[] data) {
            // The handle and wrapper stay the same; only the native state is overwritten.
            nativeDeserialize(getNativeContext(), data);
        }

        /**
         * May return null, as the annotation allows; the bytes pair with this Result's
         * nativeDeserialize.
         */
        @Nullable
        @Override
        protected byte[] serialize() {
            // The result state exists only natively, so this snapshot is how it crosses parcels.
            return nativeSerialize(getNativeContext());
        }

        /**
         * Releases native heap for given native context.
         *
         * @param nativeContext native context
         */
        private static native void nativeDestruct(long nativeContext);

        /**
         * Creates native BruneiIdFrontRecognizer::Result instance.
         *
         * @return pointer to native BruneiIdFrontRecognizer::Result instance.
         */
        private static native long nativeConstruct();

        /**
         * Makes a copy of native BruneiIdFrontRecognizer::Result instance given a native pointer
         * to BruneiIdFrontRecognizer::Result instance.
         *
         * @param nativeContext native context of instance.
         * @return pointer to copied native BruneiIdFrontRecognizer::Result instance.
         */
        private static native long nativeCopy(long nativeContext);

        /**
         * Serializes native BruneiIdFrontRecognizer::Result instance given a native context.
         *
         * @param nativeContext native context of instance.
         * @return serialized native BruneiIdFrontRecognizer::Result.
         */
        private static native byte[] nativeSerialize(long nativeContext);

        /**
         * Deserializes native BruneiIdFrontRecognizer::Result instance given the existing native
         * context of instance and pointer to serialized state.
         *
         * @param nativeContext native context of instance.
         * @param serializedResult serialized state.
         */
        private static native void nativeDeserialize(long nativeContext, byte[] serializedResult);

        /**
         * Get the full document image if exists.
         *
         * @param nativeContext native context.
         * @return native context of image container or 0 if full document image doesn't exist.
         */
        private static native long fullDocumentImageNativeGet(long nativeContext);

        /**
         * Get encoded full document image.
         *
         * @param nativeContext native context.
         * @return encoded full document image.
         */
        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        /**
         * Get the face image if exists.
         *
         * @param nativeContext native context.
         * @return native context of image container or 0 if face image doesn't exist.
         */
        private static native long faceImageNativeGet(long nativeContext);

        /**
         * Get encoded face image.
         *
         * @param nativeContext native context.
         * @return encoded face image.
         */
        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        /**
         * Get native document number.
         *
         * @return document number as string.
         */
        private static native String documentNumberNativeGet(long nativeContext);

        /**
         * Get date of birth.
         *
         * @return Date object initialized with date of birth.
         */
        private static native DateResult dateOfBirthNativeGet(long nativeContext);

        /**
         * Get place of birth.
         *
         * @return Place of birth as string.
         */
        private static native String placeOfBirthNativeGet(long nativeContext);

        /**
         * Get sex.
         *
         * @return Sex as string.
         */
        private static native String sexNativeGet(long nativeContext);

        /**
         * Get full name.
         *
         * @return Full name as string.
         */
        private static native String fullNameNativeGet(long nativeContext);
    }
}
