package com.microblink.entities.parsers.photopay.slovenia.reference;

import androidx.annotation.NonNull;

/**
 * Template of {@link SloveniaReferenceParser}.
 */
class SloveniaReferenceParserTemplate {  // template class
    /**
     * Template of {@link SloveniaReferenceParser.Result}.
     */

    class Result {

        /**
         * Mirrors the toString override of SloveniaReferenceParser.Result, which returns the
         * parsed reference string.
         */
        @NonNull
        @Override
        public String toString() {
            return null;
        }
    }
}
