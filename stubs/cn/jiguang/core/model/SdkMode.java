package cn.jiguang.core.model;

/**
 * Stand-in for the JPush SDK's push mode: pushing on or stopped.
 */
public enum SdkMode {
    ENABLED,
    DISABLED
}
