/*
 * Validates a certificate chain against the platform's default trust store, with no pinning. check
 * copies the array into an X509Certificate array, builds a default TrustManagerFactory from the
 * system key store and hands the chain to the first X509TrustManager it offers; every exception it
 * catches becomes false.
 */
package cert.impl;

import cert.check.CertificateChecker;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Certificate chain validator that accepts any certificate chain the
 * platform's default trust store accepts, without pinning.
 */
public final class AcceptAllCertChecker implements CertificateChecker {

    @Override
    public boolean check(Certificate[] certRefs) {
        try {
            X509Certificate[] chain = new X509Certificate[certRefs.length];
            for (int i = 0; i < certRefs.length; i++) {
                // Any non-X.509 entry rejects the whole chain before a trust manager is consulted.
                if (!(certRefs[i] instanceof X509Certificate)) {
                    return false;
                }
                chain[i] = (X509Certificate) certRefs[i];
            }
            TrustManagerFactory factory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted roots.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    ((X509TrustManager) manager).checkServerTrusted(chain, "UNKNOWN");
                    // Only the first X509TrustManager is consulted; checkServerTrusted throws when
                    // it rejects, so reaching this line means it accepted.
                    return true;
                }
            }
            return false;
        } catch (GeneralSecurityException | IllegalArgumentException ex) {
            // An empty array also ends here, because checkServerTrusted rejects a zero-length
            // chain with IllegalArgumentException.
            return false;
        }
    }
}
