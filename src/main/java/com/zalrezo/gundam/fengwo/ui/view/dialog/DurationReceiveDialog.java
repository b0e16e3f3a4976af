/*
 * Offers a duration card to the user and claims it over HTTP when the user is logged in. The
 * constructor builds an ActivityHttpHelper whose parser turns the response into a ResultWrapper of
 * DurationResultInfo and whose callbacks toast the outcome and dismiss. The button label follows
 * login state; tapping it either sends the claim through receive or sends a logged-out user to the
 * login screen. One static instance is kept, replaced on every showDialog.
 */
package com.zalrezo.gundam.fengwo.ui.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.bean.request.RedRequestInfo;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.DurationResultInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class DurationReceiveDialog extends CommonDialog {

    /**
     * Current instance; showDialog always replaces it.
     */
    private static DurationReceiveDialog dialog;

    /**
     * 领取按钮
     */
    private TextView mBtn;

    /**
     * 关闭按钮
     */
    private ImageView mClose;

    /**
     * 父activity
     */
    private Activity mParentActivity;

    /**
     * Carries both the UI callbacks and the JSON parser; receive hands it the request.
     */
    private ActivityHttpHelper mActivityHttpHelper;

    public DurationReceiveDialog(Context context) {
        super(context, R.style.NoTitleDialog);
        // The context must be an Activity, otherwise this cast throws; it is kept so dismiss can
        // check whether the Activity is finishing.
        mParentActivity = (Activity) context;
        mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object data) {
                // data is the object returned by getData below, so it is always this wrapper type;
                // the server's message is shown whether or not the claim succeeded.
                ResultWrapper<DurationResultInfo> durationResultInfo = (ResultWrapper<DurationResultInfo>) data;
                ToastUtil.showToast(BaseApplication.getInstance(), durationResultInfo.getMsg());
                dismiss();
            }

            @Override
            public void uiDataError(VolleyError error) {
                // Any network error gives the same fixed failure toast.
                ToastUtil.showToast(BaseApplication.getInstance(), "领取失败");
                dismiss();
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<DurationResultInfo>>() {
                });
            }
        });
    }

    /**
     * 显示弹框
     *
     * @param context
     */
    public static void showDialog(Context context) {
        // Both branches end with a new instance, the second after dismissing the old one, so each
        // call re-reads login state and starts with a fresh label.
        if (dialog == null) {
            dialog = new DurationReceiveDialog(context);
        } else {
            dismissDialog();
            dialog = new DurationReceiveDialog(context);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void dismiss() {
        // Skips the window dismissal when the Activity is gone or finishing; dismissDialog still
        // clears the static field in that case.
        if (mParentActivity != null && !mParentActivity.isFinishing()) {
            super.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        // Back key may cancel the dialog, but a touch outside it does not.
        setCancelable(true);
    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_duration_receive);
        mBtn = (TextView) findViewById(R.id.receive_btn);
        mClose = (ImageView) findViewById(R.id.close);
        // Sets the label once the layout exists; initData repeats the same check.
        if (LoginManager.getInstance().isLogin()) {
            mBtn.setText("领取");
        } else {
            mBtn.setText("登录后领取");
        }
    }

    @Override
    public void initData() {
        if (LoginManager.getInstance().isLogin()) {
            mBtn.setText("领取");
        } else {
            mBtn.setText("登录后领取");
        }
    }

    /**
     * Sends the user's id and name as POST parameters with the shared timeout; the result arrives
     * in the callbacks set up in the constructor.
     */
    private void receive() {
        try {
            RedRequestInfo redRequestInfo = new RedRequestInfo();
            redRequestInfo.UserID = LoginManager.getInstance().getUid();
            redRequestInfo.UserName = LoginManager.getInstance().getUserName();
            String RECEIVE_DURATION = "http://service.example/app/ReceiveDurationCard?";
            mActivityHttpHelper.sendPostRequest(this, RECEIVE_DURATION, redRequestInfo.getParams(), MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initListener() {
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged in: shows the in-progress label and claims; otherwise opens login and
                // closes the dialog.
                if (LoginManager.getInstance().isLogin()) {
                    mBtn.setText("领取中....");
                    receive();
                } else {
                    IntentUtil.hookToLoginChangeActivity(mParentActivity);
                    dismissDialog();
                }
            }
        });
    }
}
