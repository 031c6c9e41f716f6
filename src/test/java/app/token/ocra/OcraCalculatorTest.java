/*
 * Builds token records in memory from hand-made attribute slots and checks the calculator's
 * challenge responses, counters, one-time passwords and secret handling against fixed expected
 * strings. The slot helper writes the attributes the calculator reads under keys taken from
 * Config.Urls, plus optional extra key and value pairs, and calculator wraps the slots in a
 * TokenRecord with an empty root list. The tests then call combine, wrap, wrapAll and unwrap with
 * the slot id "id". One test calls OcraGenerator directly for suites whose PIN and time inputs the
 * calculator does not supply.
 */
package app.token.ocra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.security.util.Config;
import app.token.ocra.crypto.OcraGenerator;

import hr.telleza.android.tokenbasesdk.dataModel.AttributeList;
import hr.telleza.android.tokenbasesdk.dataModel.EncryptedByteArray;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.dataModel.TokenRecord;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tokenbase.crypto.PositiveMode;

/** OCRA (RFC 6287 Appendix C) and OTP (RFC 4226, RFC 6238) through the calculator's token slots. */
@RunWith(RobolectricTestRunner.class)
public class OcraCalculatorTest {

    /**
     * The seeds are one ASCII digit string cut to 20, 32 and 64 bytes, and the tests pair them
     * with SHA1, SHA256 and SHA512 suites respectively.
     */
    private static final byte[] SEED64 = "1234567890123456789012345678901234567890123456789012345678901234".getBytes();
    private static final byte[] SEED32 = Arrays.copyOf(SEED64, 32);
    private static final byte[] SEED20 = Arrays.copyOf(SEED64, 20);

    private static SecureToken text(String s) {
        return SecureToken.fromString(s);
    }

    /** A slot as the calculator reads it: key type, id, suite, key, counter and any extra settings. */
    private static AttributeList slot(EncryptedByteArray type, String suite, byte[] key, Object... extra) throws Exception {
        // Each attribute is added with PositiveMode.none, and the Config.Urls constants are used
        // here only as attribute keys.
        AttributeList slot = new AttributeList();
        slot.add(Config.Urls.backupUrl.getData(), type, PositiveMode.none);
        slot.add(Config.Urls.primaryUrl.getData(), text("id").getData(), PositiveMode.none);
        slot.add(Config.Urls.unlockUrl.getData(), text(suite).getData(), PositiveMode.none);
        slot.add(Config.Urls.tokenUrl.getData(), new EncryptedByteArray(key), PositiveMode.none);
        // The counter starts at 0 as a long, and the counter-suite test relies on that start
        // value.
        slot.add(Config.Urls.infoUrl.getData(), EncryptedByteArray.ofLong(0), PositiveMode.none);
        // extra is read in pairs: each even index is a SecureToken key and the next index is its
        // EncryptedByteArray value. An odd count throws ArrayIndexOutOfBoundsException, and a
        // wrong type throws ClassCastException.
        for (int i = 0; i < extra.length; i += 2) {
            slot.add(((SecureToken) extra[i]).getData(), (EncryptedByteArray) extra[i + 1], PositiveMode.none);
        }
        return slot;
    }

    private static OcraCalculator calculator(AttributeList... slots) {
        // The root attribute list is empty because these tests read only slots.
        return new OcraCalculator(new TokenRecord(new AttributeList(), slots));
    }

    @Test
    public void challengeResponsesMatchRfc6287AndTheCounterMovesOnEachResponse() throws Exception {
        // Both slots share the id "id" and differ in type. combine gives 6-digit answers from the
        // type2 QN08 slot, and wrap gives 8-digit answers from the type3 counter slot, so the type
        // selects the slot each method reads.
        OcraCalculator calc = calculator(
                slot(Config.TokenTypes.type2, "OCRA-1:HOTP-SHA1-6:QN08", SEED20),
                slot(Config.TokenTypes.type3, "OCRA-1:HOTP-SHA512-8:C-QN08", SEED64));

        assertEquals("237653", calc.combine(text("00000000"), text("id")).toString());
        assertEquals("294470", calc.combine(text("99999999"), text("id")).toString());
        // C suite: counter 0, 1, 2 from the slot, one step per response
        assertEquals("07016083", calc.wrap(text("00000000"), text("id")).toString());
        assertEquals("63947962", calc.wrap(text("11111111"), text("id")).toString());
        // The two four-digit pieces together make an eight-digit question, within the QN08 limit,
        // and this third response uses counter 2.
        assertEquals("70123924", calc.wrapAll(new SecureToken[] {text("2222"), text("2222")}, text("id")).toString());
    }

    @Test
    public void macDataLongerThanTheSuitesQuestionIsRefused() throws Exception {
        // One type3 slot whose QN08 suite allows a question of at most eight numeric digits.
        OcraCalculator calc = calculator(slot(Config.TokenTypes.type3, "OCRA-1:HOTP-SHA1-6:QN08", SEED20));

        // Nine digits is one over the limit. The wrapAll case splits ten digits into two
        // five-digit pieces, so the limit applies to the joined data rather than to each piece.
        assertThrows(NullPointerException.class, () -> calc.wrap(text("123456789"), text("id")));
        assertThrows(NullPointerException.class,
                () -> calc.wrapAll(new SecureToken[] {text("12345"), text("67890")}, text("id")));
    }

    /** A record provisioned without pairings holds a null slot, as the record's iterator reads it. */
    @Test
    public void recordWithANullSlotFindsNone() throws Exception {
        // A root list plus a one-element slot array whose only entry is null.
        TokenRecord record = new TokenRecord(new AttributeList(), new AttributeList[] {null});
        TokenException e = assertThrows(TokenException.class, () -> record.findSlot(Config.TokenTypes.type2, text("id")));
        // A lookup over the null slot ends in the invalid-profile-name code, not a
        // NullPointerException.
        assertEquals(TokenExceptionCodes.TOKEN_INVALID_APP_PROFILE_NAME, e.getCode());
        // Clearing must get past the null slot without throwing; afterwards the record's string
        // form contains no "Slot" text.
        new OcraCalculator(record).clear();
        assertFalse(record.toString().contains("Slot"));
    }

    @Test
    public void secretsCompareWholeAndPrintNoPlaintext() throws Exception {
        // The values have different lengths, so the comparison must cover the whole content rather
        // than a prefix or part.
        assertFalse(text("1234").contentEquals(text("23")));
        assertTrue(text("1234").contentEquals(text("1234")));
        // The raw data's toString must not contain the plaintext characters.
        assertFalse(text("PIN-4711").getData().toString().contains("PIN-4711"));
    }

    /** The calculator hands the generator no PIN and the clock's time step, so these suites are checked on it. */
    @Test
    public void pinAndTimeSuitesMatchRfc6287() throws Exception {
        EncryptedByteArray counter = EncryptedByteArray.ofLong(1);
        // The seeds are cloned, so the shared constants stay intact even if generate overwrites
        // the key array it is given.
        assertEquals("86775851", OcraGenerator.generate(text("OCRA-1:HOTP-SHA256-8:C-QN08-PSHA1"), SEED32.clone(),
                counter, text("12345678"), text("1234"), null, null, false).toString());
        assertEquals("83238735", OcraGenerator.generate(text("OCRA-1:HOTP-SHA256-8:QN08-PSHA1"), SEED32.clone(),
                null, text("00000000"), text("1234"), null, null, false).toString());
        // The suite has neither a counter nor a PIN, so both are null, and the time step value is
        // passed directly instead of coming from a clock.
        assertEquals("55907591", OcraGenerator.generate(text("OCRA-1:HOTP-SHA512-8:QN08-T1M"), SEED64.clone(),
                null, text("11111111"), null, null, 0x132d0b6L, false).toString());
    }

    @Test
    public void counterPasswordsMatchRfc4226WithAndWithoutTheLuhnDigit() throws Exception {
        // A type1 slot with an empty suite and loginUrl set to Endpoints.second gives
        // counter-based passwords through unwrap. The luhn calculator also sets pairUrl to true,
        // which appends a check digit.
        OcraCalculator calc = calculator(slot(Config.TokenTypes.type1, "", SEED20,
                Config.Urls.loginUrl, Config.Endpoints.second.getData()));
        OcraCalculator luhn = calculator(slot(Config.TokenTypes.type1, "", SEED20,
                Config.Urls.loginUrl, Config.Endpoints.second.getData(),
                Config.Urls.pairUrl, EncryptedByteArray.ofBoolean(true)));

        assertEquals("755224", calc.unwrap(text("id")).toString());
        // The first call advanced the slot's stored counter from 0 to 1, so the same call now
        // returns the next password.
        assertEquals("287082", calc.unwrap(text("id")).toString());
        // The luhn slot has its own counter at 0, so its value is the first plain password 755224
        // with the check digit 3 appended.
        assertEquals("7552243", luhn.unwrap(text("id")).toString());
    }

    @Test
    public void timePasswordMatchesRfc6238() throws Exception {
        // The offset moves the calculator's clock to 1234567890 seconds. That is exactly 41152263
        // steps of 30 seconds, so the elapsed test time stays inside the same step unless the test
        // runs for 30 seconds or more.
        final long offset = 1234567890L - System.currentTimeMillis() / 1000;
        // An anonymous subclass overrides getTimeOffset. The slot uses Endpoints.first instead of
        // second, a step of 30 in pushUrl and 8 digits in statusUrl.
        OcraCalculator calc = new OcraCalculator(new TokenRecord(new AttributeList(),
                slot(Config.TokenTypes.type1, "", SEED20,
                        Config.Urls.loginUrl, Config.Endpoints.first.getData(),
                        Config.Urls.pushUrl, EncryptedByteArray.ofLong(30),
                        Config.Urls.statusUrl, EncryptedByteArray.ofInt(8)))) {
            @Override
            protected long getTimeOffset() {
                return offset;
            }
        };

        assertEquals("89005924", calc.unwrap(text("id")).toString());
    }
}
