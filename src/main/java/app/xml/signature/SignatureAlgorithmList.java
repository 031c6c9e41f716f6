/*
 * Reads an element that lists algorithm entries and appends what XmlParseHelper.readElement
 * returns for each child start tag to items, in document order. Every failure in the loop, checked
 * or not, reaches the caller wrapped in IllegalStateException, so parse never throws
 * TokenException itself.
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

public class SignatureAlgorithmList implements XmlSerializable {
    /**
     * Null until parse runs; each parse starts it as a new empty list.
     */
    protected List<Object> items;


    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
        if (SecurityFlags.getInstance().isEnabled()) {
            Log.e("IXMLSerializable", " Method: " + SignatureAlgorithmList.class.getSimpleName() +
                    ".serialze(XmlSerializer serializer) is not implemented.");
        }
        return null;
    }

    @Override
    public SignatureAlgorithmList parse(XmlPullParser parser) throws TokenException {
        try {
            int eventType = parser.getEventType();
            String qName = parser.getName();
            items = new ArrayList<Object>();
            while (true) {
                if (eventType == XmlPullParser.END_TAG && qName.equals(parser.getName())) {
                    break;
                } else if (eventType == XmlPullParser.START_TAG) {
                    // The element's own start tag; every other start tag is treated as a child
                    // entry.
                    if (qName.equals(parser.getName())) {
                        parser.getAttributeValue(null, "Algorithm");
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
            throw new IllegalStateException(e);
        }

        return this;
    }
}
