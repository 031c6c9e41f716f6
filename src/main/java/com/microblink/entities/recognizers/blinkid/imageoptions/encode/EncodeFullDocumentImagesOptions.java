/*
 * Switch for whether a recognizer also gives the full document image encoded.
 */
package com.microblink.entities.recognizers.blinkid.imageoptions.encode;

public interface EncodeFullDocumentImagesOptions {
    void setEncodeFullDocumentImage(boolean encodeFullDocumentImage);

    boolean shouldEncodeFullDocumentImage();
}
