package com.microblink.entities.parsers.photopay.austria.reference;

import androidx.annotation.NonNull;

/**
 * Package-private, so only code in this package can refer to it.
 */
class AustriaReferenceParserTemplate {
    class Result {
        /**
        * Returns a string representation of the object
        * @return a string representation of the object
        */
       @NonNull
       @Override
        public String toString() {
            return null;
        }
    }
}
