/*
 * Wraps a native recognizer for the front of an ID, and its native result, behind Java getters and
 * setters. Every call passes the handle from getNativeContext to a static native method, so
 * options and results stay in native memory and are read again on each call. Besides the image
 * options shared with the back recognizer, it has face image options and a set of extract flags,
 * each a setter and a should getter on one native value. The nested Result reads text fields, a
 * DateResult and face and full document images from the result context that
 * Entity.nativeGetNativeResultContext takes from the recognizer's context. Construction, cloning,
 * serialization and parceling each create or refill a native context.
 */
package com.microblink.entities.recognizers.blinkid.poland;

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
 * Configuration object for Poland ID Front recognizer.
 */
@Deprecated
public final class PolandIdFrontRecognizer extends Recognizer<PolandIdFrontRecognizer.Result> implements
        GlareDetectorOptions,
        FaceImageOptions,
        FaceImageDpiOptions,
        EncodeFaceImageOptions,
        FullDocumentImageOptions,
        FullDocumentImageDpiOptions,
        FullDocumentImageExtensionOptions,
        EncodeFullDocumentImagesOptions {

    /** Contains results of {@link PolandIdFrontRecognizer}. */
    public static final class Result extends Recognizer.Result implements FaceImageResult, EncodedFaceImageResult, FullDocumentImageResult, EncodedFullDocumentImageResult {

        /** Creates result object from native result. */
        protected Result(long nativeContext) {
            // Hands the handle to the base result; every getter below reads it back through
            // getNativeContext.
            super(nativeContext);
        }

        /**
         * Returns Date of Birth result group.
         *
         * @return Date of birth result group.
         */
        @NonNull
        public DateResult getDateOfBirth() {
            // The native getter returns a DateResult object directly, unlike the images, which
            // come back as raw handles that need wrapping.
            return dateOfBirthNativeGet(getNativeContext());
        }

        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            // The encoded bytes are fetched from the native result on every call; nothing is
            // stored on the Java side.
            return encodedFaceImageNativeGet(getNativeContext());
        }

        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        public Image getFaceImage() {
            // A zero handle means the native result holds no face image, and null is returned; any
            // other handle goes to ImageBuilder with this result as the owner argument.
            long nativeImageContext = faceImageNativeGet(getNativeContext());
            if (nativeImageContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeImageContext, true, this);
            } else {
                return null;
            }
        }

        /**
         * Returns family (last) name.
         *
         * @return family (last) name.
         */
        @Deprecated
        @NonNull
        public String getFamilyName() {
            // Reads familyNameNativeGet, a native getter separate from the surnameNativeGet used
            // by getSurname, although both carry the same description.
            return familyNameNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        public Image getFullDocumentImage() {
            // Same zero check as the face image: zero gives null, and any other handle is wrapped
            // with this result as its owner.
            long nativeImageContext = fullDocumentImageNativeGet(getNativeContext());
            if (nativeImageContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeImageContext, true, this);
            } else {
                return null;
            }
        }

        /**
         * Returns given (first) names
         *
         * @return given (first) names.
         */
        @NonNull
        public String getGivenNames() {
            // Each text getter returns the native string as is; the method is declared non-null,
            // and no trimming or conversion happens here.
            return givenNamesNativeGet(getNativeContext());
        }

        /**
         * Returns parent's given names.
         *
         * @return parent's given names.
         */
        @Deprecated
        @NonNull
        public String getParentsGivenNames() {
            return parentsGivenNamesNativeGet(getNativeContext());
        }

        /**
         * Returns sex of person
         *
         * @return sex of person.
         */
        @NonNull
        public String getSex() {
            return sexNativeGet(getNativeContext());
        }

        /**
         * Returns family (last) name.
         *
         * @return family (last) name.
         */
        @NonNull
        public String getSurname() {
            return surnameNativeGet(getNativeContext());
        }

        @Override
        public String toString() {
            return "Poland Id Front Recognizer";
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            // Produces the byte form of the native result; deserialize below writes such bytes
            // into an existing native result rather than creating one.
            return nativeSerialize(getNativeContext());
        }

        @NonNull
        @Override
        public Result clone() {
            // nativeCopy returns a separate native handle, so the clone is freed on its own
            // through destruct.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] bytes) {
            nativeDeserialize(getNativeContext(), bytes);
        }

        @Override
        protected void destruct(long nativeContext) {
            // Frees the native result behind the given handle; after this that handle must not
            // reach any other native method here.
            nativeDestruct(nativeContext);
        }

        public static final Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                // readFromParcel needs a native object to fill, so a fresh one is constructed
                // first and then overwritten from the parcel.
                Result result = new Result(nativeConstruct());
                result.readFromParcel(source);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDestruct(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] bytes);

        private static native DateResult dateOfBirthNativeGet(long nativeContext);

        @NonNull
        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        @NonNull
        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);
        private static native long faceImageNativeGet(long nativeContext);

        private static native String familyNameNativeGet(long nativeContext);
        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native String givenNamesNativeGet(long nativeContext);

        private static native String parentsGivenNamesNativeGet(long nativeContext);

        private static native String sexNativeGet(long nativeContext);

        private static native String surnameNativeGet(long nativeContext);
    }

    static {
        // Runs once at class initialization, before any native method declared in this class can
        // be called.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * The should and get methods read their values from the native settings each time, so a
     * setter's change is seen at once by the next getter.
     */
    private static native boolean detectGlareNativeGet(long nativeContext);

    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(getNativeContext());
    }

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    private static native int faceImageDpiNativeGet(long nativeContext);

    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(getNativeContext());
    }

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // The native side returns the factors as a flat float array that createFromArray turns
        // back into an object; setFullDocumentImageExtensionFactors uses serializeToArray for the
        // reverse, so both must agree on the array layout.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
    }

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     * The extract flags below have no interface behind them; each getter reads the native value
     * that the matching setter further down writes.
     */
    private static native boolean extractDateOfBirthNativeGet(long nativeContext);

    /**
     * Returns whatever setExtractDateOfBirth last stored, or the native default if it was never
     * called.
     */
    public boolean shouldExtractDateOfBirth() {
        return extractDateOfBirthNativeGet(getNativeContext());
    }

    private static native boolean extractFamilyNameNativeGet(long nativeContext);

    public boolean shouldExtractFamilyName() {
        return extractFamilyNameNativeGet(getNativeContext());
    }

    private static native boolean extractGivenNamesNativeGet(long nativeContext);
    public boolean shouldExtractGivenNames() {
        return extractGivenNamesNativeGet(getNativeContext());
    }

    private static native boolean extractParentsGivenNamesNativeGet(long nativeContext);

    public boolean shouldExtractParentsGivenNames() {
        return extractParentsGivenNamesNativeGet(getNativeContext());
    }

    private static native boolean extractSexNativeGet(long nativeContext);

    public boolean shouldExtractSex() {
        return extractSexNativeGet(getNativeContext());
    }

    private static native boolean extractSurnameNativeGet(long nativeContext);

    public boolean shouldExtractSurname() {
        return extractSurnameNativeGet(getNativeContext());
    }

    /**
     * Each setter writes through to the native settings at once; there is no batching, so the
     * order of setter calls changes nothing.
     */
    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    @Override
    public void setDetectGlare(boolean detectGlare) {
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);

    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    private static native void faceImageDpiNativeSet(long nativeContext, int faceImageDpi);

    @Override
    public void setFaceImageDpi(@IntRange(from = 100, to = 400) int faceImageDpi) {
        // The range check runs before the native call; the annotation gives 100 to 400 as the
        // range, so 300 passes through, while 50 is handed to checkDpiRange first.
        DpiOptionsUtils.checkDpiRange(faceImageDpi);
        faceImageDpiNativeSet(getNativeContext(), faceImageDpi);
    }

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int fullDocumentImageDpi) {
        // Same check as for the face image: the full document DPI is validated by checkDpiRange
        // before it reaches the native settings, and the two DPI values are kept apart.
        DpiOptionsUtils.checkDpiRange(fullDocumentImageDpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), fullDocumentImageDpi);
    }

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] factors);

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors factors) {
        // serializeToArray flattens the factors into the float layout that
        // fullDocumentImageExtensionFactorsNativeGet hands back to createFromArray in the getter.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), factors.serializeToArray());
    }

    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);

    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    /**
     * The native setters for the extract flags all take a parameter named extract; the Java setter
     * decides which native field is written.
     */
    private static native void extractDateOfBirthNativeSet(long nativeContext, boolean extract);

    /**
     * Stores the flag in the native settings; shouldExtractDateOfBirth reads it back.
     */
    public void setExtractDateOfBirth(boolean extractDateOfBirth) {
        extractDateOfBirthNativeSet(getNativeContext(), extractDateOfBirth);
    }

    private static native void extractFamilyNameNativeSet(long nativeContext, boolean extract);

    public void setExtractFamilyName(boolean extractFamilyName) {
        extractFamilyNameNativeSet(getNativeContext(), extractFamilyName);
    }

    private static native void extractGivenNamesNativeSet(long nativeContext, boolean extract);

    public void setExtractGivenNames(boolean extractGivenNames) {
        extractGivenNamesNativeSet(getNativeContext(), extractGivenNames);
    }

    private static native void extractParentsGivenNamesNativeSet(long nativeContext, boolean extract);

    public void setExtractParentsGivenNames(boolean extractParentsGivenNames) {
        // Written separately from the other name flags, so turning it off leaves given names,
        // family name and surname untouched.
        extractParentsGivenNamesNativeSet(getNativeContext(), extractParentsGivenNames);
    }

    private static native void extractSexNativeSet(long nativeContext, boolean extract);

    public void setExtractSex(boolean extractSex) {
        extractSexNativeSet(getNativeContext(), extractSex);
    }

    private static native void extractSurnameNativeSet(long nativeContext, boolean extract);

    public void setExtractSurname(boolean extractSurname) {
        extractSurnameNativeSet(getNativeContext(), extractSurname);
    }

    private static native long nativeConstruct();

    /**
     * Create Poland Id Front Recognizer.
     */
    public PolandIdFrontRecognizer() {
        // Allocates a new native recognizer and passes its handle to the private constructor,
        // which also wraps the result context belonging to it.
        this(nativeConstruct());
    }

    private static native void nativeConsumeResult(long nativeContext, long consumeContext);

    @Override
    public void consumeResultFrom(@NonNull Entity other) {
        // Consuming from itself is a no-op, since the source and target result would be the same
        // object.
        if (this == other) {
            return;
        }
        if (!(other instanceof PolandIdFrontRecognizer)) {
            // Any other entity type, including the back recognizer, is rejected before anything
            // reaches native code.
            throw new IllegalArgumentException("Parameter type has to be PolandIdFrontRecognizer");
        }
        // Only the other recognizer's result handle is passed, together with this recognizer's own
        // context; the other recognizer's extract flags and image options play no part.
        this.nativeConsumeResult(getNativeContext(), other.getResult().getNativeContext());
    }

    private static native void nativeDestruct(long nativeContext);

    @Override
    protected void destruct(long nativeContext) {
        // Frees the native recognizer behind the given handle; the Result wrapper owns its own
        // release through its own nativeDestruct.
        nativeDestruct(nativeContext);
    }

    private static native byte[] nativeSerialize(long nativeContext);

    @Nullable
    @Override
    protected byte[] serialize() {
        // Produces the byte form of the native recognizer; deserialize below writes such bytes
        // into the existing native context.
        return nativeSerialize(getNativeContext());
    }

    @NonNull
    @Override
    public PolandIdFrontRecognizer clone() {
        // nativeCopy duplicates the native recognizer, settings included; going through the
        // private constructor makes the clone wrap its own result context instead of sharing this
        // one's Result.
        return new PolandIdFrontRecognizer(nativeCopy(getNativeContext()));
    }

    private static native void nativeDeserialize(long nativeContext, byte[] bytes);

    @Override
    protected void deserialize(@NonNull byte[] bytes) {
        // Overwrites the state of the existing native context with the bytes; no new context is
        // allocated.
        nativeDeserialize(getNativeContext(), bytes);
    }

    private static native long nativeCopy(long nativeContext);

    private PolandIdFrontRecognizer(long nativeContext) {
        // The Result has to be built from the result context this recognizer owns, so that what
        // the native side writes there is what getResult shows.
        super(nativeContext, new PolandIdFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    private PolandIdFrontRecognizer(Parcel parcel, long nativeContext) {
        // Same as above, except that the base class also receives the parcel along with the
        // freshly constructed context.
        super(nativeContext, new PolandIdFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    public static final Parcelable.Creator<PolandIdFrontRecognizer> CREATOR = new Parcelable.Creator<PolandIdFrontRecognizer>() {
        @Override
        public PolandIdFrontRecognizer createFromParcel(Parcel source) {
            // A new native recognizer is constructed first so the parcel contents have a native
            // object to go into.
            return new PolandIdFrontRecognizer(source, nativeConstruct());
        }

        @Override
        public PolandIdFrontRecognizer[] newArray(int size) {
            return new PolandIdFrontRecognizer[size];
        }
    };
}
