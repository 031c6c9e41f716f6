/*
 * Maps the two supported encryption algorithms to their identifying URIs and resolves a URI string
 * back to a constant.
 */
package app.fensanix.model;

import app.token.util.Validation;

/**
 * Used for encryption/decryption
 */

public enum EncryptionAlgorithm {
    AES_CBC_128("http://www.org.w3.org/2001/04/xmlenc#aes128-cbc"),
    AES128_KEY_WRAP("http://www.org.w3.org/2001/04/xmlenc#kw-aes128");

    private String uri;

    EncryptionAlgorithm(String uri){
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    /**
     * Trims the text and strips any embedded line feeds or carriage returns, then compares exactly
     * and case-sensitively, so a URI wrapped across lines in XML still matches. Null input or no
     * match returns null.
     */
    public static EncryptionAlgorithm fromUri(String uri) {
        if(Validation.isNull(uri))
            return null;

        uri = uri.trim();
        uri = uri.replaceAll("\\n", "");
        uri = uri.replaceAll("\\r", "");
        for(EncryptionAlgorithm ea : values()) {
            if(ea.getUri().equals(uri))
                return ea;
        }

        return null;
    }
}
