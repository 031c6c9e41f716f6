/*
 * Holds the single key package format URI that RequestBuilder lists as supported in the client
 * hello.
 */
package app.fensanix.model;

public enum KeyContainerNamespace {
    PSKC("urn:ietf:params:xml:ns:ietf.params.xml.ns.velbetia:fensanix:pskc-key-container");
    private final String uri;

    KeyContainerNamespace(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
