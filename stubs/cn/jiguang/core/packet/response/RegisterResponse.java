package cn.jiguang.core.packet.response;

import cn.jiguang.api.JResponse;

import java.nio.ByteBuffer;

/**
 * Stand-in for the JPush SDK's register answer (command 0). Body: u16 code, then for code 0 the
 * u64 device id and three length-prefixed strings: password, registration ip, zone.
 */
public class RegisterResponse extends JResponse {

    private long juid;
    private String randomString;
    private String ip;
    private String zone;

    public RegisterResponse(int version, long rid, int sid, long headJuid, ByteBuffer body) {
        super(0, version, rid, sid, headJuid);
        code = body.getShort() & 0xFFFF;
        if (code == 0) {
            juid = body.getLong();
            randomString = readString(body);
            ip = readString(body);
            zone = readString(body);
        }
    }

    public long getJuid() {
        return juid;
    }

    public String getRandomString() {
        return randomString;
    }

    public String getIp() {
        return ip;
    }

    public String getZone() {
        return zone;
    }
}
