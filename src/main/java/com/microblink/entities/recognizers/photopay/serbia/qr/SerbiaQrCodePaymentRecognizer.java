/*
 * Wraps a native recognizer for Serbian QR code payment slips, and its native result, in Java
 * objects that can be parcelled. Each recognizer holds a native context made by nativeConstruct.
 * Its Result wraps the result context reported for that recognizer, so both objects point at the
 * same native state. Every Result getter calls into native code with the result context on each
 * call, and nothing is cached in Java. Results move between recognizers through consumeResultFrom,
 * and native memory is handed back through destruct.
 */
package com.microblink.entities.recognizers.photopay.serbia.qr;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.photopay.PhotoPayUtils;
import com.microblink.recognition.NativeLibraryLoader;

import java.math.BigDecimal;

/**
 * Recognizer for Serbian QR code payment slips.
 */
public final class SerbiaQrCodePaymentRecognizer extends Recognizer<SerbiaQrCodePaymentRecognizer.Result> {
	/**
	 * Restores from a parcel: the native recognizer already exists, and the parcel is passed to
	 * the superclass constructor with a Result bound to that recognizer's result context.
	 */
	private SerbiaQrCodePaymentRecognizer(@NonNull final Parcel parcel, final long nativeContext) {
		super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), parcel);
	}

	private SerbiaQrCodePaymentRecognizer(final long nativeContext) {
		super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
	}

	static {
		// Runs when the class is initialized, so the native library is loaded before any native
		// method of this class or of Result can be called.
		NativeLibraryLoader.loadLibrary();
	}

	public static final Creator<SerbiaQrCodePaymentRecognizer> CREATOR = new Creator<SerbiaQrCodePaymentRecognizer>() {
		@Override
		public SerbiaQrCodePaymentRecognizer createFromParcel(final Parcel parcel) {
			// A native recognizer is built first, because the parcel-restoring constructor needs a
			// live native context to bind its Result to.
			return new SerbiaQrCodePaymentRecognizer(parcel, nativeConstruct());
		}

		@Override
		public SerbiaQrCodePaymentRecognizer[] newArray(final int size) {
			return new SerbiaQrCodePaymentRecognizer[size];
		}
	};

	/**
	 * This class exposes no settings, so serialize returns null and deserialize ignores the bytes
	 * it is given.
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
	public SerbiaQrCodePaymentRecognizer clone() {
		// Builds a fresh native recognizer instead of copying this one. With no settings there is
		// nothing to carry over, and the current result is not copied.
		return new SerbiaQrCodePaymentRecognizer(nativeConstruct());
	}

	/**
	 * Creates a new SerbiaQrCodePaymentRecognizer recognizer
	 */
	public SerbiaQrCodePaymentRecognizer() {
		this(nativeConstruct());
	}

	@Override
	protected void destruct(final long nativeContext) {
		// Passes the given context to native code for release.
		nativeDestruct(nativeContext);
	}

	@Override
	public void consumeResultFrom(@NonNull final Entity otherRecognizer) {
		// Consuming from itself does nothing. Any other entity must be of this exact class, or
		// IllegalArgumentException is thrown before a foreign context reaches native code.
		if(this != otherRecognizer) {
			if(!(otherRecognizer instanceof SerbiaQrCodePaymentRecognizer)) {
				throw new IllegalArgumentException("Parameter type has to be SerbiaQrCodePaymentRecognizer");
			}
			// The source is the other recognizer's result context, not its recognizer context.
			nativeConsumeResult(getNativeContext(), otherRecognizer.getResult().getNativeContext());
		}
	}

	private static native long nativeConstruct();

	private static native void nativeDestruct(final long nativeContext);

	private static native void nativeConsumeResult(final long nativeContext, final long resultNativeContext);

	/**
	 * Represents the Serbia QR code payment result.
	 * <p>
	 * <b>Warning:</b> this class is not meant to be instantiated by the user!
	 */
	public static final class Result extends Recognizer.Result {
		public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
			@Override
			public Result createFromParcel(final Parcel parcel) {
				// readFromParcel is called only after nativeConstruct has made a native result for
				// it to work on.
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
		 * Integer amount exactly as native code returns it; getParsedAmount builds the BigDecimal
		 * form from this value.
		 */
		public int getAmount() {
			return amountNativeGet(getNativeContext());
		}

		@NonNull
		@Nullable
		public String getCurrency() {
			return currencyNativeGet(getNativeContext());
		}

		@NonNull
		public String getIdentificationCode() {
			return identificationCodeNativeGet(getNativeContext());
		}

		@NonNull
		public String getMerchantCodeCategory() {
			return merchantCodeCategoryNativeGet(getNativeContext());
		}

		@NonNull
		public String getMerchantReference() {
			return merchantReferenceNativeGet(getNativeContext());
		}

		@NonNull
		public String getOneTimePaymentCode() {
			return oneTimePaymentCodeNativeGet(getNativeContext());
		}

		@NonNull
		public String getOptionalData() {
			return optionalDataNativeGet(getNativeContext());
		}

		@NonNull
		public BigDecimal getParsedAmount() {
			// Worked out again on each call from getAmount through PhotoPayUtils.parseAmount, so
			// it follows the current integer value.
			return PhotoPayUtils.parseAmount(getAmount());
		}

		@NonNull
		public String getPayerAccountNumber() {
			return payerAccountNumberNativeGet(getNativeContext());
		}

		@NonNull
		public String getPayerAddress() {
			return payerAddressNativeGet(getNativeContext());
		}

		@NonNull
		public String getPayerDetailedAddress() {
			return payerDetailedAddressNativeGet(getNativeContext());
		}

		@NonNull
		public String getPayerName() {
			return payerNameNativeGet(getNativeContext());
		}

		@NonNull
		public String getPaymentCode() {
			return paymentCodeNativeGet(getNativeContext());
		}

		@NonNull
		public String getPaymentDescription() {
			return paymentDescriptionNativeGet(getNativeContext());
		}

		@NonNull
		public String getPurposeCode() {
			return purposeCodeNativeGet(getNativeContext());
		}

		@NonNull
		public String getRawBarcodeData() {
			return rawBarcodeDataNativeGet(getNativeContext());
		}

		@NonNull
		public String getRecipientAccountNumber() {
			return recipientAccountNumberNativeGet(getNativeContext());
		}

		@NonNull
		public String getRecipientAddress() {
			return recipientAddressNativeGet(getNativeContext());
		}

		@NonNull
		public String getRecipientDetailedAddress() {
			return recipientDetailedAddressNativeGet(getNativeContext());
		}

		@NonNull
		public String getRecipientName() {
			return recipientNameNativeGet(getNativeContext());
		}

		@NonNull
		public String getReference() {
			return referenceNativeGet(getNativeContext());
		}

		@NonNull
		public String getReferenceModel() {
			return referenceModelNativeGet(getNativeContext());
		}

		/**
		 * Native flag, returned unchanged; this class does not act on it.
		 */
		public boolean isUncertain() {
			return uncertainNativeGet(getNativeContext());
		}

		@Override
		public String toString() {
			// Fixed label for the result type; it holds none of the scanned fields.
			return "Serbia QR code payment recognizer";
		}

		@Override
		protected void deserialize(@NonNull final byte[] bytes) {
			// Unlike the recognizer, the result does have state to persist, so both deserialize
			// and serialize go through native code with this result's context.
			nativeDeserialize(getNativeContext(), bytes);
		}

		@Nullable
		@Override
		protected byte[] serialize() {
			return nativeSerialize(getNativeContext());
		}

		@Override
		public Result clone() {
			// nativeCopy makes a separate native result, so the clone has its own context and its
			// own destruct.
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
		 * Native readers behind the getters above, one per field, each taking the result's native
		 * context.
		 */
		private static native int amountNativeGet(final long nativeContext);
		private static native String currencyNativeGet(final long nativeContext);
		private static native String identificationCodeNativeGet(final long nativeContext);
		private static native String merchantCodeCategoryNativeGet(final long nativeContext);
		private static native String merchantReferenceNativeGet(final long nativeContext);
		private static native String oneTimePaymentCodeNativeGet(final long nativeContext);
		private static native String optionalDataNativeGet(final long nativeContext);
		private static native String payerAccountNumberNativeGet(final long nativeContext);
		private static native String payerAddressNativeGet(final long nativeContext);
		private static native String payerDetailedAddressNativeGet(final long nativeContext);
		private static native String payerNameNativeGet(final long nativeContext);
		private static native String paymentCodeNativeGet(final long nativeContext);
		private static native String paymentDescriptionNativeGet(final long nativeContext);
		private static native String purposeCodeNativeGet(final long nativeContext);
		private static native String rawBarcodeDataNativeGet(final long nativeContext);
		private static native String recipientAccountNumberNativeGet(final long nativeContext);
		private static native String recipientAddressNativeGet(final long nativeContext);
		private static native String recipientDetailedAddressNativeGet(final long nativeContext);
		private static native String recipientNameNativeGet(final long nativeContext);
		private static native String referenceNativeGet(final long nativeContext);
		private static native String referenceModelNativeGet(final long nativeContext);
		private static native boolean uncertainNativeGet(final long nativeContext);
	}
}
