/*
 * Package-private holder class whose non-static inner Result declares nothing except toString.
 */
package com.microblink.entities.parsers.photopay.czechia.account;

import androidx.annotation.NonNull;

class CzechiaAccountParserTemplate {
    class Result {
        @Override
        public @NonNull String toString() {
            return null;
        }
    }
}
