/*
 * Shows TouTiao headlines in a three-column grid and implements IHomeHeadlinesLayout so the list
 * can be filled from outside. The first refreshAdapter call creates the adapter and attaches it.
 * Every later call hands the new items to that adapter's addData. setTouTiaoData follows the same
 * path.
 */
package com.zalrezo.gundam.fengwo.ui.widget.homepage;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.HomeHeadlinesLayoutAdapter;
import com.zalrezo.gundam.fengwo.bean.TouTiao;
import com.zalrezo.gundam.fengwo.ui.inf.homepage.IHomeHeadlinesLayout;
import com.zalrezo.gundam.utils.GridSpacingItemDecoration;
import com.zalrezo.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 首页头条
 * </p>
 */
public class HomeHeadlinesLayout extends LinearLayout implements IHomeHeadlinesLayout {
    private RecyclerView mRecyclerView;
    private HomeHeadlinesLayoutAdapter mAdapter;
    private List<TouTiao> mTouTiaos = new ArrayList<>();

    /**
     * The shorter constructors chain down to the three-argument one, passing null attributes and a
     * zero style, so initView runs exactly once whichever constructor is used.
     */
    public HomeHeadlinesLayout(Context context) {
        this(context, null);
    }

    public HomeHeadlinesLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHeadlinesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
       LayoutInflater.from(context).inflate(R.layout.layout_home_headline, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.lhh_recyclerview);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        // The spacing is 8 dp converted to pixels for the device. The column count of 3 repeats
        // the layout manager's, so the two must be changed together.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtil.dip2px(getContext(), 8), true));
    }

    @Override
    public void refreshAdapter(List<TouTiao> toutiao) {
        // The adapter is built on the first call from that list. Later lists go to addData instead
        // of replacing the adapter.
        if (mAdapter == null){
            mAdapter = new HomeHeadlinesLayoutAdapter(getContext(),toutiao);
            mRecyclerView.setAdapter(mAdapter);
        }else{
            mAdapter.addData(toutiao);
        }

    }

    public void setTouTiaoData(List<TouTiao> touTiao) {
        refreshAdapter(touTiao);
    }
}
