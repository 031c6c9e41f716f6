/*
 * Decodes attributes from the byte layout that TokenWriter produces. Each block is an encrypted
 * header followed by the number of body bytes the header announces. Each record is a name block,
 * one mode byte, then a value block. readAll reads an outer header, copies the announced number of
 * bytes into a separate buffer, and parses records from a nested reader until that buffer is
 * empty. All reads go through EntropyReader, so a truncated stream yields random bytes rather than
 * an end-of-stream error.
 */
package app.token.codec;

import tokenbase.crypto.ModeCode;
import tokenbase.crypto.NegativeMode;
import tokenbase.crypto.PositiveMode;

import app.token.api.CipherEngine;

import hr.telleza.android.tokenbasesdk.dataModel.Attribute;
import hr.telleza.android.tokenbasesdk.dataModel.AttributeList;
import hr.telleza.android.tokenbasesdk.dataModel.EncryptedByteArray;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

import java.io.ByteArrayInputStream;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public final class TokenReader {

	/**
	 * Every read in this class, including header bytes, mode bytes and block bodies, goes through
	 * this reader.
	 */
	EntropyReader entropy;

	public TokenReader(ByteArrayInputStream in) {
		entropy = new EntropyReader(in);
	}

	public Attribute readRecord(ModeHandlers stochasticHandler) throws TokenException {
		// Names are always decoded with the human-readable engine; every header uses the length
		// engine.
		EncryptedByteArray name = readBlock(stochasticHandler.selectHumanReadable(), stochasticHandler.selectLength());
		ModeCode mode = readMode();
		// The mode byte sits between the two blocks and picks the engine for the value.
		EncryptedByteArray value = readBlock(stochasticHandler.handle(mode), stochasticHandler.selectLength());
		return new Attribute(name, value, mode);
	}

	public AttributeList readAll(ModeHandlers stochasticHandler) throws TokenException {
		AttributeList attribs = new AttributeList();
		Chunk ch = readChunk(stochasticHandler.selectLength());
		// The outer header's leading bytes are not used; only its length matters here.
		ch.data();
		int len = ch.length();
		byte[] data = new byte[len];
		// Copying exactly len bytes into a nested reader makes record parsing stop at the
		// announced length, not at the end of the outer stream.
		entropy.readFill(data, 0, len);
		ByteArrayInputStream in = new ByteArrayInputStream(data);
		TokenReader reader = new TokenReader(in);
		while (in.available() > 0) attribs.add(reader.readRecord(stochasticHandler));
		return attribs;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * A zero length yields null. This matches writeBlock, which writes a zero-length header for a
	 * null value.
	 */
	public EncryptedByteArray readBlock(CipherEngine handler, CipherEngine stochasticHandler) throws TokenException {
		EncryptedByteArray eo = new EncryptedByteArray();
		Chunk ch = readChunk(stochasticHandler);
		byte[] xorBytes = ch.data();
		int len = ch.length();
		if (len == 0) return null;
		byte[] data = new byte[len];
		entropy.readFill(data);
		// The header's leading bytes are the random prefix that writeHeader encrypted; they go to
		// update together with the body bytes.
		eo.update(data, handler, xorBytes);
		return eo;
	}

	public byte readByteValue() throws TokenException {
		return entropy.readByte();
	}

	/**
	 * Holds the length decoded from a header, plus the header bytes that come before the four
	 * length bytes.
	 */
	private class Chunk {
		private int length;
		private byte[] data;

		public int length() {
			return length;
		}

		public byte[] data() {
			return data;
		}

		private Chunk(int length, byte[] data) {
			this.length = length;
			this.data = data;
		}
	}

	private Chunk readChunk(CipherEngine handler) throws TokenException {
		try {
			// The header size read is max(4, IV length) + 1. For example, an IV length of 12 reads
			// 13 bytes, which decrypt then reduces to the plaintext.
			byte[] sizeof = new byte[Math.max(4, handler.getIvLength()) + 1];
			entropy.readFill(sizeof);
			sizeof = handler.decrypt(sizeof, new byte[] { });

			byte[] xorBytes = new byte[4];
			// A header shorter than 4 bytes is padded with random bytes
			if (sizeof.length < 4) {
				SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
				// The padded header is always 4 bytes long, so a padded header has no leading
				// bytes.
				byte[] newsizeof = new byte[sizeof.length + 4 - sizeof.length];
				byte[] newBytes = random.generateSeed(newsizeof.length - sizeof.length);
				System.arraycopy(sizeof, 0, newsizeof, 0, sizeof.length);
				System.arraycopy(newBytes, 0, newsizeof, sizeof.length, newBytes.length);
				sizeof = newsizeof;
			}
			// The last four plaintext bytes carry the length; everything before them is the random
			// prefix.
			byte[] lenBytes = new byte[sizeof.length - 4];
			System.arraycopy(sizeof, sizeof.length - 4, xorBytes, 0, 4);
			System.arraycopy(sizeof, 0, lenBytes, 0, lenBytes.length);

			// Zeroes the first two of the four length bytes before they are turned into an int.
			for (int i = 0; i < 2; i++) xorBytes[i] &= (byte) 0;

			EncryptedByteArray xor = new EncryptedByteArray(xorBytes);
			return new Chunk(xor.intValue(), lenBytes);
		} catch (NoSuchAlgorithmException nse) {
			throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR, nse);
		}
	}

	public ModeCode readMode() throws TokenException {
		return modeFromCode(entropy.readByte());
	}

	/**
	 * Positive modes are searched first, so a value present in both enums resolves to the
	 * PositiveMode.
	 */
	public static ModeCode modeFromCode(byte code) throws TokenException {
		for (PositiveMode m : PositiveMode.values()) if (m.getValue() == code) return m;
		for (NegativeMode m : NegativeMode.values()) if (m.getValue() == code) return m;
		// An unmatched code in -9..9 is an error; any other unmatched code maps to skip.
		if ((code >= -9) && (code <= 9)) throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR);
		return PositiveMode.skip;
	}
}
