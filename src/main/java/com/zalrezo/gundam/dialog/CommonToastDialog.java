/*
 * Shows a dialog with two panes. One pane asks for a phone number for a server-opening order, and
 * the other confirms the order. The isSuccess constructor flag picks which pane is visible first.
 * Submitting checks the number locally, then sends a GET request with the game id and phone. The
 * response listener built in initData switches to the confirmation pane and notifies the optional
 * item listener, or shows the server message and closes the dialog.
 */
package com.zalrezo.gundam.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.inf.OnRecyclerViewItemClickListener;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.OrderServerRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.RegexUtil;
import com.zalrezo.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class CommonToastDialog extends Dialog implements View.OnClickListener {
    private TextView orderMsg;
    private EditText etPhoneNum;
    /**
     * bindView holds the phone input pane and successView holds the confirmation pane. Exactly one
     * of them is visible at any time.
     */
    private View bindView, successView;
    private ActivityHttpHelper activityHttpHelper;
    /**
     * Sent to the server as OSID when the phone number is submitted.
     */
    private long GameId;
    /**
     * Optional. When set, it is called with two null arguments after a successful submission.
     */
    private OnRecyclerViewItemClickListener itemClickListener;
    private boolean isSuccess;

    public CommonToastDialog(Context context, long GameId, boolean isSuccess) {
        super(context, R.style.NoTitleDialog);
        this.GameId = GameId;
        this.isSuccess = isSuccess;
    }

    public CommonToastDialog(Context context, long GameId, boolean isSuccess, OnRecyclerViewItemClickListener itemClickListener) {
        this(context, GameId, isSuccess);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up before the HTTP helper is built, because the response callbacks
        // toggle bindView and successView.
        setContentView(R.layout.common_toast_dialog);
        initViews();
        initData();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initViews() {
        orderMsg = (TextView) findViewById(R.id.orderMsg);
        orderMsg.setText(getContext().getString(R.string.fw_tips_order_server));
        bindView = findViewById(R.id.fw_float_order_tip_parent);
        successView = findViewById(R.id.fw_float_order_success_parent);
        etPhoneNum = (EditText) findViewById(R.id.fw_float_order_phone);
        findViewById(R.id.fw_float_order_submit).setOnClickListener(this);
        findViewById(R.id.fw_float_order_success_btn).setOnClickListener(this);

        // Passing true opens straight on the confirmation pane, so submission can be skipped
        // entirely.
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
                ResultWrapper<?> resultDataWrapper = (ResultWrapper<?>) object;
                // Only code 1 counts as success. A null result falls into the failure branch.
                if (resultDataWrapper != null && resultDataWrapper.getCode() == 1) {
                    if (itemClickListener != null) {
                        // The listener runs before the pane switch and receives nulls for both
                        // arguments, so it cannot rely on them.
                        itemClickListener.onItemClick(null, null);
                    }
                    bindView.setVisibility(View.GONE);
                    successView.setVisibility(View.VISIBLE);
                } else {
                    // The server message is shown only when one exists. Either way the dialog then
                    // closes.
                    if (resultDataWrapper != null && !TextUtils.isEmpty(resultDataWrapper.getMsg())) {
                        ToastUtil.showToast(BaseApplication.getInstance(), resultDataWrapper.getMsg());
                    }
                    dismiss();
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                error.printStackTrace();
                // A network error closes the dialog without telling the user.
                dismiss();
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                Object obj = HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<?>>() {
                });
                return obj;
            }
        });
    }

    /**
     * Returns true only for a non-empty number that matches the pattern, and shows a specific
     * toast for each rejected case.
     */
    private boolean checkPhoneNumber() {
        boolean result = false;
        String phoneNum = etPhoneNum.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.please_write_phone));
        } else if (!RegexUtil.match("^(?:0[0-9]{2,3}[-\\s]{1}|\\(0[0-9]{2,4}\\))[0-9]{6,8}$|^[1-9]{1}[0-9]{5,7}$|^[1-9]{1}[0-9]{10}$", phoneNum)) {
            ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.please_write_correct_phone));
        } else {
            result = true;
        }
        return result;
    }

    private void submitPhoneNum() {
        try {
            OrderServerRequestInfo info = new OrderServerRequestInfo();
            info.OSID = GameId;
            info.UserPhone = etPhoneNum.getText().toString();
            // The text is read again here rather than reused from checkPhoneNumber, so both reads
            // see the same field content. Exceptions thrown while building or sending the request
            // are only printed.
            activityHttpHelper.sendGetRequest(BaseApplication.getInstance(), "http://app.service.example/api/FLOpenServiceOrder?" + info.toPrames(), MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
