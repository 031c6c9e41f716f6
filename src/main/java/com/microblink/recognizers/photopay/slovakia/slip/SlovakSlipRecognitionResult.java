package com.microblink.recognizers.photopay.slovakia.slip;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.microblink.entities.recognizers.photopay.AmountCurrencyResult;

/**
 * Slovak slip result. Each field is read from the result holder by its string key, and amount and
 * currency come from AmountCurrencyResult. Any getter may return null.
 */
@SuppressLint("UnknownNullness")
public class SlovakSlipRecognitionResult extends AmountCurrencyResult {

    /**
     * Constructor used from JNI.
     */
    @Keep
    public SlovakSlipRecognitionResult(long resultHolderPtr, boolean takeOwnership, boolean isWeak) {
        // All three arguments go unchanged to AmountCurrencyResult, which decides what ownership
        // of the holder pointer means.
        super(resultHolderPtr, takeOwnership, isWeak);
    }

    /**
     * @return Account number.
     */
    @Nullable
    public String getAccountNumber() {
        // Each key is passed exactly as written. The keys here are not uniform in case, so copy a
        // key verbatim rather than derive it from the getter name.
        return getResultHolder().getString("Account");
    }

    /**
     * @return Constant symbol.
     */
    @Nullable
    public String getConstantSymbol() {
        return getResultHolder().getString("constantSymbol");
    }

    /**
     * @return recipient address
     */
    @Nullable
    public String getRecipientAddress() {
        return getResultHolder().getString("RecipientAddress");
    }

    /**
     * @return recipient name
     */
    @Nullable
    public String getRecipientName() {
        return getResultHolder().getString("RecipientName");
    }

    /**
     * @return Reference number. The reference number of payment.
     */
    @Nullable
    public String getReferenceNumber() {
        return getResultHolder().getString("Reference");
    }

    /**
     * @return Specific symbol.
     */
    @Nullable
    public String getSpecificSymbol() {
        return getResultHolder().getString("specificSymbol");
    }

    /**
     * @return Variable symbol.
     */
    @Nullable
    public String getVariableSymbol() {
        return getResultHolder().getString("variableSymbol");
    }

    /**
     * Writes AmountCurrencyResult data to Parcel dest.
     *
     * @param dest  Parcel object to be written.
     * @param flags Additional flags about how the object should be written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This adds nothing beyond the superclass data, so the Parcel constructor must read only
        // what the superclass wrote.
        super.writeToParcel(dest, flags);
    }

    /**
     * Reads back exactly what writeToParcel wrote, which is the superclass data alone.
     */
    protected SlovakSlipRecognitionResult(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents hold no file descriptors.
        return 0;
    }

    /**
     * Android unmarshals Parcelables through this public static field, so it must keep the name
     * CREATOR.
     */
    public static final Parcelable.Creator<SlovakSlipRecognitionResult> CREATOR = new Parcelable.Creator<SlovakSlipRecognitionResult>() {
        @Override
        public SlovakSlipRecognitionResult createFromParcel(Parcel in) {
            return new SlovakSlipRecognitionResult(in);
        }

        @Override
        public SlovakSlipRecognitionResult[] newArray(int size) {
            return new SlovakSlipRecognitionResult[size];
        }
    };
}
