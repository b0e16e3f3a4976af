/*
 * Shows one detail page of script statistics. The request info passed in the intent sets the
 * screen titles and is handed to a ScriptStatisticsDetailView, which is added to the layout.
 * initDataBeforView must read the extra before initView builds that view, and initData then fills
 * in the channel and date titles.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.request.ScriptDAUDetailListRequestInfo;
import com.zalrezo.gundam.fengwo.ui.view.scriptstatistics.ScriptStatisticsDetailView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;

/**
 * 脚本,独立的整体一个界面
 */
public class ScriptStatisticsDetailActivity extends BaseLocalActionbarActivity implements View.OnClickListener {

    private TextView tvTitleChannel, tvTitleDate;

    private ScriptDAUDetailListRequestInfo requestInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fw_scriptlist_num_detail);
        try {
            // The action bar is hidden only below KitKat. A null action bar throws here, and the
            // exception is caught.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                ActionBar actionBar = this.getActionBar();
                actionBar.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initDataBeforView() {
        // Null when the intent has no extra under this key. initData guards against that, but the
        // detail view is still built with the null value.
        requestInfo = (ScriptDAUDetailListRequestInfo) this.getIntent().getSerializableExtra("scriptDAUDetailListRequestInfo");
    }

    @Override
    public void initActionBar() {

    }

    @Override
    public void initView() {
        tvTitleChannel = (TextView) this.findViewById(R.id.texttitle);
        tvTitleDate = (TextView) this.findViewById(R.id.titleDate);
        LinearLayout mScriptStatisticsDetailListView = (LinearLayout) this.findViewById(R.id.scriptStatisticsDetailListView);
        ScriptStatisticsDetailView mScriptStatisticsDetailView = new ScriptStatisticsDetailView(this, requestInfo);
        mScriptStatisticsDetailListView.addView(mScriptStatisticsDetailView);
    }

    @Override
    public void initData() {
        if (requestInfo != null) {
            // A DAUChannel of 1 shows the Android label, and any other value shows the iOS label.
            tvTitleChannel.setText(requestInfo.DAUChannel == 1 ? getString(R.string.fw_tab_android) : getString(R.string.fw_tab_ios));
            tvTitleDate.setText(requestInfo.DateInfo);
        }
    }

    @Override
    public void initListener() {
        this.findViewById(R.id.back).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the back button is handled; it finishes the activity.
        switch (v.getId()) {
            case R.id.back:
                exit();
                break;
        }
    }

    private void exit() {
        finish();
    }


}
