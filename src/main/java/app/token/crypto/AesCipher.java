/*
 * Decrypts AES/CBC/PKCS5Padding data using a key given as hex text and a fixed IV decoded from the
 * hex text in ivBytesKey. The constructor initialises one Cipher in decrypt mode. Each decrypt
 * call runs doFinal on that shared instance, so every call uses the same key and IV. Any security
 * failure during set-up or decryption is reported as a TokenException with the general security
 * code, and encrypt always throws.
 */
package app.token.crypto;

import androidx.annotation.Nullable;

import app.security.util.HexCodec;
import app.token.api.CipherEngine;

import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.dataModel.XorChain;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher implements CipherEngine {
    /**
     * Hex text of the IV, which loadIv decodes on each initCipher call; AES in CBC mode needs
     * exactly 16 bytes, so 32 hex characters, or cipher.init fails.
     */
    private static final SecureToken ivBytesKey = XorChain
            .create()
            .xorMask1c()
            .xorMask6a()
            .xorMask66()
            .xorMask1c()
            .xorMask6f()
            .xorMask67()
            .xorMask6e()
            .xorMask1a()
            .xorMask19()
            .xorMask6e()
            .xorMask66()
            .xorMask6a()
            .xorMask6b()
            .xorMask1b()
            .xorMask1c()
            .xorMask1d()
            .xorMask1b()
            .xorMask4()
            .xorMask1c()
            .xorMask67()
            .xorMask1c()
            .xorMask4()
            .xorMask69()
            .xorMask6f()
            .xorMask1c()
            .xorMask6f()
            .xorMask68()
            .xorMask6f()
            .xorMask66()
            .xorMask6a()
            .xorMask6b()
            .xorMask6e()
            .transformUnderscore();


    /**
     * Assigned only in initCipher and left in DECRYPT_MODE. After each doFinal the Cipher returns
     * to this initialised state, so it can be reused. Because it is stateful, concurrent decrypts
     * on one instance need outside synchronisation.
     */
    private Cipher cipher;

    public AesCipher(SecureToken passwordMaterial) throws TokenException {
        this.initCipher(passwordMaterial);
    }

    private byte[] loadIv() throws TokenException {
        return HexCodec.fromHex(ivBytesKey.toString());
    }

    protected void initCipher(SecureToken passwordMaterial) throws TokenException {
        try {
            // A wrong IV length, or a key length AES rejects, raises a GeneralSecurityException
            // here. It becomes a TokenException, so the constructor fails instead of leaving
            // cipher unset.
            IvParameterSpec ivParams = new IvParameterSpec(loadIv());
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, buildKey(passwordMaterial), ivParams);
        } catch (GeneralSecurityException e) {
            throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_SECURITY_EXCEPTION);
        }
    }


    @Override
    public byte[] decrypt(byte[] ciphertext, @Nullable byte[] aad) throws TokenException {
        try {
            // Input whose length is not a multiple of 16 gives IllegalBlockSizeException. A wrong
            // key or damaged data usually ends in BadPaddingException. Both map to the same code.
            return cipher.doFinal(ciphertext);
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_SECURITY_EXCEPTION);
        } catch (BadPaddingException e) {
            e.printStackTrace();
            throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_SECURITY_EXCEPTION);
        }
    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] aad) throws TokenException {
        // Only decryption is supported, because the cipher is initialised in DECRYPT_MODE.
        throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_SECURITY_EXCEPTION);
    }

    private SecretKey buildKey(SecureToken passwordMaterial) {
        // Hex decoding halves the length. For example, 32 hex characters give a 16-byte AES-128
        // key and 64 give a 32-byte AES-256 key. Other byte counts are rejected when cipher.init
        // runs.
        byte[] keyBytes = HexCodec.fromHex(passwordMaterial.toString());
        return new SecretKeySpec(keyBytes, 0, keyBytes.length, "AES");
    }

    /**
     * Returns 0 because the IV comes from ivBytesKey rather than travelling with the ciphertext.
     */
    @Override
    public int getIvLength() {
        return 0;
    }

    @Override
    public void close() throws IOException {

    }

    /**
     * Returns 0 because CBC with PKCS5 padding produces no authentication tag.
     */
    @Override
    public int getTagLength() {
        return 0;
    }
}
