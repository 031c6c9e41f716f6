package app.velbetia.fields;

import static org.junit.Assert.assertEquals;

import android.util.Xml;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.datatype.DatatypeFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import app.fensanix.model.Namespaces;

/** The XML model over Android's XmlPull serializer and parser. */
@RunWith(RobolectricTestRunner.class)
public class XmlModelTest {

    @Test
    public void deviceInfoIsWrittenAndParsedBackEqual() throws Exception {
        DeviceInfo written = new DeviceInfo();
        written.manufacturer = "Telleza";
        written.serialNo = "SN-0042";
        written.model = "Pixel";
        written.userId = "ana";
        written.startDate = DatatypeFactory.newInstance().newXMLGregorianCalendar("2026-12-18T18:00:00Z");
        Extension extension = new Extension();
        extension.definition = "urn:device";
        written.extensions = new java.util.ArrayList<>(java.util.List.of(extension));

        XmlSerializer serializer = Xml.newSerializer();
        StringWriter out = new StringWriter();
        serializer.setOutput(out);
        serializer.startDocument("utf-8", null);
        serializer.setPrefix("pskc", Namespaces.pskcNamespace);
        serializer.startTag(Namespaces.pskcNamespace, "DeviceInfo");
        written.serialize(serializer);
        serializer.endTag(Namespaces.pskcNamespace, "DeviceInfo");
        serializer.endDocument();

        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new StringReader(out.toString()));
        parser.nextTag();
        DeviceInfo read = new DeviceInfo().parse(parser);

        assertEquals(written.manufacturer, read.manufacturer);
        assertEquals(written.serialNo, read.getSerialNo());
        assertEquals(written.model, read.model);
        assertEquals(written.userId, read.userId);
        assertEquals(written.startDate, read.getStartDate());
        assertEquals(1, read.getExtensions().size());
        assertEquals("urn:device", read.getExtensions().get(0).definition);
        assertEquals(XmlPullParser.END_TAG, parser.getEventType());
    }
}
