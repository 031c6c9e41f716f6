/*
 * Builds a 16-byte authentication code from a user ID, a password, a key and a seed. The password
 * and seed go through a single PBKDF2-HMAC-SHA1 iteration to make a 128-bit key. That key is used
 * for HMAC-SHA256 over the user ID bytes, the key bytes and the seed. The static factory creates
 * the Mac, and calculate re-keys that one shared Mac on every call, so two threads must not call
 * calculate on the same instance at once. The result is returned as an AuthData holder with the
 * seed, the code and version 1.
 */
package crypto.calc;

import android.util.Log;

import app.fensanix.model.MacAlgorithm;
import app.token.util.HexUtils;
import tokenbase.crypto.NullCipher;
import app.security.util.SecurityFlags;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AuthDataCalculator {

    /**
     * Created by create and initialised again inside each calculate call with a key derived from
     * the password.
     */
    private Mac mac;
    /**
     * Name given to the derived SecretKeySpec; create always sets it to HmacSHA256, the same
     * algorithm as the Mac.
     */
    private String algorithm;

    AuthDataCalculator(Mac mac, SecureRandom random, String algorithm) {
        this.mac = mac;
        this.algorithm = algorithm;
    }

    public AuthData calculate(SecureToken userId, SecureToken password, SecureToken key, byte[] seed) {
        try {
            // One iteration and a 128-bit length give a 16-byte key. The seed is the PBKDF2 salt
            // here and is also the last part of the MAC input below.
            PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), seed, 1, 128);
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            Key secretKey = secretKeyFactory.generateSecret(pbeKeySpec);
            if (SecurityFlags.getInstance().isEnabled()) {
                HexUtils.toHex(secretKey.getEncoded());
            }

            SecretKey kDerived = new SecretKeySpec(secretKey.getEncoded(), algorithm);
            mac.init(kDerived);

            ByteArrayOutputStream outStream = new ByteArrayOutputStream();

            // Bytes are joined in a fixed order (user ID, key, seed) with no separators, so
            // changing the order changes every code.
            outStream.write(userId.getData().transform(NullCipher.getInstance()));
            outStream.write(key.getData().transform(NullCipher.getInstance()));
            outStream.write(seed);

            if (SecurityFlags.getInstance().isEnabled()) {
                HexUtils.toHex(outStream.toByteArray());
            }

            // HMAC-SHA256 returns 32 bytes and only the first 16 are copied, so for a tag t the
            // code is t[0..15].
            ByteBuffer buffer = ByteBuffer.wrap(mac.doFinal(outStream.toByteArray()));
            byte[] code = new byte[16];
            buffer.get(code);

            return new AuthData(seed, code, 1);
        } catch (Exception ex) {
            if (SecurityFlags.getInstance().isLocked()) {
                Log.e(AuthDataCalculator.class.getSimpleName(), "Exception occurred during authentication data calculation! ");
            }
            throw new RuntimeException(ex);
        }
    }

    /**
     * The SHA256 case and the default case share one body, so every MacAlgorithm value gives an
     * HMAC-SHA256 calculator. A null argument makes the switch throw NullPointerException, which
     * is caught and wrapped like any other failure.
     */
    public static AuthDataCalculator create(MacAlgorithm macAlgorithm) {
        try {
            // currently only HmacSHA256 is supported
            switch (macAlgorithm) {
                case SHA256:
                default: {
                    Mac mac = Mac.getInstance("HmacSHA256");
                    SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
                    return new AuthDataCalculator(mac, secureRandom, "HmacSHA256");
                }
            }
        } catch (Exception ex) {
            if (SecurityFlags.getInstance().isLocked()) {
                Log.e("Authentication", "Exception occurred during Authentication Data Calculator construction!");
            }
            throw new RuntimeException(ex);
        }
    }

    /**
     * Keeps the arrays it is given as they are, so a later change to the caller's array shows up
     * through the getters.
     */
    public static class AuthData {

        private byte[] seed;
        private byte[] code;
        private int version;

        public AuthData(byte[] seed, byte[] code, int version) {
            this.seed = seed;
            this.code = code;
            this.version = version;
        }

        public byte[] getCode() {
            return code;
        }

        public byte[] getSeed() {
            return seed;
        }

        public int getVersion() {
            return version;
        }
    }
}
