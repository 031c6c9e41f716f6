/*
 * Turns a KeySpec into an AES SecretKey with PBKDF2-HMAC-SHA1. The password characters come from
 * keySpec.getAlgorithm(), the salt from keySpec.getKey(), and the iteration count and bit length
 * from the spec. create supplies a SHA1PRNG SecureRandom for construction.
 */
package crypto.calc;

import app.token.crypto3.KeySpec;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class PbkdfKeyGenerator {

    public PbkdfKeyGenerator(SecureRandom random) {
    }

    public SecretKey generateKey(KeySpec keySpec) {
        try {
            PBEKeySpec pbeKeySpec = new PBEKeySpec(keySpec.getAlgorithm().toCharArray(), keySpec.getKey(), keySpec.getIterations(), keySpec.getKeySizeInBits());
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            Key secretKey = secretKeyFactory.generateSecret(pbeKeySpec);
            // The derived bytes are relabelled as AES, so a spec of 256 bits gives a 32-byte AES
            // key.
            return new SecretKeySpec(secretKey.getEncoded(), "AES");
        } catch (Exception ex) {
            System.out.println("Exception occurred during authentication data calculation!" + ex.getMessage());
            throw new RuntimeException(ex);
        }
    }

    /**
     * If the platform has no SHA1PRNG, the NoSuchAlgorithmException is printed and wrapped in a
     * RuntimeException.
     */
    public static PbkdfKeyGenerator create() {
        try {
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            return new PbkdfKeyGenerator(random);
        } catch (NoSuchAlgorithmException nsa) {
            System.out.println("No such algorithm exception has been thrown SHA1PRNG" + nsa.getMessage());
            throw new RuntimeException(nsa);
        }
    }
}
