/*
 * Encrypts and decrypts byte arrays with AES in CBC mode without standard padding, using a key
 * built with PBKDF2 from a password, salt and IV that subclasses supply. initCiphers must run,
 * from the constructor or a later call, before encrypt or decrypt, which otherwise throw a
 * not-initialized error. encrypt writes a plain length header followed by ciphertext of an
 * optional random leading block, the input and random fill up to a block boundary, all optionally
 * XOR-masked first. decrypt reads the header, reverses those steps and returns exactly the
 * header's number of bytes. Both operations are synchronized and reuse the same two Cipher
 * objects.
 */
package tokenbase.crypto;

import app.token.api.CipherEngine;

import hr.telleza.android.tokenbasesdk.dataModel.EncryptedByteArray;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;

/**
 * Base for AES/CBC ciphers
 * Must defined all methods related with generating keys
 */
public abstract class AbstractBlockCipher implements CipherEngine {
    /**
     * Shared by every instance and replaced each time any constructor runs; it supplies the random
     * leading block and the fill bytes, and subclass generators draw from it too.
     */
    protected static SecureRandom random;

    protected Cipher encryptCipher;
    protected Cipher decryptCipher;

    /**
     * When true, encrypt puts one block of random bytes before the input and decrypt skips that
     * block; fixed at construction.
     */
    private boolean randomPrefix;

    /**
     * Set only after both ciphers are initialized; encrypt and decrypt refuse to run while it is
     * false.
     */
    protected boolean ready;

    /**
     * Both ciphers get the same derived key and IV, so data encrypted by this instance decrypts
     * with its own decrypt cipher. Security errors become a TokenException, while a TokenException
     * thrown by a generator passes through unchanged and leaves ready as it was.
     */
    protected synchronized void initCiphers() throws TokenException {
        try {
            SecretKey aesKey = deriveKey(generatePassword(), generateSalt(), 128);

            IvParameterSpec iv = new IvParameterSpec(generateIv());
            this.encryptCipher = Cipher.getInstance("AES/CBC/NoPadding");
            this.encryptCipher.init(Cipher.ENCRYPT_MODE, aesKey, iv);
            this.decryptCipher = Cipher.getInstance("AES/CBC/NoPadding");
            this.decryptCipher.init(Cipher.DECRYPT_MODE, aesKey, iv);
            this.ready = true;
        } catch (GeneralSecurityException e) {
            throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_SECURITY_EXCEPTION);
        }
    }

    /**
     * PBKDF2 with HMAC-SHA1 and 1000 iterations; keyLength is in bits, so 128 gives a 16-byte key.
     * The raw bytes are rewrapped as an AES key so that Cipher accepts them.
     */
    protected SecretKey deriveKey(char[] password, byte[] salt, int keyLength) throws NoSuchAlgorithmException, InvalidKeySpecException {
        PBEKeySpec spec = new PBEKeySpec(password, salt, 1000, keyLength);
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        return new javax.crypto.spec.SecretKeySpec(factory.generateSecret(spec).getEncoded(), "AES");
    }

    public AbstractBlockCipher() throws TokenException {
        this(true, false);
    }

    public AbstractBlockCipher(boolean initCiphers) throws TokenException {
        this(initCiphers, false);
    }

    /**
     * The random source is created before initCiphers because subclass generators draw from it.
     * With initCiphers false the instance stays not ready until initCiphers is called.
     */
    public AbstractBlockCipher(boolean initCiphers, boolean addGenericTag) throws TokenException {
        try {
            random = SecureRandom.getInstance("SHA1PRNG");
            if (initCiphers) {
                initCiphers();
            }

            randomPrefix = addGenericTag;
        } catch (NoSuchAlgorithmException e) {
            throw new TokenException(TokenExceptionCodes.TOKEN_NO_SUCH_ALGORITHM_EXCEPTION);
        }
    }

    /**
     * The output is the length header followed by the ciphertext, and the header itself is never
     * encrypted. An input shorter than 127 bytes takes a one-byte header; a longer one takes the
     * marker 127 plus a four-byte big-endian length, so 200 bytes gives 127 then 0, 0, 0, 200.
     */
    @Override
    public synchronized byte[] encrypt(byte[] input, byte[] mask) throws TokenException {
        if (!ready) {
            throw new TokenException(TokenExceptionCodes.CRYPTO_ELEMENT_NOT_INITIALIZED);
        }

        try (ByteArrayOutputStream rawOutputBuffer = new ByteArrayOutputStream();
             ByteArrayOutputStream encryptedOutputStream = new ByteArrayOutputStream()) {
            DataOutputStream lengthOutput = new DataOutputStream(rawOutputBuffer);
            DataOutputStream encryptedOutput = new DataOutputStream(encryptedOutputStream);

            rawOutputBuffer.toByteArray();
            int blockLen = encryptCipher.getBlockSize();

            // length header: one byte, or the marker 127 followed by the full length
            if (input.length < 127) {
                lengthOutput.writeByte(input.length);
            } else {
                lengthOutput.writeByte(127);
                lengthOutput.writeInt(input.length);
            }

            if (randomPrefix) {
                byte[] command = new byte[blockLen];
                random.nextBytes(command);
                encryptedOutput.write(command);
            }

            // Counts any random leading block, so it is rounded up together with the input. With
            // 16-byte blocks and a 20-byte input, no prefix gives 2 blocks (32 bytes, 12 of them
            // fill), and a prefix gives 36 bytes rounded up to 48. An empty input counts as length
            // 1, so one block of random fill is still encrypted.
            int length = input.length + encryptedOutputStream.size();
            if (length < 1) {
                length = 1;
            }
            int blocks = length / blockLen;
            if (length % blockLen != 0) {
                ++blocks;
            }

            int totalLength = blocks * blockLen;

            encryptedOutput.write(input);
            // fill up to a whole number of blocks with random bytes
            if (totalLength > encryptedOutputStream.size()) {
                byte[] padding = new byte[totalLength - encryptedOutputStream.size()];
                random.nextBytes(padding);
                encryptedOutput.write(padding);
            }
            encryptedOutput.flush();
            byte[] pdu = encryptedOutputStream.toByteArray();

            try {
                // The mask repeats over the whole padded data, prefix and fill included; with a
                // 3-byte mask, byte 4 is XORed with mask[1]. A null or empty mask leaves the data
                // unchanged.
                if (mask != null && mask.length > 0) {
                    for (int i = 0; i < pdu.length; ++i) {
                        pdu[i] = (byte) (pdu[i] ^ mask[i % mask.length]);
                    }
                }

                lengthOutput.write(encryptCipher.doFinal(pdu));
                lengthOutput.flush();
                return rawOutputBuffer.toByteArray();
            } finally {
                // The unencrypted block data is wiped whether encryption succeeds or throws.
                EncryptedByteArray.wipe(pdu);
            }
        } catch (GeneralSecurityException | IOException e) {
            throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_SECURITY_EXCEPTION);
        }
    }

    /**
     * A header byte below 127 is the length itself, while 127 means a four-byte length follows.
     * Everything after the header is treated as ciphertext.
     */
    @Override
    public synchronized byte[] decrypt(byte[] input, byte[] mask) throws TokenException {
        if (!ready) {
            throw new TokenException(TokenExceptionCodes.CRYPTO_ELEMENT_NOT_INITIALIZED);
        }

        try (ByteArrayInputStream bais = new ByteArrayInputStream(input)) {
            DataInputStream encryptedInput = new DataInputStream(bais);
            byte len = encryptedInput.readByte();
            int length;
            if (len < (byte) 0x7F) {
                length = len & 0xff;
            } else {
                length = encryptedInput.readInt();
            }

            int actualLength = bais.available();
            byte[] encrypted = new byte[actualLength];
            encryptedInput.read(encrypted);

            // Ciphertext whose length is not a multiple of the block size is extended with random
            // bytes up to the next multiple before decryption.
            int remainder = encrypted.length % getIvLength();
            if (remainder != 0) {
                int padding = getIvLength() - remainder;
                byte[] paddedInput = new byte[encrypted.length + padding];
                byte[] fmsg = random.generateSeed(padding);

                System.arraycopy(encrypted, 0, paddedInput, 0, encrypted.length);
                System.arraycopy(fmsg, 0, paddedInput, encrypted.length, fmsg.length);
                encrypted = paddedInput;
            }

            byte[] decrypted = decryptCipher.doFinal(encrypted);
            try (ByteArrayInputStream decryptedInputBuffer = new ByteArrayInputStream(decrypted)) {
                DataInputStream decryptedInput = new DataInputStream(decryptedInputBuffer);

                try {
                    // The mask is removed after decryption, starting from index 0, the same way
                    // encrypt applied it.
                    if (mask != null && mask.length > 0) {
                        for (int i = 0; i < decrypted.length; ++i) {
                            decrypted[i] = (byte) (decrypted[i] ^ mask[i % mask.length]);
                        }
                    }

                    // Reads past the random leading block so that the prefix is not returned with
                    // the input.
                    if (randomPrefix) {
                        byte[] temp = new byte[encryptCipher.getBlockSize()];
                        decryptedInput.read(temp);
                    }

                    // Only the header's length is copied out, which drops the random fill added by
                    // encrypt.
                    byte[] plainData = new byte[length];
                    decryptedInput.read(plainData);
                    return plainData;
                } finally {
                    EncryptedByteArray.wipe(decrypted);
                }
            }
        } catch (GeneralSecurityException | IOException e) {
            throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_SECURITY_EXCEPTION);
        }
    }

    public abstract byte[] generateSalt() throws TokenException;

    public abstract char[] generatePassword() throws TokenException;

    public abstract byte[] generateIv() throws TokenException;

    /**
     * Reports one block size when a random leading block is added, otherwise 0.
     */
    @Override
    public int getTagLength() {
        return randomPrefix ? encryptCipher.getBlockSize() : 0;
    }

    @Override
    public int getIvLength() {
        return encryptCipher.getBlockSize();
    }

    /**
     * Drops both cipher references.
     */
    @Override
    public void close() throws IOException {
        encryptCipher = null;
        decryptCipher = null;
    }
}
