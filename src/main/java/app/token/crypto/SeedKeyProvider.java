/*
 * Feeds AbstractBlockCipher the password, salt and IV it works from. Each is recomputed per call
 * from a static SecureToken constant, and the salt and IV are also Base64-decoded. Unlike the
 * other providers in this package, its constructor passes two flags to the base constructor and
 * then calls initCiphers at once. Cipher setup therefore happens during construction rather than
 * being left for later.
 */
package app.token.crypto;

import android.util.Base64;

import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.dataModel.XorChain;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import tokenbase.crypto.AbstractBlockCipher;

public final class SeedKeyProvider extends AbstractBlockCipher {

    private static final SecureToken passwordSource = XorChain.create()
        .xorMask8().xorMask16().xorMaskc().xorMask5().xorMask26()
        .xorMask32().xorMask38().xorMask6b().xorMask3c().xorMask68()
        .xorMask6d().xorMask3b().xorMask1d().xorMask3c().xorMask19()
        .xorMaskb().xorMask6f().xorMask15().xorMask74().xorMask2e()
        .xorMask12().xorMask6b().xorMask1a().xorMask2b().xorMask36()
        .xorMask29().xorMask31().xorMask11().xorMask33().xorMask3a()
        .xorMask66().xorMask28().xorMask6d().xorMask26().xorMask7()
        .xorMask67().xorMask3e().xorMask39().xorMaskc().xorMask6c()
        .xorStep()
        .xorMask31().xorMask3c().xorMask18().xorMask3a().xorMask9()
        .xorMask2b().xorMask6e().xorMask1d().xorMask70().xorMask12()
        .xorMaskb().xorMask66().xorMask2a().xorMask2b().xorMask37()
        .mixQ()
        .xorMask31().xorMask74().xorMask2a().xorMask2a().xorMask8()
        .xorStep()
        .xorMask12().xorMask13().xorMask1d().xorMask6f().mixQ()
        .xorMask35().xorMask6e().xorMask3a().xorMaskc().xorMask15()
        .xorMaskc().xorMask8().xorMask2b().xorMask74().xorMask31()
        .xorMask18().xorMask2f().xorMask17().xorMask2b().xorMask36()
        .xorMaskb().xorMask7().xorMask38().xorMask62().xorMask62()
        .transformUnderscore();

    private static final SecureToken ivSource = XorChain.create()
        .xorMask70().xorMask25().xorMask17().xorMask7().xorMask2f()
        .xorMask6b().xorMask5().xorMaskd().xorMask6e().xorMaskc()
        .xorMask74().xorMask6c().xorMaskf().xorMask1b().xorMaska()
        .xorMask17().xorMask3d().xorMask1a().xorMask13().xorMask67()
        .xorMask19().xorMask28().xorMask62().xorMask62().transformUnderscore();

    private static final SecureToken saltSource = XorChain.create()
        .xorMask2f().xorMask17().xorMask2b().xorMaskc().mixQ()
        .xorMask2c().xorMask6a().xorMask66().xorMask2b().xorMaskf()
        .xorMask27().xorMask6d().xorMask30().xorMaska().xorMask3b()
        .xorMask16().xorMask29().xorMask2b().xorMask6().xorMask74()
        .xorMask3d().xorMask28().xorMask62().xorMask62().transformUnderscore();

    /**
     * The two boolean flags go to the base constructor unchanged; their meaning is defined in
     * AbstractBlockCipher.
     */
    public SeedKeyProvider() throws TokenException {
        super(false, true);
        // Static fields are initialized before any constructor runs, so the constants the generate
        // methods read already exist when initCiphers is called from here.
        initCiphers();
    }

    /**
     * Returns saltSource decoded from Base64; the intermediate char array is zeroed in finally on
     * both success and failure.
     */
    @Override
    public byte[] generateIv() throws TokenException {
        char[] stringSalt = null;
        try {
            stringSalt = saltSource.toCharArray();
            String salt = new String(stringSalt);
            // Decode mode 0 is Base64.DEFAULT; invalid text throws an unchecked
            // IllegalArgumentException that is not wrapped.
            return Base64.decode(salt, 0);
        } finally {
            SecureToken.zeroize(stringSalt);
        }
    }

    /**
     * Hands out passwordSource's characters with no wiping here, leaving their cleanup to the
     * caller.
     */
    @Override
    public char[] generatePassword() throws TokenException {
        return passwordSource.toCharArray();
    }

    /**
     * Same pattern as generateIv, but reading ivSource.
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
     * Behaves exactly like the inherited finalizer.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
