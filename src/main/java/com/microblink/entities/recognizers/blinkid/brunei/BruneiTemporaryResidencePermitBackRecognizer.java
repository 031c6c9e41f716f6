/*
 * Wraps a native recognizer for the back of a Brunei temporary residence permit. Every option
 * getter and setter forwards to a native function keyed by the handle from getNativeContext(), so
 * the Java object keeps no option state of its own. The nested Result reads extracted values from
 * a native result context that is bound to the recognizer when it is constructed. Both classes
 * follow one lifecycle: native construct, copy, serialize, deserialize and destruct. Their
 * Parcelable creators allocate a fresh native object first and then restore its state from the
 * parcel.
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
 * The options interfaces are all served by the native object behind one handle, so a value written
 * through any setter is exactly what the matching getter reads back.
 */
public final class BruneiTemporaryResidencePermitBackRecognizer extends Recognizer<BruneiTemporaryResidencePermitBackRecognizer.Result> implements GlareDetectorOptions, FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions {
    private static native void detectGlareNativeSet(long j, boolean z);

    private static native boolean detectGlareNativeGet(long j);

    private static native void returnFullDocumentImageNativeSet(long j, boolean z);

    private static native boolean returnFullDocumentImageNativeGet(long j);

    private static native void extractPassportNumberNativeSet(long j, boolean z);

    private static native boolean extractPassportNumberNativeGet(long j);

    private static native void extractAddressNativeSet(long j, boolean z);

    private static native boolean extractAddressNativeGet(long j);

    private static native void extractDateOfIssueNativeSet(long j, boolean z);

    private static native boolean extractDateOfIssueNativeGet(long j);

    private static native void encodeFullDocumentImageNativeSet(long j, boolean z);

    private static native boolean encodeFullDocumentImageNativeGet(long j);

    private static native void fullDocumentImageDpiNativeSet(long j, int i);

    private static native int fullDocumentImageDpiNativeGet(long j);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long j, float[] fArr);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long j);

    private static native void nativeDestruct(long j);

    private static native void nativeDeserialize(long j, byte[] bArr);

    private static native long nativeConstruct();

    private static native void nativeConsumeResult(long j, long j2);

    private static native byte[] nativeSerialize(long j);

    private static native long nativeCopy(long j);

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFullDocumentImage(boolean z) {
        returnFullDocumentImageNativeSet(getNativeContext(), z);
    }

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100L, to = 400L) int i) {
        // The DPI is checked on the Java side before the native setter runs, so the native call is
        // reached only once checkDpiRange has returned for the given value.
        DpiOptionsUtils.checkDpiRange(i);
        fullDocumentImageDpiNativeSet(getNativeContext(), i);
    }

    @Override
    @NonNull
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // The native side stores extension factors as a flat float array, which is rebuilt into an
        // object here. createFromArray must therefore agree on element order with serializeToArray
        // used by the setter below.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors imageExtensionFactors) {
        // Serializing to an array flattens the factors into the layout the native setter expects,
        // mirroring the getter's createFromArray.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), imageExtensionFactors.serializeToArray());
    }

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeFullDocumentImage(boolean z) {
        encodeFullDocumentImageNativeSet(getNativeContext(), z);
    }

    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    @Override
    public void setDetectGlare(boolean z) {
        detectGlareNativeSet(getNativeContext(), z);
    }

    /**
     * The three extraction flags below are plain native booleans, each read back only by its own
     * should method.
     */
    public boolean shouldExtractAddress() {
        return extractAddressNativeGet(getNativeContext());
    }

    public void setExtractAddress(boolean z) {
        extractAddressNativeSet(getNativeContext(), z);
    }

    public boolean shouldExtractDateOfIssue() {
        return extractDateOfIssueNativeGet(getNativeContext());
    }

    public void setExtractDateOfIssue(boolean z) {
        extractDateOfIssueNativeSet(getNativeContext(), z);
    }

    public boolean shouldExtractPassportNumber() {
        return extractPassportNumberNativeGet(getNativeContext());
    }

    public void setExtractPassportNumber(boolean z) {
        extractPassportNumberNativeSet(getNativeContext(), z);
    }

    /**
     * Result has no fields of its own. Every getter queries the native result context handed to
     * its constructor, so values change whenever the owning recognizer's native state changes.
     */
    public static final class Result extends Recognizer.Result implements FullDocumentImageResult, EncodedFullDocumentImageResult {
        private static native String addressNativeGet(long j);

        private static native DateResult dateOfIssueNativeGet(long j);

        private static native byte[] encodedFullDocumentImageNativeGet(long j);

        private static native long fullDocumentImageNativeGet(long j);

        private static native long mrzResultNativeGet(long j);

        private static native long nativeConstruct();

        private static native long nativeCopy(long j);

        private static native void nativeDeserialize(long j, byte[] bArr);

        private static native void nativeDestruct(long j);

        private static native byte[] nativeSerialize(long j);

        private static native String passportNumberNativeGet(long j);

        @Override
        @Nullable
        public Image getFullDocumentImage() {
            // A zero handle means the native side has no image, and the method returns null
            // instead of wrapping an invalid pointer.
            long fullDocumentImageNativeGet = fullDocumentImageNativeGet(getNativeContext());
            if (fullDocumentImageNativeGet != 0) {
                // This Result is passed along with the handle, so the built Image is tied to the
                // result whose native memory backs it.
                return ImageBuilder.buildImageFromNativeContext(fullDocumentImageNativeGet, true, this);
            }
            return null;
        }

        protected Result(long j) {
            super(j);
        }

        @NonNull
        public String getAddress() {
            return addressNativeGet(getNativeContext());
        }

        @NonNull
        public DateResult getDateOfIssue() {
            return dateOfIssueNativeGet(getNativeContext());
        }

        @Override
        @NonNull
        public byte[] getEncodedFullDocumentImage() {
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        @NonNull
        public MrzResult getMrzResult() {
            // Unlike the image getter, a zero handle here is treated as a broken state and throws
            // rather than returning null, which keeps the NonNull contract.
            long mrzResultNativeGet = mrzResultNativeGet(getNativeContext());
            if (mrzResultNativeGet != 0) {
                // The MrzResult keeps a reference to this Result alongside the raw handle it reads
                // from.
                return new MrzResult(mrzResultNativeGet, this);
            }
            throw new RuntimeException("Invalid native context for mrzResult");
        }

        @NonNull
        public String getPassportNumber() {
            return passportNumberNativeGet(getNativeContext());
        }

        @Override
        public String toString() {
            return "Brunei Temporary Residence Permit Back Recognizer";
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        public Result clone() {
            // nativeCopy duplicates the native result, so the clone wraps its own handle and does
            // not share native state with the original.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] bArr) {
            nativeDeserialize(getNativeContext(), bArr);
        }

        @Override
        protected void destruct(long j) {
            // The handle is passed in as a parameter rather than read from getNativeContext.
            nativeDestruct(j);
        }

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override // android.os.Parcelable.Creator
            public Result[] newArray(int i) {
                return new Result[i];
            }

            @Override // android.os.Parcelable.Creator
            public Result createFromParcel(Parcel parcel) {
                // An empty native result must be allocated first, so that there is a native object
                // for the parcel data to be read into.
                Result result = new Result(Result.nativeConstruct());
                result.readFromParcel(parcel);
                return result;
            }
        };
    }

    @Override
    public void consumeResultFrom(@NonNull Entity entity) {
        // Consuming from itself is a no-op. Another instance of this class has its result context,
        // not its recognizer context, merged into this recognizer's native state. Any other entity
        // type throws IllegalArgumentException.
        if (this != entity) {
            if (entity instanceof BruneiTemporaryResidencePermitBackRecognizer) {
                nativeConsumeResult(getNativeContext(), entity.getResult().getNativeContext());
                return;
            }
            throw new IllegalArgumentException("Parameter type has to be BruneiTemporaryResidencePermitBackRecognizer");
        }
    }

    public BruneiTemporaryResidencePermitBackRecognizer() {
        // The public constructor allocates a new native recognizer and passes its handle to the
        // private constructor.
        this(nativeConstruct());
    }

    private BruneiTemporaryResidencePermitBackRecognizer(long j) {
        // The Result wraps the result context derived from this recognizer's handle. Each
        // recognizer instance therefore gets exactly one Result that views its own native output.
        super(j, new Result(nativeGetNativeResultContext(j)));
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        // The recognizer's settings are serialized separately from the Result, which has its own
        // serialize.
        return nativeSerialize(getNativeContext());
    }

    @Override
    public BruneiTemporaryResidencePermitBackRecognizer clone() {
        // The copied native recognizer goes through the private constructor, so the clone gets a
        // fresh Result bound to the copy's result context.
        return new BruneiTemporaryResidencePermitBackRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    protected void deserialize(@NonNull byte[] bArr) {
        nativeDeserialize(getNativeContext(), bArr);
    }

    @Override
    protected void destruct(long j) {
        // As in Result, destruct frees the handle it receives instead of looking one up.
        nativeDestruct(j);
    }

    private BruneiTemporaryResidencePermitBackRecognizer(Parcel parcel, long j) {
        // Same wiring as the handle constructor, but the parcel is also passed to super so the
        // stored state can be applied to the newly allocated native object.
        super(j, new Result(nativeGetNativeResultContext(j)), parcel);
    }

    public static final Parcelable.Creator<BruneiTemporaryResidencePermitBackRecognizer> CREATOR = new Parcelable.Creator<BruneiTemporaryResidencePermitBackRecognizer>() {
        @Override // android.os.Parcelable.Creator
        public BruneiTemporaryResidencePermitBackRecognizer[] newArray(int i) {
            return new BruneiTemporaryResidencePermitBackRecognizer[i];
        }

        @Override // android.os.Parcelable.Creator
        public BruneiTemporaryResidencePermitBackRecognizer createFromParcel(Parcel parcel) {
            // A new native recognizer is constructed first and then handed, together with the
            // parcel, to the restoring constructor.
            return new BruneiTemporaryResidencePermitBackRecognizer(parcel, BruneiTemporaryResidencePermitBackRecognizer.nativeConstruct());
        }
    };

    static {
        // Loading the native library when the class is initialized ensures every native method in
        // both this class and Result is linked before its first call.
        NativeLibraryLoader.loadLibrary();
    }
}
