package licensing.key.validation.core;

/**
 * Stand-in for the licence-checking vendor library's token obfuscator, which is not rebuilt.
 * It holds nothing: the stand-in validator refuses every licence whatever it is given.
 */
public class GeneratedTokenObfuscator {
}
