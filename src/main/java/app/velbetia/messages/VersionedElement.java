/*
 * Base for elements that carry a Version attribute: serialize writes only that attribute onto the
 * tag the caller has opened. Parsing is not supported, so deserialize returns null and logs only
 * when the security flag is on.
 */
package app.velbetia.messages;

import android.util.Log;

import app.security.util.SecurityFlags;

import app.xml.XmlSerializable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public abstract class VersionedElement implements XmlSerializable {

    protected String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {

        // This must run while the start tag is still open, before any child or text is written,
        // since the serializer accepts attributes only then. The empty namespace puts Version in
        // no namespace.
        serializer.attribute("", "Version", getVersion());

        return serializer;
    }

    @Override
    public XmlSerializable deserialize(XmlPullParser xpp) {

        if (SecurityFlags.getInstance().isEnabled()) {
            Log.e("IXMLSerializable", " Method: " + this.getClass().getSimpleName() + ".deserialize(XmlPullParser xpp) is not implemented." );
        }

        return null;
    }
}
