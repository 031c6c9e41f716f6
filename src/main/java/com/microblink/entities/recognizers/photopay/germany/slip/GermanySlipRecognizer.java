package com.microblink.entities.recognizers.photopay.germany.slip;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.recognizers.BaseLegacyRecognizerWrapper;
import com.microblink.recognizers.photopay.germany.slip.GermanSlipRecognitionResult;
import com.microblink.recognizers.photopay.germany.slip.GermanSlipRecognizerSettings;

import java.math.BigDecimal;

/**
 * Recognizer that can extract data from German payment slips.
 */
public class GermanySlipRecognizer extends BaseLegacyRecognizerWrapper<GermanSlipRecognizerSettings, GermanySlipRecognizer.Result> {

    public static final Parcelable.Creator<GermanySlipRecognizer> CREATOR = new RecognizerCreator();

    public static final class RecognizerCreator implements Parcelable.Creator<GermanySlipRecognizer> {

        @Override
        public GermanySlipRecognizer createFromParcel(Parcel parcel) {
            // Settings are read first, because the native recognizer can only be constructed from
            // the settings' native context. The rest of the parcel is read by the constructor.
            GermanSlipRecognizerSettings settings = parcel.readParcelable(GermanSlipRecognizerSettings.class.getClassLoader());
            return new GermanySlipRecognizer(parcel, settings, nativeConstruct(settings.getNativeContext()));
        }

        @Override
        public GermanySlipRecognizer[] newArray(int i) {
            return new GermanySlipRecognizer[i];
        }
    }

    // helper creator class used to revive results
    private static final class ResultCreator implements Parcelable.Creator<Result> {

        @Override
        public Result createFromParcel(Parcel parcel) {
            return new Result(parcel);
        }

        @Override
        public Result[] newArray(int i) {
            return new Result[i];
        }
    }


    /**
     * Result for GermanSlipRecognizer.
     */
    public static final class Result extends BaseLegacyRecognizerWrapper.Result<GermanSlipRecognitionResult> {
        /**
         * Uses ResultCreator, which rebuilds a Result from the parcel without creating a native
         * result context.
         */
        public static final Parcelable.Creator<Result> CREATOR = new ResultCreator();

        /**
         * Gets the account number of the recipient.
         *
         * @return account number of the recipient. Will be {@code null} if there is no result.
         */
        @Nullable
        public String getAccountNumber() {
            // Every getter guards against a missing legacy result and returns null, or 0 for
            // getAmount, instead of throwing.
            return this.getLegacyResult() != null ? this.getLegacyResult().getAccountNumber() : null;
        }

        /**
         * Get parsed integer representation of amount on the form.
         *
         * @return parsed integer value from amounts line on the slip. Will be 0 if there is no result.
         */
        public int getAmount() {
            // A missing result and an amount of zero both give 0, so callers cannot tell them
            // apart from this value.
            return this.getLegacyResult() != null ? this.getLegacyResult().getAmount() : 0;
        }

        /**
         * Gets BLZ bank code of the recipient.
         *
         * @return BLZ of the recipient. Will be {@code null} if there is no result.
         */
        @Nullable
        public String getBLZ() {
            return this.getLegacyResult() != null ? this.getLegacyResult().getBLZ() : null;
        }

        /**
         * Get amount's currency.
         *
         * @return currency on the slip. Will be {@code null} if there is no result.
         */
        @Nullable
        public String getCurrency() {
            return this.getLegacyResult() != null ? this.getLegacyResult().getCurrency() : null;
        }

        /**
         * Gets IBAN of the recipient.
         *
         * @return IBAN of the recipient. Will be {@code null} if there is no result.
         */
        @Nullable
        public String getIBAN() {
            return this.getLegacyResult() != null ? this.getLegacyResult().getIBAN() : null;
        }

        /**
         * Get parsed BigDecimal representation of the amount on the form.
         *
         * @return parsed BigDecimal value from amounts line on the slip. Will be {@code null} if
         * there is no result.
         */
        @NonNull
        public BigDecimal getParsedAmount() {
            return this.getLegacyResult() != null ? this.getLegacyResult().getParsedAmount() : null;
        }

        /**
         * Gets the description of the payment.
         *
         * @return Description of the payment. Will be {@code null} if there is no result.
         */
        @Nullable
        public String getPaymentDescription() {
            return this.getLegacyResult() != null ? this.getLegacyResult().getPaymentDescription() : null;
        }

        /**
         * Gets the name of the recipient.
         *
         * @return Name of the recipient. Will be {@code null} if there is no result.
         */
        @Nullable
        public String getRecipientName() {
            return this.getLegacyResult() != null ? this.getLegacyResult().getRecipientName() : null;
        }

        /**
         * Gets the reference number of the payment.
         *
         * @return Reference number of the payment. Will be {@code null} if there is no result.
         */
        @Nullable
        public String getReferenceNumber() {
            return this.getLegacyResult() != null ? this.getLegacyResult().getReferenceNumber() : null;
        }

        /**
         * Creates new GermanySlipRecognizer.Result
         * @param nativeContext native result context
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        private Result(Parcel parcel) {
            // Uses -1 in place of a native context; all data comes from readFromParcel.
            super(-1);
            readFromParcel(parcel);
        }

        @Override
        public BaseLegacyRecognizerWrapper.Result clone() {
            // Wraps a context produced by nativeCopy, so the clone does not share this Result's
            // handle.
            return new GermanySlipRecognizer.Result(nativeCopy(this.getNativeContext()));
        }

    }

    /**
     * Creates a new instance of {@link GermanySlipRecognizer}.
     */
    public GermanySlipRecognizer() {
        // Uses a new default settings object, and the native recognizer is constructed from it.
        this(new GermanSlipRecognizerSettings());
    }

    /**
     * Creates recognizer with given settings.
     *
     * @param settings Settings object to construct this recognizer.
     */
    private GermanySlipRecognizer(GermanSlipRecognizerSettings settings) {
        this(settings, nativeConstruct(settings.getNativeContext()));
    }

    /**
     * Binds the Result to the result context of the given recognizer context, so both refer to the
     * same native recognizer.
     */
    private GermanySlipRecognizer(GermanSlipRecognizerSettings settings, long recognizerNativeContext) {
        super(settings,
                new Result(nativeGetNativeResultContext(recognizerNativeContext)),
                recognizerNativeContext);
    }

    @Override
    public GermanySlipRecognizer clone() {
        // Only the settings are cloned. A fresh native recognizer is constructed from them instead
        // of copying this one's native context, so the clone starts without this recognizer's
        // result.
        GermanSlipRecognizerSettings clonedSettings = this.settings.clone();
        long nativeContext = nativeConstruct(clonedSettings.getNativeContext());
        return new GermanySlipRecognizer(clonedSettings, nativeContext);
    }

    /**
     * Internal parcelable constructor used to restore recognizer state from parcel.
     * @param parcel {@link Parcel} from which the state will be read.
     * @param settings {@link GermanSlipRecognizerSettings} object read from {@link Parcel}
     * @param nativeContext native recognizer context
     */
    private GermanySlipRecognizer(Parcel parcel, GermanSlipRecognizerSettings settings, long nativeContext) {
        // The settings and native context come from RecognizerCreator; the base class reads the
        // remaining state from the parcel.
        super(nativeContext, settings, new Result(nativeGetNativeResultContext(nativeContext)), parcel);
    }

    static {
        // Runs after CREATOR is assigned. That order holds only because creating RecognizerCreator
        // calls no native method; native calls happen later, inside createFromParcel.
        NativeLibraryLoader.loadLibrary();
    }


}
