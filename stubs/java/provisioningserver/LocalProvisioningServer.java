/*
 * Starts an HTTP server on the loopback address at construction, whose one handler reads each
 * request body as UTF-8, passes it to answer and always replies with status 200 and the XML text
 * that answer returns. answer parses the hello with a namespace-aware pull parser and checks, in a
 * fixed order, the offered algorithms and key package format, then that the authentication fields
 * are present, then the MAC against the activation code that issue registered. A matching MAC
 * removes that code, so another hello from the same client fails until issue is called again.
 * finished then writes the reply and keeps the first 20 bytes of the challenge key for the client,
 * which otp later uses to compute the expected six-digit response. issue, otp and answer
 * synchronize on the server object, because the handler runs on the HTTP server's thread while the
 * caller uses issue and otp from its own thread.
 */
package provisioningserver;

import android.util.Base64;
import android.util.Xml;

import app.fensanix.model.EncryptionAlgorithm;
import app.fensanix.model.HmacAlgorithm;
import app.fensanix.model.KeyContainerNamespace;
import app.fensanix.model.KeyType;
import app.fensanix.model.MacAlgorithm;
import app.fensanix.model.Namespaces;
import app.security.util.Config;
import app.velbetia.messages.MacData;
import app.velbetia.messages.ResultCode;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * Stand-in for the key-provisioning server, which can't be had: an HTTP server on this machine's
 * loopback (a free port) that answers the client hello of app.token.exchange.TokenExchange (two-pass
 * protocol, read with the XML model's MacData) with a server-finished message. For a client it was
 * given an activation code for, it checks the hello's authentication MAC, makes random keys (the
 * client's primary and secondary keys, named by the client's own Config.Limits constants, and one
 * challenge-response key of {@link #SUITE}), encrypts them with AES-CBC under a PBKDF2 key from the
 * activation code, MACs each with an encrypted HMAC-SHA1 key and MACs the message with
 * HMAC-SHA256, as SlotVerifier checks them. A bad hello gets the protocol's error status.
 * Only the default client (no paired RSA keys) is served.
 */
public final class LocalProvisioningServer implements AutoCloseable {

    /** Suite of the challenge-response key; the server computes its responses with {@link #otp}. */
    public static final String SUITE = "OCRA-1:HOTP-SHA1-6:QN08";

    private static final int ITERATIONS = 1000;
    private static final String F = Namespaces.fensanixNamespace;
    private static final String P = Namespaces.pskcNamespace;
    private static final String E = Namespaces.xmlEncNamespace;

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> activationCodes = new HashMap<>();
    private final Map<String, byte[]> challengeKeys = new HashMap<>();

    public LocalProvisioningServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** URL of this server: the client's provisioning URL setting, also its server id. */
    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    /** Lets the client provision once with its activation code. */
    public synchronized void issue(String clientId, String activationCode) {
        activationCodes.put(clientId, activationCode);
    }

    /** The response of {@link #SUITE} to a numeric question, from the key made for the client. */
    public synchronized String otp(String clientId, long question) {
        try {
            StringBuilder q = new StringBuilder(Long.toHexString(question).toUpperCase());
            while (q.length() < 256) {
                q.append('0');
            }
            byte[] suite = SUITE.getBytes(StandardCharsets.US_ASCII);
            ByteBuffer data = ByteBuffer.allocate(suite.length + 1 + 128);
            data.put(suite).put((byte) 0);
            for (int i = 0; i < 256; i += 2) {
                data.put((byte) Integer.parseInt(q.substring(i, i + 2), 16));
            }
            byte[] hash = hmac("HmacSHA1", challengeKeys.get(clientId), data.array());
            int offset = hash[hash.length - 1] & 0xf;
            int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                    | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            return String.format("%06d", binary % 1000000);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(body);
        byte[] reply = answer(body.toString(StandardCharsets.UTF_8.name())).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private synchronized String answer(String hello) throws IOException {
        String clientId = null;
        byte[] nonce = null;
        int iterations = 0;
        MacData mac = null;
        List<String> offered = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(new StringReader(hello));
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if ("Mac".equals(name)) {
                    mac = new MacData().deserialize(parser);
                } else if ("ClientID".equals(name)) {
                    clientId = parser.nextText();
                } else if ("Nonce".equals(name)) {
                    nonce = Base64.decode(parser.nextText(), Base64.DEFAULT);
                } else if ("IterationCount".equals(name)) {
                    iterations = Integer.parseInt(parser.nextText().trim());
                } else if ("Algorithm".equals(name) || "KeyPackageFormat".equals(name)) {
                    offered.add(parser.nextText().trim());
                }
            }
        } catch (Exception e) {
            return status(ResultCode.MALFORMED_REQUEST);
        }
        if (!offered.contains(EncryptionAlgorithm.AES_CBC_128.getUri())) {
            return status(ResultCode.NO_SUPPORTED_ENCRYPTION_ALGORITHMS);
        }
        if (!offered.contains(MacAlgorithm.SHA256.getUri())) {
            return status(ResultCode.NO_SUPPORTED_MAC_ALGORITHMS);
        }
        if (!offered.contains(KeyContainerNamespace.PSKC.getUri())) {
            return status(ResultCode.NO_SUPPORTED_KEY_PACKAGES);
        }
        if (clientId == null || nonce == null || mac == null || mac.getMacValue() == null || iterations < 1) {
            return status(ResultCode.AUTHENTICATION_DATA_MISSING);
        }
        String code = activationCodes.get(clientId);
        try {
            if (code == null || !MessageDigest.isEqual(mac.getMacValue(), authMac(code, clientId, nonce, iterations))) {
                return status(ResultCode.AUTHENTICATION_DATA_INVALID);
            }
            activationCodes.remove(clientId);
            return finished(clientId, code, hello);
        } catch (GeneralSecurityException e) {
            return status(ResultCode.INITIALIZATION_FAILED);
        }
    }

    /** The hello's MAC: HMAC-SHA256 under PBKDF2(code, nonce), over client id, server URL and nonce. */
    private byte[] authMac(String code, String clientId, byte[] nonce, int iterations) throws GeneralSecurityException {
        byte[] key = pbkdf2(code, nonce, iterations, 16);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.writeBytes(clientId.getBytes(StandardCharsets.UTF_8));
        data.writeBytes(url().getBytes(StandardCharsets.UTF_8));
        data.writeBytes(nonce);
        return Arrays.copyOf(hmac("HmacSHA256", key, data.toByteArray()), 16);
    }

    private String finished(String clientId, String code, String hello) throws GeneralSecurityException, IOException {
        byte[] salt = randomBytes(16);
        SecretKey wrapKey = new SecretKeySpec(pbkdf2(code, salt, ITERATIONS, 16), "AES");
        byte[] pskcMacKey = randomBytes(20);
        // Each key's material is the message MAC key, then the key itself (the client keeps its leading bytes).
        byte[] messageMacKey = randomBytes(32);
        byte[] challengeKey = randomBytes(32);
        challengeKeys.put(clientId, Arrays.copyOf(challengeKey, 20));
        String serial = "SN" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);

        XmlSerializer s = Xml.newSerializer();
        StringWriter out = new StringWriter();
        s.setOutput(out);
        s.startDocument("utf-8", null);
        s.setPrefix("f", F);
        s.setPrefix("p", P);
        s.setPrefix("e", E);
        s.startTag(F, "VelbeTiaServerFinished").attribute(null, "Status", ResultCode.SUCCESS.getMessage())
                .attribute(null, "Version", "1.0");
        s.startTag(F, "KeyPackage");
        s.startTag(F, "ServerID").text(url()).endTag(F, "ServerID");
        s.startTag(F, "KeyContainer").attribute(null, "Version", "1.0");
        s.startTag(P, "EncryptionKey").startTag(Namespaces.derivedKeyNamespace, "DerivedKey")
                .startTag(Namespaces.derivedKeyNamespace, "KeyDerivationMethod");
        s.startTag(Namespaces.pkcs5Namespace, "PBKDF2-params");
        s.startTag(Namespaces.pkcs5Namespace, "Salt");
        text(s, Namespaces.pkcs5Namespace, "Specified", Base64.encodeToString(salt, Base64.NO_WRAP));
        s.endTag(Namespaces.pkcs5Namespace, "Salt");
        text(s, Namespaces.pkcs5Namespace, "IterationCount", Integer.toString(ITERATIONS));
        text(s, Namespaces.pkcs5Namespace, "KeyLength", "16");
        s.endTag(Namespaces.pkcs5Namespace, "PBKDF2-params");
        s.endTag(Namespaces.derivedKeyNamespace, "KeyDerivationMethod").endTag(Namespaces.derivedKeyNamespace, "DerivedKey")
                .endTag(P, "EncryptionKey");
        s.startTag(P, "MACMethod").attribute(null, "Algorithm", HmacAlgorithm.HMAC_SHA1.getUri());
        encrypted(s, "MACKey", encrypt(wrapKey, pskcMacKey));
        s.endTag(P, "MACMethod");
        key(s, serial, Config.Limits.primary.toString(), KeyType.HOTP, "OTP", concat(messageMacKey, randomBytes(32)), wrapKey, pskcMacKey);
        key(s, serial, Config.Limits.secondary.toString(), KeyType.OCRA_1, "Integrity", concat(messageMacKey, randomBytes(32)), wrapKey, pskcMacKey);
        key(s, serial, SUITE, KeyType.OCRA_1, "CR", concat(messageMacKey, challengeKey), wrapKey, pskcMacKey);
        s.endTag(F, "KeyContainer").endTag(F, "KeyPackage");
        // MAC 1: HMAC-SHA256 under the message MAC key, over the label, the hello's SHA-256 digest and the server id.
        ByteArrayOutputStream macData = new ByteArrayOutputStream();
        macData.writeBytes("MAC 1 computation".getBytes(StandardCharsets.US_ASCII));
        macData.writeBytes(MessageDigest.getInstance("SHA-256").digest(hello.getBytes()));
        macData.writeBytes(url().getBytes(StandardCharsets.UTF_8));
        s.startTag(F, "Mac").attribute(null, "MacAlgorithm", MacAlgorithm.SHA256.getUri())
                .text(Base64.encodeToString(hmac("HmacSHA256", messageMacKey, macData.toByteArray()), Base64.NO_WRAP))
                .endTag(F, "Mac");
        s.endTag(F, "VelbeTiaServerFinished");
        s.endDocument();
        return out.toString();
    }

    private void key(XmlSerializer s, String serial, String suite, KeyType type, String usage, byte[] material,
                     SecretKey wrapKey, byte[] pskcMacKey) throws IOException, GeneralSecurityException {
        byte[] cipherValue = encrypt(wrapKey, material);
        s.startTag(P, "KeyPackage");
        s.startTag(P, "DeviceInfo");
        text(s, P, "SerialNo", serial);
        s.endTag(P, "DeviceInfo");
        s.startTag(P, "Key").attribute(null, "Id", serial + "-" + usage).attribute(null, "Algorithm", type.getUri());
        s.startTag(P, "AlgorithmParameters");
        text(s, P, "Suite", suite);
        s.startTag(P, "ResponseFormat").attribute(null, "Encoding", "DECIMAL").attribute(null, "Length", "6")
                .attribute(null, "CheckDigits", "false").endTag(P, "ResponseFormat");
        s.endTag(P, "AlgorithmParameters");
        s.startTag(P, "Data").startTag(P, "Secret");
        encrypted(s, "EncryptedValue", cipherValue);
        text(s, P, "ValueMAC", Base64.encodeToString(hmac("HmacSHA1", pskcMacKey, cipherValue), Base64.NO_WRAP));
        s.endTag(P, "Secret");
        s.startTag(P, "Counter");
        text(s, P, "PlainValue", "0");
        s.endTag(P, "Counter").endTag(P, "Data");
        s.startTag(P, "Policy");
        text(s, P, "KeyUsage", usage);
        s.endTag(P, "Policy");
        s.startTag(P, "Extensions");
        text(s, F, "ApplicationName", usage);
        s.endTag(P, "Extensions");
        s.endTag(P, "Key").endTag(P, "KeyPackage");
    }

    private static void encrypted(XmlSerializer s, String name, byte[] cipherValue) throws IOException {
        s.startTag(P, name);
        s.startTag(E, "EncryptionMethod").attribute(null, "Algorithm", EncryptionAlgorithm.AES_CBC_128.getUri())
                .endTag(E, "EncryptionMethod");
        s.startTag(E, "CipherData");
        text(s, E, "CipherValue", Base64.encodeToString(cipherValue, Base64.NO_WRAP));
        s.endTag(E, "CipherData");
        s.endTag(P, name);
    }

    private static void text(XmlSerializer s, String ns, String name, String value) throws IOException {
        s.startTag(ns, name).text(value).endTag(ns, name);
    }

    private static String status(ResultCode code) throws IOException {
        XmlSerializer s = Xml.newSerializer();
        StringWriter out = new StringWriter();
        s.setOutput(out);
        s.startDocument("utf-8", null);
        s.setPrefix("f", F);
        s.startTag(F, "VelbeTiaServerFinished").attribute(null, "Status", code.getMessage())
                .attribute(null, "Version", "1.0").endTag(F, "VelbeTiaServerFinished");
        s.endDocument();
        return out.toString();
    }

    /** IV, then AES-CBC ciphertext, as KeyUnwrapper reads it. */
    private byte[] encrypt(SecretKey key, byte[] plain) throws GeneralSecurityException {
        byte[] iv = randomBytes(16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        return concat(iv, cipher.doFinal(plain));
    }

    private static byte[] pbkdf2(String code, byte[] salt, int iterations, int bytes) throws GeneralSecurityException {
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(new PBEKeySpec(code.toCharArray(), salt, iterations, bytes * 8)).getEncoded();
    }

    private static byte[] hmac(String algorithm, byte[] key, byte[] data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance(algorithm);
        mac.init(new SecretKeySpec(key, algorithm));
        return mac.doFinal(data);
    }

    private byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] both = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, both, a.length, b.length);
        return both;
    }
}
