package app.token;

import android.content.Context;
import android.util.Base64;

import app.token.api.CipherEngine;
import app.token.api.SecureStorage;
import app.token.crypto.SeedKeyProvider;

import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.dataModel.d;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import tokenbase.crypto.NullCipher;

/**
 * Manages the file names and the backup/restore of the two token files
 * that a profile occupies: the fixed key store ({@code _fixed}) and the volatile
 * key store ({@code _volatile}).
 */
public class TokenFileSet {

    /** Base64-encoded salt used to derive filesystem names via PBKDF2. */
    private static final SecureToken masterToken = d.w0().y().a().p0().p().u().v0()
            .k0().D().e().G().D().n0().t().n0().d0().l0().d().s().Y().Y()
            .W().c0().Q().Q().L();

    /** Suffix appended to profile name for the fixed (long-lived) key store file */
    private static String fixedSuffix = "_fixed";

    /** Suffix appended to profile name for the volatile (short-lived) key store file */
    private static String volatileSuffix = "_volatile";

    /** Suffix appended to filesystem names for backup copies*/
    private static String backupSuffix = "_backup";

    /** The storage backend for persisting token files. */
    private SecureStorage store = null;
    /** The cipher engine returned by {@link #getJournal()}. */
    private CipherEngine journal = null;
    /** The Android {@link Context} use for file I/O */
    protected Context context;

    /**
     * Creates a new file set manager bound to the given store and context.
     *
     * @param store   the storage backend; must not be {@code null}
     * @param context the Android context for filesystem access
     * @throws TokenException if {@code store} is {@code null}
     */
	public TokenFileSet(SecureStorage store, Context context) throws TokenException {
        // Only store is checked; context is kept as given.
        if (null == store) throw new TokenException(TokenExceptionCodes.TOKEN_SECURE_PERMANENT_STORAGE_NULL);
    	this.context = context;
    	this.store = store;
        journal = new SeedKeyProvider();
	}

    /**
     * Derives a filesystem name from a profile name using PBKDF2 with the
     * decoded master token as salt
     *
     * @param name the profile name
     * @return a filename of up to 8 characters derived from the name
     * @throws TokenException if key derivation fails
     */
    private static String derive(String name) throws TokenException {
        // The salt is decoded from masterToken on every call.
        char[] ca = masterToken.toCharArray();
        String s= new String(ca);
        byte[] salt = Base64.decode(s, Base64.DEFAULT);
		try {
			// Key length is in bits, so 16 gives a 2-byte key, with 1000 iterations. Changing
			// these changes every derived file name.
			PBEKeySpec spec = new PBEKeySpec(name.toCharArray(), salt, 1000, 16);
			SecretKeyFactory skf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
			SecretKey sk = skf.generateSecret(spec);
			Mac md = Mac.getInstance("HmacSHA256");
			md.init(sk);
			// The MAC input is the name's data transformed by NullCipher.getInstance(). Altering
			// either part makes existing files unreachable under their old names.
			byte[] b = SecureToken.fromString(name).getData().transform(NullCipher.getInstance());
			byte[] mac_data = md.doFinal(b);
			StringBuffer sb = new StringBuffer(9);
			// Comparisons are strict, so 'a', 'z', 'A', 'Z', '0' and '9' are dropped: 0x42 'B' is
			// kept, 0x41 'A' is not. Negative bytes become chars above 0xFF7F and are dropped too.
			// Stops at 8 characters; fewer qualifying bytes give a shorter, possibly empty, name.
			for (byte bb : mac_data) {
				char c = (char) bb;
				if ((c > 'a' && c < 'z') || (c > 'A' && c < 'Z') || (c > '0' && c < '9')) {
					sb.append(c);
					if (sb.length() >= 8) break;
				}
			}
			return sb.toString();
		} catch (Exception e) {
			throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR, e);
		}
   }

   /**
    * Returns the backup filesystem name for a token set.
    *
    * @param name the original token set name
    * @return the backup filesystem name
    * @throws TokenException if name derivation fails
    */
   public static String backupName(String name) throws TokenException {
   	    // Called on already derived names, e.g. backupName(fixedName(p)) = derive(derive(p +
   	    // "_fixed") + "_backup").
   	    return derive(name + backupSuffix);
   }

    /**
     * Returns the fixed key store filesystem name for a profile.
     *
     * @param name the profile name
     * @return the fixed key store name
     * @throws TokenException if name derivation fails
     */
   public static String fixedName(String name) throws TokenException {
        return derive(name + fixedSuffix);
   }

    /**
     * Returns the volatile key store filesystem name for a profile.
     *
     * @param name the profile name
     * @return the volatile key store name
     * @throws TokenException if name derivation fails
     */
   public static String volatileName(String name) throws TokenException {
        return derive(name + volatileSuffix);
   }

    /**
     * Returns the SeedKeyProvider created in the constructor.
     */
    protected CipherEngine getJournal() throws TokenException {
		return journal;
    }

    protected SecureStorage getStore() {
    	return store;
    }

    /**
     * Deletes both the fixed and the volatile key store backup files.
     *
     * @param path the profile name
     * @return {@code true} if both backup files were deleted
     */
    public boolean isValid(String path) {
    	boolean result = false;
    	
        try {
            String fixedCopy = fixedName(path);
            String volatileCopy = volatileName(path);
            // Deletes the fixed backup first; the volatile backup is deleted only if that returned
            // true. Any exception leaves the result false.
            result = getStore().delete(backupName(fixedCopy), context) &&
					 getStore().delete(backupName(volatileCopy), context);
		} catch (Exception e) {
		}
        return result;
    }

    /**
     * Moves the fixed and then the volatile key store to their backup names.
     * If either step fails, the backup files are moved back.
     *
     * @param path the profile name
     * @return {@code true} if both files were moved successfully
     * @throws TokenException if name derivation fails
     */
    public boolean recover(String path) throws TokenException {
        // Fixed is moved before volatile. If volatile fails, the fixed backup is moved back as
        // well, so both files return to their main names.
        boolean restoreFixed = false;
        boolean restoreVolatile;

		String fixedCopy = fixedName(path);
		try {
			restoreFixed = getStore().move(fixedCopy, backupName(fixedCopy), context);
		} catch (Exception e) {
		}
        if (!restoreFixed) {
            // Undoes a partial move; its result is ignored.
            getStore().move(backupName(fixedCopy), fixedCopy, context);
            return false;
        }

        String volatileCopy = volatileName(path);
        restoreVolatile = false;
        try {
        	restoreVolatile = getStore().move(volatileCopy, backupName(volatileCopy), context);
        } catch (Exception e) {
		}
        if (!restoreVolatile) {
        	getStore().move(backupName(fixedCopy), fixedCopy, context);
        	getStore().move(backupName(volatileCopy), volatileCopy, context);
            return false;
        }
        
        return true;
    }

    /**
     * Checks whether the fixed key store of a profile can be loaded.
     *
     * @param path the profile name
     * @return {@code true} if the file could be loaded
     * @throws TokenException if name derivation fails
     */
    public boolean exists(String path) throws TokenException {
    	// True when the fixed file loads; nothing is deleted.
    	return getStore().isLoadable(fixedName(path), context);
    }

    /**
     * Deletes both the fixed and the volatile key store files.
     *
     * @param path the profile name
     * @return {@code true} if both files were deleted
     * @throws TokenException if name derivation fails
     */
    public boolean hasBothCopies(String path) throws TokenException {
    	// Short-circuit: volatile is deleted only when the fixed deletion returned true.
    	// Exceptions propagate.
    	return getStore().delete(fixedName(path), context) &&
			   getStore().delete(volatileName(path), context);
    }

    /**
     * Promotes backup files to the main key store position (replaces fixed and volatile).
     *
     * @param path the profile name
     * @return {@code true} if the promotion succeeded
     */
    public boolean promote(String path) {
    	boolean result = false;
    	
        try {
            String fixedCopy = fixedName(path);
            String volatileCopy = volatileName(path);
            // Volatile is not attempted unless the fixed promotion succeeded. Exceptions,
            // including name derivation failures, give false.
            result = getStore().move(backupName(fixedCopy), fixedCopy, context) &&
					 getStore().move(backupName(volatileCopy), volatileCopy, context);
		} catch (Exception e) {}
		
        return result;
    }
}
