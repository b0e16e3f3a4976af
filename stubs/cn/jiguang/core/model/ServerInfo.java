package cn.jiguang.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the JPush SDK's gateway address answer. The answer is a list of "host:port"
 * entries split by blanks, commas or semicolons: the first is the gateway, the others its
 * backups.
 */
public class ServerInfo {

    private String ip;
    private int port;
    private final List<String> backupHosts = new ArrayList<String>();
    private final List<Integer> backupPorts = new ArrayList<Integer>();

    private static String[] entries(String answer) {
        return answer.trim().split("[\\s,;]+");
    }

    /** reads the first entry as the gateway */
    public void parseAddress(String answer) {
        String first = entries(answer)[0];
        int colon = first.lastIndexOf(':');
        ip = first.substring(0, colon);
        port = Integer.parseInt(first.substring(colon + 1));
    }

    /** reads the entries after the first as backups; a malformed one is skipped */
    public void parseBackupAddresses(String answer) {
        backupHosts.clear();
        backupPorts.clear();
        String[] entries = entries(answer);
        for (int i = 1; i < entries.length; i++) {
            int colon = entries[i].lastIndexOf(':');
            try {
                int p = Integer.parseInt(entries[i].substring(colon + 1));
                backupHosts.add(entries[i].substring(0, colon));
                backupPorts.add(p);
            } catch (RuntimeException e) {
                // not host:port
            }
        }
    }

    public boolean isInvalid() {
        return ip == null || ip.length() == 0 || port <= 0;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public List<String> getBackupHosts() {
        return backupHosts;
    }

    public List<Integer> getBackupPorts() {
        return backupPorts;
    }

    @Override
    public String toString() {
        return ip + ":" + port + " " + backupHosts + " " + backupPorts;
    }
}
