/*
 * Walks an element that carries a URI attribute from its start tag to the matching end tag and
 * passes any Transforms child to the Transforms parser. No data is kept on the object that parse
 * returns.
 */
package app.xml.signature;

import android.util.Log;

import app.security.util.SecurityFlags;
import app.xml.XmlSerializable;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class TransformElement implements XmlSerializable {

    public TransformElement() {
        //Default constructor
    }

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
        if (SecurityFlags.getInstance().isEnabled()) {
            Log.e("IXMLSerializable", " Method: " + TransformElement.class.getSimpleName() +
                    ".serialze(XmlSerializer serializer) is not implemented.");
        }
        return null;
    }

    @Override
    public TransformElement parse(XmlPullParser parser) throws TokenException {
        try {
            int eventType = parser.getEventType();
            String qName = parser.getName();
            while (true) {
                if (eventType == XmlPullParser.END_TAG && qName.equals(parser.getName())) {
                    break;
                } else if (eventType == XmlPullParser.START_TAG) {
                    // Own start tag; its URI attribute is looked up, null when absent.
                    if (qName.equals(parser.getName())) {
                        parser.getAttributeValue(null, "URI");
                    } else if ("Transforms".equals(parser.getName())) {
                        new Transforms().parse(parser);
                    }
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }

        return this;
    }
}
