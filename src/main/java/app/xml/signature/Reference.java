/*
 * Walks a reference element from its start tag to its matching end tag. Transforms and
 * DigestMethod children go to nested parsers, and the DigestValue text is decoded from Base64.
 */
package app.xml.signature;

import android.util.Base64;
import android.util.Log;

import app.security.util.SecurityFlags;
import app.xml.XmlParseHelper;
import app.xml.XmlSerializable;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class Reference implements XmlSerializable {

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
        if (SecurityFlags.getInstance().isEnabled()) {
            Log.e("IXMLSerializable", " Method: " + Reference.class.getSimpleName() +
                    ".serialze(XmlSerializer serializer) is not implemented.");
        }
        return null;
    }

    @Override
    public Reference parse(XmlPullParser parser) throws TokenException {
        try {
            int eventType = parser.getEventType();
            String qName = parser.getName();
            while (true) {
                // Only an end tag with the element's own name ends the loop; end tags of children
                // are passed over.
                if (eventType == XmlPullParser.END_TAG && qName.equals(parser.getName())) {
                    break;
                } else if (eventType == XmlPullParser.START_TAG) {
                    if (qName.equals(parser.getName())) {
                        parser.getAttributeValue(null, "Id");
                        parser.getAttributeValue(null, "URI");
                        parser.getAttributeValue(null, "Type");
                    } else if ("Transforms".equals(parser.getName())) {
                        new Transforms().parse(parser);
                    } else if ("DigestMethod".equals(parser.getName())) {
                        // A DigestMethod child is read by TransformAlgorithmList's parser, which
                        // collects that child's nested elements.
                        new TransformAlgorithmList().parse(parser);
                    } else if ("DigestValue".equals(parser.getName())) {
                        // Uses android.util.Base64 with DEFAULT flags; text that isn't valid
                        // Base64 makes decode throw IllegalArgumentException.
                        Base64.decode(XmlParseHelper.readText("DigestValue", parser), Base64.DEFAULT);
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
