/*
 * Holds only a string constant with the fully qualified name of this class.
 */
package com.microblink.entities.recognizers.photopay.croatia;

import androidx.annotation.NonNull;

public class CroatiaBarcodePaymentResult {
    @NonNull
    public static final String CLASS_NAME = "com.microblink.entities.recognizers.photopay.croatia.CroatiaBarcodePaymentResult";
}
