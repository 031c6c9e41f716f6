package app.token;

import android.content.Context;
import android.util.Base64;

import app.security.util.ArrayWiper;
import app.token.api.CipherEngine;
import app.token.api.SecureStorage;
import app.token.api.TokenRepository;
import app.token.codec.ModeHandlers;
import app.token.codec.TokenReader;
import app.token.codec.TokenWriter;
import app.token.crypto.AesCbcCipher;

import hr.telleza.android.tokenbasesdk.dataModel.AttributeList;
import hr.telleza.android.tokenbasesdk.dataModel.EncryptedByteArray;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.dataModel.TokenRecord;
import hr.telleza.android.tokenbasesdk.dataModel.XorChain;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

import tokenbase.crypto.NullCipher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Reads and writes token records kept in two files per name.
 * <p>
 * This class manages two types of files:
 * <ul>
 *   <li><b>Fixed-name files</b> – attributes handled with handlers bound to the stored PIN, the given PIN and the package name.</li>
 *   <li><b>Volatile files</b> – attributes handled with handlers bound to the stored PIN only.</li>
 * </ul>
 * <p>
 * Fetching reads both files; saving writes the fixed-name file only when a PIN is given.
 */
public final class TokenSyncClient extends TokenFileSet implements TokenRepository {

    private static final SecureToken saltSource = XorChain.create()
        .xorMask35().xorMask8().xorMask19().xorMask36().xorMask31()
        .xorMask68().xorMask2d().xorMask27().xorMask36().xorMask6a()
        .xorMask70().xorMask3c().xorMask35().xorMask1c().xorMask3d()
        .xorMask6e().xorMask67().xorMask6b().xorMask39().xorMaskf()
        .xorMask25().xorMask28().xorMask62().xorMask62().transformUnderscore();

    /**
     * Constructs a TokenSyncClient with the given key storage and Android context.
     */
    public TokenSyncClient(SecureStorage storage, Context context) throws TokenException {
        super(storage, context);
    }

    /**
     * Derives a 32-bit value from the given PIN and the stored PIN using PBKDF2 and HMAC-SHA256.
     */
    @Override
    public int size(SecureToken pin) throws TokenException {
        char[] stringSalt = saltSource.toCharArray();
        String salt = new String(stringSalt);
        byte[] saltBytes = Base64.decode(salt, 0);

        try {
            PBEKeySpec spec = new PBEKeySpec(pin.toCharArray(), saltBytes, 1000, 16);
            SecretKey secret = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec);
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(secret);
            byte[] raw = mac.doFinal(SecureToken.fromChars(getStore().readPin()).getData().transform(NullCipher.getInstance()));
            byte[] hash = new byte[4];
            EncryptedByteArray.wipe(hash);

            // fold the MAC into four bytes
            for (int i = 0; i < raw.length; i++) {
                hash[i % 4] ^= raw[i];
            }
            return new EncryptedByteArray(hash).intValue();
        } catch (Exception e) {
            throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR, e);
        }
    }

    /**
     * Loads both fixed-name and volatile token files using the given PIN,
     * without the additional key layer.
     */
    @Override
    public TokenRecord fetch(String fileName, SecureToken pin) throws TokenException {
        return loadTokensInternal(fileName, pin, false, null);
    }

    /**
     * Loads both fixed-name and volatile token files using the given PIN,
     * first removing the additional AES layer made with the given key.
     */
    @Override
    public TokenRecord fetchWith(String fileName, SecureToken pin, EncryptedByteArray key) throws TokenException {
        return loadTokensInternal(fileName, pin, true, key);
    }

    /**
     * Internal helper that reads both fixed-name and volatile token files
     * and merges them into a single {@link TokenRecord}.
     *
     * @param fileName The base name used to construct file lookup keys.
     * @param pin The user's PIN.
     * @param useKey If {@code true}, the data is additionally decrypted with {@code existingKey}.
     * @param existingKey Optional key (only needed if {@code useKey=true}).
     * @return Combined {@link TokenRecord} from both files.
     */
    private TokenRecord loadTokensInternal(String fileName, SecureToken pin, boolean useKey, EncryptedByteArray existingKey)
        throws TokenException {
        if (pin == null) {
            throw new TokenException(TokenExceptionCodes.TOKEN_UNABLE_TO_LOAD_TOKEN_PIN_IS_NULL);
        }

        AttributeList globalAttrs = new AttributeList();
        List<AttributeList> recordAttrsList = new ArrayList<>();

        try {
            // First: load fixed-name file
            try (ModeHandlers handlers = ModeHandlers.createWithPin(
                    SecureToken.fromChars(getStore().readPin()), pin, SecureToken.fromString(context.getPackageName()))) {
                readTokenRecords(TokenFileSet.fixedName(fileName), fileName, globalAttrs, recordAttrsList, handlers, useKey, existingKey);
            }

            // Then: load volatile file
            try (ModeHandlers handlers = ModeHandlers.create(SecureToken.fromChars(getStore().readPin()))) {
                readTokenRecords(TokenFileSet.volatileName(fileName), fileName, globalAttrs, recordAttrsList, handlers, useKey, existingKey);
                return new TokenRecord(globalAttrs, recordAttrsList.toArray(new AttributeList[0]));
            }
        } catch (Exception e) {
            throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR, e);
        }
    }

    /**
     * Internal helper that loads and decrypts data from a single file and appends the values to token record collections.
     */
    private void readTokenRecords(String path, String originalFileName, AttributeList globalAttrs, List<AttributeList> recordAttrsList,
                                  ModeHandlers handlers, boolean useKey, EncryptedByteArray existingKey)
        throws TokenException {

        byte[] fileData = getStore().load(path, context);
        byte[] decrypted;

        if (useKey) {
            CipherEngine cipher = new AesCbcCipher(existingKey);
            byte[] decryptedFirst = cipher.decrypt(fileData, null);
            decrypted = getJournal().decrypt(decryptedFirst, null);
        } else {
            decrypted = getJournal().decrypt(fileData, null);
        }

        ByteArrayInputStream stream = new ByteArrayInputStream(decrypted);
        TokenReader reader = new TokenReader(stream);
        reader.readByteValue(); // skip the leading marker byte

        globalAttrs.addAll(reader.readAll(handlers));

        int index = 0;
        while (stream.available() > 0) {
            if (index >= recordAttrsList.size()) {
                recordAttrsList.add(new AttributeList());
            }
            recordAttrsList.get(index).addAll(reader.readAll(handlers));
            index++;
        }
    }

    /**
     * Saves token record to persistent storage using the given PIN.
     */
    @Override
    public void save(String fileName, TokenRecord data, SecureToken pin) throws TokenException {
        saveTokensInternal(fileName, data, pin, null, false);
    }

    /**
     * Saves token record to persistent storage using the given PIN and an associated encryption key.
     */
    @Override
    public void saveWith(String fileName, TokenRecord data, SecureToken pin, EncryptedByteArray key) throws TokenException {
        saveTokensInternal(fileName, data, pin, key, true);
    }

    /**
     * Internal method for encrypting and persisting the token files; the fixed-name file
     * is written only when a PIN is given.
     */
    private void saveTokensInternal(String fileName, TokenRecord data, SecureToken pin, EncryptedByteArray encryptionKey, boolean useKey)
        throws TokenException {

        if (pin != null) {
            try (ModeHandlers handlers = ModeHandlers.createWithPin(
                    SecureToken.fromChars(getStore().readPin()), pin, SecureToken.fromString(context.getPackageName()))) {
                writeTokens(TokenFileSet.fixedName(fileName), data, handlers, useKey, encryptionKey);
            }
        }

        try (ModeHandlers handlers = ModeHandlers.create(SecureToken.fromChars(getStore().readPin()))) {
            writeTokens(TokenFileSet.volatileName(fileName), data, handlers, useKey, encryptionKey);
        }
    }

    /**
     * Internal helper that serializes and encrypts token data, writing it to disk.
     * If {@code useKey} is set, the given key adds a second layer of AES encryption.
     */
    private void writeTokens(String fileName, TokenRecord data, ModeHandlers handlers, boolean useKey, EncryptedByteArray key)
        throws TokenException {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        TokenWriter writer = new TokenWriter(stream);

        writer.writeByte((byte) 1); // leading marker byte
        for (AttributeList attrs : data) {
            writer.writeAll(attrs, handlers);
        }
        writer.flush();

        if (useKey) {
            CipherEngine cipher = new AesCbcCipher(key);
            byte[] temp = getJournal().encrypt(stream.toByteArray(), null);
            byte[] finalEncrypted = cipher.encrypt(temp, null);
            getStore().store(finalEncrypted, fileName, context);
            ArrayWiper.wipe(temp);
            ArrayWiper.wipe(finalEncrypted);
        } else {
            getStore().store(getJournal().encrypt(stream.toByteArray(), null), fileName, context);
        }
    }

    /**
     * Returns the version of this implementation.
     */
    public static String getVersion() {
        return "1.0";
    }
}
