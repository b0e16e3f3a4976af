/*
 * Runs the cloud hook account setup screen. It loads the user's saved game account and the
 * available games, lets the user open the login method list, and submits edited credentials.
 * loadData puts the view into its loading state and calls CloudHookAccountSetupModel.
 * mAnalysisJson parses the reply, and mListener either shows the empty state or fills the form
 * from data.UserGameInfo while caching rData in gameInfoList. toChooseLoginMethodActivity depends
 * on that cache, and mCommitListener tells the view to finish saving when the code is 1.
 */
package com.zalrezo.gundam.fengwo.presenter.cloud;

import android.content.Context;
import android.content.Intent;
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
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwo.model.CloudHookAccountSetupModel;
import com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudHookChooseLoginMethodActivity;
import com.zalrezo.gundam.fengwo.ui.inf.CloudHookAccountSetupView;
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

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 云挂机账号设置
 */
public class CloudHookAccountSetupPresenter {

    private Context activity;

    private CloudHookAccountSetupView view;

    private CloudHookAccountSetupModel model;

    /**
     * Stays null until a load returns code 1. After that, it is the list forwarded to the login
     * method screen.
     */
    private ArrayList<GameInfo> gameInfoList;

    public CloudHookAccountSetupPresenter(Context activity,
                                          CloudHookAccountSetupView view) {
        this.activity = activity;
        this.view = view;
        model = new CloudHookAccountSetupModel();
    }

    public void loadData(AccountSetupExtraInfo accountSetupExtraInfo) {
        view.onLoadStart();
        model.loadData(mListener, mAnalysisJson, accountSetupExtraInfo);
    }

    private IUIDataListener mListener = new IUIDataListener() {
        @SuppressWarnings("unchecked")
        @Override
        public void uiDataSuccess(Object object) {
            // onLoadSuccess always runs first, so a null reply or a non-1 code passes through it
            // and then through onLoadEmpty.
            view.onLoadSuccess();
            ResultWrapper<AccountSetupResultInfo> resultWrapper = (ResultWrapper<AccountSetupResultInfo>) object;
            if (resultWrapper == null) {
                view.onLoadEmpty();
            } else {
                int code = resultWrapper.getCode();
                // Any code other than 1 shows the empty state and toasts the server's message.
                if (code != 1) {
                    view.onLoadEmpty();
                    ToastUtil.showToast(BaseApplication.getInstance(),
                            resultWrapper.getMsg());
                } else {
                    AccountSetupResultInfo data = resultWrapper.getData();
                    gameInfoList = data.rData;
                    view.defaultShow(data.UserGameInfo);
                }
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            // onLoadFailed always runs; when there is no network, onLoadEmpty runs after it as
            // well.
            ThrowableExtension.printStackTrace(error);
            view.onLoadFailed();
            if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                view.onLoadEmpty();
            }
        }
    };

    /**
     * Parses the body into ResultWrapper<AccountSetupResultInfo> for mListener.
     */
    private IAnalysisJson mAnalysisJson = new IAnalysisJson() {

        @Override
        public Object getData(String responseData) {
            Object resultWrapper = HttpUtil.dataSwitch(responseData,
                    new TypeToken<ResultWrapper<AccountSetupResultInfo>>() {
                    });
            return resultWrapper;
        }
    };

    /**
     * Hides the banner here, announces it through CloseRemind, and stores View.GONE under the key
     * CloudHomeBottomPresenter also writes. checkIsShowNotice then keeps the banner hidden on
     * later visits.
     */
    public void hideNoticeLayout() {
        view.setVisibility(View.GONE);
        EventBus.getDefault().post(new CloudHookEvent.CloseRemind());
        SharepreferenceUtils.setSharePreferencesToInt("cloudHookTipHint", View.GONE);
    }

    public void checkIsShowNotice() {
        // With no stored value, the banner defaults to VISIBLE.
        int visibility = SharepreferenceUtils.getSharedPreferencesToInt("cloudHookTipHint", View.VISIBLE);
        view.setVisibility(visibility);
    }

    public void toChooseLoginMethodActivity() {

        // Before a successful load there is nothing to pass, so the call does nothing.
        if (gameInfoList != null) {
            Intent intent = new Intent(activity, CloudHookChooseLoginMethodActivity.class);
            // putParcelableArrayListExtra takes only Parcelable elements, so GameInfo must
            // implement Parcelable. The target screen reads the list under the "data" key.
            intent.putParcelableArrayListExtra("data",
                    gameInfoList);
            activity.startActivity(intent);
        }
    }

    private boolean isEmail(String strEmail) {
        // Same rule as in CloudHomeBottomPresenter: at least two characters on each side of the @
        // and a two- or three-character ending.
        String strPattern = "(?:\\w[-._\\w]*\\w@\\w[-._\\w]*\\w\\.\\w{2,3}$)";

        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);
        return m.matches();
    }

    private void requiredToast(String message) {
        ToastUtil.showToast(BaseApplication.getInstance(), message);
    }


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
        // Validation stops at the first failed check with one toast: method, name, email format
        // when the method text contains the email string, password, confirmation, then matching
        // passwords.
        if (isLogin) {//已登录
            if (TextUtils.isEmpty(GamblingMethod)) {
                requiredToast(BaseApplication.getInstance().getString(R.string.cloud_default_login_method));
                return;
            }
            if (TextUtils.isEmpty(LoginName)) {
                requiredToast(BaseApplication.getInstance().getString(R.string.hint_input_user_name));
                return;
            }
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

            // Both callbacks of mCommitListener close this waiting popup.
            PopupWindowManager.getInstance().getWaitPopForCenter(activity, null, null);
            YGJUpdateLoginInfo ygjUpdateLoginInfo = view.getYGJUpdateLoginInfo();
            // Unlike CloudHomeBottomPresenter, no bean copy is kept here; the view's
            // YGJUpdateLoginInfo goes straight to the model.
            model.commitUserInfo(mCommitListener, mCommitAnalysisJson, ygjUpdateLoginInfo);
        } else {//未登录
            // Users who are not logged in are sent to login, and nothing is submitted.
            IntentUtil.hookToLoginChangeActivity(activity);
        }

    }

    private IUIDataListener mCommitListener = new IUIDataListener() {
        @SuppressWarnings("unchecked")
        @Override
        public void uiDataSuccess(Object object) {

            PopupWindowManager.getInstance().dismiss();
            // The reply is parsed with Object as its data type, so only the code and message are
            // used. Code 1 lets the view run its save step.
            ResultWrapper<Object> resultWrapper = (ResultWrapper<Object>) object;
            if (resultWrapper != null) {
                ToastUtil.showToast(BaseApplication.getInstance(), resultWrapper.getMsg());
                if (resultWrapper.getCode().intValue() == 1) {
                    view.onSaveBtnEvent();
                }
            }

        }

        @Override
        public void uiDataError(VolleyError error) {

            PopupWindowManager.getInstance().dismiss();
            // No connection gives the sweep_code_error3 toast; any other error gives network_fail.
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
            // Parses into ResultWrapper<Object>, since the commit reply's data is never read.
            Object resultWrapper = HttpUtil.dataSwitch(responseData,
                    new TypeToken<ResultWrapper<Object>>() {
                    });
            return resultWrapper;
        }
    };

    public void seePassword(EditText editText, boolean isSee) {
        if (isSee) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
