package com.microblink.entities.parsers.photopay.hungary.payerid;

import androidx.annotation.NonNull;

/**
 * Template for the Hungary PayerID parser.
 */
class HungaryPayerIdParserTemplate {
    /**
     * Outlines Result with nothing but a toString override.
     */
    class Result {
        @Override
        @NonNull
        public String toString() {
            return null;
        }
    }

}
