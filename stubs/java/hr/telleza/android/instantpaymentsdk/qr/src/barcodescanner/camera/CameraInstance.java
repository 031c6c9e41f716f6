package hr.telleza.android.instantpaymentsdk.qr.src.barcodescanner.camera;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the device's camera, which can't be had off a phone. What it "sees" is the image
 * placed in front of it with setScene; from startPreview until close it hands that image to its
 * preview callback as one frame every FRAME_INTERVAL_MS on the main looper.
 */
public final class CameraInstance {
    public static final long FRAME_INTERVAL_MS = 100;
    private static volatile Bitmap scene;

    public interface PreviewCallback {
        void onPreviewFrame(Bitmap frame);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PreviewCallback callback;
    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            Bitmap frame = scene;
            if (frame != null)
                callback.onPreviewFrame(frame);
            handler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    /** Places an image in front of the camera; null leaves it seeing nothing. */
    public static void setScene(Bitmap image) {
        scene = image;
    }

    public void startPreview(PreviewCallback callback) {
        close();
        this.callback = callback;
        handler.postDelayed(nextFrame, FRAME_INTERVAL_MS);
    }

    public void close() {
        handler.removeCallbacks(nextFrame);
        callback = null;
    }
}
