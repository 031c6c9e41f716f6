package cert.check;

import java.security.cert.Certificate;

/**
 * Contract for validating a presented certificate chain.
 * Implementations inspect the certificate array and determine
 * whether the connection should be trusted.
 */
public interface CertificateChecker {

    /**
     * Inspect the certificate chain presented by the remote host.
     *
     * @param certRefs the certificates sent by the remote party;
     *                 the first one is the one inspected by the implementations.
     * @return {@code true} if the chain is considered trustworthy.
     */
    boolean check(Certificate[] certRefs);
}
