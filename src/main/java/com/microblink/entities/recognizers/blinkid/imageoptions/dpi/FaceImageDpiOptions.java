/*
 * Sets and reads the DPI at which the face image is returned.
 */
package com.microblink.entities.recognizers.blinkid.imageoptions.dpi;

public interface FaceImageDpiOptions {
    void setFaceImageDpi(int dpi);

    int getFaceImageDpi();
}
