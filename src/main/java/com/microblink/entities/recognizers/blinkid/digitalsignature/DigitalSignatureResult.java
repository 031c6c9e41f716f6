/*
 * Exposes a result's digital signature bytes, which may be null, and its signature version.
 */
package com.microblink.entities.recognizers.blinkid.digitalsignature;

import androidx.annotation.Nullable;

public interface DigitalSignatureResult {
    @Nullable
    byte[] getDigitalSignature();

    long getDigitalSignatureVersion();
}
