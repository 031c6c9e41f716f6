/*
 * Configures and runs native recognition of the front side of a Czechia ID card. Every option and
 * every extracted field lives in native objects addressed by long handles, not in Java fields.
 * Each public setter and getter passes the handle from getNativeContext() to a matching static
 * native method, so the Java object never holds its own copy of a setting. The recognizer is
 * always paired with a nested Result built from nativeGetNativeResultContext for the same handle,
 * and the Result's getters read text, dates and image handles from that native result. Cloning,
 * serialization, parceling and result consumption all work through native handle operations, so
 * the static initializer must load the native library before any of them runs.
 */
package com.microblink.entities.recognizers.blinkid.czechia;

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
 * Allows scanning of the front side of Czechia ID card.
 *
 * <h3>Result</h3>
 * The result of this Recognizer is represented with {@link CzechiaIdFrontRecognizer.Result} class.
 *
 * @see Recognizer
 */
public final class CzechiaIdFrontRecognizer extends Recognizer<CzechiaIdFrontRecognizer.Result> implements  GlareDetectorOptions, FaceImageOptions, FaceImageDpiOptions, EncodeFaceImageOptions, FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions, SignatureImageOptions, SignatureImageDpiOptions, EncodeSignatureImageOptions {
    static {
        // Runs once when the class is initialised, before any constructor or static native method
        // can be reached. Without the loaded library, the first native call would fail with
        // UnsatisfiedLinkError, and nativeConstruct in the public constructor is such a call.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Sets if date of birth should be extracted.
     *
     * @param extractDateOfBirth true if date of birth should be extracted.
     */
    public void setExtractDateOfBirth(final boolean extractDateOfBirth) {
        // The flag is written only into the native object behind getNativeContext(), and
        // shouldExtractDateOfBirth reads it back from there. No Java field caches it, so every
        // option in this class follows the same write-through pattern.
        extractDateOfBirthNativeSet(getNativeContext(), extractDateOfBirth);
    }

    /**
     * Determines if date of birth should be extracted
     *
     * @return True if date of birth should be extracted.
     */
    public boolean shouldExtractDateOfBirth() {
        // Reads the flag from native state on every call, so the value always matches that native
        // object rather than a remembered Java value.
        return extractDateOfBirthNativeGet(getNativeContext());
    }

    /**
     * Sets if date of expiry should be extracted.
     *
     * @param extractDateOfExpiry true if date of expiry should be extracted.
     */
    public void setExtractDateOfExpiry(final boolean extractDateOfExpiry) {
        extractDateOfExpiryNativeSet(getNativeContext(), extractDateOfExpiry);
    }

    /**
     * Determines if date of expiry should be extracted
     *
     * @return True if date of expiry should be extracted.
     */
    public boolean shouldExtractDateOfExpiry() {
        return extractDateOfExpiryNativeGet(getNativeContext());
    }

    /**
     * Sets if date of issue should be extracted.
     *
     * @param extractDateOfIssue true if date of issue should be extracted.
     */
    public void setExtractDateOfIssue(final boolean extractDateOfIssue) {
        extractDateOfIssueNativeSet(getNativeContext(), extractDateOfIssue);
    }

    /**
     * Determines if date of issue should be extracted
     *
     * @return True if date of issue should be extracted.
     */
    public boolean shouldExtractDateOfIssue() {
        return extractDateOfIssueNativeGet(getNativeContext());
    }

    /**
     * Sets if given names should be extracted.
     *
     * @param extractGivenNames true if given names should be extracted.
     */
    public void setExtractGivenNames(final boolean extractGivenNames) {
        extractGivenNamesNativeSet(getNativeContext(), extractGivenNames);
    }

    /**
     * Determines if given names should be extracted
     *
     * @return True if given names should be extracted.
     */
    public boolean shouldExtractGivenNames() {
        return extractGivenNamesNativeGet(getNativeContext());
    }

    /**
     * Sets if place of birth should be extracted.
     *
     * @param extractPlaceOfBirth true if place of birth should be extracted.
     */
    public void setExtractPlaceOfBirth(final boolean extractPlaceOfBirth) {
        extractPlaceOfBirthNativeSet(getNativeContext(),extractPlaceOfBirth);
    }

    /**
     * Determines if place of birth should be extracted
     *
     * @return True if place of birth should be extracted.
     */
    public boolean shouldExtractPlaceOfBirth() {
        return extractPlaceOfBirthNativeGet(getNativeContext());
    }

    /**
     * Sets if sex should be extracted.
     *
     * @param extractSex true if sex should be extracted.
     */
    public void setExtractSex(final boolean extractSex) {
        extractSexNativeSet(getNativeContext(),extractSex);
    }

    /**
     * Determines if sex should be extracted
     *
     * @return True if sex should be extracted.
     */
    public boolean shouldExtractSex() {
        return extractSexNativeGet(getNativeContext());
    }

    /**
     * Sets if surname should be extracted.
     *
     * @param extractSurname true if surname should be extracted.
     */
    public void setExtractSurname(final boolean extractSurname) {
        // Surname is the last of the per-field extract flags. The Result also exposes
        // getDocumentNumber, but this class has no extract setter for document number, so that
        // field has no on/off switch here.
        extractSurnameNativeSet(getNativeContext(), extractSurname);
    }

    /**
     * Determines if surname should be extracted
     *
     * @return True if surname should be extracted.
     */
    public boolean shouldExtractSurname() {
        return extractSurnameNativeGet(getNativeContext());
    }

    /**
     * Set if glare should be detected.
     *
     * @param detectGlare true if glare should be detected.
     */
    @Override
    public void setDetectGlare(final boolean detectGlare) {
        // Glare detection comes from GlareDetectorOptions and, like the extract flags, is stored
        // only in the native object.
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    /**
     * Returns if glare should be detected.
     *
     * @return True if glare should be detected.
     */
    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    /**
     * Sets whether face image will be available in the result.
     *
     * @param returnFaceImage If true, face image will be available in the result.
     */
    @Override
    public void setReturnFaceImage(final boolean returnFaceImage) {
        // Pairs with Result.getFaceImage, which returns null whenever the native face image handle
        // is zero, so callers must null-check the image even after enabling this option.
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    /**
     * Returns whether the face image will be available in the result or not.
     *
     * @return True if face image should be returned.
     */
    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
    }

    /**
     * Sets whether face image should be encoded in byte[] and will be available in the
     * result of this recognizer.
     *
     * @param encodeFaceImage If true, encoded face image will be available in the result.
     */
    @Override
    public void setEncodeFaceImage(final boolean encodeFaceImage) {
        // Encoding is a separate switch from returning the image. Result.getEncodedFaceImage reads
        // its bytes through its own native getter, independent of the Image built by getFaceImage.
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    /**
     * Returns whether the face image will be encoded in byte[].
     *
     * @return True if encoded face image should be returned.
     */
    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(getNativeContext());
    }

    /**
     * Sets the DPI of the face image returned by the recognizer.
     *
     * @param faceImageDpi The DPI of the face image, checked to be in range [100, 400].
     */
    @Override
    public void setFaceImageDpi(@IntRange(from = 100, to = 400) final int faceImageDpi) {
        // The range check must stay ahead of the native setter. Swapping the two lines would let
        // an unchecked value reach native state before DpiOptionsUtils sees it. The @IntRange
        // annotation documents the accepted span, 100 to 400 inclusive, so 300 is within range.
        DpiOptionsUtils.checkDpiRange(faceImageDpi);
        faceImageDpiNativeSet(getNativeContext(), faceImageDpi);
    }

    /**
     * Returns the DPI of the face image returned by the recognizer.
     *
     * @return The DPI of the face image returned by the recognizer.
     */
    @Override
    public int getFaceImageDpi() {
        // Returns whatever DPI the native object holds, so it reflects the last value that passed
        // the range check in setFaceImageDpi.
        return faceImageDpiNativeGet(getNativeContext());
    }

    /**
     * Sets whether full document image will be available in the result.
     *
     * @param returnFullDocumentImage If true, full document image will be available in the result.
     */
    @Override
    public void setReturnFullDocumentImage(final boolean returnFullDocumentImage) {
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    /**
     * Returns whether full document image will be available in the result or not.
     *
     * @return True if full document image should be returned.
     */
    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     * Sets whether full document image will be encoded in byte[] and will be available in the
     * result of this recognizer.
     *
     * @param encodeFullDocumentImage If true, encoded full document image will be available in the result.
     */
    @Override
    public void setEncodeFullDocumentImage(final boolean encodeFullDocumentImage) {
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    /**
     * Returns whether the full document image will be encoded in byte[].
     *
     * @return True if encoded full document image should be returned.
     */
    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     * Sets the DPI of the full document image returned by the recognizer.
     *
     * @param fullDocumentImageDpi The DPI of the full document image, checked to be in range [100, 400].
     */
    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) final int fullDocumentImageDpi) {
        // Same check-then-set order as setFaceImageDpi, and for the same reason: validation
        // happens before native state changes.
        DpiOptionsUtils.checkDpiRange(fullDocumentImageDpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), fullDocumentImageDpi);
    }

    /**
     * Returns the DPI of the full document image returned by the recognizer.
     *
     * @return The DPI of the full document image returned by the recognizer.
     */
    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    /**
     * Sets the full document image extension factors used for
     * {@link FullDocumentImageResult#getFullDocumentImage()}.
     *
     * @param factors the extension factors
     */
    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors factors) {
        // The factors object is flattened with serializeToArray because the native setter takes a
        // float[]. A null argument would throw NullPointerException at that call, before any
        // native code runs.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), factors.serializeToArray());
    }

    /**
     * Returns the full document image extension factors used for
     * {@link FullDocumentImageResult#getFullDocumentImage()}.
     *
     * @return the extension factors
     */
    @Override
    @NonNull
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Rebuilds an ImageExtensionFactors from the float[] returned by the native getter.
        // Editing the returned object does not alter the recognizer until it is passed back to
        // setFullDocumentImageExtensionFactors, because the setting exists only in native state.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    /**
     * Sets whether signature image will be available in the result.
     *
     * @param returnSignatureImage If true, signature image will be available in the result.
     */
    @Override
    public void setReturnSignatureImage(final boolean returnSignatureImage) {
        // Works like setReturnFaceImage. Result.getSignatureImage maps a zero native handle to
        // null, so a missing signature shows up as null rather than an exception.
        returnSignatureImageNativeSet(getNativeContext(), returnSignatureImage);
    }

    /**
     * Returns whether the signature image will be available in the result or not.
     *
     * @return True if signature image should be returned.
     */
    @Override
    public boolean shouldReturnSignatureImage() {
        return returnSignatureImageNativeGet(getNativeContext());
    }

    /**
     * Sets whether signature image should be encoded in byte[] and will be available in the
     * result of this recognizer.
     *
     * @param encodeSignatureImage If true, encoded signature image will be available in the result.
     */
    @Override
    public void setEncodeSignatureImage(final boolean encodeSignatureImage) {
        // Controls the byte form read by Result.getEncodedSignatureImage, which is fetched
        // separately from the Image returned by getSignatureImage.
        encodeSignatureImageNativeSet(getNativeContext(), encodeSignatureImage);
    }

    /**
     * Returns whether the signature image will be encoded in byte[] and available through
     * EncodedSignatureImageResult#getEncodedSignatureImage().
     *
     * @return True if encoded signature image should be returned.
     */
    @Override
    public boolean shouldEncodeSignatureImage() {
        return encodeSignatureImageNativeGet(getNativeContext());
    }

    /**
     * Sets the DPI of the signature image returned by the recognizer.
     *
     * @param signatureImageDpi The DPI of the signature image, checked to be in range [100, 400].
     */
    @Override
    public void setSignatureImageDpi(@IntRange(from = 100, to = 400) final int signatureImageDpi) {
        // Same check-then-set order as the other two DPI setters, so all three image kinds share
        // the 100 to 400 range rule.
        DpiOptionsUtils.checkDpiRange(signatureImageDpi);
        signatureImageDpiNativeSet(getNativeContext(), signatureImageDpi);
    }

    /**
     * Returns the DPI of the signature image returned by the recognizer.
     *
     * @return The DPI of the signature image returned by the recognizer.
     */
    @Override
    public int getSignatureImageDpi() {
        return signatureImageDpiNativeGet(getNativeContext());
    }

    /**
     * Creates new CzechiaIdFrontRecognizer.
     */
    public CzechiaIdFrontRecognizer() {
        // Allocates a new native recognizer and hands its handle to the private constructor, which
        // also creates the paired Result from that same handle.
        this(nativeConstruct());
    }

    /**
     * Releases only this recognizer's native object. The Result has its own destruct for its own
     * handle, so each Java wrapper frees exactly the handle it was built around.
     */
    @Override
    protected void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    /**
     * The bytes come straight from native code and may be null, as annotated. deserialize below
     * writes such bytes back into the existing native object instead of allocating a new one.
     */
    @Override
    @Nullable
    protected byte[] serialize() {
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull final byte[] data) {
        // Overwrites the settings of the native object already held by getNativeContext(), so no
        // new handle or Result is created here.
        nativeDeserialize(getNativeContext(), data);
    }

    /**
     * nativeCopy returns a new native handle, and the private constructor wraps it with a new
     * Result. The clone therefore never shares the original's Java Result instance.
     */
    @Override
    public CzechiaIdFrontRecognizer clone() {
        return new CzechiaIdFrontRecognizer(nativeCopy(getNativeContext()));
    }

    /**
     * Handles three cases: the same instance, a wrong type, and a matching recognizer whose result
     * is merged through native code.
     */
    @Override
    public void consumeResultFrom(@NonNull final Entity otherEntity) {
        // Consuming from itself does nothing. Returning early avoids a native call that would
        // receive this object's own contexts as both arguments.
        if (this == otherEntity) {
            return;
        }
        // Any other entity type is rejected before native code runs. For example, passing a
        // recognizer of a different class throws IllegalArgumentException, and this recognizer's
        // state is left untouched.
        if (!(otherEntity instanceof CzechiaIdFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be CzechiaIdFrontRecognizer");
        }
        // Passes this recognizer's native context together with the native context of the other
        // entity's Result. The other recognizer's settings handle is not used, only its result.
        nativeConsumeResult(getNativeContext(), otherEntity.getResult().getNativeContext());
    }

    /**
     * Both private constructors derive the Result from the handle they receive, which keeps the
     * recognizer and its Result bound to one native object.
     */
    private CzechiaIdFrontRecognizer(final long nativeContext) {
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
    }

    /**
     * Read-only view of the extracted data. Every getter calls into native code on each access
     * with nothing cached, and the image getters turn a zero handle into null.
     */
    public static final class Result extends Recognizer.Result implements FaceImageResult, EncodedFaceImageResult, FullDocumentImageResult, EncodedFullDocumentImageResult, SignatureImageResult, EncodedSignatureImageResult {

        /**
         * Wraps a handle it is given. The recognizer constructors, clone and CREATOR each supply
         * that handle, so this constructor never allocates native memory itself.
         */
        protected Result(final long nativeContext) {
            super(nativeContext);
        }

        /**
         * Result of date of birth field.
         */
        @NonNull
        public DateResult getDateOfBirth() {
            // Each date is fetched anew from native state on every call and is annotated non-null,
            // so callers need no null check on the DateResult itself.
            return dateOfBirthNativeGet(getNativeContext());
        }

        /**
         * Result of date of expiry field.
         */
        @NonNull
        public DateResult getDateOfExpiry() {
            return dateOfExpiryNativeGet(getNativeContext());
        }

        /**
         * Result of date of issue field.
         */
        @NonNull
        public DateResult getDateOfIssue() {
            return dateOfIssueNativeGet(getNativeContext());
        }

        /**
         * Result of document number field.
         */
        @NonNull
        public String getDocumentNumber() {
            // Present in the result even though the recognizer offers no extract flag for document
            // number.
            return documentNumberNativeGet(getNativeContext());
        }

        /**
         * Result of given names field.
         */
        @NonNull
        public String getGivenNames() {
            return givenNamesNativeGet(getNativeContext());
        }

        /**
         * Result of place of birth field.
         */
        @NonNull
        public String getPlaceOfBirth() {
            return placeOfBirthNativeGet(getNativeContext());
        }

        /**
         * Result of sex field.
         */
        @NonNull
        public String getSex() {
            return sexNativeGet(getNativeContext());
        }

        /**
         * Result of surname field.
         */
        @NonNull
        public String getSurname() {
            return surnameNativeGet(getNativeContext());
        }

        /**
         * The result of face image.
         *
         * @return Result of face image, or null if there is none.
         */
        @Override
        @Nullable
        public Image getFaceImage() {
            // A zero handle means no face image. If the native getter returns 0, the method
            // returns null; any other value is wrapped by ImageBuilder, with this Result passed
            // along with the handle.
            final long faceImageNativeObjectContext = faceImageNativeGet(getNativeContext());
            if (faceImageNativeObjectContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(faceImageNativeObjectContext, true, this);
            }
            return null;
        }

        /**
         * Returns byte array of the encoded image of document's face. Available if
         * {@link EncodeFaceImageOptions#setEncodeFaceImage(boolean)} is set to true.
         *
         * @return The result of face image encoded as byte array.
         */
        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            // Annotated non-null. The method itself does not check the length of the array, so an
            // empty array is passed through unchanged.
            return encodedFaceImageNativeGet(getNativeContext());
        }

        /**
         * The result of full document image, extended by the factors set with
         * {@link FullDocumentImageExtensionOptions#setFullDocumentImageExtensionFactors(ImageExtensionFactors)}.
         *
         * @return Result of full document image, or null if there is none.
         */
        @Override
        @Nullable
        public Image getFullDocumentImage() {
            // Same zero-means-absent rule as getFaceImage, applied to the full document image
            // handle.
            final long fullDocumentImageNativeObjectContext = fullDocumentImageNativeGet(getNativeContext());
            if (fullDocumentImageNativeObjectContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(fullDocumentImageNativeObjectContext, true, this);
            }
            return null;
        }

        /**
         * The result of full document image as encoded byte array. Available if
         * {@link EncodeFullDocumentImagesOptions#setEncodeFullDocumentImage(boolean)}
         * is set to true.
         *
         * @return The result of full document image encoded as byte array.
         */
        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            // Read separately from getFullDocumentImage, so the encoded bytes and the Image object
            // come from two distinct native calls.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        /**
         * The result of signature image.
         *
         * @return Result of signature image, or null if there is none.
         */
        @Override
        @Nullable
        public Image getSignatureImage() {
            // Same zero-handle check as the other image getters. A result with no detected
            // signature yields null here.
            final long signatureImageNativeObjectContext = signatureImageNativeGet(getNativeContext());
            if (signatureImageNativeObjectContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(signatureImageNativeObjectContext, true, this);
            }
            return null;
        }

        /**
         * Returns a byte array of the encoded image of document's signature. Available if
         * {@link EncodeSignatureImageOptions#setEncodeSignatureImage(boolean)} is set to true.
         *
         * @return The result of signature image encoded as byte array.
         */
        @NonNull
        @Override
        public byte[] getEncodedSignatureImage() {
            return encodedSignatureImageNativeGet(getNativeContext());
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            // The Result's own serialization, separate from the recognizer's. It uses the result
            // handle and its own nativeSerialize declared inside Result.
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void deserialize(@NonNull final byte[] data) {
            // Writes the bytes into the existing native result rather than replacing the handle.
            nativeDeserialize(getNativeContext(), data);
        }

        @Override
        protected void destruct(final long nativeContext) {
            // Frees only the result's native object, matching the recognizer's separate destruct
            // for its own handle.
            nativeDestruct(nativeContext);
        }

        @Override
        public Result clone() {
            // Wraps a copied native result in a new Result. The copy is not tied back to any
            // recognizer through this constructor.
            return new Result(nativeCopy(getNativeContext()));
        }

        /**
         * Rebuilds a Result from a Parcel, so it can cross component boundaries as an Android
         * Parcelable.
         */
        public static final Parcelable.Creator<CzechiaIdFrontRecognizer.Result> CREATOR = new Parcelable.Creator<CzechiaIdFrontRecognizer.Result>()
        {
            private CzechiaIdFrontRecognizer.Result create(final Parcel parcel) {
                // A fresh native result is created first, and readFromParcel is then called on it.
                // This construct-then-read order means the Result owns a live handle before any
                // parcel data is applied.
                final CzechiaIdFrontRecognizer.Result result = new CzechiaIdFrontRecognizer.Result(nativeConstruct());
                result.readFromParcel(parcel);
                return result;
            }

            @Override
            public CzechiaIdFrontRecognizer.Result createFromParcel(final Parcel parcel) {
                return create(parcel);
            }

            @Override
            public CzechiaIdFrontRecognizer.Result[] newArray(final int size) {
                // Only allocates the array, as Parcelable.Creator requires. Every element starts
                // as null.
                return new CzechiaIdFrontRecognizer.Result[size];
            }
        };

        @Override
        public String toString() {
            // Returns a fixed label that does not include any extracted field, so it cannot be
            // used to inspect the result's contents.
            return "Czechia Id Front Recognizer";
        }

        /**
         * Native entry points for the Result. Each one takes the result handle, not the recognizer
         * handle.
         */
        private static native long nativeConstruct();
        private static native void nativeDestruct(final long nativeContext);
        private static native byte[] nativeSerialize(final long nativeContext);
        private static native void nativeDeserialize(final long nativeContext, @NonNull final byte[] data);
        private static native long nativeCopy(final long nativeContext);

        private static native String documentNumberNativeGet(long nativeContext);

        private static native String surnameNativeGet(long nativeContext);

        private static native String givenNamesNativeGet(long nativeContext);

        private static native String sexNativeGet(long nativeContext);

        private static native String placeOfBirthNativeGet(long nativeContext);

        private static native DateResult dateOfBirthNativeGet(long nativeContext);

        private static native DateResult dateOfExpiryNativeGet(long nativeContext);

        private static native DateResult dateOfIssueNativeGet(long nativeContext);

        /**
         * Image getters return long handles instead of objects. The value 0 signals absence, as
         * checked in getFaceImage, getSignatureImage and getFullDocumentImage.
         */
        private static native long faceImageNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native long signatureImageNativeGet(long nativeContext);

        private static native byte[] encodedSignatureImageNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);
    }

    /**
     * Native lifecycle and merge entry points for the recognizer, all keyed by the recognizer's
     * own handle.
     */
    private static native long nativeConstruct();
    private static native void  nativeDestruct(final long nativeContext);
    private static native byte[] nativeSerialize(final long nativeContext);
    private static native void nativeDeserialize(final long nativeContext, @NonNull final byte[] data);
    private static native long nativeCopy(final long nativeContext);
    private static native void nativeConsumeResult(final long nativeSourceContext, final long nativeTargetContext);

    /**
     * Each option has a get/set pair taking the recognizer handle, which is why the public
     * accessors need no Java fields.
     */
    private static native boolean extractDateOfBirthNativeGet(final long nativeContext);
    private static native void extractDateOfBirthNativeSet(final long nativeContext, final boolean extractDateOfBirth);

    private static native boolean extractDateOfExpiryNativeGet(final long nativeContext);
    private static native void extractDateOfExpiryNativeSet(final long nativeContext, final boolean extractDateOfExpiry);

    private static native boolean extractDateOfIssueNativeGet(final long nativeContext);
    private static native void extractDateOfIssueNativeSet(final long nativeContext, final boolean extractDateOfIssue);

    private static native boolean extractGivenNamesNativeGet(final long nativeContext);
    private static native void extractGivenNamesNativeSet(final long nativeContext, final boolean extractGivenNames);

    private static native boolean extractSurnameNativeGet(final long nativeContext);
    private static native void extractSurnameNativeSet(final long nativeContext, final boolean extractSurname);

    private static native boolean extractPlaceOfBirthNativeGet(final long nativeContext);
    private static native void extractPlaceOfBirthNativeSet(final long nativeContext, final boolean extractPlaceOfBirth);

    private static native boolean extractSexNativeGet(final long nativeContext);
    private static native void extractSexNativeSet(final long nativeContext, final boolean extractSex);

    private static native boolean detectGlareNativeGet(final long nativeContext);
    private static native void detectGlareNativeSet(final long nativeContext, final boolean detectGlare);

    private static native boolean returnFaceImageNativeGet(final long nativeContext);
    private static native void returnFaceImageNativeSet(final long nativeContext, final boolean returnFaceImage);

    private static native boolean encodeFaceImageNativeGet(final long nativeContext);
    private static native void encodeFaceImageNativeSet(final long nativeContext, final boolean encodeFaceImage);

    private static native int faceImageDpiNativeGet(final long nativeContext);
    private static native void faceImageDpiNativeSet(final long nativeContext, final int faceImageDpi);

    private static native boolean returnFullDocumentImageNativeGet(final long nativeContext);
    private static native void returnFullDocumentImageNativeSet(final long nativeContext, final boolean returnFullDocumentImage);

    private static native boolean encodeFullDocumentImageNativeGet(final long nativeContext);
    private static native void encodeFullDocumentImageNativeSet(final long nativeContext, final boolean encodeFullDocumentImage);

    private static native int fullDocumentImageDpiNativeGet(final long nativeContext);
    private static native void fullDocumentImageDpiNativeSet(final long nativeContext, final int fullDocumentImageDpi);

    /**
     * The extension factors travel as a float[], matching serializeToArray and createFromArray in
     * the public accessors.
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(final long nativeContext);
    private static native void fullDocumentImageExtensionFactorsNativeSet(final long nativeContext, final float[] factors);

    private static native boolean returnSignatureImageNativeGet(final long nativeContext);
    private static native void returnSignatureImageNativeSet(final long nativeContext, final boolean returnSignatureImage);

    private static native boolean encodeSignatureImageNativeGet(final long nativeContext);
    private static native void encodeSignatureImageNativeSet(final long nativeContext, final boolean encodeSignatureImage);

    private static native int signatureImageDpiNativeGet(final long nativeContext);
    private static native void signatureImageDpiNativeSet(final long nativeContext, final int signatureImageDpi);

    /**
     * Used only when restoring from a Parcel. The superclass receives the parcel together with a
     * new handle and a new Result built from that handle.
     */
    private CzechiaIdFrontRecognizer(final Parcel parcel, final long nativeContext) {
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), parcel );
    }

    public static final Parcelable.Creator<CzechiaIdFrontRecognizer> CREATOR = new Parcelable.Creator<CzechiaIdFrontRecognizer>()
    {
        private CzechiaIdFrontRecognizer create(final Parcel parcel) {
            // A new native recognizer is constructed before the parcel data is handled, so the
            // private constructor always has a live handle to pair with its Result.
            return new CzechiaIdFrontRecognizer(parcel, nativeConstruct());
        }

        @Override
        public CzechiaIdFrontRecognizer createFromParcel(final Parcel parcel){
            return create(parcel);
        }

        @Override
        public CzechiaIdFrontRecognizer[] newArray(final int size) {
            // Only allocates the array, as Parcelable.Creator requires. Every element starts as
            // null.
            return new CzechiaIdFrontRecognizer[size];
        }
    };
}
