/*
 * Configures and reads a recognizer for the front side of a Malaysia MyKas card whose whole state
 * lives in native memory. Every setter, getter and lifecycle method forwards to a static native
 * method, keyed by the long handle that getNativeContext() returns. The public constructor makes a
 * new native instance. The private constructors pair that handle with a nested Result built over
 * the native result context derived from it. Result reads the extracted fields and images from its
 * own handle. Cloning, serialization, parceling and result consumption are all delegated to native
 * copy, serialize, deserialize and consume calls.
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
 * Malaysia My Kas Front Recognizer allows scanning front side of Malaysia My Kas ID.
 */
public final class MalaysiaMyKasFrontRecognizer extends Recognizer<MalaysiaMyKasFrontRecognizer.Result>
        implements GlareDetectorOptions,
        FaceImageOptions,         FaceImageDpiOptions,        EncodeFaceImageOptions,
        FullDocumentImageOptions, FullDocumentImageDpiOptions,FullDocumentImageExtensionOptions,
        EncodeFullDocumentImagesOptions {

    static {
        // Runs once when the class is initialized, so the native library is loaded before any of
        // the native methods below can be called.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Returns the handle of a new native recognizer; the public constructor and the Parcel creator
     * both start from it.
     */
    private static native long nativeConstruct();

    private static native void nativeDestruct( long nativeContext );

    /**
     * Returns a handle distinct from the one passed in; clone() wraps it so the original and the
     * clone do not share a handle.
     */
    private static native long nativeCopy( long nativeContext );

    /**
     * Serialized state travels as a plain byte array in both directions; the Java side never
     * inspects its contents.
     */
    private static native void nativeDeserialize( long nativeContext, byte[] data );

    private static native byte[] nativeSerialize( long nativeContext );

    /**
     * Takes this recognizer's handle and the handle of another recognizer's Result, not that
     * recognizer's own handle.
     */
    private static native void nativeConsumeResult( long nativeContext, long nativeRecognizerResultContext );

    private static native boolean detectGlareNativeGet( long nativeContext );

    private static native boolean returnFullDocumentImageNativeGet( long nativeContext );

    private static native boolean encodeFullDocumentImageNativeGet( long nativeContext );

    /**
     * Extension factors cross the native boundary as a float array, converted by
     * ImageExtensionFactors in both directions.
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet( long nativeContext );

    private static native boolean encodeFaceImageNativeGet( long nativeContext );

    private static native boolean returnFaceImageNativeGet( long nativeContext );

    private static native int faceImageDpiNativeGet( long nativeContext );

    private static native int fullDocumentImageDpiNativeGet( long nativeContext );

    private static native boolean extractFullNameAndAddressNativeGet(long nativeContext);

    private static native boolean extractSexNativeGet(long nativeContext);

    private static native boolean extractReligionNativeGet(long nativeContext);



    /**
     * Receives the glare-detection flag that setDetectGlare passes through, whatever the parameter
     * is called.
     */
    private static native void detectGlareNativeSet( long nativeContext, boolean isScanningSecondSide );

    private static native void returnFullDocumentImageNativeSet( long nativeContext, boolean returnFullDocumentImage );

    private static native void encodeFullDocumentImageNativeSet( long nativeContext, boolean encodeFullDocumentImage );

    private static native void fullDocumentImageExtensionFactorsNativeSet( long nativeContext, float[] extensionFactors );

    private static native void encodeFaceImageNativeSet( long nativeContext, boolean encodeFaceImage );

    private static native void returnFaceImageNativeSet( long nativeContext, boolean returnFaceImage );

    private static native void faceImageDpiNativeSet( long nativeContext, int dpi );

    private static native void fullDocumentImageDpiNativeSet( long nativeContext, int dpi );

    private static native void extractFullNameAndAddressNativeSet(long nativeContext, boolean extractFullNameAndAddress);

    private static native void extractSexNativeSet(long nativeContext, boolean extractSex);

    private static native void extractReligionNativeSet(long nativeContext, boolean extractReligion);


    /**
     * MalaysiaMyKas Front Recognizer result
     */
    public static final class Result extends Recognizer.Result implements FaceImageResult, EncodedFaceImageResult, FullDocumentImageResult, EncodedFullDocumentImageResult {

        /**
         * Result keeps its own set of native lifecycle methods, separate from the recognizer's,
         * because it holds a separate native handle.
         */
        private static native long nativeConstruct();

        private static native void nativeDestruct(long nativeContext);

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        private static native byte[] nativeSerialize(long nativeContext);

        /**
         * Image getters return a long handle, and zero is read as "no image" by the accessors
         * below.
         */
        private static native long fullDocumentImageNativeGet(long nativeContext);
        private static native long faceImageNativeGet(long nativeContext);
        private static native byte[] encodedFaceImageNativeGet(long nativeContext);
        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        /**
         * Field getters return values produced on the native side; the Java class caches nothing.
         */
        private static native String nricNativeGet(long nativeContext);
        private static native com.microblink.results.date.DateResult birthDateNativeGet(long nativeContext);
        private static native com.microblink.results.date.DateResult dateOfExpiryNativeGet(long nativeContext);
        private static native String ownerStateNativeGet(long nativeContext);
        private static native String fullNameNativeGet(long nativeContext);
        private static native String fullAddressNativeGet(long nativeContext);
        private static native String cityNativeGet(long nativeContext);
        private static native String streetNativeGet(long nativeContext);
        private static native String zipcodeNativeGet(long nativeContext);
        private static native String sexNativeGet(long nativeContext);
        private static native String religionNativeGet(long nativeContext);

        /**
         * Wraps an existing native result handle; it never allocates one itself, so callers must
         * supply a valid context.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @Override
        public Result clone() {
            // Builds the clone over the handle returned by nativeCopy, so later changes through
            // one Result's handle do not go through the other's.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void destruct(long nativeContext) {
            // Called by the base class with the handle this Result was built on.
            nativeDestruct(nativeContext);
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            // Returns whatever byte array native serialization produces; the annotation allows
            // null.
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void deserialize(@NonNull byte[] bytes) {
            // Writes the bytes into the existing native result rather than replacing the handle,
            // so a handle must already exist.
            nativeDeserialize(getNativeContext(), bytes);
        }

        /**
         * Get the number
         */
        @NonNull
        public String getNric() {
            // Each call queries native state again, so the value reflects the latest recognition
            // written to this handle.
            return nricNativeGet(getNativeContext());
        }

        /**
         * Get the date of birth
         */
        @NonNull
        public DateResult getBirthDate() {
            return birthDateNativeGet(getNativeContext());
        }

        /**
         * Get the expiry date
         */
        @NonNull
        public DateResult getDateOfExpiry() {
            return dateOfExpiryNativeGet(getNativeContext());
        }

        /**
         * Get the owner state
         */
        @NonNull
        public String getOwnerState() {
            // Like the other text getters, this is marked non-null and returns native output
            // unchanged.
            return ownerStateNativeGet(getNativeContext());
        }

        /**
         * Get the full name
         */
        @NonNull
        public String getFullName() {
            return fullNameNativeGet(getNativeContext());
        }

        /**
         * Get the full address
         */
        @NonNull
        public String getFullAddress() {
            return fullAddressNativeGet(getNativeContext());
        }

        /**
         * Get the city
         */
        @NonNull
        public String getCity() {
            return cityNativeGet(getNativeContext());
        }

        /**
         * Get street name
         */
        @NonNull
        public String getStreet() {
            return streetNativeGet(getNativeContext());
        }

        /**
         * Get zip code
         */
        @NonNull
        public String getZipcode() {
            return zipcodeNativeGet(getNativeContext());
        }

        /**
         * Get sex
         */
        @NonNull
        public String getSex() {
            return sexNativeGet(getNativeContext());
        }

        /**
         * Get religion
         */
        @NonNull
        public String getReligion() {
            return religionNativeGet(getNativeContext());
        }

        @Override
        @Nullable
        public Image getFullDocumentImage() {
            // A zero handle yields null. Any other handle is wrapped by ImageBuilder, with this
            // Result passed along with it.
            long imageNativeContext = fullDocumentImageNativeGet(getNativeContext());
            if (imageNativeContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(imageNativeContext, true, this);
            }
            return null;
        }

        @Nullable
        @Override
        public Image getFaceImage() {
            // Same zero-handle rule as the full document image.
            long imageNativeContext = faceImageNativeGet(getNativeContext());
            if (imageNativeContext != 0)
                return ImageBuilder.buildImageFromNativeContext(imageNativeContext, true, this);

            return null;
        }

        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            // The encoded face image arrives as a byte array straight from native code, with no
            // copying on the Java side.
            return encodedFaceImageNativeGet(getNativeContext());
        }

        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            // Same as the encoded face image, but for the full document image.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        @Override
        public String toString() {
            // Returns a fixed label, not any extracted field values.
            return "Malaysia My Kas Front Recognizer";
        }

        /**
         * Creator used for automatic deserialization from Parcel.
         * @see {@link Parcelable.Creator}
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                // A fresh native result is created first, so the state restored from the Parcel
                // has a handle to be written into.
                Result result = new Result(nativeConstruct());
                result.restoreFromParcel(in);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                // Only allocates the array; its elements stay null.
                return new Result[size];
            }
        };
    }


    private MalaysiaMyKasFrontRecognizer(long nativeContext) {
        // The Result is built over the result context of the recognizer's own handle, so it reads
        // what this native recognizer produces.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
    }

    private MalaysiaMyKasFrontRecognizer(Parcel in, long nativeContext) {
        // Same pairing as the other constructor, but the Parcel is also handed to the base class
        // to restore saved state.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), in);
    }

    public MalaysiaMyKasFrontRecognizer() {
        // Allocates a new native recognizer with its default settings.
        this(nativeConstruct());
    }

    @Override
    public MalaysiaMyKasFrontRecognizer clone() {
        // The copied native recognizer gets its own Result, built by the private constructor over
        // the copy's result context.
        return new MalaysiaMyKasFrontRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    protected void destruct(long nativeContext) {
        // Frees the native recognizer through its handle; the Result's handle is freed by
        // Result.destruct.
        nativeDestruct(nativeContext);
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] bytes) {
        // Restores settings into the existing native recognizer instead of creating a new one.
        nativeDeserialize(getNativeContext(), bytes);
    }

    @Override
    public void consumeResultFrom(@NonNull Entity sourceRecognizer) {
        // Consuming from itself is a no-op, so no native call is made with the same handle on both
        // sides.
        if (this == sourceRecognizer) {
            // consuming from self is always successful :)
            return;
        }
        // Any other recognizer type is rejected with IllegalArgumentException before native code
        // sees its handle.
        if (!(sourceRecognizer instanceof MalaysiaMyKasFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be MalaysiaMyKasFrontRecognizer");
        }
        // Hands over the source's Result handle, so the native side merges that result into this
        // recognizer.
        nativeConsumeResult(getNativeContext(), sourceRecognizer.getResult().getNativeContext());
    }

    @Override
    public void setDetectGlare(boolean glareEnabled) {
        detectGlareNativeSet(getNativeContext(), glareEnabled);
    }

    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeFullDocumentImage(boolean encodeImage) {
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeImage);
    }
    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors newExtensionFactors) {
        // The factors object is flattened to a float array before it crosses to native code.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), newExtensionFactors.serializeToArray());
    }

    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        float[] factors = fullDocumentImageExtensionFactorsNativeGet(getNativeContext());
        // Rebuilds a new ImageExtensionFactors from the native array on each call.
        return ImageExtensionFactors.createFromArray(factors);
    }

    @Override
    public void setEncodeFaceImage(boolean encodeImage) {
        encodeFaceImageNativeSet(getNativeContext(), encodeImage);
    }

    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFaceImage(boolean shouldReutrnFaceImage) {
        // The flag only reaches native code; nothing on the Java side remembers it.
        returnFaceImageNativeSet(getNativeContext(), shouldReutrnFaceImage);
    }

    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setFaceImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // The dpi is passed to DpiOptionsUtils before the native setter. The annotation marks 100
        // to 400 as the expected range.
        DpiOptionsUtils.checkDpiRange(dpi);
        faceImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        DpiOptionsUtils.checkDpiRange(dpi);
        // Checked the same way as the face image dpi, then stored natively.
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public void setReturnFullDocumentImage(boolean returnImage) {
        returnFullDocumentImageNativeSet(getNativeContext(), returnImage);
    }

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public int getFullDocumentImageDpi() {
        // Reads the stored dpi back from native state on each call.
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(getNativeContext());
    }

    public void setExtractFullNameAndAddress(boolean extractFullNameAndAddress) {
        // These extraction flags are public methods outside the implemented option interfaces, so
        // they are reachable only through this class type.
        extractFullNameAndAddressNativeSet(getNativeContext(), extractFullNameAndAddress);
    }

    public boolean shouldExtractFullNameAndAddress() {
        return extractFullNameAndAddressNativeGet(getNativeContext());
    }

    public void setExtractSex(boolean extractSex) {
        // Stored natively like the other extraction flags.
        extractSexNativeSet(getNativeContext(), extractSex);
    }

    public boolean shouldExtractSex() {
        return extractSexNativeGet(getNativeContext());
    }

    public void setExtractReligion(boolean extractReligion) {
        // Same pattern again, here for religion extraction.
        extractReligionNativeSet(getNativeContext(), extractReligion);
    }

    public boolean shouldExtractReligion() {
        return extractReligionNativeGet(getNativeContext());
    }

    /**
     * Creator used for automatic deserialization from Parcel.
     *
     * @see {@link Parcelable.Creator}
     */
    public static final Parcelable.Creator<MalaysiaMyKasFrontRecognizer> CREATOR = new Parcelable.Creator<MalaysiaMyKasFrontRecognizer>() {
        public MalaysiaMyKasFrontRecognizer createFromParcel(Parcel in) {
            // The native recognizer is constructed before the Parcel is read, so the private
            // constructor has a handle to restore state into.
            return new MalaysiaMyKasFrontRecognizer(in, nativeConstruct());
        }

        public MalaysiaMyKasFrontRecognizer[] newArray(int size) {
            // Allocates an empty array for the Parcelable machinery; no native objects are
            // created.
            return new MalaysiaMyKasFrontRecognizer[size];
        }
    };
}
