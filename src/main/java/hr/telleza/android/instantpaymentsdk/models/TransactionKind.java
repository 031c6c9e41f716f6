package hr.telleza.android.instantpaymentsdk.models;

/**
 * Enumeration of the transaction kinds.
 */
public enum TransactionKind {
    /**
     * Ordinals follow declaration order, so reordering changes their ordinal values.
     */
    PR,
    PT,
    PK,
    EK,
}
