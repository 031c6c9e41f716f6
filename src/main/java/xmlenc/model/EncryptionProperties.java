/*
 * Parses an EncryptionProperties element, giving each EncryptionProperty child to its own parser
 * and collecting the results in document order.
 */
package xmlenc.model;

import android.util.Log;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.security.util.SecurityFlags;
import app.xml.XmlSerializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class EncryptionProperties implements XmlSerializable {
	protected List<EncryptionProperty> properties;
	
	@Override
	public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
	    if (SecurityFlags.getInstance().isEnabled()) {
	        Log.e("IXMLSerializable", " Method: "+EncryptionProperties.class.getSimpleName()+".serialze(XmlSerializer serializer) is not implemented.");
	    }
		return null;
	}
	
	@Override
    public EncryptionProperties parse(XmlPullParser xpp) throws TokenException {
		try {
			int event = xpp.getEventType();
			String start = xpp.getName();
			// A fresh list is made on each call. An element with no EncryptionProperty children
			// leaves it empty, not null.
			this.properties = new ArrayList<>();
			// Stops on the END_TAG with the opening name. EncryptionProperty.parse leaves the
			// parser on its own end tag, so the next() below moves past it.
			while (!(event == XmlPullParser.END_TAG && start.equals(xpp.getName()))) {
				if( event == XmlPullParser.START_TAG ) {
					if( start.equals(xpp.getName()) ) {
						xpp.getAttributeValue(null, "Id");
					} else if ("EncryptionProperty".equals(xpp.getName())) {
						properties.add(new EncryptionProperty().parse(xpp));
					}
				}
				event = xpp.next();
			}
		} catch (XmlPullParserException e) {
			// XML and I/O errors are wrapped in IllegalStateException without printing. A
			// TokenException or runtime exception from a child is rethrown as it is.
			throw new IllegalStateException(e);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		} catch (Throwable e) {
			// any other failure is passed on to the caller
			throw e;
		}
		return this;
	}
}
