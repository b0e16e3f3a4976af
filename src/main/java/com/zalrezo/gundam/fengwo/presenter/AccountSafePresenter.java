/*
 * Decides whether the account-insurance entry is shown enabled or disabled, and routes taps on it
 * to the login, insurance or schedule screens. initHttpRequest asks the server for the insurance
 * limit only when a user is logged in and isVip is non-zero. It turns the reply code into
 * showEnableView, or into showDisableView with the server message; any other user gets the enabled
 * view at once. applayDeal and toVipInsureScheduleActivity read LoginManager on each call and
 * start activities from the held AccountSafe.
 */
package com.zalrezo.gundam.fengwo.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.AccountSafe;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ui.inf.IAccountSafeView;
import com.zalrezo.gundam.fengwo.ui.view.dialog.AccountInsureDialog;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.ToastUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.HashMap;
import java.util.Map;

public class AccountSafePresenter {

    private IAccountSafeView    view;
    private AccountSafe         accountSafe;
    /**
     * Built lazily on the first qualifying initHttpRequest call and reused afterwards, so its
     * listeners stay bound to the view given to the constructor.
     */
    private ActivityHttpHelper  mActivityHttpHelper;

    public AccountSafePresenter(IAccountSafeView view, AccountSafe accountSafe) {
        this.view = view;
        this.accountSafe = accountSafe;
    }

    public void initHttpRequest() {
        // Any non-zero isVip value passes here, not just 1; applayDeal below tests for exactly 1.
        if (LoginManager.getInstance().isLoginV70() && LoginManager.getInstance().isVip() != 0) {
            if (mActivityHttpHelper == null) {
                mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {

                    @Override
                    public void uiDataSuccess(Object object) {
                        try {
                            ResultWrapper<Object> resultFengWoInfoWrapper = (ResultWrapper<Object>) object;
                            if (resultFengWoInfoWrapper != null) {
                                int code = resultFengWoInfoWrapper.getCode();
                                // Codes 500, 1, 403 and 901 all end in the enabled view; any other
                                // code, such as 2, disables the entry and shows the server
                                // message.
                                if (code == 500) {
                                    view.showEnableView();
                                } else if (code == 1 || code == 403 || code == 901) {
                                    view.showEnableView();
                                } else {
                                    view.setMessage(resultFengWoInfoWrapper.getMsg());
                                    view.showDisableView();
                                }
                            }
                        } catch (Exception e) {
                            // A failed cast or view call is only printed, and the view keeps
                            // whatever state it already had.
                            ThrowableExtension.printStackTrace(e);
                        }

                    }

                    @Override
                    public void uiDataError(VolleyError error) {
                        ThrowableExtension.printStackTrace(error);
                        // On a network error the entry is left enabled and a timeout toast is
                        // shown.
                        view.showEnableView();
                        ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.network_timeout));
                    }
                }, new IAnalysisJson() {
                    @Override
                    public Object getData(String str) {
                        TypeToken<ResultWrapper<Object>> type = new TypeToken<ResultWrapper<Object>>() {
                        };
                        // Parses the raw body into ResultWrapper<Object>, which uiDataSuccess then
                        // casts back to that type.
                        return HttpUtil.dataSwitch(str, type);
                    }
                });
            }
            Map<String, String> params = new HashMap<String, String>();
            // The request carries only the current user's UCID, sent as ProposerUCID.
            params.put("ProposerUCID", String.valueOf(LoginManager.getInstance().getUCID()));
            // Passes this presenter as the first argument, together with the shared time-out
            // value.
            mActivityHttpHelper.sendPostRequest(this, "https://insure.example/api/UserGameAccountInsure/FWCheckUserInsureLimit?", params,
                    MyValues.getInstance().TIME_OUT);
        } else {
            view.showEnableView();
        }
    }

    public void applayDeal() {
        if (LoginManager.getInstance().isLoginV70()) {
            // Only isVip == 1 goes straight to the insurance activity; 0 or any other value opens
            // the dialog instead.
            if (LoginManager.getInstance().isVip()==1) {
                // 如果是VIP用户
                IntentUtil.toAccountInsureActivity(accountSafe);
            } else {
                AccountInsureDialog.showDialog(accountSafe);
            }
        } else {
            // A user who is not logged in is sent to the login screen instead of either insurance
            // path.
            IntentUtil.hookToLoginChangeActivity(accountSafe);
        }
    }

    public void toVipInsureScheduleActivity() {
        if (LoginManager.getInstance().isLoginV70()) {
            IntentUtil.toVipInsureScheduleActivity(accountSafe);
        } else {
            IntentUtil.hookToLoginChangeActivity(accountSafe);
        }
    }
}
