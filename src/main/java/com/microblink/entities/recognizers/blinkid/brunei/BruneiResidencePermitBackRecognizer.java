/*
 * Wraps a native recognizer for the back of a Brunei Residence Permit. All options and results sit
 * in native memory reached through a long context handle, and each Java method forwards that
 * handle to a static native call. The recognizer exposes glare detection, full-document image
 * return and encoding, DPI and extension factors, plus flags to extract address, date of issue and
 * race. Its nested Result reads those fields, the full-document image and an MRZ result, and the
 * MRZ result is built over a native sub-context that must be non-zero. Every recognizer starts
 * from a new native context, and the result context derived from it backs the Result.
 */
package com.microblink.entities.recognizers.blinkid.brunei;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.blinkid.imageoptions.FullDocumentImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.DpiOptionsUtils;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.FullDocumentImageDpiOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.encode.EncodeFullDocumentImagesOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.extension.FullDocumentImageExtensionOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.extension.ImageExtensionFactors;
import com.microblink.entities.recognizers.blinkid.imageresult.EncodedFullDocumentImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.FullDocumentImageResult;
import com.microblink.entities.recognizers.blinkid.mrtd.MrzResult;
import com.microblink.entities.settings.GlareDetectorOptions;
import com.microblink.image.Image;
import com.microblink.image.ImageBuilder;
import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.results.date.DateResult;

/**
 * Recognizer that extracts data from Brunei Residence Permit - back side.
 */
@SuppressWarnings( "WeakerAccess" )
public final class BruneiResidencePermitBackRecognizer extends Recognizer<BruneiResidencePermitBackRecognizer.Result> implements
        GlareDetectorOptions,
        FullDocumentImageOptions,
        FullDocumentImageDpiOptions,
        FullDocumentImageExtensionOptions,
        EncodeFullDocumentImagesOptions {

    // used to make sure that native library is loaded
    static {
        // Loads the library at class initialisation, so nativeConstruct can be called. Both
        // CREATOR and the public constructor depend on it.
        NativeLibraryLoader.loadLibrary();
    }

    public static final Parcelable.Creator<BruneiResidencePermitBackRecognizer> CREATOR = new Parcelable.Creator<BruneiResidencePermitBackRecognizer>() {
        @Override
        public BruneiResidencePermitBackRecognizer createFromParcel(Parcel in) {
            // Allocates a fresh native context first, then hands the parcel to the superclass
            // constructor together with it. The Result is derived from the new context.
            return new BruneiResidencePermitBackRecognizer(in, nativeConstruct());
        }

        @Override
        public BruneiResidencePermitBackRecognizer[] newArray(int size) {
            return new BruneiResidencePermitBackRecognizer[size];
        }
    };

    @Override
    public void consumeResultFrom(@NonNull Entity otherEntity) {
        // Consuming from itself is a no-op, so source and destination contexts never coincide in
        // the native call.
        if (this == otherEntity) {
            return;
        }
        if (otherEntity instanceof BruneiResidencePermitBackRecognizer) {
            // The other recognizer's result context is the source and this recognizer's context is
            // the destination.
            nativeConsumeResult(getNativeContext(), otherEntity.getResult().getNativeContext());
        } else {
            // Any other type, including the front-side recognizer in this package, is rejected
            // with this exception.
            throw new IllegalArgumentException("Parameter type has to be BruneiResidencePermitBackRecognizer");
        }
    }

    /**
     * Method that returns the DPI field value for Full Document Image.
     *
     * @return DPI field value for Full Document Image.
     */
    @Override
    public int getFullDocumentImageDpi() {
        // Read from native state on every call, with nothing cached in Java.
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
        // The float array from native code is rebuilt into an object. Its element order must match
        // what serializeToArray produces in the setter.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    /**
     * @param detectGlare if glare detection on document should be enabled or not
     */
    @Override
    public void setDetectGlare(boolean detectGlare) {
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    /**
     * @param encodeFullDocumentImage enable or disable encoding full document image
     */
    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    public void setExtractAddress(boolean extractAddress) {
        // Each extract flag is its own native boolean and is read back through the matching
        // shouldExtract method. Date of issue and race follow the same pattern.
        extractAddressNativeSet(getNativeContext(), extractAddress);
    }

    public void setExtractDateOfIssue(boolean extractDateOfIssue) {
        extractDateOfIssueNativeSet(getNativeContext(), extractDateOfIssue);
    }

    public void setExtractRace(boolean extractRace) {
        extractRaceNativeSet(getNativeContext(), extractRace);
    }

    /**
     * Method that accepts dpi value between 100 and 400.
     *
     * @param dpi DPI value to be set
     */
    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100L, to = 400L) int dpi) {
        DpiOptionsUtils.checkDpiRange(dpi);
        // Checks the value against the declared 100 to 400 range before the native write. A value
        // such as 600 therefore meets checkDpiRange first.
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    /**
     * Method that sets image extending factors for left, top, right and bottom.
     *
     * @param imageExtensionFactors object containing factors for all fringes
     */
    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors imageExtensionFactors) {
        // Flattens the factors into the float array shape the native setter and getter share.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), imageExtensionFactors.serializeToArray());
    }

    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        // Once enabled, the image is later read through Result.getFullDocumentImage, which returns
        // null for a zero native handle.
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    /**
     * @return true if encoding full document image is enabled, otherwise false
     */
    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    public boolean shouldExtractAddress() {
        return extractAddressNativeGet(getNativeContext());
    }

    public boolean shouldExtractDateOfIssue() {
        return extractDateOfIssueNativeGet(getNativeContext());
    }

    public boolean shouldExtractRace() {
        return extractRaceNativeGet(getNativeContext());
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
    public BruneiResidencePermitBackRecognizer clone() {
        // Wraps the handle returned by nativeCopy in a new recognizer, whose private constructor
        // derives a fresh Result from it.
        return new BruneiResidencePermitBackRecognizer(nativeCopy(getNativeContext()));
    }

    /**
     * Creates new instance of the recognizer
     */
    public BruneiResidencePermitBackRecognizer() {
        // Allocates a native context and lets the private constructor derive the matching Result.
        this(nativeConstruct());
    }

    @Override
    protected void deserialize(@NonNull byte[] data) {
        nativeDeserialize(getNativeContext(), data);
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void destruct(long nativeContext) {
        // Frees the handle given as a parameter rather than the one from getNativeContext.
        nativeDestruct(nativeContext);
    }

    private BruneiResidencePermitBackRecognizer(long nativeContext) {
        // The Result wraps the result context derived from this recognizer's context, so both read
        // the same native data.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    private BruneiResidencePermitBackRecognizer(Parcel parcel, long nativeContext) {
        // Same wiring as the other private constructor, with the parcel also forwarded to the
        // superclass.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    /**
     * Each native method below takes the context handle, with getter and setter pairs backing the
     * Java options above.
     */
    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] data);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native long nativeCopy(long nativeContext);

    private static native void nativeConsumeResult(long dstNativeContext, long srcNativeContext);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] fullDocumentImageExtensionFactors);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    private static native boolean extractAddressNativeGet(long nativeContext);

    private static native void extractAddressNativeSet(long nativeContext, boolean extractAddress);

    private static native boolean extractDateOfIssueNativeGet(long nativeContext);

    private static native void extractDateOfIssueNativeSet(long nativeContext, boolean extractDateOfIssue);

    private static native boolean extractRaceNativeGet(long nativeContext);

    private static native void extractRaceNativeSet(long nativeContext, boolean extractRace);

    /**
     * Class representing result of the {@link BruneiResidencePermitBackRecognizer}.
     */
    public static final class Result extends Recognizer.Result implements FullDocumentImageResult, EncodedFullDocumentImageResult {

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel( Parcel parcel ) {
                // A standalone native result is created and then filled from the parcel.
                // Recognizer-built Results wrap a derived context instead.
                Result result = new Result(nativeConstruct() );
                result.readFromParcel( parcel );
                return result;
            }

            @Override
            public Result[] newArray( int i ) {
                return new Result[ i ];
            }
        };

        protected Result( long nativeContext ) {
            // Keeps no Java-side fields. Every getter asks the native result context on each call.
            super( nativeContext );
        }

        /**
         * Returns the address result of the scanning.
         *
         * @return address result.
         */
        @NonNull
        public String getAddress() {
            return addressNativeGet( getNativeContext() );
        }

        /**
         * Returns the date of issue result of the scanning.
         *
         * @return date of issue result.
         */
        @NonNull
        public DateResult getDateOfIssue() {
            return dateOfIssueNativeGet( getNativeContext() );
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
         * Method that returns the Full Document Image associated with this recognizer, or null if it is not available.
         *
         * @return Image containing full document image.
         */
        @Override
        @Nullable
        public Image getFullDocumentImage() {
            long nativeImageContext = fullDocumentImageNativeGet( getNativeContext() );
            // A zero handle means no image exists, so null is returned. Otherwise an Image is
            // built over the handle, with this result passed in.
            return nativeImageContext != 0 ? ImageBuilder.buildImageFromNativeContext(nativeImageContext, true, this) : null;
        }

        /**
         * Method that returns result of scanning the mrz field in the back side of the Brunei Residence Permit.
         *
         * @return object containing data from the mrz field.
         */
        @NonNull
        public MrzResult getMrzResult() {
            long mrzNativeContext = mrzResultNativeGet( getNativeContext() );
            // Unlike the image getters, a zero handle throws here instead of returning null, which
            // keeps the @NonNull promise. A non-zero handle is wrapped in a new MrzResult on every
            // call, with this result passed in as well.
            if ( mrzNativeContext == 0 ) {
                throw new RuntimeException( "Invalid native context for mrzResult" );
            }
            return new MrzResult( mrzNativeContext, this );
        }

        /**
         * Returns the race result of the scanning.
         *
         * @return race result.
         */
        @NonNull
        public String getRace() {
            return raceNativeGet( getNativeContext() );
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
        public Result clone() {
            // The copied native context is wrapped directly and is not derived from any
            // recognizer.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] data) {
            nativeDeserialize(getNativeContext(), data);
        }

        @Override
        protected void destruct(long nativeContext) {
            // Frees the handle through the Result's own nativeDestruct, not the recognizer's.
            nativeDestruct(nativeContext);
        }

        @Override
        public String toString() {
            // Returns a fixed label, never the scanned values.
            return "Brunei Residence Permit Back Recognizer";
        }

        /**
         * These are the Result's own native methods, separate from the recognizer's same-named
         * ones.
         */
        private static native long nativeConstruct();

        private static native void nativeDestruct(long nativeContext);

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native String addressNativeGet(long nativeContext);

        private static native DateResult dateOfIssueNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        /**
         * Returns a raw image handle that is zero when no image exists, which is the value
         * getFullDocumentImage tests.
         */
        private static native long fullDocumentImageNativeGet(long nativeContext);

        /**
         * Returns a handle rather than an object, and getMrzResult checks it for zero before
         * wrapping it.
         */
        private static native long mrzResultNativeGet(long nativeContext);

        private static native String raceNativeGet(long nativeContext);
    }
}
