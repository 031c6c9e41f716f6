/*
 * Gives Java access to the account number, IBAN, recipient name and reference read from a Dutch
 * payment slip. Each is a nullable string looked up by a fixed key in the inherited result holder,
 * and the parent handles amount and currency. Parceling passes through to the parent in both
 * directions, via writeToParcel and via CREATOR and the parcel constructor.
 */
package com.microblink.recognizers.photopay.netherlands.slip;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.microblink.entities.recognizers.photopay.AmountCurrencyResult;

@SuppressLint("UnknownNullness")
public class DutchSlipRecognitionResult extends AmountCurrencyResult {

    public static final Parcelable.Creator<DutchSlipRecognitionResult> CREATOR = new Parcelable.Creator<DutchSlipRecognitionResult>() {
        @Override
        public DutchSlipRecognitionResult createFromParcel(Parcel source) {
            return new DutchSlipRecognitionResult(source);
        }

        @Override
        public DutchSlipRecognitionResult[] newArray(int i) {
            return new DutchSlipRecognitionResult[i];
        }
    };

    @Keep
    public DutchSlipRecognitionResult(long nativeContext, boolean isEmptyReference, boolean isEmptyResult) {
        super(nativeContext, isEmptyReference, isEmptyResult);
    }

    /**
     * Protected so subclasses can chain to it; CREATOR calls it here, and the parent reads the
     * Parcel.
     */
    protected DutchSlipRecognitionResult(Parcel parcel) {
        super(parcel);
    }

    @Nullable
    public String getAccountNumber() {
        return getResultHolder().getString("Account");
    }

    @Nullable
    public String getIBAN() {
        return getResultHolder().getString("IBAN");
    }

    @Nullable
    public String getRecipientName() {
        return getResultHolder().getString("RecipientName");
    }

    @Nullable
    public String getReferenceNumber() {
        return getResultHolder().getString("Reference");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

}
