/*
 * It declares only serialize, so a message tree containing it fails at that point with a
 * NullPointerException and writes nothing for it.
 */
package app.velbetia.messages;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

import app.xml.XmlSerializable;

/**
 * Placeholder serializable; serializing it always throws.
 */
public class UnsupportedSerializable implements XmlSerializable {

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {

        throw new NullPointerException();
    }
}
