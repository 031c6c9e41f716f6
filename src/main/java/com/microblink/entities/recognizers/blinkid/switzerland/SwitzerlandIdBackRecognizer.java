/*
 * Configures and reads a Swiss ID back-side recognizer whose settings and results live in native
 * memory. Each Java object holds only a long native context handle, and every getter or setter
 * forwards that handle to a static native function. The recognizer and its nested Result are
 * separate native objects: the recognizer's constructor asks Entity.nativeGetNativeResultContext
 * for the result context that belongs to its own context and wraps it in a Result. Callers set
 * extraction and image options on the recognizer, and after recognition read the extracted fields
 * from Result. Cloning and parcelling create a new native context first, then fill it by copying
 * or restoring serialized state.
 */
package com.microblink.entities.recognizers.blinkid.switzerland;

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
 * Recognizer which scans the back side of the Swiss ID Card.
 */
@Deprecated
public final class SwitzerlandIdBackRecognizer extends
        Recognizer<SwitzerlandIdBackRecognizer.Result>
        implements
        GlareDetectorOptions,
        FullDocumentImageOptions,
        FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions {

    static {
        // Runs once when the class is initialized, before any constructor or static native method
        // can be reached; a native method called before its library is loaded fails with
        // UnsatisfiedLinkError.
        NativeLibraryLoader.loadLibrary();
    }

    public SwitzerlandIdBackRecognizer() {
        // Allocates a fresh native recognizer, so a new instance starts from whatever defaults the
        // native side gives it.
        this(nativeConstruct());
    }

    /**
     * Wraps an already existing native context. The Result is not built independently: its handle
     * comes from the result context owned by this recognizer's context, so the Result reads
     * exactly what this recognizer's native side writes.
     */
    private SwitzerlandIdBackRecognizer(long nativeContext) {
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(
                nativeContext)));
    }

    /**
     * Used only by CREATOR. The context passed in is newly constructed, and the parcel goes to the
     * superclass constructor together with it and a Result bound to that context's result context.
     */
    private SwitzerlandIdBackRecognizer(Parcel parcel, long nativeContext) {
        super(nativeContext, new Result((Entity.nativeGetNativeResultContext(nativeContext))), parcel);
    }

    @Override
    public void consumeResultFrom(@NonNull Entity otherRecognizer) {
        // Consuming its own result is a no-op, so the native consume is never asked to read from
        // and write to the same context.
        if (this == otherRecognizer) {
            return;
        }
        // Only results of this same recognizer type are accepted; any other Entity is rejected
        // here, before its result context could reach the native consume call.
        if (!(otherRecognizer instanceof SwitzerlandIdBackRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be SwitzerlandIdBackRecognizer");
        }
        // The first argument is this recognizer's own context, but the second is the other
        // recognizer's Result context, not its recognizer context.
        nativeConsumeResult(getNativeContext(), otherRecognizer.getResult().getNativeContext());
    }

    @Override
    public SwitzerlandIdBackRecognizer clone() {
        // Builds the clone around the handle returned by nativeCopy and goes through the private
        // constructor, so the clone gets its own Result wrapper bound to the result context of the
        // new handle.
        return new SwitzerlandIdBackRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    protected void destruct(long nativeContext) {
        // Releases the native recognizer behind the handle. After this the handle must not be
        // passed to any other native method of this class.
        nativeDestruct(nativeContext);
    }

    /**
     * Set recognition of glare on the captured document image on or off.
     *
     * @param detectGlare <code>true</code> to enable glare detection on document image,
     *                    <code>false</code> otherwise
     */
    @Override
    public void setDetectGlare(boolean detectGlare) {
        // Like every option below, the value is stored only in native state; the Java object keeps
        // no field of its own, so the matching getter always reads back from native code.
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    /**
     * If this setting is set to true, recognizer will return an image of the whole document as a part
     * of the Result structure.
     *
     * @param returnFullDocumentImage <code>true</code> if enabling returning whole document image
     *                                <code>false</code> if disabling returning whole document image
     */
    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    /**
     * Gets whether the whole document image will be saved inside the results object.
     *
     * @return <code>true</code> if returning whole document image
     * <code>false</code> if not
     */
    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // The range check runs before the native set, so a value that fails it never reaches
        // native state. The IntRange annotation is only a static hint and does nothing at runtime.
        DpiOptionsUtils.checkDpiRange(dpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors imageExtensionFactors) {
        // The factors cross the native boundary as a float array. The getter below rebuilds an
        // ImageExtensionFactors object from the array read back from native state.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), imageExtensionFactors.serializeToArray());
    }

    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    @Override
    public void setEncodeFullDocumentImage(boolean b) {
        // Controls whether Result.getEncodedFullDocumentImage has encoded bytes to return.
        encodeFullDocumentImageNativeSet(getNativeContext(), b);
    }

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     * Sets extraction of place of origin.
     *
     * @param extractPlaceOfOrigin <code>true</code> to enable extraction of place of origin,
     *                             <code>false</code> otherwise.
     */
    public void setExtractPlaceOfOrigin(boolean extractPlaceOfOrigin) {
        // Each extract flag set here controls a matching getter on Result; the setter and getter
        // pair share one native value.
        extractPlaceOfOriginNativeSet(getNativeContext(), extractPlaceOfOrigin);
    }

    /**
     * Gets whether place of origin is returned.
     *
     * @return <code>true</code> if extracting place of origin is enabled,
     * <code>false</code> otherwise.
     */
    public boolean shouldExtractPlaceOfOrigin() {
        return extractPlaceOfOriginNativeGet(getNativeContext());
    }

    /**
     * Sets extraction of authority.
     *
     * @param extractAuthority <code>true</code> to enable extraction of authority,
     *                         <code>false</code> otherwise.
     */
    public void setExtractAuthority(boolean extractAuthority) {
        extractAuthorityNativeSet(getNativeContext(), extractAuthority);
    }

    /**
     * Gets whether authority is returned.
     *
     * @return <code>true</code> if extracting authority is enabled,
     * <code>false</code> otherwise.
     */
    public boolean shouldExtractAuthority() {
        return extractAuthorityNativeGet(getNativeContext());
    }

    /**
     * Sets extraction of sex.
     *
     * @param extractSex <code>true</code> to enable extraction of sex,
     *                   <code>false</code> otherwise.
     */
    public void setExtractSex(boolean extractSex) {
        extractSexNativeSet(getNativeContext(), extractSex);
    }

    /**
     * Gets whether sex is returned.
     *
     * @return <code>true</code> if extracting sex is enabled,
     * <code>false</code> otherwise.
     */
    public boolean shouldExtractSex() {
        return extractSexNativeGet(getNativeContext());
    }

    /**
     * Sets extraction of date of issue.
     *
     * @param extractDateOfIssue <code>true</code> to enable extraction of date of issue,
     *                           <code>false</code> otherwise.
     */
    public void setExtractDateOfIssue(boolean extractDateOfIssue) {
        extractDateOfIssueNativeSet(getNativeContext(), extractDateOfIssue);
    }

    /**
     * Gets whether date of issue is returned.
     *
     * @return <code>true</code> if extracting date of issue is enabled,
     * <code>false</code> otherwise.
     */
    public boolean shouldExtractDateOfIssue() {
        return extractDateOfIssueNativeGet(getNativeContext());
    }

    /**
     * Sets extraction of height.
     *
     * @param extractHeight <code>true</code> to enable extraction of height,
     *                      <code>false</code> otherwise.
     */
    public void setExtractHeight(boolean extractHeight) {
        // The matching Result.getHeight is marked deprecated, although this flag and its getter
        // are not.
        extractHeightNativeSet(getNativeContext(), extractHeight);
    }

    /**
     * Gets whether height is returned.
     *
     * @return <code>true</code> if extracting height is enabled,
     * <code>false</code> otherwise.
     */
    public boolean shouldExtractHeight() {
        return extractHeightNativeGet(getNativeContext());
    }

    /**
     * Sets extraction of date of expiry.
     *
     * @param extractDateOfExpiry <code>true</code> to enable extraction of date of expiry,
     *                            <code>false</code> otherwise.
     */
    public void setExtractDateOfExpiry(boolean extractDateOfExpiry) {
        extractDateOfExpiryNativeSet(getNativeContext(), extractDateOfExpiry);
    }

    /**
     * Gets whether date of expiry is returned.
     *
     * @return <code>true</code> if extracting date of expiry is enabled,
     * <code>false</code> otherwise.
     */
    public boolean shouldExtractDateOfExpiry() {
        return extractDateOfExpiryNativeGet(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] bytes) {
        // Restores native settings from bytes in the form that serialize produces.
        nativeDeserialize(getNativeContext(), bytes);
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        // May return null, as the annotation allows, so callers must check before using the bytes.
        return nativeSerialize(getNativeContext());
    }

    /**
     * All native functions are static and take the handle explicitly, so every call depends on
     * getNativeContext returning a live context.
     */
    private static native long nativeConstruct();

    private static native void nativeConsumeResult(long nativeContext, long resultNativeContext);

    private static native void nativeDestruct(long nativeContext);

    private static native long nativeCopy(long nativeContext);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean value);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int dpi);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] imageExtensionFactors);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    private static native void extractPlaceOfOriginNativeSet(long nativeContext, boolean extractPlaceOfOrigin);

    private static native boolean extractPlaceOfOriginNativeGet(long nativeContext);

    private static native void extractAuthorityNativeSet(long nativeContext, boolean extractAuthority);

    private static native boolean extractAuthorityNativeGet(long nativeContext);

    private static native void extractSexNativeSet(long nativeContext, boolean extractSex);

    private static native boolean extractSexNativeGet(long nativeContext);

    private static native void extractDateOfIssueNativeSet(long nativeContext, boolean extractDateOfIssue);

    private static native boolean extractDateOfIssueNativeGet(long nativeContext);

    private static native void extractHeightNativeSet(long nativeContext, boolean extractHeight);

    private static native boolean extractHeightNativeGet(long nativeContext);

    private static native void extractDateOfExpiryNativeSet(long nativeContext, boolean extractDateOfExpiry);

    private static native boolean extractDateOfExpiryNativeGet(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, @NonNull byte[] state);

    @Nullable
    private static native byte[] nativeSerialize(long nativeContext);

    /**
     * Rebuilds a recognizer from a parcel. A native context is constructed first, so a context
     * already exists when the parcel constructor receives the parcel.
     */
    public static final Parcelable.Creator<SwitzerlandIdBackRecognizer> CREATOR =
            new Parcelable.Creator<SwitzerlandIdBackRecognizer>() {
                @Override
                public SwitzerlandIdBackRecognizer createFromParcel(Parcel in) {
                    return new SwitzerlandIdBackRecognizer(in, SwitzerlandIdBackRecognizer.nativeConstruct());
                }

                @Override
                public SwitzerlandIdBackRecognizer[] newArray(int size) {
                    // Returns an array whose slots are all null, which is Java's default for
                    // object arrays.
                    return new SwitzerlandIdBackRecognizer[size];
                }
            };

    /**
     * The result of SwitzerlandIdBackRecognizer.
     */
    public static final class Result extends Recognizer.Result implements
            FullDocumentImageResult,
            EncodedFullDocumentImageResult {

        /**
         * Unlike the recognizer's CREATOR, this one constructs a standalone native result and then
         * fills it through the inherited Parcel-based deserialize, not through a constructor.
         */
        public static final Parcelable.Creator<Result> CREATOR =
                new Parcelable.Creator<Result>() {
                    @Override
                    public Result createFromParcel(Parcel in) {
                        // The context must exist before deserialize is called, because
                        // deserialization writes into it.
                        Result result = new Result(Result.nativeConstruct());
                        result.readFromParcel(in);
                        return result;
                    }

                    @Override
                    public Result[] newArray(int size) {
                        return new Result[size];
                    }
                };

        /**
         * Wraps an existing handle. Three callers use it: the recognizer, with its result context;
         * CREATOR, with a fresh context; and clone, with a copied one.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @NonNull
        public MrzResult getMrzResult() {
            // The MRZ part is a separate native object reached through its own handle.
            long mrzResultNativeContext = mrzResultNativeGet(getNativeContext());
            // A zero handle is treated as invalid and turned into a RuntimeException instead of
            // null, which keeps the NonNull contract.
            if (mrzResultNativeContext == 0) {
                throw new RuntimeException("Invalid native context for mrzResult");
            }
            // Passes this Result along with the handle, so the MrzResult is built with a reference
            // to the Result it was read from.
            return new MrzResult(mrzResultNativeContext, this);
        }

        @NonNull
        public String getPlaceOfOrigin() {
            // The string comes straight from native code on every call; nothing is cached on the
            // Java side.
            return placeOfOriginNativeGet(getNativeContext());
        }

        @NonNull
        public String getAuthority() {
            return authorityNativeGet(getNativeContext());
        }

        @NonNull
        public String getSex() {
            return sexNativeGet(getNativeContext());
        }

        @NonNull
        public DateResult getDateOfIssue() {
            // The DateResult object is created by native code and returned as is.
            return dateOfIssueNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        public Image getFullDocumentImage() {
            // A zero handle means there is no full document image in native state. It is mapped to
            // null, matching the Nullable annotation.
            long nativeContext = fullDocumentImageNativeGet(getNativeContext());
            if (nativeContext != 0) {
                // The image is built with a reference to this Result, alongside the native image
                // handle.
                return ImageBuilder.buildImageFromNativeContext(nativeContext, true, this);
            }
            return null;
        }

        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            // Read on each call from native state; the encoding flag set on the recognizer
            // controls this output.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        @Deprecated
        @NonNull
        public String getHeight() {
            // Still forwards to native code like the other getters, despite the deprecation.
            return heightNativeGet(getNativeContext());
        }

        @NonNull
        public DateResult getDateOfExpiry() {
            return dateOfExpiryNativeGet(getNativeContext());
        }

        @Override
        protected void destruct(long nativeContext) {
            // Releases only this Result's native context. The recognizer's own context is released
            // separately through its destruct.
            nativeDestruct(nativeContext);
        }

        @Override
        public String toString() {
            // Returns a fixed label that includes none of the extracted field values.
            return "Switzerland Id Back Recognizer";
        }

        @Override
        protected void deserialize(@NonNull byte[] bytes) {
            // Counterpart of serialize below; this is the byte-level step behind the Parcel-based
            // deserialize used in CREATOR.
            nativeDeserialize(getNativeContext(), bytes);
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            // May return null, as declared.
            return nativeSerialize(getNativeContext());
        }

        /**
         * Used only by CREATOR to get a standalone result context.
         */
        private static native long nativeConstruct();

        private static native void nativeDestruct(long nativeContext);

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, @NonNull byte[] state);

        @Nullable
        private static native byte[] nativeSerialize(long nativeContext);

        private static native String placeOfOriginNativeGet(long nativeContext);

        private static native DateResult dateOfIssueNativeGet(long nativeContext);

        private static native String heightNativeGet(long nativeContext);

        private static native DateResult dateOfExpiryNativeGet(long nativeContext);

        private static native String sexNativeGet(long nativeContext);

        private static native String authorityNativeGet(long nativeContext);

        /**
         * Returns a handle rather than an object; zero is the no-image case handled in
         * getFullDocumentImage.
         */
        private static native long fullDocumentImageNativeGet(long nativeContext);

        /**
         * Returns a handle; zero is treated as an error by getMrzResult.
         */
        private static native long mrzResultNativeGet(long nativeContext);

        @NonNull
        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        @Override
        public Result clone() {
            // The cloned Result wraps the handle returned by nativeCopy, not this Result's handle,
            // and is not tied to any recognizer's context.
            return new Result(nativeCopy(getNativeContext()));
        }
    }
}
