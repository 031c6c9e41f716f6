package com.microblink.entities.recognizers.photopay.croatia.slip;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.recognizers.BaseLegacyRecognizerWrapper;
import com.microblink.recognizers.photopay.croatia.CroatianSlipId;
import com.microblink.recognizers.photopay.croatia.slip.CroatianSlipRecognitionResult;
import com.microblink.recognizers.photopay.croatia.slip.CroatianSlipRecognizerSettings;

import java.math.BigDecimal;

/**
 * Croatian payment slip recognizer, configured through {@link CroatianSlipRecognizerSettings}.
 */
public class CroatiaSlipRecognizer extends BaseLegacyRecognizerWrapper<CroatianSlipRecognizerSettings, CroatiaSlipRecognizer.Result>{

    /**
     * A named creator class is used because the settings have to be read from the parcel before
     * the native recognizer can be constructed.
     */
    public static final Parcelable.Creator<CroatiaSlipRecognizer> CREATOR = new RecognizerCreator();

    static {
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Indicates whether the recognizer should try to extract Payer's name from the source data.
     */
    public void setReadPayerName(boolean readPayerName) {
        // The setters only change the settings object whose native context was handed to
        // nativeConstruct. Nothing is stored on this class itself.
        settings.setReadPayerName(readPayerName);
    }

    /**
     * Configures the recognizer to extract Payment Description from the source data.
     */
    public void setReadPaymentDescription(boolean readPaymentDescription) {
        settings.setReadPaymentDescription(readPaymentDescription);
    }

    /**
     * Configures the recognizer to use data sanitization on the source data.
     */
    public void setUseDataSanitization(boolean useDataSanitization) {
        settings.setUseDataSanitization(useDataSanitization);
    }

    /**
     * Returns a boolean indicating whether this recognizers is configured to extract Payer's name from the source data.
     */
    public boolean shouldReadPayerName() {
        return settings.shouldReadPayerName();
    }

    /**
     * Returns a boolean indicating whether this recognizers is configured to extract Payment Description from the source data.
     */
    public boolean shouldReadPaymentDescription() {
        return settings.shouldReadPaymentDescription();
    }

    /**
     * Returns a boolean indicating whether this recognizers is configured to use data sanitization on the source data.
     */
    public boolean shouldUseDataSanitization() {
        return settings.shouldUseDataSanitization();
    }

    /**
     * Creates new {@link CroatiaSlipRecognizer}
     */
    public CroatiaSlipRecognizer() {
        // Starts from default settings.
        this(new CroatianSlipRecognizerSettings());
    }

    private CroatiaSlipRecognizer(CroatianSlipRecognizerSettings settings) {
        // The settings must exist first, since the native recognizer is built from their native
        // context.
        this(settings, nativeConstruct(settings.getNativeContext()));
    }

    private CroatiaSlipRecognizer(CroatianSlipRecognizerSettings settings, long pNativeContext) {
        super(settings, new Result(Entity.nativeGetNativeResultContext(pNativeContext)), pNativeContext);
    }

    @Override
    public CroatiaSlipRecognizer clone() {
        // The clone is built from cloned settings through nativeConstruct, not from a copy of this
        // recognizer's native object. It gets its own settings instance, so setters on one do not
        // change the other.
        CroatianSlipRecognizerSettings settings = this.settings.clone();
        return new CroatiaSlipRecognizer(settings, nativeConstruct(settings.getNativeContext()));
    }

    private CroatiaSlipRecognizer(@NonNull Parcel source, CroatianSlipRecognizerSettings settings, long pNativeContext) {
        super(pNativeContext, settings, new Result(Entity.nativeGetNativeResultContext(pNativeContext)), source);
    }

    public static final class RecognizerCreator implements Parcelable.Creator<CroatiaSlipRecognizer> {
        /**
         * This method is not part of public API.
         * Used internally to construct recognizer from parcel.
         */
        @Override
        public CroatiaSlipRecognizer createFromParcel(@NonNull Parcel source) {
            // Settings are read first, so the parcel must begin with them. The superclass
            // constructor then reads the rest from the same parcel. A null settings value would
            // throw NullPointerException at getNativeContext.
            CroatianSlipRecognizerSettings settings = source.readParcelable(CroatianSlipRecognizerSettings.class.getClassLoader());

            return new CroatiaSlipRecognizer(source, settings, nativeConstruct(settings.getNativeContext()));
        }

        @Override
        public CroatiaSlipRecognizer[] newArray(int size) {
            return new CroatiaSlipRecognizer[size];
        }
    }

    /**
     * CroatianSlipRecognizer scan result containing fields of recognized Slip.
     */
    public static final class Result extends BaseLegacyRecognizerWrapper.Result<CroatianSlipRecognitionResult> {

        public static final Parcelable.Creator<Result> CREATOR = new ResultCreator();

        /**
         Returns recipient's account number
         */
        @Nullable
        public String getAccountNumber() {
            // All getters fall back when getLegacyResult() is null: null for objects and 0 for
            // getAmount. Callers must handle that case.
            return getLegacyResult() != null ? getLegacyResult().getAccountNumber() : null;
        }

        /**
         Returns payment amount in cents. If there is no result, returns 0.
         */
        public int getAmount() {
            // Cents, for example 1250 for 12.50. A return of 0 means either no result or a zero
            // amount.
            return getLegacyResult() != null ? getLegacyResult().getAmount() : 0;
        }

        /**
         * Gets recipient's bank code.
         */
        @Nullable
        public String getBankCode() {
            return getLegacyResult() != null ? getLegacyResult().getBankCode() : null;
        }

        /**
         * Returns payment currency in ISO 4217 format.
         */
        @Nullable
        public String getCurrency() {
            return getLegacyResult() != null ? getLegacyResult().getCurrency() : null;
        }

        /**
         * Returns recipient's IBAN
         */
        @Nullable
        public String getIBAN() {
            return getLegacyResult() != null ? getLegacyResult().getIBAN() : null;
        }

        /**
         * Parsed representation of payment amount. If there is no result, returns null.
         */
        @NonNull
        public BigDecimal getParsedAmount() {
            return getLegacyResult() != null ? getLegacyResult().getParsedAmount() : null;
        }

        /**
         * Returns payer's account number.
         */
        @Nullable
        public String getPayerAccountNumber() {
            return getLegacyResult() != null ? getLegacyResult().getPayerAccountNumber() : null;
        }

        /**
         * Gets payer's bank code.
         */
        @Nullable
        public String getPayerBankCode() {
            return getLegacyResult() != null ? getLegacyResult().getPayerBankCode() : null;
        }

        /**
         * Return payer's IBAN
         */
        @Nullable
        public String getPayerIBAN() {
            return getLegacyResult() != null ? getLegacyResult().getPayerIBAN() : null;
        }

        /**
         * Returns payer's name.
         */
        @Nullable
        public String getPayerName() {
            return getLegacyResult() != null ? getLegacyResult().getPayerName() : null;
        }

        /**
         * Returns payer's reference number model.
         */
        @Nullable
        public String getPayerReferenceModel() {
            return getLegacyResult() != null ? getLegacyResult().getPayerReferenceModel() : null;
        }

        /**
         * Returns payer's reference number.
         */
        @Nullable
        public String getPayerReferenceNumber() {
            return getLegacyResult() != null ? getLegacyResult().getPayerReferenceNumber() : null;
        }

        /**
         * Returns payment description.
         */
        @Nullable
        public String getPaymentDescription() {
            return getLegacyResult() != null ? getLegacyResult().getPaymentDescription() : null;
        }

        /**
         * Returns payment description code.
         */
        @Nullable
        public String getPaymentDescriptionCode() {
            return getLegacyResult() != null ? getLegacyResult().getPaymentDescriptionCode() : null;
        }

        /**
         * Returns payment purpose code.
         */
        @Nullable
        public String getPurposeCode() {
            return getLegacyResult() != null ? getLegacyResult().getPurposeCode() : null;
        }

        /**
         * Returns recipient's reference number model.
         */
        @Nullable
        public String getReferenceModel() {
            return getLegacyResult() != null ? getLegacyResult().getReferenceModel() : null;
        }

        /**
         * Returns recipient's reference number.
         */
        @Nullable
        public String getReferenceNumber() {
            return getLegacyResult() != null ? getLegacyResult().getReferenceNumber() : null;
        }

        /**
         * @return type of Croatian slip
         */
        @Nullable
        public CroatianSlipId getSlipID() {
            return getLegacyResult() != null ? getLegacyResult().getSlipID() : null;
        }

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
         * This method is not part of public API.
         * Deserialization from a parcel.
         *
         * @param source parcel that contains serialized state of the object
         */
        private Result(@NonNull Parcel source) {
            // Passes -1 instead of a native context. All state comes from readFromParcel
            // afterwards.
            super(-1);
            readFromParcel(source);
        }

        @Override
        public BaseLegacyRecognizerWrapper.Result clone() {
            // The clone wraps the context returned by nativeCopy, not this result's own pointer.
            return new Result(nativeCopy(getNativeContext()));
        }
    }

    /**
     * Rebuilds results through the private Parcel constructor, which reads the fields without
     * constructing a native object first.
     */
    private static final class ResultCreator implements Parcelable.Creator<CroatiaSlipRecognizer.Result> {
        @Override
        public CroatiaSlipRecognizer.Result createFromParcel(Parcel source) {
            return new CroatiaSlipRecognizer.Result(source);
        }

        @Override
        public CroatiaSlipRecognizer.Result[] newArray(int size) {
            return new CroatiaSlipRecognizer.Result[size];
        }
    }
}
