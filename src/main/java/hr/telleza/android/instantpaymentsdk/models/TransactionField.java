/*
 * Enumeration that pairs each constant with a fixed integer length, which getLength returns.
 */
package hr.telleza.android.instantpaymentsdk.models;

/**
 * Enumeration of the transaction fields, each with its length.
 */
public enum TransactionField {

    K                   (3),
    V                   (2),
    C                   (1),
    R                   (18),
    N                   (70),
    I                   (18),
    O                   (18),
    P                   (70),
    SF                  (3),
    S                   (35),
    M                   (4),
    JS                  (10),
    RK                  (8),
    RO                  (35),
    RL                  (140),
    RP                  (19);

    private final int length;

    /**
     * Each constant's argument is stored unchanged here; for example, RL yields 140 from getLength
     * and C yields 1.
     */
    TransactionField(int lenght) {
        this.length = lenght;
    }

    public final int getLength() {
        return length;
    }
}
