/*
 * Configures a native recognizer for the machine-readable zone on the back of a UAE ID card and
 * exposes what it reads. The Java objects hold only native context handles: every setter and
 * getter passes the handle from getNativeContext() to a static native method, so no option is
 * stored in a Java field. The recognizer and its nested Result are created as a pair, with the
 * result handle taken from the recognizer's handle at construction. Copying, parceling and merging
 * results all go through native copy, serialize, deserialize and consume calls.
 */
package com.microblink.entities.recognizers.blinkid.unitedArabEmirates;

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

/**
 * Recognizer for reading MRZ located on back side of United Arab Emirates ID (EMIRATESID) document.
 */
@Deprecated
public final class UnitedArabEmiratesIdBackRecognizer extends Recognizer<UnitedArabEmiratesIdBackRecognizer.Result> implements
		GlareDetectorOptions,
		FullDocumentImageOptions,
		FullDocumentImageDpiOptions,
		FullDocumentImageExtensionOptions,
		EncodeFullDocumentImagesOptions {

	public static final Parcelable.Creator<UnitedArabEmiratesIdBackRecognizer> CREATOR;

	static {
		// The native library is loaded in the static initializer so it is present before any
		// native call this class makes, including nativeConstruct inside CREATOR; without it the
		// native methods here would fail to link.
		NativeLibraryLoader.loadLibrary();
		CREATOR = new Parcelable.Creator<UnitedArabEmiratesIdBackRecognizer>() {
			@Override
			public UnitedArabEmiratesIdBackRecognizer createFromParcel(Parcel in) {
				// A fresh native context is built first, and the base constructor then restores
				// the parcel's state into it, so the parcel never has to carry a handle.
				return new UnitedArabEmiratesIdBackRecognizer(in, nativeConstruct());
			}

			@Override
			public UnitedArabEmiratesIdBackRecognizer[] newArray(int size) {
				return new UnitedArabEmiratesIdBackRecognizer[size];
			}
		};
	}

	/**
	 * Sets field whether glare detection should be performed or not.
	 *
	 * @param detectGlare
	 *            true if glare detection should be performed, false otherwise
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
	 * @param value
	 *            true if document image should be returned, false otherwise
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
	 * @param dpi
	 *            desired image DPI.
	 */
	@Override
	public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int dpi) {
		// The annotation only documents the 100 to 400 range; the runtime check runs before the
		// native setter, so a value it rejects never reaches native state.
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
		// Factors cross the native boundary as a float array, and the getter below rebuilds an
		// ImageExtensionFactors from the array the native side returns, so both directions must
		// agree on the array layout.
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
	 * @param encodeImage
	 *            true if full document image should be encoded, false otherwise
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

	public UnitedArabEmiratesIdBackRecognizer() {
		// Each public instance owns its own native context, so two recognizers built this way
		// share no settings.
		this(nativeConstruct());
	}

	@Override
	public UnitedArabEmiratesIdBackRecognizer clone() {
		// The copy is a distinct native context, and the private constructor then fetches the
		// result handle from that copy, so the clone's settings and result change independently of
		// the original.
		long clonedNativeContext = nativeCopy(getNativeContext());
		return new UnitedArabEmiratesIdBackRecognizer(clonedNativeContext);
	}

	@Override
	protected void destruct(long ctx) {
		// Frees the native recognizer context passed in as ctx.
		nativeDestruct(ctx);
	}

	private UnitedArabEmiratesIdBackRecognizer(long nativeContext) {
		// The result wrapper is bound to the result context owned by this native recognizer, so
		// reading the result later reads what this recognizer holds.
		super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
	}

	// restores the recognizer state from the parcel into the given native context
	private UnitedArabEmiratesIdBackRecognizer(Parcel in, long nativeContext) {
		super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), in);
	}

	@Nullable
	@Override
	protected byte[] serialize() {
		// Native code captures the settings as an opaque byte array; deserialize below writes such
		// an array back into the current context.
		return nativeSerialize(getNativeContext());
	}

	@Override
	protected void deserialize(@NonNull byte[] data) {
		nativeDeserialize(getNativeContext(), data);
	}

	@Override
	public void consumeResultFrom(@NonNull Entity anotherInstance) {
		// Consuming its own result does nothing, which also keeps the native call from getting the
		// same context as both source and target.
		if(this == anotherInstance) {
			return;
		}
		// Only another instance of this exact class is accepted, because its result context must
		// match what the native consume call expects; any other entity type throws
		// IllegalArgumentException.
		if(!(anotherInstance instanceof UnitedArabEmiratesIdBackRecognizer)) {
			throw new IllegalArgumentException("Parameter type has to be UnitedArabEmiratesIdBackRecognizer");
		}
		// The target is this recognizer's context, while the source is the other instance's result
		// context rather than its recognizer context.
		nativeConsumeResult(getNativeContext(), anotherInstance.getResult().getNativeContext());
	}

	/*****************************************************
	             UNITED ARAB EMIRATES ID BACK FIELDS
     *****************************************************/

	private static native long nativeConstruct();
	private static native long nativeCopy(long nativeContext);
	private static native void nativeDestruct(long nativeContext);
	/**
	 * The second parameter is a result context, which is what consumeResultFrom passes.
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

	/**
	 * Result for {@link UnitedArabEmiratesIdBackRecognizer}
	 */
	public static final class Result extends Recognizer.Result implements
			FullDocumentImageResult,
			EncodedFullDocumentImageResult {

		/**
		 * Get MRZ Result - UAE Id back side
		 *
		 * @return {@link MrzResult}
		 */
		@NonNull
		public MrzResult getMrzResult() {
			long nativeContext = mrzResultNativeGet(getNativeContext());
			// Unlike the image getters, a zero handle here is an error and raises
			// RuntimeException, so callers get either an MrzResult or an exception, never null.
			if (nativeContext == 0) {
				throw new RuntimeException("Invalid native context for mrzResult");
			}
			// The MRZ wrapper is built with this result alongside the handle, which ties it to
			// this result instance.
			return new MrzResult(nativeContext, this);
		}

		/**
		 * @return Cropped and transformed original image of document, or null if
		 * {@link UnitedArabEmiratesIdBackRecognizer} did not return it -
		 * see {@link UnitedArabEmiratesIdBackRecognizer#setReturnFullDocumentImage(boolean)}.
		 */
		@Nullable
		@Override
		public Image getFullDocumentImage() {
			long nativeContext = fullDocumentImageNativeGet(getNativeContext());
			// A zero handle means no image is available, for example when full document image
			// return was not enabled, and the getter maps it to null.
			if (nativeContext != 0) {
				return ImageBuilder.buildImageFromNativeContext(nativeContext, true, this);
			} else {
				return null;
			}
		}

		/**
		 * Returns encoded full document image.
		 */
		@NonNull
		@Override
		public byte[] getEncodedFullDocumentImage() {
			return encodedFullDocumentImageNativeGet(getNativeContext());
		}

		@Override
		public String toString() {
			return "United Arab Emirates ID back side";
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
		public UnitedArabEmiratesIdBackRecognizer.Result clone() {
			// A cloned result gets its own native result context, separate from the recognizer
			// that produced the original.
			long clonedNativeContext = nativeCopy(getNativeContext());
			return new UnitedArabEmiratesIdBackRecognizer.Result(clonedNativeContext);
		}

		protected Result(long nativeContext) {
			super(nativeContext);
		}

		@Override
		protected void destruct(long ctx) {
			nativeDestruct(ctx);
		}

		public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
			@Override
			public UnitedArabEmiratesIdBackRecognizer.Result createFromParcel(Parcel in) {
				// A new native result context is created before the parcel data is restored into
				// it, so the unparceled result is not tied to any recognizer's context.
				UnitedArabEmiratesIdBackRecognizer.Result result = new UnitedArabEmiratesIdBackRecognizer.Result(nativeConstruct());
				result.readFromParcel(in);
				return result;
			}

			@Override
			public UnitedArabEmiratesIdBackRecognizer.Result[] newArray(int size) {
				return new UnitedArabEmiratesIdBackRecognizer.Result[size];
			}
		};

		/*****************************************************
		                 UNITED ARAB EMIRATES ID BACK RESULT
		*****************************************************/

		private static native long nativeConstruct();
		private static native long nativeCopy(long nativeContext);
		private static native void nativeDestruct(long nativeContext);
		private static native byte[] nativeSerialize(long nativeContext);
		private static native void nativeDeserialize(long nativeContext, byte[] state);

		private static native long mrzResultNativeGet(long nativeContext);

		private static native long fullDocumentImageNativeGet(long nativeContext);

		private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);
	}

}
