/*
 * Declares closeable encryption and decryption of byte arrays with optional associated data, and
 * reports the IV and tag lengths.
 */
package app.token.api;

import androidx.annotation.Nullable;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.Closeable;

public interface CipherEngine extends Closeable {

  byte[] encrypt(byte[] plaintext, @Nullable byte[] aad) throws TokenException;

  byte[] decrypt(byte[] ciphertext, @Nullable byte[] aad) throws TokenException;

  int getIvLength();

  int getTagLength();
}
