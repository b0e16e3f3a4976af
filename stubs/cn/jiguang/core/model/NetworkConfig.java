package cn.jiguang.core.model;

/**
 * Stand-in for the JPush SDK's connection settings: whether the connection work was stopped.
 */
public class NetworkConfig {

    private volatile boolean stopped;

    public boolean isStopped() {
        return stopped;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }
}
