/*
 * Two-tab "my scripts" screen. The first page is a ScriptNewRunView for collected scripts and the
 * second is a scan-code record list, paged with ViewPageViewHelp. The starting tab comes from the
 * "key_index" extra. setSelected and load are the helper's callbacks for tab highlighting and for
 * a page's first data fetch. onActivityResult handles a share result and a request code 2 result,
 * which asks the run manager to launch the topic app.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJScriptBtnRunManager;
import com.zalrezo.gundam.fengwo.ui.view.index.ScriptNewRunView;
import com.zalrezo.gundam.fengwo.ui.view.index.SweepCodeRecordView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;
import com.zalrezo.gundam.wight.help.ViewPageViewHelp;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class MyScriptActivity extends BaseLocalActionbarActivity implements ViewPageViewHelp.IViewpageViewHelpCallBack {

    private int index;

    @Override
    public void initActionBar() {
        ActionBarFactory factory = new ActionBarFactory();
        factory.initActionbarForUnRight(this, getString(R.string.fw_my_script), null);
    }

    @Override
    public void initView() {
        ViewPager pageView = (ViewPager) findViewById(R.id.adl_viewpager);
        TextView title1 = (TextView) findViewById(R.id.tab_title1_tv);
        TextView title2 = (TextView) findViewById(R.id.tab_title2_tv);
        title1.setText(R.string.foot_collect_tx);
        title2.setText(R.string.fw_sweep_list);
        // Page order must match tab order: index 0 is collected scripts under tab 1, and index 1
        // is the scan record list under tab 2.
        List<View> views = new ArrayList<View>();
        ScriptNewRunView collectView = new ScriptNewRunView(this);
        views.add(collectView);
        views.add(new SweepCodeRecordView(this));
        List<View> tabviews = new ArrayList<View>();
        tabviews.add(findViewById(R.id.adl_data_statistcs_layout));
        tabviews.add(findViewById(R.id.adl_my_public_layout));
        ViewPageViewHelp help = new ViewPageViewHelp();
        // With no extra, both the pager and the selection start at page 0.
        int index = getIntent().getIntExtra("key_index", 0);
        help.setData(pageView, views, tabviews, index, this);
        index = getIntent().getIntExtra("key_index", 0);
        // Calls the helper's page-selection handling directly for the starting page, so that page
        // is handled even though no swipe has happened.
        help.onPageSelected(index);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void setSelected(View v, boolean isSelected) {
        if (isSelected) {
            v.setBackgroundResource(R.drawable.tab_select_bg);
        } else {
            v.setBackgroundResource(0);
        }

    }

    @Override
    public void load(View v) {
        // Both pages must implement IRecyclerLoadView, or this cast fails.
        IRecyclerLoadView view = (IRecyclerLoadView) v;
        view.firdata();
    }


    @Override
    protected void onDestroy() {
        CLog.i(CLog.class.getSimpleName(), "MyScriptActivity----onDestroy --- 1");
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only RESULT_OK results are acted on; a cancelled result for either request code is
        // ignored.
        if (resultCode == RESULT_OK) {
            // 分享
            if (requestCode == 10103) {
                // Passes the result to the share SDK's own handler so it can complete its
                // callback.
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);

            } else if (requestCode == 2) {

                // A successful request code 2 result launches the topic app through the shared run
                // manager instance.
                PXKJScriptBtnRunManager.getInstance().launchTopicApp();
            }
        }


    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tab_pager);
    }
}
