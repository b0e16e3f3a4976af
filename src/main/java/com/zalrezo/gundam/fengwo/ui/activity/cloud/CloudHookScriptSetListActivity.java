/*
 * Lists the scripts for one game and hook type. The game ID and hook type come from intent extras
 * and are passed to a CloudHookScriptSetListView added to the fwysn_root_layout container. On a
 * new intent it reads the extras again and swaps in a fresh list view.
 */
package com.zalrezo.gundam.fengwo.ui.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.CloudHookScriptSetListView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.view.ActionBarFactory;

public class CloudHookScriptSetListActivity extends BaseLocalActionbarActivity
{
    private long GameId;
    private String HookType;

    @Override
    public void initDataBeforView()
    {
        // A missing GameId becomes 0 and a missing HookType becomes null, and both reach the view
        // unchanged.
        GameId = this.getIntent().getLongExtra("GameId", 0);
        HookType = this.getIntent().getStringExtra("HookType");
    }

    @Override
    public void initActionBar()
    {
        new ActionBarFactory().initActionbarForUnRight(this, "脚本列表", null);
    }

    @Override
    public void initView()
    {
        LinearLayout rootLayout = (LinearLayout) this.findViewById(R.id.fwysn_root_layout);
        rootLayout.addView(new CloudHookScriptSetListView(this, GameId, HookType));
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void initListener()
    {

    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent must come first so that initDataBeforView reads the new extras, not the ones
        // from the first launch.
        setIntent(intent);
        initDataBeforView();
        LinearLayout rootLayout = (LinearLayout) this.findViewById(R.id.fwysn_root_layout);
        // Removing the old view keeps two lists from stacking in the same container.
        rootLayout.removeAllViews();
        rootLayout.addView(new CloudHookScriptSetListView(this, GameId, HookType));
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.fw_ygj_script_new);
    }
}
