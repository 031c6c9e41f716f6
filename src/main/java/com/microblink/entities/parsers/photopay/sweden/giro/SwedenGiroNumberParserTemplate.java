package com.microblink.entities.parsers.photopay.sweden.giro;

import androidx.annotation.NonNull;

/**
 * <p>
 *     This class is not meant to be used directly.
 * </p>
 */
class SwedenGiroNumberParserTemplate {

    /**
     * <p>
     *     This class is not meant to be used directly.
     * </p>
     */
    class Result {

        /**
         * Counterpart of SwedenGiroNumberParser.Result, whose toString returns the giro number
         * instead.
         */
        @Override
        @NonNull
        public String toString() {
            return null;
        }

    }

}
