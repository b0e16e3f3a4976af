/*
 * A plain RelativeLayout container that adds no behavior of its own; the one- and two-argument
 * constructors chain down to the three-argument one with null attributes and default style 0.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 可视化 拦截触摸事件 view
 */
public class YDLCloudVisualizationInterceptTouchView extends RelativeLayout {


    public YDLCloudVisualizationInterceptTouchView(Context context) {
        this(context, null);
    }

    public YDLCloudVisualizationInterceptTouchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YDLCloudVisualizationInterceptTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
