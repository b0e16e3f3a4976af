/*
 * Shows a screen holding one YDLCloudWhereasMethodView for a chosen game. Intent extras and the
 * logged-in user's id and name go into a YDLHookModeRequestInfo, which is passed to the view with
 * the launch source and game info. A new intent re-reads the extras and replaces the view rather
 * than adding a second one.
 */
package com.zalrezo.gundam.fengwo.ui.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.bean.request.YDLHookModeRequestInfo;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization.YDLCloudWhereasMethodView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.view.ActionBarFactory;

public class YDLCloudWhereasMethodActivity extends BaseLocalActionbarActivity {

    /**
     * Launch source read from the "from" extra, or 2 when that extra is absent.
     */
    private int mFrom;
    /**
     * Created once per activity instance and changed in place, so a new intent overwrites its game
     * and user fields instead of producing a new request object.
     */
    private YDLHookModeRequestInfo mRequestInfo = new YDLHookModeRequestInfo();
    private CloudHookChooseGameInfo cloudHookChooseGameInfo;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_whereas_method_layout);
    }

    @Override
    public void initDataBeforView() {
        // The intent must carry a CloudHookChooseGameInfo under this key, because its ID is read
        // on the next line with no null check.
        cloudHookChooseGameInfo = getIntent().getParcelableExtra("INTENT_KEY_GAME_ID");
        mRequestInfo.GameId = cloudHookChooseGameInfo.ID;
        mFrom = getIntent().getIntExtra("from", 2);
        mRequestInfo.UserID = LoginManager.getInstance().getUid();
        mRequestInfo.UserName = LoginManager.getInstance().getUserName();
    }

    @Override
    public void initActionBar() {
        ActionBarFactory actionBarFactory = new ActionBarFactory();
        actionBarFactory.initActionbarForUnRight(this,getResources().getString(R.string.fw_dj_way),null);
    }

    @Override
    public void initView() {
        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.acwml_root_layout);
        YDLCloudWhereasMethodView cloudWhereasMethodView = new YDLCloudWhereasMethodView(this,mRequestInfo,mFrom, cloudHookChooseGameInfo);
        rootLayout.addView(cloudWhereasMethodView);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets initDataBeforView, which reads getIntent(), pick up the new
        // extras rather than the ones from the first launch.
        setIntent(intent);
        initDataBeforView();
        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.acwml_root_layout);
        // Clearing first keeps exactly one method view in the root layout, however many new
        // intents arrive.
        rootLayout.removeAllViews();

        YDLCloudWhereasMethodView cloudWhereasMethodView = new YDLCloudWhereasMethodView(this,mRequestInfo,mFrom, cloudHookChooseGameInfo);
        rootLayout.addView(cloudWhereasMethodView);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
