package app.token.keypackage;

/**
 * Bundles the four parts of a key package (byte block, cipher block, key list and MAC block), all
 * passed to the constructor. Only the key list can be replaced afterwards, through setKeyList; the
 * other three stay as constructed.
 */
public class KeyPackage {
    private ByteBlock byteBlock;
    private CipherBlock cipherBlock;
    private KeyList keyList;
    private MacBlock macBlock;

    public KeyPackage(ByteBlock byteBlock, CipherBlock cipherBlock, KeyList keyList, MacBlock macBlock) {
        this.byteBlock = byteBlock;
        this.cipherBlock = cipherBlock;
        this.keyList = keyList;
        this.macBlock = macBlock;
    }

    public ByteBlock getByteBlock() {
        return byteBlock;
    }

    public MacBlock getMacBlock() {
        return macBlock;
    }

    public CipherBlock getCipherBlock() {
        return cipherBlock;
    }

    public KeyList getKeyList() {
        return keyList;
    }

    public void setKeyList(KeyList keyList) {
        this.keyList = keyList;
    }
}
