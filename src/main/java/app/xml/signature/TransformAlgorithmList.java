/*
 * Reads an element whose own tag carries an Algorithm attribute, such as a DigestMethod inside a
 * Reference. XmlParseHelper.readElement's result for each child start tag is appended to items in
 * document order. The walk stops at the end tag named like the starting tag.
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

public class TransformAlgorithmList implements XmlSerializable {
    /**
     * Replaced by a new empty list whenever parse begins.
     */
    protected List<Object> items;

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {

        if (SecurityFlags.getInstance().isEnabled()) {
            Log.e("IXMLSerializable", " Method: " + TransformAlgorithmList.class.getSimpleName() +
                    ".serialze(XmlSerializer serializer) is not implemented.");
        }
        return null;
    }

    @Override
    public TransformAlgorithmList parse(XmlPullParser parser) throws TokenException {

        try {
            int eventType = parser.getEventType();
            // Taken from the current event, so the parser must sit on this element's start tag
            // when parse is called.
            String qName = parser.getName();
            items = new ArrayList<Object>();
            while (true) {
                if (eventType == XmlPullParser.END_TAG && qName.equals(parser.getName())) {
                    break;
                } else if (eventType == XmlPullParser.START_TAG) {
                    // Own start tag: only the Algorithm attribute is looked up, null when absent.
                    if (qName.equals(parser.getName())) {
                        String algorithm = parser.getAttributeValue(null, "Algorithm");
                    } else {
                        items.add(XmlParseHelper.readElement(parser));
                    }
                    //this is when readed data isn't algorithm, but rather another element..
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
