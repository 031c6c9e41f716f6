/*
 * Parses one KeyPackage element into its device information, its key and any extensions. parse
 * begins on the KeyPackage start tag, hands DeviceInfo, Key and Extensions children to their
 * classes and stops at the matching end tag. KeyContainer calls it once for each package, in
 * document order.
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

public class KeyPackage implements XmlSerializable {

    protected DeviceInfo deviceInfo;
    protected KeyObject key;
    protected List<Extension> extensions;

    public KeyPackage() {
    }

    public KeyObject getKey() {
        return this.key;
    }

    public DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
        if (SecurityFlags.getInstance().isEnabled()) {
            Log.e("IXMLSerializable",
                    " Method: " + KeyPackage.class.getSimpleName() + ".serialze(XmlSerializer serializer) is not implemented.");
        }
        return null;
    }

    @Override
    public KeyPackage parse(XmlPullParser parser) throws TokenException {
        try {
            int type = parser.getEventType();
            extensions = new ArrayList();
            String keyPackage = parser.getName();
            while (type != XmlPullParser.END_TAG || !keyPackage.equals(parser.getName())) {
                // The name check skips the package's own start tag, which is the first event seen.
                if (type == XmlPullParser.START_TAG && !keyPackage.equals(parser.getName())) {
                    if ("DeviceInfo".equals(parser.getName())) {
                        // DeviceInfo.parse wraps its failures in IllegalStateException, which
                        // reaches the catch-all below and is rethrown unchanged.
                        this.deviceInfo = new DeviceInfo().parse(parser);
                    } else if ("CryptoModuleInfo".equals(parser.getName())) {
                        new IdentifiedExtensions().parse(parser);
                    } else if ("Key".equals(parser.getName())) {
                        this.key = new KeyObject().parse(parser);
                    } else if ("Extensions".equals(parser.getName())) {
                        extensions.add(new Extension().parse(parser));
                    }
                }
                type = parser.next();
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
            // Parser and I/O errors become unchecked. The catch-all rethrows TokenException and
            // runtime failures as they are.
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
