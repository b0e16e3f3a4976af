/*
 * Binds one list row from an AppMarketHearInfo that can carry either a game special topic or a
 * single recommended app, and shows exactly one of two panels. setData checks the topic first. A
 * topic fills a horizontal RecyclerView with its games under a clickable title. A single app fills
 * a card with images, tags, slogan and a download button. Most click handlers log an event through
 * CollectDataManager and then build an AdBaseInfo for AdOnClick, or open the game detail screen.
 * The adapter position is turned into a 1-based rank that is embedded in every source label.
 */
package com.zalrezo.gundam.fengwo.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.ItemHeardViewAdapter;
import com.zalrezo.gundam.fengwo.bean.AppMarketHearInfo;
import com.zalrezo.gundam.fengwo.bean.GameSpecialTopcs;
import com.zalrezo.gundam.fengwo.bean.SingleAPP;
import com.zalrezo.gundam.fengwo.ui.view.TagListView;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.gundam.tools.downloads.ui.SingleGmaeDownLoadBtn;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;

/**
 * Only the topic panel (mTopRecycleView) or the single-app panel (mSingleLayout) is visible at a
 * time, and every setData branch sets both visibilities.
 */
public class AppMarkRecyclerHoderTwo extends RecyclerView.ViewHolder {

    private ImageView mActionImage;
    private TextView mName;
    private TextView mActionContent;
    private RecyclerView mRecyclerView;
    private RelativeLayout mTopRecycleView;
    private LinearLayout mSingleLayout;
    private Context mContext;
    private ImageView mGameiamge;
    private TextView mGameAction;
    private SingleGmaeDownLoadBtn mBtn;
    private TextView mTitle;
    private TagListView mTag;
    private RelativeLayout mTitleRecycleView;

    /**
     * Looks up every child view once per holder, so the inflated layout must contain all these
     * ids; a missing id leaves its field null and fails later in setData.
     */
    public AppMarkRecyclerHoderTwo(View view) {
        super(view);
        mContext = view.getContext();
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_one);
        mName = (TextView) view.findViewById(R.id.fw_game3);
        mActionContent = (TextView) view.findViewById(R.id.action_context);
        mActionImage = (ImageView) view.findViewById(R.id.action_image);
        mBtn = (SingleGmaeDownLoadBtn) view.findViewById(R.id.go_to_pop);
        mGameAction = (TextView) view.findViewById(R.id.fw_game_name_ico);
        mGameiamge = (ImageView) view.findViewById(R.id.fw_w_game_img);
        mSingleLayout = (LinearLayout) view.findViewById(R.id.single_app_layout);
        mTag = (TagListView) view.findViewById(R.id.tag_layout_list);
        mTitle = (TextView) view.findViewById(R.id.recyclerview_title);
        mTopRecycleView = (RelativeLayout) view.findViewById(R.id.recyclerview_one_layout);
        mTitleRecycleView = (RelativeLayout) view.findViewById(R.id.title_layout);
    }


    /**
     * Runs on each bind of a recycled holder, so listeners, adapter and visibilities are
     * reassigned each time to replace the previous item's state; position is the zero-based
     * adapter position.
     */
    public void setData(final int position, final AppMarketHearInfo info) {
        // A topic takes precedence; the single app is used only when the topic is null.
        if (info != null && info.getGameSpecialTopics() != null) {
            final GameSpecialTopcs gameSpecialTopcs = info.getGameSpecialTopics();
            // A fresh horizontal layout manager is attached on every bind instead of being kept
            // from the previous item.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            // A null or empty game list hides the whole topic panel, yet the title, listener and
            // adapter below are still set up.
            if (gameSpecialTopcs.getGameList() != null && gameSpecialTopcs.getGameList().size() > 0) {
                mSingleLayout.setVisibility(View.GONE);
                mTopRecycleView.setVisibility(View.VISIBLE);
            } else {
                mSingleLayout.setVisibility(View.GONE);
                mTopRecycleView.setVisibility(View.GONE);
            }

            mTitleRecycleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CollectDataManager.getInstance().onEvent(mContext, gameSpecialTopcs.getSTName(), gameSpecialTopcs.getId(), "5009");
                    AdBaseInfo item = new AdBaseInfo();
                    item.Title = gameSpecialTopcs.getSTName();
                    item.Command = gameSpecialTopcs.getExecCommand();
                    item.CommandArgs = gameSpecialTopcs.getExecArgs();
                    // The label is the fixed prefix, then position + 1, then the topic marker and
                    // the topic name; position 0 gives rank 1.
                    item.From = "福利游戏-广告" + (position + 1)+"横排专题—"+gameSpecialTopcs
                            .getSTName();
                    new AdOnClick().adonClick(mContext, item, 3);
                }
            });
            // The adapter receives the game list, the topic name and the same 1-based rank, so its
            // items can build matching labels.
            ItemHeardViewAdapter madapter = new ItemHeardViewAdapter(null, mContext);
            madapter.setdata(gameSpecialTopcs.getGameList(), gameSpecialTopcs.getSTName(),position+1);
            mTitle.setText(gameSpecialTopcs.getSTName());
            mRecyclerView.setAdapter(madapter);
        } else if (info != null && info.getSingleAPP() != null) {
            final SingleAPP singleinfo = info.getSingleAPP();
            mSingleLayout.setVisibility(View.VISIBLE);
            mTopRecycleView.setVisibility(View.GONE);
            mName.setText(singleinfo.getAppName());
            // The operator tag label is hidden for an empty string and shown with the text
            // otherwise.
            if (info.getSingleAPP().getOperatorTags().isEmpty()) {
                mGameAction.setVisibility(View.GONE);
            } else {
                mGameAction.setVisibility(View.VISIBLE);
                mGameAction.setText(info.getSingleAPP().getOperatorTags());
            }

            // Feature and app tags go to TagListView with a limit argument of 5; the list-row
            // holder passes 4.
            mTag.setTextView(singleinfo.getFeaturesTags(), singleinfo.getAppTags(), 5);
            mActionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event id joins the record id and the game id with a comma, e.g. id 12
                    // and game 345 give "12,345".
                    CollectDataManager.getInstance().onEvent(mContext, singleinfo.getAppName(), singleinfo.getId() + "," + singleinfo.getGameID(), "5005");
                    AdBaseInfo item = new AdBaseInfo();
                    item.Command = info.getSingleAPP().getExecCommand();
                    item.CommandArgs = info.getSingleAPP().getExecArgs();
                    item.Title = info.getSingleAPP().getAppName();
                    item.From = "福利游戏-广告" + (position + 1)+"单app推荐";
                    new AdOnClick().adonClick(mContext, item, 3);
                }
            });
            // The slogan text opens the same ad action as the image, but it logs no
            // CollectDataManager event first.
            mActionContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdBaseInfo item = new AdBaseInfo();
                    item.Title = info.getSingleAPP().getAppName();
                    item.Command = info.getSingleAPP().getExecCommand();
                    item.CommandArgs = info.getSingleAPP().getExecArgs();
                    item.From = "福利游戏-广告" + (position + 1)+"单app推荐";
                    new AdOnClick().adonClick(mContext, item, 3);
                }
            });
            // Tapping anywhere on the card opens the detail screen. Integer.valueOf needs
            // getGameID() to be a decimal integer string, or it throws NumberFormatException.
            mSingleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CollectDataManager.getInstance().onEvent(mContext, singleinfo.getAppName(), singleinfo.getId() + "," + singleinfo.getGameID(), "5005");
                    IntentUtil.toAppMarketGameDetailActivity(mContext, singleinfo.getAppName(), Integer.valueOf(singleinfo.getGameID()), "",1);
                }
            });

            GlideManager.glide(mContext, mGameiamge, singleinfo.getAppIcon(), R.drawable.game_image_default_9);
            mActionContent.setText(singleinfo.getAppSlogan());
            GlideManager.glide(mContext, mActionImage, singleinfo.getGameImg(), R.drawable.game_image_default_9);
            // The factory takes no version, so innerVersion is copied onto the returned object
            // afterwards and before it reaches the button.
            ApkDownloadInfo defaultApkDownloadInfo = DownloadModel.createAppMarketApkDownloadInfo(singleinfo.getFileUrl(),
                    singleinfo.getAppName(),
                    singleinfo.getPackageName(),
                    singleinfo.getAppIcon(),
                    singleinfo.getGameID());
            defaultApkDownloadInfo.innerVersion = singleinfo.getInnerVersion();
            // The button receives the 1-based rank, in line with the click labels.
            mBtn.setInfo(defaultApkDownloadInfo, singleinfo, 0, position+1,1);

        } else {
            // With neither payload, both panels are hidden and the listeners from an earlier bind
            // stay attached to the hidden views.
            mSingleLayout.setVisibility(View.GONE);
            mTopRecycleView.setVisibility(View.GONE);
        }

    }

}
