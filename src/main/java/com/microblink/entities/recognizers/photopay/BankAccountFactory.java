/*
 * Turns a nullable two-dimensional string array into IbanBicAccount objects, reading each row's
 * first element as the IBAN and its second as the BIC.
 */
package com.microblink.entities.recognizers.photopay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class BankAccountFactory {

    @NonNull
    public static List<IbanBicAccount> createIbanBicAccounts(@Nullable String[][] ibanAndBic) {
        List<IbanBicAccount> accounts = new ArrayList<>();
        // Null input yields an empty, modifiable list instead of null.
        if (ibanAndBic == null) {
            return accounts;
        }
        for (String[] s : ibanAndBic) {
            // Each row needs at least two elements; a shorter row throws
            // ArrayIndexOutOfBoundsException and a null row throws NullPointerException, while
            // extra elements are ignored.
            accounts.add(new IbanBicAccount(s[0], s[1]));
        }

        return accounts;
    }

}
