package com.zalrezo.gundam.fengwoscript.ui;

import android.content.Context;
import android.view.View;

import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.wight.base.ui.BaseView;

import de.greenrobot.event.EventBus;

/**
 * 悬浮窗里带一个提交按钮的页面: 返回按钮回上一页, 点提交按钮调用 onSubmit, 请求中显示加载并禁用按钮。
 * 子类在 initView 里给 mSubmitBtn、mLoading、mBackView 赋值。
 */
public abstract class BaseSubmitView extends BaseView {

    protected View mSubmitBtn;
    protected View mLoading;
    protected View mBackView;

    public BaseSubmitView(Context context) {
        super(context);
    }

    protected abstract void onSubmit();

    @Override
    public void initListener() {
        mBackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new Event.ScriptFuncCallBack(Event.ScriptFuncCallBack.BACK));
            }
        });
        mSubmitBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });
    }

    public void showLoading() {
        mLoading.setVisibility(VISIBLE);
        mSubmitBtn.setEnabled(false);
    }

    public void hideLoading() {
        mLoading.setVisibility(GONE);
        mSubmitBtn.setEnabled(true);
    }
}
