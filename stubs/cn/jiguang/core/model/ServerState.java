package cn.jiguang.core.model;

/**
 * Stand-in for the JPush SDK's record of the server's last register and login codes.
 */
public class ServerState {

    private static final ServerState INSTANCE = new ServerState();

    private volatile int registerCode = -1;
    private volatile int loginCode = -1;

    public static ServerState getInstance() {
        return INSTANCE;
    }

    public void setRegisterCode(int code) {
        registerCode = code;
    }

    public void setLoginCode(int code) {
        loginCode = code;
    }

    @Override
    public String toString() {
        return "register " + registerCode + ", login " + loginCode;
    }
}
