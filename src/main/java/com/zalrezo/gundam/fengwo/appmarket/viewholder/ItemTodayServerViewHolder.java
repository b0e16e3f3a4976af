/*
 * Fills one today's-server-opening row from a TodayServerInfo: icon, corner badge, name, opening
 * time, tags and a download button bound to an ApkDownloadInfo built from the same item. The
 * reservation button takes its look only from setItemBtnStyle, which reads OpenServiceState and
 * UserYY. Tapping it needs a login. A logged-in user whose phone is bound and whose user name fits
 * a phone pattern gets a request through mModel, and mServiceOrderListener handles the reply. Any
 * other logged-in user gets a dialog instead. Both paths set UserYY to 1 on the bound item and
 * restyle the button, so a later bind keeps the reserved state. Tapping the row logs an event and
 * opens the game detail page.
 */
package com.zalrezo.gundam.fengwo.appmarket.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.dialog.CommonToastDialog;
import com.zalrezo.gundam.fengwo.appmarket.model.TodayNewServerModel;
import com.zalrezo.gundam.fengwo.bean.SingleAPP;
import com.zalrezo.gundam.fengwo.bean.TodayServerInfo;
import com.zalrezo.gundam.inf.OnRecyclerViewItemClickListener;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultForPageWrapper;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.util.RegexUtil;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.List;

/**
 * 今日开服
 */
public class ItemTodayServerViewHolder extends BaseItemViewHolder<TodayServerInfo> {

    /**
     * Sends the reservation request; only the inflater constructor creates it, and
     * sendOrderRequest relies on it.
     */
    private TodayNewServerModel mModel;

    private IUIDataListener mServiceOrderListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            // A wrong result type or an exception thrown by setHasOrder is caught and only
            // printed, so the button keeps its old state.
            try {
                ResultForPageWrapper<List<TodayServerInfo>> resultForPageWrapper = (ResultForPageWrapper<List<TodayServerInfo>>) object;
                if (resultForPageWrapper == null) {
                    //返回空代表失败了
                    ToastUtil.showToast(BaseApplication.getInstance(), "预约失败");
                } else {
                    // Only code 1 counts as booked; any other code leaves the row unchanged and
                    // shows no message.
                    if (resultForPageWrapper.getCode() == 1) {
                        setHasOrder();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            // Network errors are only logged; the user sees no message and the button stays
            // enabled.
            error.printStackTrace();
        }
    };

    public ItemTodayServerViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);
        mModel = new TodayNewServerModel();
    }

    public ItemTodayServerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void swapCustomData(TodayServerInfo data) {
        // Click callbacks read the bound item back through getData() when the click happens, so
        // they act on whatever item this holder shows at that moment.
        this.data = data;
        /*
         * 游戏图标
         */
        GlideManager.glide(itemImg.getContext(), itemImg, data.AppIcon, R.drawable.top_mr);
        /*
         * 角标
         */
        GlideManager.glide(itemImgMark.getContext(), itemImgMark, data.SuperScriptTags, R.drawable.touming);
        /*
         * 游戏name
         */
        itemTitle.setText(data.AppName);
        /*
         * 游戏开服时间info
         */
        itemSubTitle.setText(data.OpenServiceTime);
        //运营标签
        itemTitleMark.setVisibility(TextUtils.isEmpty(data.OperatorTags) ? View.GONE : View.VISIBLE);
        // The text is set even when the label is hidden, so a recycled row never keeps an earlier
        // item's tag.
        itemTitleMark.setText(data.OperatorTags);
        mTag.setTextView(data.FeaturesTags, data.AppTags, 4);
        /*
         * 下载次数
         */
        itemDownTimes.setVisibility(View.GONE);
        // The count is still written while the view stays hidden.
        itemDownTimes.setText(data.DownNum);
        /*
         * 预约按钮
         */
        itemBtn.setVisibility(View.GONE);
        // In this row the download button is shown and the reservation button is hidden, yet the
        // reservation button is still styled and wired below.
        itemDown.setVisibility(View.VISIBLE);
        String packageName = data.PackageName;
        SingleAPP singleAPP = new SingleAPP();
        singleAPP.setPackageName(data.PackageName);
        singleAPP.setInnerVersion(data.InnerVersion);
        singleAPP.setFileUrl(data.FileUrl);
        itemDown.setBackgroundResource(R.drawable.fw_index_btn_open);
        itemDown.setTextColor(Color.parseColor("#007eff"));
        // GameId is turned into a string by concatenating it with an empty string; innerVersion is
        // set afterwards because the factory call takes no version.
        ApkDownloadInfo downloadInfo = DownloadModel.createAppMarketApkDownloadInfo(data.FileUrl, data.AppName, packageName, data.AppIcon, data.GameId + "");
        downloadInfo.innerVersion = data.InnerVersion;
        itemDown.setInfo(downloadInfo, singleAPP, 2, 1, 1);
        // The style is applied on every bind, so a recycled holder never shows the previous item's
        // reserved or opened state.
        setItemBtnStyle(itemBtn, data);
        itemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!LoginManager.getInstance().isLoginV70()) {
                    IntentUtil.hookToLoginChangeActivity(v.getContext());
                } else {
                    //判断手机号是否绑定
                    int bindPhone = LoginManager.getInstance().getBindPhone();
                    // A direct request is sent only when getBindPhone() is non-zero and the user
                    // name fits the phone-number pattern; otherwise the dialog path below runs.
                    if (bindPhone != 0 && RegexUtil.match("^(?:0[0-9]{2,3}[-\\s]{1}|\\(0[0-9]{2,4}\\))[0-9]{6,8}$|^[1-9]{1}[0-9]{5,7}$|^[1-9]{1}[0-9]{10}$", LoginManager.getInstance().getUserName())) {
                        sendOrderRequest();
                    } else {
                        // The dialog gets the item Id and false. When it reports success, the
                        // callback marks the item as reserved and restyles the button without a
                        // network reply.
                        CommonToastDialog dialog = new CommonToastDialog(v.getContext(), data.Id, false, new OnRecyclerViewItemClickListener() {
                            @Override
                            public void onItemClick(View view, String data) {
                                TodayServerInfo todayServerInfo = getData();
                                todayServerInfo.UserYY = 1;
                                setItemBtnStyle(itemBtn, todayServerInfo);
                            }

                            @Override
                            public void onItemClick(View view, String data, int position) {

                            }
                        });
                        dialog.show();
                    }
                }
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event label joins Id and GameId with a comma, for example Id 12 and GameId
                // 34 give "12,34", under event key "5028".
                CollectDataManager.getInstance().onEventKeep(v.getContext(), data.AppName, data.Id + "," + data.GameId, "5028");
                IntentUtil.toAppMarketGameDetailActivity(v.getContext(), data.AppName, data.GameId, data.From, 1);
            }
        });
    }

    /**
     * 预定订单
     */
    private void sendOrderRequest() {
        TodayServerInfo data = getData();
        // The call returns at once; the outcome arrives later in mServiceOrderListener.
        mModel.sendFLOpenServiceOrder(data, mServiceOrderListener);
    }

    /**
     * 设置已预约的状态
     */
    private void setHasOrder() {
        TodayServerInfo data = getData();
        // This changes the bound item itself, so the next swapCustomData still shows it as
        // reserved.
        data.UserYY = 1;
        setItemBtnStyle(itemBtn, data);
        // This passes true, while the dialog on the unverified-phone path passes false.
        CommonToastDialog dialog = new CommonToastDialog(itemView.getContext(), data.Id, true);
        dialog.show();
    }

    /**
     * 设置预约按钮的样式
     */
    private void setItemBtnStyle(TextView itemBtn, TodayServerInfo data) {
        /* 1:已开服，0:未开服
         * OpenServiceState
         */
        int state = data.OpenServiceState;
        int isOrder = data.UserYY;
        // The checks run in order: UserYY 1 with state 0 gives reserved (grey, disabled);
        // otherwise state 1 gives opened (green, disabled, no background); any other pair can be
        // reserved. For example, UserYY 1 with state 1 fails the first test and shows opened.
        if (isOrder == 1 && state == 0) {
            //已预约
            itemBtn.setText("已预约");
            itemBtn.setEnabled(false);
            itemBtn.setBackgroundResource(R.drawable.fw_index_bg_circle_grey);
            itemBtn.setTextColor(Color.parseColor("#87888a"));
        } else if (state == 1) {
            //已开服
            itemBtn.setText("已开服");
            itemBtn.setEnabled(false);
            itemBtn.setBackgroundResource(0);
            itemBtn.setTextColor(Color.parseColor("#47b663"));
        } else {
            itemBtn.setText("预约");
            itemBtn.setEnabled(true);
            itemBtn.setBackgroundResource(R.drawable.fw_index_btn_open);
            itemBtn.setTextColor(Color.parseColor("#007eff"));
        }
    }

}
