/*
 * Declares the token-management operations of the mobile-token client. Every method takes an
 * applicationId, and each one returns either nothing or one of the response types that
 * MtmRequestParser builds. Because the interface extends TokenErrors, its member type TokenError
 * can be named unqualified in every throws clause. Every method can also throw
 * UntrustedCertificateException, so callers must handle a rejected server certificate separately
 * from service errors. fetchAccessToken is the only method without an accessToken parameter; it
 * takes a clientId instead.
 */
package app.mtm.api;

import androidx.annotation.Nullable;

import tokenbase.error.TokenErrors;
import app.net.http.UntrustedCertificateException;

import hr.telleza.android.smapsdk.services.mtm.client.android.data.AccessTokenResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.ActivateTokenOnExistingMobileAppResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.ActivateTokenOnNewMobileAppResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.ChangeMobilePinResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.EnrollMobileTokenOnAnotherDeviceResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.GetAllAssignedTokensListResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.MigrateMobileTokenResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.MigrateMobileTokenToAnotherDeviceResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.RecoverTokenResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.ValidateOtpResponse;

/**
 * Token-management services of the mobile token (MTM) client.
 */
public interface MtmService extends TokenErrors
{
    void loginByMobileToken(Integer applicationId, String accessToken, String tokenSN, String deviceId, String activationCode, String pin, @Nullable String serialNumber) throws TokenError, UntrustedCertificateException;

    void validateOtpRestricted(Integer applicationId, Integer tokenProfileId, String accessToken, String tokenSN, String deviceId) throws TokenError, UntrustedCertificateException;

    /**
     * Returns the type that readTokenUpdateRequest decodes; activationId is an Integer here.
     */
    ActivateTokenOnExistingMobileAppResponse activateTokenOnExistingMobileApp(Integer applicationId, String accessToken, String tokenSN, Integer activationId, String deviceId, String pin) throws TokenError, UntrustedCertificateException;

    /**
     * Returns the type that readTokenLinkRequest decodes.
     */
    MigrateMobileTokenToAnotherDeviceResponse fetchActivationCode(Integer applicationId, String accessToken, String tokenSN, String deviceId) throws TokenError, UntrustedCertificateException;

    /**
     * Returns the type that readActivationCodeRequest decodes.
     */
    ChangeMobilePinResponse fetchActivationInfo(Integer applicationId, String accessToken, String tokenSN, String deviceId) throws TokenError, UntrustedCertificateException;

    /**
     * Returns the type that readTokenMetaRequest decodes.
     */
    RecoverTokenResponse fetchTokenLinks(Integer applicationId, String accessToken, String tokenSN, String deviceId) throws TokenError, UntrustedCertificateException;

    /**
     * Returns the type that readActivationRequest decodes.
     */
    EnrollMobileTokenOnAnotherDeviceResponse fetchTokenMeta(Integer applicationId, String accessToken, String tokenSN, String deviceId) throws TokenError, UntrustedCertificateException;

    /**
     * deviceId is an Integer here, while most methods take it as a String, so the two kinds of
     * call cannot share one variable.
     */
    ValidateOtpResponse validateOtp(Integer applicationId, Integer deviceId, String accessToken, String deviceIdHash, String challenge) throws TokenError, UntrustedCertificateException;

    void activateToken(Integer applicationId, String accessToken, String tokenSN, String deviceId, String activationCode, String pin) throws TokenError, UntrustedCertificateException;

    void cancelToken(Integer applicationId, String accessToken, String tokenSN) throws TokenError, UntrustedCertificateException;

    void registerToken(Integer applicationId, String accessToken, String tokenSN, String deviceId, String activationCode) throws TokenError, UntrustedCertificateException;

    /**
     * This seven-parameter overload shares its name with the three-parameter one below; the
     * compiler picks between them by argument count.
     */
    void registerTokenWithSerial(Integer applicationId, String accessToken, String tokenSN, String deviceId, String activationCode, String pin, String serialNumber) throws TokenError, UntrustedCertificateException;

    void registerTokenWithSerial(Integer applicationId, String accessToken, String tokenSN) throws TokenError, UntrustedCertificateException;

    /**
     * Returns the type that readTokenActivationRequest decodes.
     */
    MigrateMobileTokenResponse fetchTokenActivation(Integer applicationId, String accessToken, String tokenSN, String deviceId, String pin) throws TokenError, UntrustedCertificateException;

    /**
     * Returns the type that readAssignedTokensResponse decodes, including the list of token
     * entries.
     */
    GetAllAssignedTokensListResponse getAllAssignedTokensList(Integer applicationId, String accessToken, String userId, String deviceId) throws TokenError, UntrustedCertificateException;

    /**
     * Returns the type that readTokenActivateRequest decodes; deviceId is an Integer here.
     */
    ActivateTokenOnNewMobileAppResponse fetchTokenDetails(Integer applicationId, String accessToken, Integer deviceId, String tokenSN, String activationCode) throws TokenError, UntrustedCertificateException;

    /**
     * Returns the type that readAccessTokenRequest decodes.
     */
    AccessTokenResponse fetchAccessToken(Integer applicationId, String clientId, String deviceId) throws TokenError, UntrustedCertificateException;

    void changeTokenPin(Integer applicationId, String accessToken, String tokenSN, String deviceId, String newPassword) throws TokenError, UntrustedCertificateException;

    void blockToken(Integer applicationId, String accessToken, String tokenSN, Integer tokenStatusId, String deviceId, String pin) throws TokenError, UntrustedCertificateException;

    /**
     * Here tokenSN comes before accessToken, unlike the other methods. Both are Strings, so a call
     * with the two swapped still compiles.
     */
    void resetTokenWithSerial(Integer applicationId, String tokenSN, String accessToken, String deviceId, String pin, String serialNumber, String otp) throws TokenError, UntrustedCertificateException;

    void removeToken(Integer applicationId, String accessToken, String tokenSN, String deviceId, String pin) throws TokenError, UntrustedCertificateException;

    void resetToken(Integer applicationId, String accessToken, String tokenSN, String deviceId, String pin) throws TokenError, UntrustedCertificateException;
}
