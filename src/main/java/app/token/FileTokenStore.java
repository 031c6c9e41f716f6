/*
 * Persists byte blobs as app-private files through the Android Context and keeps a character token
 * passed in at construction. store writes a blob under a name and load reads it back. isLoadable
 * reports whether load succeeds, delete removes a file, and move renames one file to another name
 * in the same directory, replacing any file already there. store, load and delete rethrow failures
 * as TokenException with the general error code, while isLoadable and move report failure as
 * false.
 */
package app.token;

import android.content.Context;

import app.token.api.SecureStorage;

import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;

public final class FileTokenStore implements SecureStorage {

    /**
     * Set once in the constructor and read only by readPin.
     */
    private SecureToken tokenData;

    public FileTokenStore(char[] path) throws TokenException {
        tokenData = SecureToken.fromChars(path);
    }

    @Override
    public char[] readPin() throws TokenException {
        // Returns the constructor's token, not anything read from storage.
        return tokenData.toCharArray();
    }

    @Override
    public boolean isLoadable(String name, Context context) {
        try {
            // Reads the whole file just to test it and discards the bytes.
            load(name, context);
            return true;
        } catch (Exception e) {
            // Any failure, including a missing file, gives false instead of an exception.
            return false;
        }
    }

    @Override
    public boolean delete(String name, Context context) throws TokenException {
        boolean wasDeleted = false;
        
        try {
            // Context.deleteFile gives false when no such file existed, and that false is returned
            // rather than thrown.
            wasDeleted = context.deleteFile(name);
        } catch (Exception e) {
            throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR, e);
        } 
        return wasDeleted;
    }

    @Override
    public void store(byte[] blob, String name, Context context) throws TokenException {
		BufferedOutputStream output = null;
		
        try {
            // MODE_PRIVATE replaces any existing file of that name.
            output = new BufferedOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE));
            output.write(blob, 0, blob.length);
            output.flush();
            output.close();
        } catch (Exception e) {
            throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR, e);
		} finally {
        	try {
        		if (null != output) output.close();
			} catch (IOException ioe) {
				// noop
			}
		}
    }

    @Override
    public byte[] load(String name, Context context) throws TokenException {
		BufferedInputStream input = null;
		int size;
		byte[] result;

        try {
            input = new BufferedInputStream(context.openFileInput(name));
			size = input.available();
			// The buffer is sized from available(), so an empty file gives a zero-length array.
			result = new byte[size];
			input.read(result, 0, size);
			return result;
        } catch (Exception e) {
        	throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR, e);
		} finally {
			try {
				// Close failures are ignored so they never replace the returned array or the
				// wrapped exception.
				if (null != input) input.close();
			} catch (IOException ioe) {
				// noop
			}
		}
    }

    @Override
    public boolean move(String current, String previous, Context context) {
        // A source that cannot be loaded is never moved, so the target stays untouched and false
        // is returned.
        if (!isLoadable(current, context)) return false;

        try {
            File newFile = context.getFileStreamPath(current);
            File prevFile = new File(newFile.getParent(), previous);
        
            // An existing target is deleted first; moving "a" to "b" when "b" exists discards the
            // old "b" even if the rename then fails.
            if (prevFile.exists()) context.deleteFile(previous);
            return newFile.renameTo(prevFile);
        } catch (Exception e) {
            return false;
        }
    }
}
