package hr.telleza.android.tokenbasesdk.dataModel;

/**
 * What a stored token's key is used for.
 */
public enum KeyUsageType {
    UNLOCK,
    OTP,
    CHALLENGE_RESPONSE,
    INTEGRITY
}
