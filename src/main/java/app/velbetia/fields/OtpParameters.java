/*
 * Parses a key's Data element: secret, counter, time, time interval and any extensions. parse
 * starts on the Data start tag and hands each known child to ProtectedValue, LongValue or
 * IntegerValue. Each of these consumes its child up to that child's end tag, and parse stops at
 * Data's own end tag. Each getter returns null when its child was absent, and KeyObject stores the
 * result as its data.
 */
package app.velbetia.fields;

import android.util.Log;

import app.security.util.SecurityFlags;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import app.xml.XmlSerializable;
import app.xml.XmlParseHelper;

public class OtpParameters implements XmlSerializable {

    protected ProtectedValue secret;
    protected LongValue counter;
    protected IntegerValue time;
    protected IntegerValue timeInterval;
    /**
     * These extensions are raw elements from XmlParseHelper.readElement, not Extension objects as
     * in the other classes.
     */
    protected List<Object> extensions;

    public OtpParameters() {
    }

    public ProtectedValue getSecret() {
        return secret;
    }

    public IntegerValue getTime() {
        return time;
    }

    public IntegerValue getTimeInterval() {
        return timeInterval;
    }

    public LongValue getCounter() {
        return counter;
    }

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
        if (SecurityFlags.getInstance().isEnabled()) {
            Log.e("IXMLSerializable",
                    " Method: " + OtpParameters.class.getSimpleName() + ".serialze(XmlSerializer serializer) is not implemented.");
        }
        return null;
    }

    @Override
    public OtpParameters parse(XmlPullParser parser) throws TokenException {
        try {
            int type = parser.getEventType();
            extensions = new ArrayList();
            String data = parser.getName();
            while (type != XmlPullParser.END_TAG || !data.equals(parser.getName())) {
                // Skips Data's own start tag so only its children are dispatched.
                if (type == XmlPullParser.START_TAG && !data.equals(parser.getName())) {
                    if ("Secret".equals(parser.getName())) {
                        secret = new ProtectedValue().deserialize(parser);
                    } else if ("Counter".equals(parser.getName())) {
                        counter = new LongValue().parse(parser);
                    } else if ("Time".equals(parser.getName())) {
                        // Time and TimeInterval both use IntegerValue, so a non-numeric PlainValue
                        // leaves that object's getValue null and does not fail this parse.
                        time = new IntegerValue().parse(parser);
                    } else if ("TimeInterval".equals(parser.getName())) {
                        timeInterval = new IntegerValue().parse(parser);
                    } else if ("TimeDrift".equals(parser.getName())) {
                        new IntegerValue().parse(parser);
                    } else if ("Extensions".equals(parser.getName())) {
                        extensions.add(XmlParseHelper.readElement(parser));
                    }
                }
                type = parser.next();
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
            // XML and I/O errors are wrapped unchecked. Anything else, including TokenException
            // from nested parsers, is rethrown unchanged.
            throw new IllegalStateException(ex);
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new IllegalStateException(ex);
        } catch (Throwable ex) {
            // any other failure is passed on to the caller
            throw ex;
        }
        return this;
    }

}
