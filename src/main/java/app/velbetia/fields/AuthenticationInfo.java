/*
 * Reads an authentication-info element from an XML pull parser into a suite string, a response
 * format and a list of extensions, using the nested ChallengeFormat and ResponseFormat readers for
 * child elements. Each deserialize call must start with the parser on its element's start tag. It
 * walks events until that element's matching end tag, so on return the parser sits on that end tag
 * and the caller's own loop resumes after it. None of the three types can serialize: each
 * serialize logs and returns null.
 */
package app.velbetia.fields;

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

public class  AuthenticationInfo implements XmlSerializable
{
    /**
     * Text of the Suite child; stays null on a new object when the element has none.
     */
    protected String suite;
    protected ResponseFormat responseFormat;
    /**
     * One entry per Extensions child, in document order; replaced by a new empty list at the start
     * of each deserialize.
     */
    protected List<Extension> extensions;

    public AuthenticationInfo() {
    }

    public String getSuite() {
        return suite;
    }

    public ResponseFormat getResponseFormat() {
        return responseFormat;
    }

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
        // Nothing is written. The message is logged only when the security flag is enabled, and
        // null is returned instead of the serializer, so the result cannot be chained.
        if(SecurityFlags.getInstance().isEnabled())
            Log.e("IXMLSerializable", " Method: " + AuthenticationInfo.class.getSimpleName() + ".serialze(XmlSerializer serializer) is not implemented.");
        return null;
    }

    @Override
    public AuthenticationInfo deserialize(XmlPullParser parser) throws TokenException {

        try
        {
            int eventType = parser.getEventType();
            // A fresh list on each call, so extensions from an earlier parse are dropped rather
            // than appended to.
            extensions=new ArrayList<Extension>();

            // Name of the element being read; the loop ends at the end tag with this name. A
            // parser not on a tag gives null here, and the equals call below then throws into the
            // catch-all.
            String name = parser.getName();
            while (eventType != XmlPullParser.END_TAG ||
                    !name.equals(parser.getName())) {

                // Acts only on child start tags; the element's own start tag, seen on the first
                // pass, fails the name check.
                if (eventType == XmlPullParser.START_TAG && !name.equals(parser.getName())) {
                    if("Suite".equals(parser.getName())) {
                        suite = XmlParseHelper.readText("Suite", parser);
                    }
                    else if("ChallengeFormat".equals(parser.getName())) {
                        // The challenge format is parsed, which advances the parser to its end
                        // tag, but the result is not stored.
                        new ChallengeFormat().deserialize(parser);
                    }
                    else if("ResponseFormat".equals(parser.getName())) {
                        responseFormat = new ResponseFormat().deserialize(parser);
                    }
                    else if ("Extensions".equals(parser.getName())) {
                        // Each Extensions element adds one entry, so two such elements give a list
                        // of two.
                        extensions.add(new Extension().parse(parser));
                    }
                }
                eventType = parser.next();
            }
        }
            catch (TokenException e) {
                // TokenException passes through unchanged; it has to be caught before the
                // Throwable clause below, which would otherwise wrap it.
                throw e;
            }
            catch (XmlPullParserException e) {
                e.printStackTrace();
                // Parser and I/O failures are printed and rethrown as IllegalStateException with
                // the cause attached, so callers see an unchecked exception.
                throw new IllegalStateException("Malformed authentication info", e);
            }
            catch (IOException e) {
                e.printStackTrace();
                throw new IllegalStateException("Unable to read authentication info", e);
            }
            catch (Throwable e) {
                // any other failure is reported to the caller
                throw new IllegalStateException("Unable to parse authentication info", e);
            }
            return this;
}
    /**
     * Reads a ChallengeFormat element's Encoding, Min, Max and CheckDigits attributes and keeps
     * none of them; deserialize only moves the parser to the element's end tag.
     */
    public static class ChallengeFormat implements XmlSerializable {

        @Override
        public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
            if(SecurityFlags.getInstance().isEnabled())
                Log.e("IXMLSerializable", " Method: " + ChallengeFormat.class.getSimpleName() + ".serialze(XmlSerializer serializer) is not implemented.");
            return null;
        }

        @Override
        public ChallengeFormat deserialize(XmlPullParser parser) throws TokenException
        {
            try
            {
                int eventType = parser.getEventType();
                String name =parser.getName();
                while ((eventType != XmlPullParser.END_TAG || ! name.equals(parser.getName())))
                {
                    // Matches the element's own start tag, where its attributes are readable;
                    // child tags are passed over until the closing tag.
                    if(eventType == XmlPullParser.START_TAG && name.equals(parser.getName()))
                    {
                        // the attributes are read but not kept

                        PinEncoding.fromValue(parser.getAttributeValue(null, "Encoding"));

                        String min = parser.getAttributeValue(null, "Min");
                        // An empty value skips the parse. Non-numeric text makes parseLong throw
                        // NumberFormatException, which the catch-all below absorbs, ending the
                        // loop early.
                        if (!min.isEmpty())
                            Long.parseLong(min);



                        String max= parser.getAttributeValue(null, "Max");
                        if (!max.isEmpty())
                            Long.parseLong(max);



                        String checkDigits= parser.getAttributeValue(null, "CheckDigits");
                        if (!checkDigits.isEmpty())
                            Boolean.parseBoolean(checkDigits);

                    }
                    eventType = parser.next();
                }
            }
            catch (XmlPullParserException e) {
                // Failures are printed and swallowed, and the method still returns normally,
                // possibly with the parser stopped inside the element.
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            catch (Throwable e) {
                // any other failure ends parsing quietly
            }
            return this;
        }
    }

    /**
     * Holds the PIN encoding and length taken from a ResponseFormat element's attributes; for
     * example, Length="8" gives length 8.
     */
    public static class ResponseFormat implements XmlSerializable {

        protected PinEncoding encoding;
        protected long length;

        public ResponseFormat() {
        }

        public long getLength() {
            return length;
        }

        public PinEncoding getEncoding() {
            return encoding;
        }

        @Override
        public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
            if(SecurityFlags.getInstance().isEnabled())
            Log.e("IXMLSerializable", " Method: " + ResponseFormat.class.getSimpleName() + ".serialze(XmlSerializer serializer) is not implemented.");
            return null;
        }

        @Override
        public ResponseFormat deserialize(XmlPullParser parser) throws TokenException {

            try
            {
                int eventType = parser.getEventType();

                String name =parser.getName();
                while ((eventType != XmlPullParser.END_TAG || ! name.equals(parser.getName())))
                {
                    if(eventType == XmlPullParser.START_TAG && name.equals(parser.getName()))
                    {
                        encoding = PinEncoding.fromValue(parser.getAttributeValue(null, "Encoding"));

                        String len= parser.getAttributeValue(null, "Length");
                        // An empty Length leaves length at its previous value, 0 on a new object;
                        // Length="6" sets it to 6.
                        if (!len.isEmpty())
                            length = Long.parseLong(len);

                        // read but not kept
                        String checkDigits= parser.getAttributeValue(null, "CheckDigits");
                        if (!checkDigits.isEmpty())
                            Boolean.parseBoolean(checkDigits);

                    }
                    eventType = parser.next();
                }
            }
            catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            catch (Throwable e) {
                // any other failure leaves the format as parsed so far
            }
            return this;

        }
    }
}
