/*
 * A Java object whose settings and recognized fields (address, last name, licence number, licence
 * expiry date and full document image) all live in native memory behind a long handle. Every
 * getter and setter passes that handle to a static native function, so the Java object holds no
 * copy of the state. The nested Result is bound to a result context that comes from the
 * recognizer's handle, and its getters read the fields through that context. Parceling, cloning
 * and byte serialization all create or copy native objects and then fill them, and the static
 * block loads the native library these calls rely on.
 */
package com.microblink.entities.recognizers.blinkid.australia;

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

@Deprecated
public final class AustraliaDlBackRecognizer extends Recognizer<AustraliaDlBackRecognizer.Result> implements
        GlareDetectorOptions, FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions,
        EncodeFullDocumentImagesOptions {

    /**
     * A recognizer rebuilt from a parcel first gets a new native object from nativeConstruct, then
     * the private two-argument constructor hands the parcel to the superclass together with that
     * handle.
     */
    public static final Parcelable.Creator<AustraliaDlBackRecognizer> CREATOR = new Parcelable.Creator<AustraliaDlBackRecognizer>() {
        @Override
        public AustraliaDlBackRecognizer createFromParcel( Parcel parcel ) { return new AustraliaDlBackRecognizer( parcel, nativeConstruct() ); }

        @Override
        public AustraliaDlBackRecognizer[] newArray( int i ) { return new AustraliaDlBackRecognizer[i]; }
    };

    /**
     * Every accessor reads through the native context handed to the constructor; the object keeps
     * no Java fields of its own.
     */
    public static final class Result extends Recognizer.Result implements FullDocumentImageResult, EncodedFullDocumentImageResult {

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel( Parcel parcel ) {
                // A new, empty native result is allocated first so that readFromParcel has a
                // native object to fill.
                Result result = new Result(Result.nativeConstruct());
                result.readFromParcel(parcel);
                return result;
            }

            @Override
            public Result[] newArray( int i ) { return new Result[i]; }
        };

        /**
         * Protected, so results are made only by the recognizer, the parcel creator and clone,
         * each of which supplies the native handle.
         */
        protected Result( long nativeContext ) { super(nativeContext); }

        @NonNull
        public String getAddress() { return addressNativeGet(getNativeContext()); }

        @Override
        protected void destruct( long l) { nativeDestruct(l); }

        @Nullable
        @Override
        protected byte[] serialize() { return nativeSerialize(getNativeContext()); }

        /**
         * nativeCopy returns a new handle, so the clone and the original are backed by separate
         * native results.
         */
        @Override
        public Result clone() { return new Result(nativeCopy(getNativeContext())); }

        @Override
        protected void deserialize( @NonNull byte[] bytes ) { nativeDeserialize(getNativeContext(), bytes); }

        @Nullable
        @Override
        public Image getFullDocumentImage() {
            long imageNativeContext = fullDocumentImageNativeGet(this.getNativeContext());
            // A handle of 0 means the native side holds no image, and the method returns null.
            // Otherwise the Image is built on that handle with this result passed along.
            return imageNativeContext != 0 ? ImageBuilder.buildImageFromNativeContext(imageNativeContext, true, this) : null;
        }

        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() { return encodedFullDocumentImageNativeGet(this.getNativeContext()); }

        @NonNull
        public String getLastName() { return lastNameNativeGet(this.getNativeContext()); }

        @NonNull
        public String getLicenceNumber() { return licenceNumberNativeGet(this.getNativeContext()); }

        @NonNull
        public DateResult getLicenceExpiry() { return licenceExpiryNativeGet(this.getNativeContext()); }

        /**
         * Returns a fixed label, not any extracted field, so it says nothing about the result's
         * contents.
         */
        @Override
        public String toString() { return "Australia Dl Back Recognizer"; }

        /**
         * Each native accessor takes the result's handle, as returned by getNativeContext.
         */
        private static native String addressNativeGet( long l );
        private static native long fullDocumentImageNativeGet( long l );
        private static native byte[] encodedFullDocumentImageNativeGet( long l );
        private static native String lastNameNativeGet( long l );
        private static native String licenceNumberNativeGet( long l );
        private static native DateResult licenceExpiryNativeGet( long l );
        private static native long nativeConstruct();
        private static native long nativeCopy( long l );
        private static native byte[] nativeSerialize( long l );
        private static native void nativeDestruct( long l );
        private static native void nativeDeserialize( long l, byte[] b );
    }

    /**
     * Public entry point: allocates a fresh native recognizer and binds its Result through the
     * private constructor.
     */
    public AustraliaDlBackRecognizer() { this(nativeConstruct()); }

    @Override
    protected void destruct( long l) { nativeDestruct(l); }

    @Override
    protected void deserialize( @NonNull byte[] bytes ) { nativeDeserialize(getNativeContext(), bytes); }

    private AustraliaDlBackRecognizer( long l) {
        // The Result wraps the result context that belongs to native object l, not a separate
        // allocation. This is why getResult reflects what that native recognizer holds.
        super(l, new Result(Entity.nativeGetNativeResultContext(l)));
    }

    @Nullable
    @Override
    protected byte[] serialize() { return nativeSerialize(getNativeContext()); }

    private AustraliaDlBackRecognizer( Parcel parcel, long l) {
        super(l, new Result(Entity.nativeGetNativeResultContext(l)), parcel);
    }

    @Override
    public AustraliaDlBackRecognizer clone() { return new AustraliaDlBackRecognizer(nativeCopy(getNativeContext())); }

    @Override
    public int getFullDocumentImageDpi() { return fullDocumentImageDpiNativeGet(getNativeContext()); }

    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() { return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext())); }

    @Override
    public boolean shouldEncodeFullDocumentImage() { return encodeFullDocumentImageNativeGet(getNativeContext()); }

    @Override
    public boolean shouldDetectGlare() { return detectGlareNativeGet(getNativeContext()); }

    public boolean shouldExtractAddress() { return extractAddressNativeGet(getNativeContext()); }

    public boolean shouldExtractLastName() { return extractLastNameNativeGet(getNativeContext()); }

    public boolean shouldExtractLicenceNumber() { return extractLicenceNumberNativeGet(getNativeContext()); }

    public boolean shouldExtractLicenseExpiry() { return extractLicenseExpiryNativeGet(getNativeContext()); }

    @Override
    public boolean shouldReturnFullDocumentImage() { return returnFullDocumentImageNativeGet(getNativeContext()); }

    @Override
    public void setDetectGlare( boolean detectGlare) { detectGlareNativeSet(getNativeContext(), detectGlare); }

    /**
     * The range check runs before the native set. If checkDpiRange throws for an out-of-range
     * value such as 50, the native setting is left unchanged, while a value such as 300 is stored.
     */
    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100L, to = 400L) int dpi) { DpiOptionsUtils.checkDpiRange(dpi); fullDocumentImageDpiNativeSet(getNativeContext(), dpi); }

    /**
     * The factors object is flattened to a float array at call time, so later changes to the same
     * Java object do not reach the native side unless the setter is called again.
     */
    @Override
    public void setFullDocumentImageExtensionFactors( @NonNull ImageExtensionFactors factors) { fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), factors.serializeToArray()); }

    @Override
    public void setEncodeFullDocumentImage( boolean encode) { encodeFullDocumentImageNativeSet(getNativeContext(), encode); }

    public void setExtractAddress( boolean extract ) { extractAddressNativeSet(getNativeContext(), extract); }

    public void setExtractLastName( boolean extract ) { extractLastNameNativeSet(getNativeContext(), extract); }

    public void setExtractLicenceNumber( boolean extract ) { extractLicenceNumberNativeSet(getNativeContext(), extract); }

    public void setExtractLicenseExpiry( boolean extract ) { extractLicenseExpiryNativeSet(getNativeContext(), extract); }

    @Override
    public void setReturnFullDocumentImage( boolean returnImage ) { returnFullDocumentImageNativeSet(getNativeContext(), returnImage); }

    @Override
    public void consumeResultFrom( @NonNull Entity entity ) {
        // Consuming from itself would pass this recognizer's own result context back to it, so the
        // method returns without doing anything.
        if (this == entity) {
            return;
        }
        else if (entity instanceof AustraliaDlBackRecognizer)
        {
            // Only the other recognizer's result handle is passed, together with this recognizer's
            // own handle. Its settings are not copied.
            nativeConsumeResult(this.getNativeContext(), entity.getResult().getNativeContext());
        }
        else throw new IllegalArgumentException("Parameter type has to be AustraliaDlBackRecognizer");
    }

    /**
     * Every native function below takes the recognizer handle as its first argument. Getters
     * return the stored setting, and setters write it in place.
     */
    private static native long nativeConstruct();
    private static native long nativeCopy( long l );
    private static native byte[] nativeSerialize( long l );
    private static native void nativeDestruct( long l );
    private static native void nativeDeserialize( long l, byte[] b );
    private static native int fullDocumentImageDpiNativeGet( long l );
    /**
     * Returns the extension factors as a float array that ImageExtensionFactors.createFromArray
     * turns back into an object.
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet( long l );
    private static native boolean detectGlareNativeGet( long l );
    private static native boolean encodeFullDocumentImageNativeGet( long l );
    private static native boolean extractAddressNativeGet( long l );
    private static native boolean extractLastNameNativeGet( long l );
    private static native boolean extractLicenceNumberNativeGet( long l );
    private static native boolean extractLicenseExpiryNativeGet( long l );
    private static native boolean returnFullDocumentImageNativeGet( long l );
    private static native void detectGlareNativeSet( long l, boolean b );
    private static native void fullDocumentImageDpiNativeSet( long l, int i );
    private static native void fullDocumentImageExtensionFactorsNativeSet( long l, float [] f );
    private static native void encodeFullDocumentImageNativeSet( long l, boolean b );
    private static native void extractAddressNativeSet( long l, boolean b );
    private static native void extractLastNameNativeSet( long l, boolean b );
    private static native void extractLicenceNumberNativeSet( long l, boolean b );
    private static native void extractLicenseExpiryNativeSet( long l, boolean b );
    private static native void returnFullDocumentImageNativeSet( long l, boolean b );
    /**
     * The first argument is the handle of the recognizer receiving the result, and the second is
     * the result context of the source recognizer.
     */
    private static native void nativeConsumeResult( long l, long n );

    static {
        // Runs once when the class is initialized, which is before any instance exists to call the
        // native methods declared above.
        NativeLibraryLoader.loadLibrary();
    }
}
