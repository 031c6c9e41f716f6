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
     * The key type a token file keeps for this usage: {@code Config.TokenTypes} type1 to type4, in
     * the order of the constants above.
     */
    public EncryptedByteArray getData() {
        switch (this) {
            case UNLOCK:
                return Config.TokenTypes.type1;
            case OTP:
                return Config.TokenTypes.type2;
            case CHALLENGE_RESPONSE:
                return Config.TokenTypes.type3;
            default:
                return Config.TokenTypes.type4;
        }
    }
}
