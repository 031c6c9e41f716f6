/*
 * Wraps a native recognizer for Serbian PDF417 payment barcodes in a Java object holding a native
 * handle, with a nested Result that exposes the decoded payer, recipient, amount and reference
 * fields. Every getter, setter, copy, serialization and release call is forwarded to a static
 * native method keyed by getNativeContext. The recognizer is created by nativeConstruct, and its
 * Result wraps the result handle derived from that recognizer's handle, so the recognizer must
 * exist first. Beyond the raw native values, the result offers a BigDecimal amount computed in
 * Java through PhotoPayUtils. Both classes carry an uncertainty flag: a setting on the recognizer
 * and an indicator on each result.
 */
package com.microblink.entities.recognizers.photopay.serbia.pdf417;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.photopay.PhotoPayUtils;
import com.microblink.recognition.NativeLibraryLoader;

import java.math.BigDecimal;

public final class SerbiaPdf417PaymentRecognizer extends Recognizer<SerbiaPdf417PaymentRecognizer.Result> {

    /**
     * Restores a recognizer by allocating a new native recognizer and passing it along with the
     * parcel to the private parcel constructor, which forwards the parcel to the base class.
     */
    public static final Parcelable.Creator<SerbiaPdf417PaymentRecognizer> CREATOR = new Parcelable.Creator<SerbiaPdf417PaymentRecognizer>() {
        @Override
        public SerbiaPdf417PaymentRecognizer createFromParcel(Parcel source) {
            return new SerbiaPdf417PaymentRecognizer(source, nativeConstruct());
        }

        @Override
        public SerbiaPdf417PaymentRecognizer[] newArray(int size) {
            return new SerbiaPdf417PaymentRecognizer[size];
        }
    };

    /**
     * Stores nothing in Java beyond the native handle; every getter calls into the native result
     * each time, so repeated calls can differ if the native state changes between them.
     */
    public static final class Result extends Recognizer.Result {

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                // The native result must exist before readFromParcel is called, so construction
                // comes first and reading second.
                Result result = new Result(Result.nativeConstruct());
                result.readFromParcel(source);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        protected Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * Returns the raw int from the native result; getParsedAmount builds on this value rather
         * than reading the native result separately.
         */
        public int getAmount() {
            return amountNativeGet(getNativeContext());
        }

        @NonNull @Nullable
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

        /**
         * Gets the int through getAmount, which makes a fresh native call, then converts it with
         * PhotoPayUtils.parseAmount. The conversion rule lives entirely in that helper, so any
         * change to how amounts are scaled belongs there, not here.
         */
        @NonNull
        public BigDecimal getParsedAmount() {
            int amount = getAmount();
            return PhotoPayUtils.parseAmount(amount);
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

        /**
         * Returns the undecoded barcode text, which lets a caller check the parsed fields against
         * the source.
         */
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
         * Reads the uncertainty indicator of this result from the native side. It is kept apart
         * from the recognizer's uncertainDecoding setting, which is read and written through the
         * recognizer handle instead.
         */
        public boolean isUncertain() {
            return uncertainNativeGet(getNativeContext());
        }

        @Override
        public String toString() {
            // Returns a fixed label without any field values, so it is of no use for inspecting a
            // result.
            return "Serbia pdf417 payment recognizer";
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        public Result clone() {
            // Wraps the handle returned by nativeCopy in a new Result instead of sharing this
            // one's handle.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] bytes) {
            // The bytes are passed unchecked to the native result.
            nativeDeserialize(getNativeContext(), bytes);
        }

        @Override
        protected void destruct(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        // start native methods
        private static native int amountNativeGet(long nativeContext);

        private static native String currencyNativeGet(long nativeContext);

        private static native String identificationCodeNativeGet(long nativeContext);

        private static native String merchantCodeCategoryNativeGet(long nativeContext);

        private static native String merchantReferenceNativeGet(long nativeContext);

        private static native String oneTimePaymentCodeNativeGet(long nativeContext);

        private static native String optionalDataNativeGet(long nativeContext);

        private static native String payerAccountNumberNativeGet(long nativeContext);

        private static native String payerAddressNativeGet(long nativeContext);

        private static native String payerDetailedAddressNativeGet(long nativeContext);

        private static native String payerNameNativeGet(long nativeContext);

        private static native String paymentCodeNativeGet(long nativeContext);

        private static native String paymentDescriptionNativeGet(long nativeContext);

        private static native String purposeCodeNativeGet(long nativeContext);

        private static native String rawBarcodeDataNativeGet(long nativeContext);

        private static native String recipientAccountNumberNativeGet(long nativeContext);

        private static native String recipientAddressNativeGet(long nativeContext);

        private static native String recipientDetailedAddressNativeGet(long nativeContext);

        private static native String recipientNameNativeGet(long nativeContext);

        private static native String referenceModelNativeGet(long nativeContext);

        private static native String referenceNativeGet(long nativeContext);

        private static native boolean uncertainNativeGet(long nativeContext);

        private static native long nativeConstruct();

        private static native void nativeDeserialize(long nativeContext, byte[] array);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDestruct(long nativeContext);

        // end native methods
    }

    static {
        // Runs when this class is initialized, which happens before any of its static native
        // methods can be called.
        NativeLibraryLoader.loadLibrary();
    }

    public SerbiaPdf417PaymentRecognizer() {
        // Allocates the native recognizer first, because the private constructor needs its handle
        // to obtain the result handle.
        this(nativeConstruct());
    }

    private SerbiaPdf417PaymentRecognizer(long nativeContext) {
        // The Result wraps the handle that nativeGetNativeResultContext returns for this
        // recognizer's handle.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
    }

    private SerbiaPdf417PaymentRecognizer(Parcel source, long nativeContext) {
        // Same as the handle constructor, but the parcel is also passed to the base class so that
        // it can be read into the new object.
        super(nativeContext, new  Result(nativeGetNativeResultContext(nativeContext)), source);
    }

    @Override
    public SerbiaPdf417PaymentRecognizer clone() {
        // Copies the native recognizer and creates a new wrapper, which gets its own Result from
        // the copy's handle.
        return new SerbiaPdf417PaymentRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    protected void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    /**
     * Reads the setting from the native recognizer; nothing is cached in Java, so the value always
     * matches the native state.
     */
    public boolean isUncertainDecoding() {
        return uncertainDecodingNativeGet(getNativeContext());
    }

    /**
     * Writes the flag straight into the native recognizer through its handle.
     */
    public void setUncertainDecoding(boolean uncertainDecoding) {
        uncertainDecodingNativeSet(getNativeContext(), uncertainDecoding);
    }


    @Override
    protected void deserialize(@NonNull byte[] bytes) {
        // Hands the bytes to the native recognizer without checking them in Java.
        nativeDeserialize(getNativeContext(), bytes);
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        return nativeSerialize(getNativeContext());
    }

    @Override
    public void consumeResultFrom(@NonNull Entity other) {
        // Consuming from itself is skipped; any other entity must be a
        // SerbiaPdf417PaymentRecognizer (the class is final, so exactly this type), or
        // IllegalArgumentException is thrown before any native call. For example,
        // r.consumeResultFrom(r) returns at once, while passing a SepaQrCodePaymentRecognizer
        // throws.
        if (this != other) {
            if (!(other instanceof SerbiaPdf417PaymentRecognizer)) {
                throw new IllegalArgumentException("Parameter type has to be SerbiaPdf417PaymentRecognizer");
            }
            // Passes this recognizer's handle together with the other recognizer's result handle,
            // not its recognizer handle.
            nativeConsumeResult(getNativeContext(), other.getResult().getNativeContext());
        }
    }

    // start native methods
    private static native boolean uncertainDecodingNativeGet(long nativeContext);

    private static native void uncertainDecodingNativeSet(long nativeContext, boolean enabled);

    private static native long nativeConstruct();

    private static native byte[] nativeSerialize(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] array);

    private static native void nativeDestruct(long nativeContext);

    private static native long nativeCopy(long nativeContext);

    private static native void nativeConsumeResult(long nativeContext, long otherNativeContext);
    // end native methods
}
