package com.microblink.recognition.callback;

/** Told of the progress of a recognition run. */
public interface RecognitionProcessCallback {
}
