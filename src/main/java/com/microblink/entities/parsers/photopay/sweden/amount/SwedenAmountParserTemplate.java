package com.microblink.entities.parsers.photopay.sweden.amount;

import androidx.annotation.NonNull;

/**
 * Template of {@link SwedenAmountParser}.
 */
class SwedenAmountParserTemplate {  // template class
    /**
     * Template of {@link SwedenAmountParser.Result}.
     */

    class Result {

        /**
         * Mirrors the toString override of SwedenAmountParser.Result, which returns the parsed
         * amount.
         */
        @NonNull
        @Override
        public String toString() {
            return null;
        }
    }
}
