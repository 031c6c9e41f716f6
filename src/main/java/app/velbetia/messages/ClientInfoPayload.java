/*
 * An extension that carries raw client device data as Base64 text, with its xsi:type taken from
 * getType.
 */
package app.velbetia.messages;

import android.util.Base64;

import app.fensanix.model.Namespaces;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

/**
 * Class is specialized extension. It represents information about client device
 * in which it is deployed.
 */
public class ClientInfoPayload extends BaseExtension {

    protected byte[] data;

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public String getType() {
        return "ns4:ClientInfoType";
    }

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
        // The base call must come first, because it writes the Critical and xsi:type attributes,
        // which the serializer accepts only before a child such as Data is started.
        super.serialize(serializer);
        if (data != null) {
            // NO_WRAP keeps the Base64 text on one line, with no newlines inside the element.
            serializer.startTag(Namespaces.fensanixNamespace, "Data").text(Base64.encodeToString(data, Base64.NO_WRAP)).endTag(Namespaces.fensanixNamespace, "Data");
        }
        return serializer;
    }
}
