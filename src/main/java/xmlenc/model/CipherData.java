/*
 * Reads a CipherData element with an XmlPullParser and keeps the Base64-decoded bytes of its
 * CipherValue child, which getCipherValue hands out. A CipherReference child goes to a
 * TransformElement parser. Malformed XML becomes a TokenException with TOKEN_GENERAL_ERROR. I/O
 * and other failures are swallowed, and the object is returned as far as it got.
 */
package xmlenc.model;

import android.util.Base64;
import android.util.Log;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

import java.io.IOException;

import app.security.util.SecurityFlags;
import app.xml.signature.TransformElement;
import app.xml.XmlParseHelper;
import app.xml.XmlSerializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class CipherData implements XmlSerializable {
	protected byte[] cipherValue;

	/**
	 * Returns null until a CipherValue has been decoded. It gives out the stored array itself, so
	 * changes the caller makes show up here too.
	 */
	public byte[] getCipherValue() {
		return cipherValue;
	}
	
	@Override
	public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
	    if (SecurityFlags.getInstance().isEnabled()) {
	        Log.e("IXMLSerializable", " Method: "+CipherData.class.getSimpleName()+".serialze(XmlSerializer serializer) is not implemented.");
	    }
		return null;
	}

	
	@Override
	public CipherData parse(XmlPullParser xpp) throws TokenException {
		try {
			int event = xpp.getEventType();
			String start = xpp.getName();
			while (!(event == XmlPullParser.END_TAG && start.equals(xpp.getName()))) {
				if( event == XmlPullParser.START_TAG ) {
					if( start.equals( xpp.getName() ) ) {
						// the element's own start tag carries nothing to read
					} else if ("CipherValue".equals(xpp.getName())) {
						// For the text AQI= the decode yields the two bytes 1 and 2. A second
						// CipherValue child would replace the first.
						String cipherValueStr = XmlParseHelper.readText("CipherValue", xpp);
						// Malformed Base64 makes decode throw IllegalArgumentException. It is
						// reported to the caller as a TokenException.
						cipherValue = Base64.decode(cipherValueStr, Base64.DEFAULT);
					} else if ("CipherReference".equals(xpp.getName())) {
						new TransformElement().parse(xpp);
					}
				}
				event = xpp.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR, e);
		} catch (IllegalArgumentException e) {
			throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR, e);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			// any other failure leaves the object as parsed so far
		}
		return this;
	}
	

}
