/*
 * Declares alias-keyed byte storage tied to an Android Context (store, load, delete, move,
 * loadability check), plus reading a PIN as characters.
 */
package app.token.api;

import android.content.Context;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

public interface SecureStorage {

  boolean delete(String alias, Context ctx) throws TokenException;

  void store(byte[] payload, String alias, Context ctx) throws TokenException;

  byte[] load(String alias, Context ctx) throws TokenException;

  boolean isLoadable(String alias, Context ctx);

  char[] readPin() throws TokenException;

  boolean move(String from, String to, Context ctx);
}
