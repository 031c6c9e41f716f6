/*
 * Reads a signature Object element and stores what XmlParseHelper.readElement gives for each child
 * start tag in items, in document order. The loop runs from the element's own start tag to its
 * matching end tag. Any failure is rethrown wrapped in IllegalStateException.
 */
package app.xml.signature;

import android.util.Log;

import app.security.util.SecurityFlags;
import app.xml.XmlParseHelper;
import app.xml.XmlSerializable;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SignatureObject implements XmlSerializable {
    /**
     * A new list on each parse; empty for an Object element that has no child elements.
     */
    protected List<Object> items;

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {

        if (SecurityFlags.getInstance().isEnabled()) {
            Log.e("IXMLSerializable", " Method: " + SignatureObject.class.getSimpleName() +
                    ".serialze(XmlSerializer serializer) is not implemented.");
        }
        return null;
    }

    @Override
    public SignatureObject parse(XmlPullParser parser) throws TokenException {

        try {
            int eventType = parser.getEventType();
            String qName = parser.getName();
            items = new ArrayList<Object>();
            while (true) {
                if (eventType == XmlPullParser.END_TAG && qName.equals(parser.getName())) {
                    break;
                } else if (eventType == XmlPullParser.START_TAG) {
                    // Own start tag: its Id, MimeType and Encoding attributes are read, each null
                    // when absent.
                    if (qName.equals(parser.getName())) {
                        parser.getAttributeValue(null, "Id");
                        parser.getAttributeValue(null, "MimeType");
                        parser.getAttributeValue(null, "Encoding");
                    } else {
                        items.add(XmlParseHelper.readElement(parser));
                    }
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } catch (Throwable e) {
            // Throwable is caught as well, so Errors and TokenException also leave as
            // IllegalStateException.
            throw new IllegalStateException(e);
        }

        return this;
    }
}
