package com.zalrezo.gundam.fengwo.ui.view.CustomView;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 云挂机列表底部的提示（已经到底了）。layoutManagerType是所在列表的LayoutManager类名，
 * 列表用RecyclerView的LayoutManager时带上RecyclerView的布局参数，其它情况用LinearLayout的。
 */
public class CloudHomeFooterView extends LinearLayout {

    public CloudHomeFooterView(Context context, String layoutManagerType) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);

        TextView tips = new TextView(context);
        tips.setText("已经到底了");
        tips.setTextColor(Color.parseColor("#999999"));
        tips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(tips);

        if ("LinearLayoutManager".equals(layoutManagerType) || "GridLayoutManager".equals(layoutManagerType)) {
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
