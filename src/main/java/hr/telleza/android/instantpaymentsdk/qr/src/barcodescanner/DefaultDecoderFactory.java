package hr.telleza.android.instantpaymentsdk.qr.src.barcodescanner;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Decodes camera frames with zxing, looking only for the given formats, with the given hints
 * and character set.
 */
public class DefaultDecoderFactory {
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    /**
     * @param scanType 0 decodes each frame as it comes (the only type the SDK asks for)
     */
    public DefaultDecoderFactory(Collection<BarcodeFormat> decodeFormats, Map<DecodeHintType, ?> hints,
                                 String characterSet, int scanType) {
        if (hints != null)
            this.hints.putAll(hints);
        if (decodeFormats != null)
            this.hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null)
            this.hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        reader.setHints(this.hints);
    }

    /** Returns the barcode found in the frame, or null when there is none. */
    Result decode(LuminanceSource frame) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(frame)));
        } catch (ReaderException notFound) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /** The possible result points found since the last call, when the hints asked for them. */
    List<ResultPoint> takePossibleResultPoints() {
        Object callback = hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
        return callback instanceof DecoderResultPointCallback
                ? ((DecoderResultPointCallback) callback).takePoints() : Collections.<ResultPoint>emptyList();
    }
}
