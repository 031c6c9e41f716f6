/*
 * Declares one constant holding this class's own fully qualified name as a string.
 */
package com.microblink.entities.recognizers.photopay.serbia;

import androidx.annotation.NonNull;

public class SerbiaPaymentRecognizerResult {

    @NonNull
    public static final String CLASS_NAME = "com.microblink.entities.recognizers.photopay.serbia.SerbiaPaymentRecognizerResult";

}
