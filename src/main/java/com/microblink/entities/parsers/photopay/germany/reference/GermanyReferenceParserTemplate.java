/*
 * Declares a package-private class holding an inner Result overriding toString.
 */
package com.microblink.entities.parsers.photopay.germany.reference;

import androidx.annotation.NonNull;

class GermanyReferenceParserTemplate {

    class Result {
        @NonNull
        public String toString() {
            return null;
        }
    }

}
