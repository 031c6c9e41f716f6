/*
 * Gives Java access to the fields read from a German payment slip. Each getter looks up a fixed
 * key in the inherited result holder and returns a nullable string, while amount and currency come
 * from the parent class. Instances are built from a native context, or after Parcel transport
 * through CREATOR and the parcel constructor, and parceling is left wholly to the parent.
 */
package com.microblink.recognizers.photopay.germany.slip;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.microblink.entities.recognizers.photopay.AmountCurrencyResult;

@SuppressLint("UnknownNullness")
public class GermanSlipRecognitionResult extends AmountCurrencyResult {

    /**
     * Android finds this field by name when unparceling; createFromParcel passes the Parcel to the
     * parcel constructor, so the parent reads back exactly what its own writeToParcel stored.
     */
    public static final Parcelable.Creator<GermanSlipRecognitionResult> CREATOR = new Parcelable.Creator<GermanSlipRecognitionResult>() {
        @Override
        public GermanSlipRecognitionResult createFromParcel(Parcel source) {
            return new GermanSlipRecognitionResult(source);
        }

        @Override
        public GermanSlipRecognitionResult[] newArray(int i) {
            return new GermanSlipRecognitionResult[i];
        }
    };

    @Keep
    public GermanSlipRecognitionResult(long nativeContext, boolean isEmptyReference, boolean isEmptyResult) {
        super(nativeContext, isEmptyReference, isEmptyResult);
    }

    /**
     * Protected so subclasses can also be rebuilt from a Parcel.
     */
    protected GermanSlipRecognitionResult(Parcel parcel) {
        super(parcel);
    }

    @Nullable
    public String getAccountNumber() {
        return getResultHolder().getString("Account");
    }

    @Nullable
    public String getBLZ() {
        return getResultHolder().getString("BankCode");
    }

    @Nullable
    public String getIBAN() {
        return getResultHolder().getString("IBAN");
    }

    @Nullable
    public String getPaymentDescription() {
        return getResultHolder().getString("PaymentDescription");
    }

    @Nullable
    public String getRecipientName() {
        return getResultHolder().getString("RecipientName");
    }

    @Nullable
    public String getReferenceNumber() {
        return getResultHolder().getString("Reference");
    }

}
