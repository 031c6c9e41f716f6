/*
 * Declares a package-private class whose inner Result class overrides toString.
 */
package com.microblink.entities.parsers.photopay.czechia.varsymbol;

import androidx.annotation.NonNull;

class CzechiaVariabilniSymbolParserTemplate {

    class Result {
        @NonNull
        public String toString() {
            return null;
        }
    }

}
