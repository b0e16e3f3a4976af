package cn.jiguang.core;

/**
 * Stand-in for the JPush SDK's action names: the tag that its state notices carry.
 */
public final class ActionConstants {

    public static final String CORE_TAG = "JCore";

    private ActionConstants() {
    }
}
