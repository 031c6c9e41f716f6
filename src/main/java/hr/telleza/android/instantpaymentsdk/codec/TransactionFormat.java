package hr.telleza.android.instantpaymentsdk.codec;

import hr.telleza.android.instantpaymentsdk.models.Transaction;

/**
 * Turns a transaction into its payment string and back.
 */
public interface TransactionFormat {
    /**
     * Reads a transaction from its hex-encoded payment string.
     */
    Transaction parse(String transactionRaw);

    /**
     * Writes a transaction as its payment string, "KEY:value" rules joined by '|'.
     */
    String serialize(Transaction transaction);
}
