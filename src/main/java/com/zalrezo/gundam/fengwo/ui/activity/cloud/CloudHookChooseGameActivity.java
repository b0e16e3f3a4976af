/*
 * Shows the cloud-hook game picker: it reads where it was opened from, builds a
 * CloudHookChooseGameView with that source and puts it in the cloudHookChooseGameView container.
 * The source is read in initDataBeforView and must be set before initView runs, because the view
 * is built with it. Both the back key and the back icon go through exit, which uses the same
 * source to choose between closing and opening the main screen.
 */
package com.zalrezo.gundam.fengwo.ui.activity.cloud;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.CloudHookChooseGameView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.index.IndexListView;

/**
 * ygj 选择 游戏界面
 */
public class CloudHookChooseGameActivity extends BaseLocalActionbarActivity implements View.OnClickListener {
    /**
     * YGJ 选择游戏 View
     */
    private CloudHookChooseGameView mcCloudHookChooseGameView = null;
    /**
     * Comes from the ChooseGameSource extra. It is null when the extra is absent, and exit treats
     * that like any unknown source.
     */
    private String chooseGameSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CLog.i(CLog.class.getSimpleName(), "CloudHookChooseGameActivity----onCreate ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fw_ygj_index_layout);
        try {
            // Below API 19 the action bar is hidden. If getActionBar returns null, the resulting
            // exception is caught and only printed.
            if (Build.VERSION.SDK_INT < 19) {
                ActionBar aBar = getActionBar();
                aBar.hide();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        CLog.i(CLog.class.getSimpleName(), "CloudHookChooseGameActivity----onResume " + mcCloudHookChooseGameView);
        // Until initView has built the view, nothing is refreshed here. Later resumes, such as
        // coming back from another screen, fetch its data again.
        if (mcCloudHookChooseGameView != null) {
            CLog.i(CLog.class.getSimpleName(), "CloudHookChooseGameActivity----onResume 不为空访问数据");
            mcCloudHookChooseGameView.fishFistData();
        }
        super.onResume();
    }

    @Override
    public void initActionBar() {

    }

    @Override
    public void initView() {


        mcCloudHookChooseGameView = new CloudHookChooseGameView(this, chooseGameSource);
        final LinearLayout cloudHookChooseGameView = (LinearLayout) this.findViewById(R.id.cloudHookChooseGameView);
        cloudHookChooseGameView.addView(mcCloudHookChooseGameView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initDataBeforView() {
        chooseGameSource = this.getIntent().getStringExtra("ChooseGameSource");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        this.findViewById(R.id.back_iv).setOnClickListener(this);
    }

    private void exit() {
        // The literal is on the left, so a null source goes to the else branch.
        if ("YGJ_EVENT_CHOOSE_GAME_WEB".equals(chooseGameSource) ||
                "来自云挂机失效页面".equals(chooseGameSource)) {
            this.finish();
        } else {
            // Any other source, for example null, opens the main activity with the IndexListView
            // class name instead of finishing.
            IntentUtil.toGunDamMainActivity(this, IndexListView.class.getName());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // Returning true consumes the key, so the default back handling does not also finish
            // the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                exit();
                break;
        }
    }

}
