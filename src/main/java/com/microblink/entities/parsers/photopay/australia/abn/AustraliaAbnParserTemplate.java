/*
 * Declares a package-private class whose nested Result's toString returns null.
 */
package com.microblink.entities.parsers.photopay.australia.abn;

import androidx.annotation.NonNull;

class AustraliaAbnParserTemplate {

    class Result {

        @NonNull
        @Override
        public String toString() {
            return null;
        }
    }
}
