/*
 * A package-private shell class that declares only a nested Result overriding toString, with no
 * fields or native calls.
 */
package com.microblink.entities.parsers.photopay.macedonia.reference;

import androidx.annotation.NonNull;

/**
 * Template for the Macedonia Reference parser.
 */
class MacedoniaReferenceParserTemplate {
    class Result {
        @Override
        @NonNull
        public String toString() {
            return null;
        }
    }

}
