package com.zalrezo.gundam.fengwo.pxkj.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * 答题助手用的WebView，放进指定的容器里铺满显示
 */
public class FloatGrapTopicWebView extends WebView {

    public FloatGrapTopicWebView(Context context) {
        super(context);
    }

    public FloatGrapTopicWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 加到parent里，宽高铺满
     */
    public void addViewInto(ViewGroup parent) {
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
