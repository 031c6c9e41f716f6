/*
 * Wraps a native recognizer for Slovak data matrix payment slips, and its native result, as
 * parcelable Java objects. Unlike a recognizer with no settings, this one carries a slower
 * thorough scan flag kept only in native state. Serialization and cloning of the recognizer
 * therefore go through nativeSerialize, nativeDeserialize and nativeCopy. The Result wraps the
 * recognizer's result context and reads each field from native code on every call. Results pass
 * between recognizers through consumeResultFrom, and each native context is released through
 * destruct.
 */
package com.microblink.entities.recognizers.photopay.slovakia;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.recognition.NativeLibraryLoader;

/**
 * Recognizer for Slovakian data matrix payment slips.
 */
public final class SlovakiaDataMatrixPaymentRecognizer extends Recognizer<SlovakiaDataMatrixPaymentRecognizer.Result> {
	/**
	 * Parcel path: the parcel reaches the superclass constructor along with a Result bound to this
	 * recognizer's result context.
	 */
	private SlovakiaDataMatrixPaymentRecognizer(@NonNull final Parcel parcel, final long nativeContext) {
		super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), parcel);
	}

	private SlovakiaDataMatrixPaymentRecognizer(final long nativeContext) {
		super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
	}

	static {
		// Loads the native library at class initialization, so every native method in this class
		// and in Result has its code loaded first.
		NativeLibraryLoader.loadLibrary();
	}

	public static final Creator<SlovakiaDataMatrixPaymentRecognizer> CREATOR = new Creator<SlovakiaDataMatrixPaymentRecognizer>() {
		@Override
		public SlovakiaDataMatrixPaymentRecognizer createFromParcel(final Parcel parcel) {
			// The native recognizer is built before the parcel is applied, because the restoring
			// constructor needs its context.
			return new SlovakiaDataMatrixPaymentRecognizer(parcel, nativeConstruct());
		}

		@Override
		public SlovakiaDataMatrixPaymentRecognizer[] newArray(final int size) {
			return new SlovakiaDataMatrixPaymentRecognizer[size];
		}
	};

	/**
	 * The recognizer has native state worth keeping, the thorough scan flag, so deserialize hands
	 * the bytes to native code instead of ignoring them.
	 */
	@Override
	protected void deserialize(@NonNull final byte[] bytes) {
		nativeDeserialize(getNativeContext(), bytes);
	}

	@Nullable
	@Override
	protected byte[] serialize() {
		// Returns the bytes produced by nativeSerialize for this recognizer's context.
		return nativeSerialize(getNativeContext());
	}

	@Override
	public SlovakiaDataMatrixPaymentRecognizer clone() {
		// Starts from nativeCopy of this context rather than a fresh nativeConstruct, so the copy
		// begins from this instance's native state, where the thorough scan flag is held.
		return new SlovakiaDataMatrixPaymentRecognizer(nativeCopy(getNativeContext()));
	}

	/**
	 * Creates a new SlovakiaDataMatrixPaymentRecognizer
	 */
	public SlovakiaDataMatrixPaymentRecognizer() {
		this(nativeConstruct());
	}

	@Override
	protected void destruct(final long nativeContext) {
		nativeDestruct(nativeContext);
	}

	@Override
	public void consumeResultFrom(@NonNull final Entity otherRecognizer) {
		// Consuming from itself does nothing. Any other type raises IllegalArgumentException
		// before any native call.
		if(this != otherRecognizer) {
			if(!(otherRecognizer instanceof SlovakiaDataMatrixPaymentRecognizer)) {
				throw new IllegalArgumentException("Parameter type has to be SlovakiaDataMatrixPaymentRecognizer");
			}
			// The other recognizer's result context is the source, not its recognizer context.
			nativeConsumeResult(getNativeContext(), otherRecognizer.getResult().getNativeContext());
		}
	}

	/**
	 * Should the recognizer do slower but more thorough scan.
	 *
	 * @return is slower thorough scan enabled
	 */
	public boolean isSlowerThoroughScan() {
		// Read from native state on each call; no Java field mirrors the flag.
		return slowerThoroughScanNativeGet(getNativeContext());
	}

	/**
	 * Should the recognizer do slower but more thorough scan.
	 *
	 * @param slowerThoroughScan is slower thorough scan enabled
	 */
	public void setSlowerThoroughScan(final boolean slowerThoroughScan) {
		// Written straight to the native recognizer; no Java copy is kept.
		slowerThoroughScanNativeSet(getNativeContext(), slowerThoroughScan);
	}

	private static native long nativeConstruct();

	private static native long nativeCopy(final long nativeContext);

	private static native void nativeDestruct(final long nativeContext);

	private static native byte[] nativeSerialize(final long nativeContext);

	private native static void nativeDeserialize(final long nativeContext, final byte[] serialized);

	private static native boolean slowerThoroughScanNativeGet(final long nativeContext);

	private static native void slowerThoroughScanNativeSet(final long nativeContext, final boolean slowerThoroughScan);

	private static native void nativeConsumeResult(final long nativeContext, final long resultNativeContext);

	/**
	 * Represents the Slovakia Data Matrix Payment result.
	 * <p>
	 * <b>Warning:</b> this class is not meant to be instantiated by the user!
	 */
	public static final class Result extends Recognizer.Result {
		public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
			@Override
			public Result createFromParcel(final Parcel parcel) {
				// nativeConstruct makes the native result before readFromParcel runs, so the
				// parcel data has an object to work on.
				Result result = new Result(nativeConstruct());
				result.readFromParcel(parcel);
				return result;
			}

			@Override
			public Result[] newArray(final int size) {
				return new Result[size];
			}
		};

		protected Result(final long nativeContext) {
			super(nativeContext);
		}

		/**
		 * Integer amount exactly as native code returns it.
		 */
		public int getAmount() {
			return amountNativeGet(getNativeContext());
		}

		@NonNull
		public String getConstantSymbol() {
			return constantSymbolNativeGet(getNativeContext());
		}

		@NonNull
		public String getCurrency() {
			return currencyNativeGet(getNativeContext());
		}

		@NonNull
		public String getIban() {
			return ibanNativeGet(getNativeContext());
		}

		@NonNull
		public String getOrientationNumber() {
			return orientationNumberNativeGet(getNativeContext());
		}

		@NonNull
		public String getPayerAddress() {
			return payerAddressNativeGet(getNativeContext());
		}

		@NonNull
		public String getPayerName() {
			return payerNameNativeGet(getNativeContext());
		}

		@NonNull
		public String getPaymentDescription() {
			return paymentDescriptionNativeGet(getNativeContext());
		}

		@NonNull
		public String getProcessingCode() {
			return processingCodeNativeGet(getNativeContext());
		}

		@NonNull
		public String getProductCode() {
			return productCodeNativeGet(getNativeContext());
		}

		@NonNull
		public String getRawResult() {
			// Native raw result string, passed through unchanged.
			return rawResultNativeGet(getNativeContext());
		}

		@NonNull
		public String getReference() {
			return referenceNativeGet(getNativeContext());
		}

		@NonNull
		public String getServiceCode() {
			return serviceCodeNativeGet(getNativeContext());
		}

		@NonNull
		public String getSpecificSymbol() {
			return specificSymbolNativeGet(getNativeContext());
		}

		@NonNull
		public String getVariableSymbol() {
			return variableSymbolNativeGet(getNativeContext());
		}

		@Override
		public String toString() {
			// Fixed label for the result type, without any scanned values.
			return "Slovakia Data Matrix Payment Recognizer";
		}

		@Override
		protected void deserialize(@NonNull final byte[] bytes) {
			// Result state is stored through native code in both directions, using this result's
			// context.
			nativeDeserialize(getNativeContext(), bytes);
		}

		@Nullable
		@Override
		protected byte[] serialize() {
			return nativeSerialize(getNativeContext());
		}

		@Override
		public Result clone() {
			// nativeCopy gives the clone its own native result and context, released by its own
			// destruct.
			return new Result(nativeCopy(getNativeContext()));
		}

		@Override
		protected void destruct(final long nativeContext) {
			nativeDestruct(nativeContext);
		}

		private static native long nativeConstruct();

		private static native long nativeCopy(final long nativeContext);

		private static native void nativeDestruct(final long nativeContext);

		private static native byte[] nativeSerialize(final long nativeContext);

		private static native void nativeDeserialize(final long nativeContext, byte[] serialized);

		/**
		 * Native readers behind the getters above, one per field, each given the result's native
		 * context.
		 */
		private static native int amountNativeGet(final long nativeContext);
		private static native String constantSymbolNativeGet(final long nativeContext);
		private static native String currencyNativeGet(final long nativeContext);
		private static native String ibanNativeGet(final long nativeContext);
		private static native String orientationNumberNativeGet(final long nativeContext);
		private static native String payerAddressNativeGet(final long nativeContext);
		private static native String payerNameNativeGet(final long nativeContext);
		private static native String paymentDescriptionNativeGet(final long nativeContext);
		private static native String processingCodeNativeGet(final long nativeContext);
		private static native String productCodeNativeGet(final long nativeContext);
		private static native String rawResultNativeGet(final long nativeContext);
		private static native String referenceNativeGet(final long nativeContext);
		private static native String serviceCodeNativeGet(final long nativeContext);
		private static native String specificSymbolNativeGet(final long nativeContext);
		private static native String variableSymbolNativeGet(final long nativeContext);
	}
}
