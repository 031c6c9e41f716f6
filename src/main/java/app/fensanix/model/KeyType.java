/*
 * Pairs each key type with its identifying URI and a short label, and resolves incoming URI
 * strings back to a constant.
 */
package app.fensanix.model;

import app.token.util.Validation;

public enum KeyType {
    HOTP("urn:ietf:params:xml:ns:velbetia:pskc:hotp", "HOTP"),
    PIN("urn:ietf:params:xml:ns:velbetia:pskc:pin", "PIN"),
    TOTP("urn:ietf:params:xml:ns:velbetia:pskc:totp", "TOTP"),
    OCRA("urn:ietf:params:xml:ns:velbetia:pskc:OCRA", ""),
    OCRA_1("urn:ietf:params:xml:ns:velbetia:pskc:OCRA-1", "OCRA"),
    OCRA_SECURED("urn:telleza-see:params:xml:ns:velbetia:pskc:OCRA-SECURE", "OCRA-2"),
    DFE("urn:telleza-see:params:xml:ns:velbetia:pskc:DFE", "DFE");

    private final String uri;
    private final String label;

    KeyType(String uri, String label) {
        this.uri = uri;
        this.label = label;
    }

    public String getUri() {
        return uri;
    }

    public String getLabel() { return label; }

    /**
     * Returns the matching KeyType for a given URI string.
     */
    public static KeyType fromUri(String uri) {
        if(Validation.isNull(uri))
            return null;

        // Whitespace at both ends and line breaks anywhere in the string are removed first, so a
        // URI wrapped inside XML text still matches.
        uri = uri.trim();
        uri = uri.replaceAll("\\n", "");
        uri = uri.replaceAll("\\r", "");

        // Matching is exact and case-sensitive on the whole URI, so the OCRA entry does not match
        // the OCRA-1 URI. The label plays no part in matching, and no match gives null.
        for (KeyType keyType : values()) {
            if (keyType.getUri().equals(uri)) {
                return keyType;
            }
        }
        return null;
    }
}
