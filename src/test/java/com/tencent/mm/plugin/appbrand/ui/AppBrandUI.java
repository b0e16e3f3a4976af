package com.tencent.mm.plugin.appbrand.ui;

import android.app.Activity;

/** The messaging app's mini-program screen, as it opens inside the virtual space. */
public class AppBrandUI extends Activity {

    @Override
    public String getPackageName() {
        return "com.tencent.mm";
    }
}
