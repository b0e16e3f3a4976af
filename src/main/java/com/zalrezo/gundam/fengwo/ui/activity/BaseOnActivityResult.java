package com.zalrezo.gundam.fengwo.ui.activity;

import android.content.Intent;

import com.kaopu.core.basecontent.base.BaseActionbarActivity;

/**
 * onActivityResult 重载基类
 */
public abstract class BaseOnActivityResult extends BaseActionbarActivity {

    /**
     * Passes every result straight up. Subclasses override this to handle their own request codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
