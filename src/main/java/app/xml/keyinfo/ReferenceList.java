/*
 * Meets the XmlSerializable contract with methods that touch neither serializer nor parser and
 * return null, so EncryptedKeyInfo's loop goes on from the same event.
 */
package app.xml.keyinfo;

import app.xml.XmlSerializable;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class ReferenceList implements XmlSerializable {
    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
        return null;
    }

    @Override
    public ReferenceList parse(XmlPullParser parser) throws TokenException {
        return null;
    }
}
