/*
 * Cuts a byte array into two equal halves and keeps a leading prefix of each. For example, 32
 * input bytes with lengths 10 and 12 yield bytes 0 to 9 and bytes 16 to 27.
 */
package app.token.util;

import java.nio.ByteBuffer;

public class BlockSplitter {
    public static class Halves {
        private byte[] first;
        private byte[] second;

        public byte[] getFirst() {
            return first;
        }

        public byte[] getSecond() {
            return second;
        }
    }

    public Halves split(byte[] bytes, int firstLength, int secondLength) {
        ByteBuffer wrapper = ByteBuffer.wrap(bytes);
        // Each half is length/2 bytes, so with an odd input length the last byte falls in neither
        // half.
        byte[] first = new byte[bytes.length / 2];
        wrapper.get(first);
        byte[] second = new byte[bytes.length / 2];
        wrapper.get(second);

        Halves halves = new Halves();
        halves.first = readBlock(first, firstLength);
        halves.second = readBlock(second, secondLength);
        return halves;
    }

    private byte[] readBlock(byte[] bytes, int length) {
        ByteBuffer wrapper = ByteBuffer.wrap(bytes);
        // A length larger than the half throws BufferUnderflowException, and a negative one throws
        // NegativeArraySizeException.
        byte[] block = new byte[length];
        wrapper.get(block);
        return block;
    }
}
