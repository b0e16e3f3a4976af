/*
 * Handles receiving a game voucher from the detail screen and telling the server that the game was
 * downloaded, both for the one batch passed to requestReceiverVoucher. A receive tap checks login,
 * VIP status and the batch's Downloaded and Received flags in that order. It then either shows a
 * dialog or sends a request through the model, whose listener reports to the activity and shows
 * the result dialog. Between register and unRegister the presenter gets GameDownloadedEvent from
 * EventBus. Such an event either marks the batch downloaded or starts one notify request at a
 * time. Events are ignored until requestReceiverVoucher has set batchInfo.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.GameVoucherReceiveInfo;
import com.zalrezo.gundam.fengwo.bean.VoucherListBatchInfo;
import com.zalrezo.gundam.fengwo.bean.request.GameVoucherRequestInfo;
import com.zalrezo.gundam.fengwo.event.GameVoucherEvent;
import com.zalrezo.gundam.fengwo.model.GameVoucherDownloadedModel;
import com.zalrezo.gundam.fengwo.model.GameVoucherReceiveModel;
import com.zalrezo.gundam.fengwo.ui.activity.GameVoucherDetailActivity;
import com.zalrezo.gundam.fengwo.ui.inf.IGameVoucherDetailActivity;
import com.zalrezo.gundam.fengwo.ui.view.dialog.GameVoucherReceiveDialog;
import com.zalrezo.gundam.fengwo.ui.widget.MyToast;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.wight.base.model.inf.IHttpModel;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.URLEncoder;

public class GameVoucherDetailPresenter {
    /**
     * Set by requestReceiverVoucher; onEventMainThread returns early while it is still null.
     */
    private VoucherListBatchInfo batchInfo;
    /**
     * Cast to Activity and to GameVoucherDetailActivity below, so the implementation passed in
     * must be that activity.
     */
    private IGameVoucherDetailActivity activity;
    private IHttpModel model;
    /**
     * False only while a receive request is running: each dialog or login branch sets it back at
     * once, and the listener sets it back when the request finishes.
     */
    private boolean isReceiverClickable = true;
    /**
     * Blocks repeated notify requests from repeated events; cleared once a request is started and
     * set again by downloadedListener on success or error.
     */
    private boolean canRequestNotify = true;

    public GameVoucherDetailPresenter(IGameVoucherDetailActivity activity) {
        this.activity = activity;
        model = new GameVoucherReceiveModel();
    }

    /**
     * Shows dialog type 1 if the game is not downloaded, type 5 if already received and type 4 for
     * non-VIP users; otherwise it sends the receive request.
     */
    public void requestReceiverVoucher(VoucherListBatchInfo batchInfo) {
        // Kept so that later download events and the notify request work on this same batch
        // object, also after the "download the game first" answer.
        this.batchInfo = batchInfo;
        // Logged on every tap, also when the tap is dropped because a request is still running.
        CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "-1", "-1", "1057");//点击领取代金券统计
        // Drops taps while an earlier receive request has not answered, so one tap sends at most
        // one request.
        if (isReceiverClickable) {
            isReceiverClickable = false;
            if (LoginManager.getInstance().isLoginV70()) {
                if (LoginManager.getInstance().isVip() == 1) {
                    // The download check comes before the received check, so a batch that is not
                    // downloaded shows type 1 whatever its Received flag is.
                    if (!batchInfo.Downloaded) {
                        GameVoucherReceiveDialog.showDialog((Activity) activity, 1, null);
                        isReceiverClickable = true;
                    } else if (batchInfo.Received) {
                        GameVoucherReceiveDialog.showDialog((Activity) activity, 5, null);
                        isReceiverClickable = true;
                    } else {
                        GameVoucherRequestInfo requestInfo = new GameVoucherRequestInfo();
                        requestInfo.UserID = LoginManager.getInstance().getUid();
                        requestInfo.UserName = LoginManager.getInstance().getUserName();
                        // The request carries the batch id as a string, e.g. 42 becomes "42".
                        requestInfo.BatchId = batchInfo.BatchID + "";
                        // isReceiverClickable stays false here; only the listener sets it back.
                        model.loadData(listener, requestInfo);
                    }
                } else {
                    GameVoucherReceiveDialog.showDialog((Activity) activity, 4, null);
                    isReceiverClickable = true;
                }
            } else {
                IntentUtil.toLoginChangeActivity((Activity) activity);
                isReceiverClickable = true;
            }
        }
    }

    /**
     * A code of 1 counts as success, and any other code as failure. A bad cast or missing data
     * lands in the catch, and finally re-enables taps in every case.
     */
    private IUIDataListener listener = new IUIDataListener() {
        @SuppressWarnings("unchecked")
        @Override
        public void uiDataSuccess(Object object) {
            try {
                ResultWrapper<GameVoucherReceiveInfo> wrapper = (ResultWrapper<GameVoucherReceiveInfo>) object;
                if (wrapper.getCode() != 1) {
                    activity.receiveFailed(wrapper);
                    GameVoucherReceiveDialog.showDialog((GameVoucherDetailActivity) activity, 2, wrapper.getMsg());
                } else {
                    CLog.e(getClass().getName(), "领取代金券成功");
                    activity.receiveSuccess(wrapper);
                    // The voucher code from the response is shown as the text of dialog type 3.
                    GameVoucherReceiveDialog.showDialog((Activity) activity, 3, wrapper.getData().VoucherCode);
                }
            } catch (Exception e) {
                CLog.e(getClass().getName(), e.getMessage());
            } finally {
                isReceiverClickable = true;
            }
        }

        @Override
        public void uiDataError(VolleyError volleyError) {
            volleyError.printStackTrace();
            // On a network error only the error message goes to the activity, and no dialog is
            // shown.
            activity.receiveFailed(volleyError.getMessage());
            isReceiverClickable = true;
        }
    };

    /**
     * Handles the answer to the download notify request sent from onEventMainThread.
     */
    private IUIDataListener downloadedListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            try {
                ResultWrapper<?> wrapper = (ResultWrapper<?>) object;
                if (wrapper.getCode() != 1) {
                    MyToast.showToast(BaseApplication.getInstance(), wrapper.getMsg());
                } else {
                    // Lets the next receive tap get past the download check.
                    batchInfo.Downloaded = true;
                    // Every registered presenter gets this event with isDownloaded 1, this one
                    // included, and marks its own batch downloaded.
                    EventBus.getDefault().post(new GameVoucherEvent.GameDownloadedEvent(1));
                    CLog.e(getClass().getName(), "下载游戏完成后通知接口成功");
                }
            } catch (Exception e) {
                CLog.e(getClass().getName(), e.getMessage());
            } finally {
                canRequestNotify = true;
            }
        }

        @Override
        public void uiDataError(VolleyError volleyError) {
            canRequestNotify = true;
            volleyError.printStackTrace();
        }
    };

    public void register() {
        // The preference flag is true from register until unRegister, so other code can see
        // whether this screen is listening.
        SharepreferenceUtils.setSharePreferencesToBoolean("gameVoucherDetailActivityExist",
                true);
        EventBus.getDefault().register(this);
    }

    public void unRegister() {
        SharepreferenceUtils.setSharePreferencesToBoolean("gameVoucherDetailActivityExist",
                false);
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus runs this on the main thread. An event with isDownloaded 1 only sets the flag. Any
     * other event starts a notify request only if it came from the detail screen, the batch is not
     * yet downloaded and no notify request is running.
     */
    public void onEventMainThread(GameVoucherEvent.GameDownloadedEvent event) {
        if (batchInfo == null) {
            return;
        }
        if (event.isDownloaded == 1) {
            batchInfo.Downloaded = true;
        } else if (event.isDetailActivity && !batchInfo.Downloaded && canRequestNotify) {
            GameVoucherDownloadedModel downloadedModel = new GameVoucherDownloadedModel();
            GameVoucherRequestInfo requestInfo = new GameVoucherRequestInfo();
            requestInfo.UserID = LoginManager.getInstance().getUid();
            requestInfo.UserName = LoginManager.getInstance().getUserName();
            requestInfo.GameId = event.GameId;
            requestInfo.BatchId = batchInfo.BatchID + "";

            try {
                // The device UUID is URL-encoded as UTF-8; UnsupportedEncodingException is a
                // subclass of IOException, which is why the catch names it.
                requestInfo.DeviceCode = URLEncoder.encode(Util.getUUID(), "UTF-8");
                downloadedModel.loadData(downloadedListener, requestInfo);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // From here a notify request counts as running, until downloadedListener sets the
                // flag back.
                canRequestNotify = false;
            }
        }
    }

}
