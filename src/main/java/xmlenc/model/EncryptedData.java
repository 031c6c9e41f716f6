/*
 * Concrete EncryptedData parser: parse runs the shared EncryptedType loop and returns this object,
 * whose encryption method and cipher data the inherited getters expose.
 */
package xmlenc.model;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import app.xml.XmlSerializable;

import org.xmlpull.v1.XmlPullParser;

public class EncryptedData extends EncryptedType {
	
	@Override
	public XmlSerializable parse(XmlPullParser xpp) throws TokenException {
		return this.parseEncryptedData(xpp);
	}
	
	public EncryptedData parseEncryptedData(XmlPullParser xpp) throws TokenException {
		super.parseEncryptedType(xpp);
		return this;
	}

}
