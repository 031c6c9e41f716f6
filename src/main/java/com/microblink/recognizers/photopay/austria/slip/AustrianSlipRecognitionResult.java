package com.microblink.recognizers.photopay.austria.slip;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.microblink.entities.recognizers.photopay.AmountCurrencyResult;

/**
 * Result of Austrian slip recognition
 */
@SuppressLint("UnknownNullness")
public class AustrianSlipRecognitionResult extends AmountCurrencyResult {

    /**
     * Constructs new AustrianSlipRecognitionResult
     */
    @Keep
    public AustrianSlipRecognitionResult(long resultHolder, boolean fromCopy, boolean copyBackDisabled) {
        // The copy flags go straight to the base result, which decides how the holder is shared.
        super(resultHolder, fromCopy, copyBackDisabled);
    }

    /**
     * Gets the account number
     *
     * @return The account number
     */
    @Nullable
    public String getAccountNumber() {
        return getResultHolder().getString("Account");
    }

    /**
     * Gets the bank BLZ number
     *
     * @return The bank BLZ number
     */
    @Nullable
    public String getBLZ() {
        // The BLZ value is stored under the "BankCode" key.
        return getResultHolder().getString("BankCode");
    }

    /**
     * Gets the Beleg number
     *
     * @return The Beleg number
     */
    @Nullable
    public String getBelegNummer() {
        return getResultHolder().getString("Belegart");
    }

    /**
     * Gets the Belegart (form ID)
     *
     * @return The form ID, or 0 if not present
     */
    @Nullable
    public int getBelegart() {
        // The value is primitive, so an absent form ID shows up as 0, not null.
        return getResultHolder().getInt("FormID", 0);
    }

    /**
     * Gets the customer data
     *
     * @return The customer data
     */
    @Nullable
    public String getCustomerData() {
        return getResultHolder().getString("CustomerData");
    }

    /**
     * Gets the IBAN
     *
     * @return The IBAN
     */
    @Nullable
    public String getIBAN() {
        return getResultHolder().getString("IBAN");
    }

    /**
     * Gets the name of the recipient
     *
     * @return The name of the recipient
     */
    @Nullable
    public String getRecipientName() {
        return getResultHolder().getString("RecipientName");
    }

    /**
     * Gets the reference number
     *
     * @return The reference number
     */
    @Nullable
    public String getReferenceNumber() {
        return getResultHolder().getString("Reference");
    }

    /**
     * Gets the tax number
     *
     * @return The tax number
     */
    @Nullable
    public String getTaxNumber() {
        return getResultHolder().getString("TaxNumber");
    }

    /**
     * Unparcelling goes through the protected constructor, which leaves all reading to the base
     * result.
     */
    public static final Parcelable.Creator<AustrianSlipRecognitionResult> CREATOR =
            new Parcelable.Creator<AustrianSlipRecognitionResult>() {
                @Override
                public AustrianSlipRecognitionResult createFromParcel(Parcel in) {
                    return new AustrianSlipRecognitionResult(in);
                }

                @Override
                public AustrianSlipRecognitionResult[] newArray(int size) {
                    return new AustrianSlipRecognitionResult[size];
                }
            };

    protected AustrianSlipRecognitionResult(Parcel in) {
        super(in);
    }
}
