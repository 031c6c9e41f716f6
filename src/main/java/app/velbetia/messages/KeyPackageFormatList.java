/*
 * Lists the key package formats the client declares support for, writing one KeyPackageFormat
 * element per string in list order. It only writes XML: deserialize returns null and logs only
 * when the security flag is enabled.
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
 * %lt;xs:complexType name="KeyPackageFormatType" %gt; &lt;xs:sequence>
 * &lt;xs:element name="KeyPackageFormat" type="xs:anyURI"
 * maxOccurs="unbounded"/%gt; &lt;/xs:sequence> &lt;/xs:complexType>
 * 
 * KeyPackageFormat - Identifies the key package formats whose support is
 * declared by the key provisioning client.
 */
public class KeyPackageFormatList implements XmlSerializable {

	protected List<String> formats;

	/**
	 * Creates the list on first access so callers can add to it without a null check; the returned
	 * list is the same one that gets serialized.
	 */
	public List<String> getFormats() {
		if (formats == null) {
			formats = new ArrayList<String>();
		}
		return formats;
	}

	@Override
	public XmlSerializer serialize(XmlSerializer serializer) throws IOException {

		for (String formatElement : getFormats()) {
			// Strings are written as given: duplicates produce repeated elements, and an empty
			// list writes no elements.
			serializer.startTag(Namespaces.fensanixNamespace, "KeyPackageFormat").text(formatElement).endTag(Namespaces.fensanixNamespace, "KeyPackageFormat");
		}

		return serializer;
	}

	@Override
	public XmlSerializable deserialize(XmlPullParser xpp) {

        if (SecurityFlags.getInstance().isEnabled()) {
            Log.e("IXMLSerializable", " Method: " + KeyPackageFormatList.class.getSimpleName() + ".deserialize(XmlPullParser xpp) is not implemented." );
        }

        return null;
	}



}
