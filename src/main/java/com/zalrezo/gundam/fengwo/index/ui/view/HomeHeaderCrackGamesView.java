package com.zalrezo.gundam.fengwo.index.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.CrackGamesRecyclerAdapter;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.index.tool.manager.ScriptModeManager;
import com.zalrezo.gundam.fengwo.index.ui.dialog.ScriptModelSwapDialog;
import com.zalrezo.gundam.fengwo.presenter.HomeHeaderCrackGamesPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IHomeHeaderCrackGamesView;
import com.zalrezo.gundam.fengwo.ui.widget.homepage.CrackGamesHeardView;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.manager.ADManager;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Home header section with the crack-games list, an ad header and the script mode switch.
 */
public class HomeHeaderCrackGamesView extends LinearLayout implements View.OnClickListener, IHomeHeaderCrackGamesView {


    private List<SearchTopInfo> list;
    private RecyclerView vclRecyclerview;
    private LinearLayout llScriptModleId;
    private TextView tvScriptModel;
    private ImageView moreBtn;
    private RelativeLayout mMoreLay;
    private CrackGamesHeardView mHeadview;
    private CrackGamesRecyclerAdapter mAdapter;
    private HomeHeaderCrackGamesPresenter mPresenter;
    private List<SearchTopInfo> mAdInfo = null;

    public HomeHeaderCrackGamesView(Context context) {
        super(context);
        initView();
        initData();
    }

    public HomeHeaderCrackGamesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initData();
    }

    public HomeHeaderCrackGamesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initData();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_crackgames_layout, this);
        vclRecyclerview = (RecyclerView) findViewById(R.id.vcl_recyclerview);
        llScriptModleId = (LinearLayout) findViewById(R.id.ll_script_model);
        moreBtn = (ImageView) findViewById(R.id.moreBtn);
        mMoreLay = (RelativeLayout) findViewById(R.id.crackgame_more_lay);
        mHeadview = (CrackGamesHeardView) findViewById(R.id.crackgame_view);
        tvScriptModel = (TextView) findViewById(R.id.tv_script_model);
        moreBtn.setOnClickListener(this);
        mMoreLay.setOnClickListener(this);
        llScriptModleId.setOnClickListener(this);
        // Two placeholder entries with Id -1 fill the header when no ad data is available.
        list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            SearchTopInfo info = new SearchTopInfo();
            info.Id = -1;
            list.add(info);
        }

    }

    private void initData() {
        mAdInfo = ADManager.getInstance().getCarckGamemIndextPage();
        mPresenter = new HomeHeaderCrackGamesPresenter(this);
        // A null or empty ad list falls back to the two placeholders.
        if (mAdInfo != null && mAdInfo.size() > 0) {
            mHeadview.setListDatas(mAdInfo);
        } else {
            mHeadview.setListDatas(list);
        }

        int scriptModel = ScriptModeManager.getInstance().getmScriptModel2();

        // Mode 2 shows the general text. Mode 1 and any other value show the root text.
        int id = R.string.fw_go_tool_root_new_text_root;
        if (scriptModel == 1) {
            id = R.string.fw_go_tool_root_new_text_root;
        } else if (scriptModel == 2) {
            id = R.string.fw_go_tool_root_new_text_general;
        }
        tvScriptModel.setText(id);
    }

    /**
     * 注册event事件
     */
    public void registerEvent() {
        // Forwards to the presenter only. This view's own EventBus registration follows attach and
        // detach.
        mPresenter.registerEvent();
    }

    /**
     * 取消注册
     */
    public void unRegisterEvent() {
        mPresenter.unRegisterEvent();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == llScriptModleId.getId()) {
            // region "切换模式-onclick"
            CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "切换模式按钮", "切换模式按钮", "1100");
            // endregion
            ScriptModelSwapDialog.showDialog(getContext());
        }
        if (id == moreBtn.getId() || id == mMoreLay.getId()) {
            CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "首页-更多按钮", "首页-更多按钮", "1105");
            UMManager.getInstance().onEvent(getContext(), "SY018");
            IntentUtil.toAssistantLibActivity(getContext());
        }
    }


    /**
     * Delivered on the main thread because of the onEventMainThread name. A null or empty ad list
     * leaves whatever the header already shows, placeholders or earlier ads.
     */
    public void onEventMainThread(Event.AdUpdate event) {
        mAdInfo = ADManager.getInstance().getCarckGamemIndextPage();
        if (mAdInfo != null && mAdInfo.size() > 0) {
            CLog.i(CrackGamesHeardView.class.getSimpleName(), "HomeHeaderCrackGamesView - initData:" + 3);
            mHeadview.setListDatas(mAdInfo);
        }
    }

    @Override
    public void refreshAdapter(List<TopicInfo> topicInfos, boolean isAddFooterview) {
        // The first call sets the layout manager and builds the adapter from the given list. Later
        // calls append to that adapter.
        if (mAdapter == null) {
            vclRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            mAdapter = new CrackGamesRecyclerAdapter(getContext(), topicInfos);
            vclRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.addData(topicInfos);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and unregistered on detach, so only an attached view receives
        // AdUpdate. This is separate from the presenter's registerEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void refreshAdapter(List<TopicInfo> topicInfos) {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setScriptSwapText(int id) {
        tvScriptModel.setText(id);
    }

    @Override
    public Context getCurrentContext() {
        return getContext();
    }
}
