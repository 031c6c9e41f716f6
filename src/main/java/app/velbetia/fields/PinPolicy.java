package app.velbetia.fields;

import android.util.Log;

import app.security.util.SecurityFlags;
import app.xml.XmlSerializable;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Holds a PIN policy read from the attributes of one element. An optional attribute that is
 * absent leaves its field null.
 */
public class PinPolicy implements XmlSerializable {
    protected PinUsageMode usageMode;
    protected Long maxFailedAttempts;
    protected Long minLength;
    protected Long maxLength;
    protected PinEncoding encoding;
    protected String pinKeyId;

    public PinPolicy() {
        new HashMap<>();
    }

    /**
     * Gets the value of the maxLength property.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getMaxLength() {
        return maxLength;
    }

    /**
     * Gets the value of the minLength property.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getMinLength() {
        return minLength;
    }

    /**
     * Gets the value of the encoding property.
     *
     * @return possible object is
     * {@link PinEncoding }
     */
    public PinEncoding getEncoding() {
        return encoding;
    }


    /**
     * Gets the value of the pinKeyId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPinKeyId() {
        return pinKeyId;
    }

    /**
     * Gets the value of the usageMode property.
     *
     * @return possible object is
     * {@link PinUsageMode }
     */
    public PinUsageMode getUsageMode() {
        return usageMode;
    }

    /**
     * Gets the value of the maxFailedAttempts property.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getMaxFailedAttempts() {
        return maxFailedAttempts;
    }

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
        if (SecurityFlags.getInstance().isEnabled()) {
            Log.e("IXMLSerializable", " Method: " + PinPolicy.class.getSimpleName() +
                    ".serialze(XmlSerializer serializer) is not implemented.");
        }
        return null;
    }

    /**
     * Expects the parser on the element's start tag and reads until the matching end tag, so the
     * caller's next() moves past the element.
     */
    @Override
    public PinPolicy parse(XmlPullParser parser) throws TokenException {
        try {
            int eventType = parser.getEventType();
            String qName = parser.getName();
            while (true) {
                // The end tag is matched by name only. Reaching it is the only way out of the loop
                // other than an exception.
                if (eventType == XmlPullParser.END_TAG && qName.equals(parser.getName())) {
                    break;
                } else if (eventType == XmlPullParser.START_TAG && qName.equals(parser.getName())) {
                    // Usage modes are written as their labels ("Local"), encodings as their values
                    // ("BASE64"). A value that doesn't convert throws and reaches the caller.
                    this.pinKeyId = parser.getAttributeValue(null, "PINKeyId");
                    this.usageMode = PinUsageMode.valueOf(parser.getAttributeValue(null, "PINUsageMode").toUpperCase(Locale.ROOT));
                    this.maxFailedAttempts = optionalLong(parser.getAttributeValue(null, "MaxFailedAttempts"));
                    this.minLength = optionalLong(parser.getAttributeValue(null, "MinLength"));
                    this.maxLength = optionalLong(parser.getAttributeValue(null, "MaxLength"));
                    this.encoding = PinEncoding.fromValue(parser.getAttributeValue(null, "PINEncoding"));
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
            // any other failure is passed on to the caller
            throw e;
        }

        return this;
    }

    private static Long optionalLong(String value) {
        return value == null ? null : Long.valueOf(value);
    }
}
