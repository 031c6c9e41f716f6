/*
 * The test serializes a hello built by RequestBuilder into a string, then reads it back with a
 * namespace-aware pull parser. It checks the root element's namespace, name and Version attribute.
 * It then walks every later event, keeping a stack of open element names to turn each text into a
 * "parent/name" key, and compares those texts with the request data.
 */
package app.fensanix.request;

import static org.junit.Assert.assertEquals;

import android.util.Base64;
import android.util.Xml;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import app.fensanix.model.EncryptionAlgorithm;
import app.fensanix.model.KeyContainerNamespace;
import app.fensanix.model.MacAlgorithm;
import app.fensanix.model.Namespaces;
import app.fensanix.model.PassPhraseWrapAlgorithm;
import app.fensanix.request.data.RequestData;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;

/** The client hello of the key-provisioning protocol, built from request data and written as XML. */
@RunWith(RobolectricTestRunner.class)
public class ClientHelloTest {

    @Test
    public void helloCarriesTheRequestDataInTheProtocolNamespace() throws Exception {
        // The nonce and the MAC value are different byte runs, so each Base64 comparison below
        // shows which value landed in which element.
        byte[] nonce = {1, 2, 3, 4, 5, 6, 7, 8};
        byte[] authMac = {9, 8, 7};
        RequestData data = new RequestData();
        data.setClientId(SecureToken.fromString("client-7"));
        data.setEncryptionAlgorithm(EncryptionAlgorithm.AES_CBC_128);
        data.setPrfAlgorithm(MacAlgorithm.SHA256);
        data.setMac(MacAlgorithm.SHA256);
        data.setPassPhraseWrapAlgorithm(PassPhraseWrapAlgorithm.PASS_PHRASE_WRAP);
        data.setKeyContainerNamespace(KeyContainerNamespace.PSKC);
        data.setNonce(nonce);
        data.setMacValue(authMac);
        data.setIterationCount(20);

        XmlSerializer serializer = Xml.newSerializer();
        StringWriter out = new StringWriter();
        serializer.setOutput(out);
        new RequestBuilder().buildRequest(data).serialize(serializer);

        XmlPullParser parser = Xml.newPullParser();
        // Without namespace processing, getNamespace returns an empty string and any prefix stays
        // in the element name, so the namespace check below could not pass.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new StringReader(out.toString()));
        // nextTag skips the XML declaration and any whitespace and stops on the root start tag;
        // the root is never pushed, so the stack starts empty.
        parser.nextTag();
        assertEquals(Namespaces.fensanixNamespace, parser.getNamespace());
        assertEquals("VelbeTiaClientHello", parser.getName());
        assertEquals("1.0", parser.getAttributeValue(null, "Version"));
        // Each text is kept under its element's parent and name, e.g. "Mac" under "AuthenticationCodeMac/Mac".
        Map<String, String> leaves = new HashMap<>();
        Deque<String> open = new ArrayDeque<>();
        String macAlgorithm = null;
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                // Attributes can only be read while the parser is on a start tag, so the
                // MacAlgorithm attribute is taken here rather than when its text arrives.
                if ("Mac".equals(parser.getName())) {
                    macAlgorithm = parser.getAttributeValue(null, "MacAlgorithm");
                }
                open.push(parser.getName());
            } else if (event == XmlPullParser.END_TAG && !open.isEmpty()) {
                open.pop();
            } else if (event == XmlPullParser.TEXT && !parser.isWhitespace()) {
                // Popping exposes the parent for peek, and pushing the name back lets its end tag
                // pop it again. For example, with Mac on top and AuthenticationCodeMac below it,
                // the key is "AuthenticationCodeMac/Mac". A direct child of the root has no parent
                // on the stack, so its key starts with "null/".
                String name = open.pop();
                leaves.put(open.peek() + "/" + name, parser.getText());
                open.push(name);
            }
        }
        assertEquals("client-7", leaves.get("AuthenticationData/ClientID"));
        assertEquals(EncryptionAlgorithm.AES_CBC_128.getUri(), leaves.get("SupportedEncryptionAlgorithms/Algorithm"));
        // NO_WRAP leaves out line breaks, so the expected text matches an element written on one
        // line.
        assertEquals(Base64.encodeToString(nonce, Base64.NO_WRAP), leaves.get("AuthenticationCodeMac/Nonce"));
        // The iteration count set as the int 20 must appear as the decimal text "20".
        assertEquals("20", leaves.get("AuthenticationCodeMac/IterationCount"));
        assertEquals(Base64.encodeToString(authMac, Base64.NO_WRAP), leaves.get("AuthenticationCodeMac/Mac"));
        // If more than one Mac element appeared, the value read from the last one would be the one
        // kept.
        assertEquals(MacAlgorithm.SHA256.getUri(), macAlgorithm);
    }
}
