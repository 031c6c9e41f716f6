/*
 * Recovers a secret key from wrapped bytes using the stored key-encryption key. `unwrap` picks the
 * scheme: AES key wrap for `AES128_KEY_WRAP`, and AES-CBC for every other algorithm value. Any JCE
 * failure is rethrown as an unchecked `RuntimeException`.
 */
package app.token.crypto2;

import app.fensanix.model.EncryptionAlgorithm;

import java.nio.ByteBuffer;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Class for unwrapping different kind of
 * EncryptedType / EncryptedData
 */
public class KeyUnwrapper {

  private EncryptionAlgorithm wrapAlgorithm;
  private SecretKey key;

  public KeyUnwrapper(EncryptionAlgorithm wrapAlgorithm, SecretKey key) {
    this.wrapAlgorithm = wrapAlgorithm;
    this.key = key;
  }

  Key unwrapCbc(byte[] bytes) {
    try {
      ByteBuffer buffer = ByteBuffer.wrap(bytes);

      // The first 16 bytes are the IV. Input shorter than 16 bytes fails here with a buffer
      // underflow, which is wrapped like any other error.
      byte[] iv = new byte[16];
      buffer.get(iv);

      // The rest is ciphertext. For example, 48 input bytes give 32 ciphertext bytes, which
      // decrypt to between 16 and 31 key bytes once PKCS5 padding is removed.
      byte[] data = new byte[bytes.length - 16];
      buffer.get(data);

      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
      byte[] keyBytes = cipher.doFinal(data);

      return new SecretKeySpec(keyBytes, "AES");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  Key unwrapAesWrap(byte[] bytes) {
    try {
      Cipher cipher = Cipher.getInstance("AESWrap");
      cipher.init(Cipher.UNWRAP_MODE, key);

      // The unwrapped key carries the algorithm name "RAW", while the CBC path labels its key
      // "AES".
      return cipher.unwrap(bytes, "RAW", Cipher.SECRET_KEY);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public Key unwrap(byte[] value){

    switch (wrapAlgorithm){
      case AES128_KEY_WRAP:
        return unwrapAesWrap(value);
      default:
        return unwrapCbc(value);
    }

  }
}
