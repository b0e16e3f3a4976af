/*
 * Shows one game voucher's details: name, price, download count, size, description, icon, a
 * five-star rating, a download button and a horizontal screenshot gallery. The voucher record, its
 * batch record and the name of the source page come from the launching intent. initDataBeforView
 * reads the extras and creates the GameVoucherDetailPresenter, initView finds the views and
 * initData fills them, so these must run in that order. initListener registers the presenter and
 * onDestroy unregisters it. The receive button passes the batch record to the presenter.
 * receiveSuccess and receiveFailed, the IGameVoucherDetailActivity callbacks, only log.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.CrackGameDetailGalleryAdapter;
import com.zalrezo.gundam.fengwo.bean.VoucherListBatchInfo;
import com.zalrezo.gundam.fengwo.bean.VoucherListInfo;
import com.zalrezo.gundam.fengwo.presenter.GameVoucherDetailPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IGameVoucherDetailActivity;
import com.zalrezo.gundam.fengwo.ui.view.gamevoucher.GameVoucherDownloadBtn;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;

import java.util.Arrays;

/**
 * 功能：游戏代金券详情页面
 */
public class GameVoucherDetailActivity extends BaseLocalActionbarActivity implements View.OnClickListener, IGameVoucherDetailActivity {
    private TextView name;

    private TextView textTitle;

    private TextView price;

    private TextView downloadNum;

    private TextView fileSize;

    private TextView content;

    private TextView tvVoucherGameReceiver;

    private RecyclerView galleryView;

    private ImageView icon;

    /**
     * star1 to star5 run left to right; setStar lights the first StarLevel of them.
     */
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;

    private GameVoucherDownloadBtn downloadBtn;

    private CrackGameDetailGalleryAdapter galleryAdapter;

    /**
     * Voucher record from the intent; when it is null, initData leaves every content view
     * unfilled.
     */
    private VoucherListInfo info;

    private View goToMyVouchersBtn;

    /**
     * Only passed on to the presenter when the receive button is tapped; it is null if the intent
     * has no batch extra.
     */
    private VoucherListBatchInfo batchInfo;

    private GameVoucherDetailPresenter presenter;

    /**
     * Name of the page this one was opened from; only Home_Tou_Tiao changes the title and buttons.
     */
    private String fromPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fw_voucher_game_detail_layout);
        try {
            // Below KITKAT the framework action bar is hidden. The try also catches the
            // NullPointerException that hide would throw if getActionBar returned null.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                android.app.ActionBar actionBar = getActionBar();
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
    public void initDataBeforView() {
        Intent intent = getIntent();
        info = intent.getParcelableExtra("voucherListToDetail");
        batchInfo = intent.getParcelableExtra("voucherListToDetailBatchInfo");
        fromPage = intent.getStringExtra("from_page");
        // The presenter is created here so that initListener can register it and onDestroy can
        // unregister it.
        presenter = new GameVoucherDetailPresenter(this);
    }

    @Override
    public void initView() {
        goToMyVouchersBtn = findViewById(R.id.goToMyVouchers);
        name = (TextView) findViewById(R.id.voucherGameName);
        textTitle = (TextView) findViewById(R.id.texttitle);
        price = (TextView) findViewById(R.id.voucherGamePrice);
        downloadNum = (TextView) findViewById(R.id.voucherGameDownloadNum);
        fileSize = (TextView) findViewById(R.id.voucherGameSize);
        content = (TextView) findViewById(R.id.voucherGameContent);
        icon = (ImageView) findViewById(R.id.voucherGameIcon);
        star1 = (ImageView) findViewById(R.id.star1);
        star2 = (ImageView) findViewById(R.id.star2);
        star3 = (ImageView) findViewById(R.id.star3);
        star4 = (ImageView) findViewById(R.id.star4);
        star5 = (ImageView) findViewById(R.id.star5);
        downloadBtn = (GameVoucherDownloadBtn) findViewById(R.id.voucherGameDownloadBtn);
        galleryView = (RecyclerView) findViewById(R.id.voucherGameGallery);
        tvVoucherGameReceiver = (TextView) findViewById(R.id.voucherGameReceiver);
    }

    @Override
    public void initData() {
        // Any other from_page, or none at all, gives the voucher title with both voucher buttons
        // shown. Only an exact "Home_Tou_Tiao" gives the game detail title.
        if (!TextUtils.isEmpty(fromPage) && "Home_Tou_Tiao".equals(fromPage)) {
            textTitle.setText("游戏详情");
            goToMyVouchersBtn.setVisibility(View.GONE);
            tvVoucherGameReceiver.setVisibility(View.GONE);
        } else {
            textTitle.setText("游戏代金券");
            goToMyVouchersBtn.setVisibility(View.VISIBLE);
            tvVoucherGameReceiver.setVisibility(View.VISIBLE);
        }

        if (info != null) {
            name.setText(info.APPName);
            price.setText(info.Price);
            downloadNum.setText(info.DownNum);
            // Appending "" turns FileSize into a String, so setText treats it as text whatever its
            // type. An int passed alone would be read as a string resource id.
            fileSize.setText(info.FileSize + "");
            content.setText(info.GameDesc);
            GlideManager.glide(this, icon, info.IconUrl, R.drawable.top_mr);
            setStar();
            // GameId is made into a String the same way for the download info, and the record
            // itself is passed to the button with it.
            downloadBtn.setInfo(DownloadModel.createGameVoucherDownloadInfo(info.DownUrl, info.APPName, info.PackageName, info.IconUrl, info.GameId + ""), info, true);
            // The last argument is true only when Direction is 0, since 0 + 1 == 1; any other
            // value gives false.
            galleryAdapter = new CrackGameDetailGalleryAdapter(this, Arrays.asList(info.Pictures), info.Direction + 1 == 1);
            galleryAdapter.setOnItemClick(new CYJHRecyclerAdapter.IOnItemCilick() {
                @Override
                public void onItemClick(View view, int i) {
                    IntentUtil.toSeeBigTuActivity(GameVoucherDetailActivity.this, Arrays.asList(info.Pictures), i, false);
                }
            });
            // The layout manager and adapter are set only when info exists, so with no record the
            // gallery has neither.
            galleryView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            galleryView.setAdapter(galleryAdapter);
        }

    }

    @Override
    public void initListener() {
        // Relies on initDataBeforView having created the presenter; onDestroy undoes this
        // registration.
        presenter.register();
        findViewById(R.id.back).setOnClickListener(this);
        goToMyVouchersBtn.setOnClickListener(this);
        tvVoucherGameReceiver.setOnClickListener(this);
    }

    private void exit() {
        finish();
    }

    private void setStar() {
        // Lit stars fill from the left. A level of 3 lights star1 to star3 and greys star4 and
        // star5, and a level of 7 is capped at five lit. A negative level matches no branch, so
        // the images stay as the layout set them.
        int level = info.StarLevel;
        if (level == 0) {
            star1.setImageResource(R.drawable.pop_icon_star_grey);
            star2.setImageResource(R.drawable.pop_icon_star_grey);
            star3.setImageResource(R.drawable.pop_icon_star_grey);
            star4.setImageResource(R.drawable.pop_icon_star_grey);
            star5.setImageResource(R.drawable.pop_icon_star_grey);
        } else if (level == 1) {
            star1.setImageResource(R.drawable.pop_icon_star);
            star2.setImageResource(R.drawable.pop_icon_star_grey);
            star3.setImageResource(R.drawable.pop_icon_star_grey);
            star4.setImageResource(R.drawable.pop_icon_star_grey);
            star5.setImageResource(R.drawable.pop_icon_star_grey);
        } else if (level == 2) {
            star1.setImageResource(R.drawable.pop_icon_star);
            star2.setImageResource(R.drawable.pop_icon_star);
            star3.setImageResource(R.drawable.pop_icon_star_grey);
            star4.setImageResource(R.drawable.pop_icon_star_grey);
            star5.setImageResource(R.drawable.pop_icon_star_grey);
        } else if (level == 3) {
            star1.setImageResource(R.drawable.pop_icon_star);
            star2.setImageResource(R.drawable.pop_icon_star);
            star3.setImageResource(R.drawable.pop_icon_star);
            star4.setImageResource(R.drawable.pop_icon_star_grey);
            star5.setImageResource(R.drawable.pop_icon_star_grey);
        } else if (level == 4) {
            star1.setImageResource(R.drawable.pop_icon_star);
            star2.setImageResource(R.drawable.pop_icon_star);
            star3.setImageResource(R.drawable.pop_icon_star);
            star4.setImageResource(R.drawable.pop_icon_star);
            star5.setImageResource(R.drawable.pop_icon_star_grey);
        } else if (level >= 5) {
            star1.setImageResource(R.drawable.pop_icon_star);
            star2.setImageResource(R.drawable.pop_icon_star);
            star3.setImageResource(R.drawable.pop_icon_star);
            star4.setImageResource(R.drawable.pop_icon_star);
            star5.setImageResource(R.drawable.pop_icon_star);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initListener, after the superclass teardown.
        presenter.unRegister();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                exit();
                break;
            case R.id.goToMyVouchers:
                //跳转到我的-代金券页面
                IntentUtil.toMyGameVouchersActivity(GameVoucherDetailActivity.this);
                break;
            case R.id.voucherGameReceiver:
                // batchInfo goes to the presenter as read from the intent, even when it is null.
                presenter.requestReceiverVoucher(batchInfo);
                break;
            default:
                break;

        }

    }

    @Override
    public void receiveSuccess(Object response) {
        // Both callbacks only log, so the page itself does not change after a receive attempt.
        CLog.e(getClass().getName(), "领取成功");
    }

    @Override
    public void receiveFailed(Object response) {
        CLog.e(getClass().getName(), "领取失败");
    }
}
