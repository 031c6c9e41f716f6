/*
 * Converts payment transactions between a hex-encoded text form and Transaction objects, and
 * validates them on the way in and on the way out. parse decodes hex to UTF-8 text and lets the
 * RuleSet helper split that text into a map from TransactionField to value. buildTransaction
 * copies the map into a Transaction, and validateForType then checks it. serialize runs the same
 * validation first, then writes each present field as a tag, a colon and the value, with segments
 * separated by '|'. The kind resolved from the identification code selects the rules: required
 * fields, length limits, content patterns, fields that must stay empty, and at most one of RO, RL
 * and RP.
 */
package hr.telleza.android.instantpaymentsdk.codec;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.Charsets;
import kotlin.text.Regex;

import hr.telleza.android.instantpaymentsdk.IPException;
import hr.telleza.android.instantpaymentsdk.parsing.RuleSet;
import hr.telleza.android.instantpaymentsdk.models.Transaction;
import hr.telleza.android.instantpaymentsdk.models.TransactionField;
import hr.telleza.android.instantpaymentsdk.models.TransactionKind;
import hr.telleza.android.instantpaymentsdk.hex.HexDecoder;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Default implementation of {@link TransactionFormat}.
 */
public final class TransactionCodec implements TransactionFormat {

    /**
     * Shared splitter. parse uses it to break the decoded text into rules and a field map, and
     * setPartyFields uses it to split multi-line name values.
     */
    private final RuleSet helper = new RuleSet();

    /** ---- utils ---- */

    /**
     * Verifies alphanumeric-only content; used for several fields across rules.
     * Accepts uppercase and lowercase letters and digits.
     */
    private final boolean isAlphanumeric(String value){
        // Kotlin's Regex.matches requires the whole string to match, so a single space or symbol
        // fails. Because of '+', an empty string also returns false, so callers test emptiness
        // first where a field is optional.
        return new Regex("[A-Za-z0-9]+").matches(value);
    }

    /** Verifies numeric-only content. */
    private final boolean isNumeric(String value){
        // Only ASCII digits pass, across the whole string: "0123" is true, while "12.50" and ""
        // are false. Any field checked with this is therefore required to be non-empty.
        return new Regex("[0-9]+").matches(value);
    }

    /**
     * Ensures only one {@code R*} variant (RO, RL, RP) is present at a time.
     */
    private final boolean checkRoRlRpExclusive(Transaction transaction){
        // Tests pairs instead of counting set fields. With only RO set, all three conflict flags
        // are false and the result is true. With RL and RP both set, the last flag trips and the
        // result is false. All three empty is allowed.
        boolean roHasValue = !transaction.getRo().isEmpty();
        boolean roAndRlConflict = roHasValue && !transaction.getRl().isEmpty();
        boolean roAndRpConflict = roHasValue && !transaction.getRp().isEmpty();
        boolean rlAndRpConflict = !transaction.getRl().isEmpty() && !transaction.getRp().isEmpty();

        return !(roAndRlConflict || roAndRpConflict || rlAndRpConflict);
    }

    /**
     * Payee fields content validation; RP is checked only when present.
     */
    private final boolean checkPayeeFieldsWithRp(Transaction transaction){
        // With RP set, the account, payment code and MCC must be digits and RP must be
        // alphanumeric. Without RP the same three digit checks apply. An empty MCC fails either
        // way, because isNumeric rejects empty input.
        if(!transaction.getRp().isEmpty()) {

            boolean payeeAccountAndCode =
                    isNumeric(transaction.getPayeeAccountNumber()) &&
                            isNumeric(transaction.getPaymentCode()) &&
                            isNumeric(transaction.getMcc());

            return  payeeAccountAndCode && isAlphanumeric(transaction.getRp());
        }
        else {
            return
                isNumeric(transaction.getPayeeAccountNumber()) &&
                isNumeric(transaction.getPaymentCode()) &&
                isNumeric(transaction.getMcc());
        }
    }

    /** Minimal basic payee validation (numeric-only account + code). */
    private final boolean checkPayeeBasic(Transaction transaction){
        // MCC is left out here. The PR validator demands an empty MCC, and isNumeric("") is false,
        // so an MCC digit check here would fail every such transaction.
        return isNumeric(transaction.getPayeeAccountNumber()) && isNumeric(transaction.getPaymentCode());
    }

    /** Strict payee validation, same checks as {@link #checkPayeeFieldsWithRp(Transaction)}. */
    private final boolean checkPayeeFieldsStrict(Transaction transaction){
        // Same logic as checkPayeeFieldsWithRp. EK goes through that method and PT through this
        // one, so a change to one kind's content rules touches only its own copy.
        if(!transaction.getRp().isEmpty()) {

            boolean payeeAccountAndCode =
                    isNumeric(transaction.getPayeeAccountNumber()) &&
                            isNumeric(transaction.getPaymentCode()) &&
                            isNumeric(transaction.getMcc());

            return  payeeAccountAndCode && isAlphanumeric(transaction.getRp());
        }
        else {
            return
                    isNumeric(transaction.getPayeeAccountNumber()) &&
                            isNumeric(transaction.getPaymentCode()) &&
                            isNumeric(transaction.getMcc());
        }
    }

    /**
     * Payer fields validation.
     * Each optional group is validated only when present.
     */
    private final boolean checkPayerFields(Transaction transaction) {
        // The payer account is always checked, so it must be non-empty digits. The one-time code
        // and client id start out valid and are pattern-checked only when set, so leaving them
        // empty passes.
        boolean payerAccountValid = isNumeric(transaction.getPayerAccountNumber());

        boolean oneTimeCodeValid = true;
        if (!transaction.getOneTimePaymentCode().isEmpty()) {
            oneTimeCodeValid = isAlphanumeric(transaction.getOneTimePaymentCode());
        }

        boolean clientIdValid = true;
        if (!transaction.getClientId().isEmpty()) {
            clientIdValid = isAlphanumeric(transaction.getClientId());
        }

        return payerAccountValid && oneTimeCodeValid && clientIdValid;
    }

    /** Resolves the transaction kind from its identification code. */
    private final TransactionKind resolveMessageType(Transaction transaction) throws IPException {
        // Exact, case-sensitive match on the identification code. "pr" or an empty code throws
        // INVALID_TRANSACTION_FORMAT, so the per-kind checks never run for an unknown kind.
        switch (transaction.getTransactionIdentificationCode()){
            case "PR":
                return  TransactionKind.PR;
            case "EK":
                return  TransactionKind.EK;
            case "PT":
                return  TransactionKind.PT;
            case "PK":
                return  TransactionKind.PK;
            default:
                throw new IPException(IPException.INVALID_TRANSACTION_FORMAT); // Throwables for invalid input
        }
    }

    /**
     * Type-specific field length rules.
     */
    private final boolean validateFieldLengths(TransactionKind type, Transaction transaction){
        // For every kind, version must be exactly "01" and encoding exactly "1" before any
        // kind-specific rule runs. "1" as version or "01" as encoding both return false.
        if(!"01".equals(transaction.getVersion()) ||
                !"1".equals(transaction.getCharEncoding()))
            return false;

        switch(type){
            /* PR field rules */
            case PR:
                // Account lengths are exact, not maximums: a payee account one character shorter
                // than the TransactionField.R length fails.
                if (transaction.getPayeeAccountNumber().length() != TransactionField.R.getLength())
                    return false;

                // Name, address and city are limited together as the sum of their lengths, without
                // the newlines the formatters insert. For example, 10 + 20 + 5 = 35 characters is
                // compared with the TransactionField.N length.
                if (transaction.getPayeeName().length() +
                        transaction.getPayeeAddress().length() +
                        transaction.getPayeeCity().length() > TransactionField.N.getLength())
                    return false;

                // The amount string must hold at least 4 characters and at most the
                // TransactionField.I length; a 3-character value fails whatever that limit is.
                if (transaction.getAmountAndCurrency().length() < 4
                        || transaction.getAmountAndCurrency().length() > TransactionField.I.getLength())
                    return false;

                if (transaction.getPayerName().length() +
                        transaction.getPayerAddress().length() +
                        transaction.getPayerCity().length() > TransactionField.P.getLength())
                    return false;

                // Payment code must match the TransactionField.SF length exactly. Purpose is only
                // capped, so an empty purpose passes.
                if (transaction.getPaymentCode().length() != TransactionField.SF.getLength())
                    return false;

                if (transaction.getPaymentPurpose().length() > TransactionField.S.getLength())
                    return false;

                // PR caps RO and RL but does not check RP, because checkPrepaidField rejects any
                // RP anyway.
                if (transaction.getRo().length() > TransactionField.RO.getLength())
                    return false;

                if (transaction.getRl().length() > TransactionField.RL.getLength())
                    return false;
            break;

            /* PT field rules */
            case PT:
                // For PT the presence of RO picks the rule set. With RO present, MCC length and
                // the RO maximum are checked and RP is not. Without RO, RP must have exactly the
                // TransactionField.RP length, so a PT with neither RO nor RP fails here.
                if (transaction.getRo().length() > 0) {

                    if (transaction.getPayeeAccountNumber().length() != TransactionField.R.getLength())
                        return false;

                    if (transaction.getPayeeName().length() +
                            transaction.getPayeeAddress().length() +
                            transaction.getPayeeCity().length() > TransactionField.N.getLength())
                        return false;

                    if (transaction.getAmountAndCurrency().length() < 4
                            || transaction.getAmountAndCurrency().length() > TransactionField.I.getLength())
                        return false;

                    if (transaction.getPaymentCode().length() != TransactionField.SF.getLength())
                        return false;

                    if (transaction.getPaymentPurpose().length() > TransactionField.S.getLength())
                        return false;

                    if (transaction.getMcc().length() != TransactionField.M.getLength())
                        return false;

                    if (transaction.getRo().length() > TransactionField.RO.getLength())
                        return false;
                }
                else {

                    // This branch repeats the payee, amount, code, purpose and MCC checks and adds
                    // the exact RP length. The separate exclusivity check is what stops RO and RP
                    // from both being set.
                    if (transaction.getPayeeAccountNumber().length() != TransactionField.R.getLength())
                        return false;

                    if (transaction.getPayeeName().length() +
                            transaction.getPayeeAddress().length() +
                            transaction.getPayeeCity().length() > TransactionField.N.getLength())
                        return false;

                    if (transaction.getAmountAndCurrency().length() < 4
                            || transaction.getAmountAndCurrency().length() > TransactionField.I.getLength())
                        return false;

                    if (transaction.getPaymentCode().length() != TransactionField.SF.getLength())
                        return false;

                    if (transaction.getPaymentPurpose().length() > TransactionField.S.getLength())
                        return false;

                    if (transaction.getMcc().length() != TransactionField.M.getLength())
                        return false;

                    if (transaction.getRp().length() != TransactionField.RP.getLength())
                        return false;
                }
            break;

            /* EK field rules */
            case EK:
                // EK follows the same two branches as PT. MCC must have exactly the
                // TransactionField.M length in both, so an EK without MCC fails here even though
                // its required-field list omits MCC.
                if (transaction.getRo().length() > 0) {

                    if (transaction.getPayeeAccountNumber().length() != TransactionField.R.getLength())
                        return false;

                    if (transaction.getPayeeName().length() +
                            transaction.getPayeeAddress().length() +
                            transaction.getPayeeCity().length() > TransactionField.N.getLength())
                        return false;

                    if (transaction.getAmountAndCurrency().length() < 4
                            || transaction.getAmountAndCurrency().length() > TransactionField.I.getLength())
                        return false;

                    if (transaction.getPaymentCode().length() != TransactionField.SF.getLength())
                        return false;

                    if (transaction.getPaymentPurpose().length() > TransactionField.S.getLength())
                        return false;

                    if (transaction.getMcc().length() != TransactionField.M.getLength())
                        return false;

                    if (transaction.getRo().length() > TransactionField.RO.getLength())
                        return false;
                }
                else {

                    if (transaction.getPayeeAccountNumber().length() != TransactionField.R.getLength())
                        return false;

                    if (transaction.getPayeeName().length() +
                            transaction.getPayeeAddress().length() +
                            transaction.getPayeeCity().length() > TransactionField.N.getLength())
                        return false;

                    if (transaction.getAmountAndCurrency().length() < 4
                            || transaction.getAmountAndCurrency().length() > TransactionField.I.getLength())
                        return false;

                    if (transaction.getPaymentCode().length() != TransactionField.SF.getLength())
                        return false;

                    if (transaction.getPaymentPurpose().length() > TransactionField.S.getLength())
                        return false;

                    if (transaction.getMcc().length() != TransactionField.M.getLength())
                        return false;

                    if (transaction.getRp().length() != TransactionField.RP.getLength())
                        return false;
                }
            break;

            /* PK field rules */
            case PK:
                if (transaction.getAmountAndCurrency().length() > 0)
                {
                    if (transaction.getAmountAndCurrency().length() < 4
                            || transaction.getAmountAndCurrency().length() > TransactionField.I.getLength())
                        return false;

                    // The payer account must have exactly the TransactionField.O length. One-time
                    // code and client id are only capped, so empty values pass.
                    if (transaction.getPayerAccountNumber().length() != TransactionField.O.getLength())
                        return false;

                    if (transaction.getPayerName().length() +
                            transaction.getPayerAddress().length() +
                            transaction.getPayerCity().length() > TransactionField.P.getLength())
                        return false;

                    if (transaction.getPaymentPurpose().length() > TransactionField.S.getLength())
                        return false;

                    if (transaction.getOneTimePaymentCode().length() > TransactionField.JS.getLength())
                        return false;

                    if (transaction.getClientId().length() > TransactionField.RK.getLength())
                        return false;
                }
                else {

                    if (transaction.getPayerAccountNumber().length() != TransactionField.O.getLength())
                        return false;

                    if (transaction.getPayerName().length() +
                            transaction.getPayerAddress().length() +
                            transaction.getPayerCity().length() > TransactionField.P.getLength())
                        return false;

                    if (transaction.getPaymentPurpose().length() > TransactionField.S.getLength())
                        return false;

                    if (transaction.getOneTimePaymentCode().length() > TransactionField.JS.getLength())
                        return false;

                    if (transaction.getClientId().length() > TransactionField.RK.getLength())
                        return false;
                }
            break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Reached only when every check for the kind has passed; the first failure returns false
        // at once and no list of errors is gathered.
        return true;
    }

    /** Type-specific field content rules. */
    private final boolean checkTypeRules(TransactionKind type, Transaction transaction){
        // Maps each kind to its content-pattern check: PR uses the lighter payee check, PT and EK
        // use the MCC-aware ones, and PK uses the payer check.
        switch (type) {
            case PR:
                return checkPayeeBasic(transaction);
            case PT:
                return checkPayeeFieldsStrict(transaction);
            case PK:
                return checkPayerFields(transaction);
            case EK:
                return checkPayeeFieldsWithRp(transaction);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /** PR validation with type rules and cross-field constraints. */
    private final boolean checkPrepaidField(Transaction transaction, TransactionKind type){
        // PR requires identification code, version, encoding, payee account, payee name, amount
        // and payment code to be non-empty.
        if (transaction.getTransactionIdentificationCode().isEmpty()
                || transaction.getVersion().isEmpty()
                || transaction.getCharEncoding().isEmpty()
                || transaction.getPayeeAccountNumber().isEmpty()
                || transaction.getPayeeName().isEmpty()
                || transaction.getAmountAndCurrency().isEmpty()
                || transaction.getPaymentCode().isEmpty()) {
            return false;
        }

        // Runs lengths, then patterns, then exclusivity, then the fields PR must leave empty:
        // payer account, MCC, one-time code, client id and RP. Payer name stays allowed, and a PR
        // may carry RO or RL but never RP.
        if (!validateFieldLengths(type, transaction)
                || !checkTypeRules(type, transaction)
                || !checkRoRlRpExclusive(transaction)
                || transaction.getPayerAccountNumber().length() > 0
                || transaction.getMcc().length() > 0
                || transaction.getOneTimePaymentCode().length() > 0
                || transaction.getClientId().length() > 0
                || transaction.getRp().length() > 0) {
            return false;
        }
        return true;
    }

    /** PT validation with type rules and cross-field constraints. */
    private final boolean checkPaymentField(Transaction transaction, TransactionKind type){
        // PT adds MCC to the required list, on top of the header, payee, amount and payment code
        // fields.
        if (transaction.getTransactionIdentificationCode().isEmpty()
                || transaction.getVersion().isEmpty()
                || transaction.getCharEncoding().isEmpty()
                || transaction.getPayeeAccountNumber().isEmpty()
                || transaction.getPayeeName().isEmpty()
                || transaction.getAmountAndCurrency().isEmpty()
                || transaction.getPaymentCode().isEmpty()
                || transaction.getMcc().isEmpty()) {
            return false;
        }

        // PT must leave payer account, payer name, one-time code, client id and RL empty, so RO or
        // RP is its only allowed reference field.
        if (!validateFieldLengths(type, transaction)
                || !checkTypeRules(type, transaction)
                || !checkRoRlRpExclusive(transaction)
                || transaction.getPayerAccountNumber().length() > 0
                || transaction.getPayerName().length() > 0
                || transaction.getOneTimePaymentCode().length() > 0
                || transaction.getClientId().length() > 0
                || transaction.getRl().length() > 0) {
            return false;
        }
        return true;
    }

    /** PK validation with type rules and cross-field constraints. */
    private final boolean checkPackageField(Transaction transaction, TransactionKind type){
        // PK requires only the header fields and the payer account; payee-side data is not
        // required here and is rejected below.
        if (transaction.getTransactionIdentificationCode().isEmpty()
                || transaction.getVersion().isEmpty()
                || transaction.getCharEncoding().isEmpty()
                || transaction.getPayerAccountNumber().isEmpty()) {
            return false;
        }

        // No exclusivity call is needed, because RO, RL and RP must all be empty for PK, as must
        // payee account, payee name, payment code and MCC.
        if (
                !validateFieldLengths(type, transaction)
                        || !checkTypeRules(type, transaction)
                        || transaction.getPayeeAccountNumber().length() > 0
                        || transaction.getPayeeName().length() > 0
                        || transaction.getPaymentCode().length() > 0
                        || transaction.getMcc().length() > 0
                        || transaction.getRo().length() > 0
                        || transaction.getRl().length() > 0
                        || transaction.getRp().length() > 0) {
            return false;
        }
        return true;
    }

    /** EK validation with type rules and cross-field constraints. */
    private final boolean checkExchangeField(Transaction transaction, TransactionKind type){
        // EK's required list matches PR's. MCC is not listed, yet the length and content checks
        // still demand an MCC of exact length made of digits.
        if (transaction.getTransactionIdentificationCode().isEmpty()
                || transaction.getVersion().isEmpty()
                || transaction.getCharEncoding().isEmpty()
                || transaction.getPayeeAccountNumber().isEmpty()
                || transaction.getPayeeName().isEmpty()
                || transaction.getAmountAndCurrency().isEmpty()
                || transaction.getPaymentCode().isEmpty()) {
            return false;
        }

        // EK must leave empty the same fields as PT, so EK also carries RO or RP but not RL.
        if (!validateFieldLengths(type, transaction)
                || !checkTypeRules(type, transaction)
                || !checkRoRlRpExclusive(transaction)
                || transaction.getPayerAccountNumber().length() > 0
                || transaction.getPayerName().length() > 0
                || transaction.getOneTimePaymentCode().length() > 0
                || transaction.getClientId().length() > 0
                || transaction.getRl().length() > 0) {
            return false;
        }
        return true;
    }

    /** ---- formatters  ---- */

    private final String formatPayerAccount(Transaction transaction){
        // Each optional formatter returns "" for an empty field, otherwise the field's string
        // form, ':', the value and a trailing '|', so absent fields add nothing to the output.
        return transaction.getPayerAccountNumber().isEmpty() ? "" :
                TransactionField.O.toString() + ":" + transaction.getPayerAccountNumber() + "|";
    }

    private final String formatPayer(Transaction transaction){
        // Name, address and city are joined with '\n' inside one segment, and an address without a
        // city writes two lines. A city with no address falls through to the name-only branch, so
        // that city is not written. An empty name with no address gives "".
        if (!transaction.getPayerAddress().isEmpty() && !transaction.getPayerCity().isEmpty())
            return TransactionField.P.toString() + ":"
                + transaction.getPayerName() + '\n'
                + transaction.getPayerAddress() + '\n'
                + transaction.getPayerCity() + '|';
        else if (!transaction.getPayerAddress().isEmpty() && transaction.getPayerCity().isEmpty())
            return TransactionField.P.toString() + ":"
                + transaction.getPayerName() + '\n'
                + transaction.getPayerAddress() + '|';
        else if (!transaction.getPayerName().isEmpty())
            return TransactionField.P.toString() + ":"
                + transaction.getPayerName() + '|';
        else
            return "";
    }

    private final String formatPayeeAccount(Transaction transaction){
        return transaction.getPayeeAccountNumber().isEmpty() ? "" :
                TransactionField.R.toString() + ":" + transaction.getPayeeAccountNumber() + "|";
    }

    private final String formatPayee(Transaction transaction){
        // Same layout as formatPayer under N: name "A", address "B" and an empty city give N's
        // string form, ":A", a newline, "B" and '|'.
        if (!transaction.getPayeeAddress().isEmpty() && !transaction.getPayeeCity().isEmpty())
            return TransactionField.N.toString() + ":"
                + transaction.getPayeeName() + '\n'
                + transaction.getPayeeAddress() + '\n'
                + transaction.getPayeeCity() + '|';
        else if (!transaction.getPayeeAddress().isEmpty() && transaction.getPayeeCity().isEmpty())
            return TransactionField.N.toString() + ":"
                + transaction.getPayeeName() + '\n'
                + transaction.getPayeeAddress() + '|';
        else if (!transaction.getPayeeName().isEmpty())
            return TransactionField.N.toString() + ":"
                + transaction.getPayeeName() + '|';
        else
            return "";
    }

    private final String formatAmount(Transaction transaction){
        return transaction.getAmountAndCurrency().isEmpty() ? "" : TransactionField.I.toString() + ":" +
                transaction.getAmountAndCurrency() + '|';
    }

    private final String formatPaymentCode(Transaction transaction){
        return transaction.getPaymentCode().isEmpty() ? "" :
                TransactionField.SF.toString() + ":" + transaction.getPaymentCode() + '|';
    }

    private final String formatPaymentPurpose(Transaction transaction){
        return transaction.getPaymentPurpose().isEmpty() ? "" :
                TransactionField.S.toString() + ":" + transaction.getPaymentPurpose() + '|';
    }

    private final String formatOneTimeCode(Transaction transaction){
        return transaction.getOneTimePaymentCode().isEmpty() ? "" :
                TransactionField.JS.toString() + ":" + transaction.getOneTimePaymentCode() + '|';
    }

    private final String formatMcc(Transaction transaction){
        return transaction.getMcc().isEmpty() ? "" :
                TransactionField.M.toString() + ":" + transaction.getMcc() + '|';
    }

    private final String formatClientId(Transaction transaction){
        return transaction.getClientId().isEmpty() ? "" :
                TransactionField.RK.toString() + ":" + transaction.getClientId() + '|';
    }

    private final String formatRo(Transaction transaction){
        // The RO, RL and RP formatters add no trailing '|', because serialize appends at most one
        // of them as the last segment.
        return transaction.getRo().isEmpty() ? "" :
                TransactionField.RO.toString() + ":" + transaction.getRo();
    }

    private final String formatRl(Transaction transaction){
        return transaction.getRl().isEmpty() ? "" :
                TransactionField.RL.toString() + ":" + transaction.getRl();
    }

    private final String formatRp(Transaction transaction){
        return transaction.getRp().isEmpty() ? "" :
                TransactionField.RP.toString() + ":" + transaction.getRp();
    }

    /** ---- parse ---- */

    @Override
    public Transaction parse(String transactionRaw) {

        // The input is read as hex text, decoded to bytes and read as UTF-8 before any field is
        // split out.
        byte[] byteArray = HexDecoder.fromHexString(transactionRaw);

        String byteArrayToString = new String(byteArray, Charsets.UTF_8);
        List<String> rules = helper.splitListRule(byteArrayToString);

        Map<TransactionField, String> dataList = helper.mapListToDataMap(rules);
        // Building also validates. An IPException from buildTransaction reaches the caller of
        // parse unchecked through sneakyThrow, even though parse declares no checked exception.
        Transaction transaction = new TransactionCodec().buildTransaction(dataList);

        return transaction;
    }

    /**
     * Dispatcher: decides which specific validator to run based on the {@link TransactionKind}
     * and throws if the transaction is not valid for it.
     */
    private final void validateForType(Transaction transaction, TransactionKind type) throws IPException {
        // Every validator returns false rather than throwing, and this dispatcher turns that into
        // one INVALID_TRANSACTION_FORMAT for every kind. Callers learn that a check failed but not
        // which one.
        switch (type) {
            case PR:
                if (!checkPrepaidField(transaction, type))
                    throw new IPException(IPException.INVALID_TRANSACTION_FORMAT);
                break;
            case PT:
                if (!checkPaymentField(transaction, type))
                    throw new IPException(IPException.INVALID_TRANSACTION_FORMAT);
                break;
            case PK:
                if (!checkPackageField(transaction, type))
                    throw new IPException(IPException.INVALID_TRANSACTION_FORMAT);
                break;
            case EK:
                if (!checkExchangeField(transaction, type))
                    throw new IPException(IPException.INVALID_TRANSACTION_FORMAT);
                break;
            default:
                break;
        }
    }

    /** Sets name, address and city of the payee (N) or payer (P) from a multi-line value. */
    private final void setPartyFields(TransactionField field, String data, Transaction transaction)
            throws IPException {
        // Sub-fields are assigned by position: one part sets the name, two set name and address,
        // and three or more set name, address and city, with any parts past the third ignored.
        List<String> splitNoteValid = helper.splitSubfields(data);
        switch (field) {
            case N:
                if (splitNoteValid.size() == 1) {
                    transaction.setPayeeName(splitNoteValid.get(0));
                } else if (splitNoteValid.size() == 2) {
                    transaction.setPayeeName(splitNoteValid.get(0));
                    transaction.setPayeeAddress(splitNoteValid.get(1));
                } else {
                    transaction.setPayeeName(splitNoteValid.get(0));
                    transaction.setPayeeAddress(splitNoteValid.get(1));
                    transaction.setPayeeCity(splitNoteValid.get(2));
                }
                break;
            case P:
                if (splitNoteValid.size() == 1) {
                    transaction.setPayerName(splitNoteValid.get(0));
                } else if (splitNoteValid.size() == 2) {
                    transaction.setPayerName(splitNoteValid.get(0));
                    transaction.setPayerAddress(splitNoteValid.get(1));
                } else {
                    transaction.setPayerName(splitNoteValid.get(0));
                    transaction.setPayerAddress(splitNoteValid.get(1));
                    transaction.setPayerCity(splitNoteValid.get(2));
                }
                break;
            default:
                // buildTransaction passes only N and P here; any other field is treated as a
                // general error.
                throw new IPException(IPException.GENERAL_ERROR);
        }
    }

    /**
     * Builds a {@link Transaction} object from the data map with validation.
     */
    public final Transaction buildTransaction(Map<TransactionField, String> entryMap) {
        try {
            Transaction transaction = new Transaction();
            // Values are copied in the map's iteration order. The RL and RP conflict checks below
            // see RO or RL only if those were copied first, and validateForType applies the
            // exclusivity rule again afterwards whatever the order.
            for (TransactionField field : entryMap.keySet()) {
                switch (field) {
                    // map to model
                    case K:
                        // requireNonNull makes a key mapped to null fail with NullPointerException
                        // rather than storing null; that exception is not caught below.
                        transaction.setTransactionIdentificationCode(Objects.requireNonNull(entryMap.get(field)));
                        break;
                    case V:
                        transaction.setVersion(Objects.requireNonNull(entryMap.get(field)));
                        break;
                    case C:
                        transaction.setCharEncoding(Objects.requireNonNull(entryMap.get(field)));
                        break;
                    case R:
                        transaction.setPayeeAccountNumber(Objects.requireNonNull(entryMap.get(field)));
                        break;
                    case N:
                        setPartyFields(field, Objects.requireNonNull(entryMap.get(field)), transaction);
                        break;
                    case I:
                        transaction.setAmountAndCurrency(Objects.requireNonNull(entryMap.get(field)));
                        break;
                    case O:
                        transaction.setPayerAccountNumber(Objects.requireNonNull(entryMap.get(field)));
                        break;
                    case P:
                        setPartyFields(field, Objects.requireNonNull(entryMap.get(field)), transaction);
                        break;
                    case SF:
                        transaction.setPaymentCode(Objects.requireNonNull(entryMap.get(field)));
                        break;
                    case S:
                        transaction.setPaymentPurpose(Objects.requireNonNull(entryMap.get(field)));
                        break;
                    case M:
                        transaction.setMcc(Objects.requireNonNull(entryMap.get(field)));
                        break;
                    case JS:
                        transaction.setOneTimePaymentCode(Objects.requireNonNull(entryMap.get(field)));
                        break;
                    case RK:
                        transaction.setClientId(Objects.requireNonNull(entryMap.get(field)));
                        break;
                    // only one of RO, RL and RP may be present
                    case RO:
                        transaction.setRo(Objects.requireNonNull(entryMap.get(field)));
                        break;
                    case RL:
                        // RL arriving after RO throws at once; RL arriving before RO is caught
                        // later by validation.
                        if (!transaction.getRo().isEmpty()) {
                            throw new IPException(IPException.INVALID_TRANSACTION_FORMAT);
                        }
                        transaction.setRl(Objects.requireNonNull(entryMap.get(field)));
                        break;
                    case RP:
                        // RP is stored only when neither RO nor RL has been set yet; otherwise it
                        // throws.
                        if (transaction.getRo().isEmpty() && transaction.getRl().isEmpty()) {
                            transaction.setRp(Objects.requireNonNull(entryMap.get(field)));
                            break;
                        }
                        throw new IPException(IPException.INVALID_TRANSACTION_FORMAT);
                    default:
                        break;
                }
            }
            // The kind is resolved only after every field is copied, so an unknown or missing
            // identification code fails once the whole map has been read.
            validateForType(transaction, resolveMessageType(transaction));
            return transaction;
        } catch (IPException e) {
            // IPException is checked and buildTransaction declares none, so sneakyThrow rethrows
            // the same exception object unchecked. The leading throw only tells the compiler that
            // this path ends.
            throw sneakyThrow(e);
        }
    }

    /** ---- serialize ---- */

    @Override
    public String serialize(Transaction transaction) {

        // Validate!
        try {
            // Refuses invalid transactions using the same kind-based rules that buildTransaction
            // applies after copying fields.
            validateForType(transaction, resolveMessageType(transaction));
        } catch (IPException e) {
            throw sneakyThrow(e);
        }

        // Create the string
        String transactionString =
            TransactionField.K.toString() + ":" + transaction.getTransactionIdentificationCode() + '|' +
            TransactionField.V.toString() + ":" + transaction.getVersion() + '|' +
            TransactionField.C.toString() + ":" + transaction.getCharEncoding() + '|' +

            formatPayeeAccount(transaction) +
            formatPayee(transaction) +
            formatAmount(transaction) +
            formatPayerAccount(transaction) +
            formatPayer(transaction) +
            formatPaymentCode(transaction) +
            formatPaymentPurpose(transaction) +
            formatMcc(transaction) +
            formatOneTimeCode(transaction) +
            formatClientId(transaction);

        // Add any "R" field
        if (!transaction.getRo().isEmpty())
            transactionString += formatRo(transaction);
        else if (!transaction.getRl().isEmpty())
            transactionString += formatRl(transaction);
        else if (!transaction.getRp().isEmpty())
            transactionString += formatRp(transaction);
        else
            transactionString = transactionString.substring(0, transactionString.length() - 1);

        // The header is always K, V and C, followed by the present fields in a fixed order, then
        // at most one of RO, RL or RP, checked in that priority. With no R field the string would
        // end in '|', since every other segment ends with one, so the last character is cut:
        // "…SF:123|" becomes "…SF:123". The header makes sure such a '|' exists.
        return transactionString;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so no ClassCastException occurs and
        // the original exception is thrown. Because T is inferred as RuntimeException at the call
        // sites, the compiler asks for no throws clause. The method never returns normally.
        throw (T) thrown;
    }
}
