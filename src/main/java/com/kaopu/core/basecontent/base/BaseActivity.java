package com.kaopu.core.basecontent.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.kaopu.core.basecontent.helper.AppManager;

/**
 * Activity 基类：创建时记入 AppManager 的栈，销毁时移出，退出应用时一并结束
 */
public abstract class BaseActivity extends Activity {

    /**
     * 是否自动显示，由子类在 onCreate 里设置
     */
    protected boolean isAutoJniShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public void setAutoJniShow(boolean autoJniShow) {
        this.isAutoJniShow = autoJniShow;
    }

    /**
     * 设置页面布局
     */
    public void setCommon_View(int layoutResID) {
        setContentView(layoutResID);
    }

    /**
     * 短时提示
     */
    public void showTip(String tip) {
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
    }

    public void showTip(int resId) {
        showTip(getString(resId));
    }
}
