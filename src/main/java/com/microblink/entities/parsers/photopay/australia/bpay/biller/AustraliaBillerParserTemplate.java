/*
 * Package-private stub class with a nested Result that only overrides toString.
 */
package com.microblink.entities.parsers.photopay.australia.bpay.biller;

import androidx.annotation.NonNull;

class AustraliaBillerParserTemplate {
    class Result {
        @Override
        @NonNull
        public String toString() { return null; }
    }
}
