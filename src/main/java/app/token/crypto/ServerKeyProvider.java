/*
 * Implements the AbstractBlockCipher hooks for password, salt and IV, using values fixed at class
 * load in three static SecureToken constants. Each call rebuilds the requested value: the password
 * as a fresh char array, and the salt and IV by Base64-decoding the constant's text. Construction
 * does nothing and the class holds no per-instance data, so one instance can serve any number of
 * calls.
 */
package app.token.crypto;

import android.util.Base64;

import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.dataModel.XorChain;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import tokenbase.crypto.AbstractBlockCipher;

public final class ServerKeyProvider extends AbstractBlockCipher {

    /**
     * Read only by generatePassword; built once and shared across instances.
     */
    private static final SecureToken passwordSource = XorChain.create()
        .xorMask28().xorMask8().xorMask29().xorMask3c().xorMask6f()
        .xorMask74().xorMask6d().xorMask6e().xorMask3e().xorMask68()
        .xorMask2f().xorMask38().xorMask8().xorMask74().xorMask3d()
        .xorMask70().xorMask6a().xorMaskd().xorMask3c().xorMask7()
        .xorMask6d().xorMask70().xorMask6c().xorMask6d().mixQ()
        .xorMask32().xorMask6b().xorMask15().xorMask26().xorMask6b()
        .xorMask74().xorMask6f().xorMask30().xorMask5().xorMask25()
        .xorMask2c().xorMask6a().xorMask70().xorMask6b().xorMask34()
        .xorMask9().xorMask27().xorMask66().xorMaskf().xorMask1d()
        .xorMask6d().xorMask3a().xorMask1c().xorMaskf().xorMask69()
        .xorMaskd().xorMask3b().xorMask3c().xorMask67().xorMask18()
        .xorMask31().xorMask66().xorMask27().xorMask14().xorMask6b()
        .xorMask6f().xorMask18().xorMask2c().xorMask10().xorMaskb()
        .xorMask66().xorMask27().xorMask74().xorMask6d().xorMask70()
        .xorMask1c().xorMask13().xorMask36().xorMask33().xorMask6b()
        .xorMaskb().xorMask29().xorMaskc().xorMask70().xorMask74()
        .xorMask6d().xorMask25().xorMask16().xorMaska().xorMaskd()
        .xorMask6c().xorMask62().xorMask62().transformUnderscore();

    private static final SecureToken ivSource = XorChain.create()
        .xorMask15().xorMask9().xorMask6f().xorMask18().xorMask39()
        .xorMask74().xorMaskb().xorMask74().xorMask6c().xorMask6b()
        .xorMask6d().xorMask10().xorMask9().xorMask6a().xorMask33()
        .xorMask13().xorMaskd().xorMask74().xorMask6b().xorMask70()
        .xorMaskd().xorMask3e().xorMask62().xorMask62().transformUnderscore();

    private static final SecureToken saltSource = XorChain.create()
        .xorMask12().xorMask6().xorMask29().xorMask1a().xorMask6f()
        .xorMask6d().xorMask17().xorMask6a().xorMask2e().xorMask38()
        .xorMask18().xorStep().xorMask66().xorMask6b().xorMask70()
        .xorMask13().xorMask30().xorMask74().xorMask9().xorMaskd()
        .xorMask6c().mixQ().xorMask62().xorMask62().transformUnderscore();

    /**
     * Relies on the base class's no-argument constructor; no cipher setup happens here.
     */
    public ServerKeyProvider() throws TokenException {}

    /**
     * Reads saltSource, not ivSource, and returns its Base64-decoded bytes; the char array is
     * zeroed in finally even when decode throws.
     */
    @Override
    public byte[] generateIv() throws TokenException {
        char[] stringSalt = null;
        try {
            stringSalt = saltSource.toCharArray();
            String salt = new String(stringSalt);
            // Flag 0 equals Base64.DEFAULT; an invalid encoding throws IllegalArgumentException,
            // which is not wrapped in a TokenException.
            return Base64.decode(salt, 0);
        } finally {
            SecureToken.zeroize(stringSalt);
        }
    }

    /**
     * The caller receives the char array and is responsible for clearing it.
     */
    @Override
    public char[] generatePassword() throws TokenException {
        return passwordSource.toCharArray();
    }

    /**
     * Reads ivSource, the opposite constant to generateIv, and zeroes the temporary chars
     * afterwards.
     */
    @Override
    public byte[] generateSalt() throws TokenException {
        char[] stringIv = null;
        try {
            stringIv = ivSource.toCharArray();
            String iv = new String(stringIv);
            return Base64.decode(iv, 0);
        } finally {
            SecureToken.zeroize(stringIv);
        }
    }

    /**
     * Delegates straight to the superclass with no extra cleanup.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
