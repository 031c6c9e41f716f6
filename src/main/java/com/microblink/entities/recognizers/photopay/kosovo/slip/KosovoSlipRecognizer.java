package com.microblink.entities.recognizers.photopay.kosovo.slip;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.recognizers.BaseLegacyRecognizerWrapper;
import com.microblink.recognizers.photopay.kosovo.slip.KosovoSlipRecognitionResult;
import com.microblink.recognizers.photopay.kosovo.slip.KosovoSlipRecognizerSettings;

import java.math.BigDecimal;

/**
 * Kosovo Slip recognizer.
 *
 */

public class KosovoSlipRecognizer extends BaseLegacyRecognizerWrapper<KosovoSlipRecognizerSettings, KosovoSlipRecognizer.Result> {

    /**
     * <p>
     * An instance of {@link android.os.Parcelable.Creator} that creates {@link KosovoSlipRecognizer} objects
     * from a {@link Parcel}. This is only necessary to support passing
     * {@link KosovoSlipRecognizer} object (in an {@link KosovoSlipRecognizerSettings}) through
     * an Intent or similar.
     * </p>
     */
    public static final Parcelable.Creator<KosovoSlipRecognizer> CREATOR = new RecognizerCreator();

    /**
     * Creates KosovoSlipRecognizer with default settings
     */
    public KosovoSlipRecognizer() {
        this(new KosovoSlipRecognizerSettings());
    }

    private KosovoSlipRecognizer(KosovoSlipRecognizerSettings settings) {
        // The settings must exist first, because the native recognizer is constructed from their
        // native context.
        this(settings, nativeConstruct(settings.getNativeContext()));
    }

    private KosovoSlipRecognizer(KosovoSlipRecognizerSettings settings, long nativeConstruct) {
        super(settings, new Result(nativeGetNativeResultContext(nativeConstruct)), nativeConstruct);
    }

    @Override
    public KosovoSlipRecognizer clone() {
        // Settings are cloned first so the copy and the original never share settings, and the new
        // native recognizer is built from the cloned ones.
        KosovoSlipRecognizerSettings settings = this.settings.clone();
        return new KosovoSlipRecognizer(settings, nativeConstruct(settings.getNativeContext()));
    }

    private KosovoSlipRecognizer(Parcel parcel, KosovoSlipRecognizerSettings settings, long nativeContext) {
        super(nativeContext, settings,  new Result(nativeGetNativeResultContext(nativeContext)), parcel);
    }

    static {
        // Loads the native library before any native constructor in this class runs.
        NativeLibraryLoader.loadLibrary();
    }

    public static final class RecognizerCreator implements Parcelable.Creator<KosovoSlipRecognizer> {

        @Override
        public KosovoSlipRecognizer createFromParcel(Parcel parcel) {
            // Settings are read first because the native recognizer is constructed from them; the
            // rest of the parcel is read by the superclass constructor.
            KosovoSlipRecognizerSettings settings = parcel.readParcelable(KosovoSlipRecognizerSettings.class.getClassLoader());
            return new KosovoSlipRecognizer(parcel, settings, nativeConstruct(settings.getNativeContext()));
        }

        @Override
        public KosovoSlipRecognizer[] newArray(int i) {
            return new KosovoSlipRecognizer[i];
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
     * Kosovo Slip specific recognition result.
     *
     */
    public static final class Result extends BaseLegacyRecognizerWrapper.Result<KosovoSlipRecognitionResult> {

        public static final Parcelable.Creator<Result> CREATOR = new ResultCreator();

        /**
         * Gets the amount as int.
         * @return the amount as int, 0 if there is no result.
         */
        public int getAmount() {
            // With no legacy result the amount reads as 0, which is indistinguishable from a real
            // zero amount.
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
         * Gets parsed amount by OCR.
         * @return parsed amount by OCR, null if there is no result.
         */
        @NonNull public BigDecimal getParsedAmount() {
            return getLegacyResult() != null ? getLegacyResult().getParsedAmount() : null;
        }

        /**
         * Gets payer account.
         * @return payer account, null if there is no result.
         */
        @Nullable public String getPayerAccount() {
            return getLegacyResult() != null ? getLegacyResult().getPayerAccount() : null;
        }

        /**
         * Gets reference number.
         * @return a string representing reference number.
         */
        @Nullable public String getReferenceNumber() {
            return getLegacyResult() != null ? getLegacyResult().getReferenceNumber() : null;
        }

        /**
         * Gets utility ID.
         * @return a string representing utility ID.
         */
        @Nullable public String getUtilityID() {
            return getLegacyResult() != null ? getLegacyResult().getUtilityID() : null;
        }

        /**
         * Creates new instance of a result.
         * @param nativeContext pointer to underlying native Result object
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        private Result(Parcel parcel) {
            // -1 is passed instead of a native context; this result's contents come entirely from
            // the parcel.
            super(-1L);
            readFromParcel(parcel);
        }

        @Override
        public BaseLegacyRecognizerWrapper.Result clone() {
            return new Result(nativeCopy(getNativeContext()));
        }
    }
}
