package cn.jiguang.api;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Stand-in for the JPush SDK's answer packet: the 24-byte head (length, command, version,
 * sequence, session, device id) and the answer's code.
 */
public class JResponse {

    public int code;
    protected final int command;
    protected final int version;
    protected final long rid;
    protected final int sid;
    protected final long juid;

    public JResponse(int command, int version, long rid, int sid, long juid) {
        this.command = command;
        this.version = version;
        this.rid = rid;
        this.sid = sid;
        this.juid = juid;
    }

    /** reads a u16-length-prefixed UTF-8 string of an answer body */
    protected static String readString(ByteBuffer body) {
        byte[] bytes = new byte[body.getShort() & 0xFFFF];
        body.get(bytes);
        return new String(bytes, Charset.forName("UTF-8"));
    }

    public int getCommand() {
        return command;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[command " + command + ", version " + version + ", rid " + rid
                + ", juid " + juid + ", code " + code + "]";
    }
}
