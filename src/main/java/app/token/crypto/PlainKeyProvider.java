/*
 * Supplies fixed password, salt and IV material to the base block cipher, with no input from the
 * caller. Each value comes from a static token. The password is secretKey's characters, the salt
 * is the Base64-decoded seedKey, and the IV is the Base64-decoded saltKey. Because nothing varies
 * per instance, every object hands the base class the same material.
 */
package app.token.crypto;

import android.util.Base64;

import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.dataModel.XorChain;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

public final class PlainKeyProvider extends tokenbase.crypto.AbstractBlockCipher {
    /*
     * Encoded password, salt and IV material.
     */
    private static final SecureToken secretKey = XorChain
            .create()
            .xorMask6f()
            .xorMask12()
            .xorMask1d()
            .xorMask30()
            .xorMask34()
            .xorMask68()
            .xorMask4()
            .xorMask3a()
            .xorMask6c()
            .xorMask67()
            .xorMask12()
            .xorMask29()
            .xorMask2c()
            .xorMask10()
            .xorMask3a()
            .xorMask68()
            .xorMask6c()
            .xorMask6d()
            .xorMask32()
            .xorMaskc()
            .xorMask19()
            .xorMask25()
            .xorMask32()
            .xorMask67()
            .xorMask7()
            .xorMask6f()
            .xorMask5()
            .xorMaskf()
            .xorMask28()
            .xorMask34()
            .xorMask6a()
            .xorMask10()
            .xorMask30()
            .xorMask9()
            .xorMask3d()
            .xorMask31()
            .xorMask15()
            .xorMask25()
            .xorMask5()
            .xorMask25()
            .xorMask3b()
            .xorMask67()
            .xorMask38()
            .xorMaskb()
            .xorMaskf()
            .xorMask6()
            .xorMaskf()
            .xorMask34()
            .xorMask2c()
            .xorMask6d()
            .xorMask69()
            .xorMask19()
            .xorMask1a()
            .xorMask1b()
            .xorMask2f()
            .xorMask3a()
            .xorMask12()
            .xorMaskb()
            .xorMask7()
            .xorMask6d()
            .xorMask29()
            .xorMask5()
            .xorMask7()
            .xorMask17()
            .xorMask11()
            .xorMask74()
            .xorMask74()
            .xorMask00()
            .xorMask17()
            .xorMask4()
            .xorMask67()
            .xorMask16()
            .xorMask3e()
            .xorMask11()
            .xorMask1a()
            .xorMask2c()
            .xorMask32()
            .xorMask29()
            .xorMask70()
            .xorMask7()
            .xorMask12()
            .xorMaskb()
            .xorMask6e()
            .xorMaska()
            .xorMask2b()
            .xorMask00()
            .xorMask62()
            .xorMask62()
            .transformUnderscore();

    private static final SecureToken seedKey = XorChain
            .create()
            .xorMask37()
            .xorMask37()
            .xorMask2d()
            .xorMask6e()
            .xorMask13()
            .xorMask16()
            .xorMask70()
            .xorMask1b()
            .xorMask6f()
            .xorMaskf()
            .xorMask1d()
            .xorMask28()
            .xorMask9()
            .xorMask35()
            .xorMask3a()
            .xorMask27()
            .xorMask1a()
            .xorMask18()
            .xorMaskc()
            .xorMask8()
            .xorMask6b()
            .xorMask28()
            .xorMask62()
            .xorMask62()
            .transformUnderscore();

    private static final SecureToken saltKey = XorChain
            .create()
            .xorMaskf()
            .xorMask7()
            .xorMask31()
            .xorMask11()
            .xorMask1a()
            .xorMask2e()
            .xorMask3e()
            .xorMask13()
            .xorMask3c()
            .xorMask39()
            .xorMask5()
            .xorMask8()
            .xorMask74()
            .xorMask39()
            .xorMask2f()
            .xorMask6()
            .xorMask1a()
            .xorMask6d()
            .xorMaskc()
            .xorMask3a()
            .xorMaskb()
            .xorMask4()
            .xorMask62()
            .xorMask62()
            .transformUnderscore();

    public PlainKeyProvider() throws TokenException {
        // Uses the base default constructor. No instance fields need assigning first, because
        // every value comes from static tokens.
        super();
    }

    @Override
    protected void finalize() throws Throwable {
        // Nothing is wiped here, because all material is static and shared by every instance.
        super.finalize();
    }

    @Override
    public byte[] generateIv() throws TokenException {
        char[] iv = null;
        try {
            /* Generate IV by decoding base64 of the respective key */
            iv = saltKey.toCharArray();
            // The char array is zeroized in finally even if decoding throws.
            return Base64.decode(new String(iv), Base64.DEFAULT);
        } finally {
            SecureToken.zeroize(iv);
        }
    }

    @Override
    public char[] generatePassword() throws TokenException {
        // Returns secretKey's characters; no caller input is involved.
        return secretKey.toCharArray();
    }

    @Override
    public byte[] generateSalt() throws TokenException {
        char[] salt = null;
        try {
            /* Generate salt by decoding base64 of the respective key */
            salt = seedKey.toCharArray();
            // Unlike the seeded providers, this salt is the decoded text itself with no
            // derivation. A Base64 error propagates as IllegalArgumentException, not as a
            // TokenException.
            return Base64.decode(new String(salt), Base64.DEFAULT);
        } finally {
            SecureToken.zeroize(salt);
        }
    }
}
