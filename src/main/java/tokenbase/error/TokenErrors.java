/*
 * Holds the generic token exception, which carries a numeric code along with its message; the
 * constructors that take no code use 1000.
 */
package tokenbase.error;

public interface TokenErrors {
    /**
     * generic token error
     */
    class TokenError extends Exception {
        private Integer code;
        /**
         * Kept apart from the superclass message and returned by getMessage.
         */
        private String message;

        public TokenError(Integer errorCode, String message) {
            super(message);
            code = errorCode;
            this.message = message;
        }

        public TokenError(String message) {
            super(message);
            code = 1000;
            this.message = message;
        }

        public TokenError(String message, Throwable cause) {
            super(message, cause);
            code = 1000;
            this.message = message;
        }

        public Integer getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }

}
