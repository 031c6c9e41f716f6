package app.xml;

import java.io.IOException;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Reading and writing steps that the XML model's classes share. Each read starts on an element's
 * start tag.
 */
public final class XmlParseHelper {

    private XmlParseHelper() {
    }

    /**
     * The text of the element {@code name}; empty when it has none. The parser is left on the text,
     * or on the start tag of an empty element ({@code <name/>}), so that the caller's next step
     * reaches the element's end tag, as the model's read loops expect.
     */
    public static String readText(String name, XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, null, name);
        if (parser.isEmptyElementTag()) {
            return "";
        }
        return parser.next() == XmlPullParser.TEXT ? parser.getText() : "";
    }

    /** An xs:dateTime element's value. */
    public static XMLGregorianCalendar readDateTime(String name, XmlPullParser parser) throws XmlPullParserException, IOException {
        try {
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(readText(name, parser).trim());
        } catch (DatatypeConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An xs:date element's value. */
    public static XMLGregorianCalendar readDate(String name, XmlPullParser parser) throws XmlPullParserException, IOException {
        return readDateTime(name, parser);
    }

    /** Reads an element the model keeps unparsed, with all it holds, up to its end tag; returns its text content. */
    public static Object readElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, null, null);
        StringBuilder text = new StringBuilder();
        for (int depth = 1; depth > 0; ) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        return text.toString();
    }

    /** Passes over an element and all it holds. */
    public static void skipElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        readElement(parser);
    }

    /** Writes a value in place: an XmlSerializable through its own serialize, anything else as text. */
    public static XmlSerializer serializeObject(XmlSerializer serializer, Object value) throws IOException {
        if (value instanceof XmlSerializable) {
            return ((XmlSerializable) value).serialize(serializer);
        }
        return serializer.text(String.valueOf(value));
    }
}
