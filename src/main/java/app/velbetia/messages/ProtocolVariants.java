/*
 * Writes the FourPass and TwoPass children of a protocol-variants element, each only when set,
 * into an element the caller has opened; reading is not supported and returns null.
 */
package app.velbetia.messages;

import android.util.Log;

import app.fensanix.model.Namespaces;
import app.security.util.SecurityFlags;

import app.xml.XmlSerializable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class ProtocolVariants implements XmlSerializable
{
    protected ProtectionMethodList twoPass;
    /**
     * Declared as Object and cast to XmlSerializable when serialized, so a value of any other type
     * throws ClassCastException once its start tag is written.
     */
    protected Object fourPass;
    public void setTwoPass(ProtectionMethodList twoPass) {
        this.twoPass = twoPass;
    }

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {

        // FourPass always comes before TwoPass in the output.
        if (fourPass!=null)
        {
            serializer.startTag(Namespaces.fensanixNamespace,"FourPass");
            ((XmlSerializable)fourPass).serialize(serializer);
            serializer.endTag(Namespaces.fensanixNamespace,"FourPass");
        }

        if (twoPass!=null)
        {
            serializer.startTag(Namespaces.fensanixNamespace,"TwoPass");
            twoPass.serialize(serializer);
            serializer.endTag(Namespaces.fensanixNamespace,"TwoPass");
        }
        return serializer;
    }



    @Override
    public XmlSerializable deserialize(XmlPullParser parser)
    {
        if(SecurityFlags.getInstance().isEnabled())
            Log.e("IXMLSerializable", " Method: " + ProtocolVariants.class.getSimpleName() + ".deserialize(XmlPullParser xpp) is not implemented.");
        return null;
    }
}
