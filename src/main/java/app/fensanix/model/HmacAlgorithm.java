/*
 * Maps the single HMAC algorithm to its identifying URI and resolves a URI string back to it.
 */
package app.fensanix.model;

import app.token.util.Validation;

public enum HmacAlgorithm {
    HMAC_SHA1("http://www.w3.org/2000/09/xmldsig#hmac-sha1", 128);

    private final String uri;
    HmacAlgorithm(String uri, int keyLength){
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    /**
     * Cleans the input the same way as EncryptionAlgorithm.fromUri, by trimming and removing line
     * breaks, then compares exactly; null or unknown input gives null.
     */
    public static HmacAlgorithm fromUri(String uri) {
        if(Validation.isNull(uri))
            return null;

        uri = uri.trim();
        uri = uri.replaceAll("\\n", "");
        uri = uri.replaceAll("\\r", "");
        for(HmacAlgorithm hm : values()) {
            if(hm.getUri().equals(uri))
                return hm;
        }

        return null;
    }
}
