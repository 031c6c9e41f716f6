/*
 * Broadcast receiver that accepts only intents whose action is HCE_BROADCAST. It reads a hex
 * string from the HCE_TRANSACTION_INFORMATION extra and decodes it with a new TransactionCodec.
 * The result goes to the HandleNfcMessage callback given at construction: onNfcMessage on success,
 * onNfcMessageError on failure. Every outcome of a matching broadcast reaches that one callback.
 */
package hr.telleza.android.instantpaymentsdk.nfc.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import hr.telleza.android.instantpaymentsdk.IPException;
import hr.telleza.android.instantpaymentsdk.interfaces.HandleNfcMessage;
import hr.telleza.android.instantpaymentsdk.models.Transaction;
import hr.telleza.android.instantpaymentsdk.codec.TransactionCodec;

/**
 * Broadcast receiver for handling NFC transactions.
 *
 * @param handleNfcMessage callback for handling transactions
 */

public final class HostCardEmulationReceiver extends BroadcastReceiver {

    public static final String HCE_TRANSACTION_INFORMATION = "transaction_information";
    public static final String HCE_BROADCAST = "hr.telleza.android.instantpaymentsdk.HCE_BROADCAST";
    /**
     * Companion declares no members.
     */
    public static final Companion Companion = new Companion(null);

    private final HandleNfcMessage handleNfcMessage;

    public HostCardEmulationReceiver(HandleNfcMessage handleNfcMessage) {

        Intrinsics.checkParameterIsNotNull(handleNfcMessage, "handleNfcMessage");
        this.handleNfcMessage = handleNfcMessage;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The comparison is case-sensitive, since ignoreCase is false. A null intent or null
        // action compares unequal, so such broadcasts are ignored without any callback.
        if (StringsKt.equals(intent != null ? intent.getAction() : null, HCE_BROADCAST, false)) {
            if (intent == null) {
                Intrinsics.throwNpe();
            }
            String hexContent = intent.getStringExtra(HCE_TRANSACTION_INFORMATION);

            try {
                // Parse the hex content and send it to listener
                HandleNfcMessage handleNfcMessage = this.handleNfcMessage;
                // A missing extra makes this check throw. The generic catch below then reports it
                // as GENERAL_ERROR.
                Intrinsics.checkExpressionValueIsNotNull(hexContent, "hexContent");
                handleNfcMessage.onNfcMessage(createTransactionFromHex(hexContent));

            } catch (IPException e) {
                // Codec failures pass through with their own error code.
                this.handleNfcMessage.onNfcMessageError(e);
            } catch (Exception e) {
                // Any other runtime failure is collapsed into a GENERAL_ERROR IPException, so
                // onReceive does not throw.
                this.handleNfcMessage.onNfcMessageError(new IPException(IPException.GENERAL_ERROR));
            }
        }
    }

    /**
     * Parse the transaction from an input hex string.
     *
     * @param content the transaction code input string
     * @return transaction if operation successful
     * @throws IPException if the operation is unsuccessful
     */
    private final Transaction createTransactionFromHex(String content) throws IPException {
        // A fresh codec is built for each broadcast, so no parsing state carries over between
        // messages.
        TransactionCodec codec = new TransactionCodec();
        return codec.parse(content);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
