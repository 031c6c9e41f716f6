package hr.telleza.android.instantpaymentsdk;

/**
 * Failed transaction parsing will throw `IPException` with a code representing
 * an error that occurred.
 */
public final class IPException extends Exception {
    /**
     * Undefined SDK error occurred.
     */
    public static final int GENERAL_ERROR = -1;

    /**
     * The SDK cannot be used without a valid licence key.
     */
    public static final int INVALID_LICENCE_KEY = -2;

    /**
     * Transaction serialized as a string is not valid format.
     */
    public static final int INVALID_TRANSACTION_FORMAT = -3;

    public static final Companion Companion = new Companion();

    /*
     Holds the error code. See the constants above for all defined error codes.
     */
    private int code;

    /**
     * Constructor
     *
     * @param code the error code
     */
    public IPException(int code) {
        // No message is passed to Exception, so getMessage() returns null and callers should read
        // getErrorMessage() instead.
        super();
        this.code = code;
    }

    /**
     * Maps the stored code to a fixed English message. Any code outside the three constants,
     * including positive values, yields "Unknown error".
     */
    public final String getErrorMessage() {
        switch (this.code) {
            case INVALID_LICENCE_KEY:
                return "Invalid licence key";
            case INVALID_TRANSACTION_FORMAT:
                return "Invalid transaction format";
            case GENERAL_ERROR:
                return "General error";
            default:
                return "Unknown error";
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}
