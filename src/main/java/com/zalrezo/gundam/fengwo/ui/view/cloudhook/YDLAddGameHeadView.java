/*
 * Header for an add-game screen: a tip label above a four-column grid of games the user may like.
 * The constructor binds the views and sets the grid layout before it builds the adapter, so the
 * RecyclerView exists when the adapter is attached. Callers push data through
 * updateRecentlyGameAdapter. Tapping a game starts the order flow for it when the user is logged
 * in, or opens login otherwise, and either way closes the add-game popup.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.YDLCloudMatchGameAdapter;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.ui.widget.CloudHookAddGamePopupView;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.ydl.YDLHelper;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;

import java.util.List;

/**
 * 添加游戏页面的头部试图，
 * <p/>
 * 可能感兴趣
 */
public class YDLAddGameHeadView extends LinearLayout {
    //可能感兴趣的文字描述
    private TextView tvInterestTips;
    //可能感兴趣的列表
    private RecyclerView rvMatchGame;
    //感兴趣的列表adapter
    private IAdapterHelp ydlMatchGameAdapter;

    public YDLAddGameHeadView(Context context) {
        super(context);
        // initView must run first because initData attaches the adapter to rvMatchGame, which only
        // initView assigns.
        initView();
        initData();
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ydl_view_add_game_head_layout, this);
        tvInterestTips = (TextView) this.findViewById(R.id.tv_interst_tips);
        rvMatchGame = (RecyclerView) this.findViewById(R.id.rv_match_game);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),
                4);
        rvMatchGame.setLayoutManager(gridLayoutManager);

    }

    public void initData() {
        ydlMatchGameAdapter = new YDLCloudMatchGameAdapter(getContext(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the logged-in path, source code 11 is stored on the manager and copied into
                // the share source before the order is created, so later reads of the source see
                // this entry point.
                if (LoginManager.getInstance().isLoginV70()) {
                    YDLManager.getInstance().from = 11;
                    YDLManager.getInstance().setFromToShare(YDLManager.getInstance().from);
                    // The cast assumes the adapter stores each item's CloudHookChooseGameInfo as
                    // the clicked view's tag; any other tag type throws ClassCastException here.
                    CloudHookChooseGameInfo itemData = (CloudHookChooseGameInfo) v.getTag();
                    boolean isCreate = YDLHelper.loadPupDataYGJCreateOrder(getContext(), itemData);
                    if (!isCreate) {
                    }
                } else {
                    //跳转登录
                    IntentUtil.toLoginChangeActivity(getContext(), 0);
                }
                // Outside the if/else, so the popup closes both after the order flow starts and
                // after the user is sent to login.
                CloudHookAddGamePopupView.closePop();
            }
        });
        rvMatchGame.setAdapter((RecyclerView.Adapter) ydlMatchGameAdapter);

    }


    /**
     * 更新可能感兴趣的游戏列表
     */
    public void updateRecentlyGameAdapter(List<CloudHookChooseGameInfo> list) {
        if (list == null || list.isEmpty()) {
            tvInterestTips.setVisibility(GONE);
            rvMatchGame.setVisibility(GONE);
        } else {
            tvInterestTips.setVisibility(VISIBLE);
            rvMatchGame.setVisibility(VISIBLE);
            // Only a non-empty list reaches the adapter; a null or empty list hides the label and
            // grid and leaves the adapter's earlier data in place.
            ydlMatchGameAdapter.notifyDataSetChanged(list);
        }

    }


}
