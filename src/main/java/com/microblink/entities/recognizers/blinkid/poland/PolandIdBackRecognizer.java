/*
 * Wraps a native recognizer and its native result object so Java code can set options for a scan
 * and read what it found. Every getter and setter passes the long handle from getNativeContext to
 * a static native method, so settings and results live on the native side and Java caches nothing.
 * The nested Result is built around the result context that Entity.nativeGetNativeResultContext
 * takes from the recognizer's context, and it exposes the images and an MRZ group. The static
 * initializer loads the native library before any native method of this class runs; clone,
 * serialize, deserialize and the Parcelable creators each make or refill a native context.
 */
package com.microblink.entities.recognizers.blinkid.poland;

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
 * Configuration object for Poland ID Back recognizer.
 */
@Deprecated
public final class PolandIdBackRecognizer extends Recognizer<PolandIdBackRecognizer.Result> implements
        GlareDetectorOptions,
        FullDocumentImageOptions,
        FullDocumentImageDpiOptions,
        FullDocumentImageExtensionOptions,
        EncodeFullDocumentImagesOptions {

    /** Contains results of {@link PolandIdBackRecognizer}. */
    public static final class Result extends Recognizer.Result implements FullDocumentImageResult, EncodedFullDocumentImageResult {

        /** Creates result object from native result. */
        protected Result(long nativeContext) {
            // Hands the handle to the base result; every accessor below reads it back through
            // getNativeContext.
            super(nativeContext);
        }

        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            // The bytes come straight from the native result, and nothing is cached here, so each
            // call goes into native code again.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        public Image getFullDocumentImage() {
            // A zero handle means the native result holds no image, and null is returned; any
            // other handle goes to ImageBuilder with this result as the owner argument.
            long nativeImageContext = fullDocumentImageNativeGet(getNativeContext());
            if (nativeImageContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeImageContext, true, this);
            } else {
                return null;
            }
        }

        /**
         * Returns MRZ result group.
         *
         * @return MRZ result group.
         */
        @NonNull
        public MrzResult getMrzResult() {
            // Unlike the image getter, a zero handle is treated as an error and throws, since the
            // method is declared non-null; the MrzResult receives this result as its second
            // argument.
            long nativeContext = mrzResultNativeGet(getNativeContext());
            if (nativeContext == 0) {
                throw new RuntimeException("Invalid native context for mrzResult");
            }
            return new MrzResult(nativeContext, this);
        }

        @Override
        public String toString() {
            return "Poland Id Back Recognizer";
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            // Produces the byte form of the native result; deserialize below writes such bytes
            // into an existing native result rather than creating one.
            return nativeSerialize(getNativeContext());
        }

        @NonNull
        @Override
        public Result clone() {
            // nativeCopy returns a separate native handle, so the clone and this result are freed
            // on their own through destruct.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] bytes) {
            nativeDeserialize(getNativeContext(), bytes);
        }

        @Override
        protected void destruct(long nativeContext) {
            // Frees the native result behind the given handle; after this that handle must not
            // reach any other native method here.
            nativeDestruct(nativeContext);
        }

        public static final Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                // readFromParcel needs a native object to fill, so a fresh one is constructed
                // first and then overwritten from the parcel.
                Result result = new Result(nativeConstruct());
                result.readFromParcel(source);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDestruct(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] bytes);

        private static native long mrzResultNativeGet(long nativeContext);

        @NonNull
        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);
        private static native long fullDocumentImageNativeGet(long nativeContext);
    }

    static {
        // Runs once at class initialization, before any native method declared in this class can
        // be called.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * The should and get methods read their values from the native settings each time, so a
     * setter's change is visible at once.
     */
    private static native boolean detectGlareNativeGet(long nativeContext);

    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // The native side returns the factors as a flat float array that createFromArray turns
        // back into an object; the setter uses serializeToArray for the reverse, so both must
        // agree on the array layout.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    @Override
    public void setDetectGlare(boolean detectGlare) {
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int fullDocumentImageDpi) {
        // The range check runs before the native call; the annotation gives 100 to 400 as the
        // range, so a value such as 300 passes through to the native settings, while 50 is handed
        // to checkDpiRange first.
        DpiOptionsUtils.checkDpiRange(fullDocumentImageDpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), fullDocumentImageDpi);
    }

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] factors);

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors factors) {
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), factors.serializeToArray());
    }

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    private static native long nativeConstruct();

    /**
     * Create Poland Id Back Recognizer.
     */
    public PolandIdBackRecognizer() {
        // Allocates a new native recognizer and passes its handle to the private constructor,
        // which also wraps the result context belonging to it.
        this(nativeConstruct());
    }

    private static native void nativeConsumeResult(long nativeContext, long consumeContext);

    @Override
    public void consumeResultFrom(@NonNull Entity other) {
        // Consuming from itself is a no-op, since the source and target result would be the same
        // object.
        if (this == other) {
            return;
        }
        if (!(other instanceof PolandIdBackRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be PolandIdBackRecognizer");
        }
        // Only the other recognizer's result handle is passed, together with this recognizer's own
        // context; the other recognizer's settings play no part.
        this.nativeConsumeResult(getNativeContext(), other.getResult().getNativeContext());
    }

    private static native void nativeDestruct(long nativeContext);

    @Override
    protected void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    private static native byte[] nativeSerialize(long nativeContext);

    @Nullable
    @Override
    protected byte[] serialize() {
        return nativeSerialize(getNativeContext());
    }

    @NonNull
    @Override
    public PolandIdBackRecognizer clone() {
        // nativeCopy duplicates the native recognizer; going through the private constructor makes
        // the clone wrap its own result context instead of sharing this one's Result.
        return new PolandIdBackRecognizer(nativeCopy(getNativeContext()));
    }

    private static native void nativeDeserialize(long nativeContext, byte[] bytes);

    @Override
    protected void deserialize(@NonNull byte[] bytes) {
        // Writes the serialized state into the existing native context; no new context is
        // allocated.
        nativeDeserialize(getNativeContext(), bytes);
    }

    private static native long nativeCopy(long nativeContext);

    private PolandIdBackRecognizer(long nativeContext) {
        // The Result has to be built from the result context this recognizer owns, so that what
        // the native side writes there is what getResult shows.
        super(nativeContext, new PolandIdBackRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    private PolandIdBackRecognizer(Parcel parcel, long nativeContext) {
        // Same as above, except that the base class also receives the parcel along with the new
        // context.
        super(nativeContext, new PolandIdBackRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    public static final Parcelable.Creator<PolandIdBackRecognizer> CREATOR = new Parcelable.Creator<PolandIdBackRecognizer>() {
        @Override
        public PolandIdBackRecognizer createFromParcel(Parcel source) {
            // A new native recognizer is constructed first so the parcel contents have a native
            // object to go into.
            return new PolandIdBackRecognizer(source, nativeConstruct());
        }

        @Override
        public PolandIdBackRecognizer[] newArray(int size) {
            return new PolandIdBackRecognizer[size];
        }
    };
}
