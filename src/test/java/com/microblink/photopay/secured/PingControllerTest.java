/*
 * Checks that the usage ping controller sends nothing after a scan whose slip result is invalid,
 * and sends exactly one ping after a valid one. Each scan hands the shared controller instance a
 * bundle of a Croatian ID front recognizer and a slip recognizer whose result is preloaded through
 * RecognizedFrame. Pings are read from the static list PingClient.received. That list outlives a
 * single test, so it is cleared before the controller starts.
 */
package com.microblink.photopay.secured;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.entities.recognizers.blinkid.croatia.CroatiaIdFrontRecognizer;
import com.microblink.entities.recognizers.photopay.croatia.slip.CroatiaSlipRecognizer;
import com.microblink.recognition.RecognizedFrame;
import com.microblink.recognizers.photopay.croatia.slip.CroatianSlipRecognitionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 20: the usage ping goes out after a valid scan, and not before. */
@RunWith(RobolectricTestRunner.class)
public class PingControllerTest {

    /**
     * Only the validity flag varies between calls. A fresh native object carries the IBAN bundle
     * under "resultFields", and the legacy result wrapping it is written into this recognizer's
     * own result context under "legacyResult".
     */
    private static CroatiaSlipRecognizer slipRecognizer(boolean valid) {
        Bundle fields = new Bundle();
        fields.putString("IBAN", "HR1210010051863000160");
        long nativeResult = RecognizedFrame.newObject();
        RecognizedFrame.write(nativeResult, "resultFields", fields);
        CroatiaSlipRecognizer recognizer = new CroatiaSlipRecognizer();
        RecognizedFrame.write(recognizer.getResult().getNativeContext(), "legacyResult",
                new CroatianSlipRecognitionResult(nativeResult, valid, false));
        return recognizer;
    }

    @Test
    public void pingFollowsAValidScan() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        PingClient.received.clear();
        PingController controller = PingController.InstanceHolder.instance;
        controller.onStart(context);

        // no valid result: nothing is recorded or sent
        controller.onRecognitionFinished(context, new RecognizerBundle(new CroatiaIdFrontRecognizer(), slipRecognizer(false)));
        // This is checked at once. A late ping from this scan would still show up as a second
        // entry in the size check below.
        assertTrue(PingClient.received.isEmpty());

        controller.onRecognitionFinished(context, new RecognizerBundle(new CroatiaIdFrontRecognizer(), slipRecognizer(true)));
        // Polls up to 100 times at 50 ms, about 5 seconds in all, because the ping may land after
        // onRecognitionFinished returns.
        for (int i = 0; i < 100 && PingClient.received.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(1, PingClient.received.size());
        PingClient.PingRequest ping = PingClient.received.get(0);
        assertEquals(1, ping.seed);
        assertEquals(context.getPackageName(), ping.packageName);
        // no licence is granted by the stand-in
        assertEquals(null, ping.licenseId);
    }
}
