/*
 * Reads the UK slip fields from the key-value holder that the base result filled from the native
 * result when it was built. Each getter looks up one fixed key there. Instances travel through a
 * Parcel via CREATOR and the inherited writeToParcel, which writes the holder and then the valid
 * and empty flags.
 */
package com.microblink.recognizers.photopay.uk.slip;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.microblink.entities.recognizers.photopay.AmountCurrencyResult;

/**
 * United Kingdom slip result that adds account, reference, sorting code and transaction code to
 * the inherited amount and currency.
 */
@SuppressLint("UnknownNullness")
public class UnitedKingdomSlipRecognitionResult extends AmountCurrencyResult {

    public static final Parcelable.Creator<UnitedKingdomSlipRecognitionResult> CREATOR = new Parcelable.Creator<UnitedKingdomSlipRecognitionResult>() {
        @Override
        public UnitedKingdomSlipRecognitionResult createFromParcel(Parcel source) {
            return new UnitedKingdomSlipRecognitionResult(source);
        }

        @Override
        public UnitedKingdomSlipRecognitionResult[] newArray(int size) {
            return new UnitedKingdomSlipRecognitionResult[size];
        }
    };

    /**
     * Kept from shrinking so the native engine can build results through it; the base constructor
     * copies the native fields into the holder right away, so later getters never touch the native
     * handle.
     */
    @Keep
    public UnitedKingdomSlipRecognitionResult(long nativeContext, boolean valid, boolean empty) {
        super(nativeContext, valid, empty);
    }

    /**
     * Reached only through CREATOR; the base constructor reads the holder, then the valid and
     * empty flags, in the order the inherited writeToParcel wrote them.
     */
    private UnitedKingdomSlipRecognitionResult(Parcel parcel) {
        super(parcel);
    }

    @Nullable
    public String getAccountNumber() {
        return getResultHolder().getString("Account");
    }

    @Nullable
    public String getReferenceNumber() {
        return getResultHolder().getString("Reference");
    }

    @Nullable
    public String getSortingCode() {
        return getResultHolder().getString("SortingCode");
    }

    public int getTransactionCode() {
        // 0 is the value passed for a missing TransactionCode entry.
        return getResultHolder().getInt("TransactionCode", 0);
    }
}
