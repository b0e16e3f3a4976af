/*
 * Runs the splash screen through WelcomeActivityPresenter. initData creates the presenter, calls
 * its onStart and initialises LikeManager. The activity exposes the background ImageView, a
 * context and closeActivity to the presenter through the IView methods. The bottom entry bar
 * starts hidden and appears only when showAdView loads an image path into the background with
 * Glide. Taps on the enter button and on the background image go to the presenter, onDestroy calls
 * its onDestory, and back ends the whole process.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.contract.WelcomeActivityContract;
import com.zalrezo.gundam.fengwo.presenter.WelcomeActivityPresenter;
import com.zalrezo.gundam.manager.LikeManager;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.kaopu.core.basecontent.base.BaseActionbarActivity;

public class WelcomeActivity extends BaseActionbarActivity implements WelcomeActivityContract.IView {
    /**
     * 全屏 图片
     */
    private ImageView welcomeBgImg;
    /**
     * 进入主页 Button
     */
    private TextView enterMainBtn;

    private RelativeLayout bottomEntryRL;

    /**
     * WelcomeActivity 逻辑处理 prsenter
     */
    private WelcomeActivityContract.IPresenter iPresenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
    }

    @Override
    public void initActionBar() {

    }

    @Override
    public void initView() {
        bottomEntryRL = (RelativeLayout) findViewById(R.id.bottomEntryRL);
        // Hidden until showAdView has an image path to display.
        bottomEntryRL.setVisibility(View.GONE);
        enterMainBtn = (TextView) findViewById(R.id.ag_enter_main_btn);
        welcomeBgImg = (ImageView) findViewById(R.id.ag_bg_img);
    }

    @Override
    public void initData() {
        iPresenter = new WelcomeActivityPresenter(this);
        iPresenter.onStart();
        LikeManager.getInstance().init();
    }

    @Override
    public void initListener() {
        enterMainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iPresenter.enterMainActivity();
            }
        });

        welcomeBgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iPresenter.adClickEvent(v);
            }
        });
    }

    @Override
    public ImageView getWelcomeIv() {
        return welcomeBgImg;
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public Context getCurrentContext() {
        return this;
    }

    @Override
    public void showAdView(String imgPath) {
        // welcomeBgImg is null only before initView runs; in that case the guard skips both
        // showing the bar and loading the image.
        if (welcomeBgImg != null) {
            bottomEntryRL.setVisibility(View.VISIBLE);
            GlideManager.glide(this, welcomeBgImg, imgPath);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // iPresenter stays null if the activity is destroyed before initData runs.
        if (iPresenter != null) {
            iPresenter.onDestory();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // System.exit ends the process rather than finishing the activity, and returning true
            // stops the default back handling.
            System.exit(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
