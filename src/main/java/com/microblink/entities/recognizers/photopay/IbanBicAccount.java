/*
 * Holds one immutable IBAN and BIC pair; the package-private constructor means instances are
 * created inside this package.
 */
package com.microblink.entities.recognizers.photopay;

import androidx.annotation.NonNull;

public class IbanBicAccount {

    @NonNull public final String IBAN;
    @NonNull public final String BIC;

    IbanBicAccount(String iban, String bic) {
        this.IBAN = iban;
        this.BIC = bic;
    }

    @NonNull
    @Override
    public String toString() {
        // For IBAN "X" and BIC "Y" this yields "IBAN X BIC Y".
        return "IBAN " + this.IBAN + " BIC " + this.BIC;
    }
}
