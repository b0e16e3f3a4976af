/*
 * Loads the cloud-hook game list, pushes it to the IYDLhookview, and decides which popup to show
 * after a successful load. load() passes the listener to YDLhookviewModel. On success the listener
 * publishes rData to YDLManager, keeps the navigation and strategy lists in public fields, and
 * saves problemUrl. Only when code is 1 does it go further: it updates the notice red dot, starts
 * local recent-game matching through YDLGameManager, chooses between the bulletin or right-ad
 * dialogs and the duration dialog, and shows the duration-card time. Popup choices read and write
 * SharedPreferences flags, so some dialogs appear only once until those flags change.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.dialog.YdlRightAdView;
import com.zalrezo.gundam.fengwo.bean.Bulletin;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.bean.NavInfo;
import com.zalrezo.gundam.fengwo.bean.Notices;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.bean.respone.CloudHookGameListResultInfo;
import com.zalrezo.gundam.fengwo.model.YDLhookviewModel;
import com.zalrezo.gundam.fengwo.pxkj.bean.StrategyInfo;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLhookview;
import com.zalrezo.gundam.fengwo.ui.view.dialog.DurationReceiveDialog;
import com.zalrezo.gundam.fengwo.ui.view.dialog.YDLGlobalNoticeDialog;
import com.zalrezo.gundam.fengwo.ui.widget.MyToast;
import com.zalrezo.gundam.manager.ADManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.ydl.YDLGameManager;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.wight.base.presenter.inf.IHttpPresenter;
import com.zalrezo.util.SharepreferenceUtil;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class YDLhookviewPresenter implements IHttpPresenter {

    private IYDLhookview mIydLhookview;
    private YDLhookviewModel myYdLhookviewModel;
    private List<CloudHookChooseGameInfo> list = null;
    /**
     * These public fields hold the values from the last response and are read later by the
     * matching Observer's callbacks.
     */
    public List<NavInfo> TopNav = null;
    public List<NavInfo> BottomNav = null;
    public List<StrategyInfo> mGameStrategy = null;
    private SearchTopInfo mAdInfo = null;

    public YDLhookviewPresenter(IYDLhookview iydLhookview) {
        mIydLhookview = iydLhookview;
        myYdLhookviewModel = new YDLhookviewModel();
    }

    public void initHeaderView() {
        mIydLhookview.addHeaderView();
    }

    @Override
    public void load() {
        // There is no try/catch here, so an exception thrown while issuing the request propagates
        // to the caller of load().
        myYdLhookviewModel.requestYDLGame(listener);
    }

    @Override
    public void refreshLoad() {
    }

    private IUIDataListener listener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            try {
                ResultWrapper<CloudHookGameListResultInfo> resultWrapper = (ResultWrapper<CloudHookGameListResultInfo>) object;
                // showDataView runs before any check, so the data view becomes visible in empty
                // and failed outcomes as well.
                mIydLhookview.showDataView();
                if (resultWrapper == null || resultWrapper.getData() == null) {
                    mIydLhookview.onLoadEmpty();
                    return;
                }
                CloudHookGameListResultInfo info = resultWrapper.getData();
                //存放一个YDL的全局List供外部交互
                YDLManager.getInstance().mCloudHookChooseGameInfos = info.rData;
                // These assignments and the help-URL save happen before the code check, so a
                // response with a code other than 1 still overwrites them.
                list = info.rData;
                TopNav = info.TopNav;
                BottomNav = info.BottomNav;
                mGameStrategy = info.GameStrategy;
                // problemUrl is stored under the key held in MyValues HELE_URL.
                SharepreferenceUtils.setSharedPreferencesToString(MyValues.getInstance().HELE_URL, info.problemUrl);
                if (resultWrapper.getCode() != 1) {
                    MyToast.showToast(BaseApplication.getInstance(), resultWrapper.getMsg());
                    mIydLhookview.onLoadFailed();
                    return;
                } else {
                    Notices mNotices = resultWrapper.getData().notices;
                    if (mNotices != null) {
                        // The red point is shown with 1 whenever NoReadBulletinNum is above 0, for
                        // example 3; otherwise it is hidden with 0, including when notices is
                        // missing.
                        if (mNotices.NoReadBulletinNum > 0) {
                            mIydLhookview.showOrHideNoticeRedPoint(1);
                        } else {
                            mIydLhookview.showOrHideNoticeRedPoint(0);
                        }
                    } else
                        mIydLhookview.showOrHideNoticeRedPoint(0);
                    if (list == null || list.isEmpty()) {
                        mIydLhookview.onLoadEmpty();
                    } else {
                        mIydLhookview.onLoadSuccess();
                        //数据加载完 再进行匹配
                        CLog.i(YDLhookviewPresenter.class.getSimpleName(),"开始匹配 - 1");
                        // Matching is given rData and OrderGames, and its result comes back
                        // through the Observer. The Observer keeps its Disposable from onSubscribe
                        // so that each of the other callbacks can release the subscription.
                        YDLGameManager.YDLMatchLocalRecentGameMethod(new Observer<List<CloudHookChooseGameInfo>>() {
                            private Disposable d ;
                            @Override
                            public void onSubscribe(Disposable d) {
                                this.d = d;
                            }

                            @Override
                            public void onNext(List<CloudHookChooseGameInfo> resultGameInfos) {
                                // The subscription is released as soon as the first matched list
                                // arrives.
                                if(d != null)
                                    d.dispose();
                                CLog.i(YDLhookviewPresenter.class.getSimpleName(),"开始匹配 - 2");
                                // The matched games go to the adapter together with the strategy
                                // list and both navigation lists saved from this response.
                                mIydLhookview.addDataToAdapter(mGameStrategy, resultGameInfos, TopNav, BottomNav);
                                CLog.i(YDLhookviewPresenter.class.getSimpleName(),"开始匹配 - 3");
                            }

                            @Override
                            public void onError(Throwable e) {
                                if(d != null)
                                    d.dispose();
                                mIydLhookview.onLoadFailed();
                            }

                            @Override
                            public void onComplete() {
                                if(d != null)
                                    d.dispose();
                                // On completion the adapter receives null strategy and null games,
                                // with only the navigation lists.
                                mIydLhookview.onLoadSuccess();
                                CLog.i(YDLhookviewPresenter.class.getSimpleName(),"开始匹配 - 4");
                                mIydLhookview.addDataToAdapter(null, null, TopNav, BottomNav);
                                CLog.i(YDLhookviewPresenter.class.getSimpleName(),"开始匹配 - 5");
                            }
                        },info.rData,info.OrderGames);
                    }
                    // The popup logic below runs whether or not the game list was empty.
                    final Bulletin bulletin = info.globalBulletin;
                    //是否要弹窗         isReceive=true显示弹窗 false显示倒计时
                    boolean isReceive = info.isReceive;
                    if (isReceive) {        //领取弹窗
                        // When a reward can be received, any open duration dialog is dismissed
                        // first.
                        DurationReceiveDialog.dismissDialog();
                        if (bulletin != null) {
                            //0.先从本地拉Id
                            String Id = SharepreferenceUtils.getSharedPreferencesToString("ydl_bullentin_id_key", "-1");
                            //1.如果不行相等就弹窗，不弹右侧的了
                            if (!Id.equals(bulletin.Id)) {
                                // For a bulletin id not seen before, an event is logged and the id
                                // is saved before the dialog opens. A later load with the same id
                                // therefore takes the right-ad path instead.
                                UMManager.getInstance().onEvent(mIydLhookview.getCurrentContext(), "YGJ001");
                                SharepreferenceUtils.setSharedPreferencesToString("ydl_bullentin_id_key", bulletin.Id);
                                YDLGlobalNoticeDialog.showDialog(mIydLhookview.getCurrentContext(), bulletin);
                            } else {
                                //true是显示，false是不显示
                                if (SharepreferenceUtil.getSharePreBoolean(mIydLhookview.getCurrentContext(), "ydl_hook_ad_show", "ydl_dialo_isshow", true)) {
                                    // The right-side ad needs all of these: the ydl_dialo_isshow
                                    // flag, which defaults to true; the view's showAD returning
                                    // true; neither dialog already showing; and a non-null ad from
                                    // ADManager.
                                    if (mIydLhookview.showAD()) {
                                        if (!YDLGlobalNoticeDialog.isShow() && !YdlRightAdView.isShow()) {   //没有弹窗才显示 防止窗口重叠
                                            // mAdInfo is only checked for null here; showDialog is
                                            // given just the context.
                                            mAdInfo = ADManager.getInstance().getYDLDialogAD();
                                            if (mAdInfo != null) {
                                                YdlRightAdView.showDialog(mIydLhookview.getCurrentContext());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {            //倒计时广告，只显示一次
                        // Logged-out and logged-in users have separate flags, each cleared after
                        // its dialog is shown. A user who saw the dialog while logged out still
                        // sees it once more after logging in.
                        if (!LoginManager.getInstance().isLogin()) {
                            if (SharepreferenceUtil.getSharePreBoolean(mIydLhookview.getCurrentContext(), "ydl_hook_ad_show", "durition_nolog", true)) {
                                DurationReceiveDialog.showDialog(mIydLhookview.getCurrentContext());
                                SharepreferenceUtil.putSharePreBoolean(mIydLhookview.getCurrentContext(), "ydl_hook_ad_show", "durition_nolog", false);
                            }
                        } else {
                            if (SharepreferenceUtil.getSharePreBoolean(mIydLhookview.getCurrentContext(), "ydl_hook_ad_show", "durition_dialog", true)) {
                                DurationReceiveDialog.showDialog(mIydLhookview.getCurrentContext());
                                SharepreferenceUtil.putSharePreBoolean(mIydLhookview.getCurrentContext(), "ydl_hook_ad_show", "durition_dialog", false);
                            }
                        }
                    }
                    // A null or empty DurationCardTimes is shown as "0".
                    if (TextUtils.isEmpty(info.DurationCardTimes)) {
                        mIydLhookview.showTime("0");
                    } else
                        mIydLhookview.showTime(info.DurationCardTimes);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception in parsing, storing, matching setup or the dialog logic ends here.
                // This can follow an onLoadSuccess already called earlier in the same pass.
                mIydLhookview.onLoadFailed();
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            // The error path also shows the data view before reporting the failure.
            mIydLhookview.showDataView();
            mIydLhookview.onLoadFailed();

        }
    };
}
