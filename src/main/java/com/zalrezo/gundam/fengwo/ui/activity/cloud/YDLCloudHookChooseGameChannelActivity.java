/*
 * Shows every channel of one game. The game info parcel, the ScriptID and OnlyID extras and the
 * logged-in user ID are copied into one YDLChannelsRequestInfo, which a
 * YDLCloudHookChooseGameChannelView uses. The header shows the game's name and icon, and the
 * xthPattern text is both shown here and handed to the channel view. On a new intent the same
 * request object is refilled, the header redrawn and the channel view replaced. Header taps open a
 * script list or a web view for the game, or a survey through the ad click handler.
 */
package com.zalrezo.gundam.fengwo.ui.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.bean.request.YDLChannelsRequestInfo;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.YDLCloudHookChooseGameChannelView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;

/**
 * Title: YDLCloudHookChooseGameChannelActivity
 * Description:  游戏所有频道信息展示 Activity
 */
public class YDLCloudHookChooseGameChannelActivity extends BaseLocalActionbarActivity implements View.OnClickListener {

    private YDLChannelsRequestInfo mRequestInfo;
    private CloudHookChooseGameInfo gameInfo;

    private ImageView backBtn;
    private TextView titleTV;
    private TextView mBttonTextview;
    private TextView xthPattern;
    private ImageView gameIco;

    public YDLCloudHookChooseGameChannelActivity() {
        // Created once per activity. initDataBeforView overwrites its fields, so every channel
        // view built later shares this one object.
        mRequestInfo = new YDLChannelsRequestInfo();
    }

    @Override
    public void initDataBeforView() {
        // gameInfo.ID is read on the next line, so this screen expects the INTENT_KEY_GAME_INFO
        // parcel to be present.
        gameInfo = (CloudHookChooseGameInfo) getIntent().getParcelableExtra("INTENT_KEY_GAME_INFO");
        mRequestInfo.GameId = gameInfo.ID;
        // A missing ScriptID becomes 0 and a missing OnlyID becomes null.
        mRequestInfo.ScriptID = getIntent().getLongExtra("ScriptID", 0);
        mRequestInfo.UserID = LoginManager.getInstance().getUid();
        mRequestInfo.OnlyID = getIntent().getStringExtra("OnlyID");
    }

    @Override
    public void initActionBar() {

    }

    @Override
    public void initView() {
        backBtn = (ImageView) findViewById(R.id.backBtn);
        titleTV = (TextView) findViewById(R.id.titleTV);
        xthPattern = (TextView) findViewById(R.id.xthPattern);
        gameIco = (ImageView) findViewById(R.id.gameIco);
        mBttonTextview = (TextView) findViewById(R.id.button_texvie);
        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.aychcgcl_root_layout);
        rootLayout.addView(new YDLCloudHookChooseGameChannelView(this, mRequestInfo, xthPattern));
    }

    @Override
    public void initData() {
        if (gameInfo != null) {
            titleTV.setText(gameInfo.TopicName);
            GlideManager.glide(gameIco.getContext(), gameIco, gameInfo.ImgPath, R.drawable.game_image_default);
            // INVISIBLE rather than GONE, so the header keeps its layout space when SportYGJ is
            // false.
            xthPattern.setVisibility(gameInfo.SportYGJ ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void initListener() {
        backBtn.setOnClickListener(this);
        xthPattern.setOnClickListener(this);
        mBttonTextview.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The extras are read again and the header redrawn before the new view is built, so the
        // view gets the updated request info.
        initDataBeforView();
        initData();
        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.aychcgcl_root_layout);
        rootLayout.removeAllViews();
        rootLayout.addView(new YDLCloudHookChooseGameChannelView(this, mRequestInfo, xthPattern));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.xthPattern:
                if (gameInfo != null) {
                    // The temp method type is set to 1 before either navigation. More than one
                    // script, for example YGJScriptNum 2, opens the script list with hook type
                    // XTH; 1 or fewer goes straight to the web view with the game ID and 5.
                    YDLManager.getInstance().setMethodTypeTemp(1);
                    if (gameInfo.YGJScriptNum > 1) {
                        IntentUtil.toScriptListFromHookTypeActivity(YDLCloudHookChooseGameChannelActivity.this, gameInfo.ID, "XTH");
                    } else {
                        IntentUtil.toCloudHookWebViewActivity(YDLCloudHookChooseGameChannelActivity.this, gameInfo.ID, 5);
                    }
                }
                break;
            case R.id.button_texvie:
                {
                    AdBaseInfo adBaseInfo = new AdBaseInfo();
                    adBaseInfo.Command = "NL";
                    adBaseInfo.Title = "问卷调查";
                    adBaseInfo.CommandArgs = "http://survey.example/index.html";
                    AdOnClick adOnClick = new AdOnClick();
                    adOnClick.adonClick(v.getContext(), adBaseInfo, 3);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ydl_cloud_hook_choose_game_channel_layout);
    }

}
