package com.microblink.photopay.secured;

import android.content.Context;

import androidx.annotation.NonNull;

import com.microblink.entities.recognizers.RecognizerBundle;

/** Told when scanning starts and when a recognition run finishes, so that usage can be pinged. */
interface PingListener {
    void onStart(@NonNull Context context);

    void onRecognitionFinished(@NonNull Context context, @NonNull RecognizerBundle recognizerBundle);
}
