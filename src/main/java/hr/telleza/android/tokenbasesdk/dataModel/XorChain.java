/*
 * Builds a SecureToken one character at a time through a chain of XorChain objects, started by
 * create() and finished by build() or L(). Each xorMask method wraps the current chain in a new
 * anonymous link whose baseTransform XORs the char it receives with a fixed constant and appends
 * that one char; the methods backed by part append a fixed name string instead. build() passes '_'
 * to the last link, which recurses through every outer reference down to the root, so the root's
 * token comes first and each link's piece follows in the order the links were added. A link holds
 * only a reference to the chain it extends; the static SecureRandom is the only state shared
 * across links.
 */
package hr.telleza.android.tokenbasesdk.dataModel;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

/**
 * Lanac transformacija znakova. Svaka karika XOR-a zadani znak
 * konstantom i spaja ga s rezultatom prethodne karike za znak '_'.
 */
public class XorChain {

	/**
	 * Kriptografski generator slučajnih brojeva (instanciraj samo jednom)
	 */
	private static SecureRandom random;

	/**
	 * Statički inicijalizator
	 */
	static {
		// Runs once when the class is loaded, before any constructor; the shared SecureRandom
		// field is not assigned here but in the constructor.
		new Random();
	}

	/**
	 * Osnovna transformacija lanca; ne ovisi o znaku i vraća novi token
	 * 
	 * @param c
	 *            znak koji se transformira
	 * @return novi token
	 * @throws TokenException
	 *             ako transformacija ne uspije
	 */
	public SecureToken baseTransform(final char c) throws TokenException {
		// Root behaviour: the argument is ignored and every call returns a fresh token over a new
		// EncryptedByteArray, so the first link of any chain starts from this token when it calls
		// outer.transformUnderscore().
		return new SecureToken(new EncryptedByteArray());
	}

	/**
	 * Metoda transformacije znaka (za znak _); vraća null ako transformacija
	 * baci TokenException
	 * 
	 * @return transformirana vrijednost znaka _
	 */
	public SecureToken transformUnderscore() {
		// Every link's contribution is computed from '_', because this is the only call path the
		// chain uses to ask the link before it for its token.
		try {
			// On a link this dispatches to the overriding baseTransform, which in turn calls
			// transformUnderscore on its own outer link, so one call here walks the whole chain
			// down to the root.
			return baseTransform('_');
		} catch (TokenException e) {
			// Only TokenException is turned into null; any other exception thrown while walking
			// the chain propagates to the caller unchanged.
			return null;
		}
	}

	/**
	 * Izrada osnovnog objekta lanca
	 * 
	 * @return transformer
	 */
	public static XorChain create() {
		// The constructor is private, so this is the only way to start a chain outside the class;
		// the returned root on its own builds to just the root token.
		return new XorChain();
	}

	/**
	 * Inicijalizira dijeljeni generator slučajnih brojeva ako još nije
	 * stvoren
	 */
	private XorChain() {
		// The field is static, so this check makes every later construction, including each new
		// link, reuse the generator created by the first successful call.
		if (random == null) {
			try {
				// If the SHA1PRNG lookup throws, the exception is swallowed and the field stays
				// null, so the next construction of any XorChain tries the lookup again.
				random = SecureRandom.getInstance("SHA1PRNG");
			} catch (NoSuchAlgorithmException e) {
			}
		}
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMaskf() {
		// The enclosing chain is captured under its own name because inside the anonymous class an
		// unqualified transformUnderscore() would call the new link itself and recurse on '_'
		// without end.
		final XorChain outer = this;
		// Each call creates a new link and leaves this chain untouched, so one base chain can be
		// extended along several branches that share the same prefix.
		final XorChain xorTransform = new XorChain() {

			// Overriding baseTransform is the only thing that makes a link differ from the root;
			// all other behaviour, including transformUnderscore, is inherited.
			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				// The mask 0x0f flips bits 0 to 3 of the char; XOR is its own inverse, so applying
				// the same mask to the result restores the input.
				char[] chars = { (char) (value ^ 0xf) };
				// The single masked char is wrapped in its own token so it can be appended to the
				// token of the previous link.
				SecureToken secChar = SecureToken.fromChars(chars);
				// The previous link's token is fetched first and the new char is appended after
				// it, which is why links appear in the result in the order they were added, for
				// example create().xorMaskf().xorMaske() gives root, then the 0x0f char, then the
				// 0x0e char.
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				// The one-char token is wiped only after concat has produced ret, so its content
				// is read before it is erased; if concat throws, this line is not reached.
				secChar.wipe();
				// The returned token belongs to the caller; for the outermost link this is the
				// value handed back by build().
				return ret;
			}

		};
		// Nothing is recorded on this chain itself; the new link reaches this one only through the
		// captured outer reference.
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMaske() {
		// Same link pattern as xorMaskf with mask 0x0e, which flips bits 1 to 3 and leaves bit 0
		// of the char as it was.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0xe) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMaskd() {
		// Mask 0x0d flips bits 0, 2 and 3; the previous chain's token is again placed before the
		// masked char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0xd) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMaskc() {
		// Mask 0x0c flips only bits 2 and 3, so the lowest two bits of the char pass through
		// unchanged.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0xc) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMaskb() {
		// Mask 0x0b flips bits 0, 1 and 3 of the received char before it is appended.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0xb) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMaska() {
		// Mask 0x0a flips bits 1 and 3; all other bits of the char are kept.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0xa) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */
	public XorChain xorMask9() {
		// Mask 9 flips bits 0 and 3; written in decimal, it equals 0x09.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 9) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask8() {
		// Mask 8 flips bit 3 alone, so the masked char differs from the input by exactly 8 in
		// value, up or down.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 8) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask7() {
		// Mask 7 flips the three lowest bits, 0 to 2, of the received char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 7) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask6() {
		// Mask 6 flips bits 1 and 2 of the char and keeps the rest.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 6) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask5() {
		// Mask 5 flips bits 0 and 2 of the received char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 5) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask26() {
		// Mask 0x26 flips bits 1, 2 and 5; like every xorMask link it appends exactly one char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x26) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask27() {
		// Mask 0x27 flips bits 0, 1, 2 and 5 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x27) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask28() {
		// Mask 0x28 flips bits 3 and 5 and keeps the lowest three bits.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x28) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask29() {
		// Mask 0x29 flips bits 0, 3 and 5 of the received char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x29) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask2a() {
		// Mask 0x2a flips bits 1, 3 and 5 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x2a) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask2b() {
		// Mask 0x2b flips bits 0, 1, 3 and 5 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x2b) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask1e() {
		// Mask 0x1e flips bits 1 to 4 and leaves bit 0 unchanged.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x1e) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask2c() {
		// Mask 0x2c flips bits 2, 3 and 5 of the received char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x2c) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask25() {
		// Mask 0x25 flips bits 0, 2 and 5 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x25) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask2d() {
		// Mask 0x2d flips bits 0, 2, 3 and 5 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x2d) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask10() {
		// Mask 0x10 flips bit 4 alone, so the result differs from the input by exactly 16 in
		// value.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x10) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask2e() {
		// Mask 0x2e flips bits 1, 2, 3 and 5 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x2e) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask11() {
		// Mask 0x11 flips bits 0 and 4 of the received char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x11) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask2f() {
		// Mask 0x2f flips bits 0 to 3 and bit 5, that is the bits of 0x0f plus bit 5.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x2f) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask12() {
		// Mask 0x12 flips bits 1 and 4 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x12) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask13() {
		// Mask 0x13 flips bits 0, 1 and 4 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x13) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask30() {
		// Mask 0x30 flips bits 4 and 5 and keeps the low four bits.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x30) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask14() {
		// Mask 0x14 flips bits 2 and 4 of the received char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x14) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask31() {
		// Mask 0x31 flips bits 0, 4 and 5 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x31) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask15() {
		// Mask 0x15 flips bits 0, 2 and 4 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x15) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask32() {
		// Mask 0x32 flips bits 1, 4 and 5 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x32) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask16() {
		// Mask 0x16 flips bits 1, 2 and 4 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x16) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask33() {
		// Mask 0x33 flips bits 0, 1, 4 and 5 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x33) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask17() {
		// Mask 0x17 flips bits 0, 1, 2 and 4 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x17) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask34() {
		// Mask 0x34 flips bits 2, 4 and 5 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x34) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask18() {
		// Mask 0x18 flips bits 3 and 4 and keeps the lowest three bits.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x18) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask35() {
		// Mask 0x35 flips bits 0, 2, 4 and 5 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x35) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask19() {
		// Mask 0x19 flips bits 0, 3 and 4 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x19) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask36() {
		// Mask 0x36 flips bits 1, 2, 4 and 5 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x36) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask1a() {
		// Mask 0x1a flips bits 1, 3 and 4 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x1a) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask37() {
		// Mask 0x37 flips bits 0, 1, 2, 4 and 5 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x37) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask1b() {
		// Mask 0x1b flips bits 0, 1, 3 and 4 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x1b) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask38() {
		// Mask 0x38 flips bits 3, 4 and 5 and keeps bits 0 to 2.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x38) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask1c() {
		// Mask 0x1c flips bits 2, 3 and 4 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x1c) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask39() {
		// Mask 0x39 flips bits 0, 3, 4 and 5 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x39) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask1d() {
		// Mask 0x1d flips bits 0, 2, 3 and 4 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x1d) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask3a() {
		// Mask 0x3a flips bits 1, 3, 4 and 5 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x3a) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask3b() {
		// Mask 0x3b flips bits 0, 1, 3, 4 and 5 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x3b) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask3c() {
		// Mask 0x3c flips bits 2 to 5 and keeps the lowest two bits.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x3c) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask3d() {
		// Mask 0x3d flips bits 0 and 2 to 5, every bit of the low six except bit 1.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x3d) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask3e() {
		// Mask 0x3e flips bits 1 to 5 and keeps bit 0.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x3e) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask7f() {
		// Mask 0x7f flips all seven low bits 0 to 6; bits 7 and above of the 16-bit char are kept,
		// so a char below 0x80 stays below 0x80.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x7f) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask70() {
		// Mask 0x70 flips bits 4, 5 and 6 and keeps the low four bits.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x70) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask74() {
		// Mask 0x74 flips bits 2, 4, 5 and 6 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x74) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask7c() {
		// Mask 0x7c flips bits 2 to 6 and keeps the lowest two bits.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x7c) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask72() {
		// Mask 0x72 flips bits 1, 4, 5 and 6 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x72) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask62() {
		// Mask 0x62 flips bits 1, 5 and 6 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x62) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask71() {
		// Mask 0x71 flips bits 0, 4, 5 and 6 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x71) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask77() {
		// Mask 0x77 flips bits 0, 1, 2, 4, 5 and 6, every low-seven bit except bit 3.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x77) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask76() {
		// Mask 0x76 flips bits 1, 2, 4, 5 and 6 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x76) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask75() {
		// Mask 0x75 flips bits 0, 2, 4, 5 and 6 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x75) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask66() {
		// Mask 0x66 flips bits 1, 2, 5 and 6 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x66) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask67() {
		// Mask 0x67 flips bits 0, 1, 2, 5 and 6 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x67) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask68() {
		// Mask 0x68 flips bits 3, 5 and 6 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x68) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask69() {
		// Mask 0x69 flips bits 0, 3, 5 and 6 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x69) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask6a() {
		// Mask 0x6a flips bits 1, 3, 5 and 6 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x6a) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask6b() {
		// Mask 0x6b flips bits 0, 1, 3, 5 and 6 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x6b) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask6c() {
		// Mask 0x6c flips bits 2, 3, 5 and 6 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x6c) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask6d() {
		// Mask 0x6d flips bits 0, 2, 3, 5 and 6 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x6d) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask6e() {
		// Mask 0x6e flips bits 1, 2, 3, 5 and 6 of the char.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x6e) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask6f() {
		// Mask 0x6f flips bits 0 to 3, 5 and 6, every low-seven bit except bit 4.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				char[] chars = { (char) (value ^ 0x6f) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask00() {
		// Mask 0 leaves the char unchanged, so this link appends the received char as it is;
		// through build() that char is '_' itself.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				// The XOR with 0 keeps the same shape as the other links; the cast back to char is
				// a no-op here because value ^ 0 already fits in 16 bits.
				char[] chars = { (char) (value ^ 0) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}


	/** Dodaj XOR transformaciju koja koristi jedan bajt. */

	public XorChain xorMask4() {
		// Mask 4 makes the result differ from the input by exactly 4 in value, up or down
		// depending on whether that bit was set.
		final XorChain outer = this;
		final XorChain xorTransform = new XorChain() {

			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				// Flips bit 2 of value.
				char[] chars = { (char) (value ^ 0x4) };
				SecureToken secChar = SecureToken.fromChars(chars);
				final SecureToken ret = outer.transformUnderscore().concat(
						secChar);
				secChar.wipe();
				return ret;
			}

		};
		return xorTransform;
	}

	/**
	 * Karika čija maska nije zapisana u ovom stablu. Ne otkriva skriveni znak: dodaje vlastito
	 * ime karike kao neproziran dio, pa su lanci različitih karika različiti i stalni.
	 */
	private XorChain part(final String name) {
		// Captured for the same reason as in the xorMask links: an unqualified call inside the
		// anonymous class would recurse into the new link.
		final XorChain outer = this;
		// The returned link is private to construction; callers only receive it through the named
		// wrapper methods below.
		return new XorChain() {

			// Unlike the xorMask links, the received char is never used, so the appended piece is
			// the same whatever value is passed in.
			@Override
			public SecureToken baseTransform(char value) throws TokenException {
				// The whole name is appended, which may be several chars: a link made with "mix"
				// adds three, while "A" adds one, always after the token of the chain it extends.
				return outer.transformUnderscore().concat(SecureToken.fromString(name));
			}

		};
	}

	/** Završava lanac i vraća njegov token. */
	public SecureToken build() {
		// Calls transformUnderscore on the outermost link, so the result is null only if that call
		// ends in a TokenException; an unextended root yields just the root token.
		return transformUnderscore();
	}

	/** Isto što i {@link #build()}. */
	public SecureToken L() {
		// Delegates without any extra step, so both names give identical results for the same
		// chain.
		return build();
	}

	/**
	 * Each of these wrappers adds one part link carrying its own method name as a string, so for
	 * example create().A().build() gives the root token followed by the single char A.
	 */
	public XorChain A() { return part("A"); }
	public XorChain B() { return part("B"); }
	public XorChain D() { return part("D"); }
	public XorChain H() { return part("H"); }
	public XorChain J() { return part("J"); }
	public XorChain K() { return part("K"); }
	public XorChain P() { return part("P"); }
	public XorChain R() { return part("R"); }
	public XorChain U() { return part("U"); }
	public XorChain V() { return part("V"); }
	public XorChain W() { return part("W"); }
	public XorChain X() { return part("X"); }
	public XorChain Y() { return part("Y"); }
	public XorChain Z() { return part("Z"); }
	public XorChain a() { return part("a"); }
	public XorChain b() { return part("b"); }
	public XorChain c() { return part("c"); }
	public XorChain d() { return part("d"); }
	public XorChain e() { return part("e"); }
	public XorChain f() { return part("f"); }
	public XorChain g() { return part("g"); }
	public XorChain i() { return part("i"); }
	public XorChain k() { return part("k"); }
	public XorChain l() { return part("l"); }
	public XorChain m() { return part("m"); }
	public XorChain n() { return part("n"); }
	public XorChain o() { return part("o"); }
	public XorChain p() { return part("p"); }
	public XorChain r() { return part("r"); }
	public XorChain s() { return part("s"); }
	public XorChain t() { return part("t"); }
	public XorChain u() { return part("u"); }
	public XorChain v() { return part("v"); }
	/**
	 * Two-char names such as "a0" append two chars in one link, so these links lengthen the token
	 * by two.
	 */
	public XorChain a0() { return part("a0"); }
	public XorChain b0() { return part("b0"); }
	public XorChain c0() { return part("c0"); }
	public XorChain d0() { return part("d0"); }
	public XorChain e0() { return part("e0"); }
	public XorChain f0() { return part("f0"); }
	public XorChain g0() { return part("g0"); }
	public XorChain h0() { return part("h0"); }
	public XorChain i0() { return part("i0"); }
	public XorChain j0() { return part("j0"); }
	public XorChain k0() { return part("k0"); }
	public XorChain l0() { return part("l0"); }
	public XorChain m0() { return part("m0"); }
	public XorChain n0() { return part("n0"); }
	public XorChain o0() { return part("o0"); }
	public XorChain p0() { return part("p0"); }
	public XorChain q0() { return part("q0"); }
	public XorChain r0() { return part("r0"); }
	public XorChain s0() { return part("s0"); }
	public XorChain t0() { return part("t0"); }
	public XorChain u0() { return part("u0"); }
	public XorChain v0() { return part("v0"); }
	/**
	 * Longer names follow the same rule; this link appends the three chars of "mix" after the
	 * previous chain's token.
	 */
	public XorChain mix() { return part("mix"); }
	public XorChain mixQ() { return part("mixQ"); }
	/**
	 * Despite its name this link applies no XOR; it appends the seven chars of "xorStep" through
	 * part.
	 */
	public XorChain xorStep() { return part("xorStep"); }
	public XorChain nextSegment() { return part("nextSegment"); }
	/**
	 * Also backed by part rather than a mask, so the eight chars of "xorMaskR" are appended
	 * verbatim.
	 */
	public XorChain xorMaskR() { return part("xorMaskR"); }
	public XorChain xorMaskAlt() { return part("xorMaskAlt"); }
	/**
	 * The single-letter wrappers here work like those above, each appending its one-char name.
	 */
	public XorChain G() { return part("G"); }
	public XorChain Q() { return part("Q"); }
	public XorChain h() { return part("h"); }
	public XorChain x() { return part("x"); }
	public XorChain y() { return part("y"); }
	/**
	 * Last wrapper in the class; like every part link it returns a new chain and leaves the
	 * receiver unchanged.
	 */
	public XorChain z() { return part("z"); }

}
