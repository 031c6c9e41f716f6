/*
 * Wraps a native recognizer for the back side of an identity card, together with its result. Every
 * Java call passes a long native context handle to a static JNI method. The class keeps no fields
 * of its own, so the glare, encoding, DPI, extension and full-document-image settings live only in
 * native state, and each getter reads them back when called. The private constructors ask Entity
 * for the result context that belongs to the recognizer's context and wrap it in a Result.
 * Parceling, cloning and consuming results all go through native calls, and the static initializer
 * loads the native library before any of them can run.
 */
package com.microblink.entities.recognizers.blinkid.cyprus;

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
public final class CyprusIdBackRecognizer extends Recognizer<CyprusIdBackRecognizer.Result> implements GlareDetectorOptions, FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions {
    @Override
    public void consumeResultFrom(@NonNull Entity other) {
        // Consuming from itself does nothing, so the native call never receives the same object as
        // both source and target.
        if (this == other) {
            return;
        }
        // Any other Entity, including recognizers of other classes, fails with
        // IllegalArgumentException before any native call is made.
        if (!(other instanceof CyprusIdBackRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be CyprusIdBackRecognizer");
        }
        // Passes this recognizer's own context together with the other's Result context, so the
        // native side reads the other's result rather than the other recognizer.
        nativeConsumeResult(getNativeContext(), other.getResult().getNativeContext());
    }

    /**
     * Holds no Java-side copy of its values. Every getter asks native code through the Result's
     * own context, so it returns the native state at the moment of the call, not a snapshot.
     */
    public static final class Result extends Recognizer.Result implements FullDocumentImageResult, EncodedFullDocumentImageResult {

        /**
         * Creates a fresh standalone native result and then restores its state from the parcel
         * through readFromParcel. The new Result has its own native context and is not linked to
         * any recognizer.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            public Result createFromParcel(Parcel parcel) {
                Result result = new Result(Result.nativeConstruct());
                result.readFromParcel(parcel);
                return result;
            }

            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @Override
        @Nullable
        public Image getFullDocumentImage() {
            // A zero handle from native code means there is no image, so null is returned instead
            // of building an Image around it. Otherwise the handle and this Result are passed to
            // ImageBuilder.
            long nativeContext = fullDocumentImageNativeGet(getNativeContext());
            if (nativeContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeContext, true, this);
            }
            return null;
        }

        @Override
        @NonNull
        public byte[] getEncodedFullDocumentImage() {
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        @NonNull
        public MrzResult getMrzResult() {
            // Unlike the image getter, a zero handle here is an error rather than an empty value.
            // The method is @NonNull, so it throws RuntimeException instead of returning null.
            long obj = mrzResultNativeGet(getNativeContext());
            if (obj != 0) {
                return new MrzResult(obj, this);
            }
            throw new RuntimeException("Invalid native context for mrzResult");
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        public Result clone() {
            // nativeCopy yields a separate native result, so the clone owns its own context
            // instead of sharing this one.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] state) {
            nativeDeserialize(getNativeContext(), state);
        }

        @Override
        protected void destruct(long context) {
            nativeDestruct(context);
        }

        @Override
        public String toString() {
            return "Cyprus Id Back Recognizer";
        }

        //JNI
        private static native long nativeConstruct();

        private static native long nativeCopy(long context);

        private static native void nativeDeserialize(long context, byte[] array);

        private static native void nativeDestruct(long context);

        private static native byte[] nativeSerialize(long context);

        private static native byte[] encodedFullDocumentImageNativeGet(long context);

        private static native long fullDocumentImageNativeGet(long context);

        private static native long mrzResultNativeGet(long context);
    }

    static {
        // Runs once when the class is initialized, so the native library is loaded before any
        // constructor, CREATOR or static native method here can be reached.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Builds a fresh native recognizer and then lets the base-class parcel constructor restore its
     * state from the parcel. The result is wired the same way as in the plain constructor.
     */
    public static final Parcelable.Creator<CyprusIdBackRecognizer> CREATOR = new Parcelable.Creator<CyprusIdBackRecognizer>() {
        public CyprusIdBackRecognizer createFromParcel(Parcel parcel) {
            return new CyprusIdBackRecognizer(parcel, CyprusIdBackRecognizer.nativeConstruct());
        }

        public CyprusIdBackRecognizer[] newArray(int size) {
            return new CyprusIdBackRecognizer[size];
        }
    };

    /**
     * Creates a new instance of CyprusIdBackRecognizer.
     */
    public CyprusIdBackRecognizer() {
        this(nativeConstruct());
    }

    @Override
    protected void destruct(long context) {
        nativeDestruct(context);
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] state) {
        nativeDeserialize(getNativeContext(), state);
    }

    /**
     * Does not create a new native result. It wraps the one Entity reports for this recognizer's
     * context, which ties the Result to this recognizer.
     */
    private CyprusIdBackRecognizer(long context) {
        super(context, new Result(Entity.nativeGetNativeResultContext(context)));
    }

    private CyprusIdBackRecognizer(Parcel parcel, long context) {
        super(context, new Result(Entity.nativeGetNativeResultContext(context)), parcel);
    }

    @Override
    public CyprusIdBackRecognizer clone() {
        // The clone gets its own copied native recognizer. Going through the private constructor
        // gives it a matching Result wrapper instead of sharing this one.
        return new CyprusIdBackRecognizer(nativeCopy(getNativeContext()));
    }

    /**
     * Sets whether to detect glare or not on document image.
     */
    @Override
    public void setDetectGlare(boolean detectGlare) {
        detectGlareNativeSet(getNativeContext(), detectGlare);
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
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100L, to = 400L) int dpi) {
        // DpiOptionsUtils checks the value before the native setter runs. The IntRange annotation
        // declares 100 to 400 as the accepted range, so 300 lies inside it and 50 does not.
        DpiOptionsUtils.checkDpiRange(dpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    @NonNull
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Native code hands back a float array that ImageExtensionFactors.createFromArray
        // rebuilds. The setter sends serializeToArray output the other way, so both conversions
        // must keep the same element order.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors extensionFactors) {
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), extensionFactors.serializeToArray());
    }

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    //JNI
    private static native void nativeConsumeResult(long context, long resultnativeContext);

    /**
     * Allocates a new native recognizer and returns its handle. Both the public constructor and
     * CREATOR use it.
     */
    private static native long nativeConstruct();

    private static native long nativeCopy(long context);

    private static native void nativeDeserialize(long context, byte[] array);

    private static native void nativeDestruct(long context);

    private static native byte[] nativeSerialize(long context);

    private static native void detectGlareNativeSet(long context, boolean value);

    private static native boolean detectGlareNativeGet(long context);

    private static native void fullDocumentImageDpiNativeSet(long context, int dpi);

    private static native int fullDocumentImageDpiNativeGet(long context);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long context, float[] factors);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long context);

    private static native void encodeFullDocumentImageNativeSet(long context, boolean value);

    private static native boolean encodeFullDocumentImageNativeGet(long context);

    private static native void returnFullDocumentImageNativeSet(long context, boolean value);

    private static native boolean returnFullDocumentImageNativeGet(long context);
}
