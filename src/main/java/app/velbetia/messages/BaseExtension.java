package app.velbetia.messages;

import android.util.Log;

import app.fensanix.model.Namespaces;
import app.security.util.SecurityFlags;

import app.xml.XmlSerializable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * Base class for different extension implementation. It contains XML attributes
 * for Critical and xsi:type attributes which are serialized with this
 * base class. It has an abstract method getType() which has to be implemented
 * by derived classes in order to provide correct value of xsi:type attribute.
 */
public abstract class BaseExtension implements XmlSerializable {
    protected Boolean critical;

    /**
     * Writes attributes only. XmlSerializer accepts them only straight after a start tag, so
     * subclasses must call this before adding child elements.
     */
    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {

        // getCritical replaces null with false, so this check always passes and Critical is always
        // written, as "false" by default.
        if (getCritical() != null) {
            serializer.attribute("", "Critical", critical.toString().toLowerCase());
        }

        if (getType() != null) {
            serializer.attribute(Namespaces.xsiNamespace, "type", getType());
        }

        return serializer;
    }


    public Boolean getCritical() {
        if (critical == null) {
            critical = false;
        }
        return critical;
    }

    public abstract String getType();

    @Override
    public XmlSerializable deserialize(XmlPullParser xpp) {

        if (SecurityFlags.getInstance().isEnabled()) {
            Log.e("IXMLSerializable", " Method: " + this.getClass().getSimpleName() + ".deserialize(XmlPullParser xpp) is not implemented." );
        }


        return null;
    }
}
