package app.token.crypto4;

import android.annotation.SuppressLint;

import app.security.util.ArrayWiper;
import app.security.util.BytePadder;
import app.security.util.CharConverter;
import app.security.util.LongBytes;

import hr.telleza.android.tokenbasesdk.dataModel.Pair;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class OcraEngine {
    private static int[][] pairs = new int[][] { { 0, 0 }, { 0, 1 }, { 0, 2 }, { 1, 0 }, { 1, 1 }, { 1, 2 } };

    private static long modulus = 134217728L;

    /**
     * Decodes the encrypted challenge from the message. On any failure a
     * nine-digit value derived from the SHA-1 hash of the message is
     * returned together with a copy of the original counter.
     */
    public static Pair<SecureToken, byte[]> verifyChallenge(String message, byte[] counter, byte[] tokenKey, byte suiteByte) throws TokenException {
        byte[] ib3;
        int decryptedOcraResponseLastNumber;
        int i;
        long exactMultiplication, ibdec;
        byte[] transformedBytes, maskedBytes;
        byte[] input;
        byte[] digest;
        byte[] variantCounter;
        byte[] ib1, ib2;
        long timeBlock;
        SecureToken clientChallenge;
        int lastNumber;
        Pair<SecureToken, byte[]> result;
        ib2 = counter.clone();
        try {
            lastNumber = message.charAt(message.length() - 1) - '0';
            String tmp = message.substring(0, message.length() - 1);
            timeBlock = (int) (Long.parseLong(tmp) / modulus);
            if (timeBlock < 0 || timeBlock > pairs.length) throw new Exception("Integrity of the message violated!");
            tmp = String.valueOf(Long.parseLong(tmp) - modulus * timeBlock);
            tmp = padLeft(tmp, 8);
            int[] pair = pairs[(int)timeBlock];
            decryptedOcraResponseLastNumber = 10 * pair[1] + lastNumber; /* expected decryptedOcraResponseLastNumber */
            ib1 = counter.clone();
            for (i = -20; i < 10; i++) {
                ibdec = LongBytes.toLong(ib1) + i;
                if (ibdec % 30 == decryptedOcraResponseLastNumber) {
                    ArrayWiper.wipe(ib1);
                    ib1 = toFixedBytes(ibdec, 4);
                    break;
                }
            }
            ib3 = counter.clone();
            if (ib1.length < ib3.length) {
                int pos = 0;
                for (i = 0; i < ib3.length; i++) {
                    if (i < ib3.length - ib1.length) {
                        ib3[i] = 0;
                    } else {
                        ib3[i] = ib1[pos];
                        pos++;
                    }
                }
            } else {
                System.arraycopy(ib1, 0, ib3, 0, ib3.length);
            }
            ArrayWiper.wipe(ib1);
            exactMultiplication = Long.parseLong(String.valueOf((int) pair[0]) + tmp);
            variantCounter = toFixedBytes(exactMultiplication, 4);
            transformedBytes = aesEncryptByte(suiteByte, tokenKey);
            if (ib3.length == 16) {
                input = ib3.clone();
            } else {
                input = BytePadder.padLeft(ib3, 16);
            }
            digest = aesEncryptEcb(transformedBytes, input);
            ArrayWiper.wipe(transformedBytes);
            ArrayWiper.wipe(input);
            maskedBytes = maskHighBits(digest);
            ArrayWiper.wipe(digest);
            byte[] xorVariantCounterWithMaskedBytes = xorBlocks(variantCounter, maskedBytes);
            ArrayWiper.wipe(variantCounter);
            ArrayWiper.wipe(maskedBytes);
            char[] transformedChars = CharConverter.longToChars(LongBytes.toLong(xorVariantCounterWithMaskedBytes));
            clientChallenge = SecureToken.fromChars(transformedChars);
            ArrayWiper.wipe(transformedChars);
            ArrayWiper.wipe(xorVariantCounterWithMaskedBytes);
            if (clientChallenge.length() > 8) {
                throw new Exception("Invalid encrypted challenge");
            } else if (clientChallenge.length() < 8) {
                clientChallenge.padStart('0', 8 - clientChallenge.length());
            }
            result = new Pair<>(clientChallenge, ib3);
        } catch (Exception ex) {
            result = new Pair<>(SecureToken.fromChars(hashToDigits(message.toCharArray())), ib2);
        }
        return result;
    }

    /**
     * Decodes the encrypted challenge from the message. Returns null if no
     * counter near the given one matches the message; on any other failure
     * a nine-digit value derived from the SHA-1 hash of the message is returned.
     */
    public static SecureToken recoverChallenge(String message, byte[] ib2, byte[] tokenKey, byte suiteByte) throws TokenException {
        byte[] ib4;
        long tsOldEx, timeBlock;
        SecureToken clientChallenge = null;
        SecureToken result;
        try {
            tsOldEx = Long.parseLong(message);
            int ibbm = (int) (tsOldEx / modulus);
            byte[] ib3 = null;
            long ibdec = 0;
            int i = -30;
            for (; i < 34; ++i) {
                ibdec = LongBytes.toLong(ib2) + i;
                if (ibdec % 64 == ibbm) {
                    ib3 = toFixedBytes(ibdec, 4);
                    break;
                }
            }
            if (ibdec % 64 != ibbm) {
                return null;
            }
            timeBlock = ibbm;
            byte[] tdBytes = aesEncryptByte(suiteByte, tokenKey);
            byte[] ib4Padded = BytePadder.padLeft(ib3, 16);
            byte[] digest = aesEncryptEcb(tdBytes, ib4Padded);
            ArrayWiper.wipe(ib3);
            ArrayWiper.wipe(tdBytes);
            ArrayWiper.wipe(ib4Padded);
            byte[] maskedBytes = maskHighBits(digest);
            ArrayWiper.wipe(digest);
            ib4 = toFixedBytes(tsOldEx - modulus * timeBlock, 4);
            byte[] xorIb4WithMaskedBytes = xorBlocks(ib4, maskedBytes);
            ArrayWiper.wipe(ib4);
            ArrayWiper.wipe(maskedBytes);
            char[] transformedChars = CharConverter.longToChars(LongBytes.toLong(xorIb4WithMaskedBytes));
            clientChallenge = SecureToken.fromChars(transformedChars);
            ArrayWiper.wipe(transformedChars);
            ArrayWiper.wipe(xorIb4WithMaskedBytes);
            if (clientChallenge.length() > 8) {
                throw new Exception("Invalid encrypted challenge");
            } else if (clientChallenge.length() < 8) {
                clientChallenge.padStart('0', 8 - clientChallenge.length());
            }
            result = clientChallenge;
        } catch (Exception ex) {
            result = SecureToken.fromChars(hashToDigits(message.toCharArray()));
        }
        return result;
    }

    /**
     * Encrypts the given message array with the given key array,
     * performing AES/ECB/NoPadding.
     *
     * @param key the key to be used
     * @param message the message to encrypt
     * @return the encrypted message array
     * @throws NoSuchAlgorithmException if AES is not available
     */
    @SuppressLint("GetInstance")
    private static byte[] aesEncryptEcb(byte[] key, byte[] message)
        throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        Cipher aesStepOne = Cipher.getInstance("AES/ECB/NoPadding"); //$NON-NLS-1$
        aesStepOne.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES")); //$NON-NLS-1$
        return aesStepOne.doFinal(message);

    }

    /**
     * Xors the first four bytes of the first parameter with the matching
     * bytes of the second parameter.
     *
     * @param b1 the first array.
     * @param b2 the second array.
     * @return the four-byte result of the operation.
     */
    private static byte[] xorBlocks(byte[] b1, byte[] b2) {
        byte[] ob3 = new byte[4];
        for(int i = 0; i < ob3.length; i++){
            ob3[i] =  (byte) ((int) b1[i] ^ (int) b2[i]);
        }
        return ob3;
    }

    /**
     * @param b the input of at least four bytes
     * @return the first four bytes, with only the lowest three bits of the first one kept
     */
    private static byte[] maskHighBits(byte[] b) {
        byte[] o = new byte[] { (byte) (b[0] & 0x7), b[1], b[2], b[3] };
        return o;
    }

    /**
     * Encrypts one given byte, left-padded to a 16-byte block, with AES/ECB.
     *
     * @param message the byte to encrypt
     * @param key the AES key
     * @return the encrypted block
     * @throws NoSuchAlgorithmException if AES is not available
     */
    @SuppressLint("GetInstance")
    private static byte[] aesEncryptByte(byte message, byte[] key)
        throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        byte[] messageByteArray = new byte[] { message };
        byte[] input = BytePadder.padLeft(messageByteArray, 16);
        ArrayWiper.wipe(messageByteArray);
        Cipher aesStepOne = Cipher.getInstance("AES/ECB/NoPadding"); //$NON-NLS-1$
        aesStepOne.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES")); //$NON-NLS-1$
        byte[] output = aesStepOne.doFinal(input);
        ArrayWiper.wipe(input);
        return output;
    }

    /**
     * @param num the value to convert
     * @param blockSize the number of bytes to return
     * @return the lowest blockSize bytes of the value's byte representation
     */
    private static byte[] toFixedBytes(long num, int blockSize) {
        byte[] newOut = LongBytes.toBytes(num);
        byte[] ret = new byte[blockSize];
        for (int i = newOut.length - 1, j = blockSize - 1;
             i >= 0 && j >= 0;
             i--, j--) {
            ret[j] = newOut[i];
        }
        ArrayWiper.wipe(newOut);
        return ret;
    }

    /**
     * @param res the string to pad
     * @param side the length of the result
     * @return the string left-padded with zeros to the given length
     */
    private static String padLeft(String res, int side) {
        StringBuilder tempRes = new StringBuilder();
        for (int i = 0; i < side; i++) {
            if (i < side - res.length()) {
                tempRes.append("0"); //$NON-NLS-1$
            } else {
                tempRes.append(res.charAt(i - side + res.length()));
            }
        }
        return tempRes.toString();
    }

    /** Derives a nine-digit value from the SHA-1 hash of the given characters. */
    private static char[] hashToDigits(char[] token) {
        try {
            byte[] hash;
            final MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(CharConverter.toUtf8Bytes(token));
            hash = md.digest();
            long otpBytes = LongBytes.toLong(ArrayWiper.copyPrefix(hash, 8));
            otpBytes = Math.abs(otpBytes);
            ArrayWiper.wipe(hash);
            char[] value = CharConverter.longToChars(otpBytes);
            if (value.length < 9) {
                char[] resized = ArrayWiper.padLeft(value, '0', 9);
                ArrayWiper.wipe(value);
                return resized;
            } else if (value.length > 9) {
                char[] substr = new char[9];
                System.arraycopy(value, 0, substr, 0, 9);
                ArrayWiper.wipe(value);
                return substr;
            }
            return value;
        } catch (NoSuchAlgorithmException e) {
            SecureRandom r = new SecureRandom();
            return CharConverter.longToChars(100000000L + r.nextInt(899999999));
        }
    }
}
