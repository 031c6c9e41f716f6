/*
 * Reads a transforms element. Each child start tag is handed to XmlParseHelper.readElement and the
 * result is appended to items in document order. On the element's own start tag only the Algorithm
 * attribute is looked up. The loop stops at the end tag whose name matches the starting tag.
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

public class SignatureTransforms implements XmlSerializable {
    /**
     * Set to a new list at each parse, before the loop starts.
     */
    protected List<Object> items;

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
        if (SecurityFlags.getInstance().isEnabled()) {
            Log.e("IXMLSerializable", " Method: " + SignatureTransforms.class.getSimpleName() +
                    ".serialze(XmlSerializer serializer) is not implemented.");
        }
        return null;
    }

    @Override
    public SignatureTransforms parse(XmlPullParser parser) throws TokenException {
        try {
            int eventType = parser.getEventType();
            String qName = parser.getName();
            items = new ArrayList<Object>();
            while (true) {
                if (eventType == XmlPullParser.END_TAG && qName.equals(parser.getName())) {
                    break;
                } else if (eventType == XmlPullParser.START_TAG) {
                    // Compared by name only, so a nested child with the element's own name is
                    // taken as the element here, and its end tag ends the loop.
                    if (qName.equals(parser.getName())) {
                        parser.getAttributeValue(null, "Algorithm");
                    } else {
                        items.add(XmlParseHelper.readElement(parser));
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
