package hr.telleza.android.tokenbasesdk.dataModel;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;
import tokenbase.crypto.NullCipher;
import app.security.util.Utf8Codec;

import java.util.Arrays;

/**
 * Klasa za rad s osjetljivim podacima (npr. PIN, OTP). Podaci se ne drže u Stringovima nego u zaštićenom polju bajtova,
 * a privremena char[] polja brišu se odmah po završetku rada. Obuhvaća neke od bitnih metoda klase String, ali umjesto
 * stringova vraća nove instance ove klase.
 */
public class SecureToken {

    /**
     * Each call to copyChars() decrypts through this cipher instance.
     */
    private final NullCipher key = NullCipher.getInstance();

    private EncryptedByteArray data;

    public SecureToken() throws TokenException {
        this(new EncryptedByteArray());
    }

    public EncryptedByteArray getData() {
        return data;
    }

    public SecureToken(EncryptedByteArray data) throws TokenException {
        this.data = data;
    }

    /**
     * Returns null rather than throwing, both for null input and when building the token fails.
     */
    public static SecureToken fromString(String data) {
        if (data == null) {
            return null;
        }
        try {
            return fromChars(data.toCharArray());
        } catch (TokenException e) {
            return null;
        }
    }

    /**
     * Vraća novu instancu koja sadrži zadane znakove. Zadano polje se ne briše.
     *
     * @throws TokenException
     */
    public static SecureToken fromChars(char[] data) throws TokenException {
        byte[] bytes = null;
        try {
            bytes = Utf8Codec.toUtf8Bytes(data);
            return new SecureToken(new EncryptedByteArray(bytes));
        } finally {
            // briše privremeno polje bajtova
            if (bytes != null) {
                Arrays.fill(bytes, (byte) 0);
            }
        }
    }

    /**
     * Vraća novu instancu koja sadrži zadani znak.
     *
     * @throws TokenException
     */
    public static SecureToken fromChar(char data) throws TokenException {
        char[] datax = {data};
        return fromChars(datax);
    }

    /**
     * Vraća novu instancu s dijelom sadržaja od start (uključivo) do stop (isključivo).
     *
     * @throws TokenException ako je raspon neispravan
     */
    public SecureToken substring(int start, int stop) throws TokenException {
        // Range errors give code 13; stop is checked only after decrypting, because the length is
        // not known before. Example: "123456" with (1, 4) gives "234".
        if (start < 0 || start > stop) {
            throw new TokenException(TokenExceptionCodes.TOKEN_CHARARRAY_SUBSEQUENCE);
        }
        char[] array = copyChars();
        if (stop > array.length) {
            throw new TokenException(TokenExceptionCodes.TOKEN_CHARARRAY_SUBSEQUENCE);
        }
        char[] sub = null;
        try {
            sub = Arrays.copyOfRange(array, start, stop);
            return SecureToken.fromChars(sub);
        } finally {
            zeroize(array);
            zeroize(sub);
        }
    }

    /**
     * Returns a separate copy because the decoded array is zeroized in finally; the caller must
     * zeroize the returned array.
     */
    private char[] copyChars() throws TokenException {
        byte[] bytes = data.transform(key);
        char[] decoded = Utf8Codec.fromUtf8Bytes(bytes);
        try {
            char[] copy = new char[decoded.length];
            System.arraycopy(decoded, 0, copy, 0, copy.length);
            return copy;
        } finally {
            EncryptedByteArray.wipe(bytes);
            zeroize(decoded);
        }
    }

    /**
     * @throws TokenException ako je from veći od duljine
     */
    public int indexOf(char character, int from) throws TokenException {
        char[] array = copyChars();
        try {
            if (from > array.length) {
                throw new TokenException(TokenExceptionCodes.TOKEN_CHARARRAY_INVALID_STARTINDEX);
            }
            for (int i = from; i < array.length; i++) {
                if (Character.compare(array[i], character) == 0) {
                    return i;
                }
            }
            return -1;
        } finally {
            zeroize(array);
        }
    }

    /**
     * A null array is ignored, so finally blocks can pass arrays that were never assigned.
     */
    public static void fill(char a[], char val) {
        if (a == null) {
            return;
        }
        for (int i = 0, len = a.length; i < len; i++) {
            a[i] = val;
        }
    }

    /**
     * Prepisuje polje znakom '0'.
     */
    public static void zeroize(char[] array) {
        fill(array, '0');
    }

    public int indexOfIgnoreCase(char character) throws TokenException {
        return indexOfIgnoreCaseFrom(character, 0);
    }

    /**
     * Both the content and the character are lower-cased, and the lower-cased copy is wiped
     * afterwards.
     */
    public int indexOfIgnoreCaseFrom(char character, int from) throws TokenException {
        SecureToken st = toLowerCase();
        try {
            char lower = Character.toLowerCase(character);
            return st.indexOf(lower, from);
        } finally {
            st.wipe();
        }
    }

    /**
     * An index out of range throws ArrayIndexOutOfBoundsException, not TokenException; the copy is
     * still zeroized.
     */
    public char charAt(int index) throws TokenException {
        char[] array = copyChars();
        try {
            return array[index];
        } finally {
            zeroize(array);
        }
    }

    public int length() throws TokenException {
        char[] array = copyChars();
        try {
            return array.length;
        } finally {
            zeroize(array);
        }
    }

    /**
     * This reports data.isRecycled(), not whether length() is zero.
     */
    public boolean isEmpty() {
        return data.isRecycled();
    }

    /**
     * Ispred sadržaja ove instance dodaje count znakova c i zamjenjuje njime vlastite podatke.
     *
     * @throws TokenException
     */
    public SecureToken padStart(char c, int count) throws TokenException {
        if (!isEmpty()) {
            char[] padding = new char[count];
            Arrays.fill(padding, c);
            // concat wipes the temporary padding token, not this one; the old data is recycled
            // only after the new data exists.
            EncryptedByteArray padded = fromChars(padding).concat(this).data;
            this.data.recycle();
            this.data = padded;
        }
        return this;
    }

    public int lastIndexOf(char ch) throws TokenException {
        char[] array = copyChars();
        try {
            for (int i = array.length - 1; i >= 0; i--) {
                if (Character.compare(array[i], ch) == 0) {
                    return i;
                }
            }
            return -1;
        } finally {
            zeroize(array);
        }
    }

    public int lastIndexOfIgnoreCase(char ch) throws TokenException {
        SecureToken st = toLowerCase();
        try {
            char lower = Character.toLowerCase(ch);
            return st.lastIndexOf(lower);
        } finally {
            st.wipe();
        }
    }

    /**
     * Spaja dvije SecureToken instance u novu i briše ovu.
     *
     * @throws TokenException
     */
    public SecureToken concat(SecureToken secondOne) throws TokenException {
        return concatAndWipe(secondOne, true);
    }

    /**
     * secondOne is never wiped; with andWipe, this instance is wiped in finally even when building
     * the result fails.
     */
    public SecureToken concatAndWipe(SecureToken secondOne, boolean andWipe) throws TokenException {
        char[] one = copyChars();
        char[] two = secondOne.copyChars();
        char[] result = new char[one.length + two.length];
        try {
            System.arraycopy(one, 0, result, 0, one.length);
            System.arraycopy(two, 0, result, one.length, two.length);
            return SecureToken.fromChars(result);
        } finally {
            zeroize(one);
            zeroize(two);
            zeroize(result);
            if (andWipe) {
                wipe();
            }
        }
    }

    /**
     * Briše podatke ove instance iz memorije.
     */
    public void wipe() {
        data.recycle();
    }

    public boolean contentEquals(SecureToken secondOne) throws TokenException {
        char[] one = copyChars();
        char[] two = null;
        try {
            two = secondOne.copyChars();
            return Arrays.equals(one, two);
        } finally {
            zeroize(one);
            zeroize(two);
        }
    }

    /**
     * Vraća novu instancu sa sadržajem pretvorenim u mala slova.
     *
     * @throws TokenException
     */
    public SecureToken toLowerCase() throws TokenException {
        char[] array = copyChars();
        char[] result = new char[array.length];
        try {
            for (int i = 0; i < result.length; i++) {
                result[i] = Character.toLowerCase(array[i]);
            }
            return SecureToken.fromChars(result);
        } finally {
            zeroize(array);
            zeroize(result);
        }
    }

    /**
     * Vraća sadržaj kao String. Paziti što se s njim poslije radi jer se String ne može obrisati iz memorije.
     */
    @Override
    public String toString() {
        // Starts as null so that finally can zeroize safely if copyChars() throws.
        char[] chars = null;
        try {
            chars = copyChars();
            return new String(chars);
        } catch (TokenException e) {
            // On failure this returns the default Object text, never the content.
            return super.toString();
        } finally {
            zeroize(chars);
        }
    }

    /**
     * Vraća kopiju sadržaja. Pozivatelj je treba obrisati čim prije.
     *
     * @throws TokenException
     */
    public char[] toCharArray() throws TokenException {
        return copyChars();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SecureToken) {
            SecureToken other = (SecureToken) o;
            return data.equals(other.data);
        } else if (o instanceof EncryptedByteArray) {
            EncryptedByteArray bytes = (EncryptedByteArray) o;
            return data.equals(bytes);
        }
        return super.equals(o);
    }

}
