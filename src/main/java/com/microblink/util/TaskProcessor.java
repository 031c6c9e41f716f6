package com.microblink.util;

import androidx.annotation.NonNull;

/** Runs posted tasks one after another. */
public interface TaskProcessor {
    void post(@NonNull Runnable task);
}
