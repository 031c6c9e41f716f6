package hr.telleza.android.instantpaymentsdk.parsing;

import kotlin.jvm.internal.Intrinsics;

import hr.telleza.android.instantpaymentsdk.models.Transaction;
import hr.telleza.android.instantpaymentsdk.models.TransactionField;
import hr.telleza.android.instantpaymentsdk.codec.TransactionCodec;

import java.util.Map;

/**
 * Parses a transaction string into a Transaction model.
 */
public final class DefaultTransactionParser implements TransactionParser {

    /**
     * Holds no fields, so one instance can be reused across calls.
     */
    public Transaction parseTransaction(String transaction) {

        Intrinsics.checkParameterIsNotNull(transaction, "transaction");

        // A fresh RuleSet and codec are built on every call, so this parser keeps no state between
        // parses.
        RuleSet ruleSet = new RuleSet();

        // Split the input and map it to transaction fields
        Map<TransactionField, String> parsedMap = ruleSet.mapListToDataMap(ruleSet.splitListRule(transaction));

        TransactionCodec codec = new TransactionCodec();
        return codec.buildTransaction(parsedMap);
    }
}
