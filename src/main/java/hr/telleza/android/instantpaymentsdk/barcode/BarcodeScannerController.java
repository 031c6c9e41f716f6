/*
 * Hooks QR scanning into a BarcodeView, and InstantPaymentFacade.startQrCodeScanner delegates
 * here. Decoding is limited to QR codes, with a result-point callback passed as a hint. Each
 * result delivered to the callback has its text parsed into a Transaction. The caller's
 * HandleBarcodeResult receives either that transaction or an IPException.
 */
package hr.telleza.android.instantpaymentsdk.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import hr.telleza.android.instantpaymentsdk.IPException;
import hr.telleza.android.instantpaymentsdk.interfaces.HandleBarcodeResult;
import hr.telleza.android.instantpaymentsdk.qr.src.barcodescanner.BarcodeCallback;
import hr.telleza.android.instantpaymentsdk.qr.src.barcodescanner.BarcodeResult;
import hr.telleza.android.instantpaymentsdk.qr.src.barcodescanner.BarcodeView;
import hr.telleza.android.instantpaymentsdk.qr.src.barcodescanner.DecoderResultPointCallback;
import hr.telleza.android.instantpaymentsdk.qr.src.barcodescanner.DefaultDecoderFactory;
import hr.telleza.android.instantpaymentsdk.parsing.DefaultTransactionParser;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BarcodeScannerController implements BarcodeScanner {
    public void startScanning(BarcodeView barcodeView, final HandleBarcodeResult handleBarcodeResult) {
        // Only QR codes are decoded; other symbologies in view are not reported.
        EnumSet formats = EnumSet.of(BarcodeFormat.QR_CODE);
        DecoderResultPointCallback resultPointCallback = new DecoderResultPointCallback();
        Map hints = new HashMap();
        // One parser is created per startScanning call and shared by every callback invocation for
        // this view.
        final DefaultTransactionParser parser = new DefaultTransactionParser();
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
        barcodeView.setDecoderFactory(new DefaultDecoderFactory(formats, hints, null, 0));
        barcodeView.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                try {
                    Result rawResult = result.getResult();
                    String text = rawResult.getText();
                    handleBarcodeResult.onBarcodeResult(parser.parseTransaction(text));
                } catch (Exception error) {
                    // Parser failures keep their own IPException code. Any other exception, such
                    // as a runtime failure reading the result text, is reported as GENERAL_ERROR.
                    // The handler therefore only ever receives IPException from this callback.
                    if (error instanceof IPException) {
                        handleBarcodeResult.onBarcodeResultError((IPException) error);
                    } else {
                        handleBarcodeResult.onBarcodeResultError(new IPException(IPException.GENERAL_ERROR));
                    }
                }
            }

            // Candidate points are ignored; only completed results reach the handler.
            @Override
            public void possibleResultPoints(List<ResultPoint> list) {
            }
        });
    }
}
