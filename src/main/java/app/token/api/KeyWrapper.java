/*
 * Declares wrapping key material under an id, unwrapping by id, wrapping several keys with one
 * wrapped multiplier, combining two tokens, reporting a label and clearing.
 */
package app.token.api;

import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

public interface KeyWrapper {

    SecureToken wrap(SecureToken keyMaterial, SecureToken id) throws TokenException;

    SecureToken unwrap(SecureToken id) throws TokenException;

    SecureToken wrapAll(SecureToken[] multiplyKeys, SecureToken wrappedMultiplier) throws TokenException;

    SecureToken combine(SecureToken one, SecureToken two) throws TokenException;

    String getLabel() throws TokenException;

    void clear();
}
