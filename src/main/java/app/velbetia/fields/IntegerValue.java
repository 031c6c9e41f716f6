/*
 * Reads an integer that the XML carries either as PlainValue text or as EncryptedValue, optionally
 * with ValueMAC. parse starts on the wrapper's start tag and stops at its matching end tag. Only
 * PlainValue sets value, so getValue returns null when no PlainValue is present.
 */
package app.velbetia.fields;

import android.util.Base64;
import android.util.Log;

import app.security.util.SecurityFlags;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import app.xml.XmlSerializable;
import app.xml.XmlParseHelper;
import xmlenc.model.EncryptedData;

public class IntegerValue implements XmlSerializable {

    protected Integer value;

    public IntegerValue() {
    }

    public Integer getValue() {
        return this.value;
    }

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
        if (SecurityFlags.getInstance().isEnabled()) {
            Log.e("IXMLSerializable",
                    " Method: " + IntegerValue.class.getSimpleName() + ".serialze(XmlSerializer serializer) is not implemented.");
        }
        return null;
    }

    @Override
    public IntegerValue parse(XmlPullParser parser) throws TokenException {
        try {
            String integer = parser.getName();
            int type = parser.getEventType();
            while (type != XmlPullParser.END_TAG || !integer.equals(parser.getName())) {
                // The second test skips the wrapper's own start tag so only its children are
                // matched.
                if (type == XmlPullParser.START_TAG && !integer.equals(parser.getName())) {
                    if ("PlainValue".equals(parser.getName())) {
                        // Integer.valueOf accepts signed decimal text: "30" gives 30. Text such as
                        // "abc", or any value above 2147483647, throws NumberFormatException,
                        // which the catch-all below takes, leaving value unchanged.
                        this.value = Integer.valueOf(XmlParseHelper.readText("PlainValue", parser));
                    } else if ("EncryptedValue".equals(parser.getName())) {
                        new EncryptedData().parseEncryptedData(parser);
                    } else if ("ValueMAC".equals(parser.getName())) {
                        Base64.decode(XmlParseHelper.readText("ValueMAC", parser), Base64.DEFAULT);
                    }
                }
                type = parser.next();
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (Throwable ex) {
            // any other failure keeps what was parsed so far
        }
        return this;
    }
}
