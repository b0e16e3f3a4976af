package cn.jiguang.api.utils;

/**
 * Stand-in for the JPush SDK's fixed-field writer for the register datagram.
 */
public final class ProtocolUtil {

    private ProtocolUtil() {
    }

    /** the string's bytes at the offset, as many as fit */
    public static void fillStringData(byte[] buf, String value, int offset) {
        byte[] bytes = value.getBytes();
        System.arraycopy(bytes, 0, buf, offset, Math.min(bytes.length, buf.length - offset));
    }

    /** a big-endian int at the offset */
    public static void fillIntData(byte[] buf, int value, int offset) {
        buf[offset] = (byte) (value >>> 24);
        buf[offset + 1] = (byte) (value >>> 16);
        buf[offset + 2] = (byte) (value >>> 8);
        buf[offset + 3] = (byte) value;
    }
}
