package hr.telleza.android.instantpaymentsdk.qr.src.barcodescanner;

import com.google.zxing.Result;

/**
 * One barcode decoded from a camera frame.
 */
public class BarcodeResult {
    private final Result result;

    public BarcodeResult(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }
}
