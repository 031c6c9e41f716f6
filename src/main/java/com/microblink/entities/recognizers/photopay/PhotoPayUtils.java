package com.microblink.entities.recognizers.photopay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.List;

/**
 * Helper utility methods
 */
public class PhotoPayUtils {
    /**
     * Provide the default IbanBicAccount among entities that are in list
     *
     * @param ibanAccounts List of IbanBicAccount entities
     * @return Default IbanBicAccount
     */
    @Nullable
    public static IbanBicAccount getDefaultAccount(@NonNull List<IbanBicAccount> ibanAccounts) {
        // An empty list gives null. Otherwise the first entry is the default, so the list order
        // decides which account is used.
        if (ibanAccounts.isEmpty()) {
            return null;
        }
        return ibanAccounts.get(0);
    }

    /**
     * Parse amount
     *
     * @param amount Integer based amount in minor currency units
     * @return Big Decimal representation of amount
     */
    @NonNull
    public static BigDecimal parseAmount(final int amount) {
        // This matches AmountCurrencyResult.getParsedAmount. Minor units are divided by 100 and
        // fixed at two decimals, so 1234 gives 12.34 and 0 gives 0.00.
        return new BigDecimal(amount).divide(BigDecimal.valueOf(100)).setScale(2, BigDecimal.ROUND_HALF_UP);
    }
}
