/*
 * Holds the name of the app's custom JPUSH_MESSAGE permission as a string constant.
 */
package com.zalrezo.gundam;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.zalrezo.gundam.permission.JPUSH_MESSAGE";
    }
}
