/*
 * Gives Java access to the payer account, reference and utility ID read from a Kosovo payment
 * slip. Each is a nullable string looked up by a fixed key in the inherited result holder, and the
 * parent handles amount and currency. writeToParcel adds nothing to the parent's data, and CREATOR
 * rebuilds instances through the private parcel constructor.
 */
package com.microblink.recognizers.photopay.kosovo.slip;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.microblink.entities.recognizers.photopay.AmountCurrencyResult;

@SuppressLint("UnknownNullness")
public class KosovoSlipRecognitionResult extends AmountCurrencyResult {

    public static final Parcelable.Creator<KosovoSlipRecognitionResult> CREATOR = new Parcelable.Creator<KosovoSlipRecognitionResult>() {
        @Override
        public KosovoSlipRecognitionResult createFromParcel(Parcel source) {
            return new KosovoSlipRecognitionResult(source);
        }

        @Override
        public KosovoSlipRecognitionResult[] newArray(int i) {
            return new KosovoSlipRecognitionResult[i];
        }
    };

    @Keep
    public KosovoSlipRecognitionResult(long nativeContext, boolean isEmptyReference, boolean isEmptyResult) {
        super(nativeContext, isEmptyReference, isEmptyResult);
    }

    /**
     * Private, so CREATOR is the only caller; the parent reads the Parcel in the order its
     * writeToParcel wrote it.
     */
    private KosovoSlipRecognitionResult(Parcel parcel) {
        super(parcel);
    }

    @Nullable
    public String getPayerAccount() {
        return getResultHolder().getString("PayerAccount");
    }

    @Nullable
    public String getReferenceNumber() {
        return getResultHolder().getString("Reference");
    }

    @Nullable
    public String getUtilityID() {
        return getResultHolder().getString("UtilityID");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
