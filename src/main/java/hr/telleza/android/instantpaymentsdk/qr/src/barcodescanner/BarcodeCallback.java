/*
 * Callback that receives a decoded barcode result and, separately, candidate ZXing result points.
 */
package hr.telleza.android.instantpaymentsdk.qr.src.barcodescanner;

import com.google.zxing.ResultPoint;

import java.util.List;

public interface BarcodeCallback {
   void barcodeResult(BarcodeResult result);

   void possibleResultPoints(List<ResultPoint> resultPoints);
}
