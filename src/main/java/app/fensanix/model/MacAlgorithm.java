/*
 * Describes the single pseudo-random function algorithm by its URI and key size in bits.
 */
package app.fensanix.model;

public enum MacAlgorithm {
    SHA256("urn:ietf:params:xml:ns:ietf.params.xml.ns.velbetia:fensanix:prf-sha256", 256, "SHA-256");

    private final String uri;

    private int keyBits;

    MacAlgorithm(String uri, int keybits, String mac){
        this.keyBits = keybits;
        this.uri = uri;
    }

    /**
     * Compares the argument exactly, without trimming. A null argument throws NullPointerException
     * and an unknown URI returns null.
     */
    public static MacAlgorithm fromUri(String uri){
        for(MacAlgorithm algorithm : values()){
            if(uri.equals(algorithm.getUri()))
                return algorithm;
        }
        return null;
    }

    public String getUri() {
        return uri;
    }

    @Override
    public String toString() {
        return "FensanixMacAlgorithm{" +
                "url='" + uri + '\'' +
                '}';
    }

    /**
     * Converts the stored bit count to bytes: 256 bits gives 32.
     */
    public int getKeyBytes(){
        return keyBits/8;
    }
}
