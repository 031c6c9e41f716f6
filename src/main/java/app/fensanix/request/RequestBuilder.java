/*
 * Turns a filled RequestData into a VelbeTiaClientHello message object that is ready for
 * serialization. Each algorithm list created here gets one entry taken from the request data. The
 * two-pass protocol variant carries the pass-phrase wrap method and a key name, and the client id
 * with its key derivation parameters forms the authentication data. The builder keeps no fields,
 * so one instance can build any number of hellos.
 */
package app.fensanix.request;

import app.fensanix.request.data.RequestData;
import app.token.util.Validation;
import app.token.xml.XmlValue;
import app.velbetia.messages.AlgorithmList;
import app.velbetia.messages.ClientInfo;
import app.velbetia.messages.ClientInfoPayload;
import app.velbetia.messages.ExtensionList;
import app.velbetia.messages.KeyDerivationParams;
import app.velbetia.messages.KeyPackageFormatList;
import app.velbetia.messages.VelbeTiaClientHello;
import app.velbetia.messages.MacData;
import app.velbetia.messages.NonceAndKeyInfo;
import app.velbetia.messages.ProtectionMethodList;
import app.velbetia.messages.ProtocolVariants;
import app.xml.signature.KeyInfo;

import javax.xml.namespace.QName;

/**
 * Builds the fensanix client hello message from request data
 */
public class RequestBuilder {

    /**
     * The encryption, PRF, pass-phrase wrap, key container and mac fields and the client id must
     * all be set, because each one is dereferenced; a null value among them ends in a
     * NullPointerException.
     */
    public VelbeTiaClientHello buildRequest(RequestData requestData) {
        VelbeTiaClientHello result = new VelbeTiaClientHello();
        // The protocol version is fixed at 1.0 whatever the input.
        result.setVersion("1.0");
        AlgorithmList supportedKeyTypes = new AlgorithmList();
        supportedKeyTypes.getAlgorithms().add(requestData.getAlgorithmProfile());
        result.setSupportedKeyTypes(supportedKeyTypes);

        AlgorithmList supportedEncryption = new AlgorithmList();
        result.setSupportedEncryptionAlgorithms(supportedEncryption);
        supportedEncryption.getAlgorithms().add(requestData.getEncryptionAlgorithm().getUri());

        AlgorithmList supportedDerivationAlgorithms = new AlgorithmList();
        // The PRF algorithm, not the mac field, fills the supported MAC algorithms list.
        result.setSupportedMacAlgorithms(supportedDerivationAlgorithms);

        supportedDerivationAlgorithms.getAlgorithms().add(requestData.getPrfAlgorithm().getUri());

        ProtectionMethodList methods = new ProtectionMethodList();
        methods.getMethods().add(requestData.getPassPhraseWrapAlgorithm().getUri());
        // The second protection method is a nonce-and-key-info entry whose KeyInfo wraps a single
        // KeyName element holding the request's key name, both in the XML signature namespace.
        NonceAndKeyInfo algorithm = new NonceAndKeyInfo();
        XmlValue value = new XmlValue(new QName("http://www.org.w3.org/2000/09/xmldsig#", "KeyName"),
                String.class, requestData.getKeyName());
        KeyInfo keyInfo = new KeyInfo();
        keyInfo.getKeyInfoItems().add(value);
        algorithm.setKeyInfo(new XmlValue(new QName("http://www.org.w3.org/2000/09/xmldsig#", "KeyInfo"),
                KeyInfo.class, keyInfo));
        methods.getMethods().add(algorithm);
        ProtocolVariants protocolVariants = new ProtocolVariants();
        protocolVariants.setTwoPass(methods);
        result.setSupportedProtocolVariants(protocolVariants);

        KeyPackageFormatList packages = new KeyPackageFormatList();
        packages.getFormats().add(requestData.getKeyContainerNamespace().getUri());
        result.setSupportedKeyPackages(packages);

        ClientInfo clientInfo = new ClientInfo();
        // The SecureToken client id is written as its toString text.
        clientInfo.setClientId(requestData.getClientId().toString());

        // The iteration count, the nonce and a MAC, given by its algorithm URI and value, are
        // grouped as the key derivation parameters of the client info.
        KeyDerivationParams keyDerivationParams = new KeyDerivationParams();
        keyDerivationParams.setIterationCount(requestData.getIterationCount());
        keyDerivationParams.setNonce(requestData.getNonce());
        MacData mac = new MacData();

        mac.setMacAlgorithm(requestData.getMac().getUri());
        mac.setMacValue(requestData.getMacValue());

        keyDerivationParams.setMac(mac);
        clientInfo.setAuthCodeMac(keyDerivationParams);

        result.setAuthenticationData(clientInfo);

        // The extension list is created only when a MAC key is present; otherwise the hello's
        // extensions are left unset.
        if (!Validation.isEmptyBytes(requestData.getMacKey())) {
            ClientInfoPayload infoPayload = new ClientInfoPayload();
            infoPayload.setData(requestData.getMacKey());
            result.setExtensions(new ExtensionList());
            result.getExtensions().getExtensions().add(infoPayload);
        }

        return result;
    }
}
