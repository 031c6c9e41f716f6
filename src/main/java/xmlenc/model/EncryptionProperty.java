/*
 * Parses one EncryptionProperty element. Attributes on its own start tag other than Target and Id
 * are stored by name, and every other child element is read through XmlParseHelper.readElement
 * into a content list in document order.
 */
package xmlenc.model;

import android.util.Log;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import app.security.util.SecurityFlags;
import app.xml.XmlParseHelper;
import app.xml.XmlSerializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class EncryptionProperty implements XmlSerializable {
	protected List<Object> content;
	/**
	 * Keys are QNames built from the bare attribute name, so their namespace URI is empty.
	 */
	private Map<QName, String> attributes = new HashMap<>();

	
	@Override
	public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
	    if (SecurityFlags.getInstance().isEnabled()) {
	        Log.e("IXMLSerializable", " Method: "+EncryptionProperty.class.getSimpleName()+".serialze(XmlSerializer serializer) is not implemented.");
	    }
		return null;
	}
	
	@Override
    public EncryptionProperty parse(XmlPullParser xpp) throws TokenException {
		try {
			int event = xpp.getEventType();
			String start = xpp.getName();
			// Both collections are replaced on each call, so nothing carries over from an earlier
			// parse.
			this.attributes = new HashMap<>();
			this.content = new ArrayList<>();
			while (!(event == XmlPullParser.END_TAG && start.equals(xpp.getName()))) {
				if( event == XmlPullParser.START_TAG ) {
					if( start.equals(xpp.getName()) ) {
						for (int i = 0; i < xpp.getAttributeCount(); i++) {
							if (xpp.getAttributeName(i).equals("Target")) {
								xpp.getAttributeValue(i);
							} else if (xpp.getAttributeName(i).equals("Id")) {
								xpp.getAttributeValue(i);
							} else {
								// For a start tag with Id="p1" Target="#a" mode="x", only mode=x
								// ends up in the map. Two attributes sharing a name would leave
								// the later value.
								QName qnameName = new QName(xpp.getAttributeName(i));
								attributes.put(qnameName,
										xpp.getAttributeValue(i));
							}
						}						
					} else {
						content.add(XmlParseHelper.readElement(xpp));
					}
				}
				event = xpp.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			// XML and I/O errors are printed, then wrapped in IllegalStateException. Anything else
			// is rethrown unchanged.
			throw new IllegalStateException(e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new IllegalStateException(e);
		} catch (Throwable e) {
			// any other failure is passed on to the caller
			throw e;
		}
		return this;
	}
}
