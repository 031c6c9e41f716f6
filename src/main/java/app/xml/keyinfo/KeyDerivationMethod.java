/*
 * Reads a key derivation method element and collects each PBKDF2-params child as an XmlValue that
 * wraps a KeyDerivationParams parsed from that child. The loop runs from the element's start tag
 * to its matching end tag. The nested parse consumes the child's events before the loop advances
 * again.
 */
package app.xml.keyinfo;

import android.util.Log;

import app.security.util.SecurityFlags;
import app.token.xml.XmlValue;
import app.token.xml.pbkdf.KeyDerivationParams;
import app.xml.XmlSerializable;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class KeyDerivationMethod implements XmlSerializable {
    protected List<Object> params;

    /**
     * Returns the live list, creating an empty one first when parse hasn't run.
     */
    public List<Object> getParams() {
        if (params == null)
            params = new ArrayList<Object>();
        return params;
    }

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
        if (SecurityFlags.getInstance().isEnabled()) {
            Log.e("IXMLSerializable", " Method: " + KeyDerivationMethod.class.getSimpleName() +
                    ".serialze(XmlSerializer serializer) is not implemented.");
        }
        return null;
    }

    @Override
    public KeyDerivationMethod parse(XmlPullParser parser) throws TokenException {
        try {
            int eventType = parser.getEventType();
            // A fresh list on every parse, so parsing twice keeps only the second element's
            // parameters.
            params = new ArrayList<Object>();
            String qName = parser.getName();
            while (true) {
                if (eventType == XmlPullParser.END_TAG && qName.equals(parser.getName())) {
                    break;
                } else if (eventType == XmlPullParser.START_TAG) {
                    // The element's own start tag and its children are all START_TAG events; the
                    // name decides which branch runs.
                    if (qName.equals(parser.getName())) {
                        String algorithm = parser.getAttributeValue(null, "Algorithm");
                    } else if ("PBKDF2-params".equals(parser.getName())) {
                        params.add(new XmlValue(
                                new QName("http://www.org.w3.org/2000/09/xmldsig#", "PBKDF2-params"),
                                KeyDerivationParams.class, new KeyDerivationParams()
                        ).parse(parser));
                    }
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        } catch (Throwable e) {
            // any other failure, like one of the PBKDF2 parameters' parse, is passed on to the caller
            throw e;
        }

        return this;
    }
}
