/*
 * Wraps a native recognizer for the front of a Brunei Military ID card. Every setting and every
 * result field lives in native memory reached through a long context handle, and each Java method
 * passes that handle to a matching static native call. The outer class holds the scan options:
 * glare detection, returning and encoding the face and full-document images, DPI, extension
 * factors, and which text fields to extract. The nested Result reads back date of birth, full
 * name, rank and images. Each construction pairs a new native recognizer context with a Result
 * built over the result context derived from it.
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
 * Recognizer that extracts data from Brunei Military ID card - front side.
 */
@SuppressWarnings( "WeakerAccess" )
public final class BruneiMilitaryIdFrontRecognizer extends Recognizer<BruneiMilitaryIdFrontRecognizer.Result> implements
        GlareDetectorOptions,
        FaceImageOptions,
        FaceImageDpiOptions,
        EncodeFaceImageOptions,
        FullDocumentImageOptions,
        FullDocumentImageDpiOptions,
        FullDocumentImageExtensionOptions,
        EncodeFullDocumentImagesOptions {
    // used to make sure that native library is loaded
    static {
        // Runs when the class is initialised, so the library is present before CREATOR or either
        // public or private constructor reaches nativeConstruct.
        NativeLibraryLoader.loadLibrary();
    }

    public static final Parcelable.Creator<BruneiMilitaryIdFrontRecognizer> CREATOR = new Parcelable.Creator<BruneiMilitaryIdFrontRecognizer>() {
        @Override
        public BruneiMilitaryIdFrontRecognizer createFromParcel(Parcel in) {
            // A fresh native recognizer context is allocated first and the parcel is then passed
            // to the superclass constructor along with it. The Result is wired to that new
            // context, never to a handle taken from the parcel.
            return new BruneiMilitaryIdFrontRecognizer(in, nativeConstruct());
        }

        @Override
        public BruneiMilitaryIdFrontRecognizer[] newArray(int size) {
            return new BruneiMilitaryIdFrontRecognizer[size];
        }
    };
    @Override
    public void consumeResultFrom(@NonNull Entity otherEntity) {
        // Consuming from itself returns at once, so the native call never receives the same
        // context as both source and destination.
        if (this == otherEntity) {
            return;
        }
        if (otherEntity instanceof BruneiMilitaryIdFrontRecognizer) {
            // The source is the other recognizer's result context, fetched through getResult(),
            // while the destination is this recognizer's own context, not its Result's.
            nativeConsumeResult(getNativeContext(), otherEntity.getResult().getNativeContext());
        } else {
            // Any other entity type ends in this exception rather than being skipped silently,
            // including the other Brunei recognizers in this package.
            throw new IllegalArgumentException("Parameter type has to be BruneiMilitaryIdFrontRecognizer");
        }
    }

    /**
     * Method that returns the DPI field value for Face Image.
     *
     * @return DPI field value for Face Image.
     */
    @Override
    public int getFaceImageDpi() {
        // Reads the value from native state on every call. No Java field caches it, so a value
        // just written by setFaceImageDpi is seen at once.
        return faceImageDpiNativeGet(getNativeContext());
    }

    /**
     * Method that returns the DPI field value for Full Document Image.
     *
     * @return DPI field value for Full Document Image.
     */
    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    /**
     * Method that returns ImageExtensionFactors object which contains image extending factors for
     * left, top, right and bottom.
     *
     * @return extending factors for left, top, right and bottom for full document image.
     */
    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // The native side returns the four factors as a float array, which createFromArray turns
        // back into an object. The setter sends the reverse form made by serializeToArray, so both
        // conversions must agree on element order.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    @Override
    public void setDetectGlare(boolean detectGlare) {
        // Writes straight to native state. There is no Java copy of the flag to keep in sync, and
        // shouldDetectGlare reads the same native value back.
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    /**
     * @param encodeFaceImage enable or disable encoding face image
     */
    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    /**
     * @param encodeFullDocumentImage enable or disable encoding full document image
     */
    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    public void setExtractFullName(boolean extractFullName) {
        // The flag is read back through shouldExtractFullName, which queries the same native
        // value. setExtractRank and shouldExtractRank follow the same pattern for rank.
        extractFullNameNativeSet(getNativeContext(), extractFullName);
    }

    public void setExtractRank(boolean extractRank) {
        extractRankNativeSet(getNativeContext(), extractRank);
    }

    /**
     * Method that accepts dpi value between 100 and 400.
     *
     * @param dpi DPI value to be set
     */
    @Override
    public void setFaceImageDpi(@IntRange(from = 100L, to = 400L) int dpi) {
        // The range check runs before the native write, so a value outside the declared 100 to 400
        // range, such as 72, meets checkDpiRange before faceImageDpiNativeSet is ever reached.
        DpiOptionsUtils.checkDpiRange(dpi);
        faceImageDpiNativeSet(getNativeContext(), dpi);
    }

    /**
     * Method that accepts dpi value between 100 and 400.
     *
     * @param dpi DPI value to be set
     */
    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100L, to = 400L) int dpi) {
        // Same order as setFaceImageDpi: the range check comes first, then the native write for
        // the full-document image.
        DpiOptionsUtils.checkDpiRange(dpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    /**
     * Method that sets image extending factors for left, top, right and bottom.
     *
     * @param imageExtensionFactors object containing factors for all fringes
     */
    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors imageExtensionFactors) {
        // serializeToArray flattens the four factors into the float array the native setter takes,
        // the same shape the getter rebuilds from.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), imageExtensionFactors.serializeToArray());
    }

    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        // Once enabled, the image is fetched later through Result.getFaceImage, which returns null
        // whenever the native handle it gets is zero.
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    /**
     * @return true if encoding face image is enabled, otherwise false
     */
    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(getNativeContext());
    }

    /**
     * @return true if encoding full document image is enabled, otherwise false
     */
    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    public boolean shouldExtractFullName() {
        return extractFullNameNativeGet(getNativeContext());
    }

    public boolean shouldExtractRank() {
        return extractRankNativeGet(getNativeContext());
    }

    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
    }

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     * Creates a clone of this recognizer.
     *
     * @return a cloned instance of this recognizer
     */
    @Override
    public BruneiMilitaryIdFrontRecognizer clone() {
        // nativeCopy returns a new native context handle, and the private constructor gives it its
        // own Result object derived from that handle rather than sharing this recognizer's Result.
        return new BruneiMilitaryIdFrontRecognizer(nativeCopy(getNativeContext()));
    }

    /**
     * Creates new instance of the recognizer
     */
    public BruneiMilitaryIdFrontRecognizer() {
        // Allocates a new native context. The Result is derived from it inside the private
        // constructor, so callers never build the two separately.
        this(nativeConstruct());
    }

    @Override
    protected void deserialize(@NonNull byte[] data) {
        nativeDeserialize(getNativeContext(), data);
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        // The byte layout is produced and consumed entirely by the native side. deserialize hands
        // the same kind of array back to nativeDeserialize for this recognizer's context.
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void destruct(long nativeContext) {
        // Frees the handle passed in as a parameter instead of reading getNativeContext, so the
        // caller decides which context is released.
        nativeDestruct(nativeContext);
    }

    private BruneiMilitaryIdFrontRecognizer(long nativeContext) {
        // Entity.nativeGetNativeResultContext maps the recognizer context to its result context.
        // The Result therefore reads the same native data the recognizer fills, and no separate
        // native result is allocated here.
        super(nativeContext, new BruneiMilitaryIdFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    private BruneiMilitaryIdFrontRecognizer(Parcel parcel, long nativeContext) {
        // Same wiring as the other private constructor, with the parcel additionally forwarded to
        // the superclass constructor.
        super(nativeContext, new BruneiMilitaryIdFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    /**
     * From here on, each native method takes the long context handle. The getters and setters come
     * in pairs, each pair backing one Java option method above.
     */
    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] data);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native long nativeCopy(long nativeContext);

    private static native void nativeConsumeResult(long dstNativeContext, long srcNativeContext);

    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void faceImageDpiNativeSet(long nativeContext, int faceImageDpi);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] fullDocumentImageExtensionFactors);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    private static native boolean extractFullNameNativeGet(long nativeContext);

    private static native void extractFullNameNativeSet(long nativeContext, boolean extractFullName);

    private static native boolean extractRankNativeGet(long nativeContext);

    private static native void extractRankNativeSet(long nativeContext, boolean extractRank);

    public static final class Result extends Recognizer.Result implements FaceImageResult, EncodedFaceImageResult, FullDocumentImageResult, EncodedFullDocumentImageResult {

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel( Parcel parcel ) {
                // A standalone native result is allocated and then filled from the parcel. This
                // differs from Results made by the recognizer constructors, which wrap the
                // recognizer's own result context.
                Result result = new Result(nativeConstruct());
                result.readFromParcel( parcel );
                return result;
            }

            @Override
            public Result[] newArray( int i ) {
                return new Result[ i ];
            }
        };

        protected Result(long nativeContext) {
            // Holds no Java fields of its own, so every getter below reads live from this native
            // handle.
            super(nativeContext);
        }

        /**
         * Returns the date of birth result of the scanning.
         *
         * @return date of birth result.
         */
        @NonNull
        public DateResult getDateOfBirth() {
            return dateOfBirthNativeGet( getNativeContext() );
        }

        /**
         * Returns the encoded Face Image of the document owner.
         *
         * @return the encoded face image portrait data.
         */
        @Override
        @NonNull
        public byte[] getEncodedFaceImage() {
            return encodedFaceImageNativeGet( getNativeContext() );
        }

        /**
         * Returns the encoded Full Document Image.
         *
         * @return the encoded full document image data.
         */
        @Override
        @NonNull
        public byte[] getEncodedFullDocumentImage() {
            return encodedFullDocumentImageNativeGet( getNativeContext() );
        }

        /**
         * Method that returns the Face Image associated with this recognizer, or null if it is not available.
         *
         * @return Image containing the face image portrait data.
         */
        @Override
        @Nullable
        public Image getFaceImage() {
            long nativeImageContext = faceImageNativeGet( getNativeContext() );
            // A zero handle means the native side has no face image, so null is returned instead
            // of wrapping an empty context. Otherwise a new Image is built over the handle, with
            // this result passed in as well.
            return nativeImageContext != 0 ? ImageBuilder.buildImageFromNativeContext(nativeImageContext, true, this) : null;
        }

        /**
         * Method that returns the Full Document Image associated with this recognizer, or null if it is not available.
         *
         * @return Image containing full document image.
         */
        @Override
        @Nullable
        public Image getFullDocumentImage() {
            long nativeImageContext = fullDocumentImageNativeGet( getNativeContext() );
            // Same zero check as getFaceImage, applied to the full-document image handle.
            return nativeImageContext != 0 ? ImageBuilder.buildImageFromNativeContext(nativeImageContext, true, this) : null;
        }

        /**
         * Returns the full name result of the scanning.
         *
         * @return full name result.
         */
        @NonNull
        public String getFullName() {
            // The string comes straight from native code on every call. No Java-side trimming or
            // empty check is applied, and getRank behaves the same way.
            return fullNameNativeGet( getNativeContext() );
        }

        /**
         * Returns the rank result of the scanning.
         *
         * @return rank result.
         */
        @NonNull
        public String getRank() {
            return rankNativeGet( getNativeContext() );
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        /**
         * Creates a clone of this result.
         *
         * @return a cloned instance of this result
         */
        @Override
        public BruneiMilitaryIdFrontRecognizer.Result clone() {
            // Copies the native result into a new context. The clone wraps that copied handle
            // directly rather than a context derived from a recognizer.
            return new BruneiMilitaryIdFrontRecognizer.Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] data) {
            nativeDeserialize(getNativeContext(), data);
        }

        @Override
        protected void destruct(long nativeContext) {
            // Frees the given handle through the Result's own nativeDestruct, which is a different
            // native method from the recognizer's one of the same name.
            nativeDestruct(nativeContext);
        }

        @Override
        public String toString() {
            // Returns a fixed label and never includes any scanned field values.
            return "Brunei Military Id Front Recognizer";
        }

        /**
         * These native methods belong to the Result and are separate from the recognizer's native
         * methods of the same names.
         */
        private static native long nativeConstruct();

        private static native void nativeDestruct(long nativeContext);

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native DateResult dateOfBirthNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        private static native long faceImageNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native String fullNameNativeGet(long nativeContext);

        private static native String rankNativeGet(long nativeContext);
    }
}
