/*
 * Builds a home page header made of a nav grid, a banner carousel, a recommended-games list, a
 * horizontal ad strip and one large top ad. showAD reads the current ad lists from ADManager and
 * refreshes the big image, its two titles and the strip. It runs on inflate, on each setData and
 * whenever an Event.AdUpdate arrives through EventBus. The EventBus and banner registrations are
 * tied to window attach and detach, so they last only while the header is attached. setData feeds
 * the nav grid and forwards the games to the recommend view.
 */
package com.zalrezo.gundam.fengwo.ydl.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.YDLnotiveGridviewAdapter;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.bean.NavInfo;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.ydl.inf.YDLhookHeadVeiw;
import com.zalrezo.gundam.fengwo.ydl.ui.adapter.YDLAdAdapter;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.js.BaseJsCallAndroid;
import com.zalrezo.gundam.manager.ADManager;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * @function：云挂机首页头部
 */
public class YdlHookHeardView extends LinearLayout implements View.OnClickListener, YDLhookHeadVeiw {
    private Context mContext;
    private YdlRecommendHeaardView ydlRecommendHeaardView;
    private GridView mGridView;
    private LoadRecyclerView mRecyclerView;
    private YDLnotiveGridviewAdapter mNavigGridViewAdapter;
    private YDLAdAdapter mRecyclerAdapter;
    private ImageView adTopImg;
    private TextView mTitleone, mTitletwo;
    private List<NavInfo> bottomNav = null;
    private List<SearchTopInfo> mAdInfo = null;
    private List<SearchTopInfo> searchTopInfo = null;
    private LinearLayout mStrategyLay;

    public YdlHookHeardView(Context context) {
        super(context);
        mContext = context;
        initview();
    }

    public YdlHookHeardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initview();
    }

    public YdlHookHeardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initview();
    }

    /**
     * 广告更新后的触发事件
     *
     * @param event
     */
    public void onEventMainThread(Event.AdUpdate event) {
        showAD();
    }

    /**
     * 初始化拆解view
     */
    private void initview() {
        LayoutInflater.from(getContext()).inflate(R.layout.ydlhook_header_view, this);
        ydlRecommendHeaardView = (YdlRecommendHeaardView) findViewById(R.id.recommend_game);
        mGridView = (GridView) findViewById(R.id.gridView);
        // 获取轮播banner
        mBanner = (YdlHomePageBannerView) findViewById(R.id.ydl_banner);
        mRecyclerView = (LoadRecyclerView) findViewById(R.id.recycler_heardview_list);
        adTopImg = (ImageView) findViewById(R.id.ad_topimage);
        mTitleone = (TextView) findViewById(R.id.title_one);
        mTitletwo = (TextView) findViewById(R.id.title_tow);
        mStrategyLay = (LinearLayout) findViewById(R.id.Strategy_layout);
        // 设置横向布局
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        //广告栏目
        mRecyclerAdapter = new YDLAdAdapter(getContext());
        mRecyclerView.setAdapter(mRecyclerAdapter);
        //金刚区栏目
        mNavigGridViewAdapter = new YDLnotiveGridviewAdapter(getContext(), bottomNav);
        mGridView.setAdapter(mNavigGridViewAdapter);
        // 初始化点击事件
        initLisiner();
        //更新的广告数据
        showAD();
    }

    /**
     * 策略是否显示
     * @param sta
     */
    public void  goneStrategy(boolean sta){
        // true shows the strategy layout; false removes it from the layout.
        if (sta){
            mStrategyLay.setVisibility(View.VISIBLE);
        }else {
            mStrategyLay.setVisibility(View.GONE);
        }
    }

    private void initLisiner() {
        adTopImg.setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Ad updates reach the header and its banner while they are shown; a list refresh
        // detaches and attaches them again.
        EventBus.getDefault().register(this);
        mBanner.registerEvent();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the register calls in onAttachedToWindow.
        mBanner.unRegisterEvent();
        EventBus.getDefault().unregister(this);
    }

    // banner图
    private YdlHomePageBannerView mBanner;

    @Override
    public void setData(List<NavInfo> mNavInfo, List<CloudHookChooseGameInfo> gameInfoList) {
        // mNavInfo must be non-null, because its size is read below.
        bottomNav = mNavInfo;
        showAD();
        // Shows at most 8 nav entries; subList passes a view of the first 8, so 12 entries give
        // items 0 to 7.
        if (bottomNav.size() > 8) {
            mNavigGridViewAdapter.addData(bottomNav.subList(0, 8));
        } else {
            mNavigGridViewAdapter.addData(bottomNav);
        }
        // The game list goes unchanged to the recommend view, which applies its own cap and
        // visibility rules.
        ydlRecommendHeaardView.setData(gameInfoList);
    }

    @Override
    public void showAD() {
        mAdInfo = ADManager.getInstance().getYdlHeardIndextHeardAd();
        searchTopInfo = ADManager.getInstance().getYdlBigImageAd();
        // Only the first entry of the big-image list is used; a null or empty list hides the image
        // and both titles.
        if (searchTopInfo != null && !searchTopInfo.isEmpty()) {
            adTopImg.setVisibility(View.VISIBLE);
            mTitleone.setVisibility(View.VISIBLE);
            mTitletwo.setVisibility(View.VISIBLE);
            GlideManager.glide(mContext, adTopImg, searchTopInfo.get(0).ImgUrl, R.drawable.default_logo_m);
            mTitleone.setText(searchTopInfo.get(0).AdName);
            mTitletwo.setText(searchTopInfo.get(0).Title);
        } else {
            adTopImg.setVisibility(View.GONE);
            mTitleone.setVisibility(View.GONE);
            mTitletwo.setVisibility(View.GONE);
        }
        //更新广告
        mRecyclerAdapter.addData(mAdInfo);
    }

    public boolean iscanlLoad() {
        // True once at least 4 nav entries have been set; false before any setData.
        return bottomNav != null && bottomNav.size() >= 4;
    }

    /**
     * 添加公共参数
     *
     * @param base
     * @return
     */
    private String addBaseRequest(String base) {
        BaseJsCallAndroid baseJsCallAndroid = new BaseJsCallAndroid();
        return baseJsCallAndroid.getAppSigner(base, 2);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The image is visible only when searchTopInfo was non-empty at the last showAD, so get(0)
        // has an entry to read here.
        if (id == adTopImg.getId()) {
            AdBaseInfo adBaseInfo = new AdBaseInfo();
            adBaseInfo.Command = searchTopInfo.get(0).ExecCommand;
            adBaseInfo.Title = searchTopInfo.get(0).Title;
            adBaseInfo.CommandArgs = searchTopInfo.get(0).ExecArgs;
            adBaseInfo.From = "云挂机_首页广告";
            // Hands the first big-image ad's command, arguments and title, with a fixed source
            // label, to AdOnClick.
            new AdOnClick().adonClick(mContext, adBaseInfo,3);
        }
    }
}
