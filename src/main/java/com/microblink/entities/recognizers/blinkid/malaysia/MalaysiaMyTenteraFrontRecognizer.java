/*
 * Wraps a native recognizer for a document front, where every setting and result field lives in
 * native memory reached through a long context. Each Java method passes that context to a static
 * native function and keeps no Java-side copy of the value. The recognizer's Result is built from
 * the result context that the native recognizer exposes, so the recognizer and its result share
 * native state. Options such as glare detection, DPI, extension factors, encoding and image return
 * are set on the recognizer. The Result getters read whatever the native side has filled in.
 * Parceling, serialization, cloning and consuming results all go through native copy or serialize
 * calls.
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

@Deprecated
public final class MalaysiaMyTenteraFrontRecognizer extends Recognizer<MalaysiaMyTenteraFrontRecognizer.Result> implements GlareDetectorOptions, FaceImageOptions, FaceImageDpiOptions, EncodeFaceImageOptions, FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions {

  static {
    // Loads the native library before any native method of this class can run; without it the
    // first nativeConstruct call would fail with UnsatisfiedLinkError.
    NativeLibraryLoader.loadLibrary();
  }

  /**
   * Rebuilding from a parcel first allocates a new native recognizer and then gives the parcel to
   * the superclass constructor together with that context.
   */
  public static final Parcelable.Creator<MalaysiaMyTenteraFrontRecognizer> CREATOR = new Parcelable.Creator<MalaysiaMyTenteraFrontRecognizer>() {
    @Override
    public MalaysiaMyTenteraFrontRecognizer createFromParcel(Parcel in) {
      return new MalaysiaMyTenteraFrontRecognizer(in, nativeConstruct());
    }

    @Override
    public MalaysiaMyTenteraFrontRecognizer[] newArray(int size) {
      return new MalaysiaMyTenteraFrontRecognizer[size];
    }
  };

  public MalaysiaMyTenteraFrontRecognizer() {
    // Allocates a new native recognizer and delegates to the private constructor, which also wires
    // up the matching Result.
    this(nativeConstruct());
  }

  @Override
  protected void destruct(long nativeContext) {
    // Frees the native recognizer for the given context; the context must not be used after this
    // returns.
    nativeDestruct(nativeContext);
  }

  @Override
  public void setDetectGlare(boolean shouldDetectGlare) {
    // The flag is written straight into native state, so shouldDetectGlare reads back the native
    // value and not a Java field.
    detectGlareNativeSet(getNativeContext(), shouldDetectGlare);
  }

  @Override
  public boolean shouldDetectGlare() {
    return detectGlareNativeGet(getNativeContext());
  }

  @Override
  public void setEncodeFaceImage(boolean shouldEncodeFaceImage) {
    encodeFaceImageNativeSet(getNativeContext(), shouldEncodeFaceImage);
  }

  @Override
  public boolean shouldEncodeFaceImage() {
    return encodeFaceImageNativeGet(getNativeContext());
  }

  /**
   * @return face image dpi
   */
  @Override
  public int getFaceImageDpi() {
    // Reads the DPI currently stored on the native side.
    return faceImageDpiNativeGet(getNativeContext());
  }

  /**
   * Sets DPI of extracted face image. Value needs to be in range of [100, 400].
   *
   * @param dpi dpi of face image
   */
  @Override
  public void setFaceImageDpi(@IntRange(from = 100L, to = 400L) int dpi) {
    // Checks the value against the [100, 400] range at run time before it is written; the IntRange
    // annotation alone is only a lint hint.
    DpiOptionsUtils.checkDpiRange(dpi);
    faceImageDpiNativeSet(getNativeContext(), dpi);
  }

  @Override
  public void setEncodeFullDocumentImage(boolean shouldEncodeFullDocumentImage) {
    // Each encode flag is kept separately in native state; the face and full document flags do not
    // affect each other.
    encodeFullDocumentImageNativeSet(getNativeContext(), shouldEncodeFullDocumentImage);
  }

  @Override
  public boolean shouldEncodeFullDocumentImage() {
    return encodeFullDocumentImageNativeGet(getNativeContext());
  }

  /**
   * Gets full document image dpi.
   *
   * @return full document image dpi;
   */
  @Override
  public int getFullDocumentImageDpi() {
    return fullDocumentImageDpiNativeGet(getNativeContext());
  }

  /**
   * Sets DPI of extracted full document image. Value needs to be in range of [100, 400].
   *
   * @param dpi dpi of full document image
   */
  @Override
  public void setFullDocumentImageDpi(@IntRange(from = 100L, to = 400L) int dpi) {
    // Same range check as for the face image DPI, applied to the full document image setting.
    DpiOptionsUtils.checkDpiRange(dpi);
    fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
  }

  /**
   * Gets the extension factors of the full document image.
   *
   * @return set of extension factors.
   */
  @NonNull
  @Override
  public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
    // Extension factors cross the native boundary as a float array, and createFromArray turns that
    // array back into an object.
    float[] arr = fullDocumentImageExtensionFactorsNativeGet(getNativeContext());
    return ImageExtensionFactors.createFromArray(arr);
  }

  /**
   * Sets the extension factors of the full document image.
   *
   * @param factors extension factors of the full document image
   */
  @Override
  public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors factors) {
    // The factors are flattened with serializeToArray, so this setter and the getter above must
    // use the same array layout; a null argument throws NullPointerException before any native
    // call.
    fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), factors.serializeToArray());
  }

  /**
   * Set the should return face image boolean
   *
   * @param shouldReturnFaceImage Should return face image at the end.
   */
  @Override
  public void setReturnFaceImage(boolean shouldReturnFaceImage) {
    // Controls whether the native side keeps a face image, which getFaceImage on the Result reads
    // later.
    returnFaceImageNativeSet(getNativeContext(), shouldReturnFaceImage);
  }

  /**
   * Returns if should return face image
   *
   * @return Should return face image at the end.
   */
  @Override
  public boolean shouldReturnFaceImage() {
    return returnFaceImageNativeGet(getNativeContext());
  }

  /**
   * Set the should return full document image boolean
   *
   * @param shouldReturnFullDocumentImage Should return full document image at the end.
   */
  @Override
  public void setReturnFullDocumentImage(boolean shouldReturnFullDocumentImage) {
    // Controls whether the native side keeps a full document image, which getFullDocumentImage on
    // the Result reads later.
    returnFullDocumentImageNativeSet(getNativeContext(), shouldReturnFullDocumentImage);
  }

  /**
   * Returns if should return full document image
   *
   * @return Should return full document image at the end.
   */
  @Override
  public boolean shouldReturnFullDocumentImage() {
    return returnFullDocumentImageNativeGet(getNativeContext());
  }

  /**
   * @param extractFullNameAndAddress true if full name and address should be extracted.
   */
  public void setExtractFullNameAndAddress(boolean extractFullNameAndAddress) {
    // Written into native state; the Result getters for name and address only read what the native
    // side extracted.
    extractFullNameAndAddressNativeSet(getNativeContext(), extractFullNameAndAddress);
  }

  /**
   * @return should full name and address be extracted.
   */
  public boolean shouldExtractFullNameAndAddress() {
    return extractFullNameAndAddressNativeGet(getNativeContext());
  }

  /**
   * @param extractReligion true if religion field should be extracted.
   */
  public void setExtractReligion(boolean extractReligion) {
    // Written into native state; getReligion on the Result reads the native field.
    extractReligionNativeSet(getNativeContext(), extractReligion);
  }

  /**
   * @return should religion field be extracted
   */
  public boolean shouldExtractReligion() {
    return extractReligionNativeGet(getNativeContext());
  }

  /**
   * The Result wraps the result context owned by this native recognizer and obtained through
   * Entity.nativeGetNativeResultContext, so it always reflects this recognizer's native result.
   */
  private MalaysiaMyTenteraFrontRecognizer(long nativeContext) {
    super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
  }

  @Override
  protected void deserialize(@NonNull byte[] data) {
    // The byte array goes unchanged to the native side, which restores the recognizer's settings
    // from it.
    nativeDeserialize(getNativeContext(), data);
  }

  @Override
  @Nullable
  protected byte[] serialize() {
    // May return null, as the annotation allows; the bytes are produced entirely by the native
    // side.
    return nativeSerialize(getNativeContext());
  }

  private MalaysiaMyTenteraFrontRecognizer(Parcel parcel, long nativeContext) {
    // Same wiring as the plain private constructor, with the parcel also handed to the superclass
    // constructor.
    super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
  }

  @Override
  public void consumeResultFrom(@NonNull Entity other) {
    // Consuming its own result is a no-op, so the native call never gets the same recognizer as
    // both source and destination.
    if (this == other) {
      return;
    }
    // Any other entity type, including a different recognizer, is rejected with
    // IllegalArgumentException before native code runs.
    if (!(other instanceof MalaysiaMyTenteraFrontRecognizer)) {
      throw new IllegalArgumentException("Parameter type has to be MalaysiaMyTenteraFrontRecognizer");
    }
    // Native code copies the other recognizer's result into this recognizer's result context.
    nativeConsumeResult(getNativeContext(), other.getResult().getNativeContext());
  }

  @Override
  public MalaysiaMyTenteraFrontRecognizer clone() {
    // nativeCopy creates a separate native recognizer, and the private constructor builds a new
    // Result around that copy's own result context, so the clone and the original share no native
    // state.
    return new MalaysiaMyTenteraFrontRecognizer(nativeCopy(getNativeContext()));
  }

  /**
   * A read-only view over the native result: each getter reads a field from the native context,
   * and images are wrapped only when present.
   */
  public static final class Result extends Recognizer.Result implements FaceImageResult, EncodedFaceImageResult, FullDocumentImageResult, EncodedFullDocumentImageResult {

    public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
      @Override
      public Result createFromParcel(Parcel in) {
        // A native result is allocated before readFromParcel runs, because reading from the parcel
        // needs a valid context to fill.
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
     * Takes an existing native result context; the recognizer passes its own, while the parcel
     * creator passes a newly constructed one.
     */
    protected Result(long nativeContext) {
      super(nativeContext);
    }

    @NonNull
    public String getFullName() {
      // Strings come straight from native code and are declared non-null.
      return fullNameNativeGet(getNativeContext());
    }

    @NonNull
    public String getNric() {
      return nricNativeGet(getNativeContext());
    }

    @NonNull
    public DateResult getBirthDate() {
      // The DateResult object is built on the native side and returned as is.
      return birthDateNativeGet(getNativeContext());
    }

    @NonNull
    public String getReligion() {
      return religionNativeGet(getNativeContext());
    }

    @NonNull
    public String getZipcode() {
      return zipcodeNativeGet(getNativeContext());
    }

    @NonNull
    public String getSex() {
      return sexNativeGet(getNativeContext());
    }

    @NonNull
    public String getCity() {
      return cityNativeGet(getNativeContext());
    }

    @NonNull
    public String getOwnerState() {
      return ownerStateNativeGet(getNativeContext());
    }

    @NonNull
    public String getFullAddress() {
      return fullAddressNativeGet(getNativeContext());
    }

    @NonNull
    public String getStreet() {
      return streetNativeGet(getNativeContext());
    }

    @NonNull
    public String getArmyNumber() {
      return armyNumberNativeGet(getNativeContext());
    }

    @Override
    @Nullable
    public Image getFaceImage() {
      // A pointer of 0 means no face image is present, and null is returned; otherwise the pointer
      // is wrapped in an Image, with this Result passed to the builder.
      long ptr = faceImageNativeGet(getNativeContext());
      if (ptr != 0) {
        return ImageBuilder.buildImageFromNativeContext(ptr, true, this);
      }
      return null;
    }

    @Override
    @Nullable
    public Image getFullDocumentImage() {
      // Same rule as for the face image: a pointer of 0 gives null, any other value is wrapped in
      // an Image.
      long ptr = fullDocumentImageNativeGet(getNativeContext());
      if (ptr != 0) {
        return ImageBuilder.buildImageFromNativeContext(ptr, true, this);
      }
      return null;
    }

    @NonNull
    @Override
    public byte[] getEncodedFullDocumentImage() {
      // Returns the encoded bytes produced on the native side; this getter is declared non-null.
      return encodedFullDocumentImageNativeGet(getNativeContext());
    }

    @NonNull
    @Override
    public byte[] getEncodedFaceImage() {
      // Returns the encoded face image bytes produced on the native side; this getter is declared
      // non-null.
      return encodedFaceImageNativeGet(getNativeContext());
    }

    @Override
    protected void destruct(long nativeContext) {
      // The qualified call makes it explicit that the result's own native destructor frees this
      // context, not the recognizer's method of the same name.
      Result.nativeDestruct(nativeContext);
    }

    @Override
    protected void deserialize(@NonNull byte[] data) {
      nativeDeserialize(getNativeContext(), data);
    }

    @Override
    @Nullable
    protected byte[] serialize() {
      // Serializes only the result's native state, separately from the recognizer's settings.
      return nativeSerialize(getNativeContext());
    }

    @Override
    public Result clone() {
      // nativeCopy duplicates the native result, so the clone is independent of the recognizer
      // that produced the original.
      return new Result(nativeCopy(getNativeContext()));
    }

    /**
     * Native functions for the result; each takes the result context, not the recognizer context.
     */
    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeContext);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] data);

    private static native long nativeCopy(long nativeContext);

    private static native String cityNativeGet(long nativeContext);

    private static native String fullAddressNativeGet(long nativeContext);

    private static native String streetNativeGet(long nativeContext);

    private static native String ownerStateNativeGet(long nativeContext);

    private static native String fullNameNativeGet(long nativeContext);

    private static native String nricNativeGet(long nativeContext);

    private static native DateResult birthDateNativeGet(long nativeContext);

    private static native String religionNativeGet(long nativeContext);

    private static native String zipcodeNativeGet(long nativeContext);

    private static native String sexNativeGet(long nativeContext);

    private static native String armyNumberNativeGet(long nativeContext);

    private static native byte[] encodedFaceImageNativeGet(long nativeContext);

    /**
     * Returns a raw pointer, where 0 means absent; getFaceImage turns this into an Image or null.
     */
    private static native long faceImageNativeGet(long nativeContext);

    private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

    private static native long fullDocumentImageNativeGet(long nativeContext);

    @Override
    public String toString() {
      // Returns a fixed label and not the field values.
      return "Malaysia My Tentera Front Recognizer";
    }
  }

  /**
   * Takes the destination recognizer's context and the source result's context, in that order.
   */
  private static native void nativeConsumeResult(long destRecog, long srcResult);

  /**
   * Native functions for the recognizer; apart from nativeConstruct, each takes the recognizer
   * context returned by nativeConstruct or nativeCopy.
   */
  private static native long nativeConstruct();

  private static native void nativeDestruct(long nativeContext);

  private static native byte[] nativeSerialize(long nativeContext);

  private static native void nativeDeserialize(long nativeContext, byte[] data);

  private static native long nativeCopy(long nativeContext);

  private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

  private static native boolean detectGlareNativeGet(long nativeContext);

  private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);

  private static native boolean encodeFaceImageNativeGet(long nativeContext);

  private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);

  private static native boolean returnFaceImageNativeGet(long nativeContext);

  private static native void faceImageDpiNativeSet(long nativeContext, int dpi);

  private static native int faceImageDpiNativeGet(long nativeContext);

  private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

  private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

  private static native int fullDocumentImageDpiNativeGet(long nativeContext);

  private static native void fullDocumentImageDpiNativeSet(long nativeContext, int dpi);

  /**
   * The returned array is the input to ImageExtensionFactors.createFromArray.
   */
  private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

  /**
   * Receives the array produced by ImageExtensionFactors.serializeToArray.
   */
  private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] arr);

  private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

  private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

  private static native void extractFullNameAndAddressNativeSet(long nativeContext, boolean shouldExtractFullNameAndAddress);

  private static native boolean extractFullNameAndAddressNativeGet(long nativeContext);

  private static native void extractReligionNativeSet(long nativeContext, boolean shouldExtractReligion);

  private static native boolean extractReligionNativeGet(long nativeContext);
}
