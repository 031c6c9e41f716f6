/*
 * Maps each result code to the exact message string used for it, with a lookup from a message back
 * to its constant.
 */
package app.velbetia.messages;

public enum ResultCode
{
    CONTINUE("Continue"),
    SUCCESS("Success"),
    ABORT("Abort"),
    ACCESS_DENIED("AccessDenied"),

    MALFORMED_REQUEST("MalformedRequest"),
    UNKNOWN_REQUEST("UnknownRequest"),
    UNKNOWN_CRITICAL_EXTENSION("UnknownCriticalExtension"),
    UNSUPPORTED_VERSION("UnsupportedVersion"),

    NO_SUPPORTED_KEY_TYPES("NoSupportedKeyTypes"),
    NO_SUPPORTED_ENCRYPTION_ALGORITHMS("NoSupportedEncryptionAlgorithms"),
    NO_SUPPORTED_MAC_ALGORITHMS("NoSupportedMacAlgorithms"),
    NO_PROTOCOL_VARIANTS("NoProtocolVariants"),
    NO_SUPPORTED_KEY_PACKAGES("NoSupportedKeyPackages"),

    AUTHENTICATION_DATA_MISSING("AuthenticationDataMissing"),
    AUTHENTICATION_DATA_INVALID("AuthenticationDataInvalid"),

    INITIALIZATION_FAILED("InitializationFailed"),
    PROVISIONING_PERIOD_EXPIRED("ProvisioningPeriodExpired");

    private final String message;

    private ResultCode(String message)
    {
        this.message = message;
    }

    public String getMessage()
    {
        return message;
    }

    /**
     * Scans the constants in declaration order for an exact, case-sensitive match. "AccessDenied"
     * gives ACCESS_DENIED, while "accessdenied", an unknown string or null throws
     * IllegalArgumentException carrying the input as its message.
     */
    public static ResultCode fromMessage(String message)
    {
        for (ResultCode  rc: ResultCode.values()) {
            if (rc.message.equals(message)) {
                return rc;
            }
        }
        throw new IllegalArgumentException( message);
    }

}
