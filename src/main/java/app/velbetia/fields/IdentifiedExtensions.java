/*
 * Reads an element holding Id and Extensions children and keeps only the extensions. It expects
 * the parser on the element's start tag and stops on its matching end tag. Serialization is
 * unsupported and returns null.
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

public class IdentifiedExtensions implements XmlSerializable
{
    protected List<Extension> extensionList;

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
        if(SecurityFlags.getInstance().isEnabled())
            Log.e("IXMLSerializable", " Method: " + IdentifiedExtensions.class.getSimpleName() + ".serialze(XmlSerializer serializer) is not implemented.");
        return null;
    }

    @Override
    public IdentifiedExtensions deserialize(XmlPullParser parser) throws TokenException {
        try
        {
            int eventType = parser.getEventType();
            // Recreated on each call, so a second deserialize replaces the earlier extensions.
            extensionList = new ArrayList<Extension>();
            String name = parser.getName();
            while (eventType != XmlPullParser.END_TAG ||
                    !name.equals(parser.getName())) {

                if (eventType == XmlPullParser.START_TAG && !name.equals(parser.getName())) {
                    if("Id".equals(parser.getName())) {
                      // The Id text is read, advancing the parser, but it is not stored.
                      XmlParseHelper.readText("Id", parser);
                    }
                    else if ("Extensions".equals(parser.getName())) {
                            extensionList.add(new Extension().parse(parser));
                    }

                }
                eventType = parser.next();
            }
        }
        catch (XmlPullParserException e) {
            // XML and I/O failures are printed and swallowed, so the caller gets back an object
            // holding whatever extensions were read before the failure.
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch (Throwable e) {
            // any other failure leaves the extensions as parsed so far
        }
        return this;
    }
}
