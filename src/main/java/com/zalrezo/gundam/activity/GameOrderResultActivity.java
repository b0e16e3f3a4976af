/*
 * Shows one game-reservation notification. The Parcelable "info" extra supplies the title and
 * time, and its Content JSON is parsed into order details: app name, download URL, package name,
 * icon and game id. initData fills the text views, sets up the download button from those details
 * and registers a receiver for package install and removal broadcasts. When a broadcast names the
 * ordered package, the button's label changes on install or its update view is removed on
 * uninstall. The receiver is unregistered in onDestroy.
 */
package com.zalrezo.gundam.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.respone.MessageNotificationInfo;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.downloads.ui.AppointDownloadBtn;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.vip.bean.UserOrderGameNotificationInfo;
import com.kaopu.core.basecontent.base.BaseActionbarActivity;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;
import com.kaopu.core.utils.jsons.JsonUtil;

public class GameOrderResultActivity extends BaseActionbarActivity {
    private MessageNotificationInfo info;
    private UserOrderGameNotificationInfo orderInfo;
    private TextView tvOrderTitle;
    private TextView tvOrderTime;
    private TextView tvOrderContent;
    private AppointDownloadBtn downLoadBtn;


    private BroadcastReceiver mInstallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The data URI is "package:<name>"; an install switches the button, a removal restores it.
            if (intent.getData() != null) {
                addOrRemoveLocalAppListener(intent.getData().getSchemeSpecificPart(),
                        Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()));
            }
        }
    };


    @Override
    public void initDataBeforView() {
        // Requires the "info" extra: info and the parsed orderInfo are dereferenced later in
        // initData and by the receiver without null checks.
        info = this.getIntent().getParcelableExtra("info");
        orderInfo = JsonUtil.parsData(info.Content, UserOrderGameNotificationInfo.class);
    }

    @Override
    public void initActionBar() {
        new ActionBarFactory().initActionbarForUnRight(this, getString(R.string.message), null);
    }

    @Override
    public void initView() {
        tvOrderTitle = (TextView) findViewById(R.id.fw_order_text);
        tvOrderTime = (TextView) findViewById(R.id.fw_order_time);
        tvOrderContent = (TextView) findViewById(R.id.fw_order_content);
        downLoadBtn = (AppointDownloadBtn) findViewById(R.id.fw_order_download_btn);
    }

    @Override
    public void initData() {
        IntentFilter installfilter = new IntentFilter();
        installfilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        installfilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a "package:" data URI, so the filter must list that scheme or
        // it would match none of them.
        installfilter.addDataScheme("package");
        // Registered on the application context, so it outlives this screen unless onDestroy
        // unregisters it.
        mInstallReceiver.registerReceiver(BaseApplication.getInstance(), installfilter);
        tvOrderTitle.setText(info.Title);
        tvOrderTime.setText(info.AddTime);
        // The app name from the parsed order is inserted into the resource's format string.
        tvOrderContent.setText(String.format(getString(R.string.putaway_go_to_experience), orderInfo.APPName));
        downLoadBtn.setInfo(DownloadModel.createReserveGameDownloadInfo(orderInfo.DownUrl, orderInfo.APPName, orderInfo.PackageName, orderInfo.IconUrl, orderInfo.GameID), orderInfo);
    }

    @Override
    public void initListener() {

    }

    public void addOrRemoveLocalAppListener(String packageName, boolean isAdd) {
        // Broadcasts for any other package are ignored.
        if (orderInfo.PackageName.equals(packageName)) {
            if (isAdd) {
                // On install, the label switches to a fixed text; on removal, the button's update
                // view for that package is removed.
                downLoadBtn.setText("打开");
            } else {
                downLoadBtn.removeAppUpdateView(packageName);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        mInstallReceiver.unregisterReceiver();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_order_result);
    }
}
