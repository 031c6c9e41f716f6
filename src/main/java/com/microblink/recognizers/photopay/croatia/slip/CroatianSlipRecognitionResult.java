/*
 * Wraps a Croatian payment slip scan result, exposing recipient and payer accounts, references,
 * names, bank codes, description and purpose codes as nullable strings looked up by fixed keys in
 * the result holder inherited from AmountCurrencyResult. getSlipID alone converts its string,
 * turning it into a CroatianSlipId by exact comparison with four labels. No parcel writer is
 * declared here, so the inherited one is used and the Parcel constructor just hands the parcel to
 * the superclass.
 */
package com.microblink.recognizers.photopay.croatia.slip;

import android.annotation.SuppressLint;
import android.os.Parcel;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.microblink.entities.recognizers.photopay.AmountCurrencyResult;
import com.microblink.recognizers.photopay.croatia.CroatianSlipId;

@SuppressLint("UnknownNullness")
public class CroatianSlipRecognitionResult extends AmountCurrencyResult {
    /**
     * Creates the result bound to the given native context.
     *
     * @param successful should be set to true if this result represents successful scan
     */
    @Keep
    public CroatianSlipRecognitionResult(long nativeContext, boolean successful, boolean resultsEnabled) {
        // Arguments go unchanged to the superclass; @Keep stops code shrinking from removing this
        // constructor.
        super(nativeContext, successful, resultsEnabled);
    }

    /**
     * Gets IBAN (number) of recipient's account.
     */
    @Nullable
    public String getIBAN() {
        return getResultHolder().getString("IBAN");
    }

    /**
     * Gets account number.
     */
    @Nullable
    public String getAccountNumber() {
        // Reads key "Account", separate from the "IBAN" key above, so the two values can differ or
        // either can be null on its own.
        return getResultHolder().getString("Account");
    }

    /**
     * Gets IBAN (number) of payer's account.
     */
    @Nullable
    public String getPayerIBAN() {
        return getResultHolder().getString("PayerIBAN");
    }

    /**
     * Gets payer's account number.
     */
    @Nullable
    public String getPayerAccountNumber() {
        return getResultHolder().getString("PayerAccount");
    }

    /**
     * Gets payer's reference model.
     */
    @Nullable
    public String getPayerReferenceModel() {
        return getResultHolder().getString("PayerReferenceModel");
    }

    /**
     * Gets payer's reference number.
     */
    @Nullable
    public String getPayerReferenceNumber() {
        return getResultHolder().getString("PayerReference");
    }

    /**
     * Gets recipient's reference model.
     */
    @Nullable
    public String getReferenceModel() {
        return getResultHolder().getString("ReferenceModel");
    }

    /**
     * Gets recipient's reference number.
     */
    @Nullable
    public String getReferenceNumber() {
        // The key is "Reference", while the payer's reference getter reads "PayerReference".
        return getResultHolder().getString("Reference");
    }

    /**
     * Get payer's name.
     */
    @Nullable
    public String getPayerName() {
        return getResultHolder().getString("PayerName");
    }

    /**
     * Get payment description.
     */
    @Nullable
    public String getPaymentDescription() {
        return getResultHolder().getString("PaymentDescription");
    }

    /**
     * Get payer's bank code.
     */
    @Nullable
    public String getPayerBankCode() {
        return getResultHolder().getString("PayerBankCode");
    }

    /**
     * Get recipient's bank code.
     */
    @Nullable
    public String getBankCode() {
        return getResultHolder().getString("BankCode");
    }

    /**
     * Get payment description code.
     */
    @Nullable
    public String getPaymentDescriptionCode() {
        return getResultHolder().getString("PaymentDescriptionCode");
    }

    /**
     * Get payment purpose code.
     */
    @Nullable
    public String getPurposeCode() {
        return getResultHolder().getString("PurposeCode");
    }

    /**
     * Get slip ID
     */
    @Nullable
    public CroatianSlipId getSlipID() {
        // Matching is exact and case-sensitive: "HUB3 left part" gives HUB3_LEFT, while "hub3 left
        // part" or the same text with an extra space falls through to null.
        String idString =  getResultHolder().getString("SlipID");
        // Calling equals on the constant rather than on idString means a null idString yields
        // false here instead of throwing.
        if (CROATIAN_SLIP_ID_HUB1_RIGHT.equals(idString)) {
            return CroatianSlipId.HUB1_RIGHT;
        } else if (CROATIAN_SLIP_ID_HUB1_LEFT.equals(idString)) {
            return CroatianSlipId.HUB1_LEFT;
        } else if (CROATIAN_SLIP_ID_HUB3_LEFT.equals(idString)) {
            return CroatianSlipId.HUB3_LEFT;
        } else if (CROATIAN_SLIP_ID_HUB3_RIGHT.equals(idString)) {
            return CroatianSlipId.HUB3_RIGHT;
        } else {
            // Any string other than the four labels, including null, ends here, so callers must
            // handle a null slip ID.
            return null;
        }
    }


    /**
     * Labels compared against the SlipID string; changing one breaks matching for that slip part.
     */
    private static final String CROATIAN_SLIP_ID_HUB1_RIGHT = "HUB1 right part";
    private static final String CROATIAN_SLIP_ID_HUB1_LEFT = "HUB1 left part";
    private static final String CROATIAN_SLIP_ID_HUB3_LEFT = "HUB3 left part";
    private static final String CROATIAN_SLIP_ID_HUB3_RIGHT = "HUB3 right part";

    /**
     * Protected so subclasses can rebuild from a parcel; all state is read by the superclass.
     */
    protected CroatianSlipRecognitionResult(Parcel in) {
        super(in);
    }

    /**
     * Android uses this to recreate results from a parcel through the Parcel constructor.
     */
    public static final Creator<CroatianSlipRecognitionResult> CREATOR = new Creator<CroatianSlipRecognitionResult>() {
        @Override
        public CroatianSlipRecognitionResult createFromParcel(Parcel in) {
            return new CroatianSlipRecognitionResult(in);
        }

        @Override
        public CroatianSlipRecognitionResult[] newArray(int size) {
            return new CroatianSlipRecognitionResult[size];
        }
    };
}
