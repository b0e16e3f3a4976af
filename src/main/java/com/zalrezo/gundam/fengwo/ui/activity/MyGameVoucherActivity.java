/*
 * Hosts the user's game voucher list. initView adds a MyGameVoucherView into a container from the
 * layout, and the layout's back button finishes the activity through onClick. The system action
 * bar is hidden on API levels below 19, and initActionBar does nothing.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.view.gamevoucher.MyGameVoucherView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;

public class MyGameVoucherActivity extends BaseLocalActionbarActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fw_voucher_my);
        // getActionBar returns null when the theme has no action bar; the catch keeps that case
        // from aborting onCreate.
        try {
            if (Build.VERSION.SDK_INT < 19) {
                ActionBar actionBar = getActionBar();
                actionBar.hide();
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

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.myGameVoucherListView);
        MyGameVoucherView myGameVoucherView = new MyGameVoucherView(this);
        linearLayout.addView(myGameVoucherView);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

        // The back button is routed to onClick, which calls exit and finishes the activity.
        findViewById(R.id.btn_back).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                exit();
                break;
            default:
                break;
        }
    }


    private void exit() {
        finish();
    }

}
