/*
 * Pins a connection to public keys rather than whole certificates. check hashes the encoded public
 * key of the first certificate with CertDigest.digest2, hex-encodes the digest and looks the
 * resulting SecureToken up in the configured list.
 */
package cert.impl;

import cert.check.CertificateChecker;
import cert.digest.CertDigest;
import app.security.util.HexCodec;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;

import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * Certificate chain validator that compares the digest of the first
 * certificate's public key against a pre-configured set of
 * allowed public-key fingerprints.
 */
public final class PublicKeyChecker implements CertificateChecker {

    private final List<SecureToken> pinnedKeyHashes;

    public PublicKeyChecker(List<SecureToken> allowedPublicKeyFingerprints) {
        // The list is copied, so the caller's later edits do not change the accepted keys.
        this.pinnedKeyHashes = new ArrayList<>(allowedPublicKeyFingerprints);
    }

    @Override
    public boolean check(Certificate[] certRefs) {
        try {
            // Only the first element's key is hashed. An empty array throws
            // ArrayIndexOutOfBoundsException, and only NoSuchAlgorithmException is turned into
            // false.
            byte[] pubKeyBytes = certRefs[0].getPublicKey().getEncoded();
            SecureToken keyDigest = SecureToken.fromString(
                    HexCodec.toHex(CertDigest.digest2(pubKeyBytes)));
            return pinnedKeyHashes.contains(keyDigest);
        } catch (NoSuchAlgorithmException ex) {
            return false;
        }
    }
}
