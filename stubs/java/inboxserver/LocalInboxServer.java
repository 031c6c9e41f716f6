package inboxserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import hr.telleza.android.notificationinboxsdk.PendingConfirmationClientImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the notification-inbox server, which can't be had: an HTTP server on this machine's
 * loopback (a free port) that keeps pending confirmations per client and answers the POST of
 * PendingConfirmationClientImpl with the page the request's query asks for (types, fromId, limit,
 * offset, page index, sort order), or with an error object for a bad request. Its JSON key names
 * are read from the client's own constants, so none is written out here.
 */
public final class LocalInboxServer implements AutoCloseable {

    /** Error code answered for a request the server can't serve. */
    public static final int BAD_REQUEST = 400;

    private static final int DEFAULT_LIMIT = 20;

    private final HttpServer server;

    /** Pending confirmations by the query's first param (the client). */
    private final Map<String, List<JSONObject>> itemsByClient = new HashMap<>();

    public LocalInboxServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Base URL of this server; the client's URL is this plus its application part. */
    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    /** Keeps a pending confirmation for the client, as the server's item form holds it. */
    public synchronized void add(String client, long id, String sxsTransactionId, String validTo,
                                 String type, String jwt, String title, String body) {
        try {
            JSONObject notification = new JSONObject()
                    .put(key("typeFieldKey"), type).put(key("jwtKey"), jwt)
                    .put(key("titleKey"), title).put(key("bodyKey"), body);
            itemsByClient.computeIfAbsent(client, c -> new ArrayList<>()).add(new JSONObject()
                    .put(key("idKey"), id).put(key("sxsTransactionIdKey"), sxsTransactionId)
                    .put(key("validToKey"), validTo).put(key("notificationKey"), notification));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject reply;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                exchange.close();
                return;
            }
            reply = answer(new JSONObject(readAll(exchange.getRequestBody())));
        } catch (JSONException | IllegalArgumentException e) {
            reply = error(e.getMessage());
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JSONObject answer(JSONObject request) throws JSONException {
        if (!key("clientValue").equals(request.getString(key("clientHeaderKey")))) {
            throw new IllegalArgumentException("unknown client kind");
        }
        request.getString(key("deviceHeaderKey"));
        request.getString(key("requestIdHeaderKey"));
        JSONObject query = request.getJSONObject(key("queryEnvelopeKey"));
        String client = query.getString(key("firstParamKey"));
        query.getString(key("secondParamKey"));
        int pageIndex = query.getInt(key("pageIndexKey"));
        int limit = query.optInt(key("limitKey"), DEFAULT_LIMIT);
        int offset = query.getInt(key("offsetKey"));
        String sortOrder = query.optString(key("sortOrderKey"), "DESC");
        boolean ascending = "ASC".equals(sortOrder);
        if (pageIndex < 0 || limit <= 0 || offset < 0 || !(ascending || "DESC".equals(sortOrder))) {
            throw new IllegalArgumentException("bad page, limit, offset or sort order");
        }
        JSONArray types = query.optJSONArray(key("typesKey"));
        boolean hasFromId = query.has(key("fromIdKey"));
        long fromId = query.optLong(key("fromIdKey"));

        List<JSONObject> matching = new ArrayList<>();
        for (JSONObject item : itemsByClient.getOrDefault(client, new ArrayList<>())) {
            long id = item.getLong(key("idKey"));
            String type = item.getJSONObject(key("notificationKey")).getString(key("typeFieldKey"));
            if ((types == null || contains(types, type))
                    && (!hasFromId || (ascending ? id > fromId : id < fromId))) {
                matching.add(item);
            }
        }
        Comparator<JSONObject> byId = Comparator.comparingLong(item -> item.optLong(key("idKey")));
        matching.sort(ascending ? byId : byId.reversed());

        JSONArray page = new JSONArray();
        long start = (long) pageIndex * limit + offset;
        for (long i = start; i < matching.size() && i < start + limit; i++) {
            page.put(matching.get((int) i));
        }
        return new JSONObject().put(key("resultKey"),
                new JSONObject().put(key("itemsKey"), page).put(key("countKey"), matching.size()));
    }

    private static boolean contains(JSONArray array, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (value.equals(array.getString(i))) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject error(String message) {
        try {
            return new JSONObject().put(key("errorKey"), new JSONObject()
                    .put(key("errorCodeKey"), BAD_REQUEST).put(key("errorMessageKey"), String.valueOf(message)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The client's constant of that field name. */
    private static String key(String fieldName) {
        try {
            Field field = PendingConfirmationClientImpl.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            return (String) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toString(StandardCharsets.UTF_8.name());
    }
}
