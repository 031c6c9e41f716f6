package app.token.crypto2;

import app.fensanix.model.HmacAlgorithm;
import app.fensanix.model.MacAlgorithm;
import crypto.calc.FensanixMacCalculator;
import crypto.calc.PbkdfKeyGenerator;
import crypto.calc.PskcMacCalculator;
import app.token.crypto3.KeyProtectionSpec;
import app.token.crypto3.KeySpec;
import app.fensanix.error.ConfigurationException;
import app.fensanix.error.ProtocolException;
import app.token.keypackage.ByteBlock;
import app.token.keypackage.CipherBlock;
import app.token.keypackage.KeyList;
import app.token.keypackage.KeyPackage;
import app.token.keypackage.MacBlock;
import app.token.keypackage.ProtectedKey;
import app.token.util.BlockSplitter;
import app.security.util.Config.Limits;

import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;

import java.security.Key;
import java.util.List;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class SlotVerifier {

  /**
   * The steps must run in this order: derive the PBKDF key, decrypt the cipher block and entries,
   * split each entry, then verify. A failed package MAC throws ProtocolException and a failed
   * entry MAC throws ConfigurationException. The parsed KeyPackage is modified in place.
   */
  public KeyList verify(KeyProtectionSpec keyProtectionSpec) {
    KeyPackage keyPackage = new app.token.crypto2.SlotParser().parse(keyProtectionSpec.getKeyInfo());
    ByteBlock byteBlock = keyPackage.getByteBlock();
    KeySpec spec = new KeySpec(keyProtectionSpec.getWrappedKey().toString(), byteBlock.getData(), byteBlock.getOffset(), byteBlock.getLength());

    // use key protection spec to derive the secret key used for unwrapping
    SecretKey key = PbkdfKeyGenerator.create().generateKey(spec);

    // use secret key to decrypt section for key package parsing
    KeyPackage decrypted = decryptSection(keyPackage, key);
    
    // apply lengths from keyProtection spec to keyPackage
    KeyPackage entries = deriveEntries(decrypted, keyProtectionSpec.getParams());
    
    // After deriveEntries, this MAC value comes from the last entry in the key list.
    MacBlock macBlock = entries.getMacBlock();
    // create hmac base key
    SecretKeySpec macKey = new SecretKeySpec(macBlock.getMac(), "HmacSHA256");

    // use the derived mac key to verify MAC and entries
    FensanixMacCalculator macCalculator = FensanixMacCalculator.create(macBlock.getAlgorithm(), macKey);
    boolean keyVerified = macCalculator.verify(keyProtectionSpec.getIv().toString(), keyProtectionSpec.getSalt().toString(), macBlock.getKey());

    if (keyVerified) {
      List<ProtectedKey> keys = entries.getKeyList().getKeys();
      CipherBlock cipherBlock = entries.getCipherBlock();

      // verify entries
      boolean entriesVerified = verifyEntries(keys, cipherBlock.getProtection(), cipherBlock.getKey());

      // if entry MAC verification fails
      if (!entriesVerified) {
        throw new ConfigurationException();
      }

    } else {
      throw new ProtocolException();
    }
    return entries.getKeyList();

  }

  /**
   * Stops at the first entry that fails. An empty list counts as verified.
   */
  private boolean verifyEntries(List<ProtectedKey> keys, HmacAlgorithm protection, Key key) {
    for (ProtectedKey protectedKey : keys) {
      PskcMacCalculator calculator = PskcMacCalculator.create(protection, key);
      if (!calculator.verify(protectedKey.getSalt(), protectedKey.getIv())) {
        return false;
      }
    }
    return true; // all MAC codes are validated
  }

  private KeyPackage deriveEntries(KeyPackage keyPackage, OtpLengths params) {
    KeyList keyList = keyPackage.getKeyList();
    MacBlock macBlock = keyPackage.getMacBlock();
    // Each pass overwrites the MAC block's mac, so only the last entry's first half survives.
    for (ProtectedKey key : keyList.getKeys()) {
      // get the raw key material
      byte[] seed = key.getKey().getEncoded();
      int keysOtpLength;

      // the secondary token uses the long length
      if (SecureToken.fromString(key.getOcraSuite()).equals(Limits.secondary)) {
        // The secondary token always uses 32, whatever params say.
        keysOtpLength = new OtpLengths().getLongLength();
      } else {
        keysOtpLength = params.lengthFor(key.getAuthAlgorithm());
      }

      MacAlgorithm prfHash = MacAlgorithm.SHA256;
      BlockSplitter splitter = new BlockSplitter();
      // The split uses the SHA-256 key byte count and the chosen length, for example 20 for HOTP
      // with default lengths or 32 for the secondary token.
      BlockSplitter.Halves halves = splitter.split(seed, prfHash.getKeyBytes(), keysOtpLength);
      // put splited values to data holders
      macBlock.setMac(halves.getFirst());
      key.setSecret(halves.getSecond()); // final key is here
    }
    return keyPackage;
  }

  private KeyPackage decryptSection(KeyPackage keyPackage, SecretKey secretKey) {
    CipherBlock pskcBlock = keyPackage.getCipherBlock();

    // we can immediately decrypt top level cipher block
    KeyUnwrapper keyUnwrapper = new KeyUnwrapper(pskcBlock.getCipher(), secretKey);
    pskcBlock.setKey(keyUnwrapper.unwrap(pskcBlock.getIv()));

    // then decrypt every entry of the key list
    keyPackage.setKeyList(decryptEntries(keyPackage.getKeyList(), secretKey));
    return keyPackage;
  }

  private KeyList decryptEntries(KeyList keyList, SecretKey secretKey) {
    List<ProtectedKey> protectedKeys = keyList.getKeys();
    for (ProtectedKey protectedKey : protectedKeys) {
      KeyUnwrapper keyUnwrapper = new KeyUnwrapper(protectedKey.getCipher(), secretKey);
      // Every entry uses its own cipher algorithm but the same derived key. Its getSalt bytes are
      // the wrapped input.
      protectedKey.setKey(keyUnwrapper.unwrap(protectedKey.getSalt()));
    }
    return keyList;
  }
}
