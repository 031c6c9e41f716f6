/*
 * Configures a native recognizer for the front of a Swiss driver's license and exposes what it
 * extracts. Every setting lives on the native side: each Java getter and setter passes
 * getNativeContext() to a static native method, so no Java field caches anything and a getter
 * reflects the last native write. The nested Result wraps the native result context that the
 * private constructors obtain from the recognizer's own handle, so a recognizer and its Result are
 * always created together. Cloning, parceling and serialization go through native copy, construct,
 * serialize and deserialize calls keyed by those handles. The static initializer loads the native
 * library before any of these calls can run.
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
 * Use SwitzerlandDlFrontRecognizer to scan front side of Switzerland driver's license.
 */
public final class SwitzerlandDlFrontRecognizer extends Recognizer<SwitzerlandDlFrontRecognizer.Result>
        implements GlareDetectorOptions, FaceImageOptions, FaceImageDpiOptions, EncodeFaceImageOptions,
        FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions,
        EncodeFullDocumentImagesOptions, SignatureImageOptions, SignatureImageDpiOptions, EncodeSignatureImageOptions {

    /**
     * Merges another recognizer's native result into this one. Passing this same instance returns
     * at once, so the native call never receives a recognizer together with its own result
     * context. Another SwitzerlandDlFrontRecognizer hands over its Result's native context. Any
     * other Entity throws IllegalArgumentException. A null argument, despite the annotation, also
     * fails the instanceof test and throws the same exception.
     */
    @Override
    public void consumeResultFrom(@NonNull Entity recognizer) {
        if (this == recognizer) {
            return;
        }
        else if(recognizer instanceof SwitzerlandDlFrontRecognizer) {
            // Two handles cross here: this recognizer's context first, then the other instance's
            // result context taken from recognizer.getResult().
            nativeConsumeResult(getNativeContext(), recognizer.getResult().getNativeContext());
        }
        else {
            throw new IllegalArgumentException("Parameter type has to be SwitzerlandDlFrontRecognizer");
        }
    }

    // Image extension Options
    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors factors) {
        // The factors are flattened with serializeToArray into a float array before the native
        // call. The getter rebuilds them from the same kind of array with createFromArray.
        fullDocumentImageExtensionFactorsNativeSet(this.getNativeContext(), factors.serializeToArray());
    }

    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Builds a new ImageExtensionFactors from the native array on every call. Editing the
        // returned object changes nothing native until it is passed back through
        // setFullDocumentImageExtensionFactors.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(this.getNativeContext()));
    }

    /**
     * These natives are static and take the context handle explicitly instead of reading it from
     * an instance. Every native pair below follows the same pattern.
     */
    @NonNull
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);
    
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, @NonNull float[] factors);


    // Face Options
    @Override
    public boolean shouldReturnFaceImage() {
        // Read straight from native state on each call. There is no Java-side copy to keep in
        // sync.
        return returnFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    private static native boolean returnFaceImageNativeGet(long nativeContext);
    
    private static native void returnFaceImageNativeSet(long nativeContext, boolean faceImage);

    //Face DPI Options
    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFaceImageDpi(@IntRange(from = 100L, to = 400L) int dpi) {
        // The range check runs before the native write, so a dpi outside the annotated 100 to 400
        // range is checked before any native state is touched. The full document and signature DPI
        // setters keep the same order.
        DpiOptionsUtils.checkDpiRange(dpi);
        faceImageDpiNativeSet(getNativeContext(), dpi);
    }

    private static native int faceImageDpiNativeGet(long nativeContext);
    
    private static native void faceImageDpiNativeSet(long nativeContext, int dpi);

    //Encoding Options
    @Override
    public boolean shouldEncodeFaceImage() {
        // This flag is separate from setReturnFaceImage. The Result exposes the encoded bytes
        // through getEncodedFaceImage and the image itself through getFaceImage.
        return encodeFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    private static native boolean encodeFaceImageNativeGet(long nativeContext);
    
    private static native void encodeFaceImageNativeSet(long nativeContext, boolean faceImage);

    //Full Document Image Options
    @Override
    public boolean shouldReturnFullDocumentImage() {
        // The full document flags use the same read-through pattern as the face options, each
        // backed by its own native getter and setter.
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }
    
    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);
    
    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    //Full Document Image DPI Options
    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100L,
            to = 400L) int dpi) {
        // Same check-then-write order as setFaceImageDpi. The annotation spans two lines but
        // declares the same 100 to 400 bounds.
        DpiOptionsUtils.checkDpiRange(dpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);
    
    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int dpi);


    //Full Document Image Encoding Options
    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        // Only switches encoding on or off. The encoded bytes are read later from
        // Result.getEncodedFullDocumentImage.
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);
    
    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    //Signature Image Options
    @Override
    public boolean shouldReturnSignatureImage() {
        return returnSignatureImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnSignatureImage(boolean returnSignatureImage) {
        // The signature options mirror the face and full document groups: a return flag, a DPI
        // value and an encoding flag, each with its own native pair.
        returnSignatureImageNativeSet(getNativeContext(), returnSignatureImage);
    }

    private static native boolean returnSignatureImageNativeGet(long nativeContext);
    
    private static native void returnSignatureImageNativeSet(long nativeContext, boolean returnSignatureImage);

    //Signature Image DPI Options
    @Override
    public int getSignatureImageDpi() {
        return signatureImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setSignatureImageDpi(@IntRange(from = 100L, to = 400L) int dpi) {
        // Validated by DpiOptionsUtils.checkDpiRange before the native setter, like the other two
        // DPI setters.
        DpiOptionsUtils.checkDpiRange(dpi);
        signatureImageDpiNativeSet(getNativeContext(), dpi);
    }

    private static native int signatureImageDpiNativeGet(long nativeContext);
    
    private static native void signatureImageDpiNativeSet(long nativeContext, int dpi);

    //Signature Image Encoding Options
    @Override
    public boolean shouldEncodeSignatureImage() {
        return encodeSignatureImageNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeSignatureImage(boolean encodeSignatureImage) {
        encodeSignatureImageNativeSet(getNativeContext(), encodeSignatureImage);
    }

    private static native boolean encodeSignatureImageNativeGet(long nativeContext);

    private static native void encodeSignatureImageNativeSet(long nativeContext, boolean encodeSignatureImage);

    //Detect Glare Options
    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    @Override
    public void setDetectGlare(boolean shouldDetectGlare) {
        // The glare flag is stored natively like every other option. Reading it back goes through
        // detectGlareNativeGet, not a Java field.
        detectGlareNativeSet(getNativeContext(), shouldDetectGlare);
    }

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean shouldDetectGlare);


    //Extract Options

    /**
     * Check if the "first name" is enabled.
     * @return True if the "first name" will be detected, false otherwise.
     */
    public boolean shouldExtractFirstName() {
        // Each extract flag below has its own native getter and setter pair that takes the context
        // handle. The Javadoc describes the effect, but the code only forwards the boolean.
        return extractFirstNameNativeGet(getNativeContext());
    }

    /**
     * Sets the "first name" to be extracted.
     * @param extractFirstName Should "first name" be extracted?
     */
    public void setExtractFirstName(boolean extractFirstName) {
        extractFirstNameNativeSet(getNativeContext(), extractFirstName);
    }

    private static native boolean extractFirstNameNativeGet(long nativeContext);

    private static native void extractFirstNameNativeSet(long nativeContext, boolean extractFirstName);

    /**
     * Check if the "last name" is enabled.
     * @return True if the "last name" will be detected, false otherwise.
     */
    public boolean shouldExtractLastName() {
        return extractLastNameNativeGet(getNativeContext());
    }

    /**
     * Sets the "last name" to be extracted.
     * @param extractLastName Should "last name" be extracted?
     */
    public void setExtractLastName(boolean extractLastName) {
        extractLastNameNativeSet(getNativeContext(), extractLastName);
    }

    private static native boolean extractLastNameNativeGet(long nativeContext);

    private static native void extractLastNameNativeSet(long nativeContext, boolean extractLastName);

    /**
     * Check if the "date of birth" is enabled.
     * @return True if the "date of birth" will be detected, false otherwise.
     */
    public boolean shouldExtractDateOfBirth() {
        return extractDateOfBirthNativeGet(getNativeContext());
    }

    /**
     * Sets the "date of birth" to be extracted.
     * @param extractDateOfBirth Should "date of birth" be extracted?
     */
    public void setExtractDateOfBirth(boolean extractDateOfBirth) {
        extractDateOfBirthNativeSet(getNativeContext(), extractDateOfBirth);
    }

    private static native boolean extractDateOfBirthNativeGet(long nativeContext);

    private static native void extractDateOfBirthNativeSet(long nativeContext, boolean extractDateOfBirth);

    /**
     * Check if the "place of birth" is enabled.
     * @return True if the "place of birth" will be detected, false otherwise.
     */
    public boolean shouldExtractPlaceOfBirth() {
        return extractPlaceOfBirthNativeGet(getNativeContext());
    }

    /**
     * Sets the "place of birth" to be extracted.
     * @param extractPlaceOfBirth Should "place of birth" be extracted?
     */
    public void setExtractPlaceOfBirth(boolean extractPlaceOfBirth) {
        extractPlaceOfBirthNativeSet(getNativeContext(), extractPlaceOfBirth);
    }

    private static native boolean extractPlaceOfBirthNativeGet(long nativeContext);

    private static native void extractPlaceOfBirthNativeSet(long nativeContext, boolean extractPlaceOfBirth);

    /**
     * Check if the "date of issue" is enabled.
     * @return True if the "date of issue" will be detected, false otherwise.
     */
    public boolean shouldExtractDateOfIssue() {
        return extractDateOfIssueNativeGet(getNativeContext());
    }

    /**
     * Sets the "date of issue" to be extracted.
     * @param extractDateOfIssue Should "date of issue" be extracted?
     */
    public void setExtractDateOfIssue(boolean extractDateOfIssue) {
        extractDateOfIssueNativeSet(getNativeContext(), extractDateOfIssue);
    }

    private static native boolean extractDateOfIssueNativeGet(long nativeContext);

    private static native void extractDateOfIssueNativeSet(long nativeContext, boolean extractDateOfIssue);

    /**
     * Check if the "date of expiry" is enabled.
     * @return True if the "date of expiry" will be detected, false otherwise.
     */
    public boolean shouldExtractDateOfExpiry() {
        return extractDateOfExpiryNativeGet(getNativeContext());
    }

    /**
     * Sets the "date of expiry" to be extracted.
     * @param extractDateOfExpiry Should "date of expiry" be extracted?
     */
    public void setExtractDateOfExpiry(boolean extractDateOfExpiry) {
        extractDateOfExpiryNativeSet(getNativeContext(), extractDateOfExpiry);
    }

    private static native boolean extractDateOfExpiryNativeGet(long nativeContext);

    private static native void extractDateOfExpiryNativeSet(long nativeContext, boolean extractDateOfExpiry);

    /**
     * Check if the "issuing authority" is enabled.
     * @return True if the "issuing authority" will be detected, false otherwise.
     */
    public boolean shouldExtractIssuingAuthority() {
        return extractIssuingAuthorityNativeGet(getNativeContext());
    }

    /**
     * Sets the "issuing authority" to be extracted.
     * @param extractIssuingAuthority Should "issuing authority" be extracted?
     */
    public void setExtractIssuingAuthority(boolean extractIssuingAuthority) {
        extractIssuingAuthorityNativeSet(getNativeContext(), extractIssuingAuthority);
    }

    private static native boolean extractIssuingAuthorityNativeGet(long nativeContext);

    private static native void extractIssuingAuthorityNativeSet(long nativeContext, boolean extractIssuingAuthority);

    /**
     * Check if the "vehicle categories" is enabled.
     * @return True if the "vehicle categories" will be detected, false otherwise.
     */
    public boolean shouldExtractVehicleCategories() {
        return extractVehicleCategoriesNativeGet(getNativeContext());
    }

    /**
     * Sets the "vehicle categories" to be extracted.
     * @param extractVehicleCategories Should "vehicle categories" be extracted?
     */
    public void setExtractVehicleCategories(boolean extractVehicleCategories) {
        // No extract setting here covers the license number or the permanent-expiry flag, although
        // Result exposes getLicenseNumber and isExpiryDatePermanent.
        extractVehicleCategoriesNativeSet(getNativeContext(), extractVehicleCategories);
    }

    private static native boolean extractVehicleCategoriesNativeGet(long nativeContext);

    private static native void extractVehicleCategoriesNativeSet(long nativeContext, boolean extractVehicleCategories);

    /**
     * {@link Result} contains all the result information that {@link SwitzerlandDlFrontRecognizer} has
     * extracted from the scanned document.
     */
    public static final class Result extends Recognizer.Result implements FaceImageResult, EncodedFaceImageResult,
            FullDocumentImageResult, EncodedFullDocumentImageResult, SignatureImageResult, EncodedSignatureImageResult {
        
        // Face
        @Override
        @Nullable
        public Image getFaceImage() {
            // The native call returns an image handle, with zero meaning there is no face image.
            // Only a non-zero handle is wrapped, and this Result is passed to ImageBuilder along
            // with it.
            long ctx = faceImageNativeGet(getNativeContext());
            if (ctx != 0) {
                return ImageBuilder.buildImageFromNativeContext(ctx, true, this);
            } else {
                return null;
            }
        }
        
        private static native long faceImageNativeGet(long nativeContext);

        @Override
        @NonNull
        public byte[] getEncodedFaceImage() {
            // Declared NonNull. Unlike getFaceImage there is no zero check here, so the native
            // array is returned as is.
            return encodedFaceImageNativeGet(getNativeContext());
        }

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        //Full Document Image
        @Override
        @Nullable
        public Image getFullDocumentImage() {
            // Same zero-handle rule as getFaceImage: zero yields null, anything else is wrapped
            // with this Result.
            long ctx = fullDocumentImageNativeGet(getNativeContext());
            if (ctx != 0) {
                return ImageBuilder.buildImageFromNativeContext(ctx, true, this);
            } else {
                return null;
            }
        }

        private static native long fullDocumentImageNativeGet(long nativeContext);

        @Override
        @NonNull
        public byte[] getEncodedFullDocumentImage() {
            // Returned directly from native code with no check, matching the other encoded-image
            // getters.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        //Signature Image
        @Override
        @Nullable
        public Image getSignatureImage() {
            // A zero handle again means there is no signature image, and the method returns null.
            long ctx = signatureImageNativeGet(getNativeContext());
            if (ctx != 0) {
                return ImageBuilder.buildImageFromNativeContext(ctx, true, this);
            } else {
                return null;
            }
        }

        private static native long signatureImageNativeGet(long nativeContext);

        @Override
        @NonNull
        public byte[] getEncodedSignatureImage() {
            return encodedSignatureImageNativeGet(getNativeContext());
        }

        private static native byte[] encodedSignatureImageNativeGet(long nativeContext);


        @NonNull
        public String getFirstName() {
            // Each text getter calls native code on every invocation, so repeated calls fetch the
            // value again. Cache it locally if it is read in a loop.
            return firstNameNativeGet(getNativeContext());
        }

        private static native String firstNameNativeGet(long nativeContext);


        @NonNull
        public String getLastName() {
            return lastNameNativeGet(getNativeContext());
        }

        private static native String lastNameNativeGet(long nativeContext);

        @NonNull
        public String getLicenseNumber() {
            // The license number is read like the other strings, although the recognizer has no
            // matching extract toggle for it.
            return licenseNumberNativeGet(getNativeContext());
        }

        private static native String licenseNumberNativeGet(long nativeContext);

        @NonNull
        public DateResult getDateOfBirth() {
            // The DateResult object is produced by native code. None of the three date getters
            // builds or parses a date in Java.
            return dateOfBirthNativeGet(getNativeContext());
        }

        private static native DateResult dateOfBirthNativeGet(long nativeContext);

        @NonNull
        public String getPlaceOfBirth() {
            return placeOfBirthNativeGet(getNativeContext());
        }

        private static native String placeOfBirthNativeGet(long nativeContext);

        @NonNull
        public DateResult getDateOfIssue() {
            return dateOfIssueNativeGet(getNativeContext());
        }

        private static native DateResult dateOfIssueNativeGet(long nativeContext);

        @NonNull
        public DateResult getDateOfExpiry() {
            return dateOfExpiryNativeGet(getNativeContext());
        }

        private static native DateResult dateOfExpiryNativeGet(long nativeContext);

        public boolean isExpiryDatePermanent() {
            // Read independently of getDateOfExpiry. Both values come from the same native result
            // context.
            return expiryDatePermanentNativeGet(getNativeContext());
        }

        private static native boolean expiryDatePermanentNativeGet(long nativeContext);

        @NonNull
        public String getIssuingAuthority() {
            return issuingAuthorityNativeGet(getNativeContext());
        }

        private static native String issuingAuthorityNativeGet(long nativeContext);

        @NonNull
        public String getVehicleCategories() {
            // The vehicle categories come back as a single String, not as a list. Any splitting is
            // left to the caller.
            return vehicleCategoriesNativeGet(getNativeContext());
        }

        private static native String vehicleCategoriesNativeGet(long nativeContext);

        @Override
        public String toString() {
            // Returns a fixed label and not the extracted values, so logging a Result never prints
            // the extracted fields.
            return "Switzerland Dl Front Recognizer";
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            // Native serialization of the whole result. deserialize is its counterpart and writes
            // bytes into the existing native context instead of creating a new one.
            return nativeSerialize(getNativeContext());
        }

        private static native byte[] nativeSerialize(long nativeContext);

        @Override
        public Result clone() {
            // nativeCopy returns a new native handle that the clone wraps, so the clone and the
            // original hold separate contexts.
            return new Result(nativeCopy(getNativeContext()));
        }

        private static native long nativeCopy(long nativeContext);

        @Override
        protected void deserialize(@NonNull byte[] data) {
            nativeDeserialize(getNativeContext(), data);
        }

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        @Override
        protected void destruct(long nativeContext) {
            // Receives the handle as an argument instead of reading getNativeContext(), and
            // releases it through the Result's own nativeDestruct, not the recognizer's.
            nativeDestruct(nativeContext);
        }

        private static native void nativeDestruct(long nativeContext);

        /**
         * Wraps an existing native result context. The recognizer's private constructors pass the
         * context obtained from the recognizer handle, while clone and CREATOR pass newly created
         * ones.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        private static native long nativeConstruct();

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel parcel) {
                // A native result is constructed first so that readFromParcel has a native context
                // to restore into. A Result made this way is standalone and not obtained from any
                // recognizer.
                Result result = new Result(nativeConstruct());
                result.readFromParcel(parcel);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };
    }

    public SwitzerlandDlFrontRecognizer() {
        // nativeConstruct creates the native recognizer, and the private constructor derives the
        // Result from that handle. As a result, a recognizer has its Result from construction on.
        this(nativeConstruct());
    }

    @Override
    protected void destruct(long nativeContext) {
        // Frees the recognizer's native context through the recognizer-level nativeDestruct, which
        // is separate from Result.nativeDestruct.
        nativeDestruct(nativeContext);
    }

    private static native void nativeDestruct(long nativeContext);

    private static native long nativeConstruct();

    @Override
    public SwitzerlandDlFrontRecognizer clone() {
        // The copied native recognizer has its own result context, so the clone gets a new Result
        // built from the copy. It does not share the original's Result.
        return new SwitzerlandDlFrontRecognizer(nativeCopy(getNativeContext()));
    }

    private static native long nativeCopy(long nativeContext);

    @Nullable
    @Override
    protected byte[] serialize() {
        // Serializes the recognizer's native settings. The Result has its own separate serialize
        // method for extracted data.
        return nativeSerialize(getNativeContext());
    }

    private static native byte[] nativeSerialize(long nativeContext);

    @Override
    protected void deserialize(@NonNull byte[] data) {
        // Restores settings into the existing native context. The handle stays the same; only its
        // contents change.
        nativeDeserialize(getNativeContext(), data);
    }

    private static native void nativeDeserialize(long nativeContext, byte[] data);

    private SwitzerlandDlFrontRecognizer(long classInstance) {
        // Entity.nativeGetNativeResultContext reads the result context from the recognizer handle,
        // and the Result wraps that context directly rather than calling nativeCopy on it.
        super(classInstance, new Result(Entity.nativeGetNativeResultContext(classInstance)));
    }

    private SwitzerlandDlFrontRecognizer(Parcel in, long classInstance) {
        // Parcel variant: the native recognizer and its Result are built first, then the Parcel is
        // handed to the base constructor together with them.
        super(classInstance, new Result(Entity.nativeGetNativeResultContext(classInstance)), in);
    }

    static {
        // Loads the native library during class initialization, before any static native method of
        // this class can be called. Without it the first native call would fail to link with
        // UnsatisfiedLinkError.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Takes the destination recognizer handle and the source result handle, in the order used by
     * consumeResultFrom.
     */
    private static native void nativeConsumeResult(long nativeContext, long resultContext);

    public static final Parcelable.Creator<SwitzerlandDlFrontRecognizer> CREATOR = new Parcelable.Creator<SwitzerlandDlFrontRecognizer>() {
        @Override
        public SwitzerlandDlFrontRecognizer createFromParcel(Parcel in) {
            // Constructs a new native recognizer and passes it with the parcel to the private
            // constructor, which restores the parceled state into it.
            return new SwitzerlandDlFrontRecognizer(in, nativeConstruct());
        }

        @Override
        public SwitzerlandDlFrontRecognizer[] newArray(int size) {
            return new SwitzerlandDlFrontRecognizer[size];
        }
    };

}
