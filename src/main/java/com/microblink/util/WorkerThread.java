package com.microblink.util;

import androidx.annotation.NonNull;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** A named daemon thread that runs the tasks posted to it in order. */
public final class WorkerThread extends Thread implements TaskProcessor {
    private final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();

    public WorkerThread(@NonNull String name) {
        super(name);
        setDaemon(true);
    }

    @Override
    public void post(@NonNull Runnable task) {
        tasks.add(task);
    }

    @Override
    public void run() {
        try {
            while (true) {
                tasks.take().run();
            }
        } catch (InterruptedException e) {
            // the thread ends when interrupted
        }
    }
}
