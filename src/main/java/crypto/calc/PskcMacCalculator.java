/*
 * Checks an HMAC-SHA1 tag over a byte array. The Mac is keyed once in create. Each verify call
 * runs doFinal, which also resets the Mac for the next call, and compares the full arrays.
 */
package crypto.calc;

import android.util.Log;

import app.fensanix.model.HmacAlgorithm;

import java.security.Key;
import java.util.Arrays;

import javax.crypto.Mac;

public class PskcMacCalculator {

    private Mac mac;

    public PskcMacCalculator(Mac mac) {
        this.mac = mac;
    }

    public boolean verify(byte[] data, byte[] expectedMac) {
        byte[] computedMac = mac.doFinal(data);
        // HMAC-SHA1 gives 20 bytes, so an expectedMac that is null or of any other length gives
        // false.
        return Arrays.equals(expectedMac, computedMac);
    }

    /**
     * Every HmacAlgorithm value maps to HmacSHA1. Unlike the other calculators, the failure log
     * here depends on isEnabled rather than isLocked.
     */
    public static PskcMacCalculator create(HmacAlgorithm hmacAlgorithm, Key activationKey) {
        try {
            // currently only HmacSHA1 is supported
            switch (hmacAlgorithm) {
                case HMAC_SHA1:
                default: {
                    Mac mac = Mac.getInstance("HmacSHA1");
                    mac.init(activationKey);
                    return new PskcMacCalculator(mac);
                }
            }
        } catch (Exception ex) {
            if (app.security.util.SecurityFlags.getInstance().isEnabled()) {
                Log.e("PskcMacCalculator", "Error occured during mac calculator construction!");
            }
            throw new RuntimeException(ex);
        }
    }
}
