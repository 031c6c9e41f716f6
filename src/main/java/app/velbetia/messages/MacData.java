/*
 * Holds a MAC value and its algorithm name and maps them to and from a single XML element, with
 * the algorithm as the MacAlgorithm attribute and the value as Base64 text. serialize writes into
 * an element the caller has already opened and must close. deserialize reads the element the
 * parser is on.
 */
package app.velbetia.messages;

import android.util.Base64;

import app.xml.XmlParseHelper;
import app.xml.XmlSerializable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class MacData implements XmlSerializable
{
    protected byte[] macValue;
    protected String macAlgorithm;

    public byte[] getMacValue()
    {
        return macValue;
    }

    public void setMacValue(byte[] macValue)
    {
        this.macValue = macValue;
    }

    public String getMacAlgorithm()
    {
        return macAlgorithm;
    }

    public void setMacAlgorithm(String macAlgorithm)
    {
        this.macAlgorithm = macAlgorithm;
    }

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException
    {

        // The attribute must go out before the text, since an XML serializer accepts attributes
        // only before any content of the current tag.
        if (macAlgorithm!=null)
        {
            serializer.attribute("","MacAlgorithm",macAlgorithm);
        }

        if (macValue!=null) {
            // NO_WRAP keeps the Base64 on one line; the bytes 1, 2, 3 become AQID.
            serializer.text(Base64.encodeToString(macValue, Base64.NO_WRAP));
        }

        return serializer;
    }


    @Override
    public MacData deserialize(XmlPullParser parser)
    {
        try
        {
            int eventType=parser.getEventType();
            String name=parser.getName();
            while ((eventType!=XmlPullParser.END_TAG || !name.equals(parser.getName())))
            {
                if(eventType == XmlPullParser.START_TAG && name.equals(parser.getName()))
                {
                    // Null when the element has no MacAlgorithm attribute.
                    macAlgorithm = parser.getAttributeValue(null, "MacAlgorithm");

                    macValue = Base64.decode( XmlParseHelper.readText(name,parser),Base64.DEFAULT);

                }

                eventType = parser.next();
            }
        }
        catch (XmlPullParserException e) {
            // Every failure, including bad Base64, reaches the caller as IllegalStateException.
            throw new IllegalStateException(e);
        }
        catch (IOException e) {
            throw new IllegalStateException(e);
        }
        catch (Throwable e) {
            // any other failure is reported to the caller
            throw new IllegalStateException(e);
        }
        return this;
    }
}
