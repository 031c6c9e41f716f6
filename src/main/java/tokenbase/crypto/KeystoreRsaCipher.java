/*
 * Encrypts and decrypts small byte arrays with an RSA key pair held in a platform key store, whose
 * type name comes from Config.pairingSettings. The alias joins a caller prefix with the token's
 * string form, so each token gets its own pair. encrypt creates the pair on first use when the
 * alias is missing and then encrypts with the certificate's public key. decrypt only loads the
 * private key, so it works only after a pair exists, and both operations ignore the mask argument.
 */
package tokenbase.crypto;

import android.annotation.TargetApi;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.Nullable;

import app.security.util.Config;
import app.security.util.SecurityFlags;

import app.token.api.CipherEngine;

import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

import java.io.IOException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;

import javax.crypto.Cipher;

public final class KeystoreRsaCipher implements CipherEngine {
    private final String alias;
    private final boolean requireUserAuth;
    private final int validitySeconds;

    /**
     * Uses no user authentication, so no grace period is needed.
     */
    public KeystoreRsaCipher(String publicKeyAliasPrefix, SecureToken secureToken) throws TokenException {
        this(publicKeyAliasPrefix, secureToken, false, 0);
    }

    /**
     * Keys are generated for decryption with PKCS#1 v1.5 padding only; when user authentication is
     * required, the key can be used for validitySeconds after the user authenticates.
     */
    @TargetApi(23)
    private KeyGenParameterSpec buildKeySpec(String alias) {
        int keyPurposes = KeyProperties.PURPOSE_DECRYPT;
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias, keyPurposes)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1);

        if (requireUserAuth) {
            builder.setUserAuthenticationRequired(true).setUserAuthenticationValidityDurationSeconds(validitySeconds);
        }

        return builder.build();

    }

    /**
     * A required authentication with a grace period of zero or less throws, so no such instance is
     * ever returned even though the fields were already set.
     */
    public KeystoreRsaCipher(String alias, SecureToken secureToken, boolean requireUserAuth, int secondsAfterAuth) throws TokenException {
        this.alias = alias + secureToken.toString();
        this.requireUserAuth = requireUserAuth;
        this.validitySeconds = secondsAfterAuth;

        if (requireUserAuth && secondsAfterAuth <= 0) {
            throw new TokenException(TokenExceptionCodes.BIOMETRICS_INVALID_GRACE_PERIOD);
        }
    }

    @Override
    public byte[] encrypt(byte[] plain, @Nullable byte[] mask) throws TokenException {
        return encryptWithKeystore(alias, null, plain);
    }

    @Override
    public byte[] decrypt(byte[] encrypted, @Nullable byte[] mask) throws TokenException {
        return decryptWithKeystore(alias, null, encrypted);
    }

    /**
     * The key store is loaded with protectionParams, which encrypt passes as null. Any failure,
     * from loading the store to encrypting, ends in RSA_ENCRYPTION_ERROR, and the stack trace is
     * printed only when SecurityFlags reports locked.
     */
    @TargetApi(23)
    private byte[] encryptWithKeystore(String alias, KeyStore.LoadStoreParameter protectionParams, byte[] plain) throws TokenException {
        KeyStore keyStore;
        PublicKey key;
        try {
            SecureToken type = Config.pairingSettings;
            keyStore = KeyStore.getInstance(type.toString());
            keyStore.load(protectionParams);

            if (keyStore.containsAlias(alias)) {
                Certificate certificate = keyStore.getCertificate(alias);
                key = certificate.getPublicKey();
            } else {
                // generate the key pair in the key store on first use
                KeyPairGenerator keyPairGenerator = KeyPairGenerator
                        .getInstance(KeyProperties.KEY_ALGORITHM_RSA, type.toString());
                keyPairGenerator.initialize(buildKeySpec(alias));
                keyPairGenerator.generateKeyPair();

                Certificate certificate = keyStore.getCertificate(alias);
                key = certificate.getPublicKey();
            }

            Cipher asymmetricCipher = Cipher.getInstance("RSA/NONE/PKCS1Padding");
            asymmetricCipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = asymmetricCipher.doFinal(plain);
            return encrypted;
        } catch (Exception e) {
            if (SecurityFlags.getInstance().isLocked()) {
                e.printStackTrace();
            }
        }
        throw new TokenException(TokenExceptionCodes.RSA_ENCRYPTION_ERROR);
    }

    @TargetApi(23)
    private byte[] decryptWithKeystore(String alias, String privateKeyPassword, byte[] encrypted) throws TokenException {
        try {
            KeyStore keyStore = KeyStore.getInstance(Config.pairingSettings.toString());
            keyStore.load(null);
            PrivateKey key = (PrivateKey) keyStore.getKey(alias, null);

            Cipher asymmetricCipher = Cipher.getInstance("RSA/NONE/PKCS1Padding");
            asymmetricCipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decrypted = asymmetricCipher.doFinal(encrypted);
            return decrypted;
        } catch (Exception e) {
            if (SecurityFlags.getInstance().isLocked()) {
                e.printStackTrace();
            }
        }
        throw new TokenException(TokenExceptionCodes.RSA_DECRYPTION_ERROR);
    }

    /**
     * RSA here uses no IV or tag, so both lengths are 0.
     */
    @Override
    public int getIvLength() {
        return 0;
    }

    @Override
    public int getTagLength() {
        return 0;
    }

    @Override
    public void close() throws IOException {
    }
}
