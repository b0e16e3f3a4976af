/*
 * Shows one shared dialog for editing an order's remark and saves the edit locally. showDialog
 * reuses the static instance or builds one, and bingData then fills in the order number and the
 * remark text. Save writes an order node record to the local database, posts an amend event on
 * EventBus and closes the dialog. Because dismiss clears the static instance, the next showDialog
 * builds a fresh dialog.
 */
package com.zalrezo.gundam.fengwo.ydl.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.YDLOrderNodeInfo;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.tools.db.dao.YDLOrderNodeInfoDao;

import de.greenrobot.event.EventBus;

/**
 * 云点精灵修改备注弹框
 */
public class YDLAmendRemarkDialog extends CommonDialog {

    /**
     * Set by showDialog and cleared by dismiss, so at most one instance is reused at a time.
     */
    public static YDLAmendRemarkDialog sAmendRemarkDialog;
    private String mOrderNum;
    private EditText mEdtAmendRemark;
    private TextView mTxtSave, mTxtCancle;


    /**
     * When an instance is already held it is returned, so the passed context is used only when a
     * new dialog is built.
     */
    public static YDLAmendRemarkDialog showDialog(Context context) {

        // 开启对话框
        if (sAmendRemarkDialog == null) {
            sAmendRemarkDialog = new YDLAmendRemarkDialog(context);
        }

        sAmendRemarkDialog.show();

        return sAmendRemarkDialog;
    }


    public YDLAmendRemarkDialog(Context context) {
        super(context, R.style.NoTitleDialog);
    }

    /**
     * @param remarkContent 备注内容
     */
    public void bingData(String orderNum, String remarkContent) {
        // The views are assigned in initView, which must have run first; remarkContent must be
        // non-null because its length puts the cursor at the end.
        mOrderNum = orderNum;
        mEdtAmendRemark.setText(remarkContent);
        mEdtAmendRemark.setSelection(remarkContent.length());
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
                YDLOrderNodeInfo info = new YDLOrderNodeInfo();
                // The order number must be a decimal long, or parseLong throws before anything is
                // saved or posted.
                info.orderId = Long.parseLong(mOrderNum);
                info.nodeName = mEdtAmendRemark.getText().toString().trim();

                //插入本地数据库
                YDLOrderNodeInfoDao.getInstance().insertOrUpdate(info);

                EventBus.getDefault().post(new Event.YDLAmendRemarkEvent(info.nodeName,info.orderId));

                dissmissDialog();
            }
        });

        mTxtCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissmissDialog();
            }
        });
    }
}
