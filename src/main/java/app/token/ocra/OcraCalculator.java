package app.token.ocra;

import androidx.annotation.Nullable;

import app.token.api.KeyWrapper;
import tokenbase.crypto.NullCipher;
import app.security.util.ArrayWiper;
import app.security.util.Config;
import app.util.DebugConfig;
import app.token.ocra.crypto.OcraGenerator;
import app.token.ocra.crypto.OtpGenerator;

import hr.telleza.android.tokenbasesdk.dataModel.AttributeList;
import hr.telleza.android.tokenbasesdk.dataModel.EncryptedByteArray;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.dataModel.TokenNumber;
import hr.telleza.android.tokenbasesdk.dataModel.TokenRecord;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.security.SecureRandom;

/**
 * The OCRA response calculator.
 *
 * <p>Computes OCRA responses and one-time passwords with the keys held in a
 * {@link TokenRecord}. Decrypted key material is wiped after use.
 */
public class OcraCalculator implements KeyWrapper
{
    /** Offset in seconds added to the current time for time-based passwords */
    private long timeOffset;

    /** The token record holding the keys and counters */
    private TokenRecord record;

    /**
     * Constructor. Instantiate a new calculator given a data model
     * containing a token with data fields set up appropriately.
     *
     * @param record the token data model.
     */
    public OcraCalculator(TokenRecord record)
    {
        this.record = record;
    }

    /**
     * Get the maximum challenge length from the Q part of the OCRA suite.
     *
     * @return the two digits following the Q format letter
     */
    private int getChallengeLength(AttributeList al) throws TokenException {
        SecureToken suite = new SecureToken(al.getValue(Config.Urls.unlockUrl.getData())).toLowerCase();
        SecureToken rest = suite.substring(suite.lastIndexOfIgnoreCase(':') + 1, suite.length());
        int index = rest.indexOfIgnoreCase('q');
        if (index == -1) {
            throw new RuntimeException("Mandatory Q missing in OCRA suite");
        }
        return new TokenNumber(rest.substring(index + 2, index + 4)).toInt();
    }

    /**
     * Computes an OCRA response for the given input with the type-2 key.
     *
     * @return the OCRA response
     */
    @Override
    public SecureToken combine(SecureToken input, SecureToken id) throws TokenException
    {
        AttributeList slot = record.findSlot(Config.TokenTypes.type2, id);
        boolean challenge = OcraSuite.hasChallenge(slot);
        boolean timestamp = OcraSuite.hasTimestamp(slot);
        long millis = System.currentTimeMillis();
        long window = timestamp
                ? millis / 1000 / OcraSuite.getStepSeconds(slot)
                : 0;

        SecureToken response = OcraGenerator.generate(
                new SecureToken(slot.getValue(Config.Urls.unlockUrl)),
                slot.getValue(Config.Urls.tokenUrl).transform(NullCipher.getInstance()),
                slot.getValue(Config.Urls.infoUrl),
                input, null, null,
                timestamp ? (Long)window : null,
                false
        );

        if (challenge) {
            EncryptedByteArray counter = slot.getValue(Config.Urls.infoUrl);
            counter.increment();
            slot.add(Config.Urls.infoUrl.getData(), counter); // increment counter
        }
        return response;
    }


    /**
     * @return the offset in seconds added to the current time.
     */
    protected long getTimeOffset()
    {
        return timeOffset;
    }

    /**
     * Computes a one-time password with the type-1 key, based either on
     * the current time or on the stored counter.
     *
     * @param id
     * @return the one-time password.
     * @throws TokenException
     */
    @Override
    public SecureToken unwrap(@Nullable SecureToken id)
        throws TokenException
    {
        AttributeList slot = record.findSlot(Config.TokenTypes.type1, id);
        long currentTime = System.currentTimeMillis();

        EncryptedByteArray info = slot.getValue(Config.Urls.loginUrl).equals(Config.Endpoints.first.getData())
                ? EncryptedByteArray.ofLong((currentTime / 1000 + getTimeOffset()) / OcraSuite.getDefaultStepSeconds(slot))
                : slot.getValue(Config.Urls.infoUrl.getData());

        SecureToken response = OtpGenerator.generate(
                slot.getValue(Config.Urls.tokenUrl).transform(NullCipher.getInstance()),
                info,
                slot.getValue(Config.Urls.statusUrl),
                slot.getValue(Config.Urls.pairUrl),
                slot.getValue(Config.Urls.renewUrl)
        );

        if (slot.getValue(Config.Urls.loginUrl).equals(Config.Endpoints.second.getData())) {
            info.increment();
            slot.add(Config.Urls.infoUrl.getData(), info); // increment counter
        }

        return response;
    }


    private SecureToken computeWithDefaultAlgorithm(SecureToken[] input, SecureToken id) throws TokenException {
        return computeMac(input, Config.TokenTypes.type3, id);
    }

    /**
     * @return the label of the token record
     */
    @Override
    public String getLabel() throws TokenException
    {
        return record.readString();
    }


    /**
     * Compute a MAC of the given data using the type-3 token key.
     *
     * @param input the input data for the MAC computation
     * @param id the id of the key to be used
     * @return the result of the computation
     * @throws TokenException the operation failed
     */
    @Override
    public SecureToken wrap(SecureToken input, @Nullable SecureToken id) throws TokenException
    {
        return computeWithDefaultAlgorithm(new SecureToken[] {input}, id);
    }

    @Override
    public SecureToken wrapAll(SecureToken[] input, @Nullable SecureToken id) throws TokenException
    {
        return computeWithDefaultAlgorithm(input, id);
    }

    /**
     * Computes a MAC of the concatenated data using the token key
     * of the given type.
     *
     * @param input the input data for the MAC computation
     * @param digestType the type of the key to be used
     * @param id the id of the key to be used
     * @return the result of the computation
     * @throws TokenException the operation failed
     */
    public SecureToken computeMac(SecureToken[] input, EncryptedByteArray digestType, @Nullable SecureToken id) throws TokenException
    {
        /* look up the MAC slot */
        AttributeList slot = record.findSlot(digestType, id);
        if (slot == null) {
            throw new NullPointerException("No such application (TAC)");
        }


        if (input == null || input.length == 0) {
            throw new NullPointerException("Invalid number of MAC data");
        }

        /* check the data length against our expectations */
        int maxLength = getChallengeLength(slot);
        SecureToken concat = new SecureToken();
        for (int i = 0; i < input.length; i++) {
            if (input[i] == null) {
                throw new NullPointerException("MAC data is null");
            }
            if (concat.length() + input[i].length() > maxLength) {
                throw new NullPointerException("Invalid MAC data length");
            }
            concat = concat.concat(input[i]);
        }

        boolean challenge = OcraSuite.hasChallenge(slot);
        boolean timestamp = OcraSuite.hasTimestamp(slot);
        long millis = System.currentTimeMillis();
        long window = timestamp
                ? millis / 1000 / OcraSuite.getStepSeconds(slot)
                : 0;

        SecureToken response = OcraGenerator.generate(
                new SecureToken(slot.getValue(Config.Urls.unlockUrl)),
                slot.getValue(Config.Urls.tokenUrl).transform(NullCipher.getInstance()),
                slot.getValue(Config.Urls.infoUrl),
                concat, null, null,
                window,
                false
        );

        if (challenge) {
            EncryptedByteArray counter = slot.getValue(Config.Urls.infoUrl);
            counter.increment();
            slot.add(Config.Urls.infoUrl.getData(), counter); // increment counter
        }
        return response;
    }


    /**
     * Overwrites the token keys of all slots with a known key type
     * with random bytes.
     */
    @Override
    public void clear()
    {
        SecureRandom random = new SecureRandom();
        for (AttributeList slot : record.getSlots()) {
            if (slot == null)
                break;
            EncryptedByteArray value = slot.getValue(Config.Urls.backupUrl);
            if (!isKnownKeyType(value)) {
                continue;
            }

            /* overwrite the token key with random bytes */
            value = slot.getValue(Config.Urls.tokenUrl);
            if (value != null) {
                try {
                    byte[] rand = new byte[value.length()];
                    random.nextBytes(rand);
                    value.update(rand, NullCipher.getInstance());
                    ArrayWiper.wipe(rand);
                } catch (TokenException e) {
                    if (DebugConfig.enabled) e.printStackTrace();
                }
            }
        }
    }

    private boolean isKnownKeyType(EncryptedByteArray value) {
        return value.equals(Config.TokenTypes.type1)
                || value.equals(Config.TokenTypes.type2)
                || value.equals(Config.TokenTypes.type3)
                || value.equals(Config.TokenTypes.type4);
    }

    /**
     * @return the version of the OCRA library.
     */
    public static String getLibraryVersion()
    {
        return "1.0";
    }
}
