package com.microblink.entities.recognizers.photopay.croatia;

/** Type of the Croatian payment slip a barcode was read from; the native engine gives its index. */
public enum CroatiaBarcodeSlipIdType {
    Unknown,
    HUB1,
    HUB3
}
