/*
 * Wraps a SecureToken behind a char and byte array style API whose reads return null or 0 instead
 * of throwing. Instances come from the valueOf factories. Once recycle drops the token, or the
 * token reports that it is empty, getBytes, getChars and length treat the wrapper as recycled. A
 * TokenException in these reads is swallowed into null or 0.
 */
package hr.telleza.android.tokenbasesdk.dataModel;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import tokenbase.util.Settings;
import tokenbase.crypto.NullCipher;

public class CharArrayExt {
    private SecureToken chararray;

    private void failIfRecycled() {
        if (this.isRecycled()) {
            throw new IllegalStateException("This instance has been recycled.");
        }
    }

    /**
     * Returns null both for null input and when building the encrypted store throws
     * TokenException, so a null result does not show which of the two happened.
     */
    public static CharArrayExt valueOf(byte[] chars) {
        if (chars == null) {
            return null;
        } else {
			try {
				CharArrayExt ext = new CharArrayExt();
				SecureToken token = new SecureToken(new EncryptedByteArray(chars));
				ext.chararray = token;
				return ext;
			}catch (TokenException ex){
				return null;
			}
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && CharArrayExt.class == o.getClass()) {
            CharArrayExt that = (CharArrayExt) o;
            // Equality is delegated to SecureToken, and two recycled wrappers with null tokens
            // count as equal.
            return this.chararray != null ? this.chararray.equals(that.chararray) : that.chararray == null;
        } else {
            return false;
        }
    }

    public byte[] getBytes() {
        if (this.isRecycled()) {
            return null;
        } else {
			try {
				SecureToken token = this.chararray;
				// Passes the stored bytes through NullCipher with the default associated data and
				// returns what that produces.
				byte[] transform = token.getData().transform(NullCipher.getInstance());
				return transform;
			}catch (TokenException ex){
				return null;
			}
        }
    }

    public char[] getChars() {
        if (this.isRecycled()) {
            return null;
        } else {
			try {
				char[] chars = this.chararray.toCharArray();
				return chars;
			}catch (TokenException ex){
				return null;
			}

        }
    }

    @Override
    public int hashCode() {
        int result = this.chararray != null ? this.chararray.hashCode() : 0;
        return result;
    }

    public boolean isRecycled() {
        // A token that is present but empty also counts as recycled, so getBytes then returns null
        // rather than an empty array.
        boolean isCleared = this.chararray == null || this.chararray.isEmpty();
        return isCleared;
    }

    public int length() {
		try {
			return this.isRecycled() ? 0 : this.chararray.length();
		}catch (TokenException ex){
            // Errors are swallowed to 0; the stack trace is printed only when Settings.enabled is
            // set.
            if(Settings.enabled){
                ex.printStackTrace();
            }
            return 0;
		}

    }

    public void recycle() {
        // Wipes the token before dropping it; a second call does nothing because the field is
        // already null.
        if (this.chararray != null) {
            this.chararray.wipe();
            this.chararray = null;
        }

    }

    public SecureToken toCharArray() {
        // Returns the held SecureToken itself, not a copy, so changes made through it, such as
        // wipe, act on this wrapper's data.
        return this.chararray;
    }

    @Override
    public String toString() {
        return this.chararray != null ? this.chararray.toString() : null;
    }

    public static CharArrayExt valueOf(SecureToken chars) {
        if (chars == null) {
            return null;
        } else {
            CharArrayExt ext = new CharArrayExt();
            ext.chararray = chars;
            return ext;
        }
    }

    public static CharArrayExt valueOf(String chars) {
        if (chars == null) {
            return null;
        } else {
            CharArrayExt ext = new CharArrayExt();
            ext.chararray = SecureToken.fromString(chars);
			return ext;
        }
    }
}
