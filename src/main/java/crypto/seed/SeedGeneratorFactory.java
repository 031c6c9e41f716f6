/*
 * Chooses the XOR generator when both a Cipher and a seed length are given, and the plain
 * generator otherwise. Each one gets its own new SHA1PRNG SecureRandom.
 */
package crypto.seed;

import app.token.util.Validation;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;

public class SeedGeneratorFactory {
    public static SeedGenerator create(Cipher format, Integer seedLength) throws TokenException {
        try {
            // The Cipher is only checked for presence and is not passed on. seedLength becomes the
            // pad length in bytes.
            if (Validation.isNotNull(format) && Validation.isNotNull(seedLength)) {
                return new XorSeedGenerator(SecureRandom.getInstance("SHA1PRNG"), seedLength);
            } else {
                return new PlainSeedGenerator(SecureRandom.getInstance("SHA1PRNG"));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            throw new TokenException(TokenExceptionCodes.TOKEN_ERROR_DURING_PASSWORD_CALCULABLE_CONSTRUCTION);
        }
    }
}
