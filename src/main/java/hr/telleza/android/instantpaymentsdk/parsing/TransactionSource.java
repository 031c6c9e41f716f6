/*
 * Empty interface with no methods, so it constrains nothing.
 */
package hr.telleza.android.instantpaymentsdk.parsing;

public interface TransactionSource {
}
