/*
 * Opens input and output streams on request; opening output can fail with
 * UntrustedCertificateException as well as JsonException.
 */
package app.util.cache;

import app.json.stream.JsonException;
import app.net.http.UntrustedCertificateException;

import java.io.InputStream;
import java.io.OutputStream;

public interface StreamProvider {
	public InputStream openInput() throws JsonException;
	public OutputStream openOutput() throws JsonException, UntrustedCertificateException;
}
