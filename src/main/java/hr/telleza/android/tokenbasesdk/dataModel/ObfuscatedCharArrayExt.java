/*
 * Builds a SecureToken from a chain of immutable link objects, each made by a per-character method
 * and holding its character only as an XOR constant inside an anonymous subclass. Calls such as
 * __().A().b() start at a root and wrap the previous link as outer, so the chain is a linked list
 * read from its last link. Reading goes through toCharArrayExt, which asks the last link to
 * transformChar('_'). Each link first resolves its outer the same way, recursing down to the
 * root's token, then appends '_' XOR its constant. xorWith3a and xorWith31 append their own names
 * instead, and since no link changes another, one prefix can start several chains.
 */
package hr.telleza.android.tokenbasesdk.dataModel;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Builds a character sequence through chained calls, one method per character.
 * Each link keeps its character only as an XOR-masked constant; the characters are
 * resolved when the chain is read with {@link #toCharArrayExt()}.
 */
public class ObfuscatedCharArrayExt {

    /**
     * Static, so the root and every link share one generator. The constructor fills it the first
     * time it runs and leaves it alone afterwards. If the algorithm lookup failed, the field stays
     * null and the next construction tries again.
     */
    private static SecureRandom random;

    /**
     * Private, so chains can only be started by __() or extended by the link methods. The
     * anonymous subclasses below can still call it because they are nested in this class, and each
     * new link runs this body too.
     */
    private ObfuscatedCharArrayExt() {
        // The null test makes the lookup happen once: later links see the generator already set
        // and skip straight past it.
        if (random == null) {
            try {
                // SHA1PRNG is requested by name. A provider without it throws
                // NoSuchAlgorithmException, which the empty catch absorbs, so building a chain
                // does not fail on it.
                ObfuscatedCharArrayExt.random = SecureRandom.getInstance("SHA1PRNG");
            } catch (NoSuchAlgorithmException e) {
            }
        }
    }

    /**
     * Starts a new, empty chain.
     *
     * @return the chain root
     */
    public static ObfuscatedCharArrayExt __() {
        // Each call returns a fresh root, so two chains started with __() share no links. The
        // root's own transformChar supplies the start of every resolution.
        return new ObfuscatedCharArrayExt();
    }

    /**
     * Resolves the characters collected so far by this chain.
     *
     * @return the resolved characters, or null if resolving fails
     */
    private SecureToken getUnderscoreOrNull() {
        // Every link resolves its outer through here, so all links before the last are unmasked
        // with '_', whatever value the outermost transformChar call received.
        try {
            // Recursive: on a link this reaches the anonymous override, which calls its own
            // outer's getUnderscoreOrNull, and so on down to the root, which ends the recursion.
            return transformChar('_');
        } catch (TokenException e) {
            // Only TokenException becomes null here. Any other exception thrown while resolving
            // the chain passes through to the caller unchanged.
            return null;
        }
    }

    /**
     * Appends a link whose character, when read through toCharArrayExt, is '_' XOR 0x16. The
     * returned link is new and the receiver is untouched, so calling I() twice on the same
     * receiver gives two independent chains that share the prefix.
     */
    public final ObfuscatedCharArrayExt I() {
        // Copied to a local so the anonymous class can reach the receiver. Inside the anonymous
        // body, this denotes the new link instead, and using it would recurse forever.
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            // Overrides the root's version. in is '_' when reached through getUnderscoreOrNull.
            // Only the last link of a chain can see another value, when package code calls
            // transformChar on it directly.
            @Override public SecureToken transformChar(char in) throws TokenException {
                // The character exists only here, computed at read time from in and the constant.
                // XOR with the same constant twice returns the original value, so for a fixed in
                // the constant alone decides the output.
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x16) });
                // outer's characters come first and this one is appended, so __().A().I() reads
                // A's character and then I's. Because outer is resolved first on every read, a
                // chain of n links runs n nested transformChar calls and n concats.
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                // Wiped only after concat has read it. Moving this line above the concat would
                // hand a cleared token to concat.
                p.wipe();
                return result;
            }
        };
    }
    /**
     * Links whose character this tree doesn't hold. Each adds its own name as an opaque part, as
     * XorChain's missing links do, and reveals no hidden character.
     */
    public final ObfuscatedCharArrayExt xorWith3a() {
        // The literal string is what ends up in the token. Renaming the method without the literal
        // keeps the output unchanged, while editing the literal changes it.
        return part("xorWith3a");
    }
    /**
     * Same as xorWith3a with a different literal. Both go through part, so neither consults in nor
     * any XOR constant.
     */
    public final ObfuscatedCharArrayExt xorWith31() {
        return part("xorWith31");
    }
    /**
     * Shared by both name links. The returned link appends a whole string instead of one character
     * and ignores in, so its output stays the same whatever value reaches it.
     */
    private ObfuscatedCharArrayExt part(final String name) {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                // outer is still resolved first, so the name lands after everything chained before
                // it. The name token goes straight into concat and is not wiped, unlike p in the
                // character links.
                return outer.getUnderscoreOrNull().concat(SecureToken.fromString(name));
            }
        };
    }
    /**
     * Same shape as I(), differing only in its constant. From A to Z the constants fall by one per
     * letter, 0x1e down to 0x5, so each letter method has its own value.
     */
    public final ObfuscatedCharArrayExt J() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x15) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };
    }
    /**
     * One step below J's constant. Because XOR with a fixed '_' is one-to-one, distinct constants
     * always give distinct characters; a new method reusing an existing constant would duplicate
     * that method's character.
     */
    public final ObfuscatedCharArrayExt K() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x14) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };
    }
    /**
     * Adds one link and one level of recursion at read time. Long chains therefore use stack depth
     * in proportion to their length when toCharArrayExt runs.
     */
    public final ObfuscatedCharArrayExt L() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x13) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };
    }
    /**
     * Like the other letter links, it takes no arguments and captures only outer. The character
     * comes from the constant at read time, so the link object carries no char data.
     */
    public final ObfuscatedCharArrayExt M() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x12) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };
    }
    /**
     * Calling N() on a link that already has successors does not disturb them. It creates a
     * sibling branch that shares everything up to the receiver.
     */
    public final ObfuscatedCharArrayExt N() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x11) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };
    }
    /**
     * Resolving this link resolves the whole prefix again, so reading a long chain repeatedly
     * costs the full recursion each time; nothing is cached between reads.
     */
    public final ObfuscatedCharArrayExt O() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x10) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Written 0xf here; the letter constants continue the same one-per-step descent as 0x10 before
     * it and 0xe after it.
     */
    public final ObfuscatedCharArrayExt P() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0xf) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * The anonymous link is package-local state only: outer and the constant. Replacing the
     * constant is the single change that alters what this method contributes.
     */
    public final ObfuscatedCharArrayExt Q() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0xe) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Adds its character after the receiver's characters. Order in the resolved token is strictly
     * the order of the calls that built the chain.
     */
    public final ObfuscatedCharArrayExt R() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0xd) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * A TokenException thrown while building p or concatenating propagates out of transformChar to
     * the getUnderscoreOrNull that asked for this link.
     */
    public final ObfuscatedCharArrayExt S() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0xc) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Each read allocates one single-character token for this link and wipes it after use, so p
     * never outlives the call.
     */
    public final ObfuscatedCharArrayExt T() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0xb) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * 0xa sits between U's neighbours 0xb and 0x9. Keeping the sequence intact matters if new
     * letter methods are added, since collisions map two methods to one character.
     */
    public final ObfuscatedCharArrayExt U() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0xa) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    public final ObfuscatedCharArrayExt V() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x9) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * The receiver may be the root from __() or any earlier link. Both are resolved through
     * getUnderscoreOrNull, so the root just contributes its starting token.
     */
    public final ObfuscatedCharArrayExt W() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x8) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Like every letter link, final, so subclasses cannot replace how the character is appended.
     */
    public final ObfuscatedCharArrayExt X() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x7) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Its constant 0x6 is one above Z's 0x5, the lowest in the uppercase run.
     */
    public final ObfuscatedCharArrayExt Y() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x6) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Ends the uppercase run at 0x5. The run restarts at A below with 0x1e, from which all letter
     * constants descend without gaps.
     */
    public final ObfuscatedCharArrayExt Z() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x5) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * First of the uppercase run at 0x1e. Only _at_ sits one above it, at 0x1f, among the symbol
     * links.
     */
    public final ObfuscatedCharArrayExt A() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x1e) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * One step below A. The per-read steps are the same as in I(): resolve outer, build p,
     * concatenate, then wipe p.
     */
    public final ObfuscatedCharArrayExt B() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x1d) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Resolved with in equal to '_' unless this is the last link and transformChar is called with
     * another value. In that case only this link's character changes.
     */
    public final ObfuscatedCharArrayExt C() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x1c) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Creates its link through the private constructor, which also runs the shared-generator
     * check. After the first construction, that check is a single null test.
     */
    public final ObfuscatedCharArrayExt D() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x1b) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * 0x1a plus 0x20 gives 0x3a, the constant of the lowercase e() below. Each uppercase constant
     * differs from its lowercase partner by exactly 0x20.
     */
    public final ObfuscatedCharArrayExt E() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x1a) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Contributes exactly one char per read; the final token length equals the number of character
     * links plus the lengths of any name parts.
     */
    public final ObfuscatedCharArrayExt F() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x19) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Chaining G() onto a link returned by part places this character after that name text, since
     * part links also resolve outer first.
     */
    public final ObfuscatedCharArrayExt G() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x18) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Last of the A–H group, at 0x17. It joins up with I's 0x16, so the uppercase constants form
     * one unbroken run.
     */
    public final ObfuscatedCharArrayExt H() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x17) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Follows the same pattern as the letter links. No other method in the class uses this
     * constant, so its character is distinct from every other link's.
     */
    public final ObfuscatedCharArrayExt _underscore_() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x0) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }


    /**
     * Digit constants run from 0x6f for _0 down to 0x66 for _9. They lie apart from the letter
     * runs, so no digit link collides with a letter link.
     */
    public final ObfuscatedCharArrayExt _0() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x6f) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * One below _0's constant. The leading underscore exists only because Java method names cannot
     * start with a digit; it adds nothing to the token.
     */
    public final ObfuscatedCharArrayExt _1() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x6e) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Reads like the other links: the prefix first, then '_' XOR 0x6d appended as a single char.
     */
    public final ObfuscatedCharArrayExt _2() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x6d) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * A digit link placed anywhere in a chain resolves with the same in as its neighbours, so its
     * character does not depend on position.
     */
    public final ObfuscatedCharArrayExt _3() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x6c) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Each digit call adds one nesting level at read time, as the letter links do.
     */
    public final ObfuscatedCharArrayExt _4() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x6b) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * 0x6a sits midway in the digit run. It does not overlap the symbol constants 0x60–0x65 just
     * below the run.
     */
    public final ObfuscatedCharArrayExt _5() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x6a) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * The link holds no digit value. The value appears only during transformChar and is released
     * in p's wipe right after use.
     */
    public final ObfuscatedCharArrayExt _6() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x69) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Chaining order defines output order, so a number is spelled by calling its digit methods
     * left to right.
     */
    public final ObfuscatedCharArrayExt _7() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x68) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Second to last in the digit run, one above _9's 0x66.
     */
    public final ObfuscatedCharArrayExt _8() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x67) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Lowest digit constant. The symbol links _colon_ at 0x65 and _semicolon_ at 0x64 continue
     * just below it.
     */
    public final ObfuscatedCharArrayExt _9() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x66) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Symbol links follow the same pattern. Their constants are spread across 0x60–0x65, 0x70–0x78
     * and 0x7c–0x7f, plus _at_ at 0x1f.
     */
    public final ObfuscatedCharArrayExt _asterisk_() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x75) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * The only symbol constant beside the letter run, one above A's 0x1e, yet still distinct from
     * every letter constant.
     */
    public final ObfuscatedCharArrayExt _at_() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x1f) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Paired with _bracketO_ one constant above it. Each call still appends a single char.
     */
    public final ObfuscatedCharArrayExt _bracketC_() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x76) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * 0x77 sits between _bracketC_'s 0x76 and _quotesS_'s 0x78, so the three neighbouring
     * constants are all different.
     */
    public final ObfuscatedCharArrayExt _bracketO_() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x77) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Identical in behaviour to the other links; the blank line before the wipe changes nothing.
     */
    public final ObfuscatedCharArrayExt _colon_() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x65) });
                SecureToken result =  outer.getUnderscoreOrNull().concat(p);

                p.wipe();
                return result;
            }
        };

    }
    /**
     * Appends one char after the prefix. Commas or other separators in a chained value are just
     * further links in the same list.
     */
    public final ObfuscatedCharArrayExt _comma_() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x73) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }

    /**
     * Its constant 0x71 lies in the 0x70–0x78 block shared with _slash_, _minus_, _comma_, _plus_,
     * _asterisk_ and the bracket and single-quote links.
     */
    public final ObfuscatedCharArrayExt _dot_() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x71) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * The link is immutable once built, so a chain ending in _equals_ can be reused as a prefix
     * for several continuations.
     */
    public final ObfuscatedCharArrayExt _equals_() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x62) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * 0x7e lies in the top block 0x7c–0x7f together with _numberSign_, _quotesD_ and _space_.
     */
    public final ObfuscatedCharArrayExt _exclamation_() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x7e) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * 0x61, one above _question_'s 0x60 and two below _lt_'s 0x63; _equals_ fills the 0x62 gap.
     */
    public final ObfuscatedCharArrayExt _gt_() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x61) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Resolved only when toCharArrayExt (or another getUnderscoreOrNull caller) reads the chain;
     * building the link computes nothing.
     */
    public final ObfuscatedCharArrayExt _lt_() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x63) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Each link keeps a single outer reference, so the chain can only grow at its end; there is no
     * way to insert a character in the middle.
     */
    public final ObfuscatedCharArrayExt _minus_() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x72) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * 0x7c is the lowest constant of the top block; 0x79–0x7b are used by none of the methods
     * shown.
     */
    public final ObfuscatedCharArrayExt _numberSign_() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x7c) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Constant 0x74, between _comma_ at 0x73 and _asterisk_ at 0x75.
     */
    public final ObfuscatedCharArrayExt _plus_() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x74) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Lowest symbol constant in the 0x60 block. Like every link, it relies on outer resolving
     * without throwing before it can append its own char.
     */
    public final ObfuscatedCharArrayExt _question_() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x60) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Appends a single char. The chain never exists as a Java string, so this needs no escaping
     * the way a literal would.
     */
    public final ObfuscatedCharArrayExt _quotesD_() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x7d) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Paired with _quotesD_ by name only; the constants 0x78 and 0x7d are unrelated values.
     */
    public final ObfuscatedCharArrayExt _quotesS_() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x78) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * 0x64, just below _colon_'s 0x65 and above _lt_'s 0x63, completing the 0x60–0x65 run.
     */
    public final ObfuscatedCharArrayExt _semicolon_() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x64) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * First of the 0x70 block; 0x70 plus one gives _dot_'s 0x71.
     */
    public final ObfuscatedCharArrayExt _slash_() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x70) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Highest constant in the class, 0x7f. As with the others, the character exists only inside
     * transformChar.
     */
    public final ObfuscatedCharArrayExt _space_() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x7f) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Lowercase constants run from a at 0x3e down to z at 0x25, each 0x20 above the uppercase link
     * of the same letter.
     */
    public final ObfuscatedCharArrayExt b() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x3d) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Works like the uppercase links; only the constant differs, 0x20 above C's 0x1c.
     */
    public final ObfuscatedCharArrayExt c() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x3c) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * The extra space before the semicolon is formatting only; the link behaves like its
     * neighbours.
     */
    public final ObfuscatedCharArrayExt d() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x3b) }) ;
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * 0x3a; together with E's 0x1a this is the fixed 0x20 offset between cases.
     */
    public final ObfuscatedCharArrayExt e() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x3a) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Adds one nesting level at read time and one char to the output.
     */
    public final ObfuscatedCharArrayExt f() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x39) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Same steps as the others; the blank line after the concat has no effect.
     */
    public final ObfuscatedCharArrayExt g() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x38) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);

                p.wipe();
                return result;
            }
        };

    }
    /**
     * 0x37 continues the lowercase descent between g's 0x38 and i's 0x36.
     */
    public final ObfuscatedCharArrayExt h() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x37) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Lowercase i differs from I() only in its constant, 0x36 against 0x16. Mixing cases in a
     * chain just means calling the matching method.
     */
    public final ObfuscatedCharArrayExt i() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x36) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Like every character link, it appends after the full resolved prefix and leaves outer's
     * token to the caller's concat.
     */
    public final ObfuscatedCharArrayExt j() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x35) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * 0x34, one below j's constant.
     */
    public final ObfuscatedCharArrayExt k() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x34) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * The returned link can be extended further or read with toCharArrayExt; both are valid at any
     * point in the chain.
     */
    public final ObfuscatedCharArrayExt l() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x33) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Lowercase m sits at 0x32, which is M's 0x12 plus 0x20.
     */
    public final ObfuscatedCharArrayExt m() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x32) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Resolves outer through getUnderscoreOrNull, so any TokenException below it becomes null
     * before this link's concat runs.
     */
    public final ObfuscatedCharArrayExt n() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x31) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * 0x30, the midpoint of the lowercase run.
     */
    public final ObfuscatedCharArrayExt o() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x30) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Named p like the local token inside its transformChar; Java keeps method and variable names
     * apart, so the local does not shadow the method.
     */
    public final ObfuscatedCharArrayExt p() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                // This p is the single-character token, not the enclosing method.
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x2f) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Constant 0x2e. The lowercase run never reaches the uppercase range, whose highest value is
     * 0x1e.
     */
    public final ObfuscatedCharArrayExt q() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x2e) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * One step below q; appends one char per read.
     */
    public final ObfuscatedCharArrayExt r() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x2d) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * 0x2c, which is S's 0x0c plus 0x20.
     */
    public final ObfuscatedCharArrayExt s() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x2c) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Same read-time recursion as every link; nothing is computed when the method itself is
     * called.
     */
    public final ObfuscatedCharArrayExt t() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x2b) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * 0x2a, the lowercase partner of U's 0x0a.
     */
    public final ObfuscatedCharArrayExt u() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x2a) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Sits at 0x29 in the lowercase descent.
     */
    public final ObfuscatedCharArrayExt v() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x29) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Lowercase w at 0x28, between v and x.
     */
    public final ObfuscatedCharArrayExt w() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x28) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * 0x27 lies just above y and z at the bottom of the lowercase run.
     */
    public final ObfuscatedCharArrayExt x() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x27) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Second-lowest lowercase constant, 0x26.
     */
    public final ObfuscatedCharArrayExt y() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x26) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Lowest lowercase constant, 0x25, and still above the highest uppercase one.
     */
    public final ObfuscatedCharArrayExt z() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x25) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }
    /**
     * Top of the lowercase run at 0x3e; b() through z() each step down by one from here.
     */
    public final ObfuscatedCharArrayExt a() {
        final ObfuscatedCharArrayExt outer = this;
        return new ObfuscatedCharArrayExt() {
            @Override public SecureToken transformChar(char in) throws TokenException {
                SecureToken p = SecureToken.fromChars(new char[] { (char)(in ^ 0x3e) });
                SecureToken result = outer.getUnderscoreOrNull().concat(p);
                p.wipe();
                return result;
            }
        };

    }


    /**
     * Resolves the whole chain again on every call, so two calls on one link build two separate
     * tokens. The link itself stores no characters between calls.
     */
    public final CharArrayExt toCharArrayExt() {
        // Feeds '_' to this last link through getUnderscoreOrNull, matching the value every
        // earlier link receives.
        SecureToken chars = getUnderscoreOrNull();
        // chars is null when this last link's transformChar throws TokenException, and that null
        // is passed straight into valueOf.
        CharArrayExt charArrayExt = CharArrayExt.valueOf(chars);
        return charArrayExt;
    }

    /**
     * final, so the anonymous links inherit this version. String concatenation or String.valueOf
     * on any link throws UnsupportedOperationException instead of producing text.
     */
    @Override public final String toString() {
        throw new UnsupportedOperationException(
                "Using toString() method is not supported. Instead use toCharArrayExt() to retrieve contents of ObfuscatedCharArrayExt.");
    }

    /**
     * Resolves this link of the chain: the characters of all previous links followed by
     * this link's character, unmasked with {@code in}. The chain root contributes no characters.
     *
     * @param in the mask value
     * @return the characters up to and including this link
     * @throws TokenException if a token cannot be created
     */
    SecureToken transformChar(char in) throws TokenException {
        // The recursion ends here: every other link delegates to its outer, and only the root does
        // not. The root ignores in and returns a new token each time.
        return new SecureToken(new EncryptedByteArray());
    }

}
