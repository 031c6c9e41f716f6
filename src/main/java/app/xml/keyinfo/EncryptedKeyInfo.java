/*
 * Reads an encrypted-key element from a pull parser and keeps only its key derivation method. The
 * parse loop walks events from the element's own start tag to its matching end tag. A
 * KeyDerivationMethod child is handed to that class's parser, which consumes events up to the
 * child's end tag before this loop advances again. The other recognised children are read through
 * XmlParseHelper or a nested parse.
 */
package app.xml.keyinfo;

import android.util.Log;

import app.security.util.SecurityFlags;
import app.xml.XmlParseHelper;
import app.xml.XmlSerializable;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class EncryptedKeyInfo implements XmlSerializable {
    /**
     * Null until parse meets a KeyDerivationMethod child; a second such child replaces the first.
     */
    protected KeyDerivationMethod keyDerivationMethod;

    public KeyDerivationMethod getKeyDerivationMethod() {
        return keyDerivationMethod;
    }

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
        if (SecurityFlags.getInstance().isEnabled()) {
            Log.e("IXMLSerializable", " Method: " + EncryptedKeyInfo.class.getSimpleName() +
                    ".serialze(XmlSerializer serializer) is not implemented.");
        }
        return null;
    }

    /**
     * Expects the parser on this element's start tag and stops on the matching end tag. A failure
     * is passed on to the caller.
     */
    @Override
    public EncryptedKeyInfo parse(XmlPullParser parser) throws TokenException {
        try {
            int eventType = parser.getEventType();
            // Name of the start tag the parser sits on, used to find the matching end tag. A
            // parser that isn't on a tag gives null here, and the equals calls below then throw
            // NullPointerException, which reaches the caller.
            String qName = parser.getName();
            while (true) {

                if (eventType == XmlPullParser.END_TAG && qName.equals(parser.getName())) {
                    break;
                } else if (eventType == XmlPullParser.START_TAG && !qName.equals(parser.getName())) {
                    if ("KeyDerivationMethod".equals(parser.getName())) {
                        keyDerivationMethod = new KeyDerivationMethod().parse(parser);
                    } else if ("ReferenceList".equals(parser.getName())) {
                        new ReferenceList().parse(parser);
                    } else if ("CarriedKeyName".equals(parser.getName())) {
                        XmlParseHelper.readText("CarriedKeyName", parser);
                    } else if ("MasterKeyName".equals(parser.getName())) {
                        XmlParseHelper.readText("MasterKeyName", parser);
                    } else if ("Recipient".equals(parser.getName())) {
                        XmlParseHelper.readText("Recipient", parser);
                    } else if ("Id".equals(parser.getName())) {
                        XmlParseHelper.readText("Id", parser);
                    } else if ("Type".equals(parser.getName())) {
                        XmlParseHelper.readText("Type", parser);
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
            // any other failure, like one of a nested parse, is passed on to the caller
            throw e;
        }
        return this;
    }
}
