/*
 * Switch for whether a recognizer also gives the face image encoded.
 */
package com.microblink.entities.recognizers.blinkid.imageoptions.encode;

public interface EncodeFaceImageOptions {
    void setEncodeFaceImage(boolean encodeFaceImage);

    boolean shouldEncodeFaceImage();
}
