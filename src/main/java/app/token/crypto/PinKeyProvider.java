/*
 * Provides the three fixed inputs AbstractBlockCipher expects from a subclass: a password as
 * characters, and a salt and an IV as bytes. Every value is derived on each call from a static
 * SecureToken constant, with the salt and IV Base64-decoded, and no instance state is involved.
 * Its constructor does not call initCiphers, which SeedKeyProvider's constructor does.
 */
package app.token.crypto;

import android.util.Base64;

import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.dataModel.XorChain;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import tokenbase.crypto.AbstractBlockCipher;

public final class PinKeyProvider extends AbstractBlockCipher {

    private static final SecureToken passwordSource = XorChain.create()
        .xorMask3e().xorMask19().xorMask68().xorMaskf().xorMask1c()
        .xorMask68().xorMask66().xorMask8().xorMask6c().xorMask28()
        .xorMask8().xorMask39().xorMaskc().xorMask6f().mixQ()
        .xorMask7().xorMask6d().xorMask74().xorMask18().xorMask33()
        .xorMask39().xorMask5().xorMask6f().xorMask67().xorMask27()
        .xorMask6b().xorMask70().xorMask29().xorMask69().xorMask3c()
        .xorMask10().xorMask30().xorMask6f().xorMask67().mixQ()
        .xorMask69().xorMask2e().xorMaskc().xorMask6d().xorMask25()
        .xorMask74().xorMask6f().xorMask13().xorMask30().xorMask19()
        .xorMask36().xorMask6e().xorMask34().xorMask3d().xorMask14()
        .xorMask66().xorMask35().xorMask3a().xorMask6a().xorMask70()
        .xorMask27().xorMask6c().xorMaska().xorMask6c().xorMask74()
        .xorMask30().xorMask74().xorMask17().xorMask38().xorMask3c()
        .xorMask74().xorMask3b().xorMask69().xorMask1a().xorMask6c()
        .xorMask2d().xorMaskd().xorMask68().xorMask6e().mixQ()
        .xorMask5().xorMask13().xorMask32().xorMask74().xorMask70()
        .xorMask6f().xorMask18().xorMask2f().xorMask74().xorMask6d()
        .xorMask3e().xorMask62().xorMask62().transformUnderscore();

    private static final SecureToken ivSource = XorChain.create()
        .xorMask3e().xorMask2d().xorMask6c().xorMask70().xorMask1b()
        .xorMask2f().xorMask66().xorMask70().xorMask6d().xorMask2e()
        .xorMask9().xorMask6e().xorMaskb().xorMask3d().mixQ()
        .xorMask68().xorMask74().xorMask6c().xorMask6().xorMask5()
        .xorMask3c().xorMask67().xorMask62().xorMask62().transformUnderscore();

    private static final SecureToken saltSource = XorChain.create()
        .xorMask6e().xorMask29().xorMask10().xorMask3a().xorMask39()
        .xorMask19().xorMask29().xorMask13().xorMask6c().mixQ()
        .xorMask74().xorMask70().xorMask74().xorMask8().xorMask6c()
        .xorMask10().xorMask6f().xorMask6d().xorMask2c().xorStep()
        .xorMask3c().xorStep().xorMask62().xorMask62().transformUnderscore();

    /**
     * The implicit call goes to the base class's no-argument constructor; initCiphers is not
     * invoked here.
     */
    public PinKeyProvider() throws TokenException {}

    /**
     * Decodes the saltSource constant rather than ivSource; the char copy is zeroed in finally
     * even if decoding fails.
     */
    @Override
    public byte[] generateIv() throws TokenException {
        char[] stringSalt = null;
        try {
            stringSalt = saltSource.toCharArray();
            String salt = new String(stringSalt);
            // With flag 0 (Base64.DEFAULT), bad input raises an unchecked IllegalArgumentException
            // rather than a TokenException.
            return Base64.decode(salt, 0);
        } finally {
            SecureToken.zeroize(stringSalt);
        }
    }

    /**
     * The returned array is not cleared here; the caller owns it and is responsible for zeroing
     * it.
     */
    @Override
    public char[] generatePassword() throws TokenException {
        return passwordSource.toCharArray();
    }

    /**
     * Decodes ivSource, the counterpart of generateIv, and zeroes the temporary chars afterwards.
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
     * Only forwards to the superclass finalizer.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
