/*
 * Marker interface with no methods; BarcodeScannerController implements it.
 */
package hr.telleza.android.instantpaymentsdk.barcode;

public interface BarcodeScanner {
}
