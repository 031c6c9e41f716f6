/*
 * Wraps a native recognizer for the front of a Malaysian MyPR card, and its result, in Java
 * objects that hold only a long native handle. Every option setter and getter passes that handle
 * to a static native function, so no setting is cached in Java fields. Each result getter queries
 * the native side when it is called. The recognizer constructors build the Result from a handle
 * that Entity.nativeGetNativeResultContext derives from the recognizer's own handle, so the two
 * objects refer to linked native state. Cloning, parcelling and byte serialization all go through
 * native copy, construct, serialize and deserialize calls.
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

@Deprecated
public final class MalaysiaMyPrFrontRecognizer  extends Recognizer<MalaysiaMyPrFrontRecognizer.Result>
        implements GlareDetectorOptions,
        FaceImageOptions,
        FaceImageDpiOptions,
        EncodeFaceImageOptions,
        FullDocumentImageOptions,
        FullDocumentImageDpiOptions,
        FullDocumentImageExtensionOptions,
        EncodeFullDocumentImagesOptions {
    static {
        // Runs once, when the class is initialized, so the native library is loaded before the
        // constructors and option methods below call any native function.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * A Result holds no field values of its own. Each getter goes to native code with the handle,
     * so it reports whatever the native result holds at the time of the call, not a snapshot taken
     * when the Result was built.
     */
    public static final class Result extends Recognizer.Result
            implements FaceImageResult, EncodedFaceImageResult,
            FullDocumentImageResult, EncodedFullDocumentImageResult {

        public static final Parcelable.Creator<MalaysiaMyPrFrontRecognizer.Result> CREATOR = new Parcelable.Creator<MalaysiaMyPrFrontRecognizer.Result>() {
            @Override
            public MalaysiaMyPrFrontRecognizer.Result createFromParcel(final Parcel parcel) {
                // A parcelled Result first gets a fresh native result from nativeConstruct, and
                // the inherited readFromParcel then fills it. The native object must exist before
                // the parcel data can be written into it.
                final MalaysiaMyPrFrontRecognizer.Result result = new MalaysiaMyPrFrontRecognizer.Result(nativeConstruct());
                result.readFromParcel(parcel);
                return result;
            }

            @Override
            public MalaysiaMyPrFrontRecognizer.Result[] newArray(final int size) {
                return new MalaysiaMyPrFrontRecognizer.Result[size];
            }
        };

        @Override
        public String toString() {
            return "Malaysia My Pr Front Recognizer";
        }

        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @NonNull
        public DateResult getBirthDate() {
            return birthDateNativeGet(getNativeContext());
        }

        @NonNull
        public String getCity() {
            return cityNativeGet(getNativeContext());
        }

        @NonNull
        public String getCountryCode() {
            return countryCodeNativeGet(getNativeContext());
        }

        @NonNull
        public String getFullAddress() {
            return fullAddressNativeGet(getNativeContext());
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
        public Image getFaceImage() {
            // A returned handle of 0 means the native result has no face image, for example when
            // face images were not requested or none was found. In that case null is returned, as
            // the @Nullable contract allows, instead of building an Image.
            long nativeContext = faceImageNativeGet(getNativeContext());
            if (nativeContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeContext, true, this);
            } else {
                return null;
            }
        }

        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            return encodedFaceImageNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        public Image getFullDocumentImage() {
            // Same rule as for the face image: a 0 handle gives null, and any other handle is
            // wrapped through ImageBuilder together with this Result.
            long nativeContext = fullDocumentImageNativeGet(getNativeContext());
            if (nativeContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeContext, true, this);
            } else {
                return null;
            }
        }

        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            // The byte form comes entirely from native code. Together with deserialize it is the
            // only way the Result's contents leave or enter Java as data.
            return nativeSerialize(getNativeContext());
        }

        @Override
        public MalaysiaMyPrFrontRecognizer.Result clone() {
            // The clone wraps the new handle that nativeCopy returns. It never shares this
            // Result's handle, so each object passes its own handle to destruct.
            return new MalaysiaMyPrFrontRecognizer.Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] serializedResult) {
            nativeDeserialize(getNativeContext(), serializedResult);
        }

        @Override
        protected void destruct(long nativeContext) {
            // Frees the native result for the handle passed in. It uses the parameter rather than
            // getNativeContext(), so the caller decides which handle is released.
            nativeDestruct(nativeContext);
        }

        /**
         * These natives are static and take the handle explicitly. Every call therefore depends on
         * a live handle from nativeConstruct or nativeCopy.
         */
        private static native long nativeConstruct();
        private static native long nativeCopy(long nativeContext);
        private static native void nativeDeserialize(long nativeContext, byte[] serialized);
        private static native void nativeDestruct(long nativeContext);
        private static native byte[] nativeSerialize(long nativeContext);
        private static native DateResult birthDateNativeGet(long nativeContext);
        private static native String cityNativeGet(long nativeContext);
        private static native String countryCodeNativeGet(long nativeContext);
        private static native String fullAddressNativeGet(long nativeContext);
        private static native String fullNameNativeGet(long nativeContext);
        private static native String nricNativeGet(long nativeContext);
        private static native String ownerStateNativeGet(long nativeContext);
        private static native String religionNativeGet(long nativeContext);
        private static native String sexNativeGet(long nativeContext);
        private static native String streetNativeGet(long nativeContext);
        private static native String zipcodeNativeGet(long nativeContext);
        private static native long faceImageNativeGet(long nativeContext);
        private static native byte[] encodedFaceImageNativeGet(long nativeContext);
        private static native long fullDocumentImageNativeGet(long nativeContext);
        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);
    }

    /**
     * Creates a new instance of Malaysian MyPR document front side recognizer.
     */
    public MalaysiaMyPrFrontRecognizer() {
        // Allocates a new native recognizer with default settings and hands its handle to the
        // private constructor, which also creates the matching Result.
        this(nativeConstruct());
    }

    @Override
    protected void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    private MalaysiaMyPrFrontRecognizer(long nativeContext) {
        // The Result is not allocated separately. Its handle is taken from the recognizer's
        // handle, so reading the Result shows the output of this recognizer's native side.
        super(nativeContext, new MalaysiaMyPrFrontRecognizer.Result(
                Entity.nativeGetNativeResultContext(nativeContext)));
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        return nativeSerialize(getNativeContext());
    }

    private MalaysiaMyPrFrontRecognizer(Parcel parcel, long nativeContext) {
        // Used only when unparcelling. It builds the recognizer and its linked Result the same way
        // as the other constructor, then passes the parcel to the superclass so it can restore the
        // rest of the state.
        super(nativeContext, new MalaysiaMyPrFrontRecognizer.Result(
                Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    @Override
    public MalaysiaMyPrFrontRecognizer clone() {
        // Copies the native recognizer and builds a new recognizer around the copy. The private
        // constructor then derives a fresh Result from the new handle, so the clone does not share
        // this recognizer's Result.
        return new MalaysiaMyPrFrontRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    public void consumeResultFrom(@NonNull Entity slave) {
        // Consuming from itself does nothing, since the result would be merged into itself.
        if (this != slave) {
            if (slave instanceof MalaysiaMyPrFrontRecognizer) {
                // Passes this recognizer's own handle and the other recognizer's result handle to
                // native code, which merges the other result into this recognizer's state.
                nativeConsumeResult(getNativeContext(), slave.getResult().getNativeContext());
            } else {
                // Any other recognizer type is rejected, because its result handle would not point
                // to a result of this recognizer's kind.
                throw new IllegalArgumentException("Parameter type has to be MalaysiaMyPrFrontRecognizer");
            }
        }
    }

    @Override
    protected void deserialize(@NonNull byte[] serializedResult) {
        nativeDeserialize(getNativeContext(), serializedResult);
    }

    private static native void nativeDestruct(long nativeContext);
    private static native long nativeConstruct();
    private static native long nativeCopy(long nativeContext);
    private static native byte[] nativeSerialize(long nativeContext);
    private static native void nativeDeserialize(long nativeContext, byte[] serialized);
    private static native void nativeConsumeResult(long nativeContext, long masterResult);

    public static final Parcelable.Creator<MalaysiaMyPrFrontRecognizer> CREATOR = new Parcelable.Creator<MalaysiaMyPrFrontRecognizer>() {
        @Override
        public MalaysiaMyPrFrontRecognizer createFromParcel(final Parcel parcel) {
            // As with Result, a fresh native recognizer is created first. The parcel constructor
            // then fills it from the parcel.
            return new MalaysiaMyPrFrontRecognizer(parcel, nativeConstruct());
        }

        @Override
        public MalaysiaMyPrFrontRecognizer[] newArray(int size) {
            return new MalaysiaMyPrFrontRecognizer[size];
        }
    };

    @Override
    public void setDetectGlare(boolean detectGlare) {
        // Like every option setter here, this writes straight to native state. The value can be
        // read back only through the matching native getter.
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setFaceImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // The value is checked by DpiOptionsUtils.checkDpiRange before the native setter runs. The
        // annotation marks 100 to 400 as the accepted range.
        DpiOptionsUtils.checkDpiRange(dpi);
        faceImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // Same range check as for the face image DPI, applied before the value reaches native
        // code.
        DpiOptionsUtils.checkDpiRange(dpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Native code stores the extension factors as a float array.
        // ImageExtensionFactors.createFromArray turns that array back into an object, so each call
        // builds a new instance rather than returning a stored one.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors factors) {
        // The factors object is flattened to a float array with serializeToArray before the native
        // call. Changing the factors object afterwards does not change the native setting unless
        // this setter is called again.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), factors.serializeToArray());
    }

    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     * These three options belong to this recognizer alone and come from none of the implemented
     * interfaces. Like the others, they exist only in native state and need no Java field.
     */
    public void setExtractFullNameAndAddress(boolean extractFullNameAndAddress) {
        extractFullNameAndAddressNativeSet(getNativeContext(), extractFullNameAndAddress);
    }

    public boolean shouldExtractFullNameAndAddress() {
        return extractFullNameAndAddressNativeGet(getNativeContext());
    }

    public void setExtractReligion(boolean extractReligion) {
        extractReligionNativeSet(getNativeContext(), extractReligion);
    }

    public boolean shouldExtractReligion() {
        return extractReligionNativeGet(getNativeContext());
    }

    public void setExtractSex(boolean extractSex) {
        extractSexNativeSet(getNativeContext(), extractSex);
    }

    public boolean shouldExtractSex() {
        return extractSexNativeGet(getNativeContext());
    }

    /**
     * Native option accessors come in set/get pairs, one pair per option. Each takes the
     * recognizer handle as its first argument, so adding an option means adding a pair here and a
     * Java method above that passes getNativeContext().
     */
    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);
    private static native boolean detectGlareNativeGet(long nativeContext);
    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);
    private static native boolean returnFaceImageNativeGet(long nativeContext);
    private static native void faceImageDpiNativeSet(long nativeContext, int dpi);
    private static native int faceImageDpiNativeGet(long nativeContext);
    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);
    private static native boolean encodeFaceImageNativeGet(long nativeContext);
    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int dpi);
    private static native int fullDocumentImageDpiNativeGet(long nativeContext);
    /**
     * Extension factors cross the native boundary as a float array in the layout that
     * ImageExtensionFactors serializes and parses.
     */
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] serializedExtensionFactors);
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);
    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);
    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);
    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);
    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);
    private static native void extractFullNameAndAddressNativeSet(long nativeContext, boolean extractFullNameAndAddress);
    private static native boolean extractFullNameAndAddressNativeGet(long nativeContext);
    private static native void extractReligionNativeSet(long nativeContext, boolean extractReligion);
    private static native boolean extractReligionNativeGet(long nativeContext);
    private static native void extractSexNativeSet(long nativeContext, boolean extractSex);
    private static native boolean extractSexNativeGet(long nativeContext);
}
