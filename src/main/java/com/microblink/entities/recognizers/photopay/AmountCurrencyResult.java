package com.microblink.entities.recognizers.photopay;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.recognizers.BaseRecognitionResult;

import java.math.BigDecimal;

/**
 * Base abstract class for result containing currency and amount field
 */
public abstract class AmountCurrencyResult extends BaseRecognitionResult {

    public AmountCurrencyResult(long nativeContext, boolean disposeWhenFinalized, boolean constructedFromNative) {
        super(nativeContext, disposeWhenFinalized, constructedFromNative);
    }

    /**
     * Gets an amount
     * @return amount with minor currency units
     */
    public int getAmount() {
        // A missing "Amount" entry reads as 0, so an absent amount cannot be told apart from a
        // zero amount.
        return getResultHolder().getInt("Amount",0);
    }

    /**
     * Gets a currency
     * @return currency of the amount
     */
    @Nullable
    public String getCurrency() {
        return getResultHolder().getString("Currency");
    }

    /**
     * Method that provides the parsed amount as a decimal number
     *
     * @return Amount parsed as Big Decimal type
     */
    @NonNull
    public BigDecimal getParsedAmount() {
        final int amount = getAmount();
        // Dividing by 100 always terminates, so divide cannot throw here. 1234 gives 12.34 and -5
        // gives -0.05. setScale(2) pads whole values, so 500 gives 5.00.
        return new BigDecimal(amount).divide(BigDecimal.valueOf(100)).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    protected AmountCurrencyResult(@NonNull Parcel parcel) {
        super(parcel);
    }
}
