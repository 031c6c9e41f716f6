/*
 * Writes an optional Base64 nonce element and an optional KeyInfo element into an element the
 * caller has opened; reading is not supported and returns null.
 */
package app.velbetia.messages;

import android.util.Base64;
import android.util.Log;

import app.fensanix.model.Namespaces;
import app.security.util.SecurityFlags;

import app.xml.XmlSerializable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class NonceAndKeyInfo  implements XmlSerializable
{
    protected byte[] nonce;
    /**
     * Typed as Object but cast to XmlSerializable when written; any other type throws
     * ClassCastException after the KeyInfo start tag is already out.
     */
    protected Object keyInfo;

    public void setKeyInfo(Object keyInfo) {
        this.keyInfo = keyInfo;
    }

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {

        if (nonce!=null)
        {
            // Nonce is written before KeyInfo when both are set; an empty array still gives an
            // empty Nonce element.
            serializer.startTag(Namespaces.fensanixNamespace,"Nonce").text(Base64.encodeToString(nonce, Base64.NO_WRAP)).endTag(Namespaces.fensanixNamespace,"Nonce");
        }

        if (keyInfo!=null)
        {
            serializer.startTag(Namespaces.xmldsigNamespace,"KeyInfo");
            ((XmlSerializable)keyInfo).serialize(serializer);
            serializer.endTag(Namespaces.xmldsigNamespace,"KeyInfo");
        }
        return serializer;
    }



    @Override
    public XmlSerializable deserialize(XmlPullParser parser)
    {
        if(SecurityFlags.getInstance().isEnabled())
            Log.e("IXMLSerializable", " Method: " + NonceAndKeyInfo.class.getSimpleName() + ".deserialize(XmlPullParser xpp) is not implemented.");
        return null;
    }
}
