/*
 * Reads key-derivation parameters from XML with a pull parser. Between the element's start tag and
 * its matching end tag it collects the salt, iteration count and key length, and steps over PRF
 * content without keeping it. The nested SaltParams Base64-decodes the Specified text and walks
 * past any OtherSource element through XmlAlgorithm. Each parse call must begin with the parser on
 * its element's start tag and leaves it on that element's end tag. Serialization is unsupported in
 * both classes.
 */
package app.token.xml.pbkdf;

import android.util.Base64;
import android.util.Log;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.IOException;
import java.math.BigInteger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import app.security.util.SecurityFlags;
import app.xml.XmlParseHelper;
import app.xml.XmlSerializable;

public class KeyDerivationParams implements XmlSerializable {

  /**
   * Holds the salt read from a Salt element; only the Specified value is kept.
   */
  public static class SaltParams implements XmlSerializable {
    /**
     * Decoded salt bytes; null until a Specified child is parsed.
     */
    protected byte[] specified;

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getSpecified() {
      return specified;
    }


    /**
     * Unsupported: logs an error only when SecurityFlags is enabled, and returns null in every
     * case.
     */
    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
      if (SecurityFlags.getInstance().isEnabled()) {
        StringBuilder sb = new StringBuilder();
        sb.append(" Method: ").append(SaltParams.class.getSimpleName())
          .append(".serialze(XmlSerializer serializer) is not implemented.");
        Log.e("IXMLSerializable", sb.toString());
      }
      return null;
    }

    @Override
    public SaltParams parse(XmlPullParser parser) throws TokenException {
      try {
        // The starting event's name decides which end tag stops the loop, so the parser must be on
        // the Salt start tag when this is called.
        int eventType = parser.getEventType();
        String name = parser.getName();
        while (!(eventType == XmlPullParser.END_TAG && name.equals(parser.getName()))) {
          switch (eventType) {
            case XmlPullParser.START_TAG: {
              if ("Specified".equals(parser.getName())) {
                String value =  XmlParseHelper.readText("Specified", parser);
                // DEFAULT mode tolerates line breaks; malformed Base64 throws
                // IllegalArgumentException, which reaches the caller.
                specified = Base64.decode(value,Base64.DEFAULT);
              } else if ("OtherSource".equals(parser.getName())) {
                // Advances through the OtherSource element so its children are not read as Salt
                // content; nothing from it is kept.
                new XmlAlgorithm().parse(parser);
              }
              break;
            }
          }
          eventType = parser.next();
        }
      } catch (XmlPullParserException e) {
        e.printStackTrace();
        // XML and I/O failures surface as unchecked IllegalStateException, not as TokenException.
        throw new IllegalStateException(e);
      } catch (IOException e) {
        e.printStackTrace();
        throw new IllegalStateException(e);
      }
      return this;
    }

  }

  /**
   * Each of these stays null if its child element is missing or its text is not a valid long.
   */
  protected BigInteger keyLength;
  protected SaltParams salt;
  protected BigInteger iterationCount;

  public BigInteger getKeyLength() {
    return keyLength;
  }
  public SaltParams getSalt() {
    return salt;
  }
  public BigInteger getIterationCount() {
    return iterationCount;
  }



  @Override
  public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
    if (SecurityFlags.getInstance().isEnabled()) {
      StringBuilder sb = new StringBuilder();
      sb.append(" Method: ").append(KeyDerivationParams.class.getSimpleName())
        .append(".serialze(XmlSerializer serializer) is not implemented.");
      Log.e("IXMLSerializable", sb.toString());
    }
    return null;
  }

  @Override
  public KeyDerivationParams parse(XmlPullParser parser) throws TokenException {
    try {
      int eventType = parser.getEventType();
      String name =  parser.getName();
      while (!(eventType == XmlPullParser.END_TAG && name.equals(parser.getName()))) {
        switch (eventType) {
          case XmlPullParser.START_TAG: {
            // The loop's first event is this element's own start tag; skipping it keeps it from
            // being treated as a child.
            if (name.equals(parser.getName())) {
              break;
            }
            if ("Salt".equals(parser.getName())) {
              // SaltParams consumes the whole Salt element and stops on its end tag; the next()
              // below then moves past it.
              salt = new SaltParams().parse(parser);
            } else if ("IterationCount".equals(parser.getName())) {
              String iterationCountS = XmlParseHelper.readText("IterationCount", parser);
              // A non-numeric value or one beyond the long range throws NumberFormatException; it
              // is caught here, iterationCount stays null and parsing continues. For example, "1000" becomes
              // 1000.
              try {
                iterationCount = BigInteger.valueOf(Long.valueOf(iterationCountS));
              } catch (NumberFormatException e) {
                e.printStackTrace();
              }
            } else if ("KeyLength".equals(parser.getName())) {
              String keyLengthS = XmlParseHelper.readText("KeyLength", parser);
              try {
                keyLength = BigInteger.valueOf(Long.valueOf(keyLengthS));
              } catch (NumberFormatException e) {
                e.printStackTrace();
              }
            } else if ("PRF".equals(parser.getName())) {
              // Parsed only to move the parser past the PRF element; its algorithm is not stored.
              new PrfAlgorithm().parse(parser);
            }
            break;
          }
        }
        // Advances one event per pass; START_TAG is the only event type acted on.
        eventType = parser.next();
      }
    } catch (XmlPullParserException e) {
      e.printStackTrace();
      throw new IllegalStateException(e);
    } catch (IOException e) {
      e.printStackTrace();
      throw new IllegalStateException(e);
    }
    return this;
  }

}
