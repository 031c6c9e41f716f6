/*
 * Parses an EncryptionMethod element with an XmlPullParser. The Algorithm attribute of its own
 * start tag is kept for getAlgorithm, and each DerivedKey child is parsed through an XmlValue
 * bound to EncryptedKeyInfo and appended to a list.
 */
package xmlenc.model;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import app.security.util.SecurityFlags;
import app.token.xml.XmlValue;
import app.xml.keyinfo.EncryptedKeyInfo;
import app.xml.XmlSerializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class EncryptionMethod implements XmlSerializable {
	protected List<Object> derivedKeys;
	protected String algorithm;

	/**
	 * Null if the start tag had no Algorithm attribute or if parse has not run.
	 */
	public String getAlgorithm() {
		return algorithm;
	}
	
	@Override
	public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
	    if (SecurityFlags.getInstance().isEnabled()) {
	        Log.e("IXMLSerializable", " Method: "+EncryptionMethod.class.getSimpleName()+".serialze(XmlSerializer serializer) is not implemented.");
	    }
		return null;
	}
	
	@Override
    public EncryptionMethod parse(XmlPullParser xpp) {
		try {
			int event = xpp.getEventType();
			// Replaced on each call, so a second parse drops the derived keys from the first.
			this.derivedKeys = new ArrayList<>();
			String start = xpp.getName();
			while (!(event == XmlPullParser.END_TAG && start.equals(xpp.getName()))) {
				if( event == XmlPullParser.START_TAG ) {
					if( start.equals( xpp.getName() ) ) {
						this.algorithm = xpp.getAttributeValue(null, "Algorithm");
						
					} else if ("DerivedKey".equals(xpp.getName())) {
						derivedKeys.add(new XmlValue(new QName("http://www.org.w3.org/2000/09/xmldsig#", "DerivedKey"), EncryptedKeyInfo.class, null).parse(xpp));
					}
				}
				event = xpp.next();
			}
		} catch (XmlPullParserException e) {
			// parse declares no checked exception. Every failure, runtime ones included, is
			// wrapped in IllegalStateException with a message naming the stage that failed.
			throw new IllegalStateException("Malformed EncryptionMethod", e);
		} catch (IOException e) {
			throw new IllegalStateException("Unable to read EncryptionMethod", e);
		} catch (Throwable e) {
			// any other failure is reported to the caller
			throw new IllegalStateException("Unable to parse EncryptionMethod", e);
		}
		return this;
	}
}
