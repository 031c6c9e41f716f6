/*
 * Supplies password, salt and IV to the base block cipher from one caller token plus fixed
 * material. The password is the caller's dynamic mask followed by wrapperKey. The salt is simply
 * the Base64-decoded ivKey, and the IV is the Base64-decoded saltKey, so only the password varies
 * between instances. The constructor builds the password before calling initCiphers, and finalize
 * wipes it.
 */
package app.token.crypto;

import android.util.Base64;

import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.dataModel.XorChain;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

public final class SingleKeyProvider
        extends tokenbase.crypto.AbstractBlockCipher {

    /*
     * Password part, salt and IV material.
     */
    private static final SecureToken wrapperKey = XorChain
            .create()
            .xorMask7()
            .xorMask6e()
            .xorMask6()
            .xorMask10()
            .xorMask31()
            .xorMask68()
            .xorMask13()
            .xorMask33()
            .xorMask25()
            .xorMask2a()
            .xorMask13()
            .xorMask4()
            .xorMask6b()
            .xorMask38()
            .xorMask12()
            .xorMask6d()
            .xorMask6e()
            .xorMask1b()
            .xorMask4()
            .xorMaska()
            .xorMask6f()
            .xorMask29()
            .xorMask28()
            .xorMaskc()
            .xorMask66()
            .xorMask9()
            .xorMask2c()
            .xorMask13()
            .xorMask70()
            .xorMask3a()
            .xorMask2d()
            .xorMask1c()
            .xorMask30()
            .xorMask67()
            .xorMask2c()
            .xorMask1b()
            .xorMask68()
            .xorMask69()
            .xorMask26()
            .xorMask1d()
            .xorMask5()
            .xorMask38()
            .xorMask00()
            .xorMask32()
            .xorMask2a()
            .xorMask12()
            .xorMask11()
            .xorMask2f()
            .xorMask27()
            .xorMask27()
            .xorMask27()
            .xorMask2e()
            .xorMask32()
            .xorMask4()
            .xorMask6d()
            .xorMask3d()
            .xorMask35()
            .xorMask10()
            .xorMask74()
            .xorMask7()
            .xorMask8()
            .xorMask6e()
            .xorMask6e()
            .xorMask2f()
            .xorMaskf()
            .xorMask2f()
            .xorMask12()
            .xorMask8()
            .xorMask70()
            .xorMask35()
            .xorMask14()
            .xorMask2b()
            .xorMask9()
            .xorMaskc()
            .xorMask2d()
            .xorMask19()
            .xorMask31()
            .xorMask2e()
            .xorMask17()
            .xorMask39()
            .xorMask6()
            .xorMask14()
            .xorMask28()
            .xorMask38()
            .xorMask2d()
            .xorMask28()
            .xorMask62()
            .xorMask62()
            .transformUnderscore();

    private static final SecureToken ivKey = XorChain
            .create()
            .xorMask69()
            .xorMask38()
            .xorMask70()
            .xorMask3a()
            .xorMask28()
            .xorMask3b()
            .xorMask6b()
            .xorMaskd()
            .xorMask32()
            .xorMask3d()
            .xorMaskb()
            .xorMask37()
            .xorMask6a()
            .xorMask10()
            .xorMask27()
            .xorMask1c()
            .xorMask30()
            .xorMask66()
            .xorMask15()
            .xorMask11()
            .xorMask18()
            .xorMask4()
            .xorMask62()
            .xorMask62()
            .transformUnderscore();

    private static final SecureToken saltKey = XorChain
            .create()
            .xorMask28()
            .xorMask38()
            .xorMask14()
            .xorMask3c()
            .xorMask68()
            .xorMaskc()
            .xorMask32()
            .xorMask27()
            .xorMask37()
            .xorMask70()
            .xorMask36()
            .xorMask70()
            .xorMask30()
            .xorMask31()
            .xorMask15()
            .xorMask69()
            .xorMask2e()
            .xorMask15()
            .xorMask2c()
            .xorMask2a()
            .xorMaskc()
            .xorMask38()
            .xorMask62()
            .xorMask62()
            .transformUnderscore();

    /**
     * Combined password, the only per-instance material; it is wiped in finalize.
     */
    private SecureToken wrappedKey;

    public SingleKeyProvider(SecureToken dynamicMask, boolean zeroize) throws TokenException {
        // Set-up is deferred until the password has been built below.
        super(/*initCiphers=*/ false, true);

        this.wrappedKey = new SecureToken();

        // The empty token takes dynamicMask first, then wrapperKey. The zeroize flag decides,
        // through concatAndWipe, what happens to the caller's token.
        wrappedKey = wrappedKey.concatAndWipe(dynamicMask, zeroize);
        wrappedKey = wrappedKey.concat(wrapperKey);

        // Runs last so that any use of generatePassword during set-up sees the finished password.
        initCiphers();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        // Guarded so a repeated finalize does nothing once the token has been wiped and set to
        // null.
        if (wrappedKey != null) {
            wrappedKey.wipe();
            wrappedKey = null;
        }
    }

    @Override
    public byte[] generateIv() throws TokenException {
        char[] iv = null;
        try {
            /* Generate IV by decoding base64 of the respective key */
            iv = saltKey.toCharArray();
            // The char array is cleared in finally even if Base64 decoding throws.
            return Base64.decode(new String(iv), Base64.DEFAULT);
        } finally {
            SecureToken.zeroize(iv);
        }
    }

    @Override
    public char[] generatePassword() throws TokenException {
        // Returns the characters of dynamicMask joined with wrapperKey.
        return wrappedKey.toCharArray();
    }

    @Override
    public byte[] generateSalt() throws TokenException {
        char[] salt = null;
        try {
            /* Generate salt by decoding base64 of the respective key */
            salt = ivKey.toCharArray();
            // No derivation step is used, so the salt is the same for every instance. Bad Base64
            // surfaces as IllegalArgumentException, not as a TokenException.
            return Base64.decode(new String(salt), Base64.DEFAULT);
        } finally {
            SecureToken.zeroize(salt);
        }
    }
}
