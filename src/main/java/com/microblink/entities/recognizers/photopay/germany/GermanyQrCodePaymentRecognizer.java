package com.microblink.entities.recognizers.photopay.germany;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.recognition.NativeLibraryLoader;

/**
 * Recognizer that reads German payment QR codes.
 */
public final class GermanyQrCodePaymentRecognizer extends Recognizer<GermanyQrCodePaymentRecognizer.Result> {

    /**
     * Assigned in the static block, so that the native library is already loaded when this creator
     * becomes reachable.
     */
    public static final Creator<GermanyQrCodePaymentRecognizer> CREATOR;

    /**
     * Result for Germany Qr Code Payment recognizer.
     */
    public static final class Result extends Recognizer.Result {

        /**
         * Restores a Result on its own: it builds a fresh native result context and fills it from
         * the parcel.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(final Parcel parcel) {
                // The native context must exist before readFromParcel, because deserialization
                // writes into it.
                Result result = new Result(nativeConstruct());
                result.readFromParcel(parcel);
                return result;
            }

            @Override
            public Result[] newArray(final int i) {
                return new Result[i];
            }
        };

        /**
         * Constructs new Result with given native context.
         *
         * @param nativeContext native context
         */
        protected Result(final long nativeContext) {
            super(nativeContext);
        }

        /**
         * Get DE recipient Account Number.
         *
         * @return recipient Account Number.
         */
        @NonNull
        public String getAccountNumber() {
            // Every getter reads from the native context on each call. Nothing is cached in Java,
            // so values follow the current native state.
            return accountNumberNativeGet(getNativeContext());
        }

        /**
         * Get DE amount.
         *
         * @return amount.
         */
        public int getAmount() {
            return amountNativeGet(getNativeContext());
        }

        /**
         * Get DE authority information.
         *
         * @return Authority information.
         */
        @NonNull
        public String getAuthority() {
            return authorityNativeGet(getNativeContext());
        }

        /**
         * Get DE recipient Bank code.
         *
         * @return Bank code.
         */
        @NonNull
        public String getBankCode() {
            return bankCodeNativeGet(getNativeContext());
        }

        /**
         * Get DE Bank Identifier Code (BIC).
         *
         * @return recipient Bank Identifier Code (BIC).
         */
        @NonNull
        public String getBic() {
            return bicNativeGet(getNativeContext());
        }

        /**
         * Get DE recipient Creditor Id.
         *
         * @return recipient Creditor Id.
         */
        @NonNull
        public String getCreditorId() {
            return creditorIdNativeGet(getNativeContext());
        }

        /**
         * Get DE amount's currency.
         *
         * @return amount's currency.
         */
        @NonNull
        public String getCurrency() {
            return currencyNativeGet(getNativeContext());
        }

        /**
         * Get DE Date of Signature.
         *
         * @return Date of Signature.
         */
        @NonNull
        public String getDateOfSignature() {
            return dateOfSignatureNativeGet(getNativeContext());
        }

        /**
         * Get DE Display Data.
         *
         * @return Display Data.
         */
        @NonNull
        public String getDisplayData() {
            return displayDataNativeGet(getNativeContext());
        }

        /**
         * Get DE Execution Date.
         *
         * @return Execution Date.
         */
        @NonNull
        public String getExecutionDate() {
            return executionDateNativeGet(getNativeContext());
        }

        /**
         * Get DE Form Function.
         *
         * @return Form Function.
         */
        @NonNull
        public String getFormFunction() {
            return formFunctionNativeGet(getNativeContext());
        }

        /**
         * Get DE Form Type.
         *
         * @return Form Type.
         */
        @NonNull
        public String getFormType() {
            return formTypeNativeGet(getNativeContext());
        }

        /**
         * Get DE Form Version.
         *
         * @return Form Version.
         */
        @NonNull
        public String getFormVersion() {
            return formVersionNativeGet(getNativeContext());
        }

        /**
         * Get DE recipient IBAN.
         *
         * @return recipient IBAN.
         */
        @NonNull
        public String getIban() {
            return ibanNativeGet(getNativeContext());
        }

        /**
         * Get DE Mandate ID.
         *
         * @return Mandate ID.
         */
        @NonNull
        public String getMandateId() {
            return mandateIdNativeGet(getNativeContext());
        }

        /**
         * Get DE Payment Description.
         *
         * @return Payment Description.
         */
        @NonNull
        public String getPaymentDescription() {
            return paymentDescriptionNativeGet(getNativeContext());
        }

        /**
         * Get DE Periodic First Execution Date.
         *
         * @return Periodic First Execution Date.
         */
        @NonNull
        public String getPeriodicFirstExecutionDate() {
            return periodicFirstExecutionDateNativeGet(getNativeContext());
        }

        /**
         * Get DE Periodic Last Execution Date.
         *
         * @return Periodic Last Execution Date.
         */
        @NonNull
        public String getPeriodicLastExecutionDate() {
            return periodicLastExecutionDateNativeGet(getNativeContext());
        }

        /**
         * Get DE Periodic Time Unit.
         *
         * @return Periodic Time Unit.
         */
        @NonNull
        public String getPeriodicTimeUnit() {
            return periodicTimeUnitNativeGet(getNativeContext());
        }

        /**
         * Get DE Periodic Time Unit Rotation.
         *
         * @return Periodic Time Unit Rotation.
         */
        public int getPeriodicTimeUnitRotation() {
            return periodicTimeUnitRotationNativeGet(getNativeContext());
        }

        /**
         * Get DE Posting Key.
         *
         * @return Posting Key.
         */
        @NonNull
        public String getPostingKey() {
            return postingKeyNativeGet(getNativeContext());
        }

        /**
         * Get DE Purpose Code.
         *
         * @return Purpose Code.
         */
        @NonNull
        public String getPurposeCode() {
            return purposeCodeNativeGet(getNativeContext());
        }

        /**
         * Get DE raw result.
         *
         * @return raw result.
         */
        @NonNull
        public String getRawResult() {
            return rawResultNativeGet(getNativeContext());
        }

        /**
         * Get DE recipient Name.
         *
         * @return Name.
         */
        @NonNull
        public String getRecipientName() {
            return recipientNameNativeGet(getNativeContext());
        }

        /**
         * Get DE Reference.
         *
         * @return Reference.
         */
        @NonNull
        public String getReference() {
            return referenceNativeGet(getNativeContext());
        }

        /**
         * May return null; the base class decides how a null payload is written.
         */
        @Nullable
        @Override
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        public Result clone() {
            // The clone wraps a context from nativeCopy, not this handle. Each instance therefore
            // destroys its own context.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull final byte[] bytes) {
            nativeDeserialize(getNativeContext(), bytes);
        }

        @Override
        protected void destruct(final long nativeContext) {
            // Frees the context that is passed in, not getNativeContext(), so the caller controls
            // which handle is released.
            nativeDestruct(nativeContext);
        }

        @Override
        public String toString() {
            // Returns a fixed label; no recognized field values appear in it.
            return "Germany Qr Code Payment Recognizer";
        }

        // Recognizer Result native methods
        private static native String accountNumberNativeGet(long nativeContext);
        private static native int amountNativeGet(long nativeContext);
        private static native String authorityNativeGet(long nativeContext);
        private static native String bankCodeNativeGet(long nativeContext);
        private static native String bicNativeGet(long nativeContext);
        private static native String creditorIdNativeGet(long nativeContext);
        private static native String currencyNativeGet(long nativeContext);
        private static native String dateOfSignatureNativeGet(long nativeContext);
        private static native String displayDataNativeGet(long nativeContext);
        private static native String executionDateNativeGet(long nativeContext);
        private static native String formFunctionNativeGet(long nativeContext);
        private static native String formTypeNativeGet(long nativeContext);
        private static native String formVersionNativeGet(long nativeContext);
        private static native String ibanNativeGet(long nativeContext);
        private static native String mandateIdNativeGet(long nativeContext);
        private static native String paymentDescriptionNativeGet(long nativeContext);
        private static native String periodicFirstExecutionDateNativeGet(long nativeContext);
        private static native String periodicLastExecutionDateNativeGet(long nativeContext);
        private static native String periodicTimeUnitNativeGet(long nativeContext);
        private static native int periodicTimeUnitRotationNativeGet(long nativeContext);
        private static native String postingKeyNativeGet(long nativeContext);
        private static native String purposeCodeNativeGet(long nativeContext);
        private static native String rawResultNativeGet(long nativeContext);
        private static native String recipientNameNativeGet(long nativeContext);
        private static native String referenceNativeGet(long nativeContext);

        // Recognizer Result parcel helper methods
        private static native long nativeConstruct();
        private static native long nativeCopy(long nativeContext);
        private static native void nativeDeserialize(long nativeContext, byte[] bytes);
        private static native void nativeDestruct(long nativeContext);
        private static native byte[] nativeSerialize(long nativeContext);
    }

    static {
        // Must run before any native method is called. A static initializer runs before any
        // constructor or CREATOR use, so moving native calls earlier in this block would fail.
        NativeLibraryLoader.loadLibrary();

        CREATOR = new Creator<GermanyQrCodePaymentRecognizer>() {
            @Override
            public GermanyQrCodePaymentRecognizer createFromParcel(Parcel parcel) {
                // A new native context is built first; the parcel constructor then restores
                // recognizer and Result state into it.
                return new GermanyQrCodePaymentRecognizer(parcel, nativeConstruct());
            }

            @Override
            public GermanyQrCodePaymentRecognizer[] newArray(int i) {
                return new GermanyQrCodePaymentRecognizer[i];
            }
        };
    }

    @Override
    public void consumeResultFrom(@NonNull final Entity otherRecognizer) {
        // Consuming from itself is a no-op, and this check comes before the type check.
        if (this == otherRecognizer) {
            return;
        }

        // A null argument also lands here, because instanceof is false for null; it throws
        // IllegalArgumentException.
        if (!(otherRecognizer instanceof GermanyQrCodePaymentRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be GermanyQrCodePaymentRecognizer");
        }

        // Passes the other recognizer's result context, not its recognizer context, so only result
        // data is taken over.
        nativeConsumeResult(getNativeContext(), otherRecognizer.getResult().getNativeContext());
    }

    /**
     * Should recognizer perform a slower thorough scan.
     *
     * @return {@code true} if recognizer will perform a slower thorough scan, {@code false} otherwise.
     */
    public boolean isSlowerThoroughScan() {
        // The value is held in the native context, not in a Java field, so it follows clone,
        // serialization and parcel restore exactly as native state does.
        return slowerThoroughScanNativeGet(getNativeContext());
    }

    /**
     * Set if recognizer should perform slower more detailed scan.
     *
     * @param slowerThoroughScan {@code true} if recognizer should perform slower thorough scan, {@code false} otherwise.
     */
    public void setSlowerThoroughScan(final boolean slowerThoroughScan) {
        slowerThoroughScanNativeSet(getNativeContext(), slowerThoroughScan);
    }

    /**
     * Creates new instance of GermanyQrCodePaymentRecognizer.
     */
    public GermanyQrCodePaymentRecognizer() {
        // Each public instance owns a newly constructed native context. destruct
        // releases it.
        this(nativeConstruct());
    }

    @Override
    protected void destruct(final long nativeContext) {
        nativeDestruct(nativeContext);
    }

    /**
     * Constructs new GermanyQrCodePaymentRecognizer with given native context.
     *
     * @param nativeContext native context
     */
    private GermanyQrCodePaymentRecognizer(final long nativeContext) {
        // The Result is bound to the result context taken from this recognizer's native context,
        // so reading the Result shows what this recognizer produced.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        return nativeSerialize(getNativeContext());
    }

    @Override
    public GermanyQrCodePaymentRecognizer clone() {
        // Built from nativeCopy, so the clone gets its own context and its own Result, bound to
        // the copied context.
        return new GermanyQrCodePaymentRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    protected void deserialize(@NonNull final byte[] bytes) {
        nativeDeserialize(getNativeContext(), bytes);
    }

    /**
     * Constructs new GermanyQrCodePaymentRecognizer with given native context and read Result and
     * recognizer state from given {@code Parcel}.
     *
     * @param parcel        {@code Parcel} from which the state will be read
     * @param nativeContext native context
     */
    private GermanyQrCodePaymentRecognizer(final Parcel parcel, final long nativeContext) {
        // Same Result binding as the plain constructor, and the base class then reads saved state
        // from the parcel into the already-constructed context.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), parcel);
    }

    // Recognizer native methods
    private static native long nativeConstruct();
    private static native void nativeDestruct(long nativeContext);
    private static native long nativeCopy(long nativeContext);
    private static native byte[] nativeSerialize(long nativeContext);
    private static native void nativeDeserialize(long nativeContext, byte[] bytes);
    private static native void nativeConsumeResult(long nativeContext, long nativeResultContext);

    private static native boolean slowerThoroughScanNativeGet(long nativeContext);
    private static native void slowerThoroughScanNativeSet(long nativeContext, boolean slowerThoroughScan);
}
