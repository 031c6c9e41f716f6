/*
 * Sends command APDUs straight to the HCE service the manifest registers and checks both the
 * response bytes and what reaches the app. The app side is a HostCardEmulationReceiver registered
 * on LocalBroadcastManager for the HCE broadcast action. Its callbacks collect transactions and
 * error messages into one list in arrival order. Setup reads the service class and its AID from
 * the manifest rather than naming them, so the test follows whatever is registered.
 */
package hr.telleza.android.instantpaymentsdk.nfc;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.nfc.cardemulation.HostApduService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import hr.telleza.android.instantpaymentsdk.IPException;
import hr.telleza.android.instantpaymentsdk.codec.TransactionCodec;
import hr.telleza.android.instantpaymentsdk.codec.TransactionCodecTest;
import hr.telleza.android.instantpaymentsdk.hex.HexDecoder;
import hr.telleza.android.instantpaymentsdk.hex.HexEncoder;
import hr.telleza.android.instantpaymentsdk.interfaces.HandleNfcMessage;
import hr.telleza.android.instantpaymentsdk.models.Transaction;
import hr.telleza.android.instantpaymentsdk.nfc.receivers.HostCardEmulationReceiver;
import hr.telleza.android.instantpaymentsdk.nfc.service.HostCardEmulationService;

/** APDUs through the HCE service, delivered to a receiver registered the way the facade does it. */
@RunWith(RobolectricTestRunner.class)
public class HostCardEmulationTest {
    private final List<Object> received = new ArrayList<>();
    private HostCardEmulationService service;

    @Before
    public void startServiceAndReceiver() throws Exception {
        // The service the manifest registers for HCE, with the AID it answers to.
        ServiceInfo registered = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(
                new Intent(HostApduService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0).serviceInfo;
        // Reads the service's apdu-service XML and skips to the first aid-filter element. Its
        // android:name must equal the AID that the select command below uses.
        XmlResourceParser aids = registered.loadXmlMetaData(RuntimeEnvironment.getApplication().getPackageManager(),
                HostApduService.SERVICE_META_DATA);
        while (aids.next() != XmlResourceParser.END_DOCUMENT && !"aid-filter".equals(aids.getName())) { }
        assertEquals("A0000000991010", aids.getAttributeValue("http://schemas.android.com/apk/res/android", "name"));
        // The class comes from the manifest entry found above; the cast fails if that entry is not
        // a HostCardEmulationService.
        service = (HostCardEmulationService) Robolectric.setupService(
                Class.forName(registered.name).asSubclass(HostApduService.class));
        HostCardEmulationReceiver receiver = new HostCardEmulationReceiver(new HandleNfcMessage() {
            @Override
            public void onNfcMessage(Transaction transaction) {
                received.add(transaction);
            }

            @Override
            public void onNfcMessageError(IPException error) {
                received.add(error.getErrorMessage());
            }
        });
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(receiver,
                new IntentFilter("hr.telleza.android.instantpaymentsdk.HCE_BROADCAST"));
    }

    private String answer(String apduHex) {
        // Idling the main looper delivers any broadcast queued while the APDU was processed,
        // before the caller inspects the list. The hex is upper-cased to match the expected
        // strings.
        byte[] answer = service.processCommandApdu(HexDecoder.fromHexString(apduHex), null);
        ShadowLooper.idleMainLooper();
        return HexEncoder.toHexString(answer).toUpperCase();
    }

    private static String transactionApdu(byte[] data) {
        // Builds header 55550000, then the data length as one hex byte, the data, and a trailing
        // 00. %02X fits one byte only while the data is under 256 bytes; for "K:XX|V:01", 9 bytes,
        // the length field is 09.
        return String.format("55550000%02X%s00", data.length, HexEncoder.toHexString(data));
    }

    @Test
    public void selectGetsFciAndTransactionApduReachesTheApp() {
        // A SELECT by AID for A0000000991010 must be answered with this exact FCI, ending in
        // status 9000.
        assertEquals("6F1B8407A0000000991010A510500B496E7374616E74205061798701019000",
                answer("00A4040007A000000099101000"));
        String payment = new TransactionCodec().serialize(TransactionCodecTest.payment());
        // The serialized payment goes in as UTF-8 bytes, is answered 9000, and arrives as a
        // transaction equal to payment().
        assertEquals("9000", answer(transactionApdu(payment.getBytes(UTF_8))));
        assertEquals(List.of(TransactionCodecTest.payment()), received);
    }

    @Test
    public void badApdusGet9000AndOnlyBadTransactionsReachTheApp() {
        // A transaction APDU carrying an invalid payment string is still answered 9000, but its
        // error reaches the app.
        assertEquals("9000", answer(transactionApdu("K:XX|V:01".getBytes(UTF_8))));
        // An APDU that is neither a select nor a transaction command is also answered 9000 and
        // adds nothing, so exactly one entry remains.
        assertEquals("9000", answer("00B0000000"));
        assertEquals(List.of("Invalid transaction format"), received);
    }
}
