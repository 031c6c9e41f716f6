/*
 * Checks that TransactionCodec and DefaultTransactionParser agree on the pipe-separated payment
 * string. Both must refuse invalid input with an IPException whose message is "Invalid transaction
 * format". payment() is public and static because the QR and NFC tests build their payments from
 * it.
 */
package hr.telleza.android.instantpaymentsdk.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.function.Consumer;

import org.junit.Test;

import hr.telleza.android.instantpaymentsdk.IPException;
import hr.telleza.android.instantpaymentsdk.models.Transaction;
import hr.telleza.android.instantpaymentsdk.parsing.DefaultTransactionParser;

/** The facade's stringFromTransaction and transactionFromString, through the classes it composes. */
public class TransactionCodecTest {

    /** A prepaid (PR) transaction with payee, payer, purpose and an RO reference. */
    public static Transaction payment() {
        Transaction transaction = new Transaction();
        transaction.setTransactionIdentificationCode("PR");
        transaction.setVersion("01");
        transaction.setCharEncoding("1");
        transaction.setPayeeAccountNumber("123456789012345678");
        transaction.setPayeeName("Ana Horvat");
        transaction.setPayeeAddress("Ilica 1");
        transaction.setPayeeCity("Zagreb");
        transaction.setAmountAndCurrency("EUR100.00");
        transaction.setPayerName("Ivo Kovac");
        transaction.setPaymentCode("123");
        transaction.setPaymentPurpose("Rent");
        transaction.setRo("HR00123");
        return transaction;
    }

    private final TransactionCodec codec = new TransactionCodec();
    private final DefaultTransactionParser parser = new DefaultTransactionParser();

    @Test
    public void transactionGoesToPaymentStringAndBackEqual() {
        String text = codec.serialize(payment());
        // Each field becomes KEY:value, joined by "|" in a fixed order. Payee name, address and
        // city share the N field, separated by newlines.
        assertEquals("K:PR|V:01|C:1|R:123456789012345678|N:Ana Horvat\nIlica 1\nZagreb|I:EUR100.00|P:Ivo Kovac"
                + "|SF:123|S:Rent|RO:HR00123", text);
        // Parsing the string back must give a Transaction equal to a fresh payment(), so the round
        // trip loses no field.
        assertEquals(payment(), parser.parseTransaction(text));
    }

    @Test
    public void invalidTransactionsAreRefused() {
        refused(t -> t.setTransactionIdentificationCode("XX"));
        // A 19-digit account number is refused while the 18 digits of payment() are accepted. A
        // letter in an 18-character number is refused too.
        refused(t -> t.setPayeeAccountNumber("1234567890123456789"));
        refused(t -> t.setPayeeAccountNumber("12345678901234567A"));
        refused(t -> t.setVersion("02"));
        // Adds an RL reference alongside the RO reference that payment() already carries.
        refused(t -> t.setRl("HR0099"));
        refused(t -> t.setMcc("5411"));
    }

    @Test
    public void malformedPaymentStringsAreRefused() {
        String text = codec.serialize(payment());
        // Each string starts from a valid serialization and breaks one thing: an unknown key, a
        // field with no key, an extra RL field, or nothing at all.
        refused(text.replace("S:Rent", "X:Rent"));
        refused(text.replace("S:Rent", "Rent"));
        refused(text + "|RL:HR0099");
        refused("");
    }

    private void refused(Consumer<Transaction> change) {
        Transaction transaction = payment();
        change.accept(transaction);
        // fail() throws an AssertionError, which is not an Exception, so a transaction that
        // serializes escapes the catch. Any exception other than IPException fails at the cast.
        try {
            codec.serialize(transaction);
            fail("serialized " + transaction);
        } catch (Exception e) {
            assertEquals("Invalid transaction format", ((IPException) e).getErrorMessage());
        }
    }

    private void refused(String text) {
        try {
            parser.parseTransaction(text);
            fail("parsed " + text);
        } catch (Exception e) {
            assertEquals("Invalid transaction format", ((IPException) e).getErrorMessage());
        }
    }
}
