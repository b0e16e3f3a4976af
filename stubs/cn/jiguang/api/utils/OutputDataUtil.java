package cn.jiguang.api.utils;

import java.util.Arrays;

/**
 * Stand-in for the JPush SDK's packet writer: big-endian unsigned fields into a buffer of the
 * given capacity.
 */
public class OutputDataUtil {

    private final byte[] buf;
    private int pos;

    public OutputDataUtil(int capacity) {
        buf = new byte[capacity];
    }

    private void write(long value, int bytes) {
        for (int i = bytes - 1; i >= 0; i--) {
            buf[pos++] = (byte) (value >>> (8 * i));
        }
    }

    public void writeU8(int value) {
        write(value, 1);
    }

    public void writeU16(int value) {
        write(value, 2);
    }

    public void writeU32(long value) {
        write(value, 4);
    }

    public void writeU64(long value) {
        write(value, 8);
    }

    /** a two-byte length and then the bytes */
    public void writeByteArrayincludeLength(byte[] bytes) {
        writeU16(bytes.length);
        System.arraycopy(bytes, 0, buf, pos, bytes.length);
        pos += bytes.length;
    }

    /** writes a two-byte value at an earlier offset, leaving the position */
    public void writeU16At(int value, int offset) {
        buf[offset] = (byte) (value >>> 8);
        buf[offset + 1] = (byte) value;
    }

    /** the number of bytes written */
    public int current() {
        return pos;
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(buf, pos);
    }
}
