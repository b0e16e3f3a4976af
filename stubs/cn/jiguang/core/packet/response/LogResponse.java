package cn.jiguang.core.packet.response;

import cn.jiguang.api.JResponse;

import java.nio.ByteBuffer;

/**
 * Stand-in for the JPush SDK's login answer (command 1). Body: u16 code, u32 session id, u32
 * server time in seconds.
 */
public class LogResponse extends JResponse {

    private int sessionId;
    private long serverTime;

    public LogResponse(int version, long rid, int sid, long juid, ByteBuffer body) {
        super(1, version, rid, sid, juid);
        code = body.getShort() & 0xFFFF;
        if (code == 0) {
            sessionId = body.getInt();
            serverTime = body.getInt() & 0xFFFFFFFFL;
        }
    }

    public int getSid() {
        return sessionId;
    }

    /** seconds */
    public long getServerTime() {
        return serverTime;
    }
}
