package com.zalrezo.gundam.fengwo.ui.view.searchview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 热门搜索词的网格：放在可滚动的布局里，按全部内容的高度显示，自身不滚动
 */
public class HotKeyGridView extends GridView {

    public HotKeyGridView(Context context) {
        super(context);
    }

    public HotKeyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotKeyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
