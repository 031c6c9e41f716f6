/*
 * Models one extension entry: an optional definition attribute plus a list of application-name
 * values. serialize writes the attribute onto the element its caller has just opened, then one
 * fensanix-namespace ApplicationName child per value. parse reads the attribute from the current
 * start tag and collects ApplicationName texts until the matching end tag.
 */
package app.velbetia.fields;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import app.fensanix.model.Namespaces;
import app.xml.XmlSerializable;
import app.xml.XmlParseHelper;

public class Extension implements XmlSerializable {

    /**
     * Typed as Object so serialize can emit XmlSerializable values as nested XML. parse only ever
     * stores text strings here.
     */
    protected List<Object> applicationNames;
    protected String definition;

    public Extension() {
    }

    public List<Object> getApplicationNames() {
        if (this.applicationNames == null) {
            this.applicationNames = new ArrayList();
        }
        return this.applicationNames;
    }

    @Override
    public XmlSerializer serialize(XmlSerializer serialize) throws IOException {
        if (this.definition != null) {
            // No startTag is written here, so the caller must already have opened the wrapper
            // element and written nothing into it yet.
            serialize.attribute(Namespaces.pskcNamespace, "definition", this.definition);
        }
        for (Object application : getApplicationNames()) {
            serialize.startTag(Namespaces.fensanixNamespace, "ApplicationName");
            // An XmlSerializable entry writes its own markup inside ApplicationName. Any other
            // non-null entry becomes text through toString, and a null entry leaves the element
            // empty.
            if (application instanceof XmlSerializable) {
                ((XmlSerializable) application).serialize(serialize);
            } else if (application != null) {
                serialize.text(application.toString());
            }
            serialize.endTag(Namespaces.fensanixNamespace, "ApplicationName");
        }
        return serialize;
    }

    @Override
    public Extension parse(XmlPullParser parser) {
        try {
            String extension = parser.getName();
            int type = parser.getEventType();
            this.applicationNames = new ArrayList();
            while (type != XmlPullParser.END_TAG || !extension.equals(parser.getName())) {
                if (type == XmlPullParser.START_TAG) {
                    // The element's own start tag is the first event seen, so its definition
                    // attribute is captured before any child. If the attribute is absent,
                    // getAttributeValue gives null.
                    if (extension.equals(parser.getName())) {
                        this.definition = parser.getAttributeValue(null, "definition");
                    } else if ("ApplicationName".equals(parser.getName())) {
                        applicationNames.add(XmlParseHelper.readText("ApplicationName", parser));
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
