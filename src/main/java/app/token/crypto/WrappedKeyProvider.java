/*
 * Supplies password, salt and IV to the base block cipher. The password is fixed, and the caller's
 * wrapping key feeds only the salt. The password is passwordKey's characters, and the salt comes
 * from deriveKey over the wrapping key and the Base64-decoded ivKey. The IV is the Base64-decoded
 * saltKey. The constructor stores the wrapping key before calling initCiphers.
 */
package app.token.crypto;

import android.util.Base64;

import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.dataModel.XorChain;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

public final class WrappedKeyProvider extends tokenbase.crypto.AbstractBlockCipher {
    /*
     * Encoded password, salt and IV material.
     */
    private static final SecureToken passwordKey = XorChain
            .create()
            .xorMask66()
            .xorMask3a()
            .xorMask16()
            .xorMaskf()
            .xorMask35()
            .xorMask6f()
            .xorMask31()
            .xorMask36()
            .xorMask13()
            .xorMask34()
            .xorMask39()
            .xorMask74()
            .xorMask69()
            .xorMask10()
            .xorMask2d()
            .xorMask2a()
            .xorMaskd()
            .xorMask9()
            .xorMask27()
            .xorMask69()
            .xorMask32()
            .xorMaskb()
            .xorMask6d()
            .xorMask3e()
            .xorMask29()
            .xorMaskb()
            .xorMask34()
            .xorMask69()
            .xorMask29()
            .xorMask4()
            .xorMask6d()
            .xorMask9()
            .xorMask3d()
            .xorMask3a()
            .xorMask6b()
            .xorMask12()
            .xorMask7()
            .xorMask7()
            .xorMask27()
            .xorMask14()
            .xorMask39()
            .xorMask32()
            .xorMask2c()
            .xorMask16()
            .xorMask18()
            .xorMask33()
            .xorMask8()
            .xorMaskc()
            .xorMask15()
            .xorMask11()
            .xorMask6f()
            .xorMask2a()
            .xorMask6b()
            .xorMask1c()
            .xorMask1d()
            .xorMask1d()
            .xorMask28()
            .xorMaskd()
            .xorMask33()
            .xorMask66()
            .xorMask8()
            .xorMask2b()
            .xorMaskc()
            .xorMask74()
            .xorMask28()
            .xorMask26()
            .xorMask26()
            .xorMask32()
            .xorMask37()
            .xorMask30()
            .xorMask3c()
            .xorMask70()
            .xorMask18()
            .xorMask27()
            .xorMask00()
            .xorMask1b()
            .xorMask25()
            .xorMask3e()
            .xorMask2b()
            .xorMask36()
            .xorMask3b()
            .xorMask2f()
            .xorMaskc()
            .xorMask5()
            .xorMask8()
            .xorMask00()
            .xorMask62()
            .xorMask62()
            .transformUnderscore();

    private static final SecureToken ivKey = XorChain
            .create()
            .xorMask68()
            .xorMask37()
            .xorMask9()
            .xorMask2c()
            .xorMask1b()
            .xorMask1c()
            .xorMask6a()
            .xorMask26()
            .xorMask36()
            .xorMask1c()
            .xorMask5()
            .xorMaskc()
            .xorMask3d()
            .xorMask3e()
            .xorMask29()
            .xorMask25()
            .xorMask6b()
            .xorMask68()
            .xorMask34()
            .xorMask19()
            .xorMask69()
            .xorMask00()
            .xorMask62()
            .xorMask62()
            .transformUnderscore();

    private static final SecureToken saltKey = XorChain
            .create()
            .xorMask1d()
            .xorMask36()
            .xorMask27()
            .xorMask6a()
            .xorMask6b()
            .xorMask3d()
            .xorMask1b()
            .xorMask2d()
            .xorMask68()
            .xorMask8()
            .xorMask28()
            .xorMask14()
            .xorMask11()
            .xorMask32()
            .xorMaskf()
            .xorMaska()
            .xorMask18()
            .xorMask35()
            .xorMask30()
            .xorMask35()
            .xorMask6b()
            .xorMask4()
            .xorMask62()
            .xorMask62()
            .transformUnderscore();
    /**
     * Stored by reference and neither copied nor wiped by this class, so later changes to the
     * caller's token are seen by generateSalt.
     */
    private SecureToken wrappingKey;

    public WrappedKeyProvider(SecureToken wrappingKey) throws TokenException {
        // Uses the one-argument base constructor, unlike the other seeded providers. Set-up is
        // deferred until wrappingKey is stored.
        super(/*initCiphers=*/ false);

        this.wrappingKey = wrappingKey;

        // Runs after the assignment so that any use of generateSalt during set-up finds
        // wrappingKey set.
        initCiphers();
    }

    @Override
    protected void finalize() throws Throwable {
        // Only the base finalizer runs, and no instance material is wiped here.
        super.finalize();
    }

    @Override
    public byte[] generateIv() throws TokenException {
        char[] iv = null;
        try {
            /* Generate IV by decoding base64 of the respective key */
            iv = saltKey.toCharArray();
            // The char array is zeroized in finally whether or not decoding succeeds.
            return Base64.decode(new String(iv), Base64.DEFAULT);
        } finally {
            SecureToken.zeroize(iv);
        }
    }

    @Override
    public char[] generatePassword() throws TokenException {
        // The password comes only from the static passwordKey, so it is identical for every
        // instance.
        return passwordKey.toCharArray();
    }

    @Override
    public byte[] generateSalt() throws TokenException {
        char[] salt = null;
        try {
            /* Derive salt from the wrapping key and the decoded base64 material */
            salt = ivKey.toCharArray();
            byte[] saltBytes = Base64.decode(new String(salt), Base64.DEFAULT);
            // The wrapping key's characters, the decoded ivKey bytes and their byte count go to
            // deriveKey. The encoded result is the salt, so the caller's key changes the salt
            // while the password and IV stay fixed.
            return deriveKey(wrappingKey.toCharArray(), saltBytes, saltBytes.length).getEncoded();
        } catch (Exception e) {
            // Any failure, such as bad Base64 or a deriveKey error, becomes a TokenException with
            // the general error code and keeps the cause.
            throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR, e);
        } finally {
            SecureToken.zeroize(salt);
        }
    }
}
