/*
 * Configures a native recognizer for the front of a UAE ID card and exposes its ID number, name,
 * nationality, face image and full document image. Every option lives in native state behind a
 * context handle: setters and getters only pass getNativeContext() to static native methods. The
 * recognizer creates its Result from its own native context, so results are read from the context
 * that recognizer owns. Cloning, parceling and merging results all go through native copy,
 * serialize, deserialize and consume calls.
 */
package com.microblink.entities.recognizers.blinkid.unitedArabEmirates;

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

/**
 * Recognizer for reading EMIRATESID ID card data.
 */
@Deprecated
public final class UnitedArabEmiratesIdFrontRecognizer extends Recognizer<UnitedArabEmiratesIdFrontRecognizer.Result> implements
		GlareDetectorOptions,
		FullDocumentImageOptions,
		FullDocumentImageDpiOptions,
		FullDocumentImageExtensionOptions,
		EncodeFullDocumentImagesOptions,
		FaceImageOptions,
		FaceImageDpiOptions,
		EncodeFaceImageOptions {

	public static final Parcelable.Creator<UnitedArabEmiratesIdFrontRecognizer> CREATOR;

	static {
		// The native library is loaded in the static initializer so it is present before the first
		// native call, including nativeConstruct inside CREATOR; without it every native method
		// declared here would fail to link.
		NativeLibraryLoader.loadLibrary();
		CREATOR = new Parcelable.Creator<UnitedArabEmiratesIdFrontRecognizer>() {
			@Override
			public UnitedArabEmiratesIdFrontRecognizer createFromParcel(Parcel in) {
				// A new native context is created first, and the base constructor then restores
				// the parceled state into it, so no handle travels inside the parcel.
				return new UnitedArabEmiratesIdFrontRecognizer(in, nativeConstruct());
			}

			@Override
			public UnitedArabEmiratesIdFrontRecognizer[] newArray(int size) {
				return new UnitedArabEmiratesIdFrontRecognizer[size];
			}
		};
	}

	/**
	 * Sets field whether glare detection should be performed or not.
	 *
	 * @param detectGlare true if glare detection should be performed, false otherwise
	 */
	@Override
	public void setDetectGlare(boolean detectGlare) {
		detectGlareNativeSet(getNativeContext(), detectGlare);
	}

	/**
	 * @return true if glare detection is enabled, false otherwise.
	 */
	@Override
	public boolean shouldDetectGlare() {
		return detectGlareNativeGet(getNativeContext());
	}

	/**
	 * Sets field whether full document image should be returned.
	 *
	 * @param value true if document image should be returned, false otherwise
	 */
	@Override
	public void setReturnFullDocumentImage(boolean value) {
		returnFullDocumentImageNativeSet(getNativeContext(), value);
	}

	/**
	 * @return true if full document image is returned, false otherwise.
	 */
	@Override
	public boolean shouldReturnFullDocumentImage() {
		return returnFullDocumentImageNativeGet(getNativeContext());
	}

	/**
	 * Sets the DPI for returned document image.
	 *
	 * @param dpi desired image DPI.
	 */
	@Override
	public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int dpi) {
		// The annotation only documents 100 to 400; the runtime check comes before the native
		// setter, so a value it rejects never changes native state.
		DpiOptionsUtils.checkDpiRange(dpi);
		fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
	}

	/**
	 * @return currently set DPI for returned document image
	 */
	@Override
	public int getFullDocumentImageDpi() {
		return fullDocumentImageDpiNativeGet(getNativeContext());
	}

	/**
	 * Sets by how much to extend the detected document bounds as factors to detected document width and height.
	 *
	 * @param factors set new extension factors to use
	 */
	@Override
	public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors factors) {
		// The factors are flattened into a float array for native code, and the getter below
		// rebuilds them from the native array, so both directions depend on the same array layout.
		fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), factors.serializeToArray());
	}

	/**
	 * @return currently set extension factors
	 */
	@NonNull
	@Override
	public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
		return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
	}

	/**
	 * Sets the should encode full document image field.
	 *
	 * @param encodeImage true if full document image should be encoded, false otherwise
	 */
	@Override
	public void setEncodeFullDocumentImage(boolean encodeImage) {
		encodeFullDocumentImageNativeSet(getNativeContext(), encodeImage);
	}

	/**
	 * @return true if full document image is set to be encoded, false otherwise.
	 */
	@Override
	public boolean shouldEncodeFullDocumentImage() {
		return encodeFullDocumentImageNativeGet(getNativeContext());
	}

	/**
	 * Sets field whether face image should be returned.
	 *
	 * @param value true if face image should be returned, false otherwise
	 */
	@Override
	public void setReturnFaceImage(boolean value) {
		// This is a native flag; on the result side getFaceImage turns a zero native handle into
		// null, which its documentation ties to the image not being returned.
		returnFaceImageNativeSet(getNativeContext(), value);
	}

	/**
	 * @return true if face image is returned, false otherwise.
	 */
	@Override
	public boolean shouldReturnFaceImage() {
		return returnFaceImageNativeGet(getNativeContext());
	}

	/**
	 * Sets field whether face image should be encoded.
	 *
	 * @param value true if face image should be encoded, false otherwise
	 */
	@Override
	public void setEncodeFaceImage(boolean value) {
		encodeFaceImageNativeSet(getNativeContext(), value);
	}

	/**
	 * @return true if face image is encoded, false otherwise.
	 */
	@Override
	public boolean shouldEncodeFaceImage() {
		return encodeFaceImageNativeGet(getNativeContext());
	}

	/**
	 * Sets the DPI for returned face image.
	 *
	 * @param dpi desired image DPI.
	 */
	@Override
	public void setFaceImageDpi(@IntRange(from = 100, to = 400) int dpi) {
		// The face image DPI goes through the same range check as the full document image DPI, so
		// both settings follow one rule.
		DpiOptionsUtils.checkDpiRange(dpi);
		faceImageDpiNativeSet(getNativeContext(), dpi);
	}

	/**
	 * @return currently set DPI for returned face image
	 */
	@Override
	public int getFaceImageDpi() {
		return faceImageDpiNativeGet(getNativeContext());
	}

	/**
	 * Sets the should extract name field.
	 *
	 * @param extractName true if name should be extracted, false otherwise
	 */
	public void setExtractName(boolean extractName) {
		// Name extraction is a native switch; the extracted value is read back through
		// Result.getName.
		extractNameNativeSet(getNativeContext(), extractName);
	}

	/**
	 * @return true if name is set to be extracted, false otherwise.
	 */
	public boolean shouldExtractName() {
		return extractNameNativeGet(getNativeContext());
	}

	/**
	 * Sets the should extract nationality field.
	 *
	 * @param extractNationality true if nationality should be extracted, false otherwise
	 */
	public void setExtractNationality(boolean extractNationality) {
		// Nationality extraction is a native switch; the extracted value is read back through
		// Result.getNationality.
		extractNationalityNativeSet(getNativeContext(), extractNationality);
	}

	/**
	 * @return true if nationality is set to be extracted, false otherwise.
	 */
	public boolean shouldExtractNationality() {
		return extractNationalityNativeGet(getNativeContext());
	}

	public UnitedArabEmiratesIdFrontRecognizer() {
		// Each instance built here owns a separate native context, so settings made on one never
		// affect another.
		this(nativeConstruct());
	}

	@Override
	public UnitedArabEmiratesIdFrontRecognizer clone() {
		// nativeCopy produces an independent native context with the same settings, and the
		// private constructor then takes the clone's result handle from that copy rather than from
		// the original.
		long clonedNativeContext = nativeCopy(getNativeContext());
		return new UnitedArabEmiratesIdFrontRecognizer(clonedNativeContext);
	}

	@Override
	protected void destruct(long ctx) {
		// Frees the native recognizer context passed in as ctx.
		nativeDestruct(ctx);
	}

	private UnitedArabEmiratesIdFrontRecognizer(long nativeContext) {
		// The Result wraps the result context obtained from this recognizer's native context, so
		// both wrappers refer to the same native recognizer.
		super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
	}

	// restores the recognizer state from the parcel into the given native context
	private UnitedArabEmiratesIdFrontRecognizer(Parcel in, long nativeContext) {
		super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), in);
	}

	@Nullable
	@Override
	protected byte[] serialize() {
		// Native code turns the settings into an opaque byte array; deserialize below applies such
		// an array to the current context.
		return nativeSerialize(getNativeContext());
	}

	@Override
	protected void deserialize(@NonNull byte[] data) {
		nativeDeserialize(getNativeContext(), data);
	}

	@Override
	public void consumeResultFrom(@NonNull Entity anotherInstance) {
		// Consuming its own result does nothing, so the native call never gets one context as both
		// source and destination.
		if(this == anotherInstance) {
			return;
		}
		// Only another instance of this exact class is accepted, because the native consume call
		// needs a result context of the matching kind; any other entity throws
		// IllegalArgumentException.
		if(!(anotherInstance instanceof UnitedArabEmiratesIdFrontRecognizer)) {
			throw new IllegalArgumentException("Parameter type has to be UnitedArabEmiratesIdFrontRecognizer");
		}
		// The destination is this recognizer's context and the source is the other instance's
		// result context, not its recognizer context.
		nativeConsumeResult(getNativeContext(), anotherInstance.getResult().getNativeContext());
	}

	/******************************************************
	                 UNITED ARAB EMIRATES ID FRONT FIELDS
	*****************************************************/

	private static native long nativeConstruct();
	private static native long nativeCopy(long nativeContext);
	private static native void nativeDestruct(long nativeContext);
	/**
	 * The second argument is a result context, as consumeResultFrom supplies.
	 */
	private static native void nativeConsumeResult(long nativeContext, long anotherResultNativeContext);
	private static native byte[] nativeSerialize(long nativeContext);
	private static native void nativeDeserialize(long nativeContext, byte[] state);

	private static native boolean detectGlareNativeGet(long nativeContext);

	private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

	private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

	private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

	private static native int fullDocumentImageDpiNativeGet(long nativeContext);

	private static native void fullDocumentImageDpiNativeSet(long nativeContext, int dpi);

	private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

	private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] extensionFactors);

	private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

	private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

	private static native boolean returnFaceImageNativeGet(long nativeContext);

	private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);

	private static native boolean encodeFaceImageNativeGet(long nativeContext);

	private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);

	private static native int faceImageDpiNativeGet(long nativeContext);

	private static native void faceImageDpiNativeSet(long nativeContext, int dpi);

	private static native boolean extractNameNativeGet(long nativeContext);

	private static native void extractNameNativeSet(long nativeContext, boolean extractName);

	private static native boolean extractNationalityNativeGet(long nativeContext);

	private static native void extractNationalityNativeSet(long nativeContext, boolean extractNationality);

	/**
	 * Result for {@link UnitedArabEmiratesIdFrontRecognizer}
	 */
	public final static class Result extends Recognizer.Result implements
			FullDocumentImageResult,
			EncodedFullDocumentImageResult,
			FaceImageResult,
			EncodedFaceImageResult {

		public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
			@Override
			public Result createFromParcel(Parcel in) {
				// A fresh native result context is created and the parcel data is restored into
				// it, so a result rebuilt this way is not tied to any recognizer.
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
		 * @return Face image on ID card, or null if it was not returned.
		 */
		@Nullable
		@Override
		public Image getFaceImage() {
			long nativeContext = faceImageNativeGet(getNativeContext());
			// A zero handle means no face image is available, and the getter returns null instead
			// of wrapping it.
			if (nativeContext != 0) {
				return ImageBuilder.buildImageFromNativeContext(nativeContext, true, this);
			} else {
				return null;
			}
		}

		/**
		 * @return Cropped and transformed original image of document, or null if
		 * {@link UnitedArabEmiratesIdFrontRecognizer} did not return it -
		 * see {@link UnitedArabEmiratesIdFrontRecognizer#setReturnFullDocumentImage(boolean)}.
		 */
		@Nullable
		@Override
		public Image getFullDocumentImage() {
			long nativeContext = fullDocumentImageNativeGet(getNativeContext());
			// A zero handle means no document image, for example when full document image return
			// was disabled, and maps to null.
			if (nativeContext != 0) {
				return ImageBuilder.buildImageFromNativeContext(nativeContext, true, this);
			} else {
				return null;
			}
		}

		/**
		 * Returns encoded face image.
		 */
		@NonNull
		@Override
		public byte[] getEncodedFaceImage() {
			// The encoded bytes come back as an array straight from native code, with no handle
			// step in between.
			return encodedFaceImageNativeGet(getNativeContext());
		}

		/**
		 * Returns encoded full document image.
		 */
		@NonNull
		@Override
		public byte[] getEncodedFullDocumentImage() {
			return encodedFullDocumentImageNativeGet(getNativeContext());
		}

		/**
		 * Get the ID number
		 *
		 * @return ID number
		 */
		@NonNull
		public String getIdNumber() {
			// Each call crosses into native code again, and nothing is cached in Java, so callers
			// reading the value repeatedly should keep their own copy.
			return idNumberNativeGet(getNativeContext());
		}

		/**
		 * Get the name
		 *
		 * @return name
		 */
		@NonNull
		public String getName() {
			// The value comes from the result's native context; name extraction is switched on the
			// recognizer with setExtractName.
			return nameNativeGet(getNativeContext());
		}

		/**
		 * Get the nationality
		 *
		 * @return nationality
		 */
		@NonNull
		public String getNationality() {
			// The value comes from the result's native context; nationality extraction is switched
			// on the recognizer with setExtractNationality.
			return nationalityNativeGet(getNativeContext());
		}

		@Override
		public String toString() {
			return "United Arab Emirates ID front side";
		}

		@Nullable
		@Override
		protected byte[] serialize() {
			return nativeSerialize(getNativeContext());
		}

		@Override
		protected void deserialize(@NonNull byte[] data) {
			nativeDeserialize(getNativeContext(), data);
		}

		@Override
		public UnitedArabEmiratesIdFrontRecognizer.Result clone() {
			// A cloned result gets its own native result context, independent of the recognizer
			// that produced the original.
			long clonedNativeContext = nativeCopy(getNativeContext());
			return new UnitedArabEmiratesIdFrontRecognizer.Result(clonedNativeContext);
		}

		protected Result(long nativeContext) {
			super(nativeContext);
		}

		@Override
		protected void destruct(long ctx) {
			nativeDestruct(ctx);
		}

		/*****************************************************
		                 UNITED ARAB EMIRATES ID FRONT RESULT
		*****************************************************/

		private static native long nativeConstruct();
		private static native long nativeCopy(long nativeContext);
		private static native void nativeDestruct(long nativeContext);
		private static native byte[] nativeSerialize(long nativeContext);
		private static native void nativeDeserialize(long nativeContext, byte[] state);

		/**
		 * Returns a handle rather than image data; zero stands for no image, as getFaceImage
		 * relies on.
		 */
		private static native long faceImageNativeGet(long nativeContext);

		private static native long fullDocumentImageNativeGet(long nativeContext);

		private static native byte[] encodedFaceImageNativeGet(long nativeContext);

		private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

		private static native String idNumberNativeGet(long nativeContext);

		private static native String nameNativeGet(long nativeContext);

		private static native String nationalityNativeGet(long nativeContext);
	}


}
