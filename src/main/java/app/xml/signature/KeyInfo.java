package app.xml.signature;

import app.fensanix.model.Namespaces;
import app.token.xml.XmlValue;
import app.xml.XmlSerializable;
import app.xml.keyinfo.EncryptedKeyInfo;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Holds KeyInfo content as XmlValue wrappers. KeyName entries carry a String and DerivedKey
 * entries an EncryptedKeyInfo.
 */
public class KeyInfo implements XmlSerializable {
    protected List<Object> keyInfoItems;

    /**
     * Gets the rest of the content model.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * This is why there is not a <CODE>set</CODE> method for the keyInfoItems property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getKeyInfoItems().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link XmlValue }
     */
    public List<Object> getKeyInfoItems() {
        if (keyInfoItems == null) {
            keyInfoItems = new ArrayList<Object>();
        }
        return this.keyInfoItems;
    }

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {

        // Items are written in list order. An item that is not an XmlValue, or whose value is
        // neither EncryptedKeyInfo nor String, including null, writes nothing.
        for (Object v : getKeyInfoItems()) {
            if (v instanceof XmlValue) {
                XmlValue p = (XmlValue) v;
                if (p.getValue() instanceof EncryptedKeyInfo) {
                    // The wrapper tag is opened and closed here around the nested serialize call,
                    // so the two tags always pair.
                    serializer.startTag(Namespaces.derivedKeyNamespace, "DerivedKey");
                    ((XmlSerializable) v).serialize(serializer);
                    serializer.endTag(Namespaces.derivedKeyNamespace, "DerivedKey");
                } else if (p.getValue() instanceof String) {
                    serializer.startTag(Namespaces.xmldsigNamespace, "KeyName");
                    ((XmlSerializable) v).serialize(serializer);
                    serializer.endTag(Namespaces.xmldsigNamespace, "KeyName");
                }
            }
        }

        // The same serializer is returned so calls can be chained.
        return serializer;
    }

    @Override
    public KeyInfo parse(XmlPullParser parser) throws TokenException {
        try {
            int eventType = parser.getEventType();
            String qName = parser.getName();
            // Replaced on every parse, so items from an earlier call are dropped.
            keyInfoItems = new ArrayList<Object>();
            while (true) {
                if (eventType == XmlPullParser.END_TAG && qName.equals(parser.getName())) {
                    break;
                } else if (eventType == XmlPullParser.START_TAG) {
                    // The own start tag is matched first so it is not taken as a child. Its Id is
                    // not kept.
                    if (qName.equals(parser.getName())) {
                        parser.getAttributeValue(null, "Id");
                    } else if ("KeyName".equals(parser.getName())) {
                        // KeyName and DerivedKey children are added in document order. Other
                        // children are stepped through and ignored.
                        keyInfoItems.add(new XmlValue(
                                new QName("http://www.org.w3.org/2000/09/xmldsig#", "KeyName"),
                                String.class, null).parse(parser));
                    } else if ("DerivedKey".equals(parser.getName())) {
                        keyInfoItems.add(new XmlValue(
                                new QName("http://www.org.w3.org/2000/09/xmldsig#", "DerivedKey"),
                                EncryptedKeyInfo.class, null).parse(parser));
                    }
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        } catch (Throwable e) {
            throw e;
        }

        return this;
    }
}
