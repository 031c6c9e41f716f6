/*
 * Has no setters, so the four constructor values are stored as given and read back without checks;
 * getKey hands out the stored array itself.
 */
package app.token.crypto3;

public class KeySpec {
    private String algorithm;

    private byte[] key;

    private int iterations;

    private int byteLength;

    public KeySpec(String algorithm, byte[] key, int iterations, int byteLength) {
        this.algorithm = algorithm;
        this.key = key;
        this.iterations = iterations;
        this.byteLength = byteLength;
    }

    /**
     * Converts the byte length to bits, e.g. 16 bytes gives 128; a byte length above 268435455
     * overflows int.
     */
    public int getKeySizeInBits() {
        return byteLength * 8;
    }

    public int getIterations() {
        return iterations;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public byte[] getKey() {
        return key;
    }
}
