/*
 * Builds the client hello request. A seed is generated from the activation code using the
 * configured cipher and counter. The generated secret is kept as `tokenData`, and an
 * authentication code is computed from the client id, that secret, the server URL and the salt.
 * The code and the remaining parameters are placed into `RequestData`, which `RequestBuilder`
 * turns into the message. `getTokenData` returns null until `buildRequest` has run, and each call
 * replaces it.
 */
package app.token.crypto2;

import app.fensanix.model.KeyContainerNamespace;
import app.fensanix.model.PassPhraseWrapAlgorithm;
import app.velbetia.messages.VelbeTiaClientHello;
import crypto.calc.AuthDataCalculator;
import crypto.seed.SeedGenerator;
import crypto.seed.SeedGeneratorFactory;
import app.token.crypto3.CryptoParams;
import app.fensanix.request.RequestBuilder;
import app.fensanix.request.data.RequestData;
import app.token.util.Validation;

import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

import javax.crypto.Cipher;

/**
 * This class provides building of the VelbeTiaClientHello request message.
 */
public class TokenRequestBuilder {

  /**
   * Must already be initialized for encryption, because `encryptPayload` calls `doFinal` without
   * `init`. It stays null with the no-argument constructor, and then no MAC key is set.
   */
  private Cipher cipher;
  private Integer counter;
  private SecureToken tokenData;

  public TokenRequestBuilder() {
  }

  /**
   * `tokenData` is assigned before the auth data is calculated and before encryption. If a later
   * step throws, it still holds the new secret.
   */
  public VelbeTiaClientHello buildRequest(CryptoParams params) throws TokenException {
    // create instance of AuthDataCalculator
    AuthDataCalculator authDataCalculator = AuthDataCalculator.create(params.getHash());
    // generate secret
    SeedGenerator.SeedResult result = SeedGeneratorFactory.create(cipher, counter).generate(params.getActivationCode());

    // remember secret
    tokenData = SecureToken.fromChars(result.getSecret());

    // generate mac
    AuthDataCalculator.AuthData data = authDataCalculator.calculate(params.getClientId(), tokenData, params.getServerUrl(), result.getSalt());

    // wrap mac result in request data holder
    RequestData requestData = new RequestData();
    // Auth data fields map onto request fields by position: code to MAC value, version to
    // iteration count, and seed to nonce.
    requestData.setMacValue(data.getCode());
    requestData.setIterationCount(data.getVersion());
    requestData.setNonce(data.getSeed());

    // add other parameters
    requestData.setMac(params.getHash());
    requestData.setClientId(params.getClientId());
    requestData.setEncryptionAlgorithm(params.getCipher());
    requestData.setPrfAlgorithm(params.getMacHash());
    requestData.setPassPhraseWrapAlgorithm(PassPhraseWrapAlgorithm.PASS_PHRASE_WRAP);
    requestData.setKeyContainerNamespace(KeyContainerNamespace.PSKC);

    // encrypt pad and put to data
    if (Validation.isNotNull(result.getPad()) && Validation.isNotNull(cipher)) {
      requestData.setMacKey(encryptPayload(cipher, result.getPad()));
    }

    return new RequestBuilder().buildRequest(requestData);
  }

  public TokenRequestBuilder(Cipher cipher, Integer counter) {
    this.cipher = cipher;
    this.counter = counter;
  }

  private byte[] encryptPayload(Cipher cipher, byte[] payload) throws TokenException {
    try {
      // `doFinal` returns the cipher to its initialized state, so the same instance can encrypt on
      // the next call.
      return cipher.doFinal(payload);
    } catch (Exception e) {
      // Every failure, including an uninitialized cipher, becomes a `TokenException` with a fixed
      // code. Only the cause's message is kept.
      throw new TokenException(TokenExceptionCodes.TOKEN_UNABLE_TO_ENCRYPT_RANDOM_NUMBER, e.getMessage());
    }
  }

  public SecureToken getTokenData() {
    return tokenData;
  }
}
