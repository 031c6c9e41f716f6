package com.microblink.entities.parsers.photopay.macedonia.account;

import androidx.annotation.NonNull;

/**
 * Template for the Macedonia Account parser.
 */
class MacedoniaAccountParserTemplate {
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
