/*
 * Defines how a password token becomes a SeedResult holding secret characters, a salt and an
 * optional pad. SeedGeneratorFactory chooses between the plain and XOR implementations.
 */
package crypto.seed;

import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

public interface SeedGenerator {

    public SeedResult generate(SecureToken password) throws TokenException;

    /**
     * Stores the arrays it is given without copying them. The pad is null whenever the
     * two-argument constructor is used.
     */
    final public class SeedResult {

        private byte[] salt;
        private char[] secret;
        private byte[] pad;

        public SeedResult(char[] secret, byte[] salt, byte[] pad) {
            this.secret = secret;
            this.salt = salt;
            this.pad = pad;
        }

        public SeedResult(char[] secret, byte[] salt) {
            this.secret = secret;
            this.salt = salt;
        }

        public char[] getSecret() {
            return secret;
        }

        public byte[] getPad() {
            return pad;
        }

        public byte[] getSalt() {
            return salt;
        }
    }
}
