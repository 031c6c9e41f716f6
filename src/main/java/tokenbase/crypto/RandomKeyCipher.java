/*
 * AES cipher whose password, salt and IV all come from the shared random source, so each instance
 * gets a fresh key that is stored nowhere else, and its output decrypts only with the same
 * instance. The password is 256 random bytes Base64-encoded into characters, and the raw bytes are
 * wiped after encoding.
 */
package tokenbase.crypto;

import android.util.Base64;

import hr.telleza.android.tokenbasesdk.dataModel.EncryptedByteArray;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

/**
 * Random key cipher engine
 */
public final class RandomKeyCipher extends AbstractBlockCipher {

    public RandomKeyCipher() throws TokenException {
        super();
    }

    @Override
    public byte[] generateSalt() {
        return random.generateSeed(16);
    }

    @Override
    public byte[] generateIv() {
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        return iv;
    }

    @Override
    public char[] generatePassword() throws TokenException {
        byte[] password = new byte[256];
        try {
            random.nextBytes(password);
            return Base64.encodeToString(password, Base64.DEFAULT).toCharArray();
        } catch (Exception e) {
            return null;
        } finally {
            EncryptedByteArray.wipe(password);
        }
    }
}
