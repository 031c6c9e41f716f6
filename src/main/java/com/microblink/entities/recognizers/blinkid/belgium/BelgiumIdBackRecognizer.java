/*
 * Wraps a native recognizer for the back side of a Belgian identity card. Its settings cover glare
 * detection and full-document images, and its results give the machine-readable zone and the
 * document image. Settings and results live only in native memory, reached through a long pointer.
 * The Result's pointer is looked up from the recognizer's pointer when the recognizer is built,
 * while a Result restored from a Parcel or cloned gets its own native allocation.
 */
package com.microblink.entities.recognizers.blinkid.belgium;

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

/**
 * Recognizer for scanning the back side of the belgium identity card.
 */
@Deprecated
public final class BelgiumIdBackRecognizer extends Recognizer<BelgiumIdBackRecognizer.Result> implements GlareDetectorOptions, FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions {

    static {
        // Must run before nativeConstruct, which both the public constructor and CREATOR call.
        NativeLibraryLoader.loadLibrary();
    }

    public static final Parcelable.Creator<BelgiumIdBackRecognizer> CREATOR = new Parcelable.Creator<BelgiumIdBackRecognizer>() {
        @Override
        public BelgiumIdBackRecognizer createFromParcel(final Parcel in) {
            // Allocates a fresh native recognizer, then the base constructor reads the parcelled
            // settings into it.
            return new BelgiumIdBackRecognizer(in, nativeConstruct());
        }

        @Override
        public BelgiumIdBackRecognizer[] newArray(final int size) {
            return new BelgiumIdBackRecognizer[size];
        }
    };

    /**
     * Creates a new {@link BelgiumIdBackRecognizer} with a new native context.
     */
    public BelgiumIdBackRecognizer() {
        this(nativeConstruct());
    }

    /**
     * A private constructor only to be used internally to wrap a native context.
     *
     * @param nativeContext
     *          a memory address of returned native context.
     */
    private BelgiumIdBackRecognizer(long nativeContext) {
        // The Result's pointer is looked up from this recognizer's pointer, not allocated
        // separately, so the Result reads what the native recognizer produces.
        super(nativeContext, new BelgiumIdBackRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    /**
     * A private constructor only to be used internally while creating from parcel.
     *
     * @param nativeContext
     *          a memory address of returned native context.
     * @param in
     *          a parcel to read from.
     */
    private BelgiumIdBackRecognizer(final Parcel in, long nativeContext) {
        super(nativeContext, new BelgiumIdBackRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    /**
     * Serializes the recognizer into a byte array.
     * <p>
     * To deserialize recognizer, call {@link #deserialize(byte[])}
     * method.
     *
     * @return {@link BelgiumIdBackRecognizer} state as byte array.
     */
    @Override
    @Nullable
    protected byte[] serialize() {
        // The bytes returned here are the input that deserialize expects; the array may be null.
        return nativeSerialize(getNativeContext());
    }

    /**
     * Deserializes the recognizer from a byte array.
     * <p>
     * To serialize recognizer's state, call {@link #serialize()} method.
     *
     * @param state
     *          {@link BelgiumIdBackRecognizer} state as byte array.
     */
    @Override
    protected void deserialize(@NonNull byte[] state) {
        nativeDeserialize(getNativeContext(), state);
    }

    /**
     * Consume another (compatible) entity's result (state). Consumed result must be of the same runtime
     * type.
     *
     * @param cloneResult
     *          entity whose result should be consumed.
     *
     * @throws IllegalArgumentException
     *              if cloneResult is not compatible with current entity.
     */
    @Override
    public void consumeResultFrom(@NonNull Entity cloneResult) {
        // An identity match returns early, before the type check and the native call.
        if (this == cloneResult) {
            return;
        }

        if (!(cloneResult instanceof BelgiumIdBackRecognizer)) {
            // Any Entity that is not a BelgiumIdBackRecognizer is rejected here, before native
            // code receives its result pointer.
            throw new IllegalArgumentException("Parameter type has to be BelgiumIdBackRecognizer");
        }

        // Hands native code the other recognizer's result pointer, not its recognizer pointer.
        nativeConsumeResult(getNativeContext(), cloneResult.getResult().getNativeContext());
    }

    @Override
    protected void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    /**
     * @return copy of this recognizer with same settings as this one.
     */
    @Override
    public BelgiumIdBackRecognizer clone() {
        // The copy is a separate native recognizer, and its Result pointer is looked up from that
        // copy.
        return new BelgiumIdBackRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    public void setDetectGlare(boolean detectGlare) {
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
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
    public void setFullDocumentImageDpi(@IntRange(from = 100L, to = 400L) int fullDocumentImageDpi) {
        // checkDpiRange is the runtime check behind the IntRange bounds of 100 to 400. It runs
        // before the native set, so a value it rejects is never stored.
        DpiOptionsUtils.checkDpiRange(fullDocumentImageDpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), fullDocumentImageDpi);
    }

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors imageExtensionFactors) {
        // The factors travel as a float array whose layout must match what createFromArray in the
        // getter expects.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), imageExtensionFactors.serializeToArray());
    }

    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     * Describes the result of {@link BelgiumIdBackRecognizer}.
     */
    public static final class Result extends Recognizer.Result implements FullDocumentImageResult, EncodedFullDocumentImageResult {
        /**
         * Creates a result wrapping the given native context.
         *
         * @param nativeContext
         *          pointer to native result that is allocated to this parcelable.
         */
        protected Result(long nativeContext) {
            // Wraps an existing pointer without allocating; the caller supplies the pointer.
            super(nativeContext);
        }

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(final Parcel in) {
                // A Result restored from a Parcel allocates its own native result before the
                // parcel is read into it.
                Result recognizerResult = new Result(nativeConstruct());
                recognizerResult.readFromParcel(in);
                return recognizerResult;
            }

            @Override
            public Result[] newArray(final int size) {
                return new Result[size];
            }
        };

        @Override
        protected void destruct(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        /**
         * Serializes the result into a byte array.
         *
         * @return {@link BelgiumIdBackRecognizer.Result} state as byte array.
         */
        @Override
        @Nullable
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        /**
         * Deserializes the result from a byte array.
         * <p>
         * To serialize recognition result, call {@link #serialize()} method.
         *
         * @param savedState
         *          {@link BelgiumIdBackRecognizer.Result} state as byte array.
         */
        @Override
        protected void deserialize(@NonNull byte[] savedState) {
            nativeDeserialize(getNativeContext(), savedState);
        }

        /**
         * @return copy of this recognition result, containing all information gathered
         * by recognizer that produced this result.
         */
        @Override
        public BelgiumIdBackRecognizer.Result clone() {
            return new BelgiumIdBackRecognizer.Result(nativeCopy(getNativeContext()));
        }

        @NonNull
        public MrzResult getMrzResult() {
            // Unlike the image getter, a zero pointer is not mapped to null. It throws
            // RuntimeException, which keeps the NonNull contract. A non-zero pointer is wrapped in
            // an MrzResult together with this Result.
            long result = mrzResultNativeGet(getNativeContext());
            if(result == 0L) {
                throw new RuntimeException("Invalid native context for mrzResult");
            }

            return new MrzResult(result, this);
        }

        @Nullable
        @Override
        public Image getFullDocumentImage() {
            long nativeImage = fullDocumentImageNativeGet(getNativeContext());
            // Zero means no image is available and returns null. Otherwise ImageBuilder wraps the
            // handle together with this Result.
            return nativeImage != 0 ? ImageBuilder.buildImageFromNativeContext(nativeImage, true, this) : null;
        }

        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            // Returned as a byte array annotated NonNull, so an absent image is not reported as
            // null.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        @Override
        public String toString() {
            // Returns a fixed label that includes none of the scanned values.
            return "Belgium Id Back Recognizer";
        }

        private static native void nativeDestruct(long nativeContext);

        private static native long nativeConstruct();

        /**
         * Returns a pointer for the MRZ data, or zero, which getMrzResult turns into an exception.
         */
        private static native long mrzResultNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        /**
         * The parameter named mNativeContext receives the same result pointer as the other
         * getters.
         */
        private static native byte[] encodedFullDocumentImageNativeGet(long mNativeContext);

        private static native long nativeCopy(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] bytes);
    }

    private static native void nativeDestruct(long nativeContext);

    private static native long nativeConstruct();

    private static native long nativeCopy(long nativeContext);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] bytes);

    /**
     * Takes this recognizer's pointer and the other recognizer's result pointer.
     */
    private static native void nativeConsumeResult(long nativeContext, long cloneResultNativeContext);

    /**
     * Each set has a matching get on the same native context, used one to one by the Java option
     * methods above.
     */
    private static native void detectGlareNativeSet(long nativeContext, boolean bool);
    private static native boolean detectGlareNativeGet(long nativeContext);
    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);
    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);
    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);
    private static native int fullDocumentImageDpiNativeGet(long nativeContext);
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] fullDocumentImageExtensionFactors);
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);
    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);
    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);
}
