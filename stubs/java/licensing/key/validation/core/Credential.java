package licensing.key.validation.core;

import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;

/**
 * Stand-in for the licence-checking vendor library's credential (its obfuscator and the
 * application's hidden token), which is not rebuilt. It keeps what it is given and reads none of it.
 */
public class Credential {
    private final GeneratedTokenObfuscator obfuscator;
    private final SecureToken token;

    public Credential(GeneratedTokenObfuscator obfuscator, SecureToken token) {
        this.obfuscator = obfuscator;
        this.token = token;
    }
}
