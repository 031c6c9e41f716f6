package hr.telleza.android.instantpaymentsdk.barcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class BitmapQrCodeGenerator implements QrCodeGenerator {
    public Bitmap generate(String input, int width, int height) {
        try {
            // The writer's checked exceptions are rethrown unchanged but unchecked, so generate
            // declares none.
            // The payment string is UTF-8; without the hint zxing encodes ISO-8859-1.
            BitMatrix bitMatrix = new QRCodeWriter().encode(input, BarcodeFormat.QR_CODE, width, height,
                    Map.of(EncodeHintType.CHARACTER_SET, StandardCharsets.UTF_8.name()));
            return toBitmap(bitMatrix);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private Bitmap toBitmap(BitMatrix bitMatrix) {
        int height = bitMatrix.getHeight();
        int width = bitMatrix.getWidth();
        // The bitmap takes the matrix dimensions, not the requested width and height.
        Bitmap bmpImage = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        int w = 0;
        if (0 < width) {
            do {
                int h = 0;
                if (0 < height) {
                    do {
                        // Set bits become black and the rest white.
                        bmpImage.setPixel(w, h, bitMatrix.get(w, h) ? Color.BLACK : Color.WHITE);
                    } while (++h < height);
                }
            } while (++w < width);
        }
        return bmpImage;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable is thrown as is. The RuntimeException
        // return type only lets callers write "throw".
        throw (T) thrown;
    }
}
