/*
 * Holds the endpoints, organization and service IDs, public-key parts and pinning settings used to
 * reach the servers. The three static factories are the only way to build an instance. Each one
 * fixes the PinningType and passes its CharArrayExt inputs through the private constructor, which
 * converts them to SecureToken. create pins nothing, while the two pinning factories require a
 * non-empty certificate list and copy it before conversion. Fields are assigned only in the
 * constructor, and the getters return the stored tokens as they are.
 */
package hr.telleza.android.tokenfacadesdk;

import hr.telleza.android.tokenbasesdk.dataModel.CharArrayExt;
import hr.telleza.android.tokenbasesdk.dataModel.ObfuscatedCharArrayExt;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ServerInfo {

	private final PinningType pinningType;

	private SecureToken fensanixProxyURL;
	private SecureToken mtmProxyURL;
	private SecureToken notificationInboxURL;

	private int organizationId;

	private SecureToken publicKeyExponent;
	private SecureToken publicKeyModulus;

	private int serviceId;

	private SecureToken serviceUrl;

	private final List<SecureToken> trustedCertificates;

	/**
	 * Every CharArrayExt argument except notificationInboxURL is dereferenced, so a null one
	 * throws NullPointerException; a null inbox URL is stored as null. trustedCertificates must be
	 * non-null, because convertCertificates calls isEmpty on it.
	 */
	private ServerInfo(CharArrayExt fensanixProxyURL, CharArrayExt mtmProxyURL, CharArrayExt notificationInboxURL, int organizationId,
					   int serviceID, CharArrayExt serviceUrl, CharArrayExt publicKeyModulus, CharArrayExt publicKeyExponent, List<CharArrayExt> trustedCertificates,
					   PinningType pinningType) {
		this.fensanixProxyURL = fensanixProxyURL.toCharArray();
		this.mtmProxyURL = mtmProxyURL.toCharArray();
		this.notificationInboxURL = notificationInboxURL != null ? notificationInboxURL.toCharArray() : null;

		this.organizationId = organizationId;
		this.serviceId = serviceID;

		this.serviceUrl = serviceUrl.toCharArray();

		this.publicKeyModulus = publicKeyModulus.toCharArray();
		this.publicKeyExponent = publicKeyExponent.toCharArray();

		this.trustedCertificates = convertCertificates(trustedCertificates);

		this.pinningType = pinningType;

	}

	private List<SecureToken> convertCertificates(List<CharArrayExt> trustedCertificates) {

		// An empty input, as create passes, yields an unmodifiable empty list. Otherwise a new
		// ArrayList sized to the input keeps the certificates in input order, so two certificates
		// give a two-element list.
		if (trustedCertificates.isEmpty()) {
			return Collections.emptyList();
		}

		List<SecureToken> toReturn = new ArrayList<SecureToken>(trustedCertificates.size());

		for (CharArrayExt cae : trustedCertificates) {
			SecureToken st = cae.toCharArray();
			toReturn.add(st);
		}

		return toReturn;
	}

	public static ServerInfo create(CharArrayExt fensanixProxyURL, CharArrayExt mtmProxyURL, CharArrayExt notificationInboxURL, int organizationID, int serviceID,
									CharArrayExt publicKeyModulus, CharArrayExt publicKeyExponent) {
		// The service URL is never taken from the caller: all three factories pass the same
		// internally built value. This factory also passes no certificates and PinningType.NONE.
		return new ServerInfo(fensanixProxyURL, mtmProxyURL, notificationInboxURL, organizationID, serviceID, ObfuscatedCharArrayExt.__().xorWith3a().xorWith31().toCharArrayExt(),
				publicKeyModulus, publicKeyExponent, Collections.<CharArrayExt>emptyList(), PinningType.NONE);
	}

	public static ServerInfo createWithCertificatePinning(CharArrayExt fensanixProxyURL, CharArrayExt mtmProxyURL, CharArrayExt notificationInboxURL, int organizationID, int serviceID,
														  CharArrayExt publicKeyModulus, CharArrayExt publicKeyExponent, List<CharArrayExt> trustedCertificates) throws TokenException {

		// A null or empty list fails with EMPTY_TRUSTED_CERTIFICATES_ARRAY before any token is
		// converted. A valid list is copied into a new ArrayList before it is handed to the
		// constructor.
		if (trustedCertificates == null || trustedCertificates.isEmpty()) {
			throw new TokenException(TokenExceptionCodes.EMPTY_TRUSTED_CERTIFICATES_ARRAY);
		}

		return new ServerInfo(fensanixProxyURL, mtmProxyURL, notificationInboxURL, organizationID, serviceID, ObfuscatedCharArrayExt.__().xorWith3a().xorWith31().toCharArrayExt(),
				publicKeyModulus, publicKeyExponent, new ArrayList<>(trustedCertificates), PinningType.CERTIFICATE);
	}

	public static ServerInfo createWithPublicKeyPinning(CharArrayExt fensanixProxyURL, CharArrayExt mtmProxyURL, CharArrayExt notificationInboxURL, int organizationID, int serviceID,
														CharArrayExt publicKeyModulus, CharArrayExt publicKeyExponent, List<CharArrayExt> trustedCertificates) throws TokenException {

		// Uses the same guard as certificate pinning. The only difference from
		// createWithCertificatePinning is PinningType.PUBLIC_KEY, which makes
		// PinningVerifierFactory build a public-key checker.
		if (trustedCertificates == null || trustedCertificates.isEmpty()) {
			throw new TokenException(TokenExceptionCodes.EMPTY_TRUSTED_CERTIFICATES_ARRAY);
		}


		return new ServerInfo(fensanixProxyURL, mtmProxyURL, notificationInboxURL, organizationID, serviceID, ObfuscatedCharArrayExt.__().xorWith3a().xorWith31().toCharArrayExt(),
				publicKeyModulus, publicKeyExponent, new ArrayList<>(trustedCertificates), PinningType.PUBLIC_KEY);
	}

	public SecureToken getFensanixProxyURL() {
		return fensanixProxyURL;
	}

	public SecureToken getMTMProxyURL() {
		return mtmProxyURL;
	}

	public SecureToken getNotificationInboxURL() {
		return notificationInboxURL;
	}

	public int getOrganizationId() {
		return organizationId;
	}

	public PinningType getPinningType() {
		return pinningType;
	}

	public SecureToken getPublicKeyExponent() {
		return publicKeyExponent;
	}

	public SecureToken getPublicKeyModulus() {
		return publicKeyModulus;
	}

	public int getServiceId() {
		return serviceId;
	}

	/**
	 * Returns the stored list itself, not a copy; for create it is the unmodifiable empty list.
	 */
	public List<SecureToken> getTrustedCertificates() {
		return trustedCertificates;
	}

	/**
	 * Package-private, so only code in this package reads the internally set service URL.
	 */
	SecureToken getServiceUrl() {
		return serviceUrl;
	}
}
