package com.microblink.entities.recognizers.photopay.slovakia.slip;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.recognizers.BaseLegacyRecognizerWrapper;
import com.microblink.recognizers.photopay.slovakia.slip.SlovakSlipRecognitionResult;
import com.microblink.recognizers.photopay.slovakia.slip.SlovakSlipRecognizerSettings;

import java.math.BigDecimal;

/**
 * Scans the MICR and OCR line from Slovakia payment slip.
 */
public class SlovakiaSlipRecognizer extends BaseLegacyRecognizerWrapper<SlovakSlipRecognizerSettings, SlovakiaSlipRecognizer.Result> {

    static {
        // The native constructor and the other native calls need the library loaded before any
        // instance is created.
        NativeLibraryLoader.loadLibrary();
    }

    public static final Parcelable.Creator<SlovakiaSlipRecognizer> CREATOR = new RecognizerCreator();

    /**
     * Creates new instance of this recognizer with default settings.
     */
    public SlovakiaSlipRecognizer() {
        // Default settings are created here; the private constructor then builds the native
        // recognizer from them.
        this(new SlovakSlipRecognizerSettings());
    }

    /**
     * Writes straight into the held settings object; the recognizer keeps no separate copy of this
     * flag.
     */
    public void setReadRecipientAddress(boolean readRecipientAddress) {
        settings.setReadRecipientAddress(readRecipientAddress);
    }

    public void setReadRecipientName(boolean readRecipientName) {
        settings.setReadRecipientName(readRecipientName);
    }

    public boolean shouldReadRecipientAddress() {
        return settings.shouldReadRecipientAddress();
    }

    public boolean shouldReadRecipientName() {
        return settings.shouldReadRecipientName();
    }

    /**
     * Creates a new SlovakiaSlipRecognizer with given settings.
     * @param settings for the recognizer
     */
    private SlovakiaSlipRecognizer(SlovakSlipRecognizerSettings settings) {
        // The native recognizer is built from the settings' native context, so the settings must
        // exist before this call.
        this(settings, BaseLegacyRecognizerWrapper.nativeConstruct(settings.getNativeContext()));
    }

    /**
     * Creates a new SlovakiaSlipRecognizer with given settings and native context.
     * @param settings for recognizer
     * @param nativeContext long native context
     */
    private SlovakiaSlipRecognizer(SlovakSlipRecognizerSettings settings, long nativeContext) {
        super(settings, new Result(Entity.nativeGetNativeResultContext(nativeContext)), nativeContext);
    }

    @Override
    public SlovakiaSlipRecognizer clone() {
        // Settings are cloned first and a new native recognizer is built on the cloned settings,
        // so the clone and this instance do not share one settings object.
        SlovakSlipRecognizerSettings clonedSettings = settings.clone();
        long nativeContext = BaseLegacyRecognizerWrapper.nativeConstruct(clonedSettings.getNativeContext());
        return new SlovakiaSlipRecognizer(clonedSettings, nativeContext);
    }

    private SlovakiaSlipRecognizer(Parcel parcel, SlovakSlipRecognizerSettings settings, long nativeContext) {
        super(nativeContext, settings, new Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    public static final class RecognizerCreator implements Parcelable.Creator<SlovakiaSlipRecognizer> {
        @Override
        public SlovakiaSlipRecognizer createFromParcel(Parcel source) {
            // Settings must be read first because they are written first and native construction
            // needs their context; the remaining parcel data goes to the superclass constructor.
            SlovakSlipRecognizerSettings settings = (SlovakSlipRecognizerSettings) source.readParcelable(SlovakSlipRecognizerSettings.class
                    .getClassLoader());
            return new SlovakiaSlipRecognizer(source, settings,
                    BaseLegacyRecognizerWrapper.nativeConstruct(settings.getNativeContext()));
        }

        @Override
        public SlovakiaSlipRecognizer[] newArray(int size) {
            return new SlovakiaSlipRecognizer[size];
        }
    }

    private static final class ResultCreator implements Parcelable.Creator<Result> {
        @Override
        public Result createFromParcel(Parcel source) {
            return new Result(source);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    }

    public static final class Result extends BaseLegacyRecognizerWrapper.Result<SlovakSlipRecognitionResult> {

        public static final Parcelable.Creator<Result> CREATOR = new SlovakiaSlipRecognizer.ResultCreator();

        protected Result(long nativeResultContext) {
            super(nativeResultContext);
        }

        private Result(Parcel parcel) {
            // -1 is passed in place of a native result context; all state for this result comes
            // from readFromParcel.
            super(-1);
            readFromParcel(parcel);
        }

        @Override
        public BaseLegacyRecognizerWrapper.Result clone() {
            // Copies the native result into a new context, so the clone does not wrap this
            // result's context.
            return new Result(nativeCopy(getNativeContext()));
        }

        /**
         * Returns the account number.
         * @return the account number, null if no value was read
         */
        @Nullable
        public String getAccountNumber() {
            // Every getter checks for a legacy result first; without one the string getters return
            // null instead of throwing.
            return getLegacyResult() != null ? getLegacyResult().getAccountNumber() : null;
        }

        /**
         * Returns the amount.
         * @return the amount, <code>0</code> if there is no result
         */
        public int getAmount() {
            // Returns 0 when there is no result, so a 0 here alone cannot tell a missing result
            // from an amount of zero.
            return getLegacyResult() != null ? getLegacyResult().getAmount() : 0;
        }

        /**
         * Returns the constant symbol.
         * @return the constant symbol, <code>null</code> if no value was read
         */
        @Nullable
        public String getConstantSymbol() {
            return getLegacyResult() != null ? getLegacyResult().getConstantSymbol() : null;
        }

        /**
         * Returns the currency of amount or total. For example, EUR, USD.
         * @return the currency, <code>null</code> if no value was read
         */
        @Nullable
        public String getCurrency() {
            return getLegacyResult() != null ? getLegacyResult().getCurrency() : null;
        }

        /**
         * Returns the amount as a decimal value. The amount parsed into <code>BigDecimal</code> instance.
         * @return the parsed amount, <code>null</code> if there is no result
         */
        @NonNull
        public BigDecimal getParsedAmount() {
            return getLegacyResult() != null ? getLegacyResult().getParsedAmount() : null;
        }

        /**
         * Returns the recipient's address.
         * @return the recipient's address, <code>null</code> if no value was read
         */
        @Nullable
        public String getRecipientAddress() {
            return getLegacyResult() != null ? getLegacyResult().getRecipientAddress() : null;
        }

        /**
         * Returns the name of the recipient.
         * @return the name of the recipient, <code>null</code> if no value was read
         */
        @Nullable
        public String getRecipientName() {
            return getLegacyResult() != null ? getLegacyResult().getRecipientName() : null;
        }

        /**
         * Returns the reference number.
         * @return the reference number, <code>null</code> if no value was read
         */
        @Nullable
        public String getReferenceNumber() {
            return getLegacyResult() != null ? getLegacyResult().getReferenceNumber() : null;
        }

        /**
         * Returns the value of specific symbol.
         * @return the value of specific symbol, <code>null</code> if no value was read
         */
        @Nullable
        public String getSpecificSymbol() {
            return getLegacyResult() != null ? getLegacyResult().getSpecificSymbol() : null;
        }

        /**
         * Returns the value of variable symbol.
         * @return the value of variable symbol, <code>null</code> if no value was read
         */
        @Nullable
        public String getVariableSymbol() {
            return getLegacyResult() != null ? getLegacyResult().getVariableSymbol() : null;
        }
    }
}
