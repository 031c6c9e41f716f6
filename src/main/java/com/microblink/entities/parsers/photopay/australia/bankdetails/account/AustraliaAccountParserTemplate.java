/*
 * Declares a package-private class holding a nested Result whose toString returns null.
 */
package com.microblink.entities.parsers.photopay.australia.bankdetails.account;

import androidx.annotation.NonNull;

class AustraliaAccountParserTemplate {

    class Result {

        @NonNull
        @Override
        public String toString() {
            return null;
        }
    }
}
