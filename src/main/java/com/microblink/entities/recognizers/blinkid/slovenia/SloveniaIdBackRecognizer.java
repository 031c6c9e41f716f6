/*
 * Wraps a natively implemented recognizer for the back of a Slovenian identity card, together with
 * its Result type. Every setting and every result field lives in native memory that a long context
 * handle points to, and each Java method only passes that handle to a matching static native
 * function. The recognizer is built first, and its Result wrapper is created from a result context
 * that the recognizer's own pointer yields, so the two share native state. Cloning, parceling and
 * serialization all go through native copy, construct and serialize calls.
 */
package com.microblink.entities.recognizers.blinkid.slovenia;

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

@Deprecated
public final class SloveniaIdBackRecognizer extends Recognizer<SloveniaIdBackRecognizer.Result>
        implements GlareDetectorOptions,
        FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions,
        EncodeFullDocumentImagesOptions {

    static {
        // Runs once when the class is initialized, which is before any of the native methods below
        // can be reached, so the native symbols are bound before the first call.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Read-only view of the values the recognizer extracted; every getter reads the shared native
     * result context again on each call rather than caching a Java copy.
     */
    public static final class Result extends com.microblink.entities.recognizers.Recognizer.Result
            implements FullDocumentImageResult, EncodedFullDocumentImageResult {

        /**
         * Get id address
         *
         * @return address information
         */
        @NonNull
        public String getAddress() {
            // The string comes straight from native code; the annotation promises a non-null
            // value, but no Java-side check enforces it.
            return addressNativeGet(getNativeContext());
        }

        /**
         * Gets administrative unit information
         *
         * @return administrative unit information
         */
        @NonNull
        public String getAdministrativeUnit() {
            return administrativeUnitNativeGet(getNativeContext());
        }

        /**
         * Gets date of issue information
         *
         * @return date of issue information
         */
        @NonNull
        public DateResult getDateOfIssue() {
            return dateOfIssueNativeGet(getNativeContext());
        }

        /**
         * Gets mrz parsing info
         *
         * @return mrz parsing info
         */
        @NonNull
        public MrzResult getMrzResult() {
            // The native getter returns a handle to a nested MRZ result instead of an object, so
            // the handle must be checked before it is wrapped.
            long nativeMrzResultContext = mrzResultNativeGet(getNativeContext());

            // A zero handle is the only failure signal, and it is turned into an unchecked
            // exception rather than a null return, which keeps the NonNull contract.
            if (nativeMrzResultContext == 0) {
                // something went wrong.
                throw new RuntimeException("Invalid native context for mrzResult");
            }

            // The nested result is built on the handle and also receives this Result, so it is
            // tied to the Result it came from.
            return new MrzResult(nativeMrzResultContext, this);
        }

        @Override
        public String toString() {
            return "Slovenia Id Back Recognizer";
        }

        /**
         * Gets the full document image as Image
         *
         * @return Image object
         */
        @Override
        @Nullable
        public Image getFullDocumentImage() {
            // A zero context means no full document image is available, for example when returning
            // it was not enabled on the recognizer, so null is returned.
            long context = fullDocumentImageNativeGet(getNativeContext());
            if (context != 0) {
                // The flag and this Result are passed to the image builder together with the
                // native context, tying the image to this Result.
                return ImageBuilder.buildImageFromNativeContext(context, true, this);
            }
            return null;
        }

        /**
         * Gets an encoded image of the document in full resolution.
         *
         * @return the encoded document image
         */
        @Override
        @NonNull
        public byte[] getEncodedFullDocumentImage() {
            // Yields the encoded bytes only as produced natively; whether they are filled depends
            // on the recognizer's encode setting.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        /**
         * Takes ownership of an existing native result pointer; callers obtain it from
         * nativeConstruct, nativeCopy or the recognizer's result context.
         */
        protected Result(long ptr) {
            super(ptr);
        }

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                // A fresh native result must exist before readFromParcel can restore state into
                // it, so construction comes first.
                Result result = new Result(nativeConstruct());
                result.readFromParcel(in);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        @Override
        public SloveniaIdBackRecognizer.Result clone() {
            // Deep-copies the native state into a new context, so the clone and the original no
            // longer share native memory.
            return new SloveniaIdBackRecognizer.Result(SloveniaIdBackRecognizer.Result.nativeCopy(getNativeContext()));
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            return SloveniaIdBackRecognizer.Result.nativeSerialize(getNativeContext());
        }

        @Override
        protected void deserialize(@NonNull byte[] serializedResult) {
            SloveniaIdBackRecognizer.Result.nativeDeserialize(getNativeContext(), serializedResult);
        }

        @Override
        protected void destruct(long nativeContext) {
            // Receives the context explicitly instead of reading getNativeContext, so the
            // superclass decides which pointer is released and when.
            SloveniaIdBackRecognizer.Result.nativeDestruct(nativeContext);
        }

        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDestruct(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] state);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native long mrzResultNativeGet(long context);

        private static native String addressNativeGet(long context);

        private static native String administrativeUnitNativeGet(long context);

        private static native DateResult dateOfIssueNativeGet(long context);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);
    }

    public static final Parcelable.Creator<SloveniaIdBackRecognizer> CREATOR = new Parcelable.Creator<SloveniaIdBackRecognizer>() {
        @Override
        public SloveniaIdBackRecognizer createFromParcel(Parcel in) {
            // Builds a new native recognizer, then the parcel constructor lets the superclass
            // restore its settings into it.
            return new SloveniaIdBackRecognizer(in, nativeConstruct());
        }

        @Override
        public SloveniaIdBackRecognizer[] newArray(int size) {
            return new SloveniaIdBackRecognizer[size];
        }
    };

    @Override
    public void consumeResultFrom(@NonNull Entity anotherInstance) {
        // Consuming from itself is a no-op, which avoids passing the same native context on both
        // sides.
        if (this == anotherInstance) {
            return;
        }
        // Only another instance of this recognizer has a compatible native result; any other
        // entity type is rejected with IllegalArgumentException.
        if (!(anotherInstance instanceof SloveniaIdBackRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be SloveniaIdBackRecognizer");
        }
       // Passes this recognizer's context together with the other instance's result context to
       // native code, which performs the actual transfer of the result.
       SloveniaIdBackRecognizer.nativeConsumeResult(this.getNativeContext(), anotherInstance.getResult().getNativeContext());
    }

    @Override
    public SloveniaIdBackRecognizer clone() {
        // The copied native recognizer gets a new Result wrapper through the private constructor,
        // so the clone's result is independent of the original.
        return new SloveniaIdBackRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] bytes) {
        nativeDeserialize(getNativeContext(), bytes);
    }

    @Override
    protected void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    public SloveniaIdBackRecognizer() {
        // Creates a native recognizer with its default settings.
        this(nativeConstruct());
    }

    private SloveniaIdBackRecognizer(long ptr) {
        // The result context is derived from the recognizer pointer, so the Result wrapper reads
        // the values this recognizer produces rather than a separate copy.
        super(ptr, new SloveniaIdBackRecognizer.Result(nativeGetNativeResultContext(ptr)));
    }

    private SloveniaIdBackRecognizer(Parcel in, long ptr) {
        // Same wiring as the pointer-only constructor, but the parcel is also handed to the
        // superclass for restoring state.
        super(ptr, new SloveniaIdBackRecognizer.Result(nativeGetNativeResultContext(ptr)), in);
    }

    @Override
    public void setDetectGlare(boolean detectGlare) {
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    /**
     * Set if address parsing should be active.
     *
     * @param extractAddress if parsing should be active.
     */
    public void setExtractAddress(boolean extractAddress) {
        // Extraction toggles only change native settings; they affect results from later
        // recognitions, not an existing Result.
        extractAddressNativeSet(getNativeContext(), extractAddress);
    }

    /**
     * Checks if address parsing is active.
     *
     * @return true if parsing is active
     */
    public boolean shouldExtractAddress() {
        return extractAddressNativeGet(getNativeContext());
    }

    /**
     * Set if administrative unit parsing should be active.
     *
     * @param extractAdministrativeUnit if parsing should be active.
     */
    public void setExtractAdministrativeUnit(boolean extractAdministrativeUnit) {
        extractAdministrativeUnitNativeSet(getNativeContext(), extractAdministrativeUnit);
    }

    /**
     * Checks if administrative unit parsing is active.
     *
     * @return true if parsing is active
     */
    public boolean shouldExtractAdministrativeUnit() {
        return extractAdministrativeUnitNativeGet(getNativeContext());
    }

    /**
     * Set if date of issue parsing should be active.
     *
     * @param extractDateOfIssue if parsing should be active.
     */
    public void setExtractDateOfIssue(boolean extractDateOfIssue) {
        extractDateOfIssueNativeSet(getNativeContext(), extractDateOfIssue);
    }

    /**
     * Checks if date of issue parsing is active.
     *
     * @return true if parsing is active
     */
    public boolean shouldExtractDateOfIssue() {
        return extractDateOfIssueNativeGet(getNativeContext());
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
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors imageExtensionFactors) {
        // Extension factors cross into native code as a flat float array produced by
        // serializeToArray.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), imageExtensionFactors.serializeToArray());
    }

    @Override
    @NonNull
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // The reverse of the setter: native code returns the flat array and createFromArray
        // rebuilds the factors object from it.
        float[] serializedFactors = fullDocumentImageExtensionFactorsNativeGet(getNativeContext());
        return ImageExtensionFactors.createFromArray(serializedFactors);
    }

    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        // When this is off, getFullDocumentImage on the Result can return null because the native
        // image context is zero.
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // The value passes through DpiOptionsUtils.checkDpiRange before it is stored natively; the
        // annotation declares the accepted range as 100 to 400, so for example 300 is inside it.
        DpiOptionsUtils.checkDpiRange(dpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public int getFullDocumentImageDpi() {
        // Returns whatever DPI is currently stored natively, which is the default if the setter
        // was never called.
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    /**
     * Every native function below takes the recognizer's context as a long handle; none of them
     * holds Java state, so all configuration lives behind that handle.
     */
    private static native long nativeConstruct();

    private static native long nativeCopy(long nativeContext);

    private static native void nativeDestruct(long nativeContext);

    /**
     * Receives the calling recognizer's context first and the other instance's result context
     * second, in the order consumeResultFrom passes them.
     */
    private static native void nativeConsumeResult(long resultFrom, long moveResultTo);

    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] state);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native void extractAddressNativeSet(long context, boolean extractAddress);

    private static native boolean extractAddressNativeGet(long context);

    private static native void extractAdministrativeUnitNativeSet(long context, boolean extractAddress);

    private static native boolean extractAdministrativeUnitNativeGet(long context);

    private static native void extractDateOfIssueNativeSet(long context, boolean extractAddress);

    private static native boolean extractDateOfIssueNativeGet(long context);

    private static native void returnFullDocumentImageNativeSet(long context, boolean extractAddress);

    private static native boolean returnFullDocumentImageNativeGet(long context);

    private static native void fullDocumentImageDpiNativeSet(long context, int extractAddress);

    private static native int fullDocumentImageDpiNativeGet(long context);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long context, float[] fullDocumentImageExtensionFactors);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long context);

    private static native void encodeFullDocumentImageNativeSet(long context, boolean fullDocumentImageEncodeImage);

    private static native boolean encodeFullDocumentImageNativeGet(long context);
}
