/*
 * Parses the MACMethod element: its Algorithm attribute, a MACKey given as encrypted data, and any
 * other children, which are kept as raw elements. parse starts on the element's start tag and
 * stops at its matching end tag. KeyContainer stores the result and returns it from getMacMethod.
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
import xmlenc.model.EncryptedData;

public class MacMethod implements XmlSerializable {

    protected String algorithm;
    protected EncryptedData macKey;
    /**
     * Collects every child not matched by name in parse, in document order.
     */
    protected List<Object> extraElements;

    public MacMethod() {
    }

    public EncryptedData getMacKey() {
        return macKey;
    }

    public String getAlgorithm() {
        return this.algorithm;
    }

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
        if (SecurityFlags.getInstance().isEnabled()) {
            Log.e("IXMLSerializable",
                    " Method: " + MacMethod.class.getSimpleName() + ".serialze(XmlSerializer serializer) is not implemented.");
        }
        return null;
    }

    @Override
    public MacMethod parse(XmlPullParser parser) throws TokenException {
        try {
            int type = parser.getEventType();
            String macMethod = parser.getName();
            this.extraElements = new ArrayList();
            while (type != XmlPullParser.END_TAG || !macMethod.equals(parser.getName())) {
                if (type == XmlPullParser.START_TAG) {
                    // The element's own start tag comes first, and it is the only event on which
                    // its Algorithm attribute can be read.
                    if (macMethod.equals(parser.getName())) {
                        this.algorithm = parser.getAttributeValue(null, "Algorithm");
                    } else if ("MACKey".equals(parser.getName())) {
                        macKey = new EncryptedData().parseEncryptedData(parser);
                    } else if ("MACKeyReference".equals(parser.getName())) {
                        XmlParseHelper.readText("MACKeyReference", parser);
                    } else {
                        // Because this is a catch-all branch, an unrecognised child of any name or
                        // namespace is stored rather than skipped.
                        extraElements.add(XmlParseHelper.readElement(parser));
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
