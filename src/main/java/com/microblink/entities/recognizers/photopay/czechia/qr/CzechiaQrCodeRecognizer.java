package com.microblink.entities.recognizers.photopay.czechia.qr;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.photopay.BankAccountFactory;
import com.microblink.entities.recognizers.photopay.IbanBicAccount;
import com.microblink.entities.recognizers.photopay.PhotoPayUtils;
import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.results.date.DateResult;

import java.math.BigDecimal;
import java.util.List;

/**
 * Recognizer used to recognize Czech QR code payment standard.
 */
public final class CzechiaQrCodeRecognizer
        extends
        Recognizer<CzechiaQrCodeRecognizer.Result> {
    /**
     * Creator which is used to unparcel the serialized instance of the {@link CzechiaQrCodeRecognizer} object.
     */
    public static final Parcelable.Creator<CzechiaQrCodeRecognizer> CREATOR = new Creator<CzechiaQrCodeRecognizer>() {
        // A fresh native recognizer is built for every unparcelled instance, and the parcel goes
        // to the base constructor along with it, so the copy never shares a native handle with the
        // sender.
        @Override
        public CzechiaQrCodeRecognizer createFromParcel(Parcel source) {
            // Firstly, create a recognizer from native context created in native code
            CzechiaQrCodeRecognizer recognizer = new CzechiaQrCodeRecognizer(source, nativeConstruct());

            return recognizer;
        }

        @Override
        public CzechiaQrCodeRecognizer[] newArray(int size) {
            return new CzechiaQrCodeRecognizer[size];
        }
    };

    /**
     * Native accessors for the slower thorough scan flag, which is held only in the native
     * recognizer.
     */
    private static native boolean slowerThoroughScanNativeGet(long nativeContext);

    private static native void slowerThoroughScanNativeSet(long nativeContext, boolean allowSlowerThoroughScan);

    /**
     * Each instance owns its own native recognizer, allocated here and released through destruct.
     */
    public CzechiaQrCodeRecognizer() {
        this(nativeConstruct());
    }

    /**
     * Frees the native recognizer; the handle must not be used afterwards.
     */
    @Override
    protected void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    /**
     * The result wraps the result context of this recognizer's native object, so result getters
     * always read the recognizer's current state.
     */
    private CzechiaQrCodeRecognizer(long nativeContext) {
        super(nativeContext, new CzechiaQrCodeRecognizer.Result(nativeGetNativeResultContext(nativeContext)));
    }

    @Override
    public void consumeResultFrom(@NonNull Entity recognizer) {
        // Consuming from itself would copy a result onto itself, so it returns early.
        if (this == recognizer) return;
        // Only the same recognizer type has a compatible native result to copy.
        if (!(recognizer instanceof CzechiaQrCodeRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be CzechiaQrCodeRecognizer");
        }
        // Copies the other recognizer's native result into this recognizer's result.
        nativeConsumeResult(getNativeContext(), recognizer.getResult().getNativeContext());
    }

    @Override
    public CzechiaQrCodeRecognizer clone() {
        // The clone gets a native copy of its own, so changing one settings value never affects
        // the other.
        return new CzechiaQrCodeRecognizer(nativeCopy(getNativeContext()));
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] bytes) {
        nativeDeserialize(getNativeContext(), bytes);
    }

    private CzechiaQrCodeRecognizer(Parcel parcel, long nativeContext) {
        super(nativeContext, new CzechiaQrCodeRecognizer.Result(nativeGetNativeResultContext(nativeContext)), parcel);
    }

    /**
     * Reads the value from the native recognizer on every call; nothing is cached in Java.
     */
    public boolean isSlowerThoroughScan() {
        return slowerThoroughScanNativeGet(getNativeContext());
    }

    public void setSlowerThoroughScan(boolean allowSlowerThoroughScan) {
        slowerThoroughScanNativeSet(getNativeContext(), allowSlowerThoroughScan);
    }

    static {
        // Must run before any native method of this class or its Result is called.
        NativeLibraryLoader.loadLibrary();
    }

    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeContext);

    private static native long nativeCopy(long nativeContext);

    private static native void nativeConsumeResult(long nativeContext, long sourceNativeResultContext);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] data);

    public static final class Result
            extends
            Recognizer.Result {
        /**
         * Creator which is used to unparcel the serialized instance of the {@link CzechiaQrCodeRecognizer.Result} object.
         */
        public static final Parcelable.Creator<CzechiaQrCodeRecognizer.Result> CREATOR = new Creator<CzechiaQrCodeRecognizer.Result>() {
            // This nativeConstruct is the Result's own, so the result is standalone and not tied
            // to any recognizer. The parcel data is read only after the native object exists.
            @Override
            public CzechiaQrCodeRecognizer.Result createFromParcel(Parcel source) {
                // Firstly, create a result from native context created in native code
                CzechiaQrCodeRecognizer.Result result = new CzechiaQrCodeRecognizer.Result(nativeConstruct());
                // Secondly, unparcel the result data
                result.readFromParcel(source);
                return result;
            }

            @Override
            public CzechiaQrCodeRecognizer.Result[] newArray(int size) {
                return new CzechiaQrCodeRecognizer.Result[size];
            }
        };

        @Nullable
        private static native String paymentTypeNativeGet(long nativeContext);

        @Nullable
        private static native String variableSymbolNativeGet(long nativeContext);

        @Nullable
        private static native String constantSymbolNativeGet(long nativeContext);

        @Nullable
        private static native String specificSymbolNativeGet(long nativeContext);

        @Nullable
        private static native String recipientNameNativeGet(long nativeContext);

        @Nullable
        private static native String referenceNativeGet(long nativeContext);

        @Nullable
        private static native DateResult dueDateNativeGet(long nativeContext);

        private static native String[][] availableAccountsNativeGet(long nativeContext);

        @Nullable
        private static native String currencyNativeGet(long nativeContext);

        @Nullable
        private static native String formVersionNativeGet(long nativeContext);

        @Nullable
        private static native String paymentDescriptionNativeGet(long nativeContext);

        private static native int amountNativeGet(long nativeContext);


        private static native long nativeConstruct();

        private static native void nativeDestruct(long nativeContext);

        private static native long nativeCopy(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        protected Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * The default account chosen from {@link #getAvailableAccounts()}, or null.
         */
        @Nullable
        public IbanBicAccount getAccount() {
            // Builds the account list again on every call and passes it to the default-account
            // choice.
            return PhotoPayUtils.getDefaultAccount(getAvailableAccounts());
        }

        /**
         * Raw amount to pay, as returned by native code; see {@link #getParsedAmount()}.
         */
        public int getAmount() {
            return amountNativeGet(getNativeContext());
        }

        /**
         * List of all accounts found in QR code.
         */
        public List<IbanBicAccount> getAvailableAccounts() {
            // Returns a new list built from the native string table on each call. Changes to that
            // list do not reach the result.
            return BankAccountFactory.createIbanBicAccounts(availableAccountsNativeGet(getNativeContext()));
        }

        /**
         * Constant symbol, or null if not found.
         */
        @Nullable
        public String getConstantSymbol() {
            return constantSymbolNativeGet(getNativeContext());
        }

        /**
         * Currency code of the payment, or null.
         */
        @Nullable
        public String getCurrency() {
            return currencyNativeGet(getNativeContext());
        }

        /**
         * Due date associated with this payment, or null
         * if code does not have due date.
         */
        @Nullable
        public DateResult getDueDate() {
            return dueDateNativeGet(getNativeContext());
        }

        /**
         * Version of the QR payment form, or null.
         */
        @Nullable
        public String getFormVersion() {
            return formVersionNativeGet(getNativeContext());
        }

        /**
         * Amount to pay as {@link BigDecimal}, parsed from {@link #getAmount()}.
         *
         * @return QR code amount as {@link BigDecimal}
         */
        @NonNull
        public BigDecimal getParsedAmount() {
            // Derived from the raw int amount on every call; nothing is stored.
            return PhotoPayUtils.parseAmount(getAmount());
        }

        /**
         * Payment description, or null.
         */
        @Nullable
        public String getPaymentDescription() {
            return paymentDescriptionNativeGet(getNativeContext());
        }

        /**
         * Parsed national payment type ID, or null if
         * payment type is not set
         */
        @Nullable
        public String getPaymentType() {
            return paymentTypeNativeGet(getNativeContext());
        }

        /**
         * Name of the payment recipient, or null.
         */
        @Nullable
        public String getRecipientName() {
            return recipientNameNativeGet(getNativeContext());
        }

        /**
         * Reference associated with this payment, or null
         * if code does not have reference.
         */
        @Nullable
        public String getReference() {
            return referenceNativeGet(getNativeContext());
        }

        /**
         * Specific symbol, or null if not found.
         */
        @Nullable
        public String getSpecificSymbol() {
            return specificSymbolNativeGet(getNativeContext());
        }

        /**
         * Variable symbol, or null if not found.
         */
        @Nullable
        public String getVariableSymbol() {
            return variableSymbolNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void deserialize(@NonNull byte[] bytes) {
            nativeDeserialize(getNativeContext(), bytes);
        }

        @Override
        public CzechiaQrCodeRecognizer.Result clone() {
            // The copy holds its own native result, so it stays valid after this result changes or
            // is destroyed.
            return new CzechiaQrCodeRecognizer.Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void destruct(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        @Override
        public String toString() {
            // Returns a fixed label that holds no field values, so it is safe to log.
            return "Czech QR code";
        }
    }
}
