package com.microblink.entities.recognizers.photopay.hungary;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.results.date.DateResult;

public final class HungaryQrCodePaymentRecognizer extends Recognizer<HungaryQrCodePaymentRecognizer.Result> {

    static {
        // load the native library before any native method of this class is called
        NativeLibraryLoader.loadLibrary();
    }

    public static final Parcelable.Creator<HungaryQrCodePaymentRecognizer> CREATOR = new Parcelable.Creator<HungaryQrCodePaymentRecognizer>() {
        @Override
        public HungaryQrCodePaymentRecognizer createFromParcel(Parcel in) {
            // Each unparcelled recognizer gets its own new native context before the parcel is
            // read, so it never shares native state with the recognizer that was written.
            return new HungaryQrCodePaymentRecognizer(in, HungaryQrCodePaymentRecognizer.nativeConstruct());
        }

        @Override
        public HungaryQrCodePaymentRecognizer[] newArray(int size) {
            return new HungaryQrCodePaymentRecognizer[size];
        }
    };

    public HungaryQrCodePaymentRecognizer() {
        this(nativeConstruct());
    }

    /**
     * Loads the recognizer with native context created on the native side.
     *
     * @param nativeContext created native context
     */
    private HungaryQrCodePaymentRecognizer(long nativeContext) {
        // The result wraps the result context owned by this recognizer's native context, so it
        // always reflects this recognizer's latest recognition.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    /**
     * Loads the recognizer with native context created on the native side, copying the parameters from the parcel.
     *
     * @param in      input parcel
     * @param nativeContext created native context
     */
    private HungaryQrCodePaymentRecognizer(Parcel in, long nativeContext) {
        // The native context must exist before the base constructor reads parameters from the
        // parcel into it.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    private static native long nativeConstruct();

    private static native long nativeCopy(long context);

    private static native void nativeDestruct(long context);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] data);

    private static native boolean slowerThoroughScanNativeGet(long nativeContext);

    private static native void slowerThoroughScanNativeSet(long nativeContext, boolean slowerThoroughScan);

    private static native void nativeConsumeResult(long toNativeContext, long fromNativeContext);

    @Override
    protected void destruct(long nativeContext) {
        // Releases the context handed in by the base class; no native getter or setter of this
        // instance can be used afterwards.
        nativeDestruct(nativeContext);
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        return nativeSerialize(getNativeContext());
    }

    @Override
    public HungaryQrCodePaymentRecognizer clone() {
        // The copy carries both settings and current result, and the clone gets its own Result
        // bound to the copied context.
        long clonedNativeContext = nativeCopy(getNativeContext());
        return new HungaryQrCodePaymentRecognizer(clonedNativeContext);
    }

    @Override
    protected void deserialize(@NonNull byte[] data) {
        nativeDeserialize(getNativeContext(), data);
    }

    @Override
    public void consumeResultFrom(@NonNull Entity other) {
        // Consuming from itself is a no-op, so the same native context is never passed as both
        // target and source.
        if (this != other) {
            // The type check runs before any native call, so a wrong entity fails with
            // IllegalArgumentException and this recognizer's state is left unchanged.
            if (!(other instanceof HungaryQrCodePaymentRecognizer)) {
                throw new IllegalArgumentException("Parameter type has to be HungaryQrCodePaymentRecognizer");
            }
            // The source is the other recognizer's result context, not its recognizer context,
            // while the target is this recognizer's own context.
            nativeConsumeResult(getNativeContext(), other.getResult().getNativeContext());
        }
    }

    /**
     * <p>
     * Indicates whether slower, more thorough scan for QR codes will be performed. This can increase the recall rate, especially
     * with low-contrast QR codes, but will increase the processing time which can result in worse user experience.
     */
    public boolean isSlowerThoroughScan() {
        // The value is held only on the native side, so it follows the native context through
        // clone and serialization.
        return slowerThoroughScanNativeGet(getNativeContext());
    }

    /**
     * <p>
     * Sets whether slower, more thorough scan for QR codes will be performed. This can increase the recall rate, especially
     * with low-contrast QR codes, but will increase the processing time which can result in worse user experience.
     */
    public void setSlowerThoroughScan(boolean slowerThoroughScan) {
        // Takes effect on the native context directly; there is no Java field to keep in sync.
        slowerThoroughScanNativeSet(getNativeContext(), slowerThoroughScan);
    }

    /**
     * Represents Hungary Qr Code Payment Recognizer results.
     */
    public static final class Result extends Recognizer.Result {

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                // The native result must be constructed before readFromParcel can fill it.
                Result result = new Result(Result.nativeConstruct());
                result.readFromParcel(in);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        /**
         * Initializes the results with native context created on the native side.
         *
         * @param contextNativeContext created native context
         */
        protected Result(long contextNativeContext) {
            super(contextNativeContext);
        }

        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDestruct(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, @NonNull byte[] data);

        private static native String nameNativeGet(long nativeContext);

        private static native String loyaltyIDNativeGet(long nativeContext);

        private static native String merchantDeviceIDNativeGet(long nativeContext);

        private static native String shopIDNativeGet(long nativeContext);

        private static native String validityPeriodNativeGet(long nativeContext);

        private static native int amountNativeGet(long nativeContext);

        private static native String ibanNativeGet(long nativeContext);

        private static native String bicNativeGet(long nativeContext);

        private static native String remittanceInformationNativeGet(long nativeContext);

        private static native String customerIDNativeGet(long nativeContext);

        private static native String recipientInternalIDNativeGet(long nativeContext);

        private static native String invoiceIDNativeGet(long nativeContext);

        private static native String paymentSituationIDNativeGet(long nativeContext);

        private static native String navNativeGet(long nativeContext);

        private static native DateResult dueDateNativeGet(long nativeContext);

        private static native String rawResultNativeGet(long nativeContext);

        /**
         * The clone owns a copied native context, so later recognitions on this result do not
         * change it.
         */
        @Override
        public Result clone() {
            long clonedNativeContext = nativeCopy(getNativeContext());
            Result result = new Result(clonedNativeContext);
            return result;
        }

        @Override
        protected void destruct(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void deserialize(@NonNull byte[] data) {
            nativeDeserialize(getNativeContext(), data);
        }

        /**
         * Name of the recipient
         */
        @NonNull
        public String getName() {
            // Every getter reads the native context on each call; keep the returned value if it is
            // used repeatedly.
            return nameNativeGet(getNativeContext());
        }

        /**
         * Loyalty ID of the recipient
         */
        @NonNull
        public String getLoyaltyID() {
            return loyaltyIDNativeGet(getNativeContext());
        }

        /**
         * Merchant device ID of the recipient
         */
        @NonNull
        public String getMerchantDeviceID() {
            return merchantDeviceIDNativeGet(getNativeContext());
        }

        /**
         * Shop ID of the recipient
         */
        @NonNull
        public String getShopID() {
            return shopIDNativeGet(getNativeContext());
        }

        /**
         * Validity period of the payment
         */
        @NonNull
        public String getValidityPeriod() {
            return validityPeriodNativeGet(getNativeContext());
        }

        /**
         * Amount of the payment
         */
        public int getAmount() {
            // Returned as a plain int with no currency or scale attached.
            return amountNativeGet(getNativeContext());
        }

        /**
         * IBAN number of the recipient
         */
        @NonNull
        public String getIban() {
            return ibanNativeGet(getNativeContext());
        }

        /**
         * BIC number of the recipient
         */
        @NonNull
        public String getBic() {
            return bicNativeGet(getNativeContext());
        }

        /**
         * Remittance information of the payment
         */
        @NonNull
        public String getRemittanceInformation() {
            return remittanceInformationNativeGet(getNativeContext());
        }

        /**
         * The customer ID
         */
        @NonNull
        public String getCustomerID() {
            return customerIDNativeGet(getNativeContext());
        }

        /**
         * The internal ID of the recipient
         */
        @NonNull
        public String getRecipientInternalID() {
            return recipientInternalIDNativeGet(getNativeContext());
        }

        /**
         * The identification data of the invoice
         */
        @NonNull
        public String getInvoiceID() {
            return invoiceIDNativeGet(getNativeContext());
        }

        /**
         * The identifier of the payment situation
         */
        @NonNull
        public String getPaymentSituationID() {
            return paymentSituationIDNativeGet(getNativeContext());
        }

        /**
         * NAV identifier
         */
        @NonNull
        public String getNav() {
            return navNativeGet(getNativeContext());
        }

        /**
         * The due date of the payment
         */
        @NonNull
        public DateResult getDueDate() {
            return dueDateNativeGet(getNativeContext());
        }

        /**
         * Returns the raw data parsed from the QR code.
         *
         * @return Raw data decoded from the QR code.
         */
        @NonNull
        public String getRawResult() {
            return rawResultNativeGet(getNativeContext());
        }

        @Override
        public String toString() {
            // The text is fixed and contains no payment data, so logging a result does not expose
            // its fields.
            return "Hungary Qr Code Payment Recognizer";
        }
    }
}
