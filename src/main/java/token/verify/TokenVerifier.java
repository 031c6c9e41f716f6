package token.verify;

import android.util.Base64;

import hr.telleza.android.notificationsdk.payload.InitRecoveryNotificationPayload;
import hr.telleza.android.notificationsdk.payload.MACNotificationPayload;
import hr.telleza.android.notificationsdk.payload.StartRecoveryNotificationPayload;
import hr.telleza.android.tokenbasesdk.dataModel.Pair;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.dataModel.XorChain;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import org.json.JSONObject;

/**
 * Verifies signed dot-separated tokens against an RSA public key given as
 * hex-encoded modulus and exponent.
 */
public final class TokenVerifier {

    // -- Obfuscated algorithm and charset names --
    private static final String keyFactoryAlgorithm = XorChain.create()
            .xorMaskd()
            .xorMaskc()
            .xorMask00()
            .transformUnderscore()
            .toString();

    private static final String signatureAlgorithm = XorChain.create()
            .xorMaskc()
            .xorMask17()
            .xorMask00()
            .xorMask6d()
            .xorMask6a()
            .xorMask69()
            .xorMask28()
            .xorMask36()
            .xorMask2b()
            .xorMask37()
            .xorMaskd()
            .xorMaskc()
            .xorMask00()
            .transformUnderscore()
            .toString();

    /**
     * Charset for both the bytes fed to the verifier and the decoded claims. Changing it changes
     * which bytes are checked, so every existing signature fails unless the signer changes too.
     */
    private static final String charsetName = XorChain.create()
            .xorMaska()
            .xorMaskb()
            .xorMask19()
            .xorMaskR()
            .xorMask67()
            .transformUnderscore()
            .toString();

    /**
     * Hex strings, parsed into a new RSA key on every verification; no key object is kept between
     * calls.
     */
    private SecureToken modulus;
    private SecureToken exponent;

    public TokenVerifier(SecureToken modulus, SecureToken exponent) {
        this.modulus = modulus;
        this.exponent = exponent;
    }

    /**
     * Splits a dot-separated token into its parts.
     *
     * @param token dot-delimited token string
     * @return array of token segments
     * @throws TokenException if the token cannot be split
     */
    private static String[] splitToken(String token) throws TokenException {
        try {
            // The pattern is a regex character class, so the dot matches literally; a plain "."
            // would match every character. A null token ends in the catch as TokenException(-1).
            String[] parts = token.split("[.]");
            if (parts.length < 3) {
                throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR);
            }
            return parts;
        } catch (Exception e) {
            throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR);
        }
    }

    /**
     * Verifies an init-recovery notification token and returns its payload.
     *
     * @param token the signed token string
     * @return parsed InitRecoveryNotificationPayload
     * @throws TokenException if signature verification fails
     */
    public InitRecoveryNotificationPayload verifyInitRecovery(String token) throws TokenException {
        String[] parts = splitToken(token);
        // Concatenate header and claims segments for signature verification
        String header = parts[0];
        String tokenBody = parts[1];
        // Only header.claims is signed and the signature segment is left out. The dot must be
        // restored exactly as sent, or verification fails.
        String signedData = header + "." + tokenBody;
        String signature = parts[2];

        try {
            boolean isValid = verifySignature(modulus, exponent, signedData, signature);
            if (!isValid) {
                // -34 marks a signature that did not verify; -1 marks any other failure.
                throw new TokenException(TokenExceptionCodes.SIGNATURE_VERIFICATION_EXCEPTION);
            }

            // The payload is built from the signed header.claims string, not from the raw token.
            return new InitRecoveryNotificationPayload(signedData);
        } catch (TokenException e) {
            // Rethrown as is, so a -34 is not turned into the generic -1 below.
            throw e;
        } catch (Exception e) {
            // Also catches runtime failures from verifySignature, such as NumberFormatException
            // from bad hex key text or IllegalArgumentException from malformed Base64.
            throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR);
        }
    }

    /**
     * Verifies a token signature and extracts the required "l" value and the
     * optional "t" value from its claims.
     *
     * @param token the signed token
     * @return Pair of ("l" value, "t" value); the second may be an empty string
     * @throws TokenException if signature verification fails
     */
    public Pair<String, String> verifyLogin(String token) throws TokenException {
        // Claims key of the required value
        final String usernameField = "l";
        // Claims key of the optional value
        final String optionalField = "t";

        String[] parts = splitToken(token);
        // Concatenate header and claims segments for signature verification
        String header = parts[0];
        String tokenBody = parts[1];
        String signedData = header + "." + tokenBody;
        String signature = parts[2];

        try {
            boolean isValid = verifySignature(modulus, exponent, signedData, signature);
            if (!isValid) {
                throw new TokenException(TokenExceptionCodes.SIGNATURE_VERIFICATION_EXCEPTION);
            }

            // Decode the claims segment from the original token string
            String[] segments = token.split("[.]");
            // Same segment as tokenBody; it is decoded only after the signature has passed.
            String claimsB64 = segments[1];
            String claimsJson = new String(
                    Base64.decode(claimsB64, Base64.URL_SAFE),
                    Charset.forName(charsetName));

            // A parse error or a missing "l" throws JSONException, reported as -1. A missing "t"
            // gives an empty string.
            JSONObject json = new JSONObject(claimsJson);
            String username = json.getString(usernameField);
            String optionalValue = json.optString(optionalField);

            return new Pair<>(username, optionalValue);
        } catch (TokenException e) {
            throw e;
        } catch (Exception e) {
            throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR);
        }
    }

    /**
     * Verifies a MAC notification token and returns its payload.
     *
     * @param token the signed MAC token string
     * @return parsed MACNotificationPayload
     * @throws TokenException if signature verification fails
     */
    public MACNotificationPayload verifyMac(String token) throws TokenException {
        String[] parts = splitToken(token);
        // Concatenate header and claims segments for signature verification
        String header = parts[0];
        String tokenBody = parts[1];
        String signedData = header + "." + tokenBody;
        String signature = parts[2];

        try {
            boolean isValid = verifySignature(modulus, exponent, signedData, signature);
            if (!isValid) {
                throw new TokenException(TokenExceptionCodes.SIGNATURE_VERIFICATION_EXCEPTION);
            }

            return new MACNotificationPayload(signedData);
        } catch (TokenException e) {
            throw e;
        } catch (Exception e) {
            throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR);
        }
    }

    /**
     * Verifies a start-recovery notification token and returns its payload.
     *
     * @param token the signed start-recovery token string
     * @return parsed StartRecoveryNotificationPayload
     * @throws TokenException if signature verification fails
     */
    public StartRecoveryNotificationPayload verifyStartRecovery(String token) throws TokenException {
        String[] parts = splitToken(token);
        // Concatenate header and claims segments for signature verification
        String header = parts[0];
        String tokenBody = parts[1];
        String signedData = header + "." + tokenBody;
        String signature = parts[2];

        try {
            boolean isValid = verifySignature(modulus, exponent, signedData, signature);
            if (!isValid) {
                throw new TokenException(TokenExceptionCodes.SIGNATURE_VERIFICATION_EXCEPTION);
            }

            return new StartRecoveryNotificationPayload(signedData);
        } catch (TokenException e) {
            throw e;
        } catch (Exception e) {
            throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR);
        }
    }

    /**
     * Performs signature verification using the given public key components.
     *
     * @param modulus   RSA modulus in hex
     * @param exponent  RSA public exponent in hex
     * @param signedData the data that was signed (header.claims)
     * @param signature  URL-safe Base64-encoded signature bytes
     * @return true if the signature is valid
     * @throws TokenException on cryptographic errors
     */
    private static boolean verifySignature(SecureToken modulus, SecureToken exponent,
                                            String signedData, String signature) throws TokenException {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance(keyFactoryAlgorithm);
            // Both key parts are read as base-16 text, e.g. "010001" gives 65537.
            BigInteger n = new BigInteger(modulus.toString(), 16);
            BigInteger e = new BigInteger(exponent.toString(), 16);

            PublicKey publicKey = keyFactory.generatePublic(new RSAPublicKeySpec(n, e));

            Signature sig = Signature.getInstance(signatureAlgorithm);
            sig.initVerify(publicKey);
            sig.update(signedData.getBytes(Charset.forName(charsetName)));

            // Decoding errors raise IllegalArgumentException, which this catch does not list, so
            // the calling method maps them to -1.
            byte[] signatureBytes = Base64.decode(signature, Base64.URL_SAFE);
            return sig.verify(signatureBytes);
        } catch (NoSuchAlgorithmException | SignatureException
                | InvalidKeySpecException | InvalidKeyException ex) {
            // Algorithm, key and signature-format failures all report -34, the same code as a
            // signature that does not verify.
            throw new TokenException(TokenExceptionCodes.SIGNATURE_VERIFICATION_EXCEPTION);
        }
    }

    /**
     * Returns the verifier version string.
     */
    public static String getVersion() {
        return "1.01";
    }
}
