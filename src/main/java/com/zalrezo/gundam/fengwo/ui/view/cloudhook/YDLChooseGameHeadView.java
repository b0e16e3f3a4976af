/*
 * Header for the choose-game screen with two independent parts: a limit bar showing a
 * "(current/max)" count, and a three-column grid of recently played games. Every constructor
 * funnels into the three-argument one, which inflates the layout and binds views before it creates
 * the adapter. Callers drive the bar through showLimitLayout and hideLimitLayout and the grid
 * through updateRecentlyGameAdapter. Tapping a recent game opens the cloud hook web page for that
 * game's last order.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.YDLCloudRecentlyGameAdapter;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLChooseGameHeadView;
import com.zalrezo.gundam.utils.IntentUtil;
import com.kaopu.core.basecontent.adapter.IAdapterHelp;

import java.util.List;

/**
 * 选择游戏页面的头部试图，
 * <p>
 * 目前包括云挂机主播满的提示试图，和部份玩过的游戏试图
 */
public class YDLChooseGameHeadView extends LinearLayout implements IYDLChooseGameHeadView {

    /**
     * Count text inside the limit bar; only showLimitLayout writes it.
     */
    private TextView tvUseNum;
    private LinearLayout barLayout;
    private TextView titleLayout;

    //部分在玩的游戏文本提示
    private TextView tvRecentlyGame;

    //部分在玩的游戏列表
    private RecyclerView rvRecentlyGame;

    //部分在玩的游戏列表adapter
    private IAdapterHelp ydlRecentlyGameAdapter;

    public YDLChooseGameHeadView(Context context) {
        // Chaining with null attributes and style 0 gives views created in code the same setup
        // path as the other constructors.
        this(context, null);
    }

    public YDLChooseGameHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YDLChooseGameHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Order matters: initView assigns rvRecentlyGame, and initData then sets the adapter on
        // it.
        this.initView();
        this.initData();
    }


    private void initData() {
        ydlRecentlyGameAdapter = new YDLCloudRecentlyGameAdapter(getContext(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes the adapter puts the item's CloudHookChooseGameInfo in the view
                // tag; its last order id and order type choose the page, with 1 passed as the last
                // argument.
                CloudHookChooseGameInfo itemData = (CloudHookChooseGameInfo) v.getTag();
                IntentUtil.toCloudHookWebViewActivity(getContext(), itemData.LastOrderId, itemData.LastOrderType, 1);
            }
        });
        rvRecentlyGame.setAdapter((RecyclerView.Adapter) ydlRecentlyGameAdapter);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ydl_choose_game_headview, this);
        tvUseNum = (TextView) this.findViewById(R.id.cloudHookUseNum);
        barLayout = (LinearLayout) this.findViewById(R.id.fw_ygj_limit_bar_layout);
        titleLayout = (TextView) this.findViewById(R.id.fw_ygj_sub_title_layout);

        tvRecentlyGame = (TextView) this.findViewById(R.id.tv_recently_game);
        rvRecentlyGame = (RecyclerView) this.findViewById(R.id.rv_recently_game);
        // Three games per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),
                3);
        rvRecentlyGame.setLayoutManager(gridLayoutManager);
    }

    /**
     * 隐藏UI
     */
    public void hideLimitLayout() {
        barLayout.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);
    }

    /**
     * 显示UI
     */
    public void showLimitLayout(int CurrenOnline, int MaxOnline) {
        // For example, showLimitLayout(3, 10) shows the bar and subtitle and sets the text to
        // "(3/10)"; the current count is not checked against the maximum.
        barLayout.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.VISIBLE);
        tvUseNum.setText("(" + CurrenOnline + "/" + MaxOnline + ")");
    }

    /**
     * 更新部份玩过的游戏列表
     */
    public void updateRecentlyGameAdapter(List<CloudHookChooseGameInfo> list) {
        // Null and empty lists are treated alike: label and grid are hidden and the adapter keeps
        // what it showed before.
        if (list == null || list.isEmpty()) {
            tvRecentlyGame.setVisibility(GONE);
            rvRecentlyGame.setVisibility(GONE);
        } else {
            tvRecentlyGame.setVisibility(VISIBLE);
            rvRecentlyGame.setVisibility(VISIBLE);
            ydlRecentlyGameAdapter.notifyDataSetChanged(list);
        }

    }

}
