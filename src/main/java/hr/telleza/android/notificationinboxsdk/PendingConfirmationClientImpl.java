/*
 * Fetches notifications awaiting confirmation synchronously over an HttpStreamProxy. A
 * NotificationQuery plus the instance's page index is turned into a JSON envelope and written to
 * the proxy's output. The reply text, read through the injected StreamReader, is parsed into a
 * PendingConfirmationListResponse. The envelope carries three common entries and a nested query
 * object. Every request id comes from one static counter shared by all instances and guarded by
 * the class lock. Apart from UntrustedCertificateException, checked failures from building,
 * sending, reading or parsing, as well as server-reported errors, leave as TokenException with a
 * TOKEN_PENDING_CONFIRMATIONS_* code.
 */
package hr.telleza.android.notificationinboxsdk;

import android.content.Context;

import hr.telleza.android.notificationinboxsdk.response.NotificationData;
import hr.telleza.android.notificationinboxsdk.response.PendingConfirmationListResponse;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.dataModel.XorChain;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

import app.token.io.StreamReader;
import app.json.stream.JsonException;
import app.net.http.HttpStreamProxy;
import app.net.http.UntrustedCertificateException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PendingConfirmationClientImpl implements PendingConfirmationClient {

    /**
     * Keys and values below are assembled once at class load from XorChain call chains and used
     * verbatim as JSON keys or values, so the call order in each chain decides the wire format.
     */
    private final static String clientHeaderKey = XorChain.create().f0().o0().k0().j0().n0().l0().Y().L().toString();

    private final static String deviceHeaderKey = XorChain.create().i0().a0().p0().d0().k0().Z().L().toString();

    /**
     * Key for the per-request id taken from nextRequestId.
     */
    private final static String requestIdHeaderKey = XorChain.create().e0().Z().L().toString();

    // JSON keys
    private final static String queryEnvelopeKey = XorChain.create().l0().W().n0().W().i0().o0().L().toString();

    /**
     * firstParamKey and secondParamKey carry the clientInfo and applicationInfo strings passed to
     * fetchPendingConfirmations, not the SecureToken fields of the same names.
     */
    private final static String firstParamKey = XorChain.create().p0().k0().g0().a0().j0().s().n().L().toString();

    private final static String secondParamKey = XorChain.create().k0().p0().l0().L().toString();

    private final static String pageIndexKey = XorChain.create().k0().n0().c0().W().j0().e0().v0().W().p0().e0().k0().j0().i().Z().L().toString();

    private final static String fromIdKey = XorChain.create().l0().n0().a0().r0().e0().k0().q0().o0().i().Z().L().toString();

    private final static String limitKey = XorChain.create().k0().b0().b0().o0().a0().p0().L().toString();

    private final static String offsetKey = XorChain.create().h0().e0().i0().e0().p0().L().toString();

    private final static String sortOrderKey = XorChain.create().k0().n0().Z().a0().n0().L().toString();

    /**
     * typesKey names the request array of type strings; typeFieldKey below is read from each
     * response payload instead.
     */
    private final static String typesKey = XorChain.create().j0().k0().p0().e0().b0().e0().Y().W().p0().e0().k0().j0().t().u0().l0().a0().o0().L().toString();

    private final static String typeFieldKey = XorChain.create().j0().k0().p0().e0().b0().e0().Y().W().p0().e0().k0().j0().t().u0().l0().a0().L().toString();

    private final static String itemsKey = XorChain.create().Z().W().p0().W().L().toString();

    private final static String resultKey = XorChain.create().n0().a0().o0().q0().h0().p0().L().toString();

    /**
     * notificationKey names the nested payload object inside each response item; idKey,
     * sxsTransactionIdKey and validToKey are read from the item itself, the other fields from the
     * payload.
     */
    private final static String notificationKey = XorChain.create().j0().k0().p0().e0().b0().e0().Y().W().p0().e0().k0().j0().d().W().p0().W().L().toString();

    private final static String idKey = XorChain.create().j0().k0().p0().e0().b0().e0().Y().W().p0().e0().k0().j0().d().W().p0().W().i().Z().L().toString();

    private final static String sxsTransactionIdKey = XorChain.create().o0().t0().o0().t().n0().W().j0().o0().W().Y().p0().e0().k0().j0().i().Z().L().toString();

    private final static String validToKey = XorChain.create().r0().W().h0().e0().Z().t().k0().L().toString();

    private final static String jwtKey = XorChain.create().f0().s0().p0().L().toString();

    private final static String titleKey = XorChain.create().p0().e0().p0().h0().a0().L().toString();

    private final static String bodyKey = XorChain.create().X().k0().Z().u0().L().toString();

    /**
     * The presence of errorKey at the top level of a response marks a server failure; errorCodeKey
     * and errorMessageKey are read inside that object.
     */
    private final static String errorKey = XorChain.create().a0().n0().n0().k0().n0().L().toString();

    private final static String errorCodeKey = XorChain.create().Y().k0().Z().a0().L().toString();

    private final static String errorMessageKey = XorChain.create().i0().a0().o0().o0().W().c0().a0().L().toString();

    /**
     * countKey is optional in the result object; without it the number of parsed items is used.
     */
    private final static String countKey = XorChain.create().Y().k0().q0().j0().p0().L().toString();

    // Param values
    private final static String clientValue = XorChain.create().D().P().B().L().toString();

    /**
     * Static and shared by all instances; starts at 10000 and is only advanced inside
     * nextRequestId under the class lock.
     */
    private static int requestCounter = 10000;

    private final Context context;
    /**
     * Both SecureToken fields are joined via toString into the proxy's second constructor
     * argument; applicationInfo also fills the device entry of every envelope.
     */
    private final SecureToken clientInfo;

    private final SecureToken applicationInfo;

    /**
     * Fixed at construction and sent as the page index of every query from this instance.
     */
    private int pageIndex;

    /**
     * Turns the proxy's input stream into the response text that parseResponse reads as JSON.
     */
    private final StreamReader responseReader;

    public PendingConfirmationClientImpl(Context context, int pageIndex, SecureToken clientInfo,
                                         SecureToken applicationInfo, StreamReader responseReader) {
        this.context = context;
        this.pageIndex = pageIndex;
        this.clientInfo = clientInfo;
        this.applicationInfo = applicationInfo;
        this.responseReader = responseReader;
    }

    /**
     * Reads the whole reply after writeRequest has sent the body. An IOException maps to
     * UNABLE_TO_PARSE_RESPONSE and a JsonException maps to UNABLE_TO_ESTABLISH_CONNECTION; both
     * keep the cause.
     */
    private String readResponseText(HttpStreamProxy httpStreamProxy) throws TokenException {
        try {
            return responseReader.read(httpStreamProxy.openInput());
        } catch (IOException exception) {
            throw new TokenException(TokenExceptionCodes.TOKEN_PENDING_CONFIRMATIONS_UNABLE_TO_PARSE_RESPONSE, exception);
        } catch (JsonException exception) {
            throw new TokenException(TokenExceptionCodes.TOKEN_PENDING_CONFIRMATIONS_UNABLE_TO_ESTABLISH_CONNECTION, exception);
        }
    }

    /**
     * Sinkrono dohvaća sva obaviještenja koja čekaju potvrdu, može se parametrizirati s obzirom na tip
     * obaviještenja i broj obaviještenja za dohvat.
     *
     * @param clientInfo                   vrijednost koja se šalje u upitu za dohvat obavijesti.
     * @param applicationInfo              vrijednost koja se šalje u upitu za dohvat obavijesti.
     * @param notificationQuery dodatni parametri koji određuju koje događaje treba dohvatiti.
     * @return #{@link PendingConfirmationListResponse} model odgovora s brojem i listom obaviještenja koja čekaju potvrdu.
     * @throws TokenException greška u izgradnji upita, komunikaciji ili greška koju je vratio server.
     */
    @Override
    public PendingConfirmationListResponse fetchPendingConfirmations(String clientInfo, String applicationInfo,
                                                                     NotificationQuery notificationQuery)
            throws UntrustedCertificateException, TokenException {
        // Building comes first, so a query that cannot be assembled fails before any proxy is
        // created.
        JSONObject request = buildRequest(clientInfo, applicationInfo, notificationQuery);
        if (DebugFlags.debugEnabled) {
            logRequest(request);
        }

        // The proxy uses the instance's SecureToken fields, not the String arguments of the same
        // names, which go only into the query object.
        HttpStreamProxy httpStreamProxy =
                new HttpStreamProxy(this.context, this.clientInfo.toString() + this.applicationInfo.toString());

        // The body is written and its stream closed before the response is read from the same
        // proxy.
        writeRequest(request, httpStreamProxy);
        String responseText = readResponseText(httpStreamProxy);
        return parseResponseBody(responseText);
    }

    /**
     * Takes every field from the query except the page index, which comes from this instance. A
     * null notificationQuery throws an unwrapped NullPointerException on the first field access. A
     * JSONException becomes UNABLE_TO_ASSEMBLE_REQUEST with its cause.
     */
    private JSONObject buildRequest(String clientInfo, String applicationInfo, NotificationQuery notificationQuery)
            throws TokenException {
        JSONObject result;
        try {
            result = buildEnvelope(
                    notificationQuery.types,
                    clientInfo,
                    applicationInfo,
                    this.pageIndex,
                    notificationQuery.fromId,
                    notificationQuery.limit,
                    notificationQuery.offset,
                    notificationQuery.sortOrder);
        } catch (JSONException exception) {
            throw new TokenException(TokenExceptionCodes.TOKEN_PENDING_CONFIRMATIONS_UNABLE_TO_ASSEMBLE_REQUEST, exception);
        }
        return result;
    }

    /**
     * Types, fromId, limit and sortOrder are left out when null, and types also when empty, while
     * the two info strings, pageIndex and offset are put unconditionally. For example fromId 42,
     * limit null, offset 0 and DESC yield fromId 42, offset 0 and the DESC value string, with no
     * limit key.
     */
    private JSONObject buildQueryObject(
            Set<NotificationType> types,
            String clientInfo,
            String applicationInfo,
            int pageIndex,
            Long fromId,
            Integer limit,
            int offset,
            NotificationQuery.SortOrder sortOrder
    ) throws JSONException {
        JSONObject result;
        JSONObject queryObject = new JSONObject();

        putNotificationTypes(types, queryObject);

        queryObject.put(firstParamKey, clientInfo);
        queryObject.put(secondParamKey, applicationInfo);
        queryObject.put(PendingConfirmationClientImpl.pageIndexKey, pageIndex);

        if (fromId != null) {
            queryObject.put(fromIdKey, fromId);
        }

        if (limit != null) {
            queryObject.put(limitKey, limit);
        }

        // offset is a primitive, so 0 is sent rather than omitted.
        queryObject.put(offsetKey, offset);

        if (sortOrder != null) {
            // The enum's value string is sent, not name(); for ASC and DESC the two coincide.
            queryObject.put(sortOrderKey, sortOrder.value);
        }

        result = queryObject;
        return result;
    }

    /**
     * Opens the request stream and writes the whole JSON body; nothing is read here.
     */
    private void writeRequest(JSONObject requestJson, HttpStreamProxy httpStreamProxy) throws UntrustedCertificateException, TokenException {
        OutputStream outputStream = openOutputStream(httpStreamProxy);
        writeJson(requestJson, outputStream);
    }

    /**
     * A JsonException from openOutput becomes UNABLE_TO_ESTABLISH_CONNECTION without its cause;
     * UntrustedCertificateException passes through to the caller.
     */
    private OutputStream openOutputStream(HttpStreamProxy httpStreamProxy) throws UntrustedCertificateException, TokenException {
        OutputStream result;
        try {
            result = httpStreamProxy.openOutput();
        } catch (JsonException exception) {
            throw new TokenException(TokenExceptionCodes.TOKEN_PENDING_CONFIRMATIONS_UNABLE_TO_ESTABLISH_CONNECTION);
        }
        return result;
    }

    /**
     * PrintWriter reports I/O errors only through checkError, so a failed write throws nothing
     * here. It encodes with the platform default charset, and close also closes the proxy's output
     * stream, ending the request body.
     */
    private void writeJson(JSONObject requestJson, OutputStream outputStream) {
        PrintWriter printWriter = new PrintWriter(outputStream);
        printWriter.write(requestJson.toString());
        printWriter.flush();
        printWriter.close();
    }

    /**
     * Common entries go at the top level and the query object is nested under queryEnvelopeKey.
     * Each call consumes one request id from the shared counter, even if building the query then
     * fails.
     */
    private JSONObject buildEnvelope(
            Set<NotificationType> types,
            String clientInfo,
            String applicationInfo,
            int pageIndex,
            Long fromId,
            Integer limit,
            int offset,
            NotificationQuery.SortOrder sortOrder
    ) throws JSONException {
        JSONObject result;
        JSONObject envelope = new JSONObject();

        addCommonParams(envelope);

        JSONObject queryObject = buildQueryObject(
                types,
                clientInfo,
                applicationInfo,
                pageIndex,
                fromId,
                limit,
                offset,
                sortOrder
        );

        envelope.put(queryEnvelopeKey, queryObject);

        result = envelope;
        return result;
    }

    /**
     * Writes one typeAsString per type in the set's iteration order. A null or empty set leaves
     * the key out entirely, so no type filter is sent.
     */
    private void putNotificationTypes(Set<NotificationType> types, JSONObject queryObject) throws JSONException {
        if (types != null && !types.isEmpty()) {
            JSONArray typesJson = new JSONArray();

            for (NotificationType type : types) {
                typesJson.put(type.typeAsString);
            }

            queryObject.put(typesKey, typesJson);
        }
    }

    /**
     * Malformed JSON or a missing required field becomes UNABLE_TO_PARSE_RESPONSE without its
     * cause. A TokenException built from a server error passes through unchanged, because only
     * JSONException is caught.
     */
    private PendingConfirmationListResponse parseResponseBody(String responseText)
            throws TokenException {
        PendingConfirmationListResponse result;
        try {
            result = parseResponse(responseText);
        } catch (JSONException exception) {
            throw new TokenException(TokenExceptionCodes.TOKEN_PENDING_CONFIRMATIONS_UNABLE_TO_PARSE_RESPONSE);
        }
        return result;
    }

    /**
     * The result object and its items array are required; a missing one throws JSONException.
     * count falls back to the parsed list size, so three items and no count give a count of 3.
     */
    private PendingConfirmationListResponse parseListResponse(JSONObject json) throws JSONException {
        JSONObject resultJson = json.getJSONObject(resultKey);

        List<NotificationData> notifications = parseNotifications(
                resultJson.getJSONArray(itemsKey));

        int totalCount = resultJson.optInt(countKey, notifications.size());

        return new PendingConfirmationListResponse(
                totalCount,
                notifications);
    }

    /**
     * An error entry takes precedence over any result: when it is present, its server exception is
     * thrown and the list is never parsed.
     */
    private PendingConfirmationListResponse parseResponse(String responseText) throws JSONException, TokenException {
        PendingConfirmationListResponse result;
        JSONObject json = new JSONObject(responseText);

        if (json.has(errorKey)) {
            throw buildServerException(json);
        }

        result = parseListResponse(json);

        return result;
    }

    /**
     * The error value must be an object; otherwise getJSONObject throws JSONException and the
     * reply is reported as unparseable. A missing code defaults to GENERAL_ERROR and a missing
     * message to an empty string.
     */
    private TokenException buildServerException(JSONObject json) throws JSONException {
        JSONObject error = json.getJSONObject(errorKey);

        return new TokenException(
                error.optInt(errorCodeKey, TokenExceptionCodes.TOKEN_PENDING_CONFIRMATIONS_GENERAL_ERROR),
                error.optString(errorMessageKey, ""));
    }

    /**
     * Adds the fixed client value, the device entry from the applicationInfo field and a fresh
     * request id as a decimal string, for example "10000" for the first request after class load.
     */
    private void addCommonParams(JSONObject dict) throws JSONException {
        dict.put(clientHeaderKey, clientValue);
        dict.put(deviceHeaderKey, applicationInfo.toString());
        dict.put(requestIdHeaderKey, String.valueOf(nextRequestId()));
    }

    /**
     * Keeps server order; one malformed item fails the whole response rather than being skipped.
     */
    private List<NotificationData> parseNotifications(JSONArray array) throws JSONException {
        List<NotificationData> result = new ArrayList<>(array.length());

        for (int i = 0; i < array.length(); i++) {
            result.add(parseNotification(array.getJSONObject(i)));
        }

        return result;
    }

    /**
     * The id, transaction id and validTo come from the outer item, while the type, jwt, title and
     * body come from its nested payload. Any missing field throws JSONException, and validTo stays
     * an unparsed string.
     */
    private NotificationData parseNotification(JSONObject json) throws JSONException {
        JSONObject payload = json.getJSONObject(notificationKey);

        return new NotificationData(
                NotificationType.from(payload.getString(typeFieldKey)),
                json.getLong(idKey),
                json.getString(sxsTransactionIdKey),
                json.getString(validToKey),
                payload.getString(jwtKey),
                payload.getString(titleKey),
                payload.getString(bodyKey)
        );
    }

    private void logRequest(JSONObject request) {
        Objects.toString(request);
    }

    /**
     * The post-increment under the class lock gives each caller a distinct value across instances
     * and threads until the counter passes Integer.MAX_VALUE and wraps to Integer.MIN_VALUE.
     */
    private int nextRequestId() {
        synchronized (PendingConfirmationClientImpl.class) {
            return requestCounter++;
        }
    }
}
