package com.microblink.entities.recognizers.photopay.kosovo;

/** Type of the Kosovo payment slip a Code 128 barcode was read from; the native engine gives its index. */
public enum KosovoCode128SlipIdType {
    Unknown
}
