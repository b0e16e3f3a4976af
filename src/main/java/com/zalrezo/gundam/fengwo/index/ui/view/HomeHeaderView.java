package com.zalrezo.gundam.fengwo.index.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.GetHomeShortcutsRecyclerAdapter;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.bean.TouTiao;
import com.zalrezo.gundam.fengwo.presenter.HomeHeaderPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IHomeHeaderView;
import com.zalrezo.gundam.fengwo.ui.widget.homepage.HomeHeadlinesLayout;
import com.zalrezo.gundam.fengwo.ui.widget.homepage.HomePageBannerView;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.manager.ADManager;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.CLog;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Description:首页列表View顶部的轮播图,快捷方式,热门攻破游戏布局
 * <p/>
 */
public class HomeHeaderView extends LinearLayout implements IHomeHeaderView {
    /**
     * Set before initView in every constructor, because initView loads the ad image with it.
     */
    private Context mContext;
    private SearchTopInfo mAdInfo = null;
    private HomePageBannerView homePageBannerView;// 添加轮播图布局
    private HomeHeaderCrackGamesView mCrackGamesLayout;// 热门攻破游戏布局
    private RecyclerView getHomeShortcutsLayout;// 添加快捷方式布局
    private HomeHeaderPresenter mPresenter;
    private ImageView adposiont;

    private HomeHeadlinesLayout mHomeHeadlinesLayout;

    public HomeHeaderView(Context context) {
        super(context);
        mContext = context;
        initView();
        initData();
    }

    public HomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initData();
    }

    public HomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        initData();
    }

    /**
     * Re-reads the index ad on each AdUpdate. The image is shown and bound when an ad exists and
     * hidden otherwise.
     */
    public void onEventMainThread(Event.AdUpdate event) {
        mAdInfo = ADManager.getInstance().getindexeAd();
        if (mAdInfo != null) {
            adposiont.setVisibility(VISIBLE);
            GlideManager.glide(mContext, adposiont, mAdInfo.ImgUrl);
            // The listener reads mAdInfo when clicked, so it always uses the ad from the latest
            // update.
            adposiont.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //添加统计
                    CollectDataManager.getInstance().onEvent(mContext, "云挂机_首页banner", mAdInfo.Id + "", "1092");
                    UMManager.getInstance().onEvent(v.getContext(), "SY014");
                    AdBaseInfo item = new AdBaseInfo();
                    item.Command = mAdInfo.ExecCommand;
                    item.Title = mAdInfo.Title;
                    item.CommandArgs = mAdInfo.ExecArgs;
                    item.From = "首页——专属上方广告";
                    new AdOnClick().adonClick(mContext, item,3);
                }
            });
        } else {
            adposiont.setVisibility(GONE);
        }
    }

    private void initView() {
        // Registered once here at construction, and unregistered only in unRegisterEvent, not on
        // detach. The owner must call unRegisterEvent to stop delivery. EventBus throws if the
        // same subscriber registers twice, so this must not be repeated.
        EventBus.getDefault().register(this);
        LayoutInflater.from(getContext()).inflate(R.layout.home_header_layout, this);
        mAdInfo = ADManager.getInstance().getindexeAd();
        getHomeShortcutsLayout = (RecyclerView) findViewById(R.id.hhl_gethomeshortcuts_layout);
        homePageBannerView = (HomePageBannerView) findViewById(R.id.slideshowView);
        mCrackGamesLayout = (HomeHeaderCrackGamesView) findViewById(R.id.hhl_crackgames_layout);
        mHomeHeadlinesLayout = (HomeHeadlinesLayout) findViewById(R.id.hhl_headlines_ll);
        adposiont = (ImageView) findViewById(R.id.adposiont);
        // Same binding as onEventMainThread, except for the "SY014" event, which is sent only
        // there.
        if (mAdInfo != null) {
            adposiont.setVisibility(VISIBLE);
            GlideManager.glide(mContext, adposiont, mAdInfo.ImgUrl);
            adposiont.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //添加统计
                    CollectDataManager.getInstance().onEvent(mContext, "云挂机_首页banner", mAdInfo.Id + "", "1092");
                    AdBaseInfo item = new AdBaseInfo();
                    item.Command = mAdInfo.ExecCommand;
                    item.Title = mAdInfo.Title;
                    item.CommandArgs = mAdInfo.ExecArgs;
                    item.From = "首页——专属上方广告";
                    new AdOnClick().adonClick(mContext, item,3);
                }
            });
        } else {
            adposiont.setVisibility(GONE);
        }
        // The shortcuts list scrolls horizontally.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        getHomeShortcutsLayout.setLayoutManager(linearLayoutManager);
        GetHomeShortcutsRecyclerAdapter adapter = new GetHomeShortcutsRecyclerAdapter(getContext());
        getHomeShortcutsLayout.setAdapter(adapter);
    }

    private void initData() {
        mPresenter = new HomeHeaderPresenter(this);
    }

    /**
     * 注册event事件
     */
    public void registerEvent() {
        // Registers the presenter, the banner and the crack-games section. This view itself is
        // registered from the constructor, and again here after an unRegisterEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPresenter.registerEvent();
        homePageBannerView.registerEvent();
        mCrackGamesLayout.registerEvent();
    }

    /**
     * 取消注册
     */
    public void unRegisterEvent() {
        mPresenter.unRegisterEvent();
        homePageBannerView.unRegisterEvent();
        mCrackGamesLayout.unRegisterEvent();
        // Ends the subscription made in initView. After this the view receives no more AdUpdate
        // events.
        EventBus.getDefault().unregister(this);
    }

    public void loadGetHomeShortcutsData() {
        mPresenter.loadData();
    }

    @Override
    public GetHomeShortcutsRecyclerAdapter getGetHomeShortcutsRecyclerAdapter() {
        // The cast holds because initView always installs a GetHomeShortcutsRecyclerAdapter.
        return (GetHomeShortcutsRecyclerAdapter) getHomeShortcutsLayout.getAdapter();
    }

    /**
     * Returns the top edge of the shortcuts list in screen pixels, status bar included, not a
     * layout margin. For example, a list drawn 420 px below the screen top returns 420. Returns 0
     * when the list is absent.
     */
    public int getGetHomeShortcutsMarginTop() {
        int[] screens = new int[2];
        if (getHomeShortcutsLayout != null) {
            // Fills screens with x at index 0 and y at index 1.
            getHomeShortcutsLayout.getLocationOnScreen(screens);
        } else {
            return 0;
        }
        return screens[1];
    }

    public RecyclerView getGetHomeShortcutsView() {
        return getHomeShortcutsLayout;
    }

    public void setTouTiaoData(final List<TouTiao> touTiao) {
        mHomeHeadlinesLayout.setVisibility(touTiao == null || touTiao.isEmpty() ? View.GONE : View.VISIBLE);
        mHomeHeadlinesLayout.setTouTiaoData(touTiao);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CLog.i(HomePageBannerView.class.getSimpleName(), "HomeHeader -onDetachedFromWindow");
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        CLog.i(HomePageBannerView.class.getSimpleName(), "HomeHeader - onVisibilityChanged:" + changedView.getClass().getName() + ",visible:" + visibility);
    }

}
