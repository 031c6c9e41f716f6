/*
 * Wraps a native document recognizer in a Java object that holds only a long handle, obtained from
 * nativeConstruct, and forwards every setting and every read to a static native method that takes
 * that handle. None of the options (glare detection, result signing, image return, DPI, encoding,
 * extension factors and per-field extraction) has a Java-side copy, so each getter reads back
 * whatever the native side currently holds. The nested Result wraps a result context derived from
 * the recognizer's handle and fetches text fields, dates, signature data and images only when
 * asked. The static initializer loads the native library before any of these native methods can be
 * reached.
 */
package com.microblink.entities.recognizers.blinkid.czechia;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.blinkid.CombinedRecognizer;
import com.microblink.entities.recognizers.blinkid.CombinedResult;
import com.microblink.entities.recognizers.blinkid.DataMatchResult;
import com.microblink.entities.recognizers.blinkid.digitalsignature.DigitalSignatureOptions;
import com.microblink.entities.recognizers.blinkid.digitalsignature.DigitalSignatureResult;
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
import com.microblink.entities.recognizers.blinkid.imageresult.CombinedFullDocumentImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.EncodedCombinedFullDocumentImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.EncodedFaceImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.EncodedSignatureImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.FaceImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.SignatureImageResult;
import com.microblink.entities.settings.GlareDetectorOptions;
import com.microblink.image.Image;
import com.microblink.image.ImageBuilder;
import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.results.date.DateResult;

/**
 * Entity that performs scanning of Czechia documents
 */
public final class CzechiaCombinedRecognizer extends Recognizer<CzechiaCombinedRecognizer.Result> implements
        CombinedRecognizer, DigitalSignatureOptions, GlareDetectorOptions, FaceImageOptions, FaceImageDpiOptions,
        EncodeFaceImageOptions, FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions,
        EncodeFullDocumentImagesOptions, SignatureImageOptions, SignatureImageDpiOptions, EncodeSignatureImageOptions {

    static {
        // make sure the native library is available before any native call
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Rebuilds a recognizer from a Parcel. The parcel is never read here; it goes, together with a
     * newly created native handle, to the private parcel constructor and from there to the
     * superclass constructor.
     */
    public static final Parcelable.Creator<CzechiaCombinedRecognizer> CREATOR = new Parcelable.Creator<CzechiaCombinedRecognizer>() {
        @Override
        public CzechiaCombinedRecognizer createFromParcel(Parcel source) {
            // The handle has to exist before the constructor call, because the Result passed to
            // super in that same call is built from it.
            long nativeContext = nativeConstruct();
            return new CzechiaCombinedRecognizer(source, nativeContext);
        }

        @Override
        public CzechiaCombinedRecognizer[] newArray(int size) {
            // The array comes back with every slot null; nothing is constructed for it.
            return new CzechiaCombinedRecognizer[size];
        }
    };

    /**
     * Every public construction gets its own handle from nativeConstruct; the actual wiring
     * happens in the private constructor.
     */
    public CzechiaCombinedRecognizer() {
        this(nativeConstruct());
    }

    private CzechiaCombinedRecognizer(long nativeContext) {
        // The Result gets no nativeConstruct of its own here. It wraps the context that
        // Entity.nativeGetNativeResultContext returns for this recognizer's handle, so its getters
        // read what this recognizer produced. The handle must be valid before this call.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    private CzechiaCombinedRecognizer(Parcel in, long nativeContext) {
        // Same pairing of handle and derived Result as the plain private constructor, with the
        // parcel passed on to the superclass constructor.
        super(nativeContext,
                new Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    @Override
    public CzechiaCombinedRecognizer clone() {
        // nativeCopy duplicates the native state, and the new instance derives its Result from the
        // copied handle. The clone therefore never reads results through the original's context,
        // and later setting changes on either instance go to separate handles.
        return new CzechiaCombinedRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    public void consumeResultFrom(@NonNull Entity other) {
        // Consuming its own result returns early, so the same context is never passed to
        // nativeConsumeResult as both target and source.
        if (this == other) {
            return;
        }
        // The instanceof check also rejects null, since instanceof is false for null. A null
        // argument or an instance of any other recognizer class ends in IllegalArgumentException
        // before any native call.
        if (!(other instanceof CzechiaCombinedRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be CzechiaCombinedRecognizer");
        }

        // take internal result and call native
        nativeConsumeResult(getNativeContext(), other.getResult().getNativeContext());
    }

    @Override
    @Nullable
    public CombinedResult getCombinedResult() {
        // Returns the same object as getResult; Result implements CombinedResult, so no conversion
        // or copy is involved.
        return getResult();
    }

    // Glare Options
    @Override
    public void setDetectGlare(boolean detectGlare) {
        // Like every setter in this class, this writes straight into the native context. No Java
        // field holds the value, so shouldDetectGlare reflects it only through the native side.
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    // Digital Signature Options
    @Override
    public void setSignResult(boolean sign) {
        // The signing flag lives only in the native settings. The matching result data is read by
        // Result.getDigitalSignature and getDigitalSignatureVersion.
        signResultNativeSet(getNativeContext(), sign);
    }

    @Override
    public boolean shouldSignResult() {
        return signResultNativeGet(getNativeContext());
    }

    // Full Document Image Options
    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        // Controls whether the front and back images can later be read through
        // Result.getFullDocumentFrontImage and getFullDocumentBackImage. Those getters return null
        // whenever the native side reports a zero image context.
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    // Full Document Image Dpi Options
    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100L, to = 400L) int fullDocumentImageDpi) {
        // The range check runs before the native write. If it rejects the value, nothing has been
        // stored yet. The IntRange annotation of 100 to 400 is only a static hint and does nothing
        // at run time.
        DpiOptionsUtils.checkDpiRange(fullDocumentImageDpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), fullDocumentImageDpi);
    }

    @Override
    public int getFullDocumentImageDpi() {
        // Reads back the stored DPI from native state, so it shows the last value that passed
        // checkDpiRange.
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    // Full Document Image Extension Factors Options
    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors extensionFactors) {
        // The factors object crosses into native code only as the float array from
        // serializeToArray. The native side keeps no reference to the Java object.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), extensionFactors.serializeToArray());
    }

    @Override
    @NonNull
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Each call builds a new ImageExtensionFactors from a float array read out of native
        // state. Changing the returned object does not change the recognizer until it is passed
        // back to the setter.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    // Encode Full Document Image Options
    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        // Encoding is a separate switch from returning the image. The encoded bytes are read
        // through Result.getEncodedFrontFullDocumentImage and getEncodedBackFullDocumentImage.
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    // Face Image Options
    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        // Paired with Result.getFaceImage, which returns null when the native face image context
        // is zero.
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
    }

    // Face Image Dpi Options
    @Override
    public void setFaceImageDpi(@IntRange(from = 100L, to = 400L) int faceImageDpi) {
        // Same order as the full-document DPI setter: validate with checkDpiRange first, then
        // write to native. An out-of-range value such as 50 is therefore checked before it can
        // reach native state.
        DpiOptionsUtils.checkDpiRange(faceImageDpi);
        faceImageDpiNativeSet(getNativeContext(), faceImageDpi);
    }

    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(getNativeContext());
    }

    // Encode Face Image Options
    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        // Paired with Result.getEncodedFaceImage, which returns the encoded bytes as a plain byte
        // array.
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(getNativeContext());
    }

    // Signature Image Options
    @Override
    public void setReturnSignatureImage(boolean returnSignatureImage) {
        // Paired with Result.getSignatureImage, which yields null when the native signature image
        // context is zero.
        returnSignatureImageNativeSet(getNativeContext(), returnSignatureImage);
    }

    @Override
    public boolean shouldReturnSignatureImage() {
        return returnSignatureImageNativeGet(getNativeContext());
    }

    @Override
    public void setSignatureImageDpi(@IntRange(from = 100L, to = 400L) int signatureImageDpi) {
        // Third use of the validate-then-write order; all three DPI setters share
        // DpiOptionsUtils.checkDpiRange, so they accept the same range.
        DpiOptionsUtils.checkDpiRange(signatureImageDpi);
        signatureImageDpiNativeSet(getNativeContext(), signatureImageDpi);
    }

    @Override
    public int getSignatureImageDpi() {
        return signatureImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeSignatureImage(boolean encodeSignatureImage) {
        // Paired with Result.getEncodedSignatureImage.
        encodeSignatureImageNativeSet(getNativeContext(), encodeSignatureImage);
    }

    @Override
    public boolean shouldEncodeSignatureImage() {
        return encodeSignatureImageNativeGet(getNativeContext());
    }

    /**
     * The extraction switches from here down are not part of any implemented interface and belong
     * to this class alone. Each one is a set and should pair over one native flag, and each maps
     * to a Result getter of the same field name. Document number and nationality have Result
     * getters but no switch here.
     */
    public void setExtractAuthority(boolean enabled) {
        extractAuthorityNativeSet(getNativeContext(), enabled);
    }

    public boolean shouldExtractAuthority() {
        return extractAuthorityNativeGet(getNativeContext());
    }

    public void setExtractDateOfBirth(boolean enabled) {
        extractDateOfBirthNativeSet(getNativeContext(), enabled);
    }

    public boolean shouldExtractDateOfBirth() {
        return extractDateOfBirthNativeGet(getNativeContext());
    }

    public void setExtractDateOfExpiry(boolean enabled) {
        extractDateOfExpiryNativeSet(getNativeContext(), enabled);
    }

    public boolean shouldExtractDateOfExpiry() {
        return extractDateOfExpiryNativeGet(getNativeContext());
    }

    public void setExtractDateOfIssue(boolean enabled) {
        extractDateOfIssueNativeSet(getNativeContext(), enabled);
    }

    public boolean shouldExtractDateOfIssue() {
        return extractDateOfIssueNativeGet(getNativeContext());
    }

    public void setExtractGivenNames(boolean enabled) {
        extractGivenNamesNativeSet(getNativeContext(), enabled);
    }

    public boolean shouldExtractGivenNames() {
        return extractGivenNamesNativeGet(getNativeContext());
    }

    public void setExtractPermanentStay(boolean enabled) {
        extractPermanentStayNativeSet(getNativeContext(), enabled);
    }

    public boolean shouldExtractPermanentStay() {
        return extractPermanentStayNativeGet(getNativeContext());
    }

    public void setExtractPersonalNumber(boolean enabled) {
        extractPersonalNumberNativeSet(getNativeContext(), enabled);
    }

    public boolean shouldExtractPersonalNumber() {
        return extractPersonalNumberNativeGet(getNativeContext());
    }

    public void setExtractPlaceOfBirth(boolean enabled) {
        extractPlaceOfBirthNativeSet(getNativeContext(), enabled);
    }

    public boolean shouldExtractPlaceOfBirth() {
        return extractPlaceOfBirthNativeGet(getNativeContext());
    }

    public void setExtractSex(boolean enabled) {
        extractSexNativeSet(getNativeContext(), enabled);
    }

    public boolean shouldExtractSex() {
        return extractSexNativeGet(getNativeContext());
    }

    public void setExtractSurname(boolean enabled) {
        extractSurnameNativeSet(getNativeContext(), enabled);
    }

    public boolean shouldExtractSurname() {
        return extractSurnameNativeGet(getNativeContext());
    }

    @Override
    protected void destruct(long nativeContext) {
        // Receives the handle as a parameter rather than calling getNativeContext, and frees it
        // through the recognizer's own nativeDestruct, not the Result's.
        nativeDestruct(nativeContext);
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        // serialize and deserialize both act on this instance's current handle. The byte format is
        // whatever the native pair produces and consumes, and Java never inspects it.
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] bytes) {
        // Writes the decoded state into the existing native context instead of replacing the
        // handle, so the Result derived from that handle stays attached.
        nativeDeserialize(getNativeContext(), bytes);
    }

    /**
     * Read-only view over a native result context. Every getter calls into native code on each
     * call, so values are never cached in Java and always reflect the context's current contents.
     */
    public static final class Result extends Recognizer.Result implements CombinedResult, DigitalSignatureResult,
            FaceImageResult, EncodedFaceImageResult, CombinedFullDocumentImageResult,
            EncodedCombinedFullDocumentImageResult, SignatureImageResult, EncodedSignatureImageResult {

        /**
         * Unlike the recognizer's creator, this one builds a standalone Result. Inside this nested
         * class the unqualified nativeConstruct resolves to Result's own static method, not the
         * outer recognizer's.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                long nativeContext = nativeConstruct();
                // The native context is created before readFromParcel runs, so the parcel data has
                // a context to be read into.
                Result result = new Result(nativeContext);
                result.readFromParcel(source);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        /**
         * Takes an already-made handle. Callers are the creator, clone and the outer recognizer,
         * which passes a derived result context.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @Override
        public Result clone() {
            // Result.nativeCopy is used here, matching Result's own native lifecycle methods
            // rather than the recognizer's.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        public String toString() {
            // Returns a fixed label and never includes extracted values, so logging a Result does
            // not print document data.
            return "Czechia Combined Recognizer";
        }

        @NonNull
        public String getAuthority() {
            // Annotated non-null; a field that was not read is whatever the native getter returns,
            // and Java adds no fallback.
            return authorityNativeGet(getNativeContext());
        }

        @NonNull
        public DateResult getDateOfBirth() {
            // DateResult objects come straight from native code; the three date getters each make
            // a separate native call.
            return dateOfBirthNativeGet(getNativeContext());
        }

        @NonNull
        public DateResult getDateOfExpiry() {
            return dateOfExpiryNativeGet(getNativeContext());
        }

        @NonNull
        public DateResult getDateOfIssue() {
            return dateOfIssueNativeGet(getNativeContext());
        }

        @NonNull
        public String getDocumentNumber() {
            // No extraction switch exists for this field on the recognizer, unlike most of the
            // text fields.
            return documentNumberNativeGet(getNativeContext());
        }

        @NonNull
        public String getGivenNames() {
            return givenNamesNativeGet(getNativeContext());
        }

        @NonNull
        public String getNationality() {
            // Like the document number, nationality has no matching extract flag on the
            // recognizer.
            return nationalityNativeGet(getNativeContext());
        }

        @NonNull
        public String getPermanentStay() {
            return permanentStayNativeGet(getNativeContext());
        }

        @NonNull
        public String getPersonalNumber() {
            return personalNumberNativeGet(getNativeContext());
        }

        @NonNull
        public String getPlaceOfBirth() {
            return placeOfBirthNativeGet(getNativeContext());
        }

        @NonNull
        public String getSex() {
            return sexNativeGet(getNativeContext());
        }

        @NonNull
        public String getSurname() {
            return surnameNativeGet(getNativeContext());
        }

        @NonNull
        @Override
        public byte[] getDigitalSignature() {
            // Returned as raw bytes; the version from getDigitalSignatureVersion is a separate
            // native read.
            return digitalSignatureNativeGet(getNativeContext());
        }

        @Override
        public long getDigitalSignatureVersion() {
            return digitalSignatureVersionNativeGet(getNativeContext());
        }

        @NonNull
        @Override
        public DataMatchResult getDocumentDataMatch() {
            // The native int is used directly as an index into DataMatchResult.values(). For
            // example, 0 selects the first declared constant. Reordering the enum constants
            // changes the mapping, and a value outside the array's bounds throws
            // ArrayIndexOutOfBoundsException.
            return DataMatchResult.values()[documentDataMatchNativeGet(getNativeContext())];
        }

        @Nullable
        @Override
        public Image getFaceImage() {
            // A zero context means no face image is available, and the method returns null. Any
            // other value is wrapped in an Image, with this Result passed to ImageBuilder along
            // with the context.
            long faceImageContext = faceImageNativeGet(getNativeContext());
            if (faceImageContext != 0L) {
                return ImageBuilder.buildImageFromNativeContext(faceImageContext, true, this);
            }
            return null;
        }

        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            return encodedFaceImageNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        public Image getFullDocumentFrontImage() {
            // Same zero-means-absent rule as the face image, applied to the front side's image
            // context.
            long fullDocumentImageContext = fullDocumentFrontImageNativeGet(getNativeContext());
            if (fullDocumentImageContext != 0L) {
                return ImageBuilder.buildImageFromNativeContext(fullDocumentImageContext, true, this);
            }
            return null;
        }

        @NonNull
        @Override
        public byte[] getEncodedFrontFullDocumentImage() {
            return encodedFrontFullDocumentImageNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        public Image getFullDocumentBackImage() {
            // Back-side counterpart of getFullDocumentFrontImage, with the same null result for a
            // zero context.
            long fullDocumentImageContext = fullDocumentBackImageNativeGet(getNativeContext());
            if (fullDocumentImageContext != 0L) {
                return ImageBuilder.buildImageFromNativeContext(fullDocumentImageContext, true, this);
            }
            return null;
        }

        @NonNull
        @Override
        public byte[] getEncodedBackFullDocumentImage() {
            return encodedBackFullDocumentImageNativeGet(getNativeContext());
        }

        @Override
        public boolean isScanningFirstSideDone() {
            // Reports native progress between the two sides of a combined scan; it is read fresh
            // on each call.
            return scanningFirstSideDoneNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        public Image getSignatureImage() {
            // Third image getter with the same pattern: a zero context gives null, and anything
            // else is wrapped together with this Result.
            long signatureImageContext = signatureImageNativeGet(getNativeContext());
            if (signatureImageContext != 0L) {
                return ImageBuilder.buildImageFromNativeContext(signatureImageContext, true, this);
            }
            return null;
        }

        @NonNull
        @Override
        public byte[] getEncodedSignatureImage() {
            return encodedSignatureImageNativeGet(getNativeContext());
        }

        public boolean isMrzVerified() {
            // Not an interface method; it exists only on this Result type.
            return mrzVerifiedNativeGet(getNativeContext());
        }

        @Override
        protected void destruct(long nativeContext) {
            // Frees the handle with Result.nativeDestruct, the counterpart of
            // Result.nativeConstruct and nativeCopy.
            nativeDestruct(nativeContext);
        }

        @Override
        protected void deserialize(@NonNull byte[] bytes) {
            // Fills the existing context rather than allocating a new one, so the handle from
            // construction stays in use.
            nativeDeserialize(getNativeContext(), bytes);
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        /**
         * The native getters below take the result handle and return the value in its Java form:
         * String, DateResult, byte array, or a long image context where zero means absent.
         */
        private static native String authorityNativeGet(long nativeContext);

        private static native DateResult dateOfBirthNativeGet(long nativeContext);

        private static native DateResult dateOfExpiryNativeGet(long nativeContext);

        private static native DateResult dateOfIssueNativeGet(long nativeContext);

        private static native String documentNumberNativeGet(long nativeContext);

        private static native String givenNamesNativeGet(long nativeContext);

        private static native String nationalityNativeGet(long nativeContext);

        private static native String permanentStayNativeGet(long nativeContext);

        private static native String personalNumberNativeGet(long nativeContext);

        private static native String placeOfBirthNativeGet(long nativeContext);

        private static native String sexNativeGet(long nativeContext);

        private static native String surnameNativeGet(long nativeContext);

        private static native byte[] digitalSignatureNativeGet(long nativeContext);

        private static native long digitalSignatureVersionNativeGet(long nativeContext);

        private static native int documentDataMatchNativeGet(long nativeContext);

        private static native long faceImageNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native long fullDocumentFrontImageNativeGet(long nativeContext);

        private static native byte[] encodedFrontFullDocumentImageNativeGet(long nativeContext);

        private static native long fullDocumentBackImageNativeGet(long nativeContext);

        private static native byte[] encodedBackFullDocumentImageNativeGet(long nativeContext);

        private static native boolean scanningFirstSideDoneNativeGet(long nativeContext);

        private static native long signatureImageNativeGet(long nativeContext);

        private static native byte[] encodedSignatureImageNativeGet(long nativeContext);

        private static native boolean mrzVerifiedNativeGet(long nativeContext);

        /**
         * Lifecycle natives for standalone results, separate from the recognizer's identically
         * named natives further down.
         */
        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDestruct(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] array);

        private static native byte[] nativeSerialize(long nativeContext);

    }

    /**
     * Recognizer-level natives. Each getter and setter pair works on a single setting in the
     * context identified by the handle, and nativeConsumeResult takes two handles, the receiving
     * recognizer's and the other result's.
     */
    private static native long nativeConstruct();

    private static native void nativeConsumeResult(long nativeContext, long other_nativeContext);

    private static native void nativeDestruct(long nativeContext);

    private static native long nativeCopy(long nativeContext);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] array);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    private static native boolean encodeSignatureImageNativeGet(long nativeContext);

    private static native void encodeSignatureImageNativeSet(long nativeContext, boolean encodeSignatureImage);

    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void faceImageDpiNativeSet(long nativeContext, int faceImageDpi);

    private static native int signatureImageDpiNativeGet(long nativeContext);

    private static native void signatureImageDpiNativeSet(long nativeContext, int signatureImageDpi);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);

    /**
     * Extension factors cross the boundary as a float array in the layout that
     * ImageExtensionFactors.serializeToArray and createFromArray use.
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] fullDocumentImageExtensionFactors);

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    private static native boolean returnSignatureImageNativeGet(long nativeContext);

    private static native void returnSignatureImageNativeSet(long nativeContext, boolean returnSignatureImage);

    private static native boolean signResultNativeGet(long nativeContext);

    private static native void signResultNativeSet(long nativeContext, boolean signResult);

    /**
     * The extract flags from here on back the per-field switches; each setter takes a plain
     * boolean named enabled.
     */
    private static native boolean extractAuthorityNativeGet(long nativeContext);

    private static native void extractAuthorityNativeSet(long nativeContext, boolean enabled);

    private static native boolean extractDateOfBirthNativeGet(long nativeContext);

    private static native void extractDateOfBirthNativeSet(long nativeContext, boolean enabled);

    private static native boolean extractDateOfExpiryNativeGet(long nativeContext);

    private static native void extractDateOfExpiryNativeSet(long nativeContext, boolean enabled);

    private static native boolean extractDateOfIssueNativeGet(long nativeContext);

    private static native void extractDateOfIssueNativeSet(long nativeContext, boolean enabled);

    private static native boolean extractGivenNamesNativeGet(long nativeContext);

    private static native void extractGivenNamesNativeSet(long nativeContext, boolean enabled);

    private static native boolean extractPermanentStayNativeGet(long nativeContext);

    private static native void extractPermanentStayNativeSet(long nativeContext, boolean enabled);

    private static native boolean extractPersonalNumberNativeGet(long nativeContext);

    private static native void extractPersonalNumberNativeSet(long nativeContext, boolean enabled);

    private static native boolean extractPlaceOfBirthNativeGet(long nativeContext);

    private static native void extractPlaceOfBirthNativeSet(long nativeContext, boolean enabled);

    private static native boolean extractSexNativeGet(long nativeContext);

    private static native void extractSexNativeSet(long nativeContext, boolean enabled);

    private static native boolean extractSurnameNativeGet(long nativeContext);

    private static native void extractSurnameNativeSet(long nativeContext, boolean enabled);
}
