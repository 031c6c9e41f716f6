package com.microblink.entities.recognizers.photopay.netherlands.slip;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.recognizers.BaseLegacyRecognizerWrapper;
import com.microblink.recognizers.photopay.netherlands.slip.DutchSlipRecognitionResult;
import com.microblink.recognizers.photopay.netherlands.slip.DutchSlipRecognizerSettings;

import java.math.BigDecimal;

/**
 * Netherlands Slip recognizer.
 *
 */

public class NetherlandsSlipRecognizer extends BaseLegacyRecognizerWrapper<DutchSlipRecognizerSettings, NetherlandsSlipRecognizer.Result> {

    /**
     * <p>
     * An instance of {@link android.os.Parcelable.Creator} that creates {@link NetherlandsSlipRecognizer} objects
     * from a {@link Parcel}. This is only necessary to support passing
     * {@link NetherlandsSlipRecognizer} object (in an {@link DutchSlipRecognizerSettings}) through
     * an Intent or similar.
     * </p>
     */
    public static final Parcelable.Creator<NetherlandsSlipRecognizer> CREATOR = new RecognizerCreator();

    /**
     * Creates NetherlandsSlipRecognizer with default settings
     */
    public NetherlandsSlipRecognizer() {
        this(new DutchSlipRecognizerSettings());
    }

    private NetherlandsSlipRecognizer(DutchSlipRecognizerSettings settings) {
        // The native recognizer is built from the settings' native context, so the settings are
        // created first.
        this(settings, nativeConstruct(settings.getNativeContext()));
    }

    private NetherlandsSlipRecognizer(DutchSlipRecognizerSettings settings, long nativeConstruct) {
        super(settings, new Result(nativeGetNativeResultContext(nativeConstruct)), nativeConstruct);
    }

    @Override
    public NetherlandsSlipRecognizer clone() {
        // Cloning the settings first keeps the copy and the original from sharing them; the native
        // recognizer is then built from the cloned settings.
        DutchSlipRecognizerSettings settings = this.settings.clone();
        return new NetherlandsSlipRecognizer(settings, nativeConstruct(settings.getNativeContext()));
    }

    private NetherlandsSlipRecognizer(Parcel parcel, DutchSlipRecognizerSettings settings, long nativeContext) {
        super(nativeContext, settings,  new Result(nativeGetNativeResultContext(nativeContext)), parcel);
    }

    /**
     * Should the recipient name be extracted.
     * @return if recipient name should be extracted.
     */
    public boolean shouldExtractRecipientName() {
        // The value lives only in the settings object; this class keeps no copy of its own.
        return settings.shouldExtractRecipientName();
    }

    /**
     * Set if the recipient name should be extracted.
     * @param extractRecipientName set if recipient name should be extracted.
     */
    public void setExtractRecipientName(boolean extractRecipientName) {
        // Writes straight into the shared settings object, so every reader of those settings sees
        // the new value.
        settings.setExtractRecipientName(extractRecipientName);
    }

    /**
     * Gets the percentage of the image at which OCR line detection starts.
     * @return the percentage of the image at which OCR line detection starts.
     */
    public float getOcrLineDetectionStartPercentage() {
        return settings.getOcrLineDetectionStartPercentage();
    }

    /**
     * Sets the percentage of the image at which OCR line detection starts.
     * @param ocrLineDetectionStartPercentage the percentage of the image at which OCR line detection starts.
     */
    public void setOcrLineDetectionStartPercentage(float ocrLineDetectionStartPercentage) {
        // Stored in the settings object like the other options; no range check is done here.
        settings.setOcrLineDetectionStartPercentage(ocrLineDetectionStartPercentage);
    }

    static {
        // Loads the native library before any native constructor in this class runs.
        NativeLibraryLoader.loadLibrary();
    }

    public static final class RecognizerCreator implements Parcelable.Creator<NetherlandsSlipRecognizer> {

        @Override
        public NetherlandsSlipRecognizer createFromParcel(Parcel parcel) {
            // Settings come first in the parcel because the native recognizer needs their native
            // context; the superclass constructor reads the remaining data.
            DutchSlipRecognizerSettings settings = parcel.readParcelable(DutchSlipRecognizerSettings.class.getClassLoader());
            return new NetherlandsSlipRecognizer(parcel, settings, nativeConstruct(settings.getNativeContext()));
        }

        @Override
        public NetherlandsSlipRecognizer[] newArray(int i) {
            return new NetherlandsSlipRecognizer[i];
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
     * Netherlands Slip specific recognition result.
     *
     */
    public static final class Result extends BaseLegacyRecognizerWrapper.Result<DutchSlipRecognitionResult> {

        public static final Parcelable.Creator<Result> CREATOR = new ResultCreator();

        /**
         * Gets the account number
         * @return the account number
         */
        @Nullable public String getAccountNumber() {
            return getLegacyResult() != null ? getLegacyResult().getAccountNumber() : null;
        }

        /**
         * Gets the amount as int.
         * @return the amount as int, 0 if there is no result.
         */
        public int getAmount() {
            // With no legacy result the amount reads as 0, so 0 alone does not show whether
            // anything was recognized.
            return getLegacyResult() != null ? getLegacyResult().getAmount() : 0;
        }

        /**
         * Gets the currency string.
         * @return the currency string.
         */
        @Nullable public String getCurrency() {
            return getLegacyResult() != null ? getLegacyResult().getCurrency() : null;
        }

        /**
         * Gets the IBAN
         * @return the IBAN
         */
        @Nullable public String getIBAN() {
            return getLegacyResult() != null ? getLegacyResult().getIBAN() : null;
        }

        /**
         * Gets parsed amount by OCR.
         * @return parsed amount by OCR, null if there is no result.
         */
        @NonNull public BigDecimal getParsedAmount() {
            return getLegacyResult() != null ? getLegacyResult().getParsedAmount() : null;
        }

        /**
         * Gets name of recipient.
         * @return a string representing the recipient name, null if there is no result.
         */
        @Nullable public String getRecipientName() {
            return getLegacyResult() != null ? getLegacyResult().getRecipientName() : null;
        }

        /**
         * Gets reference number.
         * @return a string representing reference number.
         */
        @Nullable public String getReferenceNumber() {
            return getLegacyResult() != null ? getLegacyResult().getReferenceNumber() : null;
        }

        /**
         * Creates new instance of a result.
         * @param nativeContext pointer to underlying native Result object
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        private Result(Parcel parcel) {
            // -1 is passed instead of a native context; the result's contents are restored from
            // the parcel.
            super(-1L);
            readFromParcel(parcel);
        }

        @Override
        public BaseLegacyRecognizerWrapper.Result clone() {
            // The native result is copied, so the clone and this result own separate native
            // objects.
            return new Result(nativeCopy(getNativeContext()));
        }
    }
}
