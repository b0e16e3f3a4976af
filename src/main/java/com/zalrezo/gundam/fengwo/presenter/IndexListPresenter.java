/*
 * Loads the home list screen's data and reacts to VIP, login and time-limit events for an
 * IIndexListView. The constructor builds a response listener and a JSON parser for
 * ResultWrapper<DefaultPageResultInfo> and hands both to IndexListModel. updateHomeData starts the
 * request, and the listener then fills reservation games and headline items into the view. The
 * EventBus handlers run on the main thread after register(). They redisplay cached headlines,
 * react to VIP-expiry warnings, and show, hide or time the time-limit layout from the seconds in
 * UserInfo.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.ReservationInfo;
import com.zalrezo.gundam.fengwo.bean.TouTiao;
import com.zalrezo.gundam.fengwo.bean.respone.DefaultPageResultInfo;
import com.zalrezo.gundam.fengwo.event.IndexListViewEvent;
import com.zalrezo.gundam.fengwo.model.IndexListModel;
import com.zalrezo.gundam.fengwo.ui.inf.IIndexListView;
import com.zalrezo.gundam.fengwo.ui.view.dialog.VipRenewalDialog;
import com.zalrezo.gundam.fengwoscript.presenter.inf.IBasePresenter;
import com.zalrezo.gundam.manager.ADManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.UserInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

import java.util.List;

public class IndexListPresenter implements IBasePresenter {
    private IIndexListView             homeView;
    private IndexListModel             homeModel;
    /**
     * Kept from the last response that carried reservation games; a response without that section
     * leaves the previous list in place.
     */
    private List<ReservationInfo> infoList;
    /**
     * Cached so an UpdateData event can redisplay the headlines without a new request.
     */
    private List<TouTiao> touTiaoList;
    private Context            mContext;

    private boolean isScrollHide;


    private final IUIDataListener dataListener;

    private final IAnalysisJson analysisJson;

    public IndexListPresenter(IIndexListView view, Context mContext) {
        this.homeView = view;
        this.mContext = mContext;

        // Receives the object produced by analysisJson below; a result code of 1 is treated as
        // success.
        dataListener = new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object object) {
                ResultWrapper<DefaultPageResultInfo> wrapper = (ResultWrapper<DefaultPageResultInfo>) object;
                if (wrapper != null && wrapper.getCode() == 1) {
                    DefaultPageResultInfo defaultPageResultInfo = wrapper.getData();
                    if (defaultPageResultInfo != null) {
                        if (defaultPageResultInfo.ReservationGames != null) {
                            infoList = defaultPageResultInfo.ReservationGames.Games;
                        }
                        // Headlines are always overwritten, even with null, and passed to the view
                        // before the adapter data.
                        touTiaoList = defaultPageResultInfo.TouTiao;
                        homeView.setTouTiaoData(touTiaoList);

                        addAdapterData();
                    }
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                error.printStackTrace();
                closeRefreshing();
                ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.network_timeout));
            }
        };

        analysisJson = new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                // Parses the raw JSON into the wrapper type that uiDataSuccess casts to.
                return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<DefaultPageResultInfo>>() {
                });
            }
        };

        homeModel = new IndexListModel(dataListener, analysisJson);
    }

    private void closeRefreshing() {
        homeView.setRefreshing();
    }

    //添加header view 首页的所有组件
    public void initHeaderView() {
        homeView.addHeaderView();
    }

    public void addAdapterData() {
        homeView.addDataToAdapter(infoList);
    }

    @Override
    public void register() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does nothing until a successful load has cached a headline list.
     */
    public void onEventMainThread(IndexListViewEvent.UpdateData event) {
        if ("TouTiao".equals(event.updateType)) {
            if (touTiaoList != null) {
                homeView.setTouTiaoData(touTiaoList);
            }
        }
    }

    public void onEventMainThread(VipEvent.LoginStatueEvent event) {
        // Acts only when the logged-in user carries a non-empty VIP-expiry warning; LoginManager
        // then chooses between the full pay screen and the renewal dialog.
        if (event.mInfo != null && event.mInfo.UserInfo != null && !TextUtils.isEmpty(event.mInfo.UserInfo.VIPExpireWarn)) {
            if (LoginManager.getInstance().shouldPopupVipRenewalDialog()) {
                // Cleared before navigation and followed by saving the current date, which
                // LoginManager uses in later popup decisions.
                IntentUtil.mLoginSuccessIsToIndexView = false;
                IntentUtil.toVipPayActivity(mContext, mContext.getResources().getString(R.string.vip_pay_renew_title));
                LoginManager.getInstance().saveCurrentDate();
            } else
                VipRenewalDialog.showDialog(mContext, event.mInfo.UserInfo);
        }

        // Type 3 hides the time-limit layout and cancels its countdown; the title is refreshed for
        // every event type.
        if (event.mType == 3) {//去掉时间限免图标
            //设置为不可见
            homeView.setHomeTimeLimitVisibility(View.GONE);
            //去除计时器
            homeView.getHomeTimeLimitFreeLayout().cancleTimeDown();
        }
        homeView.setTitle();
    }

    public void onEventMainThread(VipEvent.VipViewRefreshEvent event) {
        UserInfo info = event.info;
        // While the layout is showing, it is hidden only when both free and discount seconds have
        // reached zero.
        if (homeView.getHomeTimeLimitFreeLayout().getVisibility() == View.VISIBLE) {
            //时间限免
            if (info.FreeSecond == 0 && info.DisCountSecond == 0)
                //已经过期
                homeView.setHomeTimeLimitVisibility(View.GONE);
        } else {
            // Any remaining free or discount time hides the right and bottom ads.
            if (info.FreeSecond > 0 || info.DisCountSecond > 0) {
                //右侧广告
                ADManager.getInstance().hiddenADPWinRight();
                //底部广告
                ADManager.getInstance().hiddenADPWinBottom();
            }
            // Free time takes priority over discount time; for example, FreeSecond=0 and
            // DisCountSecond=300 shows the layout and calls startTimer(300, 1).
            if (info.FreeSecond > 0) {
                //时间限免
                homeView.setHomeTimeLimitVisibility(View.VISIBLE);
                //启动倒计时
                homeView.getHomeTimeLimitFreeLayout().startTimer(info.FreeSecond, 2);
            } else if (info.DisCountSecond > 0) {
                homeView.setHomeTimeLimitVisibility(View.VISIBLE);
                //启动倒计时
                homeView.getHomeTimeLimitFreeLayout().startTimer(info.DisCountSecond, 1);
            }
        }
    }

    /**
     * Hides the time-limit layout whatever the event carries.
     */
    public void onEventMainThread(IndexListViewEvent.UpdateTimeLimitDataEvent event) {
        homeView.setHomeTimeLimitVisibility(View.GONE);
    }

    /**
     * Besides requesting home data, it reloads the bottom section when the context is the main
     * activity.
     */
    public void updateHomeData() {
        //获取首页数据
        homeModel.sendRequest(mContext);
        //刷新底部画面
        if (mContext != null && mContext instanceof GunDamMainActivity) {
            ((GunDamMainActivity) mContext).reloadBottomDataDatas();
        }
    }

    public void hideHomeTimeLimitFreeLayout() {

    }

    public void showHomeTimeLimitFreeLayout() {

    }
}
