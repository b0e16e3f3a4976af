package com.zalrezo.mobileanjian.screencap;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the script engine's (mobileanjian) screen capture, which takes its pictures
 * through a MediaProjection. It keeps the user's capture consent (the result data of the
 * projection request) for when the engine asks for a screen; the engine itself is not available.
 */
public class ScreenShoterV3 {

    private static final ScreenShoterV3 INSTANCE = new ScreenShoterV3();

    private Intent mProjectionData;

    private ScreenShoterV3() {
    }

    public static ScreenShoterV3 getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the consent data returned by the screen capture request.
     */
    public void init(Context context, Intent projectionData) {
        this.mProjectionData = projectionData;
    }
}
