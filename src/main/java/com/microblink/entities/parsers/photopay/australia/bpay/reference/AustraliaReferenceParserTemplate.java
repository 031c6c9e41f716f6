/*
 * Package-private stub class with a nested Result that only overrides toString.
 */
package com.microblink.entities.parsers.photopay.australia.bpay.reference;

import androidx.annotation.NonNull;

class AustraliaReferenceParserTemplate {
    class Result {
        @Override
        @NonNull
        public String toString() { return null; }
    }
}
