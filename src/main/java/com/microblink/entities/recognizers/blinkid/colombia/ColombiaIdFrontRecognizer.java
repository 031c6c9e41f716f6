/*
 * Wraps a native recognizer for the front side of a Colombian ID so it can be configured and read
 * from Java. The Java object holds only a long handle, and every setting is stored on the native
 * side through a matching pair of static native set/get methods. The static initializer loads the
 * native library before anything can call a native method. The nested Result is built from the
 * result context that the recognizer's handle reports, and each getter asks the native side for
 * extracted text or images at call time. Parceling, cloning and result consumption all go through
 * native copies or serialization of these handles.
 */
package com.microblink.entities.recognizers.blinkid.colombia;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.blinkid.imageoptions.FaceImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.FullDocumentImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.SignatureImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.DpiOptionsUtils;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.FaceImageDpiOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.FullDocumentImageDpiOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.SignatureImageDpiOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.encode.EncodeFaceImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.encode.EncodeFullDocumentImagesOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.encode.EncodeSignatureImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.extension.FullDocumentImageExtensionOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.extension.ImageExtensionFactors;
import com.microblink.entities.recognizers.blinkid.imageresult.EncodedFaceImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.EncodedFullDocumentImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.EncodedSignatureImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.FaceImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.FullDocumentImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.SignatureImageResult;
import com.microblink.entities.settings.GlareDetectorOptions;
import com.microblink.image.Image;
import com.microblink.image.ImageBuilder;
import com.microblink.recognition.NativeLibraryLoader;

/**
 * Recognizer object used for scanning the Colombian ID front side.
 */
@Deprecated
public final class ColombiaIdFrontRecognizer extends Recognizer<ColombiaIdFrontRecognizer.Result> implements GlareDetectorOptions,
        FullDocumentImageOptions,
        FullDocumentImageDpiOptions,
        FullDocumentImageExtensionOptions,
        EncodeFullDocumentImagesOptions,
        FaceImageOptions,
        FaceImageDpiOptions,
        EncodeFaceImageOptions,
        SignatureImageOptions,
        SignatureImageDpiOptions,
        EncodeSignatureImageOptions {
    /**
     * Declared without an initializer and assigned in the static block, so it is only set after
     * the native library load that its createFromParcel depends on.
     */
    public static final Parcelable.Creator<ColombiaIdFrontRecognizer> CREATOR;

    static {
        // native library has to be loaded before any native call
        NativeLibraryLoader.loadLibrary();
        // Built after loadLibrary so that nativeConstruct, called inside createFromParcel,
        // always has its library loaded.
        CREATOR = new Parcelable.Creator<ColombiaIdFrontRecognizer>() {
            @Override
            public ColombiaIdFrontRecognizer createFromParcel(Parcel parcel) {
                // A fresh native recognizer is allocated first, and the parcel is then handed to
                // the base constructor together with that handle, so a parcelled recognizer never
                // reuses the sender's native memory.
                return new ColombiaIdFrontRecognizer(parcel, ColombiaIdFrontRecognizer.nativeConstruct());
            }

            @Override
            public ColombiaIdFrontRecognizer[] newArray(int i) {
                // Returns an array of i null slots, as Parcelable.Creator requires, with no native
                // allocation.
                return new ColombiaIdFrontRecognizer[i];
            }
        };
    }

    /**
     * Creates new ColombiaIdFrontRecognizer.
     */
    public ColombiaIdFrontRecognizer() {
        // Every public instance starts from a newly allocated native context, so two recognizers
        // made this way never share settings.
        this(nativeConstruct());
    }

    /**
     * Both private constructors wrap the result context that Entity.nativeGetNativeResultContext
     * reports for this recognizer's handle, so the Result reads from memory linked to this
     * recognizer rather than from its own allocation.
     */
    private ColombiaIdFrontRecognizer(long nativeContext) {
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    /**
     * Create deep copy of ColombiaIdFrontRecognizer.
     *
     * @return the copy of ColombiaIdFrontRecognizer
     */
    @Override
    public ColombiaIdFrontRecognizer clone() {
        // The copy wraps whatever handle nativeCopy returns and builds its own Result from that
        // handle; it never reuses the current handle.
        return new ColombiaIdFrontRecognizer(nativeCopy(getNativeContext()));
    }

    /**
     * Used only by CREATOR; the parcel goes to the base constructor after the native context has
     * been created.
     */
    private ColombiaIdFrontRecognizer(Parcel p, long nativeContext) {
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), p);
    }

    /**
     * Specifies whether Last Name should be extracted or not
     *
     * @param extract - True if Last Name should be extracted, False if not
     */
    public void setExtractLastName(boolean extract) {
        // No Java field mirrors this flag, so shouldExtractLastName reads back exactly what the
        // native side holds, including after a copy or deserialize.
        extractLastNameNativeSet(getNativeContext(), extract);
    }

    /**
     * Is Last Name extraction enabled
     *
     * @return True if Last Name extraction is enabled, False if not
     */
    public boolean shouldExtractLastName() {
        return extractLastNameNativeGet(getNativeContext());
    }

    /**
     * Specifies whether First Name should be extracted or not
     *
     * @param extract - True if First Name should be extracted, False if not
     */
    public void setExtractFirstName(boolean extract) {
        // As with the last name, the flag lives only in native memory, addressed through the
        // handle from getNativeContext.
        extractFirstNameNativeSet(getNativeContext(), extract);
    }

    /**
     * Is First Name extraction enabled
     *
     * @return True if First Name extraction is enabled, False if not
     */
    public boolean shouldExtractFirstName() {
        return extractFirstNameNativeGet(getNativeContext());
    }

    @Override
    public void setDetectGlare(boolean detectGlare) {
        // Glare detection is one of the interface-driven options; like the rest, the setter and
        // getter are thin forwards to a native pair with no Java-side cache.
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
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // The range check runs before the native call, so if it throws, the stored dpi stays as it
        // was; the IntRange annotation is only a lint hint and enforces nothing at runtime, so
        // this call is the runtime guard for the 100–400 range it names.
        DpiOptionsUtils.checkDpiRange(dpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors factors) {
        // The factors object is flattened into a float array because that is the only shape the
        // native setter accepts; factors must not be null, as serializeToArray is called on it
        // directly.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), factors.serializeToArray());
    }

    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Each call fetches a new float array from native code and rebuilds a factors object from
        // it, so the native array is the only stored state and a change made through the setter
        // shows up on the next call.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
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
        // Same guard as for the full document dpi: validation first, native write second.
        DpiOptionsUtils.checkDpiRange(dpi);
        faceImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        // Controls whether an encoded byte form of the full document image is produced; the bytes
        // are read through Result.getEncodedFullDocumentImage.
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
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
    public void setReturnSignatureImage(boolean returnSignatureImage) {
        returnSignatureImageNativeSet(getNativeContext(), returnSignatureImage);
    }

    @Override
    public boolean shouldReturnSignatureImage() {
        return returnSignatureImageNativeGet(getNativeContext());
    }

    @Override
    public void setSignatureImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // Same order as the other dpi setters, so an invalid signature dpi leaves the native value
        // untouched.
        DpiOptionsUtils.checkDpiRange(dpi);
        signatureImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public int getSignatureImageDpi() {
        return signatureImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeSignatureImage(boolean encodeSignatureImage) {
        encodeSignatureImageNativeSet(getNativeContext(), encodeSignatureImage);
    }

    @Override
    public boolean shouldEncodeSignatureImage() {
        return encodeSignatureImageNativeGet(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] data) {
        // The base class calls this with bytes that serialize produced; the bytes are written
        // straight into the existing native context, not into a new one.
        nativeDeserialize(getNativeContext(), data);
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        // May return null according to its annotation; the byte format is decided entirely on the
        // native side.
        return nativeSerialize(getNativeContext());
    }

    @Override
    public void consumeResultFrom(@NonNull Entity sourceEntity) {
        // Consuming from itself is a no-op, which skips a native call whose source and target
        // would be the same context.
        if (this == sourceEntity) {
            return;
        }
        // Any other entity type is rejected before the native call, because the native side is
        // handed a result context that must belong to this recognizer type.
        if (!(sourceEntity instanceof ColombiaIdFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be ColombiaIdFrontRecognizer");
        }
        // The native side receives this recognizer's context and the source's result context, not
        // the source's recognizer context, so only the source's result is taken over.
        nativeConsumeResult(getNativeContext(), sourceEntity.getResult().getNativeContext());
    }

    @Override
    protected void destruct(long nativeContext) {
        // Called by the base class with the handle to release; after this the handle must not be
        // passed to any other native method.
        nativeDestruct(nativeContext);
    }

    // native methods
    private native static long nativeConstruct();
    private native static long nativeCopy(long nativeContext);
    private native static void nativeDeserialize(long nativeContext, byte[] serialized);
    private native static byte[] nativeSerialize(long nativeContext);
    private native static void nativeConsumeResult(long nativeContext, long resultContext);
    private native static void nativeDestruct(long nativeContext);

    /**
     * Each option below is a set/get pair keyed by the same handle; adding an option means adding
     * both the pair and the Java forwarding methods that call it.
     */
    private native static void extractLastNameNativeSet(long nativeContext, boolean extractLastName);
    private native static boolean extractLastNameNativeGet(long nativeContext);
    private native static void extractFirstNameNativeSet(long nativeContext, boolean extractFirstName);
    private native static boolean extractFirstNameNativeGet(long nativeContext);
    private native static void detectGlareNativeSet(long nativeContext, boolean detectGlare);
    private native static boolean detectGlareNativeGet(long nativeContext);
    private native static void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);
    private native static boolean returnFullDocumentImageNativeGet(long nativeContext);
    private native static void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);
    private native static int fullDocumentImageDpiNativeGet(long nativeContext);
    private native static void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] fullDocumentImageExtensionFactors);
    private native static float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);
    private native static void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);
    private native static boolean returnFaceImageNativeGet(long nativeContext);
    private native static void faceImageDpiNativeSet(long nativeContext, int faceImageDpi);
    private native static int faceImageDpiNativeGet(long nativeContext);
    private native static void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);
    private native static boolean encodeFullDocumentImageNativeGet(long nativeContext);
    private native static void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);
    private native static boolean encodeFaceImageNativeGet(long nativeContext);
    private native static void returnSignatureImageNativeSet(long nativeContext, boolean returnSignatureImage);
    private native static boolean returnSignatureImageNativeGet(long nativeContext);
    private native static void signatureImageDpiNativeSet(long nativeContext, int signatureImageDpi);
    private native static int signatureImageDpiNativeGet(long nativeContext);
    private native static void encodeSignatureImageNativeSet(long nativeContext, boolean encodeSignatureImage);
    private native static boolean encodeSignatureImageNativeGet(long nativeContext);

    /**
     * Holds no Java-side data beyond the native handle, so every getter reflects the native result
     * at the moment it is called, not when the Result was made.
     */
    public static final class Result extends Recognizer.Result implements FullDocumentImageResult,
            EncodedFullDocumentImageResult,
            FaceImageResult,
            EncodedFaceImageResult,
            SignatureImageResult,
            EncodedSignatureImageResult {
        /**
         * Field constructor
         *
         * @param nativeContext - native context
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * Last Name of the document holder
         *
         * @return Last Name as a string
         */
        @NonNull
        public String getLastName() {
            // Read fresh from native code on every call; the NonNull annotation means callers get
            // a string even when nothing was extracted.
            return lastNameNativeGet(getNativeContext());
        }

        /**
         * First Name of the document holder
         *
         * @return First Name as a string
         */
        @NonNull
        public String getFirstName() {
            return firstNameNativeGet(getNativeContext());
        }

        /**
         * Document number of the document holder
         *
         * @return Document number as a string
         */
        @NonNull
        public String getDocumentNumber() {
            return documentNumberNativeGet(getNativeContext());
        }

        @Override
        @Nullable
        public Image getFullDocumentImage() {
            // A handle of 0 from the native side means no image is present, and that case returns
            // null; a nonzero handle is wrapped by ImageBuilder with this Result passed along with
            // it.
            long fullDocumentImageNativeContext = fullDocumentImageNativeGet(getNativeContext());
            if (fullDocumentImageNativeContext != 0L) {
                return ImageBuilder.buildImageFromNativeContext(fullDocumentImageNativeContext, true, this);
            }
            return null;
        }

        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            // Unlike the Image getters, the encoded form is annotated NonNull, so callers get an
            // array even when encoding was not enabled.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        public Image getFaceImage() {
            long faceImageNativeContext = faceImageNativeGet(getNativeContext());
            // Same 0-means-absent rule as for the full document image.
            if (faceImageNativeContext != 0L) {
                return ImageBuilder.buildImageFromNativeContext(faceImageNativeContext, true, this);
            }
            return null;
        }

        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            return encodedFaceImageNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        public Image getSignatureImage() {
            long signatureImageNativeContext = signatureImageNativeGet(getNativeContext());
            // Same 0-means-absent rule; the signature image is only looked up here, never cached.
            if (signatureImageNativeContext != 0L) {
                return ImageBuilder.buildImageFromNativeContext(signatureImageNativeContext, true, this);
            }
            return null;
        }

        @NonNull
        @Override
        public byte[] getEncodedSignatureImage() {
            return encodedSignatureImageNativeGet(getNativeContext());
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            // Shares the recognizer's serialize contract: the bytes come from native code and may
            // be null.
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void deserialize(@NonNull byte[] data) {
            // Overwrites the state of the existing native result context in place from serialized
            // bytes.
            nativeDeserialize(getNativeContext(), data);
        }

        @Override
        public Result clone() {
            // The clone wraps a native copy of this result, so it has its own handle and is
            // released on its own.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        public String toString() {
            // Returns a fixed label with none of the extracted fields, so logging a Result never
            // prints personal data from the document.
            return "Colombian ID front side";
        }

        @Override
        protected void destruct(long nativeContext) {
            // Releases the native result with the handle given by the base class.
            nativeDestruct(nativeContext);
        }

        public static final Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel parcel) {
                // An empty native result must exist before readFromParcel runs, since the parcel
                // data is loaded into that context; reversing the two lines would leave nothing to
                // load into.
                Result newResult = new Result(nativeConstruct());
                newResult.readFromParcel(parcel);
                return newResult;
            }

            @Override
            public Result[] newArray(int i) {
                // Returns i null slots with no native allocation.
                return new Result[i];
            }
        };

        // native methods
        private native static long nativeConstruct();
        private native static long nativeCopy(long nativeContext);
        private native static void nativeDeserialize(long nativeContext, byte[] serialized);
        private native static byte[] nativeSerialize(long nativeContext);
        private native static void nativeDestruct(long nativeContext);

        /**
         * Each field getter returns the native value for the given result handle; image getters
         * return a handle where 0 means absent, and encoded getters return raw bytes.
         */
        private native static String lastNameNativeGet(long nativeContext);
        private native static String firstNameNativeGet(long nativeContext);
        private native static String documentNumberNativeGet(long nativeContext);
        private native static long fullDocumentImageNativeGet(long nativeContext);
        private native static byte[] encodedFullDocumentImageNativeGet(long nativeContext);
        private native static long faceImageNativeGet(long nativeContext);
        private native static byte[] encodedFaceImageNativeGet(long nativeContext);
        private native static long signatureImageNativeGet(long nativeContext);
        private native static byte[] encodedSignatureImageNativeGet(long nativeContext);
    }
}
