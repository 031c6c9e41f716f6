/*
 * Package-private holder class whose non-static inner Result declares only a toString override.
 */
package com.microblink.entities.parsers.photopay.croatia.amount;

import androidx.annotation.NonNull;

class CroatiaAmountParserTemplate {
    class Result {
        @Override
        public @NonNull String toString() {
            return null;
        }
    }
}
