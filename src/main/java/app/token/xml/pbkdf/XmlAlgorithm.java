/*
 * Walks an algorithm element in an XML pull parser from its start tag to its matching end tag. It
 * reads the Algorithm attribute on the element itself and the text of any Parameters child but
 * keeps neither, so its effect is to advance the parser past the element. Callers use it to skip
 * OtherSource and PRF content, and PrfAlgorithm inherits this parsing. Serialization is
 * unsupported and returns null.
 */
package app.token.xml.pbkdf;

import android.util.Log;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import app.security.util.SecurityFlags;
import app.xml.XmlParseHelper;
import app.xml.XmlSerializable;

public class XmlAlgorithm implements XmlSerializable {

  @Override
  public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
    if (SecurityFlags.getInstance().isEnabled()) {
      StringBuilder sb = new StringBuilder();
      sb.append(" Method: ").append(getClass().getSimpleName())
        .append(".serialze(XmlSerializer serializer) is not implemented.");
      Log.e("IXMLSerializable", sb.toString());
    }
    return null;
  }

  /**
   * Must be called with the parser on the element's start tag; returns with the parser on the
   * matching end tag.
   */
  @Override
  public XmlAlgorithm parse(XmlPullParser parser) throws TokenException {
    try {
      int eventType = parser.getEventType();
      String name = parser.getName();
      while (!(eventType == XmlPullParser.END_TAG && name.equals(parser.getName()))) {
				switch (eventType) {
					case XmlPullParser.START_TAG: {
            if (name.equals(parser.getName())) {
              // getAttributeValue only reads; the value is dropped and the parser does not move.
              parser.getAttributeValue(null, "Algorithm");
            } else if ("Parameters".equals(parser.getName())) {
              XmlParseHelper.readText("Parameters", parser);
            }
						break;
					}
        }
        eventType = parser.next();
      }
    } catch (XmlPullParserException e) {
			e.printStackTrace();
			// XML and I/O failures are rethrown as unchecked IllegalStateException, not
			// TokenException.
			throw new IllegalStateException(e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new IllegalStateException(e);
		}
    return this;
  }

}
