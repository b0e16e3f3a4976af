/*
 * Shows one shared dialog for renaming a card's remark on the server. bingData stores the card and
 * a listener and fills in the text. Save reads the trimmed text and posts it with the user id and
 * card number. When the parsed reply has code 1, the listener gets the new name and the dialog
 * closes; any other reply only shows its message in a toast and leaves the dialog open. Dismiss
 * clears both the static instance and the listener.
 */
package com.zalrezo.gundam.fengwo.ydl.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.respone.CardOrderInfo;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.ToastUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 云点精灵卡密管理修改备注弹框
 */
public class YDLRemarkUploadDialog extends CommonDialog {

    /**
     * Set by showDialog and cleared by dismiss; showDialog reuses it while it is held.
     */
    public static YDLRemarkUploadDialog sAmendRemarkDialog;
    private String mOrderNum;
    /**
     * Holds the text from the latest Save click, which the success callback later hands to the
     * listener.
     */
    private String newCardName;
    private EditText mEdtAmendRemark;
    private TextView mTxtSave, mTxtCancle;
    /**
     * Built on the first Save and reused for later saves in this dialog.
     */
    private ActivityHttpHelper mActivityHttpHelper;
    private OnUpdateTextListener onUpdateTextListener;
    private CardOrderInfo info;


    public static YDLRemarkUploadDialog showDialog(Context context) {

        // 开启对话框
        if (sAmendRemarkDialog == null) {
            sAmendRemarkDialog = new YDLRemarkUploadDialog(context);
        }

        sAmendRemarkDialog.show();

        return sAmendRemarkDialog;
    }


    public YDLRemarkUploadDialog(Context context) {
        super(context, R.style.NoTitleDialog);
    }

    /**
     * @param info 卡密info
     * @param l    接收内容修改字体监听
     */
    public void bingData(CardOrderInfo info, OnUpdateTextListener l) {
        // info must be non-null, since its CardNum is read when Save sends the request.
        this.info = info;
        onUpdateTextListener = l;
        mEdtAmendRemark.setText(info.CardName);
        // The cursor is moved to the end only when there is a name to measure.
        if (info.CardName != null) {
            mEdtAmendRemark.setSelection(info.CardName.length());
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_ydl_amend_remark);
        mEdtAmendRemark = (EditText) findViewById(R.id.dialog_ydl_amend_remark_edt);
        mTxtSave = (TextView) findViewById(R.id.dialog_ydl_amend_remark_txt_save);
        mTxtCancle = (TextView) findViewById(R.id.dialog_ydl_amend_remark_txt_cancle);

    }

    @Override
    public void initData() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
        sAmendRemarkDialog = null;
        // Clearing the listener means a reply that arrives after the dialog is closed cannot call
        // updateText or close it again.
        onUpdateTextListener = null;
    }

    /**
     * 关闭弹框
     */
    public static void dissmissDialog() {
        if (sAmendRemarkDialog != null) {
            sAmendRemarkDialog.dismiss();
        }
    }

    @Override
    public void initListener() {
        mTxtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newCardName = mEdtAmendRemark.getText().toString().trim();

                //网络请求修改卡密备注
                updateCardInfo();
            }
        });

        mTxtCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissmissDialog();
            }
        });
    }

    private void updateCardInfo() {
        if (mActivityHttpHelper == null) {
            mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object response) {
                    try {
                        // The IAnalysisJson below parses the reply into ResultWrapper<Object>,
                        // which is why this cast holds.
                        ResultWrapper<Object> resultWrapper = (ResultWrapper<Object>) response;
                        if (resultWrapper != null) {
                            ToastUtil.showToast(BaseApplication.getInstance(), resultWrapper.getMsg());
                            //修改后通知修改字体
                            if (resultWrapper.getCode().intValue() == 1 && onUpdateTextListener != null) {
                                onUpdateTextListener.updateText(newCardName);
                                dissmissDialog();
                            }
                        }
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }

                @Override
                public void uiDataError(VolleyError error) {
                    ThrowableExtension.printStackTrace(error);
                }
            }, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<Object>>() {
                    });
                }
            });


        }

        try {
            Map<String, String> params = new HashMap<>();
            // The uid is turned into a string by concatenation, since every param value is a
            // String.
            params.put("UserID", "" + LoginManager.getInstance().getUid());
            params.put("CardName", newCardName);//卡密备注
            params.put("CardNumber", info.CardNum);//卡号/卡密


            // The query string comes from the toPrames of a new base request; the last argument is
            // 30 * 1000 = 30000.
            mActivityHttpHelper.sendPostRequest(BaseApplication.getInstance(),
                    "http://ydl.api.example/fwapp/ModifyMonthCardName?" + new BaseRequestInfo().toPrames(), params, 30 * 1000);

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

    }

    /**
     * 更新卡密备注监听
     */
    public interface OnUpdateTextListener {
        /**
         * 更新卡密备注
         *
         * @param cardName 新卡密备注
         */
        void updateText(String cardName);
    }
}
