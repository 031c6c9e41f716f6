/*
 * Holds the descriptive fields of one device (maker, serial, model, issue number, binding, start
 * and expiry dates, user id and extensions) and moves them to and from PSKC-namespace XML.
 * serialize writes each non-null field as a child element in a fixed order, then one Extensions
 * element per extension. parse walks the pull parser from the current start tag to its matching
 * end tag, fills fields by child tag name and hands Extensions children to Extension. Both methods
 * share the extensions list, which parse replaces with a fresh one.
 */
package app.velbetia.fields;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import app.fensanix.model.Namespaces;
import app.xml.XmlSerializable;
import app.xml.XmlParseHelper;

public class DeviceInfo implements XmlSerializable {

    protected String manufacturer;
    protected String serialNo;
    protected String model;
    protected String issueNo;
    protected String deviceBinding;
    protected XMLGregorianCalendar startDate;
    protected XMLGregorianCalendar expiryDate;
    protected String userId;
    /**
     * Created lazily by getExtensions and replaced by parse, so entries added before a parse call
     * are lost.
     */
    protected List<Extension> extensions;

    public DeviceInfo() {
    }

    /**
     * Never returns null. The first call creates an empty list that later calls and serialize
     * share, so callers may add to it directly.
     */
    public List<Extension> getExtensions() {
        if (extensions == null) {
            extensions = new ArrayList();
        }
        return extensions;
    }

    public String getSerialNo() {
        return this.serialNo;
    }

    public XMLGregorianCalendar getStartDate() {
        return this.startDate;
    }

    public XMLGregorianCalendar getExpiryDate() {
        return this.expiryDate;
    }

    @Override
    public XmlSerializer serialize(XmlSerializer serialize) throws IOException {
        if (manufacturer != null) {
            serialize.startTag(Namespaces.pskcNamespace, "Manufacturer").text(manufacturer).endTag(Namespaces.pskcNamespace, "Manufacturer");
        }
        if (serialNo != null) {
            serialize.startTag(Namespaces.pskcNamespace, "SerialNo").text(serialNo).endTag(Namespaces.pskcNamespace, "SerialNo");
        }
        if (model != null) {
            serialize.startTag(Namespaces.pskcNamespace, "Model").text(model).endTag(Namespaces.pskcNamespace, "Model");
        }
        if (issueNo != null) {
            serialize.startTag(Namespaces.pskcNamespace, "IssueNo").text(issueNo).endTag(Namespaces.pskcNamespace, "IssueNo");
        }
        if (deviceBinding != null) {
            serialize.startTag(Namespaces.pskcNamespace, "DeviceBinding").text(deviceBinding).endTag(Namespaces.pskcNamespace, "DeviceBinding");
        }
        if (startDate != null) {
            serialize.startTag(Namespaces.pskcNamespace, "StartDate").text(startDate.toString()).endTag(Namespaces.pskcNamespace, "StartDate");
        }
        if (expiryDate != null) {
            serialize.startTag(Namespaces.pskcNamespace, "ExpiryDate").text(expiryDate.toString()).endTag(Namespaces.pskcNamespace, "ExpiryDate");
        }
        if (userId != null) {
            serialize.startTag(Namespaces.pskcNamespace, "UserId").text(userId).endTag(Namespaces.pskcNamespace, "UserId");
        }
        for (Extension extension : getExtensions()) {
            // Each extension gets its own wrapper element. Extension.serialize must run straight
            // after startTag because it may add a definition attribute, which the serializer
            // accepts only before any child content.
            serialize.startTag(Namespaces.pskcNamespace, "Extensions");
            extension.serialize(serialize);
            serialize.endTag(Namespaces.pskcNamespace, "Extensions");
        }
        return serialize;
    }

    @Override
    public DeviceInfo parse(XmlPullParser parser) {
        try {
            int type = parser.getEventType();
            // A fresh list on each call, so parsed extensions never mix with earlier ones.
            this.extensions = new ArrayList();
            String tagStart = parser.getName();
            while (type != XmlPullParser.END_TAG || !tagStart.equals(parser.getName())) {
                if (type == XmlPullParser.START_TAG) {
                    if ("Manufacturer".equals(parser.getName())) {
                        this.manufacturer = XmlParseHelper.readText("Manufacturer", parser);
                    } else if ("SerialNo".equals(parser.getName())) {
                        this.serialNo = XmlParseHelper.readText("SerialNo", parser);
                    } else if ("Model".equals(parser.getName())) {
                        this.model = XmlParseHelper.readText("Model", parser);
                    } else if ("IssueNo".equals(parser.getName())) {
                        this.issueNo = XmlParseHelper.readText("IssueNo", parser);
                    } else if ("DeviceBinding".equals(parser.getName())) {
                        this.deviceBinding = XmlParseHelper.readText("DeviceBinding", parser);
                    } else if ("StartDate".equals(parser.getName())) {
                        this.startDate = XmlParseHelper.readDateTime("StartDate", parser);
                    } else if ("ExpiryDate".equals(parser.getName())) {
                        this.expiryDate = XmlParseHelper.readDateTime("ExpiryDate", parser);
                    } else if ("UserId".equals(parser.getName())) {
                        this.userId = XmlParseHelper.readText("UserId", parser);
                    } else if ("Extensions".equals(parser.getName())) {
                        // Extension.parse consumes the child up to its own end tag, so this loop
                        // resumes after it.
                        extensions.add(new Extension().parse(parser));
                    }
                }
                type = parser.next();
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
            // Parser failures surface unchecked, so callers such as KeyPackage get an
            // IllegalStateException instead of a partly filled object.
            throw new IllegalStateException(ex);
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new IllegalStateException(ex);
        } catch (Throwable ex) {
            // any other failure is passed on to the caller
            throw new IllegalStateException(ex);
        }
        return this;
    }

}
