/*
 * Builds the market screen: a swipe-to-refresh, paged game list behind a header, plus a floating
 * ad image. Pages are requested through AppMarketPresenter.sendGetRequest with a page number.
 * Results come back through the IAppMarket methods: setHeardData fills or extends the list,
 * loadsuccess, loadFailed and onLoadEmpty drive the HttpHelper load-state view, and setRefreshing
 * ends a refresh. initView must run before initListener and requestData, and addHeaderView before
 * setHeardData, because the later steps use the views and adapters those create. The floating ad
 * follows EventBus AdUpdate events, scrolling, and an Id dismissed by the user that is saved with
 * SharepreferenceUtils.
 */
package com.zalrezo.gundam.fengwo.appmarket.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.core.widget.recyclerview.inf.INextLoadCallBack;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.AppMarketAdapter;
import com.zalrezo.gundam.fengwo.adapter.GetAppTopRecycleviewAdapter;
import com.zalrezo.gundam.fengwo.adapter.WrapAdapter;
import com.zalrezo.gundam.fengwo.appmarket.presenter.AppMarketPresenter;
import com.zalrezo.gundam.fengwo.bean.AppMarketHearInfo;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.bean.respone.AppMarketGameList;
import com.zalrezo.gundam.fengwo.bean.respone.AppMarketTopInfo;
import com.zalrezo.gundam.fengwo.ui.inf.IAppMarket;
import com.zalrezo.gundam.fengwo.ui.widget.homepage.AbIndexListView;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.fengwoscript.ui.local.LocalDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.manager.ADManager;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.gundam.wight.base.ui.BaseView;
import com.kaopu.core.basecontent.loadstate.helper.HttpHelper;
import com.kaopu.core.basecontent.loadstate.inf.ILoadData;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用市场ui
 */

public class AppMarketView extends BaseView implements IAppMarket {

    /**
     * Horizontal row in this layout that shows the same AppMarketTopInfo items as the list header;
     * it stays hidden until setHotGameData.
     */
    private RecyclerView getHomeShortcutsLayout;
    private AbIndexListView abIndexListView;
    private GetAppTopRecycleviewAdapter adapter1;
    private Context mContext;

    /**
     * Created in requestData; loadsuccess, loadFailed and onLoadEmpty call it, so requestData has
     * to run first.
     */
    private HttpHelper mHttpHelper;

    private RelativeLayout mRlaParente;
    private RelativeLayout mRlaImg;
    private ImageView mAbImage;
    private ImageView mImgClose;
    private LocalDefaultSwipeRefreshLayout refreshLayout;
    private LoadRecyclerView mRecyclerView;
    private AppMarketPresenter mAppMarketPresenter;
    private AppMarketAdapter mAdapter;
    private WrapAdapter<AppMarketAdapter> mWrapAdapter;
    /**
     * Paging state of the last page handed to setHeardData; loadNextPage reads it to pick the next
     * page.
     */
    private PageInfo pageInfo;
    private RecyclerView.OnScrollListener listener;
    /**
     * Stays true until the first load succeeds or fails; while it is true, requestData builds a
     * new HttpHelper and starts a load.
     */
    private boolean loaddata = true;
    /**
     * Current floating ad, refreshed on each AdUpdate event; while it is null, showAd does
     * nothing.
     */
    private SearchTopInfo mAdInfo = null;
    private View.OnClickListener mOnClickListener;
    private AppMarketHeaderView appMarketHeaderView;
    public AppMarketView(Context context) {
        super(context);
        mContext = context;
        CLog.i(CLog.class.getSimpleName(), "AppMarketView----initView --- 00");
    }

    public AppMarketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        CLog.i(CLog.class.getSimpleName(), "AppMarketView----initView --- 01");
    }


    @Override
    public void initView() {
        // Unregistered in onDetachedFromWindow; the onEventMainThread methods receive login and ad
        // update events.
        EventBus.getDefault().register(this);
        inflate(getContext(), R.layout.layout_app_market_view, this);
        mRlaParente = findViewById(R.id.lamv_rla);
        mAbImage = findViewById(R.id.appmarket_ad_image);
        mRlaImg = findViewById(R.id.lamv_rla_img);
        mImgClose = findViewById(R.id.lamv_img_close);
        getHomeShortcutsLayout = findViewById(R.id.head_recycleview_one);
        abIndexListView = findViewById(R.id.app_marker_abindexlist_view);
        abIndexListView.setTitleImage(false);
        setTitle();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // 0 is LinearLayoutManager.HORIZONTAL.
        manager.setOrientation(0);
        getHomeShortcutsLayout.setLayoutManager(manager);
        adapter1 = new GetAppTopRecycleviewAdapter(getContext());
        getHomeShortcutsLayout.setAdapter(adapter1);
        getHomeShortcutsLayout.setVisibility(GONE);
        refreshLayout = findViewById(R.id.swrf_ly);
        refreshLayout.setColorSchemeResources(R.color.swipe_refresh_color);
        mRecyclerView = findViewById(R.id.recycler_view_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        refreshLayout.setChildView(mRecyclerView);
        refreshLayout.setVisibility(View.GONE);
        mAppMarketPresenter = new AppMarketPresenter(this, mContext);
        mAppMarketPresenter.initHeaderView();
    }

    private void setTitle() {
        abIndexListView.setTitle();
    }



    @Override
    public void initData() {
        // Retry action shared by the load-state view and the no-data view; it reloads from page 1.
        mOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAppMarketPresenter.sendGetRequest(mContext, 1);
            }
        };
    }

    @Override
    public void initListener() {
        mRecyclerView.preparaLoad(new INextLoadCallBack() {
            @Override
            public void loadNextPage() {
                // Relies on setHeardData having set pageInfo. While getIsLastPage is not 1, the
                // next page is requested, so current page 2 leads to a request for page 3.
                if (pageInfo.getIsLastPage() != 1) {
                    mAppMarketPresenter.sendGetRequest(mContext, pageInfo.getCurrentPage() +1);
                }
            }
        }, 5);
        listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // isFist becomes 1 at the first scroll state change and is never reset. Until
                // then, the onScrolled calls that RecyclerView makes after layout, with dx and dy
                // 0, leave the ad alone.
                isFist = 1;
                if (isshowAd) {
                    showAd();
                } else {
                    hideAd();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // After the first state change, every scroll step hides the ad, so it reappears
                // only at the next state change.
                if (isFist == 1) {
                    hideAd();
                }
            }
        };
        mRecyclerView.addOnScrollListener(listener);
        CLog.i(CLog.class.getSimpleName(), "AppMarketView----initView --- 4");
        mRlaImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while there is no ad; otherwise the ad's command, title and
                // arguments go to AdOnClick.
                if (mAdInfo != null) {
                    AdBaseInfo item = new AdBaseInfo();
                    item.Command = mAdInfo.ExecCommand;
                    item.Title = mAdInfo.Title;
                    item.CommandArgs = mAdInfo.ExecArgs;
                    item.From = "福利游戏—浮层广告";
                    new AdOnClick().adonClick(mContext, item, 3);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The ad is hidden during the refresh and comes back through setRefreshing or
                // setHeardData.
                hideAd();
                mAppMarketPresenter.sendGetRequest(mContext, 1);
            }
        });
        mImgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving the dismissed Id makes showAd skip this ad from now on; a later ad with a
                // different Id shows again.
                SharepreferenceUtils.setSharePreferencesToInt("constants_bt_game_ad", mAdInfo.Id);
                mRlaImg.setVisibility(GONE);
            }
        });
    }

    @Override
    public void addHeaderView() {
        mAdapter = new AppMarketAdapter(mContext,1);
        //WrapAdapter是把主体内容和头/尾包在一起的适配器
        mWrapAdapter = new WrapAdapter<>(mAdapter);
        mWrapAdapter.adjustSpanSize(mRecyclerView);
        mRecyclerView.setAdapter(mWrapAdapter);

        appMarketHeaderView = new AppMarketHeaderView(getContext());



        // setHotGameData later feeds this header through appMarketHeaderView, so this method must
        // run before any data arrives.
        mWrapAdapter.addHeaderView(appMarketHeaderView);
    }

    public void onEventMainThread(VipEvent.LoginStatueEvent event) {
        setTitle();
    }

    public void onEventMainThread(Event.AdUpdate event) {
        // isshowAd is static, so this flag is shared by every instance and read by the scroll
        // listener, setHeardData and setRefreshing.
        mAdInfo = ADManager.getInstance().getGameAd();
        if (mAdInfo != null) {
            isshowAd = true;
            showAd();
        } else {
            isshowAd = false;
            hideAd();
        }
    }

    /**
     * 传递Data数据
     * @param AdList
     */
    public void setHotGameData( List<AppMarketTopInfo> AdList) {
        // Needs appMarketHeaderView from addHeaderView.
        adapter1.setData(AdList);
        appMarketHeaderView.setHotGameData(AdList);
        getHomeShortcutsLayout.setVisibility(VISIBLE);
    }
    @Override
    public void setHeardData(List<AppMarketHearInfo> appMarketHeardResultInfo, List<AppMarketGameList> getGamesList, PageInfo page, List<AppMarketTopInfo> AdList) {
        refreshLayout.setVisibility(View.VISIBLE);
        if (isshowAd) {
            showAd();
        } else {
            hideAd();
        }
        pageInfo = page;
        List<Object> lists = new ArrayList<>();
        // Page 1 rebuilds the content: header infos first, then the games, with only the first
        // game flagged. For example, 2 header infos and 3 games give 5 items, with the game at
        // index 2 flagged. appMarketHeardResultInfo must not be null here, while a null or empty
        // game list adds nothing.
        if (page.getCurrentPage() == 1) {
            setHotGameData( AdList);
            lists.addAll(appMarketHeardResultInfo);
            if (getGamesList != null && getGamesList.size() > 0) {
                for (int i = 0; i < getGamesList.size(); i++) {
                    AppMarketGameList gameinfo = getGamesList.get(i);
                    if (i == 0) {
                        gameinfo.setIsFirst("true");
                    }
                    lists.add(gameinfo);
                }
            }
            mAdapter.addData(lists);
        } else {
            // Later pages only append games; header infos and AdList are ignored.
            mAdapter.appData(getGamesList);
        }

        // The wrapper is notified because it, not mAdapter, is the RecyclerView's adapter and
        // holds the header.
        mWrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestData() {
        // loadsuccess and loadFailed clear loaddata, but onLoadEmpty does not. initData must run
        // first, or the helper and the no-data view get a null retry listener.
        if (loaddata) {
            mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(BaseApplication.getInstance(), mRlaParente, null,
                    getLoadEmpty(), null, mOnClickListener), new ILoadData() {
                @Override
                public void loadData(int page) {
                    // The page argument is ignored; these loads always start at page 1.
                    mAppMarketPresenter.sendGetRequest(mContext, 1);
                }
            });
            mHttpHelper.firstdata();
        }
    }

    @Override
    public void setRefreshing() {
        // Restores the ad that a refresh hid, then stops the refresh spinner.
        if (isshowAd) {
            showAd();
        } else {
            hideAd();
        }
        mRecyclerView.canLoad(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void loadsuccess() {
        loaddata = false;
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void loadFailed() {
        loaddata = false;
        mHttpHelper.onLoadFailed();
    }

    @Override
    public void showAd() {
        // When no Id has been dismissed, the default 0 is compared, so any ad with a nonzero Id is
        // shown.
        if (mAdInfo != null && mAdInfo.Id != SharepreferenceUtils.getSharedPreferencesToInt("constants_bt_game_ad", 0)) {
            mRlaImg.setVisibility(View.VISIBLE);
            GlideManager.glideIsGif(mContext, mAbImage, mAdInfo.ImgUrl, R.drawable.game_image_default_9);
        }
    }

    @Override
    public void hideAd() {
        mRlaImg.setVisibility(View.GONE);
    }

    @Override
    public void onLoadEmpty() {
        mHttpHelper.onLoadEmpty();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Static: shared by all instances and kept after a view is detached.
     */
    private static boolean isshowAd = false;
    private static int isFist = 0;

    private View getLoadEmpty() {
        return LoadstatueViewFactory.getNoDataView2(mContext,mRlaParente, mOnClickListener);
    }


}
