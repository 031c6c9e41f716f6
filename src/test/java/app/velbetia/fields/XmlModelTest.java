/*
 * Writes and reads the XML model classes with Android's XmlPull serializer and a namespace-aware
 * pull parser. The tests check a full round trip, values read from hand-built documents, and the
 * refusal of bad input. The parser helper leaves each parser on the root start tag, where each
 * model's parse or deserialize begins, and several tests then check where the parser stopped.
 * assertReadUpToEndTag runs one read on a daemon thread with a ten-second limit, so a read that
 * never reaches its end tag fails the test instead of hanging it.
 */
package app.velbetia.fields;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.util.Base64;
import android.util.Xml;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.concurrent.Callable;

import javax.xml.datatype.DatatypeFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import app.fensanix.model.Namespaces;
import app.token.xml.XmlValue;
import app.token.xml.pbkdf.KeyDerivationParams;
import app.velbetia.messages.MacData;
import app.velbetia.messages.ServerFinished;
import app.xml.keyinfo.EncryptedKeyInfo;
import app.xml.keyinfo.KeyDerivationMethod;
import app.xml.signature.Transforms;
import xmlenc.model.EncryptionProperty;

import javax.xml.namespace.QName;

/** The XML model over Android's XmlPull serializer and parser. */
@RunWith(RobolectricTestRunner.class)
public class XmlModelTest {

    @Test
    public void deviceInfoIsWrittenAndParsedBackEqual() throws Exception {
        // Fields are set directly, including one extension with one application name, so that each
        // can be compared after parsing.
        DeviceInfo written = new DeviceInfo();
        written.manufacturer = "Telleza";
        written.serialNo = "SN-0042";
        written.model = "Pixel";
        written.userId = "ana";
        // The calendar is built from a lexical date-time with a zone and compared with equals
        // after the round trip.
        written.startDate = DatatypeFactory.newInstance().newXMLGregorianCalendar("2026-12-18T18:00:00Z");
        Extension extension = new Extension();
        extension.definition = "urn:device";
        extension.getApplicationNames().add("CR");
        written.extensions = new java.util.ArrayList<>(java.util.List.of(extension));

        XmlSerializer serializer = Xml.newSerializer();
        StringWriter out = new StringWriter();
        serializer.setOutput(out);
        // The test writes the DeviceInfo start and end tags itself, so serialize writes only the
        // element's content between them.
        serializer.startDocument("utf-8", null);
        // The prefix must be bound before startTag so that the root element carries the pskc
        // declaration its children use.
        serializer.setPrefix("pskc", Namespaces.pskcNamespace);
        serializer.startTag(Namespaces.pskcNamespace, "DeviceInfo");
        written.serialize(serializer);
        serializer.endTag(Namespaces.pskcNamespace, "DeviceInfo");
        serializer.endDocument();

        XmlPullParser parser = parser(out.toString());
        // parse starts on the DeviceInfo start tag that the helper moved to, and returns the model
        // it filled.
        DeviceInfo read = new DeviceInfo().parse(parser);

        assertEquals(written.manufacturer, read.manufacturer);
        assertEquals(written.serialNo, read.getSerialNo());
        assertEquals(written.model, read.model);
        assertEquals(written.userId, read.userId);
        assertEquals(written.startDate, read.getStartDate());
        assertEquals(1, read.getExtensions().size());
        assertEquals("urn:device", read.getExtensions().get(0).definition);
        assertEquals(java.util.List.of("CR"), read.getExtensions().get(0).getApplicationNames());
        // After parse the parser rests on DeviceInfo's own end tag, which is where a caller
        // reading sibling elements expects it.
        assertEquals(XmlPullParser.END_TAG, parser.getEventType());
    }

    /** The provisioning server's last message, as the client reads it: key container, encrypted secret, MAC. */
    @Test
    public void serverFinishedIsReadWithItsKeyContainer() throws Exception {
        // The arrays are small and distinct so that the Base64 round trip can be compared byte for
        // byte.
        byte[] cipherValue = {10, 20, 30, 40};
        byte[] mac = {1, 2, 3};
        String f = Namespaces.fensanixNamespace;
        String p = Namespaces.pskcNamespace;
        XmlSerializer s = Xml.newSerializer();
        StringWriter out = new StringWriter();
        s.setOutput(out);
        s.startDocument("utf-8", null);
        // Status must be a value the reader accepts; the next test shows that "Pending" is
        // refused.
        s.startTag(f, "VelbeTiaServerFinished").attribute(null, "Status", "Success").attribute(null, "Version", "1.0");
        s.startTag(f, "KeyPackage");
        s.startTag(f, "ServerID").text("https://provisioning.example/").endTag(f, "ServerID");
        // The outer KeyPackage holds ServerID and a KeyContainer. The container holds a pskc
        // KeyPackage with DeviceInfo and Key, and the Mac follows the outer KeyPackage directly
        // under the root.
        s.startTag(f, "KeyContainer").attribute(null, "Version", "1.0");
        s.startTag(p, "KeyPackage");
        s.startTag(p, "DeviceInfo").startTag(p, "SerialNo").text("SN-9").endTag(p, "SerialNo").endTag(p, "DeviceInfo");
        s.startTag(p, "Key").attribute(null, "Id", "K1").attribute(null, "Algorithm", "urn:hotp");
        s.startTag(p, "Data").startTag(p, "Secret").startTag(p, "EncryptedValue");
        // The encryption method is written in the XML Encryption namespace; only CipherValue is
        // checked below.
        s.startTag(Namespaces.xmlEncNamespace, "EncryptionMethod").attribute(null, "Algorithm", "aes128-cbc")
                .endTag(Namespaces.xmlEncNamespace, "EncryptionMethod");
        s.startTag(Namespaces.xmlEncNamespace, "CipherData").startTag(Namespaces.xmlEncNamespace, "CipherValue")
                .text(Base64.encodeToString(cipherValue, Base64.NO_WRAP))
                .endTag(Namespaces.xmlEncNamespace, "CipherValue").endTag(Namespaces.xmlEncNamespace, "CipherData");
        s.endTag(p, "EncryptedValue").endTag(p, "Secret");
        // The counter's PlainValue text "5" is read back as the Long 5.
        s.startTag(p, "Counter").startTag(p, "PlainValue").text("5").endTag(p, "PlainValue").endTag(p, "Counter");
        s.endTag(p, "Data").endTag(p, "Key").endTag(p, "KeyPackage");
        s.endTag(f, "KeyContainer").endTag(f, "KeyPackage");
        s.startTag(f, "Mac").attribute(null, "MacAlgorithm", "hmac-sha256").text(Base64.encodeToString(mac, Base64.NO_WRAP)).endTag(f, "Mac");
        s.endTag(f, "VelbeTiaServerFinished");
        s.endDocument();

        XmlPullParser parser = parser(out.toString());
        // deserialize starts with the parser on the root start tag.
        ServerFinished finished = new ServerFinished().deserialize(parser);

        assertEquals("https://provisioning.example/", finished.getKeyPackage().getServerId());
        assertArrayEquals(mac, finished.getMac().getMacValue());
        assertEquals("hmac-sha256", finished.getMac().getMacAlgorithm());
        KeyPackage keyPackage = finished.getKeyPackage().getKeyContainer().getKeyPackages().get(0);
        assertEquals("SN-9", keyPackage.getDeviceInfo().getSerialNo());
        assertEquals("K1", keyPackage.getKey().getId());
        assertEquals(Long.valueOf(5), keyPackage.getKey().getData().getCounter().getValue());
        assertArrayEquals(cipherValue,
                keyPackage.getKey().getData().getSecret().getEncryptedValue().getCipherData().getCipherValue());
    }

    @Test
    public void serverFinishedWithAnUnknownStatusIsRefused() throws Exception {
        // A self-closing root whose Status is not a known value; the read must stop with
        // IllegalArgumentException rather than return a model.
        XmlPullParser parser = parser("<f:VelbeTiaServerFinished xmlns:f=\"" + Namespaces.fensanixNamespace
                + "\" Status=\"Pending\" Version=\"1.0\"/>");
        assertThrows(IllegalArgumentException.class, () -> new ServerFinished().deserialize(parser));
    }

    /** A signature reference's transforms are read up to their own end tag. */
    @Test
    public void transformsAreReadUpToTheirEndTag() throws Exception {
        // One Transform child with an algorithm attribute, inside a Transforms element in the XML
        // Signature namespace.
        XmlPullParser parser = parser("<ds:Transforms xmlns:ds=\"" + Namespaces.xmldsigNamespace + "\">"
                + "<ds:Transform Algorithm=\"http://www.w3.org/2000/09/xmldsig#enveloped-signature\"/>"
                + "</ds:Transforms>");
        // The read must stop on the Transforms end tag; a read that runs on past it is caught by
        // the helper's time limit.
        assertReadUpToEndTag(parser, "Transforms", () -> new Transforms().parse(parser));
    }

    /** A key's PIN policy is read from the labels and values a server writes; a bad number reaches the caller. */
    @Test
    public void pinPolicyIsReadFromItsLabelsAndValues() throws Exception {
        // The attribute strings map to values: "Local" to LOCAL, "BASE64" to BASE_64, and "3" to
        // the Long 3. MinLength is absent, so it stays null.
        XmlPullParser parser = parser("<Policy><PINPolicy PINUsageMode=\"Local\" MaxFailedAttempts=\"3\" PINEncoding=\"BASE64\"/>"
                + "<KeyUsage>OTP</KeyUsage></Policy>");
        KeyDetails policy = new KeyDetails().parse(parser);
        assertEquals(PinUsageMode.LOCAL, policy.getPinPolicy().getUsageMode());
        assertEquals(Long.valueOf(3), policy.getPinPolicy().getMaxFailedAttempts());
        assertNull(policy.getPinPolicy().getMinLength());
        assertEquals(PinEncoding.BASE_64, policy.getPinPolicy().getEncoding());
        assertEquals(KeyUsage.OTP, policy.getKeyUsages().get(0));

        XmlPullParser badNumber = parser("<Policy><PINPolicy PINUsageMode=\"Local\" MinLength=\"four\"/></Policy>");
        // "four" is not a number, and the NumberFormatException reaches the caller unwrapped.
        assertThrows(NumberFormatException.class, () -> new KeyDetails().parse(badNumber));
    }

    /** A document whose tags don't match is refused, not read as far as it goes. */
    @Test
    public void malformedDocumentsAreRefused() throws Exception {
        // Each document below closes with an end tag that does not match the element that is open.
        // Each case expects IllegalStateException from the model's reader, not a model filled as
        // far as the document went.
        XmlPullParser finished = parser("<f:VelbeTiaServerFinished xmlns:f=\"" + Namespaces.fensanixNamespace
                + "\" Status=\"Success\" Version=\"1.0\"><f:Extensions></f:Mac></f:VelbeTiaServerFinished>");
        assertThrows(IllegalStateException.class, () -> new ServerFinished().deserialize(finished));
        XmlPullParser derivedKey = parser("<DerivedKey><CarriedKeyName>k</Recipient></DerivedKey>");
        assertThrows(IllegalStateException.class, () -> new EncryptedKeyInfo().parse(derivedKey));
        XmlPullParser method = parser("<KeyDerivationMethod Algorithm=\"pbkdf2\"><Note></Salt></KeyDerivationMethod>");
        assertThrows(IllegalStateException.class, () -> new KeyDerivationMethod().parse(method));
        XmlPullParser params = parser("<PBKDF2-params><IterationCount>1000</KeyLength></PBKDF2-params>");
        // The generic XmlValue reader is given the element name, the target class and a null third
        // argument.
        assertThrows(IllegalStateException.class,
                () -> new XmlValue<>(new QName("PBKDF2-params"), KeyDerivationParams.class, null).parse(params));
        XmlPullParser property = parser("<EncryptionProperty Target=\"t\"><Note>n</Text></EncryptionProperty>");
        assertThrows(IllegalStateException.class, () -> new EncryptionProperty().parse(property));
    }

    /** An empty MAC element leaves the parser on its own end tag. */
    @Test
    public void anEmptyMacIsReadUpToItsEndTag() throws Exception {
        XmlPullParser parser = parser("<Finished><Mac MacAlgorithm=\"a\"/><Extensions/></Finished>");
        // The helper stops on Finished, and nextTag moves to the Mac start tag. Mac is
        // self-closing, so the parser reports a start tag and then an end tag, and deserialize
        // must stop there without reading into Extensions.
        parser.nextTag();
        assertReadUpToEndTag(parser, "Mac", () -> new MacData().deserialize(parser));
    }

    /** Runs the read on its own thread, as one that misses the end tag spins at the end of the document. */
    private static void assertReadUpToEndTag(XmlPullParser parser, String name, Callable<?> read) throws Exception {
        // An exception from the read ends the worker thread; the position checks after join still
        // decide whether the test passes.
        Thread reading = new Thread(() -> {
            try {
                read.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // A daemon thread keeps a read that never finishes from holding the JVM open after the
        // test.
        reading.setDaemon(true);
        reading.start();
        // Waits at most 10000 ms. A read that is still running afterwards counts as one that
        // missed its end tag.
        reading.join(10000);
        assertFalse("still reading past the end tag", reading.isAlive());
        // The parser's position is read only after join, so it shows where the read stopped.
        assertEquals(XmlPullParser.END_TAG, parser.getEventType());
        assertEquals(name, parser.getName());
    }

    private static XmlPullParser parser(String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        // Namespace processing must be on so that prefixed names such as f: and ds: resolve and
        // getName returns local names.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new StringReader(xml));
        // nextTag skips the prolog and whitespace to the root start tag, and throws if the first
        // event is not a tag.
        parser.nextTag();
        return parser;
    }
}
