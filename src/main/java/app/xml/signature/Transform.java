package app.xml.signature;

import android.util.Log;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.security.util.SecurityFlags;
import app.xml.XmlParseHelper;
import app.xml.XmlSerializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class Transform implements XmlSerializable {
	protected List<Object> content;

	@Override
	public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
	    if (SecurityFlags.getInstance().isEnabled()) {
	        Log.e("IXMLSerializable", " Method: "+Transform.class.getSimpleName()+".serialze(XmlSerializer serializer) is not implemented.");
	    }
		return null;
	}
	
	@Override
    public Transform parse(XmlPullParser xpp) throws TokenException {
		try {
			int event = xpp.getEventType();
			this.content = new ArrayList<>();
			String start = xpp.getName();
			while (!(event == XmlPullParser.END_TAG && start.equals(xpp.getName()))) {
				if( event == XmlPullParser.START_TAG ) {
					if (start.equals(xpp.getName())) {
						xpp.getAttributeValue(null, "Algorithm");
					} else {
						// Every child other than the element's own tag is collected in document
						// order. The content list is reset on each call.
						content.add(XmlParseHelper.readElement(xpp));
					}
				}
				event = xpp.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			// any other failure leaves the object as parsed so far
		}
		return this;
	}

}
