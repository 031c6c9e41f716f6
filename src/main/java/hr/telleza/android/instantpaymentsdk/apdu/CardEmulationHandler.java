/*
 * Answers card-emulation APDUs. The incoming bytes are hex-encoded and uppercased first, so all
 * matching is done on uppercase hex strings. Two fixed SELECT commands get canned responses.
 * Commands whose hex starts with 5555 have their payload broadcast locally. Every other command
 * gets just status 9000.
 */
package hr.telleza.android.instantpaymentsdk.apdu;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import hr.telleza.android.instantpaymentsdk.hex.HexDecoder;
import hr.telleza.android.instantpaymentsdk.hex.HexEncoder;

public final class CardEmulationHandler implements ApduHandler {
    /**
     * Must equal the action InstantPaymentFacade.startNfcMessageReciever registers
     * HostCardEmulationReceiver for, or the broadcast reaches no receiver.
     */
    private static final String HCE_BROADCAST = "hr.telleza.android.instantpaymentsdk.HCE_BROADCAST";
    private final Context applicationContext;

    static {
        new Companion();
    }

    public CardEmulationHandler(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Override
    public byte[] handle(byte[] apdu) {
        // A null APDU leaves hexApdu null, which skips the SELECT matching and fails the prefix
        // test below, so the reply is plain 9000. Uppercasing is needed because HexEncoder yields
        // lowercase digits while the constants here are uppercase.
        String hexApdu = apdu != null ? HexEncoder.toHexString(apdu) : null;
        if (hexApdu != null) {
            hexApdu = hexApdu.toUpperCase();
        }
        if (hexApdu != null) {
            // Answers to SELECT commands
            switch (hexApdu.hashCode()) {
                case -1922250293:
                    if (hexApdu.equals("00A4040007A000000099101000")) {
                        return HexDecoder.fromHexString("6F1B8407A0000000991010A510500B496E7374616E74205061798701019000");
                    }
                    break;
                case 972360202:
                    if (hexApdu.equals("00A404000E325041592E5359532E444446303100")) {
                        return HexDecoder.fromHexString("6F2D840E325041592E5359532E4444463031A51BBF0C1861164F07A0000000991010500B41535345434F20415050319000");
                    }
                    break;
            }
        }
        String prefix = hexApdu != null ? hexApdu.substring(0, 4) : null;
        if (!"5555".equals(prefix)) {
            return HexDecoder.fromHexString("9000");
        }
        // Both the broadcast path and the fallback answer with the same 9000 status.
        broadcastTransaction(extractTransactionInfo(hexApdu));
        return HexDecoder.fromHexString("9000");
    }

    /**
     * Drops the first 10 hex digits (5 bytes, including the 5555 prefix) and the last 2 (one
     * trailing byte). For example, 5555000003ABCDEF00 yields ABCDEF, still uppercase.
     */
    private String extractTransactionInfo(String hexApdu) {
        return hexApdu.substring(10, hexApdu.length() - 2);
    }

    private Intent transactionInfo(String transactionInformation) {
        Intent intent = new Intent(HCE_BROADCAST).putExtra("transaction_information", transactionInformation);
        return intent;
    }

    private void broadcastTransaction(String transactionInformation) {
        LocalBroadcastManager.getInstance(this.applicationContext).sendBroadcast(transactionInfo(transactionInformation));
    }

    public static final class Companion {
        private Companion() {}
    }
}
