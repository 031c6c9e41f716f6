/*
 * Drives the client side of a two-message key provisioning exchange. createHello turns
 * CryptoParams into a client hello through TokenRequestBuilder, serializes it to XML and keeps
 * that XML as a SecureToken. parseResponse later parses the server's reply XML into a
 * ServerFinished and passes it, together with the kept hello, to SlotVerifier to obtain a KeyList.
 * The hello stored in dataModel is state shared between the two calls, so createHello or
 * setDataModel must run before parseResponse on the same instance. Both public steps validate
 * their input first and throw IllegalArgumentException when a required field is null.
 */
package app.fensanix.client;

import app.token.session.TokenSlots;
import app.token.crypto2.SlotVerifier;
import app.token.crypto2.TokenRequestBuilder;
import app.token.keypackage.KeyList;
import app.token.crypto3.CryptoParams;
import app.token.crypto3.KeyProtectionSpec;
import app.token.util.Validation;
import app.velbetia.messages.VelbeTiaClientHello;
import app.velbetia.messages.ServerFinished;

import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.crypto.Cipher;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class FensanixClient {
    private TokenRequestBuilder requestBuilder;
    private SlotVerifier responseParser;
    /**
     * Serialized client hello from the last createHello or setDataModel call; parseResponse passes
     * it as the IV of the key protection spec.
     */
    private SecureToken dataModel;

    public FensanixClient() {
        this.requestBuilder = new TokenRequestBuilder();
        this.responseParser = new SlotVerifier();
    }

    /**
     * Hands the cipher and hmac value to the request builder; the verifier is created the same way
     * as in the default constructor.
     */
    public FensanixClient(Cipher cipher, int hmac) {
        this.requestBuilder = new TokenRequestBuilder(cipher, hmac);
        this.responseParser = new SlotVerifier();
    }

    /**
     * Rejects a null request, then a null backup key, sign key or params, in that order, each with
     * its own IllegalArgumentException.
     */
    private void validateServerRequest(TokenSlots request) {
        if (Validation.isNull(request)) {
            throw new IllegalArgumentException("ProcessVelbeTiaServerRequest is null!");
        }
        if (Validation.isNull(request.getBackupKey())) {
            throw new IllegalArgumentException("ClientId is null!");
        }
        if (Validation.isNull(request.getSignKey())) {
            throw new IllegalArgumentException("Password is null!");
        }
        if (Validation.isNull(request.getParams())) {
            throw new IllegalArgumentException("AuthAlgorithmsKeyLength is null!");
        }
    }

    /**
     * Validates params, builds the hello, writes it into a StringWriter and wraps the XML text in
     * a SecureToken that is both stored in dataModel and returned with the builder's token data.
     * If obtaining the serializer or serializing throws, the stack trace is printed and null is
     * returned, and dataModel keeps its previous value because the assignment comes after
     * serialization.
     */
    public HelloResult createHello(CryptoParams params) throws TokenException {
        validateHelloRequest(params);
        VelbeTiaClientHello clientHello = requestBuilder.buildRequest(params);
        try {
            // The factory is chosen by the class name held in the XmlPullParserFactory system
            // property, with no class loader argument.
            XmlSerializer xmlSerializer = XmlPullParserFactory.newInstance(System.getProperty(XmlPullParserFactory.PROPERTY_NAME), null).newSerializer();
            StringWriter stringWriter = new StringWriter();
            xmlSerializer.setOutput(stringWriter);
            clientHello.serialize(xmlSerializer);

            this.dataModel = SecureToken.fromString(stringWriter.toString());
            return new HelloResult(dataModel, requestBuilder.getTokenData());

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Checks the params object and then six of its fields in order; only the first null one is
     * reported.
     */
    private void validateHelloRequest(CryptoParams params) {
        if (Validation.isNull(params)) {
            throw new IllegalArgumentException("Create fensanix hello message request is null!");
        }
        if (Validation.isNull(params.getHash())) {
            throw new IllegalArgumentException("Authentication mac algorithm is null!");
        }
        if (Validation.isNull(params.getCipher())) {
            throw new IllegalArgumentException("Encryption algorithm is null!");
        }
        if (Validation.isNull(params.getMacHash())) {
            throw new IllegalArgumentException("Mac algorithm is null!");
        }
        if (Validation.isNull(params.getClientId())) {
            throw new IllegalArgumentException("Client id is null!");
        }
        if (Validation.isNull(params.getActivationCode())) {
            throw new IllegalArgumentException("Password is null!");
        }
        if (Validation.isNull(params.getServerUrl())) {
            throw new IllegalArgumentException("Server url is null!");
        }
    }

    /**
     * Parses the XML text of the request's main key as a ServerFinished, then fills a
     * KeyProtectionSpec with the sign key as wrapped key, the stored hello as IV, the request
     * params, the parsed message as key info and the key package's server id as salt. It returns
     * whatever SlotVerifier.verify makes of that spec, and returns null after printing the stack
     * trace if parsing fails.
     */
    public KeyList parseResponse(TokenSlots request) throws TokenException {
        validateServerRequest(request);
        try {
            XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
            // Namespace awareness is switched on so the parser reports each element's namespace
            // along with its local name.
            parserFactory.setNamespaceAware(true);
            XmlPullParser xmlPullParser = parserFactory.newPullParser();
            xmlPullParser.setInput(new StringReader(request.getMainKey().toString()));
            ServerFinished serverFinished = new ServerFinished().deserialize(xmlPullParser);
            KeyProtectionSpec keyProtectionSpec = new KeyProtectionSpec();
            keyProtectionSpec.setWrappedKey(request.getSignKey());
            keyProtectionSpec.setIv(dataModel);
            keyProtectionSpec.setParams(request.getParams());
            keyProtectionSpec.setKeyInfo(serverFinished);
            keyProtectionSpec.setSalt(SecureToken.fromString(serverFinished.getKeyPackage().getServerId()));
            return responseParser.verify(keyProtectionSpec);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Allows a previously serialized hello to be supplied, so parseResponse can run on an instance
     * that never called createHello.
     */
    public void setDataModel(SecureToken dataModel) {
        this.dataModel = dataModel;
    }

    /**
     * Serialized hello message together with the request builder's token data
     */
    public static class HelloResult {
        private SecureToken helloMessage;
        private SecureToken tokenData;

        /**
         * Package-private, so only code in this package creates results.
         */
        HelloResult(SecureToken helloMessage, SecureToken tokenData) {
            this.helloMessage = helloMessage;
            this.tokenData = tokenData;
        }

        public SecureToken getTokenData() {
            return tokenData;
        }

        public SecureToken getHelloMessage() {
            return helloMessage;
        }
    }
}
