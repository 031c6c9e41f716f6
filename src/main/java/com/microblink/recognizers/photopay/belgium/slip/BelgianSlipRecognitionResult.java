/*
 * Exposes the fields of a Belgian payment slip scan as nullable strings, each looked up by a fixed
 * key in the result holder inherited from AmountCurrencyResult, which also supplies amount and
 * currency. Parceling is left entirely to the superclass, so what is written and what the CREATOR
 * reads back stay in step.
 */
package com.microblink.recognizers.photopay.belgium.slip;

import android.annotation.SuppressLint;
import android.os.Parcel;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.microblink.entities.recognizers.photopay.AmountCurrencyResult;

@SuppressLint("UnknownNullness")
public class BelgianSlipRecognitionResult extends AmountCurrencyResult {

    /**
     * Creates the result bound to the given native context.
     *
     * @param successful     should be set to true if this result represents successful scan
     */
    @Keep
    public BelgianSlipRecognitionResult(long nativeContext, boolean successful, boolean resultsEnabled) {
        // All three arguments are passed unchanged to the superclass; @Keep stops code shrinking
        // from removing this constructor.
        super(nativeContext, successful, resultsEnabled);
    }

    @Nullable
    public String getReference() {
        return getResultHolder().getString("Reference");
    }

    @Nullable
    public String getRecipientName() {
        return getResultHolder().getString("RecipientName");
    }

    @Nullable
    public String getIBAN() {
        return getResultHolder().getString("IBAN");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adds nothing of its own, so the private Parcel constructor only needs super(in) to read
        // back what was written here.
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BelgianSlipRecognitionResult> CREATOR = new Creator<BelgianSlipRecognitionResult>() {
        @Override
        public BelgianSlipRecognitionResult createFromParcel(Parcel in) {
            return new BelgianSlipRecognitionResult(in);
        }

        @Override
        public BelgianSlipRecognitionResult[] newArray(int size) {
            return new BelgianSlipRecognitionResult[size];
        }
    };

    private BelgianSlipRecognitionResult(Parcel in) {
        super(in);
    }
}
