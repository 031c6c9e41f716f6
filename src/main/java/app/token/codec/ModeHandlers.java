/*
 * Builds a map from mode codes to CipherEngine instances, which TokenReader and TokenWriter query
 * for each block they handle. selectLength supplies the engine for every length header,
 * selectHumanReadable the one for attribute names, and handle the one for a value's own mode. The
 * three PIN modes get engines only when a PIN token is given. isApplicable decides which
 * attributes writeAll emits. close releases every engine and marks the map disposed, after which
 * both lookups and isApplicable throw.
 */
package app.token.codec;

import app.token.crypto.DeviceKeyProvider;
import app.token.crypto.PairedKeyProvider;
import app.token.crypto.PinKeyProvider;
import app.token.crypto.PlainKeyProvider;
import app.token.crypto.ProtectedKeyProvider;
import app.token.crypto.ServerKeyProvider;
import app.token.crypto.SingleKeyProvider;
import app.token.crypto.WrappedKeyProvider;

import tokenbase.crypto.ModeCode;
import tokenbase.crypto.NullCipher;
import tokenbase.crypto.PositiveMode;

import app.token.api.CipherEngine;

import hr.telleza.android.tokenbasesdk.dataModel.Attribute;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class ModeHandlers implements AutoCloseable {

	/**
	 * Keys are the PositiveMode constants only; selectHandler folds negative codes onto these
	 * before lookup.
	 */
	private Map<ModeCode, CipherEngine> handlers;
	/**
	 * Fixed at construction; isApplicable uses it to choose between positive and negative
	 * attribute modes.
	 */
	private boolean hasPin;
	/**
	 * Set by close and checked before every lookup.
	 */
	private Boolean closed = false;

	/**
	 * The PIN and application-id tokens feed only the three PIN-mode engines.
	 */
	public static ModeHandlers createWithPin(SecureToken baseToken, SecureToken pinToken, SecureToken appIdToken) throws TokenException {
		return new ModeHandlers(baseToken, pinToken, appIdToken);
	}
	
	/**
	 * Without a PIN token, the PIN modes have no engine, and selectHandler rejects them when their
	 * codes fall in -9..9.
	 */
	public static ModeHandlers create(SecureToken baseToken) throws TokenException {
		return new ModeHandlers(baseToken, null, null);
	}

	private ModeHandlers(SecureToken baseToken, SecureToken pinToken, SecureToken appIdToken) throws TokenException {
		hasPin = pinToken != null;
		handlers = new HashMap<>();
		handlers.put(PositiveMode.none, NullCipher.getInstance());
		// Only this branch registers engines that depend on the PIN token.
		if (pinToken != null) {
			handlers.put(PositiveMode.withPinWithoutDeviceFingerPrint, new SingleKeyProvider(pinToken, true));
			handlers.put(PositiveMode.withPinWithDeviceFingerPrint, new ProtectedKeyProvider(baseToken, pinToken, true));
			handlers.put(PositiveMode.withPinWithApplicationId, new PairedKeyProvider(appIdToken, pinToken));
		}
		handlers.put(PositiveMode.withLocalPasswordWithoutDeviceFingerPrint, new PlainKeyProvider());
		handlers.put(PositiveMode.withLocalPasswordWithDeviceFingerPrint, new WrappedKeyProvider(baseToken));
		handlers.put(PositiveMode.rsaPublicDecryption, NullCipher.getInstance());
		handlers.put(PositiveMode.lengthWithLocalPasswordWithoutDeviceFingerprint, new PinKeyProvider());
		handlers.put(PositiveMode.humanReadableDataWithLocalPasswordWithoutDeviceFingerprint, new ServerKeyProvider());
		handlers.put(PositiveMode.tokenSNWithLocalPasswordWithoutDeviceFingerprint, new DeviceKeyProvider());
		handlers.put(PositiveMode.skip, NullCipher.getInstance());
	}

	private CipherEngine selectHandler(ModeCode mode) throws TokenException {
		if (closed) throw new TokenException(TokenExceptionCodes.TOKEN_CRYPTO_MAP_DISPOSED);

		// Taking the absolute value lets a negative code share the engine of its positive
		// counterpart. For example, -3 and 3 select the same entry.
		byte modeValue = (byte) Math.abs(mode.getValue());
		// modeFromCode throws for an unknown code in -9..9 and returns skip for any other unknown
		// code.
		ModeCode translatedMode = TokenReader.modeFromCode(modeValue);
		
		if (handlers.containsKey(translatedMode)) return handlers.get(translatedMode);
		// A known code in -9..9 that has no registered engine is an error. Codes outside that
		// range fall back to the skip engine.
		if ((modeValue >= -9) && (modeValue <= 9)) throw new TokenException(TokenExceptionCodes.TOKEN_ENCRYPT_ELEMENT_NOT_SET);
		return handlers.get(PositiveMode.skip);
	}

	CipherEngine selectLength() throws TokenException {
		return selectHandler(PositiveMode.lengthWithLocalPasswordWithoutDeviceFingerprint);
	}

	CipherEngine handle(ModeCode mode) throws TokenException {
		return selectHandler(mode);
	}

	@Override
	public void close() {
		// An IOException from one engine is ignored, so the remaining engines still get closed.
		if (handlers != null) for (CipherEngine provider : handlers.values()) {
			try {
				provider.close();
			} catch (IOException ignored) {
			}
		}
		// Set after the engines are closed; later calls fail with TOKEN_CRYPTO_MAP_DISPOSED.
		closed = true;
	}

	boolean isApplicable(Attribute attribute) throws TokenException {
		if (closed) throw new TokenException(TokenExceptionCodes.TOKEN_CRYPTO_MAP_DISPOSED);
		// With a PIN, only positive modes qualify; without one, only negative modes do. For
		// example, hasPin true accepts 2 and rejects -2. A mode value of 0 is never applicable.
		return ((hasPin && attribute.getEncryptionType().getValue() > 0) || (!hasPin && attribute.getEncryptionType().getValue() < 0));
	}

	CipherEngine selectHumanReadable() throws TokenException {
		return selectHandler(PositiveMode.humanReadableDataWithLocalPasswordWithoutDeviceFingerprint);
	}
}
