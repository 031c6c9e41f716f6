/*
 * Wraps a native engine that reads the front of a Malaysian I-Kad: every option and every result
 * field lives on the native side, and each Java getter or setter only passes the long handle from
 * getNativeContext() to a matching static native method. The public constructor creates a native
 * recognizer with nativeConstruct, and the private constructors pair it with a Result whose handle
 * comes from nativeGetNativeResultContext, so results are read from data tied to that recognizer.
 * Options are set through the return, encode, DPI, extension, glare and extract setters, and
 * fields are then read from Result. Parcel creators, serialize/deserialize, clone and
 * consumeResultFrom move state between native contexts, and the static block loads the native
 * library before any of these calls.
 */
package com.microblink.entities.recognizers.blinkid.malaysia;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.blinkid.imageoptions.FaceImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.FullDocumentImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.DpiOptionsUtils;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.FaceImageDpiOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.FullDocumentImageDpiOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.encode.EncodeFaceImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.encode.EncodeFullDocumentImagesOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.extension.FullDocumentImageExtensionOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.extension.ImageExtensionFactors;
import com.microblink.entities.recognizers.blinkid.imageresult.EncodedFaceImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.EncodedFullDocumentImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.FaceImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.FullDocumentImageResult;
import com.microblink.entities.settings.GlareDetectorOptions;
import com.microblink.image.Image;
import com.microblink.image.ImageBuilder;
import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.results.date.DateResult;

/**
 * {@link Recognizer} that performs scanning of Malaysian front I-Kad.
 */
@Deprecated
public final class MalaysiaIkadFrontRecognizer extends Recognizer<MalaysiaIkadFrontRecognizer.Result> implements GlareDetectorOptions, FaceImageOptions, FaceImageDpiOptions, EncodeFaceImageOptions, FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions {

    static {
        // The static initializer runs before any constructor, CREATOR call or static native method
        // of this class, so the native library is loaded before nativeConstruct or any other
        // native method is called.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Rebuilds a recognizer from a Parcel by first making a fresh native context and then handing
     * the parcel to the private (Parcel, long) constructor, which passes it on to the Recognizer
     * base constructor.
     */
    public static final Parcelable.Creator<MalaysiaIkadFrontRecognizer> CREATOR = new Parcelable.Creator<MalaysiaIkadFrontRecognizer>() {
        @Override
        public MalaysiaIkadFrontRecognizer createFromParcel(Parcel in) {
            // nativeConstruct() is evaluated as an argument, so the native context exists before
            // the constructor and its super call receive the parcel.
            return new MalaysiaIkadFrontRecognizer(in, nativeConstruct());
        }

        @Override
        public MalaysiaIkadFrontRecognizer[] newArray(int size) {
            return new MalaysiaIkadFrontRecognizer[size];
        }
    };

    /**
     * {@link Recognizer.Result} subclass associated with {@link MalaysiaIkadFrontRecognizer}.
     */
    public static final class Result extends Recognizer.Result implements FaceImageResult, EncodedFaceImageResult, FullDocumentImageResult, EncodedFullDocumentImageResult {

        /**
         * Unlike the recognizer's CREATOR, this one makes a standalone native result and then
         * fills it from the parcel with readFromParcel, so the Result does not belong to any
         * recognizer.
         */
        public static final Parcelable.Creator<MalaysiaIkadFrontRecognizer.Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                // Inside Result the simple name nativeConstruct resolves to Result's own private
                // static method, not the outer recognizer's, so this allocates a result context
                // rather than a recognizer context.
                Result result = new Result(nativeConstruct());
                result.readFromParcel(in);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        /**
         * Wraps a native handle that already exists; the caller decides where it comes from:
         * nativeConstruct in CREATOR, nativeCopy in clone, or nativeGetNativeResultContext in the
         * recognizer constructors.
         */
        protected Result(long nativePtr) {
            super(nativePtr);
        }

        /**
         * Get the address of an individual as written on an I-Kad.
         *
         * @return Address of an individual as written on an I-Kad.
         */
        @NonNull
        public String getAddress() {
            // No value is cached in Java: every call asks the native context again, so the string
            // reflects whatever the native result holds at the time of the call.
            return addressNativeGet(getNativeContext());
        }

        /**
         * Get individual's date of birth.
         *
         * @return Individual's date of birth.
         */
        @NonNull
        public DateResult getDateOfBirth() {
            // The DateResult is returned directly by the native accessor; nothing in Java builds
            // or checks it.
            return dateOfBirthNativeGet(getNativeContext());
        }

        /**
         * Get individual's date of expiry on an I-Kad.
         *
         * @return Individual's date of expiry on an I-Kad.
         */
        @NonNull
        public DateResult getDateOfExpiry() {
            // Like the other field getters, this is a single forward of the result handle with no
            // Java-side state.
            return dateOfExpiryNativeGet(getNativeContext());
        }

        /**
         * Get individual's employer.
         *
         * @return Individual's employer.
         */
        @NonNull
        public String getEmployer() {
            return employerNativeGet(getNativeContext());
        }

        /**
         * The native accessor returns a raw address instead of an object, so this method turns it
         * into an Image or into null.
         */
        @Nullable
        @Override
        public Image getFaceImage() {
            long nativeAddress = faceImageNativeGet(getNativeContext());
            // An address of 0 means the native side has no face image, and the method then returns
            // null instead of building an Image; any other value is wrapped together with this
            // result.
            if (nativeAddress != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeAddress, true , this);
            }
            return null;
        }

        /**
         * Unlike getFaceImage there is no null branch here: the array comes straight from the
         * native call and is returned unchanged.
         */
        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            return encodedFaceImageNativeGet(getNativeContext());
        }

        /**
         * Get individual's faculty address.
         *
         * @return Individual's faculty address.
         */
        @NonNull
        public String getFacultyAddress() {
            return facultyAddressNativeGet(getNativeContext());
        }

        /**
         * Uses the same address rule as getFaceImage: a native address of 0 gives null, and any
         * other address is built into an Image linked to this result.
         */
        @Nullable
        @Override
        public Image getFullDocumentImage() {
            long nativeAddress = fullDocumentImageNativeGet(getNativeContext());
            if (nativeAddress != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeAddress, true , this);
            }
            return null;
        }

        /**
         * Returns the native byte array as is; no Java check guards it.
         */
        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        /**
         * Get individual's gender.
         *
         * @return Individual's gender.
         */
        @NonNull
        public String getGender() {
            return genderNativeGet(getNativeContext());
        }

        /**
         * Get individual's name.
         *
         * @return Individual's name.
         */
        @NonNull
        public String getName() {
            return nameNativeGet(getNativeContext());
        }

        /**
         * Get individual's nationality.
         *
         * @return Individual's nationality.
         */
        @NonNull
        public String getNationality() {
            return nationalityNativeGet(getNativeContext());
        }

        /**
         * Get individual's passport number.
         *
         * @return Individual's passport number.
         */
        @NonNull
        public String getPassportNumber() {
            return passportNumberNativeGet(getNativeContext());
        }

        /**
         * Get individual's sector of work.
         *
         * @return Individual's sector of work.
         */
        @NonNull
        public String getSector() {
            return sectorNativeGet(getNativeContext());
        }

        /**
         * The Result has its own native destroy function, separate from the recognizer's, so this
         * override calls Result.nativeDestruct on the handle it is given.
         */
        @Override
        protected void destruct(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        /**
         * Receives bytes made by serialize() below and writes them into the existing native
         * context instead of making a new one.
         */
        @Override
        protected void deserialize(@NonNull byte[] bytes) {
            nativeDeserialize(getNativeContext(), bytes);
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            // Pairs with deserialize: the bytes come straight from the native context and are
            // opaque on the Java side.
            return nativeSerialize(getNativeContext());
        }

        @Override
        public Result clone() {
            // The clone wraps the handle that nativeCopy returns for the current context, not the
            // current handle itself.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        public String toString() {
            // Returns a fixed label, not any field values, so logging a Result shows none of the
            // data read from the document.
            return "Malaysia I Kad Front Recognizer";
        }

        // native methods
        private static native long nativeConstruct();

        /**
         * The native methods below each take the result handle; every public field getter above
         * maps to exactly one of them.
         */
        private static native void nativeDestruct(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] bytes);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native long nativeCopy(long nativeContext);

        private static native String addressNativeGet(long nativeContext);

        private static native DateResult dateOfBirthNativeGet(long nativeContext);

        private static native DateResult dateOfExpiryNativeGet(long nativeContext);

        private static native String employerNativeGet(long nativeContext);

        /**
         * Returns an address rather than an object; getFaceImage reads 0 as "no image".
         */
        private static native long faceImageNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native String facultyAddressNativeGet(long nativeContext);

        /**
         * Same address rule as faceImageNativeGet, used by getFullDocumentImage.
         */
        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        private static native String genderNativeGet(long nativeContext);

        private static native String nameNativeGet(long nativeContext);

        private static native String nationalityNativeGet(long nativeContext);

        private static native String passportNumberNativeGet(long nativeContext);

        private static native String sectorNativeGet(long nativeContext);

    }

    /**
     * Frees through the recognizer's own nativeDestruct, which is declared separately from
     * Result's.
     */
    @Override
    protected void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    /**
     * Construct a new {@link MalaysiaIkadFrontRecognizer}.
     */
    public MalaysiaIkadFrontRecognizer() {
        // Here nativeConstruct is the outer class's method, so this allocates a recognizer context
        // that the private constructor then pairs with its result.
        this(nativeConstruct());
    }

    // native methods
    private static native long nativeConstruct();

    /**
     * Every native method below takes the recognizer handle from getNativeContext(); each
     * configurable option is a get/set pair with no Java-side field.
     */
    private static native void nativeDestruct(long nativeContext);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] bytes);

    private static native long nativeCopy(long nativeContext);

    /**
     * Takes this recognizer's handle and the other object's result handle, as called in
     * consumeResultFrom.
     */
    private static native void nativeConsumeResult(long nativeContext, long otherNativeContext);

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);

    /**
     * DPI values cross as plain ints; the range check happens only in the Java setters.
     */
    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void faceImageDpiNativeSet(long nativeContext, int faceImageDpi);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);

    /**
     * Extension factors cross the native boundary as a float array, built and read by
     * ImageExtensionFactors.
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] factors);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    private static native boolean extractAddressNativeGet(long nativeContext);

    private static native void extractAddressNativeSet(long nativeContext, boolean extractAddress);

    private static native boolean extractDateOfExpiryNativeGet(long nativeContext);

    private static native void extractDateOfExpiryNativeSet(long nativeContext, boolean extractDateOfExpiry);

    private static native boolean extractEmployerNativeGet(long nativeContext);

    private static native void extractEmployerNativeSet(long nativeContext, boolean extractEmployer);

    private static native boolean extractFacultyAddressNativeGet(long nativeContext);

    private static native void extractFacultyAddressNativeSet(long nativeContext, boolean extractFacultyAddress);

    private static native boolean extractGenderNativeGet(long nativeContext);

    private static native void extractGenderNativeSet(long nativeContext, boolean extractGender);

    private static native boolean extractNameNativeGet(long nativeContext);

    private static native void extractNameNativeSet(long nativeContext, boolean extractName);

    private static native boolean extractNationalityNativeGet(long nativeContext);

    private static native void extractNationalityNativeSet(long nativeContext, boolean extractNationality);

    private static native boolean extractPassportNumberNativeGet(long nativeContext);

    private static native void extractPassportNumberNativeSet(long nativeContext, boolean extractPassportNumber);

    private static native boolean extractSectorNativeGet(long nativeContext);

    private static native void extractSectorNativeSet(long nativeContext, boolean extractSector);

    /**
     * The Result is not made with its own nativeConstruct: it wraps the handle
     * nativeGetNativeResultContext gives for this recognizer handle.
     */
    private MalaysiaIkadFrontRecognizer(long nativeContext) {
        super(nativeContext, new MalaysiaIkadFrontRecognizer.Result(nativeGetNativeResultContext(nativeContext)));
    }

    private MalaysiaIkadFrontRecognizer(Parcel in, long nativeContext) {
        // Same pairing as the other private constructor, and the parcel is also passed on to the
        // base constructor.
        super(nativeContext, new MalaysiaIkadFrontRecognizer.Result(nativeGetNativeResultContext(nativeContext)), in);
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        // Returns the recognizer's settings state as opaque bytes from the native context, for
        // deserialize to read back.
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] bytes) {
        // Writes the bytes into the current native context; the handle itself stays the same.
        nativeDeserialize(getNativeContext(), bytes);
    }

    @Override
    public MalaysiaIkadFrontRecognizer clone() {
        // Goes through the private constructor, so the copy gets a Result derived from the copied
        // native context rather than sharing this one's.
        return new MalaysiaIkadFrontRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    public void consumeResultFrom(@NonNull Entity sourceEntity) {
        // Consuming from itself would pass its own result into itself, so the method returns early
        // and makes no native call.
        if (this == sourceEntity) {
            return;
        }
        // Any other entity type, such as a recognizer for a different document, causes an
        // IllegalArgumentException before any native access.
        if (!(sourceEntity instanceof MalaysiaIkadFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be MalaysiaIkadFrontRecognizer");
        }
        // Passes the source's result handle, not the source recognizer's handle, as the second
        // argument.
        nativeConsumeResult(getNativeContext(), sourceEntity.getResult().getNativeContext());
    }

    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(getNativeContext());
    }

    @Override
    public void setFaceImageDpi(@IntRange(from = 100, to = 400) int faceImageDpi) {
        // Called before the native setter, so a value is written natively only after the range
        // check has run.
        DpiOptionsUtils.checkDpiRange(faceImageDpi);
        faceImageDpiNativeSet(getNativeContext(), faceImageDpi);
    }

    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    /**
     * Follows the same order as setFaceImageDpi: range check first, native write second.
     */
    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int fullDocumentImageDpi) {
        DpiOptionsUtils.checkDpiRange(fullDocumentImageDpi);
        fullDocumentImageDpiNativeSet(getNativeContext(), fullDocumentImageDpi);
    }

    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // The native side returns a float array, and createFromArray turns it back into the
        // ImageExtensionFactors object the interface expects.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors factors) {
        // The factors are turned into a float array before crossing to native code; passing null
        // throws a NullPointerException on serializeToArray.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), factors.serializeToArray());
    }

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    @Override
    public boolean shouldDetectGlare() {
        // The glare setting comes from GlareDetectorOptions and, like every other option here, is
        // stored only in the native context.
        return detectGlareNativeGet(getNativeContext());
    }

    @Override
    public void setDetectGlare(boolean detectGlare) {
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }

    /**
     * Check should the recognizer extract address.
     *
     * @return true if the recognizer extracts address, false otherwise.
     */
    public boolean shouldExtractAddress() {
        // Reads the flag straight from the native context; there is no Java field to get out of
        // step with it.
        return extractAddressNativeGet(getNativeContext());
    }

    /**
     * Configure should the recognizer extract address.
     *
     * @param extractAddress Set this value to true if you want to extract the address.
     */
    public void setExtractAddress(boolean extractAddress) {
        // Writes straight to the native context, and shouldExtractAddress reads the same value
        // back from there.
        extractAddressNativeSet(getNativeContext(), extractAddress);
    }

    /**
     * Check should the recognizer extract date of expiry.
     *
     * @return true if the recognizer extracts date of expiry, false otherwise.
     */
    public boolean shouldExtractDateOfExpiry() {
        // Same native round trip as the other extract flags, keyed by the recognizer handle.
        return extractDateOfExpiryNativeGet(getNativeContext());
    }

    /**
     * Configure should the recognizer extract date of expiry.
     *
     * @param extractDateOfExpiry Set this value to true if you want to extract the date of expiry.
     */
    public void setExtractDateOfExpiry(boolean extractDateOfExpiry) {
        // The date-of-expiry flag is stored natively, next to the DateResult that getDateOfExpiry
        // reads.
        extractDateOfExpiryNativeSet(getNativeContext(), extractDateOfExpiry);
    }

    /**
     * Check should the recognizer extract employer.
     *
     * @return true if the recognizer extracts employer, false otherwise.
     */
    public boolean shouldExtractEmployer() {
        // Reads the native employer flag for this recognizer handle.
        return extractEmployerNativeGet(getNativeContext());
    }

    /**
     * Configure should the recognizer extract employer.
     *
     * @param extractEmployer Set this value to true if you want to extract the employer.
     */
    public void setExtractEmployer(boolean extractEmployer) {
        // Writes the employer flag to the native context; the Java object keeps no copy.
        extractEmployerNativeSet(getNativeContext(), extractEmployer);
    }

    /**
     * Check should the recognizer extract faculty address.
     *
     * @return true if the recognizer extracts faculty address, false otherwise.
     */
    public boolean shouldExtractFacultyAddress() {
        // Reads the native faculty-address flag, which is separate from the plain address flag.
        return extractFacultyAddressNativeGet(getNativeContext());
    }

    /**
     * Configure should the recognizer extract faculty address.
     *
     * @param extractFacultyAddress Set this value to true if you want to extract the faculty address.
     */
    public void setExtractFacultyAddress(boolean extractFacultyAddress) {
        // Sets faculty-address extraction on its own; it does not change the address flag set by
        // setExtractAddress.
        extractFacultyAddressNativeSet(getNativeContext(), extractFacultyAddress);
    }

    /**
     * Check should the recognizer extract gender.
     *
     * @return true if the recognizer extracts gender, false otherwise.
     */
    public boolean shouldExtractGender() {
        // Reads the native gender flag for this recognizer.
        return extractGenderNativeGet(getNativeContext());
    }

    /**
     * Configure should the recognizer extract gender.
     *
     * @param extractGender Set this value to true if you want to extract the gender.
     */
    public void setExtractGender(boolean extractGender) {
        // Writes the gender flag to native state; the value is returned by shouldExtractGender.
        extractGenderNativeSet(getNativeContext(), extractGender);
    }

    /**
     * Check should the recognizer extract name.
     *
     * @return true if the recognizer extracts name, false otherwise.
     */
    public boolean shouldExtractName() {
        // Reads the native name flag.
        return extractNameNativeGet(getNativeContext());
    }

    /**
     * Configure should the recognizer extract name.
     *
     * @param extractName Set this value to true if you want to extract the name.
     */
    public void setExtractName(boolean extractName) {
        // Writes the name flag to the native context.
        extractNameNativeSet(getNativeContext(), extractName);
    }

    /**
     * Check should the recognizer extract nationality.
     *
     * @return true if the recognizer extracts nationality, false otherwise.
     */
    public boolean shouldExtractNationality() {
        // Reads the native nationality flag.
        return extractNationalityNativeGet(getNativeContext());
    }

    /**
     * Configure should the recognizer extract nationality.
     *
     * @param extractNationality Set this value to true if you want to extract the nationality.
     */
    public void setExtractNationality(boolean extractNationality) {
        // Writes the nationality flag to the native context.
        extractNationalityNativeSet(getNativeContext(), extractNationality);
    }

    /**
     * Check should the recognizer extract passport number.
     *
     * @return true if the recognizer extracts passport number, false otherwise.
     */
    public boolean shouldExtractPassportNumber() {
        // Reads the native passport-number flag.
        return extractPassportNumberNativeGet(getNativeContext());
    }

    /**
     * Configure should the recognizer extract passport number.
     *
     * @param extractPassportNumber Set this value to true if you want to extract the passport number.
     */
    public void setExtractPassportNumber(boolean extractPassportNumber) {
        // Writes the passport-number flag to the native context.
        extractPassportNumberNativeSet(getNativeContext(), extractPassportNumber);
    }

    /**
     * Check should the recognizer extract sector.
     *
     * @return true if the recognizer extracts sector, false otherwise.
     */
    public boolean shouldExtractSector() {
        // Reads the native sector flag, the last of the per-field extract options.
        return extractSectorNativeGet(getNativeContext());
    }

    /**
     * Configure should the recognizer extract sector.
     *
     * @param extractSector Set this value to true if you want to extract the sector.
     */
    public void setExtractSector(boolean extractSector) {
        // Writes the sector flag to the native context; like every setter here it performs no
        // validation, since a boolean has no invalid values.
        extractSectorNativeSet(getNativeContext(), extractSector);
    }

}
