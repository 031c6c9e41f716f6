package hr.telleza.android.notificationsdk.payload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationPayloadTest {

    /** A compact JWS: base64url header, base64url data, and a signature that nothing checks here. */
    private static String jws(String header, String data) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString(header.getBytes(StandardCharsets.US_ASCII)) + "."
                + encoder.encodeToString(data.getBytes(StandardCharsets.US_ASCII)) + ".c2ln";
    }

    @Test
    public void eachPayloadKindIsParsedFromItsCompactJws() {
        String header = "{\"v\":\"1\",\"t\":\"SN-42\"}";

        MACNotificationPayload mac = new MACNotificationPayload(
                jws(header, "{\"m\":[\"100.00 EUR\",\"HR12\"],\"c\":{\"amount\":\"100.00\",\"n\":3},\"t\":\"tx-9\"}"));
        assertEquals("1", mac.getVersion());
        assertEquals("SN-42", mac.getTokenSN());
        assertArrayEquals(new String[] {"100.00 EUR", "HR12"}, mac.getMacValues());
        assertEquals(Map.of("amount", "100.00", "n", 3), mac.getContent());
        assertEquals("tx-9", mac.getTransactionId());

        InitRecoveryNotificationPayload init = new InitRecoveryNotificationPayload(
                jws(header, "{\"challengeInputs\":[\"a\",\"b\"],\"type\":\"init\",\"applicationName\":\"Bank\"}"));
        assertArrayEquals(new String[] {"a", "b"}, init.getChallengeInputs());
        assertEquals("init", init.getType());
        assertEquals("Bank", init.getApplicationName());
        assertEquals("SN-42", init.getTokenSN());

        StartRecoveryNotificationPayload start = new StartRecoveryNotificationPayload(
                jws(header, "{\"type\":\"start\",\"challenge\":\"123456\",\"key\":\"k3y\"}"));
        assertEquals("start", start.getType());
        assertEquals("123456", start.getChallenge());
        assertEquals("k3y", start.getApocalypseKey().toString());
        assertEquals("1", start.getVersion());
    }

    @Test
    public void parcelCarriesTheRawPayloadAndParsesItAgain() {
        MACNotificationPayload mac = new MACNotificationPayload(
                jws("{\"v\":\"2\",\"t\":\"SN-1\"}", "{\"m\":[\"x\"],\"c\":{}}"));
        Parcel parcel = Parcel.obtain();
        mac.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        MACNotificationPayload copy = MACNotificationPayload.CREATOR.createFromParcel(parcel);
        assertEquals("2", copy.getVersion());
        assertEquals("SN-1", copy.getTokenSN());
        assertNull(copy.getTransactionId());
    }

    @Test
    public void optionalKeyMayBeAbsentButAMissingFieldLeavesThePayloadUnparsed() {
        String header = "{\"v\":\"1\",\"t\":\"SN-42\"}";
        StartRecoveryNotificationPayload noKey = new StartRecoveryNotificationPayload(
                jws(header, "{\"type\":\"start\",\"challenge\":\"1\"}"));
        assertNull(noKey.getApocalypseKey());
        assertEquals("SN-42", noKey.getTokenSN());

        InitRecoveryNotificationPayload noName = new InitRecoveryNotificationPayload(
                jws(header, "{\"challengeInputs\":[],\"type\":\"init\"}"));
        assertNull(noName.getApplicationName());
        assertNull(noName.getVersion());
    }
}
