/*
 * Wraps a native recognizer for the back of a Kuwait ID card, where every instance holds only a
 * long handle to its native context. Each setting getter and setter forwards that handle to a
 * static native method, so the Java object keeps none of the setting values itself. The nested
 * Result wraps the result context tied to the recognizer's handle and reads the full document
 * image, the encoded image, the MRZ result and the serial number from native code. Cloning,
 * parcelling and settings serialization all go through native copy, construct, serialize and
 * deserialize calls on these handles.
 */
package com.microblink.entities.recognizers.blinkid.kuwait;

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

@Deprecated
public final class KuwaitIdBackRecognizer extends Recognizer<KuwaitIdBackRecognizer.Result> 
            implements
                GlareDetectorOptions,
                FullDocumentImageOptions,
                FullDocumentImageDpiOptions,
                FullDocumentImageExtensionOptions,
                EncodeFullDocumentImagesOptions {

    static {
        // Runs once when the class is initialized, so the native library is loaded before
        // nativeConstruct or any other native method below is invoked; a native method called
        // before loading would fail to link.
        NativeLibraryLoader.loadLibrary();
    }
    

    /**
     * Creates a new <code>KuwaitIdBackRecognizer</code>.
     */
    public KuwaitIdBackRecognizer() {
        // Allocates a fresh native recognizer context and passes its handle to the private
        // constructor, which also builds the matching Result.
        this(nativeConstruct());
    }

    private KuwaitIdBackRecognizer(long nativeContext) {
        // The Result is not given its own native allocation: it wraps the result context that
        // Entity reports for this recognizer's handle, and both are passed to the base
        // constructor.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }
    
    @Override
    protected void destruct(long nativeContext) {
        // Frees the native context that this object was built on, whether it came from
        // nativeConstruct or nativeCopy.
        nativeDestruct(nativeContext);
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        // Settings come back from native code as a byte array, which may be null as annotated;
        // deserialize is the matching inverse.
        return nativeSerialize(getNativeContext());
    }
    
    private KuwaitIdBackRecognizer(Parcel in, long nativeContext) {
        // Used only by CREATOR: the handle is a newly constructed native context, and the Parcel
        // is passed on to the base constructor along with a Result built from that handle.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }
    
    @Override
    public KuwaitIdBackRecognizer clone() {
        // Wraps the handle returned by nativeCopy in a new recognizer, which gets a new Result
        // built from that copied handle rather than sharing this object's Result.
        return new KuwaitIdBackRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    protected void deserialize(@NonNull byte[] bytes) {
        // Applies the bytes to the existing native context instead of creating a new one, so the
        // handle stays the same.
        nativeDeserialize(getNativeContext(), bytes);
    }

    @Override
    public void consumeResultFrom(@NonNull Entity entity) {
        // Consuming from itself returns at once, so the same native context is never passed as
        // both target and source.
        if(this == entity) {
            return;
        }
        // Any other entity type is rejected with IllegalArgumentException before native code is
        // reached.
        if(!(entity instanceof KuwaitIdBackRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be KuwaitIdBackRecognizer");
        }
        // Passes this recognizer's own context together with the other entity's result context,
        // not the other recognizer's context.
        nativeConsumeResult(getNativeContext(), entity.getResult().getNativeContext());
    }
    
    /**
     * Sets whether to detect glare or not on document images.
     * @param detectGlare true do detect glare, false otherwise
     */
    @Override
    public void setDetectGlare(boolean detectGlare) {
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }
    
    @Override
    public boolean shouldDetectGlare() {
        // Reads the flag straight from native code, so it reflects the most recent setDetectGlare
        // call or deserialized settings.
        return detectGlareNativeGet(getNativeContext());
    }
    
    
    
    /**
     * Sets whether to return the Full Document Image.
     * @param returnFullDocumentImage true to return full document image, false otherwise
     */
    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }
    
    
    
    /**
     * Returns whether to return the Full Document Image or not
     * @return true if full document image should be returned, false otherwise
     */
    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }
    
    
    
    /**
     * Sets whether the full document image should be encoded.
     * @param encodeFullDocumentImage true to encode full document image, false otherwise
     */
    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }
    
    
    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     * Sets setting for fetching serial number of Kuwait id card.
     * @param extractSerialNo true for fetching serial number, false otherwise
     */
    public void setExtractSerialNo(boolean extractSerialNo) {
        extractSerialNoNativeSet(getNativeContext(), extractSerialNo);
    }

    /**
     * Should fetch serial number.
     * @return true if serial number is fetched, false otherwise.
     */
    public boolean shouldExtractSerialNo() {
        return extractSerialNoNativeGet(getNativeContext());
    }

    /**
     * Sets setting for fetching DPI of Full Document Image.
     * @param fullDocumentImageDpi full document image dpi parameter.
     */
    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int fullDocumentImageDpi) {
        // The value goes through DpiOptionsUtils.checkDpiRange before it reaches native code; the
        // annotation declares 100 to 400, so for example 300 is in range while 50 is not.
        DpiOptionsUtils.checkDpiRange(fullDocumentImageDpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), fullDocumentImageDpi);
    }

    /**
     * Gets current setting for fetching DPI of Full Document Image.
     * @return Current value for full document image dpi.
     */
    @Override
    public int getFullDocumentImageDpi() {
        // Returns whatever native code currently holds, which can differ from the last value
        // passed to the setter if settings were deserialized afterwards.
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageExtensionFactors(
            @NonNull ImageExtensionFactors imageExtensionFactors) {
        // The factors cross into native code as the float array from serializeToArray; the getter
        // rebuilds them with createFromArray, so both directions depend on the same array layout.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(),
                imageExtensionFactors.serializeToArray());
    }

    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Reverses the setter: the float array held by native code is turned back into an
        // ImageExtensionFactors object.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    public static final class Result extends Recognizer.Result
            implements
                FullDocumentImageResult,
                EncodedFullDocumentImageResult {

        @Override
        public String toString() {
            // Returns a fixed label and includes none of the extracted values.
            return "Kuwait Id Back Recognizer";
        }

        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @Nullable
        @Override
        public Image getFullDocumentImage() {
            // A zero handle means no image, so null is returned; otherwise an Image is built
            // around the handle, with this result passed to the builder.
            long nativeContext = fullDocumentImageNativeGet(getNativeContext());
            if (nativeContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeContext, true, this);
            }
            return null;
        }

        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        /**
         * Gets the MRZ result object from the result.
         * @return the MRZ result object.
         */
        @NonNull
        public MrzResult getMrzResult() {
            // Unlike the image getter, a zero handle here throws RuntimeException instead of
            // returning null, so the @NonNull return is kept.
            long mrzResultNativeContext = mrzResultNativeGet(getNativeContext());
            if (mrzResultNativeContext == 0) {
                throw new RuntimeException("Invalid native context for mrzResult");
            } else {
                // The MrzResult receives this result as its second argument along with the MRZ
                // handle.
                return new MrzResult(mrzResultNativeContext, this);
            }
        }

        /**
         * Gets serial number present on the ID card.
         * @return serial number.
         */
        @NonNull
        public String getSerialNo() {
            return serialNoNativeGet(getNativeContext());
        }

        public static final Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                // Allocates a new native result context first and then fills it from the Parcel;
                // the returned Result is not tied to any recognizer's context.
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
        public Result clone() {
            // Builds a new Result on the handle from nativeCopy, mirroring the recognizer's clone.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void destruct(long nativeContext) {
            // Frees the native result context; this is the Result's own nativeDestruct, separate
            // from the recognizer's method of the same name.
            nativeDestruct(nativeContext);
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            // Serializes the native result to bytes, which may be null as annotated;
            // deserialize is the inverse.
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void deserialize(@NonNull byte[] bytes) {
            nativeDeserialize(getNativeContext(), bytes);
        }
        
        /**
         * These accessors are static and take the result handle explicitly, matching how the
         * getters above call them with getNativeContext().
         */
        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        private static native long mrzResultNativeGet(long nativeContext);

        private static native String serialNoNativeGet(long nativeContext);

        private static native long nativeConstruct();
    
        private static native long nativeCopy(long nativeContext);
    
        private static native void nativeDestruct(long nativeContext);
        
        private static native byte[] nativeSerialize(long nativeContext);
        
        private static native void nativeDeserialize(long nativeContext, byte[] serializedResult);

    }

    /**
     * A new native recognizer context is constructed before the Parcel is read, so the private
     * constructor always receives a valid handle to restore into.
     */
    public static final Creator<KuwaitIdBackRecognizer> CREATOR = new Creator<KuwaitIdBackRecognizer>() {
        @Override
        public KuwaitIdBackRecognizer createFromParcel(Parcel in) {
            return new KuwaitIdBackRecognizer(in, nativeConstruct());
        }

        @Override
        public KuwaitIdBackRecognizer[] newArray(int size) {
            return new KuwaitIdBackRecognizer[size];
        }
    };


    /**
     * The recognizer's native methods share names with the Result's but are separate declarations,
     * and they take recognizer handles instead of result handles.
     */
    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeContext);
    
    private static native byte[] nativeSerialize(long nativeContext);
    
    private static native long nativeCopy(long nativeContext);
    
    private static native void nativeConsumeResult(long nativeContext, long otherNativeContext);
    
    private static native void nativeDeserialize(long nativeContext, byte[] serializedRecognizer);

    /**
     * Each setting is a set and get pair on the native context; the public methods above only
     * forward to these.
     */
    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);
    
    private static native boolean detectGlareNativeGet(long nativeContext);
    
    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);
    
    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void extractSerialNoNativeSet(long nativeContext, boolean extractSerialNo);

    private static native boolean extractSerialNoNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] factors);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

}
