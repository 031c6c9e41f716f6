/*
 * Supplies the password, salt and IV that the base block cipher needs to set up its ciphers. The
 * password is the caller's static key followed by the fixed wrapperKey. The salt comes from
 * deriveKey over the caller's seed key and the Base64-decoded ivKey, and the IV is the
 * Base64-decoded saltKey. The constructor assigns wrappedKey and seedKey before it calls
 * initCiphers, and finalize wipes wrappedKey when the object is collected.
 */
package app.token.crypto;

import android.util.Base64;

import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.dataModel.XorChain;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

public final class PairedKeyProvider
        extends tokenbase.crypto.AbstractBlockCipher {
    /*
     * Password part, salt and IV material.
     */
    private static final SecureToken wrapperKey = XorChain
            .create()
            .xorMask6d()
            .xorMask12()
            .xorMask9()
            .xorMask6f()
            .xorMask6f()
            .xorMask2f()
            .xorMaskd()
            .xorMask70()
            .xorMask7()
            .xorMask26()
            .xorMask26()
            .xorMask36()
            .xorMask1d()
            .xorMask6a()
            .xorMask70()
            .xorMask1d()
            .xorMask3a()
            .xorMask2c()
            .xorMask11()
            .xorMask33()
            .xorMask2c()
            .xorMask69()
            .xorMask13()
            .xorMask12()
            .xorMask28()
            .xorMask29()
            .xorMask67()
            .xorMask68()
            .xorMask69()
            .xorMask27()
            .xorMask3d()
            .xorMask1d()
            .xorMask3a()
            .xorMask37()
            .xorMask31()
            .xorMask19()
            .xorMaskf()
            .xorMask6()
            .xorMask68()
            .xorMask67()
            .xorMask7()
            .xorMask70()
            .xorMask38()
            .xorMask16()
            .xorMask66()
            .xorMask38()
            .xorMask11()
            .xorMask18()
            .xorMask31()
            .xorMask35()
            .xorMaskc()
            .xorMask3c()
            .xorMask70()
            .xorMask4()
            .xorMask14()
            .xorMask31()
            .xorMask68()
            .xorMask2b()
            .xorMask4()
            .xorMask35()
            .xorMask28()
            .xorMask27()
            .xorMask28()
            .xorMask32()
            .xorMask5()
            .xorMask69()
            .xorMask70()
            .xorMask00()
            .xorMask2e()
            .xorMask13()
            .xorMask66()
            .xorMask6d()
            .xorMaskd()
            .xorMask37()
            .xorMask13()
            .xorMask12()
            .xorMask2b()
            .xorMask6a()
            .xorMask70()
            .xorMask5()
            .xorMask29()
            .xorMask8()
            .xorMask3d()
            .xorMask1c()
            .xorMask6()
            .xorMask66()
            .xorMask62()
            .xorMask62()
            .transformUnderscore();

    private static final SecureToken ivKey = XorChain
            .create()
            .xorMask5()
            .xorMask2e()
            .xorMask9()
            .xorMask67()
            .xorMask70()
            .xorMask11()
            .xorMask69()
            .xorMaskb()
            .xorMask00()
            .xorMask2d()
            .xorMask70()
            .xorMask67()
            .xorMask10()
            .xorMask2f()
            .xorMask6d()
            .xorMaskb()
            .xorMask68()
            .xorMaskb()
            .xorMask33()
            .xorMask6b()
            .xorMask31()
            .xorMask33()
            .xorMask62()
            .xorMask62()
            .transformUnderscore();

    private static final SecureToken saltKey = XorChain
            .create()
            .xorMask3b()
            .xorMask2e()
            .xorMask70()
            .xorMask13()
            .xorMask2d()
            .xorMask6()
            .xorMask6d()
            .xorMask6f()
            .xorMask6c()
            .xorMask28()
            .xorMask70()
            .xorMask34()
            .xorMask1d()
            .xorMask3d()
            .xorMask29()
            .xorMask33()
            .xorMask1d()
            .xorMask33()
            .xorMask3c()
            .xorMask14()
            .xorMask6f()
            .xorMaskc()
            .xorMask62()
            .xorMask62()
            .transformUnderscore();

    /**
     * Combined password, owned by this object and wiped in finalize.
     */
    private SecureToken wrappedKey;
    /**
     * Held by reference and not wiped by this class; every generateSalt call reads it again.
     */
    private SecureToken seedKey;

    public PairedKeyProvider(SecureToken seedKey, SecureToken staticKey) throws TokenException {
        // Defaults zeroize to true and otherwise matches the three-argument constructor.
        this(seedKey, staticKey, true);
    }

    public PairedKeyProvider(SecureToken seedKey, SecureToken staticKey, boolean zeroize) throws TokenException {
        // Cipher set-up is held back here so it runs only after the fields that the generate
        // methods read have been assigned.
        super(/*initCiphers=*/ false, true);

        this.wrappedKey = new SecureToken();

        // wrappedKey starts empty, so the caller's key material goes in first and wrapperKey is
        // joined after it. Swapping these two steps would give a different password and so
        // different ciphers. The zeroize flag is passed straight to concatAndWipe.
        wrappedKey = wrappedKey.concatAndWipe(staticKey, zeroize);
        wrappedKey = wrappedKey.concat(wrapperKey);

        this.seedKey = seedKey;

        // Kept after both assignments so that any use of generatePassword or generateSalt during
        // set-up finds wrappedKey and seedKey set.
        initCiphers();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        // The null check makes a second run a no-op once the token has been wiped and dropped.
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
            // The char array is zeroized in finally even when Base64 decoding throws.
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
            // The seed's characters and the decoded ivKey bytes, with their byte count, go to
            // deriveKey, and the encoded form of its result becomes the salt. So the salt changes
            // with the seed while the IV stays fixed.
            return deriveKey(seedKey.toCharArray(), saltBytes, saltBytes.length).getEncoded();
        } catch (Exception e) {
            // Any failure, such as bad Base64 or a deriveKey error, is wrapped with the general
            // error code and keeps its cause.
            throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR, e);
        } finally {
            SecureToken.zeroize(salt);
        }
    }
}
