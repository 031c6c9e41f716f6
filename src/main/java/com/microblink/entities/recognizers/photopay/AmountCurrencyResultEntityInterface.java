/*
 * Supplies a parsed amount that is always zero: parseAmount(0) divides 0 by 100 and sets scale 2,
 * giving 0.00.
 */
package com.microblink.entities.recognizers.photopay;

import androidx.annotation.NonNull;

import java.math.BigDecimal;

public class AmountCurrencyResultEntityInterface {
    @NonNull
    public static final String CLASS_NAME =
            "com.microblink.entities.recognizers.photopay.AmountCurrencyResultEntityInterface";

    @NonNull
    public BigDecimal getParsedAmount() {
        return PhotoPayUtils.parseAmount(0);
    }
}
