/*
 * Lets the user pick a game to add to cloud hooking. A CloudHookAddGameView fills the
 * achagl_list_view container, and tapping one of its items hands the chosen
 * CloudHookChooseGameInfo to IntentUtil.toAllChannelActivity. The back image finishes the screen
 * and the search image opens the cloud-hook search activity. initListener uses the two image views
 * looked up in initView, so initView has to run first.
 */
package com.zalrezo.gundam.fengwo.ui.activity.cloud;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.CloudHookAddGameView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.utils.IntentUtil;

/**
 * 新版云添加游戏 Activity
 */
public class YDLCloudHookAddGameActivity extends BaseLocalActionbarActivity {

    private ImageView backBtn;
    private ImageView mImgSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_hook_add_game_layout);
        final int androidVer = Build.VERSION.SDK_INT;
        try {
            // Below API 19 the action bar is hidden. A null action bar throws, and the exception
            // is caught here.
            if (androidVer < 19) {
                ActionBar aBar = getActionBar();
                aBar.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initActionBar() {

    }

    @Override
    public void initView() {
        final LinearLayout listViewLayout = (LinearLayout) this.findViewById(R.id.achagl_list_view);
        backBtn = (ImageView) this.findViewById(R.id.btn_back);
        mImgSearch = (ImageView) this.findViewById(R.id.achagl_img_search);

        // This callback is the only link from the list back to this activity. It receives the
        // tapped game and sends it on to the channel screen.
        final CloudHookAddGameView addGameView = new CloudHookAddGameView(this, new CloudHookAddGameView.CloudHookAddItemClickInf() {
            @Override
            public void itemClickCall(CloudHookChooseGameInfo mCloudHookChooseGameInfo) {
                IntentUtil.toAllChannelActivity(YDLCloudHookAddGameActivity.this, mCloudHookChooseGameInfo);
            }
        });

        listViewLayout.addView(addGameView);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mImgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.toYDLCloudHookSearchActivity(YDLCloudHookAddGameActivity.this);
            }
        });
    }
}
