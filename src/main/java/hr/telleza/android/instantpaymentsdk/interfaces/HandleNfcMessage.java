package hr.telleza.android.instantpaymentsdk.interfaces;

import hr.telleza.android.instantpaymentsdk.IPException;
import hr.telleza.android.instantpaymentsdk.models.Transaction;

/**
 * This interface should be used for NFC interactions.
 */
public interface HandleNfcMessage {

    /**
     * Called when on successfully parsing of NFC message
     *
     * @param transaction parsed transaction from NFC message
     */
    void onNfcMessage(Transaction transaction);

    /**
     * Called when parsing of NFC message was not successful
     *
     * @param error exception that occurred
     */
    void onNfcMessageError(IPException error);
}
