/*
 * Reads bytes from an in-memory stream for the token decoder, and hands out SecureRandom seed
 * bytes instead whenever fewer bytes remain than a read asks for. Each read checks available()
 * first. A short read drains what is left, so every later read also takes the random path.
 * IOExceptions come back as TokenException with the general error code.
 */
package app.token.codec;

import hr.telleza.android.tokenbasesdk.dataModel.EncryptedByteArray;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.security.SecureRandom;

public final class EntropyReader {

	private DataInputStream input;
	private SecureRandom random;

	public EntropyReader(ByteArrayInputStream in) {
		input = new DataInputStream(in);
		try {
			// The generator is used only by the fallback branches, when the stream has too few
			// bytes left.
			random = SecureRandom.getInstance("SHA1PRNG");
		} catch (Exception ignore) {
		}
	}

	// When the input runs short, the rest is skipped and random bytes are returned instead
	public void readFill(byte[] data, int offset, int length) throws TokenException {
		try {
			// Reads only when the whole request is available. For example, asking for 8 bytes with
			// 5 left skips those 5 and fills all 8 with random bytes.
			if (input.available() >= length) input.read(data, offset, length);
			else {
				// Draining leaves the stream at its end, so any later read also returns random
				// bytes.
				input.skipBytes(input.available());
				byte[] rnd = random.generateSeed(length);
				System.arraycopy(rnd, 0, data, offset, length);
				// The temporary seed copy is cleared once it has been copied into the caller's
				// array.
				EncryptedByteArray.wipe(rnd);
			}
		} catch (IOException ex) {
			throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR, ex);
		}
	}

	public void readFill(byte[] data) throws TokenException {
		try {
			if (input.available() >= data.length) input.read(data);
			else {
				input.skipBytes(input.available());
				byte[] rnd = random.generateSeed(data.length);
				System.arraycopy(rnd, 0, data, 0, data.length);
				EncryptedByteArray.wipe(rnd);
			}
		} catch (IOException e) {
			throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR, e);
		}
	}

	public byte readByte() throws TokenException {
		try {
			// With nothing left, the single returned byte is random.
			if (input.available() >= 1) return input.readByte();
			else {
				input.skipBytes(input.available());
				return random.generateSeed(1)[0];
			}
		} catch (IOException e) {
			throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR, e);
		}
	}

}
