/*
 * Exposes a native back-side recognizer to Java, with every setting and result field passed
 * through static native methods keyed by the long context held by the Recognizer base class.
 * Besides glare detection and full document image options (return, encode, DPI, extension
 * factors), the outer class carries three extraction flags for date of issue, address and race.
 * The nested Result reads those fields, the full document image and an MRZ result out of the
 * native result linked to the recognizer's context. The native library must be loaded by the
 * static block before any native call, and each construction path obtains its native context
 * before wrapping it.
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
 * Holds no Java copy of its settings; each getter returns what the native instance holds at the
 * time of the call.
 */
@Deprecated
public final class BruneiIdBackRecognizer extends Recognizer<BruneiIdBackRecognizer.Result>
        implements GlareDetectorOptions, FullDocumentImageOptions, FullDocumentImageDpiOptions,
        FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions {

    @Override
    public void setDetectGlare(boolean glareDetection) {
        detectGlareNativeSet(getNativeContext(), glareDetection);
    }

    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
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

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int fullDocumentImageDpi) {
        // Validation precedes the native write, so a failing check leaves the native DPI as it
        // was; @IntRange is only a lint hint and does not reject a value such as 500 at run time.
        DpiOptionsUtils.checkDpiRange(fullDocumentImageDpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), fullDocumentImageDpi);
    }

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors imageExtensionFactors) {
        // Only the serialized float array reaches native code, so later changes to the argument
        // object have no effect; passing null throws NullPointerException before any native call.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), imageExtensionFactors.serializeToArray());
    }

    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Reconstructed from the float array native code returns, so changes to the returned
        // object apply only after it is passed back to the setter.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    /**
     * The three extraction flags below are plain native booleans with matching getters; nothing
     * here links them to the Result getters, which read native fields regardless of these flags.
     */
    public void setExtractDateOfIssue(boolean extractDateOfIssue) {
        extractDateOfIssueNativeSet(getNativeContext(), extractDateOfIssue);
    }

    public boolean shouldExtractDateOfIssue() {
        return extractDateOfIssueNativeGet(getNativeContext());
    }

    public void setExtractAddress(boolean extractAddress) {
        extractAddressNativeSet(getNativeContext(), extractAddress);
    }

    public boolean shouldExtractAddress() {
        return extractAddressNativeGet(getNativeContext());
    }

    public void setExtractRace(boolean extractRace) {
        extractRaceNativeSet(getNativeContext(), extractRace);
    }

    public boolean shouldExtractRace() {
        return extractRaceNativeGet(getNativeContext());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    protected byte[] serialize() {
        // Returns the native bytes unchanged; null is allowed by the annotation.
        return nativeSerialize(getNativeContext());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void deserialize(@NonNull byte[] serializedData) {
        // Overwrites state in the existing native instance instead of allocating a new one.
        nativeDeserialize(getNativeContext(), serializedData);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void consumeResultFrom(@NonNull Entity recognizer) {
        // Consuming its own result would make the native instance both source and target, so this
        // returns early, silently and without a native call.
        if (this == recognizer) {
            // self-consuming is not allowed
            return;
        }
        // Rejects every other recognizer type with IllegalArgumentException before its result
        // context is read.
        if (!(recognizer instanceof BruneiIdBackRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be BruneiIdBackRecognizer");
        }
        // Hands over the other recognizer's result context, not its recognizer context.
        nativeConsumeResult(getNativeContext(), recognizer.getResult().getNativeContext());
    }

    /**
     * Constructs a fresh native instance first, then lets the base class restore state from the
     * parcel into it.
     */
    public static final Parcelable.Creator<BruneiIdBackRecognizer> CREATOR = new Parcelable.Creator<BruneiIdBackRecognizer>() {
        @Override
        public BruneiIdBackRecognizer createFromParcel(Parcel source) {
            return new BruneiIdBackRecognizer(source, nativeConstruct());
        }

        @Override
        public BruneiIdBackRecognizer[] newArray(int size) {
            return new BruneiIdBackRecognizer[size];
        }
    };

    static {
        // Executed at class initialization, ahead of any static native method, including
        // nativeConstruct used by CREATOR and the public constructor.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Enum all READ-ONLY properties of this recognizer's result.
     */
    public static final class Result extends com.microblink.entities.recognizers.Recognizer.Result implements FullDocumentImageResult, EncodedFullDocumentImageResult {

        /**
         * Allocates a standalone native result and fills it from the parcel, rather than wrapping
         * one owned by a recognizer.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                Result result = new Result(nativeConstruct());
                result.readFromParcel(source);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        /**
         * Wraps the given context without allocating; it comes from a recognizer, nativeConstruct
         * or nativeCopy.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * {@inheritDoc}
         */
        @Nullable
        @Override
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void deserialize(@NonNull byte[] serializedData) {
            nativeDeserialize(getNativeContext(), serializedData);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Result clone() {
            // The clone wraps the context nativeCopy returns in a new Java Result.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        public String toString() {
            // A fixed label, so printing a result triggers no native reads.
            return "Brunei Id Back Recognizer";
        }

        @Override
        protected void destruct(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        private static native long nativeCopy(long classInstance);

        private static native long nativeConstruct();

        private static native void nativeDestruct(long classInstance);

        private static native byte[] nativeSerialize(long classInstance);

        private static native void nativeDeserialize(long classInstance, byte[] data);

        /**
         * The image and MRZ getters return raw native contexts, where 0 means nothing is
         * available.
         */
        private static native long fullDocumentImageNativeGet(long classInstance);

        private static native byte[] encodedFullDocumentImageNativeGet(long classInstance);

        private static native DateResult dateOfIssueNativeGet(long classInstance);

        private static native String addressNativeGet(long classInstance);

        private static native String raceNativeGet(long classInstance);

        private static native long mrzResultNativeGet(long classInstance);


        /**
         * {@inheritDoc}
         */
        @Nullable
        @Override
        public Image getFullDocumentImage() {
            long ctx = fullDocumentImageNativeGet(getNativeContext());
            // A zero context yields null; any other value is wrapped by ImageBuilder together with
            // this result.
            if (ctx != 0L) {
                return ImageBuilder.buildImageFromNativeContext(ctx, true, this);
            } else {
                return null;
            }
        }

        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            // Returned directly from native code with no zero check; the annotation promises a
            // non-null array.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        @NonNull
        public DateResult getDateOfIssue() {
            // Native code returns the DateResult object itself, not a context, so no wrapping or
            // zero check happens here.
            return dateOfIssueNativeGet(getNativeContext());
        }

        @NonNull
        public String getAddress() {
            return addressNativeGet(getNativeContext());
        }

        @NonNull
        public String getRace() {
            return raceNativeGet(getNativeContext());
        }

        @NonNull
        public MrzResult getMrzResult() {
            // Unlike the image getter, a zero context is not mapped to null: to honour @NonNull it
            // throws a RuntimeException, so callers get either a wrapped MrzResult or an
            // exception.
            long ctx = mrzResultNativeGet(getNativeContext());
            if (ctx != 0L) {
                // The MrzResult wraps the native context and is given this result as well.
                return new MrzResult(ctx, this);
            } else {
                throw new RuntimeException("Invalid native context for mrzResult");
            }
        }
    }

    private BruneiIdBackRecognizer(long nativeContext) {
        // Used by the public constructor and clone; the Result wraps the result context obtained
        // from this native instance.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    private BruneiIdBackRecognizer(Parcel parcel, long nativeContext) {
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    public BruneiIdBackRecognizer() {
        // Allocates a new native recognizer before delegating, giving each public instance its own
        // context.
        this(nativeConstruct());
    }

    @Override
    protected void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    @Override
    public BruneiIdBackRecognizer clone() {
        // The copy gets a fresh Result through the private constructor instead of a clone of this
        // recognizer's Result.
        return new BruneiIdBackRecognizer(nativeCopy(getNativeContext()));
    }

    private static native long nativeCopy(long classInstance);

    private static native long nativeConstruct();

    private static native void nativeDestruct(long classInstance);

    private static native byte[] nativeSerialize(long classInstance);

    private static native void nativeDeserialize(long classInstance, byte[] data);

    private static native void detectGlareNativeSet(long classInstance, boolean glareDetection);

    private static native boolean detectGlareNativeGet(long classInstance);

    private static native void encodeFullDocumentImageNativeSet(long classInstance, boolean encodeFullDocumentImage);

    private static native boolean encodeFullDocumentImageNativeGet(long classInstance);

    private static native void returnFullDocumentImageNativeSet(long classInstance, boolean returnFullDocumentImage);

    private static native boolean returnFullDocumentImageNativeGet(long classInstance);

    private static native void fullDocumentImageDpiNativeSet(long classInstance, int fullDocumentImageDpi);

    private static native int fullDocumentImageDpiNativeGet(long classInstance);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long classInstance, float[] fullDocumentImageExtensionFactors);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long classInstance);

    private static native void extractDateOfIssueNativeSet(long classInstance, boolean extractDateOfIssue);

    private static native boolean extractDateOfIssueNativeGet(long classInstance);

    private static native void extractAddressNativeSet(long classInstance, boolean extractAddress);

    private static native boolean extractAddressNativeGet(long classInstance);

    private static native void extractRaceNativeSet(long classInstance, boolean extractRace);

    private static native boolean extractRaceNativeGet(long classInstance);

    private static native void nativeConsumeResult(long classInstance, long recognizerResult);

}
