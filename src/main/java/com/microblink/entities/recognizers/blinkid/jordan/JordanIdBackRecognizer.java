/*
 * Wraps a native recognizer for the back side of a Jordan national ID. Every setting and every
 * scanned value lives in native memory, reached through a long handle, and each Java method passes
 * that handle to a static native function. The public constructor builds the native recognizer
 * first. It then wraps the native result handle for that recognizer in a Result and gives both to
 * the base Recognizer. Settings for glare detection, full name extraction and the full document
 * image are written straight into native state, and the Result reads the full name, MRZ data and
 * images back out. The static block loads the native library, and both Parcelable creators rebuild
 * an object around a freshly constructed native instance.
 */
package com.microblink.entities.recognizers.blinkid.jordan;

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
 * This class is meant for recognizing information from back side of Jordan national ID.
 */
@Deprecated
public final class JordanIdBackRecognizer extends Recognizer<JordanIdBackRecognizer.Result> implements
        GlareDetectorOptions, FullDocumentImageOptions, FullDocumentImageDpiOptions,
        FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions {

    /**
     * Java view of the native result object. It keeps no fields of its own, so every getter reads
     * whatever the native object holds at the moment of the call.
     */
    public static final class Result extends Recognizer.Result implements FullDocumentImageResult,
            EncodedFullDocumentImageResult {

        /**
         * Creator used for Parcel serialization.
         */
        public static final Creator<JordanIdBackRecognizer.Result> CREATOR = new Creator<JordanIdBackRecognizer.Result>() {
            @Override
            public JordanIdBackRecognizer.Result createFromParcel(Parcel in) {
                // An empty native result is created first so that readFromParcel has a live native
                // context to fill; the parcel is read into that context, not into Java fields.
                JordanIdBackRecognizer.Result r = new JordanIdBackRecognizer.Result(nativeConstruct());
                r.readFromParcel(in);
                return r;
            }

            @Override
            public JordanIdBackRecognizer.Result[] newArray(int size) {
                return new JordanIdBackRecognizer.Result[size];
            }
        };

        /**
         * Wraps an existing native result handle; the getters below read it back through
         * getNativeContext.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * Returns the full name of the document holder.
         *
         * @return full name of the document holder
         */
        @NonNull
        public String getFullName() {
            // The name is read from native state on every call; nothing is cached in Java.
            return fullNameNativeGet(getNativeContext());
        }

        /**
         * Returns instance of {@link MrzResult} containing the information scanned from MRZ.
         *
         * @return MRZ result containing mrtd data
         * @throws RuntimeException if the native context of the MRZ result is invalid
         */
        @NonNull
        public MrzResult getMrzResult() {
            // A zero handle means the native side has no MRZ result object.
            long mrzResultNativeContext = mrzResultNativeGet(getNativeContext());
            // Unlike the image getter below, a missing MRZ result throws instead of returning
            // null, which keeps the @NonNull contract.
            if (mrzResultNativeContext == 0L) {
                throw new RuntimeException("Invalid native context for mrzResult");
            }
            // The new MrzResult receives this Result along with the MRZ handle.
            return new MrzResult(mrzResultNativeContext, this);
        }

        @Nullable
        @Override
        public Image getFullDocumentImage() {
            // A zero handle is mapped to null, which is why this getter is @Nullable while
            // getMrzResult is not.
            long nativeImageContext = fullDocumentImageNativeGet(getNativeContext());
            if (nativeImageContext != 0L) {
                return ImageBuilder.buildImageFromNativeContext(nativeImageContext, true, this);
            } else {
                return null;
            }
        }

        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            // Java does no null or empty check here; the native array is returned to the caller
            // directly.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }


        @Nullable
        @Override
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @NonNull
        @Override
        public Result clone() {
            // The clone wraps the handle returned by nativeCopy rather than this object's handle,
            // so later changes to one object's native state go through a different handle than the
            // other's.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] data) {
            nativeDeserialize(getNativeContext(), data);
        }

        @Override
        protected void destruct(long nativeContext) {
            // The handle to release arrives as a parameter instead of being read from
            // getNativeContext.
            nativeDestruct(nativeContext);
        }

        /**
         * Overriden method from {@link Object} class that outputs basic information about this
         * Result object.
         */
        @Override
        public String toString() {
            // Returns a fixed label; no scanned values are included.
            return "Jordan Id Back Recognizer";
        }

        /**
         * Each accessor takes the result handle and reads one field or image from native memory.
         */
        private static native String fullNameNativeGet(long nativeContext);
        private static native long mrzResultNativeGet(long nativeContext);
        private static native long fullDocumentImageNativeGet(long nativeContext);
        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        /**
         * Used only by the Parcel creator to get an empty native result to deserialize into.
         */
        private static native long nativeConstruct();

        private static native byte[] nativeSerialize(long nativeContext);

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        private static native void nativeDestruct(long nativeContext);
    }

    /**
     * Each setter and getter pair below reads or writes one recognizer setting in native memory.
     * Java keeps no copy, so a getter returns exactly what native code stores.
     */
    private static native void extractFullNameNativeSet(long nativeContext, boolean extractFullName);
    private static native boolean extractFullNameNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);
    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);
    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);
    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext,
                                                                          float[] fullDocumentImageExtensionFactors);
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);
    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    /**
     * Lifecycle functions for the native recognizer itself, separate from the Result's own
     * functions of the same names.
     */
    private static native long nativeConstruct();
    private static native byte[] nativeSerialize(long nativeContext);
    private static native void nativeDeserialize(long nativeContext, byte[] data);
    private static native long nativeCopy(long nativeContext);
    /**
     * Takes this recognizer's handle and the other recognizer's result handle, not its recognizer
     * handle.
     */
    private static native void nativeConsumeResult(long nativeContext, long resultNativeContext);

    static {
        // Runs once when the class is initialized, so the library is loaded before any native
        // method of this class can be called.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Sets whether the full name should be extracted.
     *
     * @param extractFullName true if the full name should be extracted, false otherwise.
     */
    public void setExtractFullName(boolean extractFullName) {
        extractFullNameNativeSet(getNativeContext(), extractFullName);
    }
    /**
     * Returns true if the full name is allowed to be scanned, false otherwise.
     *
     * @return whether fullName is allowed to be scanned.
     */
    public boolean shouldExtractFullName() {
        return extractFullNameNativeGet(getNativeContext());
    }

    /**
     * Sets whether processed image should be checked for glare.
     * @param detectGlare true if image should be checked for glare, false otherwise.
     */
    @Override
    public void setDetectGlare(boolean detectGlare) {
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    /**
     * Returns whether processed image should be checked for glare.
     *
     * @return true if glare detection is enabled, false otherwise.
     */
    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    /**
     * Sets {@link JordanIdBackRecognizer} that instructs the scanning sequence to return an image of full document.
     *
     * @param returnFullDocumentImage true if full document image should be returned, false otherwise
     */
    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    /**
     * Get flag value for extracting full document image.
     *
     * @return boolean flag
     */
    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     * Sets desired DPI for full document image.
     *
     * @param fullDocumentImageDpi desired DPI for full document image
     */
    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100L, to = 400L) int fullDocumentImageDpi) {
        // The @IntRange annotation only informs static analysis. The runtime check on the 100 to
        // 400 range happens here, before the value reaches native code.
        DpiOptionsUtils.checkDpiRange(fullDocumentImageDpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), fullDocumentImageDpi);
    }

    /**
     * Gets desired DPI of the full document image.
     *
     * @return desired DPI of the full document image.
     */
    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors fullDocumentImageExtensionFactors) {
        // The factors are flattened into a float array for native code; the getter below rebuilds
        // them with createFromArray, so both directions depend on the same array layout.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), fullDocumentImageExtensionFactors.serializeToArray());
    }

    @Override
    @NonNull
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Round trip of the setter: the stored float array is turned back into an
        // ImageExtensionFactors object.
        float[] factorsArray = fullDocumentImageExtensionFactorsNativeGet(getNativeContext());
        return ImageExtensionFactors.createFromArray(factorsArray);
    }

    /**
     * Sets whether to encode the full document image.
     *
     * @param encodeFullDocumentImage true if the image should be encoded, false otherwise.
     */
    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    /**
     * @return true if full document image should be encoded, false otherwise.
     */
    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    protected void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    /**
     * Creates a new instance of JordanIdBackRecognizer.
     */
    public JordanIdBackRecognizer() {
        // Builds a fresh native recognizer and passes its handle to the private wrapping
        // constructor.
        this(nativeConstruct());
    }

    private static native void nativeDestruct(long nativeContext);

    /**
     * Wraps an existing native recognizer object.
     *
     * @param nativeContext context of native recognizer object
     */
    private JordanIdBackRecognizer(long nativeContext) {
        // The Result wraps the handle that nativeGetNativeResultContext returns for this
        // recognizer, so the Result reads the native recognizer's own result rather than a
        // separately constructed one.
        super(
                nativeContext,
                new Result(nativeGetNativeResultContext(nativeContext))
        );
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] data) {
        nativeDeserialize(getNativeContext(), data);
    }

    /**
     * Used for Parcelable deserialization.
     *
     * @param nativeContext context of native recognizer instance
     * @param in            Parcel object from which the data is read
     */
    private JordanIdBackRecognizer(Parcel in, long nativeContext) {
        // Same wiring as the handle constructor, plus the Parcel for the base Recognizer. The
        // native recognizer and its Result both exist before the base constructor receives the
        // parcel.
        super(
                nativeContext,
                new Result(nativeGetNativeResultContext(nativeContext)),
                in
        );
    }

    @NonNull
    @Override
    public JordanIdBackRecognizer clone() {
        // Copies the native recognizer, then wraps the copy. The copy's Result is taken from the
        // new handle, not cloned from this object's Result.
        return new JordanIdBackRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    public void consumeResultFrom(@NonNull Entity other) {
        // Consuming from itself is a no-op, so native code is never called with the same object as
        // both source and target.
        if (this == other) {
            return;
        }
        // Only another JordanIdBackRecognizer is accepted. A JordanIdFrontRecognizer, for example,
        // falls through to the IllegalArgumentException.
        if (other instanceof JordanIdBackRecognizer) {
            nativeConsumeResult(getNativeContext(), other.getResult().getNativeContext());
        } else {
            throw new IllegalArgumentException("Parameter type has to be JordanIdBackRecognizer");
        }
    }

    // implement Parcelable
    public static final Parcelable.Creator<JordanIdBackRecognizer> CREATOR =
            new Parcelable.Creator<JordanIdBackRecognizer>() {
                @Override
                public JordanIdBackRecognizer createFromParcel(Parcel in) {
                    // Each object rebuilt from a parcel gets a brand new native recognizer, which
                    // the private constructor fills from the parcel.
                    return new JordanIdBackRecognizer(in, nativeConstruct());
                }

                @Override
                public JordanIdBackRecognizer[] newArray(int size) {
                    return new JordanIdBackRecognizer[size];
                }
            };
}
