package app.token.api;

import hr.telleza.android.tokenbasesdk.dataModel.Pair;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.dataModel.TokenRecord;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

public interface TokenTransformer {

  /**
   * Takes the verified PIN and two input tokens and returns both resulting records together as one
   * Pair.
   */
  Pair<TokenRecord, TokenRecord> execute(SecureToken verifiedPin, SecureToken input, SecureToken input2, String direction) throws TokenException;
}
