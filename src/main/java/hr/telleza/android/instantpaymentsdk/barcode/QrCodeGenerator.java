/*
 * Declares no methods; BitmapQrCodeGenerator implements it, so generate is only reachable through
 * that class.
 */
package hr.telleza.android.instantpaymentsdk.barcode;

public interface QrCodeGenerator {
}
