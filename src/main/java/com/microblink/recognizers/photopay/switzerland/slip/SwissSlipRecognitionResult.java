/*
 * Wraps a Swiss payment-slip result and reads its reference, currency code, subscriber number and
 * OCR line as strings from the inherited result holder, one key per getter. Construction goes
 * through AmountCurrencyResult, either from a native pointer with ownership flags or from a
 * Parcel, and the class holds no fields of its own.
 */
package com.microblink.recognizers.photopay.switzerland.slip;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.microblink.entities.recognizers.photopay.AmountCurrencyResult;

@SuppressLint("UnknownNullness")
public class SwissSlipRecognitionResult extends AmountCurrencyResult {

    /**
     * Constructor used from JNI.
     */
    @Keep
    public SwissSlipRecognitionResult(long resultHolderPtr, boolean takeOwnership, boolean isWeak) {
        super(resultHolderPtr, takeOwnership, isWeak);
    }

    /**
     * @return reference number. The reference number of payment.
     */
    @Nullable
    public String getReferenceNumber() {
        // Each key is a literal, and its casing ("Reference" here, lower-camel "ocrLineResult"
        // below) must be kept as written, since changing it changes which entry is looked up.
        return getResultHolder().getString("Reference");
    }

    /**
     * @return currency code
     */
    @Nullable
    public String getCurrencyCode() {
        return getResultHolder().getString("CurrencyCode");
    }

    /**
     * @return subscriber number
     */
    @Nullable
    public String getSubscriberNumber() {
        return getResultHolder().getString("SubscriberNumber");
    }

    /**
     * @return the OCR line result read from the slip
     */
    public String getOcrLineResult() {
        return getResultHolder().getString("ocrLineResult");
    }

    protected SwissSlipRecognitionResult(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<SwissSlipRecognitionResult> CREATOR = new Parcelable.Creator<SwissSlipRecognitionResult>() {
        @Override
        public SwissSlipRecognitionResult createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which defers wholly to the base
            // class.
            return new SwissSlipRecognitionResult(in);
        }

        @Override
        public SwissSlipRecognitionResult[] newArray(int size) {
            return new SwissSlipRecognitionResult[size];
        }
    };
}
