/*
 * Wraps a native recognizer for the front of the Malaysian MyKad card. Every setting and every
 * result field lives in native memory and is read or written through static native calls keyed by
 * a long handle. The recognizer's constructors get that handle from nativeConstruct or nativeCopy,
 * and derive the handle of the paired Result from it, so the recognizer and its result share one
 * native object graph. Settings such as glare detection, image return, encoding, DPI, extension
 * factors and the text-extraction toggles are pushed to native through the recognizer, and
 * extracted fields are read back through the Result getters. Both classes persist through byte
 * arrays from native serialization and rebuild from parcels on top of a freshly constructed native
 * object.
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
 * Recognizer used to scan the Malaysia My Kad document front side.
 */
@Deprecated
public final class MalaysiaMyKadFrontRecognizer
        extends Recognizer<MalaysiaMyKadFrontRecognizer.Result> implements
        GlareDetectorOptions,
        FaceImageOptions,
        FaceImageDpiOptions,
        EncodeFaceImageOptions,
        FullDocumentImageOptions,
        FullDocumentImageDpiOptions,
        FullDocumentImageExtensionOptions,
        EncodeFullDocumentImagesOptions {

    static {
        // ensure that native library is loaded
        // before its first use
        NativeLibraryLoader.loadLibrary();
    }

    /** Creates {@link MalaysiaMyKadFrontRecognizer} instances from parcels. */
    public static final Parcelable.Creator<MalaysiaMyKadFrontRecognizer> CREATOR = new Parcelable.Creator<MalaysiaMyKadFrontRecognizer>() {
        @Override
        public MalaysiaMyKadFrontRecognizer createFromParcel(Parcel parcel) {
            // A brand-new native recognizer is allocated with nativeConstruct and handed to the
            // private parcel constructor together with the parcel, so the parceled state is
            // applied onto a fresh native object rather than onto an existing one.
            return new MalaysiaMyKadFrontRecognizer(parcel, nativeConstruct());
        }

        @Override
        public MalaysiaMyKadFrontRecognizer[] newArray(int size) {
            return new MalaysiaMyKadFrontRecognizer[size];
        }
    };

    /**
     * Contains all results of scanning used for Malaysian My Kad
     * front side document.
     */
    public static final class Result extends Recognizer.Result implements
            FaceImageResult,
            EncodedFaceImageResult,
            FullDocumentImageResult,
            EncodedFullDocumentImageResult {

        /** Creates {@link Result} instances from parcels. */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel parcel) {
                // The native result is allocated before readFromParcel runs, so the parceled state
                // has a live native object to land in; swapping these two lines would leave no
                // handle to restore into.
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
         * Only wraps a handle it is given and allocates nothing itself, so the caller decides
         * whether the handle comes from nativeConstruct, nativeCopy or the recognizer's own result
         * context.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }


        @NonNull
        public DateResult getBirthDate() {
            // Each getter queries native on every call with no Java-side cache, so repeated calls
            // reflect whatever the native result currently holds.
            return birthDateNativeGet(getNativeContext());
        }

        @NonNull
        public String getCity() {
            return cityNativeGet(getNativeContext());
        }

        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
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
            // The native call returns a handle to an image rather than the image itself; a handle
            // of 0L marks that no face image is present, and the getter then returns null instead
            // of building an image.
            long nativeContext = faceImageNativeGet(getNativeContext());
            if (nativeContext != 0L) {
                // The image is built around the native handle with this Result passed in, tying
                // the Image to the result object it came from.
                return ImageBuilder.buildImageFromNativeContext(nativeContext, true, Result.this);
            } else {
                return null;
            }
        }

        @NonNull
        public String getFullAddress() {
            return fullAddressNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        public Image getFullDocumentImage() {
            // Same pattern as the face image: a zero handle yields null, and any other value is
            // wrapped by ImageBuilder with this Result attached.
            long nativeContext = fullDocumentImageNativeGet(getNativeContext());
            if (nativeContext != 0L) {
                return ImageBuilder.buildImageFromNativeContext(nativeContext, true, Result.this);
            } else {
                return null;
            }
        }

        @NonNull
        public String getFullName() {
            return fullNameNativeGet(getNativeContext());
        }

        @NonNull
        public String getNric() {
            return nricNativeGet(getNativeContext());
        }

        @NonNull
        public String getOwnerState() {
            return ownerStateNativeGet(getNativeContext());
        }

        @NonNull
        public String getReligion() {
            return religionNativeGet(getNativeContext());
        }

        @NonNull
        public String getSex() {
            return sexNativeGet(getNativeContext());
        }

        @NonNull
        public String getStreet() {
            return streetNativeGet(getNativeContext());
        }

        @NonNull
        public String getZipcode() {
            return zipcodeNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            // Result state leaves Java as the byte array produced by native serialization;
            // deserialize below feeds such an array back into the existing native object.
            return nativeSerialize(getNativeContext());
        }

        @Override
        public Result clone() {
            // nativeCopy duplicates the native result and the new handle gets its own wrapper, so
            // the clone and the original hold separate handles and do not share native state.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] state) {
            // Deserialization overwrites the state of the current native object in place rather
            // than allocating a new one.
            nativeDeserialize(getNativeContext(), state);
        }

        @Override
        protected void destruct(long nativeContext) {
            // Frees the native result behind the given handle; after this that handle must not
            // reach any of the native getters below.
            nativeDestruct(nativeContext);
        }

        @Override
        public String toString() {
            // Returns a fixed label that does not depend on any scanned value, so it cannot be
            // used to inspect the result contents.
            return "Malaysia My Kad Front Recognizer";
        }

        /**
         * All native accessors are static and take the handle explicitly; nothing on the Java side
         * guards against a zero or already destroyed handle.
         */
        private static native void nativeDestruct(long nativeContext);
        private static native DateResult birthDateNativeGet(long nativeContext);
        private static native String cityNativeGet(long nativeContext);
        private static native byte[] encodedFaceImageNativeGet(long nativeContext);
        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);
        private static native long faceImageNativeGet(long nativeContext);
        private static native String fullAddressNativeGet(long nativeContext);
        private static native long fullDocumentImageNativeGet(long nativeContext);
        private static native String fullNameNativeGet(long nativeContext);
        private static native long nativeConstruct();
        private static native long nativeCopy(long nativeContext);
        private static native String nricNativeGet(long nativeContext);
        private static native String ownerStateNativeGet(long nativeContext);
        private static native String religionNativeGet(long nativeContext);
        private static native String sexNativeGet(long nativeContext);
        private static native String streetNativeGet(long nativeContext);
        private static native byte[] nativeSerialize(long nativeContext);
        private static native void nativeDeserialize(long nativeContext, byte[] state);
        private static native String zipcodeNativeGet(long nativeContext);
    }

    // create new instance of recognizer
    public MalaysiaMyKadFrontRecognizer() {
        // Allocates a new native recognizer and delegates to the private constructor, which also
        // wires up the matching Result.
        this(nativeConstruct());
    }

    @Override
    protected void destruct(long nativeContext) {
        // Frees the native recognizer behind the given handle.
        nativeDestruct(nativeContext);
    }

    private MalaysiaMyKadFrontRecognizer(long nativeContext) {
        // The result handle is obtained from the recognizer's own handle, so the Result is a view
        // onto state reached through the native recognizer rather than a separate allocation.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        // Recognizer settings leave Java as the byte array from native serialization, mirroring
        // the Result's serialize.
        return nativeSerialize(getNativeContext());
    }

    @Override
    public void consumeResultFrom(@NonNull Entity entity) {
        // Consuming from itself returns at once, so a recognizer never copies its own native
        // result onto itself.
        if (this == entity) {
            return;
        }
        // Any other entity type is rejected with IllegalArgumentException before any native call,
        // so passing a recognizer of a different class fails here.
        if (!(entity instanceof MalaysiaMyKadFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be MalaysiaMyKadFrontRecognizer");
        }
        // The other recognizer's result handle, not its recognizer handle, is what goes to native,
        // which pairs it with this recognizer's own handle.
        nativeConsumeResult(getNativeContext(), entity.getResult().getNativeContext());
    }

    private MalaysiaMyKadFrontRecognizer(Parcel parcel, long nativeContext) {
        // Like the other private constructor, but the parcel is passed to the base constructor so
        // it can restore state onto the freshly constructed native object.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    @Override
    public MalaysiaMyKadFrontRecognizer clone() {
        // nativeCopy duplicates the native recognizer, and the private constructor then derives a
        // new Result from the copy, so the clone gets its own Result wrapper rather than sharing
        // the original's.
        return new MalaysiaMyKadFrontRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    protected void deserialize(@NonNull byte[] data) {
        // Overwrites the current native recognizer's state in place; no new handle is created.
        nativeDeserialize(getNativeContext(), data);
    }

    @Override
    public boolean shouldDetectGlare() {
        // Like every option getter here, this reads the native flag directly, so it always reports
        // what native holds and never a Java-side copy.
        return detectGlareNativeGet(getNativeContext());
    }

    @Override
    public void setDetectGlare(boolean detectGlare) {
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(getNativeContext());
    }

    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(getNativeContext());
    }

    /**
     * Unlike the interface-backed options, the three extraction toggles are specific to this
     * recognizer and are plain pass-throughs to native flags.
     */
    public boolean shouldExtractFullNameAndAddress() {
        return extractFullNameAndAddressNativeGet(getNativeContext());
    }

    public boolean shouldExtractReligion() {
        return extractReligionNativeGet(getNativeContext());
    }

    public boolean shouldExtractSex() {
        return extractSexNativeGet(getNativeContext());
    }

    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setFaceImageDpi(@IntRange(from = 100, to = 400) int faceImageDpi) {
        // The range check runs ahead of the native setter, whose parameter is annotated as 100 to
        // 400; a value such as 300 passes through to faceImageDpiNativeSet, while a value the
        // check rejects never reaches native.
        DpiOptionsUtils.checkDpiRange(faceImageDpi);
        faceImageDpiNativeSet(getNativeContext(), faceImageDpi);
    }

    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    /**
     * Sets only the native flag; nothing in Java validates or stores the value.
     */
    public void setExtractFullNameAndAddress(boolean extractFullNameAndAddress) {
        extractFullNameAndAddressNativeSet(getNativeContext(), extractFullNameAndAddress);
    }

    public void setExtractReligion(boolean extractReligion) {
        extractReligionNativeSet(getNativeContext(), extractReligion);
    }

    public void setExtractSex(boolean extractSex) {
        extractSexNativeSet(getNativeContext(), extractSex);
    }

    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Native keeps the extension factors as a float array; createFromArray turns it into an
        // ImageExtensionFactors object, and the setter below uses serializeToArray for the
        // reverse, so both directions must agree on the array layout.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int fullDocumentImageDpi) {
        // The same range check as for the face image DPI guards the full document image DPI before
        // the native setter runs.
        DpiOptionsUtils.checkDpiRange(fullDocumentImageDpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), fullDocumentImageDpi);
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors imageExtensionFactors) {
        // The factors object is dereferenced right away, so passing null fails here with a
        // NullPointerException before any native call.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), imageExtensionFactors.serializeToArray());
    }

    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    /**
     * Recognizer natives each take the recognizer handle, never a Result handle, except
     * nativeConsumeResult below.
     */
    private static native boolean detectGlareNativeGet(long nativeContext);
    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);
    private static native int faceImageDpiNativeGet(long nativeContext);
    private static native boolean encodeFaceImageNativeGet(long nativeContext);
    private static native boolean extractFullNameAndAddressNativeGet(long nativeContext);
    private static native boolean extractReligionNativeGet(long nativeContext);
    private static native boolean extractSexNativeGet(long nativeContext);
    private static native boolean returnFaceImageNativeGet(long nativeContext);
    private static native void faceImageDpiNativeSet(long nativeContext, int faceImageDpi);
    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);
    private static native void extractFullNameAndAddressNativeSet(long nativeContext, boolean extractFullNameAndAddress);
    private static native void extractReligionNativeSet(long nativeContext, boolean extractReligion);
    private static native void extractSexNativeSet(long nativeContext, boolean extractSex);
    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);
    private static native int fullDocumentImageDpiNativeGet(long nativeContext);
    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);
    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);
    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);
    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);
    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] fullDocumentImageExtensionFactors);
    /**
     * nativeConstruct and nativeCopy each return a new handle, and each such handle is freed
     * through nativeDestruct via destruct.
     */
    private static native long nativeConstruct();
    private static native long nativeCopy(long nativeContext);
    private static native void nativeDeserialize(long nativeContext, byte[] data);
    private static native void nativeDestruct(long nativeContext);
    /**
     * The second argument is the result handle of the entity being consumed, as obtained in
     * consumeResultFrom, not another recognizer's handle.
     */
    private static native void nativeConsumeResult(long nativeContext, long nativeResultContext);
    private static native byte[] nativeSerialize(long nativeContext);
}
