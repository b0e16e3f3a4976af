/*
 * Keeps the app's single signed-in user state and drives the login paths: phone/password, QQ,
 * WeChat, stored-password auto login, token auto login, and logout. Each login path builds a
 * LoginRequestInfo, turns it into a GET URL with a fresh uuid and sends it through its own
 * ActivityHttpHelper. Their callbacks route into loginSuccess, loginMutualKick, loginFail or
 * loginTimeOut, which persist or clear the user record and post VipEvent.LoginStatueEvent on
 * EventBus. The user record lives in mInfo and in shared preferences under
 * share_name_file/user_Info, with the auto-login token kept in a separate file so some clears can
 * keep it. Getters first call isLoginV70, which lazily reloads mInfo from preferences, and return
 * neutral defaults when no user is loaded. Auto-login outcomes are also announced through a local
 * broadcast.
 */
package com.zalrezo.gundam.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.event.IndexListViewEvent;
import com.zalrezo.gundam.fengwo.presenter.MessageNotificationNumPresenter;
import com.zalrezo.gundam.fengwo.pxkj.tools.constans.ReceiveConstans;
import com.zalrezo.gundam.fengwo.ui.AdvanceCheckDialog;
import com.zalrezo.gundam.model.LoginResultInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.UserInfo;
import com.zalrezo.gundam.model.request.LoginRequestInfo;
import com.zalrezo.gundam.model.request.LogoutRequestInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.push.manager.HookPushManager;
import com.zalrezo.gundam.tools.reyun.RYManager;
import com.zalrezo.gundam.tools.umeng.UMQQLoginHelp;
import com.zalrezo.gundam.tools.umeng.UMWXLoginHelp;
import com.zalrezo.gundam.tools.umeng.bean.QQUserInfo;
import com.zalrezo.gundam.tools.umeng.bean.WXUserInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.UUIDManager;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.dialog.WaitPopView;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.util.SharepreferenceUtil;
import com.zalrezo.util.StringUtil;
import com.zalrezo.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.utils.jsons.JsonUtil;
import com.umeng.socialize.utils.DeviceConfig;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Singleton: the private constructor and LazyHolder make getInstance the only way to obtain it, so
 * login state is shared across the app.
 */
public class LoginManager {

    private static LoginManager manager;

    /**
     * Cached signed-in user. Null means either not loaded yet or cleared; getInfo refills it from
     * preferences on demand, so a null here does not by itself mean logged out.
     */
    private LoginResultInfo mInfo;

    /**
     * Helper for manual logins (phone, QQ, WeChat). It is created by init or on first use in
     * loginLoadData, and cacelLoginDialog stops its requests.
     */
    private ActivityHttpHelper mActivityHttpHelper;

    private ActivityHttpHelper mGetUCIDHttpHelper;

    /**
     * True while a login request is in flight. The manual-login success callback acts only while
     * it is true, and requestService will not start a second stored-password login while it is
     * set. Each outcome handler (success, kick, fail, timeout) resets it to false.
     */
    private boolean isLoadStatue;

    /**
     * Helper shared by both auto-login paths (token and stored password), created lazily. Its
     * callbacks also send the retry broadcast.
     */
    private ActivityHttpHelper mActivityAutoLoginHttpHelper;

    /**
     * Helper for the logout request, created on the first logoutRq.
     */
    private ActivityHttpHelper mLogoutActivityHttpHelper;

    /**
     * UserId from the latest manual-login response. It is written before the kick/success branch,
     * so it also changes when the server reports a kick. Nothing in this class resets it on
     * logout.
     */
    public static long mUserId = 0;

    /**
     * 登陆注册页面
     */
    public static final int LOGIN_WRHERE_FROM_LOGINUI = 1;

    /**
     * 互踢页面
     */
    public static final int LOGIN_WRHERE_FROM_LOGINMUTUAL_APP = 2;

    /**
     * 互踢首页弹框
     */
    public static final int LOGIN_WRHERE_FROM_LOGINMUTUAL_FLOAT = 3;

    /**
     * 重试登录
     */
    public static final int LOGIN_WRHERE_FROM_LOGINRETRY = 4;


    /**
     * These values, and the status codes below, are sent as the status argument of
     * VipEvent.LoginStatueEvent and in the retry broadcast. Some numbers are shared, e.g.
     * LOGIN_SUCCESS and LOGIN_REGISTER are both 1, so receivers must tell them apart by context.
     */
    public static final int LOGIN_REGISTER = 1;
    public static final int LOGIN_FIND_PWD = 2;

    public static final int LOGIN_BINDING = 3;

    /**
     * 互踢
     */
    public static final int LOGIN_MUTUAL_KICK = 4;

    /**
     * 登录超时
     */
    public static final int LOGIN_TIME_OUT = 5;

    /**
     * 退出登录成功
     */
    public static final int LOGIN_OUT_SUCCESS = 6;

    public static final int LOGIN_OUT_FAILED = 7;

    /**
     * 登录失败
     */
    public static final int LOGIN_FAILED = 2;

    /**
     * 登录成功
     */
    public static final int LOGIN_SUCCESS = 1;


    public static final String LOGIN_TYPE_KEY = "login_type_key";

    public static final int LOGIN_THRID_QQ_LOGIN_LOGIN_ACTVITIY = 0x33;

    public static final int LOGIN_THRID_QQ_LOGIN_REGISTER_ACTVITIY = 0x34;

    public static final int LOGIN_THRID_QQ_LOGIN_GUNDAMMAIN_ACTVITIY = 0x35;
    //微信
    public static final int LOGIN_THRID_WX_LOGIN_LOGIN_ACTVITIY = 0x36;

    public static final int LOGIN_THRID_WX_LOGIN_REGISTER_ACTVITIY = 0x37;

    public static final int LOGIN_THRID_WX_LOGIN_GUNDAMMAIN_ACTVITIY = 0x38;

    private LoginManager() {

    }

    /**
     * @return LoginManager的实例
     * @Title: getInstance
     * @Description: 用于获取LoginManager的实例
     */
    public final static LoginManager getInstance() {
            // LazyHolder is initialised by the JVM on first access, which makes creation lazy and
            // thread-safe without explicit locking.
            return LazyHolder.INSTANCE;
    }

    public void init() {
        // Creates the manual-login helper eagerly. loginLoadData also creates it if init was never
        // called.
        initHttpInfo();
    }

    public void destory() {
        // Stops any pending manual login and clears the in-flight flag.
        cacelLoginDialog();

    }

    /**
     * 登录的请求
     */

    private void loginLoadData(Context mContext, String tag, LoginRequestInfo info) {
        try {
            // Null image path and nickname become empty strings before toPrames builds the query;
            // the phone path sets neither.
            info.setImgPath(info.getImgPath() != null ? info.getImgPath() : "");
            info.setNickName(info.getNickName() != null ? info.getNickName() : "");
            // A new uuid is generated for each request and appended to the URL.
            String uuid = UUIDManager.getInstance().generateUUID();
            if (mActivityHttpHelper == null) {
                initHttpInfo();
            }
            // The tag arrives as an endpoint base ending in '?', so the final URL is base, then
            // params, then &uuid=. The helper receives this manager as owner, the same object
            // cacelLoginDialog passes to stopRequest.
            tag = tag + info.toPrames() + "&uuid=" + uuid;
            mActivityHttpHelper.sendGetRequest(this, tag, MyValues.getInstance().TIME_OUT);
            ShuJuMaiDianManager.getInstance().ShuJuMaiDian_YHDL(mContext);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception while building or sending is reported through loginFail, so the wait
            // popup closes and listeners get LOGIN_FAILED.
            loginFail();
        }

    }
    private void initLogOutHttp(){
        // Parses the logout response as ResultWrapper<String>. Neither callback touches login
        // state, because cancelLogin clears it locally regardless of the server's answer.
        mLogoutActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object data) {
                SharepreferenceUtil.getSharePreString(BaseApplication.getInstance(), "share_name_file", "user_Info",
                        "");
            }
            @Override
            public void uiDataError(VolleyError error) {

            }
        },new IAnalysisJson() {

            @Override
            public Object getData(String data) {
                return HttpUtil.dataSwitch(data, new TypeToken<ResultWrapper<String>>() {
                });
            }
        });
    }

    /**
     * @return void
     * @throws
     * @Title: initHttpInfo
     * @Description: 实例化登录请求
     */
    private void initHttpInfo() {
        // Manual-login helper. getData decodes the raw body with a LoginResultV1Info type token,
        // and uiDataSuccess receives the result cast to ResultWrapper<LoginResultV1Info>.
        mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object data) {

                try {
                    // Responses that arrive after cacelLoginDialog, or after another outcome has
                    // reset the flag, are dropped.
                    if (isLoadStatue) {
                        ResultWrapper<LoginResultV1Info> wrapper = (ResultWrapper<LoginResultV1Info>) data;
                        // Any code other than 1 is a server-side rejection: the server's message
                        // is toasted and loginFail clears local state.
                        if (wrapper.getCode() != 1) {
                            ToastUtil.showMidToast(BaseApplication.getInstance(), wrapper.getMsg());
                            loginFail();
                            return;
                        }
                        int returnTpye = wrapper.getData().ReturnType;
                        mUserId = wrapper.getData().UserId;
                        // Return types 1, -1 and -2 go to loginMutualKick. Any other value, e.g.
                        // 0, is treated as a normal login.
                        if (returnTpye == 1 || returnTpye == -1 || returnTpye == -2) {
                            loginMutualKick(wrapper.getData(), returnTpye);
                        } else {
                            loginSuccess(wrapper.getData(), false);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that does not cast, or that carries no data, ends up here and is
                    // handled as a failure.
                    loginFail();
                }

            }

            @Override
            public void uiDataError(VolleyError error) {

                try {
                    error.printStackTrace();
                    // Network or timeout errors go through loginTimeOut, which also clears the
                    // stored user, and then show a generic failure toast.
                    loginTimeOut();
                    ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.login_failure));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, new IAnalysisJson() {

            @Override
            public Object getData(String data) {
                return HttpUtil.dataDecode(data, new TypeToken<LoginResultV1Info>() {
                });
            }
        });
    }

    /**
     * @return void
     * @throws
     * @Title: cacelLoginDialog
     * @Description: 取消登录请求
     */
    public void cacelLoginDialog() {
        if (mActivityHttpHelper != null) {
            mActivityHttpHelper.stopRequest(this);
        }
        isLoadStatue = false;
    }

    /**
     * 手机登录
     */
    public void loginPhoneStart(Context mContext, String userName, String passWord, WaitPopView.IWaitPopCallBack waitPopCallBack, String API_LOGIN) {
        // If a user is already signed in, no request is sent and the wait popup is never shown.
        if (isLoginV70()) {
            return;
        }
        LoginRequestInfo info = new LoginRequestInfo();
        // Type 2 is the same value requestService uses for the stored-password login.
        info.setLoginType(2);
        info.setUserName(userName);
        info.setPassWord(passWord);
        // The wait popup is opened before sending, so that the PopupWindowManager.dismiss in each
        // outcome handler closes it.
        PopupWindowManager.getInstance().getWaitPopForCenter(mContext, BaseApplication.getInstance().getString(R.string.login_ing), waitPopCallBack);
        loginLoadData(mContext, API_LOGIN, info);
        isLoadStatue = true;
    }

    /**
     * qq第三方登录
     */
    public void loginQQThirdStart(Context mContext, QQUserInfo userInfo) {
        try {
            if (isLoginV70()) {
                return;
            }
            LoginRequestInfo info = new LoginRequestInfo();
            // Type 3 marks the QQ request; the nickname, avatar, openid and unionid come from the
            // QQ profile.
            info.setLoginType(3);
            // The nickname goes into the query string, so it is URL-encoded as UTF-8 first.
            info.setNickName(URLEncoder.encode(userInfo.nickname, "UTF-8"));
            info.setImgPath(userInfo.figureurl_2);
            info.setOpenID(userInfo.openid);
            info.setUnionid(userInfo.unionid);
            CLog.i(UMQQLoginHelp.class
                    .getSimpleName(), "umAuthListener succeed:[" + userInfo.toString() + "]");
            loginLoadData(mContext, "http://api.service-host.example/api/ThirdLogin?", info);
            isLoadStatue = true;
        } catch (Exception ex) {
            // Exceptions here are only logged and no failure event is posted. loginLoadData's own
            // catch still reports its failures.
            ex.printStackTrace();
        }
    }

    /**
     * wx第三方登录
     */
    public void loginWXThirdStart(Context mContext, WXUserInfo wxUserInfo) {
        Log.d(UMWXLoginHelp.class
                .getSimpleName(), "loginWXThirdStart:" + wxUserInfo.toString());
        try {
            if (isLoginV70()) {
                return;
            }
            LoginRequestInfo info = new LoginRequestInfo();
            // Type 4 marks the WeChat request.
            info.setLoginType(4);
            info.setNickName(URLEncoder.encode(wxUserInfo.nickname, "UTF-8"));
            info.setImgPath(wxUserInfo.headimgurl);
            // The WeChat unionid is sent in the OpenID field, and no separate Unionid is set,
            // unlike the QQ path.
            info.setOpenID(wxUserInfo.unionid);
            Log.d(UMWXLoginHelp.class.getSimpleName(), "loginWXThirdStart - info:" + info.toString());
            loginLoadData(mContext, "http://api.service-host.example/api/ThirdLogin?", info);
            isLoadStatue = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 自动进行登录
     */
    public void loginAutoLoadData() {
        CLog.i(CLog.class
                .getSimpleName(), "loginAutoLoadData --- 1");
        // When Util.showAdvanceCheckDialog returns true, no login is attempted and the check
        // dialog activity is started instead. FLAG_ACTIVITY_NEW_TASK is needed because the start
        // comes from the application context, not from an Activity.
        if(Util.showAdvanceCheckDialog()){
            Intent intent=new Intent(BaseApplication.getInstance(),  AdvanceCheckDialog.class);
            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            BaseApplication.getInstance().startActivity( intent);

        } else {
            String loginName, loginPsw;
            loginName = SharepreferenceUtils.getSharedPreferencesToString(MyValues.getInstance().USER_LOGIN_NAME, "");
            loginPsw = SharepreferenceUtils.getSharedPreferencesToString(MyValues.getInstance().USER_LOGIN_PSWD, "");
            // If both a stored name and a stored password are present, the stored-password login
            // runs. Otherwise the saved token is sent, even when that token is empty.
            if (!"".equals(loginName) && !"".equals(loginPsw)) {
                requestService();
            } else {
                CLog.i(CLog.class
                        .getSimpleName(), "loginAutoLoadData --- 2");
                loginAutoLoadData(getAutoLoginToken());
            }
        }
    }

    /**
     * @return void
     * @throws
     * @Title: loginAutoLoadData
     * @Description: 自动登录
     */
    private void loginAutoLoadData(String autoLoginToken) {
        try {
            CLog.i(CLog.class
                    .getSimpleName(), "loginAutoLoadData --- 3");
            // The auto-login helper is built on first use.
            if (mActivityAutoLoginHttpHelper == null) {
                initHttpInfoAutoLogin();
            }
            LoginRequestInfo info = new LoginRequestInfo();
            // The request carries only the token, plus the uuid appended below.
            info.setToken(autoLoginToken);
            String uuid = UUIDManager.getInstance().generateUUID();
            String tag = "http://api.service-host.example/api/AutoLogin?" + info.toPrames() + "&uuid=" + uuid;
            mActivityAutoLoginHttpHelper.sendGetRequest(this, tag, MyValues.getInstance().TIME_OUT);
            // The application context is passed to analytics because this path has no caller
            // context.
            ShuJuMaiDianManager.getInstance().ShuJuMaiDian_YHDL(BaseApplication.getInstance());
            CLog.i(CLog.class
                    .getSimpleName(), "loginAutoLoadData --- 3 --- 1");
        } catch (Exception ex) {
            ex.printStackTrace();
            loginFail();
        }
    }

    /**
     * @Title: requestService
     * @Description: 登陆请求
     */
    private void requestService() {
        if (mActivityAutoLoginHttpHelper == null) {
            initHttpInfoAutoLogin();
        }
        try {
            // Guards against overlapping stored-password logins: the flag is raised before sending
            // and cleared by whichever outcome handler runs.
            if (!isLoadStatue) {
                isLoadStatue = true;
                LoginRequestInfo info = new LoginRequestInfo();
                String loginName = SharepreferenceUtils.getSharedPreferencesToString(MyValues.getInstance().USER_LOGIN_NAME, "");
                String loginPsw = SharepreferenceUtils.getSharedPreferencesToString(MyValues.getInstance().USER_LOGIN_PSWD, "");
                // The stored values are read again here; if either is empty, no request goes out.
                if (!"".equals(loginName) && !"".equals(loginPsw)) {
                    info.setUserName(loginName);
                    // A stored password of 30 or more characters goes through setPassWordNoMd5, a
                    // shorter one through setPassWord. For example, a 32-character stored value
                    // takes the first branch.
                    if (loginPsw.length() >= 30) {
                        info.setPassWordNoMd5(loginPsw);
                    } else {
                        info.setPassWord(loginPsw);
                    }
                    info.setLoginType(2);
                    String uuid = UUIDManager.getInstance().generateUUID();
                    String tag = "http://api.service-host.example/api/LoginV1?" + info.toPrames() + "&uuid=" + uuid;
                    mActivityAutoLoginHttpHelper.sendGetRequest(this, tag, MyValues.getInstance().TIME_OUT);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            loginFail();
        }
    }


    /**
     * @param mInfo
     * @return void
     * @throws
     * @Title: loginMutualKick
     * @Description: 按返回类型发送互踢登录事件
     */
    public void loginMutualKick(LoginResultV1Info mInfo, int type) {
        // Closes the wait popup first. Type 1 posts LOGIN_MUTUAL_KICK (4), -1 posts
        // LOGIN_OUT_FAILED (7) and -2 posts the bare code 8. Any other type posts nothing but
        // still clears the in-flight flag.
        PopupWindowManager.getInstance().dismiss();
        if (type == 1) {
            EventBus.getDefault().post(new VipEvent.LoginStatueEvent(mInfo, LOGIN_MUTUAL_KICK));
        } else if (type == -1) {
            EventBus.getDefault().post(new VipEvent.LoginStatueEvent(mInfo, LOGIN_OUT_FAILED));
        } else if(type == -2) {
            EventBus.getDefault().post(new VipEvent.LoginStatueEvent(mInfo, 8));
        }
        isLoadStatue = false;
    }

    /**
     * @param mInfo
     * @return void
     * @throws
     * @Title: loginSuccess
     * @Description: 登录注册成功
     */
    public void loginSuccess(LoginResultV1Info mInfo, boolean autoLogin) {
        // Reports the account id to the statistics helper as a string.
        RYManager.statisticalAccount(mInfo.UserId + "");
        // 清空保存的登录名和密码
        SharepreferenceUtils.setSharedPreferencesToString(MyValues.getInstance().USER_LOGIN_NAME, "");
        // With both values blanked, the next loginAutoLoadData takes the token path instead of
        // requestService.
        SharepreferenceUtils.setSharedPreferencesToString(MyValues.getInstance().USER_LOGIN_PSWD, "");

        // Storing the record under share_name_file/user_Info is what lets getInfo restore the
        // session once mInfo is dropped. The token goes to share_cache_file so that
        // clearUserInfoForNoToken can keep it.
        SharepreferenceUtils.saveClass(BaseApplication.getInstance(), "share_name_file", "user_Info", mInfo.UserInfo);
        SharepreferenceUtil.putSharePreStr(BaseApplication.getInstance(), "share_cache_file",
                "share_cache_user_token_node", mInfo.AutoLoginToken);
        SharepreferenceUtils.setSharePreferencesToBoolean("cloudHookAlreadyHas", mInfo.UserInfo.IsExistYGJOrder);

        new MessageNotificationNumPresenter().load();
        // mInfo is set before the LoginStatueEvent is posted, so subscribers that call the getters
        // already see the new user.
        this.mInfo = mInfo.UserInfo;
        // The phone number is cached separately; an empty string is stored when it is null.
        SharepreferenceUtils.setSharedPreferencesToString("gjb_phone", this.mInfo.MobileNumber == null ? "" : this.mInfo.MobileNumber);
        PopupWindowManager.getInstance().dismiss();
        isLoadStatue = false;
        GunDamMainActivity.isCheckHome = false;
        // autoLogin tells subscribers whether the login came from the auto-login helper (true) or
        // from a manual or registration login (false).
        EventBus.getDefault().post(new VipEvent.LoginStatueEvent(mInfo, LOGIN_SUCCESS, autoLogin));


        // 设置登录用户的推送别名
        HookPushManager.setPushAlias(mInfo.UserInfo.Ucid);
        //设置推送标签
        HookPushManager.setYGJPushTag(mInfo.UserInfo.Ucid, mInfo.UserInfo.UserID);
        // 用户登录成功后通知更新数据
        EventBus.getDefault().post(new VipEvent.RefreshEvent());

        SharepreferenceUtil.putSharePreBoolean(BaseApplication.getInstance(), "ydl_hook_ad_show", "durition_dialog",
                true);
        //删除更新包
        Util.delGjbAPK();

        //登录成功红包弹窗
        boolean floing = SharepreferenceUtils.getSharedPreferencesToBoolean("REDBAG_CALL",false);
        // REDBAG_CALL is a one-shot flag: the red-packet dialog event is posted once and the flag
        // is cleared, so later logins skip it.
        if(floing){
            EventBus.getDefault().post(new IndexListViewEvent.ShowRedDialog());
            SharepreferenceUtils
                    .setSharePreferencesToBoolean("REDBAG_CALL",false);
        }

        // 启动脚本服务
        IntentUtil.toScriptServiceForUser(BaseApplication.getInstance(), mInfo.UserInfo.UserSessionId, mInfo.UserId, mInfo.UserInfo.ToolSecret);
    }

    /**
     * @param mInfo
     * @return void
     * @throws
     * @Title: registerSuccess
     * @Description: 注册成功
     */
    public void registerSuccess(Context mContext, LoginResultV1Info mInfo) {
        // Runs the full login-success path with autoLogin false, then finishes the registration
        // screen. Nothing is finished if the context is null or is not an Activity.
        loginSuccess(mInfo, false);
        if (mContext != null && mContext instanceof Activity)
            ((Activity) mContext).finish();
    }

    /**
     * @return void
     * @throws
     * @Title: loginFail
     * @Description: 登录注册失败
     */
    public void loginFail() {
        // Failure clears the whole stored user, token included, and posts LOGIN_FAILED with null
        // info, so subscribers must handle a null result.
        PopupWindowManager.getInstance().dismiss();
        clearUserInfo();
        EventBus.getDefault().post(new VipEvent.LoginStatueEvent(null, LOGIN_FAILED));
        isLoadStatue = false;
    }

    /**
     * @return void
     * @throws
     * @Title: loginTimeOut
     * @Description: 登录注册超时
     */
    public void loginTimeOut() {
        PopupWindowManager.getInstance().dismiss();
        clearUserInfo();
        // Unlike loginFail, a timeout posts an empty LoginResultV1Info rather than null.
        EventBus.getDefault().post(new VipEvent.LoginStatueEvent(new LoginResultV1Info(), LOGIN_TIME_OUT));
        isLoadStatue = false;
    }

    /**
     * @return void
     * @throws
     * @Title: cancelLogin
     * @Description: 退出登录
     */
    public void cancelLogin() {
        clearUserInfo();
        // Posts LOGIN_BINDING with null info as the local logged-out signal.
        EventBus.getDefault().post(new VipEvent.LoginStatueEvent(null, LOGIN_BINDING));
    }

    /**
     * @return void
     * @throws
     * @Title: exitLogin
     * @Description: 退出登录
     */
    public void exitLogin(Context mContext, int from) {
        // logoutRq runs first, so its request is built while the user record is still stored.
        // cancelLogin then clears local state without waiting for the server's reply.
        logoutRq();
        cancelLogin();
        IntentUtil.toLoginChangeActivity(mContext, from);
        EventBus.getDefault().post(new VipEvent.RefreshEvent());
        // Records the logout with the data collector.
        CollectDataManager.getInstance().onEvent(DeviceConfig.context, "-1", "-1", "1038");

    }

    public void logoutRq() {
        try {
            if (mLogoutActivityHttpHelper == null) {
                initLogOutHttp();
            }
            LogoutRequestInfo info = new LogoutRequestInfo();
            // No uuid is appended here, unlike the login URLs, and TIME_OUT2 is used instead of
            // TIME_OUT.
            String tag = "http://api.service-host.example/api/Logout?" + info.toPrames();
            mLogoutActivityHttpHelper.sendGetRequest(this, tag, MyValues.getInstance().TIME_OUT2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * @param mContext
     * @return void
     * @throws
     * @Title: updateUserInfo
     * @Description: 更新用户的昵称、uid、头像
     */
    public void updateUserInfo(Context mContext, String nickName, long userId, String headPath) {
        // Only an already-loaded mInfo is updated; getInfo is not called, so while mInfo is null
        // the call does nothing. On success the change is saved to preferences and a user-update
        // broadcast is sent.
        if (mInfo != null) {
            mInfo.UserID = userId;
            mInfo.NickName = nickName;
            mInfo.HeadImgPath = headPath;
            SharepreferenceUtils.saveClass(BaseApplication.getInstance(), "share_name_file", "user_Info", mInfo);
            IntentUtil.toUpdateUserBroadcast(mContext, 1);
        }
    }

    /**
     * @param nickName
     * @param userId
     * @return void
     * @throws
     * @Title: updatUserInfo
     * @Description: 更新用户的昵称、uid信息
     */
    public void updatUserInfo(Context mContext, String nickName, long userId) {
        // Same as the overload above, but the head image path is left unchanged.
        if (mInfo != null) {
            mInfo.UserID = userId;
            mInfo.NickName = nickName;
            SharepreferenceUtils.saveClass(BaseApplication.getInstance(), "share_name_file", "user_Info", mInfo);
            IntentUtil.toUpdateUserBroadcast(mContext, 1);
        }
    }

    /**
     * @return void
     * @throws
     * @Title: clearUserInfo
     * @Description: 退出登录
     */
    public void clearUserInfo() {
        // The logged-in check must run before the stores below are wiped. Afterwards isLoginV70
        // would return false, and the push-alias and hook cleanup would be skipped.
        if (isLoginV70()) {
            // 取消推送别名
            HookPushManager.removePushAlias();
            EventBus.getDefault().post(new GunDamMainActivity.PushEvent(false));

            // 清空挂机用户信息
            HookManager.getInstance().clearHookUserInfo();

        }

        // 清空掉Token
        SharepreferenceUtil.putSharePreStr(BaseApplication.getInstance(), "share_cache_file",
                "share_cache_user_token_node", "");

        // The message count and the user record are cleared whether or not anyone was logged in.
        SharepreferenceUtils.setSharedPreferencesToString("MsgNum", "");
        // 清空用户信息
        SharepreferenceUtil.putSharePreStr(BaseApplication.getInstance(), "share_name_file", "user_Info", "");
        // user_Info is blanked before mInfo is nulled, so the next getInfo reads back the blank
        // value instead of the old user.
        mInfo = null;
    }

    /**
     * 清空用户信息-不清token
     */
    public void clearUserInfoForNoToken() {
        // Same as clearUserInfo minus the token removal and the push/hook cleanup, so
        // getAutoLoginToken still returns the saved token afterwards.
        SharepreferenceUtils.setSharedPreferencesToString("MsgNum", "");
        // 清空用户信息
        SharepreferenceUtil.putSharePreStr(BaseApplication.getInstance(), "share_name_file", "user_Info", "");
        mInfo = null;
    }

    /**
     * 传进来的uidList是否包括登录用户的用户id
     *
     * @param uidList
     * @return
     */
    public boolean isContainUserId(List<String> uidList) {
        // Returns false when logged out or when the list is null. Each entry is parsed with
        // Long.valueOf and compared by value; for example, ["12","34"] with UserID 34 returns true
        // on the second entry. A non-numeric entry throws NumberFormatException.
        boolean result = false;
        if(isLogin()){
            if (null != uidList) {
                for (String uid : uidList) {
                    if (Long.valueOf(uid) == mInfo.UserID ) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    private void initHttpInfoAutoLogin() {
        // Auto-login helper. Its success callback does not check isLoadStatue, so every response
        // is acted on, and each outcome also calls sendRetryLoginBroadcast with the matching
        // status.
        mActivityAutoLoginHttpHelper = new ActivityHttpHelper(new IUIDataListener() {

            @Override
            public void uiDataSuccess(Object data) {

                try {
                    CLog.i(CLog.class
                            .getSimpleName(), "loginAutoLoadData --- 4");
                    ResultWrapper<LoginResultV1Info> wrapper = (ResultWrapper<LoginResultV1Info>) data;
                    // A code other than 1 fails without a toast but still clears the stored user
                    // and token.
                    if (wrapper.getCode() != 1) {
                        // 暂不做任何提醒登录失败处理
                        loginFail();
                        sendRetryLoginBroadcast(LOGIN_FAILED, null);
                        return;
                    } else {
                        int returnTpye = wrapper.getData().ReturnType;
                        if (returnTpye == 1 || returnTpye == -1 || returnTpye == -2) {
                            loginMutualKick(wrapper.getData(), returnTpye);
                            // The broadcast status mirrors loginMutualKick: 1 maps to
                            // LOGIN_MUTUAL_KICK, -1 to LOGIN_OUT_FAILED, and -2 to 8.
                            sendRetryLoginBroadcast(returnTpye == 1 ? LOGIN_MUTUAL_KICK : returnTpye == -1 ? LOGIN_OUT_FAILED : 8, wrapper.getData());
                        } else {
                            CLog.i(CLog.class
                                    .getSimpleName(), "loginAutoLoadData --- 5");

                            // This is the only call that passes autoLogin as true.
                            loginSuccess(wrapper.getData(), true);
                            sendRetryLoginBroadcast(LOGIN_SUCCESS, wrapper.getData());
                            CLog.i(CLog.class
                                    .getSimpleName(), "loginAutoLoadData --- 6");

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loginFail();
                    sendRetryLoginBroadcast(LOGIN_FAILED, null);
                }

            }

            @Override
            public void uiDataError(VolleyError error) {
                // 暂不作任何提示
                loginTimeOut();
                // Network errors are broadcast as LOGIN_TIME_OUT with no result attached.
                sendRetryLoginBroadcast(LOGIN_TIME_OUT, null);
            }
        }, new IAnalysisJson() {

            @Override
            public Object getData(String data) {
                return HttpUtil.dataDecode(data, new TypeToken<LoginResultV1Info>() {
                });
            }
        });
    }

    /**
     * 自动登录的结果也以本地广播 0x1_login 告诉虚拟空间悬浮窗里"重新登录"打开的登录框，来自重试登录
     */
    private void sendRetryLoginBroadcast(int loginType, LoginResultV1Info info) {
        Intent intent = new Intent(ReceiveConstans.BRADCAST_ACTION_LOGIN);
        // Every broadcast from here is tagged with LOGIN_WRHERE_FROM_LOGINRETRY as its source.
        intent.putExtra(ReceiveConstans.LOCAL_BRAODCAST_KEY_LOGIN_FROM_TYPE, LOGIN_WRHERE_FROM_LOGINRETRY);
        intent.putExtra(ReceiveConstans.LOCAL_BRAODCAST_KEY_LOGIN_TYPE, loginType);
        // The result is converted into the fengwo.pxkj.bean LoginResultV1Info class through a JSON
        // round trip (serialise, then parse); a null info stays a null extra.
        intent.putExtra(ReceiveConstans.LOCAL_BRAODCAST_KEY_LOGIN_BUNDLE, info == null ? null
                : JsonUtil.parsData(JsonUtil.objectToString(info), com.zalrezo.gundam.fengwo.pxkj.bean.LoginResultV1Info.class));
        // LocalBroadcastManager delivers the intent only inside this app.
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
    }

    /**
     * 获取消息数量
     *
     * @return
     */
    public String getMsgNum() {
        String num = "0";
        // Returns "0" when logged out, and also when the stored value is empty, e.g. after
        // clearUserInfo wrote "".
        if (!isLoginV70())
            return num;
        num = SharepreferenceUtils.getSharedPreferencesToString("MsgNum", "0");
        if (StringUtil.isEmpty(num))
            num = "0";
        return num;
    }

    /**
     * 获取SGCoin
     *
     * @return
     */
    public int getSGCoin() {
        // As in the getters below, isLoginV70 both checks and lazily loads mInfo, so mInfo is
        // non-null past this guard.
        if (!isLoginV70())
            return 0;
        return mInfo.SGCoin;
    }

    /**
     * 获取红包
     *
     * @return
     */
    public String getRedurl() {
        if (!isLoginV70())
            return "";
        return mInfo.RegPacketUrl;
    }

    /**
     * 是否领取红包
     *
     * @return
     */
    public int getReceviceRP() {
        if (!isLoginV70())
            return 0;
        return mInfo.ReceviceRP;
    }

    /**
     * 是否领取红包
     * 领完后修改状态
     */
    public void setReceviceRP(int receviceRP) {
        if (!isLoginV70())
            return;
        // Changes only the in-memory record and saves nothing to preferences, so a reload from
        // user_Info brings back the old value.
        mInfo.ReceviceRP = receviceRP;
    }

    /**
     * 获取ucid
     *
     * @return
     */
    public long getUCID() {
        if (!isLoginV70()) {
            // -1 signals that no user is loaded.
            return -1;
        }
        return mInfo.Ucid;
    }

    /**
     * 获取UID
     */
    public long getUid() {
        if (!isLoginV70()) {
            return -1;
        }
        return mInfo.UserID;
    }

    /**
     * 获取手机号
     *
     * @return
     */
    public String getMobileNumber() {
        if (!isLoginV70())
            return "";
        return mInfo.MobileNumber;
    }

    /**
     * 账号类型
     */
    public boolean getIsTmpAccount() {
        if (!isLoginV70()) {
            return false;
        }
        return mInfo.IsTmpAccount;
    }

    /**
     * 返回登录密钥
     *
     * @return
     */
    public String getToolSecret() {
        if (!isLoginV70()) {
            return "";
        }
        return mInfo.ToolSecret;
    }

    /**
     * 登陆状态判断
     *
     * @return
     */
    public boolean isLoginV70() {
        LoginResultInfo info = getInfo();
        // Logged in means a record could be loaded and its UserID is not -1; a record that holds
        // UserID -1 counts as logged out.
        boolean flag = (info != null && info.UserID != -1);
        return flag;
    }

    /**
     * 判断是否已有云挂机订单
     *
     * @return
     */
    public boolean getIsExistYGJOrder() {
        // Read from preferences rather than mInfo, so the value survives clear(). loginSuccess
        // writes it from the server's IsExistYGJOrder.
        return SharepreferenceUtils.getSharedPreferencesToBoolean("cloudHookAlreadyHas", false);
    }

    /**
     * 判断登录
     */
    public boolean isLogin() {
        return isLoginV70();
    }

    /**
     * 返回当前用户是否为VIP用户
     *
     * @return 0不是，1是VIP
     */
    public int isVip() {
        if (!isLoginV70()) {
            return 0;
        }
        return mInfo.IsVip;
    }

    /**
     * 获取用户VIP类型
     */
    public int getVIPType() {
        if (!isLoginV70()) {
            return 0;
        }
        return mInfo.VIPType;
    }

    /**
     * 用户信息转Json
     *
     * @return
     */
    public String infoToJson() {
        if (!isLoginV70())
            return "";
        // Serialises the whole cached record, including the session id and tool secret.
        return JsonUtil.objectToString(mInfo);
    }

    /**
     * 获取所有信息对象
     *
     * @return
     */
    public LoginResultInfo getInfo() {
        try {
            // Lazy reload: on first access, or after clear(), the record is parsed from
            // share_name_file/user_Info. Any exception is swallowed and null is returned, which
            // callers read as logged out.
            if (mInfo == null) {
                mInfo = (LoginResultInfo) SharepreferenceUtils.jsonToClass(
                        BaseApplication.getInstance(), "share_name_file", "user_Info");
            }
            return mInfo;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 获取SessionId
     *
     * @return
     */
    public String getSessionId() {
        if (!isLoginV70()) {
            return "";
        }
        return mInfo.UserSessionId;
    }

    /**
     * 返回当前用户是否已认证 0没有认证，1，已认证
     *
     * @return
     */
    public int getIfAuthentic() {
        if (!isLoginV70()) {
            return 0;
        }
        return mInfo.IfAuthentic;
    }

    /**
     * 获取用户名
     *
     * @return
     */
    public String getUserName() {
        if (!isLoginV70()) {
            return "";
        }
        return mInfo.UserName;
    }

    /**
     * 获取昵称
     *
     * @return
     */
    public String getNickName() {
        if (!isLoginV70()) {
            return "";
        }
        return mInfo.NickName;
    }

    /**
     * 用户头像
     *
     * @return
     */
    public String getHeadImgPath() {
        if (!isLoginV70()) {
            return "";
        }
        return mInfo.HeadImgPath;
    }

    /**
     * 自动登录的Token
     *
     * @return
     */
    public String getAutoLoginToken() {
        // The token is stored apart from the user record. loginSuccess writes it and clearUserInfo
        // blanks it, while clear() and clearUserInfoForNoToken keep it.
        return SharepreferenceUtil.getSharePreString(BaseApplication.getInstance(), "share_cache_file",
                "share_cache_user_token_node", "");
    }

    /**
     * 是否绑定手机号码
     */
    public int getBindPhone() {
        if (!isLoginV70()) {
            return 0;
        }
        return mInfo.IsBindPhone;
    }

    /**
     * @return void
     * @throws
     * @Title: clear
     * @Description: 退出登录不清空token
     */
    public void clear() {
        // Drops only the in-memory copy. The next getInfo reloads it from preferences, so the user
        // stays logged in unless user_Info was cleared too.
        mInfo = null;
    }

    /**
     * 获取用户作者审核状态
     */
    public int isAuthor() {
        if (!isLoginV70()) {
            return 0;
        }
        return mInfo.IfAuthor;
    }


    /**
     * 获取VIP过期时间
     *
     * @return
     */
    public String VIPExpireTime() {
        if (!isLoginV70()) {
            return "";
        }
        return mInfo.VIPExpireTime;
    }


    public void setVIPExpireTime(String vipTime) {
        if (!isLoginV70()) {
            return;
        }
        // Updates only the in-memory record; nothing is saved to preferences.
        mInfo.VIPExpireTime = vipTime;
    }

    /**
     * 保存当前日期
     */
    public void saveCurrentDate() {
        // Stores today's date as yyyy-MM-dd under a key that includes the user id. mInfo is read
        // directly, so a user must already be loaded, e.g. after isLoginV70 has returned true.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time = sdf.format(new Date());
        SharepreferenceUtils.setSharedPreferencesToString("vipExpireWarnRecentDate" + mInfo.UserID,
                time);
    }

    /**
     * 判断本天时间VIP会员续费弹窗是否弹过
     *
     * @return
     */
    public boolean shouldPopupVipRenewalDialog() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time = sdf.format(new Date());
        String endTime = SharepreferenceUtils.getSharedPreferencesToString("vipExpireWarnRecentDate" + mInfo.UserID, "0");
        // yyyy-MM-dd strings compare in date order character by character, so a later day is
        // greater. The default "0" sorts before any year beginning with 1 to 9, so a user with no
        // stored date gets true.
        if (time.compareTo(endTime) > 0) {
            // 当前日期晚于最后一次VIP提示的日期，则为新的一天
            return true;
        }
        return false;
    }


    /**
     * @param mContext
     * @return void
     * @throws
     * @Title: updateUserInfo
     * @Description: 刷新用户信息
     */
    public void updateUserInfo(Context mContext, UserInfo info) {
        // Only an already-loaded mInfo is refreshed; there is no fallback to getInfo.
        if (mInfo == null) {
            return;
        }
        mInfo.UserID = info.getUserID();
        mInfo.IsVip = info.getIsVip();
        mInfo.Ucid = info.getUCID();
        mInfo.VIPType = info.getVIPType();
        mInfo.VIPExpireTime = info.getVIPExpireTime();
        mInfo.SGCoin = info.getSGCoin();
        mInfo.RegPacketUrl = info.getRegPacketUrl();
        mInfo.ReceviceRP = info.getReceviceRP();
        mInfo.Honey = info.getHoney();
        mInfo.MobileNumber = info.getMobileNumber();
        mInfo.IsTmpAccount = info.isTmpAccount();
        // 折扣时长
        mInfo.DisCountSecond = info.DisCountSecond;
        //免费时长
        mInfo.FreeSecond = info.FreeSecond;
        // 支付地址
        mInfo.PayUrl = info.getPayUrl();
        // 用户粉丝数量
        mInfo.FansCount = info.getFansCount();
        // 用户关注用户数量
        mInfo.AttentionCount = info.getAttentionCount();
        // 用户发布数量
        mInfo.ReleaseTwitterCount = info.getReleaseTwitterCount();

        //用户个人简介信息
        mInfo.PersonalInfo = info.getPersonalInfo();

        // Keeps the cached phone in step with the refreshed record, using an empty string for
        // null.
        SharepreferenceUtils.setSharedPreferencesToString("gjb_phone", mInfo.MobileNumber == null ? "" : mInfo.MobileNumber);

        // 缓存用户是否为临时用户
        SharepreferenceUtils.setSharePreferencesToBoolean("IsTmpAccount", info.isTmpAccount());
        // The record is saved only after every field has been copied; the broadcast then tells
        // listeners to refresh.
        SharepreferenceUtils.saveClass(BaseApplication.getInstance(), "share_name_file", "user_Info", mInfo);
        IntentUtil.toUpdateUserBroadcast(mContext, 1);
        // 保存时长卡次数
        SharepreferenceUtils.setSharedPreferencesToString("constants_duration_card_times", info.DurationCardTimes);
        // 保存充值地址
        SharepreferenceUtils.setSharedPreferencesToString("constants_recharge_url", info.RechargeUrl);
    }
    /**
     * 获取蜜币
     *
     * @return
     */
    public int getHoney() {
        if (!isLoginV70()) {
            return 0;
        }
        return mInfo.Honey;
    }


    public long getDisCountSecond() {
        if (!isLoginV70()) {
            return 0;
        }
        return mInfo.DisCountSecond;
    }


    public long getFreeSecond() {
        if (!isLoginV70()) {
            return 0;
        }
        return mInfo.FreeSecond;

    }

    /**
     * 返回个人简介
     */
    public  String getPersonalInfo(){
        if (!isLoginV70()) {
            return "";
        }
        return mInfo.PersonalInfo;
    }

    private static class LazyHolder {
        /**
         * Built once, when LazyHolder is first touched by getInstance.
         */
        private static final LoginManager INSTANCE = new LoginManager();
    }

}
