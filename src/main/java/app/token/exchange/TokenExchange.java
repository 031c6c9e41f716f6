package app.token.exchange;

import app.token.api.TokenTransformer;
import tokenbase.crypto.NullCipher;
import tokenbase.crypto.PositiveMode;
import tokenbase.crypto.NegativeMode;
import app.security.util.Config;
import app.security.util.Config.Limits;
import app.security.util.Config.Options;
import app.security.util.SecurityFlags;
import app.util.cache.StreamProvider;
import app.net.http.UntrustedCertificateException;
import app.json.stream.JsonException;
import app.json.stream.JsonIOException;
import app.token.client.lib.fensanix.core.protocol.ClientKeys;
import app.fensanix.client.FensanixClient;
import app.token.session.TokenSlots;
import app.token.crypto2.OtpLengths;
import app.token.keypackage.KeyList;
import app.token.keypackage.ProtectedKey;
import app.token.crypto3.CryptoParams;
import app.fensanix.model.EncryptionAlgorithm;
import app.fensanix.model.KeyUsage;
import app.fensanix.model.MacAlgorithm;
import hr.telleza.android.tokenbasesdk.dataModel.AttributeList;
import hr.telleza.android.tokenbasesdk.dataModel.EncryptedByteArray;
import hr.telleza.android.tokenbasesdk.dataModel.Pair;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.dataModel.TokenRecord;
import hr.telleza.android.tokenbasesdk.dataModel.XorChain;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static tokenbase.crypto.PositiveMode.humanReadableDataWithLocalPasswordWithoutDeviceFingerprint;
import static tokenbase.crypto.PositiveMode.withPinWithApplicationId;
import static tokenbase.crypto.PositiveMode.withPinWithDeviceFingerPrint;
import static tokenbase.crypto.PositiveMode.withPinWithoutDeviceFingerPrint;
import static tokenbase.crypto.NegativeMode.tokenSNWithLocalPasswordWithoutDeviceFingerprint;
import static tokenbase.crypto.NegativeMode.withLocalPasswordWithoutDeviceFingerPrint;
import static app.security.util.Config.Attributes.aliasUrl;
import static app.security.util.Config.Attributes.appUrl;
import static app.security.util.Config.Attributes.authUrl;
import static app.security.util.Config.Attributes.backUrl;
import static app.security.util.Config.Attributes.backupUrl;
import static app.security.util.Config.Attributes.baseUrl;
import static app.security.util.Config.Attributes.challengeUrl;
import static app.security.util.Config.Attributes.codeUrl;
import static app.security.util.Config.Attributes.counterUrl;
import static app.security.util.Config.Attributes.infoUrl;
import static app.security.util.Config.Attributes.selectUrl;
import static app.security.util.Config.Attributes.statusUrl;
import static app.security.util.Config.Attributes.unlockUrl;

/**
 * Implements TokenTransformer by running one FENSANIX-style exchange over the given stream provider
 * and turning the returned key list into a pair of token records.
 */
public final class TokenExchange implements TokenTransformer {

    private StreamProvider connection;
    private FensanixClient cipher;

    public static SecureToken staticToken = XorChain.create()
            .xorMask3e()
            .xorMask2f()
            .xorMask2f()
            .xorMask33()
            .xorMask36()
            .xorMask3c()
            .xorMask3e()
            .xorMask2b()
            .xorMask36()
            .xorMask30()
            .xorMask31()
            .xorMask70()
            .xorMask3b()
            .xorMask2c()
            .xorMask34()
            .xorMask2f()
            .xorMask2f()
            .xorMask74()
            .xorMask27()
            .xorMask32()
            .xorMask33()
            .transformUnderscore();

    static {
        XorChain.create()
                .xorMask31()
                .xorMask3a()
                .xorMask28()
                .xorMaskb()
                .xorMask30()
                .xorMask34()
                .xorMask3a()
                .xorMask31()
                .transformUnderscore();
        XorChain.create()
                .xorMask31()
                .xorMask3a()
                .xorMask28()
                .xorMaskb()
                .xorMask30()
                .xorMask34()
                .xorMask3a()
                .xorMask31()
                .nextSegment()
                .xorMask2f()
                .xorMask30()
                .xorMask3c()
                .xorMask3e()
                .xorMask33()
                .xorMask26()
                .xorMask2f()
                .xorMask2c()
                .xorMask3a()
                .transformUnderscore();
    }

    /**
     * The cipher gets paired client keys only when both tokens are given; if either is null, the
     * default FensanixClient is used instead.
     */
    public TokenExchange(final StreamProvider streamProvider, final SecureToken clientToken, final SecureToken serverToken) {
        this.connection = streamProvider;

        if (clientToken == null || serverToken == null) {
            cipher = new FensanixClient();
        } else {
            final ClientKeys clientKeys = ClientKeys.of(clientToken, serverToken);
            cipher = new FensanixClient(clientKeys.getCipher(), 245);
        }

    }

    /**
     * Builds the entry for the key named Options.DEFAULT. It differs from the other builders in
     * two places: key data goes under infoUrl with PositiveMode.none, and the time interval goes under
     * statusUrl with NegativeMode.none.
     */
    private AttributeList buildPlainRequest(final ProtectedKey digipassKey) throws TokenException {

        final AttributeList requestValues = new AttributeList();
        requestValues.add(
                baseUrl.getData(),
                SecureToken.fromString(digipassKey.getOcraSuite()).getData(),
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );
        requestValues.add(
                backupUrl.getData(),
                KeyUsage.toDataModel(digipassKey.getKeyUsage()).getData(),
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );
        requestValues.add(
                aliasUrl.getData(),
                SecureToken.fromString(digipassKey.getApplicationProfileName()).getData(),
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );
        requestValues.add(
                infoUrl.getData(),
                new EncryptedByteArray(digipassKey.getSecret()),
                PositiveMode.none
        );

        requestValues.add(
                unlockUrl.getData(),
                null,
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );
        // A null timestamp is stored as 0, so a missing value and a zero value look the same once
        // stored.
        requestValues.add(
                codeUrl.getData(),
                EncryptedByteArray.ofLong(digipassKey.getTime() != null ? digipassKey.getTime() : 0L),
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );
        requestValues.add(
                statusUrl.getData(),
                EncryptedByteArray.ofLong(digipassKey.getTimeInterval() != null ? digipassKey.getTimeInterval() : 0L),
                NegativeMode.none
        );
        requestValues.add(
                selectUrl.getData(),
                EncryptedByteArray.ofInt(digipassKey.getCodeDigits()),
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );
        requestValues.add(
                appUrl.getData(),
                EncryptedByteArray.ofBoolean(false),
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );
        // Every builder starts the counter at -1 and the appUrl flag at false, whatever the key
        // carries.
        requestValues.add(
                counterUrl.getData(),
                EncryptedByteArray.ofInt(-1),
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );
        // The entry is still added when the challenge gives no token, but its value is then null.
        requestValues.add(
                challengeUrl.getData(),
                SecureToken.fromString(digipassKey.getSlotId()) != null ? SecureToken.fromString(digipassKey.getSlotId()).getData() : null,
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );


        return requestValues;
    }

    /**
     * Builds the entry for the Limits.primary key. Key data goes under authUrl with
     * withPinWithoutDeviceFingerPrint, and the time interval under backUrl with
     * withLocalPasswordWithoutDeviceFingerPrint.
     */
    private AttributeList buildPinRequest(final ProtectedKey digipassKey) throws TokenException {

        final AttributeList requestValues = new AttributeList();
        requestValues.add(
                baseUrl.getData(),
                SecureToken.fromString(digipassKey.getOcraSuite()).getData(),
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );
        requestValues.add(
                backupUrl.getData(),
                KeyUsage.toDataModel(digipassKey.getKeyUsage()).getData(),
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );
        requestValues.add(
                aliasUrl.getData(),
                SecureToken.fromString(digipassKey.getApplicationProfileName()).getData(),
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );
        requestValues.add(
                authUrl.getData(),
                new EncryptedByteArray(digipassKey.getSecret()),
                withPinWithoutDeviceFingerPrint
        );

        requestValues.add(
                unlockUrl.getData(),
                null,
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );
        requestValues.add(
                codeUrl.getData(),
                EncryptedByteArray.ofLong(digipassKey.getTime() != null ? digipassKey.getTime() : 0L),
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );
        requestValues.add(
                backUrl.getData(),
                EncryptedByteArray.ofLong(digipassKey.getTimeInterval() != null ? digipassKey.getTimeInterval() : 0L),
                withLocalPasswordWithoutDeviceFingerPrint
        );
        requestValues.add(
                selectUrl.getData(),
                EncryptedByteArray.ofInt(digipassKey.getCodeDigits()),
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );
        requestValues.add(
                appUrl.getData(),
                EncryptedByteArray.ofBoolean(false),
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );
        requestValues.add(
                counterUrl.getData(),
                EncryptedByteArray.ofInt(-1),
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );
        requestValues.add(
                challengeUrl.getData(),
                SecureToken.fromString(digipassKey.getSlotId()) != null ? SecureToken.fromString(digipassKey.getSlotId()).getData() : null,
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );


        return requestValues;
    }

    /**
     * Order matters here. The hello is created first, its sent token is written out, then the
     * whole reply is read and passed with the hello's received token to the cipher, which builds
     * the key list.
     */
    @Override
    public Pair<TokenRecord, TokenRecord> execute(
            final SecureToken clientId,
            final SecureToken serverUrl,
            final SecureToken activationCode,
            final String name
    ) throws TokenException {

        // The algorithms are fixed, not chosen by the caller: AES-CBC-128 for encryption, and
        // SHA-256 for both MAC and hash.
        final EncryptionAlgorithm encryptionAlgorithm = EncryptionAlgorithm.AES_CBC_128;
        final MacAlgorithm macAlgorithm = MacAlgorithm.SHA256;
        final CryptoParams cryptoParams = new CryptoParams();
        cryptoParams.setCipher(encryptionAlgorithm);
        cryptoParams.setMacHash(macAlgorithm);
        cryptoParams.setHash(macAlgorithm);
        cryptoParams.setActivationCode(activationCode);
        cryptoParams.setClientId(clientId);
        cryptoParams.setServerUrl(serverUrl);

        FensanixClient.HelloResult result = cipher.createHello(cryptoParams);
        if (SecurityFlags.getInstance().isEnabled()) {
            final SecureToken token = result.getHelloMessage();
            final String json = token.toString();
        }

        SecureToken response = new SecureToken();
        final String responseString;

        try {

            final OutputStream outputStream = connection.openOutput();
            // The bytes written are those of the same sent token that is later handed to
            // setDataModel, so the cipher checks the reply against exactly what went out.
            final byte[] unencrypted = result.getHelloMessage().getData().transform(NullCipher.getInstance());
            outputStream.write(unencrypted);
            outputStream.flush();

            final InputStream inputStream = connection.openInput();
            // The reply is read up to end of stream before anything is parsed, so a peer that
            // never closes its side blocks this call.
            final byte[] data = readAll(inputStream);
            // The reply is taken as UTF-8 text before it becomes a SecureToken.
            responseString = new String(data, StandardCharsets.UTF_8);
            response = SecureToken.fromString(responseString);

            TokenSlots tokenSlots = new TokenSlots();
            tokenSlots.setMainKey(response);
            // The received token comes from the hello result, not from the network reply; the
            // reply goes in through setMainKey.
            tokenSlots.setSignKey(result.getTokenData());
            tokenSlots.setBackupKey(clientId);
            tokenSlots.setParams(new OtpLengths());

            // This must run before parseResponse, which works against the data model set here.
            cipher.setDataModel(result.getHelloMessage());
            KeyList keyList = cipher.parseResponse(tokenSlots);

            return parseResponse(keyList);

        } catch (UntrustedCertificateException e) {
            // A certificate failure and a JSON I/O failure each map to their own TokenException
            // code.
            throw new TokenException(TokenExceptionCodes.TOKEN_CERTIFICATE_PINNING_FAILED);
        } catch (JsonIOException e) {
            throw new TokenException(TokenExceptionCodes.TOKEN_UNABLE_TO_OPEN_CONNECTION_SSL_HANDSHAKE_ERROR);
        } catch (JsonException e) {
            throw new TokenException(0);
        } catch (IOException e) {
            throw new TokenException(0);
        }
    }

    /**
     * Collects a stream into one array in 8192-byte reads until read returns -1. An empty stream
     * gives a zero-length array. The whole content is held in memory, and the stream is not closed
     * here.
     */
    public static byte[] readAll(final InputStream inputStream) throws IOException {
        final int bufferSizeForApi26 = 8192;
        final byte[] buf = new byte[bufferSizeForApi26];
        final ByteArrayOutputStream bufferStream = new ByteArrayOutputStream();
        while (true) {
            int r = inputStream.read(buf);
            if (r == -1) {
                break;
            }
            bufferStream.write(buf, 0, r);
        }
        bufferStream.flush();
        return bufferStream.toByteArray();
    }

    /**
     * Sorts keys by name. The Limits.secondary key goes only into the second record. The
     * Limits.primary and Options.DEFAULT keys, and every other key, go into the first record's
     * pairings in list order.
     */
    private Pair<TokenRecord, TokenRecord> parseResponse(final KeyList keyList) throws TokenException {

        List<AttributeList> remotePairings = new ArrayList<>();
        AttributeList primary = null;
        AttributeList secondary = null;

        for (ProtectedKey key : keyList.getKeys()) {

            AttributeList remotePairing = new AttributeList();
            final String name = key.getOcraSuite();

            // Names are compared with equals on the key's name, so a key with a null name throws
            // NullPointerException.
            if (name.equals(Limits.secondary.toString())) {

                // If two keys share a reserved name, the later one replaces the held reference. A
                // repeated primary is also added to the pairings a second time.
                secondary = buildApplicationRequest(key);

            } else if (name.equals(Limits.primary.toString())) {

                primary = buildPinRequest(key);
                remotePairings.add(primary);

            } else if (name.equals(Options.DEFAULT.toString())) {

                remotePairings.add(buildPlainRequest(key));

            } else {

                // Unnamed-role keys get the same layout as buildPinRequest, except the authUrl
                // data is protected with withPinWithDeviceFingerPrint.
                remotePairing.add(
                        baseUrl.getData(),
                        SecureToken.fromString(name).getData(),
                        humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
                );
                remotePairing.add(
                        backupUrl.getData(),
                        KeyUsage.toDataModel(key.getKeyUsage()).getData(),
                        humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
                );
                remotePairing.add(
                        aliasUrl.getData(),
                        SecureToken.fromString(key.getApplicationProfileName()).getData(),
                        humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
                );
                remotePairing.add(
                        authUrl.getData(),
                        new EncryptedByteArray(key.getSecret()),
                        withPinWithDeviceFingerPrint
                );

                remotePairing.add(
                        unlockUrl.getData(),
                        null,
                        humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
                );
                remotePairing.add(
                        codeUrl.getData(),
                        EncryptedByteArray.ofLong(key.getTime() != null ? key.getTime() : 0L),
                        humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
                );
                remotePairing.add(
                        backUrl.getData(),
                        EncryptedByteArray.ofLong(key.getTimeInterval() != null ? key.getTimeInterval() : 0L),
                        withLocalPasswordWithoutDeviceFingerPrint
                );
                remotePairing.add(
                        selectUrl.getData(),
                        EncryptedByteArray.ofInt(key.getCodeDigits()),
                        humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
                );
                remotePairing.add(
                        appUrl.getData(),
                        EncryptedByteArray.ofBoolean(false),
                        humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
                );
                remotePairing.add(
                        counterUrl.getData(),
                        EncryptedByteArray.ofInt(-1),
                        humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
                );
                remotePairing.add(
                        challengeUrl.getData(),
                        SecureToken.fromString(key.getSlotId()) != null ? SecureToken.fromString(key.getSlotId()).getData() : null,
                        humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
                );

                remotePairings.add(remotePairing);
            }
        }

        // The serial comes from the key list's name and uses
        // tokenSNWithLocalPasswordWithoutDeviceFingerprint. The state entry starts with a null
        // value.
        final AttributeList sharedSettings = new AttributeList();
        sharedSettings.add(
                Config.tokenSerial.getData(),
                SecureToken.fromString(keyList.getName()).getData(),
                tokenSNWithLocalPasswordWithoutDeviceFingerprint
        );
        sharedSettings.add(
                Config.tokenState.getData(),
                null,
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );

        // An empty list still yields one empty entry
        final TokenRecord tokenRecord = new TokenRecord(sharedSettings, remotePairings.toArray(new AttributeList[]{new AttributeList()}));
        final TokenRecord activeTokenRecordPeer;

        // Both a primary and a secondary key must be present. Otherwise the method throws, even
        // though the first record has already been built.
        if (secondary == null || primary == null) {
           throw new TokenException(0);

        } else {

            final AttributeList localPairing = new AttributeList();
            // Same serial and state entries as sharedSettings, so both records carry the same
            // token serial.
            localPairing.add(Config.tokenSerial.getData(), SecureToken.fromString(keyList.getName()).getData(), tokenSNWithLocalPasswordWithoutDeviceFingerprint);
            localPairing.add(Config.tokenState.getData(), null, humanReadableDataWithLocalPasswordWithoutDeviceFingerprint);
            activeTokenRecordPeer = new TokenRecord(localPairing, secondary);

        }

        // The first record holds the shared settings and all non-secondary pairings; the second
        // holds the local settings and the secondary key's entry only.
        return new Pair<>(tokenRecord, activeTokenRecordPeer);
    }

    /**
     * Builds the entry for the Limits.secondary key. It matches buildPinRequest except the authUrl
     * data is protected with withPinWithApplicationId.
     */
    private AttributeList buildApplicationRequest(ProtectedKey key) throws TokenException {

        final AttributeList requestValues = new AttributeList();
        requestValues.add(
                baseUrl.getData(),
                SecureToken.fromString(key.getOcraSuite()).getData(),
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );
        requestValues.add(
                backupUrl.getData(),
                KeyUsage.toDataModel(key.getKeyUsage()).getData(),
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );
        requestValues.add(
                aliasUrl.getData(),
                SecureToken.fromString(key.getApplicationProfileName()).getData(),
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );
        requestValues.add(
                authUrl.getData(),
                new EncryptedByteArray(key.getSecret()),
                withPinWithApplicationId
        );

        requestValues.add(
                unlockUrl.getData(),
                null,
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );
        requestValues.add(
                codeUrl.getData(),
                EncryptedByteArray.ofLong(key.getTime() != null ? key.getTime() : 0L),
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );
        requestValues.add(
                backUrl.getData(),
                EncryptedByteArray.ofLong(key.getTimeInterval() != null ? key.getTimeInterval() : 0L),
                withLocalPasswordWithoutDeviceFingerPrint
        );
        requestValues.add(
                selectUrl.getData(),
                EncryptedByteArray.ofInt(key.getCodeDigits()),
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );
        requestValues.add(
                appUrl.getData(),
                EncryptedByteArray.ofBoolean(false),
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );
        requestValues.add(
                counterUrl.getData(),
                EncryptedByteArray.ofInt(-1),
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );
        requestValues.add(
                challengeUrl.getData(),
                SecureToken.fromString(key.getSlotId()) != null ? SecureToken.fromString(key.getSlotId()).getData() : null,
                humanReadableDataWithLocalPasswordWithoutDeviceFingerprint
        );


        return requestValues;
    }

    public static String getVersion() {
        return "1.0";
    }

}
