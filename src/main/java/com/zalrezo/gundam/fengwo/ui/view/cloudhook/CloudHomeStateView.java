/*
 * Shows the cloud-hook state page: an expandable list of hook logs and a notice button with an
 * unread-count badge. initView creates the adapter, so setHookLogs requires initView to have run.
 * Tapping the notice button clears the badge and opens the notice screen.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.CloudHookLogAdapter;
import com.zalrezo.gundam.fengwo.bean.Notices;
import com.zalrezo.gundam.fengwo.bean.respone.HookLogInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.wight.base.ui.BaseView;

import java.util.List;

public class CloudHomeStateView extends BaseView {

    private ExpandableListView mExpandListView;
    private View mNoticeMsg;
    private TextView mNoticeNumTV;
    private CloudHookLogAdapter adapter;

    public CloudHomeStateView(Context context) {
        super(context);
    }

    public CloudHomeStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHookLogs(List<HookLogInfo> hookLogInfos) {
        adapter.setHookLogs(hookLogInfos);

        // Once the adapter has the new data, every group is expanded so all log entries show
        // without taps.
        int count = adapter.getGroupCount();
        for (int i = 0; i < count; i++)
            mExpandListView.expandGroup(i);
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.cloud_home_state, this);

        mExpandListView = (ExpandableListView) findViewById(R.id.expandListView);
        mNoticeMsg = findViewById(R.id.noticeMsg);
        mNoticeNumTV = (TextView) findViewById(R.id.noticeNumTV);

        adapter = new CloudHookLogAdapter(getContext());
        mExpandListView.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        mNoticeMsg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The badge is hidden on tap, before the notice screen opens.
                mNoticeNumTV.setVisibility(View.GONE);
                IntentUtil.toYGJNoticeMsgActivity(getContext());
            }
        });
    }

    public void setNoticeMsgNum(Notices notices) {
        // A null Notices counts as zero unread.
        setNoticeMsgNumByNotices(notices == null ? 0 : notices.NoReadBulletinNum);
    }

    private void setNoticeMsgNumByNotices(int unReadNum) {
        if (mNoticeNumTV != null) {
            mNoticeNumTV.setVisibility(unReadNum == 0 ? View.GONE : View.VISIBLE);
            // Counts over 99 show as "99+": 150 gives "99+", 5 gives "5", and zero hides the
            // badge. Nothing happens before initView has found the badge view.
            mNoticeNumTV.setText(unReadNum > 99 ? "99+" : String.valueOf(unReadNum));
        }
    }
}
