package com.microblink.entities.recognizers.photopay.slovakia.qr;

/** A way of paying that a Slovak payment QR code offers. */
public enum PaymentOption {
    PAYMENT_ORDER,
    STANDING_ORDER,
    DIRECT_DEBIT
}
