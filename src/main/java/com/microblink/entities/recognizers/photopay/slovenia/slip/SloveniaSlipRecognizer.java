package com.microblink.entities.recognizers.photopay.slovenia.slip;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.recognizers.BaseLegacyRecognizerWrapper;
import com.microblink.recognizers.photopay.slovenia.slip.SlovenianSlipRecognitionResult;
import com.microblink.recognizers.photopay.slovenia.slip.SlovenianSlipRecognizerSettings;

import java.math.BigDecimal;

/**
 * Recognizer used to recognize European/Slovenian payment slips.
 */
public class SloveniaSlipRecognizer extends BaseLegacyRecognizerWrapper<SlovenianSlipRecognizerSettings, SloveniaSlipRecognizer.Result>  {

    /**
     * Parcel reading goes through RecognizerCreator, which restores the settings before it builds
     * the native recognizer.
     */
    public static final Parcelable.Creator<SloveniaSlipRecognizer> CREATOR = new RecognizerCreator();

    static {
        // The native library must be loaded before nativeConstruct or any other native call.
        NativeLibraryLoader.loadLibrary();
    }

    public static final class Result extends BaseLegacyRecognizerWrapper.Result<SlovenianSlipRecognitionResult> {

        public static final Parcelable.Creator<Result> CREATOR = new ResultCreator();

        /**
         * Currency of the payment slip amount.
         * If an error occurs during parsing, this method returns null.
         * @return Currency on the payment slip
         */
        @Nullable
        public String getCurrency() {
            // A null legacy result means nothing was parsed. Every getter checks for it and
            // returns null, or 0 for the amount.
            return getLegacyResult() != null ? getLegacyResult().getCurrency() : null;
        }

        /**
         * Amount on the payment slip.
         * If the amount could not be recognized, then null.
         * @return Parsed amount on the payment slip
         */
        @NonNull
        public BigDecimal getParsedAmount(){
            return getLegacyResult() != null ? getLegacyResult().getParsedAmount() : null;
        }

        /**
         * Recognized payment slip amount.
         * If an error occurs during parsing, this method returns 0.
         * @return Amount on the payment slip
         */
        public int getAmount(){
            // 0 is returned both when the amount is absent and when it is really zero; the two
            // cases cannot be told apart here.
            return getLegacyResult() != null ? getLegacyResult().getAmount() : 0;
        }

        /**
         * List of IBAN number.
         * IBAN numbers delimited by ";" symbol.
         * If an error occours during parsing, method returns null
         * @return IBAN numbers as string.
         */
        @Nullable
        public String getIBAN(){
            return getLegacyResult() != null ? getLegacyResult().getIBAN() : null;
        }

        /**
         * List of reference model numbers.
         * Reference model numbers delimited by ";" symbol.
         * If an error occours during parsing, method returns null
         * @return reference model numbers as string.
         */
        @Nullable
        public String getReferenceModel(){
            return getLegacyResult() != null ? getLegacyResult().getReferenceModel() : null;
        }

        /**
         * List of reference numbers.
         * Reference numbers delimited by ";" symbol.
         * If an error occurs during parsing, method returns null
         * @return reference number as string
         */
        @Nullable
        public String getReferenceNumber(){
            return getLegacyResult() != null ? getLegacyResult().getReferenceNumber() : null;
        }

        /**
         * List of BIC numbers combined together, separated with ";".
         * If an error occours during parsing, method returns null
         * @return BIC numbers as string.
         */
        @Nullable
        public String getBIC(){
            return getLegacyResult() != null ? getLegacyResult().getBIC() : null;
        }

        /**
         * Recipient of the payment from payment slip.
         * If an error occours during parsing, method returns null.
         */
        @Nullable
        public String getRecipientName() {
            return getLegacyResult() != null ? getLegacyResult().getRecipientName() : null;
        }

        /**
         * Purpose of the payment.
         * If an error occours during parsing, method returns null.
         * @return Payment description string.
         */
        @Nullable
        public String getPaymentDescription() {
            return getLegacyResult() != null ? getLegacyResult().getPaymentDescription() : null;
        }

        protected Result(long nativeContext) {
            super(nativeContext);
        }

        private Result(Parcel p) {
            // Starts with context -1L; all of this result's state then comes from readFromParcel.
            super(-1L);
            readFromParcel(p);
        }

        @Override
        public BaseLegacyRecognizerWrapper.Result clone() {
            // Wraps a native copy, so the cloned result has its own context.
            return new Result(BaseLegacyRecognizerWrapper.Result.nativeCopy(getNativeContext()));
        }
    }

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
     * Enable reading of recipient name from payment slip.
     */
    public void setReadRecipientName(boolean read){
        // Writes to the settings object whose native context the native recognizer was constructed
        // from.
        settings.setReadRecipientName(read);
    }

    /**
     * Enable reading of payment description from payment slip.
     */
    public void setReadPaymentDescription(boolean read){
        settings.setReadPaymentDescription(read);
    }

    /**
     * Return true if recipient name will be read, false otherwise
     */
    public boolean shouldReadRecipientName(){
        return settings.shouldReadRecipientName();
    }

    /**
     * Return true if payment description will be read, false otherwise
     */
    public boolean shouldReadPaymentDescription(){
        return settings.shouldReadPaymentDescription();
    }

    /**
     * Create new recognizer
     */
    public SloveniaSlipRecognizer() {
        this(new SlovenianSlipRecognizerSettings());
    }

    private SloveniaSlipRecognizer(final SlovenianSlipRecognizerSettings settings) {
        // The settings must exist first, because the native recognizer is constructed from their
        // native context.
        this(settings, nativeConstruct(settings.getNativeContext()));
    }

    /**
     * This method is used for creating Recognizer objects based on existing native objects.
     * @return newly created SloveniaSlipRecognizer constructed from given native context and the
     * settings.
     */
    private SloveniaSlipRecognizer(final SlovenianSlipRecognizerSettings settings,
                                     long nativeContext) {
        super(settings, new Result(nativeGetNativeResultContext(nativeContext)), nativeContext);
    }

    @Override
    public SloveniaSlipRecognizer clone() {
        // The settings are cloned first and the new native recognizer is built from the clone, so
        // the two recognizers never share settings.
        final SlovenianSlipRecognizerSettings settingsClone = settings.clone();
        return new SloveniaSlipRecognizer(settingsClone, nativeConstruct(settingsClone.getNativeContext()));
    }

    /**
     * This method is used for creating Recognizer objects based on Parcelable data.
     * @return newly created SloveniaSlipRecognizer constructed from given native
     * context, the settings, and the parcel.
     */
    private SloveniaSlipRecognizer(Parcel p, SlovenianSlipRecognizerSettings settings, long nativeContext){
        // Parcel variant: the superclass reads the rest of its state from the parcel after the
        // settings have already been read.
        super(nativeContext, settings, new Result(nativeGetNativeResultContext(nativeContext)), p);
    }

    public static final class RecognizerCreator implements Parcelable.Creator<SloveniaSlipRecognizer> {

        @Override
        public SloveniaSlipRecognizer createFromParcel(Parcel parcel) {
            // The settings are read first because the native recognizer cannot be constructed
            // without their native context.
            final SlovenianSlipRecognizerSettings settings = parcel.readParcelable(
                    SlovenianSlipRecognizerSettings.class.getClassLoader());
            return new SloveniaSlipRecognizer(parcel, settings,
                    nativeConstruct(settings.getNativeContext()));
        }

        @Override
        public SloveniaSlipRecognizer[] newArray(int i) {
            return new SloveniaSlipRecognizer[i];
        }
    }
}
