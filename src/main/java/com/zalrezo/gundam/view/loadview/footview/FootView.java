package com.zalrezo.gundam.view.loadview.footview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.view.WaitProgressView;

/**
 * 列表底部的加载更多：上拉加载、加载中、加载失败（点击重试）、没有更多。
 */
public class FootView extends LinearLayout {

    private WaitProgressView mProgress;
    private TextView mTipsTv;

    public FootView(Context context) {
        super(context);
        initView();
    }

    public FootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.foot_view_load_more, this);
        mProgress = (WaitProgressView) findViewById(R.id.foot_view_progress);
        mTipsTv = (TextView) findViewById(R.id.foot_view_tips_tv);
        showNormal();
    }

    /** 可以继续上拉加载 */
    public void showNormal() {
        mProgress.hide();
        mTipsTv.setText(R.string.foot_view_load_more);
    }

    /** 正在加载下一页 */
    public void showLoading() {
        mProgress.show();
        mTipsTv.setText(R.string.foot_view_loading);
    }

    /** 下一页加载失败 */
    public void showFailed() {
        mProgress.hide();
        mTipsTv.setText(R.string.foot_view_load_failed);
    }

    /** 没有更多数据 */
    public void showComplete() {
        mProgress.hide();
        mTipsTv.setText(R.string.foot_view_load_complete);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            mProgress.hide();
        }
    }
}
