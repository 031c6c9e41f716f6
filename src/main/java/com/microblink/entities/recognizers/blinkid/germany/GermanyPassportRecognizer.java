/*
 * Wraps a native passport recognizer: every setting and every result field is held in native
 * memory reached through a long context handle, and each Java getter or setter passes that handle
 * to a static native method. The recognizer and its nested Result are created as a pair: a
 * recognizer context is obtained first, and the Result wraps the result context that
 * Entity.nativeGetNativeResultContext derives from it. Parcel creators and clone follow the same
 * order: get a native context, then wrap it, then restore state into it. The static block loads
 * the native library before CREATOR exists, so no native call can happen before loading. Image
 * getters turn a nonzero native image handle into an Image and return null for a zero handle.
 */
package com.microblink.entities.recognizers.blinkid.germany;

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
import com.microblink.entities.recognizers.blinkid.mrtd.MrzResult;
import com.microblink.entities.settings.GlareDetectorOptions;
import com.microblink.image.Image;
import com.microblink.image.ImageBuilder;
import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.results.date.DateResult;

/**
 * <p>GermanyPassportRecognizer class</p>
 *
 * <p>
 * This class represents a recognizer for German passports, which can extract various information fields
 * from the German passport document. In addition, this class can extract face, signature and full
 * document images from the passport.
 * </p>
 *
 * @see com.microblink.entities.recognizers.Recognizer
 */
public final class GermanyPassportRecognizer extends Recognizer<GermanyPassportRecognizer.Result> implements
        GlareDetectorOptions,
        FaceImageOptions, FaceImageDpiOptions, EncodeFaceImageOptions,
        FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions,
        SignatureImageOptions, SignatureImageDpiOptions, EncodeSignatureImageOptions {

    /**
     * <p>Result class</p>
     *
     * <p>
     * This class represents result of GermanyPassportRecognizer. Result can be obtained by using
     * appropriate method of GermanyPassportRecognizer.
     * </p>
     *
     * @see com.microblink.entities.recognizers.Recognizer.Result
     */
    public static final class Result extends Recognizer.Result implements FaceImageResult, EncodedFaceImageResult, FullDocumentImageResult, EncodedFullDocumentImageResult, SignatureImageResult, EncodedSignatureImageResult {

        /**
         * Rebuilds a Result from a parcel in two steps. A fresh native result context is allocated
         * first. Only then is the inherited readFromParcel applied to the new instance, so the
         * restored data ends up behind that handle and not in Java fields.
         */
        public static final Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                // The native context must exist before readFromParcel runs, because every accessor
                // on this Result reads through getNativeContext and would have nothing to read
                // from otherwise.
                Result result = new Result(nativeConstruct());
                result.readFromParcel(in);
                return result;
            }

            // Sized array for the Parcelable framework; the array starts with null entries and no
            // native contexts are allocated here.
            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        /**
         * Only wraps a handle the caller already holds and allocates nothing itself. The creator,
         * clone and the recognizer's private constructors are each responsible for getting the
         * context they pass in.
         */
        protected Result(long nativeContext){
            super(nativeContext);
        }

        /**
         *  Get mrz result on this result object instance.
         *
         * @return MrzResult object
         */
        @NonNull
        public MrzResult getMrzResult() {
            // A zero handle is treated as invalid and turned into a RuntimeException instead of
            // null, which keeps the @NonNull contract. A nonzero handle is wrapped together with
            // this Result.
            long mrzResultNativeContext = mrzResultNativeGet(getNativeContext());
            if(mrzResultNativeContext == 0) {
                throw new RuntimeException("Invalid native context for mrzResult");
            }
            return new MrzResult(mrzResultNativeContext, this);
        }

        /**
         *  Get given name on this result object instance.
         *
         *  @return String that contains given name
         */
        @NonNull
        public String getGivenName() {
            // Text fields are forwarded straight from native code with no Java-side null check or
            // caching, so the @NonNull contract on each string getter depends on what the native
            // getter returns.
            return givenNameNativeGet(getNativeContext());
        }

        /**
         *  Get surname on this result object instance.
         *
         *  @return String that contains surname
         */
        @NonNull
        public String getSurname() {
            return surnameNativeGet(getNativeContext());
        }

        /**
         *  Get nationality on this result object instance.
         *
         *  @return String that contains nationality
         */
        @NonNull
        public  String getNationality(){
            return nationalityNativeGet(getNativeContext());
        }

        /**
         *  Get authority on this result object instance.
         *
         *  @return String that contains authority
         */
        @NonNull
        public String getAuthority(){
            return authorityNativeGet(getNativeContext());
        }

        /**
         *  Get date of issue on this result object instance.
         *
         *  @return DateResult object which contains date of issue
         */
        @NonNull
        public DateResult getDateOfIssue(){
            // The DateResult object is built on the native side and returned as is; Java does no
            // conversion or validation of the date.
            return dateOfIssueNativeGet(getNativeContext());
        }

        /**
         *  Get place of birth on this result object instance.
         *
         *  @return String that contains place of birth
         */
        @NonNull
        public String getPlaceOfBirth(){
            return placeOfBirthNativeGet(getNativeContext());
        }

        /**
         *  Get extracted face image on this result object instance.
         *
         *  @return Image object that contains extracted face image from document
         */
        @Nullable
        @Override
        public Image getFaceImage() {
            // Handle value zero is the only case that yields null. For example, if
            // faceImageNativeGet returns 0, no Image is built. Any nonzero value goes to
            // ImageBuilder together with true and this Result, passed through unchanged.
            long imageContext = faceImageNativeGet(getNativeContext());
            if (imageContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(imageContext, true, Result.this);
            } else {
                return null;
            }
        }

        /**
         *  Get the full document image on this result object instance.
         *
         *  This image is extracted only if Recognizer has property for extracting the full image
         *  set to true.
         *
         *  @return Image object that contains full document image
         */
        @Nullable
        @Override
        public Image getFullDocumentImage() {
            // Uses the same zero-means-null rule as the face image. Whether a nonzero handle
            // appears depends on setReturnFullDocumentImage having been enabled on the recognizer
            // before scanning.
            long imageContext = fullDocumentImageNativeGet(getNativeContext());
            if (imageContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(imageContext, true, Result.this);
            } else {
                return null;
            }
        }

        /**
         *  Get extracted signature image on this result object instance.
         *
         *  @return Image object that contains extracted signature from document
         */
        @Nullable
        @Override
        public Image getSignatureImage() {
            // Same handle check as the other image getters. Its presence is tied to
            // setReturnSignatureImage on the recognizer.
            long imageContext = signatureImageNativeGet(getNativeContext());
            if (imageContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(imageContext, true, Result.this);
            } else {
                return null;
            }
        }

        /**
         *  Get encoded face image on this result object instance.
         *
         *  @return Byte array image of a face that is extracted from the document
         */
        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            // The encoded byte array comes back without a null check. It is driven by
            // setEncodeFaceImage, the face-image encode option that the recognizer pairs with this
            // getter.
            return encodedFaceImageNativeGet(getNativeContext());
        }

        /**
         *  Get encoded full document image on this result object instance.
         *
         *  Parameter for extracting the encoded image need to be enabled before scan.
         *
         *  @return Byte array image of full document that is extracted from the document
         */
        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            // Returned as the native layer supplies it; setEncodeFullDocumentImage on the
            // recognizer is the matching switch.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        /**
         *  Get encoded signature image on this result object instance.
         *
         *  Parameter for extracting the encoded image need to be enabled before scan.
         *
         *  @return Byte array image of a signature that is extracted from the document
         */
        @NonNull
        @Override
        public byte[] getEncodedSignatureImage() {
            // Counterpart of setEncodeSignatureImage; the array is passed through from native code
            // without being copied or checked in Java.
            return encodedSignatureImageNativeGet(getNativeContext());
        }

        /**
         * The byte snapshot comes from native state, so serialize and deserialize together must
         * round-trip whatever format the native side uses.
         */
        @Nullable
        @Override
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        /**
         * Writes into the existing context instead of creating a new one, which is why CREATOR
         * allocates a context with nativeConstruct before restoring.
         */
        @Override
        protected void deserialize(@NonNull byte[] data) {
            nativeDeserialize(getNativeContext(), data);
        }

        /**
         * Receives the handle as a parameter rather than reading getNativeContext, so the base
         * class controls when and with which handle the native release happens.
         */
        @Override
        protected void destruct(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        /**
         * Wraps the handle returned by nativeCopy in a new Result instead of sharing this
         * instance's handle, so the clone and the original hold different context values.
         */
        @Override
        public Result clone() {
            return new Result(nativeCopy(getNativeContext()));
        }

        /**
         * A fixed label; it does not include any recognized field values.
         */
        @Override
        public String toString() {
            return "Germany Passport Recognizer";
        }

        /**
         * All native entry points are static and take the context handle explicitly, so each call
         * acts only on the object whose handle is passed.
         */
        private static native long nativeConstruct();

        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        private static native void nativeDestruct(long nativeContext);

        private static native long nativeCopy(long nativeContext);

        /**
         * Returns a handle instead of an object, and getMrzResult checks it for zero before
         * wrapping it.
         */
        private static native long mrzResultNativeGet(long nativeContext);

        private static native String givenNameNativeGet(long nativeContext);

        private static native String surnameNativeGet(long nativeContext);

        private static native String nationalityNativeGet(long nativeContext);

        private static native String authorityNativeGet(long nativeContext);

        private static native DateResult dateOfIssueNativeGet(long nativeContext);

        private static native String placeOfBirthNativeGet(long nativeContext);

        /**
         * Image getters return raw handles; 0 is the value the Java side treats as "no image".
         */
        private static native long faceImageNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native long signatureImageNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedSignatureImageNativeGet(long nativeContext);

    }
    /**
     * Declared without an initializer. It is assigned in the static block only after
     * NativeLibraryLoader.loadLibrary has run.
     */
    public static final Parcelable.Creator<GermanyPassportRecognizer> CREATOR;

    @Override
    public void consumeResultFrom(@NonNull Entity entity) {
        // Consuming from itself is a no-op. The early return also avoids handing the same native
        // state to nativeConsumeResult as both source and target.
        if (this == entity) {
            return;
        }
        // Only another GermanyPassportRecognizer is accepted. Any other Entity throws
        // IllegalArgumentException before native code ever sees its result handle.
        if (!(entity instanceof GermanyPassportRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be GermanyPassportRecognizer");
        }
        // Pairs this recognizer's own context with the other entity's result context, not with its
        // recognizer context, so data is taken from the other object's Result.
        nativeConsumeResult(getNativeContext(), entity.getResult().getNativeContext());
    }

    /**
     * Releases only the recognizer context passed in; the Result object has its own destruct for
     * its handle.
     */
    @Override
    protected void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    /**
     * nativeCopy yields the handle for the new recognizer. The private constructor then derives a
     * fresh Result from that handle, so the clone's Result is tied to the copied context and not
     * to this one.
     */
    @Override
    public GermanyPassportRecognizer clone() {
        return new GermanyPassportRecognizer(nativeCopy(getNativeContext()));
    }

    static {
        // Must stay first in the static block: the CREATOR below calls nativeConstruct, and native
        // methods cannot run before the library is loaded.
        NativeLibraryLoader.loadLibrary();
        CREATOR = new Parcelable.Creator<GermanyPassportRecognizer>() {
            @Override
            public GermanyPassportRecognizer createFromParcel(Parcel source) {
                // Allocates a new native recognizer context and hands it, together with the
                // parcel, to the private Parcel constructor. That constructor passes both to the
                // superclass to restore state.
                return new GermanyPassportRecognizer(source, GermanyPassportRecognizer.nativeConstruct());
            }

            // Plain sized array for the Parcelable framework; no native work is done.
            @Override
            public GermanyPassportRecognizer[] newArray(int size) {
                return new GermanyPassportRecognizer[size];
            }
        };
    }

    /**
     * The second argument is a result context, as passed from consumeResultFrom, not a recognizer
     * context.
     */
    private static native void nativeConsumeResult(long nativeContext, long resultNativeContext);

    /**
     * Called by the public constructor and by CREATOR; each call produces a separate context that
     * the Java object then owns.
     */
    private static native long nativeConstruct();

    private static native byte[] nativeSerialize(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] data);

    private static native long nativeCopy(long nativeContext);

    private static native void nativeDestruct(long nativeContext);

    /**
     *  Decide if Recognizer will detect glare on the document image.
     *
     *  @return boolean True if Recognizer will detect glare on the document image
     *          False if not
     */
    @Override
    public boolean shouldDetectGlare() {
        // No Java field caches this flag, so the getter always reflects the last value written
        // through setDetectGlare on this same context.
        return detectGlareNativeGet(getNativeContext());
    }

    /**
     *  Set to Recognizer to detect glare on the document image.
     *
     *  @param detectGlare True if glare is to be detected on the document image, False otherwise.
     */
    @Override
    public void setDetectGlare(boolean detectGlare) {
        // Writes straight through to native state; nothing is validated in Java.
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    /**
     *  Set authority extraction of the recognizer.
     *
     *  @param value True if authority is to be extracted
     */
    public void setExtractAuthority(boolean value) {
        // Each extraction toggle is a direct write to native state with no Java-side check.
        // Turning a field off here is what controls whether the matching Result getter has content
        // after scanning.
        extractAuthorityNativeSet(getNativeContext(), value);
    }

    /**
     *  Decide if extract the authority.
     *
     *  @return True, if authority will be extracted, else False
     */
    public boolean shouldExtractAuthority() {
        // Reads the flag back from native state rather than from a Java copy, so it matches
        // whatever was last set on this context.
        return extractAuthorityNativeGet(getNativeContext());
    }

    /**
     *  Set the extraction of the given name as parameter for recognizer.
     *
     *  @param value True if given name is asked to be extracted. False is not
     */
    public void setExtractGivenName(boolean value) {
        // The given-name flag is a direct native write; getGivenName on Result is its counterpart.
        extractGivenNameNativeSet(getNativeContext(), value);
    }

    /**
     *  Decide if Recognizer will extract given name from the document.
     *
     *  @return True if recognizer will extract given name
     *          False, if not
     */
    public boolean shouldExtractGivenName() {
        return extractGivenNameNativeGet(getNativeContext());
    }

    /**
     *  Set the extraction of the surname as parameter for recognizer.
     *
     *  @param value True if surname is asked to be extracted, False, if not
     */
    public void setExtractSurname(boolean value) {
        // Surname toggle; getSurname on Result is the matching read after scanning.
        extractSurnameNativeSet(getNativeContext(), value);
    }

    /**
     *  Decide if Surname will be extracted from document
     *
     *  @return True if surname is to be extracted, False if not
     */
    public boolean shouldExtractSurname() {
        return extractSurnameNativeGet(getNativeContext());
    }

    /**
     *  Set the extraction of the nationality as parameter for recognizer.
     *
     *  @param value True if nationality is asked to be extracted, False, if not
     */
    public void setExtractNationality(boolean value) {
        // Nationality toggle, written through with no Java state kept.
        extractNationalityNativeSet(getNativeContext(), value);
    }

    /**
     *  Decide if Recognizer will extract nationality.
     *
     *  @return True, if nationality is to be extracted, False if not
     */
    public boolean shouldExtractNationality() {
        return extractNationalityNativeGet(getNativeContext());
    }

    /**
     *  Set the extraction of the date of issue as parameter for recognizer.
     *
     *  @param value True if date of issue is asked to be extracted, False, if not
     */
    public void setExtractDateOfIssue(boolean value) {
        // Date-of-issue toggle; the value read back later arrives as a DateResult from
        // getDateOfIssue.
        extractDateOfIssueNativeSet(getNativeContext(), value);
    }

    /**
     *  Decide if Recognizer will extract date of issue from document.
     *
     *  @return True, if date of issue is to be extracted, False if not
     */
    public boolean shouldExtractDateOfIssue() {
        return extractDateOfIssueNativeGet(getNativeContext());
    }

    /**
     *  Set the extraction of the place of birth as parameter for recognizer.
     *
     *  @param value True if place of birth is asked to be extracted, False, if not
     */
    public void setExtractPlaceOfBirth(boolean value) {
        // Place-of-birth toggle; getPlaceOfBirth on Result is its counterpart.
        extractPlaceOfBirthNativeSet(getNativeContext(), value);
    }

    /**
     *  Decide if Recognizer will extract place of birth from document.
     *
     *  @return True, if place of birth is to be extracted, False, if not
     */
    public boolean shouldExtractPlaceOfBirth() {
        return extractPlaceOfBirthNativeGet(getNativeContext());
    }

    /**
     *  Set option for returning face image.
     *
     *  @param faceImage True if face image will be returned
     */
    @Override
    public void setReturnFaceImage(boolean faceImage) {
        // When this is false, the face image handle can come back as 0, which makes getFaceImage
        // return null instead of throwing.
        returnFaceImageNativeSet(getNativeContext(), faceImage);
    }

    /**
     *  Decide if Recognizer will return image that contains face of document owner on document.
     *
     *  @return True if face image will be returned
     *          False if not
     */
    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
    }

    /**
     *  Set DPI options for face image.
     *
     *  @param dpi Parameter of DPI
     */
    @Override
    public void setFaceImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // @IntRange only warns at build time, so checkDpiRange is the runtime gate. A value such
        // as 300 lies inside the annotated 100 to 400 range, while 50 lies outside it. The native
        // setter is reached only if that check returns normally.
        DpiOptionsUtils.checkDpiRange(dpi);
        faceImageDpiNativeSet(getNativeContext(), dpi);
    }

    /**
     *  Get the DPI options for face image from Recognizer.
     *
     *  @return Integer value DPI parameter
     */
    @Override
    public int getFaceImageDpi() {
        // Returns the stored native value, which is whatever last passed the range check in
        // setFaceImageDpi on this context.
        return faceImageDpiNativeGet(getNativeContext());
    }

    /**
     *  Decide if encode image parameter is enabled for face image.
     *
     *  @return True if images are encoded
     *          False if not
     */
    @Override
    public boolean shouldEncodeFaceImage() {
        // Read straight from native state; getEncodedFaceImage on Result is the matching output.
        return encodeFaceImageNativeGet(getNativeContext());
    }

    /**
     *  Set encode option to face image.
     *
     *  @param encodeFaceImage True if face images are encoded
     *          False in other cases
     */
    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    /**
     *  Set option for returning full document image.
     *
     *  @param returnDocumentImage True if full document image is to be returned from document image
     */
    @Override
    public void setReturnFullDocumentImage(boolean returnDocumentImage) {
        // Controls whether getFullDocumentImage on Result can return a non-null Image.
        returnFullDocumentImageNativeSet(getNativeContext(), returnDocumentImage);
    }

    /**
     *  Asks Recognizer if document image will be returned from document
     *
     *  @return True if document image will be returned
     *          False if not
     */
    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     *  Function sets DPI value for extracting image of whole document.
     *
     *  @param dpi Integer value defined as Parameter of DPI
     *
     */
    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // Same runtime gate as the face DPI: the native setter runs only after checkDpiRange
        // returns normally for the given value.
        DpiOptionsUtils.checkDpiRange(dpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    /**
     *  Function gives user the DPI parameter for extracting the whole document image
     *  from the document.
     *
     *  @return DPI parameter defined in object
     */
    @Override
    public int getFullDocumentImageDpi() {
        // Reads back the native DPI value; no default is supplied on the Java side.
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    /**
     *  Asks if Recognizer will extract encoded image of whole document
     *
     *  @return True if image of whole document will be extracted
     */
    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     *  Set encode option for the full document image.
     *
     *  @param encodeFullDocumentImage True if encoded image of whole document is asked to be extracted
     */
    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        // Enables the byte output read later through getEncodedFullDocumentImage.
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    /**
     * Sets the image extension factors as defined in {@link ImageExtensionFactors} class.
     *
     * @param imageExtensionFactors image extension factors, that are to be used for extending the image
     */
    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors imageExtensionFactors) {
        // Factors are flattened to a float array through serializeToArray before crossing into
        // native code, so the object itself is not kept.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), imageExtensionFactors.serializeToArray());
    }

    /**
     * Returns image extension factors that have been set to document recognizer.
     *
     * @return image extension factors containing values of applied image expansion
     */
    @Override
    @NonNull
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Rebuilt from the native float array on every call. The round trip is correct only as
        // long as serializeToArray and createFromArray agree on the array layout.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    /**
     *  Asks Recognizer if signature image will be returned from document
     *
     *  @return True if signature image will be returned
     *          False if not
     */
    @Override
    public boolean shouldReturnSignatureImage() {
        return returnSignatureImageNativeGet(getNativeContext());
    }

    /**
     *  Set option for returning signature image.
     *
     *  @param returnSignatureImage True if signature image is to be returned from document
     */
    @Override
    public void setReturnSignatureImage(boolean returnSignatureImage) {
        // Controls whether getSignatureImage on Result can return a non-null Image.
        returnSignatureImageNativeSet(getNativeContext(), returnSignatureImage);
    }

    /**
     *  Set DPI value for extraction of signature image.
     *
     *  @param signatureImageDPI Integer value of DPI for the signature image
     */
    @Override
    public void setSignatureImageDpi(@IntRange(from = 100, to = 400) int signatureImageDPI) {
        // The signature DPI gets the same runtime range check as the face and full-document DPI
        // setters before the native write.
        DpiOptionsUtils.checkDpiRange(signatureImageDPI);
        signatureImageDpiNativeSet(getNativeContext(), signatureImageDPI);
    }

    /**
     *  Return DPI value of signature image.
     *
     *  @return Integer value DPI
     */
    @Override
    public int getSignatureImageDpi() {
        return signatureImageDpiNativeGet(getNativeContext());
    }

    /**
     *  Asks if Recognizer will extract encoded image of signature
     *
     *  @return True if encoded image of signature will be extracted
     */
    @Override
    public boolean shouldEncodeSignatureImage() {
        return encodeSignatureImageNativeGet(getNativeContext());
    }

    /**
     *  Set encode option for the signature image.
     *
     *  @param encodeSignatureImage True if encoded image of signature is asked to be extracted
     */
    @Override
    public void setEncodeSignatureImage(boolean encodeSignatureImage) {
        // Pairs with getEncodedSignatureImage on Result.
        encodeSignatureImageNativeSet(getNativeContext(), encodeSignatureImage);
    }

    /**
     * Constructs a new GermanyPassportRecognizer
     */
    public GermanyPassportRecognizer() {
        // Allocates a fresh native context and delegates, so every recognizer built this way
        // starts with its own handle.
        this(nativeConstruct());
    }

    private GermanyPassportRecognizer(long nativeContext){
        // Derives the result context from the recognizer context. The Result must be built from
        // that derived handle, otherwise recognizer and Result would not share native state.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    private GermanyPassportRecognizer(Parcel in, long nativeContext) {
        // Same pairing as the other private constructor, but the parcel is also handed to the
        // superclass so it can restore the recognizer state into the new context.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        // Snapshot of the recognizer settings; it is separate from the Result's own serialize,
        // which covers only result data.
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] data) {
        // Restores into the existing context, so the context must already have been allocated.
        nativeDeserialize(getNativeContext(), data);
    }

    /**
     * The remaining natives are get and set pairs keyed by the context handle; each public
     * accessor above calls exactly one of them.
     */
    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean value);

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native void faceImageDpiNativeSet(long nativeContext, int dpi);

    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean value);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int dpi);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean value);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    /**
     * The float array here is the output of ImageExtensionFactors.serializeToArray.
     */
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] imageExtensionFactors);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void extractGivenNameNativeSet(long nativeContext, boolean value);

    private static native boolean extractGivenNameNativeGet(long nativeContext);

    private static native void extractSurnameNativeSet(long nativeContext, boolean value);

    private static native boolean extractSurnameNativeGet(long nativeContext);

    private static native void extractNationalityNativeSet(long nativeContext, boolean value);

    private static native boolean extractNationalityNativeGet(long nativeContext);

    private static native void extractAuthorityNativeSet(long nativeContext, boolean value);

    private static native boolean extractAuthorityNativeGet(long nativeContext);

    private static native void extractDateOfIssueNativeSet(long nativeContext, boolean value);

    private static native boolean extractDateOfIssueNativeGet(long nativeContext);

    private static native void extractPlaceOfBirthNativeSet(long nativeContext, boolean value);

    private static native boolean extractPlaceOfBirthNativeGet(long nativeContext);

    private static native void returnSignatureImageNativeSet(long nativeContext, boolean returnSignatureImage);

    private static native boolean returnSignatureImageNativeGet(long nativeContext);

    private static native void signatureImageDpiNativeSet(long nativeContext, int signatureDPI);

    private static native int signatureImageDpiNativeGet(long nativeContext);

    private static native void encodeSignatureImageNativeSet(long nativeContext, boolean encodeSignatureImage);

    /**
     * The signature encode getter closes the set of accessor natives; nothing in Java mirrors
     * these values.
     */
    private static native boolean encodeSignatureImageNativeGet(long nativeContext);
}
