/*
 * Hosts the game voucher list screen. On creation it hides the platform action bar on devices
 * older than KitKat. It then places a GameVoucherListView inside the layout's container and
 * subscribes itself to the default EventBus. Incoming GameVoucherListIsEmptyEvent messages decide
 * whether the receive-voucher text button is shown. A tap on that button posts a
 * ReceiveGameVoucherEvent for whatever subscriber handles it. The subscription stays open from
 * initView until onDestroy.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.event.GameVoucherEvent;
import com.zalrezo.gundam.fengwo.ui.view.gamevoucher.GameVoucherListView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.utils.IntentUtil;

import de.greenrobot.event.EventBus;

/**
 * 游戏抵扣券
 */
public class GameVoucherListActivity extends BaseLocalActionbarActivity implements
        View.OnClickListener {
    /**
     * Assigned in initListener, not initView, so onEventMainThread needs initListener to have run
     * first.
     */
    private TextView tvVoucherGameReceiver;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fw_voucher_game_list_layout);
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                getActionBar().hide();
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
        LinearLayout vouchersListViews = (LinearLayout) findViewById(R.id.gameVouchersListView);
        GameVoucherListView voucherUseHistoryListView = new GameVoucherListView(
                GameVoucherListActivity.this);
        vouchersListViews.addView(voucherUseHistoryListView);
        // Registration happens only after the list view has been added. Every path that registers
        // must be matched by the unregister in onDestroy, or the bus keeps a reference to this
        // finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {

    }

    /**
     * EventBus delivers this on the main thread, which is why the view can be changed directly. An
     * empty list hides the receive button (GONE), and a non-empty one shows it.
     */
    public void onEventMainThread(GameVoucherEvent.GameVoucherListIsEmptyEvent event) {
        tvVoucherGameReceiver.setVisibility(event.isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initListener() {
        tvVoucherGameReceiver = (TextView) findViewById(R.id.voucherGameReceiver);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.goToMyVouchers).setOnClickListener(this);
        tvVoucherGameReceiver.setOnClickListener(this);
    }

    /**
     * 退出
     */
    private void exit() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this subscriber, so events posted after the activity is destroyed no longer
        // reach the released views.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                exit();
                break;
            case R.id.goToMyVouchers:
                IntentUtil.toMyGameVouchersActivity(this);
                break;
            case R.id.voucherGameReceiver://领取游戏抵扣券
                // This screen has no subscriber for this event; it only posts it and lets other
                // parts of the app react.
                EventBus.getDefault().post(new GameVoucherEvent.ReceiveGameVoucherEvent());
                break;
        }
    }
}
