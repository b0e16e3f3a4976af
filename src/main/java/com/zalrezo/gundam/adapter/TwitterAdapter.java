/*
 * Binds a list of TwitterInfo posts into list rows of four kinds: plain posts, reposts,
 * single-image ads and game posts, picked per row by the item's getIfReTrans value. getView
 * inflates the layout for a kind once, caches its child views in a ViewHolder stored under
 * R.id.id_holder, and on each call fills those views from the current item. showHeadView fills the
 * header shared by post and game rows, showScriptView fills the script and repost parts, and
 * setBigMarkLogo sets the game watermark. Body, repost, game, ad and single-image clicks all reach
 * one shared listener, which finds its item through view tags set while binding and sends users
 * who are not logged in to login first.
 */
package com.zalrezo.gundam.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.BigImgGameActivity;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ui.widget.RoundedImageView;
import com.zalrezo.gundam.manager.ImageLoaderManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.GameTwitterResultImgInfo;
import com.zalrezo.gundam.model.GameTwitterResultItemInfo;
import com.zalrezo.gundam.model.TopicListInfoResultInfo;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.UserInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.ImageUtil;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.view.RunScriptBtn;
import com.zalrezo.gundam.view.TopicTextView;
import com.zalrezo.gundam.view.attention.AttentionPersonForGoneView;
import com.zalrezo.gundam.view.centre.AuthorLogoImg;
import com.zalrezo.gundam.view.collect.DeleteTwitterView;
import com.zalrezo.gundam.view.dialog.BigImgGameSendPW;
import com.zalrezo.gundam.view.imageview.CornerHeadImageView;
import com.zalrezo.gundam.view.index.GameImgListGridView;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;
import com.zalrezo.gundam.view.search.TopicGameUploadView;
import com.zalrezo.gundam.view.twittercontent.LikeAndCommentView;
import com.kaopu.core.basecontent.adapter.BasicAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from mData, which BasicAdapter holds; the delete callback and updateAttention change
 * that list in place and then ask for a redraw.
 */
public class TwitterAdapter extends BasicAdapter<TwitterInfo> {

    /**
     * 广告
     */
    public static final int TRAN_AD = 2;
    /**
     * 游戏帖子
     */
    public static final int TRAN_GAME = 3;
    /**
     * Together with TRAN_AD (2) and TRAN_GAME (3), these are the four values getIfReTrans may
     * return: 0 is a plain post and 1 a repost. ListView needs every view type to lie in 0 to
     * getViewTypeCount() - 1, so each item must carry one of them.
     */
    private static final int TRAN_FALSE = 0;
    private static final int TRAN_TRUE = 1;
    /**
     * Set once by initInterFace and handed to each DeleteTwitterView shown in a RELEASED_HEAD
     * header, together with that row's position.
     */
    DeleteTwitterCallBack deleteHelp;
    /**
     * The list view this adapter fills; it is passed on to the game image grid's init calls.
     */
    private View view;
    /**
     * Same object as the constructor's context argument; used where a Context is passed
     * explicitly: the author logo overload, the image grid and the ad statistics event.
     */
    private Context context;
    private BigImgGameSendPW mPoppuWindow;
    /**
     * Stays 0 unless the second constructor sets it; the value 1 makes author logos use the init
     * overload that also takes a context.
     */
    private int fromWhere = 0;

    @Override
    public int getViewTypeCount() {
        // Matches the four type constants, 0 through 3, so ListView keeps a separate recycle pool
        // for each layout.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's repost flag doubles as the view type; for example a repost returns 1 and is
        // drawn with item_twitter_info_tran_view.
        TwitterInfo info = mData.get(position);
        return info.getIfReTrans();
    }

    /**
     * fromWhere keeps its default of 0 here. The delete callback must exist before any row is
     * bound, so it is built in the constructor.
     */
    public TwitterAdapter(Context pContext, List<TwitterInfo> pData, View view) {
        super(pContext, pData);
        this.view = view;
        this.context = pContext;
        initInterFace();
    }

    /**
     * Same as the other constructor, but also records fromWhere, which decides how author logos
     * are set up.
     */
    public TwitterAdapter(Context pContext, List<TwitterInfo> pData, RefreshListView refreshListView, int fromWhere) {
        super(pContext, pData);
        this.view = refreshListView;
        this.context = pContext;
        this.fromWhere = fromWhere;
        initInterFace();
    }

    /**
     * The callback refreshes other screens through two broadcasts, then drops the deleted row. Its
     * position is the one captured when that row's header was last bound.
     */
    private void initInterFace() {
        deleteHelp = new DeleteTwitterCallBack() {
            @Override
            public void deleteSucceed(int position) {
                BaseApplication.getInstance().sendBroadcast(new Intent("refresh_index_data_key"));
                BaseApplication.getInstance().sendBroadcast(new Intent("action_refresh_delete_released_twitter"));
                // Deleting the only item empties the list and also broadcasts that the release
                // page has nothing left. Otherwise only that index goes: with three items,
                // deleting position 1 leaves the old positions 0 and 2 as 0 and 1.
                if (mData.size() == 1) {
                    mData.clear();
                    mContext.sendBroadcast(new Intent("action_load_empty_release_page"));
                } else {
                    mData.remove(position);
                }
                // The redraw rebinds every header, so the surviving DeleteTwitterViews get their
                // new positions before another delete can use a stale one.
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder mViewHolder;
        // ListView only offers a convertView of the same view type, so a reused holder already has
        // the fields this layout needs.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            switch (type) {
                case TRAN_FALSE:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_twitter_info_view, null);
                    break;
                case TRAN_TRUE:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_twitter_info_tran_view, null);
                    // Only repost rows have the original author's name and content views;
                    // showScriptView fills them for type 1.
                    mViewHolder.mTranNameTv = (TextView) convertView.findViewById(R.id.item_body_writter_tran_name);
                    mViewHolder.mTranContentTv = (TextView) convertView.findViewById(R.id.item_twitter_tran_content_tv);
                    break;
                case TRAN_AD:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_in_list_of_four, null);
                    // Ad rows hold just this image; the second switch has no TRAN_AD case, so
                    // every other holder field stays null for them.
                    mViewHolder.ivAdInList = (ImageView) convertView.findViewById(R.id.iv_ad_in_list);
                    break;
                case TRAN_GAME:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_game_list_info_view, null);
                    break;
                default:
                    break;
            }

            // Plain posts and reposts share one set of child ids; game rows look up the
            // game-specific views instead.
            switch (type) {
                case TRAN_TRUE:
                case TRAN_FALSE:
                    mViewHolder.mPicIv = (RoundedImageView) convertView.findViewById(R.id.item_body_pic_iv);
                    mViewHolder.mTitleTv = (TextView) convertView.findViewById(R.id.item_body_title_tv);
                    mViewHolder.mTimeTv = (TextView) convertView.findViewById(R.id.item_body_time_tv);
                    mViewHolder.mScriptIco = (ImageView) convertView.findViewById(R.id.script_ico);
                    mViewHolder.mScriptName = (TextView) convertView.findViewById(R.id.script_name);
                    mViewHolder.mTwitterContentLy = convertView.findViewById(R.id.Twitter_content_ly);
                    mViewHolder.mScripRly = convertView.findViewById(R.id.script_ly);
                    mViewHolder.mAddScript = (RunScriptBtn) convertView.findViewById(R.id.script_run_tv);
                    mViewHolder.mWritterTitleTv = (TopicTextView) convertView.findViewById(R.id.item_body_writter_title);
                    mViewHolder.mWritterTv = (TextView) convertView.findViewById(R.id.item_body_writter_content);
                    mViewHolder.addAddAttention = (AttentionPersonForGoneView) convertView.findViewById(R.id.add_attention);
                    mViewHolder.recommendLy = (LinearLayout) convertView.findViewById(R.id.recommend_ly);
                    mViewHolder.commentView = (LikeAndCommentView) convertView.findViewById(R.id.comment_view);
                    mViewHolder.mHeadView = convertView.findViewById(R.id.item_twitter_head_ly);
                    mViewHolder.mCenterView = convertView.findViewById(R.id.item_twitter_center_ly);
                    mViewHolder.mWriteLogo = (AuthorLogoImg) convertView.findViewById(R.id.write_logo);
                    break;
                case TRAN_GAME:
                    mViewHolder.mHeadView = convertView.findViewById(R.id.item_twitter_head_ly);
                    mViewHolder.mPicIv = (RoundedImageView) convertView.findViewById(R.id.item_body_pic_iv);
                    mViewHolder.mTitleTv = (TextView) convertView.findViewById(R.id.item_body_title_tv);
                    mViewHolder.mTimeTv = (TextView) convertView.findViewById(R.id.item_body_time_tv);
                    mViewHolder.addAddAttention = (AttentionPersonForGoneView) convertView.findViewById(R.id.add_attention);
                    mViewHolder.mWriteLogo = (AuthorLogoImg) convertView.findViewById(R.id.write_logo);
                    mViewHolder.mWritterTitleTv = (TopicTextView) convertView.findViewById(R.id.item_body_writter_title);
                    mViewHolder.mWritterTv = (TextView) convertView.findViewById(R.id.item_body_writter_content);
                    mViewHolder.ivGameLogo = (CornerHeadImageView) convertView.findViewById(R.id.game_ico);
                    mViewHolder.tvGameName = (TextView) convertView.findViewById(R.id.game_name);
                    mViewHolder.tvGameSize = (TextView) convertView.findViewById(R.id.game_size);
                    mViewHolder.tvGamePlayPeople = (TextView) convertView.findViewById(R.id.tv_how_match_play);
                    mViewHolder.ivGameBigMark = (ImageView) convertView.findViewById(R.id.iv_game_big_mark);
                    mViewHolder.ivGameSmallMarkL = (ImageView) convertView.findViewById(R.id.iv_letter_give);
                    mViewHolder.ivGameSmallMarkR = (ImageView) convertView.findViewById(R.id.iv_letter_game);
                    mViewHolder.ivOneImage = (ImageView) convertView.findViewById(R.id.iv_one_image_of_game);
                    mViewHolder.llayGame = (LinearLayout) convertView.findViewById(R.id.game_twitter_content_ly);
                    mViewHolder.llayGameListBox = (LinearLayout) convertView.findViewById(R.id.llay_game_img_list_box);
                    mViewHolder.llayGameListBody = (GameImgListGridView) convertView.findViewById(R.id.llay_game_img_list_body);
                    mViewHolder.mGameUpload = (TopicGameUploadView) convertView.findViewById(R.id.game_upload); //上架
                    mViewHolder.commentView = (LikeAndCommentView) convertView.findViewById(R.id.comment_view); //点赞评论转发
                    break;
            }
            // The holder is stored under its own key so the row view's default tag stays free.
            convertView.setTag(R.id.id_holder, mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag(R.id.id_holder);
        }
        final TwitterInfo info = mData.get(position);

        switch (type) {
            case TRAN_TRUE:
            case TRAN_FALSE:
                // 显示认证用户logo
                if (info.getIfAuthentic() == 1) {
                    // Authenticated authors get their icon loaded with a transparent placeholder,
                    // so nothing shows until the image arrives.
                    ImageLoader.getInstance().displayImage(info.getIco(), mViewHolder.mWriteLogo, ImageLoaderManager.getDisplayImageOptions(R.drawable.touming));
                    mViewHolder.mWriteLogo.setVisibility(View.VISIBLE);
                    if (fromWhere == 1) {
                        mViewHolder.mWriteLogo.init(context, info.getIco(), info.getAuthorTitle());
                    } else {
                        mViewHolder.mWriteLogo.init(info.getIco(), info.getAuthorTitle());
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the logo's space, so name and time stay in
                    // the same place on every row.
                    mViewHolder.mWriteLogo.setVisibility(View.INVISIBLE);
                }

                // The header is filled first; showScriptView then also fills the repost parts for
                // type 1.
                showHeadView(mViewHolder.mHeadView, info, position);
                showScriptView(mViewHolder, info);
                ImageLoader.getInstance().displayImage(info.getHeadImgPath(), mViewHolder.mPicIv,
                        ImageLoaderManager.getDisplayImageOptions(R.drawable.fw_nav_left_nologin_img));
                mViewHolder.mTitleTv.setText(info.getNickName());
                mViewHolder.mTimeTv.setText(info.getReleaseDateStr());
                mViewHolder.addAddAttention.initAddAttention(info,
                        BaseApplication.getInstance().getString(R.string.add_my_attention));
                // A new listener is made on each bind and captures the final info, so a recycled
                // row always opens the author list for the item it now shows. Without login it
                // goes to the login screen.
                mViewHolder.mPicIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (LoginManager.getInstance().isLogin()) {
                            IntentUtil.toTwitterListActivity(mContext, info);
                        } else {
                            IntentUtil.toLoginChangeActivity(mContext);
                        }
                    }
                });

                // Runs on the item before setInfo and getContentStr read from it.
                Util.analysisTwitterContent(info);
                mViewHolder.mWritterTitleTv.setVisibility(View.VISIBLE);
                mViewHolder.mWritterTitleTv.setInfo(info);
                mViewHolder.mWritterTv.setText(info.getContentStr());

                // The shared listener reads the item back from this tag and opens the post by its
                // own twitter ID.
                mViewHolder.mTwitterContentLy.setTag(R.id.id_info, info);
                mViewHolder.mTwitterContentLy.setOnClickListener(mOnClickListener);
                mViewHolder.commentView.initInfo(info, -1, true, info.getmReplyInfos(), false);
                break;
            case TRAN_AD:
                // The false argument tells Universal Image Loader not to measure the view's actual
                // size when sizing the decoded image.
                ImageAware imageAware = new ImageViewAware(mViewHolder.ivAdInList, false);
                ImageLoader.getInstance().displayImage(info.getAdImgUrl(), imageAware, ImageLoaderManager.getDisplayImageOptions(R.drawable.normal));
                // The tag key is the same id as the view, and the shared listener reads it back
                // under that key.
                mViewHolder.ivAdInList.setTag(R.id.iv_ad_in_list, info);
                mViewHolder.ivAdInList.setOnClickListener(mOnClickListener);
                break;
            case TRAN_GAME:
                this.showHeadView(mViewHolder.mHeadView, info, position);

                // Game rows read the game data from the item; it is used right away without a null
                // check, so every game item must have it.
                final GameTwitterResultItemInfo gameInfo = info.getGameInfo();
                if (info.getIfAuthentic() == 1) {
                    ImageLoader.getInstance().displayImage(info.getIco(), mViewHolder.mWriteLogo, ImageLoaderManager.getDisplayImageOptions(R.drawable.touming));
                    mViewHolder.mWriteLogo.setVisibility(View.VISIBLE);
                    if (fromWhere == 1) {
                        mViewHolder.mWriteLogo.init(context, info.getIco(), info.getAuthorTitle());
                    } else {
                        mViewHolder.mWriteLogo.init(info.getIco(), info.getAuthorTitle());
                    }
                } else {
                    mViewHolder.mWriteLogo.setVisibility(View.INVISIBLE);
                }

                ImageLoader.getInstance().displayImage(info.getHeadImgPath(), mViewHolder.mPicIv,
                        ImageLoaderManager.getDisplayImageOptions(R.drawable.fw_nav_left_nologin_img));
                mViewHolder.mTitleTv.setText(info.getNickName());
                mViewHolder.mTimeTv.setText(info.getReleaseDateStr());
                mViewHolder.addAddAttention.initAddAttention(info,
                        BaseApplication.getInstance().getString(R.string.add_my_attention));
                mViewHolder.mPicIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (LoginManager.getInstance().isLogin()) {
                            IntentUtil.toTwitterListActivity(mContext, info);
                        } else {
                            IntentUtil.toLoginChangeActivity(mContext);
                        }
                    }
                });
                //游戏帖子不显示标题,只显示帖子内容
                mViewHolder.mWritterTitleTv.setVisibility(View.GONE);
                // Game rows show getTwitterContent, while post rows show getContentStr.
                mViewHolder.mWritterTv.setText(info.getTwitterContent());

                ImageLoader.getInstance().displayImage(gameInfo.getGameIco(), mViewHolder.ivGameLogo,
                        ImageLoaderManager.getDisplayImageOptions(R.drawable.game_image_default));
                // The name gets a trailing space, and the size gets an "M" suffix: a size of 25
                // shows as "25M".
                mViewHolder.tvGameName.setText(gameInfo.getGameName() + " ");
                mViewHolder.tvGameSize.setText(gameInfo.getGameSize() + "M");
                mViewHolder.tvGamePlayPeople.setText(gameInfo.getPlayCount());
                // The list is iterated without a null check, so game items must carry an image
                // list, even if it is empty.
                List<GameTwitterResultImgInfo> urlList = gameInfo.getImgList();

                List<String> imgList = new ArrayList<>();
                List<String> imgList2 = new ArrayList<>();
                // The two lists are filled in step: index i of imgList holds entry i's zip path,
                // which is shown in the row, and index i of imgList2 holds its S path, which the
                // full-size viewer gets.
                for (GameTwitterResultImgInfo g : urlList) {
                    imgList.add(g.getZipPath());
                    imgList2.add(g.getSPath());
                }
                // With two or more images the grid shows them all and the single image view is
                // loaded with an empty URI over a transparent drawable. For example, three entries
                // give a three-cell grid.
                if (imgList.size() > 1) {
                    mViewHolder.llayGameListBody.init(context, imgList, imgList2, view);
                    ImageLoader.getInstance().displayImage("", mViewHolder.ivOneImage, ImageLoaderManager.getDisplayImageOptions(R.drawable.touming));
                } else {
                    // One image or none: the grid is given empty lists to clear it. With no image
                    // the single image view shows nothing.
                    List<String> imgL1 = new ArrayList<>();
                    List<String> imgS1 = new ArrayList<>();
                    mViewHolder.llayGameListBody.init(imgL1, imgS1, view);
                    // With one entry, that entry's zip path is shown, e.g. imgList = [a] shows a;
                    // an empty list passes "".
                    ImageLoader.getInstance().displayImage(imgList.isEmpty() ? "" : imgList.get(0), mViewHolder.ivOneImage, ImageLoaderManager.getDisplayImageOptions(R.drawable.game_image_default_9));
                    // The S-path list, with at most one entry here, rides on the view so a click
                    // can open it full-size.
                    mViewHolder.ivOneImage.setTag(R.id.iv_one_image_of_game, imgList2);
                    mViewHolder.ivOneImage.setOnClickListener(mOnClickListener);
                }
                //显示点赞和评论转帕即可
                mViewHolder.commentView.initInfo(info, -1, true, info.getmReplyInfos(), false);

                // Keyed by the container's own id, which is the tag key the listener's game branch
                // reads.
                mViewHolder.llayGame.setTag(R.id.game_twitter_content_ly, info);
                mViewHolder.llayGame.setOnClickListener(mOnClickListener);
                // Collects the fields the upload view needs: game ID, package, download path and
                // size from the game data, and the post author's user ID.
                TopicListInfoResultInfo gi = new TopicListInfoResultInfo();
                gi.setGameID(gameInfo.getGameID());
                gi.setPackName(gameInfo.getPackageName());
                gi.setDownPath(gameInfo.getDownLoadPath());
                gi.setSize(gameInfo.getGameSize());
                gi.setAuthorID(info.getUserID());
                mViewHolder.mGameUpload.setInfo(gi);
                // Picks the large watermark drawable from the item's watermark code.
                setBigMarkLogo(mViewHolder, info.getWatermark());
                break;
        }


        return convertView;
    }

    /**
     * Every post by that user gets the new attention state, so the follow button matches on all of
     * their rows. The redraw uses BasicAdapter's overload that takes the list.
     */
    public void updateAttention(UserInfo userInfo) {
        if (mData != null) {
            for (TwitterInfo twitterInfo : mData) {
                if (twitterInfo.getUserID() == userInfo.getUserID()) {
                    twitterInfo.setAttention(userInfo.getAttention());
                }
            }
            notifyDataSetChanged(mData);
        }
    }

    /**
     * Rows are recycled, so every branch sets the header's visibility itself instead of relying on
     * the state left by the previous item.
     */
    private void showHeadView(final View view, TwitterInfo item, final int position) {
        switch (item.getHeadType()) {
            case TOPIC_HEAD:
                view.setVisibility(View.VISIBLE);
                TextView recommendTv = (TextView) view.findViewById(R.id.recommend_tv);
                // Clearing the compound drawables removes any icon around the text, leaving only
                // the topic title.
                recommendTv.setCompoundDrawables(null, null, null, null);
                recommendTv.setText(item.getTopTitle());
                break;
            case SEARCH_HEAD:
                view.setVisibility(View.VISIBLE);
                recommendTv = (TextView) view.findViewById(R.id.recommend_tv);
                recommendTv.setCompoundDrawables(null, null, null, null);
                // Search results show the fixed "recommend" string instead of a topic title.
                recommendTv.setText(mContext.getString(R.string.recommend));
                break;
            case RELEASED_HEAD:
                view.setVisibility(View.VISIBLE);
                DeleteTwitterView deleteView = (DeleteTwitterView) view.findViewById(R.id.delete_twitter_view);
                deleteView.setVisibility(View.VISIBLE);
                // Released posts get a delete control wired to deleteHelp and this row's position,
                // which the callback later removes from mData.
                deleteView.initInfo(item, deleteHelp, position, 1);
                break;
            default:
                // Without a special head type, the header only appears for items flagged as
                // recommended (1); other values hide it with GONE.
                if (item.getIfRecommend() == 1) {
                    view.setVisibility(View.VISIBLE);
                    recommendTv = (TextView) view.findViewById(R.id.recommend_tv);
                    recommendTv.setCompoundDrawables(null, null, null, null);
                    recommendTv.setText(mContext.getString(R.string.recommend));
                } else {
                    view.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void showScriptView(ViewHolder mViewHolder, TwitterInfo info) {
        // Script IDs of zero or below mean the post has no script, and the script area collapses.
        if (info.getScriptID() <= 0) {
            mViewHolder.mScripRly.setVisibility(View.GONE);
        } else {
            mViewHolder.mScripRly.setVisibility(View.VISIBLE);
            mViewHolder.mAddScript.setInfo(info, true, MyValues.getInstance().ShuJuMaiDian_Script_run_08);
            // The name gets a trailing space, then ImageUtil.addSpannable is called with the
            // icon_fu drawable and the marker "/fu" for every script, and again with the VIP
            // drawable and "/vip" for VIP tools.
            mViewHolder.mScriptName.setText(info.getScriptName() + " ");
            ImageUtil.getInstance().addSpannable(mContext, mViewHolder.mScriptName, R.drawable.icon_fu, "/fu");
            if (info.isToolVip()) {
                ImageUtil.getInstance().addSpannable(mContext, mViewHolder.mScriptName, R.drawable.vip_ico_script, "/vip");
            }
            ImageLoader.getInstance().displayImage(info.getScriptIco(), mViewHolder.mScriptIco,
                    ImageLoaderManager.getDisplayImageOptions(R.drawable.tool_mr));
        }
        // Besides the script area, this also fills the repost views, which exist only in type 1
        // layouts.
        int key = info.getIfReTrans();
        switch (key) {
            case TRAN_FALSE:
                break;
            case TRAN_TRUE:
                // The original author's nickname gets an "@" prefix, so "abc" shows as "@abc".
                // Repost items must have tranInfo set.
                mViewHolder.mTranNameTv.setText("@" + info.getTranInfo().getNickName());
                mViewHolder.mTranContentTv.setText(info.getTranInfo().getShareContent());
                // Tapping the reposted part opens the original post, not the repost; the listener
                // reads the item from this tag.
                mViewHolder.mCenterView.setTag(R.id.id_info, info);
                mViewHolder.mCenterView.setOnClickListener(mOnClickListener);
                break;
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int key = v.getId();
            // Every click kind, ads included, goes to the login screen first when no user is
            // logged in.
            if (!LoginManager.getInstance().isLogin()) {
                IntentUtil.toLoginChangeActivity(mContext);
            } else {
                // This tag is set only on the body and repost views, and mInfo is dereferenced
                // only in those two branches, which match these ids.
                TwitterInfo mInfo = (TwitterInfo) v.getTag(R.id.id_info);
                // The repost area opens the original post's ID, while the post body opens this
                // post's own ID; both pass the item's show type.
                if (key == R.id.item_twitter_center_ly) {
                    IntentUtil.toTwitterContentActivity(mContext, mInfo.getTranInfo().getTwitterID(),
                            mInfo.getShowType(), false);
                } else if (key == R.id.Twitter_content_ly) {
                    IntentUtil.toTwitterContentActivity(mContext, mInfo.getTwitterID(),
                            mInfo.getShowType(), false);
                }
                // Game bodies open the game content screen, reading the item from the tag keyed by
                // their own id.
                if (key == R.id.game_twitter_content_ly) {
                    TwitterInfo gInfo = (TwitterInfo) v.getTag(R.id.game_twitter_content_ly);
                    IntentUtil.toGameTwitterContentActivity(mContext, gInfo.getTwitterID(),
                            gInfo.getShowType(), false);
                }
                if (key == R.id.iv_ad_in_list) {

                    //广告统计
                    UMManager.getInstance().onEvent(context, "ShouYeLieBiaoGuangGaoTongJi");
                    // The ad click is counted as a statistics event, shows a short toast of the
                    // ad's add URL followed by "--end", and is then handled by AdOnClick.
                    TwitterInfo i = (TwitterInfo) v.getTag(R.id.iv_ad_in_list);
                    CLog.toastSysShort(mContext, i.getAdAddUrl() + "--end");
                    AdOnClick.TwitterAdapterOnClick(mContext, i);
                } else if (key == R.id.iv_one_image_of_game) {
                    // The tag is the ArrayList made in getView, so the cast to Serializable holds.
                    // The viewer opens at index 0.
                    List<String> list = (List<String>) v.getTag(R.id.iv_one_image_of_game);
                    Intent it = new Intent();
                    it.setClass(mContext, BigImgGameActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(MyValues.getInstance().SHOW_GEMA_BIG_IMAGES, (Serializable) list);
                    it.putExtra(MyValues.getInstance().SHOW_GEMA_BIG_IMAGES_SELECT, 0);
                    it.putExtras(bundle);
                    mContext.startActivity(it);
                }
            }
        }
    };

    /**
     * Codes 0 to 3 each pick one drawable. Any other code sets nothing, so the view keeps whatever
     * image it already had.
     */
    private void setBigMarkLogo(ViewHolder mViewHolder, int watermark) {
        switch (watermark) {
            case 0:
                mViewHolder.ivGameBigMark.setImageResource(R.drawable.big_chaohaowan);
                break;
            case 1:
                mViewHolder.ivGameBigMark.setImageResource(R.drawable.big_chaojishuang);
                break;
            case 2:
                mViewHolder.ivGameBigMark.setImageResource(R.drawable.big_dajiadouzaiwan);
                break;
            case 3:
                mViewHolder.ivGameBigMark.setImageResource(R.drawable.big_woaiwan);
                break;
        }
    }

    /**
     * Implemented in initInterFace and handed to DeleteTwitterView with the row position it should
     * remove.
     */
    public interface DeleteTwitterCallBack {
        void deleteSucceed(int position);
    }

    /**
     * Caches one row's child views; only the fields that belong to the row's view type are filled,
     * and the rest stay null.
     */
    private class ViewHolder {
        RoundedImageView mPicIv; // 用户头像
        TextView mTitleTv;// 用户名
        TextView mTimeTv; // 发布时间
        TextView mTranNameTv; // 原作者
        TextView mTranContentTv; // 原内容
        ImageView mScriptIco;// 动态的视图脚本ico
        TextView mScriptName; // 动态的视图脚本名字
        TextView mWritterTv; // 帖子内容
        TopicTextView mWritterTitleTv; // 帖子标题
        AuthorLogoImg mWriteLogo;
        /**
         * The script area, hidden or shown by showScriptView according to the script ID.
         */
        View mScripRly;
        /**
         * Post body area; clicking it opens the post through its id_info tag.
         */
        View mTwitterContentLy;
        /**
         * Header area filled by showHeadView for post rows and game rows.
         */
        View mHeadView;
        LikeAndCommentView commentView;
        /**
         * Repost area; it gets a click listener only when the row is a repost.
         */
        View mCenterView;
        RunScriptBtn mAddScript;
        AttentionPersonForGoneView addAddAttention;
        LinearLayout recommendLy;

        // 单广告
        ImageView ivAdInList;

        // 游戏帖子
        TextView tvGameName;
        TextView tvGameSize;
        TextView tvGamePlayPeople;
        ImageView ivGameBigMark;
        ImageView ivGameSmallMarkL;
        ImageView ivGameSmallMarkR;
        CornerHeadImageView ivGameLogo;
        /**
         * Game body container; clicking it opens the game post screen.
         */
        LinearLayout llayGame;
        LinearLayout llayGameListBox;
        /**
         * Grid that shows the game's images when there are two or more.
         */
        GameImgListGridView llayGameListBody;
        /**
         * Single game image used when the game has one image or none; clicking it opens the
         * full-size viewer.
         */
        ImageView ivOneImage;
        /**
         * Upload control for the game, fed a TopicListInfoResultInfo built during binding.
         */
        TopicGameUploadView mGameUpload;
    }

}
