/*
 * Reads a protected-value element from an XML pull parser, storing an encrypted value and a
 * Base64-decoded MAC; a PlainValue child is decoded but dropped. The parser must start on the
 * element's start tag and ends on its matching end tag. Every failure during parsing surfaces as
 * IllegalStateException, and serialization is unsupported.
 */
package app.velbetia.fields;

import android.util.Base64;
import android.util.Log;

import app.security.util.SecurityFlags;

import app.xml.XmlParseHelper;
import app.xml.XmlSerializable;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import xmlenc.model.EncryptedData;

public class ProtectedValue implements XmlSerializable
{
    /**
     * Raw MAC bytes decoded from ValueMAC. The getter returns this same array, so a caller's
     * changes to it show here.
     */
    protected byte[] valueMac;
    protected EncryptedData encryptedValue;

    public ProtectedValue() {
    }

    public byte[] getValueMac() {
        return valueMac;
    }

    public EncryptedData getEncryptedValue() {
        return encryptedValue;
    }

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
        if(SecurityFlags.getInstance().isEnabled())
            Log.e("IXMLSerializable", " Method: " + ProtectedValue.class.getSimpleName() + ".serialze(XmlSerializer serializer) is not implemented.");
        return null;
    }

    @Override
    public ProtectedValue deserialize(XmlPullParser parser) throws TokenException {
        try
        {
            int eventType = parser.getEventType();

            String name = parser.getName();
            while (eventType != XmlPullParser.END_TAG ||
                    !name.equals(parser.getName())) {

                if (eventType == XmlPullParser.START_TAG && !name.equals(parser.getName())) {
                    if ("PlainValue".equals(parser.getName())) {
                        // the plain value is decoded but not kept
                        Base64.decode(XmlParseHelper.readText("PlainValue", parser), Base64.DEFAULT);
                    }
                    else if("EncryptedValue".equals(parser.getName())) {
                        encryptedValue = new EncryptedData().parseEncryptedData(parser);
                    }
                    else if("ValueMAC".equals(parser.getName())) {
                        // Invalid Base64 makes decode throw IllegalArgumentException, which the
                        // catch-all below turns into IllegalStateException.
                        valueMac = Base64.decode(XmlParseHelper.readText("ValueMAC", parser), Base64.DEFAULT);

                    }
                }
                eventType = parser.next();
            }
        }
        catch (XmlPullParserException e) {
            // The wrapping also covers a TokenException raised inside, because the Throwable
            // clause below catches it before it could leave as declared.
            throw new IllegalStateException("Failed to parse protected value", e);
        }
        catch (IOException e) {
            throw new IllegalStateException("Failed to read protected value", e);
        }
        catch (Throwable e) {
            // any other failure is reported to the caller
            throw new IllegalStateException("Failed to parse protected value", e);
        }
        return this;
}
}
