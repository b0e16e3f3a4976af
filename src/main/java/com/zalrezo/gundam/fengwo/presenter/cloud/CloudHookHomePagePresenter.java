/*
 * Drives the cloud hook home page: it turns view clicks, EventBus events and a local push
 * broadcast into order requests through three models, then pushes the resulting order state back
 * into CloudHookHomePageView. Most flows end in loadDetailDataByOrderId, whose listener stores the
 * detail through setYGJOrderDetailInfo and setOrderInfo and then rebuilds buttons, prices and
 * screenshot views in setHookBtnAndShotByStatus. Behaviour forks on YDLManager.methodTypeTemp,
 * where 1 goes with "XTH" orders and 2 with "XBY" orders, and on the integer status copied from
 * the last order detail. One Handler runs the 60-second screenshot countdown and also serves as a
 * debounce timer for the submit and start buttons. register must run before events can arrive, and
 * unregister detaches again and resets methodTypeTemp to 1.
 */
package com.zalrezo.gundam.fengwo.presenter.cloud;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.cloudhook.OrderStatusParse;
import com.zalrezo.gundam.cloudhook.YDLPathUtils;
import com.zalrezo.gundam.cloudhook.ui.YGJScriptSetDialog;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.bean.CloudHookManageGameInfo;
import com.zalrezo.gundam.fengwo.bean.Notices;
import com.zalrezo.gundam.fengwo.bean.YDLOrderNodeInfo;
import com.zalrezo.gundam.fengwo.bean.request.YDLOrderReceiptRequestInfo;
import com.zalrezo.gundam.fengwo.bean.respone.CardOrderInfo;
import com.zalrezo.gundam.fengwo.bean.respone.PopBox;
import com.zalrezo.gundam.fengwo.bean.respone.PopBoxInfo;
import com.zalrezo.gundam.fengwo.bean.respone.UserGameInfoBean;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOnHookResultInfo;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOrderDetailInfo;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOrderInfo;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwo.model.CloudHomePageModel;
import com.zalrezo.gundam.fengwo.model.CloudHomePageXBYModel;
import com.zalrezo.gundam.fengwo.model.CloudHookCreateOrderModel;
import com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudHookHomePage;
import com.zalrezo.gundam.fengwo.ui.inf.CloudHookHomePageView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.CloudHookAddGameView;
import com.zalrezo.gundam.fengwo.ui.view.dialog.CloudPhoneCardOrderDialog;
import com.zalrezo.gundam.fengwo.ui.view.dialog.CloudPhoneInfoDialog;
import com.zalrezo.gundam.fengwo.ui.view.dialog.FlowWarningDialog;
import com.zalrezo.gundam.fengwo.ui.view.dialog.OrderStoppingDialog;
import com.zalrezo.gundam.fengwo.ui.view.popupwindow.YDLCloudHomeTopPop;
import com.zalrezo.gundam.fengwo.ui.widget.CloudHookAddGamePopupView;
import com.zalrezo.gundam.fengwo.ydl.ui.dialog.YDLEndWhereasTipsDialog;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.ydl.YDLHelper;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.model.HookInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.HookCheckRequestInfo;
import com.zalrezo.gundam.model.request.YDLCreateOrderRequestInfo;
import com.zalrezo.gundam.model.request.YDLOnHookRequestInfo;
import com.zalrezo.gundam.model.request.YGJOnHookRequestInfo;
import com.zalrezo.gundam.model.request.YGJOrderDetailRequestInfo;
import com.zalrezo.gundam.tempr.manage.ThreadPoolManager;
import com.zalrezo.gundam.tools.db.dao.XBYOrderInfoDao;
import com.zalrezo.gundam.tools.db.dao.YDLOrderNodeInfoDao;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.view.dialog.CloudHomeBottomPop;
import com.zalrezo.gundam.view.dialog.CloudHomeNewUserGuidePopView;
import com.zalrezo.gundam.view.dialog.CloudHomeScriptSettingPopView;
import com.zalrezo.gundam.view.dialog.CloudHomeStatePopView;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CloudHookHomePagePresenter {
    /**
     * Top-left game management popup; kept so SelectOrderEvent, LoadOrderByDelEvent and
     * setOrderInfo can dismiss it or check whether it is showing.
     */
    private YDLCloudHomeTopPop mTopPopManagerGame;
    private CloudHomePageXBYModel xbyModel;
    /**
     * Card number picked in CloudPhoneCardOrderDialog; it stays empty until a card is chosen and
     * is copied into both XTH on-hook requests and XBY hook-check requests.
     */
    private String mCardNum = "";
    private CloudHookCreateOrderModel mCreateOrderModel;

    /**
     * When true, a successful 2001 response restarts the 60-second countdown;
     * onResumeAutoShotScreen clears it so an automatic screenshot does not restart the timer.
     */
    private boolean shouldCountDown = true;
    /**
     * Tick period in milliseconds; the countdown code also posts the literals 1 and 1000, which
     * must stay equal to HANDLER_ID and this value.
     */
    public static final int DELAYED_TIME = 1000;
    public static final int HANDLER_ID = 1;
    public static final int MAX_TIME = 60;
    /**
     * Status of the current order as copied from the last detail, or forced to 6 after a
     * successful hook check; -100 before any load, which matches none of the codes tested in this
     * class.
     */
    private int status = -100;
    /**
     * While true, a detail load shows the loading view and may reopen the script settings;
     * updateHookState sets it false and nothing here sets it back, so it stays false afterwards.
     */
    private boolean showReLoadScriptInfo = true;
    /**
     * orderID at the moment HomePageEnableView reported "onLoadSuccess";
     * CloudHookScriptReloadEvent compares it with the current orderID.
     */
    private long lastSuccessOrderId = -1;


    /**
     * Static copy of status, written together with YDLManager.currState, so it is shared by every
     * presenter instance.
     */
    public static int CurStatus;
    /**
     * Last hook-check request, kept so the cloud phone pop box's start button can resend the same
     * request through requestHookCheck.
     */
    private HookCheckRequestInfo requestInfo;
    /**
     * Script setting text received from CloudVisualizationScriptConfigSetEvent; sent as
     * ScriptSettingInfo only in XBY 2003 on-hook requests.
     */
    private String ydlScriptConfigInfo = "";
    /**
     * -1 until a login jump happens; jumpToRegisterAndLoginActivity stores 0 or 1 here, and a
     * later successful login opens the bottom pop only when it is 0.
     */
    private int showAutoPopLoginGame = -1;

    /**
     * Set by the script-config event so that the next setYGJOrderDetailInfo keeps the event's
     * script instead of the server's; that call clears it again, so it affects one load only.
     */
    private boolean isLoadScriptInfo;

    /**
     * The view and context are held for the presenter's lifetime; some handlers cast context to
     * Activity or CloudHookHomePage, so it must be that activity.
     */
    public CloudHookHomePagePresenter(CloudHookHomePageView iView, Context context) {
        this.iView = iView;
        this.context = context;
        this.cloudHomePageModel = new CloudHomePageModel();
        this.mCreateOrderModel = new CloudHookCreateOrderModel();
        this.xbyModel = new CloudHomePageXBYModel();
    }

    /**
     * Returns true, after a toast, when a change has to be blocked: XTH blocks on status 1 or 2,
     * while any other method type blocks on 1, 2, 3, 4 or 6. Only when not blocked does the
     * non-XTH path ask YDLManager to update the order for orderID before returning false.
     */
    public boolean fmCheckBoxDeal() {
        if (YDLManager.getInstance().methodTypeTemp == 1) {
            if (status == 1 || status == 2) {
                ToastUtil.showToast(BaseApplication.getInstance(), "代练中无法修改，请先结束代练");
                return true;
            }
        } else {
            if (status == 1 || status == 2 || status == 3 || status == 4 || status == 6) {
                ToastUtil.showToast(BaseApplication.getInstance(), "代练中无法修改，请先结束代练");
                return true;
            }
            YDLManager.getInstance().updateOrderForSGB(orderID);
        }
        return false;
    }

    private void showOrHideAgreeCheck() {
    }

    /**
     * True only strictly between 0 and 60, so the idle value 0 and the freshly started value 60
     * both count as not counting down; for example, 59 returns true.
     */
    public boolean inTimeCountDown() {
        return mTime > 0 && mTime < 60;
    }


    /**
     * 隐藏无截图提示并开始截图倒计时
     *
     * @param view
     */
    public void hideShotHintView(View view) {
        this.iView.showNoShotView(false);
        // The countdown itself starts only once the 2001 request succeeds, in mYGJOnHookListener.
        startCountDownTime();
    }


    /**
     * 跳转到充值页面
     */
    public void sgbPay(View view) {
        // Clears the flag before opening the pay page, passing type 2 along with the account pay
        // title.
        IntentUtil.mLoginSuccessIsToIndexView = false;
        IntentUtil.toVipHomeResultPayActivity(context, context.getString(R.string.account_pay_title), 2);
    }

    private boolean isXBYOrder() {
        return YDLManager.getInstance().methodTypeTemp == 2;
    }

    public void hookAccount(View view) {
        // Status 1, 2 or 4 blocks account changes whatever the order type is; every other status
        // opens the account bottom pop.
        if (status == 1 || status == 2 || status == 4) {
            ToastUtil.showToast(BaseApplication.getInstance(), "请先取消挂机");
        } else {
            showCloudHomeBottomPop();
        }
    }

    public void updateHookState() {
        // Turning the flag off keeps this refresh from showing the loader or reopening the script
        // settings; the current order is then reloaded with its current type.
        showReLoadScriptInfo = false;
        loadDetailDataByOrderId(orderID, mOrderType);
    }

    public void onEventMainThread(CloudHookEvent.ShowAccountInfo event) {
        // Updates both the cached account and the copy inside the order detail, because
        // showCloudHomeBottomPop passes the detail on.
        if (event.userGameInfoBean != null) {
            mUserGameInfo = event.userGameInfoBean;
            if (ygjOrderDetailInfo != null && ygjOrderDetailInfo.OrderInfo != null) {
                ygjOrderDetailInfo.OrderInfo.UserGameInfo = event.userGameInfoBean;
            }
            this.iView.setGameChannel(mUserGameInfo.ChannelName);
        }
        if (event.ygjOrderInfo != null) {
            // Adopts the order that the account screen created or chose, so later requests and the
            // order-number view use it.
            gameConfigPath = event.ygjOrderInfo.GameConfigPath;
            orderID = event.ygjOrderInfo.OrderID;
            this.iView.setOrderNum("" + orderID);

            // Reads szScriptInfo.OnlyID, so a script must already be loaded when this event
            // carries an order.
            String oldConfigPath = YDLPathUtils.getConfigPath(szScriptInfo.OnlyID);
            String mConfig = FileUtils.readFileContent(oldConfigPath);
            // The config is copied to the order-specific path and the script-level file is
            // removed, so the 2003 path in loadDataYGJOnHook finds the per-order file first.
            if (!TextUtils.isEmpty(mConfig)) {//移到订单对应的配置路径下
                String orderConfigPath = YDLPathUtils.getConfigPathByOrderID(szScriptInfo.OnlyID, orderID);
                FileUtils.copyFile(oldConfigPath, orderConfigPath);
                FileUtils.delFile(oldConfigPath);
            }
        }
    }

    /**
     * If the pushed id does not parse, pushOrderId stays 0 and the push matches only when no order
     * is loaded; for example, a push of "123" with orderID 123 refreshes the page.
     */
    public void onEventMainThread(CloudHookEvent.PushEvent event) {
        if (event.hookInfo != null) {
            String orderId = event.hookInfo.orderId;
            long pushOrderId = 0;
            try {
                pushOrderId = Long.valueOf(orderId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (orderID == pushOrderId) {
                // Marks the entry as push-driven, keeps the no-use view unchanged and sets the end
                // flag, so an XBY idle render disables the hook button for five seconds.
                mFromFlag = 9;
                isShowNoUseView = false;
                mOrderType = event.hookInfo.orderType;
                isEndWhereasOrTimeOutClick = true;
                updateHookState();
            }
        }
    }

    /**
     * 当前请求的操作类型
     */
    private int curOpType = 0;

    /**
     * 点击左上角游戏tab
     *
     * @param view
     */
    public void manageGame(View view) {
        // Logged-out users go to login with fromIndex 1, so the later login event does not
        // auto-open the account bottom pop.
        if (!LoginManager.getInstance().isLogin()) {
            jumpToRegisterAndLoginActivity(1);
        } else {
            hideScriptSetDialog();
            // Shares the current order with YDLManager before building the popup.
            YDLManager.getInstance().curOrderId = orderID;
            mTopPopManagerGame = new YDLCloudHomeTopPop(context, this.iView.getCurIndex());
            mTopPopManagerGame.showAsDropDown(view);
            // On dismiss, collapses the title and removes the gray overlay that are switched on
            // just below.
            mTopPopManagerGame.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    CloudHookHomePagePresenter.this.setTitleName(false);
                    CloudHookHomePagePresenter.this.iView.setShowGrayView(false);
                }
            });
            mTopPopManagerGame.showAsDropDown(view);
            setTitleName(true);
            this.iView.setShowGrayView(true);
        }
    }

    public void setTabSetting() {
        this.iView.setTabSetting();
        // Rebuilds the script settings pop from the cached script, setting text and order.
        setScriptInfo(szScriptInfo, scriptSettingInfo, orderID, false);
    }

    /**
     * 刷新订单状态并显示状态弹框
     */
    public void setTabState(boolean needUpdate) {
        // An orderID of 0 means no order has been loaded, so no refresh is sent; the state pop
        // opens at once with the cached values, before any refresh returns.
        if (orderID != 0) {
            updateHookState();
        }
        CloudHomeStatePopView.show(context, orderID, mOrderType, mUserGameInfo);
    }


    /**
     * Order type string such as "XTH" or "XBY" as given by the server or the caller; it is part of
     * the countdown preference key.
     */
    private String mOrderType;
    /**
     * scriptID, OnlyID and gameID are cached so that create-order retries after login and commit
     * can reuse them.
     */
    private long scriptID;
    private String OnlyID;
    private long gameID;
    private String gameName;
    /**
     * Entry source from initPresenter; 9 marks a push refresh and -1 a manual order switch.
     */
    private int mFromFlag;
    private CloudHomeScriptSettingPopView mCloudHomeScriptSettingPopView;

    /**
     * Any existing pop is dismissed and replaced, so at most one settings pop from this presenter
     * is showing.
     */
    private void setScriptInfo(SZScriptInfo szScriptInfo, String scriptConfigInfo, long orderId, boolean show) {
        if (mCloudHomeScriptSettingPopView != null) {
            mCloudHomeScriptSettingPopView.dismiss();
            mCloudHomeScriptSettingPopView = null;
        }
        mCloudHomeScriptSettingPopView = new CloudHomeScriptSettingPopView(context);
        mCloudHomeScriptSettingPopView.setScriptInfo(szScriptInfo, scriptConfigInfo, orderId, false);
        mCloudHomeScriptSettingPopView.show(context);
    }

    /**
     * Seconds left in the screenshot countdown; 0 means idle and is what continueCountDown checks
     * before restoring.
     */
    private int mTime;


    private void startCountDownTime() {
        shouldCountDown = true;
        // Sends OpType 2001; with shouldCountDown true, a successful reply restarts the timer at
        // 60.
        loadDataYGJOnHook(2001);
    }


    /**
     * With shouldCountDown, pending ticks are removed first so two timers never run, then the
     * count restarts at 60 and the first tick is posted one second later. Without it, the button
     * is re-enabled only when no countdown is running.
     */
    private void sendCountDownTimeMsg() {
        if (shouldCountDown) {
            mTimeHandler.removeMessages(1);
            mTime = 60;
            this.iView.setShotBtnEnable(false);
            this.iView.setCountDown("" + mTime + "s");
            mTimeHandler.sendEmptyMessageDelayed(1, 1000);
        } else if (mTime <= 0) {
            this.iView.setShotBtnEnable(true);
        }
    }

    /**
     * Restores a countdown saved by removeCountDownHandler, but only when none is running. The
     * saved value is an absolute end time in epoch seconds: end 1045 and now 1020 give mTime 25;
     * an end time in the past or a missing key (0) leaves mTime at 0.
     */
    private void continueCountDown() {
        if (mTime == 0) {
            long mDataTime = SharepreferenceUtils.getSharedPreferencesToLong(getTimeCountKey(), 0L);
            long between = mDataTime - System.currentTimeMillis() / 1000;
            if (between > 0) {
                mTime = (int) between;
                this.iView.setCountDown("" + mTime + "s");
                this.iView.setShotBtnEnable(false);
                mTimeHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    /**
     * Stops ticking and restores the label. If the order is in its active state (XBY 4 or XTH 2,
     * since && binds tighter than ||), it stores now plus mTime as the end time. The key uses
     * mOrderType and orderID, so this must run before those switch to another order.
     */
    public void removeCountDownHandler() {
        mTimeHandler.removeMessages(1);
        this.iView.setCountDown(context.getString(R.string.fw_ygj_game_img_btn_text));
        if (YDLManager.getInstance().methodTypeTemp == 2 && status == 4
                || YDLManager.getInstance().methodTypeTemp == 1 && status == 2) {
            SharepreferenceUtils.setSharedPreferencesToLong(getTimeCountKey(), System.currentTimeMillis() / 1000 + mTime);
        }
        mTime = 0;
    }

    /**
     * Key per order type and id, for example "Time_Remain_XBY_42" for an XBY order 42.
     */
    private String getTimeCountKey() {
        return String.format("Time_Remain_%s_%d", mOrderType, orderID);
    }

    /**
     * When set, the next XBY render of an idle status disables the hook button for five seconds;
     * the HANDLER_START_YDL_TYPE message clears it again.
     */
    private boolean isEndWhereasOrTimeOutClick = false;
    private String gameConfigPath;
    /**
     * Window in milliseconds during which hookDeal ignores further taps.
     */
    private static final long DOUBLE_TIME_INTERVAL = 2000;
    /**
     * Set when a hook check is sent; if the following render shows status 6, loginGameEvent runs
     * once and the flag is cleared.
     */
    private boolean isCommitClick = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the presenter; it
     * serves the countdown ticks, the delayed script pop and two click-guard timers, told apart by
     * msg.what.
     */
    private Handler mTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (HANDLER_ID == msg.what) {
                // Each tick takes one second off; for example 60 reaches 0 after sixty ticks, then
                // the button is enabled and its label restored.
                mTime--;
                if (mTime > 0) {
                    CloudHookHomePagePresenter.this.iView.setCountDown(mTime + "秒");
                    mTimeHandler.sendEmptyMessageDelayed(1, DELAYED_TIME);
                    CloudHookHomePagePresenter.this.iView.setShotBtnEnable(false);
                } else {
                    CloudHookHomePagePresenter.this.iView.setShotBtnEnable(true);
                    CloudHookHomePagePresenter.this.iView.setCountDown(context.getString(R.string.fw_ygj_game_img_btn_text));
                }
            } else if (msg.what == HANDLER_LOAD_SCRIPT) {//订单加载后显示脚本设置
                // Posted 500 ms after an XTH detail load, and carries the script to show in the
                // settings view.
                CloudHookHomePagePresenter.this.iView.setScriptInfo((SZScriptInfo) msg.obj, scriptSettingInfo, orderID, false);
            } else if (msg.what == HANDLER_SUBMIT_BTN) {//点击防止重复点击
                // This message does no work; hookDeal only checks whether it is still queued,
                // which is what blocks taps during the interval.
                this.removeMessages(HANDLER_SUBMIT_BTN);
            } else if (msg.what == HANDLER_START_YDL_TYPE) {//防止重复点击
                // Ends the five-second disable started in the XBY idle branch and clears the end
                // flag.
                CloudHookHomePagePresenter.this.iView.setHookBtnClick();
                isEndWhereasOrTimeOutClick = false;
                this.removeMessages(HANDLER_START_YDL_TYPE);
            }
            super.handleMessage(msg);
        }
    };


    /**
     * The what codes 2 to 4 must stay distinct from HANDLER_ID (1), since a single handleMessage
     * serves all of them.
     */
    private static final int HANDLER_LOAD_SCRIPT = 2;
    private static final int HANDLER_SUBMIT_BTN = 3;
    private static final int HANDLER_START_YDL_TYPE = 4;

    private final CloudHomePageModel cloudHomePageModel;
    /**
     * Routes local push broadcasts into the PushEvent handler, so pushes and EventBus events take
     * the same path; intents with another action or no payload are ignored.
     */
    private BroadcastReceiver mPushHandlerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "broadcast_action_push_action".equals(intent.getAction())) {
                HookInfo m = intent.getParcelableExtra("broadcast_action_push_action_msg");
                if (m != null)
                    onEventMainThread(new CloudHookEvent.PushEvent(m));
            }
        }
    };


    /**
     * 注册onEvent事件，
     */
    public void register() {
        // The EventBus subscription and the local receiver are paired with unregister; until this
        // runs, the onEventMainThread methods receive nothing.
        EventBus.getDefault().register(this);
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("broadcast_action_push_action");
        LocalBroadcastManager.getInstance(context).registerReceiver(mPushHandlerReceiver, mFilter);
    }

    /**
     * 解绑onEvent事件
     */
    public void unregister() {
        // Besides detaching both channels, this resets the shared YDLManager method type to 1 and
        // removes the pending start-button message so it cannot fire after the page is left.
        if (mPushHandlerReceiver != null)
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mPushHandlerReceiver);

        YDLManager.getInstance().setMethodTypeTemp(1);
        isEndWhereasOrTimeOutClick = false;
        mTimeHandler.removeMessages(HANDLER_START_YDL_TYPE);
        EventBus.getDefault().unregister(this);
    }

    private final CloudHookHomePageView iView;
    private final Context context;


    /**
     * Type 1 is a login success: it refreshes prices and coins, and opens the bottom pop only when
     * the login was started from loginGame (0). A non-automatic login then retries the order
     * creation with the gameID, scriptID and OnlyID cached earlier.
     */
    public void onEventMainThread(VipEvent.LoginStatueEvent e) {
        // 登录成功的事件
        if (e.mType == 1) {
            this.iView.pricePayView();
            showOrHideAgreeCheck();
            this.iView.setSGBNum(LoginManager.getInstance().getSGCoin(), LoginManager.getInstance().getHoney());
            if (showAutoPopLoginGame == 0) {
                showCloudHomeBottomPop();
            }
            if (!e.isAutoLogin) {
                if (YDLManager.getInstance().methodTypeTemp == 1) {
                    loadDataYGJCreateOrder(gameID, scriptID, OnlyID);
                } else {
                    loadDataXYBCreateOrder(gameID, false, YDLManager.getInstance().GameChannelId, scriptID, OnlyID);
                }
            }
        }
    }

    /**
     * The account price layout is used once a game account is cached, and the plain layout before
     * that.
     */
    public void onEventMainThread(VipEvent.VipViewRefreshEvent e) {
        if (e.info != null) {
            this.iView.setSGBNum(e.info.getSGCoin(), e.info.getHoney());
            if (mUserGameInfo != null) {
                this.iView.pricePayAccountView();
            } else {
                this.iView.pricePayView();
            }
        }
    }

    public void onEventMainThread(CloudHookEvent.UpdateHookLogForOrderId event) {
        // Refreshes only when the event's order is the shown one, and sets the end flag first so
        // an XBY idle render disables the button briefly.
        if (orderID == event.orderId) {
            isEndWhereasOrTimeOutClick = true;
            updateHookState();
        }
    }

    public void onEventMainThread(CloudHookEvent.UpdateHookLogEvent event) {
        updateHookState();
    }


    /**
     * Cancelling runs the same stop flow as the end button: the stopping dialog, then OpType 2002.
     */
    public void onEventMainThread(CloudHookEvent.CancleOrderEvent e) {
        YDLOrderReceiptRequestInfo orderReceiptRequestInfo = new YDLOrderReceiptRequestInfo();
        orderReceiptRequestInfo.UserID = LoginManager.getInstance().getUid();
        orderReceiptRequestInfo.UserName = LoginManager.getInstance().getUserName();
        orderReceiptRequestInfo.OrderId = orderID;
        orderReceiptRequestInfo.OpType = 4;
        CLog.i("CLog", "1.2.8: CANCLE_ORDER -> endWhereasEvent");
        endWhereasEvent();
    }

    /**
     * 订单删除后：没有订单则回到首页，否则加载下一个订单
     *
     * @param e
     */
    public void onEventMainThread(CloudHookEvent.LoadOrderByDelEvent e) {
        // An empty list clears the cloudHookAlreadyHas flag, returns to the main activity and
        // finishes this page. Otherwise the next order is loaded only when the deleted entry
        // belongs to the current gameID.
        boolean isEmpty = e.isEmpty;
        if (isEmpty) {
            SharepreferenceUtils.setSharePreferencesToBoolean("cloudHookAlreadyHas", false);
            IntentUtil.toHomeResutActivity(context, GunDamMainActivity.class);
            ((CloudHookHomePage) context).finish();
        } else {
            if (e.gameID == gameID) {
                CloudHookManageGameInfo info = (CloudHookManageGameInfo) e.item;
                if (info != null) {
                    loadDetailDataByOrderId(Long.valueOf(info.OrderID), info.OrderType);

                    closeTopGameManagerPop();
                }
            }
        }
    }

    /**
     * 关闭左上角弹框
     */
    private void closeTopGameManagerPop() {
        if (mTopPopManagerGame != null) {
            mTopPopManagerGame.dismiss();
        }
    }

    public void onEventMainThread(CloudHookEvent.HomePageEnableView event) {
        if (event.success.equals("onLoadSuccess")) {
            // Remembers which order last loaded successfully, whatever the show flag says.
            lastSuccessOrderId = orderID;
        }
        this.iView.setEnableView(event.show);
    }

    /**
     * 重新显示脚本设置
     *
     * @param event
     */
    public void onEventMainThread(CloudHookEvent.CloudHookScriptReloadEvent event) {
        // If the last successful load was this order (and not 0), another component is asked to
        // show its script dialog; otherwise the settings pop is rebuilt from the cached script, if
        // one is present.
        if (lastSuccessOrderId == orderID && lastSuccessOrderId != 0) {
            EventBus.getDefault().post(new CloudHookEvent.CloudHookScriptDialogShow(true, iView.getCurIndex()));
        } else {
            if (szScriptInfo != null) {
                this.iView.refreshSettingView();
                setScriptInfo(szScriptInfo, scriptSettingInfo, orderID, false);
            }
        }
    }

    /*
        收到关闭事件时结束页面
     */
    public void onEventMainThread(CloudHookEvent.CloudHookHomeActivityFinish event) {
        // Finishes the hosting activity on request.
        if (context != null) {
            ((Activity) context).finish();
        }
    }

    public void hideScriptSetDialog() {
        if (mCloudHomeScriptSettingPopView != null) {
            mCloudHomeScriptSettingPopView.dismiss();
        }
    }


    /**
     * type为2时禁用截图按钮并显示无截图提示
     *
     * @param event
     */
    public void onEventMainThread(CloudHookEvent.CloudVisualizationControlViewEvent event) {
        // Only type 2 reacts here; it disables the screenshot button and shows the no-screenshot
        // hint.
        if (event.type == 2) {
            this.iView.showShotBtnEnabled(false);
            this.iView.showNoShotView(true);
        }
    }

    public void onEventMainThread(CloudHookEvent.BackgroundEvent event) {
        // Reads methodType rather than methodTypeTemp; the toast appears unless the order is in
        // its active state (XBY 4 or XTH 2).
        CLog.i("CLog", "BackgroundEvent: " + YDLManager.getInstance().methodType + " " + status);
        if ((YDLManager.getInstance().methodType == 2 && status == 4)
                || (YDLManager.getInstance().methodType == 1 && status == 2)) {

        } else {
            ToastUtil.showToast(BaseApplication.getInstance(), "游戏已隐藏至后台，请重新启动");
        }
    }

    /**
     * 选择其他订单后重新获取订单详情
     *
     * @param event
     */
    public void onEventMainThread(CloudHookEvent.SelectOrderEvent event) {
        // Selecting the shown order again only closes the popup. For a different order, the old
        // countdown is saved under the old key before any state changes, and methodTypeTemp is set
        // from OrderType first so the request and the render branch agree.
        CloudHookManageGameInfo gameInfo = event.gameInfo;
        if (gameInfo != null) {
            isCommitClick = false;
            isEndWhereasOrTimeOutClick = false;
            long gameOrder = Long.valueOf(gameInfo.OrderID);
            if (gameOrder != orderID) {
                isShowNoUseView = true;

                removeCountDownHandler();
                YDLManager.getInstance().setMethodTypeTemp(gameInfo.OrderType.equals("XTH") ? 1 : 2);
                this.iView.setTabState();
                setDefaultShotImg();

                this.mFromFlag = -1;
                loadDetailDataByOrderId(Long.valueOf(gameInfo.OrderID), gameInfo.OrderType);
            }
        }
        closeTopGameManagerPop();
    }

    public void onEventMainThread(CloudHookEvent.CloudVisualizationScriptConfigSetEvent event) {
        // Marks the next detail load to keep this script and setting instead of the server's.
        this.isLoadScriptInfo = true;
        this.ydlScriptConfigInfo = event.getScriptConfigInfo();
        this.szScriptInfo = event.getSzScriptInfo();
    }

    /**
     * 初始化页面，按来源加载订单详情或创建订单
     */
    public void initPresenter(long gameId, int fromFlag, String orderType, long scriptID, String OnlyID) {
        // Sorts entries by fromFlag: 1 to 4 and 9 treat gameId as an order id to load; 5, 6, 7, 8
        // and 10 create a new order of the current method type; any other value loads with -1 and
        // an empty type. Nothing is requested without a network.
        CLog.i(YDLManager.class.getSimpleName(), "initPresenter ---- onResume");
        CloudPhoneInfoDialog.dismissDialog();
        isCommitClick = false;
        isEndWhereasOrTimeOutClick = false;
        this.mFromFlag = fromFlag;

        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            this.iView.onLoadFailed();
        } else {
            this.iView.onLoadStart();
            this.iView.setTabState();
            this.iView.initPricePayAccountView();
            setDefaultShotImg();
            showOrHideAgreeCheck();
            if (!LoginManager.getInstance().isLogin()) {
                this.iView.showLoginGameView(true);
            }
            // An empty orderType falls back to the method type: 1 gives "XTH" and anything else
            // "XBY", which also decides whether the settings tab is shown.
            if (TextUtils.isEmpty(orderType)) {
                if (YDLManager.getInstance().methodTypeTemp == 1) {
                    orderType = "XTH";
                } else {
                    orderType = "XBY";
                }
            }
            if (orderType.equals("XBY")) {
                this.iView.showOrHideTabSettingView(View.GONE);
            } else {
                this.iView.showOrHideTabSettingView(View.VISIBLE);
            }
            switch (fromFlag) {
                case 1:
                case 2:
                case 3:
                case 4:
                    loadDetailDataByOrderId(gameId, orderType);
                    break;
                case 5:
                case 7:
                case 8:
                case 10:
                    this.gameID = gameId;
                    this.scriptID = scriptID;
                    this.OnlyID = OnlyID;
                    if (YDLManager.getInstance().methodTypeTemp == 2) {
                        loadDataXYBCreateOrder(gameId, false, YDLManager.getInstance().GameChannelId, scriptID, OnlyID);
                    } else {
                        loadDataYGJCreateOrder(gameId, scriptID, OnlyID);
                    }
                    break;
                case 9:
                    // A push entry (9) needs a logged-in user; otherwise the page just closes.
                    if (LoginManager.getInstance().isLogin()) {
                        loadDetailDataByOrderId(gameId, orderType);
                    } else {
                        ((CloudHookHomePage) context).finish();
                    }
                    break;
                case 6:
                    gameID = gameId;
                    this.scriptID = scriptID;
                    this.OnlyID = OnlyID;
                    if (YDLManager.getInstance().methodTypeTemp == 2) {
                        loadDataXYBCreateOrder(gameId, false, YDLManager.getInstance().GameChannelId, scriptID, OnlyID);
                    } else {
                        loadDataYGJCreateOrder(gameId, scriptID, OnlyID);
                    }
                    break;
                default:
                    loadDetailDataByOrderId(-1, "");
                    break;
            }
        }
    }

    /**
     * Stores the detail and, unless isLoadScriptInfo is set, takes the script and its setting from
     * the server. setOrderInfo then renders the order. If the loader was shown for this load and
     * the order is not XBY and has a script, the settings pop opens 500 ms later through
     * HANDLER_LOAD_SCRIPT.
     */
    private void setYGJOrderDetailInfo(YGJOrderDetailInfo mYGJOrderDetailInfo, boolean delConfigFile) {
        this.ygjOrderDetailInfo = mYGJOrderDetailInfo;
        this.orderInfo = ygjOrderDetailInfo.OrderInfo;
        if (!isLoadScriptInfo) {
            this.szScriptInfo = ygjOrderDetailInfo.ScriptInfo;
        }
        Notices notices = ygjOrderDetailInfo.notices;
        this.cardlist = ygjOrderDetailInfo.cardlist;
        this.hideMonthCardPay = ygjOrderDetailInfo.hideMonthCardPay;
        this.iView.setNoticeMsgNum(notices);
        IntentUtil.updateUserInfo();

        if (orderInfo != null) {
            if (!isLoadScriptInfo) {
                scriptSettingInfo = orderInfo.ScriptSettingInfo;
            }
            setOrderInfo(orderInfo);
        }
        // The override is single-use; later loads take the server script again.
        isLoadScriptInfo = false;
        if (showReLoadScriptInfo) {
            // Any open XTH script dialog is closed before the settings view is shown again.
            YGJScriptSetDialog.dismissDialog();
        }

        //XBY订单不加载脚本
        if (mYGJOrderDetailInfo.OrderInfo == null || "XBY".equals(mYGJOrderDetailInfo.OrderInfo.OrderType)
                || !showReLoadScriptInfo || szScriptInfo == null) {

        } else {
            Message msg = mTimeHandler.obtainMessage(HANDLER_LOAD_SCRIPT, szScriptInfo);
            mTimeHandler.sendMessageDelayed(msg, 500);
        }
    }

    private UserGameInfoBean mUserGameInfo;


    /**
     * Order matters: orderID is set before setOrderRemark reads it, and status is set before the
     * stopping dialog check, the status text and the button rendering, which all read it.
     */
    private void setOrderInfo(YGJOrderInfo orderInfo) {
        this.mUserGameInfo = orderInfo.UserGameInfo;
        this.gameConfigPath = orderInfo.GameConfigPath;
        orderID = orderInfo.OrderID;
        setOrderRemark();
        mOrderType = orderInfo.OrderType;
        if (!TextUtils.isEmpty(mOrderType) && mOrderType.equals("XBY")) {
            this.iView.showOrHideTabSettingView(View.GONE);
        } else {
            this.iView.showOrHideTabSettingView(View.VISIBLE);
        }
        gameID = orderInfo.GameID;
        gameName = orderInfo.GameName;
        YDLManager.getInstance().timeTry = orderInfo.TryMinute;
        this.status = orderInfo.Status;

        // Closes the stopping dialog once the order reaches XTH status 3, or XBY status 5 or -2.
        if (("XTH".equals(mOrderType) && status == 3)
                ||("XBY".equals(mOrderType) && (status == 5 || status == -2)))
            OrderStoppingDialog.dismissDialog();

        setOrderStatus(status);

        this.iView.setGameChannel(orderInfo.UserGameInfo == null ? "" : orderInfo.UserGameInfo.ChannelName);

        // The title is collapsed unless the game popup is open, so a refresh does not collapse an
        // expanded title.
        if (null == mTopPopManagerGame || !mTopPopManagerGame.isShowing()) {
            setTitleName(false);
        }

        // The no-use view is shown only for status -2, and only updated while isShowNoUseView
        // allows it.
        if (isShowNoUseView) {
            this.iView.isShowNoUseView(status == -2);
        }

        setHookBtnAndShotByStatus();
        CurStatus = status;
        YDLManager.getInstance().currState = CurStatus;

        // The card order view is on when CardOrder is 1 or PayType is 4.
        int cardOrder = orderInfo.CardOrder;
        this.iView.setCardOrder(cardOrder == 1 || orderInfo.PayType == 4);
    }

    public void showCloudPhone(Context context, PopBox popBox, CloudPhoneInfoDialog.OnCloudPhoneListener onCloudPhoneListener) {
        // A null pop box shows nothing.
        if (popBox != null) {
            CloudPhoneInfoDialog.showDialog(context, popBox, onCloudPhoneListener);
        }
    }

    private void setOrderRemark() {
        // The remark comes from the local order-node table keyed by orderID; a missing record or
        // empty name clears the remark.
        YDLOrderNodeInfo orderNodeInfo = YDLOrderNodeInfoDao.getInstance().queryYDLOrderNodeInfo(orderID);
        if (orderNodeInfo != null && !TextUtils.isEmpty(orderNodeInfo.nodeName)) {
            iView.setRemarkContent(orderNodeInfo.nodeName);
        } else {
            iView.setRemarkContent("");
        }
    }

    private void setOrderStatus(int status) {
        // The text is taken from orderInfo's OrderType and Status and written into the view's
        // status TextView.
        String statusText = OrderStatusParse.getStateTxtToCloudHome(orderInfo.OrderType, orderInfo.Status, iView.getOrderStatusTextView());
        this.iView.getOrderStatusTextView().setText(statusText);
    }


    /**
     * Guards isShowNoUseView updates in setOrderInfo; the active state clears it and a commit,
     * begin or order switch sets it again.
     */
    private boolean isShowNoUseView = true;

    private void setHookBtnAndShotByStatus() {
        // The pending re-enable message is removed and the button re-enabled first, so the
        // five-second disable applies only if this render sets it again.
        mTimeHandler.removeMessages(HANDLER_START_YDL_TYPE);
        this.iView.setHookBtnClick();
        this.iView.hideLoginTipLayout();
        this.iView.setOrderNum("" + orderID);
        if (YDLManager.getInstance().methodTypeTemp == 2) {
            this.iView.setEnterGameBtnShow(true);
            // Statuses -1, -2, 0, 4 and 5 count as free; the top stop button's second flag is true
            // only outside that set.
            boolean isFreeState = status == -1 || status == -2 || status == 0 || status == 4 || status == 5;
            this.iView.setTopStopBtnShow(true, !isFreeState);
            // Try time is shown only for a try order (TryMinute > 0) whose status is not 1, 5 or
            // 6.
            this.iView.setHookTryTime(orderInfo.TryMinute > 0 && orderInfo.Status != 1 && orderInfo.Status != 6
                    && orderInfo.Status != 5, orderInfo.TryTimeMsg);
            this.iView.setBottomStopOrderShow(!(status == 0 || status == 5));
            // XBY status 4 is the active state: the screenshot button appears, a saved countdown
            // resumes and the button reads end (its retry form for try orders).
            if (status == 4) {
                this.iView.showShotScreenBtn(true);
                isShowNoUseView = false;
                continueCountDown();
                this.iView.setHookBtnText(orderInfo.TryMinute > 0 ? YDLHelper.getEndRetryString() : YDLHelper.getEndWhereasString());
                this.iView.addViewOnSettingView();
                this.iView.showLoginGameView(false);
                this.iView.showShotBtnEnabled(true);
                this.iView.showBackVideoBtn(true);
            } else {
                this.iView.showShotScreenBtn(false);
                // Any other status hides the screenshot button and saves or stops the countdown.
                removeCountDownHandler();

                if (status == 0 || status == 5 || status == -2 || status == -1) {
                    this.iView.hideLoginTipLayout();
                    // Commit text uses its retry form only for a V70 login with TryMinute > 0.
                    this.iView.setHookBtnText(LoginManager.getInstance().isLoginV70() && orderInfo.TryMinute > 0
                            ? YDLHelper.getCommitOrderRetryString() : YDLHelper.getCommitOrderString());

                    // After an end or a push refresh, the button is disabled and re-enabled five
                    // seconds later by HANDLER_START_YDL_TYPE.
                    if (isEndWhereasOrTimeOutClick && YDLManager.getInstance().methodTypeTemp == 2) {
                        mTimeHandler.sendEmptyMessageDelayed(HANDLER_START_YDL_TYPE, 5000);
                        this.iView.setHookBtnDisable();
                    }
                } else if (status == 1 || status == 6) {
                    this.iView.setHookBtnText(YDLHelper.getLoginGameString());
                    this.iView.showLoginTipLayout();
                    // A status of 6 right after a commit launches the game at once, and only once,
                    // since the flag is cleared.
                    if (status == 6 && isCommitClick) {
                        loginGameEvent();
                        isCommitClick = false;
                    }
                } else if (status == 2) {
                    this.iView.hideLoginTipLayout();
                    this.iView.setHookBtnText(orderInfo.TryMinute > 0 ? YDLHelper.getBeginRetryString() : YDLHelper.getBeginWhereasString());
                    // Rendering status 2 calls beginWhereasEvent, which skips the card dialog
                    // because status is 2 and sends OpType 2003, so each such render sends one
                    // request.
                    beginWhereasEvent();
                } else if (status == 3) {
                    this.iView.hideLoginTipLayout();
                    this.iView.setHookBtnText(orderInfo.TryMinute > 0 ? YDLHelper.getEndRetryString() : YDLHelper.getEndWhereasString());
                }

                this.iView.showLoginGameView(true);
                this.iView.showShotBtnEnabled(false);
                setDefaultShotImg();
                this.iView.showBackVideoBtn(false);
            }
            this.iView.setTabState();
            this.iView.isShowHeadLoginBtn(View.GONE);
            this.iView.setTabStateText("代练进度");
            // Order timing in YDLHelper is updated for statuses 1, 6 and 2.
            if (status == 1 || status == 6 || this.status == 2) {
                YDLHelper.setYDLManagerTime(orderID);
            }
            // XBY shows PriceStr, while the other branch shows Price.
            this.iView.setPrice(orderInfo.PriceStr);
        } else {
            // Every method type other than 2 takes this branch; the enter-game button shows for
            // status 0 or 3.
            this.iView.setEnterGameBtnShow((status == 0 || status == 3));
            this.iView.setTopStopBtnShow(false, false);
            this.iView.showBackVideoBtn(false);
            this.iView.hideLoginTipLayout();
            this.iView.setHookTryTime(orderInfo.TryMinute > 0, orderInfo.TryTimeMsg);
            // Statuses 0, 3, -2 and -1 offer begin, and any other status offers end.
            if (status == 0 || status == 3 || status == -2 || status == -1) {
                this.iView.setHookBtnText(YDLHelper.getBeginWhereasString());
            } else {
                this.iView.setHookBtnText(YDLHelper.getEndWhereasString());
            }

            this.iView.setTabState();
            this.iView.setBottomStopOrderShow(!(status == 0 || status == 3));

            // XTH status 2 is the active state with screenshot and countdown; the settings view
            // stays for status 1 and is removed for other idle statuses.
            if (status == 2) {
                this.iView.showShotScreenBtn(true);
                isShowNoUseView = false;
                continueCountDown();
                this.iView.addViewOnSettingView();
                this.iView.showLoginGameView(false);
                this.iView.showShotBtnEnabled(true);
            } else {
                this.iView.showShotScreenBtn(false);
                removeCountDownHandler();
                if (status == 1) {
                    this.iView.addViewOnSettingView();
                } else {
                    this.iView.removeViewOnSettingView();
                }
                this.iView.showShotBtnEnabled(false);
                setDefaultShotImg();
            }
            this.iView.isShowHeadLoginBtn(View.VISIBLE);
            this.iView.setTabStateText("挂机进度");
            this.iView.setPrice(orderInfo.Price);
        }

        if (LoginManager.getInstance().isLogin()) {
            if (YDLManager.getInstance().methodTypeTemp == 1) {
                //判断是否有最近游戏的账号
                if (mUserGameInfo == null || mUserGameInfo.LoginName == null) {
                    this.iView.showLoginGameView(true);
                    this.iView.pricePayView();
                } else {
                    this.iView.showLoginGameView(false);
                    this.iView.showNoShotView(true);
                    this.iView.pricePayAccountView();
                    this.iView.setAccountAndChannel(mUserGameInfo.LoginName, mUserGameInfo.ChannelName + mUserGameInfo.LoginTypeName);
                }

                this.iView.setSGBNum(LoginManager.getInstance().getSGCoin(), LoginManager.getInstance().getHoney());
            } else {
                // For XBY, statuses 2 to 6 hide the login-game view.
                if (orderInfo.Status == 2 || orderInfo.Status == 3 || orderInfo.Status == 4
                        || orderInfo.Status == 5 || orderInfo.Status == 6) {
                    this.iView.showLoginGameView(false);
                    this.iView.showNoShotView(true);
                } else {
                    this.iView.showLoginGameView(true);
                }
                this.iView.pricePayAccountView();
            }

            // The screenshot URL is kept for status 2 or 4 whatever the type, but the head image
            // changes only for the type's own active state (XTH 2, XBY 4), the same pairs
            // showSourceImage checks.
            if (!TextUtils.isEmpty(orderInfo.ScreenImg) && (status == 2 || status == 4)) {
                imgurl = orderInfo.ScreenImg;
                if (YDLManager.getInstance().methodTypeTemp == 1) {
                    if (status == 2) {
                        this.iView.setHeadImg(orderInfo.ScreenImg, 1);
                    }
                } else if (YDLManager.getInstance().methodTypeTemp == 2) {
                    if (status == 4) {
                        this.iView.setHeadImg(orderInfo.ScreenImg, 1);
                    }
                }
            }
        } else {
            // Logged out, only the plain price view is shown.
            this.iView.priceView();
        }
    }

    private void setDefaultShotImg() {
        // Falls back to the game icon (mode 0) when an order is loaded.
        if (orderInfo != null) {
            this.iView.setHeadImg(orderInfo.GameIcon, 0);
        }
    }

    private void setTitleName(boolean isExpand) {
        // Passes the expanded state and the current game name to the title view.
        this.iView.hookTitleClick(isExpand, gameName);
    }

    public void toCloudHookGameChooseActivity() {
        // A pick first saves the running countdown, then resumes it from the saved end time when
        // the order is active, since removeCountDownHandler set mTime to 0. Source 11 is stored
        // and persisted before YDLHelper creates the order, and the pop is closed afterwards.
        hideScriptSetDialog();
        CloudHookAddGamePopupView.show(context, new CloudHookAddGameView.CloudHookAddItemClickInf() {
            @Override
            public void itemClickCall(CloudHookChooseGameInfo cloudHookChooseGameInfo) {
                removeCountDownHandler();
                if (YDLManager.getInstance().methodTypeTemp == 2 && status == 4
                        || YDLManager.getInstance().methodTypeTemp == 1 && status == 2) {
                    continueCountDown();
                }

                YDLManager.getInstance().from = 11;
                YDLManager.getInstance().setFromToShare(YDLManager.getInstance().from);
                if (!YDLHelper.loadPupDataYGJCreateOrder(context, cloudHookChooseGameInfo)) {
                }
                CloudHookAddGamePopupView.closePop();
            }
        }, iView.getCurIndex());
    }

    /**
     * Code 1 deletes the script-level config, stores the new detail and asks the home page to
     * refresh; code 0 toasts the message; other codes only hide the loader.
     */
    private IUIDataListener mXTHOrderCreateListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            iView.onLoadSuccess();
            ResultWrapper<YGJOrderDetailInfo> wrapper = (ResultWrapper) object;
            if (wrapper != null) {
                if (wrapper.getCode() == 1) {
                    YGJOrderDetailInfo data = wrapper.getData();
                    if (data != null && data.ScriptInfo != null) {
                        String oldConfigPath = YDLPathUtils.getConfigPath(data.ScriptInfo.OnlyID);
                        FileUtils.delFile(oldConfigPath);
                    }
                    setYGJOrderDetailInfo(data, true);
                    EventBus.getDefault().post(new VipEvent.HomeRefreshData());
                    iView.isShowHeadLoginBtn(View.VISIBLE);
                } else if (wrapper.getCode() == 0) {
                    if (!TextUtils.isEmpty(wrapper.getMsg())) {
                        ToastUtil.showToast(BaseApplication.getInstance(), wrapper.getMsg());
                    }
                }
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            iView.onLoadFailed();
            ThrowableExtension.printStackTrace(error);
        }
    };

    private void loadDataYGJCreateOrder(long gameId, long scriptID, String OnlyID) {
        // Caches gameID and scriptID so a retry after login reuses them.
        this.gameID = gameId;
        this.scriptID = scriptID;
        this.iView.onLoadStart();
        mCreateOrderModel.sendYGJCreateOrderRequest(mXTHOrderCreateListener, gameId, scriptID, OnlyID);
    }

    /**
     * Debounce: a tap runs only when no guard message is queued. For example, taps at 0 s and 2.1
     * s both run, while one at 1.5 s is dropped.
     */
    public void hookDeal(TextView tv) {
        if (!mTimeHandler.hasMessages(HANDLER_SUBMIT_BTN)) {
            String text = tv.getText().toString();
            oneTimeClick(text);
            mTimeHandler.sendEmptyMessageDelayed(HANDLER_SUBMIT_BTN, DOUBLE_TIME_INTERVAL);
        }
    }

    private void oneTimeClick(String text) {
        // Decision order: login first. If there is no game account, XBY creates a persistent order
        // and XTH opens the account popup. XBY status 4 opens the back video. XBY statuses other
        // than 1, 2, 3 and 6 commit, and the rest enter the game. XTH begins unless the button
        // reads end; that case, and a methodTypeTemp of neither 1 nor 2, reach the final branch.
        if (!LoginManager.getInstance().isLogin()) {
            jumpToRegisterAndLoginActivity(1);
        } else if (mUserGameInfo == null) {//判断是否有最近游戏的账号
            if (YDLManager.getInstance().methodTypeTemp == 2) {
                loadDataXYBCreateOrder(gameID, true, YDLManager.getInstance().GameChannelId, scriptID, OnlyID);
            } else {
                showCloudHomeBottomPop();
            }
        } else {
            if (YDLManager.getInstance().methodTypeTemp == 2 && status == 4) {
                backVideo();
            } else if (YDLManager.getInstance().methodTypeTemp == 2 && status != 1
                    && status != 2 && status != 3 && status != 6) {
                commitOrderEvent();
            } else if (YDLManager.getInstance().methodTypeTemp == 2) {
                loginGameEvent();
            } else if (YDLManager.getInstance().methodTypeTemp == 1 && !text.equals(YDLHelper.getEndWhereasString())) {
                beginWhereasEvent();//开始代练
            } else {
                // Only the end text opens the confirmation; other texts reaching this branch do
                // nothing.
                if (text.equals(YDLHelper.getEndWhereasString())) {
                    YDLEndWhereasTipsDialog.showDialog(context, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            YDLEndWhereasTipsDialog.dismissDialog();
                            endWhereasEvent();
                        }
                    });
                }
            }
        }
    }

    /**
     * Shows the stopping dialog, which setOrderInfo closes when a stopped status arrives, then
     * sends OpType 2002.
     */
    private void endWhereasEvent() {
        OrderStoppingDialog.showDialog(context);
        isShowNoUseView = false;
        loadDataYGJOnHook(2002);
    }

    private void beginWhereasEvent() {
        // The card choice is offered only for non-card orders not already in status 2; the chosen
        // card number is stored before OpType 2003 is sent.
        if (orderInfo.CardOrder == 0 && status != 2) {
            addDefaultItem();
            CloudPhoneCardOrderDialog.showDialog(context, cardlist, new CloudPhoneCardOrderDialog.OnCloudPhoneListener() {
                @Override
                public void onStartGame(CardOrderInfo item) {
                    mCardNum = item.CardNum;
                    beginWhereasEventNext();
                }
            });
        } else {
            beginWhereasEventNext();
        }
    }

    private void beginWhereasEventNext() {
        // Allows the no-use view to update once the new status comes back.
        isShowNoUseView = true;
        loadDataYGJOnHook(2003);
    }

    private void loginGameEvent() {
        // Remaining timeout in milliseconds is TimeOutDuration × 1000 − now + creation time; for
        // example, 600 s, creation at 100000 ms and now 160000 ms give 540000 ms. orderInfo,
        // szScriptInfo and mUserGameInfo must all be loaded.
        YDLManager.getInstance().currentOrderTimeOut = orderInfo.TimeOutDuration * 1000 - System.currentTimeMillis()
                + YDLManager.getInstance().currentOrderCreateTime;
        // The cached setting is attached to the script before it is handed to the visualization
        // activity.
        szScriptInfo.ScriptSetting = scriptSettingInfo;
        IntentUtil.toYDLCloudVisualizationActivity(context, gameID, orderID, mUserGameInfo.PackageName
                , orderInfo.Status, orderInfo.SessionId, orderInfo.ServiceName
                , orderInfo.ServicePackageName, szScriptInfo, this.orderInfo);
    }

    /**
     * orderID is 0 before any load and overwritten by every detail load and account event.
     */
    private long orderID;
    private YGJOrderInfo orderInfo;
    /**
     * Card options from the last detail; addDefaultItem may insert default entries into this same
     * list.
     */
    private List<CardOrderInfo> cardlist;
    private boolean hideMonthCardPay;

    private void showCloudHomeBottomPop() {
        // The account pop needs script info in the loaded detail; without it a toast says the
        // service is unavailable.
        if (ygjOrderDetailInfo != null && ygjOrderDetailInfo.ScriptInfo != null) {
            hideScriptSetDialog();
            CloudHomeBottomPop.show(context, orderID, gameID, ygjOrderDetailInfo, this.iView.getCurIndex());
        } else {
            ToastUtil.showToast(BaseApplication.getInstance(), "该代练服务已下架，请重新添加游戏选择其他服务");
        }
    }


    private void commitOrderEvent() {
        // On Wi-Fi the commit runs at once; otherwise FlowWarningDialog asks first, and cancelling
        // does nothing.
        if (NetworkUtils.isWifiEnable(context)) {
            comit();
        } else {
            FlowWarningDialog.showDialog(context, new FlowWarningDialog.FlowWarningCallback() {
                @Override
                public void confirmEvent() {
                    comit();
                }

                @Override
                public void cancleEvent() {

                }
            });
        }
    }

    public void comit() {
        // Same card choice as beginWhereasEvent, except that it is skipped in status 4.
        if (orderInfo.CardOrder == 0 && this.status != 4) {
            addDefaultItem();
            CloudPhoneCardOrderDialog.showDialog(context, cardlist, new CloudPhoneCardOrderDialog.OnCloudPhoneListener() {
                @Override
                public void onStartGame(CardOrderInfo item) {
                    mCardNum = item.CardNum;
                    commitNext();
                }
            });
        } else {
            commitNext();
        }
    }

    private void commitNext() {
        // Shows the committing text until the hook check or create-order listener replaces it.
        this.iView.setHookBtnText(YDLHelper.getCommitingOrderString());
        isShowNoUseView = true;

        // An existing order goes straight to the hook check; with no order, a persistent XBY order
        // is created and its listener runs the hook check.
        if (orderID > 0) {
            requestXBYHookCheck(orderID);
        } else {
            loadDataXYBCreateOrder(gameID, true, YDLManager.getInstance().GameChannelId, scriptID, OnlyID);
        }
    }

    /**
     * Records curOpType for the shared listener. For 2003 it gathers the game config and the UI
     * config, preferring the order-specific file; empty or "null" content becomes "{}", while a
     * missing script leaves it "". XTH stores its request for resends; XBY sends directly; any
     * other method type sends nothing.
     */
    public void loadDataYGJOnHook(int OpType) {
        curOpType = OpType;
        String GameConfigInfo = "";
        String uiConfig = "";
        if (OpType == 2003) {
            if (!TextUtils.isEmpty(gameConfigPath)) {
                GameConfigInfo = this.cloudHomePageModel.loadGameConfigInfoByPath(gameConfigPath, orderID, context);
            }

            if (szScriptInfo != null) {
                String configPath = YDLPathUtils.getConfigPath(szScriptInfo.OnlyID);
                String orderConfigPath = YDLPathUtils.getConfigPathByOrderID(szScriptInfo.OnlyID, orderID);
                if (FileUtils.isFileExits(orderConfigPath)) {
                    configPath = orderConfigPath;
                }
                String s = FileUtils.readFileContent(configPath);
                if (!TextUtils.isEmpty(s) && !s.equals("null")) {
                    uiConfig = s;
                } else {
                    uiConfig = "{}";
                }
            }
        }

        if (OpType == 2001) {
            // The screenshot button stays disabled until the 2001 response, and both error paths
            // re-enable it.
            this.iView.setShotBtnEnable(false);
        }

        if (YDLManager.getInstance().methodTypeTemp == 1) {
            YGJOnHookRequestInfo requestInfo = new YGJOnHookRequestInfo();
            requestInfo.OpType = OpType;
            requestInfo.OrderID = orderID;
            requestInfo.GameID = gameID;
            requestInfo.GameConfigInfo = GameConfigInfo;
            requestInfo.szScriptInfo = szScriptInfo;
            requestInfo.uiConfig = uiConfig;
            requestInfo.CardNum = this.mCardNum;
            if (szScriptInfo == null) {
                // Without a script, the request carries ScriptId 0 and an empty OnlyID.
                requestInfo.ScriptId = 0l;
                requestInfo.OnlyID = "";
            } else {
                requestInfo.ScriptId = szScriptInfo.ScriptID;
                requestInfo.OnlyID = szScriptInfo.OnlyID;
            }
            requestInfo.AgreeSGBPay = this.iView.getAgreeSGBPay();
            // Kept so the pop box's start button can resend it through xthYGJOnHook.
            ygjOnHookRequestInfo = requestInfo;
            xthYGJOnHook(true);
        } else if (YDLManager.getInstance().methodTypeTemp == 2) {
            YDLOnHookRequestInfo requestInfo = new YDLOnHookRequestInfo();
            requestInfo.OpType = OpType;
            requestInfo.OrderID = orderID;
            requestInfo.GameID = gameID;
            requestInfo.AgreeSGBPay = this.iView.getAgreeSGBPay();
            requestInfo.UserId = LoginManager.getInstance().getUid();
            if (szScriptInfo == null) {
                requestInfo.ScriptId = 0l;
            } else {
                requestInfo.ScriptId = szScriptInfo.ScriptID;
            }
            requestInfo.HookType = "XBY";
            // isTry is 1 for try orders; this reads orderInfo, so a detail must be loaded.
            requestInfo.isTry = orderInfo.TryMinute > 0 ? 1 : 0;
            if (OpType == 2003) {
                // Only 2003 carries the script setting from the config event.
                requestInfo.ScriptSettingInfo = ydlScriptConfigInfo;
            }
            xbyModel.requestOnHook(mYGJOnHookListener, requestInfo);
        }
    }


    /**
     * Serves both method types. Code 1 with a pop box shows the cloud phone dialog; without one,
     * 2002 and 2003 refresh, 2002 shows enter-game, 2003 removes the local XBY order record and
     * shows end, and 2001 starts the countdown. Code 0 toasts, and -1 matters only for 2003.
     */
    private IUIDataListener mYGJOnHookListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            ResultWrapper<YGJOnHookResultInfo> wrapper = (ResultWrapper) object;

            if (wrapper != null) {
                if (wrapper.getCode() == 1) {
                    CloudPhoneInfoDialog.dismissDialog();
                    YGJOnHookResultInfo data = wrapper.getData();


                    if (data != null && data.IsPop == 1) {
                        showCloudPhone(CloudHookHomePagePresenter.this.context, data.PopBox, new CloudPhoneInfoDialog.OnCloudPhoneListener() {
                            @Override
                            public void onClose(View view) {

                            }

                            @Override
                            public void onStartGame(View view) {
                                xthYGJOnHook(true);
                            }
                        });
                    } else {
                        if (curOpType == 2002 || curOpType == 2003) {
                            updateHookState();
                            iView.setTabState();
                            if (curOpType == 2003 && !TextUtils.isEmpty(wrapper.getMsg()))
                                ToastUtil.showToast(BaseApplication.getInstance(), wrapper.getMsg());
                        }

                        if(curOpType == 2002){
                            if (YDLManager.getInstance().methodTypeTemp == 2) {
                                // Setting the end flag makes the refresh render disable the XBY
                                // hook button for five seconds.
                                isEndWhereasOrTimeOutClick = true;
                            }
                            CloudHookHomePagePresenter.this.iView.setEnterGameBtnShow(true);
                        } else if(curOpType == 2003){
                            // The local record is deleted on the pool thread, off the UI thread.
                            ThreadPoolManager.execute(new Runnable() {
                                @Override
                                public void run() {
                                    XBYOrderInfoDao.getInstance().deleteById(orderID);
                                }
                            });
                            iView.setHookBtnText(YDLHelper.getEndWhereasString());
                            CloudHookHomePagePresenter.this.iView.setEnterGameBtnShow(false);
                        } else if(curOpType == 2001){
                            sendCountDownTimeMsg();
                        }

                    }
                } else if (wrapper.getCode() == 0) {
                    if(curOpType == 2001){
                        CloudHookHomePagePresenter.this.iView.setShotBtnEnable(true);
                    }
                    if (!TextUtils.isEmpty(wrapper.getMsg())) {
                        ToastUtil.showToast(context, wrapper.getMsg());
                    }
                } else if (wrapper.getCode() == -1) {
                    if (curOpType == 2003) {
                        updateHookState();
                        if (!TextUtils.isEmpty(wrapper.getMsg()))
                            ToastUtil.showToast(context, wrapper.getMsg());
                    }
                }
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            if(curOpType == 2001){
                CloudHookHomePagePresenter.this.iView.setShotBtnEnable(true);
            }
            ThrowableExtension.printStackTrace(error);
        }
    };


    private String imgurl;
    /**
     * Sets both method type fields from OrderType (XTH gives 1, anything else 2) before rendering,
     * so the render branch follows the server's type; codes other than 1 only hide the loader.
     */
    private IUIDataListener mYGJOrderDetailListener = new IUIDataListener() {

        @Override
        public void uiDataSuccess(Object object) {
            iView.onLoadSuccess();
            ResultWrapper<YGJOrderDetailInfo> wrapper = (ResultWrapper) object;
            if (wrapper != null && wrapper.getCode() == 1) {
                YGJOrderDetailInfo data = wrapper.getData();
                if (data.OrderInfo != null) {
                    YDLManager.getInstance().setMethodTypeTemp(TextUtils.equals(data.OrderInfo.OrderType, "XTH") ? 1 : 2);
                    YDLManager.getInstance().setMethodType(YDLManager.getInstance().methodTypeTemp);
                }
                setYGJOrderDetailInfo(data, true);
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            iView.onLoadFailed();
            ThrowableExtension.printStackTrace(error);
        }
    };

    /**
     * The persistence flag is also stored in the field, because the listener decides from it
     * whether to continue to the hook check.
     */
    private void loadDataXYBCreateOrder(long gameID, boolean IsPersistence, long gameChannelId, long scriptID, String OnlyID) {
        Log.i(CloudHookHomePagePresenter.class.getSimpleName(), "loadDataXYBCreateOrder");
        YDLCreateOrderRequestInfo requestInfo = new YDLCreateOrderRequestInfo();
        requestInfo.GameChannelId = gameChannelId;
        requestInfo.GameID = gameID;
        requestInfo.IsPersistence = IsPersistence;
        this.IsPersistence = IsPersistence;
        requestInfo.UserID = LoginManager.getInstance().getUid();
        requestInfo.OrderType = "XBY";
        requestInfo.ScriptID = scriptID;
        requestInfo.OnlyID = OnlyID;
        // Notices are requested from the last read time, with a fixed default when none is stored.
        requestInfo.LastReadTime = SharepreferenceUtils.getSharedPreferencesToString("notices.LastTime", "2016-11-01 00:00:00");
        xbyModel.requestCreateOrder(mXBYOrderCreateListener, requestInfo);
    }

    private boolean IsPersistence = false;
    /**
     * Code 1 stores the detail; a persistent order sets cloudHookAlreadyHas and runs the hook
     * check on the new order id, otherwise the header login button is hidden. Code 0 and errors
     * restore the commit text if an order exists.
     */
    private IUIDataListener mXBYOrderCreateListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            iView.onLoadSuccess();
            ResultWrapper<YGJOrderDetailInfo> wrapper = (ResultWrapper) object;
            if (wrapper != null) {
                if (wrapper.getCode() == 1) {
                    YGJOrderDetailInfo data = wrapper.getData();
                    setYGJOrderDetailInfo(data, false);
                    if (CloudHookHomePagePresenter.this.IsPersistence) {
                        SharepreferenceUtils.setSharePreferencesToBoolean("cloudHookAlreadyHas", true);
                        requestXBYHookCheck(wrapper.getData().OrderInfo.OrderID);
                    } else {
                        iView.isShowHeadLoginBtn(View.GONE);
                    }
                } else if (wrapper.getCode() == 0) {
                    if (orderInfo != null)
                        iView.setHookBtnText(LoginManager.getInstance().isLoginV70() && orderInfo.TryMinute > 0
                                ? YDLHelper.getCommitOrderRetryString() : YDLHelper.getCommitOrderString());
                    if (!TextUtils.isEmpty(wrapper.getMsg())) {
                        ToastUtil.showToast(BaseApplication.getInstance(), wrapper.getMsg());
                    }
                }
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            if (orderInfo != null)
                iView.setHookBtnText(LoginManager.getInstance().isLoginV70() && orderInfo.TryMinute > 0
                        ? YDLHelper.getCommitOrderRetryString() : YDLHelper.getCommitOrderString());
            ThrowableExtension.printStackTrace(error);
        }
    };

    private void xthYGJOnHook(boolean IsPersistence) {
        // Reuses the request built by loadDataYGJOnHook, so that method must have run first.
        ygjOnHookRequestInfo.IsPersistence = IsPersistence;
        this.cloudHomePageModel.loadDataYGJOnHook(mYGJOnHookListener, ygjOnHookRequestInfo);
    }

    /**
     * The UI config here comes from MyValues.SCRIPT_UICONFIG_PATH, named by the MD5 of OnlyID plus
     * ".uicfg", not from the YDLPathUtils files used by 2003. An empty config resets the button to
     * commit text; AgreeSGBPay is fixed at 1.
     */
    private void requestXBYHookCheck(long OrderId) {
        String uiConfig = "";
        if (szScriptInfo != null) {
            String configPath = MyValues.SCRIPT_UICONFIG_PATH + MD5Util.MD5(szScriptInfo.OnlyID) + ".uicfg";
            String s = FileUtils.readFileContent(configPath);
            if (!TextUtils.isEmpty(s) && !s.equals("null")) {
                uiConfig = s;
            }
        }

        if (uiConfig.length() <= 0) {
            iView.setHookBtnText(LoginManager.getInstance().isLoginV70() && orderInfo.TryMinute > 0
                    ? YDLHelper.getCommitOrderRetryString() : YDLHelper.getCommitOrderString());
        }
        HookCheckRequestInfo requestInfo = new HookCheckRequestInfo();
        requestInfo.UserId = LoginManager.getInstance().getUid();
        requestInfo.UserName = LoginManager.getInstance().getUserName();
        requestInfo.OrderId = OrderId;
        requestInfo.ScriptSettingInfo = uiConfig;
        requestInfo.AgreeSGBPay = 1;
        if (szScriptInfo != null) {
            requestInfo.ScriptID = szScriptInfo.ScriptID;
            requestInfo.OnlyID = szScriptInfo.OnlyID;
        }
        this.requestInfo = requestInfo;
        this.requestInfo.CardNum = this.mCardNum;
        requestHookCheck(true);
    }

    private void requestHookCheck(boolean isPersistence) {
        // Flags the commit so that a status 6 render launches the game.
        isCommitClick = true;
        requestInfo.IsPersistence = isPersistence;
        xbyModel.requestHookCheck(mXBYHookCheckListener, requestInfo);
    }

    /**
     * Ensures the first card entry is a checked duration-billing default. An empty list becomes
     * [duration, unlimited], or just [duration] when month pay is hidden; [A unchecked] becomes
     * [duration, A]; a list whose first entry is checked is left unchanged, so repeated calls add
     * nothing.
     */
    private void addDefaultItem() {
        if (cardlist == null) {
            cardlist = new ArrayList<>();
        }

        if (cardlist.isEmpty() || !cardlist.get(0).check) {
            boolean empty = cardlist.isEmpty();

            CardOrderInfo check1 = new CardOrderInfo();
            check1.BindOrderId = 0;
            check1.CardName = "时长计费";
            check1.check = true;
            check1.CardNum = "";
            cardlist.add(0, check1);

            if (empty) {
                if (!hideMonthCardPay) {
                    CardOrderInfo month = new CardOrderInfo();
                    month.BindOrderId = 1;
                    month.CardName = "无限时套餐";
                    month.CardNum = "";
                    month.Empty = true;
                    cardlist.add(1, month);
                }

            }
        }
    }

    /**
     * Code 1 without a pop box forces status 6 locally, records the creation time, refreshes, and
     * reports the submit to YDLManager. Code 2 toasts, resets the button and reloads the order;
     * other codes reset and toast; errors reset the button.
     */
    private IUIDataListener mXBYHookCheckListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            ResultWrapper wrapper = (ResultWrapper) object;
            if (wrapper.getCode() == 1) {
                CloudPhoneInfoDialog.dismissDialog();
                PopBoxInfo popBoxInfo = (PopBoxInfo) wrapper.getData();
                if (popBoxInfo != null && popBoxInfo.IsPop == 1) {
                    showCloudPhone(CloudHookHomePagePresenter.this.context, popBoxInfo.PopBox, new CloudPhoneInfoDialog.OnCloudPhoneListener() {
                        @Override
                        public void onClose(View view) {
                            iView.setHookBtnText(LoginManager.getInstance().isLoginV70() && orderInfo.TryMinute > 0
                                    ? YDLHelper.getCommitOrderRetryString() : YDLHelper.getCommitOrderString());
                        }

                        @Override
                        public void onStartGame(View view) {
                            requestHookCheck(true);
                        }
                    });
                } else {
                    iView.setHookBtnText(YDLHelper.getLoginGameString());
                    orderInfo.Status = 6;
                    // This creation time is what loginGameEvent subtracts from when computing the
                    // remaining timeout.
                    YDLManager.getInstance().currentOrderCreateTime = System.currentTimeMillis();
                    CloudHookHomePagePresenter.this.status = orderInfo.Status;
                    CloudHookHomePagePresenter.CurStatus = orderInfo.Status;
                    updateHookState();
                    if(orderInfo.Status == 1 || orderInfo.Status == 6){
                        EventBus.getDefault().post(new VipEvent.HomeRefreshData());
                        YDLManager.getInstance().submitOrderEvent(orderID, orderInfo.TimeOutDuration
                                , orderInfo.TryMinute > 0 ? 1 : 0,
                                iView.getAgreeSGBPay(), gameID);
                    }
                }
            } else if (wrapper.getCode() == 2) {
                String message = wrapper.getMsg();
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showToast(BaseApplication.getInstance(), message);
                }
                isCommitClick = false;
                iView.setHookBtnText(LoginManager.getInstance().isLoginV70() && orderInfo.TryMinute > 0
                        ? YDLHelper.getCommitOrderRetryString() : YDLHelper.getCommitOrderString());

                // The reload passes an empty type, so the request type comes from the method type.
                loadDetailDataByOrderId(orderID, "");
            } else {
                isCommitClick = false;
                if (orderInfo != null)
                    iView.setHookBtnText(LoginManager.getInstance().isLoginV70() && orderInfo.TryMinute > 0
                            ? YDLHelper.getCommitOrderRetryString() : YDLHelper.getCommitOrderString());
                else
                    iView.setHookBtnText(YDLHelper.getCommitOrderString());

                if (!TextUtils.isEmpty(wrapper.getMsg())) {
                    ToastUtil.showToast(BaseApplication.getInstance(), wrapper.getMsg());
                }
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            isCommitClick = false;
            iView.setHookBtnText(LoginManager.getInstance().isLoginV70() && orderInfo.TryMinute > 0
                    ? YDLHelper.getCommitOrderRetryString() : YDLHelper.getCommitOrderString());
            ThrowableExtension.printStackTrace(error);
        }
    };

    private void loadDetailDataByOrderId(long orderID, String orderType) {
        CLog.i(YDLManager.class.getSimpleName(), "showReLoadScriptInfo ---- " + showReLoadScriptInfo);
        // The loader shows only while showReLoadScriptInfo is still true.
        if (showReLoadScriptInfo) {
            iView.onLoadStart();
        }
        YGJOrderDetailRequestInfo requestInfo = new YGJOrderDetailRequestInfo();
        requestInfo.UserId = LoginManager.getInstance().getUid();
        requestInfo.OrderID = orderID;
        // Both empty-type branches choose the type from the method type: 1 gives "XTH", anything
        // else "XBY".
        if (TextUtils.isEmpty(orderType) && orderID > 0) {
            requestInfo.OrderType = YDLManager.getInstance().methodTypeTemp == 1 ? "XTH" : "XBY";
        } else if (TextUtils.isEmpty(orderType)) {
            requestInfo.OrderType = YDLManager.getInstance().methodTypeTemp == 1 ? "XTH" : "XBY";
        } else {
            requestInfo.OrderType = orderType;
        }
        if (requestInfo.OrderType.equals("XBY")) {
            iView.showOrHideTabSettingView(View.GONE);
        } else {
            iView.showOrHideTabSettingView(View.VISIBLE);
        }
        requestInfo.LastReadTime = SharepreferenceUtils.getSharedPreferencesToString("notices.LastTime", "2016-11-01 00:00:00");
        xbyModel.requestOrderDetail(mYGJOrderDetailListener, requestInfo);
    }

    private YGJOrderDetailInfo ygjOrderDetailInfo;
    private SZScriptInfo szScriptInfo;
    private String scriptSettingInfo;
    private YGJOnHookRequestInfo ygjOnHookRequestInfo;

    public void backVideo() {
        // Needs szScriptInfo, orderInfo and mUserGameInfo to be loaded; the cached setting is
        // attached before the back-video page opens.
        szScriptInfo.ScriptSetting = scriptSettingInfo;
        if (TextUtils.isEmpty(orderInfo.SessionId)) {
        }
        IntentUtil.toYDLCloudBackVideoActivity(context, gameID, orderID, mUserGameInfo.PackageName
                , orderInfo.Status, orderInfo.SessionId, orderInfo.ServiceName
                , orderInfo.ServicePackageName, szScriptInfo, this.orderInfo);
    }

    public void stopYunGame() {
        // After confirmation, the top stop button is switched to its inactive form before OpType
        // 2002 is sent.
        YDLEndWhereasTipsDialog.showDialog(context, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YDLEndWhereasTipsDialog.dismissDialog();
                iView.setTopStopBtnShow(true, false);
                endWhereasEvent();
            }
        });
    }

    /**
     * Same switch as SelectOrderEvent, but it neither sets isShowNoUseView nor closes the top
     * popup.
     */
    public void updateOrderByLeftMenu(CloudHookManageGameInfo gameInfo) {
        if (gameInfo != null) {
            isCommitClick = false;
            isEndWhereasOrTimeOutClick = false;
            long gameOrder = Long.valueOf(gameInfo.OrderID);
            if (gameOrder != orderID) {
                removeCountDownHandler();
                YDLManager.getInstance().setMethodTypeTemp(gameInfo.OrderType.equals("XTH") ? 1 : 2);
                this.iView.setTabState();
                setDefaultShotImg();
                this.mFromFlag = -1;
                loadDetailDataByOrderId(Long.valueOf(gameInfo.OrderID), gameInfo.OrderType);
            }
        }
    }

    public String getOrderID() {
        return "" + orderID;
    }

    public void loginGame() {
        if (!LoginManager.getInstance().isLogin()) {
            // fromIndex 0 makes the later login event open the account bottom pop.
            jumpToRegisterAndLoginActivity(0);
        } else {
            showCloudHomeBottomPop();
        }
    }

    public void getShot(View view) {
        startCountDownTime();
    }

    /**
     * 去登陆的时候，记录登录终点
     *
     * @param fromIndex 0:请求最近游戏成功后去登陆的，1：注册登录框里的去注册登陆
     */
    private void jumpToRegisterAndLoginActivity(int fromIndex) {
        // Stored for LoginStatueEvent; the settings pop is hidden before leaving the page.
        this.showAutoPopLoginGame = fromIndex;
        hideScriptSetDialog();
        IntentUtil.hookToLoginChangeActivity(context);
    }

    public void enterGameBtnEvent(View view) {
        // The first tap for guide type 2 only shows the guide; that tap does not reach hookDeal.
        if (!showNewUserGuide(2)) {
            hookDeal((TextView) view);
        }
    }

    public void showSourceImage() {
        // Opens only http URLs, and only in the active state of the order's type (XTH 2, XBY 4).
        if (!TextUtils.isEmpty(imgurl) && imgurl.startsWith("http")) {
            if ((YDLManager.getInstance().methodTypeTemp == 1 && status == 2)
                    || (YDLManager.getInstance().methodTypeTemp == 2 && status == 4)) {
                IntentUtil.toHookNextDetailImgShowActivity(context, imgurl);
            }
        }
    }


    public void onEventMainThread(Event.YDLAmendRemarkEvent event) {
        // The remark is updated only for the order being shown.
        if (event.orderId == orderID) {
            String remarkContent = event.RemarkContent;
            iView.setRemarkContent(remarkContent);
        }
    }

    public void onEventMainThread(CloudHookEvent.onAutoShotScreen event) {
        onResumeAutoShotScreen();
    }

    public void onResumeAutoShotScreen() {
        // Requires a loaded game and order and status 4; clearing shouldCountDown makes the 2001
        // reply leave a running countdown alone.
        if(gameID != 0 && orderID != 0 && status == 4) {
            shouldCountDown = false;
            loadDataYGJOnHook(2001);
        }
    }

    public boolean showNewUserGuide(int type) {
        // Each type has its own key, for example "cloud_home_show_new_user_guide_2". The first
        // call shows the guide, stores false and returns true; every later call returns false.
        String curKey = "cloud_home_show_new_user_guide_" + type;
        boolean isShowNewUserGuide = SharepreferenceUtils.getSharedPreferencesToBoolean(curKey, true);
        if (isShowNewUserGuide) {
            SharepreferenceUtils.setSharePreferencesToBoolean(curKey, false);
            CloudHomeNewUserGuidePopView.showDialog(context, type);
        }
        return isShowNewUserGuide;
    }
}
