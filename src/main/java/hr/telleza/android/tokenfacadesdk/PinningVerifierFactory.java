/*
 * Maps a PinningType to the CertificateChecker that checks server certificates. Public-key and
 * certificate pinning each get a checker built over the trusted certificate tokens, and any other
 * type gets a checker that accepts all certificates.
 */
package hr.telleza.android.tokenfacadesdk;

import cert.check.CertificateChecker;
import cert.impl.AcceptAllCertChecker;
import cert.impl.PinnedCertChecker;
import cert.impl.PublicKeyChecker;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;

import java.util.List;

final class PinningVerifierFactory {
	static CertificateChecker createVerifier(final PinningType pinningType, final List<SecureToken> trustedCertificates) {
		// Switching on a null pinningType throws NullPointerException. NONE falls to the default
		// branch, so the trusted list is ignored in that case.
		switch (pinningType) {
			case PUBLIC_KEY:
				return createPublicKeyVerifier(trustedCertificates);
			case CERTIFICATE:
				return createCertificateVerifier(trustedCertificates);
			default:
				return createNoOpVerifier();
		}
	}

	private static CertificateChecker createPublicKeyVerifier(final List<SecureToken> trustedCertificates) {
		PublicKeyChecker pkc = new PublicKeyChecker(trustedCertificates);
		return pkc;
	}

	private static CertificateChecker createCertificateVerifier(final List<SecureToken> trustedCertificates) {
		PinnedCertChecker pcc = new PinnedCertChecker(trustedCertificates);
		return pcc;
	}

	private static CertificateChecker createNoOpVerifier() {
		AcceptAllCertChecker hostNameVerifier = new AcceptAllCertChecker();
		return hostNameVerifier;
	}
}
