package com.microblink.entities.parsers.photopay.serbia.reference;

import androidx.annotation.NonNull;

/**
 * Template of {@link SerbiaReferenceParser}.
 */
class SerbiaReferenceParserTemplate {  // template class
    /**
     * Template of {@link SerbiaReferenceParser.Result}.
     */

    class Result {

        /**
         * Mirrors the toString override of SerbiaReferenceParser.Result, which returns the parsed
         * reference.
         */
        @NonNull
        @Override
        public String toString() {
            return null;
        }
    }
}
