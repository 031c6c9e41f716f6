/*
 * Translates key usages between the app.velbetia.fields enum, this enum and the SDK's
 * KeyUsageType.
 */
package app.fensanix.model;

import hr.telleza.android.tokenbasesdk.dataModel.KeyUsageType;

public enum KeyUsage {

    UNLOCK(1),
    OTP(2),
    CHALLENGE_RESPONSE(3),
    INTEGRITY(4),
    PIN(6);

    private KeyUsage(int bitRepresentation) {

    }

    /**
     * Maps CR, OTP, UNLOCK and INTEGRITY; any other value throws a RuntimeException, and a null
     * argument throws NullPointerException from the switch.
     */
    public static KeyUsage fromDataModel(app.velbetia.fields.KeyUsage usage) {
        switch (usage) {
            case CR:
                return KeyUsage.CHALLENGE_RESPONSE;
            case OTP:
                return KeyUsage.OTP;
            case UNLOCK:
                return KeyUsage.UNLOCK;
            case INTEGRITY:
                return KeyUsage.INTEGRITY;
            default:
                throw new RuntimeException("Unsupported key usage type!");
        }
    }

    /**
     * Covers UNLOCK, CHALLENGE_RESPONSE, INTEGRITY and OTP. PIN falls to the default branch and
     * throws a RuntimeException, and null throws NullPointerException.
     */
    public static KeyUsageType toDataModel(KeyUsage usage) {
        switch (usage) {
            case UNLOCK:
                return KeyUsageType.UNLOCK;
            case CHALLENGE_RESPONSE:
                return KeyUsageType.CHALLENGE_RESPONSE;
            case INTEGRITY:
                return KeyUsageType.INTEGRITY;
            case OTP:
                return KeyUsageType.OTP;
            default:
                throw new RuntimeException("Unsupported KeyUsage");
        }
    }
}
