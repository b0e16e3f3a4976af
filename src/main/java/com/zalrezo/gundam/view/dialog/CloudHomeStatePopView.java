package com.zalrezo.gundam.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.respone.UserGameInfoBean;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOrderDetailInfo;
import com.zalrezo.gundam.fengwo.model.CloudHomePageXBYModel;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.CloudHomeStateView;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.YDLOrderDetailRequestInfo;

/**
 * 云挂机的挂机状态弹框：当前游戏账号，以及按订单详情里的挂机日志分组显示的运行记录。
 */
public class CloudHomeStatePopView extends PopupWindow {

    private final CloudHomeStateView mStateView;

    private CloudHomeStatePopView(Context context, UserGameInfoBean userGameInfo) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.cloud_home_state_pop_layout, null);
        TextView accountTv = (TextView) view.findViewById(R.id.cloud_state_account_tv);
        if (userGameInfo != null && !TextUtils.isEmpty(userGameInfo.LoginName)) {
            accountTv.setText(context.getString(R.string.cloud_state_account,
                    userGameInfo.ChannelName == null ? "" : userGameInfo.ChannelName, userGameInfo.LoginName));
        } else {
            accountTv.setText(R.string.cloud_state_no_account);
        }
        view.findViewById(R.id.cloud_state_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mStateView = new CloudHomeStateView(context);
        ((FrameLayout) view.findViewById(R.id.cloud_state_content_ly)).addView(mStateView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight((int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f));
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * 弹出状态框并加载订单的挂机日志
     */
    public static void show(Context context, long orderID, String orderType, UserGameInfoBean userGameInfo) {
        CloudHomeStatePopView pop = new CloudHomeStatePopView(context, userGameInfo);
        pop.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        if (orderID != 0) {
            pop.loadHookLogs(orderID, orderType);
        }
    }

    private void loadHookLogs(long orderID, String orderType) {
        YDLOrderDetailRequestInfo requestInfo = new YDLOrderDetailRequestInfo();
        requestInfo.OrderID = orderID;
        requestInfo.UserId = LoginManager.getInstance().getUid();
        requestInfo.OrderType = orderType;
        new CloudHomePageXBYModel().requestOrderDetail(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object object) {
                ResultWrapper<YGJOrderDetailInfo> wrapper = (ResultWrapper<YGJOrderDetailInfo>) object;
                if (wrapper == null || wrapper.getCode() != 1 || wrapper.getData() == null) {
                    return;
                }
                YGJOrderDetailInfo detail = wrapper.getData();
                if (detail.OrderInfo != null && detail.OrderInfo.HookLogs != null) {
                    mStateView.setHookLogs(detail.OrderInfo.HookLogs);
                }
                if (detail.notices != null) {
                    mStateView.setNoticeMsgNum(detail.notices);
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                error.printStackTrace();
            }
        }, requestInfo);
    }
}
