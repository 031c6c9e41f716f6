/*
 * Exposes a native PDF417 payment recognizer to Java. Each recognizer and each Result holds a long
 * native context, and every option and result field is read or written directly through static
 * native methods using that context. Both classes have their own construct, copy, destruct and
 * byte-array serialize/deserialize natives. Clone copies native state, while unparceling builds a
 * fresh native object and then fills it from the parcel. consumeResultFrom lets this recognizer
 * take over another recognizer's result inside the native code.
 */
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
 * Recognizer that performs recognition of Croatian PDF417 barcodes.
 */
public final class CroatiaPdf417PaymentRecognizer extends Recognizer<CroatiaPdf417PaymentRecognizer.Result> {

    // @cond INTERNAL

    static {
        // Runs when the class initializes, so the library is loaded before any constructor calls
        // nativeConstruct.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * creates native object and returns its pointer.
     */
    private static native long nativeConstruct();

    /**
     * Exports the native recognizer's state as bytes; serialize uses it, and nativeDeserialize
     * restores it.
     */
    private static native byte[] nativeSerialize(long nativeContext);

    /**
     * Writes the byte state into an existing native object rather than creating a new one.
     */
    private static native void nativeDeserialize(long nativeContext, @NonNull byte[] bytes);

    /**
     * Returns the context of a new native recognizer that copies the given one; clone depends on
     * it.
     */
    private static native long nativeCopy(long nativeContext);

    /**
     * Only destruct calls this.
     */
    private static native void nativeDestruct(long nativeContext);

    // @endcond

    public CroatiaPdf417PaymentRecognizer() {
        // Each new recognizer gets its own native object.
        this(nativeConstruct());
    }

    /**
     * The Result is bound to the result context inside this native recognizer and does not own a
     * separate native result.
     */
    private CroatiaPdf417PaymentRecognizer(long nativeContext) {
        super(nativeContext, new CroatiaPdf417PaymentRecognizer.Result(nativeGetNativeResultContext(nativeContext)));
    }

    // @cond INTERNAL
    @Override
    protected void destruct(long nativeContext) {
        // Passes the context to nativeDestruct for release.
        nativeDestruct(nativeContext);
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        // The native state is exported as a byte array and restored by deserialize.
        return nativeSerialize(getNativeContext());
    }

    @Override
    protected void deserialize(@NonNull byte[] state) {
        // The state is loaded into the native object this recognizer already holds.
        nativeDeserialize(getNativeContext(), state);
    }

    // @endcond

    /**
     * <p>
     * <return>True if uncertain decoding is enabled, false otherwise.
     * </return>
     * </p>
     */
    public boolean isUncertainDecoding() {
        // No Java field mirrors this flag, so the native object is the only place it is stored.
        return uncertainDecodingNativeGet(getNativeContext());
    }

    private static native boolean uncertainDecodingNativeGet(long nativeContext);

    /**
     * <p>
     * Sets uncertain decoding of PDF417 barcodes.
     * </p>
     *
     * @param uncertainDecoding true if uncertain decoding will be enabled, false otherwise
     */
    public void setUncertainDecoding(boolean uncertainDecoding) {
        // The value goes straight into the native object and is read back by isUncertainDecoding.
        uncertainDecodingNativeSet(getNativeContext(), uncertainDecoding);
    }

    private static native void uncertainDecodingNativeSet(long nativeContext, boolean uncertainDecoding);

    /**
     * Allows recognizers to consume sub-results of other recognizers. For details, see inheritDoc.
     *
     * @param otherRecognizer other recognizer whose result should be consumed.
     */
    @Override
    public void consumeResultFrom(@NonNull Entity otherRecognizer) {
        // Consuming from the same instance returns without any native call.
        if (this == otherRecognizer) {
            // nothing to consume
            return;
        }
        // Any other entity type is rejected with IllegalArgumentException before any native work
        // is done.
        if (!(otherRecognizer instanceof CroatiaPdf417PaymentRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be CroatiaPdf417PaymentRecognizer");
        }

        CroatiaPdf417PaymentRecognizer other = (CroatiaPdf417PaymentRecognizer) otherRecognizer;
        // Passes the other recognizer's result context, not its recognizer context, to the native
        // consume call.
        nativeConsumeResult(getNativeContext(), other.getResult().getNativeContext());
    }

    @Override
    public CroatiaPdf417PaymentRecognizer clone() {
        // Settings such as uncertain decoding travel with the copy because the whole native object
        // is copied.
        return new CroatiaPdf417PaymentRecognizer(nativeCopy(getNativeContext()));
    }

    /**
     * This class represents the result of the {@link CroatiaPdf417PaymentRecognizer}.
     */
    public static final class Result extends Recognizer.Result {

        /**
         * Each getter asks the native result on every call; the Java object caches nothing.
         */
        @NonNull
        public String getRecipientName() {
            return recipientNameNativeGet(getNativeContext());
        }

        private static native String recipientNameNativeGet(long nativeContext);

        @NonNull
        public String getRecipientAddress() {
            return recipientAddressNativeGet(getNativeContext());
        }

        private static native String recipientAddressNativeGet(long nativeContext);

        @NonNull
        public String getPayerName() {
            return payerNameNativeGet(getNativeContext());
        }

        private static native String payerNameNativeGet(long nativeContext);

        @NonNull
        public String getPayerAddress() {
            return payerAddressNativeGet(getNativeContext());
        }

        private static native String payerAddressNativeGet(long nativeContext);

        public int getAmount() {
            // The amount is returned as a plain int straight from the native result.
            return amountNativeGet(getNativeContext());
        }

        private static native int amountNativeGet(long nativeContext);

        @NonNull
        public String getCurrency() {
            return currencyNativeGet(getNativeContext());
        }

        private static native String currencyNativeGet(long nativeContext);

        @NonNull
        public String getIban() {
            return ibanNativeGet(getNativeContext());
        }

        private static native String ibanNativeGet(long nativeContext);

        @NonNull
        public String getReferenceModel() {
            return referenceModelNativeGet(getNativeContext());
        }

        private static native String referenceModelNativeGet(long nativeContext);

        @NonNull
        public String getReference() {
            return referenceNativeGet(getNativeContext());
        }

        private static native String referenceNativeGet(long nativeContext);

        @NonNull
        public String getPaymentDescription() {
            return paymentDescriptionNativeGet(getNativeContext());
        }

        private static native String paymentDescriptionNativeGet(long nativeContext);

        @NonNull
        public String getPaymentDescriptionCode() {
            return paymentDescriptionCodeNativeGet(getNativeContext());
        }

        private static native String paymentDescriptionCodeNativeGet(long nativeContext);

        @NonNull
        public DateResult getDueDate() {
            // The DateResult object is built on the native side and returned whole.
            return dueDateNativeGet(getNativeContext());
        }

        private static native DateResult dueDateNativeGet(long nativeContext);

        @NonNull
        public String getOptionalData() {
            return optionalDataNativeGet(getNativeContext());
        }

        private static native String optionalDataNativeGet(long nativeContext);

        @NonNull
        public String getPurposeCode() {
            return purposeCodeNativeGet(getNativeContext());
        }

        private static native String purposeCodeNativeGet(long nativeContext);

        @NonNull
        public String getAccountNumber() {
            return accountNumberNativeGet(getNativeContext());
        }

        private static native String accountNumberNativeGet(long nativeContext);

        @NonNull
        public String getBankCode() {
            return bankCodeNativeGet(getNativeContext());
        }

        private static native String bankCodeNativeGet(long nativeContext);

        @NonNull
        public String getRecipientDetailedAddress() {
            return recipientDetailedAddressNativeGet(getNativeContext());
        }

        private static native String recipientDetailedAddressNativeGet(long nativeContext);

        @NonNull
        public String getPayerDetailedAddress() {
            return payerDetailedAddressNativeGet(getNativeContext());
        }

        private static native String payerDetailedAddressNativeGet(long nativeContext);

        @NonNull
        public String getPayerIban() {
            return payerIbanNativeGet(getNativeContext());
        }

        private static native String payerIbanNativeGet(long nativeContext);

        @NonNull
        public String getPayerReferenceModel() {
            return payerReferenceModelNativeGet(getNativeContext());
        }

        private static native String payerReferenceModelNativeGet(long nativeContext);

        @NonNull
        public String getPayerReference() {
            return payerReferenceNativeGet(getNativeContext());
        }

        private static native String payerReferenceNativeGet(long nativeContext);

        @NonNull
        public String getPayerAccountNumber() {
            return payerAccountNumberNativeGet(getNativeContext());
        }

        private static native String payerAccountNumberNativeGet(long nativeContext);

        @NonNull
        public String getPayerBankCode() {
            return payerBankCodeNativeGet(getNativeContext());
        }

        private static native String payerBankCodeNativeGet(long nativeContext);

        @NonNull
        public CroatiaBarcodeSlipIdType getSlipId() {
            // The native int is used as an ordinal index into the enum constants. For example, 0
            // maps to the first constant, and a value outside 0 to length minus 1 throws
            // ArrayIndexOutOfBoundsException.
            return CroatiaBarcodeSlipIdType.values()[slipIdNativeGet(getNativeContext())];
        }

        private static native int slipIdNativeGet(long nativeContext);

        public boolean isUncertain() {
            // Reports whether the native side marked this result as uncertain.
            return uncertainNativeGet(getNativeContext());
        }

        private static native boolean uncertainNativeGet(long nativeContext);

        // The result is a native object of its own type, with its own construct, copy, destruct
        // and serialization.
        private static native long nativeConstruct();

        /**
         * clone uses this to give a Result its own native copy.
         */
        private static native long nativeCopy(long nativeContext);

        private static native void nativeDestruct(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        /**
         * Writes bytes into an existing native result, as deserialize below requires.
         */
        private static native void nativeDeserialize(long nativeContext, @NonNull byte[] bytes);

        @Override
        public String toString() {
            // The text is fixed and does not include any field values.
            return "Croatia Pdf417Payment Recognizer";
        }

        // @cond INTERNAL
        @Override
        protected void destruct(long nativeContext) {
            // Releases the Result's native object through its own nativeDestruct, separately from
            // the recognizer's.
            nativeDestruct(nativeContext);
        }

        // @endcond

        protected Result(long nativeContext) {
            // Wraps an existing native result context without creating one.
            super(nativeContext);
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            // Exports the native result's state as bytes, paired with deserialize.
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void deserialize(@NonNull byte[] bytes) {
            // Overwrites the state of the native result this object already holds.
            nativeDeserialize(getNativeContext(), bytes);
        }

        @Override
        public Result clone() {
            // The copy is independent, so changes to the original's native state do not reach it.
            return new Result(nativeCopy(getNativeContext()));
        }

        /**
         * A native result must exist before readFromParcel runs, because that call loads state
         * into it.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                // nativeConstruct creates an empty native result that will receive the parceled
                // data.
                Result result = new Result(nativeConstruct());
                // Fills the new native result from the parcel.
                result.readFromParcel(source);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };
    }

    /**
     * The base constructor reads the recognizer's state from the parcel into the native object
     * that was just built.
     */
    private CroatiaPdf417PaymentRecognizer(Parcel in, long nativeContext) {
        super(nativeContext, new CroatiaPdf417PaymentRecognizer.Result(nativeGetNativeResultContext(nativeContext)), in);
    }

    /**
     * Used to deserialize and construct {@link CroatiaPdf417PaymentRecognizer} object from parcel.
     */
    public static final Parcelable.Creator<CroatiaPdf417PaymentRecognizer> CREATOR = new Parcelable.Creator<CroatiaPdf417PaymentRecognizer>() {
        @Override
        public CroatiaPdf417PaymentRecognizer createFromParcel(Parcel source) {
            // A fresh native recognizer is created first, so the parcel data has an object to be
            // loaded into.
            return new CroatiaPdf417PaymentRecognizer(source, nativeConstruct());
        }

        @Override
        public CroatiaPdf417PaymentRecognizer[] newArray(int size) {
            // Android uses this to allocate an array of the requested size, with every slot null.
            return new CroatiaPdf417PaymentRecognizer[size];
        }
    };

    /**
     * Native method for consuming other recognizers result. See {@link #consumeResultFrom}. Provided by JNI.
     *
     * @param nativeContext native context of recognizer executing the consumption.
     * @param nativeResultContext native context of other recognizer's result, whose result should be consumed.
     */
    private static native void nativeConsumeResult(long nativeContext, long nativeResultContext);
}
