/*
 * Groups the objects a recognition run draws on: the recognizer bundle, an optional secured state,
 * the native result holder and accessor, and the process callback. Every getter except
 * getSecuredState is marked non-null.
 */
package com.microblink.recognition;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.photopay.secured.SecuredState;
import com.microblink.recognition.callback.RecognitionProcessCallback;

public interface RecognitionComponents {

    @NonNull
    RecognizerBundle getRecognizerBundle();

    @Nullable
    SecuredState getSecuredState();

    @NonNull
    NativeRecognizerWrapper.NativeResultHolder getNativeResultHolder();

    @NonNull
    NativeRecognizerWrapper.NativeResultAccessor getNativeResultAccessor();

    @NonNull
    RecognitionProcessCallback getProcessCallback();
}
