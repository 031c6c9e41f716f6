/*
 * Declares merging an external and a stored SecureToken into one, plus a reset.
 */
package app.token.api;

import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

public interface KeyMerger {

  SecureToken merge(SecureToken externalKey, SecureToken storedKey) throws TokenException;

  void reset();
}
