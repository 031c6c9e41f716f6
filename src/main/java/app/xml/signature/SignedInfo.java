/*
 * Walks a SignedInfo element with an XmlPullParser and hands its CanonicalizationMethod,
 * SignatureMethod and Reference children to their own parsers. Each parsed Reference is kept in a
 * list in document order. Failures reach the caller rather than being swallowed.
 */
package app.xml.signature;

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

public class SignedInfo implements XmlSerializable {
	protected List<Reference> references;

	@Override
	public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
	    if (SecurityFlags.getInstance().isEnabled()) {
	        Log.e("IXMLSerializable", " Method: "+SignedInfo.class.getSimpleName()+".serialze(XmlSerializer serializer) is not implemented.");
	    }
		return null;
	}

	@Override
    public SignedInfo parse(XmlPullParser xpp) throws TokenException {
		try {
			int event = xpp.getEventType();
			// The list is replaced on every call, so a second parse keeps only the references from
			// that run.
			this.references = new ArrayList<>();
			String start = xpp.getName();
			// Loops until the END_TAG bearing the opening tag's name. After each child parser
			// returns, the next() below advances from wherever that parser stopped.
			while (!(event == XmlPullParser.END_TAG && start.equals(xpp.getName()))) {
				if( event == XmlPullParser.START_TAG ) {
					if( start.equals( xpp.getName() ) ) {
						xpp.getAttributeValue(null, "Id");
					} else if ("CanonicalizationMethod".equals(xpp.getName())) {
						new SignatureAlgorithmList().parse(xpp);
					} else if ("SignatureMethod".equals(xpp.getName())) {
						new SignatureTransforms().parse(xpp);
					} else if ("Reference".equals(xpp.getName())) {
						references.add(new Reference().parse(xpp));
					}
				}
				event = xpp.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			// Checked parse and I/O errors are wrapped in the unchecked IllegalStateException. A
			// TokenException or runtime exception from a child parser is rethrown unchanged by the
			// last catch.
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
