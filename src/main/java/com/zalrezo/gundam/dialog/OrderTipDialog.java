/*
 * Shows a reservation prompt that collects a phone number for one game, or a confirmation panel
 * when built with isSuccess true. Clicking submit runs checkPhoneNumber. If the number passes,
 * submitPhoneNum sends a GET request through the ActivityHttpHelper built in initData, whose
 * parser turns the reply into a ResultWrapper. The reply listener then either switches to the
 * confirmation panel and posts a VipEvent.RefreshEvent on the default EventBus, or shows the
 * server message and closes. initData has to run before any submit, because submitPhoneNum uses
 * the helper it creates.
 */
package com.zalrezo.gundam.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.YDLChannelsInfo;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.util.RegexUtil;
import com.zalrezo.util.ToastUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

public class OrderTipDialog extends Dialog implements android.view.View.OnClickListener {

    private boolean isSuccess;

    private View bindView;

    private View successView;

    private EditText etPhoneNum;

    private ActivityHttpHelper activityHttpHelper;

    private long GameId;

    /**
     * isSuccess only picks which of the two panels initViews shows first; GameId is the value sent
     * with the reservation.
     */
    public OrderTipDialog(Context context, long GameId, boolean isSuccess) {
        super(context, R.style.NoTitleDialog);
        this.GameId = GameId;
        this.isSuccess = isSuccess;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fw_float_order_dialog);
        initViews();
        initData();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Exactly one of the two panels is visible at a time, and the reply listener repeats the same
     * pair of visibility calls when a reservation succeeds.
     */
    private void initViews() {
        bindView = findViewById(R.id.fw_float_order_tip_parent);
        successView = findViewById(R.id.fw_float_order_success_parent);
        etPhoneNum = (EditText) findViewById(R.id.fw_float_order_phone);
        findViewById(R.id.fw_float_order_submit).setOnClickListener(this);
        findViewById(R.id.fw_float_order_success_btn).setOnClickListener(this);
        if (isSuccess) {
            bindView.setVisibility(View.GONE);
            successView.setVisibility(View.VISIBLE);
        } else {
            bindView.setVisibility(View.VISIBLE);
            successView.setVisibility(View.GONE);
        }
    }

    private void initData() {
        activityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object object) {
                // Only a code of 1 counts as success; any other code, or a null wrapper, closes
                // the dialog, with a toast only when the message is non-empty.
                ResultWrapper<?> resultWrapper = (ResultWrapper<?>) object;
                if (resultWrapper != null && resultWrapper.getCode() == 1) {
                    EventBus.getDefault().post(new VipEvent.RefreshEvent());
                    bindView.setVisibility(View.GONE);
                    successView.setVisibility(View.VISIBLE);
                } else {
                    if (resultWrapper != null && !TextUtils.isEmpty(resultWrapper.getMsg())) {
                        ToastUtil.showToast(BaseApplication.getInstance(), resultWrapper.getMsg());
                    }
                    dismiss();
                }
            }

            @Override
            public void uiDataError(VolleyError volleyError) {
                ThrowableExtension.printStackTrace(volleyError);
                dismiss();
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String s) {
                return HttpUtil.dataSwitch(s, new TypeToken<ResultWrapper<?>>() {
                });
            }
        });
    }

    /**
     * Empty input and malformed input get different toasts, and both return false so onClick sends
     * nothing and the typed text stays for correction.
     */
    private boolean checkPhoneNumber() {
        if (TextUtils.isEmpty(etPhoneNum.getText().toString())) {
            ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.please_write_phone));
            return false;
        } else if (!RegexUtil.match("^(?:0[0-9]{2,3}[-\\s]{1}|\\(0[0-9]{2,4}\\))[0-9]{6,8}$|^[1-9]{1}[0-9]{5,7}$|^[1-9]{1}[0-9]{10}$", etPhoneNum.getText().toString())) {
            ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.please_write_correct_phone));
            return false;
        }
        return true;
    }

    private void submitPhoneNum() {
        YDLChannelsInfo.OrderGameRequestInfo orderGameRequestInfo = new YDLChannelsInfo.OrderGameRequestInfo();
        // UserId comes from the current login, and toPrames builds the query string from these
        // three fields.
        orderGameRequestInfo.UserId = LoginManager.getInstance().getUid();
        orderGameRequestInfo.GameId = GameId;
        // A landline passes the check with its dash, space or brackets; only its digits are sent.
        orderGameRequestInfo.UserPhone = Long.valueOf(etPhoneNum.getText().toString().replaceAll("[^0-9]", ""));
        try {
            // An exception while sending is only printed, so the form stays open with no toast; a
            // sent request's reply arrives later in the listener from initData, limited by the
            // timeout from MyValues.
            activityHttpHelper.sendGetRequest(BaseApplication.getInstance(), "http://app.example/api/ReserveGame?" + orderGameRequestInfo.toPrames(), MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void onClick(View view) {
        // The success button only closes the dialog, while submit sends a request only after
        // validation passes.
        switch (view.getId()) {
            case R.id.fw_float_order_submit:
                if (checkPhoneNumber()) {
                    submitPhoneNum();
                }
                break;
            case R.id.fw_float_order_success_btn:
                dismiss();
                break;
        }
    }
}
