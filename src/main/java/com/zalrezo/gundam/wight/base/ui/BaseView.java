package com.zalrezo.gundam.wight.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zalrezo.gundam.fengwoscript.ui.inf.IInitView;

/**
 * 自定义界面基类。构造时依次调用 initDataBeforView、initView、initData、initListener,
 * 所以子类在构造函数里 super() 之后赋值的字段, 在这几个方法里还读不到。
 */
public abstract class BaseView extends FrameLayout implements IInitView {

    public BaseView(Context context) {
        super(context);
        init();
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        initDataBeforView();
        initView();
        initData();
        initListener();
    }

    /**
     * 建界面之前的准备, 默认不做事
     */
    @Override
    public void initDataBeforView() {
    }
}
