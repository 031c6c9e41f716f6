/*
 * Declares persistence of TokenRecord values keyed by a subject reference, where reads and writes
 * take a refresh token that may be null on save. Fetch and save each have a variant that also
 * takes an EncryptedByteArray fallback blob. Other calls report whether both copies, a valid
 * record or any record exist for a subject, and promote or recover a subject's copy. size takes
 * only a refresh token.
 */
package app.token.api;

import androidx.annotation.Nullable;

import hr.telleza.android.tokenbasesdk.dataModel.EncryptedByteArray;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.dataModel.TokenRecord;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

public interface TokenRepository {

  int size(SecureToken refreshToken) throws TokenException;

  TokenRecord fetch(String subjectRef, SecureToken refreshToken) throws TokenException;

  TokenRecord fetchWith(String subjectRef, SecureToken refreshToken, EncryptedByteArray fallbackBlob) throws TokenException;

  void save(String subjectRef, TokenRecord record, @Nullable SecureToken refreshToken) throws TokenException;

  void saveWith(String subjectRef, TokenRecord record, @Nullable SecureToken refreshToken, EncryptedByteArray fallbackBlob) throws TokenException;

  boolean hasBothCopies(String subjectRef) throws TokenException;

  boolean promote(String subjectRef);

  boolean isValid(String subjectRef);

  boolean recover(String subjectRef) throws TokenException;

  boolean exists(String subjectRef) throws TokenException;
}
