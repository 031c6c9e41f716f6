package app.velbetia.messages;

import android.util.Log;

import app.fensanix.model.Namespaces;
import app.security.util.SecurityFlags;

import app.xml.XmlSerializable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * This class represents a list of Algorithm elements. It is serialized only.
 */
public class AlgorithmList implements XmlSerializable {

    protected List<String> algorithms;

    /**
     * Collection of string elements where each element represents name of
     * supported algorithm.
     *
     * @return List of algorithms
     */
    public List<String> getAlgorithms() {
        // Created lazily, so the getter never returns null and callers can add to it directly.
        if (algorithms == null) {
            algorithms = new ArrayList<String>();
        }
        return algorithms;
    }

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {

        // Writes one Algorithm element per entry, in list order. An empty list writes nothing, and
        // no wrapping element is added here.
        for (String alg : getAlgorithms()) {
            serializer.startTag(Namespaces.fensanixNamespace, "Algorithm").text(alg).endTag(Namespaces.fensanixNamespace, "Algorithm");
        }

        return serializer;
    }

    @Override
    public XmlSerializable deserialize(XmlPullParser xpp) {

        if (SecurityFlags.getInstance().isEnabled()) {
            Log.e("IXMLSerializable", " Method: " + AlgorithmList.class.getSimpleName() + ".deserialize(XmlPullParser xpp) is not implemented." );
        }

        return null;
    }


}
