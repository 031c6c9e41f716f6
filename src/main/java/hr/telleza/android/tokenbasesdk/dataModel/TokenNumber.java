/*
 * Holds a digit string inside a SecureToken and does number work on it without going through a
 * String. toInt reads a temporary char copy and clears it afterwards, and fromInt builds a token
 * from an int. Padding puts targetLength copies of c in front of the current content to make a new
 * wrapper, and can wipe the old one.
 */
package hr.telleza.android.tokenbasesdk.dataModel;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;
import tokenbase.crypto.NullCipher;

/**
 * Omotač oko SecureToken za brojčane vrijednosti, s metodama za rad s brojevima.
 */
public class TokenNumber {

    private SecureToken token;

    public TokenNumber(SecureToken token) {
        NullCipher.getInstance();
        this.token = token;
    }

    public SecureToken getToken() {
        return token;
    }

    public int length() throws TokenException {
        return token.length();
    }

    public void wipe() {
        token.wipe();
    }

    public int toInt() throws TokenException {
        char[] chars = token.toCharArray();
        try {
            int accu = 0;
            for (char karakter : chars) {
                if (!Character.isDigit(karakter)) {
                    throw new TokenException(TokenExceptionCodes.TOKEN_CHARARRAY_TO_INT_ERROR);
                }
                karakter -= '0';
                // Rejects a digit that would push the value past Integer.MAX_VALUE. For example,
                // with accu 214748364 and digit 8, (2147483647 - 8) / 10 = 214748363 is less than
                // accu, so it throws. With digit 7 the bound is 214748364, so the result is
                // exactly MAX_VALUE.
                if (accu > (Integer.MAX_VALUE - karakter) / 10) {
                    throw new TokenException(TokenExceptionCodes.TOKEN_CHARARRAY_TO_INT_ERROR);
                }
                accu = accu * 10 + karakter;
            }
            // An empty token has no digits to loop over, so it yields 0.
            return accu;
        } finally {
            SecureToken.zeroize(chars);
        }
    }

    @Override
    public String toString() {
        return token.toString();
    }

    public TokenNumber padWith(char c, int targetLength) throws TokenException {
        return padWithAndWipe(c, targetLength, true);
    }

    /**
     * Daje novi TN s targetLength znakova c ispred. Ako je andWipe true, briše ovaj.
     * 
     * @throws TokenException
     */
    public TokenNumber padWithAndWipe(char c, int targetLength, boolean andWipe) throws TokenException {
        char[] padding = new char[targetLength];
        try {
            SecureToken.fill(padding, c);
            SecureToken paddingToken = SecureToken.fromChars(padding);
            // concat copies both contents into a new token and then wipes paddingToken. This
            // instance's token stays intact unless andWipe is set.
            return new TokenNumber(paddingToken.concat(token));
        } finally {
            // briše privremeno polje znakova
            SecureToken.zeroize(padding);
            // Runs in finally, after the padded copy has already been built, so the source is
            // wiped even if building it failed.
            if (andWipe) {
                wipe();
            }
        }
    }

    public static TokenNumber fromInt(int intNummer) throws TokenException {
        return new TokenNumber(SecureToken.fromChars(Integer.toString(intNummer).toCharArray()));
    }

}
