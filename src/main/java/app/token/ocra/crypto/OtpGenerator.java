package app.token.ocra.crypto;

import app.security.util.ArrayWiper;

import hr.telleza.android.tokenbasesdk.dataModel.EncryptedByteArray;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

import tokenbase.crypto.NullCipher;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * One-time passwords (RFC 4226 HOTP; with a time-step count as the moving factor, RFC 6238 TOTP).
 */
public final class OtpGenerator {

    private static final int[] DOUBLE_DIGITS = {0, 2, 4, 6, 8, 1, 3, 5, 7, 9};

    private OtpGenerator() {
    }

    /**
     * @param key              the raw key; wiped here
     * @param movingFactor     the counter or time-step count, big-endian
     * @param codeDigits       the number of digits (4 bytes), or null for 6
     * @param addChecksum      whether a Luhn digit is appended (1 byte), or null for none
     * @param truncationOffset the truncation offset (4 bytes), or null for dynamic truncation
     */
    public static SecureToken generate(byte[] key, EncryptedByteArray movingFactor, EncryptedByteArray codeDigits,
                                       EncryptedByteArray addChecksum, EncryptedByteArray truncationOffset)
            throws TokenException {
        try {
            byte[] factor = movingFactor.transform(NullCipher.getInstance());
            byte[] text = new byte[8];
            System.arraycopy(factor, Math.max(0, factor.length - 8), text, Math.max(0, 8 - factor.length),
                    Math.min(8, factor.length));
            byte[] hash = hmac("HmacSHA1", key, text);
            int digits = codeDigits == null ? 6 : codeDigits.intValue();
            int offset = truncationOffset == null ? -1 : truncationOffset.intValue();
            if (addChecksum == null || !addChecksum.booleanValue()) {
                return truncate(hash, digits, offset);
            }
            char[] code = truncate(hash, digits, offset).toCharArray();
            long number = Long.parseLong(new String(code));
            char[] result = java.util.Arrays.copyOf(code, digits + 1);
            result[digits] = (char) ('0' + checksum(number, digits));
            return SecureToken.fromChars(result);
        } finally {
            ArrayWiper.wipe(key);
        }
    }

    static byte[] hmac(String algorithm, byte[] key, byte[] text) throws TokenException {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key, "RAW"));
            return mac.doFinal(text);
        } catch (Exception e) {
            throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_SECURITY_EXCEPTION, e);
        }
    }

    /** Dynamic truncation, or truncation at the given offset when it is in range. */
    static SecureToken truncate(byte[] hash, int digits, int truncationOffset) throws TokenException {
        int offset = hash[hash.length - 1] & 0xf;
        if (0 <= truncationOffset && truncationOffset < hash.length - 4) {
            offset = truncationOffset;
        }
        int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
        long otp = binary % (long) Math.pow(10, digits);
        ArrayWiper.wipe(hash);
        char[] code = new char[digits];
        for (int i = digits - 1; i >= 0; i--, otp /= 10) {
            code[i] = (char) ('0' + otp % 10);
        }
        return SecureToken.fromChars(code);
    }

    /** The Luhn check digit of the number's given count of digits. */
    private static int checksum(long num, int digits) {
        boolean doubleDigit = true;
        int total = 0;
        while (0 < digits--) {
            int digit = (int) (num % 10);
            num /= 10;
            if (doubleDigit) {
                digit = DOUBLE_DIGITS[digit];
            }
            total += digit;
            doubleDigit = !doubleDigit;
        }
        int result = total % 10;
        return result > 0 ? 10 - result : result;
    }
}
