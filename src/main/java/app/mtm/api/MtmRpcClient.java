/*
 * Implements the token service as a JSON-RPC 2.0 client that writes each call to an output stream
 * and parses the reply from an input stream, both opened fresh from the StreamProvider for every
 * call. Each public method runs the same steps: writeRequestBegin, writeRequestHeaders, the method
 * name and a params object, then writeRequestEnd with an id from nextRequestId, which closes the
 * writer. Only then is the input read, through readResponseBegin, then either readErrorResponse or
 * readResponseHeaders plus the result, then readResponseEnd, which closes the reader. Headers from
 * one successful reply are kept in responseHeaders and sent back in the next request, so the
 * instance carries that state across calls. Every call reuses the single writer and reader fields,
 * so calls on one instance run one after another, and any failure closes both streams and surfaces
 * as TokenError or UntrustedCertificateException.
 */
package app.mtm.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.json.stream.JsonException;
import app.json.stream.JsonStreamReader;
import app.json.stream.JsonStreamWriter;
import app.net.http.UntrustedCertificateException;
import app.util.DebugConfig;
import app.util.cache.StreamProvider;

import hr.telleza.android.smapsdk.services.mtm.client.android.data.AccessTokenResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.ActivateTokenOnExistingMobileAppResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.ActivateTokenOnNewMobileAppResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.ChangeMobilePinResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.EnrollMobileTokenOnAnotherDeviceResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.GetAllAssignedTokensListResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.MigrateMobileTokenResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.MigrateMobileTokenToAnotherDeviceResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.RecoverTokenResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.ValidateOtpResponse;

import tokenbase.error.TokenErrors.TokenError;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes the writer and reader fields and the result parsers it calls, such as
 * readActivationRequest, from MtmRequestParser, and wraps each parser call in the framing, header
 * round trip, error decoding and id numbering defined here. Each parser is called with the reader
 * just past the 'result' key and has to stop before the trailing 'id' key, because readResponseEnd
 * reads that key next.
 */
public class MtmRpcClient extends MtmRequestParser implements MtmService {

    /**
     * Handed to every JsonStreamWriter and JsonStreamReader created in the calls below; nothing
     * else here reads it.
     */
    private Context context;

    /**
     * Supplies a new output stream and a new input stream for each call. Every method calls
     * openOutput first, writes and closes the whole request, and only then calls openInput, so the
     * provider gets one complete request before it is asked for the reply.
     */
    private StreamProvider connectionProvider;

    /**
     * Headers from the latest successful reply, which writeRequestHeaders sends back in the next
     * request. Every non-error reply replaces the map, even one without headers, and that leaves
     * it empty so nothing is echoed next time. An error reply leaves the previous headers in
     * place.
     */
    private Map<String, Object> responseHeaders = new java.util.HashMap<String, Object>();

    /**
     * Counter behind the JSON-RPC id. It starts at 0 and changes only in nextRequestId, so an
     * instance numbers its requests 0, 1, 2 and so on, counting requests that later fail.
     */
    private Long requestCounter = 0L;

    /**
     * Only stores its arguments; no stream is opened until the first call, and the same provider
     * serves every call on this instance.
     */
    public MtmRpcClient(Context context, StreamProvider connectionProvider) {
        this.connectionProvider = connectionProvider;
        this.context = context;
    }

    /**
     * Sends 'registerMobileApplicationForPushUsingAccessToken' with organizationId,
     * sxsMobileApplicationId, tokenSN, accessToken and registrationId, and returns nothing;
     * success means the reply carried a null result. The calls below follow the same
     * write-then-read steps and differ only in method string, params and result handling.
     */
    @Override
    public void registerToken(@NonNull Integer organizationId, @NonNull String sxsMobileApplicationId, @NonNull
            String tokenSN, @NonNull String accessToken, @NonNull String registrationId) throws
            TokenError, UntrustedCertificateException {
        // One try block spans the whole exchange, from opening the output stream to closing the
        // reader, so a failure at any step goes through the single catch at the end.
        try {
            // The writer created next wraps a freshly opened output stream and replaces any writer
            // left from a previous call on this instance.
            logMessage("Method 'registerMobileApplicationForPushUsingAccessToken' invoked.");

            //Write request
            this.writer = new JsonStreamWriter(context, connectionProvider.openOutput());
            // Starts the top-level object with "jsonrpc":"2.0". The keys that follow are always
            // written in the order headers (if any), method, params, id.
            writeRequestBegin("registerMobileApplicationForPushUsingAccessToken");
            // Sends back the headers stored from the previous successful reply. On the first call
            // of an instance the map is empty, so the request goes straight from jsonrpc to
            // method.
            writeRequestHeaders();
            this.writer.writeKey("method");
            this.writer.writeString("registerMobileApplicationForPushUsingAccessToken");
            this.writer.writeKey("params");
            // The params object is keyed by name. This call spells the serial key 'tokenSN', while
            // most calls below use 'tokensn', so each key string has to stay exactly as written.
            this.writer.writeObjectBegin();
            logMessage("Serializing primitive param type for key: 'organizationId'");
            this.writer.writeKey("organizationId");
            this.writer.writeValue(organizationId);
            logMessage("Serializing primitive param type for key: 'sxsMobileApplicationId'");
            this.writer.writeKey("sxsMobileApplicationId");
            this.writer.writeValue(sxsMobileApplicationId);
            logMessage("Serializing primitive param type for key: 'tokenSN'");
            this.writer.writeKey("tokenSN");
            this.writer.writeValue(tokenSN);
            logMessage("Serializing primitive param type for key: 'accessToken'");
            this.writer.writeKey("accessToken");
            this.writer.writeValue(accessToken);
            logMessage("Serializing primitve param type for key: 'registrationId'");
            this.writer.writeKey("registrationId");
            this.writer.writeValue(registrationId);
            this.writer.writeObjectEnd();
            // Writes the id from nextRequestId, closes the top-level object and closes the writer.
            // For example, if this is the first call on the instance, the request ends with
            // "id":0}.
            writeRequestEnd(nextRequestId());
            logMessage("JSON REQUEST::::::::::::::::::::::::::::::::::\n" + this.writer.getDebugOutput()
                    + "\nJSON REQUEST:::::::::::::::::::::::::::::::::::");

            //Read response
            this.reader = new JsonStreamReader(context, connectionProvider.openInput());
            // The reader wraps an input stream that is opened only after the request was closed.
            // readResponseBegin consumes the opening brace and checks that jsonrpc is "2.0".
            readResponseBegin();
            // matchesKey only looks at the next key without consuming it, which is why
            // readErrorResponse still reads 'error' itself. An error is recognized only when it is
            // the first key after jsonrpc.
            if (this.reader.matchesKey("error")) {
                // Never returns normally: it ends by throwing a TokenError built from the server's
                // code and message, and the catch below rethrows that error with its type
                // unchanged.
                readErrorResponse();
            } else {
                // Headers are optional; when present they come before 'result', and reading them
                // replaces responseHeaders for the next request.
                readResponseHeaders();
                this.reader.readNamedKey("result");
                // This call has no return value, so the result is read as JSON null.
                this.reader.readNullValue();
                // Reads the trailing id and closes the reader, which ends a successful exchange.
                readResponseEnd();
                logMessage("JSON RESPONSE::::::::::::::::::::::::::::::::::\n" + this.reader.getDebugLog()
                        + "\nJSON RESPONSE:::::::::::::::::::::::::::::::::::");
                logMessage("Execution of method 'registerMobileApplicationForPushUsingAccessToken' successfully completed" +
                        ".");
            }
        } catch (Exception e) {
            // Both streams are closed before rethrowing. When the failure comes after
            // writeRequestEnd, the writer has already been closed once.
            closeStreamsQuietly();
            // UntrustedCertificateException and TokenError are rethrown as they are, which lets
            // callers tell a rejected certificate from a server or protocol error. Anything else,
            // such as a JsonException from a malformed reply or an exception from the provider,
            // becomes a TokenError whose message is 'Unable to execute method: ' plus the original
            // message, with the original as cause.
            if (e instanceof UntrustedCertificateException) {
                throw (UntrustedCertificateException) e;
            } else if (e instanceof TokenError) {
                throw (TokenError) e;
            } else
                throw new TokenError("Unable to execute method: " + e.getMessage(), e);
        }
    }

    /**
     * Sends 'registerMobileApplicationForPushWithId' with organizationId, sxsMobileApplicationId,
     * tokenSN, applicationName, otp and registrationId, and requires a null result. Where
     * registerToken sends an access token, this call sends an application name and an otp.
     */
    @Override
    public void activateToken(@NonNull Integer organizationId, @NonNull String sxsMobileApplicationId, @NonNull
            String tokenSN, @NonNull String applicationName, @NonNull String otp, @NonNull String registrationId)
            throws TokenError, UntrustedCertificateException {
        try {
            logMessage("Method 'registerMobileApplicationForPushWithId' invoked.");

            //Write request
            this.writer = new JsonStreamWriter(context, connectionProvider.openOutput());
            writeRequestBegin("registerMobileApplicationForPushWithId");
            writeRequestHeaders();
            this.writer.writeKey("method");
            this.writer.writeString("registerMobileApplicationForPushWithId");
            this.writer.writeKey("params");
            this.writer.writeObjectBegin();
            logMessage("Serializing primitive param type for key: 'organizationId'");
            this.writer.writeKey("organizationId");
            this.writer.writeValue(organizationId);
            logMessage("Serializing primitive param type for key: 'sxsMobileApplicationId'");
            this.writer.writeKey("sxsMobileApplicationId");
            this.writer.writeValue(sxsMobileApplicationId);
            logMessage("Serializing primitive param type for key: 'tokenSN'");
            this.writer.writeKey("tokenSN");
            this.writer.writeValue(tokenSN);
            this.writer.writeKey("applicationName");
            this.writer.writeValue(applicationName);
            this.writer.writeKey("otp");
            this.writer.writeValue(otp);
            this.writer.writeKey("registrationId");
            this.writer.writeValue(registrationId);
            this.writer.writeObjectEnd();
            // Finishes and closes the request. The id continues the instance's sequence, so on a
            // new instance where registerToken ran first, this request carries id 1.
            writeRequestEnd(nextRequestId());
            logMessage("JSON REQUEST::::::::::::::::::::::::::::::::::\n" + this.writer.getDebugOutput()
                    + "\nJSON REQUEST:::::::::::::::::::::::::::::::::::");

            //Read response
            this.reader = new JsonStreamReader(context, connectionProvider.openInput());
            readResponseBegin();
            if (this.reader.matchesKey("error")) {
                // If the server answers with an error, this branch throws and the success log
                // lines below are skipped.
                readErrorResponse();
            } else {
                readResponseHeaders();
                this.reader.readNamedKey("result");
                this.reader.readNullValue();
                readResponseEnd();
                logMessage("JSON RESPONSE::::::::::::::::::::::::::::::::::\n" + this.reader.getDebugLog()
                        + "\nJSON RESPONSE:::::::::::::::::::::::::::::::::::");
                logMessage("Execution of method 'registerMobileApplicationForPushWithId' successfully completed.");
            }
        } catch (Exception e) {
            closeStreamsQuietly();
            if (e instanceof UntrustedCertificateException) {
                throw (UntrustedCertificateException) e;
            } else if (e instanceof TokenError) {
                throw (TokenError) e;
            } else
                throw new TokenError("Unable to execute method: " + e.getMessage(), e);
        }
    }

    /**
     * Three-argument overload. It sends 'startRecoveryProcessForToken' with organizationId, the
     * serial under 'tokensn' and registrationId, and requires a null result; cancelToken below
     * sends the same three keys under 'initRecoveryProcessForToken'.
     */
    @Override
    public void registerTokenWithSerial(@NonNull Integer organizationId, @NonNull String tokenSN, @NonNull
                                        String registrationId) throws TokenError, UntrustedCertificateException {
        try {
            logMessage("Method 'startRecoveryProcessForToken' invoked.");

            //Write request
            this.writer = new JsonStreamWriter(context, connectionProvider.openOutput());
            writeRequestBegin("startRecoveryProcessForToken");
            writeRequestHeaders();
            this.writer.writeKey("method");
            this.writer.writeString("startRecoveryProcessForToken");
            this.writer.writeKey("params");
            this.writer.writeObjectBegin();
            logMessage("Serializing primitive param type for key: 'organizationId'");
            this.writer.writeKey("organizationId");
            this.writer.writeValue(organizationId);
            logMessage("Serializing primitive param type for key: 'tokensn'");
            // Lowercase 'tokensn' here, unlike the 'tokenSN' key of the two push-registration
            // calls above.
            this.writer.writeKey("tokensn");
            this.writer.writeValue(tokenSN);
            logMessage("Serializing primitive param type for key: 'registrationId'");
            this.writer.writeKey("registrationId");
            this.writer.writeValue(registrationId);
            this.writer.writeObjectEnd();
            writeRequestEnd(nextRequestId());
            logMessage("JSON REQUEST::::::::::::::::::::::::::::::::::\n" + this.writer.getDebugOutput()
                    + "\nJSON REQUEST:::::::::::::::::::::::::::::::::::");

            //Read response
            this.reader = new JsonStreamReader(context, connectionProvider.openInput());
            readResponseBegin();
            if (this.reader.matchesKey("error")) {
                readErrorResponse();
            } else {
                readResponseHeaders();
                this.reader.readNamedKey("result");
                this.reader.readNullValue();
                readResponseEnd();
                logMessage("JSON RESPONSE::::::::::::::::::::::::::::::::::\n" + this.reader.getDebugLog()
                        + "\nJSON RESPONSE:::::::::::::::::::::::::::::::::::");
                logMessage("Execution of method 'startRecoveryProcessForToken' successfully completed.");
            }
        } catch (Exception e) {
            closeStreamsQuietly();
            if (e instanceof UntrustedCertificateException) {
                throw (UntrustedCertificateException) e;
            } else if (e instanceof TokenError) {
                throw (TokenError) e;
            } else
                throw new TokenError("Unable to execute method: " + e.getMessage(), e);
        }
    }

    /**
     * Seven-argument overload. It sends 'confirmConsent' with organizationId, tokensn,
     * applicationName, otp, applicationNameMac, mac and transactionId, and requires a null result.
     * Java tells this overload from the three-argument one by argument count alone, since both
     * take organizationId and tokenSN first.
     */
    @Override
    public void registerTokenWithSerial(@NonNull Integer organizationId, @NonNull String tokenSN, @NonNull
            String applicationName, @NonNull String otp, @NonNull String macType, @NonNull String mac, @NonNull String
                                                transactionId) throws TokenError, UntrustedCertificateException {
        try {
            logMessage("Method 'confirmConsent' invoked.");

            //Write request
            this.writer = new JsonStreamWriter(context, connectionProvider.openOutput());
            writeRequestBegin("confirmConsent");
            writeRequestHeaders();
            this.writer.writeKey("method");
            this.writer.writeString("confirmConsent");
            this.writer.writeKey("params");
            this.writer.writeObjectBegin();
            logMessage("Serializing primitive param type for key: 'organizationId'");
            this.writer.writeKey("organizationId");
            this.writer.writeValue(organizationId);
            logMessage("Serializing primitive param type for key: 'tokensn'");
            this.writer.writeKey("tokensn");
            this.writer.writeValue(tokenSN);
            logMessage("Serializing primitive param type for key: 'applicationName'");
            this.writer.writeKey("applicationName");
            this.writer.writeValue(applicationName);
            logMessage("Serializing primitive param type for key: 'otp'");
            this.writer.writeKey("otp");
            this.writer.writeValue(otp);
            logMessage("Serializing primitive param type for key: 'applicationNameMac'");
            // The value under 'applicationNameMac' is the macType argument; no key named macType
            // is sent.
            this.writer.writeKey("applicationNameMac");
            this.writer.writeValue(macType);
            logMessage("Serializing primitive param type for key: 'mac'");
            this.writer.writeKey("mac");
            // mac and then transactionId close the params object, so the server receives the seven
            // keys in the order written here.
            this.writer.writeValue(mac);
            logMessage("Serializing primitive param type for key: 'transactionId'");
            this.writer.writeKey("transactionId");
            this.writer.writeValue(transactionId);
            this.writer.writeObjectEnd();
            writeRequestEnd(nextRequestId());
            logMessage("JSON REQUEST::::::::::::::::::::::::::::::::::\n" + this.writer.getDebugOutput()
                    + "\nJSON REQUEST:::::::::::::::::::::::::::::::::::");

            //Read response
            this.reader = new JsonStreamReader(context, connectionProvider.openInput());
            readResponseBegin();
            if (this.reader.matchesKey("error")) {
                readErrorResponse();
            } else {
                readResponseHeaders();
                this.reader.readNamedKey("result");
                this.reader.readNullValue();
                readResponseEnd();
                logMessage("JSON RESPONSE::::::::::::::::::::::::::::::::::\n" + this.reader.getDebugLog()
                        + "\nJSON RESPONSE:::::::::::::::::::::::::::::::::::");
                logMessage("Execution of method 'confirmPayment' successfully completed.");
            }
        } catch (Exception e) {
            closeStreamsQuietly();
            if (e instanceof UntrustedCertificateException) {
                throw (UntrustedCertificateException) e;
            } else if (e instanceof TokenError) {
                throw (TokenError) e;
            } else
                throw new TokenError("Unable to execute method: " + e.getMessage(), e);
        }
    }

    /**
     * Sends 'confirmPayment' with the same seven keys, values and order as the confirmConsent
     * overload above, with macType again under 'applicationNameMac'. Only the method string
     * differs, and a null result means success.
     */
    @Override
    public void resetTokenWithSerial(@NonNull Integer organizationId, @NonNull String tokenSN, @NonNull
            String applicationName, @NonNull String otp, @NonNull String macType, @NonNull String mac, @NonNull String
                                             transactionId) throws TokenError, UntrustedCertificateException {
        try {
            logMessage("Method 'confirmPayment' invoked.");

            //Write request
            this.writer = new JsonStreamWriter(context, connectionProvider.openOutput());
            writeRequestBegin("confirmPayment");
            writeRequestHeaders();
            this.writer.writeKey("method");
            this.writer.writeString("confirmPayment");
            this.writer.writeKey("params");
            this.writer.writeObjectBegin();
            logMessage("Serializing primitive param type for key: 'organizationId'");
            this.writer.writeKey("organizationId");
            this.writer.writeValue(organizationId);
            logMessage("Serializing primitive param type for key: 'tokensn'");
            this.writer.writeKey("tokensn");
            this.writer.writeValue(tokenSN);
            logMessage("Serializing primitive param type for key: 'applicationName'");
            this.writer.writeKey("applicationName");
            this.writer.writeValue(applicationName);
            logMessage("Serializing primitive param type for key: 'otp'");
            this.writer.writeKey("otp");
            this.writer.writeValue(otp);
            logMessage("Serializing primitive param type for key: 'applicationNameMac'");
            this.writer.writeKey("applicationNameMac");
            this.writer.writeValue(macType);
            logMessage("Serializing primitive param type for key: 'mac'");
            this.writer.writeKey("mac");
            this.writer.writeValue(mac);
            logMessage("Serializing primitive param type for key: 'transactionId'");
            this.writer.writeKey("transactionId");
            this.writer.writeValue(transactionId);
            this.writer.writeObjectEnd();
            writeRequestEnd(nextRequestId());
            logMessage("JSON REQUEST::::::::::::::::::::::::::::::::::\n" + this.writer.getDebugOutput()
                    + "\nJSON REQUEST:::::::::::::::::::::::::::::::::::");

            //Read response
            this.reader = new JsonStreamReader(context, connectionProvider.openInput());
            readResponseBegin();
            if (this.reader.matchesKey("error")) {
                readErrorResponse();
            } else {
                readResponseHeaders();
                this.reader.readNamedKey("result");
                this.reader.readNullValue();
                readResponseEnd();
                logMessage("JSON RESPONSE::::::::::::::::::::::::::::::::::\n" + this.reader.getDebugLog()
                        + "\nJSON RESPONSE:::::::::::::::::::::::::::::::::::");
                logMessage("Execution of method 'confirmPayment' successfully completed.");
            }
        } catch (Exception e) {
            closeStreamsQuietly();
            if (e instanceof UntrustedCertificateException) {
                throw (UntrustedCertificateException) e;
            } else if (e instanceof TokenError) {
                throw (TokenError) e;
            } else
                throw new TokenError("Unable to execute method: " + e.getMessage(), e);
        }
    }

    /**
     * Sends 'rejectConsent' with organizationId, tokensn, applicationName, otp and transactionId,
     * and requires a null result. transactionId is always written here, whereas loginByMobileToken
     * leaves it out when it is empty.
     */
    @Override
    public void removeToken(@NonNull Integer organizationId, @NonNull String
            tokenSN, @NonNull String applicationName, @NonNull String otp, @NonNull String transactionId) throws
            TokenError, UntrustedCertificateException {
        try {
            logMessage("Method 'rejectConsent' invoked.");

            //Write request
            this.writer = new JsonStreamWriter(context, connectionProvider.openOutput());
            writeRequestBegin("rejectConsent");
            writeRequestHeaders();
            this.writer.writeKey("method");
            this.writer.writeString("rejectConsent");
            this.writer.writeKey("params");
            this.writer.writeObjectBegin();
            logMessage("Serializing primitive param type for key: 'organizationId'");
            this.writer.writeKey("organizationId");
            this.writer.writeValue(organizationId);
            logMessage("Serializing primitive param type for key: 'tokensn'");
            this.writer.writeKey("tokensn");
            this.writer.writeValue(tokenSN);
            logMessage("Serializing primitive param type for key: 'applicationName'");
            this.writer.writeKey("applicationName");
            this.writer.writeValue(applicationName);
            logMessage("Serializing primitive param type for key: 'otp'");
            this.writer.writeKey("otp");
            this.writer.writeValue(otp);
            logMessage("Serializing primitive param type for key: 'transactionId'");
            this.writer.writeKey("transactionId");
            this.writer.writeValue(transactionId);
            this.writer.writeObjectEnd();
            writeRequestEnd(nextRequestId());
            logMessage("JSON REQUEST::::::::::::::::::::::::::::::::::\n" + this.writer.getDebugOutput()
                    + "\nJSON REQUEST:::::::::::::::::::::::::::::::::::");

            //Read response
            this.reader = new JsonStreamReader(context, connectionProvider.openInput());
            readResponseBegin();
            if (this.reader.matchesKey("error")) {
                readErrorResponse();
            } else {
                readResponseHeaders();
                this.reader.readNamedKey("result");
                this.reader.readNullValue();
                readResponseEnd();
                logMessage("JSON RESPONSE::::::::::::::::::::::::::::::::::\n" + this.reader.getDebugLog()
                        + "\nJSON RESPONSE:::::::::::::::::::::::::::::::::::");
                logMessage("Execution of method 'rejectPayment' successfully completed.");
            }
        } catch (Exception e) {
            closeStreamsQuietly();
            if (e instanceof UntrustedCertificateException) {
                throw (UntrustedCertificateException) e;
            } else if (e instanceof TokenError) {
                throw (TokenError) e;
            } else
                throw new TokenError("Unable to execute method: " + e.getMessage(), e);
        }
    }

    /**
     * Sends 'rejectPayment' with the same five keys, in the same order, as rejectConsent above,
     * and requires a null result.
     */
    @Override
    public void resetToken(@NonNull Integer organizationId, @NonNull String tokenSN, @NonNull
                           String applicationName, @NonNull String otp, @NonNull String transactionId) throws TokenError,
            UntrustedCertificateException {
        try {
            logMessage("Method 'rejectPayment' invoked.");

            //Write request
            this.writer = new JsonStreamWriter(context, connectionProvider.openOutput());
            writeRequestBegin("rejectPayment");
            writeRequestHeaders();
            this.writer.writeKey("method");
            this.writer.writeString("rejectPayment");
            this.writer.writeKey("params");
            this.writer.writeObjectBegin();
            logMessage("Serializing primitive param type for key: 'organizationId'");
            this.writer.writeKey("organizationId");
            this.writer.writeValue(organizationId);
            logMessage("Serializing primitive param type for key: 'tokensn'");
            this.writer.writeKey("tokensn");
            this.writer.writeValue(tokenSN);
            logMessage("Serializing primitive param type for key: 'applicationName'");
            this.writer.writeKey("applicationName");
            this.writer.writeValue(applicationName);
            logMessage("Serializing primitive param type for key: 'otp'");
            this.writer.writeKey("otp");
            this.writer.writeValue(otp);
            logMessage("Serializing primitive param type for key: 'transactionId'");
            this.writer.writeKey("transactionId");
            this.writer.writeValue(transactionId);
            this.writer.writeObjectEnd();
            writeRequestEnd(nextRequestId());
            logMessage("JSON REQUEST::::::::::::::::::::::::::::::::::\n" + this.writer.getDebugOutput()
                    + "\nJSON REQUEST:::::::::::::::::::::::::::::::::::");

            //Read response
            this.reader = new JsonStreamReader(context, connectionProvider.openInput());
            readResponseBegin();
            if (this.reader.matchesKey("error")) {
                readErrorResponse();
            } else {
                readResponseHeaders();
                this.reader.readNamedKey("result");
                this.reader.readNullValue();
                readResponseEnd();
                logMessage("JSON RESPONSE::::::::::::::::::::::::::::::::::\n" + this.reader.getDebugLog()
                        + "\nJSON RESPONSE:::::::::::::::::::::::::::::::::::");
                logMessage("Execution of method 'rejectPayment' successfully completed.");
            }
        } catch (Exception e) {
            closeStreamsQuietly();
            if (e instanceof UntrustedCertificateException) {
                throw (UntrustedCertificateException) e;
            } else if (e instanceof TokenError) {
                throw (TokenError) e;
            } else
                throw new TokenError("Unable to execute method: " + e.getMessage(), e);
        }
    }

    /**
     * Sends 'enrollMobileTokenOnAnotherDevice' with organizationId, tokensn, applicationName and
     * otp, and returns the result object parsed by readActivationRequest.
     */
    @Override
    public EnrollMobileTokenOnAnotherDeviceResponse fetchTokenMeta
            (@NonNull Integer organizationId, @NonNull String
                    tokenSN, @NonNull String applicationName, @NonNull String otp) throws TokenError,
            UntrustedCertificateException {
        try {
            logMessage("Method 'enrollMobileTokenOnAnotherDevice' invoked.");

            //Write request
            this.writer = new JsonStreamWriter(context, connectionProvider.openOutput());
            writeRequestBegin("enrollMobileTokenOnAnotherDevice");
            writeRequestHeaders();
            this.writer.writeKey("method");
            this.writer.writeString("enrollMobileTokenOnAnotherDevice");
            this.writer.writeKey("params");
            this.writer.writeObjectBegin();
            logMessage("Serializing primitive param type for key: 'organizationId'");
            this.writer.writeKey("organizationId");
            this.writer.writeValue(organizationId);
            logMessage("Serializing primitive param type for key: 'tokensn'");
            this.writer.writeKey("tokensn");
            this.writer.writeValue(tokenSN);
            logMessage("Serializing primitive param type for key: 'applicationName'");
            this.writer.writeKey("applicationName");
            this.writer.writeValue(applicationName);
            logMessage("Serializing primitive param type for key: 'otp'");
            this.writer.writeKey("otp");
            this.writer.writeValue(otp);
            this.writer.writeObjectEnd();
            writeRequestEnd(nextRequestId());
            logMessage("JSON REQUEST::::::::::::::::::::::::::::::::::\n" + this.writer.getDebugOutput()
                    + "\nJSON REQUEST:::::::::::::::::::::::::::::::::::");

            //Read response
            this.reader = new JsonStreamReader(context, connectionProvider.openInput());
            readResponseBegin();
            if (this.reader.matchesKey("error")) {
                readErrorResponse();
            } else {
                readResponseHeaders();
                this.reader.readNamedKey("result");
                // readActivationRequest starts with the reader just past 'result' and has to leave
                // it right before the trailing 'id', since readResponseEnd reads that key next.
                EnrollMobileTokenOnAnotherDeviceResponse activationRequest = readActivationRequest();
                readResponseEnd();
                logMessage("JSON RESPONSE::::::::::::::::::::::::::::::::::\n" + this.reader.getDebugLog()
                        + "\nJSON RESPONSE:::::::::::::::::::::::::::::::::::");
                logMessage("Execution of method 'enrollMobileTokenOnAnotherDevice' successfully completed.");
                // The parsed object is returned only after readResponseEnd has read the id and
                // closed the reader. A malformed tail therefore turns an already parsed result
                // into a TokenError.
                return activationRequest;
            }
        } catch (Exception e) {
            closeStreamsQuietly();
            if (e instanceof UntrustedCertificateException) {
                throw (UntrustedCertificateException) e;
            } else if (e instanceof TokenError) {
                throw (TokenError) e;
            } else
                throw new TokenError("Unable to execute method: " + e.getMessage(), e);
        }
        // Java needs a return after the try/catch because it cannot see that readErrorResponse
        // never returns normally. Every path through the try either returns the parsed result or
        // throws, so null is never actually returned.
        return null;
    }

    /**
     * Sends 'recoverToken' with organizationId, tokensn, applicationName and the recoveryResponse
     * argument, and returns the RecoverTokenResponse built by readTokenMetaRequest.
     */
    @Override
    public RecoverTokenResponse fetchTokenLinks
            (@NonNull Integer organizationId, @NonNull String
                    tokenSN, @NonNull String applicationName, @NonNull String recoveryResponse) throws TokenError,
            UntrustedCertificateException {
        try {
            logMessage("Method 'recoverToken' invoked.");

            //Write request
            this.writer = new JsonStreamWriter(context, connectionProvider.openOutput());
            writeRequestBegin("recoverToken");
            writeRequestHeaders();
            this.writer.writeKey("method");
            this.writer.writeString("recoverToken");
            this.writer.writeKey("params");
            this.writer.writeObjectBegin();
            logMessage("Serializing primitive param type for key: 'organizationId'");
            this.writer.writeKey("organizationId");
            this.writer.writeValue(organizationId);
            logMessage("Serializing primitive param type for key: 'tokensn'");
            this.writer.writeKey("tokensn");
            this.writer.writeValue(tokenSN);
            logMessage("Serializing primitive param type for key: 'applicationName'");
            this.writer.writeKey("applicationName");
            this.writer.writeValue(applicationName);
            logMessage("Serializing primitive param type for key: 'response'");
            // The recoveryResponse argument is sent under the shorter key 'response'.
            this.writer.writeKey("response");
            this.writer.writeValue(recoveryResponse);
            this.writer.writeObjectEnd();
            writeRequestEnd(nextRequestId());
            logMessage("JSON REQUEST::::::::::::::::::::::::::::::::::\n" + this.writer.getDebugOutput()
                    + "\nJSON REQUEST:::::::::::::::::::::::::::::::::::");

            //Read response
            this.reader = new JsonStreamReader(context, connectionProvider.openInput());
            readResponseBegin();
            if (this.reader.matchesKey("error")) {
                readErrorResponse();
            } else {
                readResponseHeaders();
                this.reader.readNamedKey("result");
                RecoverTokenResponse tokenMetaRequest = readTokenMetaRequest();
                readResponseEnd();
                logMessage("JSON RESPONSE::::::::::::::::::::::::::::::::::\n" + this.reader.getDebugLog()
                        + "\nJSON RESPONSE:::::::::::::::::::::::::::::::::::");
                logMessage("Execution of method 'recoverToken' successfully completed.");
                return tokenMetaRequest;
            }
        } catch (Exception e) {
            closeStreamsQuietly();
            if (e instanceof UntrustedCertificateException) {
                throw (UntrustedCertificateException) e;
            } else if (e instanceof TokenError) {
                throw (TokenError) e;
            } else
                throw new TokenError("Unable to execute method: " + e.getMessage(), e);
        }
        // As in fetchTokenMeta, the error branch always throws, so this null is not returned in
        // practice.
        return null;
    }

    /**
     * Sends 'migrateMobileToken' with organizationId, tokensn, applicationName, otp and
     * tokenProfileName, and returns the MigrateMobileTokenResponse parsed by
     * readTokenActivationRequest.
     */
    @Override
    public MigrateMobileTokenResponse fetchTokenActivation
            (@NonNull Integer organizationId, @NonNull String
                    tokenSN, @NonNull String applicationName, @NonNull String otp, @NonNull String tokenProfileName)
            throws TokenError,
            UntrustedCertificateException {
        try {
            logMessage("Method 'migrateMobileToken' invoked.");

            //Write request
            this.writer = new JsonStreamWriter(context, connectionProvider.openOutput());
            writeRequestBegin("migrateMobileToken");
            writeRequestHeaders();
            this.writer.writeKey("method");
            this.writer.writeString("migrateMobileToken");
            this.writer.writeKey("params");
            this.writer.writeObjectBegin();
            logMessage("Serializing primitive param type for key: 'organizationId'");
            this.writer.writeKey("organizationId");
            this.writer.writeValue(organizationId);
            logMessage("Serializing primitive param type for key: 'tokensn'");
            this.writer.writeKey("tokensn");
            this.writer.writeValue(tokenSN);
            logMessage("Serializing primitive param type for key: 'applicationName'");
            this.writer.writeKey("applicationName");
            this.writer.writeValue(applicationName);
            logMessage("Serializing primitive param type for key: 'otp'");
            this.writer.writeKey("otp");
            this.writer.writeValue(otp);
            // tokenProfileName is the only param this call adds to the four keys it shares with
            // enrollMobileTokenOnAnotherDevice.
            logMessage("Serializing primitive param type for key: 'tokenProfileName'");
            this.writer.writeKey("tokenProfileName");
            this.writer.writeValue(tokenProfileName);
            this.writer.writeObjectEnd();
            writeRequestEnd(nextRequestId());
            logMessage("JSON REQUEST::::::::::::::::::::::::::::::::::\n" + this.writer.getDebugOutput()
                    + "\nJSON REQUEST:::::::::::::::::::::::::::::::::::");

            //Read response
            this.reader = new JsonStreamReader(context, connectionProvider.openInput());
            readResponseBegin();
            if (this.reader.matchesKey("error")) {
                readErrorResponse();
            } else {
                readResponseHeaders();
                this.reader.readNamedKey("result");
                MigrateMobileTokenResponse tokenActivationRequest = readTokenActivationRequest();
                readResponseEnd();
                logMessage("JSON RESPONSE::::::::::::::::::::::::::::::::::\n" + this.reader.getDebugLog()
                        + "\nJSON RESPONSE:::::::::::::::::::::::::::::::::::");
                logMessage("Execution of method 'migrateMobileToken' successfully completed.");
                return tokenActivationRequest;
            }
        } catch (Exception e) {
            closeStreamsQuietly();
            if (e instanceof UntrustedCertificateException) {
                throw (UntrustedCertificateException) e;
            } else if (e instanceof TokenError) {
                throw (TokenError) e;
            } else
                throw new TokenError("Unable to execute method: " + e.getMessage(), e);
        }
        return null;
    }

    /**
     * Sends 'migrateMobileTokenToAnotherDevice' with organizationId, tokensn, applicationName and
     * otp, and returns the MigrateMobileTokenToAnotherDeviceResponse parsed by
     * readTokenLinkRequest.
     */
    @Override
    public MigrateMobileTokenToAnotherDeviceResponse fetchActivationCode
            (@NonNull Integer organizationId, @NonNull String
                    tokenSN, @NonNull String applicationName, @NonNull String otp) throws TokenError,
            UntrustedCertificateException {
        try {
            logMessage("Method 'migrateMobileTokenToAnotherDevice' invoked.");

            //Write request
            this.writer = new JsonStreamWriter(context, connectionProvider.openOutput());
            writeRequestBegin("migrateMobileTokenToAnotherDevice");
            writeRequestHeaders();
            this.writer.writeKey("method");
            this.writer.writeString("migrateMobileTokenToAnotherDevice");
            this.writer.writeKey("params");
            this.writer.writeObjectBegin();
            logMessage("Serializing primitive param type for key: 'organizationId'");
            this.writer.writeKey("organizationId");
            this.writer.writeValue(organizationId);
            logMessage("Serializing primitive param type for key: 'tokensn'");
            this.writer.writeKey("tokensn");
            this.writer.writeValue(tokenSN);
            logMessage("Serializing primitive param type for key: 'applicationName'");
            this.writer.writeKey("applicationName");
            this.writer.writeValue(applicationName);
            logMessage("Serializing primitive param type for key: 'otp'");
            this.writer.writeKey("otp");
            this.writer.writeValue(otp);
            this.writer.writeObjectEnd();
            writeRequestEnd(nextRequestId());
            logMessage("JSON REQUEST::::::::::::::::::::::::::::::::::\n" + this.writer.getDebugOutput()
                    + "\nJSON REQUEST:::::::::::::::::::::::::::::::::::");

            //Read response
            this.reader = new JsonStreamReader(context, connectionProvider.openInput());
            readResponseBegin();
            if (this.reader.matchesKey("error")) {
                readErrorResponse();
            } else {
                readResponseHeaders();
                this.reader.readNamedKey("result");
                // enrollMobileTokenOnAnotherDevice, changeMobilePin and getAllAssignedTokensList
                // send these same four params, so the method string and this parser are what set
                // these calls apart.
                MigrateMobileTokenToAnotherDeviceResponse tokenLinkRequest = readTokenLinkRequest();
                readResponseEnd();
                logMessage("JSON RESPONSE::::::::::::::::::::::::::::::::::\n" + this.reader.getDebugLog()
                        + "\nJSON RESPONSE:::::::::::::::::::::::::::::::::::");
                logMessage("Execution of method 'migrateMobileTokenToAnotherDevice' successfully completed.");
                return tokenLinkRequest;
            }
        } catch (Exception e) {
            closeStreamsQuietly();
            if (e instanceof UntrustedCertificateException) {
                throw (UntrustedCertificateException) e;
            } else if (e instanceof TokenError) {
                throw (TokenError) e;
            } else
                throw new TokenError("Unable to execute method: " + e.getMessage(), e);
        }
        return null;
    }

    /**
     * Sends 'changeMobilePin' with organizationId, tokensn, applicationName and otp, and returns
     * the ChangeMobilePinResponse parsed by readActivationCodeRequest. No PIN value is among the
     * params.
     */
    @Override
    public ChangeMobilePinResponse fetchActivationInfo(@NonNull Integer organizationId, @NonNull String
            tokenSN, @NonNull String applicationName, @NonNull String otp) throws TokenError,
            UntrustedCertificateException {
        try {
            logMessage("Method 'changeMobilePin' invoked.");

            //Write request
            this.writer = new JsonStreamWriter(context, connectionProvider.openOutput());
            writeRequestBegin("changeMobilePin");
            writeRequestHeaders();
            this.writer.writeKey("method");
            this.writer.writeString("changeMobilePin");
            this.writer.writeKey("params");
            this.writer.writeObjectBegin();
            logMessage("Serializing primitive param type for key: 'organizationId'");
            this.writer.writeKey("organizationId");
            this.writer.writeValue(organizationId);
            logMessage("Serializing primitive param type for key: 'tokensn'");
            this.writer.writeKey("tokensn");
            this.writer.writeValue(tokenSN);
            logMessage("Serializing primitive param type for key: 'applicationName'");
            this.writer.writeKey("applicationName");
            this.writer.writeValue(applicationName);
            logMessage("Serializing primitive param type for key: 'otp'");
            this.writer.writeKey("otp");
            this.writer.writeValue(otp);
            this.writer.writeObjectEnd();
            writeRequestEnd(nextRequestId());
            logMessage("JSON REQUEST::::::::::::::::::::::::::::::::::\n" + this.writer.getDebugOutput()
                    + "\nJSON REQUEST:::::::::::::::::::::::::::::::::::");

            //Read response
            this.reader = new JsonStreamReader(context, connectionProvider.openInput());
            readResponseBegin();
            if (this.reader.matchesKey("error")) {
                readErrorResponse();
            } else {
                readResponseHeaders();
                this.reader.readNamedKey("result");
                ChangeMobilePinResponse activationCodeRequest = readActivationCodeRequest();
                readResponseEnd();
                logMessage("JSON RESPONSE::::::::::::::::::::::::::::::::::\n" + this.reader.getDebugLog()
                        + "\nJSON RESPONSE:::::::::::::::::::::::::::::::::::");
                logMessage("Execution of method 'changeMobilePin' successfully completed.");
                return activationCodeRequest;
            }
        } catch (Exception e) {
            closeStreamsQuietly();
            if (e instanceof UntrustedCertificateException) {
                throw (UntrustedCertificateException) e;
            } else if (e instanceof TokenError) {
                throw (TokenError) e;
            } else
                throw new TokenError("Unable to execute method: " + e.getMessage(), e);
        }
        return null;
    }

    /**
     * Sends 'enableToken' with organizationId, tokensn, activeTokensn, otp and applicationName,
     * and requires a null result. tokenSN goes under 'tokensn' and activeTokenSN under
     * 'activeTokensn'.
     */
    @Override
    public void changeTokenPin(@NonNull Integer organizationId, @NonNull String
            tokenSN, @NonNull String activeTokenSN, @NonNull String otp, @NonNull String applicationName) throws
            TokenError, UntrustedCertificateException {
        try {
            logMessage("Method 'enableToken' invoked.");

            //Write request
            this.writer = new JsonStreamWriter(context, connectionProvider.openOutput());
            writeRequestBegin("enableToken");
            writeRequestHeaders();
            this.writer.writeKey("method");
            this.writer.writeString("enableToken");
            this.writer.writeKey("params");
            this.writer.writeObjectBegin();
            logMessage("Serializing primitive param type for key: 'organizationId'");
            this.writer.writeKey("organizationId");
            this.writer.writeValue(organizationId);
            logMessage("Serializing primitive param type for key: 'tokensn'");
            this.writer.writeKey("tokensn");
            this.writer.writeValue(tokenSN);
            logMessage("Serializing primitive param type for key: 'activeTokensn'");
            // The mixed-case key 'activeTokensn' is spelled the same way in blockToken.
            this.writer.writeKey("activeTokensn");
            this.writer.writeValue(activeTokenSN);
            logMessage("Serializing primitive param type for key: 'otp'");
            this.writer.writeKey("otp");
            this.writer.writeValue(otp);
            // otp comes before applicationName here, matching the parameter order of the
            // signature.
            logMessage("Serializing primitive param type for key: 'applicationName'");
            this.writer.writeKey("applicationName");
            this.writer.writeValue(applicationName);
            this.writer.writeObjectEnd();
            writeRequestEnd(nextRequestId());
            logMessage("JSON REQUEST::::::::::::::::::::::::::::::::::\n" + this.writer.getDebugOutput()
                    + "\nJSON REQUEST:::::::::::::::::::::::::::::::::::");

            //Read response
            this.reader = new JsonStreamReader(context, connectionProvider.openInput());
            readResponseBegin();
            if (this.reader.matchesKey("error")) {
                readErrorResponse();
            } else {
                readResponseHeaders();
                this.reader.readNamedKey("result");
                this.reader.readNullValue();
                readResponseEnd();
                logMessage("JSON RESPONSE::::::::::::::::::::::::::::::::::\n" + this.reader.getDebugLog()
                        + "\nJSON RESPONSE:::::::::::::::::::::::::::::::::::");
                logMessage("Execution of method 'enableToken' successfully completed.");
            }
        } catch (Exception e) {
            closeStreamsQuietly();
            if (e instanceof UntrustedCertificateException) {
                throw (UntrustedCertificateException) e;
            } else if (e instanceof TokenError) {
                throw (TokenError) e;
            } else
                throw new TokenError("Unable to execute method: " + e.getMessage(), e);
        }
    }

    @Override
    public ActivateTokenOnNewMobileAppResponse fetchTokenDetails(@NonNull Integer organizationId, @NonNull String
            tokenSN, Integer tokenTypeId, @NonNull String otp, @NonNull String
                                                                         applicationName) throws TokenError,
            UntrustedCertificateException {
        try {
            logMessage("Method 'activateTokenOnNewMobileApp' invoked.");

            //Write request
            this.writer = new JsonStreamWriter(context, connectionProvider.openOutput());
            writeRequestBegin("activateTokenOnNewMobileApp");
            writeRequestHeaders();
            this.writer.writeKey("method");
            this.writer.writeString("activateTokenOnNewMobileApp");
            this.writer.writeKey("params");
            this.writer.writeObjectBegin();
            logMessage("Serializing primitive param type for key: 'organizationId'");
            this.writer.writeKey("organizationId");
            this.writer.writeValue(organizationId);
            logMessage("Serializing primitive param type for key: 'tokensn'");
            this.writer.writeKey("tokensn");
            this.writer.writeValue(tokenSN);
            logMessage("Serializing primitive param type for key: 'tokenTypeId'");
            this.writer.writeKey("tokenTypeId");
            this.writer.writeValue(tokenTypeId);
            logMessage("Serializing primitive param type for key: 'otp'");
            this.writer.writeKey("otp");
            this.writer.writeValue(otp);
            logMessage("Serializing primitive param type for key: 'applicationName'");
            this.writer.writeKey("applicationName");
            this.writer.writeValue(applicationName);
            this.writer.writeObjectEnd();
            writeRequestEnd(nextRequestId());
            logMessage("JSON REQUEST::::::::::::::::::::::::::::::::::\n" + this.writer.getDebugOutput()
                    + "\nJSON REQUEST:::::::::::::::::::::::::::::::::::");

            //Read response
            this.reader = new JsonStreamReader(context, connectionProvider.openInput());
            readResponseBegin();
            if (this.reader.matchesKey("error")) {
                readErrorResponse();
            } else {
                readResponseHeaders();
                this.reader.readNamedKey("result");
                // activateTokenOnExistingMobileApp uses a separate parser, readTokenUpdateRequest,
                // although its params differ from these only by the added sxsMobileApplicationId.
                ActivateTokenOnNewMobileAppResponse tokenActivateRequest = readTokenActivateRequest();
                readResponseEnd();
                logMessage("JSON RESPONSE::::::::::::::::::::::::::::::::::\n" + this.reader.getDebugLog()
                        + "\nJSON RESPONSE:::::::::::::::::::::::::::::::::::");
                logMessage("Execution of method 'activateTokenOnNewMobileApp' successfully completed.");
                return tokenActivateRequest;
            }
        } catch (Exception e) {
            closeStreamsQuietly();
            if (e instanceof UntrustedCertificateException) {
                throw (UntrustedCertificateException) e;
            } else if (e instanceof TokenError) {
                throw (TokenError) e;
            } else
                throw new TokenError("Unable to execute method: " + e.getMessage(), e);
        }
        return null;
    }

    /**
     * Sends 'initRecoveryProcessForToken' with organizationId, tokensn and registrationId, and
     * requires a null result. The params match those of the three-argument registerTokenWithSerial
     * exactly.
     */
    @Override
    public void cancelToken(@NonNull Integer organizationId, @NonNull String tokenSN, @NonNull
            String registrationId) throws TokenError, UntrustedCertificateException {
        try {
            logMessage("Method 'initRecoveryProcessForToken' invoked.");

            //Write request
            this.writer = new JsonStreamWriter(context, connectionProvider.openOutput());
            writeRequestBegin("initRecoveryProcessForToken");
            writeRequestHeaders();
            this.writer.writeKey("method");
            this.writer.writeString("initRecoveryProcessForToken");
            this.writer.writeKey("params");
            this.writer.writeObjectBegin();
            logMessage("Serializing primitive param type for key: 'organizationId'");
            this.writer.writeKey("organizationId");
            this.writer.writeValue(organizationId);
            logMessage("Serializing primitive param type for key: 'tokensn'");
            this.writer.writeKey("tokensn");
            this.writer.writeValue(tokenSN);
            logMessage("Serializing primitive param type for key: 'registrationId'");
            this.writer.writeKey("registrationId");
            this.writer.writeValue(registrationId);
            this.writer.writeObjectEnd();
            writeRequestEnd(nextRequestId());
            logMessage("JSON REQUEST::::::::::::::::::::::::::::::::::\n" + this.writer.getDebugOutput()
                    + "\nJSON REQUEST:::::::::::::::::::::::::::::::::::");

            //Read response
            this.reader = new JsonStreamReader(context, connectionProvider.openInput());
            readResponseBegin();
            if (this.reader.matchesKey("error")) {
                readErrorResponse();
            } else {
                readResponseHeaders();
                this.reader.readNamedKey("result");
                this.reader.readNullValue();
                readResponseEnd();
                logMessage("JSON RESPONSE::::::::::::::::::::::::::::::::::\n" + this.reader.getDebugLog()
                        + "\nJSON RESPONSE:::::::::::::::::::::::::::::::::::");
                logMessage("Execution of method 'initRecoveryProcessForToken' successfully completed.");
            }
        } catch (Exception e) {
            closeStreamsQuietly();
            if (e instanceof UntrustedCertificateException) {
                throw (UntrustedCertificateException) e;
            } else if (e instanceof TokenError) {
                throw (TokenError) e;
            } else
                throw new TokenError("Unable to execute method: " + e.getMessage(), e);
        }
    }

    /**
     * Sends 'getAccessToken' with only organizationId, tokensn and otp, without applicationName,
     * and returns the AccessTokenResponse parsed by readAccessTokenRequest.
     */
    @Override
    public AccessTokenResponse fetchAccessToken(@NonNull Integer organizationId, @NonNull String tokenSN,
                                         @NonNull String otp) throws TokenError, UntrustedCertificateException {
        try {
            logMessage("Method 'getAccessToken' invoked.");

            //Write request
            this.writer = new JsonStreamWriter(context, connectionProvider.openOutput());
            writeRequestBegin("getAccessToken");
            writeRequestHeaders();
            this.writer.writeKey("method");
            this.writer.writeString("getAccessToken");
            this.writer.writeKey("params");
            this.writer.writeObjectBegin();
            logMessage("Serializing primitive param type for key: 'organizationId'");
            this.writer.writeKey("organizationId");
            this.writer.writeValue(organizationId);
            logMessage("Serializing primitive param type for key: 'tokensn'");
            this.writer.writeKey("tokensn");
            this.writer.writeValue(tokenSN);
            logMessage("Serializing primitive param type for key: 'otp'");
            this.writer.writeKey("otp");
            this.writer.writeValue(otp);
            this.writer.writeObjectEnd();
            writeRequestEnd(nextRequestId());
            logMessage("JSON REQUEST::::::::::::::::::::::::::::::::::\n" + this.writer.getDebugOutput()
                    + "\nJSON REQUEST:::::::::::::::::::::::::::::::::::");

            //Read response
            this.reader = new JsonStreamReader(context, connectionProvider.openInput());
            readResponseBegin();
            if (this.reader.matchesKey("error")) {
                readErrorResponse();
            } else {
                readResponseHeaders();
                this.reader.readNamedKey("result");
                AccessTokenResponse accessTokenRequest = readAccessTokenRequest();
                readResponseEnd();
                logMessage("JSON RESPONSE::::::::::::::::::::::::::::::::::\n" + this.reader.getDebugLog()
                        + "\nJSON RESPONSE:::::::::::::::::::::::::::::::::::");
                logMessage("Execution of method 'getAccessToken' successfully completed.");
                return accessTokenRequest;
            }
        } catch (Exception e) {
            closeStreamsQuietly();
            if (e instanceof UntrustedCertificateException) {
                throw (UntrustedCertificateException) e;
            } else if (e instanceof TokenError) {
                throw (TokenError) e;
            } else
                throw new TokenError("Unable to execute method: " + e.getMessage(), e);
        }
        return null;
    }

    @Override
    public ActivateTokenOnExistingMobileAppResponse activateTokenOnExistingMobileApp(@NonNull Integer organizationId,
            String sxsMobileApplicationId, @NonNull String tokenSN, Integer tokenTypeId, @NonNull String otp,
            @NonNull String applicationName) throws TokenError, UntrustedCertificateException {
        try {
            logMessage("Method 'activateTokenOnExistingMobileApp' invoked.");

            //Write request
            this.writer = new JsonStreamWriter(context, connectionProvider.openOutput());
            writeRequestBegin("activateTokenOnExistingMobileApp");
            writeRequestHeaders();
            this.writer.writeKey("method");
            this.writer.writeString("activateTokenOnExistingMobileApp");
            this.writer.writeKey("params");
            this.writer.writeObjectBegin();
            logMessage("Serializing primitive param type for key: 'organizationId'");
            this.writer.writeKey("organizationId");
            this.writer.writeValue(organizationId);
            logMessage("Serializing primitive param type for key: 'sxsMobileApplicationId'");
            this.writer.writeKey("sxsMobileApplicationId");
            // sxsMobileApplicationId comes second, between organizationId and the serial, as in
            // the two push-registration calls.
            this.writer.writeValue(sxsMobileApplicationId);
            logMessage("Serializing primitive param type for key: 'tokensn'");
            this.writer.writeKey("tokensn");
            this.writer.writeValue(tokenSN);
            logMessage("Serializing primitive param type for key: 'tokenTypeId'");
            this.writer.writeKey("tokenTypeId");
            this.writer.writeValue(tokenTypeId);
            logMessage("Serializing primitive param type for key: 'otp'");
            this.writer.writeKey("otp");
            this.writer.writeValue(otp);
            logMessage("Serializing primitive param type for key: 'applicationName'");
            this.writer.writeKey("applicationName");
            this.writer.writeValue(applicationName);
            this.writer.writeObjectEnd();
            writeRequestEnd(nextRequestId());
            logMessage("JSON REQUEST::::::::::::::::::::::::::::::::::\n" + this.writer.getDebugOutput()
                    + "\nJSON REQUEST:::::::::::::::::::::::::::::::::::");

            //Read response
            this.reader = new JsonStreamReader(context, connectionProvider.openInput());
            readResponseBegin();
            if (this.reader.matchesKey("error")) {
                readErrorResponse();
            } else {
                readResponseHeaders();
                this.reader.readNamedKey("result");
                ActivateTokenOnExistingMobileAppResponse existingAppActivationRequest =
                        readTokenUpdateRequest();
                readResponseEnd();
                logMessage("JSON RESPONSE::::::::::::::::::::::::::::::::::\n" + this.reader.getDebugLog()
                        + "\nJSON RESPONSE:::::::::::::::::::::::::::::::::::");
                logMessage("Execution of method 'activateTokenOnExistingMobileApp' successfully completed.");
                return existingAppActivationRequest;
            }
        } catch (Exception e) {
            closeStreamsQuietly();
            if (e instanceof UntrustedCertificateException) {
                throw (UntrustedCertificateException) e;
            } else if (e instanceof TokenError) {
                throw (TokenError) e;
            } else
                throw new TokenError("Unable to execute method: " + e.getMessage(), e);
        }
        return null;
    }

    @Override
    public void blockToken(@NonNull Integer organizationId, @NonNull String tokenSN, @NonNull String activeTokenSN,
            Integer blockingStateId, @NonNull String otp, @NonNull String applicationName) throws TokenError,
            UntrustedCertificateException {
        try {
            logMessage("Method 'blockToken' invoked.");

            //Write request
            this.writer = new JsonStreamWriter(context, connectionProvider.openOutput());
            writeRequestBegin("blockToken");
            writeRequestHeaders();
            this.writer.writeKey("method");
            this.writer.writeString("blockToken");
            this.writer.writeKey("params");
            this.writer.writeObjectBegin();
            logMessage("Serializing primitive param type for key: 'organizationId'");
            this.writer.writeKey("organizationId");
            this.writer.writeValue(organizationId);
            logMessage("Serializing primitive param type for key: 'tokensn'");
            this.writer.writeKey("tokensn");
            this.writer.writeValue(tokenSN);
            logMessage("Serializing primitive param type for key: 'activeTokensn'");
            this.writer.writeKey("activeTokensn");
            this.writer.writeValue(activeTokenSN);
            logMessage("Serializing primitive param type for key: 'blockingStateId'");
            this.writer.writeKey("blockingStateId");
            // blockingStateId sits between the two serials and otp in the params object, following
            // the signature's order.
            this.writer.writeValue(blockingStateId);
            logMessage("Serializing primitive param type for key: 'otp'");
            this.writer.writeKey("otp");
            this.writer.writeValue(otp);
            logMessage("Serializing primitive param type for key: 'applicationName'");
            this.writer.writeKey("applicationName");
            this.writer.writeValue(applicationName);
            this.writer.writeObjectEnd();
            writeRequestEnd(nextRequestId());
            logMessage("JSON REQUEST::::::::::::::::::::::::::::::::::\n" + this.writer.getDebugOutput()
                    + "\nJSON REQUEST:::::::::::::::::::::::::::::::::::");

            //Read response
            this.reader = new JsonStreamReader(context, connectionProvider.openInput());
            readResponseBegin();
            if (this.reader.matchesKey("error")) {
                readErrorResponse();
            } else {
                readResponseHeaders();
                this.reader.readNamedKey("result");
                this.reader.readNullValue();
                readResponseEnd();
                logMessage("JSON RESPONSE::::::::::::::::::::::::::::::::::\n" + this.reader.getDebugLog()
                        + "\nJSON RESPONSE:::::::::::::::::::::::::::::::::::");
                logMessage("Execution of method 'blockToken' successfully completed.");
            }
        } catch (Exception e) {
            closeStreamsQuietly();
            if (e instanceof UntrustedCertificateException) {
                throw (UntrustedCertificateException) e;
            } else if (e instanceof TokenError) {
                throw (TokenError) e;
            } else
                throw new TokenError("Unable to execute method: " + e.getMessage(), e);
        }
    }

    /**
     * Sends 'validateOtpRestricted' with organizationId, serviceId, otp, applicationName and
     * tokenSN, in that order, and requires a null result. The only outcomes are a normal return or
     * an exception, and none of the parameters carries a nullness annotation.
     */
    @Override
    public void validateOtpRestricted(Integer organizationId, Integer serviceId, String otp, String applicationName,
            String tokenSN) throws TokenError, UntrustedCertificateException {
        try {
            logMessage("Method 'validateOtpRestricted' invoked.");

            //Write request
            this.writer = new JsonStreamWriter(context, connectionProvider.openOutput());
            writeRequestBegin("validateOtpRestricted");
            writeRequestHeaders();
            this.writer.writeKey("method");
            this.writer.writeString("validateOtpRestricted");
            this.writer.writeKey("params");
            this.writer.writeObjectBegin();
            logMessage("Serializing primitive param type for key: 'organizationId'");
            this.writer.writeKey("organizationId");
            this.writer.writeValue(organizationId);
            logMessage("Serializing primitive param type for key: 'serviceId'");
            this.writer.writeKey("serviceId");
            this.writer.writeValue(serviceId);
            logMessage("Serializing primitive param type for key: 'otp'");
            this.writer.writeKey("otp");
            this.writer.writeValue(otp);
            logMessage("Serializing primitive param type for key: 'applicationName'");
            this.writer.writeKey("applicationName");
            this.writer.writeValue(applicationName);
            logMessage("Serializing primitive param type for key: 'tokenSN'");
            // The serial is written last and spelled 'tokenSN', as in validateOtp.
            this.writer.writeKey("tokenSN");
            this.writer.writeValue(tokenSN);
            this.writer.writeObjectEnd();
            writeRequestEnd(nextRequestId());
            logMessage("JSON REQUEST::::::::::::::::::::::::::::::::::\n" + this.writer.getDebugOutput()
                    + "\nJSON REQUEST:::::::::::::::::::::::::::::::::::");

            //Read response
            this.reader = new JsonStreamReader(context, connectionProvider.openInput());
            readResponseBegin();
            if (this.reader.matchesKey("error")) {
                readErrorResponse();
            } else {
                readResponseHeaders();
                this.reader.readNamedKey("result");
                this.reader.readNullValue();
                readResponseEnd();
                logMessage("JSON RESPONSE::::::::::::::::::::::::::::::::::\n" + this.reader.getDebugLog()
                        + "\nJSON RESPONSE:::::::::::::::::::::::::::::::::::");
                logMessage("Execution of method 'validateOtpRestricted' successfully completed.");
            }
        } catch (Exception e) {
            closeStreamsQuietly();
            if (e instanceof UntrustedCertificateException) {
                throw (UntrustedCertificateException) e;
            } else if (e instanceof TokenError) {
                throw (TokenError) e;
            } else
                throw new TokenError("Unable to execute method: " + e.getMessage(), e);
        }
    }

    /**
     * Sends 'getAllAssignedTokensList' with organizationId, tokensn, applicationName and otp. It
     * returns the result parsed by readAssignedTokensResponse.
     */
    @Override
    public GetAllAssignedTokensListResponse getAllAssignedTokensList(@NonNull Integer organizationId,
            @NonNull String tokenSN, @NonNull String applicationName, @NonNull String otp) throws TokenError,
            UntrustedCertificateException {
        try {
            logMessage("Method 'getAllAssignedTokensList' invoked.");

            //Write request
            this.writer = new JsonStreamWriter(context, connectionProvider.openOutput());
            writeRequestBegin("getAllAssignedTokensList");
            writeRequestHeaders();
            this.writer.writeKey("method");
            this.writer.writeString("getAllAssignedTokensList");
            this.writer.writeKey("params");
            this.writer.writeObjectBegin();
            logMessage("Serializing primitive param type for key: 'organizationId'");
            this.writer.writeKey("organizationId");
            this.writer.writeValue(organizationId);
            logMessage("Serializing primitive param type for key: 'tokensn'");
            this.writer.writeKey("tokensn");
            this.writer.writeValue(tokenSN);
            logMessage("Serializing primitive param type for key: 'applicationName'");
            this.writer.writeKey("applicationName");
            this.writer.writeValue(applicationName);
            logMessage("Serializing primitive param type for key: 'otp'");
            this.writer.writeKey("otp");
            this.writer.writeValue(otp);
            this.writer.writeObjectEnd();
            writeRequestEnd(nextRequestId());
            logMessage("JSON REQUEST::::::::::::::::::::::::::::::::::\n" + this.writer.getDebugOutput()
                    + "\nJSON REQUEST:::::::::::::::::::::::::::::::::::");

            //Read response
            this.reader = new JsonStreamReader(context, connectionProvider.openInput());
            readResponseBegin();
            if (this.reader.matchesKey("error")) {
                readErrorResponse();
            } else {
                readResponseHeaders();
                this.reader.readNamedKey("result");
                // readAssignedTokensResponse starts just past 'result' and must stop before the
                // trailing 'id'; the object it builds is handed back only after the reader has
                // been closed.
                GetAllAssignedTokensListResponse assignedTokensListRequest = readAssignedTokensResponse();
                readResponseEnd();
                logMessage("JSON RESPONSE::::::::::::::::::::::::::::::::::\n" + this.reader.getDebugLog()
                        + "\nJSON RESPONSE:::::::::::::::::::::::::::::::::::");
                logMessage("Execution of method 'getAllAssignedTokensList' successfully completed.");
                return assignedTokensListRequest;
            }
        } catch (Exception e) {
            closeStreamsQuietly();
            if (e instanceof UntrustedCertificateException) {
                throw (UntrustedCertificateException) e;
            } else if (e instanceof TokenError) {
                throw (TokenError) e;
            } else
                throw new TokenError("Unable to execute method: " + e.getMessage(), e);
        }
        return null;
    }

    /**
     * Sends 'validateOtp' with the same keys as validateOtpRestricted. Instead of requiring a null
     * result, it reads a result object through readValidationRequest.
     */
    @Override
    public ValidateOtpResponse validateOtp(@NonNull Integer organizationId, Integer serviceId, @NonNull String otp,
            @NonNull String applicationName, @NonNull String tokenSN) throws TokenError,
            UntrustedCertificateException {
        try {
            logMessage("Method 'validateOtp' invoked.");

            //Write request
            this.writer = new JsonStreamWriter(context, connectionProvider.openOutput());
            writeRequestBegin("validateOtp");
            writeRequestHeaders();
            this.writer.writeKey("method");
            this.writer.writeString("validateOtp");
            this.writer.writeKey("params");
            this.writer.writeObjectBegin();
            logMessage("Serializing primitive param type for key: 'organizationId'");
            this.writer.writeKey("organizationId");
            this.writer.writeValue(organizationId);
            logMessage("Serializing primitive param type for key: 'serviceId'");
            this.writer.writeKey("serviceId");
            // serviceId is the one parameter of this signature without @NonNull.
            this.writer.writeValue(serviceId);
            logMessage("Serializing primitive param type for key: 'otp'");
            this.writer.writeKey("otp");
            this.writer.writeValue(otp);
            logMessage("Serializing primitive param type for key: 'applicationName'");
            this.writer.writeKey("applicationName");
            this.writer.writeValue(applicationName);
            logMessage("Serializing primitive param type for key: 'tokenSN'");
            this.writer.writeKey("tokenSN");
            this.writer.writeValue(tokenSN);
            this.writer.writeObjectEnd();
            writeRequestEnd(nextRequestId());
            logMessage("JSON REQUEST::::::::::::::::::::::::::::::::::\n" + this.writer.getDebugOutput()
                    + "\nJSON REQUEST:::::::::::::::::::::::::::::::::::");

            //Read response
            this.reader = new JsonStreamReader(context, connectionProvider.openInput());
            readResponseBegin();
            // A server error throws before any result is read, so a ValidateOtpResponse is
            // returned only for a non-error reply.
            if (this.reader.matchesKey("error")) {
                readErrorResponse();
            } else {
                readResponseHeaders();
                this.reader.readNamedKey("result");
                ValidateOtpResponse otpValidationRequest = readValidationRequest();
                readResponseEnd();
                logMessage("JSON RESPONSE::::::::::::::::::::::::::::::::::\n" + this.reader.getDebugLog()
                        + "\nJSON RESPONSE:::::::::::::::::::::::::::::::::::");
                logMessage("Execution of method 'validateOtp' successfully completed.");
                return otpValidationRequest;
            }
        } catch (Exception e) {
            closeStreamsQuietly();
            if (e instanceof UntrustedCertificateException) {
                throw (UntrustedCertificateException) e;
            } else if (e instanceof TokenError) {
                throw (TokenError) e;
            } else
                throw new TokenError("Unable to execute method: " + e.getMessage(), e);
        }
        return null;
    }

    @Override
    public void loginByMobileToken(@NonNull Integer organizationId, @NonNull String tokenSN,
            @NonNull String applicationName, @NonNull String adminOtp, @NonNull String applicationOtp,
            @NonNull String loginId, @Nullable String transactionId) throws TokenError,
            UntrustedCertificateException {
        try {
            logMessage("Method 'loginByMobileToken' invoked.");

            //Write request
            this.writer = new JsonStreamWriter(context, connectionProvider.openOutput());
            writeRequestBegin("loginByMobileToken");
            writeRequestHeaders();
            this.writer.writeKey("method");
            this.writer.writeString("loginByMobileToken");
            this.writer.writeKey("params");
            this.writer.writeObjectBegin();
            logMessage("Serializing primitive param type for key: 'organizationId'");
            this.writer.writeKey("organizationId");
            this.writer.writeValue(organizationId);
            logMessage("Serializing primitive param type for key: 'tokenSN'");
            this.writer.writeKey("tokenSN");
            this.writer.writeValue(tokenSN);
            logMessage("Serializing primitive param type for key: 'applicationName'");
            this.writer.writeKey("applicationName");
            this.writer.writeValue(applicationName);
            logMessage("Serializing primitive param type for key: 'adminOtp'");
            this.writer.writeKey("adminOtp");
            this.writer.writeValue(adminOtp);
            logMessage("Serializing primitive param type for key: 'applicationOtp'");
            // Two one-time passwords are sent, adminOtp and applicationOtp, each under its own
            // key.
            this.writer.writeKey("applicationOtp");
            this.writer.writeValue(applicationOtp);
            logMessage("Serializing primitive param type for key: 'loginId'");
            this.writer.writeKey("loginId");
            this.writer.writeValue(loginId);
            //The transaction id is optional and only sent when present
            if (transactionId != null && !transactionId.isEmpty()) {
                logMessage("Serializing non-null and non-empty 'transactionId'");
                this.writer.writeKey("transactionId");
                this.writer.writeValue(transactionId);
            } else {
                // An empty string counts the same as null. With transactionId "" the params object
                // ends at loginId and holds six keys, while a value such as "T1" adds a seventh.
                logMessage("Skipping serialization of 'transactionId' field since it's empty or null.");
            }
            this.writer.writeObjectEnd();
            writeRequestEnd(nextRequestId());
            logMessage("JSON REQUEST::::::::::::::::::::::::::::::::::\n" + this.writer.getDebugOutput()
                    + "\nJSON REQUEST:::::::::::::::::::::::::::::::::::");

            //Read response
            this.reader = new JsonStreamReader(context, connectionProvider.openInput());
            readResponseBegin();
            if (this.reader.matchesKey("error")) {
                readErrorResponse();
            } else {
                readResponseHeaders();
                this.reader.readNamedKey("result");
                this.reader.readNullValue();
                readResponseEnd();
                logMessage("JSON RESPONSE::::::::::::::::::::::::::::::::::\n" + this.reader.getDebugLog()
                        + "\nJSON RESPONSE:::::::::::::::::::::::::::::::::::");
                logMessage("Execution of method 'loginByMobileToken' successfully completed.");
            }
        } catch (Exception e) {
            closeStreamsQuietly();
            if (e instanceof UntrustedCertificateException) {
                throw (UntrustedCertificateException) e;
            } else if (e instanceof TokenError) {
                throw (TokenError) e;
            } else
                throw new TokenError("Unable to execute method: " + e.getMessage(), e);
        }
    }

    /**
     * Reads an error reply of the form "error":{"code":int,"message":string or null},"id":number
     * or null} after readResponseBegin has consumed jsonrpc. It closes the reader and throws
     * TokenError(code, message). A JsonException while parsing becomes a TokenError with a fixed
     * message and the JsonException as cause, so the method never returns normally.
     */
    private void readErrorResponse() throws TokenError {
        logMessage("Parsing response error message.");
        // Declared outside the try so that the values parsed from the error object can build the
        // TokenError thrown at the end.
        Integer code = null;
        String message = null;
        //Parse error JSON message
        try {
            this.reader.readNamedKey("error");
            this.reader.readObjectStart();
            this.reader.readNamedKey("code");
            // The code is read as an Integer and cast. Keys are read by name in the fixed order
            // error, code, message, id.
            code = (Integer) this.reader.readValue(Integer.class);
            this.reader.readNamedKey("message");
            // A null message is consumed with readNullValue and leaves message null, so the thrown
            // TokenError carries the code with a null message.
            if (!this.reader.isNull())
                message = this.reader.readStringField();
            else
                this.reader.readNullValue();
            // Closes the inner error object before the sibling 'id' key.
            this.reader.readObjectEnd();
            // On an error reply the id may be null, while readResponseEnd reads it as a number on
            // success; either way its value is not kept.
            this.reader.readNamedKey("id");
            if (!this.reader.isNull()) {
                this.reader.readNumberField();
            } else
                this.reader.readNullValue();
            // Closes the top-level object, so the whole error reply is consumed before the reader
            // is closed.
            this.reader.readObjectEnd();
            // The caller sees only the TokenError thrown below, which is created again from the
            // same code and message.
            logError("The remote server returned an error.", new TokenError(code, message));
            //Close input stream reader
            try {
                // The reader is closed before throwing. The callers' catch closes it
                // again, and any exception from either close is ignored.
                this.reader.close();
            } catch (Exception ex) {
                //Ignore
            }
            //Throw named TokenError
            throw new TokenError(code, message);
        } catch (JsonException e) {
            // Reached when a reader call fails with JsonException while the error reply is being
            // read.
            logError("Error while parsing received error message.", e);
            //Close input stream reader
            try {
                this.reader.close();
            } catch (Exception ex) {
                //Ignore
            }

            // The calling method rethrows this TokenError unchanged, so the caller sees this fixed
            // message rather than the 'Unable to execute method' prefix.
            throw new TokenError("Error while parsing received error message.", e);
        }
    }

    /**
     * Ends a successful reply by reading the trailing 'id' key and its number, then closing the
     * reader. It is called only after the result value has been fully consumed.
     */
    private void readResponseEnd() throws JsonException {
        logMessage("Parsing response ending.");
        //Move along
        this.reader.readNamedKey("id");
        // The id must be numeric here; its value is discarded and not compared with the id that
        // writeRequestEnd sent.
        this.reader.readNumberField();
        logMessage("Parsing response beginning successfully completed.");
        //Close input reader
        this.reader.close();
        logMessage("Input reader sucessfully closed.");
    }

    /**
     * Reads the start shared by success and error replies, the opening brace and the jsonrpc key,
     * and leaves the reader before the next key so callers can peek for 'error'.
     */
    private void readResponseBegin() throws JsonException {
        logMessage("Parsing response beginning.");
        //Parse begin of response
        this.reader.readObjectStart();
        //Check type of message
        this.reader.readNamedKey("jsonrpc");
        // Any value other than the string "2.0" raises an exception from the reader, which the
        // calling method wraps as TokenError.
        this.reader.readExpectedValue("2.0");
        logMessage("Parsing response beginning successfully completed.");
    }

    /**
     * Replaces responseHeaders with the reply's optional 'headers' object and is called only on
     * the success path. The new map is created before checking for the key, so a reply without
     * headers leaves the map empty and the next request sends none.
     */
    private void readResponseHeaders() throws JsonException, TokenError {
        //Reset header map
        this.responseHeaders = new java.util.HashMap<String, Object>();
        //Check if there are any headers
        if (this.reader.matchesKey("headers")) {
            // Reached only when 'headers' is the next key after jsonrpc; otherwise the reader
            // stays in place for the 'result' key.
            this.reader.readNamedKey("headers");
            //Move to start of object
            this.reader.readObjectStart();
            // The loop below reads key/value pairs until the object ends, and every value is read
            // as a string. For example, {"session":"a1"} stores session mapped to "a1", and the
            // next request writes it back as "headers":{"session":"a1"}.
            logMessage("Reading headers");
            //Read all the headers
            while (!this.reader.isObjectEnd()) {
                //Read key
                String key = this.reader.readKey();
                //Read value
                String value = this.reader.readStringField();
                //Add deserialized header
                this.responseHeaders.put(key, value);
                // A repeated key keeps its last value, because HashMap.put replaces the earlier
                // entry.
                logMessage(String.format("Reading header - key: %s, value: %s", key, value));
            }
            //Read object ending
            this.reader.readObjectEnd();
        }
    }

    /**
     * Writes the opening brace and "jsonrpc":"2.0", the same marker that readResponseBegin checks
     * on the reply.
     */
    private void writeRequestBegin(String name) throws JsonException {
        logMessage("Serializing request beginning.");
        //Write begin of request
        this.writer.writeObjectBegin();
        //Write type of message
        this.writer.writeKey("jsonrpc");
        this.writer.writeString("2.0");
        logMessage("Serializing request begin successfully completed.");
    }

    /**
     * Writes the stored headers as a 'headers' object, or nothing when the map is null or empty.
     * Entries come out in HashMap iteration order, which need not match the order in which they
     * were received.
     */
    private void writeRequestHeaders() throws JsonException, TokenError {
        if (this.responseHeaders != null && !this.responseHeaders.isEmpty()) {
            this.writer.writeKey("headers");
            this.writer.writeObjectBegin();
            for (Map.Entry<String, Object> entry : this.responseHeaders.entrySet()) {
                String name = entry.getKey();
                Object value = entry.getValue();
                // A null key throws TokenError after part of the headers object is already
                // written. The calling method's catch then closes the writer and rethrows the
                // TokenError as it is.
                if (name != null) {
                    this.writer.writeKey(name);
                    this.writer.writeValue(value);
                    logMessage(String.format("Serializing header - key: %s, value: %s", name, value));
                } else throw new TokenError("Header with null key found.");

            }
            this.writer.writeObjectEnd();
        }
    }

    /**
     * Appends "id" with the request number, closes the top-level object and then closes the
     * writer, which completes the request before the caller opens the input stream.
     */
    private void writeRequestEnd(Long requestId) throws JsonException {
        logMessage("Serializing request ending.");
        this.writer.writeKey("id");
        // Every caller passes nextRequestId(), which never returns null, so the number is always
        // written. For example, the third request on an instance ends with "id":2}.
        if (requestId != null) {
            // The id is written as a JSON number from its decimal string, not as a quoted string.
            this.writer.writeNumber(requestId.toString());
        }
        this.writer.writeObjectEnd();
        logMessage("Serializing request ending successfully completed.");
        this.writer.close();
        logMessage("Output stream successfully closed.");
    }

    /**
     * Returns the current counter and then increments it: with the counter at 5, the call returns
     * 5 and leaves 6. synchronized makes that read and increment one step for threads sharing the
     * instance. Because the method is public, an outside call also uses up an id.
     */
    public synchronized Long nextRequestId() {
        return this.requestCounter++;
    }

    /**
     * Closes the current writer and reader, ignoring any exception from either close.
     */
    private void closeStreamsQuietly() {
        // Each field is checked for null because the streams may not have been assigned yet when a
        // call fails early on a new instance.
        try {
            if (this.writer != null) this.writer.close();
        } catch (Exception ex) {
            //Ignore
        }
        // The reader is closed in its own try, so a failure closing the writer does not leave the
        // reader open.
        try {
            if (this.reader != null) this.reader.close();
        } catch (Exception ex) {
            //Ignore
        }
    }

    // Logging is a no-op; only the debug flag is read.
    private void logMessage(String message) {
        boolean debug = DebugConfig.enabled;
    }

    /**
     * Receives the message and exception from readErrorResponse, but the error's details reach the
     * caller only through the thrown TokenError, not through this call.
     */
    private void logError(String message, Exception e) {
        boolean debug = DebugConfig.enabled;
    }
}
