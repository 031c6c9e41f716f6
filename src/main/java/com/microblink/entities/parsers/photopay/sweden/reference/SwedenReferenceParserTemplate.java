package com.microblink.entities.parsers.photopay.sweden.reference;

import androidx.annotation.NonNull;

/**
 * <p>
 *     This class is not meant to be used directly.
 * </p>
 */
class SwedenReferenceParserTemplate {

    /**
     * <p>
     *     This class is not meant to be used directly.
     * </p>
     */
    class Result {

        /**
         * Counterpart of SwedenReferenceParser.Result, whose toString returns the reference
         * instead.
         */
        @Override
        @NonNull
        public String toString() {
            return null;
        }

    }

}
