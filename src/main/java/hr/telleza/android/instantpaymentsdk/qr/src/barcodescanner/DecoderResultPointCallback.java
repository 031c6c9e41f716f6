package hr.telleza.android.instantpaymentsdk.qr.src.barcodescanner;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Given to the decoder as its NEED_RESULT_POINT_CALLBACK hint: keeps the possible result points
 * the decoder finds in a frame until the view hands them to its BarcodeCallback.
 */
public class DecoderResultPointCallback implements ResultPointCallback {
    private final List<ResultPoint> points = new ArrayList<>();

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        points.add(point);
    }

    /** Returns the points found since the last call and forgets them. */
    List<ResultPoint> takePoints() {
        List<ResultPoint> taken = new ArrayList<>(points);
        points.clear();
        return taken;
    }
}
