/*
 * Writes the key protection methods a client supports, keeping list order while mixing plain URI
 * strings and NonceAndKeyInfo payloads in one list. It only writes XML: deserialize returns null
 * and logs only when the security flag is enabled.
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

public class ProtectionMethodList implements XmlSerializable {

    protected List<Object> methods;

    /**
     * Collection of supported key protection methods. List of objects can
     * contain string URI values and/or NonceAndKeyInfo payloads.
     *
     * @return list of key protection methods
     */
    public List<Object> getMethods() {
        // Creating the list on first access keeps getMethods from returning null, so callers add
        // entries straight into the list that is serialized.
        if (methods == null) {
            methods = new ArrayList<Object>();
        }
        return methods;
    }

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {

        // Entries of any other type, and null entries, match neither instanceof test and are
        // skipped without error.
        for (Object method : getMethods()) {
            // Dispatch is by runtime type: a String becomes a SupportedKeyProtectionMethod element
            // with the string as its text.
            if (method instanceof String) {
                serializer.startTag(Namespaces.fensanixNamespace, "SupportedKeyProtectionMethod")
                        .text((String) method).endTag(Namespaces.fensanixNamespace, "SupportedKeyProtectionMethod");
            } else if (method instanceof NonceAndKeyInfo) {
                // A NonceAndKeyInfo writes only inner content, so the Payload tag is opened and
                // closed around it here.
                serializer.startTag(Namespaces.fensanixNamespace, "Payload");
                ((NonceAndKeyInfo) method).serialize(serializer);
                serializer.endTag(Namespaces.fensanixNamespace, "Payload");
            }
        }

        return serializer;
    }

    @Override
    public XmlSerializable deserialize(XmlPullParser xpp) {

        if (SecurityFlags.getInstance().isEnabled()) {
            Log.e("IXMLSerializable", " Method: " + ProtectionMethodList.class.getSimpleName() + ".deserialize(XmlPullParser xpp) is not implemented." );
        }

        return null;
    }



}
