/*
 * Shows people search results as a vertical RecyclerView with a header row. It uses the same
 * layout and header as the game view, but it does not set the header's title text, so the header
 * shows whatever text the layout itself holds. A SearchPeopleAdapter sits inside a WrapAdapter;
 * initData hands users to the inner adapter and refreshes the wrapper.
 */
package com.zalrezo.gundam.fengwo.ui.view.searchview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.SearchPeopleAdapter;
import com.zalrezo.gundam.fengwo.adapter.WrapAdapter;
import com.zalrezo.gundam.model.UserInfo;

import java.util.List;

public class SearchKeyPeopleView extends LinearLayout {

    private SearchPeopleAdapter searchPeopleAdapter;
    private RecyclerView mRecyclerView;
    private View.OnClickListener mClick;
    private WrapAdapter wrapAdapter;
    public SearchKeyPeopleView(Context context, View.OnClickListener click) {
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
        searchPeopleAdapter = new SearchPeopleAdapter(context);
        wrapAdapter = new WrapAdapter<SearchPeopleAdapter>(searchPeopleAdapter);
        // The header is inflated without a parent, so explicit params are set next: match the
        // parent's width and wrap its content in height.
        View headView= LayoutInflater.from(context).inflate(R.layout.search_show_people_title,null);
        headView.setLayoutParams(new LayoutParams(-1,-2));
        wrapAdapter.addHeaderView(headView);
        mRecyclerView.setAdapter(wrapAdapter);
    }

    public void initData(List<UserInfo> userInfos) {
        searchPeopleAdapter.addData(userInfos);
        // The wrapper is the adapter attached to the list, so it is the one notified.
        wrapAdapter.notifyDataSetChanged();
    }


}
