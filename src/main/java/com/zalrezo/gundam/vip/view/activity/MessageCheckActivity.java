package com.zalrezo.gundam.vip.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kaopu.core.basecontent.base.BaseActionbarActivity;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.respone.MessageNotificationInfo;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.vip.bean.CheckContentInfo;

/**
 * 审核通知页: 显示一条审核消息(extra "info", MessageNotificationInfo)的标题、时间,
 * 以及审核内容(checkContentInfo)里的对象、结果和原因; 没有审核内容时显示消息原文
 */
public class MessageCheckActivity extends BaseActionbarActivity {

    private MessageNotificationInfo mInfo;

    private TextView mTitleTv;
    private TextView mTimeTv;
    private TextView mNameTv;
    private TextView mResultTv;
    private TextView mReasonTv;
    private TextView mContentTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l4b_activity_message_check);
    }

    @Override
    public void initDataBeforView() {
        mInfo = getIntent().getParcelableExtra("info");
    }

    @Override
    public void initActionBar() {
        new ActionBarFactory().initActionbarForUnRight(this, getString(R.string.message), null);
    }

    @Override
    public void initView() {
        mTitleTv = (TextView) findViewById(R.id.l4b_msg_check_title_tv);
        mTimeTv = (TextView) findViewById(R.id.l4b_msg_check_time_tv);
        mNameTv = (TextView) findViewById(R.id.l4b_msg_check_name_tv);
        mResultTv = (TextView) findViewById(R.id.l4b_msg_check_result_tv);
        mReasonTv = (TextView) findViewById(R.id.l4b_msg_check_reason_tv);
        mContentTv = (TextView) findViewById(R.id.l4b_msg_check_content_tv);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        if (mInfo == null) {
            return;
        }
        mTitleTv.setText(mInfo.Title);
        mTimeTv.setText(mInfo.AddTime);
        CheckContentInfo check = mInfo.checkContentInfo;
        if (check == null) {
            mNameTv.setVisibility(View.GONE);
            mResultTv.setVisibility(View.GONE);
            mReasonTv.setVisibility(View.GONE);
            mContentTv.setText(mInfo.Content);
            return;
        }
        mContentTv.setVisibility(View.GONE);
        showLine(mNameTv, R.string.l4b_message_check_name, check.Name);
        showLine(mResultTv, R.string.l4b_message_check_result, check.Result);
        showLine(mReasonTv, R.string.l4b_message_check_reason, check.Reason);
    }

    private void showLine(TextView tv, int formatId, String value) {
        if (TextUtils.isEmpty(value)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(getString(formatId, value));
        }
    }
}
