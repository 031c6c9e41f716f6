/*
 * Wraps a native Switzerland passport recognizer and its result in Java objects that hold only a
 * native handle, a long context value. The recognizer's setters and should/get methods pass each
 * option straight to static native calls. Its nested Result exposes the extracted fields and
 * images by reading them from the native result context on every call. Both classes support
 * parceling, cloning and byte serialization by handing the handle to matching native construct,
 * copy, serialize, deserialize and destruct functions. A recognizer and its Result are created
 * together: the recognizer's native context yields the result handle that the Result wraps.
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
import com.microblink.entities.recognizers.blinkid.mrtd.MrzResult;
import com.microblink.entities.settings.GlareDetectorOptions;
import com.microblink.image.Image;
import com.microblink.image.ImageBuilder;
import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.results.date.DateResult;

/**
 * Recognizer for Switzerland passport.
 */
public final class SwitzerlandPassportRecognizer extends Recognizer<SwitzerlandPassportRecognizer.Result> implements GlareDetectorOptions, FaceImageOptions, FaceImageDpiOptions, EncodeFaceImageOptions,
                                                                                                                              FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions {
    /**
     * Result of SwitzerlandPassportRecognizer recognizer
     */
    public static final class Result extends Recognizer.Result implements FaceImageResult,
                                                                         EncodedFaceImageResult,
                                                                         FullDocumentImageResult,
                                                                         EncodedFullDocumentImageResult {

        /**
         * Rebuilds a Result from a Parcel by pairing a newly constructed native result with the
         * parcel's contents.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel parcel) {
                // A fresh native result must exist before fromParcel runs, because fromParcel is
                // an instance method that reads the parcel into this already-constructed object.
                Result result = new Result(nativeConstruct());
                result.readFromParcel(parcel);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        /**
         * Creates recognizer result from native recognizer result context.
         *
         * @param nativeContext native recognizer result context.
         */
        protected Result(long nativeContext) {
            // Only hands the handle to the superclass. The handle comes from nativeConstruct, from
            // nativeCopy in clone, or from the recognizer's result context.
            super(nativeContext);
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            // Serialization is done entirely in native code. The bytes returned here are the same
            // form that deserialize later passes back to nativeDeserialize.
            return nativeSerialize(getNativeContext());
        }

        @NonNull
        @Override
        public Result clone() {
            // Wraps the handle returned by nativeCopy in a new Result instead of reusing this
            // result's handle. The clone is therefore a separate Java object with its own context
            // value.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] dump) {
            // Writes the dump into the existing native context rather than creating a new one, so
            // the handle held by this object stays the same.
            nativeDeserialize(getNativeContext(), dump);
        }

        @Override
        protected void destruct(long nativeContext) {
            // Frees the handle supplied by the caller, which is not read here through
            // getNativeContext.
            nativeDestruct(nativeContext);
        }

        @NonNull
        @Override
        public String toString() {
            // Returns a fixed label rather than any extracted data, so printing a Result never
            // shows field values.
            return "Switzerland Passport Recognizer";
        }

        // -----------------------------
        // ---- PUBLIC JAVA METHODS ----
        // -----------------------------

        /**
         * Returns result of Sex field.
         *
         * @return result of sex field.
         */
        @NonNull
        public String getSex() {
            // Like every field getter below, this reads the value from the native result on each
            // call. Nothing is cached on the Java side, so a later recognition or
            // consumeResultFrom is reflected immediately.
            return sexNativeGet(getNativeContext());
        }

        /**
         * Returns result of Surname field.
         *
         * @return result of surname field.
         */
        @NonNull
        public String getSurname() {
            return surnameNativeGet(getNativeContext());
        }

        /**
         * Returns result of DateOfBirth field
         *
         * @return result of date of birth field.
         */
        @NonNull
        public DateResult getDateOfBirth() {
            // Date fields come back as DateResult objects built in native code, not as raw
            // strings.
            return dateOfBirthNativeGet(getNativeContext());
        }

        /**
         * Returns result of getDateOfIssue field.
         *
         * @return result of date of issue field.
         */
        @NonNull
        public DateResult getDateOfIssue() {
            return dateOfIssueNativeGet(getNativeContext());
        }

        /**
         * Returns result of getDateOfExpiry field.
         *
         * @return result of date of expiry field.
         */
        @NonNull
        public DateResult getDateOfExpiry() {
            return dateOfExpiryNativeGet(getNativeContext());
        }

        /**
         * Returns result of getPlaceOfOrigin field.
         *
         * @return result of place of origin field.
         */
        @NonNull
        public String getPlaceOfOrigin() {
            return placeOfOriginNativeGet(getNativeContext());
        }

        /**
         * Returns result of getHeight field.
         *
         * @return result of height field.
         */
        @SuppressWarnings("DeprecatedIsStillUsed")
        @NonNull
        @Deprecated
        public String getHeight() {
            // Although deprecated, this still delegates to heightNativeGet exactly as the other
            // string getters do.
            return heightNativeGet(getNativeContext());
        }

        /**
         * Returns result of Authority field.
         *
         * @return result of authority field.
         */
        @NonNull
        public String getAuthority() {
            return authorityNativeGet(getNativeContext());
        }

        /**
         * Returns result of PassportNumber field.
         *
         * @return result of passport number field.
         */
        @NonNull
        public String getPassportNumber() {
            return passportNumberNativeGet(getNativeContext());
        }

        /**
         * Returns result of GivenName field.
         *
         * @return result of given name field.
         */
        @NonNull
        public String getGivenName() {
            return givenNameNativeGet(getNativeContext());
        }

        /**
         * Returns result of face image field
         *
         * @return result of face image field
         */
        @Nullable
        @Override
        public Image getFaceImage() {
            // The native side returns an image handle rather than an object. A value of 0 means
            // there is no face image, typically because returning it was not enabled or nothing
            // was found.
            long nativeContext = faceImageNativeGet(getNativeContext());
            if (nativeContext != 0) {
                // Only a nonzero handle is turned into an Image. The builder receives this result
                // along with the handle.
                return ImageBuilder.buildImageFromNativeContext(nativeContext, true, this);
            } else {
                return null;
            }
        }

        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            // Unlike getFaceImage, there is no zero check here: the byte array comes directly from
            // encodedFaceImageNativeGet.
            return encodedFaceImageNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        public Image getFullDocumentImage() {
            // Follows the same handle-or-null pattern as getFaceImage: a 0 handle yields null
            // instead of an Image.
            long nativeContext = fullDocumentImageNativeGet(getNativeContext());
            if (nativeContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeContext, true, this);
            } else {
                return null;
            }
        }

        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            // Returns the encoded bytes as produced natively, with no Java-side check.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        /**
         * Returns access to result of MrzResult field.
         *
         * @return MrzResult
         */
        @NonNull
        public MrzResult getMrzResult() {
            // Unlike the image getters, a zero handle is not mapped to null here. It is treated as
            // an error, which matches the @NonNull contract.
            long nativeContext = mrzResultNativeGet(getNativeContext());
            if (nativeContext != 0) {
                // The MrzResult is built from the nonzero handle and this result, in the same way
                // the images are built.
                return new MrzResult(nativeContext, this);
            } else {
                // Reached only when mrzResultNativeGet returns 0. Callers get an unchecked
                // exception rather than a null MrzResult.
                throw new RuntimeException("Invalid native context for mrzResult");
            }
        }

        // -----------------------------
        // ---- PRIVATE JAVA STUFF -----
        // -----------------------------

        private static native long nativeConstruct();

        /**
         * Every native below is static and takes the handle explicitly, so a Result carries no
         * state of its own besides its context value.
         */
        private static native long nativeCopy(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, @NonNull byte[] bytes);

        private static native void nativeDestruct(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native String sexNativeGet(long nativeContext);

        private static native String surnameNativeGet(long nativeContext);

        private static native DateResult dateOfBirthNativeGet(long nativeContext);

        private static native DateResult dateOfIssueNativeGet(long nativeContext);

        private static native DateResult dateOfExpiryNativeGet(long nativeContext);

        private static native String placeOfOriginNativeGet(long nativeContext);

        private static native String heightNativeGet(long nativeContext);

        private static native String authorityNativeGet(long nativeContext);

        private static native String passportNumberNativeGet(long nativeContext);

        private static native String givenNameNativeGet(long nativeContext);

        /**
         * Image accessors return a long handle, where 0 means no image. The public getters turn
         * that into null.
         */
        private static native long faceImageNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        /**
         * A return of 0 here makes getMrzResult throw.
         */
        private static native long mrzResultNativeGet(long nativeContext);
    }

    static {
        // Runs once when the class is initialized, before any constructor, CREATOR or native
        // method of this class executes.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Unparcels a recognizer by creating a new native context and passing it to the superclass
     * together with the parcel.
     */
    public static final Parcelable.Creator<SwitzerlandPassportRecognizer> CREATOR = new Parcelable.Creator<SwitzerlandPassportRecognizer>() {
        @Override
        public SwitzerlandPassportRecognizer createFromParcel(Parcel parcel) {
            // Uses the parcel-taking private constructor, so the parcel is handled by the
            // superclass constructor rather than by a separate fromParcel call as in
            // Result.CREATOR.
            return new SwitzerlandPassportRecognizer(parcel, nativeConstruct());
        }

        @Override
        public SwitzerlandPassportRecognizer[] newArray(int size) {
            return new SwitzerlandPassportRecognizer[size];
        }
    };

    /**
     * Create a new Switzerland Passport Recognizer instance.
     */
    public SwitzerlandPassportRecognizer() {
        // Each new recognizer gets its own native context from nativeConstruct. Its Result is then
        // derived from that context by the private constructor.
        this(nativeConstruct());
    }

    @Override
    protected void destruct(long nativeContext) {
        // Frees the handle that the caller passes in.
        nativeDestruct(nativeContext);
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        // Serializes the recognizer's settings context. This is separate from Result.serialize,
        // which serializes the result context.
        return nativeSerialize(getNativeContext());
    }

    @NonNull
    @Override
    public SwitzerlandPassportRecognizer clone() {
        // Creating the clone through nativeCopy gives it a new context, from which the private
        // constructor derives a fresh Result as well.
        return new SwitzerlandPassportRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    protected void deserialize(@NonNull byte[] dump) {
        // Applies the dump to the current native context in place.
        nativeDeserialize(getNativeContext(), dump);
    }

    // used internally by the default constructor and by clone
    private SwitzerlandPassportRecognizer(long nativeContext) {
        // The Result wraps the result handle taken from this recognizer's native context.
        // Recognizer and Result therefore always come from the same native object, whether it is
        // new or copied.
        super(nativeContext, new SwitzerlandPassportRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    private SwitzerlandPassportRecognizer(Parcel parcel, long nativeContext) {
        // Same pairing as the other private constructor, with the parcel passed on to the
        // superclass constructor.
        super(nativeContext, new SwitzerlandPassportRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    // -----------------------------
    // ---- PUBLIC JAVA METHODS ----
    // -----------------------------

    /**
     * Indicates that recognizer should extract passport number from document.
     *
     * @param extract true in order to extract passport number, false otherwise
     */
    public void setExtractPassportNumber(boolean extract) {
        // Extraction flags live only in native state. Each setter writes directly, and the
        // matching should method reads the value back, so there is no Java copy to keep in sync.
        extractPassportNumberNativeSet(getNativeContext(), extract);
    }

    /**
     * Returns is extraction of passport number enabled
     *
     * @return Is passport number extraction enabled
     */
    public boolean shouldExtractPassportNumber() {
        // Reports the native value, so it reflects any change made through
        // setExtractPassportNumber or deserialize.
        return extractPassportNumberNativeGet(getNativeContext());
    }

    /**
     * Indicates that recognizer should extract given name from document.
     *
     * @param extract true in order to extract given name, false otherwise
     */
    public void setExtractGivenName(boolean extract) {
        extractGivenNameNativeSet(getNativeContext(), extract);
    }

    /**
     * Returns is extraction of given name enabled
     *
     * @return Is given name extraction enabled
     */
    public boolean shouldExtractGivenName() {
        return extractGivenNameNativeGet(getNativeContext());
    }

    /**
     * Indicates that recognizer should extract surname from document.
     *
     * @param extract true in order to extract surname, false otherwise
     */
    public void setExtractSurname(boolean extract) {
        extractSurnameNativeSet(getNativeContext(), extract);
    }

    /**
     * Returns is extraction of surname enabled
     *
     * @return Is surname extraction enabled
     */
    public boolean shouldExtractSurname() {
        return extractSurnameNativeGet(getNativeContext());
    }

    /**
     * Indicates that recognizer should extract authority from document.
     *
     * @param extract true in order to extract authority, false otherwise
     */
    public void setExtractAuthority(boolean extract) {
        extractAuthorityNativeSet(getNativeContext(), extract);
    }

    /**
     * Returns is extraction of authority enabled
     *
     * @return Is authority extraction enabled
     */
    public boolean shouldExtractAuthority() {
        return extractAuthorityNativeGet(getNativeContext());
    }

    /**
     * Indicates that recognizer should extract dateOfIssue from document.
     *
     * @param extract true in order to extract dateOfIssue, false otherwise
     */
    public void setExtractDateOfIssue(boolean extract) {
        // Each date flag controls its own field. Disabling one does not affect the other two date
        // getters on Result.
        extractDateOfIssueNativeSet(getNativeContext(), extract);
    }

    /**
     * Returns is extraction of the date of issue enabled
     *
     * @return Is dateOfIssue extraction enabled
     */
    public boolean shouldExtractDateOfIssue() {
        return extractDateOfIssueNativeGet(getNativeContext());
    }

    /**
     * Indicates that recognizer should extract dateOfExpiry from document.
     *
     * @param extract true in order to extract dateOfExpiry, false otherwise
     */
    public void setExtractDateOfExpiry(boolean extract) {
        extractDateOfExpiryNativeSet(getNativeContext(), extract);
    }

    /**
     * Returns is extraction of the date of expiry enabled
     *
     * @return Is dateOfExpiry extraction enabled
     */
    public boolean shouldExtractDateOfExpiry() {
        return extractDateOfExpiryNativeGet(getNativeContext());
    }

    /**
     * Indicates that recognizer should extract dateOfBirth from document.
     *
     * @param extract true in order to extract dateOfBirth, false otherwise
     */
    public void setExtractDateOfBirth(boolean extract) {
        extractDateOfBirthNativeSet(getNativeContext(), extract);
    }

    /**
     * Returns is extraction of the date of birth enabled
     *
     * @return Is dateOfBirth extraction enabled
     */
    public boolean shouldExtractDateOfBirth() {
        return extractDateOfBirthNativeGet(getNativeContext());
    }

    /**
     * Indicates that recognizer should extract sex from document.
     *
     * @param extract true in order to extract sex, false otherwise
     */
    public void setExtractSex(boolean extract) {
        extractSexNativeSet(getNativeContext(), extract);
    }

    /**
     * Returns is extraction of sex enabled
     *
     * @return Is sex extraction enabled
     */
    public boolean shouldExtractSex() {
        return extractSexNativeGet(getNativeContext());
    }

    /**
     * Indicates that recognizer should extract height from document.
     *
     * @param extract true in order to extract height, false otherwise
     */
    public void setExtractHeight(boolean extract) {
        // Writes the height extraction flag. Result.getHeight reads the outcome of that extraction
        // from the native side.
        extractHeightNativeSet(getNativeContext(), extract);
    }

    /**
     * Returns is extraction of height enabled
     *
     * @return Is height extraction enabled
     */
    public boolean shouldExtractHeight() {
        return extractHeightNativeGet(getNativeContext());
    }

    /**
     * Indicates that recognizer should extract place of origin from document.
     *
     * @param extract true in order to extract place of origin, false otherwise
     */
    public void setExtractPlaceOfOrigin(boolean extract) {
        // Like the other extraction flags, this takes effect in native code only, with no
        // validation on the Java side.
        extractPlaceOfOriginNativeSet(getNativeContext(), extract);
    }

    /**
     * Returns is extraction of place of origin enabled
     *
     * @return Is place of origin extraction enabled
     */
    public boolean shouldExtractPlaceOfOrigin() {
        return extractPlaceOfOriginNativeGet(getNativeContext());
    }

    @Override
    public void setDetectGlare(boolean detectGlare) {
        // Glare detection is a native option like the extraction flags. This setter is the
        // GlareDetectorOptions implementation.
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        // This flag decides whether faceImageNativeGet can yield a nonzero handle. When it is off,
        // Result.getFaceImage returns null.
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        // Controls native encoding of the face image. Result.getEncodedFaceImage returns those
        // bytes.
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setFaceImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // The @IntRange bounds of 100 to 400 are only a lint hint. checkDpiRange runs before the
        // store, so if it throws for a value such as 72, the native dpi stays unchanged.
        DpiOptionsUtils.checkDpiRange(dpi);
        // Reached only after the range check has returned normally.
        faceImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        // This flag decides whether fullDocumentImageNativeGet can yield a nonzero handle. When it
        // is off, Result.getFullDocumentImage returns null.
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
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // This is the same check-then-store order as setFaceImageDpi, so an out-of-range value
        // never reaches fullDocumentImageDpiNativeSet unless checkDpiRange returns normally.
        DpiOptionsUtils.checkDpiRange(dpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors factors) {
        // The factors cross into native code as a float array produced by serializeToArray. A null
        // factors argument fails here with a NullPointerException before any native call.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), factors.serializeToArray());
    }

    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // This is the reverse of the setter: the native float array is turned back into an
        // ImageExtensionFactors object by createFromArray.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    /**
     * Consumes the result of another SwitzerlandPassportRecognizer.
     */
    @Override
    public void consumeResultFrom(@NonNull Entity sourceEntity) {
        // Consuming from itself is a no-op, so a recognizer never merges its own result into
        // itself.
        if (this == sourceEntity) {
            return;
        }

        // Any other Entity type is rejected before a native call is made, so mismatched result
        // layouts never reach nativeConsumeResult.
        if (!(sourceEntity instanceof SwitzerlandPassportRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be SwitzerlandPassportRecognizer");
        }
        // Passes this recognizer's context and the source's result context. Data flows from the
        // source's Result into this recognizer, and the source is not changed on the Java side.
        nativeConsumeResult(getNativeContext(), sourceEntity.getResult().getNativeContext());
    }

    // -----------------------------
    // ---- PRIVATE JAVA STUFF -----
    // -----------------------------

    private static native long nativeConstruct();

    private static native long nativeCopy(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, @NonNull byte[] bytes);

    private static native void nativeDestruct(long nativeContext);

    private static native byte[] nativeSerialize(long nativeContext);

    /**
     * The first argument is the receiving recognizer context. The second is the result context
     * being read from.
     */
    private static native void nativeConsumeResult(long nativeContext, long nativeContextToConsumeFrom);

    /**
     * Each extraction option has a set/get pair that takes the recognizer context, not the result
     * context.
     */
    private static native void extractPassportNumberNativeSet(long nativeContext, boolean extract);

    private static native boolean extractPassportNumberNativeGet(long nativeContext);

    private static native void extractGivenNameNativeSet(long nativeContext, boolean extract);

    private static native boolean extractGivenNameNativeGet(long nativeContext);

    private static native void extractSurnameNativeSet(long nativeContext, boolean extract);

    private static native boolean extractSurnameNativeGet(long nativeContext);

    private static native void extractAuthorityNativeSet(long nativeContext, boolean extract);

    private static native boolean extractAuthorityNativeGet(long nativeContext);

    private static native void extractDateOfIssueNativeSet(long nativeContext, boolean extract);

    private static native boolean extractDateOfIssueNativeGet(long nativeContext);

    private static native void extractDateOfExpiryNativeSet(long nativeContext, boolean extract);

    private static native boolean extractDateOfExpiryNativeGet(long nativeContext);

    private static native void extractDateOfBirthNativeSet(long nativeContext, boolean extract);

    private static native boolean extractDateOfBirthNativeGet(long nativeContext);

    private static native void extractSexNativeSet(long nativeContext, boolean extract);

    private static native boolean extractSexNativeGet(long nativeContext);

    private static native void extractHeightNativeSet(long nativeContext, boolean extract);

    private static native boolean extractHeightNativeGet(long nativeContext);

    private static native void extractPlaceOfOriginNativeSet(long nativeContext, boolean extract);

    private static native boolean extractPlaceOfOriginNativeGet(long nativeContext);

    /**
     * The image options below back the FullDocumentImage and FaceImage interface methods above,
     * one native pair per option.
     */
    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int dpi);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    /**
     * The parameter is declared nullable, but the Java setter always passes the array from
     * serializeToArray.
     */
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, @Nullable float[] extensionFactors);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    /**
     * Receives the dpi only after DpiOptionsUtils.checkDpiRange has returned in setFaceImageDpi.
     */
    private static native void faceImageDpiNativeSet(long nativeContext, int dpi);

    private static native int faceImageDpiNativeGet(long nativeContext);

    /**
     * Glare detection uses the same set/get pair as the other flags and reads and writes only
     * native state.
     */
    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    private static native boolean detectGlareNativeGet(long nativeContext);
}
