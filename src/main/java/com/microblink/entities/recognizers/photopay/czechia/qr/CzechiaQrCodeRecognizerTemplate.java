/*
 * Holds a nested Result whose account list comes from a native table of strings, turned into
 * IbanBicAccount objects by BankAccountFactory; the default account is then picked from that list
 * by PhotoPayUtils.
 */
package com.microblink.entities.recognizers.photopay.czechia.qr;

import androidx.annotation.Nullable;

import com.microblink.entities.recognizers.photopay.BankAccountFactory;
import com.microblink.entities.recognizers.photopay.IbanBicAccount;
import com.microblink.entities.recognizers.photopay.PhotoPayUtils;

import java.util.List;

class CzechiaQrCodeRecognizerTemplate {

    static class Result {

        @Nullable
        private static native String[][] availableAccountsNativeGet(long nativeContext);

        @Nullable
        public IbanBicAccount getAccount() {
            // The account list is rebuilt from native data on each call, not cached.
            return PhotoPayUtils.getDefaultAccount(getAvailableAccounts());
        }

        /**
         * List of all accounts found in QR code.
         */
        public List<IbanBicAccount> getAvailableAccounts() {
            return BankAccountFactory.createIbanBicAccounts(availableAccountsNativeGet(0));
        }


        @Override
        public String toString() {
            return "Czech QR code";
        }
    }
}
