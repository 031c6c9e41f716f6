package mtmserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the mobile-token management (MTM) server, which can't be had: a JSON-RPC 2.0 server over
 * HTTP POST on this machine's loopback (a free port) for app.mtm.api.MtmRpcClient. It keeps the tokens
 * the back office has issued (user, key, PIN, moving counter, status, the mobile application and push
 * registration they are bound to) and answers the client's calls from that state. An OTP is checked as
 * the OCRA response (RFC 6287, suite {@link #SUITE}) of the token's key over its counter, the
 * organization id as question and the token's PIN; a wrong one is answered as a bad PIN. Each reply
 * carries a "headers" object, which the client sends back with its next call.
 * <p>
 * Recovery (for a forgotten PIN) goes init, start, recover: init and start name the token's push
 * registration, and recover takes the OCRA response with an empty PIN and answers a new 16-digit PIN as
 * the activation code. Consents and payments the back office has asked for ({@link #requestConfirmation})
 * are confirmed or rejected once, with an OTP. Enrolment on another device, migration to another profile
 * and migration to another device (which unbinds the token from its application) answer a one-time
 * activation code, which activation on a new mobile application (a new application id) or on an existing
 * one (one a token is bound to) takes instead of an OTP. A step out of order is answered
 * {@link #OUT_OF_ORDER}.
 */
public final class LocalMtmServer implements AutoCloseable {

    public static final String SUITE = "OCRA-1:HOTP-SHA1-6:C-QN08-PSHA1";

    public static final int ISSUED = 1, ACTIVE = 2, BLOCKED = 3;

    public static final int UNKNOWN_TOKEN = -32001, BAD_PIN = -32002, NOT_ACTIVE = -32003,
            BAD_ACCESS_TOKEN = -32004, WRONG_APPLICATION = -32005, INVALID_PARAMS = -32602, NO_METHOD = -32601,
            OUT_OF_ORDER = -32006;

    /** OTPs are accepted this many counter steps ahead of the last one used. */
    private static final int WINDOW = 10;

    private static final class Token {
        String userId, serial, pin, applicationId, applicationName, registrationId, accessToken;
        byte[] key;
        long counter;
        int status = ISSUED, type, profileId;
        String profileName;
        /** The pending one-time activation code, or null. */
        String activationCode;
        /** 0 no recovery, 1 initiated, 2 started. */
        int recoveryStep;
        /** Consents and payments by transaction id: null while pending, then whether it was confirmed. */
        final Map<String, Boolean> consents = new HashMap<>(), payments = new HashMap<>();
    }

    private static final class RpcError extends Exception {
        final int code;

        RpcError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer server;
    private final Map<String, Token> tokens = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public LocalMtmServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** URL of this server, the MTM proxy URL the client's stream provider is given. */
    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    /** The back office's step: a provisioned token (its key) is assigned to a user with the user's PIN. */
    public synchronized void issueToken(String userId, String serial, byte[] key, String pin, int type,
                                        int profileId, String profileName) {
        Token token = new Token();
        token.userId = userId;
        token.serial = serial;
        token.key = key.clone();
        token.pin = pin;
        token.type = type;
        token.profileId = profileId;
        token.profileName = profileName;
        tokens.put(serial, token);
    }

    /** The back office's step: a consent or payment for the token's user to confirm or reject. */
    public synchronized void requestConfirmation(String serial, String transactionId, boolean payment) {
        Token token = tokens.get(serial);
        (payment ? token.payments : token.consents).put(transactionId, null);
    }

    /** The answer to a consent or payment: null while pending, else whether it was confirmed. */
    public synchronized Boolean confirmation(String serial, String transactionId) {
        Token token = tokens.get(serial);
        return token.consents.containsKey(transactionId) ? token.consents.get(transactionId)
                : token.payments.get(transactionId);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** The OCRA response of {@link #SUITE}, as the token side computes it. */
    public static String otp(byte[] key, long counter, int question, String pin) {
        try {
            String q = new BigInteger(Integer.toString(question)).toString(16).toUpperCase();
            StringBuilder qHex = new StringBuilder(q);
            while (qHex.length() < 256) {
                qHex.append('0');
            }
            byte[] suite = SUITE.getBytes(StandardCharsets.US_ASCII);
            ByteBuffer data = ByteBuffer.allocate(suite.length + 1 + 8 + 128 + 20);
            data.put(suite).put((byte) 0).putLong(counter);
            for (int i = 0; i < 256; i += 2) {
                data.put((byte) Integer.parseInt(qHex.substring(i, i + 2), 16));
            }
            data.put(MessageDigest.getInstance("SHA-1").digest(pin.getBytes(StandardCharsets.UTF_8)));
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            byte[] hash = mac.doFinal(data.array());
            int offset = hash[hash.length - 1] & 0xf;
            int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                    | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            return String.format("%06d", binary % 1000000);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(body);
        JSONObject reply;
        try {
            reply = answer(new JSONObject(body.toString(StandardCharsets.UTF_8.name())));
        } catch (JSONException e) {
            reply = error(INVALID_PARAMS, e.getMessage(), JSONObject.NULL);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JSONObject answer(JSONObject request) throws JSONException {
        Object id = request.opt("id");
        try {
            JSONObject headers = request.optJSONObject("headers");
            if (headers == null) {
                headers = new JSONObject().put("session", UUID.randomUUID().toString());
            }
            Object result = call(request.getString("method"), request.getJSONObject("params"));
            return new JSONObject().put("jsonrpc", "2.0").put("headers", headers).put("result", result).put("id", id);
        } catch (RpcError e) {
            return error(e.code, e.getMessage(), id);
        } catch (JSONException e) {
            return error(INVALID_PARAMS, e.getMessage(), id);
        }
    }

    private Object call(String method, JSONObject params) throws JSONException, RpcError {
        int organizationId = params.getInt("organizationId");
        Token token = token(params.has("tokensn") ? params.getString("tokensn") : params.getString("tokenSN"));
        switch (method) {
            case "getAccessToken":
                checkOtp(token, organizationId, params.getString("otp"));
                token.accessToken = UUID.randomUUID().toString();
                return new JSONObject().put("accessToken", token.accessToken);
            case "registerMobileApplicationForPushUsingAccessToken":
                if (token.accessToken == null || !token.accessToken.equals(params.getString("accessToken"))) {
                    throw new RpcError(BAD_ACCESS_TOKEN, "Invalid access token.");
                }
                token.applicationId = params.getString("sxsMobileApplicationId");
                token.registrationId = params.getString("registrationId");
                return JSONObject.NULL;
            case "registerMobileApplicationForPushWithId":
                if (!params.getString("sxsMobileApplicationId").equals(token.applicationId)) {
                    throw new RpcError(WRONG_APPLICATION, "Token is not registered for this application.");
                }
                checkOtp(token, organizationId, params.getString("otp"));
                token.applicationName = params.getString("applicationName");
                token.registrationId = params.getString("registrationId");
                token.status = ACTIVE;
                return JSONObject.NULL;
            case "getAllAssignedTokensList":
                checkOtp(token, organizationId, params.getString("otp"));
                JSONArray list = new JSONArray();
                for (Token t : tokens.values()) {
                    if (t.userId.equals(token.userId)) {
                        list.put(new JSONObject().put("tokenType", t.type).put("tokenStatusId", t.status)
                                .put("tokenProfileId", t.profileId).put("tokenSN", t.serial)
                                .put("tokenProfileName", t.profileName));
                    }
                }
                return new JSONObject().put("userId", token.userId).put("tokenListInfo", list);
            case "changeMobilePin":
                checkActive(token);
                checkOtp(token, organizationId, params.getString("otp"));
                // The new PIN is chosen here and answered as a 16-digit activation code.
                token.pin = code();
                return new JSONObject().put("activationCode", token.pin);
            case "blockToken":
            case "enableToken":
                Token authorizing = token(params.getString("activeTokensn"));
                checkActive(authorizing);
                checkOtp(authorizing, organizationId, params.getString("otp"));
                token.status = method.equals("blockToken") ? params.getInt("blockingStateId") : ACTIVE;
                return JSONObject.NULL;
            case "validateOtp":
                try {
                    checkOtp(token, organizationId, params.getString("otp"));
                    return new JSONObject().put("validated", true);
                } catch (RpcError e) {
                    if (e.code != BAD_PIN) throw e;
                    return new JSONObject().put("validated", false);
                }
            case "validateOtpRestricted":
                checkOtp(token, organizationId, params.getString("otp"));
                return JSONObject.NULL;
            case "loginByMobileToken":
                checkActive(token);
                checkOtp(token, organizationId, params.getString("applicationOtp"));
                return JSONObject.NULL;
            case "initRecoveryProcessForToken":
            case "startRecoveryProcessForToken":
                if (!params.getString("registrationId").equals(token.registrationId)) {
                    throw new RpcError(WRONG_APPLICATION, "Token is not registered for this push registration.");
                }
                boolean init = method.startsWith("init");
                if (!init && token.recoveryStep != 1) {
                    throw new RpcError(OUT_OF_ORDER, "Recovery was not initiated.");
                }
                token.recoveryStep = init ? 1 : 2;
                return JSONObject.NULL;
            case "recoverToken":
                if (token.recoveryStep != 2) {
                    throw new RpcError(OUT_OF_ORDER, "Recovery was not started.");
                }
                // The PIN is what is recovered, so the response is computed with an empty one.
                checkOtp(token, organizationId, params.getString("response"), "");
                token.recoveryStep = 0;
                token.pin = code();
                return new JSONObject().put("activationCode", token.pin);
            case "confirmConsent":
            case "rejectConsent":
            case "confirmPayment":
            case "rejectPayment":
                checkActive(token);
                checkOtp(token, organizationId, params.getString("otp"));
                String transactionId = params.getString("transactionId");
                Map<String, Boolean> pending = method.endsWith("Consent") ? token.consents : token.payments;
                if (!pending.containsKey(transactionId) || pending.get(transactionId) != null) {
                    throw new RpcError(OUT_OF_ORDER, "Nothing is pending under transaction " + transactionId);
                }
                pending.put(transactionId, method.startsWith("confirm"));
                return JSONObject.NULL;
            case "enrollMobileTokenOnAnotherDevice":
            case "migrateMobileToken":
            case "migrateMobileTokenToAnotherDevice":
                checkOtp(token, organizationId, params.getString("otp"));
                if (method.equals("migrateMobileToken")) {
                    token.profileName = params.getString("tokenProfileName");
                } else if (method.equals("migrateMobileTokenToAnotherDevice")) {
                    token.applicationId = token.applicationName = token.registrationId = null;
                    token.status = ISSUED;
                }
                token.activationCode = code();
                return new JSONObject().put("activationCode", token.activationCode);
            case "activateTokenOnNewMobileApp":
            case "activateTokenOnExistingMobileApp":
                boolean existing = method.endsWith("ExistingMobileApp");
                String applicationId = existing ? params.getString("sxsMobileApplicationId")
                        : UUID.randomUUID().toString();
                Token sibling = existing ? boundTo(applicationId) : null;
                if (existing && sibling == null) {
                    throw new RpcError(WRONG_APPLICATION, "Unknown mobile application.");
                }
                if (token.activationCode == null) {
                    throw new RpcError(OUT_OF_ORDER, "No activation is pending for this token.");
                }
                if (!token.activationCode.equals(params.getString("otp"))) {
                    throw new RpcError(BAD_PIN, "Wrong activation code.");
                }
                token.activationCode = null;
                token.applicationId = applicationId;
                token.applicationName = params.getString("applicationName");
                token.registrationId = existing ? sibling.registrationId : null;
                token.type = params.optInt("tokenTypeId", token.type);
                token.status = ACTIVE;
                // A token keeps its serial here, so the activated and the initial serial are the same.
                JSONObject activated = new JSONObject().put("tokensnActivated", token.serial)
                        .put("tokensnActivatedInitial", token.serial);
                return existing ? activated : activated.put("sxsMobileApplicationId", applicationId);
            default:
                throw new RpcError(NO_METHOD, "Method not found.");
        }
    }

    private Token token(String serial) throws RpcError {
        Token token = tokens.get(serial);
        if (token == null) {
            throw new RpcError(UNKNOWN_TOKEN, "Unknown token: " + serial);
        }
        return token;
    }

    /** A token bound to the mobile application, or null. */
    private Token boundTo(String applicationId) {
        for (Token t : tokens.values()) {
            if (applicationId.equals(t.applicationId)) return t;
        }
        return null;
    }

    /** A 16-digit code, as new PINs and activation codes are answered. */
    private String code() {
        StringBuilder code = new StringBuilder();
        while (code.length() < 16) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    private static void checkActive(Token token) throws RpcError {
        if (token.status != ACTIVE) {
            throw new RpcError(NOT_ACTIVE, "Token is not active.");
        }
    }

    /** Accepts the OTP at the counter or a few steps ahead, and moves the counter past it. */
    private static void checkOtp(Token token, int organizationId, String otp) throws RpcError {
        checkOtp(token, organizationId, otp, token.pin);
    }

    private static void checkOtp(Token token, int organizationId, String otp, String pin) throws RpcError {
        if (token.status != ISSUED && token.status != ACTIVE) {
            throw new RpcError(NOT_ACTIVE, "Token is blocked.");
        }
        for (long c = token.counter; c < token.counter + WINDOW; c++) {
            if (otp(token.key, c, organizationId, pin).equals(otp)) {
                token.counter = c + 1;
                return;
            }
        }
        throw new RpcError(BAD_PIN, "Wrong PIN or OTP.");
    }

    private static JSONObject error(int code, String message, Object id) {
        try {
            return new JSONObject().put("jsonrpc", "2.0")
                    .put("error", new JSONObject().put("code", code).put("message", message)).put("id", id);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
