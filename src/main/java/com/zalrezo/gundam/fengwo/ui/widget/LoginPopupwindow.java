/*
 * Full-screen popup that offers register, phone login, QQ login and WeChat login over a dimmed
 * backdrop. The constructor runs AddPopWindow, which inflates the layout and sets the window
 * options, then looks up the child views, then wires them to onClick. These steps must run in that
 * order because each one uses fields set by the step before. onClick records an analytics event,
 * starts the chosen flow and closes the popup. The static showPopupWindow keeps at most one
 * instance showing, and the dismiss override clears that reference so the popup can be shown again
 * later.
 */
package com.zalrezo.gundam.fengwo.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.PopupWindowManager;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.tools.umeng.UMWXLoginHelp;
import com.zalrezo.gundam.tools.umeng.bean.QQUserInfo;
import com.zalrezo.gundam.tools.umeng.bean.WXUserInfo;
import com.zalrezo.gundam.tools.umeng.inf.ThirdLoginCallback;
import com.zalrezo.gundam.tools.umeng.manager.UMmanagerThridLogin;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.util.ToastUtil;

/**
 * 登陆注册
 */
public class LoginPopupwindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;

    private View conentView;// 自定义对话框的视图
    private LinearLayout mLlAll;// 所有的LL-都有半透明黑色
    private LinearLayout mLlInside;// 中间里面的LL
    private TextView mTxtRegister;// 注册
    private TextView mTxtLogin;// 登陆
    private View mOtherLogin;//其他登录
    private TextView mTxtQQLogin;// QQ登陆
    private TextView mTxtWXLogin;//微信登陆


    public LoginPopupwindow(Context context) {
        super();
        // 保存初始化参数
        this.mContext = context;
        // 初始化
        AddPopWindow();
        // Records the popup-opened event once per construction, after all views are set up.
        CollectDataManager.getInstance().onEvent(context, "-1", "-1", "1038");

    }

    /**
     * 初始化弹窗
     */
    public void AddPopWindow() {
        initBase();
        initComponent();
        initListener();
    }

    private void initBase() {
        // Inflated with a null root, so the root element's own layout params are dropped and the
        // MATCH_PARENT size set below decides the size.
        conentView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.login_popupwindow, null);
        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup, not the activity underneath, receives key events such as back.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Black with alpha 0xA0, about 63% opaque, gives the dim backdrop around the centered
        // panel.
        ColorDrawable dw = new ColorDrawable(0xA0000000);
        setBackgroundDrawable(dw);
    }

    private void initComponent() {
        mLlAll = (LinearLayout) conentView.findViewById(R.id.login_popupwindow_ll_all);
        mLlInside = (LinearLayout) conentView.findViewById(R.id.login_popupwindow_ll_inside);
        mTxtRegister = (TextView) conentView.findViewById(R.id.login_popupwindow_txt_register);
        mTxtLogin = (TextView) conentView.findViewById(R.id.login_popupwindow_txt_login);
        mOtherLogin = conentView.findViewById(R.id.otherLogin);
        mTxtQQLogin = (TextView) conentView.findViewById(R.id.login_popupwindow_txt_qq_login);
        mTxtWXLogin = (TextView) conentView.findViewById(R.id.login_popupwindow_txt_wx_register);
        if (mOtherLogin != null) {
            mOtherLogin.setVisibility(Util.isAdvanceVersion() ? View.INVISIBLE : View.VISIBLE);
        }
        mOtherLogin.setVisibility(View.GONE);
    }

    private void initListener() {

        // The outer layout fills the whole window, so a tap on it acts as tap-outside-to-close.
        mLlAll.setOnClickListener(this);
        // The inner panel has no matching case in onClick. Because it is clickable it still
        // consumes taps, so taps on the panel never fall through to the outer layout and close the
        // popup.
        mLlInside.setOnClickListener(this);
        mTxtRegister.setOnClickListener(this);
        mTxtLogin.setOnClickListener(this);
        mTxtQQLogin.setOnClickListener(this);
        mTxtWXLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_popupwindow_ll_all:// 所有的LL-都有半透明黑色
                if (isShowing()) {
                    dismiss();
                }
                break;
            case R.id.login_popupwindow_txt_register:// 注册
                //友盟统计
                UMManager.getInstance().onEvent(mContext,"注册页");
                CollectDataManager.getInstance().onEvent(mContext, "-1", "-1", "1041");
                IntentUtil.toLoginRegisterWebActivity(mContext, false);
                // Closing here also clears mDialog, so a later showPopupWindow builds a fresh
                // popup.
                dismiss();
                break;
            case R.id.login_popupwindow_txt_login:// 登陆
                //友盟统计
                UMManager.getInstance().onEvent(mContext,"登陆");
                CollectDataManager.getInstance().onEvent(mContext, "-1", "-1", "1042");
                IntentUtil.toLoginPhoneActivity(mContext, 2);
                dismiss();
                break;
            case R.id.login_popupwindow_txt_qq_login:// QQ登陆
                CollectDataManager.getInstance().onEvent(mContext, "-1", "-1", "1043");
                //这里添加 QQ 授权登录插件
                UMmanagerThridLogin.getInstance().loginThridQQ(mContext, new ThirdLoginCallback<QQUserInfo>() {
                    @Override
                    public void authSuccess() {
                        // Authorization granted: shows a centered wait popup while the user info
                        // is fetched.
                        PopupWindowManager.getInstance().getWaitPopForCenter(mContext, BaseApplication.getInstance().getString(R.string.login_ing), null);
                    }
                    @Override
                    public void getInfoSuccess(QQUserInfo userInfo) {
                        // Hands the QQ profile to LoginManager to complete the app login.
                        LoginManager.getInstance().loginQQThirdStart(mContext, userInfo);
                    }

                    @Override
                    public void getInfoFail() {
                        // Closes the wait popup opened in authSuccess, then shows the failure
                        // toast using the application context.
                        PopupWindowManager.getInstance().dismiss();
                        ToastUtil.showToast(BaseApplication.getInstance(),mContext.getString(R.string.login_failure));
                    }
                });
                dismiss();
                break;
            case R.id.login_popupwindow_txt_wx_register: //微信登录
                CollectDataManager.getInstance().onEvent(mContext, "-1", "-1", "1044");
                //微信登录
                UMmanagerThridLogin.getInstance().loginThridWX(mContext, new ThirdLoginCallback<WXUserInfo>() {
                    @Override
                    public void authSuccess() {
                        Log.d(UMWXLoginHelp.class.getSimpleName(),"getting authSuccess");
                        PopupWindowManager.getInstance().getWaitPopForCenter(mContext, BaseApplication.getInstance().getString(R.string.login_ing), null);
                    }

                    @Override
                    public void getInfoSuccess(WXUserInfo userInfo) {
                        Log.d(UMWXLoginHelp.class.getSimpleName(),"getting getInfoSuccess");
                        LoginManager.getInstance().loginWXThirdStart(mContext, userInfo);
                    }

                    @Override
                    public void getInfoFail() {
                        Log.d(UMWXLoginHelp.class.getSimpleName(),"getting getInfoFail");
                        PopupWindowManager.getInstance().dismiss();
                        ToastUtil.showToast(BaseApplication.getInstance(),mContext.getString(R.string.login_failure));
                    }
                });
                dismiss();
                break;
        }
    }


    /**
     * The instance currently shown; it is non-null only between showPopupWindow and dismiss.
     */
    private static LoginPopupwindow mDialog;

    /**
     * Does nothing while a popup is already showing, so repeated calls cannot stack popups. A new
     * popup is anchored to the activity's decor view and centered.
     */
    public static void showPopupWindow(Activity activity) {
        if (mDialog == null) {
            mDialog = new LoginPopupwindow(activity);
            mDialog.showAtLocation(activity.getWindow().getDecorView(),
                    Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void dismiss() {
        // Closing from onClick, or through PopupWindow's own back-key handling, reaches this
        // override, so mDialog is cleared whenever the popup goes away.
        super.dismiss();
        mDialog = null;
    }

}
