/*
 * Decodes the token-management service's JSON bodies into the SDK data objects, with one protected
 * method per payload type, all reading from the shared reader field. Every method follows the same
 * steps: open the object, test each expected key in the order written, read a typed value for each
 * key found, throw TokenError when a required key is absent, and call skipObject before returning.
 * No constructor here sets reader, so a subclass must assign it before any read method runs. Only
 * readAssignedTokensResponse nests: it calls readTokenListEntry once for each element of its
 * tokenListInfo array.
 */
package app.mtm.api;

import tokenbase.error.TokenErrors;
import app.json.stream.JsonException;
import app.json.stream.JsonStreamReader;
import app.json.stream.JsonStreamWriter;

import hr.telleza.android.smapsdk.services.mtm.client.android.data.AccessTokenResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.ActivateTokenOnExistingMobileAppResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.ActivateTokenOnNewMobileAppResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.ChangeMobilePinResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.EnrollMobileTokenOnAnotherDeviceResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.GetAllAssignedTokensListResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.MigrateMobileTokenResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.MigrateMobileTokenToAnotherDeviceResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.RecoverTokenResponse;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.TokenList;
import hr.telleza.android.smapsdk.services.mtm.client.android.data.ValidateOtpResponse;

import java.util.ArrayList;

/**
 * Base class that decodes the MTM service payloads from a JSON stream.
 */
public abstract class MtmRequestParser
{
    /**
     * Every read method advances this one reader through the stream, so reads on one instance must
     * run one at a time, in the order the payloads appear.
     */
    protected JsonStreamReader reader;

    protected JsonStreamWriter writer;


    protected AccessTokenResponse readAccessTokenRequest() throws TokenErrors.TokenError, JsonException
    {
        reader.readObjectStart();
        AccessTokenResponse request = new AccessTokenResponse();
        // matchesKey is checked before readNamedKey consumes the key; a missing accessToken throws
        // before any value is read, so a partly filled object is never returned.
        if (reader.matchesKey("accessToken")) {
            reader.readNamedKey("accessToken");
            request.setAccessToken((String) reader.readValue(String.class));
        } else {
            throw new TokenErrors.TokenError("Missing required request data field: 'accessToken'.");
        }
        // This runs on each success path after the last expected field; when a TokenError is
        // thrown earlier, this object is left only partly read.
        reader.skipObject();
        return request;
    }

    /**
     * tokensnArchived and downloadId are optional, while tokensnActivated and
     * tokensnActivatedInitial are required. Values go to setters by key as written:
     * tokensnArchived to setActivationId, tokensnActivated to setActivationCode,
     * tokensnActivatedInitial to setDeviceId and downloadId to setTokenSN.
     */
    protected ActivateTokenOnExistingMobileAppResponse readTokenUpdateRequest() throws TokenErrors.TokenError, JsonException
    {
        reader.readObjectStart();
        ActivateTokenOnExistingMobileAppResponse request = new ActivateTokenOnExistingMobileAppResponse();
        // If an optional key is absent, its setter is not called, the field keeps the new object's
        // default, and the next key is tested.
        if (reader.matchesKey("tokensnArchived")) {
            reader.readNamedKey("tokensnArchived");
            request.setActivationId((String) reader.readValue(String.class));
        }
        if (reader.matchesKey("tokensnActivated")) {
            reader.readNamedKey("tokensnActivated");
            request.setActivationCode((String) reader.readValue(String.class));
        } else {
            throw new TokenErrors.TokenError("Missing required request data field: 'tokensnActivated'.");
        }
        if (reader.matchesKey("tokensnActivatedInitial")) {
            reader.readNamedKey("tokensnActivatedInitial");
            request.setDeviceId((String) reader.readValue(String.class));
        } else {
            throw new TokenErrors.TokenError("Missing required request data field: 'tokensnActivatedInitial'.");
        }
        if (reader.matchesKey("downloadId")) {
            reader.readNamedKey("downloadId");
            request.setTokenSN((String) reader.readValue(String.class));
        }
        reader.skipObject();
        return request;
    }

    /**
     * The first three keys are handled and mapped as in readTokenUpdateRequest. Two optional keys
     * follow: sxsMobileApplicationId goes to setTokenSN and downloadId to setAppName, so
     * downloadId lands in a different field here than in the existing-app variant.
     */
    protected ActivateTokenOnNewMobileAppResponse readTokenActivateRequest() throws TokenErrors.TokenError, JsonException
    {
        reader.readObjectStart();
        ActivateTokenOnNewMobileAppResponse request = new ActivateTokenOnNewMobileAppResponse();
        if (reader.matchesKey("tokensnArchived")) {
            reader.readNamedKey("tokensnArchived");
            request.setActivationId((String) reader.readValue(String.class));
        }
        if (reader.matchesKey("tokensnActivated")) {
            reader.readNamedKey("tokensnActivated");
            request.setActivationCode((String) reader.readValue(String.class));
        } else {
            throw new TokenErrors.TokenError("Missing required request data field: 'tokensnActivated'.");
        }
        if (reader.matchesKey("tokensnActivatedInitial")) {
            reader.readNamedKey("tokensnActivatedInitial");
            request.setDeviceId((String) reader.readValue(String.class));
        } else {
            throw new TokenErrors.TokenError("Missing required request data field: 'tokensnActivatedInitial'.");
        }
        if (reader.matchesKey("sxsMobileApplicationId")) {
            reader.readNamedKey("sxsMobileApplicationId");
            request.setTokenSN((String) reader.readValue(String.class));
        }
        if (reader.matchesKey("downloadId")) {
            reader.readNamedKey("downloadId");
            request.setAppName((String) reader.readValue(String.class));
        }
        reader.skipObject();
        return request;
    }

    /**
     * Reads one required key, activationCode, and stores it with setSerialNumber.
     */
    protected ChangeMobilePinResponse readActivationCodeRequest() throws TokenErrors.TokenError, JsonException
    {
        reader.readObjectStart();
        ChangeMobilePinResponse request = new ChangeMobilePinResponse();
        if (reader.matchesKey("activationCode")) {
            reader.readNamedKey("activationCode");
            request.setSerialNumber((String) reader.readValue(String.class));
        } else {
            throw new TokenErrors.TokenError("Missing required request data field: 'activationCode'.");
        }
        reader.skipObject();
        return request;
    }

    /**
     * Reads one required key, activationCode, and stores it with setEnrollmentCode.
     */
    protected EnrollMobileTokenOnAnotherDeviceResponse readActivationRequest() throws TokenErrors.TokenError, JsonException
    {
        reader.readObjectStart();
        EnrollMobileTokenOnAnotherDeviceResponse request = new EnrollMobileTokenOnAnotherDeviceResponse();
        if (reader.matchesKey("activationCode")) {
            reader.readNamedKey("activationCode");
            request.setEnrollmentCode((String) reader.readValue(String.class));
        } else {
            throw new TokenErrors.TokenError("Missing required request data field: 'activationCode'.");
        }
        reader.skipObject();
        return request;
    }

    /**
     * userId and tokenListInfo are both required. The list is built from readTokenListEntry
     * results, so an empty JSON array gives an empty list, not null.
     */
    protected GetAllAssignedTokensListResponse readAssignedTokensResponse() throws TokenErrors.TokenError, JsonException
    {
        reader.readObjectStart();
        GetAllAssignedTokensListResponse request = new GetAllAssignedTokensListResponse();
        if (reader.matchesKey("userId")) {
            reader.readNamedKey("userId");
            request.setUserId((String) reader.readValue(String.class));
        } else {
            throw new TokenErrors.TokenError("Missing required request data field: 'userId'.");
        }
        if (reader.matchesKey("tokenListInfo")) {
            reader.readNamedKey("tokenListInfo");
            // For the loop to move forward, each readTokenListEntry call must consume one whole
            // element, so the next isArrayEnd test sees either the next element or the closing
            // bracket.
            reader.readArrayStart();
            ArrayList<TokenList> tokenListInfo = new ArrayList<>();
            while (!reader.isArrayEnd()) {
                tokenListInfo.add(readTokenListEntry());
            }
            // If any entry throws TokenError, control never reaches this line, so a partial list
            // is never stored. readArrayEnd then consumes the closing bracket.
            request.setTokenListInfo(tokenListInfo);
            reader.readArrayEnd();
        } else {
            throw new TokenErrors.TokenError("Missing required request data field: 'tokenListInfo'.");
        }
        reader.skipObject();
        return request;
    }

    /**
     * readTokenActivationRequest, readTokenLinkRequest and readTokenMetaRequest share one shape:
     * one required activationCode key stored with setToken. Only the returned type differs.
     */
    protected MigrateMobileTokenResponse readTokenActivationRequest() throws TokenErrors.TokenError, JsonException
    {
        reader.readObjectStart();
        MigrateMobileTokenResponse request = new MigrateMobileTokenResponse();
        if (reader.matchesKey("activationCode")) {
            reader.readNamedKey("activationCode");
            request.setToken((String) reader.readValue(String.class));
        } else {
            throw new TokenErrors.TokenError("Missing required request data field: 'activationCode'.");
        }
        reader.skipObject();
        return request;
    }

    protected MigrateMobileTokenToAnotherDeviceResponse readTokenLinkRequest() throws TokenErrors.TokenError, JsonException
    {
        reader.readObjectStart();
        MigrateMobileTokenToAnotherDeviceResponse request = new MigrateMobileTokenToAnotherDeviceResponse();
        if (reader.matchesKey("activationCode")) {
            reader.readNamedKey("activationCode");
            request.setToken((String) reader.readValue(String.class));
        } else {
            throw new TokenErrors.TokenError("Missing required request data field: 'activationCode'.");
        }
        reader.skipObject();
        return request;
    }

    protected RecoverTokenResponse readTokenMetaRequest() throws TokenErrors.TokenError, JsonException
    {
        reader.readObjectStart();
        RecoverTokenResponse request = new RecoverTokenResponse();
        if (reader.matchesKey("activationCode")) {
            reader.readNamedKey("activationCode");
            request.setToken((String) reader.readValue(String.class));
        } else {
            throw new TokenErrors.TokenError("Missing required request data field: 'activationCode'.");
        }
        reader.skipObject();
        return request;
    }

    /**
     * Decodes one element of tokenListInfo. All five keys are required, tested in the order
     * tokenType, tokenStatusId, tokenProfileId, tokenSN, tokenProfileName. The first three are
     * requested as Integer and the last two as String.
     */
    protected TokenList readTokenListEntry() throws TokenErrors.TokenError, JsonException
    {
        reader.readObjectStart();
        TokenList request = new TokenList();
        if (reader.matchesKey("tokenType")) {
            reader.readNamedKey("tokenType");
            request.setTokenType((Integer) reader.readValue(Integer.class));
        } else {
            throw new TokenErrors.TokenError("Missing required request data field: 'tokenType'.");
        }
        if (reader.matchesKey("tokenStatusId")) {
            reader.readNamedKey("tokenStatusId");
            request.setTokenStatusId((Integer) reader.readValue(Integer.class));
        } else {
            throw new TokenErrors.TokenError("Missing required request data field: 'tokenStatusId'.");
        }
        if (reader.matchesKey("tokenProfileId")) {
            reader.readNamedKey("tokenProfileId");
            request.setTokenProfileId((Integer) reader.readValue(Integer.class));
        } else {
            throw new TokenErrors.TokenError("Missing required request data field: 'tokenProfileId'.");
        }
        if (reader.matchesKey("tokenSN")) {
            reader.readNamedKey("tokenSN");
            request.setTokenSN((String) reader.readValue(String.class));
        } else {
            throw new TokenErrors.TokenError("Missing required request data field: 'tokenSN'.");
        }
        if (reader.matchesKey("tokenProfileName")) {
            reader.readNamedKey("tokenProfileName");
            request.setTokenProfileName((String) reader.readValue(String.class));
        } else {
            throw new TokenErrors.TokenError("Missing required request data field: 'tokenProfileName'.");
        }
        reader.skipObject();
        return request;
    }

    /**
     * The required validated key is requested as Boolean and cast before being passed to setValid,
     * so the JSON value must suit that request.
     */
    protected ValidateOtpResponse readValidationRequest() throws TokenErrors.TokenError, JsonException
    {
        reader.readObjectStart();
        ValidateOtpResponse request = new ValidateOtpResponse();
        if (reader.matchesKey("validated")) {
            reader.readNamedKey("validated");
            request.setValid((Boolean) reader.readValue(Boolean.class));
        } else {
            throw new TokenErrors.TokenError("Missing required request data field: 'validated'.");
        }
        reader.skipObject();
        return request;
    }
}
