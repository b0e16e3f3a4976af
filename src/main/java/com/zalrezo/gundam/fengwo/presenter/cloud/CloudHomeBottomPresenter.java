/*
 * Backs a bottom panel where a logged-in user picks a login method and enters game account
 * credentials for cloud hook. loadData sends an AccountSetupExtraInfo through
 * CloudHookAccountSetupModel. mGameInfoListJSON turns the reply into a ResultWrapper of
 * AccountSetupResultInfo, and mGameInfoListListener hands its game list to the view.
 * commitUserInfo checks the form, shows a waiting popup, fills userGameInfoBean and submits the
 * view's YGJUpdateLoginInfo. mCommitListener closes the popup and, on success, reports the account
 * through an EventBus event; userGameInfoBean is shared between the submit and that callback, so
 * the event carries the bean from the latest submit.
 */
package com.zalrezo.gundam.fengwo.presenter.cloud;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.AccountSetupExtraInfo;
import com.zalrezo.gundam.fengwo.bean.request.YGJUpdateLoginInfo;
import com.zalrezo.gundam.fengwo.bean.respone.AccountSetupResultInfo;
import com.zalrezo.gundam.fengwo.bean.respone.GameInfo;
import com.zalrezo.gundam.fengwo.bean.respone.UserGameInfoBean;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOrderInfo;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwo.model.CloudHookAccountSetupModel;
import com.zalrezo.gundam.fengwo.ui.inf.ICloudHomeBottomView;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.PopupWindowManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CloudHomeBottomPresenter {

    private ICloudHomeBottomView view;

    private Context activity;

    /**
     * Holds the rData list from the latest successful load. Each load replaces it rather than
     * merging.
     */
    private ArrayList<GameInfo> gameInfoList;

    private CloudHookAccountSetupModel model;

    public CloudHomeBottomPresenter(Context activity, ICloudHomeBottomView view) {
        this.activity = activity;
        this.view = view;
        model = new CloudHookAccountSetupModel();
    }

    public void loadData(AccountSetupExtraInfo accountSetupExtraInfo) {
        model.loadData(mGameInfoListListener, mGameInfoListJSON, accountSetupExtraInfo);
    }

    /**
     * Updates the view only when the wrapper is non-null, its code is 1 and its data is non-null.
     * Any other reply leaves the view as it was.
     */
    private IUIDataListener mGameInfoListListener = new IUIDataListener() {
        @SuppressWarnings("unchecked")
        @Override
        public void uiDataSuccess(Object object) {
            ResultWrapper<AccountSetupResultInfo> resultWrapper = (ResultWrapper<AccountSetupResultInfo>) object;
            if (resultWrapper != null && resultWrapper.getCode().intValue() == 1) {
                AccountSetupResultInfo data = resultWrapper.getData();
                if (data != null) {
                    gameInfoList = data.rData;
                    view.setGameInfoList(gameInfoList);
                }
            }

        }

        @Override
        public void uiDataError(VolleyError error) {
            ThrowableExtension.printStackTrace(error);
            if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {

            }
        }
    };

    /**
     * Parses the raw response body into ResultWrapper<AccountSetupResultInfo>. The returned object
     * is what mGameInfoListListener receives.
     */
    private IAnalysisJson mGameInfoListJSON = new IAnalysisJson() {

        @Override
        public Object getData(String responseData) {
            Object resultWrapper = HttpUtil.dataSwitch(responseData,
                    new TypeToken<ResultWrapper<AccountSetupResultInfo>>() {
                    });
            return resultWrapper;
        }
    };


    /**
     * Posts CloseRemind and stores View.GONE under "cloudHookTipHint".
     * CloudHookAccountSetupPresenter.checkIsShowNotice reads that same key with a VISIBLE default,
     * so the notice stays hidden there afterwards.
     */
    public void hideNoticeLayout() {
        EventBus.getDefault().post(new CloudHookEvent.CloseRemind());
        SharepreferenceUtils.setSharePreferencesToInt("cloudHookTipHint", View.GONE);
    }

    public void checkIsShowNotice() {
        int visibility = SharepreferenceUtils.getSharedPreferencesToInt("cloudHookTipHint", View.VISIBLE);
    }

    /**
     * Wraps the two ids in an AccountSetupExtraInfo and reloads the game list. The answer arrives
     * in mGameInfoListListener as a new list for the view, not as a screen change.
     */
    public void toChooseLoginMethodActivity(long GameID, long OrderID) {

        AccountSetupExtraInfo extraInfo = new AccountSetupExtraInfo();
        extraInfo.GameID = GameID;
        extraInfo.OrderID = OrderID;
        loadData(extraInfo);
    }

    private boolean isEmail(String strEmail) {
        String strPattern = "(?:\\w[-._\\w]*\\w@\\w[-._\\w]*\\w\\.\\w{2,3}$)";

        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);
        return m.matches();
    }

    private void requiredToast(String message) {
        ToastUtil.showToast(BaseApplication.getInstance(), message);
    }

    /**
     * Written by commitUserInfo just before the request and read by mCommitListener when the reply
     * arrives.
     */
    UserGameInfoBean userGameInfoBean = null;

    /**
     * @param GamblingMethod 登录方式
     * @param LoginName      账号
     * @param LoginPwd       密码
     * @param AffirmPwd      确认密码
     */
    public void commitUserInfo(String GamblingMethod,
                               String LoginName,
                               String LoginPwd,
                               String AffirmPwd) {
        boolean isLogin = LoginManager.getInstance().isLogin();
        // Checks run in a fixed order and stop at the first failure with a single toast: method,
        // name, email format, password, confirmation, then whether the two passwords are equal.
        if (isLogin) {//已登录
            if (TextUtils.isEmpty(GamblingMethod)) {
                requiredToast(BaseApplication.getInstance().getString(R.string.cloud_default_login_method));
                return;
            }
            if (TextUtils.isEmpty(LoginName)) {
                requiredToast(BaseApplication.getInstance().getString(R.string.hint_input_user_name));
                return;
            }
            // The email format check applies only when the chosen method's text contains the email
            // string resource. The earlier empty check ensures GamblingMethod is non-null here.
            if (GamblingMethod.contains(BaseApplication.getInstance().getString(R.string.email)) && !isEmail(LoginName)) {
                requiredToast(BaseApplication.getInstance().getString(R.string.input_correct_user_name));
                return;
            }
            if (TextUtils.isEmpty(LoginPwd)) {
                requiredToast(BaseApplication.getInstance().getString(R.string.login_pwd_empty));
                return;
            }
            if (TextUtils.isEmpty(AffirmPwd)) {
                requiredToast(BaseApplication.getInstance().getString(R.string.login_comfirm_pwd_empty));
                return;
            }
            if (!TextUtils.equals(LoginPwd, AffirmPwd)){
                requiredToast(BaseApplication.getInstance().getString(R.string.two_pwd_no_equal_error));
                return;
            }

            // The waiting popup opened here is closed in both callbacks of mCommitListener.
            PopupWindowManager.getInstance().getWaitPopForCenter(activity, null, null);
            YGJUpdateLoginInfo ygjUpdateLoginInfo = view.getYGJUpdateLoginInfo();
            userGameInfoBean = view.getUserGameInfoBean();
            try {
                userGameInfoBean.LoginName = URLEncoder.encode(ygjUpdateLoginInfo.LoginName, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            userGameInfoBean.LoginPassword = ygjUpdateLoginInfo.LoginPwd;
            model.commitUserInfo(mCommitListener, mCommitAnalysisJson, ygjUpdateLoginInfo);
        } else {//未登录
            // Users who are not logged in go to the login screen, and nothing is submitted.
            IntentUtil.hookToLoginChangeActivity(activity);
        }

    }

    /**
     * Toasts the server message for any non-null reply. On code 1 it sets "cloudHookAlreadyHas" to
     * true, posts ShowAccountInfo with the saved bean and the returned order info, then dismisses
     * the view's pop.
     */
    private IUIDataListener mCommitListener = new IUIDataListener() {
        @SuppressWarnings("unchecked")
        @Override
        public void uiDataSuccess(Object object) {
            PopupWindowManager.getInstance().dismiss();
            ResultWrapper<YGJOrderInfo> resultWrapper = (ResultWrapper<YGJOrderInfo>) object;
            if (resultWrapper != null) {
                ToastUtil.showToast(BaseApplication.getInstance(), resultWrapper.getMsg());
                int code = resultWrapper.getCode();
                if (code == 1) {
                    SharepreferenceUtils.setSharePreferencesToBoolean("cloudHookAlreadyHas", true);
                    YGJOrderInfo data = resultWrapper.getData();
                    EventBus.getDefault().post(new CloudHookEvent.ShowAccountInfo(userGameInfoBean, data));

                    view.dismissPop();
                }
            }

        }

        @Override
        public void uiDataError(VolleyError error) {
            PopupWindowManager.getInstance().dismiss();
            // With no connection it shows the sweep_code_error3 message; any other error is
            // reported with network_fail.
            if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.sweep_code_error3));
            } else {
                ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.network_fail));
            }
        }
    };

    private IAnalysisJson mCommitAnalysisJson = new IAnalysisJson() {

        @Override
        public Object getData(String responseData) {
            Object resultWrapper = HttpUtil.dataSwitch(responseData,
                    new TypeToken<ResultWrapper<YGJOrderInfo>>() {
                    });
            return resultWrapper;
        }
    };

    /**
     * When isSee is true, only the password variation flag is set, with no input class; when
     * false, the text class is combined with the password variation.
     */
    public void seePassword(EditText editText, boolean isSee) {
        if (isSee) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * Asks the view to build its widgets first, then to attach its listeners.
     */
    public void init() {
        view.initView();
        view.initListener();
    }
}
