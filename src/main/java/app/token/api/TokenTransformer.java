package app.token.api;

import hr.telleza.android.tokenbasesdk.dataModel.Pair;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.dataModel.TokenRecord;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

public interface TokenTransformer {

  /**
   * Takes the client id, the provisioning server's URL and the activation code and returns both
   * resulting records together as one Pair.
   */
  Pair<TokenRecord, TokenRecord> execute(SecureToken clientId, SecureToken serverUrl, SecureToken activationCode, String name) throws TokenException;
}
