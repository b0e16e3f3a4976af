package cn.jiguang.connect;

/**
 * Stand-in for the JPush SDK's session facts: the prefix of the device tag in the register
 * datagram, the network kind sent at login (0: not known) and the protocol version.
 */
public class SessionInfo {

    private static final SessionInfo INSTANCE = new SessionInfo();

    public static SessionInfo getInstance() {
        return INSTANCE;
    }

    public String getTagPrefix() {
        return "android:";
    }

    /** no network kind is tracked here: always 0 */
    public short getNetInfo() {
        return 0;
    }

    public short getSessionVersion() {
        return 1;
    }
}
