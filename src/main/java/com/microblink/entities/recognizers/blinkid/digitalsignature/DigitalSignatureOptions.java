/*
 * Interface for switching whether a recognizer's result gets digitally signed.
 */
package com.microblink.entities.recognizers.blinkid.digitalsignature;

public interface DigitalSignatureOptions {
    void setSignResult(boolean signResult);

    boolean shouldSignResult();
}
