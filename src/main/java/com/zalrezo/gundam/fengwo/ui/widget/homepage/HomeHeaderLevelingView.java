/*
 * Shows a list of LevelingGameInfo items as the leveling section of the home header, optionally
 * followed by a LevelingGamesFooterView. It acts as the view for HomeHeaderLevelingPresenter,
 * which initData creates with this view. Items arrive through the IHomeHeaderLevelingGameView
 * methods initAdapter and refreshAdapter. Both methods make the section visible and wrap a
 * LevelingGameAdapter in a WrapAdapter before attaching it to the list. registerEvent and
 * unRegisterEvent only forward to the presenter.
 */
package com.zalrezo.gundam.fengwo.ui.widget.homepage;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.LevelingGameAdapter;
import com.zalrezo.gundam.fengwo.adapter.WrapAdapter;
import com.zalrezo.gundam.fengwo.bean.LevelingGameInfo;
import com.zalrezo.gundam.fengwo.presenter.HomeHeaderLevelingPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IHomeHeaderLevelingGameView;
import com.zalrezo.gundam.fengwo.ui.widget.LevelingGamesFooterView;
import com.zalrezo.gundam.wight.base.ui.BaseView;

import java.util.List;

public class HomeHeaderLevelingView extends BaseView
        implements View.OnClickListener, IHomeHeaderLevelingGameView {
    private RecyclerView vclRecyclerview;
    public static final String TAG_SEPARATOR = ",";
    private TextView goToolTv;
    /**
     * initAdapter creates a new one on every call, while refreshAdapter creates one only when this
     * is still null. A single wrapper can therefore last through several refreshAdapter calls.
     */
    private WrapAdapter<LevelingGameAdapter> mWrapAdapter;
    private RelativeLayout contentLayout;
    /**
     * Null until initData runs. registerEvent and unRegisterEvent dereference it, so they must not
     * be called before then.
     */
    private HomeHeaderLevelingPresenter mPresenter;
    public HomeHeaderLevelingView(Context context) {
        super(context);
    }

    public HomeHeaderLevelingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    @Override
    public void initView() {
        // Inflates into this view. The parent section and the content layout are set visible
        // later, by the adapter methods.
        LayoutInflater.from(getContext()).inflate(R.layout.view_index_leveling_layout,
                this);
        vclRecyclerview = (RecyclerView) findViewById(R.id.vcl_recyclerview);
        goToolTv = (TextView)findViewById(R.id.fw_go_tool_text);
        contentLayout = (RelativeLayout)findViewById(R.id.vcl_content_layout);
        goToolTv.setOnClickListener(this);

    }

    @Override
    public void initData() {
        mPresenter = new HomeHeaderLevelingPresenter(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
    }

    /**
     * Forwards to the presenter, which must already exist from initData.
     */
    public void registerEvent() {
        mPresenter.registerEvent();
    }

    public void unRegisterEvent() {
        mPresenter.unRegisterEvent();
    }

    @Override
    public void removeHideOrOpenLayout() {

    }

    @Override
    public void addHideOrOpenLayout() {

    }

    /**
     * Unlike initAdapter, keeps an existing wrapper. Only when mWrapAdapter is null is the new
     * LevelingGameAdapter wrapped and, if addFootView is true, a footer added. When a wrapper
     * already exists, it is set on the list again under a new layout manager, and addFootView only
     * shows or hides whatever footer was added when that wrapper was built.
     */
    @Override
    public void refreshAdapter(List<LevelingGameInfo> items,boolean addFootView) {
        findViewById(R.id.leveling_game_parent_layout).setVisibility(View.VISIBLE);
        contentLayout.setVisibility(VISIBLE);
        vclRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        LevelingGameAdapter adapter = new LevelingGameAdapter(getContext(),items);
        if (mWrapAdapter ==null) {
            mWrapAdapter = new WrapAdapter<>(adapter);
            if (addFootView) {
                LevelingGamesFooterView footerView = new LevelingGamesFooterView(getContext());
                mWrapAdapter.addFooterView(footerView);
            }
        }
        mWrapAdapter.adjustSpanSize(vclRecyclerview);
        // Runs on every call, so a later call with addFootView false hides a footer that was added
        // earlier.
        mWrapAdapter.setFooterVisibility(addFootView);
        vclRecyclerview.setAdapter(mWrapAdapter);
    }

    /**
     * Always builds a new wrapper around the given items, replacing any earlier one, and adds a
     * footer only when addFootView is true.
     */
    @Override
    public void initAdapter(List<LevelingGameInfo> items, boolean addFootView) {
        findViewById(R.id.leveling_game_parent_layout).setVisibility(View.VISIBLE);
        contentLayout.setVisibility(VISIBLE);
        vclRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        LevelingGameAdapter adapter = new LevelingGameAdapter(getContext(),items);
        mWrapAdapter = new WrapAdapter<>(adapter);
        if (addFootView){
            LevelingGamesFooterView footerView = new LevelingGamesFooterView(getContext());
            mWrapAdapter.addFooterView(footerView);
        }
        mWrapAdapter.adjustSpanSize(vclRecyclerview);
        mWrapAdapter.setFooterVisibility(addFootView);
        vclRecyclerview.setAdapter(mWrapAdapter);
    }
}
