/*
 * Package-private holder class whose non-static inner Result only overrides toString.
 */
package com.microblink.entities.parsers.photopay.croatia.reference;

import androidx.annotation.NonNull;

class CroatiaReferenceParserTemplate {
    class Result {
        @Override
        public @NonNull String toString() {
            return null;
        }
    }
}
