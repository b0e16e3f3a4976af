/*
 * Shows a horizontal row of SearchTopInfo items in a RecyclerView and turns a tap on an item into
 * an ad click. Construction inflates the layout and runs initData, which creates one list that the
 * adapter holds for its whole life. setListDatas refills that same list and notifies the adapter.
 * The item listener reads the tapped entry back from the same list by position.
 */
package com.zalrezo.gundam.fengwo.ui.widget.homepage;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.CrackGamesHeardViewRcyAdapter;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.inf.OnRecyclerViewItemClickListener;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.utils.CLog;

import java.util.ArrayList;
import java.util.List;

public class CrackGamesHeardView extends LinearLayout {
    private Context mContext;

    private RecyclerView mRecyclerView;
    private CrackGamesHeardViewRcyAdapter mAdapter;
    /**
     * Shared with the adapter by reference. It is cleared and refilled in place, never replaced,
     * so the adapter always sees the current items.
     */
    private List<SearchTopInfo> listDatas;

    public CrackGamesHeardView(Context context) {
        super(context);
        this.mContext = context;
        initView(context);
    }

    public CrackGamesHeardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context);
    }

    public CrackGamesHeardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(
                R.layout.layout_crackgame_heardview, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.crackgame_rcy);
        CLog.i(CrackGamesHeardView.class.getSimpleName(), "initView");
        initData();
    }

    /**
     * listData must be non-null because addAll is called on it. The previous items are dropped
     * first, so each call replaces the whole row rather than appending to it.
     */
    public void setListDatas(List<SearchTopInfo> listData) {

        listDatas.clear();
        listDatas.addAll(listData);
        mAdapter.notifyDataSetChanged();
    }

    private void initData() {
        listDatas = new ArrayList<>();

        CLog.i(CrackGamesHeardView.class.getSimpleName(), "initData:" + listDatas.size());
        // Horizontal and not reversed, so the items form one row ordered from the start of the
        // list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.HORIZONTAL, false));
        mAdapter = new CrackGamesHeardViewRcyAdapter(mContext, listDatas);
        mRecyclerView.setAdapter(mAdapter);

        /**
         * RecyclerView item 点击事件
         */
        mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {

            }

            @Override
            public void onItemClick(View view, String data, int position) {
                // The position indexes the shared list, so it lines up with the adapter's data
                // only because both use the same list object.
                SearchTopInfo searchTopInfo = listDatas.get(position);
                if(searchTopInfo!= null){
                    CollectDataManager
                            .getInstance()
                            .onEvent(BaseApplication.getInstance(),
                                    "首页-专题图片点击",
                                    "首页-专题图片点击", "1130");
                    // Every tapped item is counted with CollectDataManager, but an Id of -1 stops
                    // there. Any other Id copies the command, title and arguments into an
                    // AdBaseInfo, sets a fixed source label, and hands it to AdOnClick with the
                    // value 3.
                    if(searchTopInfo.Id != -1){
                        AdBaseInfo mInfo = new AdBaseInfo();
                        mInfo.Command = searchTopInfo.ExecCommand;
                        mInfo.Title = searchTopInfo.Title;
                        mInfo.CommandArgs = searchTopInfo.ExecArgs;
                        mInfo.From = "专属辅助_头部宫格广告";
                        new AdOnClick().adonClick(mContext, mInfo, 3);
                    }

                }
            }
        });

    }
}
