/*
 * Holds the single pass-phrase wrap URI that RequestBuilder offers as the first protection method
 * of the two-pass variant.
 */
package app.fensanix.model;

public enum PassPhraseWrapAlgorithm {
    PASS_PHRASE_WRAP("urn:ietf:params:xml:schema:ietf.params.xml.ns.velbetia:fensanix:passphrase-wrap");

    private final String uri;

    PassPhraseWrapAlgorithm(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
