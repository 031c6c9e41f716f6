/*
 * Holds a single process-wide worker thread named Camera1, started when the enum constant is
 * initialized, and exposes it as a TaskProcessor.
 */
package com.microblink.photopay.secured;

import com.microblink.util.TaskProcessor;
import com.microblink.util.WorkerThread;

enum CameraThreadHolder  {

    INSTANCE;

    private TaskProcessor cameraThread;

    CameraThreadHolder() {
        WorkerThread thread = new WorkerThread("Camera1");
        thread.start();
        cameraThread = thread;
    }

    public TaskProcessor getCameraThread() {
        return cameraThread;
    }
}
