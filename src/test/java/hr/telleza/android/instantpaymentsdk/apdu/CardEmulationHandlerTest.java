package hr.telleza.android.instantpaymentsdk.apdu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import hr.telleza.android.instantpaymentsdk.hex.HexDecoder;
import hr.telleza.android.instantpaymentsdk.hex.HexEncoder;

@RunWith(RobolectricTestRunner.class)
public class CardEmulationHandlerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void selectGetsFciAndOtherCommandsGet9000() {
        CardEmulationHandler handler = new CardEmulationHandler(context);
        byte[] fci = handler.handle(HexDecoder.fromHexString("00A4040007A000000099101000"));
        assertEquals("6F1B8407A0000000991010A510500B496E7374616E74205061798701019000",
                HexEncoder.toHexString(fci).toUpperCase());
        assertArrayEquals(new byte[] {(byte) 0x90, 0}, handler.handle(HexDecoder.fromHexString("00B0000000")));
    }

    @Test
    public void transactionApduIsBroadcastAsHexText() {
        List<String> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent.getStringExtra("transaction_information"));
            }
        }, new IntentFilter("hr.telleza.android.instantpaymentsdk.HCE_BROADCAST"));

        byte[] answer = new CardEmulationHandler(context).handle(HexDecoder.fromHexString("5555000003abcdef00"));
        ShadowLooper.idleMainLooper();

        assertArrayEquals(new byte[] {(byte) 0x90, 0}, answer);
        assertEquals(List.of("ABCDEF"), received);
    }
}
