package com.microblink.entities.recognizers.photopay.slovenia;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.results.date.DateResult;

/**
 * Recognizer used to recognize Slovenian QR code payment barcode.
 */
public final class SloveniaQrCodePaymentRecognizer extends Recognizer<SloveniaQrCodePaymentRecognizer.Result> {

    static {
        // Loads the native library when the class is initialised, before any native method below
        // can be called, including nativeConstruct in the constructors and CREATOR.
        NativeLibraryLoader.loadLibrary();
    }

    public static final Parcelable.Creator<SloveniaQrCodePaymentRecognizer> CREATOR = new Parcelable.Creator<SloveniaQrCodePaymentRecognizer>() {
        @Override
        public SloveniaQrCodePaymentRecognizer createFromParcel(Parcel in) {
            // A fresh native recognizer is created first, and the superclass constructor then
            // restores the state from the parcel into it.
            return new SloveniaQrCodePaymentRecognizer(in, nativeConstruct());
        }

        @Override
        public SloveniaQrCodePaymentRecognizer[] newArray(int size) {
            return new SloveniaQrCodePaymentRecognizer[size];
        }
    };

    /**
     * Returns true if slower & more thorough scan is enabled.
     * If not, enable it with setSlowerThoroughScan method.
     */
    public boolean isSlowerThoroughScan() {
        // The flag lives only in the native object; nothing is cached on the Java side.
        return slowerThoroughScanNativeGet(getNativeContext());
    }

    /**
     * Enables or disables slower & more thorough scan.
     * @param highQuality Set true to enable slower & more thorough scan, else false.
     */
    public void setSlowerThoroughScan(boolean highQuality) {
        slowerThoroughScanNativeSet(getNativeContext(), highQuality);
    }

    /**
     * Create new recognizer
     */
    public SloveniaQrCodePaymentRecognizer() {
        this(nativeConstruct());
    }

    @Override
    protected void destruct(long context) {
        // Frees the native object behind the given context. The context must not be used after
        // this.
        nativeDestruct(context);
    }

    private SloveniaQrCodePaymentRecognizer(long nativeContext) {
        // The result wraps the result context taken from this recognizer's native context, so it
        // reads whatever this recognizer last recognized.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        // The byte format is produced and read only by native code; deserialize expects bytes
        // produced by serialize.
        return nativeSerialize(getNativeContext());
    }

    /**
     * Creates SloveniaQrCodePaymentRecognizer from given native context and the parcel.
     */
    private SloveniaQrCodePaymentRecognizer(Parcel p, long nativeContext) {
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), p);
    }

    @Override
    public SloveniaQrCodePaymentRecognizer clone() {
        // Wraps a native copy, so the clone owns its own native object and is destroyed separately
        // from the original.
        return new SloveniaQrCodePaymentRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    protected void deserialize(@NonNull byte[] serialized) {
        // Overwrites the native state of this recognizer with the serialized bytes.
        nativeDeserialize(getNativeContext(), serialized);
    }

    @Override
    public void consumeResultFrom(@NonNull Entity anotherEntity) {
        // Consuming from itself would hand the same native object in as both source and target, so
        // it is a no-op.
        if (this == anotherEntity) {
            return;
        }
        // Only another SloveniaQrCodePaymentRecognizer is accepted. Any other entity fails here
        // with IllegalArgumentException, before its context reaches native code.
        if (!(anotherEntity instanceof SloveniaQrCodePaymentRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be SloveniaQrCodePaymentRecognizer");
        }

        // Passes the other recognizer's result context, not its recognizer context, so only the
        // recognized data is taken over.
        nativeConsumeResult(getNativeContext(), anotherEntity.getResult().getNativeContext());
    }

    public static final class Result extends Recognizer.Result {
        public static final Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                Result result = new Result(nativeConstruct());
                result.readFromParcel(in);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        // getters of the results
        private static native DateResult dueDateNativeGet(long context);
        /**
         * Every getter takes the result's native context, not the recognizer's.
         */
        private static native String ibanNativeGet(long context);
        private static native int amountNativeGet(long context);
        private static native String referenceNativeGet(long context);
        private static native String recipientNameNativeGet(long context);
        private static native String recipientStreetNativeGet(long context);
        private static native String recipientPlaceNativeGet(long context);
        private static native String paymentDescriptionNativeGet(long context);
        private static native DateResult executionDateNativeGet(long context);
        private static native boolean depositNativeGet(long context);
        private static native boolean withdrawNativeGet(long context);
        private static native String payerIbanNativeGet(long context);
        private static native String payerNameNativeGet(long context);
        private static native String payerStreetNativeGet(long context);
        private static native String payerPlaceNativeGet(long context);
        private static native String payerReferenceNativeGet(long context);
        private static native String purposeCodeNativeGet(long context);
        private static native String rawResultNativeGet(long context);
        private static native long nativeConstruct();
        private static native long nativeCopy(long context);
        private static native byte[] nativeSerialize(long context);
        private static native void nativeDeserialize(long context, byte[] serialized);
        private static native void nativeDestruct(long context);


        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        public SloveniaQrCodePaymentRecognizer.Result clone() {
            return new Result(SloveniaQrCodePaymentRecognizer.Result.nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] serialized) {
            nativeDeserialize(getNativeContext(), serialized);
        }

        @Override
        protected void destruct(long context) {
            nativeDestruct(context);
        }

        /**
         * Full IBAN of the recipient's account
         */
        @NonNull
        public String getIban() {
            return ibanNativeGet(getNativeContext());
        }

        /**
         * Total amount of the payment
         */
        public int getAmount() {
            return amountNativeGet(getNativeContext());
        }

        /**
         * The reference number of the recipient's account
         */
        @NonNull
        public String getReference() {
            return referenceNativeGet(getNativeContext());
        }

        /**
         * Due date of the invoice, if date of execution is not eligible. Can be invalid.
         */
        @NonNull
        public DateResult getDueDate() {
            // Always returns an object, but the date in it may be invalid, so callers check it
            // before use.
            return dueDateNativeGet(getNativeContext());
        }

        /**
         * The exact date when the transaction will be made.
         */
        @NonNull
        public DateResult getExecutionDate() {
            // Like the due date, this may hold an invalid date.
            return executionDateNativeGet(getNativeContext());
        }

        /**
         * The name and surname/company of the payment recipient.
         */
        @NonNull
        public String getRecipientName() {
            return recipientNameNativeGet(getNativeContext());
        }

        /**
         * Recipient's street address.
         */
        @NonNull
        public String getRecipientStreet() {
            return recipientStreetNativeGet(getNativeContext());
        }

        /***
         * Recipient's place of residence consisting of postal code and city.
         */
        @NonNull
        public String getRecipientPlace() {
            return recipientPlaceNativeGet(getNativeContext());
        }

        /**
         * Description of a payment.
         */
        @NonNull
        public String getPaymentDescription() {
            return paymentDescriptionNativeGet(getNativeContext());
        }

        /**
         * Special code provided by the payer to define the exact purpose of payment
         */
        @NonNull
        public String getPurposeCode() {
            return purposeCodeNativeGet(getNativeContext());
        }

        /**
         * Indicates the payer wants to make a withdraw from the recipient's account specified by the
         * code given in the purpose field.
         */
        public boolean isWithdraw() {
            return withdrawNativeGet(getNativeContext());
        }

        /**
         * Indicates if the payer wants to deposit money to the recipient's account
         */
        public boolean isDeposit() {
            return depositNativeGet(getNativeContext());
        }



        /**
         * Payer's IBAN
         */
        @NonNull
        public String getPayerIban() {
            return payerIbanNativeGet(getNativeContext());
        }

        /**
         * Name from the data elements of the payer. It is treated as an optional payer identifier.
         * In connection with the payer reference, it is the means to identify the payer for the
         * payee.
         */
        @NonNull
        public String getPayerName() {
            return payerNameNativeGet(getNativeContext());
        }

        /**
         * Street of residence of the payer.
         */
        @NonNull
        public String getPayerStreet() {
            return payerStreetNativeGet(getNativeContext());
        }

        /**
         * Postal code and city of residence of the payer.
         */
        @NonNull
        public String getPayerPlace() {
            return payerPlaceNativeGet(getNativeContext());
        }

        /**
         * Reference is used as an optional payer identifier. In connection with the payer's name,
         * it is means to identify the payer for the payee.
         */
        @NonNull
        public String getPayerReference() {
            return payerReferenceNativeGet(getNativeContext());
        }

        /**
         * Raw result of the QR code.
         */
        @NonNull
        public String getRawResult() {
            return rawResultNativeGet(getNativeContext());
        }

        @Override
        public String toString() {
            // Returns a fixed label, so printing a result never includes recognized payment data.
            return "Slovenia Qr Code Payment Recognizer";
        }
    }

    // native method signatures

    private static native long nativeConstruct();
    private static native byte[] nativeSerialize(long nativeContext);
    private static native void nativeDeserialize(long nativeContext, byte[] data);
    private static native void nativeConsumeResult(long nativeContext, long otherNativeContext);
    private static native long nativeCopy(long nativeContext);
    private static native void nativeDestruct(long nativeContext);
    private static native void slowerThoroughScanNativeSet(long nativeContext, boolean isSet);
    private static native boolean slowerThoroughScanNativeGet(long nativeContext);
}
