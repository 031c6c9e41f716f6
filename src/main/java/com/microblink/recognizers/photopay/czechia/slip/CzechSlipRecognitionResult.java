package com.microblink.recognizers.photopay.czechia.slip;

import android.annotation.SuppressLint;
import android.os.Parcel;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.microblink.entities.recognizers.photopay.AmountCurrencyResult;

/**
 * Result of a Czech slip scan, adding account number and prefix, bank code and the variable,
 * specific and constant symbols to the inherited amount and currency.
 */
@SuppressLint("UnknownNullness")
public class CzechSlipRecognitionResult extends AmountCurrencyResult {

    /**
     * Creates the result bound to the given native context.
     *
     * @param successful     should be set to true if this result represents successful scan
     */
    @Keep
    public CzechSlipRecognitionResult(long nativeContext, boolean successful, boolean resultsEnabled) {
        super(nativeContext, successful, resultsEnabled);
    }

    /**
     * Get the recipient's account number.
     * @return recipient's account number.
     */
    @Nullable
    public String getAccountNumber() {
        return getResultHolder().getString("Account");
    }

    /**
     * Get the recipient's account prefix.
     * @return recipient's account prefix.
     */
    public String getAccountPrefix() {
        return getResultHolder().getString("accountPrefix");
    }

    /**
     * Get the bank code.
     * @return bank code.
     */
    @Nullable
    public String getBankCode() {
        return getResultHolder().getString("BankCode");
    }

    /**
     * Get the variable symbol.
     * @return variable symbol.
     */
    @Nullable
    public String getVariableSymbol() {
        return getResultHolder().getString("variableSymbol");
    }

    /**
     * Get the specific symbol.
     * @return specific symbol.
     */
    @Nullable
    public String getSpecificSymbol() {
        return getResultHolder().getString("specificSymbol");
    }

    /**
     * Get the constant symbol.
     * @return constant symbol.
     */
    @Nullable
    public String getConstantSymbol() {
        return getResultHolder().getString("constantSymbol");
    }

    /**
     * Delegates only, so this class adds no fields of its own to the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CzechSlipRecognitionResult> CREATOR = new Creator<CzechSlipRecognitionResult>() {
        @Override
        public CzechSlipRecognitionResult createFromParcel(Parcel in) {
            return new CzechSlipRecognitionResult(in);
        }

        @Override
        public CzechSlipRecognitionResult[] newArray(int size) {
            return new CzechSlipRecognitionResult[size];
        }
    };

    /**
     * Used by CREATOR; reads back what super.writeToParcel wrote.
     */
    protected CzechSlipRecognitionResult(Parcel in) {
        super(in);
    }
}
