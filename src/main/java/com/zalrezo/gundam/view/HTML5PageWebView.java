package com.zalrezo.gundam.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 活动页用的 HTML5WebView，自带一层 FrameLayout：页面把 getFrameLayout() 加到布局里，
 * 加载中、加载失败等状态视图也加在这一层旁边。
 */
public class HTML5PageWebView extends HTML5WebView {

    private final FrameLayout mFrameLayout;

    public HTML5PageWebView(Context context) {
        super(context);
        mFrameLayout = new FrameLayout(context);
        mFrameLayout.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public FrameLayout getFrameLayout() {
        return mFrameLayout;
    }
}
