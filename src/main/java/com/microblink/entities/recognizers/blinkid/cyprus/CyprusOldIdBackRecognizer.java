/*
 * Configures a native recognizer for the back of old-type Cyprus ID cards and reads its results.
 * The Java object holds only a long native context. Every option getter and setter passes that
 * context to a static native method, so no setting is cached on the Java side. The nested Result
 * wraps a result context taken from the recognizer's own native context and reads the dates, sex
 * and full document image through further native getters. The Parcel creators, clone and
 * consumeResultFrom all work by creating, copying or passing native contexts and then wrapping
 * them in Java objects.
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
import com.microblink.entities.settings.GlareDetectorOptions;
import com.microblink.image.Image;
import com.microblink.image.ImageBuilder;
import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.results.date.DateResult;

/**
 * Recognizer that performs scanning of the back side of Cyprus old-type ID cards.
 * @ingroup recognizerpack
 * @deprecated This recognizer is deprecated.
 */
@Deprecated
public final class CyprusOldIdBackRecognizer extends
        Recognizer<CyprusOldIdBackRecognizer.Result> implements
        GlareDetectorOptions,
        FullDocumentImageOptions,
        FullDocumentImageDpiOptions,
        FullDocumentImageExtensionOptions,
        EncodeFullDocumentImagesOptions {

    /**
     * Represents result for the Cyprus Old ID Back recognizer.
     */
    public static final class Result extends Recognizer.Result implements FullDocumentImageResult, EncodedFullDocumentImageResult {

        /**
         * Creator object used to create Result object.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel parcel) {
                // The native result is constructed first so the object already has a context when
                // readFromParcel runs. No recognizer exists on this path to supply a result
                // context, so the creator allocates one on its own.
                Result obj = new Result(Result.nativeConstruct());
                obj.readFromParcel(parcel);
                return obj;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        /**
         * Only wraps the given context and never allocates one. Callers pass a freshly constructed
         * context, a copied one, or the result context of a recognizer, as the constructors
         * further down show.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            // Fetched from native code on every call rather than stored in a field, so repeated
            // calls reflect whatever the native result holds at that moment.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        @Override
        public @Nullable Image getFullDocumentImage() {
            // Native code signals "no image" with a 0 handle, which becomes null here. A non-zero
            // handle is turned into an Image by ImageBuilder, and this Result is passed along with
            // it.
            long imageNativeContext = fullDocumentImageNativeGet(getNativeContext());
            if (imageNativeContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(imageNativeContext, true, this);
            } else {
                return null;
            }
        }

        /**
         * Gets date of birth of the document owner.
         * @return date of birth.
         */
        @NonNull
        public DateResult getDateOfBirth() {
            // Like every field getter here, it returns whatever the native result currently holds;
            // Java does no parsing or checking of the DateResult.
            return dateOfBirthNativeGet(getNativeContext());
        }

        /**
         * Gets the expiry date.
         * @return the expiry date or an empty DateResult if this field
         * is not available
         */
        @NonNull
        public DateResult getExpiresOn() {
            return expiresOnNativeGet(getNativeContext());
        }

        /**
         * Gets the sex.
         * @return the sex of the document owner
         */
        @NonNull
        public String getSex() {
            // The string comes straight from native code with no Java-side normalisation.
            return sexNativeGet(getNativeContext());
        }

        @Override
        protected void destruct(long nativeContext) {
            // Calls the Result's own nativeDestruct, which is a different native method from the
            // recognizer's method of the same name.
            nativeDestruct(nativeContext);
        }

        @Override
        protected void deserialize(@NonNull byte[] data) {
            // The whole state lives in native memory, so deserializing is just handing the bytes
            // to native code for this context.
            nativeDeserialize(getNativeContext(), data);
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            // Serialization likewise returns native bytes, because the Java object has no fields
            // of its own to write.
            return nativeSerialize(getNativeContext());
        }

        @NonNull
        @Override
        public Result clone() {
            // The clone wraps the context returned by nativeCopy, not this Result's context, so
            // the two objects do not share one handle.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        public String toString() {
            // Returns a fixed label, so printing a Result shows none of the extracted fields.
            return "Cyprus Old Id Back Recognizer";
        }

        // native methods

        private static native long nativeCopy(long nativeContext);

        private static native long nativeConstruct();

        private static native void nativeDestruct(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native DateResult dateOfBirthNativeGet(long nativeContext);

        private static native DateResult expiresOnNativeGet(long nativeContext);

        private static native String sexNativeGet(long nativeContext);
    }

    /**
     * Creator used to create CyprusOldIdBackRecognizer object.
     */
    public static final Parcelable.Creator<CyprusOldIdBackRecognizer> CREATOR = new Parcelable.Creator<CyprusOldIdBackRecognizer>() {

        @Override
        public CyprusOldIdBackRecognizer createFromParcel(Parcel parcel) {
            // A new native recognizer is allocated first. The Parcel constructor then passes both
            // the context and the parcel to the base class, and the Result is built from that new
            // context.
            return new CyprusOldIdBackRecognizer(parcel, nativeConstruct());
        }

        @Override
        public CyprusOldIdBackRecognizer[] newArray(int size) {
            return new CyprusOldIdBackRecognizer[size];
        }
    };

    @Override
    protected void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    @Override
    protected void deserialize(@NonNull final byte[] data) {
        nativeDeserialize(getNativeContext(), data);
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        return nativeSerialize(getNativeContext());
    }

    @Override
    @NonNull
    public CyprusOldIdBackRecognizer clone() {
        // Sending the copied context through the private constructor gives the clone its own
        // Result, built from the copy's result context.
        return new CyprusOldIdBackRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    public boolean shouldReturnFullDocumentImage() {
        // This and the following option accessors are direct pass-throughs to native settings.
        // Apart from the DPI range check, nothing is validated on the Java side.
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        returnFullDocumentImageNativeSet(getNativeContext() ,returnFullDocumentImage);
    }

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // The range check runs before the native setter, so the value is checked before it is
        // stored. The annotation documents the accepted range of 100 to 400.
        DpiOptionsUtils.checkDpiRange(dpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }

    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Native code keeps the factors as a float array, which createFromArray turns back into an
        // ImageExtensionFactors object.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors imageExtensionFactors) {
        // Converted with serializeToArray, the form the getter reads back. A null argument fails
        // here before native code is reached.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), imageExtensionFactors.serializeToArray());
    }

    @Override
    public boolean shouldDetectGlare() {
        return detectGlareNativeGet(getNativeContext());
    }

    @Override
    public void setDetectGlare(boolean detectGlare) {
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    /**
     * Checks whether expiry date should be extracted.
     * @return true if expiry date should be extracted, false otherwise.
     * @see #setExtractExpiresOn(boolean)
     */
    public boolean shouldExtractExpiresOn() {
        return extractExpiresOnNativeGet(getNativeContext());
    }

    /**
     * Sets whether expiry date should be extracted.
     * @param extractExpiresOn true if expiry date should be extracted, false otherwise.
     */
    public void setExtractExpiresOn(boolean extractExpiresOn) {
        extractExpiresOnNativeSet(getNativeContext(), extractExpiresOn);
    }

    /**
     * Checks whether sex should be extracted.
     * @return true if sex should be extracted, false otherwise.
     * @see #setExtractSex(boolean)
     */
    public boolean shouldExtractSex() {
        return extractSexNativeGet(getNativeContext());
    }

    /**
     * Sets whether sex should be extracted.
     * @param extractSex true if sex should be extracted, false otherwise.
     */
    public void setExtractSex(boolean extractSex) {
        extractSexNativeSet(getNativeContext(), extractSex);
    }

    /**
     * Constructor for this recognizer.
     *
     * Use this recognizer settings object to perform image analysis on Cyprus old-type ID cards back sides.
     */
    public CyprusOldIdBackRecognizer() {
        // Allocates the native recognizer, then delegates to the private constructor, which wraps
        // it and creates the matching Result.
        this(nativeConstruct());
    }

    private CyprusOldIdBackRecognizer(long nativeContext) {
        // The Result's context is obtained from this recognizer's native context, so the
        // recognizer and its Result refer to related native state instead of an independent
        // result.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    private CyprusOldIdBackRecognizer(Parcel parcel, long nativeContext) {
        // Same as above, but the parcel also goes to the base constructor so the saved state can
        // be restored.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    @Override
    public void consumeResultFrom(@NonNull Entity otherEntity) {
        // Consuming from itself returns at once, so native code never gets the same object as both
        // target and source.
        if (this == otherEntity) {
            return;
        }
        // Any other type is rejected with IllegalArgumentException before the cast below could
        // fail.
        if (!(otherEntity instanceof CyprusOldIdBackRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be " + CyprusOldIdBackRecognizer.class.getSimpleName());
        }
        // Passes this recognizer's context and the other recognizer's result context to native
        // code. On the Java side only the other object's handle is read.
        nativeConsumeResult(getNativeContext(), ((CyprusOldIdBackRecognizer) otherEntity).getResult().getNativeContext());
    }

    // native methods

    static {
        // Runs when this class is initialized, so the native library is loaded before this class's
        // own native methods are first called.
        NativeLibraryLoader.loadLibrary();
    }

    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeContext);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] data);

    private static native long nativeCopy(long nativeContext);

    private static native void nativeConsumeResult(long nativeContext, long srcContext);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int dpi);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] factorsArray);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    private static native boolean extractExpiresOnNativeGet(long nativeContext);

    private static native void extractExpiresOnNativeSet(long nativeContext, boolean on);

    private static native boolean extractSexNativeGet(long nativeContext);

    private static native void extractSexNativeSet(long nativeContext, boolean on);
}
