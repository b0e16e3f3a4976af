package com.kaopu.core.basecontent.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * 带 ActionBar 的 Activity 基类。子类在 onCreate 里 setContentView 后，按顺序调用
 * initDataBeforView、initActionBar、initView、initListener、initData，子类不用自己再调。
 */
public abstract class BaseActionbarActivity extends BaseActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initContentView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initContentView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initContentView();
    }

    private void initContentView() {
        initDataBeforView();
        initActionBar();
        initView();
        initListener();
        initData();
    }

    /**
     * 初始化视图之前取数据（如 Intent 里的参数），ActionBar 和视图都可能用到
     */
    public void initDataBeforView() {
    }

    public abstract void initActionBar();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();
}
