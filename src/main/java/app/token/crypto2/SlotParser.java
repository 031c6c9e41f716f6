package app.token.crypto2;

import app.fensanix.model.EncryptionAlgorithm;
import app.fensanix.model.HmacAlgorithm;
import app.fensanix.model.KeyType;
import app.fensanix.model.KeyUsage;
import app.fensanix.model.MacAlgorithm;
import app.token.xml.pbkdf.KeyDerivationParams;
import app.velbetia.fields.ExtensionsType;
import app.velbetia.fields.KeyObject;
import app.velbetia.fields.KeyPackageType;
import app.velbetia.fields.KeyUsageType;
import app.velbetia.fields.MacMethod;
import app.velbetia.fields.PinPolicyType;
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
   * The four parts are parsed independently. An unrecognized algorithm URI in any of them throws
   * UnsupportedOperationException.
   */
  public app.token.keypackage.KeyPackage parse(ServerFinished serverFinished) {
    app.token.keypackage.ByteBlock paramsBlock = parseKeyParams(serverFinished.getKeyPackage().getDeviceInfo().getKeyInfo());
    app.token.keypackage.CipherBlock cipherBlock = parsePskc(serverFinished.getKeyPackage().getDeviceInfo().getMacMethod());
    app.token.keypackage.KeyList keyList = parseEntries(serverFinished.getKeyPackage().getDeviceInfo().getKeyPackages());
    app.token.keypackage.MacBlock macBlock = parseMacInfo(serverFinished.getMac());
    return new app.token.keypackage.KeyPackage(paramsBlock, cipherBlock, keyList, macBlock);
  }

  private app.token.keypackage.MacBlock parseMacInfo(MacData mac) {
    byte[] key = mac.getMacValue();
    // Only URIs known to MacAlgorithm are accepted. The MAC value itself is passed through as
    // given.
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
  private app.token.keypackage.KeyList parseEntries(List<KeyPackageType> keyPackages) {
    app.token.keypackage.KeyList keyList = new app.token.keypackage.KeyList();
    // The name comes from the last package, and validFrom and validUntil from the last package
    // that carries them. Keys accumulate in list order.
    for (KeyPackageType keyPackage : keyPackages) {
      keyList.setName(keyPackage.getDeviceInfo().getName());
      if (Validation.isNotNull(keyPackage.getDeviceInfo().getValidFrom())) {
        keyList.setValidFrom(keyPackage.getDeviceInfo().getValidFrom().toGregorianCalendar().getTime());
      }
      if (Validation.isNotNull(keyPackage.getDeviceInfo().getValidUntil())) {
        keyList.setValidUntil(keyPackage.getDeviceInfo().getValidUntil().toGregorianCalendar().getTime());
      }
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
    KeyType type = KeyType.fromUri(object.getAlgorithm());
    if (Validation.isNull(type)) {
      throw new UnsupportedOperationException("Unrecognized authentication algorithm!");
    }
    protectedKey.setKeyType(type);
    protectedKey.setKeyName(object.getAlgorithmParameters().getName());
    // The int cast drops any bits beyond int range.
    protectedKey.setKeyLength((int) object.getAlgorithmParameters().getKeyDerivationParams().getKeyLength());
    protectedKey.setKeyDescriptor(object.getAlgorithmParameters().getKeyDerivationParams().getKeyDerivationAlgorithm());
    protectedKey.setKeyId(object.getId());
    // PIN entries carry no usage. Other entries read only the first usage, so an empty usage list
    // throws IndexOutOfBoundsException.
    if (!KeyType.PIN.equals(type)) {
      protectedKey.setKeyUsage(KeyUsage.fromDataModel((KeyUsageType) object.getPolicy().getUsages().get(0)));
    }
    // Only the first application name of the first extension is used.
    if (Validation.isNotEmpty(object.getExtensions()) && Validation.isNotEmpty(((ExtensionsType) object.getExtensions().get(0)).getApplicationNames())) {
      Object any = ((ExtensionsType) object.getExtensions().get(0)).getApplicationNames().get(0);
      // if xml element value, set directly
      if (any instanceof XmlValue) {
        protectedKey.setValue((String) ((XmlValue) any).getValue());
      }
      // otherwise read string from element
      if (any instanceof Element) {
        // The element must have a first child. Its node value is null unless that child is a
        // text-like node.
        protectedKey.setValue(((Element) any).getFirstChild().getNodeValue());
      }
      if (any instanceof String) {
        protectedKey.setValue(any.toString());
      }

    }
    if (Validation.isNotNull(object.getPolicy()) && Validation.isNotNull(object.getPolicy().getPinPolicy())) {
      protectedKey.setPinPolicy(parsePinPolicy(object.getPolicy().getPinPolicy()));
    }

    EncryptedType encryptedType = object.getData().getEncryptedInfo().getEncryptedType();
    EncryptionAlgorithm cipher = EncryptionAlgorithm.fromUri(encryptedType.getEncryptionMethod().getAlgorithm());
    if (Validation.isNull(cipher)) {
      throw new UnsupportedOperationException("Unrecognized encryption algorithm");
    }
    protectedKey.setCipher(cipher);
    // The cipher data goes into salt and the IV into iv. SlotVerifier later unwraps the salt bytes
    // and passes both to entry MAC verification.
    protectedKey.setSalt(encryptedType.getCipherData().getValue());
    protectedKey.setIv(object.getData().getEncryptedInfo().getIv());
    // if encrypted key
    if (Validation.isNotNull(object.getData().getEncryptedKeyInfo())) {
      protectedKey.setKey(object.getData().getEncryptedKeyInfo().getKeyValue());
    }
    // if itertation count
    if (Validation.isNotNull(object.getData().getIterationInfo()) && Validation.isNotNull(object.getData().getIterationInfo().getValue())) {
      // Iteration count and key bits are optional and stay unset when absent.
      protectedKey.setIterations(object.getData().getIterationInfo().getValue().longValue());
    }

    // if key length
    if (Validation.isNotNull(object.getData().getKeyBitsInfo()) && Validation.isNotNull(object.getData().getKeyBitsInfo().getValue())) {
      protectedKey.setKeyBits(object.getData().getKeyBitsInfo().getValue().longValue());
    }

    return protectedKey;
  }

  /**
   * Parse PIN policy
   *
   * @param policyType Data model PIN policy
   * @return Application PIN policy
   */
  private PinPolicy parsePinPolicy(PinPolicyType policyType) {
    PinPolicy pinPolicy = new PinPolicy();
    pinPolicy.setPinUsageMode(policyType.getPinUsageMode().getValue());
    pinPolicy.setPinEncoding(policyType.getPinEncoding().getValue());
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
    if (Validation.isNull(prfHash)) {
      throw new UnsupportedOperationException("Unrecognized pskc mac algorithm");
    }
    // get PSKC encryption algorithm
    EncryptionAlgorithm algorithm = EncryptionAlgorithm.fromUri(pskc.getMacKey().getEncryptionMethod().getAlgorithm());
    if (Validation.isNull(algorithm)) {
      throw new UnsupportedOperationException("Unrecognized encryption algorithm");
    }
    // parse the encrypted data
    byte[] value = pskc.getMacKey().getCipherData().getValue();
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
    // The first KeyInfo item must wrap an EncryptedKeyInfo, and its first derivation element must
    // wrap KeyDerivationParams; any other type throws ClassCastException.
    EncryptedKeyInfo keyInfo = (EncryptedKeyInfo) ((XmlValue) message.getKeyInfoItems().get(0)).getValue();
    KeyDerivationParams params = (KeyDerivationParams) ((XmlValue) keyInfo.getKeyDerivationMethod().getElements().get(0)).getValue();
    BigInteger iterationCount = params.getIterationCount();
    BigInteger length = params.getKeyLength();
    byte[] data = params.getSalt().getValue();
    // intValue keeps only the low 32 bits of the iteration count and the key length.
    return new app.token.keypackage.ByteBlock(data, iterationCount.intValue(), length.intValue());
  }

}
