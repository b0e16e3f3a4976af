package cn.jiguang.core.address;

/**
 * Stand-in for one gateway address the JPush SDK keeps: host and port.
 */
public class AddressEntry {

    private final String host;
    private final int port;

    public AddressEntry(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
