/*
 * Sets and reads the DPI at which the signature image is returned.
 */
package com.microblink.entities.recognizers.blinkid.imageoptions.dpi;

public interface SignatureImageDpiOptions {
    void setSignatureImageDpi(int dpi);

    int getSignatureImageDpi();
}
