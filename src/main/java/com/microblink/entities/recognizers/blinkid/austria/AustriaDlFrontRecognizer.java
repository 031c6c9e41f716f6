/*
 * Exposes a deprecated recognizer for the front side of an Austrian driving licence, in which
 * every setting and every result lives in native memory reached through a long context handle.
 * Each public getter or setter forwards that handle to a static native method, so no option is
 * cached on the Java side. The nested Result wraps the native result context that is tied to the
 * recognizer's context. It reads text fields, dates and images the same way. Construction,
 * copying, serialization, parcelling and result merging all go through matching native entry
 * points that take the handle.
 */
package com.microblink.entities.recognizers.blinkid.austria;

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
 * Marked deprecated. It still works through the native handle like any other recognizer, options
 * first and the Result read afterwards.
 */
@Deprecated
public final class AustriaDlFrontRecognizer extends Recognizer<AustriaDlFrontRecognizer.Result>
        implements
        GlareDetectorOptions,
        FaceImageOptions, FaceImageDpiOptions, EncodeFaceImageOptions,
        FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions,
        EncodeFullDocumentImagesOptions,
        SignatureImageOptions, SignatureImageDpiOptions, EncodeSignatureImageOptions {

    static {
        // Runs once when the class is initialized. The JVM does this before any static native
        // method below can be invoked, so that call always comes first.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Creates a new recognizer
     */
    public AustriaDlFrontRecognizer() {
        // Allocates a fresh native context with default settings and hands it to the private
        // constructor, which builds the matching Result around it.
        this(nativeConstruct());
    }

    /*
     * =========================================================================================
     * Native part
     * =========================================================================================
     */

    private AustriaDlFrontRecognizer(long nativeContext) {
        // The Result is built from the result context that Entity derives from this recognizer's
        // context. Recognizer and result therefore stay paired one to one, and a new pair is made
        // each time this constructor runs.
        super(nativeContext, new AustriaDlFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    @Override
    protected void destruct(long nativeContext) {
        // Releases the native object behind the given handle. Any use of that handle afterwards
        // would reach freed native state.
        nativeDestruct(nativeContext);
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        // Serializes the settings held in native memory into a byte array. deserialize(byte[])
        // further down feeds such an array back through nativeDeserialize.
        return nativeSerialize(getNativeContext());
    }

    @Override
    public void consumeResultFrom(@NonNull Entity other) {
        // Merging an entity into itself is a no-op, so the native side never gets the same context
        // as both target and source.
        if (this != other) {
            // Only another instance of this exact class is accepted, because its native result
            // must have the same layout. Any other Entity subtype fails here, before native code
            // is reached.
            if (!(other instanceof AustriaDlFrontRecognizer)) {
                throw new IllegalArgumentException("Parameter type has to be AustriaDlFrontRecognizer");
            }
            // Passes this recognizer's context and the other entity's result context, so the
            // other's results flow into this one. The other's settings are not involved.
            nativeConsumeResult(getNativeContext(), other.getResult().getNativeContext());
        }
    }

    /*
     * =================================================================
     * Face image options
     * =================================================================
     */

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    /**
     * Every option pair below follows the same pattern: no Java field backs it, so a getter always
     * reports what the native side currently stores, including the defaults from nativeConstruct.
     */
    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
    }

    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);

    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    /*
     * =================================================================
     * Face image encode options
     * =================================================================
     */

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(getNativeContext());
    }

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);

    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    /*
     * =================================================================
     * Face image DPI options
     * =================================================================
     */

    private static native int faceImageDpiNativeGet(long nativeContext);

    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(getNativeContext());
    }

    private static native void faceImageDpiNativeSet(long nativeContext, int faceImageDpi);

    @Override
    public void setFaceImageDpi(@IntRange(from = 100L, to = 400L) int faceImageDpi) {
        // The value is validated before it is forwarded. @IntRange only records the 100 to 400
        // bound for static analysis and does not enforce it at run time.
        DpiOptionsUtils.checkDpiRange(faceImageDpi);
        faceImageDpiNativeSet(getNativeContext(), faceImageDpi);
    }

    /*
     * =================================================================
     * Full document image options
     * =================================================================
     */

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    /*
     * =================================================================
     * Full document image DPI options
     * =================================================================
     */

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100L, to = 400L) int fullDocumentImageDpi) {

        // Uses the same range check as the face DPI setter, so all three DPI options share one
        // rule.
        DpiOptionsUtils.checkDpiRange(fullDocumentImageDpi);

        fullDocumentImageDpiNativeSet(getNativeContext(), fullDocumentImageDpi);
    }

    /*
     * =================================================================
     * Full document extension factors options
     * =================================================================
     */

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    @Override
    @NonNull
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Native code returns the extension factors as a flat float array, and
        // ImageExtensionFactors.createFromArray rebuilds the object. The Java object is created
        // anew on every call, so changing it does not affect the recognizer until it is passed
        // back to the setter.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] ratios);

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors ratios) {
        // This is the reverse of the getter: the factors are flattened with serializeToArray and
        // stored natively. A null argument would fail on the serializeToArray call before native
        // code is reached.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), ratios.serializeToArray());
    }

    /*
     * =================================================================
     * Full document image encode options
     * =================================================================
     */

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    /*
     * =================================================================
     * Signature Image options
     * =================================================================
     */

    private static native boolean returnSignatureImageNativeGet(long nativeContext);

    @Override
    public boolean shouldReturnSignatureImage() {
        return returnSignatureImageNativeGet(getNativeContext());
    }

    private static native void returnSignatureImageNativeSet(long nativeContext, boolean returnSignatureImage);

    @Override
    public void setReturnSignatureImage(boolean returnSignatureImage) {
        returnSignatureImageNativeSet(getNativeContext(), returnSignatureImage);
    }

    /*
     * =================================================================
     * Signature Image DPI options
     * =================================================================
     */

    private static native int signatureImageDpiNativeGet(long nativeContext);

    @Override
    public int getSignatureImageDpi() {
        return signatureImageDpiNativeGet(getNativeContext());
    }

    private static native void signatureImageDpiNativeSet(long nativeContext, int signatureImageDpi);

    @Override
    public void setSignatureImageDpi(@IntRange(from = 100L, to = 400L) int signatureImageDpi) {
        // Checked the same way as the face and full-document DPI values, before it reaches native
        // storage.
        DpiOptionsUtils.checkDpiRange(signatureImageDpi);
        signatureImageDpiNativeSet(getNativeContext(), signatureImageDpi);
    }

    /*
     * =================================================================
     * Signature image encode options
     * =================================================================
     */

    private static native boolean encodeSignatureImageNativeGet(long nativeContext);

    @Override
    public boolean shouldEncodeSignatureImage() {
        return encodeSignatureImageNativeGet(getNativeContext());
    }

    private static native void encodeSignatureImageNativeSet(long nativeContext, boolean encodeSignatureImage);

    @Override
    public void setEncodeSignatureImage(boolean encodeSignatureImage) {
        encodeSignatureImageNativeSet(getNativeContext(), encodeSignatureImage);
    }

    /*
     * =================================================================
     * Field extraction options
     * =================================================================
     */


    private static native boolean extractFirstNameNativeGet(long nativeContext);

    /**
     * The field toggles below are plain methods, not interface overrides. Each one is a native
     * getter and setter pair that decides whether that field is extracted into the Result.
     */
    public boolean shouldExtractFirstName() {
        return extractFirstNameNativeGet(getNativeContext());
    }

    private static native void extractFirstNameNativeSet(long nativeContext, boolean extractFirstName);

    public void setExtractFirstName(boolean extractFirstName) {
        extractFirstNameNativeSet(getNativeContext(), extractFirstName);
    }

    private static native boolean extractNameNativeGet(long nativeContext);

    public boolean shouldExtractName() {
        return extractNameNativeGet(getNativeContext());
    }

    private static native void extractNameNativeSet(long nativeContext, boolean extractName);

    public void setExtractName(boolean extractName) {
        extractNameNativeSet(getNativeContext(), extractName);
    }

    private static native boolean extractDateOfBirthNativeGet(long nativeContext);

    public boolean shouldExtractDateOfBirth() {
        return extractDateOfBirthNativeGet(getNativeContext());
    }

    private static native void extractDateOfBirthNativeSet(long nativeContext, boolean extractDateOfBirth);

    public void setExtractDateOfBirth(boolean extractDateOfBirth) {
        extractDateOfBirthNativeSet(getNativeContext(), extractDateOfBirth);
    }

    private static native boolean extractPlaceOfBirthNativeGet(long nativeContext);

    public boolean shouldExtractPlaceOfBirth() {
        return extractPlaceOfBirthNativeGet(getNativeContext());
    }

    private static native void extractPlaceOfBirthNativeSet(long nativeContext, boolean extractPlaceOfBirth);

    public void setExtractPlaceOfBirth(boolean extractPlaceOfBirth) {
        extractPlaceOfBirthNativeSet(getNativeContext(), extractPlaceOfBirth);
    }

    private static native boolean extractDateOfIssueNativeGet(long nativeContext);

    public boolean shouldExtractDateOfIssue() {
        return extractDateOfIssueNativeGet(getNativeContext());
    }

    private static native void extractDateOfIssueNativeSet(long nativeContext, boolean extractDateOfIssue);

    public void setExtractDateOfIssue(boolean extractDateOfIssue) {
        extractDateOfIssueNativeSet(getNativeContext(), extractDateOfIssue);
    }

    private static native boolean extractDateOfExpiryNativeGet(long nativeContext);

    public boolean shouldExtractDateOfExpiry() {
        return extractDateOfExpiryNativeGet(getNativeContext());
    }

    private static native void extractDateOfExpiryNativeSet(long nativeContext, boolean extractDateOfExpiry);

    public void setExtractDateOfExpiry(boolean extractDateOfExpiry) {
        extractDateOfExpiryNativeSet(getNativeContext(), extractDateOfExpiry);
    }

    private static native boolean extractIssuingAuthorityNativeGet(long nativeContext);

    public boolean shouldExtractIssuingAuthority() {
        return extractIssuingAuthorityNativeGet(getNativeContext());
    }

    private static native void extractIssuingAuthorityNativeSet(long nativeContext, boolean extractIssuingAuthority);

    public void setExtractIssuingAuthority(boolean extractIssuingAuthority) {
        extractIssuingAuthorityNativeSet(getNativeContext(), extractIssuingAuthority);
    }

    private static native boolean extractVehicleCategoriesNativeGet(long nativeContext);

    public boolean shouldExtractVehicleCategories() {
        return extractVehicleCategoriesNativeGet(getNativeContext());
    }

    private static native void extractVehicleCategoriesNativeSet(long nativeContext, boolean extractVehicleCategories);

    /**
     * Only the listed fields have toggles. The Result's licence number has no matching extraction
     * setter in this class.
     */
    public void setExtractVehicleCategories(boolean extractVehicleCategories) {
        extractVehicleCategoriesNativeSet(getNativeContext(), extractVehicleCategories);
    }

    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    /**
     * Implements GlareDetectorOptions by forwarding the flag to native code. Its getter is
     * declared after it, unlike the other option pairs.
     */
    @Override
    public void setDetectGlare(boolean detectGlare) {
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    private static native boolean detectGlareNativeGet(long nativeContext);

    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    /**
     * Returns a new native recognizer context. The public constructor and the Parcel CREATOR both
     * start from it.
     */
    private static native long nativeConstruct();

    /**
     * Copies the native recognizer at the given handle and returns a separate handle. clone wraps
     * that handle, so the copy's settings can change without affecting the source.
     */
    private static native long nativeCopy(long nativeObj);

    private static native void nativeDestruct(long nativeObj);

    private static native byte[] nativeSerialize(long nativeObj);

    private static native void nativeDeserialize(long nativeObj, byte[] bytes);

    @Override
    protected void deserialize(@NonNull byte[] bytes) {
        // Restores settings from a byte array like the one produced by the serialize override
        // above, writing them into the already allocated native context.
        nativeDeserialize(getNativeContext(), bytes);
    }

    private static native void nativeConsumeResult(long context, long source);

    /**
     * Rebuilds a recognizer from a Parcel by first allocating a default native context and then
     * letting the Recognizer superclass constructor read the parcel into it.
     */
    public static final Parcelable.Creator<AustriaDlFrontRecognizer> CREATOR = new Parcelable.Creator<AustriaDlFrontRecognizer>() {
        @Override
        public AustriaDlFrontRecognizer createFromParcel(Parcel in) {
            // nativeConstruct runs before the parcel is read, so there is always a valid context
            // for the restored state to land in.
            return new AustriaDlFrontRecognizer(in, nativeConstruct());
        }

        @Override
        public AustriaDlFrontRecognizer[] newArray(int size) {
            return new AustriaDlFrontRecognizer[size];
        }
    };

    private AustriaDlFrontRecognizer(Parcel parcel, long nativeContext) {
        // Same result pairing as the plain private constructor, with the parcel passed up so the
        // superclass can fill in the state.
        super(nativeContext, new AustriaDlFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    @Override
    public AustriaDlFrontRecognizer clone() {
        // The clone gets its own native context from nativeCopy and, through the private
        // constructor, its own Result built from that context. Destroying one instance's context
        // therefore leaves the other's intact.
        return new AustriaDlFrontRecognizer(nativeCopy(getNativeContext()));
    }

    /**
     * This class represents the result for front side of Austria DL
     */
    public static final class Result extends Recognizer.Result
            implements
            FaceImageResult,
            EncodedFaceImageResult,
            FullDocumentImageResult,
            EncodedFullDocumentImageResult,
            SignatureImageResult,
            EncodedSignatureImageResult {

        /**
         * Wraps an existing native result handle. The recognizer constructors supply the handle
         * derived from their context, and clone and CREATOR supply a freshly made one.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @Override
        protected void destruct(long nativeContext) {
            // Uses the Result's own nativeDestruct, not the recognizer's, since the result is a
            // separate native object.
            nativeDestruct(nativeContext);
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void deserialize(@NonNull byte[] bytes) {
            nativeDeserialize(getNativeContext(), bytes);
        }

        private static native String firstNameNativeGet(long nativeContext);

        /**
         * Read live from native memory on each call. The value reflects the latest recognition or
         * merge, not a snapshot from when the Result was built.
         */
        @NonNull
        public String getFirstName() {
            return firstNameNativeGet(getNativeContext());
        }

        private static native String nameNativeGet(long nativeContext);

        @NonNull
        public String getName() {
            return nameNativeGet(getNativeContext());
        }

        private static native DateResult dateOfBirthNativeGet(long nativeContext);

        /**
         * Native code builds the DateResult object directly. The three date getters share this
         * approach.
         */
        @NonNull
        public DateResult getDateOfBirth() {
            return dateOfBirthNativeGet(getNativeContext());
        }

        private static native String placeOfBirthNativeGet(long nativeContext);

        @NonNull
        public String getPlaceOfBirth() {
            return placeOfBirthNativeGet(getNativeContext());
        }

        private static native DateResult dateOfIssueNativeGet(long nativeContext);

        @NonNull
        public DateResult getDateOfIssue() {
            return dateOfIssueNativeGet(getNativeContext());
        }

        private static native DateResult dateOfExpiryNativeGet(long nativeContext);

        @NonNull
        public DateResult getDateOfExpiry() {
            return dateOfExpiryNativeGet(getNativeContext());
        }

        private static native String issuingAuthorityNativeGet(long nativeContext);

        @NonNull
        public String getIssuingAuthority() {
            return issuingAuthorityNativeGet(getNativeContext());
        }

        private static native String licenceNumberNativeGet(long nativeContext);

        /**
         * Always read from the native result. No extraction flag for it exists in the recognizer.
         */
        @NonNull
        public String getLicenceNumber() {
            return licenceNumberNativeGet(getNativeContext());
        }

        private static native String vehicleCategoriesNativeGet(long nativeContext);

        @NonNull
        public String getVehicleCategories() {
            return vehicleCategoriesNativeGet(getNativeContext());
        }

        private static native long faceImageNativeGet(long nativeContext);

        @Override
        @Nullable
        public Image getFaceImage() {
            // A zero handle from native code means no face image is available, for example when it
            // was not requested. In that case null is returned instead of an Image.
            long ptr = faceImageNativeGet(getNativeContext());
            if (ptr != 0) {
                // The Result itself is passed to the builder along with the handle. The Image is
                // built from the Result's own native context rather than from standalone data.
                return ImageBuilder.buildImageFromNativeContext(ptr, true, this);
            }
            return null;
        }

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            // Declared non-null, so it returns whatever byte array native code supplies for the
            // encoded image.
            return encodedFaceImageNativeGet(getNativeContext());
        }

        private static native long fullDocumentImageNativeGet(long nativeContext);

        @Override
        @Nullable
        public Image getFullDocumentImage() {
            long ptr = fullDocumentImageNativeGet(getNativeContext());
            if (ptr != 0) {
                // Same zero-means-absent rule as the face image, applied to the full document
                // image.
                return ImageBuilder.buildImageFromNativeContext(ptr, true, this);
            }
            return null;
        }

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        private static native long signatureImageNativeGet(long nativeContext);

        @Override
        @Nullable
        public Image getSignatureImage() {
            long ptr = signatureImageNativeGet(getNativeContext());
            if (ptr != 0) {
                // Same zero-means-absent rule again, applied to the signature image.
                return ImageBuilder.buildImageFromNativeContext(ptr, true, this);
            }
            return null;
        }

        private static native byte[] encodedSignatureImageNativeGet(long nativeContext);

        @NonNull
        @Override
        public byte[] getEncodedSignatureImage() {
            return encodedSignatureImageNativeGet(getNativeContext());
        }

        /**
         * Allocates a standalone native result. Only the Result CREATOR uses it, because a Result
         * restored from a Parcel has no recognizer to take its context from.
         */
        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeObj);

        private static native void nativeDestruct(long nativeObj);

        private static native byte[] nativeSerialize(long nativeObj);

        private static native void nativeDeserialize(long nativeObj, byte[] bytes);

        @Override
        public AustriaDlFrontRecognizer.Result clone() {
            // Like the recognizer's clone, this wraps a copied native handle, so the clone's data
            // is independent of the source Result.
            return new AustriaDlFrontRecognizer.Result(nativeCopy(getNativeContext()));
        }

        public static final Parcelable.Creator<AustriaDlFrontRecognizer.Result> CREATOR = new Parcelable.Creator<AustriaDlFrontRecognizer.Result>() {
            @Override
            public AustriaDlFrontRecognizer.Result createFromParcel(Parcel in) {
                // A fresh native result is allocated first, because readFromParcel(Parcel) writes into
                // an existing context and needs one to be present.
                AustriaDlFrontRecognizer.Result result = new AustriaDlFrontRecognizer.Result(nativeConstruct());
                // Reads the parcel contents into the new native result before it is returned, so
                // callers never see an unfilled Result.
                result.readFromParcel(in);
                return result;
            }

            @Override
            public AustriaDlFrontRecognizer.Result[] newArray(int size) {
                return new AustriaDlFrontRecognizer.Result[size];
            }
        };

        @Override
        public String toString() {
            // Returns a fixed label and never includes any extracted field values.
            return "Austria Dl Front Recognizer";
        }
    }
}
