package app.xml;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * An element of the XML model, written to an XmlPull serializer and read from an XmlPull parser.
 * The model's classes name the reading step parse or deserialize: a class writes one of the two,
 * and the other reaches it.
 */
public interface XmlSerializable {

    /** Writes this element's attributes and content inside the tag the caller has opened. */
    XmlSerializer serialize(XmlSerializer serializer) throws IOException;

    /** Reads this element from its start tag, where the parser stands, to its end tag. */
    default XmlSerializable parse(XmlPullParser parser) throws TokenException {
        return deserialize(parser);
    }

    default XmlSerializable deserialize(XmlPullParser parser) throws TokenException {
        return parse(parser);
    }
}
