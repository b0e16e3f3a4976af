/*
 * Wraps a LoadRecyclerView inflated from its own layout, so callers can pick a linear or grid
 * layout, attach an adapter and start paged loading without touching the list directly. initView
 * runs from both constructors and must finish before any other method, because every method uses
 * the recyclerView field it sets.
 */
package com.zalrezo.gundam.fengwo.appmarket.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.core.widget.recyclerview.inf.INextLoadCallBack;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.utils.GridSpacingItemDecoration;
import com.zalrezo.util.ScreenUtil;

public class ListPageView extends LinearLayout {

    private LoadRecyclerView recyclerView;
    /**
     * Kept from construction so the layout managers are built with the same context the view was
     * inflated with.
     */
    private Context context;

    public ListPageView(Context context) {
        super(context);
        initView(context);
    }

    public ListPageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.custom_view_list_page, this);
        recyclerView = (LoadRecyclerView) findViewById(R.id.recyclerView);
    }

    public void setLinearLayoutManager() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setGridLayoutManager(int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        setGridItemDecoration(spanCount);
    }

    /**
     * GridLayoutManager设置的时候，设置分割线
     *
     * @param spanCount 列数
     */
    public void setGridItemDecoration(int spanCount) {
        // Builds a GridSpacingItemDecoration with 3 as its first argument and 8dp, converted to
        // pixels for the current screen density, as its spacing.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtil.dip2px(getContext(), 8.0F), true));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void loadMoreData(INextLoadCallBack loadMoreCallBack, int defaultCount) {
        // Forwards the callback and default count unchanged to LoadRecyclerView.preparaLoad; this
        // view keeps no paging state of its own.
        recyclerView.preparaLoad(loadMoreCallBack, defaultCount);
    }

}
