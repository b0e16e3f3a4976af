package com.zalrezo.gundam.fengwo.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * 对话框基类：onCreate里依次调用 init、initDataBeforView（设置内容之前的窗口设置）、
 * initView（setContentView并找控件）、initListener、initData。
 */
public abstract class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initDataBeforView();
        initView();
        initListener();
        initData();
    }

    public void init() {
    }

    public void initDataBeforView() {
    }

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();
}
