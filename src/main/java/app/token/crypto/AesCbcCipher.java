package app.token.crypto;

import android.util.Base64;

import androidx.annotation.Nullable;

import app.token.api.CipherEngine;

import hr.telleza.android.tokenbasesdk.dataModel.EncryptedByteArray;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.dataModel.XorChain;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

import tokenbase.crypto.NullCipher;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Performs AES/CBC/PKCS7 encryption and decryption using a key
 * provided as an {@link EncryptedByteArray}.
 * <p>
 * The key bytes are obtained through the {@link NullCipher} instance; the
 * ciphers are held within the object until {@link #close()} is called.
 * <p>
 * The initialization vector (IV) is a fixed value decoded from an embedded
 * constant and does not rely on a random generator.
 */
public final class AesCbcCipher implements CipherEngine {

    private Cipher encryptCipher;
    private Cipher decryptCipher;
    private boolean initialized;
    private final EncryptedByteArray keyHandle;

    private static final SecureToken seedSource = XorChain.create()
        .xorMask68().xorMask17().xorMask2e().xorMask6a().xorMask1d()
        .xorMask38().xorMask74().xorMask35().xorMask70().xorMask69()
        .xorMask35().xorMaskb().xorMask3d().xorMask70().xorMask10()
        .xorMask69().xorMask1a().xorMask35().xorMask74().xorMask69()
        .xorMask70().xorMask37().xorMask62().xorMask62().transformUnderscore();

    /**
     * Constructs a new cipher with the given key.
     *
     * @param keyHandle An {@link EncryptedByteArray} holding the AES key.
     * @throws TokenException if key initialization fails.
     */
    public AesCbcCipher(EncryptedByteArray keyHandle) throws TokenException {
        this.keyHandle = keyHandle;
        initCiphers();
    }

    @Override
    public byte[] encrypt(byte[] data, @Nullable byte[] header) throws TokenException {
        if (!initialized) {
            throw new TokenException(TokenExceptionCodes.CRYPTO_ELEMENT_NOT_INITIALIZED);
        }
        try {
            return encryptCipher.doFinal(data);
        } catch (Exception e) {
            throw new TokenException(-100);
        }
    }

    @Override
    public byte[] decrypt(byte[] data, @Nullable byte[] header) throws TokenException {
        if (!initialized) {
            throw new TokenException(TokenExceptionCodes.CRYPTO_ELEMENT_NOT_INITIALIZED);
        }
        try {
            return decryptCipher.doFinal(data);
        } catch (Exception e) {
            throw new TokenException(-100);
        }
    }

    /**
     * Decodes the fixed IV from the embedded constant.
     *
     * @return the IV to be used in AES/CBC mode
     * @throws TokenException if the IV cannot be derived
     */
    public byte[] getIvBytes() throws TokenException {
        String ivBase64 = new String(seedSource.toCharArray());
        return Base64.decode(ivBase64.getBytes(), Base64.DEFAULT);
    }

    @Override
    public void close() throws IOException {
        encryptCipher = null;
        decryptCipher = null;
    }

    @Override
    public int getIvLength() {
        return encryptCipher.getBlockSize();
    }

    @Override
    public int getTagLength() {
        return 0; // AES/CBC does not produce an authentication tag
    }

    /**
     * Initializes the encryption and decryption {@link Cipher} instances with the key and IV.
     *
     * @throws TokenException if cipher setup fails
     */
    protected void initCiphers() throws TokenException {
        try {
            encryptCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            encryptCipher.init(
                Cipher.ENCRYPT_MODE,
                new SecretKeySpec(keyHandle.transform(NullCipher.getInstance(), null), "AES"),
                new IvParameterSpec(getIvBytes())
            );

            decryptCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            decryptCipher.init(
                Cipher.DECRYPT_MODE,
                new SecretKeySpec(keyHandle.transform(NullCipher.getInstance(), null), "AES"),
                new IvParameterSpec(getIvBytes())
            );

            initialized = true;
        } catch (GeneralSecurityException e) {
            throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_SECURITY_EXCEPTION);
        } catch (Exception e) {
            e.printStackTrace();
            throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_SECURITY_EXCEPTION);
        }
    }
}
