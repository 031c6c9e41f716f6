/*
 * Returns the password characters unchanged, together with a fresh 16-byte random salt and no pad.
 */
package crypto.seed;

import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.security.SecureRandom;

public class PlainSeedGenerator implements SeedGenerator {

    private SecureRandom random;

    public PlainSeedGenerator(SecureRandom random) {
        this.random = random;
    }

    @Override
    public SeedResult generate(SecureToken password) throws TokenException {
        byte[] salt = random.generateSeed(16);
        char[] plainTextPassword = password.toCharArray();

        // The two-argument constructor leaves the pad null, so callers of getPad must handle null
        // for this generator.
        return new SeedResult(plainTextPassword, salt);
    }
}
