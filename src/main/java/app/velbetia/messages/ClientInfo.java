/*
 * Writes client data as XML child elements in a fixed order: ClientID, then AuthenticationCodeMac
 * wrapping the key derivation parameters, then the payload. Any element whose field is null is
 * left out. Reading is not supported: deserialize returns null and logs only when the security
 * flag is enabled.
 */
package app.velbetia.messages;

import android.util.Log;

import app.fensanix.model.Namespaces;
import app.security.util.SecurityFlags;

import app.xml.XmlParseHelper;
import app.xml.XmlSerializable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * Represents client information.
 */
public class ClientInfo implements XmlSerializable {

    protected String clientId;
    protected KeyDerivationParams authCodeMac;
    /**
     * Has no setter in this class, so only subclasses or same-package code can set it;
     * XmlParseHelper.serializeObject decides its XML form.
     */
    protected Object payload;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setAuthCodeMac(KeyDerivationParams authCodeMac) {
        this.authCodeMac = authCodeMac;
    }

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {

        if (clientId != null) {
            serializer.startTag(Namespaces.fensanixNamespace, "ClientID").text(clientId).endTag(Namespaces.fensanixNamespace, "ClientID");
        }
        if (authCodeMac != null) {
            serializer.startTag(Namespaces.fensanixNamespace, "AuthenticationCodeMac");
            // The nested parameters write only child elements, so the wrapper tag is opened and
            // closed here around them.
            authCodeMac.serialize(serializer);
            serializer.endTag(Namespaces.fensanixNamespace, "AuthenticationCodeMac");
        }

        if (payload != null) {
            XmlParseHelper.serializeObject(serializer, payload);
        }

        return serializer;
    }

    @Override
    public XmlSerializable deserialize(XmlPullParser xpp) {

        if (SecurityFlags.getInstance().isEnabled()) {
            Log.e("IXMLSerializable", " Method: " + ClientInfo.class.getSimpleName() + ".deserialize(XmlPullParser xpp) is not implemented." );
        }

        return null;
    }

}
