/*
 * Shows the detail page for one game record passed in the launching intent: background and icon
 * images, name, brief, a horizontal row of tags, a horizontal screenshot gallery and a download
 * button. initDataBeforView reads the record into info, initView finds and configures the views,
 * and initData fills them, so the first two must run before initData. Both the on-screen back
 * button and the back key go through handleBackBtn, which posts an update event before finishing.
 * Glide requests on the two images are cleared when the activity is destroyed.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.CrackGameDetailGalleryAdapter;
import com.zalrezo.gundam.fengwo.adapter.CrackGameTagAdapter;
import com.zalrezo.gundam.fengwo.bean.CrackGameInfo;
import com.zalrezo.gundam.fengwo.event.IndexListViewEvent;
import com.zalrezo.gundam.fengwo.ui.view.CrackGamesDownloadBtn;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.kaopu.core.basecontent.base.BaseActionbarActivity;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

/**
 * 功能：破解游戏详情页
 */
public class CrackGamesDetailActivity extends BaseActionbarActivity {
    private TextView gameName;

    private ImageView topImg;

    private ImageView iconImg;

    private RecyclerView galleryRecyclerView;

    private RecyclerView recyclerView;

    private TextView gameDescriptionText;

    private CrackGamesDownloadBtn crackGamesDownloadBtn;

    private CrackGameTagAdapter tagAdapter;

    private CrackGameDetailGalleryAdapter galleryAdapter;

    /**
     * Null when the intent has no crackGameInfo extra; initData then leaves every view unfilled.
     */
    private CrackGameInfo info;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initDataBeforView() {
        Intent intent = getIntent();
        info = intent.getParcelableExtra("crackGameInfo");
    }

    @Override
    public void initActionBar() {

    }

    @Override
    public void initView() {
        gameName = (TextView) findViewById(R.id.fw_crack_game_name);
        topImg = (ImageView) findViewById(R.id.del_img);
        iconImg = (ImageView) findViewById(R.id.crack_game_img);
        galleryRecyclerView = (RecyclerView) findViewById(R.id.crackGamesImgGallery);
        gameDescriptionText = (TextView) findViewById(R.id.gameDescriptionText);
        crackGamesDownloadBtn = (CrackGamesDownloadBtn) findViewById(R.id.crackGamesDownloadBtn);
        recyclerView = (RecyclerView) findViewById(R.id.crackGamesTags);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        galleryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The gallery gets its own pool, capped at five recycled views of type 0. With an item
        // view cache size of 0, off-screen gallery items go straight to that pool instead of being
        // kept in the cache first.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(0, 5);
        galleryRecyclerView.setItemViewCacheSize(0);
        galleryRecyclerView.setRecycledViewPool(pool);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing comes after super.onDestroy and cancels any load still pending for the two
        // images, so none completes into a destroyed page.
        Glide.clear(topImg);
        Glide.clear(iconImg);
    }

    @Override
    public void initData() {
        if (info != null) {
            GlideManager.glide(this, topImg, info.BgUrl, R.drawable.normal);
            GlideManager.glide(this, iconImg, info.IconUrl, R.drawable.top_mr);
            gameName.setText(info.APPName);
            gameDescriptionText.setText(info.Brief);
            // Tags is split on commas, so "a,b,c" gives three tag items.
            String tags[] = info.Tags.split(",");
            tagAdapter = new CrackGameTagAdapter(this, Arrays.asList(tags), true);
            recyclerView.setAdapter(tagAdapter);
            if (info.Pictures != null) {
                // The last argument is true only when Direction is 0, since 0 + 1 == 1; a
                // Direction of 1 gives 2 and so false.
                galleryAdapter = new CrackGameDetailGalleryAdapter(this, Arrays.asList(info.Pictures), info.Direction + 1 == 1);
                galleryRecyclerView.setAdapter(galleryAdapter);
                // The gallery click listener is set only when there are pictures, so the full-size
                // viewer can't be opened without them.
                galleryAdapter.setOnItemClick(new CYJHRecyclerAdapter.IOnItemCilick() {
                    @Override
                    public void onItemClick(View view, int i) {
                        // Opens the full-size viewer at the tapped position i over the same
                        // picture list that the gallery shows.
                        IntentUtil.toSeeBigTuActivity(CrackGamesDetailActivity.this, Arrays.asList(info.Pictures), i, false);
                    }
                });
            }
            // The download info is built from the record's URL, name, package name, icon URL and
            // Id, and the record itself is passed along with it.
            crackGamesDownloadBtn.setInfo(DownloadModel.createCrackGameDownloadInfo(info.DownUrl,
                    info.APPName, info.PackageName, info.IconUrl, info.Id), info, true);
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.crackGameBackBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackBtn();
            }
        });
    }

    private void handleBackBtn() {
        // Any subscriber to IndexListViewEvent.UpdateData on the default EventBus gets "TouTiao"
        // before this page finishes.
        EventBus.getDefault().post(new IndexListViewEvent.UpdateData("TouTiao"));
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        handleBackBtn();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 页面自带返回键和标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setContentView must follow requestWindowFeature, because a window feature can't be
        // requested once content has been added.
        setContentView(R.layout.fw_crack_game_detail_layout);
    }
}
