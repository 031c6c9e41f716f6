/*
 * Supplies the fixed password, salt and IV bytes that the AbstractBlockCipher base class asks its
 * subclasses for. Each value is rebuilt at call time from a SecureToken constant held in a static
 * field. The salt and IV are Base64-decoded from that constant, and the password is handed back as
 * characters. The class keeps no instance state and its constructor does no setup, so how these
 * values are used is decided by the base class.
 */
package app.token.crypto;

import android.util.Base64;

import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.dataModel.XorChain;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import tokenbase.crypto.AbstractBlockCipher;

public final class DeviceKeyProvider extends AbstractBlockCipher {

    /**
     * Built once when the class loads and shared by every instance; only generatePassword reads
     * it.
     */
    private static final SecureToken passwordSource = XorChain.create()
        .xorMask3b().xorMask6d().xorMask6a().xorMask70().xorMask62()
        .xorMask3d().xorMask1c().xorMask6a().xorMask5().xorMaskf()
        .xorMask3a().xorMask6c().xorMask70().xorMask16().xorMask74()
        .xorMask74().xorMask66().mixQ().xorMask3d().xorMask1b()
        .xorMask62().xorMask6e().xorMask18().xorMask3e().xorMask29()
        .xorMaskb().xorMask33().xorMask6c().xorMask6e().xorMask6f()
        .xorMask1a().xorMask3e().xorMaskd().xorMask6d().xorMask70()
        .xorMask39().xorMask12().xorMask6c().xorMask26().xorMask7()
        .xorMask36().xorMask6f().xorMask28().xorMaskc().xorMask6e()
        .xorMask70().xorMask29().xorMask2e().xorMask74().xorMaskb()
        .xorMask37().xorMask9().xorMask2a().xorMask6b().xorMask70()
        .xorMask2c().xorMask74().xorMask70().xorMask74().xorMask74()
        .xorMask1d().xorMask35().xorMask68().xorMask6d().xorMask3d()
        .xorMask2f().xorMask3e().xorMask6c().xorMask2b().xorMask74()
        .xorMask18().xorMask37().xorMask2e().xorMask14().xorMask2e()
        .xorMask6e().xorMask6a().xorMask6e().xorMask2f().xorMask19()
        .xorMask6d().xorMask2e().xorMask74().xorMask70().xorMask18()
        .xorMask3e().xorMask62().xorMask62().transformUnderscore();

    private static final SecureToken ivSource = XorChain.create()
        .xorMask2e().xorMask6d().xorMask74().xorMask70().xorMask6b()
        .xorMask17().xorMask35().xorMask6a().xorMask1d().xorMask3e()
        .xorMask35().xorMask69().xorMask74().xorMask2a().xorMask1d()
        .xorMask35().xorMask1b().xorMask69().xorMask66().xorMaskd()
        .xorMask35().xorMask31().xorMask62().xorMask62().transformUnderscore();

    private static final SecureToken saltSource = XorChain.create()
        .xorMask68().xorMask17().xorMask2e().xorMask6a().xorMask1d()
        .xorMask38().xorMask74().xorMask35().xorMask70().xorMask69()
        .xorMask35().xorMaskb().xorMask3d().xorMask70().xorMask10()
        .xorMask69().xorMask1a().xorMask35().xorMask74().xorMask69()
        .xorMask70().xorMask37().xorMask62().xorMask62().transformUnderscore();

    public DeviceKeyProvider() throws TokenException {}

    /**
     * Returns the bytes decoded from saltSource, not ivSource; the temporary char array is zeroed
     * in the finally block whether decoding succeeds or throws.
     */
    @Override
    public byte[] generateIv() throws TokenException {
        char[] stringSalt = null;
        try {
            stringSalt = saltSource.toCharArray();
            String salt = new String(stringSalt);
            // Flag 0 is Base64.DEFAULT; malformed text makes decode throw
            // IllegalArgumentException, which is unchecked and passes through uncaught.
            return Base64.decode(salt, 0);
        } finally {
            SecureToken.zeroize(stringSalt);
        }
    }

    /**
     * Returns the char array from passwordSource without zeroing it, so clearing it after use is
     * left to the caller.
     */
    @Override
    public char[] generatePassword() throws TokenException {
        return passwordSource.toCharArray();
    }

    /**
     * Mirror of generateIv with the constants swapped: this one decodes ivSource and zeroes the
     * temporary chars afterwards.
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
     * Adds nothing beyond the superclass finalizer.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
