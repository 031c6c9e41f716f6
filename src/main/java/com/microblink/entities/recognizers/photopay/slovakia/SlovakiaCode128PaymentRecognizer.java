/*
 * Wraps a native recognizer for Slovak Code128 payment slips, and its native result, as parcelable
 * Java objects. The recognizer owns a native context from nativeConstruct, and its Result wraps
 * that recognizer's result context. Each Result getter reads one field from native code on every
 * call. The recognizer writes no state of its own when serialized, while the result serializes and
 * copies through native calls.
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
 * Recognizer for Slovak Code128 payment slips.
 */
public final class SlovakiaCode128PaymentRecognizer extends Recognizer<SlovakiaCode128PaymentRecognizer.Result>  {
	/**
	 * Parcel path: the superclass constructor gets the parcel together with a Result bound to the
	 * result context of the freshly built native recognizer.
	 */
	private SlovakiaCode128PaymentRecognizer(@NonNull final Parcel parcel, final long nativeContext) {
		super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), parcel);
	}

	private SlovakiaCode128PaymentRecognizer(final long nativeContext) {
		super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
	}

	static {
		// Loads the native library when the class is initialized, before any native method here or
		// in Result can run.
		NativeLibraryLoader.loadLibrary();
	}

	public static final Creator<SlovakiaCode128PaymentRecognizer> CREATOR = new Creator<SlovakiaCode128PaymentRecognizer>() {
		@Override
		public SlovakiaCode128PaymentRecognizer createFromParcel(final Parcel parcel) {
			// nativeConstruct runs first so that the restoring constructor has a native context to
			// attach the parcel data to.
			return new SlovakiaCode128PaymentRecognizer(parcel, nativeConstruct());
		}

		@Override
		public SlovakiaCode128PaymentRecognizer[] newArray(final int size) {
			return new SlovakiaCode128PaymentRecognizer[size];
		}
	};

	/**
	 * There are no recognizer settings in this class, so deserialize ignores the bytes and
	 * serialize returns null.
	 */
	@Override
	protected void deserialize(@NonNull final byte[] bytes) {
		/* Do nothing! */
	}

	@Nullable
	@Override
	protected byte[] serialize() {
		return null; /* Do nothing! */
	}

	@Override
	public SlovakiaCode128PaymentRecognizer clone() {
		// Produces a new native recognizer rather than a copy; only the type carries over, not any
		// result held by this instance.
		return new SlovakiaCode128PaymentRecognizer(nativeConstruct());
	}

	/**
	 * Creates a new SlovakiaCode128PaymentRecognizer recognizer
	 */
	public SlovakiaCode128PaymentRecognizer() {
		this(nativeConstruct());
	}

	@Override
	protected void destruct(final long nativeContext) {
		nativeDestruct(nativeContext);
	}

	@Override
	public void consumeResultFrom(@NonNull final Entity otherRecognizer) {
		// Self-consumption is skipped. A different type raises IllegalArgumentException before any
		// native call.
		if(this != otherRecognizer) {
			if(!(otherRecognizer instanceof SlovakiaCode128PaymentRecognizer)) {
				throw new IllegalArgumentException("Parameter type has to be SlovakiaCode128PaymentRecognizer");
			}
			// Passes the other recognizer's result context, so its result is what gets taken over.
			nativeConsumeResult(getNativeContext(), otherRecognizer.getResult().getNativeContext());
		}
	}

	private static native long nativeConstruct();

	private static native void nativeDestruct(final long nativeContext);

	private static native void nativeConsumeResult(final long nativeContext, final long resultNativeContext);

	/**
	 * Represents the Slovakia Code128Payment result.
	 * <p>
	 * <b>Warning:</b> this class is not meant to be instantiated by the user!
	 */
	public static final class Result extends Recognizer.Result {
		public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
			@Override
			public Result createFromParcel(final Parcel parcel) {
				// The native result is created before readFromParcel so the parcel data has an
				// object to land in.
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

		@NonNull
		public String getAccountNumber() {
			return accountNumberNativeGet(getNativeContext());
		}

		/**
		 * Integer amount as produced by native code; no conversion is done here.
		 */
		public int getAmount() {
			return amountNativeGet(getNativeContext());
		}

		@NonNull
		public String getBankCode() {
			return bankCodeNativeGet(getNativeContext());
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
		public String getOperationalCode() {
			return operationalCodeNativeGet(getNativeContext());
		}

		@NonNull
		public String getProcessingCode() {
			return processingCodeNativeGet(getNativeContext());
		}

		@NonNull
		public String getProductCode() {
			return productCodeNativeGet(getNativeContext());
		}

		/**
		 * Native raw result string, returned as is.
		 */
		@NonNull
		public String getRawResult() {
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
			// Constant label; it does not include any scanned values.
			return "Slovakia Code128Payment Recognizer";
		}

		@Override
		protected void deserialize(@NonNull final byte[] bytes) {
			// Result state is persisted through native code, so deserialize and serialize both
			// delegate with this result's context.
			nativeDeserialize(getNativeContext(), bytes);
		}

		@Nullable
		@Override
		protected byte[] serialize() {
			return nativeSerialize(getNativeContext());
		}

		@Override
		public Result clone() {
			// The clone wraps a separate native copy with its own context, which is released
			// through its own destruct.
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
		 * Native readers for the getters above, each taking the result's native context.
		 */
		private static native String accountNumberNativeGet(final long nativeContext);

		private static native int amountNativeGet(final long nativeContext);

		private static native String bankCodeNativeGet(final long nativeContext);

		private static native String constantSymbolNativeGet(final long nativeContext);

		private static native String currencyNativeGet(final long nativeContext);

		private static native String ibanNativeGet(final long nativeContext);

		private static native String operationalCodeNativeGet(final long nativeContext);

		private static native String processingCodeNativeGet(final long nativeContext);

		private static native String productCodeNativeGet(final long nativeContext);

		private static native String rawResultNativeGet(final long nativeContext);

		private static native String referenceNativeGet(final long nativeContext);

		private static native String serviceCodeNativeGet(final long nativeContext);

		private static native String specificSymbolNativeGet(final long nativeContext);

		private static native String variableSymbolNativeGet(final long nativeContext);

	}
}
