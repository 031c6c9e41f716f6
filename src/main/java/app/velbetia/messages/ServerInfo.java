/*
 * Parses a server information element by walking the children of the element the parser is on. It
 * keeps the ServerID text and a parsed KeyContainer, reads past KeyProtectionMethod and hands any
 * other child to a skip helper. The walk ends on the matching end tag and returns this object;
 * serialize returns null.
 */
package app.velbetia.messages;

import android.util.Log;

import app.velbetia.fields.KeyContainer;
import app.security.util.SecurityFlags;

import app.xml.XmlParseHelper;
import app.xml.XmlSerializable;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class ServerInfo implements XmlSerializable {

    protected String serverId;
    protected KeyContainer keyContainer;

    public String getServerId() {
        return serverId;
    }

    public KeyContainer getKeyContainer() {
        return keyContainer;

    }

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {

        if (SecurityFlags.getInstance().isEnabled()) {
            Log.e("IXMLSerializable", " Method: " + ServerInfo.class.getSimpleName() + ".serialze(XmlSerializer serializer) is not implemented." );
        }

        return null;
    }


    @Override
    public ServerInfo deserialize(XmlPullParser parser) throws TokenException
    {

        try {
            // The parser must be on the element's start tag, because its name is saved as
            // startName to find the matching end tag.
            int event = parser.getEventType();
            String startName = parser.getName();
            // Reads child elements until the end tag of the element the parser started on.
            for (; ; event = parser.next()) {

                // The end test compares names, not depth, so it stops at the first end tag with
                // the starting element's name.
                if(event == XmlPullParser.END_TAG && startName.equals(parser.getName()))
                {
                    break;
                }
                // The name check skips the starting element's own start tag, which is the first
                // event seen.
                if(event == XmlPullParser.START_TAG && !startName.equals(parser.getName()))
                {
                    if ("ServerID".equals(parser.getName()))
                        serverId = XmlParseHelper.readText("ServerID", parser);
                    else if ("KeyProtectionMethod".equals(parser.getName())) {
                        XmlParseHelper.readText("KeyProtectionMethod", parser);
                    } else if ("KeyContainer".equals(parser.getName())) {
                        // KeyContainer.parse is handed the parser while it sits on the
                        // KeyContainer start tag.
                        keyContainer = new KeyContainer().parse(parser);
                    } else {
                        // Children with unknown names are passed to XmlParseHelper.skipElement
                        // instead of being read.
                        XmlParseHelper.skipElement(parser);
                    }
                }

            }

        } catch (XmlPullParserException e) {
            // Parse errors are printed and passed on to the caller.
            e.printStackTrace();
            // Both parser and I/O errors reach the caller as an unchecked IllegalStateException
            // wrapping the cause, not as TokenException.
            throw new IllegalStateException(e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
        return this;


    }
}
