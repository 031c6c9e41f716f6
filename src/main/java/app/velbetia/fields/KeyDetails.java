package app.velbetia.fields;

import android.util.Log;

import app.security.util.SecurityFlags;
import app.xml.XmlParseHelper;
import app.xml.XmlSerializable;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Key details read from XML. The PIN policy and key usages are kept, dates and the transaction
 * count are read and dropped, and any other child goes to otherElements.
 */
public class KeyDetails implements XmlSerializable {
    protected PinPolicy pinPolicy;
    protected List<KeyUsage> keyUsages;
    protected List<Object> otherElements;

    /**
     * Gets the value of the pinPolicy property.
     *
     * @return possible object is
     * {@link PinPolicy }
     */
    public PinPolicy getPinPolicy() {
        return pinPolicy;
    }

    /**
     * Gets the value of the keyUsages property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * This is why there is not a <CODE>set</CODE> method for the keyUsages property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getKeyUsages().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link KeyUsage }
     */
    public List<KeyUsage> getKeyUsages() {
        // Created on first access so callers always get a list, even before parse.
        if (keyUsages == null) {
            keyUsages = new ArrayList<KeyUsage>();
        }
        return this.keyUsages;
    }

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
        if (SecurityFlags.getInstance().isEnabled()) {
            Log.e("IXMLSerializable", " Method: " + KeyDetails.class.getSimpleName() +
                    ".serialze(XmlSerializer serializer) is not implemented.");
        }
        return null;
    }

    @Override
    public KeyDetails parse(XmlPullParser parser) throws TokenException {
        try {
            int eventType = parser.getEventType();
            // Both lists are replaced on every parse, so earlier contents are dropped rather than
            // merged.
            keyUsages = new ArrayList<KeyUsage>();
            otherElements = new ArrayList<Object>();
            String qName = parser.getName();
            while (true) {
                if (eventType == XmlPullParser.END_TAG && qName.equals(parser.getName())) {
                    break;
                } else if (eventType == XmlPullParser.START_TAG && !qName.equals(parser.getName())) {
                    // Each branch must leave the parser on the child's end tag, so the next()
                    // below moves to the following sibling.
                    if ("StartDate".equals(parser.getName())) {
                        XmlParseHelper.readDate("StartDate", parser);
                    } else if ("ExpiryDate".equals(parser.getName())) {
                        XmlParseHelper.readDate("ExpiryDate", parser);
                    } else if ("PINPolicy".equals(parser.getName())) {
                        pinPolicy = new PinPolicy().parse(parser);
                    } else if ("KeyUsage".equals(parser.getName())) {
                        // Usages keep document order, and a repeated KeyUsage element adds another
                        // entry.
                        keyUsages.add(KeyUsage.fromValue(XmlParseHelper.readText("KeyUsage", parser)));
                    } else if ("NumberOfTransactions".equals(parser.getName())) {
                        // A value that is not a whole number within long range throws here and
                        // ends the parse.
                        BigInteger.valueOf(Long.valueOf(XmlParseHelper.readText("NumberOfTransactions", parser)));
                    } else {
                        otherElements.add(XmlParseHelper.readElement(parser));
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
            // any other failure, like a PIN policy that doesn't convert, is passed on to the caller
            throw e;
        }

        return this;
    }
}
