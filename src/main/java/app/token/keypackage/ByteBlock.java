/*
 * Names a slice of a byte array as a start offset and a length; getData returns the whole array,
 * not just the slice, and no bounds are checked.
 */
package app.token.keypackage;

public class ByteBlock {

    private byte[] data;
    private int offset;
    private int length;

    public ByteBlock(byte[] data, int offset, int length) {
        this.data = data;
        this.offset = offset;
        this.length = length;
    }

    public int getLength() {
        return length;
    }

    public int getOffset() {
        return offset;
    }

    public byte[] getData() {
        return data;
    }
}
