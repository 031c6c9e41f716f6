/*
 * Shared base for encrypted elements. parseEncryptedType walks the element from its start tag to
 * the matching end tag and hands EncryptionMethod, KeyInfo, CipherData and EncryptionProperties
 * children to their own parsers. Only the parsed EncryptionMethod and CipherData are stored, and
 * the getters expose them. Subclasses such as EncryptedData call this loop from their parse.
 */
package xmlenc.model;

import android.util.Log;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.IOException;

import app.security.util.SecurityFlags;
import app.xml.signature.KeyInfo;
import app.xml.XmlSerializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class EncryptedType implements XmlSerializable {
	protected EncryptionMethod encryptionMethod;
	protected CipherData cipherData;
	
	/**
	 * Both getters return null if the matching child was absent. When a child repeats, the last
	 * one parsed is kept.
	 */
	public CipherData getCipherData() {
		return cipherData;
	}
	
	public EncryptionMethod getEncryptionMethod() {
		return encryptionMethod;
	}
	
	@Override
	public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
	    if (SecurityFlags.getInstance().isEnabled()) {
	        // getClass() names the runtime subclass, so the log shows EncryptedData rather than
	        // this abstract type.
	        Log.e("IXMLSerializable", " Method: "+this.getClass().getSimpleName()+".serialze(XmlSerializer serializer) is not implemented.");
	    }
		return null;
	}

    public EncryptedType parseEncryptedType(XmlPullParser xpp) throws TokenException {
		try {
			int event = xpp.getEventType();
			String start = xpp.getName();
			while (!(event == XmlPullParser.END_TAG && start.equals(xpp.getName()))) {
				if( event == XmlPullParser.START_TAG ) {
					if( start.equals(xpp.getName()) ) {
						xpp.getAttributeValue(null, "Id");
						xpp.getAttributeValue(null, "Type");
						xpp.getAttributeValue(null, "MimeType");
						xpp.getAttributeValue(null, "Encoding");
					} else if ("EncryptionMethod".equals(xpp.getName())) {
						encryptionMethod = new EncryptionMethod().parse(xpp);
					} else if ("KeyInfo".equals(xpp.getName())) {
						new KeyInfo().parse(xpp);
					} else if ("CipherData".equals(xpp.getName())) {
						cipherData = new CipherData().parse(xpp);
					} else if ("EncryptionProperties".equals(xpp.getName())) {
						new EncryptionProperties().parse(xpp);
					}
				}
				event = xpp.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			// XML and I/O errors become IllegalStateException. EncryptionMethod's own
			// IllegalStateException, and any TokenException from the child parsers, pass through
			// the last catch unchanged.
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
