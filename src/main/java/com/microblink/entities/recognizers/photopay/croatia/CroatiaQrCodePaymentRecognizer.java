package com.microblink.entities.recognizers.photopay.croatia;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.results.date.DateResult;

/**
 * Recognizer whose settings and result live in native objects. The Java side holds only their
 * context pointers, and every accessor goes through them.
 */
public final class CroatiaQrCodePaymentRecognizer extends Recognizer<CroatiaQrCodePaymentRecognizer.Result> {

    public static final Parcelable.Creator<CroatiaQrCodePaymentRecognizer> CREATOR;

    static {
        // The native library has to be loaded before any native method runs. That includes the
        // nativeConstruct calls in CREATOR and in the constructors, so the load comes first in
        // this block.
        NativeLibraryLoader.loadLibrary();
        CREATOR = new Parcelable.Creator<CroatiaQrCodePaymentRecognizer>() {
            /**
             * This method is not part of public API.
             * Used internally to construct recognizer from parcel.
             */
            @Override
            public CroatiaQrCodePaymentRecognizer createFromParcel(@NonNull Parcel source) {
                // A fresh native recognizer is constructed first. The superclass constructor then
                // restores the parcelled state into it.
                return new CroatiaQrCodePaymentRecognizer(source, nativeConstruct());
            }

            @Override
            public CroatiaQrCodePaymentRecognizer[] newArray(int size) {
                return new CroatiaQrCodePaymentRecognizer[size];
            }
        };
    }

    /**
     * Result object associated with {@link CroatiaQrCodePaymentRecognizer}.
     */
    public static final class Result extends com.microblink.entities.recognizers.Recognizer.Result {

        public static final Parcelable.Creator<CroatiaQrCodePaymentRecognizer.Result> CREATOR = new Parcelable.Creator<CroatiaQrCodePaymentRecognizer.Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                // A new native result is constructed, and readFromParcel then fills it. The parcel
                // must therefore hold data written by this result type.
                Result result = new Result(nativeConstruct());
                result.readFromParcel(source);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        /**
         * This method is not part of public API.
         * Used by the recognizer associated with this result to construct this result from native counterpart.
         *
         * @param nativeContext pointer to native result object
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * Returns the recipient's account number, without checksum.
         * Length may vary depending on bank.
         */
        @NonNull
        public String getAccountNumber() {
            // Each getter reads the native result on every call and nothing is cached in Java.
            // Values change whenever the native result changes.
            return accountNumberNativeGet(getNativeContext());
        }

        private native static String accountNumberNativeGet(long pContext);

        /**
         * Returns the payment amount, specified in cents. If amount is not specified, returns 0.
         */
        public int getAmount() {
            // Amount in cents, for example 1250 for 12.50. A return of 0 also means the amount was
            // not specified, so 0 cannot tell an absent amount from a zero one.
            return amountNativeGet(getNativeContext());
        }

        private native static int amountNativeGet(long pContext);

        /**
         * Returns the bank code of the recipient's bank.
         */
        @NonNull
        public String getBankCode() {
            return bankCodeNativeGet(getNativeContext());
        }

        private native static String bankCodeNativeGet(long pContext);

        /**
         * Returns the three-digit ISO 4217 currency code for the payment.
         * If currency is not specified, returns an empty string.
         */
        @NonNull
        public String getCurrency() {
            // An unspecified currency comes back as an empty string, not null.
            return currencyNativeGet(getNativeContext());
        }

        private native static String currencyNativeGet(long pContext);

        /**
         * Returns the due date for the payment.
         */
        @NonNull
        public DateResult getDueDate() {
            return dueDateNativeGet(getNativeContext());
        }

        private native static DateResult dueDateNativeGet(long pContext);

        /**
         * Returns the IBAN number for the recipient's account.
         */
        @NonNull
        public String getIban() {
            return ibanNativeGet(getNativeContext());
        }

        private static native String ibanNativeGet(long nativeContext);

        /**
         * Returns the optional data for the payment.
         */
        @NonNull
        public String getOptionalData() {
            return optionalDataNativeGet(getNativeContext());
        }

        private native static String optionalDataNativeGet(long pContext);

        /**
         * Returns the payer's account number, without checksum.
         * Length may vary depending on bank.
         */
        @NonNull
        public String getPayerAccountNumber() {
            return payerAccountNumberNativeGet(getNativeContext());
        }

        private native static String payerAccountNumberNativeGet(long pContext);

        /**
         * Returns the payer's address.
         */
        @NonNull
        public String getPayerAddress() {
            return payerAddressNativeGet(getNativeContext());
        }

        private native static String payerAddressNativeGet(long pContext);

        /**
         * Returns the bank code of the payer's bank.
         */
        @NonNull
        public String getPayerBankCode() {
            return payerBankCodeNativeGet(getNativeContext());
        }

        private native static String payerBankCodeNativeGet(long pContext);

        /**
         * Returns the payer's detailed address.
         */
        @NonNull
        public String getPayerDetailedAddress() {
            return payerDetailedAddressNativeGet(getNativeContext());
        }

        private native static String payerDetailedAddressNativeGet(long pContext);

        /**
         * Returns the payer's IBAN number.
         */
        @NonNull
        public String getPayerIban() {
            return payerIbanNativeGet(getNativeContext());
        }

        private native static String payerIbanNativeGet(long pContext);

        /**
         * Returns the payer's name.
         */
        @NonNull
        public String getPayerName() {
            return payerNameNativeGet(getNativeContext());
        }

        private native static String payerNameNativeGet(long pContext);

        /**
         * Returns the reference model of the payer's reference number.
         */
        @NonNull
        public String getPayerReferenceModel() {
            return payerReferenceModelNativeGet(getNativeContext());
        }

        private native static String payerReferenceModelNativeGet(long pContext);

        /**
         * Returns the payer's reference number.
         */
        @NonNull
        public String getPayerReference() {
            return payerReferenceNativeGet(getNativeContext());
        }

        private native static String payerReferenceNativeGet(long pContext);

        /**
         * Returns the payment description for the payment.
         */
        @NonNull
        public String getPaymentDescription() {
            return paymentDescriptionNativeGet(getNativeContext());
        }

        private native static String paymentDescriptionNativeGet(long pContext);

        /**
         * Returns the payment description code for the payment.
         */
        @NonNull
        public String getPaymentDescriptionCode() {
            return paymentDescriptionCodeNativeGet(getNativeContext());
        }

        private native static String paymentDescriptionCodeNativeGet(long pContext);

        /**
         * Returns the purpose code for the payment.
         */
        @NonNull
        public String getPurposeCode() {
            return purposeCodeNativeGet(getNativeContext());
        }

        private native static String purposeCodeNativeGet(long pContext);

        /**
         * Returns the recipient's address.
         */
        @NonNull
        public String getRecipientAddress() {
            return recipientAddressNativeGet(getNativeContext());
        }

        private native static String recipientAddressNativeGet(long pContext);

        /**
         * Returns the recipient's detailed address.
         */
        @NonNull
        public String getRecipientDetailedAddress() {
            return recipientDetailedAddressNativeGet(getNativeContext());
        }

        private native static String recipientDetailedAddressNativeGet(long pContext);

        /**
         * Returns the recipient's name.
         */
        @NonNull
        public String getRecipientName() {
            return recipientNameNativeGet(getNativeContext());
        }

        private native static String recipientNameNativeGet(long pContext);

        /**
         * Returns the reference number of the recipient's account.
         */
        @NonNull
        public String getReference() {
            return referenceNativeGet(getNativeContext());
        }

        private native static String referenceNativeGet(long pContext);

        /**
         * Returns the reference model of the recipient's reference number.
         */
        @NonNull
        public String getReferenceModel() {
            return referenceModelNativeGet(getNativeContext());
        }

        private native static String referenceModelNativeGet(long pContext);

        /**
         * Returns the slip ID of the document.
         */
        @NonNull
        public CroatiaBarcodeSlipIdType getSlipId() {

            // The native int is used as an index into the enum's declaration order. Reordering or
            // inserting CroatiaBarcodeSlipIdType constants changes which slip type each value maps
            // to. A value outside 0..values().length-1 throws ArrayIndexOutOfBoundsException.
            return CroatiaBarcodeSlipIdType.values()[slipIdNativeGet(getNativeContext())];
        }

        private native static int slipIdNativeGet(long pContext);

        /**
         * If true, this scanned result may have been compromised.
         * For example, if black and white bars of a barcode could not
         * be uniquely distinguished, this field will return true.
         */
        public boolean isUncertain() {
            return uncertainNativeGet(getNativeContext());
        }

        private native static boolean uncertainNativeGet(long pContext);

        @Override
        @Nullable
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        public CroatiaQrCodePaymentRecognizer.Result clone() {
            // The clone gets the context returned by nativeCopy rather than sharing this result's
            // pointer.
            return new CroatiaQrCodePaymentRecognizer.Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] bytes) {
            nativeDeserialize(getNativeContext(), bytes);
        }

        @Override
        protected void destruct(long pContext) {
            // Uses the pContext argument rather than getNativeContext(), because the caller
            // supplies the context to be destroyed.
            nativeDestruct(pContext);
        }

        private static native long nativeConstruct();
        private static native long nativeCopy(long pNativeContext);
        private static native void nativeDeserialize(long pNativeContext, byte[] serializedResult);
        private static native void nativeDestruct(long pNativeContext);
        private static native byte[] nativeSerialize(long pNativeContext);

        @Override
        public String toString() {
            // Returns a fixed label, not any of the scanned field values.
            return "Croatia QrCodePayment Recognizer";
        }
    }

    /**
     * This method is not part of public API.
     * Used internally to consume result of the processed frame.
     *
     * @param otherRecognizer recognizer associated with same recognition process as this one
     */
    @Override
    public void consumeResultFrom(@NonNull Entity otherRecognizer) {
        // Consuming from itself would merge a result into itself, so it returns without touching
        // native state.
        if (this == otherRecognizer) {
            return; // no need to consume from self
        }

        // Native code receives the other recognizer's result context as if it belonged to this
        // type. Any other Entity type is rejected with IllegalArgumentException before that call.
        if (!(otherRecognizer instanceof CroatiaQrCodePaymentRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be CroatiaQrCodePaymentRecognizer");
        }

        // Passes the other recognizer's result context, not its recognizer context.
        nativeConsumeResult(getNativeContext(), otherRecognizer.getResult().getNativeContext());
    }

    /**
     * If true, when using Slower/Thorough scanning mode, the Croatian code will run additional checks for confirmation of
     * the successful scan.
     *
     * @return boolean containing information of enable/disable.
     */
    public boolean isSlowerThoroughScan() {
        return slowerThoroughScanNativeGet(getNativeContext());
    }

    /**
     * If true, when using Slower/Thorough scanning mode, the Croatian code will run additional checks for confirmation of
     * the successful scan.
     */
    public void setSlowerThoroughScan(boolean slowerThoroughScan) {
        // Writes straight into the native recognizer. No Java field keeps this flag, so the getter
        // always reads it back from native code.
        slowerThoroughScanNativeSet(getNativeContext(), slowerThoroughScan);
    }

    /**
     * Creates new instance of {@link CroatiaQrCodePaymentRecognizer}
     */
    public CroatiaQrCodePaymentRecognizer() {
        // The native recognizer is created first. The private constructor then derives the result
        // context from it.
        this(nativeConstruct());
    }

    /**
     * This method is not part of public API.
     * Used to destruct native object upon garbage collection.
     * Subclasses should implement this method to destruct native recognizers.
     *
     * @param context context received on object construction
     */
    @Override
    protected void destruct(long context) {
        nativeDestruct(context);
    }

    /**
     * The Result wraps the result context taken from this recognizer's native context. It is
     * therefore bound to this native recognizer rather than constructed separately.
     */
    private CroatiaQrCodePaymentRecognizer(long pContext) {
        super(
                pContext,
                new CroatiaQrCodePaymentRecognizer.Result(
                        Entity.nativeGetNativeResultContext(pContext)
                )
        );
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        return nativeSerialize(getNativeContext());
    }

    private CroatiaQrCodePaymentRecognizer(@NonNull Parcel source, long pContext) {
        super(
                pContext,
                new CroatiaQrCodePaymentRecognizer.Result(
                        Entity.nativeGetNativeResultContext(pContext)
                ),
                source
        );
    }

    @Override
    public CroatiaQrCodePaymentRecognizer clone() {
        // The result context is fetched from the copied native recognizer, so the clone's Result
        // is bound to the copy, not to this instance.
        return new CroatiaQrCodePaymentRecognizer(
                nativeCopy(this.getNativeContext())
        );
    }

    @Override
    protected void deserialize(@NonNull byte[] bytes) {
        nativeDeserialize(getNativeContext(), bytes);
    }

    private static native long nativeConstruct();
    private static native void nativeDestruct(long pNativeContext);
    private static native void nativeConsumeResult(long pNativeContext, long pNativeOtherRecognizerResult);
    private static native byte[] nativeSerialize(long pNativeContext);
    private static native void nativeDeserialize(long pNativeContext, byte[] serializedResult);
    private static native long nativeCopy(long pNativeContext);
    private native static boolean slowerThoroughScanNativeGet(long pNativeContext);
    private native static void slowerThoroughScanNativeSet(long pNativeContext, boolean slowerThoroughScan);
}
