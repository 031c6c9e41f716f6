/*
 * Declares a package-private class with an inner Result that overrides toString.
 */
package com.microblink.entities.parsers.photopay.hungary.account;

import androidx.annotation.NonNull;

class HungaryAccountParserTemplate {

    class Result {
        @NonNull
        public String toString() {
            return null;
        }
    }

}
