package cn.jiguang.connect;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Stand-in for the JPush SDK's name lookup thread: resolves one host name, so that the caller can
 * wait for it with a time limit (join).
 */
public class HostResolver extends Thread {

    private final String host;
    private volatile InetAddress address;

    public HostResolver(String host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            address = InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            address = null;
        }
    }

    /** the address, or null while unresolved or when the name is unknown */
    public InetAddress getAddress() {
        return address;
    }
}
