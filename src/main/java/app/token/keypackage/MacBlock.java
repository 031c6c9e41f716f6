package app.token.keypackage;

import app.fensanix.model.MacAlgorithm;

/**
 * Pairs a MAC algorithm and key fixed at construction with a MAC value that starts null until
 * setMac fills it in.
 */
public class MacBlock {
    private byte[] mac;
    private MacAlgorithm algorithm;
    private byte[] key;

    public MacBlock(MacAlgorithm algorithm, byte[] key) {
        this.algorithm = algorithm;
        this.key = key;
    }

    public MacAlgorithm getAlgorithm() {
        return algorithm;
    }

    public byte[] getMac() {
        return mac;
    }

    public byte[] getKey() {
        return key;
    }

    public void setMac(byte[] mac) {
        this.mac = mac;
    }
}
