/*
 * Encodes attributes into the layout that TokenReader parses. writeRecord writes a name block, a
 * mode byte and a value block. writeBlock writes an encrypted header, made of a random prefix plus
 * a 4-byte length, followed by the transformed data. writeAll first writes the applicable records
 * into a nested writer's buffer, then writes this stream's own header followed by that buffer. A
 * single static SecureRandom, created by the first constructor, supplies every random prefix.
 */
package app.token.codec;

import tokenbase.crypto.ModeCode;
import tokenbase.crypto.NullCipher;
import tokenbase.util.Settings;

import app.token.api.CipherEngine;

import hr.telleza.android.tokenbasesdk.dataModel.Attribute;
import hr.telleza.android.tokenbasesdk.dataModel.AttributeList;
import hr.telleza.android.tokenbasesdk.dataModel.EncryptedByteArray;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public final class TokenWriter {

	private DataOutputStream out;
	/**
	 * Shared by all instances. Only the first construction creates it, and any later instance
	 * reuses it.
	 */
	private static SecureRandom random;

	public TokenWriter(ByteArrayOutputStream out) throws TokenException {
		if (random == null) try {
			random = SecureRandom.getInstance("SHA1PRNG");
		} catch (NoSuchAlgorithmException nse) {
			throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR, nse);
		}
		this.out = new DataOutputStream(out);
	}

	/**
	 * Records go to a buffer first because the outer header needs their total length before they
	 * can be written.
	 */
	public void writeAll(AttributeList attribs, ModeHandlers stochasticHandler) throws TokenException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		TokenWriter writer = new TokenWriter(out);
		for (Attribute attribute : attribs) {
			// Attributes whose mode sign does not match the handler's PIN setting are left out of
			// the output.
			if (stochasticHandler.isApplicable(attribute)) writer.writeRecord(attribute, stochasticHandler);
		}
		// Flushes the nested DataOutputStream so that the buffer holds every record before it is
		// measured.
		writer.flush();
		// The prefix is the IV length minus 4, and never negative. For example, an IV length of 12
		// gives 8 random bytes, so the header plaintext is 12 bytes.
		byte[] rnd = new byte[Math.max(0, stochasticHandler.selectLength().getIvLength() - 4)];
		random.nextBytes(rnd);
		try {
			byte[] data = out.toByteArray();
			// The header announces the byte count of the record buffer, which readAll then copies
			// out.
			writeHeader(out.size(), stochasticHandler.selectLength(), rnd);
			// The records follow directly after the header on this writer's own stream.
			this.out.write(data, 0, data.length);
		} catch (IOException e) {
			throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR, e);
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	public void writeByte(byte code) throws TokenException {
		try {
			out.writeByte(code);
		} catch (IOException e) {
			throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR, e);
		}
	}

	public void writeRecord(Attribute attribute, ModeHandlers stochasticHandler) throws TokenException {
		writeBlock(attribute.getName(), stochasticHandler.selectHumanReadable(), stochasticHandler.selectLength());
		writeMode(attribute.getEncryptionType());
		writeBlock(attribute.getValue(), stochasticHandler.handle(attribute.getEncryptionType()), stochasticHandler.selectLength());
	}

	public void writeBlock(EncryptedByteArray inData, CipherEngine handler, CipherEngine stochasticHandler)
			throws TokenException {
		// The prefix fills the IV-length slot together with the 4 length bytes. An IV length of 4
		// or less writes no prefix.
		int rndLength = stochasticHandler.getIvLength() - 4;
		byte[] rnd = new byte[0];
		if (rndLength > 0) {
			rnd = new byte[rndLength];
			random.nextBytes(rnd);
		}
		if (inData != null) {
			// The same prefix goes to transform and into the header, so the reader can recover it
			// from the header and pass it to update.
			byte[] out = inData.transform(handler, rnd);

			try {
				writeHeader(out.length, stochasticHandler, rnd);
				this.out.write(out, 0, out.length);
			} catch (IOException e) {
				throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR, e);
			} finally {
				// The transformed bytes are cleared even if the write fails.
				EncryptedByteArray.wipe(out);
			}
		} else {
			// A null value becomes a zero-length header with no body, which readBlock returns as
			// null.
			writeHeader(0, stochasticHandler, rnd);
		}
	}

	private void writeHeader(int len, CipherEngine handler, byte[] rnd) throws TokenException {
		EncryptedByteArray xor = EncryptedByteArray.ofInt(len);
		// The length is turned into bytes by a transform through NullCipher.
		byte[] xorBytes = xor.transform(NullCipher.getInstance());
		byte[] cipherBytes = new byte[rnd.length + xorBytes.length];
		try {
			System.arraycopy(rnd, 0, cipherBytes, 0, rnd.length);
			System.arraycopy(xorBytes, 0, cipherBytes, rnd.length, xorBytes.length);

			// The ciphertext is written before the size check below, so a failing check raises an
			// error after the header is already in the stream.
			byte[] cipherText = handler.encrypt(cipherBytes, null);
            this.out.write(cipherText, 0, cipherText.length);

			// When Settings.enabled is set, a ciphertext that is more than one byte longer than
			// the plaintext, not counting the tag, raises an error.
			if (Settings.enabled && (cipherText.length - handler.getTagLength() > cipherBytes.length + 1)) {
				throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR, "Invalid size of xor bytes!");
			}
		} catch (IOException e) {
			throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR, e);
		} finally {
			// The plaintext length bytes and the combined buffer are cleared whether or not
			// encryption succeeds.
			EncryptedByteArray.wipe(xorBytes);
			EncryptedByteArray.wipe(cipherBytes);
			xor.recycle();
		}
	}

	public void writeMode(ModeCode mode) throws TokenException {
		try {
			// write(int) keeps only the low 8 bits of the mode value, which TokenReader reads back
			// as one signed byte.
			out.write(mode.getValue());
		} catch (IOException e) {
			throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR, e);
		}
	}

	public void flush() {
		try {
			// IOExceptions are ignored here, unlike the write methods, which rethrow them.
			out.flush();
		} catch (IOException ignore) {
		}
	}

}
