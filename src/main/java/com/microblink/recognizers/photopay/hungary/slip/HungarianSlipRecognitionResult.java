/*
 * Gives Java access to the fields read from a Hungarian payment slip, each looked up by a fixed
 * key in the inherited result holder. It extends the base result directly, so it reads amount and
 * currency itself instead of inheriting them. A Parcel round trip runs writeToParcel into the
 * parent, then CREATOR into the private parcel constructor, which hands the same Parcel back to
 * the parent.
 */
package com.microblink.recognizers.photopay.hungary.slip;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.microblink.recognizers.BaseRecognitionResult;

@SuppressLint("UnknownNullness")
public class HungarianSlipRecognitionResult extends BaseRecognitionResult {

    public static final Parcelable.Creator<HungarianSlipRecognitionResult> CREATOR = new Parcelable.Creator<HungarianSlipRecognitionResult>() {
        @Override
        public HungarianSlipRecognitionResult createFromParcel(Parcel source) {
            return new HungarianSlipRecognitionResult(source);
        }

        @Override
        public HungarianSlipRecognitionResult[] newArray(int i) {
            return new HungarianSlipRecognitionResult[i];
        }
    };

    @Keep
    public HungarianSlipRecognitionResult(long nativeContext, boolean isEmptyReference, boolean isEmptyResult) {
        super(nativeContext, isEmptyReference, isEmptyResult);
    }

    /**
     * Private, so only CREATOR rebuilds instances; the parent must read fields in the order its
     * writeToParcel wrote them.
     */
    private HungarianSlipRecognitionResult(Parcel parcel) {
        super(parcel);
    }

    @Nullable
    public String getAccountNumber() {
        return getResultHolder().getString("Account");
    }

    public int getAmount() {
        // Passes 0 as the fallback, so a slip with no amount and one whose amount is zero look the
        // same to callers.
        return getResultHolder().getInt("Amount", 0);
    }

    @Nullable
    public String getBankCode() {
        return getResultHolder().getString("BankCode");
    }

    @Nullable
    public String getCurrency() {
        return getResultHolder().getString("Currency");
    }

    @Nullable
    public String getPayerAccountNumber() {
        return getResultHolder().getString("PayerAccount");
    }

    @Nullable
    public String getPayerBankCode() {
        return getResultHolder().getString("PayerBankCode");
    }

    @Nullable
    public String getPayerID() {
        return getResultHolder().getString("PayerID");
    }

    @Nullable
    public String getRecipientName() {
        return getResultHolder().getString("RecipientName");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adds no fields, so the parcel layout is the parent's alone.
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
