/*
 * Package-private stub class with a nested Result that only overrides toString.
 */
package com.microblink.entities.parsers.photopay.australia.bankdetails.bsb;

import androidx.annotation.NonNull;

class AustraliaBsbParserTemplate {
    class Result {
        @Override
        @NonNull
        public String toString() { return null; }
    }
}
