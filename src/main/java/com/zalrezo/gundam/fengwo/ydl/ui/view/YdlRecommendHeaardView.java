/*
 * Shows up to four recommended games in a vertical list and hides the surrounding layout when
 * there are none. Each constructor inflates the layout, sets the vertical layout manager and then
 * attaches a new adapter, so setData can be called as soon as the view exists.
 */
package com.zalrezo.gundam.fengwo.ydl.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.ydl.ui.adapter.YDLRecommendHeardAdapter;

import java.util.List;

/**
 * @function：云挂机推荐游戏列表
 */
public class YdlRecommendHeaardView extends LinearLayout {
    private Context mContext;
    private LoadRecyclerView mRecyclerView;
    private YDLRecommendHeardAdapter mRecyclerAdapter;
    private LinearLayout mforLay;


    public YdlRecommendHeaardView(Context context) {
        super(context);
        mContext = context;
        initView(context);
        initData();
    }

    public YdlRecommendHeaardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initData();
    }

    public YdlRecommendHeaardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initData();
    }

    /**
     * 设置初始化布局
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ydlrecommend_heardview, this);
        mRecyclerView = (LoadRecyclerView)findViewById(R.id.recycler_view_list);
        mforLay = (LinearLayout) findViewById(R.id.for_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 设置数据
     */
    public void initData() {
        mRecyclerAdapter = new YDLRecommendHeardAdapter(getContext());
        mRecyclerView.setAdapter(mRecyclerAdapter);
    }

    /**
     * 设置数据
     * @param gameInfoList
     */
    public void setData(List<CloudHookChooseGameInfo> gameInfoList) {
        if (mRecyclerAdapter != null){
            // A null or empty list hides the wrapper. An empty list still reaches addData below,
            // while null returns before the adapter is touched.
            if (gameInfoList == null || gameInfoList.size() ==0){
                mforLay.setVisibility(View.GONE);
            }else {
                mforLay.setVisibility(View.VISIBLE);
            }
            if (gameInfoList == null){
                return;
            }
            // Caps the list at four entries; for example, 6 games pass only items 0 to 3 as a
            // subList view.
            if (gameInfoList.size() > 4){
                mRecyclerAdapter.addData(gameInfoList.subList(0,4));
            }else {
                mRecyclerAdapter.addData(gameInfoList);
            }
        }
    }
}
