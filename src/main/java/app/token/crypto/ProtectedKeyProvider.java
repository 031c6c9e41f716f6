/*
 * Supplies password, salt and IV to the base block cipher from two caller tokens and fixed
 * material, in the same way as PairedKeyProvider. The password is the caller's static key followed
 * by wrapperKey. The salt comes from deriveKey over the caller's seed key and the Base64-decoded
 * ivKey, and the IV is the Base64-decoded saltKey. Fields are assigned before initCiphers runs,
 * and finalize wipes the combined password. The class is not final and offers only the constructor
 * with an explicit zeroize flag.
 */
package app.token.crypto;

import android.util.Base64;

import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.dataModel.XorChain;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

public class ProtectedKeyProvider
        extends tokenbase.crypto.AbstractBlockCipher {

    /*
     * Password part, salt and IV material.
     */
    private static final SecureToken wrapperKey = XorChain
            .create()
            .xorMask8()
            .xorMask12()
            .xorMask18()
            .xorMask3e()
            .xorMask25()
            .xorMask69()
            .xorMask3e()
            .xorMask3a()
            .xorMask6()
            .xorMask4()
            .xorMask1d()
            .xorMask66()
            .xorMask17()
            .xorMask6d()
            .xorMask69()
            .xorMask28()
            .xorMask31()
            .xorMask16()
            .xorMask3c()
            .xorMask68()
            .xorMask7()
            .xorMask25()
            .xorMask3e()
            .xorMask19()
            .xorMask1a()
            .xorMask14()
            .xorMask69()
            .xorMask6e()
            .xorMask68()
            .xorMask14()
            .xorMask3d()
            .xorMask3a()
            .xorMask38()
            .xorMask6a()
            .xorMask2a()
            .xorMask1c()
            .xorMask67()
            .xorMask3a()
            .xorMask1a()
            .xorMask1c()
            .xorMask67()
            .xorMask67()
            .xorMask12()
            .xorMask2f()
            .xorMask9()
            .xorMask30()
            .xorMask3c()
            .xorMask3a()
            .xorMask11()
            .xorMask70()
            .xorMask6e()
            .xorMask13()
            .xorMask29()
            .xorMask10()
            .xorMask6()
            .xorMask27()
            .xorMask70()
            .xorMask26()
            .xorMask32()
            .xorMask14()
            .xorMask30()
            .xorMask66()
            .xorMask69()
            .xorMask2c()
            .xorMask6d()
            .xorMask6()
            .xorMask66()
            .xorMask3b()
            .xorMask1c()
            .xorMask6b()
            .xorMask30()
            .xorMask68()
            .xorMask3e()
            .xorMask2b()
            .xorMask3a()
            .xorMask7()
            .xorMask29()
            .xorMaskc()
            .xorMask15()
            .xorMask30()
            .xorMask8()
            .xorMask2c()
            .xorMask1d()
            .xorMask7()
            .xorMask18()
            .xorMask38()
            .xorMask62()
            .xorMask62()
            .transformUnderscore();

    private static final SecureToken ivKey = XorChain
            .create()
            .xorMask1b()
            .xorMask30()
            .xorMask1a()
            .xorMask2e()
            .xorMask32()
            .xorMask67()
            .xorMask6c()
            .xorMask29()
            .xorMask2b()
            .xorMask36()
            .xorMask2a()
            .xorMask1b()
            .xorMask1b()
            .xorMask1a()
            .xorMaskc()
            .xorMask6f()
            .xorMask67()
            .xorMask35()
            .xorMask25()
            .xorMaskc()
            .xorMask2e()
            .xorMask28()
            .xorMask62()
            .xorMask62()
            .transformUnderscore();

    private static final SecureToken saltKey = XorChain
            .create()
            .xorMask67()
            .xorMask3e()
            .xorMask12()
            .xorMask4()
            .xorMask66()
            .xorMask1c()
            .xorMask31()
            .xorMask2d()
            .xorMaskb()
            .xorMask15()
            .xorMask31()
            .xorMask70()
            .xorMask14()
            .xorMaskf()
            .xorMask27()
            .xorMask34()
            .xorMask00()
            .xorMask34()
            .xorMask6a()
            .xorMask7()
            .xorMaskd()
            .xorMask4()
            .xorMask62()
            .xorMask62()
            .transformUnderscore();

    /**
     * Combined password, owned by this object and wiped in finalize.
     */
    private SecureToken wrappedKey;
    /**
     * Held by reference and not wiped by this class; generateSalt reads it on every call.
     */
    private SecureToken seedKey;

    public ProtectedKeyProvider(SecureToken seedKey, SecureToken staticKey, boolean zeroize) throws TokenException {
        // Cipher set-up is deferred so it runs after wrappedKey and seedKey are assigned.
        super(/*initCiphers=*/ false, true);

        this.wrappedKey = new SecureToken();

        // Starting from an empty token, the caller's key goes in first and wrapperKey is joined
        // after it. Reversing the order changes the password. Whether staticKey is wiped depends
        // on the zeroize flag passed to concatAndWipe.
        wrappedKey = wrappedKey.concatAndWipe(staticKey, zeroize);
        wrappedKey = wrappedKey.concat(wrapperKey);

        this.seedKey = seedKey;

        // Must follow both assignments so that any use of the generate methods during set-up finds
        // the fields set.
        initCiphers();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        // The null check lets a repeated finalize run without touching an already dropped token.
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
            // The char array is cleared in finally whether decoding succeeds or throws.
            return Base64.decode(new String(iv), Base64.DEFAULT);
        } finally {
            SecureToken.zeroize(iv);
        }
    }

    @Override
    public char[] generatePassword() throws TokenException {
        // Returns the characters of the caller's static key joined with wrapperKey.
        return wrappedKey.toCharArray();
    }

    @Override
    public byte[] generateSalt() throws TokenException {
        char[] salt = null;
        try {
            /* Derive salt from the seed key and the decoded base64 material */
            salt = ivKey.toCharArray();
            byte[] saltBytes = Base64.decode(new String(salt), Base64.DEFAULT);
            // The seed's characters, the decoded ivKey bytes and that byte count go to deriveKey.
            // Its encoded result is the salt, so two instances with different seeds get different
            // salts but the same IV.
            return deriveKey(seedKey.toCharArray(), saltBytes, saltBytes.length).getEncoded();
        } catch (Exception e) {
            // Every failure, including bad Base64, is rethrown with the general error code and the
            // original cause attached.
            throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR, e);
        } finally {
            SecureToken.zeroize(salt);
        }
    }
}
