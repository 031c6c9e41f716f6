package hr.telleza.android.instantpaymentsdk.interfaces;

import hr.telleza.android.instantpaymentsdk.IPException;
import hr.telleza.android.instantpaymentsdk.models.Transaction;

/**
 * This interface should be used to handle barcode scanning results.
 */
public interface HandleBarcodeResult {

    /**
     * Called when operation was successful
     *
     * @param transaction transaction parsed from the scanned barcode
     */
    void onBarcodeResult(Transaction transaction);

    /**
     * Called when parsing the operation was unsuccessful
     *
     * @param IPException exception that occurred
     */
    void onBarcodeResultError(IPException IPException);
}
