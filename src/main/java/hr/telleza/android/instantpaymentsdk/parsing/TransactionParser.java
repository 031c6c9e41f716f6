/*
 * Declares no methods; DefaultTransactionParser implements it as a marker.
 */
package hr.telleza.android.instantpaymentsdk.parsing;

public interface TransactionParser {
}
