/*
 * Shows live camera frames and, once both a decoder factory and a callback are set, tries to
 * decode each frame as a barcode. resume() starts the camera preview, which feeds each frame to
 * onPreviewFrame, and pause() closes the camera. Each frame is kept for onDraw and converted to
 * ARGB pixels for the decoder factory. The callback then gets the possible result points and, when
 * decoding succeeds, the barcode.
 */
package hr.telleza.android.instantpaymentsdk.qr.src.barcodescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;

import hr.telleza.android.instantpaymentsdk.qr.src.barcodescanner.camera.CameraInstance;

/**
 * The scanner's view: shows the camera's frames between resume() and pause(), and once
 * decodeContinuous is called decodes every frame with the decoder factory, reporting each barcode
 * found to the callback.
 */
public class BarcodeView extends View {
    /**
     * Created with the view and reused across every resume and pause pair.
     */
    private final CameraInstance camera = new CameraInstance();
    private DefaultDecoderFactory decoderFactory;
    private BarcodeCallback callback;
    private Bitmap lastFrame;

    public BarcodeView(Context context) {
        super(context);
    }

    public BarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDecoderFactory(DefaultDecoderFactory decoderFactory) {
        this.decoderFactory = decoderFactory;
    }

    public void decodeContinuous(BarcodeCallback callback) {
        this.callback = callback;
    }

    public void resume() {
        camera.startPreview(this::onPreviewFrame);
    }

    public void pause() {
        camera.close();
    }

    /**
     * Runs once per preview frame; it stores the frame and redraws before any decoding, so the
     * preview keeps updating even when decoding is off.
     */
    private void onPreviewFrame(Bitmap frame) {
        lastFrame = frame;
        invalidate();
        // Until both setDecoderFactory and decodeContinuous have been called, frames are only
        // displayed, never decoded.
        if (callback == null || decoderFactory == null)
            return;
        int width = frame.getWidth();
        int height = frame.getHeight();
        // Holds one int per pixel, so a 640x480 frame needs 307,200 ints on every call.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Result result = decoderFactory.decode(new RGBLuminanceSource(width, height, pixels));
        // Reported for every decoded frame, including frames where no barcode was found.
        callback.possibleResultPoints(decoderFactory.takePossibleResultPoints());
        if (result != null)
            callback.barcodeResult(new BarcodeResult(result));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // lastFrame is null until the first frame arrives; after that the frame is stretched to
        // fill the whole view.
        if (lastFrame != null)
            canvas.drawBitmap(lastFrame, null, new Rect(0, 0, getWidth(), getHeight()), null);
    }
}
