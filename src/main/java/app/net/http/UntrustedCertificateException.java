package app.net.http;

/**
 * Thrown when the certificate checker rejects the server certificates of an HTTPS connection.
 */
public final class UntrustedCertificateException extends Exception
{
}
