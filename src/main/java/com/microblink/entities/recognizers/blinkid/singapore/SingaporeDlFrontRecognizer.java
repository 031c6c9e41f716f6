/*
 * Wraps a native recognizer object, referenced only by a long handle, and exposes its settings as
 * Java getters and setters that read from or write to native state on every call, with nothing
 * stored on the Java side. The static block loads the native library before any native method
 * runs. Each constructor path allocates or copies a native object and pairs it with a Result built
 * from that object's result handle. Result gives read access to the extracted licence number,
 * name, three dates, the face and full document images, and their encoded bytes. Both classes can
 * be restored from a Parcel, serialized to bytes, cloned and destroyed through matching native
 * calls.
 */
package com.microblink.entities.recognizers.blinkid.singapore;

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

/*
 *                        SINGAPORE DRIVING LICENSE FRONT SIDE RECOGNIZER
 */

/**
 * Recognizer for the front side of Singapore Driving License.
 */
@Deprecated
public final class SingaporeDlFrontRecognizer
        extends Recognizer<SingaporeDlFrontRecognizer.Result>
        implements GlareDetectorOptions,
                   FaceImageOptions,
                   FaceImageDpiOptions,
                   EncodeFaceImageOptions,
                   FullDocumentImageOptions,
                   FullDocumentImageDpiOptions,
                   FullDocumentImageExtensionOptions,
                   EncodeFullDocumentImagesOptions {

    static {
        // This runs once when the class is initialised, so the library is loaded before the first
        // nativeConstruct call in a constructor or in CREATOR.
        NativeLibraryLoader.loadLibrary();
    }

    @NonNull
    public static final Parcelable.Creator<SingaporeDlFrontRecognizer> CREATOR = new Parcelable.Creator<SingaporeDlFrontRecognizer>() {
        @Override
        public SingaporeDlFrontRecognizer createFromParcel( Parcel parcel ) {
            // A new native object is allocated before the private Parcel constructor runs, so the
            // base constructor always receives a live handle together with the parcel.
            long nativeContext = nativeConstruct();
            return new SingaporeDlFrontRecognizer( parcel, nativeContext );
        }

        @Override
        public SingaporeDlFrontRecognizer[] newArray( int i ) {
            // The returned array holds i null slots, as Parcelable.Creator expects.
            return new SingaporeDlFrontRecognizer[ i ];
        }
    };

    @Override
    public void consumeResultFrom( @NonNull Entity entity ) {
        // Consuming from itself is skipped, so no native call is made with the same handle on both
        // sides.
        if ( this == entity) {
            return;
        }
        // Any other entity type is rejected before native code sees its handle, because the native
        // side is only given handles of this recognizer's kind.
        if ( !( entity instanceof SingaporeDlFrontRecognizer) ) {
            throw new IllegalArgumentException( "Parameter type has to be SingaporeDlFrontRecognizer" );
        }
        // The first argument is this recognizer's handle and the second is the handle of the other
        // entity's Result, not of the entity itself.
        nativeConsumeResult( getNativeContext(), entity.getResult().getNativeContext() );
    }

    @Override
    public boolean shouldDetectGlare() {
        // No value is cached in Java, so this always reflects the latest native setting, including
        // one restored by deserialize or carried over by clone.
        return detectGlareNativeGet( getNativeContext() );
    }

    @Override
    public void setDetectGlare( boolean detectGlare ) {
        detectGlareNativeSet( getNativeContext(), detectGlare );
    }

    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet( getNativeContext() );
    }

    @Override
    public void setEncodeFaceImage( boolean encode ) {
        encodeFaceImageNativeSet( getNativeContext(), encode );
    }

    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet( getNativeContext() );
    }

    @Override
    public void setReturnFaceImage( boolean returnFaceImage ) {
        returnFaceImageNativeSet( getNativeContext(), returnFaceImage );
    }

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet( getNativeContext() );
    }

    @Override
    public void setEncodeFullDocumentImage( boolean encode ) {
        encodeFullDocumentImageNativeSet( getNativeContext(), encode );
    }

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet( getNativeContext() );
    }

    @Override
    public void setReturnFullDocumentImage( boolean returnFullDocument ) {
        returnFullDocumentImageNativeSet( getNativeContext(), returnFullDocument );
    }

    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet( getNativeContext() );
    }

    @Override
    public void setFaceImageDpi( @IntRange( from = 100, to = 400 ) int faceImageDpi ) {
        // The check runs before the native write, so the write happens only if checkDpiRange
        // returns normally; for example, 250 lies inside the annotated range of 100 to 400.
        DpiOptionsUtils.checkDpiRange( faceImageDpi );
        faceImageDpiNativeSet( getNativeContext(), faceImageDpi );
    }

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet( getNativeContext() );
    }

    @Override
    public void setFullDocumentImageDpi( @IntRange( from = 100, to = 400 ) int fullDocumentDpi ) {
        // Same order as for the face image DPI: validate first, then write to native state.
        DpiOptionsUtils.checkDpiRange( fullDocumentDpi );
        fullDocumentImageDpiNativeSet( getNativeContext(), fullDocumentDpi );
    }

    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Native code keeps the factors as a float array, which createFromArray turns into an
        // ImageExtensionFactors object; the setter below uses serializeToArray to produce the same
        // array form.
        return ImageExtensionFactors.createFromArray(
                fullDocumentImageExtensionFactorsNativeGet( getNativeContext() ) );
    }

    @Override
    public void setFullDocumentImageExtensionFactors( @NonNull ImageExtensionFactors factors ) {
        // The factors are flattened with serializeToArray before the native write, matching the
        // array that createFromArray reads in the getter.
        fullDocumentImageExtensionFactorsNativeSet( getNativeContext(), factors.serializeToArray() );
    }

    /**
     * Does the recognizer extract name from document.
     * @return true, if name should be extracted, false otherwise.
     */
    public boolean shouldExtractName() {
        // Like the inherited options, the name extraction flag lives only in native state.
        return extractNameNativeGet(getNativeContext());
    }

    /**
     * Set whether recognizer will extract name.
     * @param extract true if name should be extracted.
     */
    public void setExtractName( boolean extract ) {
        // Writes the flag straight to native state; it can be read back with shouldExtractName.
        extractNameNativeSet(getNativeContext(), extract);
    }

    /**
     * Does the recognizer extract date of birth from document.
     * @return true, if date of birth should be extracted, false otherwise.
     */
    public boolean shouldExtractBirthDate() {
        // Reads the birth date flag from native state on each call.
        return extractBirthDateNativeGet(getNativeContext());
    }

    /**
     * Set whether recognizer will extract date of birth.
     * @param extract true if date of birth should be extracted.
     */
    public void setExtractBirthDate( boolean extract ) {
        // Writes the birth date flag to native state.
        extractBirthDateNativeSet(getNativeContext(), extract);
    }

    /**
     * Does the recognizer extract issue date from document.
     * @return true, if issue date should be extracted, false otherwise.
     */
    public boolean shouldExtractIssueDate() {
        // Reads the issue date flag from native state on each call.
        return extractIssueDateNativeGet(getNativeContext());
    }

    /**
     * Set whether recognizer will extract issue date.
     * @param extract true if issue date should be extracted.
     */
    public void setExtractIssueDate( boolean extract ) {
        // Writes the issue date flag to native state.
        extractIssueDateNativeSet(getNativeContext(), extract);
    }

    /**
     * Does the recognizer extract valid till date from document.
     * @return true, if valid till date should be extracted, false otherwise.
     */
    public boolean shouldExtractValidTill() {
        // Reads the valid till flag from native state on each call.
        return extractValidTillNativeGet(getNativeContext());
    }

    /**
     * Set whether recognizer will extract valid till date.
     * @param extract true if valid till date should be extracted.
     */
    public void setExtractValidTill( boolean extract ) {
        // Writes the valid till flag to native state.
        extractValidTillNativeSet(getNativeContext(), extract);
    }


    /**
     * Constructs the recognizer
     */
    public SingaporeDlFrontRecognizer() {
        // A new native object is allocated first, and the private constructor then builds the
        // matching Result around it.
        this( nativeConstruct() );
    }

    private SingaporeDlFrontRecognizer( long nativeContext ) {
        // The Result is built from the result handle that belongs to this same native object, so
        // the getters of Result read what this recognizer's native object holds.
        super( nativeContext, new SingaporeDlFrontRecognizer.Result( Entity.nativeGetNativeResultContext( nativeContext ) ) );
    }

    private SingaporeDlFrontRecognizer( Parcel parcel, long nativeContext ) {
        // Same pairing as the other private constructor, with the parcel also passed to the base
        // constructor.
        super( nativeContext, new SingaporeDlFrontRecognizer.Result( Entity.nativeGetNativeResultContext( nativeContext ) ), parcel );
    }

    @Override
    protected void deserialize( @NonNull byte[] bytes ) {
        // The bytes are handed to native code, which sets the state behind this recognizer's
        // handle.
        nativeDeserialize( getNativeContext(), bytes );
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        // Declared nullable, so callers must handle a null array from native code.
        return nativeSerialize( getNativeContext() );
    }

    @Override
    public SingaporeDlFrontRecognizer clone() {
        // The clone gets a new handle from nativeCopy and, through the private constructor, a new
        // Result built from that handle's result context.
        return new SingaporeDlFrontRecognizer( nativeCopy( getNativeContext() ) );
    }

    @Override
    protected void destruct( long nativeContext ) {
        // Uses the handle passed in, not getNativeContext, to release the native object.
        nativeDestruct( nativeContext );
    }

    /**
     * Holds nothing in Java beyond the native result handle passed to the base class; every getter
     * calls into native code with that handle.
     */
    public static final class Result
            extends com.microblink.entities.recognizers.Recognizer.Result
            implements FaceImageResult, EncodedFaceImageResult, FullDocumentImageResult, EncodedFullDocumentImageResult {

        @NonNull
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel( Parcel parcel ) {
                // Inside Result, nativeConstruct refers to Result's own native method, not the
                // recognizer's, so a native result object is created here.
                long nativeContext = nativeConstruct();
                Result result = new Result( nativeContext );
                // The native result exists before readFromParcel is called, because the Result's
                // state lives behind that handle.
                result.readFromParcel( parcel );
                return result;
            }

            @Override
            public Result[] newArray( int i ) {
                return new Result[ i ];
            }
        };

        protected Result( long nativeContext ) {
            super( nativeContext );
        }

        @Override
        @Nullable
        public Image getFaceImage() {
            // A zero handle from native code means no face image is present, and the method then
            // returns null instead of building an Image.
            long nativeContext = faceImageNativeGet( getNativeContext() );
            if (nativeContext != 0) {
                // The Image is built from the native image handle, and this Result is passed along
                // with it.
                return ImageBuilder.buildImageFromNativeContext( nativeContext, true, this );
            }
            return null;
        }

        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            // Declared non-null, so callers get a byte array here and not null.
            return encodedFaceImageNativeGet( getNativeContext() );
        }

        @Override
        @Nullable
        public Image getFullDocumentImage() {
            // Same zero-handle rule as the face image: zero gives null.
            long nativeContext = fullDocumentImageNativeGet( getNativeContext() );
            if (nativeContext != 0) {
                return ImageBuilder.buildImageFromNativeContext( nativeContext, true, this );
            }
            return null;
        }

        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            return encodedFullDocumentImageNativeGet( getNativeContext() );
        }

        @NonNull
        public String getLicenceNumber() {
            // Declared non-null, so callers get a string here and not null.
            return licenceNumberNativeGet( getNativeContext() );
        }

        @NonNull
        public String getName() { return nameNativeGet( getNativeContext() ); }

        @NonNull
        public DateResult getBirthDate() { return birthDateNativeGet( getNativeContext() ); }

        @NonNull
        public DateResult getIssueDate() { return issueDateNativeGet( getNativeContext() ); }

        @NonNull
        public DateResult getValidTill() { return validTillNativeGet( getNativeContext() ); }

        @Override
        @Nullable
        protected byte[] serialize() {
            // Calls Result's own nativeSerialize, which is a different native method from the
            // recognizer's nativeSerialize of the same name.
            return nativeSerialize( getNativeContext() );
        }

        @Override
        public Result clone() {
            // The copy gets its own handle from Result's nativeCopy and is wrapped through the
            // protected constructor.
            return new Result( nativeCopy( getNativeContext() ) );
        }

        @Override
        protected void deserialize( @NonNull byte[] bytes ) {
            // Restores this Result's native state from bytes through Result's own
            // nativeDeserialize.
            nativeDeserialize( getNativeContext(), bytes );
        }

        @Override
        protected void destruct( long nativeContext ) {
            // Releases the native result object for the given handle.
            nativeDestruct( nativeContext );
        }

        @Override
        @NonNull
        public String toString() {
            // Returns a fixed label and includes none of the extracted values.
            return "Singapore Dl Front Recognizer";
        }

        /**
         * These declarations hide the recognizer's methods with the same names, so unqualified
         * calls inside Result always reach these.
         */
        private static native long nativeConstruct();
        private static native byte[] nativeSerialize( long nativeContext );
        private static native void nativeDeserialize( long nativeContext, byte[] data );
        private static native long nativeCopy( long nativeContext );
        private static native void nativeDestruct( long nativeContext );

        private static native String licenceNumberNativeGet( long nativeContext );
        private static native String nameNativeGet( long nativeContext );
        private static native DateResult birthDateNativeGet( long nativeContext );
        private static native DateResult issueDateNativeGet( long nativeContext );
        private static native DateResult validTillNativeGet( long nativeContext );
        /**
         * Returns a raw image handle, where zero means no image, and getFaceImage checks for that.
         */
        private static native long faceImageNativeGet( long nativeContext );
        private static native byte[] encodedFaceImageNativeGet( long nativeContext );
        private static native long fullDocumentImageNativeGet( long nativeContext );
        private static native byte[] encodedFullDocumentImageNativeGet( long nativeContext );
    }

    /**
     * Each native method is static and takes the handle as its first argument, so all per-instance
     * state is kept on the native side under that handle.
     */
    private static native long nativeConstruct();
    private static native byte[] nativeSerialize( long nativeContext );
    private static native void nativeDeserialize( long nativeContext, byte[] data );
    private static native long nativeCopy( long nativeContext );
    /**
     * Takes two handles: this recognizer's, and the result handle of the entity passed to
     * consumeResultFrom.
     */
    private static native void nativeConsumeResult( long nativeContext, long destinationRecResultContext );
    private static native void nativeDestruct( long nativeContext );

    private static native void detectGlareNativeSet( long nativeContext, boolean detectGlare );
    private static native boolean detectGlareNativeGet( long nativeContext );
    private static native void encodeFaceImageNativeSet( long nativeContext, boolean encode );
    private static native boolean encodeFaceImageNativeGet( long nativeContext );
    private static native void returnFaceImageNativeSet( long nativeContext, boolean returnFaceImage );
    private static native boolean returnFaceImageNativeGet( long nativeContext );
    private static native void encodeFullDocumentImageNativeSet( long nativeContext, boolean encode );
    private static native boolean encodeFullDocumentImageNativeGet( long nativeContext );
    private static native void returnFullDocumentImageNativeSet( long nativeContext, boolean returnFullDocument );
    private static native boolean returnFullDocumentImageNativeGet( long nativeContext );
    private static native void faceImageDpiNativeSet( long nativeContext, int faceImageDpi );
    private static native int faceImageDpiNativeGet( long nativeContext );
    private static native void fullDocumentImageDpiNativeSet( long nativeContext, int fullDocumentDpi );
    private static native int fullDocumentImageDpiNativeGet( long nativeContext );
    /**
     * The extension factors cross into native code as a flat float array, in the form made by
     * ImageExtensionFactors.serializeToArray.
     */
    private static native void fullDocumentImageExtensionFactorsNativeSet( long nativeContext, float[] fullDocumentImageExtensionFactors );
    private static native float[] fullDocumentImageExtensionFactorsNativeGet( long nativeContext );

    // extractors
    private static native void extractNameNativeSet(long nativeContext, boolean extract);
    /**
     * Each extraction flag has a setter and getter pair, used only by the matching public methods
     * above.
     */
    private static native boolean extractNameNativeGet(long nativeContext);

    private static native void extractBirthDateNativeSet(long nativeContext, boolean extract);
    private static native boolean extractBirthDateNativeGet(long nativeContext);

    private static native void extractIssueDateNativeSet(long nativeContext, boolean extract);
    private static native boolean extractIssueDateNativeGet(long nativeContext);

    private static native void extractValidTillNativeSet(long nativeContext, boolean extract);
    private static native boolean extractValidTillNativeGet(long nativeContext);
}
