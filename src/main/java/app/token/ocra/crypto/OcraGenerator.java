package app.token.ocra.crypto;

import app.security.util.ArrayWiper;

import hr.telleza.android.tokenbasesdk.dataModel.EncryptedByteArray;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

import tokenbase.crypto.NullCipher;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * OCRA responses (RFC 6287) for a suite such as {@code OCRA-1:HOTP-SHA512-8:C-QN08-PSHA1}.
 */
public final class OcraGenerator {

    private OcraGenerator() {
    }

    /**
     * @param suite        the OCRA suite
     * @param key          the raw key; wiped here
     * @param counter      the counter (C), big-endian, or null
     * @param question     the challenge (Q)
     * @param password     the PIN (P), hashed with the suite's P hash, or null
     * @param session      the session information (S) as hex, or null
     * @param timeStep     the time-step count (T), or null
     * @param hexQuestion  true when the question is already hex, whatever the Q format says
     */
    public static SecureToken generate(SecureToken suite, byte[] key, EncryptedByteArray counter,
                                       SecureToken question, SecureToken password, SecureToken session,
                                       Long timeStep, boolean hexQuestion) throws TokenException {
        String ocraSuite = suite.toString();
        String[] parts = ocraSuite.split(":");
        String[] crypto = parts[1].toUpperCase(Locale.ROOT).split("-");
        String input = parts[2].toUpperCase(Locale.ROOT);
        int digits = Integer.parseInt(crypto[2]);
        try {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write(ocraSuite.getBytes(StandardCharsets.US_ASCII));
            data.write(0);
            for (String field : input.split("-")) {
                char kind = field.charAt(0);
                if (kind == 'C') {
                    byte[] c = counter == null ? new byte[0] : counter.transform(NullCipher.getInstance());
                    data.write(leftPad(c, 8));
                } else if (kind == 'Q') {
                    data.write(questionBytes(question.toString(), hexQuestion ? 'H' : field.charAt(1)));
                } else if (kind == 'P') {
                    MessageDigest md = MessageDigest.getInstance(digestName(field.substring(1)));
                    data.write(password == null ? new byte[md.getDigestLength()]
                            : md.digest(password.toString().getBytes(StandardCharsets.UTF_8)));
                } else if (kind == 'S') {
                    int length = Integer.parseInt(field.substring(1));
                    byte[] s = session == null ? new byte[0] : new BigInteger(session.toString(), 16).toByteArray();
                    data.write(leftPad(s, length));
                } else if (kind == 'T') {
                    data.write(leftPad(BigInteger.valueOf(timeStep == null ? 0 : timeStep).toByteArray(), 8));
                }
            }
            byte[] hash = OtpGenerator.hmac("Hmac" + crypto[1], key, data.toByteArray());
            return OtpGenerator.truncate(hash, digits, -1);
        } catch (TokenException e) {
            throw e;
        } catch (Exception e) {
            throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_SECURITY_EXCEPTION, e);
        } finally {
            ArrayWiper.wipe(key);
        }
    }

    /** The question as 128 bytes, zero-filled on the right, read as the Q format (N, A or H) says. */
    private static byte[] questionBytes(String q, char format) {
        byte[] bytes;
        if (format == 'A') {
            bytes = q.getBytes(StandardCharsets.US_ASCII);
        } else {
            String hex = format == 'N' ? new BigInteger(q, 10).toString(16) : q;
            StringBuilder sb = new StringBuilder(hex);
            while (sb.length() < 256) sb.append('0');
            bytes = new BigInteger("10" + sb, 16).toByteArray();
            bytes = java.util.Arrays.copyOfRange(bytes, 1, 129);
        }
        return java.util.Arrays.copyOf(bytes, 128);
    }

    private static String digestName(String hash) {
        return hash.replace("SHA", "SHA-");
    }

    private static byte[] leftPad(byte[] value, int length) {
        byte[] out = new byte[length];
        int n = Math.min(value.length, length);
        System.arraycopy(value, value.length - n, out, length - n, n);
        return out;
    }
}
