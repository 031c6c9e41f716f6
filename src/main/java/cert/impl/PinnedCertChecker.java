/*
 * Pins a connection to exact certificates. check hashes the encoded form of the first certificate
 * with CertDigest.digest2, hex-encodes it through HexCodec, wraps it in a SecureToken and looks it
 * up in the configured list.
 */
package cert.impl;

import cert.check.CertificateChecker;
import cert.digest.CertDigest;
import app.security.util.HexCodec;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;

import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Certificate chain validator that compares the digest of the first
 * certificate's encoding against a pre-configured set of pinned fingerprints.
 */
public final class PinnedCertChecker implements CertificateChecker {

    private final List<SecureToken> pinnedHashes;

    public PinnedCertChecker(List<SecureToken> certificateFingerprints) {
        // The list is copied, so later changes to the caller's list do not alter the pins; a null
        // list throws NullPointerException.
        this.pinnedHashes = new ArrayList<>(certificateFingerprints);
    }

    @Override
    public boolean check(Certificate[] certRefs) {
        try {
            // Only the first element is hashed. An empty array throws
            // ArrayIndexOutOfBoundsException to the caller.
            byte[] leafBytes = certRefs[0].getEncoded();
            SecureToken leafDigest = SecureToken.fromString(
                    HexCodec.toHex(CertDigest.digest2(leafBytes)));
            // The match relies on SecureToken equality with a stored entry.
            return pinnedHashes.contains(leafDigest);
        } catch (NoSuchAlgorithmException | CertificateEncodingException ex) {
            return false;
        }
    }
}
