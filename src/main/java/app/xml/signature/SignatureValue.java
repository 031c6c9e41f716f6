/*
 * Walks one signature-value element with an XmlPullParser, from its start tag to the matching end
 * tag, reading its Id attribute and Base64-decoding the text of any SignatureValueType child.
 */
package app.xml.signature;

import android.util.Base64;
import android.util.Log;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.IOException;

import app.security.util.SecurityFlags;
import app.xml.XmlParseHelper;
import app.xml.XmlSerializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SignatureValue implements XmlSerializable {

	@Override
	public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
	    if (SecurityFlags.getInstance().isEnabled()) {
	        Log.e("IXMLSerializable", " Method: "+SignatureValue.class.getSimpleName()+".serialze(XmlSerializer serializer) is not implemented.");
	    }
		return null;
	}

	
	/**
	 * The parser must sit on this element's start tag. start holds its name, and the loop ends on
	 * the END_TAG with that name, which leaves the parser there for the caller's next(). If it is
	 * not on a tag, start is null and the first start tag met throws a NullPointerException, which
	 * the last catch swallows.
	 */
	@Override
	public SignatureValue parse(XmlPullParser xpp) throws TokenException {
		try {
			int event = xpp.getEventType();
			String start = xpp.getName();
			while (!(event == XmlPullParser.END_TAG && start.equals(xpp.getName()))) {
				if( event == XmlPullParser.START_TAG ) {
					if( start.equals( xpp.getName() ) ) {
						xpp.getAttributeValue(null, "Id");
					} else if ("SignatureValueType".equals(xpp.getName())) {
						Base64.decode(XmlParseHelper.readText("SignatureValueType", xpp), Base64.DEFAULT);
					}
				}
				event = xpp.next();
			}
		} catch (XmlPullParserException e) {
			// Parse and I/O errors are only printed here, and the caller still receives this
			// object.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			// any other failure leaves the object as parsed so far
		}
		return this;
	}

}
