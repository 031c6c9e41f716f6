/*
 * Configures and reads a native recognizer for the front side of a Singapore identity card; the
 * Java object holds only a native context handle, and every setting, result field, copy and
 * serialization goes through static native functions keyed by that handle. The nested Result wraps
 * a second handle that the recognizer's constructors obtain from the recognizer's own native
 * context, so the recognizer and its result are created together. Each construction path (default,
 * parcel, clone) first makes a new native object and only then wraps it. The native library must
 * be loaded before any of these functions run, which the static initializer ensures.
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

@Deprecated
public final class SingaporeIdFrontRecognizer extends Recognizer<SingaporeIdFrontRecognizer.Result>
		implements GlareDetectorOptions,
		FaceImageOptions,
		FaceImageDpiOptions,
		EncodeFaceImageOptions,
		FullDocumentImageOptions,
		FullDocumentImageDpiOptions,
		FullDocumentImageExtensionOptions,
		EncodeFullDocumentImagesOptions {

	static {
		// Runs once at class initialization, before CREATOR or any constructor can reach a native
		// function; without it the first native call would fail to link.
		NativeLibraryLoader.loadLibrary();
	}

	/**
	 * Creates a fresh native recognizer before handing the parcel to the private constructor, so
	 * parcelled state is applied to a new native object and never to an existing one.
	 */
	public static final Parcelable.Creator<SingaporeIdFrontRecognizer> CREATOR = new Parcelable.Creator<SingaporeIdFrontRecognizer>() {
		@Override
		public SingaporeIdFrontRecognizer createFromParcel(Parcel in) {
			return new SingaporeIdFrontRecognizer(in, nativeConstruct());
		}

		@Override
		public SingaporeIdFrontRecognizer[] newArray(int size) {
			return new SingaporeIdFrontRecognizer[size];
		}
	};

	/**
	 * Returns the handle that all other native functions take as their first argument; destruct
	 * passes it to nativeDestruct.
	 */
	private static native long nativeConstruct();

	/**
	 * Used only by clone, which wraps the returned handle in a new Java object instead of reusing
	 * this object's handle.
	 */
	private static native long nativeCopy(long nativeContext);

	private static native void nativeDestruct(long nativeContext);

	/**
	 * serialize and deserialize exchange settings as an opaque byte array produced and consumed by
	 * native code.
	 */
	private static native byte[] nativeSerialize(long nativeContext);

	private static native void nativeDeserialize(long nativeContext, byte[] data);

	/**
	 * Takes this recognizer's handle and another recognizer's result handle, not that recognizer's
	 * own handle.
	 */
	private static native void nativeConsumeResult(long nativeContext, long resultNativeContext);

	private static native boolean extractNameNativeGet(long nativeContext);

	private static native void extractNameNativeSet(long nativeContext, boolean name);

	private static native boolean extractSexNativeGet(long nativeContext);

	private static native void extractSexNativeSet(long nativeContext, boolean sex);

	private static native boolean extractRaceNativeGet(long nativeContext);

	private static native void extractRaceNativeSet(long nativeContext, boolean race);

	private static native boolean extractCountryOfBirthNativeGet(long nativeContext);

	private static native void extractCountryOfBirthNativeSet(long nativeContext, boolean name);

	private static native boolean extractDateOfBirthNativeGet(long nativeContext);

	private static native void extractDateOfBirthNativeSet(long nativeContext, boolean dateofbirth);

	private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

	private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

	private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

	private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

	private static native boolean returnFaceImageNativeGet(long nativeContext);

	private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);

	private static native boolean encodeFaceImageNativeGet(long nativeContext);

	private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);

	/**
	 * Extension factors cross the native boundary as a plain float array; ImageExtensionFactors
	 * converts to and from that form.
	 */
	private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

	private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] ratios);

	private static native int fullDocumentImageDpiNativeGet(long nativeContext);

	private static native void fullDocumentImageDpiNativeSet(long nativeContext, int dpi);

	private static native int faceImageDpiNativeGet(long nativeContext);

	private static native void faceImageDpiNativeSet(long nativeContext, int dpi);

	private static native boolean detectGlareNativeGet(long nativeContext);

	private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

	/**
	 * Every getter queries native code on each call; no field values are cached on the Java side.
	 */
	public static final class Result extends Recognizer.Result implements FaceImageResult,
			EncodedFaceImageResult,
			FullDocumentImageResult,
			EncodedFullDocumentImageResult {

		/**
		 * Inside Result, nativeConstruct resolves to Result's own native function, not the
		 * recognizer's, so this builds a standalone result that readFromParcel then fills.
		 */
		public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
			@Override
			public Result createFromParcel(Parcel in) {
				Result res = new Result(nativeConstruct());
				res.readFromParcel(in);
				return res;
			}

			@Override
			public Result[] newArray(int size) {
				return new Result[size];
			}
		};

		/**
		 * These nested natives share names with the recognizer's but act on result handles; calls
		 * inside Result bind to these, calls outside bind to the outer ones.
		 */
		private static native long nativeConstruct();

		private static native long nativeCopy(long nativeContext);

		private static native void nativeDestruct(long nativeContext);

		private static native byte[] nativeSerialize(long nativeContext);

		private static native void nativeDeserialize(long nativeContext, byte[] bytes);

		private static native String nameNativeGet(long nativeContext);

		private static native String countryOfBirthNativeGet(long nativeContext);

		private static native String sexNativeGet(long nativeContext);

		private static native DateResult dateOfBirthNativeGet(long nativeContext);

		private static native String identityCardNumberNativeGet(long nativeContext);

		private static native String raceNativeGet(long nativeContext);

		/**
		 * Returns an image handle rather than an object; zero means no image is present.
		 */
		private static native long faceImageNativeGet(long nativeContext);

		private static native long fullDocumentImageNativeGet(long nativeContext);

		private static native byte[] encodedFaceImageNativeGet(long nativeContext);

		private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

		/**
		 * Wraps an existing native result handle; it does not create one.
		 */
		protected Result(long nativeContext) {
			super(nativeContext);
		}

		@NonNull
		public String getName() {
			return nameNativeGet(getNativeContext());
		}

		@NonNull
		public String getCountryOfBirth() {
			return countryOfBirthNativeGet(getNativeContext());
		}

		@NonNull
		public String getSex() {
			return sexNativeGet(getNativeContext());
		}

		@NonNull
		public DateResult getDateOfBirth() {
			return dateOfBirthNativeGet(getNativeContext());
		}

		@NonNull
		public String getIdentityCardNumber() {
			return identityCardNumberNativeGet(getNativeContext());
		}

		@NonNull
		public String getRace() {
			return raceNativeGet(getNativeContext());
		}

		@Override
		@Nullable
		public Image getFaceImage() {
			// A zero handle yields null, which is why this getter is @Nullable while the text
			// getters are @NonNull.
			long privateNativeContext = faceImageNativeGet(getNativeContext());
			if (privateNativeContext != 0) {
				// Passes this result to the image builder together with the handle.
				return ImageBuilder.buildImageFromNativeContext(privateNativeContext, true, this);
			}
			return null;
		}

		@Override
		@Nullable
		public Image getFullDocumentImage() {
			long privateNativeContext = fullDocumentImageNativeGet(getNativeContext());
			if (privateNativeContext != 0) {
				return ImageBuilder.buildImageFromNativeContext(privateNativeContext, true, this);
			}
			return null;
		}

		@NonNull
		@Override
		public byte[] getEncodedFaceImage() {
			// Unlike the Image getters there is no zero check here; the array comes straight from
			// native code.
			return encodedFaceImageNativeGet(getNativeContext());
		}

		@NonNull
		@Override
		public byte[] getEncodedFullDocumentImage() {
			return encodedFullDocumentImageNativeGet(getNativeContext());
		}

		@Nullable
		@Override
		protected byte[] serialize() {
			return nativeSerialize(getNativeContext());
		}

		/**
		 * Builds an independent Result from nativeCopy's handle, so later changes to either side
		 * go to separate native objects.
		 */
		@Override
		public Result clone() {
			return new Result(nativeCopy(getNativeContext()));
		}

		@Override
		protected void deserialize(@NonNull byte[] bytes) {
			nativeDeserialize(getNativeContext(), bytes);
		}

		@Override
		protected void destruct(long nativeContext) {
			nativeDestruct(nativeContext);
		}

		@Override
		public String toString() {
			// Returns a fixed label, not any extracted field.
			return "Singapore Id Front Recognizer";
		}
	}

	/**
	 * Creates a new SingaporeIdFrontRecognizer with sane default values.
	 */
	public SingaporeIdFrontRecognizer() {
		// Creates the native recognizer first, then delegates so the matching result handle can be
		// read from it.
		this(nativeConstruct());
	}

	@Override
	protected void destruct(long nativeContext) {
		nativeDestruct(nativeContext);
	}

	/**
	 * The Result is built from the result context stored inside this recognizer's native object,
	 * not from Result.nativeConstruct, so it reflects what this recognizer produces.
	 */
	private SingaporeIdFrontRecognizer(long nativeContext) {
		super(nativeContext,
				new Result(Entity.nativeGetNativeResultContext(nativeContext)));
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

	private SingaporeIdFrontRecognizer(Parcel in, long nativeContext) {
		// Same pairing as the private constructor above, with the parcel also forwarded to the
		// base constructor.
		super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
	}

	@Override
	public SingaporeIdFrontRecognizer clone() {
		// The clone gets its own native copy, and the private constructor then reads a result
		// handle from that copy, so the clone's result is not this recognizer's result.
		return new SingaporeIdFrontRecognizer(nativeCopy(getNativeContext()));
	}

	@Override
	public void consumeResultFrom(@NonNull Entity other) {
		// Consuming from itself is a no-op and returns before the type check.
		if (this == other) return;
		// Only another SingaporeIdFrontRecognizer is accepted; any other Entity type throws
		// IllegalArgumentException instead of reaching native code.
		if (!(other instanceof SingaporeIdFrontRecognizer)) {
			throw new IllegalArgumentException("Parameter type has to be SingaporeIdFrontRecognizer");
		}
		// Hands over the other recognizer's result handle, so native code merges that result into
		// this one.
		nativeConsumeResult(getNativeContext(), other.getResult().getNativeContext());
	}

	/**
	 * @param extractName set true if you want to extract the Name data, set false otherwise
	 */
	public void setExtractName(boolean extractName) {
		// Writes straight to the native object; there is no Java field mirroring the flag, so
		// shouldExtractName always reads the native value back.
		extractNameNativeSet(getNativeContext(), extractName);
	}

	/**
	 * @return whether the Name data will be extracted
	 */
	public boolean shouldExtractName() {
		return extractNameNativeGet(getNativeContext());
	}

	/**
	 * @param extractSex set true if you want to extract the Sex data, set false otherwise
	 */
	public void setExtractSex(boolean extractSex) {
		extractSexNativeSet(getNativeContext(), extractSex);
	}

	/**
	 * @return whether the Sex data will be extracted
	 */
	public boolean shouldExtractSex() {
		return extractSexNativeGet(getNativeContext());
	}

	/**
	 * @param extractCountryOfBirth set true if you want to extract the Country of Birth data, set false otherwise
	 */
	public void setExtractCountryOfBirth(boolean extractCountryOfBirth) {
		// Same pattern as the other extraction flags: a single native write with no validation,
		// since any boolean is accepted.
		extractCountryOfBirthNativeSet(getNativeContext(), extractCountryOfBirth);
	}

	/**
	 * @return whether the Country of Birth data will be extracted
	 */
	public boolean shouldExtractCountryOfBirth() {
		return extractCountryOfBirthNativeGet(getNativeContext());
	}

	/**
	 * @param extractRace set true if you want to extract the Race data, set false otherwise
	 */
	public void setExtractRace(boolean extractRace) {
		extractRaceNativeSet(getNativeContext(), extractRace);
	}

	/**
	 * @return whether the Race data will be extracted
	 */
	public boolean shouldExtractRace() {
		return extractRaceNativeGet(getNativeContext());
	}

	/**
	 * @param extractDateOfBirth set true if you want to extract the Date of Birth data, set false otherwise
	 */
	public void setExtractDateOfBirth(boolean extractDateOfBirth) {
		extractDateOfBirthNativeSet(getNativeContext(), extractDateOfBirth);
	}

	/**
	 * @return whether the Date of Birth data will be extracted
	 */
	public boolean shouldExtractDateOfBirth() {
		return extractDateOfBirthNativeGet(getNativeContext());
	}

	@Override
	public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
		// The return and encode flags for each image are stored separately; each setter changes
		// only its own flag.
		returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
	}

	@Override
	public boolean shouldReturnFullDocumentImage() {
		return returnFullDocumentImageNativeGet(getNativeContext());
	}

	@Override
	public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
		encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
	}

	@Override
	public boolean shouldEncodeFullDocumentImage() {
		return encodeFullDocumentImageNativeGet(getNativeContext());
	}

	@Override
	public void setReturnFaceImage(boolean returnFaceImage) {
		returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
	}

	@Override
	public boolean shouldReturnFaceImage() {
		return returnFaceImageNativeGet(getNativeContext());
	}

	@Override
	public void setEncodeFaceImage(boolean encodeFaceImage) {
		encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
	}

	@Override
	public boolean shouldEncodeFaceImage() {
		return encodeFaceImageNativeGet(getNativeContext());
	}

	@NonNull
	@Override
	public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
		// Rebuilds an ImageExtensionFactors from the float array native code returns;
		// setFullDocumentImageExtensionFactors below sends the array from serializeToArray back
		// the same way.
		return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
	}

	@Override
	public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors factors) {
		fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), factors.serializeToArray());
	}

	@Override
	public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int dpi) {
		// The IntRange annotation on the parameter is only checked by tooling; this runtime check
		// runs before the native write, so if it rejects a value such as 50 by throwing, the
		// stored DPI stays unchanged.
		DpiOptionsUtils.checkDpiRange(dpi);

		fullDocumentImageDpiNativeSet(getNativeContext(), dpi);
	}

	@Override
	public int getFullDocumentImageDpi() {
		// Returns whatever native code holds, with no range check on the way out.
		return fullDocumentImageDpiNativeGet(getNativeContext());
	}

	@Override
	public void setFaceImageDpi(@IntRange(from = 100, to = 400) int dpi) {
		// Same ordering as the full document DPI setter: check first, then write to native code.
		DpiOptionsUtils.checkDpiRange(dpi);

		faceImageDpiNativeSet(getNativeContext(), dpi);
	}

	@Override
	public int getFaceImageDpi() {
		return faceImageDpiNativeGet(getNativeContext());
	}

	@Override
	public void setDetectGlare(boolean detectGlare) {
		// Like the other flags, this is stored only in the native object and is read back by
		// shouldDetectGlare.
		detectGlareNativeSet(getNativeContext(), detectGlare);
	}

	@Override
	public boolean shouldDetectGlare() {
		return detectGlareNativeGet(getNativeContext());
	}

}
