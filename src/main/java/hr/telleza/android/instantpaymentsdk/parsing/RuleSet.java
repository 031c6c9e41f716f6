package hr.telleza.android.instantpaymentsdk.parsing;

import hr.telleza.android.instantpaymentsdk.IPException;
import hr.telleza.android.instantpaymentsdk.models.TransactionField;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Splits a payment string into its rules and fields: the inverse of
 * {@link hr.telleza.android.instantpaymentsdk.codec.TransactionCodec#serialize}.
 */
public final class RuleSet {

    /** Splits the payment string into its "KEY:value" rules, which are joined by '|'. */
    public List<String> splitListRule(String transaction) {
        return Arrays.asList(transaction.split("\\|", -1));
    }

    /**
     * Maps each "KEY:value" rule to its field, in the order of the rules. A rule without ':' or
     * with an unknown key fails with IPException(INVALID_TRANSACTION_FORMAT).
     */
    public Map<TransactionField, String> mapListToDataMap(List<String> rules) {
        Map<TransactionField, String> fields = new LinkedHashMap<>();
        for (String rule : rules) {
            int colon = rule.indexOf(':');
            try {
                fields.put(TransactionField.valueOf(rule.substring(0, colon)), rule.substring(colon + 1));
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                throw sneakyThrow(new IPException(IPException.INVALID_TRANSACTION_FORMAT));
            }
        }
        return fields;
    }

    /** Splits a name, address and city value (N or P) at its '\n' separators. */
    public List<String> splitSubfields(String value) {
        return Arrays.asList(value.split("\n", -1));
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
