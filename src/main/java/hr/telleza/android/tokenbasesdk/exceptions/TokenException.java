package hr.telleza.android.tokenbasesdk.exceptions;

/**
 * It contains specific exception code and the message.
 */
public final class TokenException extends Exception {
    /**
     * Set only by the constructors. Branch on this code rather than on the message, because
     * several codes share one message.
     */
    private int code;

    /**
     * Initializes new instance of <code>TokenException</code> with specific code.
     * @param code Specific exception code
     */
    public TokenException(int code) {
        // The message comes from TokenExceptionCodes.getMessage, so a code with no case there
        // gives "not defined".
        this(code, TokenExceptionCodes.getMessage(code));
    }

    /**
     * Returns pre-defined exception code.
     *
     * @return the exception code
     */
    public int getCode() {
        return code;
    }

    /**
     * Initializes new instance of <code>TokenException</code> with specific code and internal exception.
     *
     * @param code      Specific exception code
     * @param innerExcp Internal exception
     */
    public TokenException(int code, Exception innerExcp) {
        // Keeps the cause for getCause, while the message still comes from the code table.
        this(code, TokenExceptionCodes.getMessage(code), innerExcp);
    }

    /**
     * Initalizes new instance of <code>TokenException</code> with specific code and custom message.
     * @param code Specific exception code
     * @param message Custom message
     */
    public TokenException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * Initalizes new instance of <code>TokenException</code> with specific code, custom message and internal exception.
     * @param code Specific exception code
     * @param message Custom message
     * @param innerExcp Internal exception
     */
    public TokenException(int code, String message, Exception innerExcp) {
        super(message, innerExcp);
        this.code = code;
    }
}
