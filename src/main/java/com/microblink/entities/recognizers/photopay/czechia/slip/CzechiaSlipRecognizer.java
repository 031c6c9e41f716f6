/*
 * Wraps a legacy Czech payment-slip recognizer and its settings in the recognizer entity API. Each
 * instance pairs a CzechSlipRecognizerSettings object with a native recognizer context built from
 * that settings' native context. Its Result reads from the native result context of that
 * recognizer. Parceling carries the settings as a parcelable, and the creator reads them back
 * before it rebuilds the native context. Result getters delegate to the legacy
 * CzechSlipRecognitionResult and return null, or 0 for the amount, when no legacy result is
 * present.
 */
package com.microblink.entities.recognizers.photopay.czechia.slip;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.recognizers.BaseLegacyRecognizerWrapper;
import com.microblink.recognizers.photopay.czechia.slip.CzechSlipRecognitionResult;
import com.microblink.recognizers.photopay.czechia.slip.CzechSlipRecognizerSettings;

import java.math.BigDecimal;

public class CzechiaSlipRecognizer extends
        BaseLegacyRecognizerWrapper<CzechSlipRecognizerSettings,
                CzechiaSlipRecognizer.Result> {

    /**
     * Builds the native recognizer context from the settings' native context, so the settings must
     * already hold a valid native context.
     */
    private CzechiaSlipRecognizer(CzechSlipRecognizerSettings settings) {
        this(settings, BaseLegacyRecognizerWrapper.nativeConstruct(settings.getNativeContext()));
    }

    /**
     * @param nativeSettingsContext native object handle, passed to base class as recognizer context
     */
    private CzechiaSlipRecognizer(CzechSlipRecognizerSettings settings, long nativeSettingsContext) {
        // The result reads from the native result context taken from the freshly built recognizer
        // context.
        super(settings, new CzechiaSlipRecognizer.Result(Entity.nativeGetNativeResultContext(nativeSettingsContext)), nativeSettingsContext);
    }

    public CzechiaSlipRecognizer() {
        this(new CzechSlipRecognizerSettings());
    }

    @Override
    public CzechiaSlipRecognizer clone() {
        // The settings are cloned first so the copy gets its own settings and its own native
        // context; the copy's result is read from that new context rather than copied from this
        // recognizer.
        CzechSlipRecognizerSettings settings = this.settings.clone();
        long nativeSettingsContext = BaseLegacyRecognizerWrapper.nativeConstruct(settings.getNativeContext());
        return new CzechiaSlipRecognizer(settings, nativeSettingsContext);
    }

    public static final Creator<CzechiaSlipRecognizer> CREATOR = new RecognizerCreator();

    public static final class RecognizerCreator implements Parcelable.Creator<CzechiaSlipRecognizer> {
        @Override
        public CzechiaSlipRecognizer createFromParcel(Parcel source) {
            // The settings are read from the parcel first because their native context is needed
            // to build the recognizer context; the rest of the parcel is handed to the base
            // constructor afterwards.
            final CzechSlipRecognizerSettings settings = source.readParcelable(CzechSlipRecognizerSettings.class.getClassLoader());
            final long nativeSettingsContext = BaseLegacyRecognizerWrapper.nativeConstruct(settings.getNativeContext());
            return new CzechiaSlipRecognizer(source, settings, nativeSettingsContext);
        }

        @Override
        public CzechiaSlipRecognizer[] newArray(int size) {
            return new CzechiaSlipRecognizer[size];
        }
    }

    private CzechiaSlipRecognizer(Parcel parcel,
                                  CzechSlipRecognizerSettings settings,
                                  long nativeSettingsContext) {
        // This base constructor takes the native context before the settings and also consumes the
        // parcel.
        super(nativeSettingsContext, settings,
                new CzechiaSlipRecognizer.Result(Entity.nativeGetNativeResultContext(nativeSettingsContext)), parcel);
    }

    private static final class ResultCreator implements Parcelable.Creator<CzechiaSlipRecognizer.Result> {
        @Override
        public CzechiaSlipRecognizer.Result createFromParcel(Parcel parcel) {
            return new CzechiaSlipRecognizer.Result(parcel);
        }

        @Override
        public CzechiaSlipRecognizer.Result[] newArray(int size) {
            return new CzechiaSlipRecognizer.Result[size];
        }
    }

    public static final class Result extends BaseLegacyRecognizerWrapper.Result<CzechSlipRecognitionResult> {

        public static final Creator<CzechiaSlipRecognizer.Result> CREATOR = new ResultCreator();

        private Result(Parcel parcel) {
            // Passes -1 in place of a native handle, then fills the result from the parcel rather
            // than from native code.
            super(-1);
            readFromParcel(parcel);
        }

        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @Override
        public BaseLegacyRecognizerWrapper.Result clone() {
            // The copy is made from a native copy of this result's context, not from the legacy
            // result object.
            return new CzechiaSlipRecognizer.Result(nativeCopy(getNativeContext()));
        }


        /**
         * Account bank prefix of payment recipient, which doesn't have to be present
         */
        public String getAccountPrefix() {
            // Unlike the other text getters this one is not marked nullable, yet it still returns
            // null when no legacy result exists.
            return getLegacyResult() != null ? getLegacyResult().getAccountPrefix() : null;
        }

        /**
         * Account bank number of payment recipient
         */
        @Nullable
        public String getAccountNumber() {
            return getLegacyResult() != null ? getLegacyResult().getAccountNumber() : null;
        }

        /**
         * Numeric code of payment's recipient bank
         */
        @Nullable
        public String getBankCode() {
            return getLegacyResult() != null ? getLegacyResult().getBankCode() : null;
        }

        /**
         * Constant symbol, or null if not found.
         */
        @Nullable
        public String getConstantSymbol() {
            return getLegacyResult() != null ? getLegacyResult().getConstantSymbol() : null;
        }

        /**
         * Specific symbol, or null if not found.
         */
        @Nullable
        public String getSpecificSymbol() {
            return getLegacyResult() != null ? getLegacyResult().getSpecificSymbol() : null;
        }

        /**
         * Raw amount to pay, or 0 if there is no result; see {@link #getParsedAmount()}.
         */
        public int getAmount() {
            // Returns 0 both when no legacy result exists and when the legacy amount is 0, so 0
            // alone does not tell the two cases apart.
            return getLegacyResult() != null ? getLegacyResult().getAmount() : 0;
        }

        /**
         * Variable symbol, or null if not found.
         */
        @Nullable
        public String getVariableSymbol() {
            return getLegacyResult() != null ? getLegacyResult().getVariableSymbol() : null;
        }

        /**
         * Currency code of the payment, or null.
         */
        @Nullable
        public String getCurrency() {
            return getLegacyResult() != null ? getLegacyResult().getCurrency() : null;
        }

        /**
         * Amount to pay as {@link BigDecimal}, or null if there is no result.
         *
         * @return slip amount as {@link BigDecimal}
         */
        @Nullable
        public BigDecimal getParsedAmount() {
            // Returns null when there is no legacy result; otherwise the legacy result does the
            // parsing.
            return getLegacyResult() != null ? getLegacyResult().getParsedAmount() : null;
        }

    }

    static {
        // Loads the native library when the class is initialised, before any native method can be
        // called through it.
        NativeLibraryLoader.loadLibrary();
    }

}
