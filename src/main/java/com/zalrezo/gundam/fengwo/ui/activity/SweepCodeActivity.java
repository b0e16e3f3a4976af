/*
 * Hosts a camera preview for code scanning. The CameraSurfaceView found in initView hands each
 * preview frame to previewCb, which passes the frame, the camera and the view mR to the
 * SweepCodePresenter held in mP. Clicks are routed through one onClick: the back button finishes,
 * the right button opens the script list with argument 1, and the key text view shows
 * SweepCodeDialog with the presenter. The presenter reaches back through the ISweepCodeView
 * methods, and loadSuccess closes the screen.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.presenter.SweepCodePresenter;
import com.zalrezo.gundam.fengwo.ui.inf.ISweepCodeView;
import com.zalrezo.gundam.fengwo.ui.view.dialog.SweepCodeDialog;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.tools.sweepcode.CameraSurfaceView;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.ActionBarFactory;

/**
 * 扫描AS
 */
public class SweepCodeActivity extends BaseLocalActionbarActivity  implements View.OnClickListener,ISweepCodeView {
    CameraSurfaceView surfaceView = null;
    private View mR;
    private TextView mKeyTv;
    private SweepCodePresenter mP;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fw_sweep_code_layout);
    }

    @Override
    public void initActionBar() {
        String title = BaseApplication.getInstance().getString(R.string.fw_sweep_title);
        String rightStr = BaseApplication.getInstance().getString(R.string.fw_sweep_list);
        new ActionBarFactory()
                .initActionbarForSumAct_3(this, title, rightStr, null, this, this);
    }

    @Override
    public void initView() {
        surfaceView = (CameraSurfaceView) findViewById(R.id.camera_surfaceview);
        // Once the preview starts, frames can reach previewCb. previewCb uses mP, so initData must
        // have created it before the first frame arrives.
        surfaceView.setPreviewCallback(previewCb);
        mR = findViewById(R.id.sweep_code_ry);
        mKeyTv=(TextView) findViewById(R.id.weep_code_key_tv);

    }

    @Override
    public void initData() {
        mP = new SweepCodePresenter(this);
    }

    @Override
    public void initListener() {
        mKeyTv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // initActionBar hands this activity to ActionBarFactory, so the action bar's ab_back_rv
        // and actionbar_header_right_btn1 ids are matched here alongside mKeyTv.
        if (v.getId() == R.id.ab_back_rv) {
            finish();
        }else  if (v.getId() == R.id.actionbar_header_right_btn1) {
            IntentUtil.toMyScriptActivity(this,1);
        }else if(v.getId()==mKeyTv.getId()){
            SweepCodeDialog.showDialog(this,mP);
        }
    }

    /**
     * Runs for every preview frame and does no work of its own; the raw frame bytes go straight to
     * the presenter together with mR.
     */
    Camera.PreviewCallback previewCb = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            mP.onPreviewFrame(data, camera, mR);
        }
    };


    @Override
    public void loadSuccess() {
        // ISweepCodeView callback that ends the scanner screen.
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
