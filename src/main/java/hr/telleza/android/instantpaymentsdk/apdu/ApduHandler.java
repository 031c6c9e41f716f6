/*
 * Contract for answering one command APDU with response bytes; CardEmulationHandler implements it.
 */
package hr.telleza.android.instantpaymentsdk.apdu;

public interface ApduHandler {
    byte[] handle(byte[] apdu);
}
