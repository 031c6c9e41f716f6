/*
 * Parses the top-level key container element into its key packages, its MAC method and its
 * encryption-key info. parse must start on the container's start tag and walks the children until
 * that tag's end. Each known child goes to its own parser, which consumes it and returns with the
 * parser on that child's end tag. KeyPackage elements accumulate in document order, which
 * getKeyPackages then reflects.
 */
package app.velbetia.fields;

import android.util.Log;

import app.security.util.SecurityFlags;

import app.xml.signature.KeyInfo;
import app.xml.signature.Signature;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import app.xml.XmlSerializable;

public class KeyContainer implements XmlSerializable {

    protected List<KeyPackage> keyPackages;
    protected MacMethod macMethod;
    protected KeyInfo encryptionKey;
    protected List<Extension> extensions;

    public KeyContainer() {
    }

    /**
     * Creates the list lazily, so callers get an empty list rather than null when nothing has been
     * parsed.
     */
    public List<KeyPackage> getKeyPackages() {
        if (keyPackages == null) {
            keyPackages = new ArrayList();
        }
        return keyPackages;
    }

    /**
     * Null until a MACMethod child has been parsed; getEncryptionKey likewise stays null until an
     * EncryptionKey child is parsed.
     */
    public MacMethod getMacMethod() {
        return macMethod;
    }

    public KeyInfo getEncryptionKey() {
        return encryptionKey;
    }

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
        if (SecurityFlags.getInstance().isEnabled()) {
            Log.e("IXMLSerializable",
                    " Method: " + KeyContainer.class.getSimpleName() + ".serialze(XmlSerializer serializer) is not implemented.");
        }
        return null;
    }

    @Override
    public KeyContainer parse(XmlPullParser parser) throws TokenException {
        try {
            int type = parser.getEventType();
            // Both lists are reset on each parse, so reusing an instance discards earlier
            // packages.
            this.keyPackages = new ArrayList();
            this.extensions = new ArrayList();
            final String container = parser.getName();
            while (type != XmlPullParser.END_TAG || !container.equals(parser.getName())) {
                if (type == XmlPullParser.START_TAG) {
                    // The first event is the container's own start tag. Matching it here keeps
                    // that tag out of the child branches.
                    if (container.equals(parser.getName())) {
                        parser.getAttributeValue(null, "Version");
                        parser.getAttributeValue(null, "Id");
                    } else if ("EncryptionKey".equals(parser.getName())) {
                        encryptionKey = new KeyInfo().parse(parser);
                    } else if ("MACMethod".equals(parser.getName())) {
                        macMethod = new MacMethod().parse(parser);
                    } else if ("KeyPackage".equals(parser.getName())) {
                        keyPackages.add(new KeyPackage().parse(parser));
                    } else if ("Signature".equals(parser.getName())) {
                        new Signature().parse(parser);
                    } else if ("Extensions".equals(parser.getName())) {
                        extensions.add(new Extension().parse(parser));
                    }
                }
                type = parser.next();
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
            // XML and I/O errors are rethrown unchecked. Other throwables, including
            // TokenException from nested parsers, pass through unchanged. Rethrowing a Throwable
            // variable compiles because Java's precise rethrow limits it to the checked types the
            // try block can throw, and the throws TokenException clause covers those.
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
