/*
 * Runs one JSON POST exchange over HttpURLConnection and exposes it as a pair of streams for a
 * StreamProvider caller. openOutput calls connect, retrying only the step that opens the request
 * body, and returns that body stream. openInput then reads the status from the same connection
 * and, on 200, returns the response body wrapped so that closing it disconnects. The connection
 * field is the state these calls share, so openOutput or connect must run before openInput, and
 * one instance serves one exchange at a time. HTTPS server certificates go to the certificate
 * checker right after connecting.
 */
package app.net.http;

import android.content.Context;
import android.util.Log;

import cert.check.CertificateChecker;
import cert.impl.AcceptAllCertChecker;
import app.util.BuildFlags;
import app.util.cache.StreamProvider;
import app.json.stream.JsonException;
import app.json.stream.JsonIOException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocketFactory;

/**
 * Exposes the input and output streams of an HTTP POST request-response exchange.
 */
public class HttpStreamProxy implements StreamProvider
{
    /**
     * Static, so one value is shared by every instance. When it is non-null, connect installs it
     * on each HTTPS connection before connecting.
     */
    private static SSLSocketFactory sslSocketFactory;

    /**
     * The four-argument constructor accepts null here, in which case connect skips the certificate
     * check.
     */
    private final CertificateChecker certificateChecker;

    /**
     * Applied after the built-in request properties in connect, so a header with the same name,
     * such as Content-Type, replaces the built-in value.
     */
    private final List<RequestHeader> headers;

    private final String url;

    /**
     * Null until the first connect. Each connect call replaces it, and openInput and
     * ResponseStream then use the new value.
     */
    private HttpURLConnection connection;


    /**
     * Creates a proxy for the url with no request headers and the default certificate checker.
     */
    public HttpStreamProxy(Context context, String url)
    {
        this(context, url, Collections.emptyList());
    }

    /**
     * Creates a proxy for the url with the given request headers and the default certificate
     * checker.
     */
    public HttpStreamProxy(Context context, String url, List<RequestHeader> headers)
    {
        // An AcceptAllCertChecker is passed on, so HTTPS connections made through the shorter
        // constructors still call a checker.
        this(context, url, headers, new AcceptAllCertChecker());
    }

    /**
     * Creates a proxy for the url with the given request headers. The server certificates are
     * checked by the certificate checker after connecting.
     */
    public HttpStreamProxy(Context context, String url, List<RequestHeader> headers, CertificateChecker certificateChecker)
    {
        this.url = url;
        this.headers = headers;
        this.certificateChecker = certificateChecker;
    }

    @Override
    public OutputStream openOutput() throws JsonException, UntrustedCertificateException
    {
        // Holds the latest failure so that the final exception carries the last cause.
        IOException tx = null;
        /*
         * Up to 10 attempts, reconnecting before each one.
         */
        for (int i = 0; i < 10; i++) {
            // connect is outside the try, so a connection or certificate failure propagates at
            // once. Only a getOutputStream failure is retried, each time with a fresh connection.
            connect();
            try {
                return connection.getOutputStream();
            } catch (IOException e) {
                tx = e;
                if (BuildFlags.DEBUG) {
                    Log.e("HTTPStreamProxy", "error opening request stream", e);
                }
                // The next pass builds a new connection. After the tenth failure the loop ends,
                // and the last IOException becomes the cause.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        throw new JsonException("Error opening output stream.", tx);
    }

    /**
     * Returns the response stream; fails unless the response status is 200.
     */
    @Override
    public InputStream openInput() throws JsonException
    {
        try {
            // Any status other than 200 becomes a JsonException whose message looks like "404 -
            // Not Found", and the connection is disconnected before the throw.
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                String message = status + " - " + connection.getResponseMessage();
                connection.disconnect();
                throw new JsonException(message);
            }
        } catch (IOException e) {
            connection.disconnect();
            throw new JsonException(e.getMessage(), e);
        }
        try {
            // The connection stays open on success. ResponseStream now owns it, and the caller
            // must close the returned stream to release it.
            return new ResponseStream(connection, connection.getInputStream());
        } catch (Throwable e) {
            throw new JsonException("Error obtaining result stream.", e);
        }
    }

    /**
     * Opens the POST connection and checks the server certificates.
     */
    public void connect() throws JsonException, UntrustedCertificateException
    {
        try {
            // This is a JVM-wide system property, so setting it affects all HttpURLConnection use
            // in the process, not only this proxy.
            System.setProperty("http.keepAlive", "false");
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection instanceof HttpsURLConnection) {
                if (sslSocketFactory != null) {
                    /*
                     * Use the configured SSL socket factory, if any.
                     */
                    ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
                }
            }
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Connection", "Close");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // A chunk length of 0 selects the default chunk size. Streaming mode sends the body as
            // it is written instead of buffering it, and it must be set before connecting.
            connection.setChunkedStreamingMode(0);
            connection.setUseCaches(false);
            // 5 * 60 * 60 is 18000, which setConnectTimeout reads as milliseconds, so connecting
            // gives up after 18 seconds.
            connection.setConnectTimeout(5 * 60 * 60);
            for (RequestHeader header : headers) {
                connection.setRequestProperty(header.name, header.value);
            }
            // The connection must be open before getServerCertificates below is called; calling it
            // earlier throws IllegalStateException.
            connection.connect();
            if (requiresCertificateCheck(connection)) {
                if (!certificateChecker.check((((HttpsURLConnection) connection).getServerCertificates()))) {
                    connection.disconnect();
                    throw new UntrustedCertificateException();
                }
            }
        } catch (UntrustedCertificateException e) {
            // The exception is rethrown unchanged. Without this clause, the general Exception
            // handler below would wrap it in a JsonException, and callers could no longer tell a
            // rejected certificate apart from other failures.
            throw e;
        } catch (SSLHandshakeException e) {
            // A failed TLS handshake gets its own exception type and message, distinct from the
            // generic failure below.
            throw new JsonIOException("Unable to verify SSL Certificate", e);
        } catch (Exception e) {
            if (BuildFlags.DEBUG) {
                Log.e("HTTPStreamProxy", "error opening connection", e);
            }
            throw new JsonException("Unable to execute request-response exchange.", e);
        }
    }

    /**
     * Returns true only for an HTTPS connection with a non-null checker; plain HTTP connections
     * carry no server certificates.
     */
    private boolean requiresCertificateCheck(HttpURLConnection connection)
    {
        return connection instanceof HttpsURLConnection &&
                (certificateChecker != null);
    }

    /**
     * Input stream that disconnects the HTTP connection when closed.
     */
    private static class ResponseStream extends InputStream
    {
        HttpURLConnection connection;

        InputStream stream;

        ResponseStream(HttpURLConnection connection, InputStream stream)
        {
            this.connection = connection;
            this.stream = stream;
        }

        @Override
        public int available() throws IOException
        {
            return stream.available();
        }

        /**
         * Closes the body stream first and then disconnects, so one close call from the caller
         * releases both.
         */
        @Override
        public void close() throws IOException
        {
            stream.close();
            connection.disconnect();
        }

        @Override
        public void mark(int readLimit)
        {
            stream.mark(readLimit);
        }

        @Override
        public boolean markSupported()
        {
            return stream.markSupported();
        }

        @Override
        public int read() throws IOException
        {
            return stream.read();
        }

        @Override
        public synchronized void reset() throws IOException
        {
            stream.reset();
        }

        @Override
        public long skip(long bytes) throws IOException
        {
            return stream.skip(bytes);
        }

        @Override
        public int read(byte[] buffer) throws IOException
        {
            return stream.read(buffer);
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException
        {
            return stream.read(buffer, offset, length);
        }
    }

    /**
     * A key-value pair representing an HTTP request header.
     */
    public static class RequestHeader
    {
        /**
         * Package-private so connect can read it directly, and final so a header cannot change
         * after construction.
         */
        final String name;

        final String value;

        public RequestHeader(String name, String value)
        {
            this.name = name;
            this.value = value;
        }
    }
}
