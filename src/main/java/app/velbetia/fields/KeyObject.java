/*
 * Parses one Key element. The Id and Algorithm attributes come from its start tag; the children
 * AlgorithmParameters, Data, Policy and Extensions each go to their own class. The loop begins on
 * the Key start tag and ends at the matching end tag. The nested parsers consume their child
 * elements, so the loop carries on after each one. Getters return null for anything absent, except
 * getExtensions, which creates an empty list on demand.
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

public class KeyObject implements XmlSerializable {

    protected String id;
    protected String algorithm;
    /**
     * Within this class, the only child filled through a deserialize call rather than parse.
     */
    protected AuthenticationInfo algorithmParameters;
    protected KeyDetails policy;
    protected OtpParameters data;
    protected List<Extension> extensions;

    public KeyObject() {
    }

    public AuthenticationInfo getAlgorithmParameters() {
        return algorithmParameters;
    }

    public OtpParameters getData() {
        return data;
    }

    /**
     * Never returns null: the first call creates an empty list if parse has not run.
     */
    public List<Extension> getExtensions() {
        if (extensions == null) {
            extensions = new ArrayList();
        }
        return this.extensions;
    }

    public String getId() {
        return this.id;
    }

    public KeyDetails getPolicy() {
        return this.policy;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
        if (SecurityFlags.getInstance().isEnabled()) {
            Log.e("IXMLSerializable",
                    " Method: " + KeyObject.class.getSimpleName() + ".serialze(XmlSerializer serializer) is not implemented.");
        }
        return null;
    }

    @Override
    public KeyObject parse(XmlPullParser parser) throws TokenException {
        try {
            int type = parser.getEventType();
            // Reset on each parse, so extensions from an earlier parse of this instance are
            // dropped.
            extensions = new ArrayList();
            String key = parser.getName();
            while (type != XmlPullParser.END_TAG || !key.equals(parser.getName())) {
                if (type == XmlPullParser.START_TAG) {
                    // Attributes are read while the parser is still on the Key start tag, the only
                    // event on which XmlPullParser exposes them. An absent attribute leaves the
                    // field null.
                    if (key.equals(parser.getName())) {
                        this.id = parser.getAttributeValue(null, "Id");
                        this.algorithm = parser.getAttributeValue(null, "Algorithm");
                    } else if ("Issuer".equals(parser.getName())) {
                        XmlParseHelper.readText("Issuer", parser);
                    } else if ("AlgorithmParameters".equals(parser.getName())) {
                        algorithmParameters = new AuthenticationInfo().deserialize(parser);
                    } else if ("KeyProfileId".equals(parser.getName())) {
                        XmlParseHelper.readText("KeyProfileId", parser);
                    } else if ("KeyReference".equals(parser.getName())) {
                        XmlParseHelper.readText("KeyReference", parser);
                    } else if ("FriendlyName".equals(parser.getName())) {
                        XmlParseHelper.readText("FriendlyName", parser);
                    } else if ("Data".equals(parser.getName())) {
                        // OtpParameters consumes the whole Data element, secret, counter and time
                        // values included, before this loop continues.
                        data = new OtpParameters().parse(parser);
                    } else if ("UserId".equals(parser.getName())) {
                        XmlParseHelper.readText("UserId", parser);
                    } else if ("Policy".equals(parser.getName())) {
                        this.policy = new KeyDetails().parse(parser);
                    } else if ("Extensions".equals(parser.getName())) {
                        extensions.add(new Extension().parse(parser));
                    }
                }
                type = parser.next();
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
            // Failures here carry a message naming the key object, so the wrapped cause shows
            // which level failed.
            throw new IllegalStateException("Failed to parse key object", ex);
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new IllegalStateException("Failed to parse key object", ex);
        } catch (Throwable ex) {
            // any other failure is passed on to the caller
            if (ex instanceof TokenException) {
                // TokenException is rethrown as it is so callers can catch it by type. Without
                // this cast it would be wrapped like every other throwable.
                throw (TokenException) ex;
            }
            throw new IllegalStateException("Failed to parse key object", ex);
        }
        return this;
    }

}
