/*
 * Writes each BaseExtension in list order, each wrapped in its own Extension element; the caller
 * writes the surrounding element. deserialize returns null and logs only when the security flag is
 * enabled.
 */
package app.velbetia.messages;

import android.util.Log;

import app.fensanix.model.Namespaces;
import app.security.util.SecurityFlags;

import app.xml.XmlSerializable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 *
 *         This class represents list of Extension elements of a Request or
 *         Response.
 */
public class ExtensionList implements XmlSerializable {

    protected List<BaseExtension> extensions;

    /**
     * Creates the list on first access so it is never null; callers add extensions to the returned
     * list directly, and an empty list writes nothing.
     */
    public List<BaseExtension> getExtensions() {
        if (extensions == null) {
            extensions = new ArrayList<BaseExtension>();
        }
        return extensions;
    }

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {

        for (BaseExtension extension : getExtensions()) {
            // The Extension tag is opened before the extension is called so that its Critical and
            // xsi:type attributes land on this element.
            serializer.startTag(Namespaces.fensanixNamespace, "Extension");
            extension.serialize(serializer);
            serializer.endTag(Namespaces.fensanixNamespace, "Extension");
        }

        return serializer;
    }


    @Override
    public ExtensionList deserialize(XmlPullParser xpp) {

        if (SecurityFlags.getInstance().isEnabled()) {
            Log.e("IXMLSerializable", " Method: " + ExtensionList.class.getSimpleName() + ".deserialize(XmlPullParser xpp) is not implemented." );
        }

        return null;
    }
}
