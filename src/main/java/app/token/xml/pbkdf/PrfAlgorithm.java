/*
 * Parses a PRF element with XmlAlgorithm's logic; the cast holds because the parent returns this.
 */
package app.token.xml.pbkdf;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import org.xmlpull.v1.XmlPullParser;

public class PrfAlgorithm extends XmlAlgorithm {

  @Override
  public PrfAlgorithm parse(XmlPullParser parser) throws TokenException {
    return (PrfAlgorithm) super.parse(parser);
  }
}
