/*
 * Checks the payment QR code in both directions. A generated 300 by 300 bitmap must decode with
 * ZXing back to the serialized payment string. The scanner started by BarcodeScannerController
 * must turn a QR code placed in front of the camera into a Transaction or an error. The scene is a
 * static bitmap on CameraInstance, so each test sets it and the @After hook clears it. Results
 * from both handler callbacks land in one list, in call order.
 */
package hr.telleza.android.instantpaymentsdk.barcode;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hr.telleza.android.instantpaymentsdk.IPException;
import hr.telleza.android.instantpaymentsdk.codec.TransactionCodec;
import hr.telleza.android.instantpaymentsdk.codec.TransactionCodecTest;
import hr.telleza.android.instantpaymentsdk.interfaces.HandleBarcodeResult;
import hr.telleza.android.instantpaymentsdk.models.Transaction;
import hr.telleza.android.instantpaymentsdk.qr.src.barcodescanner.BarcodeView;
import hr.telleza.android.instantpaymentsdk.qr.src.barcodescanner.camera.CameraInstance;

/** The facade's generateQrCode and its QR scanner, through the classes it composes. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {
    /**
     * One camera frame interval: idling the main looper this long lets a frame be delivered and
     * scanned.
     */
    private static final Duration ONE_FRAME = Duration.ofMillis(CameraInstance.FRAME_INTERVAL_MS);

    private final List<Object> results = new ArrayList<>();
    private final HandleBarcodeResult handler = new HandleBarcodeResult() {
        @Override
        public void onBarcodeResult(Transaction transaction) {
            results.add(transaction);
        }

        @Override
        public void onBarcodeResultError(IPException error) {
            results.add(error.getErrorMessage());
        }
    };

    /** A payment whose payee name has Croatian letters; the payment string is UTF-8. */
    private static Transaction payment() {
        // Differs from the shared payment only in a payee name with Croatian letters, which must
        // survive the UTF-8 payment string and the QR round trip.
        Transaction payment = TransactionCodecTest.payment();
        payment.setPayeeName("Željko Čorić");
        return payment;
    }

    private static Bitmap qrCodeOf(String text) {
        return new BitmapQrCodeGenerator().generate(text, 300, 300);
    }

    @After
    public void nothingInFrontOfTheCamera() {
        CameraInstance.setScene(null);
    }

    @Test
    public void paymentQrCodeHoldsThePaymentString() throws Exception {
        String text = new TransactionCodec().serialize(payment());
        Bitmap qr = qrCodeOf(text);
        assertEquals(300, qr.getWidth());
        int[] pixels = new int[300 * 300];
        // Copies all 90,000 ARGB pixels, with a stride of 300, into the array the ZXing luminance
        // source reads.
        qr.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)));
        assertEquals(text, new QRCodeReader().decode(image).getText());
    }

    @Test
    public void scannedPaymentQrCodeGivesTheTransaction() {
        BarcodeView view = new BarcodeView(RuntimeEnvironment.getApplication());
        new BarcodeScannerController().startScanning(view, handler);
        // The scene is set after startScanning but before resume, so the first frame already holds
        // the code.
        CameraInstance.setScene(qrCodeOf(new TransactionCodec().serialize(payment())));
        view.resume();
        shadowOf(getMainLooper()).idleFor(ONE_FRAME);
        // Relies on Transaction equality between a freshly built payment and the scanned one.
        assertEquals(List.of(payment()), results);
    }

    @Test
    public void otherQrCodeIsReportedAsErrorAndPauseStopsScanning() {
        BarcodeView view = new BarcodeView(RuntimeEnvironment.getApplication());
        new BarcodeScannerController().startScanning(view, handler);
        CameraInstance.setScene(qrCodeOf("https://example.org/"));
        view.resume();
        shadowOf(getMainLooper()).idleFor(ONE_FRAME);
        // One frame has been scanned, which gives the error. After the pause, three more frame
        // intervals must add nothing, so the list holds that single message.
        view.pause();
        shadowOf(getMainLooper()).idleFor(ONE_FRAME.multipliedBy(3));
        assertEquals(List.of("Invalid transaction format"), results);
    }
}
