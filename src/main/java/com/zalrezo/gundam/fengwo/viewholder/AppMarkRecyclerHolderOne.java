/*
 * Binds one game entry of an app-market list into a row showing a header, name, slogan, tags,
 * icon, an optional corner badge, a download button and a tap target for the detail page. The type
 * value fixed at construction is the only thing that differs between uses: it picks the mode
 * number passed to the download button and the event code logged on tap. Everything else is filled
 * from the AppMarketGameList on each setData call.
 */
package com.zalrezo.gundam.fengwo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.SingleAPP;
import com.zalrezo.gundam.fengwo.bean.respone.AppMarketGameList;
import com.zalrezo.gundam.fengwo.ui.view.TagListView;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.gundam.tools.downloads.ui.SingleGmaeDownLoadBtn;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;

public class AppMarkRecyclerHolderOne extends RecyclerView.ViewHolder {
    private ImageView mTopImage;
    private ImageView mActor;
    private TextView mName;
    private TextView mIntro;
    private Context mContext;
    private TextView mTitle;
    private TagListView Tag;
    private SingleGmaeDownLoadBtn mBtn;
    private TextView mOperatorTags;
    private RelativeLayout mTitleLayout;
    private RelativeLayout mBodyLayout;
    private TextView mNumber;
    /**
     * Set once in the constructor and never changed; 1 selects one button mode and event code, and
     * every other value selects the alternatives.
     */
    private int type;

    public AppMarkRecyclerHolderOne(View view, int Type) {
        super(view);
        type = Type;
        mContext = view.getContext();
        mTitleLayout = (RelativeLayout) view.findViewById(R.id.app_maket_title_layout);
        mActor = (ImageView) view.findViewById(R.id.fw_w_recommend_game_img);
        mName = (TextView) view.findViewById(R.id.fw_w_recommend_game_name);
        mIntro = (TextView) view.findViewById(R.id.fw_w_recommend_game_long_text);
        mTitle = (TextView) view.findViewById(R.id.appmaerk_one_title);
        Tag = (TagListView) view.findViewById(R.id.tag_layout);
        mOperatorTags = (TextView) view.findViewById(R.id.fw_fz_name_ico1);
        mBtn = (SingleGmaeDownLoadBtn) view.findViewById(R.id.fw_w_recommend_game_btn);
        mNumber = (TextView) view.findViewById(R.id.number_count);
        mBodyLayout = (RelativeLayout) view.findViewById(R.id.body_layout);
        mTopImage = (ImageView) view.findViewById(R.id.aamgd_img_mark);
    }

    /**
     * Rebinds every view on each call, so recycled rows carry no visibility or listener state from
     * the previous entry.
     */
    public void setData(int position, final AppMarketGameList info) {
        // The header appears whenever getIsFirst() is non-null, whatever value it holds.
        if (info.getIsFirst() != null) {
            mTitleLayout.setVisibility(View.VISIBLE);
        } else {
            mTitleLayout.setVisibility(View.GONE);
        }
        mNumber.setText(info.getDownNum());
        mNumber.setVisibility(View.GONE);

        mName.setText(info.getAppName());
        mIntro.setText(info.getAppSlogan());
        // The operator tag label is visible only when the string is non-empty.
        if (!info.getOperatorTags().isEmpty()) {
            mOperatorTags.setVisibility(View.VISIBLE);
            mOperatorTags.setText(info.getOperatorTags());
        } else {
            mOperatorTags.setVisibility(View.GONE);
        }
        // The same tag widget as the topic holder, but with a limit argument of 4 instead of 5.
        Tag.setTextView(info.getFeaturesTags(), info.getAppTags(), 4);
        GlideManager.glide(mContext, mActor, info.getAppIcon(), R.drawable.game_image_default_9);
        // The superscript-tag value is loaded as an image into the corner badge. TextUtils.isEmpty
        // treats null and "" alike, so either hides the badge.
        if (TextUtils.isEmpty(info.getSuperScriptTags())) {
            mTopImage.setVisibility(View.GONE);
        } else {
            mTopImage.setVisibility(View.VISIBLE);
            GlideManager.glide(mContext, mTopImage, info.getSuperScriptTags(), R.drawable.game_image_default_9);
        }

        ApkDownloadInfo defaultApkDownloadInfo = DownloadModel.createAppMarketApkDownloadInfo(info.getFileUrl(),
                info.getAppName(),
                info.getPackageName(),
                info.getAppIcon(),
                info.getGameID());
        // The download factory takes no version argument, so innerVersion is set on the result
        // separately.
        defaultApkDownloadInfo.innerVersion = info.getInnerVersion();


        // Only name, icon, file URL and game ID are copied into the SingleAPP handed to the
        // button; all its other fields keep their defaults.
        SingleAPP singleAPP = new SingleAPP();
        singleAPP.setAppName(info.getAppName());
        singleAPP.setAppIcon(info.getAppIcon());
        singleAPP.setFileUrl(info.getFileUrl());
        singleAPP.setGameID(info.getGameID());

        // The mode is 1 for type 1 and 4 otherwise, and the rank argument is fixed at 1 in both
        // cases.
        if (type == 1) {
            mBtn.setInfo(defaultApkDownloadInfo, singleAPP, 1, 1,1);
        } else {
            mBtn.setInfo(defaultApkDownloadInfo, singleAPP, 4, 1,1);
        }

        // Logs event "5011" for type 1 or "1090" otherwise, then opens the detail screen.
        // Integer.valueOf requires a numeric game ID.
        mBodyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    CollectDataManager.getInstance().onEvent(mContext, info.getAppName(), info.getId() + "," + info.getGameID(), "5011");
                } else {
                    CollectDataManager.getInstance().onEvent(mContext, info.getAppName(), info.getId() + "," + info.getGameID(), "1090");
                }
                IntentUtil.toAppMarketGameDetailActivity(mContext, info.getAppName(), Integer.valueOf(info.getGameID()), "福利游戏-列表页",1);
            }
        });
    }
}
