/*
 * Wraps a native recognizer for the front side of Malaysian driving licences. Every option and
 * every result field lives in native memory that a long context points to, and each Java method
 * only passes that context to a static native function. The outer class holds the extraction,
 * glare, face image, full-document image, DPI and extension settings. The nested Result exposes
 * the text fields, the two validity dates and the optional images. Both types rebuild themselves
 * from a Parcel by first creating a fresh native object and then filling it, and the static block
 * loads the native library before any of this runs.
 */
package com.microblink.entities.recognizers.blinkid.malaysia;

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
 * A recognizer which performs recognition of the front side of Malaysian driving licences.
 */
@Deprecated
public final class MalaysiaDlFrontRecognizer extends Recognizer<MalaysiaDlFrontRecognizer.Result> implements
        GlareDetectorOptions, EncodeFaceImageOptions, FaceImageOptions, FaceImageDpiOptions, EncodeFullDocumentImagesOptions,
        FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions {
    /**
     * The result of MalaysiaDl Front recognition. Contains all fields which can be parsed from
     * Malaysian dl front side.
     *
     */
    public static final class Result extends Recognizer.Result implements FaceImageResult, EncodedFaceImageResult, FullDocumentImageResult, EncodedFullDocumentImageResult {

        /**
         * Rebuilds a Result from a Parcel in two steps. It first creates an empty native result
         * and then reads the parcel into it, because reading writes into a context that must
         * already exist.
         */
        public static final Parcelable.Creator<MalaysiaDlFrontRecognizer.Result> CREATOR = new Parcelable.Creator<MalaysiaDlFrontRecognizer.Result>() {
            @Override
            public MalaysiaDlFrontRecognizer.Result createFromParcel(Parcel in) {
                // nativeConstruct has to run before readFromParcel so that the new Result already
                // holds a live native context for the parcel data to land in.
                MalaysiaDlFrontRecognizer.Result result = new MalaysiaDlFrontRecognizer.Result(MalaysiaDlFrontRecognizer.Result.nativeConstruct());
                // readFromParcel is defined on the base result class, and this class's deserialize
                // override passes the bytes to native code for the context made on the line above.
                result.readFromParcel(in);
                return result;
            }

            @Override
            public MalaysiaDlFrontRecognizer.Result[] newArray(int size) {
                return new MalaysiaDlFrontRecognizer.Result[size];
            }
        };

        /**
         * Only wraps a native context that already exists and never allocates one itself. Callers
         * supply it from nativeConstruct, nativeCopy or the owning recognizer's result context.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            // Hands the whole native result to native code to be turned into bytes. The annotation
            // allows a null return, so callers must handle that case.
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void deserialize(@NonNull byte[] bytes) {
            // Writes the given bytes into this result's existing native context and does not
            // replace the context.
            nativeDeserialize(getNativeContext(), bytes);
        }

        @Override
        public MalaysiaDlFrontRecognizer.Result clone() {
            // Wraps the context returned by nativeCopy, so the clone holds a different context
            // from this result rather than sharing getNativeContext().
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        @NonNull
        public String toString() {
            // Returns a fixed label and no field values, so logging a result never shows the
            // personal data read from the document.
            return "Malaysia Dl Front Recognizer";
        }

        @Override
        protected void destruct(long nativeContext) {
            // Frees the native result behind the context passed in. After this, getters that rely
            // on that context have nothing valid to read.
            nativeDestruct(nativeContext);
        }

        /**
         * Returns full address on document.
         *
         * @return full address on document
         */
        @NonNull
        public String getFullAddress() {
            // Every field getter reads straight from native memory on each call and caches nothing
            // in Java, so the value reflects the native result at the moment of the call.
            return fullAddressNativeGet(getNativeContext());
        }

        /**
         * Returns street on document.
         *
         * @return street on document
         */
        @NonNull
        public String getStreet() {
            return streetNativeGet(getNativeContext());
        }

        /**
         * Returns city on document.
         *
         * @return city on document
         */
        @NonNull
        public String getCity() {
            return cityNativeGet(getNativeContext());
        }

        /**
         * Returns zipcode on document.
         *
         * @return zipcode on document
         */
        @NonNull
        public String getZipcode() {
            return zipcodeNativeGet(getNativeContext());
        }

        /**
         * Returns owner's state on document.
         *
         * @return owner's state on document
         */
        @NonNull
        public String getOwnerState() {
            return ownerStateNativeGet(getNativeContext());
        }

        /**
         *  Returns dl class on document.
         *
         * @return dl class on document
         */
        @NonNull
        public String getDlClass() {
            // Returns the licence class as text exactly as native code reports it; no parsing
            // happens on the Java side.
            return dlClassNativeGet(getNativeContext());
        }

        /**
         *  Returns full name on document.
         *
         * @return full name on document
         */
        @NonNull
        public String getName() {
            return nameNativeGet(getNativeContext());
        }

        /**
         *  Returns identity number on document.
         *
         * @return identity number on document
         */
        @NonNull
        public String getIdentityNumber() {
            // Like the other text getters, this is declared non-null, so a field that was not read
            // is expected to come back as a non-null value rather than null.
            return identityNumberNativeGet(getNativeContext());
        }

        /**
         * Returns nationality which was read on document.
         *
         * @return Returns nationality which was read on document.
         */
        @NonNull
        public String getNationality() {
            return nationalityNativeGet(getNativeContext());
        }

        /**
         * Returns date information from VALID FROM field
         *
         * @return Returns date information from VALID FROM field
         */
        @NonNull
        public DateResult getValidFrom() {
            // Dates come back from native code already wrapped as a DateResult object, so no date
            // parsing happens on the Java side.
            return validFromNativeGet(getNativeContext());
        }

        /**
         * Returns date information from VALID UNTIL field
         *
         * @return Returns date information from VALID UNTIL field
         */
        @NonNull
        public DateResult getValidUntil() {
            return validUntilNativeGet(getNativeContext());
        }

        // Native methods
        private static native String fullAddressNativeGet(long nativeContext);
        /**
         * Each text and date getter takes only the context, so all values come from the one native
         * result object this Result wraps.
         */
        private static native String streetNativeGet(long nativeContext);
        private static native String cityNativeGet(long nativeContext);
        private static native String zipcodeNativeGet(long nativeContext);
        private static native String ownerStateNativeGet(long nativeContext);
        private static native String dlClassNativeGet(long nativeContext);
        private static native String nameNativeGet(long nativeContext);
        private static native String identityNumberNativeGet(long nativeContext);
        private static native String nationalityNativeGet(long nativeContext);
        private static native DateResult validFromNativeGet(long nativeContext);
        private static native DateResult validUntilNativeGet(long nativeContext);
        /**
         * Encoded images come back as byte arrays, while raw images come back as a long handle
         * that the image getters turn into an Image or null.
         */
        private static native byte[] encodedFaceImageNativeGet(long nativeContext);
        private static native long faceImageNativeGet(long nativeContext);
        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);
        private static native long fullDocumentImageNativeGet(long nativeContext);
        /**
         * These lifecycle natives support serialize, deserialize, clone, the parcel creator and
         * destruct, and each acts on a single context.
         */
        private static native byte[] nativeSerialize(long nativeContext);
        private static native void nativeDeserialize(long nativeContext, byte[] serialized);
        private static native long nativeCopy(long nativeContext);
        private static native long nativeConstruct();
        private static native void nativeDestruct(long nativeContext);

        @Override
        @NonNull
        public byte[] getEncodedFaceImage() {
            // Returns the face image bytes as native code encoded them. The annotation promises
            // non-null, and whether the bytes hold an image depends on the encode face image
            // option set on the recognizer.
            return encodedFaceImageNativeGet(getNativeContext());
        }

        @Override
        @Nullable
        public Image getFaceImage() {
            // A handle of 0 means native code has no face image, for example when returning face
            // images was not enabled.
            long nativeImage = faceImageNativeGet(getNativeContext());
            if (nativeImage != 0) {
                // Passes the handle, a true flag and this result to ImageBuilder, which wraps the
                // native image as an Image.
                return ImageBuilder.buildImageFromNativeContext(nativeImage, true, this);
            } else {
                // Returning null here, rather than building an Image around a zero handle, keeps
                // callers from touching a missing native image.
                return null;
            }
        }

        @Override
        @NonNull
        public byte[] getEncodedFullDocumentImage() {
            // Works like getEncodedFaceImage but for the full document, and depends on
            // setEncodeFullDocumentImage.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        @Override
        @Nullable
        public Image getFullDocumentImage() {
            // The same zero-handle rule as getFaceImage applies: 0 yields null and any other value
            // is wrapped through ImageBuilder together with this result.
            long nativeImage = fullDocumentImageNativeGet(getNativeContext());
            if (nativeImage != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeImage, true, this);
            } else {
                return null;
            }
        }
    }

    /**
     * Creates a recognizer which will scan the MalaysiaDl Front.
     */
    public MalaysiaDlFrontRecognizer() {
        // Creates a new native recognizer and hands its context to the private constructor, which
        // also builds the matching Result wrapper.
        this(nativeConstruct());
    }

    @Override
    protected void destruct(long nativeContext) {
        // Frees the native recognizer for the given context through the recognizer's own
        // nativeDestruct, which is separate from the one in Result.
        nativeDestruct(nativeContext);
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        // Serializes the recognizer's native settings. The annotation allows a null return.
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] bytes) {
        // Loads serialized bytes into the existing native recognizer. The context itself stays the
        // same.
        nativeDeserialize(getNativeContext(), bytes);
    }

    @Override
    public MalaysiaDlFrontRecognizer clone() {
        // The copy goes through the private constructor, so the clone also gets a fresh Result
        // wrapper built from the copied context's own result context.
        return new MalaysiaDlFrontRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    public void consumeResultFrom(@NonNull Entity other) {
        // Consuming from itself does nothing, which avoids passing the same native result as both
        // source and target.
        if (this == other) {
            return;
        }
        // Only another MalaysiaDlFrontRecognizer is accepted. Passing any other Entity, for
        // example a different recognizer type, throws IllegalArgumentException before any native
        // call happens.
        if (!(other instanceof MalaysiaDlFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be MalaysiaDlFrontRecognizer");
        }
        // Hands native code this recognizer's context and the other recognizer's result context,
        // which lets native code fill this recognizer's result from the other one.
        nativeConsumeResult(getNativeContext(), other.getResult().getNativeContext());
    }

    /**
     * Set this option to <code>true</code> if you want to extract name from the front side.
     *
     * @param extractName new value for extractName option
     */
    public void setExtractName(boolean extractName) {
        // Each setter writes straight into the native settings at once, so a change applies to the
        // next recognition that uses this native object.
        extractNameNativeSet(getNativeContext(), extractName);
    }

    /**
     * Set this option to <code>true</code> if you want to extract Class  from the front side.
     *
     * @param extractClass new value for extractClass option
     */
    public void setExtractClass(boolean extractClass) {
        extractClassNativeSet(getNativeContext(), extractClass);
    }

    /**
     * Set this option to <code>true</code> if you want to extract nationality from the front side.
     *
     * @param extractNationality new value for extractNationality option
     */
    public void setExtractNationality(boolean extractNationality) {
        extractNationalityNativeSet(getNativeContext(), extractNationality);
    }

    /**
     * Set this option to <code>true</code> if you want to extract address from the front side.
     *
     * @param extractAddress new value for extractAddress option
     */
    public void setExtractAddress(boolean extractAddress) {
        // The address setting is a single flag, while the Result exposes full address, street,
        // city, zipcode and owner's state as separate getters.
        extractAddressNativeSet(getNativeContext(), extractAddress);
    }

    /**
     * Set this option to <code>true</code> if you want to extract valid from from the front side.
     *
     * @param extractValidFrom new value for extractValidFrom option
     */
    public void setExtractValidFrom(boolean extractValidFrom) {
        extractValidFromNativeSet(getNativeContext(), extractValidFrom);
    }

    /**
     * Set this option to <code>true</code> if you want to extract valid until from the front side.
     *
     * @param extractValidUntil new value for extractValidUntil option
     */
    public void setExtractValidUntil(boolean extractValidUntil) {
        extractValidUntilNativeSet(getNativeContext(), extractValidUntil);
    }

    /**
     * Returns whether name will be extracted from from the front side or not.
     *
     * @return whether name will be extracted from the front side
     */
    public boolean shouldExtractName() {
        // Each shouldExtract getter reads the current native value rather than a Java field, so it
        // always matches what the last setter wrote.
        return extractNameNativeGet(getNativeContext());
    }

    /**
     * Returns whether class will be extracted from the front side or not.
     *
     * @return whether class will be extracted from the front side
     */
    public boolean shouldExtractClass() {
        return extractClassNativeGet(getNativeContext());
    }

    /**
     * Returns whether nationality will be extracted from the front side or not.
     *
     * @return whether nationality will be extracted from the front side
     */
    public boolean shouldExtractNationality() {
        return extractNationalityNativeGet(getNativeContext());
    }

    /**
     * Returns whether address will be extracted from the front side or not.
     *
     * @return whether address will be extracted from the front side
     */
    public boolean shouldExtractAddress() {
        return extractAddressNativeGet(getNativeContext());
    }

    /**
     * Returns whether valid from will be extracted from the front side or not.
     *
     * @return whether valid from will be extracted from the front side
     */
    public boolean shouldExtractValidFrom() {
        return extractValidFromNativeGet(getNativeContext());
    }

    /**
     * Returns whether valid until will be extracted from the front side or not.
     *
     * @return whether valid until will be extracted from the front side
     */
    public boolean shouldExtractValidUntil() {
        return extractValidUntilNativeGet(getNativeContext());
    }

    /**
     * Set this to <code>true</code> if you want to detect glare on the document image.
     *
     * @param detectGlare - whether glare should be detected
     */
    @Override
    public void setDetectGlare(boolean detectGlare) {
        // Glare detection is stored in the same native settings as the extraction flags.
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    /**
     * Returns whether glare will be detected on the document image.
     *
     * @return whether glare should be detected
     */
    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    /**
     * Set this to <code>true</code> if you want to return a cropped image of the document's face.
     *
     * @param returnFaceImage - whether document image should be returned
     */
    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        // Only controls whether a face image is returned; Result.getFaceImage returns null when no
        // native image exists.
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    /**
     * If this option is set to <code>true</code>, a cropped image of the document's face will be returned.
     *
     * @return whether a cropped image of the document's face should be returned
     */
    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
    }

    /**
     * Set this to <code>true</code> if you want to return an encoded cropped image of the document's
     * face, provided as byte array inside the result object.
     *
     * @param encodeFaceImage - whether encoded document image should be returned
     */
    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        // Independent of setReturnFaceImage: this flag controls the encoded byte array, while the
        // other controls the Image object.
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    /**
     * If this option is set to <code>true</code>, an encoded cropped image of the document's face
     * will be returned as byte array inside the result object.
     *
     * @return whether encoded document's face image should be returned
     */
    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(getNativeContext());
    }

    /**
     * Sets dpi (dots-per-inch) for face image.
     *
     * @param dpi - dpi value
     */
    @Override
    public void setFaceImageDpi(@IntRange(from = 100L, to = 400L) int dpi) {
        // The value is checked by DpiOptionsUtils.checkDpiRange before it reaches native code; the
        // @IntRange annotation declares 100 to 400, so a value such as 50 lies outside the
        // declared range.
        DpiOptionsUtils.checkDpiRange(dpi);
        faceImageDpiNativeSet(getNativeContext(), dpi);
    }

    /**
     * Gets set dpi (dots-per-inch) for face image.
     *
     * @return dpi value
     */
    @Override
    public int getFaceImageDpi() {
        // Returns the DPI that native code currently stores, whatever was last set.
        return faceImageDpiNativeGet(getNativeContext());
    }

    /**
     * Set this to <code>true</code> if you want to return a cropped image of the full document.
     *
     * @param returnFullDocumentImage - whether document image should be returned
     */
    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        // Governs whether Result.getFullDocumentImage can return a non-null Image.
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    /**
     * If this option is set to <code>true</code>, a cropped image of the full document will be
     * returned.
     *
     * @return whether a cropped image of the full document should be returned
     */
    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     * Sets dpi (dots-per-inch) for full document image.
     *
     * @param dpi - dpi value
     */
    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100L, to = 400L) int dpi) {
        // The face image setter uses the same range check, so both DPI options share the 100 to
        // 400 bounds declared by @IntRange.
        DpiOptionsUtils.checkDpiRange(dpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    /**
     * Gets set dpi (dots-per-inch) for full document image.
     *
     * @return dpi value
     */
    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    /**
     * Sets extension factors of returned full document image. Additional image around document border
     * will be returned depending on set factors.
     *
     * @param factors - extension factors
     * @see FullDocumentImageOptions#setReturnFullDocumentImage(boolean)
     */
    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors factors) {
        // The factors cross into native code as a float array made by serializeToArray; the getter
        // below turns that array back with createFromArray.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), factors.serializeToArray());
    }

    /**
     * Gets set extension factors for returned full document image.
     *
     * @return extension factors
     */
    @Override
    @NonNull
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Builds a new ImageExtensionFactors object from the native float array on each call, so
        // changing the returned object does not affect the recognizer until it is set again.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    /**
     * Set this to <code>true</code> if you want to return an encoded cropped image of the full
     * document, provided as byte array inside the result object.
     *
     * @param encodeFullDocumentImage - whether encoded full document image should be returned
     */
    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        // Works like setEncodeFaceImage, but for the full document bytes that
        // Result.getEncodedFullDocumentImage returns.
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    /**
     * If this option is set to <code>true</code>, an encoded cropped image of the full document
     * will be returned as byte array inside the result object.
     *
     * @return whether encoded full document image should be returned
     */
    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    // Native methods
    private static native long nativeConstruct();
    /**
     * Takes two contexts: the target recognizer and the result context of the source recognizer.
     */
    private static native void nativeConsumeResult(long nativeContext, long consumedResultNativeContext);
    private static native byte[] nativeSerialize(long nativeContext);
    private static native void nativeDeserialize(long nativeContext, byte[] serialized);
    private static native long nativeCopy(long nativeContext);
    private static native void nativeDestruct(long nativeContext);
    /**
     * Settings natives come in set and get pairs, one pair per option, each keyed by the
     * recognizer context.
     */
    private static native void extractNameNativeSet(long nativeContext, boolean extractName);
    private static native boolean extractNameNativeGet(long nativeContext);
    private static native void extractClassNativeSet(long nativeContext, boolean extractClass);
    private static native boolean extractClassNativeGet(long nativeContext);
    private static native void extractNationalityNativeSet(long nativeContext, boolean extractNationality);
    private static native boolean extractNationalityNativeGet(long nativeContext);
    private static native void extractAddressNativeSet(long nativeContext, boolean extractAddress);
    private static native boolean extractAddressNativeGet(long nativeContext);
    private static native void extractValidFromNativeSet(long nativeContext, boolean extractValidFrom);
    private static native boolean extractValidFromNativeGet(long nativeContext);
    private static native void extractValidUntilNativeSet(long nativeContext, boolean extractValidUntil);
    private static native boolean extractValidUntilNativeGet(long nativeContext);
    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);
    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);
    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);
    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);
    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);
    private static native boolean returnFaceImageNativeGet(long nativeContext);
    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);
    private static native boolean encodeFaceImageNativeGet(long nativeContext);
    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);
    private static native boolean detectGlareNativeGet(long nativeContext);
    /**
     * The DPI natives store the value without Java-side range checks; the checks happen only in
     * the public setters.
     */
    private static native int faceImageDpiNativeGet(long nativeContext);
    private static native void faceImageDpiNativeSet(long nativeContext, int dpi);
    private static native int fullDocumentImageDpiNativeGet(long nativeContext);
    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int dpi);
    /**
     * The float array format is the one that ImageExtensionFactors produces with serializeToArray
     * and reads with createFromArray.
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, @NonNull float[] factors);

    /**
     * Gets the result context reported for this native recognizer through
     * Entity.nativeGetNativeResultContext, so the Java Result reads the data this recognizer
     * produces.
     */
    private MalaysiaDlFrontRecognizer(long nativeContext) {
        super(nativeContext, new MalaysiaDlFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    private MalaysiaDlFrontRecognizer(Parcel parcel, long nativeContext) {
        // Works like the constructor above, but also passes the parcel to the base class so it can
        // restore state into the freshly constructed native recognizer.
        super(nativeContext, new MalaysiaDlFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    /**
     * Rebuilds a recognizer from a Parcel by allocating a new native recognizer first and then
     * restoring into it through the parcel constructor.
     */
    public static final Parcelable.Creator<MalaysiaDlFrontRecognizer> CREATOR = new Parcelable.Creator<MalaysiaDlFrontRecognizer>() {
        @Override
        public MalaysiaDlFrontRecognizer createFromParcel(Parcel in) {
            // nativeConstruct runs before the constructor body, so the base class always has a
            // valid context to deserialize into.
            return new MalaysiaDlFrontRecognizer(in, nativeConstruct());
        }

        @Override
        public MalaysiaDlFrontRecognizer[] newArray(int size) {
            // Only allocates the array; its slots stay null until filled.
            return new MalaysiaDlFrontRecognizer[size];
        }
    };

    static {
        // Runs when the class is initialized, which happens before any constructor or static
        // native method of this class can be called, so the native functions are available by
        // then.
        NativeLibraryLoader.loadLibrary();
    }
}
