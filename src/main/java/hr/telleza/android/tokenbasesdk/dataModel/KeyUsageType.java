package hr.telleza.android.tokenbasesdk.dataModel;

import app.security.util.Config;

/**
 * What a stored token's key is used for.
 */
public enum KeyUsageType {
    UNLOCK,
    OTP,
    CHALLENGE_RESPONSE,
    INTEGRITY;

    /**
     * The key type a token file keeps for this usage, as {@code OcraCalculator} looks its slots up:
     * type1 the one-time password key, type2 the challenge-response key, type3 the MAC key and
     * type4 the unlock key.
     */
    public EncryptedByteArray getData() {
        switch (this) {
            case OTP:
                return Config.TokenTypes.type1;
            case CHALLENGE_RESPONSE:
                return Config.TokenTypes.type2;
            case INTEGRITY:
                return Config.TokenTypes.type3;
            default:
                return Config.TokenTypes.type4;
        }
    }
}
