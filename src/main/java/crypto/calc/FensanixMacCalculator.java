/*
 * Computes and checks a MAC that is chained to a previous MAC value. The text is hashed with
 * SHA-256. HMAC-SHA256, keyed with an activation key, then runs over a fixed label, that hash and
 * the old MAC string's bytes. create keys the Mac once, and each compute reuses it, because
 * doFinal resets the Mac after each call. verify recomputes the MAC and compares it with the one
 * supplied.
 */
package crypto.calc;

import android.util.Log;

import app.fensanix.model.MacAlgorithm;
import app.token.util.HexUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.Key;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Mac;

public class FensanixMacCalculator {

    private Mac mac;
    private MessageDigest digest;

    public FensanixMacCalculator(Mac mac, MessageDigest digest) {
        this.mac = mac;
        this.digest = digest;
    }

    /**
     * Both strings are turned into bytes with the platform default charset, so non-ASCII input
     * must be encoded the same way on the side that made the MAC.
     */
    public byte[] compute(String text, String oldMac) {
        try {
            byte[] hashedData = digest.digest(text.getBytes());
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // The fixed label, the 32-byte hash and the old MAC bytes are joined with no
            // separators.
            outputStream.write("MAC 1 computation".getBytes());
            outputStream.write(hashedData);
            outputStream.write(oldMac.getBytes());

            byte[] computedMacBytes = mac.doFinal(outputStream.toByteArray());
            if (app.security.util.SecurityFlags.getInstance().isEnabled()) {
                HexUtils.toHex(outputStream.toByteArray());
                HexUtils.toHex(computedMacBytes);
            }

            ByteBuffer computedMac = ByteBuffer.wrap(computedMacBytes);
            // The output is cut to the digest length. That is 32 bytes taken from a 32-byte
            // HMAC-SHA256 tag, so with these algorithms the whole tag is returned.
            byte[] mac = new byte[hashedData.length];
            computedMac.get(mac);

            if (app.security.util.SecurityFlags.getInstance().isEnabled()) {
                HexUtils.toHex(mac);
            }
            return mac;
        } catch (IOException ioe) {
            if (app.security.util.SecurityFlags.getInstance().isLocked()) {
                Log.e("FENSANIX_calculator", "Error occurred during fensanix mac calculation!");
            }
            throw new RuntimeException(ioe);
        }
    }

    public boolean verify(String text, String oldMac, byte[] newMac) {
        byte[] computedMac = compute(text, oldMac);
        // computedMac is never null, so a null newMac or one of a different length gives false.
        return Arrays.equals(newMac, computedMac);
    }

    /**
     * Every MacAlgorithm value gets HmacSHA256 keyed with activationKey. A key the Mac rejects, or
     * a null algorithm, is wrapped in a RuntimeException.
     */
    public static FensanixMacCalculator create(MacAlgorithm macAlgorithm, Key activationKey) {
        try {
            // currently only HmacSHA256 is supported
            switch (macAlgorithm) {
                case SHA256:
                default: {
                    Mac mac = Mac.getInstance("HmacSHA256");
                    mac.init(activationKey);
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                    return new FensanixMacCalculator(mac, messageDigest);
                }
            }
        } catch (Exception ex) {
            if (app.security.util.SecurityFlags.getInstance().isLocked()) {
                Log.e("FENSANIX_calculator", "Error occurred during mac calculator construction!");
            }
            throw new RuntimeException(ex);
        }
    }
}
