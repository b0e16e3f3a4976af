package com.ixigua.feature.fantasy;

import android.app.Activity;

/** A video app's live quiz screen, as it opens inside the virtual space. */
public class FantasyLiveActivity extends Activity {

    @Override
    public String getPackageName() {
        return "com.ss.android.article.video";
    }
}
