/*
 * Pass-through CipherEngine held as a single shared instance. encrypt and decrypt return copies of
 * their input and ignore the mask, so a caller can wipe or change the result without touching the
 * original.
 */
package tokenbase.crypto;

import app.token.api.CipherEngine;

import java.io.IOException;
import java.util.Arrays;

public class NullCipher implements CipherEngine {
    private static final NullCipher instance = new NullCipher();

    private NullCipher() {
    }

    public static NullCipher getInstance() {
        return instance;
    }

    @Override
    public byte[] encrypt(byte[] plain, byte[] mask) {
        return Arrays.copyOf(plain, plain.length);
    }

    @Override
    public byte[] decrypt(byte[] encrypted, byte[] mask) {
        return Arrays.copyOf(encrypted, encrypted.length);
    }

    /**
     * Reports an IV length of 1 and no tag.
     */
    @Override
    public int getIvLength() {
        return 1;
    }

    @Override
    public int getTagLength() {
        return 0;
    }

    @Override
    public void close() throws IOException {
    }
}
