/*
 * Keeps a byte array only in encrypted form and decrypts it briefly for each read, comparison or
 * change, zeroing the plaintext in finally blocks. All instances share one static cipher,
 * SecureRandom and 32-byte key, which the first constructor call creates lazily under the class
 * lock. ofInt, ofLong and ofBoolean store values as big-endian byte arrays, and the matching value
 * methods read them back after checking the length. recycle zeroes and drops the ciphertext, after
 * which transform, the value getters, contains and increment throw TokenException with
 * TOKEN_BYTE_ARRAY_RECYCLED.
 */
package hr.telleza.android.tokenbasesdk.dataModel;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;
import app.token.api.CipherEngine;
import tokenbase.crypto.RandomKeyCipher;
import app.security.util.HexEncoder;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Byte array kept encrypted in memory with a process-wide random key.
 */
public class EncryptedByteArray {
    private static CipherEngine cipher;
    private static SecureRandom random;
    /**
     * Set to null by recycle; update fills it again and clears the recycled flag.
     */
    private byte[] encryptedData;
    /**
     * Generated once per process from random and never replaced, so every instance decrypts with
     * the same key.
     */
    private static byte[] key;
    private boolean recycled = false;

    public EncryptedByteArray() throws TokenException {
        // Encrypts an empty array, which also triggers the one-time static setup.
        this(new byte[0]);
    }

    public EncryptedByteArray(byte[] data) throws TokenException {
        // The lock makes the three lazy initialisations happen once even when several threads
        // construct instances at the same time; the encryption itself runs outside the lock.
        synchronized (EncryptedByteArray.class) {
            if (random == null) {
                try {
                    random = SecureRandom.getInstance("SHA1PRNG");
                } catch (NoSuchAlgorithmException ex) {
                    throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR);
                }
            }

            if (cipher == null) {
                cipher = new RandomKeyCipher();
            }

            if (key == null) {
                key = new byte[32];
                // Filled once; later constructors see a non-null key and reuse it.
                random.nextBytes(key);
            }
        }
        this.encryptedData = cipher.encrypt(data, key);
        this.recycled = false;
    }

    public byte[] transform(CipherEngine cipherTransform) throws TokenException {
        // In the two-argument form, null associated data is replaced by the single byte {0}.
        return this.transform(cipherTransform, (byte[]) null);
    }

    public byte[] transform(CipherEngine cipherTransform, byte[] associatedData) throws TokenException {
        if (this.recycled) {
            throw new TokenException(TokenExceptionCodes.TOKEN_BYTE_ARRAY_RECYCLED);
        }
        if (associatedData == null) {
            associatedData = new byte[]{0};
        }
        // The plaintext exists only between this decrypt and the wipe in finally, which runs even
        // if the caller's cipher throws.
        byte[] plain = cipher.decrypt(this.encryptedData, key);
        byte[] transformed;
        try {
            transformed = cipherTransform.encrypt(plain, associatedData);
        } finally {
            wipe(plain);
        }

        return transformed;
    }

    public boolean isRecycled() {
        return this.recycled;
    }

    public int length() throws TokenException {
        // Recycled instances have null data and report 0 here instead of throwing.
        if (this.encryptedData == null) {
            return 0;
        } else {
            byte[] plain = cipher.decrypt(this.encryptedData, key);
            int length;
            try {
                length = plain == null ? 0 : plain.length;
            } finally {
                wipe(plain);
            }

            return length;
        }
    }

    public void recycle() {
        if (this.encryptedData != null) {
            // Zeroes the ciphertext in place before dropping the reference, so any other holder of
            // the same array also sees zeros.
            wipe(this.encryptedData);
            this.encryptedData = null;
        }

        this.recycled = true;
    }

    public boolean booleanValue() throws TokenException {
        if (!this.recycled && this.encryptedData != null) {
            byte[] plain = cipher.decrypt(this.encryptedData, key);

            boolean value;
            try {
                // Exactly one byte is accepted, which is the shape ofBoolean produces; any
                // non-zero byte reads as true, so {2} gives true.
                if (plain == null || plain.length != 1) {
                    throw new TokenException(TokenExceptionCodes.TOKEN_INVALID_BYTE_ARRAY_SIZE);
                }

                value = plain[0] != 0;
            } finally {
                wipe(plain);
            }

            return value;
        } else {
            throw new TokenException(TokenExceptionCodes.TOKEN_BYTE_ARRAY_RECYCLED);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof EncryptedByteArray) {
            EncryptedByteArray that = (EncryptedByteArray) o;
            // A recycled side is never equal to anything, not even to itself.
            if (this.recycled || that.recycled) {
                return false;
            } else if (this.encryptedData == null && that.encryptedData == null) {
                return true;
            } else if (this.encryptedData != null && that.encryptedData != null) {
                // Ciphertexts of different length are treated as unequal without decrypting.
                if (this.encryptedData.length != that.encryptedData.length) {
                    return false;
                } else {
                    byte[] thisData = null;
                    byte[] thatData = null;

                    try {
                        thisData = cipher.decrypt(this.encryptedData, key);
                        thatData = cipher.decrypt(that.encryptedData, key);
                        if (thisData.length != thatData.length) {
                            boolean sameLength = false;
                            return sameLength;
                        } else {
                            for (int i = 0; i < thisData.length; ++i) {
                                if (thisData[i] != thatData[i]) {
                                    boolean sameByte = false;
                                    return sameByte;
                                }
                            }

                            return true;
                        }
                    } catch (TokenException ex) {
                        return false;
                    } finally {
                        wipe(thisData);
                        wipe(thatData);
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public int intValue() throws TokenException {
        if (!this.recycled && this.encryptedData != null) {
            byte[] data = cipher.decrypt(this.encryptedData, key);

            int result;
            try {
                // Only a 4-byte array is accepted, as made by ofInt.
                if (data == null || data.length != 4) {
                    throw new TokenException(TokenExceptionCodes.TOKEN_INVALID_BYTE_ARRAY_SIZE);
                }

                int val = 0;

                for (int i = 0; i < data.length; ++i) {
                    // Rebuilds the big-endian value, and masking with 255 stops sign extension:
                    // {0,0,1,2} gives 1*256+2 = 258, and {-1,-1,-1,-1} gives -1 once the shifts
                    // overflow.
                    val = (val << 8) + (255 & data[i]);
                }

                result = val;
            } finally {
                wipe(data);
            }

            return result;
        } else {
            throw new TokenException(TokenExceptionCodes.TOKEN_BYTE_ARRAY_RECYCLED);
        }
    }

    public long longValue() throws TokenException {
        if (!this.recycled && this.encryptedData != null) {
            byte[] data = cipher.decrypt(this.encryptedData, key);

            long result;
            try {
                if (data == null) {
                    throw new TokenException(TokenExceptionCodes.TOKEN_INVALID_BYTE_ARRAY_SIZE);
                }

                if (data.length != 8) {
                    throw new TokenException(TokenExceptionCodes.TOKEN_INVALID_BYTE_ARRAY_SIZE, "Size is: " + data.length / 8);
                }

                long val = 0L;

                for (int i = 0; i < data.length; ++i) {
                    // The same big-endian rebuild runs over 8 bytes, so a value made by ofLong(-2)
                    // comes back as -2.
                    val = (val << 8) + (long) (data[i] & 255);
                }

                result = val;
            } finally {
                wipe(data);
            }

            return result;
        } else {
            throw new TokenException(TokenExceptionCodes.TOKEN_BYTE_ARRAY_RECYCLED);
        }
    }

    /**
     * Output includes the plaintext length as well as the ciphertext.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.encryptedData == null) {
            sb.append("null").append("; ");
        } else {
            try {
                // Getting the length needs a decrypt, and a failure is reported in the text rather
                // than thrown.
                sb.append("length").append(": ").append(this.length()).append("; \n");
            } catch (Exception ex) {
                sb.append("unable to decrypt").append("; ").append("\n");
            }


            // Appends the ciphertext as hex, with Object's identity string added at the end.
            sb.append("encrypted").append(": ").append(HexEncoder.encodeText(this.encryptedData)).append("; \n");
        }

        sb.append("recycled").append(": ").append(this.recycled).append("; \n");
        return sb.toString() + super.toString();
    }

    public void update(byte[] nData, CipherEngine cipherTransform) throws TokenException {
        this.update(nData, cipherTransform, (byte[]) null);
    }

    public void update(byte[] nData, CipherEngine cipherTransform, byte[] associatedData) throws TokenException {
        if (associatedData == null) {
            associatedData = new byte[]{0};
        }

        // The new input is decrypted first; the old ciphertext is then zeroed and the input
        // re-encrypted under the static key.
        byte[] dec = cipherTransform.decrypt(nData, associatedData);
        // This line is reached only after decryption succeeded, so a failed decrypt leaves the
        // previous ciphertext untouched.
        wipe(this.encryptedData);

        try {
            this.encryptedData = cipher.encrypt(dec, key);
            // An update revives a recycled instance because the recycled flag is cleared here.
            this.recycled = false;
        } finally {
            wipe(dec);
        }

    }

    public static void wipe(byte[] bytes) {
        // Accepts null and then does nothing, so callers can wipe in finally blocks even when the
        // array was never assigned.
        fill(bytes, (byte) 0);
    }

    public static void fill(byte[] bytes, byte value) {
        if (bytes != null) {
            for (int i = 0; i < bytes.length; ++i) {
                bytes[i] = value;
            }
        }

    }

    public boolean contains(EncryptedByteArray cca) throws TokenException {
        byte[] decThis = null;
        byte[] decCca = null;

        boolean result;
        try {
            // Both sides are checked for recycling before anything else, so a recycled argument
            // throws even when this side would return early.
            if (this.recycled || cca != null && cca.recycled) {
                throw new TokenException(TokenExceptionCodes.TOKEN_BYTE_ARRAY_RECYCLED);
            }

            // An absent value contains nothing, and an absent argument counts as contained, so
            // these null checks decide the result before any decrypt.
            if (this.encryptedData == null) {
                result = false;
                return result;
            }

            if (cca == null || cca.encryptedData == null) {
                result = true;
                return result;
            }

            // A shorter ciphertext is taken to mean a shorter value, so this returns false without
            // decrypting.
            if (this.encryptedData.length < cca.encryptedData.length) {
                result = false;
                return result;
            }

            decThis = cipher.decrypt(this.encryptedData, key);
            decCca = cipher.decrypt(cca.encryptedData, key);

            int i;
            // Runs a plain substring search over each start offset i from 0 to decThis.length -
            // decCca.length; searching {2,3} in {1,2,3} matches at i = 1, and an empty argument
            // matches at i = 0.
            for (i = 0; i <= decThis.length - decCca.length; ++i) {
                boolean found = true;

                for (int j = 0; j < decCca.length; ++j) {
                    if (decThis[i + j] != decCca[j]) {
                        found = false;
                        break;
                    }
                }

                if (found) {
                    result = true;
                    return result;
                }
            }

            result = false;
        } finally {
            wipe(decThis);
            wipe(decCca);
        }

        return result;
    }

    public void increment() throws TokenException {
        if (this.recycled) {
            throw new TokenException(TokenExceptionCodes.TOKEN_BYTE_ARRAY_RECYCLED);
        } else if (this.encryptedData == null) {
        } else {
            byte[] decrypted = cipher.decrypt(this.encryptedData, key);

            try {
                // big-endian increment with carry
                for (int i = decrypted.length - 1; i >= 0; --i) {
                    // Bytes equal to -1 (0xFF) roll over to 0 and carry left, so {0x00,0xFF}
                    // becomes {0x01,0x00}, and an all-0xFF array wraps to all zeros.
                    if (decrypted[i] != -1) {
                        ++decrypted[i];
                        break;
                    }

                    decrypted[i] = 0;
                }

                // The old ciphertext is zeroed before it is replaced by the encryption of the new
                // value.
                wipe(this.encryptedData);
                this.encryptedData = cipher.encrypt(decrypted, key);
            } finally {
                wipe(decrypted);
            }

        }
    }

    public static EncryptedByteArray ofInt(int val) {
        try {
            byte[] data = new byte[4];

            for (int i = data.length - 1; i >= 0; --i) {
                // Writes the low byte last, which gives big-endian order: 258 becomes {0,0,1,2},
                // and negative inputs keep their two's-complement bytes.
                data[i] = (byte) (val & 255);
                val >>= 8;
            }

            // Unlike ofLong and ofBoolean, a TokenException here yields null instead of
            // propagating.
            return new EncryptedByteArray(data);
        } catch (TokenException ex) {
            return null;
        }
    }

    public static EncryptedByteArray ofLong(long val) throws TokenException {
        byte[] data = new byte[8];

        for (int i = data.length - 1; i >= 0; --i) {
            // Uses the same big-endian layout as ofInt over 8 bytes, which longValue reads back.
            data[i] = (byte) ((int) (val & 255L));
            val >>= 8;
        }

        return new EncryptedByteArray(data);
    }

    public static EncryptedByteArray ofBoolean(boolean val) throws TokenException {
        byte[] data = new byte[1];
        if (val) {
            // Stores one byte, 1 or 0, which is the shape booleanValue requires.
            data[0] = 1;
        } else {
            data[0] = 0;
        }

        return new EncryptedByteArray(data);
    }
}
