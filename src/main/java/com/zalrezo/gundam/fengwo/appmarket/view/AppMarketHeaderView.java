/*
 * Header row for the market list that shows AppMarketTopInfo items in a horizontal RecyclerView.
 * The constructor inflates market_heardview and gives the list a horizontal LinearLayoutManager.
 * Through initData it then creates and attaches a GetAppTopRecycleviewAdapter, so setHotGameData
 * works as soon as the view is constructed.
 */
package com.zalrezo.gundam.fengwo.appmarket.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.GetAppTopRecycleviewAdapter;
import com.zalrezo.gundam.fengwo.bean.respone.AppMarketTopInfo;

import java.util.List;

public class AppMarketHeaderView extends LinearLayout {

    private RecyclerView getHomeShortcutsLayout;
    private GetAppTopRecycleviewAdapter adapter1;

    public AppMarketHeaderView(Context context) {
        super(context);
        initView();
    }

    public void setHotGameData(List<AppMarketTopInfo> AdList) {
        adapter1.setData(AdList);
    }

    /**
     * Each call builds and attaches a fresh adapter, so data passed to setHotGameData earlier is
     * dropped until it is set again.
     */
    public void initData() {
        adapter1 = new GetAppTopRecycleviewAdapter(getContext());
        getHomeShortcutsLayout.setAdapter(adapter1);
    }

    private void initView() {
        inflate(getContext(), R.layout.market_heardview, this);
        getHomeShortcutsLayout = findViewById(R.id.market_heardview_recycleview);
        getHomeShortcutsLayout.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        initData();
    }
}
