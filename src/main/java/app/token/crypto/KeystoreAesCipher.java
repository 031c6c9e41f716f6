/*
 * Encrypts and decrypts with an AES/CBC/PKCS7 key held in a platform key store, under the given
 * alias plus a suffix from Config. One constructor looks up a key that already exists there, and
 * the other generates a new one, optionally gated by user authentication for a number of seconds
 * after unlock. Each encrypt call builds a fresh Cipher, lets it choose the IV and returns that IV
 * joined in front of the ciphertext. Decrypt splits its input the same way and uses the first part
 * as the IV.
 */
package app.token.crypto;

import android.annotation.TargetApi;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.Nullable;

import app.security.util.ArrayWiper;
import app.security.util.ByteSplitter;
import app.security.util.Config;
import app.token.api.CipherEngine;

import hr.telleza.android.tokenbasesdk.dataModel.Pair;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.UnrecoverableKeyException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public final class KeystoreAesCipher implements CipherEngine {

    private final SecretKey secretKey;
    private final String alias;

    public KeystoreAesCipher(String alias) throws TokenException, UnrecoverableKeyException {
        // The suffix is appended before lookup, so callers pass the bare alias; the second
        // constructor builds the same suffixed name for the key it generates.
        this.alias = alias + Config.syncSettings;
        try {
            KeyStore store = KeyStore.getInstance(String.valueOf(Config.pairingSettings));
            // A KeyStore must be loaded before entries can be read; null means no input stream and
            // no password.
            store.load(null);
            // A missing alias gives null and a non-secret entry fails the cast; both land in the
            // generic catch as TOKEN_GENERAL_SECURITY_EXCEPTION.
            KeyStore.SecretKeyEntry entry = (KeyStore.SecretKeyEntry) store.getEntry(this.alias, null);
            secretKey = entry.getSecretKey();
        } catch (UnrecoverableKeyException e) {
            throw e;
        } catch (Exception e) {
            throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_SECURITY_EXCEPTION);
        }
    }

    /**
     * Generating through the key store provider stores the new key under alias; the spec limits it
     * to encryption and decryption, CBC mode, PKCS7 padding and a 128-bit size.
     */
    @TargetApi(23)
    private SecretKey generateKey(boolean requiresAuth, int validitySeconds) throws GeneralSecurityException {
        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
            .setKeySize(128)
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .setUserAuthenticationRequired(requiresAuth)
            .setUserAuthenticationValidityDurationSeconds(validitySeconds)
            .build();
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, String.valueOf(Config.pairingSettings));
        generator.init(spec);
        return generator.generateKey();
    }

    public KeystoreAesCipher(String alias, boolean requiresAuth, int validitySeconds) throws TokenException {
        this.alias = alias + Config.syncSettings;
        // Checked before any key store work: requiresAuth true with 0 seconds throws
        // BIOMETRICS_INVALID_GRACE_PERIOD, while requiresAuth false accepts any value.
        if (requiresAuth && validitySeconds <= 0) {
            throw new TokenException(TokenExceptionCodes.BIOMETRICS_INVALID_GRACE_PERIOD);
        }
        try {
            this.secretKey = generateKey(requiresAuth, validitySeconds);
        } catch (Exception e) {
            throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_SECURITY_EXCEPTION);
        }
    }

    @Override
    public byte[] encrypt(byte[] data, @Nullable byte[] ad) throws TokenException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // No IV is passed, so the provider picks one; it must be read back with getIV because
            // decrypt cannot work without it.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            // PKCS7 pads to whole 16-byte blocks: a 20-byte input gives 32 bytes of ciphertext,
            // and a 32-byte input gives 48.
            byte[] ciphertext = cipher.doFinal(data);
            byte[] iv = cipher.getIV();
            byte[] combined = ByteSplitter.concat(iv, ciphertext);
            // Zeroing the parts after joining assumes concat placed copies of them in a new array.
            ArrayWiper.wipe(ciphertext);
            ArrayWiper.wipe(iv);
            return combined;
        } catch (Exception e) {
            throw new TokenException(-100);
        }
    }

    @Override
    public byte[] decrypt(byte[] data, @Nullable byte[] ad) throws TokenException {
        try {
            // Expects the layout encrypt produces: the first part becomes the IV and the second
            // the ciphertext.
            Pair split = ByteSplitter.split(data);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec((byte[]) split.getFirst()));
            // A wrong key or altered data usually fails the padding check here and surfaces as
            // TokenException(-100).
            byte[] plaintext = cipher.doFinal((byte[]) split.getSecond());
            ArrayWiper.wipe((byte[]) split.getFirst());
            ArrayWiper.wipe((byte[]) split.getSecond());
            return plaintext;
        } catch (Exception e) {
            throw new TokenException(-100);
        }
    }

    /**
     * Nothing to release; the key itself stays in the key store.
     */
    @Override
    public void close() throws IOException {
    }

    @Override
    public int getIvLength() {
        // Reports 0 even though the encrypt output carries the IV at its start.
        return 0;
    }

    @Override
    public int getTagLength() {
        // CBC produces no authentication tag.
        return 0;
    }
}
