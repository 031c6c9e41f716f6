/*
 * Makes a random seed of the configured length and masks it by XOR with a PBKDF2 key derived from
 * the password and a fresh 16-byte salt. The secret returned is the hex of the masked bytes, and
 * the unmasked seed is returned as the pad. XORing the masked bytes with the same derived key
 * gives the seed back.
 */
package crypto.seed;

import app.token.util.HexUtils;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;

import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class XorSeedGenerator implements SeedGenerator {

    private SecureRandom random;
    private int length;

    public XorSeedGenerator(SecureRandom random, int length) {
        this.random = random;
        this.length = length;
    }

    @Override
    public SeedResult generate(SecureToken password) {
        try {
            byte[] salt = random.generateSeed(16);

            // A key length of length * 8 bits gives exactly length bytes, for example 20 gives 160
            // bits and 20 bytes, so the loop's index stays inside getEncoded. A length of zero or
            // less makes PBEKeySpec throw.
            PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), salt, 1, length * 8);
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            Key secretKey = secretKeyFactory.generateSecret(pbeKeySpec);

            byte[] seed = random.generateSeed(length);
            byte[] pad = new byte[seed.length];

            for (int i = 0; i < pad.length; i++) {
                // Each byte is masked separately. For example, seed 0x5A with key byte 0x3C gives
                // 0x66, and 0x66 ^ 0x3C gives 0x5A again.
                pad[i] = (byte) (seed[i] ^ secretKey.getEncoded()[i]);
            }

            // Hex uses two characters per byte, so the secret is 2 * length characters. The third
            // argument is the raw seed, stored as the pad.
            return new SeedResult(HexUtils.toHex(pad).toCharArray(), salt, seed);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
