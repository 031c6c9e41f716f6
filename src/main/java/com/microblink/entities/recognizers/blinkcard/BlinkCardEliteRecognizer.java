/*
 * Configures and reads back a payment-card recognizer whose settings and results live in native
 * memory, reached through a long handle from getNativeContext() and passed to static native
 * functions, so the class keeps no Java fields of its own apart from the two Parcelable creators.
 * Each recognizer is paired with a Result at construction, and the Result wraps a second handle
 * derived from the recognizer's handle. Callers set options such as anonymization, extraction,
 * glare, image and signing flags on the recognizer, and later read card fields, images and
 * signature data from the Result. Cloning copies the native state through nativeCopy. Parceling
 * always allocates a fresh native object with nativeConstruct before any saved state is applied to
 * it.
 */
package com.microblink.entities.recognizers.blinkcard;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.blinkid.CombinedRecognizer;
import com.microblink.entities.recognizers.blinkid.CombinedResult;
import com.microblink.entities.recognizers.blinkid.DataMatchResult;
import com.microblink.entities.recognizers.blinkid.digitalsignature.DigitalSignatureOptions;
import com.microblink.entities.recognizers.blinkid.digitalsignature.DigitalSignatureResult;
import com.microblink.entities.recognizers.blinkid.imageoptions.FullDocumentImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.DpiOptionsUtils;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.FullDocumentImageDpiOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.encode.EncodeFullDocumentImagesOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.extension.FullDocumentImageExtensionOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.extension.ImageExtensionFactors;
import com.microblink.entities.recognizers.blinkid.imageresult.CombinedFullDocumentImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.EncodedCombinedFullDocumentImageResult;
import com.microblink.entities.settings.GlareDetectorOptions;
import com.microblink.image.Image;
import com.microblink.image.ImageBuilder;
import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.results.date.DateResult;

/**
 * Class for BlinkCardElite recognizer. It is responsible for
 * returning the result with the information from the BlinkCard recognition.
 */

public final class BlinkCardEliteRecognizer extends Recognizer<BlinkCardEliteRecognizer.Result>
                                      implements CombinedRecognizer,
                                                 DigitalSignatureOptions,
                                                 GlareDetectorOptions,
                                                 FullDocumentImageOptions,
                                                 FullDocumentImageDpiOptions,
                                                 FullDocumentImageExtensionOptions,
                                                 EncodeFullDocumentImagesOptions {
    /**
     * {@inheritDoc}
     */
    @Override
    public void consumeResultFrom(@NonNull Entity entity) {
        // Consuming from itself is a no-op, so the same native handle is never passed as both
        // destination and source to nativeConsumeResult.
        if (this == entity) {
            return;
        }
        // Only another BlinkCardEliteRecognizer is accepted, so the result handle passed on below
        // always belongs to this recognizer type; any other Entity fails here with
        // IllegalArgumentException before native code runs.
        if (!(entity instanceof BlinkCardEliteRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be BlinkCardEliteRecognizer");
        }

        // The second argument is the source's result handle, not the source recognizer's own
        // handle, so it is the other entity's result state that gets consumed into this
        // recognizer.
        nativeConsumeResult(getNativeContext(), entity.getResult().getNativeContext());
    }
    /**
     * {@inheritDoc}
     */
    @Nullable
    @Override
    public CombinedResult getCombinedResult() {
        // Result implements CombinedResult, so the recognizer's own result is returned directly
        // with no conversion or copy.
        return getResult();
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public int getFullDocumentImageDpi() {
        // Reads back the value stored by setFullDocumentImageDpi; if it was never set, whatever
        // the native state holds is returned.
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }
    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // The native side keeps the factors as a float array; createFromArray rebuilds the object
        // and is the inverse of serializeToArray in setFullDocumentImageExtensionFactors, so both
        // must agree on element order.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }
    /**
     * Returns <code>true</code> if recognizer will anonymize card number.
     *
     * @return <code>true</code> if will anonymize card number.
     */
    public boolean isAnonymizeCardNumber() {
        // The anonymization flags have no Java copy; each getter reads the native value last
        // written by the matching setter.
        return anonymizeCardNumberNativeGet(getNativeContext());
    }

    /**
     * Returns <code>true</code> if recognizer will anonymize card CVV.
     *
     * @return <code>true</code> if will anonymize CVV.
     */
    public boolean isAnonymizeCvv() {
        return anonymizeCvvNativeGet(getNativeContext());
    }

    /**
     * Returns <code>true</code> if recognizer will anonymize card owner name.
     *
     * @return <code>true</code> if will anonymize owner.
     */
    public boolean isAnonymizeOwner() {
        return anonymizeOwnerNativeGet(getNativeContext());
    }

    /**
     * Sets whether should anonymize card number.
     *
     * @param anonymizeCardNumber true if card number should be anonymized, false otherwise.
     */
    public void setAnonymizeCardNumber(boolean anonymizeCardNumber) {
        // Writes straight into native state, so clone(), serialize() and parceling carry this flag
        // only through the native copy and serialization calls.
        anonymizeCardNumberNativeSet(this.getNativeContext(), anonymizeCardNumber);
    }

    /**
     * Sets whether should anonymize card CVV.
     *
     * @param anonymizeCvv true if card CVV should be anonymized, false otherwise.
     */
    public void setAnonymizeCvv(boolean anonymizeCvv) {
        // Like the other anonymization setters, this changes native configuration only; the Result
        // getters are the place where the recognized values are read.
        anonymizeCvvNativeSet(this.getNativeContext(), anonymizeCvv);
    }

    /**
     * Sets whether should anonymize card owner name.
     *
     * @param anonymizeOwner true if card owner name should be anonymized, false otherwise.
     */
    public void setAnonymizeOwner(boolean anonymizeOwner) {
        anonymizeOwnerNativeSet(this.getNativeContext(), anonymizeOwner);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void setDetectGlare(boolean detectGlare) {
        // Glare detection is a plain native flag, read back by shouldDetectGlare.
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEncodeFullDocumentImage(boolean encode) {
        // Pairs with the Result's getEncodedFrontFullDocumentImage and
        // getEncodedBackFullDocumentImage, which return the encoded byte arrays.
        encodeFullDocumentImageNativeSet(this.getNativeContext(), encode);
    }

    /**
     * Sets whether to extract inventory number from BlinkCard programmatically
     * @param extractInventoryNumber extractInventoryNumber
     */
    public void setExtractInventoryNumber(boolean extractInventoryNumber) {
        // Read back by shouldExtractInventoryNumber; the extracted value is read from
        // Result.getInventoryNumber.
        extractInventoryNumberNativeSet(this.getNativeContext(), extractInventoryNumber);
    }
    /**
     * Sets whether to extract owner from BlinkCard programmatically
     * @param extractOwner extractOwner
     */
    public void setExtractOwner(boolean extractOwner) {
        // Read back by shouldExtractOwner; the extracted value is read from Result.getOwner.
        extractOwnerNativeSet(getNativeContext(), extractOwner);
    }
    /**
     * Sets whether to extract valid thru from BlinkCard programmatically
     * @param extractValidThru extractValidThru
     */
    public void setExtractValidThru(boolean extractValidThru) {
        // Read back by shouldExtractValidThru; the extracted value is read from
        // Result.getValidThru as a DateResult.
        extractValidThruNativeSet(this.getNativeContext(), extractValidThru);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int dpi) {
        // The range check comes before the native write, so the annotated 100 to 400 bound is
        // tested before native state changes; for example, 300 lies inside that range and 50 lies
        // below it.
        DpiOptionsUtils.checkDpiRange(dpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors extensionFactors) {
        // The factors object is flattened to a float array for the native call, and
        // extensionFactors must be non-null because serializeToArray is called on it
        // unconditionally.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), extensionFactors.serializeToArray());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        // Controls whether the Result's getFullDocumentFrontImage and getFullDocumentBackImage can
        // return images; those getters return null when the native handle is zero.
        returnFullDocumentImageNativeSet(this.getNativeContext(), returnFullDocumentImage);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSignResult(boolean sign) {
        // Pairs with Result.getDigitalSignature and getDigitalSignatureVersion.
        signResultNativeSet(getNativeContext(), sign);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean shouldDetectGlare() {
        // Like every getter here, this reads native state on each call rather than a cached Java
        // value.
        return detectGlareNativeGet(getNativeContext());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(this.getNativeContext());
    }

    /**
     * Returns whether to extract inventory number from BlinkCard programmatically.
     * @return whether to extract inventory number from BlinkCard programmatically.
     */
    public boolean shouldExtractInventoryNumber() {
        return extractInventoryNumberNativeGet(getNativeContext());
    }

    /**
     * Returns whether to extract owner from BlinkCard programmatically.
     * @return whether to extract owner from BlinkCard programmatically.
     */
    public boolean shouldExtractOwner() {
        return extractOwnerNativeGet(getNativeContext());
    }

    /**
     * Returns whether to extract valid thru from BlinkCard programmatically.
     * @return whether to extract valid thru from BlinkCard programmatically.
     */
    public boolean shouldExtractValidThru() {
        return extractValidThruNativeGet(getNativeContext());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean shouldReturnFullDocumentImage() {
        // Counterpart of setReturnFullDocumentImage, read from native state.
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean shouldSignResult() {
        return signResultNativeGet(getNativeContext());
    }

    /**
     * BlinkCardEliteRecognizer Result
     */

    public static final class Result extends Recognizer.Result
            implements CombinedResult, DigitalSignatureResult, CombinedFullDocumentImageResult, EncodedCombinedFullDocumentImageResult {

        /**
         * Get the CardNumber of the Card.
         *
         * @return the CardNumber
         */
        @NonNull
        public String getCardNumber() {
            // Result values are read from the result handle on every call; nothing is cached on
            // the Java side, so each getter crosses into native code again.
            return cardNumberNativeGet(getNativeContext());
        }
        /**
         * Get the CVV of the Card.
         *
         * @return the CVV
         */
        @NonNull
        public String getCvv() {
            return cvvNativeGet(getNativeContext());
        }

        /**
         * {@inheritDoc}
         */
        @NonNull
        @Override
        public byte[] getDigitalSignature() {
            // The signature bytes and their version number come from two separate native reads;
            // the version is fetched by getDigitalSignatureVersion.
            return digitalSignatureNativeGet(getNativeContext());
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public long getDigitalSignatureVersion() {
            return digitalSignatureVersionNativeGet(getNativeContext());
        }

        /**
         * {@inheritDoc}
         */
        @NonNull
        @Override
        public DataMatchResult getDocumentDataMatch() {
            // The native int is used as an index into DataMatchResult.values(), so it is treated
            // as the enum ordinal; reordering the DataMatchResult constants would change which
            // value this returns.
            return DataMatchResult.values()[documentDataMatchNativeGet(getNativeContext())];
        }

        /**
         * {@inheritDoc}
         */
        @NonNull
        @Override
        public byte[] getEncodedBackFullDocumentImage() {
            // Encoded bytes are returned as the native side provides them; see
            // setEncodeFullDocumentImage on the recognizer.
            return encodedBackFullDocumentImageNativeGet(getNativeContext());
        }

        /**
         * {@inheritDoc}
         */
        @NonNull
        @Override
        public byte[] getEncodedFrontFullDocumentImage() {
            return encodedFrontFullDocumentImageNativeGet(getNativeContext());
        }

        /**
         * {@inheritDoc}
         */
        @Nullable
        @Override
        public Image getFullDocumentBackImage() {
            // A zero handle marks an absent back image, and the method returns null for it instead
            // of wrapping an invalid handle.
            long fullDocumentBackImageNativeContext = fullDocumentBackImageNativeGet(getNativeContext());
            if (fullDocumentBackImageNativeContext == 0) {
                return null;
            }
            return ImageBuilder.buildImageFromNativeContext(fullDocumentBackImageNativeContext, true, this);
        }
        /**
         * {@inheritDoc}
         */
        @Nullable
        @Override
        public Image getFullDocumentFrontImage() {
            // Same zero-handle rule as the back image: zero yields null, and any other handle is
            // wrapped through ImageBuilder with this Result as the last argument.
            long fullDocumentFrontImageNativeContext = fullDocumentFrontImageNativeGet(getNativeContext());
            if (fullDocumentFrontImageNativeContext == 0) {
                return null;
            }
            return ImageBuilder.buildImageFromNativeContext(fullDocumentFrontImageNativeContext, true, this);
        }

        /**
         * Get the Inventory number of the Card.
         *
         * @return the Inventory number
         */
        @NonNull
        public String getInventoryNumber() {
            // Paired with setExtractInventoryNumber on the recognizer.
            return inventoryNumberNativeGet(getNativeContext());
        }
        /**
         * Get the Owner of the Card.
         *
         * @return the Owner
         */
        @NonNull
        public String getOwner() {
            return ownerNativeGet(getNativeContext());
        }
        /**
         * Get the ValidThru of the Card.
         *
         * @return the ValidThru
         */
        @NonNull
        public DateResult getValidThru() {
            // The native function returns a DateResult object directly, so unlike the images there
            // is no zero-handle check here.
            return validThruNativeGet(getNativeContext());
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean isScanningFirstSideDone() {
            // Read from the result handle and used through the CombinedResult interface to report
            // progress between the two sides.
            return scanningFirstSideDoneNativeGet(getNativeContext());
        }

        /**
         * Returns the string representation of a BlinkCardEliteRecognizer result
         *
         * @return English written string representation of a BlinkCardEliteRecognizer result
         */
        @Override
        public String toString() {
            // Returns a fixed label, so no recognized field such as the card number, CVV or owner
            // appears in the string.
            return "BlinkCardElite Combined Recognizer";
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            // Produces the byte form of the native result; deserialize below applies such bytes to
            // an existing handle and is its inverse.
            return nativeSerialize(getNativeContext());
        }

        @Override
        public Result clone() {
            // nativeCopy yields a separate native result, so the clone and the original hold
            // independent handles that are destructed separately.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] data) {
            nativeDeserialize(getNativeContext(), data);
        }

        @Override
        protected void destruct(long nativeContext) {
            // The handle arrives as a parameter rather than from getNativeContext(), and the
            // native result it refers to is released by nativeDestruct.
            nativeDestruct(nativeContext);
        }

        /**
         * A Creator is used to generate instances of the class from Parcels. This is necessary because
         * the class implements Parcelable.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            /**
             * Create an instance from the Parcel.
             * @param source Parcel wrapping data about the result
             * @return instance of the class
             */
            @Override
            public Result createFromParcel(Parcel source) {
                // A fresh native result is allocated first, so readFromParcel has a handle to load
                // the parcelled state into.
                final Result result = new BlinkCardEliteRecognizer.Result(nativeConstruct());
                result.readFromParcel(source);
                return result;
            }
            @Override
            public Result[] newArray(int size) {
                // Follows the Parcelable contract: the array is only allocated and its slots stay
                // null.
                return new Result[size];
            }
        };

        /**
         * Wraps an existing handle without allocating one; it is used by CREATOR, clone() and the
         * recognizer's private constructors.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        /*
         * native methods
         */
        private static native long nativeConstruct();
        /**
         * All Result natives are static and take the handle explicitly, which is why every getter
         * passes getNativeContext().
         */
        private static native byte[] nativeSerialize(long nativeContext);
        private static native void nativeDeserialize(long nativeContext, byte[] serializedEntity);
        private static native void nativeDestruct(long nativeContext);
        private static native long nativeCopy(long nativeContext);
        private static native String cardNumberNativeGet(long nativeContext);
        private static native String cvvNativeGet(long nativeContext);
        private static native byte[] digitalSignatureNativeGet(long nativeContext);
        private static native long digitalSignatureVersionNativeGet(long nativeContext);
        private static native int documentDataMatchNativeGet(long nativeContext);
        private static native byte[] encodedBackFullDocumentImageNativeGet(long nativeContext);
        private static native byte[] encodedFrontFullDocumentImageNativeGet(long nativeContext);
        private static native long fullDocumentBackImageNativeGet(long nativeContext);
        private static native long fullDocumentFrontImageNativeGet(long nativeContext);
        private static native String inventoryNumberNativeGet(long nativeContext);
        private static native String ownerNativeGet(long nativeContext);
        private static native DateResult validThruNativeGet(long nativeContext);
        private static native boolean scanningFirstSideDoneNativeGet(long nativeContext);
    }

    public BlinkCardEliteRecognizer() {
        // Allocates a new native recognizer and hands its handle to the private constructor, which
        // pairs it with a Result.
        this(nativeConstruct());
    }

    @Override
    protected void destruct(long nativeContext) {
        // Releases the recognizer's native object only; the Result has its own destruct for its
        // handle.
        nativeDestruct(nativeContext);
    }

    private BlinkCardEliteRecognizer(long nativeContext) {
        // The Result's handle is obtained from the recognizer's handle through
        // nativeGetNativeResultContext, so the recognizer and its result are bound together from
        // construction onward.
        super(nativeContext, new BlinkCardEliteRecognizer.Result(nativeGetNativeResultContext(nativeContext)));
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        // Serializes the recognizer's native configuration; deserialize applies such bytes back to
        // a handle.
        return nativeSerialize(getNativeContext());
    }

    private BlinkCardEliteRecognizer(Parcel parcel, long nativeContext) {
        // Same pairing as the other private constructor, with the parcel also passed to the
        // superclass constructor.
        super(nativeContext, new BlinkCardEliteRecognizer.Result(nativeGetNativeResultContext(nativeContext)), parcel);
    }

    @Override
    public BlinkCardEliteRecognizer clone() {
        // Copies the native recognizer and then goes through the private constructor, so the clone
        // gets its own result handle rather than sharing the original's Result.
        return new BlinkCardEliteRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    protected void deserialize(@NonNull byte[] data) {
        // Loads serialized bytes into the already allocated native recognizer; it does not
        // allocate a handle.
        nativeDeserialize(getNativeContext(), data);
    }

    static {
        // The static initializer runs when the class is initialized, before the constructor or
        // CREATOR can call nativeConstruct or any other native method.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * A Creator is used to generate instances of the class from Parcels. This is necessary because
     * the class implements Parcelable.
     */
    public static final Parcelable.Creator<BlinkCardEliteRecognizer> CREATOR = new Parcelable.Creator<BlinkCardEliteRecognizer>() {
        /**
         * Create an instance from the Parcel.
         * @param source Parcel wrapping data about the recognizer
         * @return instance of the class
         */
        @Override
        public BlinkCardEliteRecognizer createFromParcel(Parcel source) {
            // A new native recognizer is allocated before the parcel is read, and the private
            // constructor pairs it with a Result derived from that new handle.
            return new BlinkCardEliteRecognizer(source, nativeConstruct());
        }
        @Override
        public BlinkCardEliteRecognizer[] newArray(int size) {
            // Follows the Parcelable contract: the array is only allocated and its slots stay
            // null.
            return new BlinkCardEliteRecognizer[size];
        }
    };

    /*
     * native methods
     */

    private static native long nativeConstruct();
    private static native byte[] nativeSerialize(long nativeContext);
    private static native void nativeDeserialize(long nativeContext, byte[] serializedEntity);
    private static native void nativeDestruct(long nativeContext);
    private static native long nativeCopy(long nativeContext);
    /**
     * Takes this recognizer's handle and a result handle, matching the call in consumeResultFrom.
     */
    private static native void nativeConsumeResult(long nativeContext, long resultNativeContext);
    /**
     * Each option has a matching native getter and setter pair keyed by the recognizer handle; no
     * options are stored on the Java side.
     */
    private static native boolean anonymizeCardNumberNativeGet(long nativeContext);
    private static native boolean anonymizeCvvNativeGet(long nativeContext);
    private static native boolean anonymizeOwnerNativeGet(long nativeContext);
    private static native void anonymizeCardNumberNativeSet(long nativeContext, boolean anonymizeCardNumber);
    private static native void anonymizeCvvNativeSet(long nativeContext, boolean anonymizeCvv);
    private static native void anonymizeOwnerNativeSet(long nativeContext, boolean anonymizeOwner);
    private static native boolean detectGlareNativeGet(long nativeContext);
    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);
    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);
    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encode);
    private static native boolean extractInventoryNumberNativeGet(long nativeContext);
    private static native void extractInventoryNumberNativeSet(long nativeContext, boolean extractInventoryNumber);
    private static native boolean extractOwnerNativeGet(long nativeContext);
    private static native void extractOwnerNativeSet(long nativeContext, boolean extractOwner);
    private static native boolean extractValidThruNativeGet(long nativeContext);
    private static native void extractValidThruNativeSet(long nativeContext, boolean extractValidThru);
    /**
     * DPI crosses the native boundary as a plain int; the range check is done only in the Java
     * setter.
     */
    private static native int fullDocumentImageDpiNativeGet(long nativeContext);
    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int dpi);
    /**
     * Extension factors cross the boundary as a float array, converted by ImageExtensionFactors in
     * both directions.
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] extensionFactors);
    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);
    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);
    /**
     * The signing flag is stored natively; its effect is read from the Result's signature getters.
     */
    private static native boolean signResultNativeGet(long nativeContext);
    private static native void signResultNativeSet(long nativeContext, boolean sign);
}
