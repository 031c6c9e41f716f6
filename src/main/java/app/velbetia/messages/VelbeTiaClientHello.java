/*
 * Builds the complete client hello XML document. It starts the document, binds the namespace
 * prefixes, writes the VelbeTiaClientHello root, lets the versioned base class add its part, then
 * writes each optional child that is set and closes the document. Fields are filled through the
 * setters before serialize, which needs a serializer whose output is already set. Only writing is
 * defined here.
 */
package app.velbetia.messages;

import android.util.Base64;

import app.fensanix.model.Namespaces;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public class VelbeTiaClientHello extends VersionedElement
{


    protected ProtocolVariants supportedProtocolVariants;
    protected AlgorithmList supportedEncryptionAlgorithms;

    protected KeyPackageFormatList supportedKeyPackages;

    /**
     * Written inside the AuthenticationData element.
     */
    protected ClientInfo authenticationData;

    protected ExtensionList extensions;

    /**
     * Raw bytes, Base64-encoded into KeyID when written.
     */
    protected byte[] keyId;
    /**
     * Written inside DeviceIdentifierData, the first child after the base class's part.
     */
    protected UnsupportedSerializable deviceIdentifierData;

    /**
     * Raw bytes, Base64-encoded into ClientNonce when written.
     */
    protected byte[] clientNonce;

    protected AlgorithmList supportedKeyTypes;
    protected AlgorithmList supportedMacAlgorithms;

    public AlgorithmList getSupportedEncryptionAlgorithms() {
        return supportedEncryptionAlgorithms;
    }

    public AlgorithmList getSupportedMacAlgorithms() {
        return supportedMacAlgorithms;
    }


    public void setSupportedProtocolVariants(ProtocolVariants supportedProtocolVariants) {
        this.supportedProtocolVariants = supportedProtocolVariants;
    }


    public ExtensionList getExtensions() {
        return extensions;
    }

    public VelbeTiaClientHello() {
    }


    public void setSupportedEncryptionAlgorithms(AlgorithmList supportedEncryptionAlgorithms) {
        this.supportedEncryptionAlgorithms = supportedEncryptionAlgorithms;
    }

    public void setSupportedKeyTypes(AlgorithmList supportedKeyTypes) {
        this.supportedKeyTypes = supportedKeyTypes;
    }

    public void setSupportedMacAlgorithms(AlgorithmList supportedMacAlgorithms) {
        this.supportedMacAlgorithms = supportedMacAlgorithms;
    }

    public void setSupportedKeyPackages(KeyPackageFormatList supportedKeyPackages) {
        this.supportedKeyPackages = supportedKeyPackages;
    }

    public void setAuthenticationData(ClientInfo authenticationData) {
        this.authenticationData = authenticationData;
    }

    public void setExtensions(ExtensionList extensions) {
        this.extensions = extensions;
    }

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException
    {
        // Starts with a utf-8 declaration; the null argument leaves out the standalone attribute.
        serializer.startDocument("utf-8", null);
        serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
        // Prefixes are bound before the root start tag so that their namespace declarations are
        // placed on the root and cover every child.
        serializer.setPrefix("ns2", Namespaces.xmldsigNamespace);
        serializer.setPrefix("ns4", Namespaces.fensanixNamespace);
        serializer.setPrefix("ns3", Namespaces.xmlEncNamespace);
        serializer.setPrefix("ns5", Namespaces.pskcNamespace);
        serializer.setPrefix("ns6", Namespaces.derivedKeyNamespace);
        serializer.setPrefix("ns7", Namespaces.xmlEncNamespaceAlt);
        serializer.setPrefix("ns8", Namespaces.pkcs5Namespace);
        serializer.setPrefix("xsi", Namespaces.xsiNamespace);
        serializer.startTag(Namespaces.fensanixNamespace,"VelbeTiaClientHello");

        // Runs right after the root start tag and before any child, so anything it writes comes
        // first in the root.
        super.serialize(serializer);

        // Children are written in a fixed order, and each is skipped when its field is null;
        // moving a block changes the element order in the document.
        if (deviceIdentifierData!=null)
        {
            serializer.startTag(Namespaces.fensanixNamespace,"DeviceIdentifierData");
            deviceIdentifierData.serialize(serializer);
            serializer.endTag(Namespaces.fensanixNamespace,"DeviceIdentifierData");
        }

        if(keyId!=null)
        {
            // KeyID and ClientNonce are written as one-line Base64; a key id of the single byte
            // 0xFF is written as /w==.
            serializer.startTag(Namespaces.fensanixNamespace,"KeyID").text(Base64.encodeToString(keyId, Base64.NO_WRAP)).endTag(Namespaces.fensanixNamespace,"KeyID");
        }

        if(clientNonce!=null)
        {
            serializer.startTag(Namespaces.fensanixNamespace,"ClientNonce").text(Base64.encodeToString(clientNonce, Base64.NO_WRAP)).endTag(Namespaces.fensanixNamespace,"ClientNonce");
        }

        if (supportedKeyTypes!=null)
        {
            serializer.startTag(Namespaces.fensanixNamespace,"SupportedKeyTypes");
            // The wrapper tag around each list is opened and closed here, so the list's own
            // serialize writes inside it.
            supportedKeyTypes.serialize(serializer);
            serializer.endTag(Namespaces.fensanixNamespace,"SupportedKeyTypes");
        }

        if (supportedEncryptionAlgorithms!=null)
        {
            serializer.startTag(Namespaces.fensanixNamespace,"SupportedEncryptionAlgorithms");
            supportedEncryptionAlgorithms.serialize(serializer);
            serializer.endTag(Namespaces.fensanixNamespace,"SupportedEncryptionAlgorithms");
        }

        if (supportedMacAlgorithms!=null)
        {
            serializer.startTag(Namespaces.fensanixNamespace,"SupportedMacAlgorithms");
            supportedMacAlgorithms.serialize(serializer);
            serializer.endTag(Namespaces.fensanixNamespace,"SupportedMacAlgorithms");
        }

        if (supportedProtocolVariants !=null)
        {
            serializer.startTag(Namespaces.fensanixNamespace,"SupportedProtocolVariants");
            supportedProtocolVariants.serialize(serializer);
            serializer.endTag(Namespaces.fensanixNamespace,"SupportedProtocolVariants");
        }

        if (supportedKeyPackages!=null)
        {
            serializer.startTag(Namespaces.fensanixNamespace,"SupportedKeyPackages");
            supportedKeyPackages.serialize(serializer);
            serializer.endTag(Namespaces.fensanixNamespace,"SupportedKeyPackages");
        }

        if (authenticationData!=null)
        {
            serializer.startTag(Namespaces.fensanixNamespace,"AuthenticationData");
            authenticationData.serialize(serializer);
            serializer.endTag(Namespaces.fensanixNamespace,"AuthenticationData");
        }

        if(extensions!=null)
        {
            serializer.startTag(Namespaces.fensanixNamespace,"Extensions");
            extensions.serialize(serializer);
            serializer.endTag(Namespaces.fensanixNamespace,"Extensions");
        }

        // endDocument flushes the output after the root is closed.
        serializer.endTag(Namespaces.fensanixNamespace,"VelbeTiaClientHello");
        serializer.endDocument();
        // Returns the same serializer it was given, with the whole document written.
        return serializer;

    }
}
