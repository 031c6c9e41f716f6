package com.microblink.entities.parsers.photopay.sweden.slipcode;

import androidx.annotation.NonNull;

/**
 * <p>
 *     This class is not meant to be used directly.
 * </p>
 */
class SwedenSlipCodeParserTemplate {

    /**
     * <p>
     *     This class is not meant to be used directly.
     * </p>
     */
    class Result {

        /**
         * Counterpart of SwedenSlipCodeParser.Result, whose toString returns the slip code
         * instead.
         */
        @Override
        @NonNull
        public String toString() {
            return null;
        }
    }
}
