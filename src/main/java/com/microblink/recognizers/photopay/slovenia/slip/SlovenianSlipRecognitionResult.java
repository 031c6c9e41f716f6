/*
 * Exposes fields read from a Slovenian payment slip as strings, each getter looking up its own key
 * in the result holder inherited from AmountCurrencyResult. Instances come either from native code
 * wrapping a result-holder pointer, or from a Parcel; in both cases the base class does all the
 * setup, and this class keeps no state of its own.
 */
package com.microblink.recognizers.photopay.slovenia.slip;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.microblink.entities.recognizers.photopay.AmountCurrencyResult;

@SuppressLint("UnknownNullness")
public class SlovenianSlipRecognitionResult extends AmountCurrencyResult {

    /**
     * Constructor used from JNI.
     */
    @Keep
    public SlovenianSlipRecognitionResult(long resultHolderPtr, boolean takeOwnership, boolean isWeak) {
        // All three arguments go unchanged to the base class, which is the only place the pointer
        // is kept.
        super(resultHolderPtr, takeOwnership, isWeak);
    }

    /**
     * @return Recipient's name.
     */
    @Nullable
    public String getRecipientName() {
        return getResultHolder().getString("RecipientName");
    }

    /**
     * @return International Bank Account Number of the recipient's bank.
     */
    @Nullable
    public String getIBAN() {
        return getResultHolder().getString("IBAN");
    }

    /**
     * @return Reference model.
     */
    @Nullable
    public String getReferenceModel() {
        return getResultHolder().getString("ReferenceModel");
    }

    /**
     * @return Payment description.
     */
    @Nullable
    public String getPaymentDescription() {
        return getResultHolder().getString("PaymentDescription");
    }

    /**
     * @return Reference number.
     */
    @Nullable
    public String getReferenceNumber() {
        // The key here is "Reference", not "ReferenceNumber"; each key is a literal, so changing
        // it changes which stored entry is read.
        return getResultHolder().getString("Reference");
    }

    /**
     * @return Bank Identifier Code of the recipient's bank.
     */
    @Nullable
    public String getBIC() {
        return getResultHolder().getString("BIC");
    }

    protected SlovenianSlipRecognitionResult(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<SlovenianSlipRecognitionResult> CREATOR = new Parcelable.Creator<SlovenianSlipRecognitionResult>() {
        @Override
        public SlovenianSlipRecognitionResult createFromParcel(Parcel in) {
            // Reading is left wholly to the base Parcel constructor, so the parcel layout is
            // whatever AmountCurrencyResult writes.
            return new SlovenianSlipRecognitionResult(in);
        }

        @Override
        public SlovenianSlipRecognitionResult[] newArray(int size) {
            return new SlovenianSlipRecognitionResult[size];
        }
    };
}
