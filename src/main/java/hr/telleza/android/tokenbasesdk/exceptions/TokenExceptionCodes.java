/*
 * Maps the integer error codes used across the SDK to fixed English messages. Each code is a
 * public int constant, and TokenException stores the code; its constructors that take no message
 * ask getMessage for the text. The class holds no state and cannot be instantiated. Codes mix
 * positive and negative values and are not declared in numeric order, so the names, not the
 * values, group them.
 */
package hr.telleza.android.tokenbasesdk.exceptions;

public final class TokenExceptionCodes {

    /**
     * Throws even when reached through reflection, so no instance can exist and the class is used
     * only through its static members.
     */
    private TokenExceptionCodes() {
        throw new AssertionError();
    }

    /**
     * Each constant is a compile-time constant, so its value is copied into callers when they
     * compile; changing a value means recompiling them, and every value must stay distinct or the
     * switch in getMessage no longer compiles.
     */
    public final static int TOKEN_GENERAL_ERROR = -1;
    public final static int TOKEN_NOT_READY = -2;
    public final static int TOKEN_NOT_LOADED = -3;
    public final static int TOKEN_NOT_ACTIVATED = -4;
    public final static int TOKEN_ALREADY_EXIST = -5;
    public final static int TOKEN_DOESNT_EXIST = -6;
    public final static int TOKEN_INTERNAL_ADMIN_SLOT = -8;
    public final static int TOKEN_INTERNAL_STORAGE_ERROR = -9;
    /**
     * No constant takes the value -7, so getMessage(-7) reaches the default branch.
     */
    public final static int TOKEN_INVALID_NAME = -10;
    // java exceptions
    public final static int TOKEN_IO_EXCEPTION = -33;
    public final static int TOKEN_GENERAL_SECURITY_EXCEPTION = -32;
    public final static int TOKEN_NO_SUCH_ALGORITHM_EXCEPTION = -31;
    /**
     * Sits in the same small negative range as the Java exception codes but has a message of its
     * own.
     */
    public final static int SIGNATURE_VERIFICATION_EXCEPTION = -34;
    // rsa
    public final static int RSA_DECRYPTION_ERROR = -36;
    /**
     * Both RSA codes return one message, the same text AUTHORIZATION_EXCEPTION returns, so only
     * getCode tells these three apart.
     */
    public final static int RSA_ENCRYPTION_ERROR = -35;
    // biometrics
    public final static int BIOMETRICS_GENERAL_ERROR = -100;
    /**
     * Biometric codes fill the unbroken range -100 to -126, and APOCALYPSE_KEY_NOT_PROVIDED at
     * -127 continues the same run.
     */
    public final static int BIOMETRICS_PERMISSION_NOT_SET = -101;
    public final static int BIOMETRICS_NOT_SUPPORTED = -102;
    public final static int BIOMETRICS_NOT_ENROLLED = -103;
    public final static int BIOMETRICS_UNAVAILABLE = -104;
    public final static int BIOMETRICS_OS_VERSION_TO_LOW = -105;
    public final static int BIOMETRICS_NOT_ENABLED = -106;
    public final static int BIOMETRICS_ALREADY_ENABLED = -107;
    public final static int BIOMETRICS_NOT_DISABLED = -108;
    public final static int ADVANCED_BIOMETRICS_NOT_ENABLED = -109;
    public final static int ADVANCED_BIOMETRICS_ALREADY_ENABLED = -110;
    public final static int ADVANCED_BIOMETRICS_NOT_DISABLED = -111;
    public final static int BIOMETRICS_UNABLE_TO_READ_DATA = -112;
    public final static int BIOMETRICS_UNABLE_TO_SAVE_DATA = -113;
    public final static int BIOMETRICS_UNABLE_TO_DELETE_DATA = -114;
    public final static int BIOMETRICS_AUTHENTICATION_FAILED = -115;
    public final static int BIOMETRICS_INVALID_CONTEXT = -116;
    public final static int BIOMETRICS_NOT_INTERACTIVE = -117;
    public final static int BIOMETRICS_PASSCODE_NOT_SET = -118;
    public final static int BIOMETRICS_APP_CANCEL = -119;
    public final static int BIOMETRICS_SYSTEM_CANCEL = -120;
    public final static int BIOMETRICS_USER_CANCEL = -121;
    public final static int BIOMETRICS_USER_FALLBACK = -122;
    public final static int BIOMETRICS_UNABLE_TO_GENERATE_KEYS = -123;
    public final static int BIOMETRICS_UNABLE_TO_RECOVER_KEYS = -124;
    public final static int BIOMETRICS_LOCKOUT = -125;
    public final static int BIOMETRICS_INVALID_GRACE_PERIOD = -126;
    /**
     * Declared before its group comment but returns its own apocalypse message in getMessage.
     */
    public final static int APOCALYPSE_KEY_NOT_PROVIDED = -127;
    // apocalypse slots
    public final static int APOCALYPSE_STORING_FAILED = -128;
    /**
     * The apocalypse run continues at -128 and -129 and resumes at -130 below, with positive codes
     * declared in between.
     */
    public final static int APOCALYPSE_DECRYPTION_FAILED = -129;
    /**
     * Positive and negative codes are interleaved from here on; neither sign nor position marks a
     * group, so any check on a code has to compare against the named constant.
     */
    public final static int HTTP_GENERAL_ERROR = 6;
    public final static int TOKEN_INVALID_KEY_LENGHT = 7;
    public final static int APOCALYPSE_NOT_LOADED = -130;
    public final static int TOKEN_DISK_LOAD_FAILED = -131;
    public final static int TOKEN_DISK_SAVE_FAILED = -132;
    public final static int TOKEN_NOT_INITIALIZED_WITH_CONTEXT = -133;
    public final static int TOKEN_LICENCE_KEY_NOT_VALID = -134;
    /**
     * TokenRecord.findSlot throws this when no slot matches the given URLs, which yields the
     * message about 'authTypeId' and 'appProfileName'.
     */
    public final static int TOKEN_INVALID_APP_PROFILE_NAME = 9;
    public final static int TOKEN_INVALID_BYTE_ARRAY_SIZE = 10;
    /**
     * INTERNAL_ERROR (1001) and UNEXPECTED_HTTP_STATUS_CODE (-1001) differ only in sign, so a code
     * must be compared whole, never by its absolute value.
     */
    public final static int INTERNAL_ERROR = 1001;
    public final static int TOKEN_CRYPTO_MAP_DISPOSED = 17;
    /**
     * Pending-confirmation codes take the unbroken block -200 to -203, each with its own message.
     */
    public final static int TOKEN_PENDING_CONFIRMATIONS_GENERAL_ERROR = -200;
    public final static int TOKEN_PENDING_CONFIRMATIONS_UNABLE_TO_ASSEMBLE_REQUEST = -201;
    public final static int TOKEN_PENDING_CONFIRMATIONS_UNABLE_TO_PARSE_RESPONSE = -202;
    public final static int TOKEN_PENDING_CONFIRMATIONS_UNABLE_TO_ESTABLISH_CONNECTION = -203;
    /**
     * Positive codes run from 2 to 43 but not every value is used; 1, 3, 4, 5, 8 and 41 have no
     * constant and fall to 'not defined'.
     */
    public final static int HTTP_TIMEOUT_OCCURRED = 30;
    public final static int TOKEN_ERROR_DURING_PASSWORD_CALCULABLE_CONSTRUCTION = 21;
    /**
     * Codes 11 to 16 are declared here and below out of numeric order; each still has its own case
     * in getMessage.
     */
    public final static int TOKEN_BYTE_ARRAY_RECYCLED = 11;
    // chararray -> int conversion errors
    public final static int TOKEN_CHARARRAY_TO_INT_ERROR = 12;
    public final static int TOKEN_CHARARRAY_SUBSEQUENCE = 13;
    public final static int TOKEN_CHARARRAY_INVALID_STARTINDEX = 14;
    public final static int TOKEN_ENCRYPT_ELEMENT_NOT_SET = 15;
    public final static int TOKEN_UNABLE_TO_LOAD_TOKEN_PIN_IS_NULL = 16;
    public final static int CRYPTO_ELEMENT_NOT_INITIALIZED = 18;
    public final static int TOKEN_SECURE_PERMANENT_STORAGE_NULL = 19;
    public final static int TOKEN_UNABLE_TO_CALCULATE_TELLEZA_PASSWORD_EX = 20;
    public final static int PROPERTY_FILE_ALREADY_EXIST = 23;
    public final static int AUTHORIZATION_EXCEPTION = 2;
    public final static int TOKEN_UNABLE_TO_ENCRYPT_RANDOM_NUMBER = 22;
    /**
     * AttributeList.add throws 24 when a matching name exists but the update flag is off or the
     * encryption type does not match, 25 when no match is found and the encryption type is null,
     * and 26 when a strict list is asked to update. Traced: new TokenException(25) carries the
     * message 'Unable to add map item!'.
     */
    public final static int TOKEN_MAP_UNABLE_TO_UPDATE_ITEM = 24;
    public final static int TOKEN_MAP_UNABLE_TO_ADD_ITEM = 25;
    public final static int TOKEN_MAP_ALLOW_DUPLICATE_KEYS_IT_CANT_BE_UPDATED = 26;
    public final static int TOKEN_ERROR_UNABLE_TO_ACTIVATE_TOKEN = 27;
    public final static int TOKEN_SXS_STATUS_CODE = 28;
    public final static int SMAP_FACADE_ERROR_UNABLE_TO_ACTIVATE_TOKEN = 29;
    public final static int TOKEN_ARCHIVED_MAX_COUNT_REACHED = 31;
    public final static int TRY_COUNT_REACHED = 32;
    public final static int VALIDATE_OTP_DID_NOT_PASS = 33;
    // activation tries limit
    public final static int ACTIVATION_TRY_COUNT_EXCEEDED = 35;
    public final static int VALIDATE_RESPONSE_DID_NOT_PASS = 36;
    public final static int PIN_CHANGE_TOKEN_ARCHIVED_MAX_COUNT_REACHED = 37;
    public final static int PAYMENT_NOT_CONFIRMED = 38;
    public final static int TOKEN_ARCHIVED = 39;
    public final static int VALIDATE_RESPONSE_DID_NOT_PASS_TRY_COUNT_REACHED = 40;
    public final static int MOBILE_APP_DOES_NOT_EXIST = 42;
    public final static int BLOCKED_BY_ADMIN = 43;

    /**
     * HTTP status, network and permanent-storage failures take the block -1001 to -1003, each with
     * its own message.
     */
    public final static int UNEXPECTED_HTTP_STATUS_CODE = -1001;
    public final static int NETWORK_ERROR = -1002;
    public final static int PERMANENT_STORAGE_ERROR = -1003;

    // ssl error
    public final static int TOKEN_UNABLE_TO_OPEN_CONNECTION_SSL_HANDSHAKE_ERROR = -160;

    /**
     * Has no case in getMessage, so new TokenException(34) gets the default text 'not defined'.
     */
    public final static int MOBILE_TOKEN_IS_BLOCKED_BY_RECOVERY = 34;

    /**
     * Certificate and threading codes take -140 to -142; the SSL handshake code -160 above has a
     * separate message.
     */
    public final static int TOKEN_CERTIFICATE_PINNING_FAILED = -140;
    public final static int EMPTY_TRUSTED_CERTIFICATES_ARRAY = -141;
    public final static int TOKEN_ONLINE_METHOD_RUNNING_ON_UI_THREAD = -142;

    /**
     * Returns pre-defined message for specific exception code
     *
     * @param code Exception code
     * @return the message
     */
    public static String getMessage(int code) {
        // Looks up the text by exact code; several codes fall through to share one message, and
        // any int without a case, such as 34, -7 or 0, returns 'not defined'. It never returns
        // null, so TokenException always gets a non-null message from it.
        switch (code) {
            case TOKEN_GENERAL_ERROR:
                return "General error";
            case TOKEN_NOT_READY:
                return "Token is not in memory";
            case TOKEN_NOT_LOADED:
                return "Requested token not loaded.";
            case TOKEN_NOT_ACTIVATED:
                return "Token is not activated";
            case TOKEN_ALREADY_EXIST:
                return "Token with name requested name already exists";
            case TOKEN_DOESNT_EXIST:
                return "Token with requested name does not exist";
            case TOKEN_INTERNAL_ADMIN_SLOT:
                return "Token internal slots can't be used";
            case TOKEN_INTERNAL_STORAGE_ERROR:
                return "Error accessing internal storage";
            case TOKEN_INVALID_NAME:
                return "Token cannot have _Apocalypse name suffix";
            // IO and general security failures both read 'Java security exception.', so the
            // message alone cannot tell them apart.
            case TOKEN_IO_EXCEPTION:
            case TOKEN_GENERAL_SECURITY_EXCEPTION:
                return "Java security exception.";
            case TOKEN_NO_SUCH_ALGORITHM_EXCEPTION:
                return "Invalid algorithm for key generation";
            case SIGNATURE_VERIFICATION_EXCEPTION:
                return "Signature verification didn't pass";
            case RSA_DECRYPTION_ERROR:
            case RSA_ENCRYPTION_ERROR:
                return "Authorization exception, mobile token is not allowed to call the method";
            case HTTP_GENERAL_ERROR:
                return "Error with http request.";
            case TOKEN_INVALID_KEY_LENGHT:
                return "Invalid token/mac key length";
            case TOKEN_INVALID_APP_PROFILE_NAME:
                return "Requested slot does not exit. Please check 'authTypeId' and 'appProfileName'";
            case TOKEN_INVALID_BYTE_ARRAY_SIZE:
                return "Invalid ByteArray size";
            case TOKEN_BYTE_ARRAY_RECYCLED:
                return "ByteArray is already recycled!";
            case TOKEN_CHARARRAY_TO_INT_ERROR:
                return "Unable to convert CharArray to Integer!";
            case TOKEN_CHARARRAY_SUBSEQUENCE:
                return "Unable to extract subsequence from CharArray. Please, check input arguments!";
            case TOKEN_CHARARRAY_INVALID_STARTINDEX:
                return "Invalid start index in chararray class. Please, check input arguments!";
            case TOKEN_ENCRYPT_ELEMENT_NOT_SET:
                return "Encryption element for serialization is not set!";
            case TOKEN_UNABLE_TO_LOAD_TOKEN_PIN_IS_NULL:
                return "Unable to load token, argument 'pin' is null!";
            case CRYPTO_ELEMENT_NOT_INITIALIZED:
                return "Crypto element is not initialized!";
            case TOKEN_SECURE_PERMANENT_STORAGE_NULL:
                return "SecureTokenStorage constructor has some null values!";
            case TOKEN_UNABLE_TO_CALCULATE_TELLEZA_PASSWORD_EX:
                return "Unable to calculate telleza extension to password!";
            case TOKEN_ERROR_DURING_PASSWORD_CALCULABLE_CONSTRUCTION:
                return "Error occurred during password calculable construction!";
            case TOKEN_UNABLE_TO_ENCRYPT_RANDOM_NUMBER:
                return "Unable to encrypt random number!";
            case PROPERTY_FILE_ALREADY_EXIST:
                return "Property file already exist!";
            case TOKEN_MAP_UNABLE_TO_UPDATE_ITEM:
                return "Unable to update map item!";
            case TOKEN_MAP_UNABLE_TO_ADD_ITEM:
                return "Unable to add map item!";
            case TOKEN_MAP_ALLOW_DUPLICATE_KEYS_IT_CANT_BE_UPDATED:
                return "Map allows duplicate keys, it can't be updated!";
            case TOKEN_ERROR_UNABLE_TO_ACTIVATE_TOKEN:
                return "Unable to activate token";
            case TOKEN_SXS_STATUS_CODE:
                return "SxS server reported an error.";
            case SMAP_FACADE_ERROR_UNABLE_TO_ACTIVATE_TOKEN:
                return "Unable to activate token.";
            case HTTP_TIMEOUT_OCCURRED:
                return "HTTP timeout occurred!";
            case TOKEN_ARCHIVED_MAX_COUNT_REACHED:
                return "Validate otp did not pass, mobile token is archived due to max otp try count limit has been exceeded. When received token should be deleted.";
            case TRY_COUNT_REACHED:
                return "Validate otp did not pass, administration actions are temporary not possible due to pin try count limit per day.";
            case VALIDATE_OTP_DID_NOT_PASS:
                return "Validate otp did not pass. Called method did not pass.";
            case ACTIVATION_TRY_COUNT_EXCEEDED:
                return "Validate otp did not pass, activation code try count exceeded. When received token should be deleted";
            case VALIDATE_RESPONSE_DID_NOT_PASS:
                return "Validate response did not pass.";
            case PIN_CHANGE_TOKEN_ARCHIVED_MAX_COUNT_REACHED:
                return "Validate otp did not pass, mobile token is archived due to max pin try count limit has been exceeded. When received token should be deleted.";
            case PAYMENT_NOT_CONFIRMED:
                return "Mac validation did not pass. Payment has not been confirmed.";
            case TOKEN_ARCHIVED:
                return "Validate response did not pass, mobile token is archived due to try count limit has been exceeded. When received thoken should be deleted.";
            case VALIDATE_RESPONSE_DID_NOT_PASS_TRY_COUNT_REACHED:
                return "Validate response did not pass, method is temporary not possible due to recover try count limit per day";

            // The SSL handshake code is matched here though it is declared apart from the other
            // network codes; case order does not affect the lookup.
            case TOKEN_UNABLE_TO_OPEN_CONNECTION_SSL_HANDSHAKE_ERROR:
                return "Unable to establish secure connection with server";
            case TOKEN_PENDING_CONFIRMATIONS_GENERAL_ERROR:
                return "Unable to get notifications";
            case TOKEN_PENDING_CONFIRMATIONS_UNABLE_TO_ASSEMBLE_REQUEST:
                return "Unable to assemble notification request";
            case TOKEN_PENDING_CONFIRMATIONS_UNABLE_TO_PARSE_RESPONSE:
                return "Unable to parse notification response";
            case TOKEN_PENDING_CONFIRMATIONS_UNABLE_TO_ESTABLISH_CONNECTION:
                return "Unable to establish connection";

            case TOKEN_CRYPTO_MAP_DISPOSED:
                return "Crypto map disposed!";

            // Biometric cases are listed in their own order, not by value; a switch on int matches
            // by value, so reordering cases changes nothing.
            case BIOMETRICS_GENERAL_ERROR:
                return "General biometrics error";
            case BIOMETRICS_PERMISSION_NOT_SET:
                return "Biometrics permission not set";
            case BIOMETRICS_NOT_SUPPORTED:
                return "This device does not support biometrics security";
            case BIOMETRICS_NOT_ENROLLED:
                return "No enrolled fingerprints detected";
            case BIOMETRICS_UNAVAILABLE:
                return "Biometrics unavailable on the device";
            // The Android 6.0 minimum appears only as fixed text; nothing in this class checks the
            // OS version.
            case BIOMETRICS_OS_VERSION_TO_LOW:
                return "Unsupported Android version. Minimal required version is Android 6.0";
            case BIOMETRICS_NOT_ENABLED:
                return "Biometrics are not enabled";
            case BIOMETRICS_NOT_DISABLED:
                return "Biometrics are not disabled";
            case BIOMETRICS_ALREADY_ENABLED:
                return "Biometrics are already enabled";
            case ADVANCED_BIOMETRICS_NOT_ENABLED:
                return "Advanced biometrics not enabled";
            case ADVANCED_BIOMETRICS_ALREADY_ENABLED:
                return "Advanced biometrics are already enabled";
            case ADVANCED_BIOMETRICS_NOT_DISABLED:
                return "Advanced biometrics are still enabled";
            // Read, save, delete and authentication failures all return 'Authentication failed!',
            // so callers needing the precise cause must use getCode.
            case BIOMETRICS_UNABLE_TO_SAVE_DATA:
            case BIOMETRICS_UNABLE_TO_DELETE_DATA:
            case BIOMETRICS_AUTHENTICATION_FAILED:
            case BIOMETRICS_UNABLE_TO_READ_DATA:
                return "Authentication failed!";
            // Invalid context, not interactive and passcode-not-set share the keyguard message.
            case BIOMETRICS_INVALID_CONTEXT:
            case BIOMETRICS_NOT_INTERACTIVE:
            case BIOMETRICS_PASSCODE_NOT_SET:
                return "Keyguard not secured with passcode";
            case BIOMETRICS_USER_CANCEL:
                return "Fingerprint scan aborted by user";
            case BIOMETRICS_SYSTEM_CANCEL:
                return "System canceled fingerprint scanning (possibly too many tries)";
            case BIOMETRICS_APP_CANCEL:
                return "Fingerprint scanning canceled by user";
            // BIOMETRICS_USER_FALLBACK has its own message, separate from key generation.
            case BIOMETRICS_USER_FALLBACK:
                return "User chose fallback instead of fingerprint scan";
            case BIOMETRICS_UNABLE_TO_GENERATE_KEYS:
                return "Problem generating encryption keys for biometrics";
            case BIOMETRICS_UNABLE_TO_RECOVER_KEYS:
                return "Fatal error! Decryption keys could not be retrieved";
            case BIOMETRICS_LOCKOUT:
                return "Too many tries. Fingerprint scan disabled (system defined duration)";
            case BIOMETRICS_INVALID_GRACE_PERIOD:
                return "Invalid user authentication grace period";
            // Each of the apocalypse codes -127 to -130 returns its own distinct message.
            case APOCALYPSE_KEY_NOT_PROVIDED:
                return "Secret key not recieved";
            case APOCALYPSE_STORING_FAILED:
                return "Apocalypse slot could not be saved!";
            case APOCALYPSE_DECRYPTION_FAILED:
                return "Secret for apocalypse slot could not be decrypted";
            case APOCALYPSE_NOT_LOADED:
                return "Apocalypse slot is not loaded";
            // Disk load and disk save failures fall through to the context case, so both report
            // 'Token not initialized with Context'.
            case TOKEN_DISK_LOAD_FAILED:
            case TOKEN_DISK_SAVE_FAILED:
            case TOKEN_NOT_INITIALIZED_WITH_CONTEXT:
                return "Token not initialized with Context";
            case TOKEN_LICENCE_KEY_NOT_VALID:
                return "Invalid licence key";

            case AUTHORIZATION_EXCEPTION:
                return "Authorization exception, mobile token is not allowed to call the method";
            case MOBILE_APP_DOES_NOT_EXIST:
                return "Unable to activate token on this mobile application. Reinstall the application and try again.";
            case BLOCKED_BY_ADMIN:
                return "Mobile token is blocked by admin";

            // Pinning, empty-certificate and UI-thread codes each return a message of their own.
            case TOKEN_CERTIFICATE_PINNING_FAILED:
                return "Certificate pinning failed";
            case EMPTY_TRUSTED_CERTIFICATES_ARRAY:
                return "Given array of trusted certificates is null";
            case TOKEN_ONLINE_METHOD_RUNNING_ON_UI_THREAD:
                return "Called method requires Internet access and it is running on the UI Thread. Method needs to be called from the new Thread.";

            case UNEXPECTED_HTTP_STATUS_CODE:
                return "Unexpected http status code (not 200)";
            case NETWORK_ERROR:
                return "Network call unsuccessfully (check connection status)";
            case PERMANENT_STORAGE_ERROR:
                return "Keychain error";

            case INTERNAL_ERROR:
                return "Internal error";
            // Fallback for any code without a case, including 34 and values never declared; an
            // exception built from such a code still carries a message, just not a specific one.
            default:
                return "not defined";
        }
    }
}
