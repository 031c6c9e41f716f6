/*
 * Wraps a native recognizer for the back side of a Singapore identity card and exposes its
 * settings and extracted fields to Java. Neither the recognizer nor its Result keeps any field
 * values in Java; each getter and setter passes getNativeContext() to a static native function.
 * The recognizer and its Result are wired together at construction: the recognizer's native
 * context is created first, and the Result is built around the result context derived from it.
 * Cloning, parceling and serialization go through native construct, copy, serialize and
 * deserialize calls. A static block calls NativeLibraryLoader.loadLibrary() when the class
 * initializes, before any native method here can run.
 */
package com.microblink.entities.recognizers.blinkid.singapore;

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
 * Recognizer that can process back side of Singapore identity card.
 */
@Deprecated
public final class SingaporeIdBackRecognizer extends Recognizer<SingaporeIdBackRecognizer.Result> implements GlareDetectorOptions, FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions {

    /**
     * Holds no Java fields of its own: every value below is read from the native result object on
     * each call, so two calls can differ if recognition updates that object in between.
     */
    public static final class Result extends Recognizer.Result implements FullDocumentImageResult, EncodedFullDocumentImageResult {
        /**
         * Constructs Result from native side using native context.
         * @param context native context.
         */
        protected Result(long context) {
            // The context is handed straight to the base class and not kept here, so every getter
            // relies on getNativeContext() returning it.
            super(context);
        }

        /**
         * Returns address.
         * @return address.
         */
        @NonNull
        public String getAddress() {
            // Read fresh from the native side on every call; nothing is cached in Java.
            return addressNativeGet(getNativeContext());
        }
        /**
         * Returns address change date.
         * @return address change date.
         */
        @NonNull
        public DateResult getAddressChangeDate() {
            // The DateResult is built by native code and returned as is.
            return addressChangeDateNativeGet(getNativeContext());
        }
        /**
         * Returns blood group.
         * @return blood group.
         */
        @Deprecated
        @NonNull
        public String getBloodGroup() {
            // Reads from the native side exactly like the non-deprecated getters; the deprecation
            // affects only the Java API.
            return bloodGroupNativeGet(getNativeContext());
        }
        /**
         * Returns card number.
         * @return card number.
         */
        @NonNull
        public String getCardNumber() {
            return cardNumberNativeGet(getNativeContext());
        }
        /**
         * Returns date of issue.
         * @return date of issue.
         */
        @NonNull
        public DateResult getDateOfIssue() {
            return dateOfIssueNativeGet(getNativeContext());
        }

        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            // Returns whatever byte array the native side gives back; the flag set through
            // setEncodeFullDocumentImage on the recognizer lives in the same native state.
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        public Image getFullDocumentImage() {
            // The native side returns a handle to an image rather than an image object.
            long context = fullDocumentImageNativeGet(getNativeContext());
            // A handle of 0 means there is no image, so the method returns null instead of
            // wrapping an empty handle.
            if (context != 0) {
                // This Result is passed along with the handle, so the built Image is tied to the
                // object whose native memory it came from.
                return ImageBuilder.buildImageFromNativeContext(context, true, this);
            } else {
                return null;
            }
        }
        /**
         * Serialize result to byte array.
         * @return serialized result.
         */
        @Override
        @Nullable
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }
        /**
         * Clone Result which initiated the call.
         * @return identical copy of the input result.
         */
        @Override
        public Result clone() {
            // The new Result wraps the context returned by nativeCopy, not this object's context,
            // so later changes to one do not go through the other's handle.
            long context = nativeCopy(getNativeContext());
            return new Result(context);
        }
        /**
         * Deserialize serialized result into this result.
         * @param data serialized data.
         */
        @Override
        protected void deserialize(@NonNull byte[] data) {
            // Writes into the existing native object instead of creating a new one, so the context
            // this Result holds stays the same.
            nativeDeserialize(getNativeContext(), data);
        }
        /**
         * Destroy Result object on native side using native context.
         * @param context native context
         */
        @Override
        protected void destruct(long context) {
            // Uses the context given as the argument rather than getNativeContext(), leaving the
            // choice of which context to free to the base class.
            nativeDestruct(context);
        }

        // results
        private static native String      addressNativeGet            (long nativeContext);
        /**
         * Every native accessor is static and takes the context explicitly, so the native side
         * never depends on a Java instance.
         */
        private static native DateResult  addressChangeDateNativeGet  (long nativeContext);
        private static native String bloodGroupNativeGet          (long nativeContext);
        private static native String      cardNumberNativeGet(long nativeContext);
        private static native DateResult  dateOfIssueNativeGet        (long nativeContext);
        private static native byte[]      encodedFullDocumentImageNativeGet(long nativeContext);
        private static native long        fullDocumentImageNativeGet(long nativeContext);
        // serialization
        private static native byte[]    nativeSerialize     (long nativeContext);
        private static native long            nativeCopy          (long nativeContext);
        private static native void            nativeDeserialize   (long nativeContext, byte[] data);
        // destruction of native object
        private static native void            nativeDestruct      (long nativeContext);

        /**
         * Used only by CREATOR below, to make an empty native result that the parcel data then
         * fills.
         */
        private static native long            nativeConstruct();

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel parcel) {
                // The native object must exist before readFromParcel runs, because reading the
                // parcel fills that native object.
                Result result = new Result(nativeConstruct());
                result.readFromParcel(parcel);
                return result;
            }

            @Override
            public Result[] newArray(int i) {
                // Returns an array of nulls; the entries are filled by the Parcelable machinery.
                return new Result[i];
            }
        };
        @Override
        public String toString() {
            return "Singapore Id Back Recognizer";
        }
    }

    /**
     * Constructs Singapore ID Back Recognizer.
     */
    public SingaporeIdBackRecognizer() {
        // Creates the native recognizer first; its context is then used to reach the matching
        // native result.
        this(nativeConstruct());
    }
    /**
     * Construct recognizer instance on native side using native context.
     * @param context native context
     */
    private SingaporeIdBackRecognizer(long context) {
        // The result context is derived from the recognizer context, so this Result refers to the
        // result held inside the new recognizer rather than to a separately constructed one.
        super(context, new Result(Entity.nativeGetNativeResultContext(context)));
    }

    private SingaporeIdBackRecognizer(Parcel parcel, long context) {
        // Same wiring as the constructor above, with the parcel passed on to the base class to
        // restore saved state into the new native object.
        super(context, new Result(Entity.nativeGetNativeResultContext(context)), parcel);
    }

    /**
     * Serialize recognizer to byte array.
     * @return serialized recognizer.
     */
    @Override
    @Nullable
    protected byte[] serialize() {
        // Serializes the recognizer's native settings through its own context, separate from
        // Result.serialize.
        return nativeSerialize(getNativeContext());
    }
    /**
     * Clone recognizer.
     * @return copy of recognizer.
     */
    @Override
    public SingaporeIdBackRecognizer clone() {
        // The copy gets its own native context from nativeCopy, and the private constructor wires
        // a new Result to the copy's result context, so the clone never shares a Result with this
        // recognizer.
        return new SingaporeIdBackRecognizer(nativeCopy(getNativeContext()));
    }
    /**
     * Deserialize serialized recognizer.
     * @param serializedData serialized recognizer.
     */
    @Override
    protected void deserialize(@NonNull byte[] serializedData) {
        // Overwrites this recognizer's native settings in place; the Result wired at construction
        // stays attached.
        nativeDeserialize(getNativeContext(), serializedData);
    }
    /**
     * Destructs recognizer on native side using native context.
     * @param context native context.
     */
    @Override
    protected void destruct(long context) {
        // Frees the context passed in, which the base class supplies.
        nativeDestruct(context);
    }
    /**
     * Construct recognizer object on native side.
     * @return native context
     */
    private static native long nativeConstruct();
    /**
     * Serialize recognizer on native side.
     * @param context native context
     * @return array of serialized data
     */
    private static native byte[] nativeSerialize(long context);
    /**
     * Deserialize serialized recognizer on native side.
     * @param context native context
     * @param serialized array of serialized data
     */
    private static native void nativeDeserialize(long context, byte[] serialized);
    /**
     * Copy recognizer on native side.
     * @param context native context
     * @return copy of input recognizer's associated native context.
     */
    private static native long nativeCopy(long context);
    /**
     * Destroys recognizer on native side using native context.
     * @param context native context.
     */
    private static native void nativeDestruct(long context);
    /**
     * Consume result from other recognizer on native side.
     * @param context context of new recognizer
     * @param context2 context of other result
     */
    private static native void nativeConsumeResult(long context, long context2);

    // detection options
    private static native void detectGlareNativeSet(long context, boolean detect);
    private static native boolean detectGlareNativeGet(long context);
    // blinkid options
    private static native void extractAddressNativeSet(long context, boolean extract);
    /**
     * Each extraction option is a native setter and getter pair; Java keeps no copy, so a
     * should... method always reports what the native object currently holds.
     */
    private static native boolean extractAddressNativeGet(long context);
    private static native void extractAddressChangeDateNativeSet(long context, boolean extract);
    private static native boolean extractAddressChangeDateNativeGet(long context);
    private static native void extractBloodGroupNativeSet(long context, boolean extract);
    private static native boolean extractBloodGroupNativeGet(long context);
    private static native void extractDateOfIssueNativeSet(long context, boolean extract);
    private static native boolean extractDateOfIssueNativeGet(long context);
    // image options
    private static native void returnFullDocumentImageNativeSet(long context, boolean setting);
    private static native boolean returnFullDocumentImageNativeGet(long context);
    // extension factors options
    private static native void fullDocumentImageExtensionFactorsNativeSet(long context, float[] extensionFactors);
    /**
     * Extension factors cross the native boundary as a flat float array and are converted by
     * ImageExtensionFactors on the Java side.
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long context);
    // dpi options
    private static native void fullDocumentImageDpiNativeSet(long context, int dpi);
    private static native int fullDocumentImageDpiNativeGet(long context);
    // encode images options
    private static native void encodeFullDocumentImageNativeSet(long context, boolean setting);
    private static native boolean encodeFullDocumentImageNativeGet(long context);


    // DETECTION OPTIONS
    /**
     * Sets whether glare detection should be performed on input image.
     * @param detectGlare True if glare detection should be performed on input image, false otherwise.
     */
    @Override
    public void setDetectGlare(boolean detectGlare) {
        // Takes effect immediately on the native object.
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    /**
     * Checks whether glare detection should be performed on input image.
     * @return True if glare detection should be performed on input image, false otherwise.
     */
    @Override
    public boolean shouldDetectGlare() {
        // Reads the current native value instead of a Java copy.
        return detectGlareNativeGet(getNativeContext());
    }

    // BLINKID OPTIONS
    /**
     * Sets whether to extract address.
     * @param extractAddress Whether to extract address.
     */
    public void setExtractAddress(boolean extractAddress) {
        // Sets only this recognizer's native option; a clone made earlier keeps its own value.
        extractAddressNativeSet(getNativeContext(), extractAddress);
    }

    /**
     * Checks whether address should be extracted.
     * @return true if address should be extracted, false otherwise.
     */
    public boolean shouldExtractAddress() {
        // Reflects the last value written to the native object, including one restored by
        // deserialize or from a parcel.
        return extractAddressNativeGet(getNativeContext());
    }

    /**
     * Sets whether to extract address change date.
     * @param extractAddressChangeDate Whether to extract address change date.
     */
    public void setExtractAddressChangeDate(boolean extractAddressChangeDate) {
        // Written straight to the native object, like the other extraction flags.
        extractAddressChangeDateNativeSet(getNativeContext(), extractAddressChangeDate);
    }

    /**
     * Checks whether address change date should be extracted.
     * @return true if address change date should be extracted, false otherwise.
     */
    public boolean shouldExtractAddressChangeDate() {
        return extractAddressChangeDateNativeGet(getNativeContext());
    }
    /**
     * Sets whether to extract blood group.
     * @param extractBloodGroup Whether to extract blood group.
     */
    public void setExtractBloodGroup(boolean extractBloodGroup) {
        // Controls the same native state whose output is read by the deprecated getBloodGroup on
        // the Result.
        extractBloodGroupNativeSet(getNativeContext(), extractBloodGroup);
    }

    /**
     * Checks whether blood group should be extracted.
     * @return true if blood group should be extracted, false otherwise.
     */
    public boolean shouldExtractBloodGroup() {
        return extractBloodGroupNativeGet(getNativeContext());
    }

    /**
     * Sets whether to extract date of issue.
     * @param extractDateOfIssue Whether to extract date of issue.
     */
    public void setExtractDateOfIssue(boolean extractDateOfIssue) {
        // Written straight to the native object; Java keeps no copy.
        extractDateOfIssueNativeSet(getNativeContext(), extractDateOfIssue);
    }
    /**
     * Checks whether date of issue should be extracted.
     * @return true if date of issue should be extracted, false otherwise.
     */
    public boolean shouldExtractDateOfIssue() {
        return extractDateOfIssueNativeGet(getNativeContext());
    }

    // IMAGE OPTIONS
    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        // Controls whether the native side produces the image that Result.getFullDocumentImage
        // reads back as a handle, where 0 yields null.
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    // DPI OPTIONS
    @Override
    public int getFullDocumentImageDpi() {
        // Reads the native value directly, so it reflects the last value that passed the range
        // check in the setter.
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100L, to = 400L) int fullDocumentImageDpi) {
        // The IntRange annotation is checked only by tooling; this call is the runtime check, and
        // it runs before the native setter so any failure happens before native state is touched.
        // A value such as 300 lies inside the annotated 100 to 400 range, while 50 lies outside
        // it.
        DpiOptionsUtils.checkDpiRange(fullDocumentImageDpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), fullDocumentImageDpi);
    }

    // EXTENSION FACTORS OPTIONS
    @Override
    @NonNull
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // The native side returns the factors as a float array rather than an object.
        float[] serializedFactors = fullDocumentImageExtensionFactorsNativeGet(getNativeContext());
        // Builds the Java object from that array, the reverse of serializeToArray in the setter
        // below.
        return ImageExtensionFactors.createFromArray(serializedFactors);
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors fullDocumentImageExtensionFactors) {
        // Flattened to a float array before the native call, the same layout the getter above
        // reads back.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), fullDocumentImageExtensionFactors.serializeToArray());
    }

    // ENCODE IMAGES
    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        // Pairs with Result.getEncodedFullDocumentImage, which reads the encoded bytes from the
        // same native object.
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void consumeResultFrom(@NonNull Entity recognizer) {
        // Consuming its own result would read and write the same native result, so the call
        // returns without doing anything.
        if (this == recognizer) {
            return;
        }
        // Only another SingaporeIdBackRecognizer is accepted; any other Entity causes an
        // IllegalArgumentException before any native call.
        if(!(recognizer instanceof SingaporeIdBackRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be SingaporeIdBackRecognizer");
        }
        // Passes the other recognizer's result context, not its recognizer context, together with
        // this recognizer's own context.
        nativeConsumeResult(getNativeContext(), recognizer.getResult().getNativeContext());
    }

    public static final Parcelable.Creator<SingaporeIdBackRecognizer> CREATOR = new Parcelable.Creator<SingaporeIdBackRecognizer>() {
        @Override
        public SingaporeIdBackRecognizer createFromParcel(Parcel parcel) {
            // nativeConstruct() is evaluated before the constructor runs, so the native object
            // already exists when the base class reads the parcel into it.
            return new SingaporeIdBackRecognizer(parcel, nativeConstruct());
        }

        @Override
        public SingaporeIdBackRecognizer[] newArray(int i) {
            // Returns an array of nulls for the Parcelable machinery to fill.
            return new SingaporeIdBackRecognizer[i];
        }
    };
    // static initializer
    static {
        // Runs once when the class initializes, so the library is loaded before any constructor or
        // static native method here can be called.
        NativeLibraryLoader.loadLibrary();
    }
}
