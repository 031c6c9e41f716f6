/*
 * Turns a `ServerFinished` message into a `KeyPackage` built from four parts: the key derivation
 * parameters, the MAC method with its encrypted MAC key, one `ProtectedKey` per key package, and
 * the message MAC. Nothing is decrypted here. Ciphertexts and MAC values are copied into the
 * result as-is, for later unwrapping and verification. Each algorithm URI is resolved through its
 * enum, and an unrecognized one aborts parsing with `UnsupportedOperationException`.
 */
package app.token.crypto2;

import app.fensanix.model.EncryptionAlgorithm;
import app.fensanix.model.HmacAlgorithm;
import app.fensanix.model.KeyType;
import app.fensanix.model.KeyUsage;
import app.fensanix.model.MacAlgorithm;
import app.token.xml.pbkdf.KeyDerivationParams;
import app.velbetia.fields.KeyObject;
import app.velbetia.fields.KeyPackage;
import app.velbetia.fields.MacMethod;
import app.velbetia.messages.MacData;
import app.velbetia.messages.ServerFinished;
import app.token.fensanix.PinPolicy;
import app.token.keypackage.ProtectedKey;
import app.token.util.Validation;
import app.token.xml.XmlValue;
import app.xml.signature.KeyInfo;
import xmlenc.model.EncryptedType;
import app.xml.keyinfo.EncryptedKeyInfo;

import java.math.BigInteger;
import java.util.List;

import org.w3c.dom.Element;

public class SlotParser {

  /**
   * The four parts are parsed in a fixed order. The first one that throws stops the whole parse,
   * so no partial package is ever returned.
   */
  public app.token.keypackage.KeyPackage parse(ServerFinished serverFinished) {
    app.token.keypackage.ByteBlock paramsBlock = parseKeyParams(serverFinished.getKeyPackage().getKeyContainer().getEncryptionKey());
    app.token.keypackage.CipherBlock cipherBlock = parsePskc(serverFinished.getKeyPackage().getKeyContainer().getMacMethod());
    app.token.keypackage.KeyList keyList = parseEntries(serverFinished.getKeyPackage().getKeyContainer().getKeyPackages());
    app.token.keypackage.MacBlock macBlock = parseMacInfo(serverFinished.getMac());
    return new app.token.keypackage.KeyPackage(paramsBlock, cipherBlock, keyList, macBlock);
  }

  /**
   * Only the algorithm is checked. The MAC value is passed through unchanged.
   */
  private app.token.keypackage.MacBlock parseMacInfo(MacData mac) {
    byte[] key = mac.getMacValue();
    MacAlgorithm prfHash = MacAlgorithm.fromUri(mac.getMacAlgorithm());
    if (Validation.isNull(prfHash)) {
      throw new UnsupportedOperationException("Unrecognized fensanix mac algorithm!");
    }
    return new app.token.keypackage.MacBlock(prfHash, key);
  }

  /**
   * Parse list of authentication entries
   *
   * @param keyPackages Data model keys
   * @return List of parsed keys
   */
  private app.token.keypackage.KeyList parseEntries(List<KeyPackage> keyPackages) {
    // The list name and validity dates are held once per list, not per key. Each package
    // overwrites them, so with several packages the last one's serial number wins. A date missing
    // from a later package leaves an earlier package's date in place. An empty input gives a list
    // with no keys and no name.
    app.token.keypackage.KeyList keyList = new app.token.keypackage.KeyList();
    for (KeyPackage keyPackage : keyPackages) {
      keyList.setName(keyPackage.getDeviceInfo().getSerialNo());
      if (Validation.isNotNull(keyPackage.getDeviceInfo().getStartDate())) {
        keyList.setValidFrom(keyPackage.getDeviceInfo().getStartDate().toGregorianCalendar().getTime());
      }
      if (Validation.isNotNull(keyPackage.getDeviceInfo().getExpiryDate())) {
        keyList.setValidUntil(keyPackage.getDeviceInfo().getExpiryDate().toGregorianCalendar().getTime());
      }
      // Keys keep the input order, one per package. A package that fails to parse aborts the whole
      // list.
      keyList.getKeys().add(parseEntry(keyPackage.getKey()));
    }
    return keyList;
  }

  /**
   * Parse single authentication entry
   *
   * @param object Data model KeyObject
   * @return Application entry
   */
  private ProtectedKey parseEntry(KeyObject object) {
    ProtectedKey protectedKey = new ProtectedKey();
    // The key type is resolved first because later steps depend on it, such as skipping key usage
    // for PIN keys.
    KeyType type = KeyType.fromUri(object.getAlgorithm());
    if (Validation.isNull(type)) {
      throw new UnsupportedOperationException("Unrecognized authentication algorithm!");
    }
    protectedKey.setAuthAlgorithm(type);
    // Algorithm parameters and their response format are read without null checks, so both must be
    // present.
    protectedKey.setOcraSuite(object.getAlgorithmParameters().getSuite());
    // The response format length is narrowed to `int` to give the number of code digits.
    protectedKey.setCodeDigits((int) object.getAlgorithmParameters().getResponseFormat().getLength());
    protectedKey.setProfile(object.getAlgorithmParameters().getResponseFormat().getEncoding());
    protectedKey.setSlotId(object.getId());
    // Only the first listed key usage is taken. PIN keys never get one.
    if (!KeyType.PIN.equals(type) && Validation.isNotNull(object.getPolicy())) {
      protectedKey.setKeyUsage(KeyUsage.fromDataModel(object.getPolicy().getKeyUsages().get(0)));
    }
    // Only the first application name of the first extension is considered.
    if (Validation.isNotEmpty(object.getExtensions()) && Validation.isNotEmpty(object.getExtensions().get(0).getApplicationNames())) {
      Object any = object.getExtensions().get(0).getApplicationNames().get(0);
      // if xml element value, set directly
      if (any instanceof XmlValue) {
        // The three type checks are independent. A value of any other type leaves the profile name
        // unset.
        protectedKey.setApplicationProfileName((String) ((XmlValue) any).getValue());
      }
      // otherwise read string from element
      if (any instanceof Element) {
        // The text is read from the element's first child node, so the name must be that element's
        // first child.
        protectedKey.setApplicationProfileName(((Element) any).getFirstChild().getNodeValue());
      }
      if (any instanceof String) {
        protectedKey.setApplicationProfileName(any.toString());
      }

    }
    if (Validation.isNotNull(object.getPolicy()) && Validation.isNotNull(object.getPolicy().getPinPolicy())) {
      protectedKey.setPinPolicy(parsePinPolicy(object.getPolicy().getPinPolicy()));
    }

    // Every key must carry an encrypted secret value. Its method algorithm decides how the key is
    // unwrapped later.
    EncryptedType encryptedType = object.getData().getSecret().getEncryptedValue();
    EncryptionAlgorithm cipher = EncryptionAlgorithm.fromUri(encryptedType.getEncryptionMethod().getAlgorithm());
    if (Validation.isNull(cipher)) {
      throw new UnsupportedOperationException("Unrecognized encryption algorithm");
    }
    protectedKey.setCipher(cipher);
    // The encrypted secret is stored through `setSalt`, and the secret's value MAC through
    // `setIv`. Later steps read them back from those same fields.
    protectedKey.setSalt(encryptedType.getCipherData().getCipherValue());
    protectedKey.setIv(object.getData().getSecret().getValueMac());
    // if counter
    if (Validation.isNotNull(object.getData().getCounter()) && Validation.isNotNull(object.getData().getCounter().getValue())) {
      // Counter and time are optional and stay unset when absent.
      protectedKey.setMovingFactor(object.getData().getCounter().getValue().longValue());
    }

    // if time
    if (Validation.isNotNull(object.getData().getTime()) && Validation.isNotNull(object.getData().getTime().getValue())) {
      // As with the counter, the time value is narrowed to `long`.
      protectedKey.setTime(object.getData().getTime().getValue().longValue());
    }

    return protectedKey;
  }

  /**
   * Parse PIN policy
   *
   * @param policyType Data model PIN policy
   * @return Application PIN policy
   */
  private PinPolicy parsePinPolicy(app.velbetia.fields.PinPolicy policyType) {
    // Usage mode and encoding are dereferenced, so both must be set. The numeric limits are copied
    // as given, including nulls.
    PinPolicy pinPolicy = new PinPolicy();
    pinPolicy.setPinUsageMode(policyType.getUsageMode().getLabel());
    pinPolicy.setPinEncoding(policyType.getEncoding().getValue());
    pinPolicy.setPinKeyId(policyType.getPinKeyId());
    pinPolicy.setMinLength(policyType.getMinLength());
    pinPolicy.setMaxLength(policyType.getMaxLength());
    pinPolicy.setMaxFailedAttempts(policyType.getMaxFailedAttempts());
    return pinPolicy;
  }

  /**
   * Parse PSKC MAC method
   *
   * @param pskc PSKC data holder
   * @return PSKC verification object
   */
  private app.token.keypackage.CipherBlock parsePskc(MacMethod pskc) {
    // get PSKC hash Algorithm
    HmacAlgorithm prfHash = HmacAlgorithm.fromUri(pskc.getAlgorithm());
    // The hash is checked before the encryption algorithm, so when both URIs are unknown the hash
    // error is the one reported.
    if (Validation.isNull(prfHash)) {
      throw new UnsupportedOperationException("Unrecognized pskc mac algorithm");
    }
    // get PSKC encryption algorithm
    EncryptionAlgorithm algorithm = EncryptionAlgorithm.fromUri(pskc.getMacKey().getEncryptionMethod().getAlgorithm());
    if (Validation.isNull(algorithm)) {
      throw new UnsupportedOperationException("Unrecognized encryption algorithm");
    }
    // parse the encrypted data
    byte[] value = pskc.getMacKey().getCipherData().getCipherValue();
    // return cipher block
    return new app.token.keypackage.CipherBlock(prfHash, algorithm, value);
  }

  /**
   * Parse params
   *
   * @param message KeyInfo
   * @return Parsed PRF parameters
   */
  private app.token.keypackage.ByteBlock parseKeyParams(KeyInfo message) {
    // Assumes the first key info item is an `XmlValue` wrapping `EncryptedKeyInfo`, and that the
    // first derivation parameter wraps `KeyDerivationParams`. Any other shape fails with a cast or
    // index exception.
    EncryptedKeyInfo keyInfo = (EncryptedKeyInfo) ((XmlValue) message.getKeyInfoItems().get(0)).getValue();
    KeyDerivationParams params = (KeyDerivationParams) ((XmlValue) keyInfo.getKeyDerivationMethod().getParams().get(0)).getValue();
    BigInteger iterationCount = params.getIterationCount();
    BigInteger length = params.getKeyLength();
    byte[] data = params.getSalt().getSpecified();
    // `BigInteger.intValue` keeps only the low 32 bits. For example, an iteration count of 2^32 +
    // 5 becomes 5.
    return new app.token.keypackage.ByteBlock(data, iterationCount.intValue(), length.intValue());
  }

}
