package cn.jiguang.api;

/**
 * Stand-in for the JPush SDK's component names, under which each component's version is kept.
 */
public enum SdkType {
    JCORE,
    JPUSH,
    JANALYTICS,
    JSHARE
}
