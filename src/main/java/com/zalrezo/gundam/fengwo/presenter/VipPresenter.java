/*
 * Drives the VIP screen through IVipView. It picks the VIP or non-VIP state from the user's IsVip
 * value and routes the main button to renewal, login or the upgrade purchase page. The choice is
 * made by comparing the button's text, so the view's label and the strings checked here must
 * match. Before leaving for login or payment it clears IntentUtil.mLoginSuccessIsToIndexView, so a
 * later login does not jump to the index page.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.content.Context;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.inf.IVipView;
import com.zalrezo.gundam.js.BaseJsCallAndroid;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.UserInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.IntentUtil;

public class VipPresenter {

    private IVipView iVipView;

    public VipPresenter(IVipView iVipView) {
        this.iVipView = iVipView;
    }

    public void setUserInfo(UserInfo userInfo) {
        iVipView.setViewByVipType(userInfo);
        // Only the value 1 counts as VIP; any other value gets the non-VIP state.
        if (userInfo.getIsVip() == 1) {
            iVipView.setVipState(userInfo);
        } else {
            iVipView.setNoVipState(userInfo);
        }
    }

    public void setRecyclerAdapter() {
        //加载数据配置 加载子项适配器
        iVipView.initRecyclerAdapter();
        //设置列表尾部的特权说明
        iVipView.setVipSpecialFootView();
    }

    public void vipDeal(String mShowVipPage) {
        //登录成功后不跳转首页
        IntentUtil.mLoginSuccessIsToIndexView = false;
        Context mContext = iVipView.getMyContext();
        // Branches on the exact label; a label matching neither string does nothing beyond
        // clearing the flag above.
        if (iVipView.getVipBtnTxt().equals("续费")) {
            UMManager.getInstance().onEvent(mContext, "VIP002");
            CollectDataManager.getInstance().onEvent(mContext, "-1", "-1", "1030");
            IntentUtil.toVipPayActivity(mContext, mContext.getResources().getString(R.string.vip_pay_renew_title));
        } else if (iVipView.getVipBtnTxt().equals("开通VIP")) {
            UMManager.getInstance().onEvent(mContext, "VIP001");
            CollectDataManager.getInstance().onEvent(mContext, "-1", "-1", "1025");
            // Users who are not logged in are sent to login first; the upgrade page opens only for
            // a logged-in user.
            if (!LoginManager.getInstance().isLogin()) {
                //前往登录
                IntentUtil.hookToLoginChangeActivity(mContext);
            } else {
                //升级成VIP流程
                IntentUtil.toVipHomeResultPayActivity(mContext, mContext.getResources().getString(R.string.vip_pay_open_title));
            }
        }
    }

    private String addBaseRequest(String dataStr) {
        BaseJsCallAndroid mBaseJsCall = new BaseJsCallAndroid();
        // Signs the data through BaseJsCallAndroid using mode 2.
        return mBaseJsCall.getAppSigner(dataStr, 2);
    }

    /**
     * 点击注册按钮
     */
    public void register() {
        //登录成功后不跳转首页
        IntentUtil.mLoginSuccessIsToIndexView = false;
        Context mContext = iVipView.getMyContext();
        IntentUtil.toLoginRegisterWebActivity(mContext, false);
    }

    /**
     * 前往手机号登录页
     */
    public void login() {
        // Opens the phone login page with the option value 2.
        IntentUtil.toLoginPhoneActivityKeepHere(iVipView.getMyContext() ,2);
    }

}
