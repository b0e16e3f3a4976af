/*
 * Shows game search results as a vertical RecyclerView with a title row on top. initView inflates
 * the shared recycler layout and wraps an AppMarketAdapter in a WrapAdapter that carries a header
 * row with the search-game title. initData then appends games to the inner adapter and refreshes
 * the wrapper, which is the adapter attached to the list.
 */
package com.zalrezo.gundam.fengwo.ui.view.searchview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.AppMarketAdapter;
import com.zalrezo.gundam.fengwo.adapter.WrapAdapter;
import com.zalrezo.gundam.fengwo.bean.respone.AppMarketGameList;

import java.util.ArrayList;
import java.util.List;

public class SearchKeyGameView extends LinearLayout {

    private AppMarketAdapter gameAdapter;
    private RecyclerView mRecyclerView;
    private TextView mTitle;
    private View.OnClickListener mClick;
    private WrapAdapter wrapAdapter;

    public SearchKeyGameView(Context context, View.OnClickListener click) {
        super(context);
        mClick = click;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.base_recycler_view, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_list);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setHasFixedSize(true);
        // The second argument to AppMarketAdapter is passed as 2.
        gameAdapter = new AppMarketAdapter(context, 2);
        wrapAdapter = new WrapAdapter<AppMarketAdapter>(gameAdapter);
        // The header is inflated without a parent, so it gets explicit layout params below.
        View headView = LayoutInflater.from(context).inflate(R.layout.search_show_people_title, null);
        mTitle = (TextView) headView.findViewById(R.id.rlay_flag_02);
        mTitle.setText(getResources().getString(R.string.fw_ssearch_game));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the list's width and is
        // as tall as its content.
        headView.setLayoutParams(new LayoutParams(-1, -2));
        wrapAdapter.addHeaderView(headView);
        mRecyclerView.setAdapter(wrapAdapter);
    }


    public void initData(List<AppMarketGameList> gameinfo) {
        // The games are copied into an untyped list before they reach the adapter; a null gameinfo
        // makes addAll throw a NullPointerException.
        List<Object> lists=new ArrayList<>();
        lists.addAll(gameinfo);
        gameAdapter.addData(lists);
        // The wrapper is notified because it, not gameAdapter, is the adapter set on the
        // RecyclerView.
        wrapAdapter.notifyDataSetChanged();
    }

}
