/*
 * Reads an XML signature element. SignedInfo, SignatureValue and KeyInfo children go to their own
 * parsers. Each Object child is parsed as a SignatureObject and kept in objects in document order.
 * Failures leave either as a TokenException or as an IllegalStateException that wraps the cause.
 */
package app.xml.signature;

import android.util.Log;

import app.security.util.SecurityFlags;
import app.xml.XmlSerializable;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * XMLDsig signature element.
 */
public class Signature implements XmlSerializable {
    /**
     * Replaced by a new list at the start of each parse; empty when the element has no Object
     * child.
     */
    protected List<SignatureObject> objects;

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
        if (SecurityFlags.getInstance().isEnabled()) {
            Log.e("IXMLSerializable", " Method: " + Signature.class.getSimpleName() +
                    ".serialze(XmlSerializer serializer) is not implemented.");
        }
        return null;
    }

    @Override
    public Signature parse(XmlPullParser parser) throws TokenException {
        try {
            int eventType = parser.getEventType();
            objects = new ArrayList<SignatureObject>();
            // Name of the tag the parser starts on; the loop stops at the end tag with this same
            // name.
            String qName = parser.getName();
            while (true) {
                if (eventType == XmlPullParser.END_TAG && qName.equals(parser.getName())) {
                    break;
                } else if (eventType == XmlPullParser.START_TAG) {
                    // The signature's own start tag; only its Id attribute is read here.
                    if (qName.equals(parser.getName())) {
                        parser.getAttributeValue(null, "Id");
                    } else if ("SignedInfo".equals(parser.getName())) {
                        new SignedInfo().parse(parser);
                    } else if ("SignatureValue".equals(parser.getName())) {
                        new SignatureValue().parse(parser);
                    } else if ("KeyInfo".equals(parser.getName())) {
                        new KeyInfo().parse(parser);
                    } else if ("Object".equals(parser.getName())) {
                        this.objects.add(new SignatureObject().parse(parser));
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
            // A checked TokenException from a nested parse keeps its type. Any other Throwable
            // caught here, Errors included, is wrapped in IllegalStateException, such as the
            // NullPointerException from a parser that isn't on a tag.
            if (e instanceof TokenException) {
                throw (TokenException) e;
            }
            throw new IllegalStateException(e);
        }

        // Returned only when the whole element was read.
        return this;
    }
}
