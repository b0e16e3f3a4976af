/*
 * Binds a list of posts that each carry game data into rows of item_game_list_info_view, showing
 * the poster's avatar, name, time and text, a game card, its screenshots and like/comment
 * controls. getView fills a ViewHolder cached under the R.id.id_holder tag. showHeadView adds a
 * delete control to GAME_HEAD rows, and that control reports back through deleteHelp, which trims
 * mData and sends refresh broadcasts. One shared click listener opens the post, game post or
 * big-image screens, and updateAttention pushes a user's follow state into every matching row.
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
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.view.TopicTextView;
import com.zalrezo.gundam.view.attention.AttentionPersonForGoneView;
import com.zalrezo.gundam.view.centre.AuthorLogoImg;
import com.zalrezo.gundam.view.collect.DeleteTwitterView;
import com.zalrezo.gundam.view.imageview.CornerHeadImageView;
import com.zalrezo.gundam.view.index.GameImgListGridView;
import com.zalrezo.gundam.view.search.TopicGameUploadView;
import com.zalrezo.gundam.view.twittercontent.LikeAndCommentView;
import com.kaopu.core.basecontent.adapter.BasicAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReleasedGameAdapter extends BasicAdapter<TwitterInfo> {
    /**
     * Passed unchanged to each screenshot grid's init call; the adapter does nothing else with it.
     */
    private View view;

    public ReleasedGameAdapter(Context context, List<TwitterInfo> data, View view) {
        super(context, data);
        this.view = view;
        // deleteHelp is created here, so it exists before the first getView hands it to a delete
        // view.
        initInterFace();
    }

    /**
     * Callback handed to each row's DeleteTwitterView; index is the list position the row was
     * bound at.
     */
    TwitterAdapter.DeleteTwitterCallBack deleteHelp;

    private void initInterFace() {
        deleteHelp = new TwitterAdapter.DeleteTwitterCallBack() {
            @Override
            public void deleteSucceed(int index) {
                // Both app-wide broadcasts go out on every successful delete, before the list
                // itself changes, so other screens showing this post can refresh.
                BaseApplication.getInstance().sendBroadcast(new Intent("refresh_index_data_key"));
                BaseApplication.getInstance().sendBroadcast(new Intent("action_refresh_delete_released_twitter"));
                // When the deleted post is the last one, the list is cleared and
                // action_load_empty_release_page is sent so the page can show its empty state.
                // Otherwise only the entry at index is removed; for example, deleting index 2 of 5
                // leaves 4 rows, with later rows moved up by one.
                if (mData.size() == 1) {
                    mData.clear();
                    mContext.sendBroadcast(new Intent("action_load_empty_release_page"));
                } else {
                    mData.remove(index);
                }
                // Rebinding every row gives each delete view its new position after the shift.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Shared by the game card and the single screenshot; the clicked view's id selects the action,
     * and the data comes from tags set in getView.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {

            int key = arg0.getId();
            // Any click, on whichever view, goes to the login screen instead when no user is
            // logged in.
            if (!LoginManager.getInstance().isLogin()) {
                IntentUtil.toLoginChangeActivity(mContext);
                return;
            }
            //将数据和需要判断是事件绑定到一起
            TwitterInfo twitterInfo = (TwitterInfo) arg0.getTag(R.id.id_info);

            //绑定并判断传进来的是不是中间的内容
            if (key == R.id.item_twitter_center_ly) {
                // Opens the forwarded post, using the ID from getTranInfo rather than this post's
                // own ID.
                IntentUtil.toTwitterContentActivity(mContext, twitterInfo.getTranInfo().getTwitterID(), twitterInfo.getShowType(), false);
            }
            //绑定并判断传进来的是不是内容
            else if (key == R.id.Twitter_content_ly) {
                IntentUtil.toTwitterContentActivity(mContext, twitterInfo.getTwitterID(), twitterInfo.getShowType(), false);
            }
            //绑定并判断传进来的是不是游戏推文的内容
            else if (key == R.id.game_twitter_content_ly) {
                // Game-card clicks read the post from the card's own tag key rather than
                // R.id.id_info.
                TwitterInfo gTwitterInfo = (TwitterInfo) arg0.getTag(R.id.game_twitter_content_ly);
                IntentUtil.toGameTwitterContentActivity(mContext, gTwitterInfo.getTwitterID(), gTwitterInfo.getShowType(), false);
            }
            if (key == R.id.iv_one_image_of_game) {
                // The tag holds the getSPath list, not the getZipPath list that is shown in the
                // row.
                List<String> imgList = (List<String>) arg0.getTag(R.id.iv_one_image_of_game);

                Intent intent = new Intent();
                intent.setClass(mContext, BigImgGameActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable(MyValues.getInstance().SHOW_GEMA_BIG_IMAGES, (Serializable) imgList);
                // The viewer always opens at the first picture, index 0.
                intent.putExtra(MyValues.getInstance().SHOW_GEMA_BIG_IMAGES_SELECT, 0);
                intent.putExtras(mBundle);
                mContext.startActivity(intent);
            }
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; either way, holder afterwards
        // points at this row's child views.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_game_list_info_view, null);
            holder.mPicIv = (RoundedImageView) convertView.findViewById(R.id.item_body_pic_iv);
            holder.mTitleTv = (TextView) convertView.findViewById(R.id.item_body_title_tv);
            holder.mTimeTv = (TextView) convertView.findViewById(R.id.item_body_time_tv);
            holder.addAddAttention = (AttentionPersonForGoneView) convertView.findViewById(R.id.add_attention);
            holder.mWriteLogo = (AuthorLogoImg) convertView.findViewById(R.id.write_logo);
            holder.mWritterTitleTv = (TopicTextView) convertView.findViewById(R.id.item_body_writter_title);
            holder.mWritterTv = (TextView) convertView.findViewById(R.id.item_body_writter_content);

            holder.ivGameLogo = (CornerHeadImageView) convertView.findViewById(R.id.game_ico);
            holder.tvGameName = (TextView) convertView.findViewById(R.id.game_name);
            holder.tvGameSize = (TextView) convertView.findViewById(R.id.game_size);
            holder.tvGamePlayPeople = (TextView) convertView.findViewById(R.id.tv_how_match_play);
            holder.ivGameBigMark = (ImageView) convertView.findViewById(R.id.iv_game_big_mark);
            holder.ivGameSmallMarkL = (ImageView) convertView.findViewById(R.id.iv_letter_give);
            holder.ivGameSmallMarkR = (ImageView) convertView.findViewById(R.id.iv_letter_game);
            holder.ivOneImage = (ImageView) convertView.findViewById(R.id.iv_one_image_of_game);
            holder.llayGame = (LinearLayout) convertView.findViewById(R.id.game_twitter_content_ly);
            holder.llayGameListBox = (LinearLayout) convertView.findViewById(R.id.llay_game_img_list_box);
            holder.llayGameListBody = (GameImgListGridView) convertView.findViewById(R.id.llay_game_img_list_body);
            holder.mGameUpload = (TopicGameUploadView) convertView.findViewById(R.id.game_upload);
            holder.mHeadView = convertView.findViewById(R.id.item_twitter_head_ly);
            holder.commentView = (LikeAndCommentView) convertView.findViewById(R.id.comment_view);

            // The holder is stored under a keyed tag, which leaves the plain tag free.
            convertView.setTag(R.id.id_holder, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.id_holder);
        }

        TwitterInfo info = mData.get(position);

        showHeadView(holder.mHeadView, info, position);

        GameTwitterResultItemInfo gameInfo = info.getGameInfo();
        ImageLoader.getInstance().displayImage(info.getHeadImgPath(), holder.mPicIv, ImageLoaderManager.getDisplayImageOptions(R.drawable.small_person_mr));

        // Only posts whose getIfAuthentic is 1 show the author badge; any other value hides it
        // with INVISIBLE, so it keeps its space in the layout.
        if (info.getIfAuthentic() == 1) {
            ImageLoader.getInstance().displayImage(info.getIco(), holder.mWriteLogo, ImageLoaderManager.getDisplayImageOptions(R.drawable.touming));
            holder.mWriteLogo.setVisibility(View.VISIBLE);
            holder.mWriteLogo.init(info.getIco(), info.getAuthorTitle());
        } else {
            holder.mWriteLogo.setVisibility(View.INVISIBLE);
        }
        holder.mTitleTv.setText(info.getNickName());
        holder.mTimeTv.setText(info.getReleaseDateStr());
        holder.addAddAttention.initAddAttention(info,
                BaseApplication.getInstance().getString(R.string.add_my_attention));
        // A new listener is made on each bind because it captures this row's info; a tap on the
        // avatar opens the poster's post list, or the login screen when logged out.
        holder.mPicIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (LoginManager.getInstance().isLogin()) {
                    if (info != null) {
                        IntentUtil.toTwitterListActivity(mContext, info);
                    }
                } else {
                    IntentUtil.toLoginChangeActivity(mContext);
                }

            }
        });
        // Called before setInfo and getContentStr read the post.
        Util.analysisTwitterContent(info);
        holder.mWritterTitleTv.setInfo(info);
        holder.mWritterTv.setText(info.getContentStr());
        ImageLoader.getInstance().displayImage(gameInfo.getGameIco(), holder.ivGameLogo, ImageLoaderManager.getDisplayImageOptions(R.drawable.game_image_default));
        holder.tvGameName.setText(gameInfo.getGameName());
        // The size is shown with an M suffix; for example, a size of 35 becomes 35M.
        holder.tvGameSize.setText(gameInfo.getGameSize() + "M");
        holder.tvGamePlayPeople.setText(gameInfo.getPlayCount());


        // imgList collects getZipPath values and imgList2 collects getSPath values, one of each
        // per image entry and in the same order.
        List<GameTwitterResultImgInfo> urlList = gameInfo.getImgList();
        List<String> imgList = new ArrayList<String>();
        List<String> imgList2 = new ArrayList<String>();
        for (GameTwitterResultImgInfo g : urlList) {
            imgList.add(g.getZipPath());
            imgList2.add(g.getSPath());
        }
        // With two or more images, the grid shows them and the single image view is loaded with an
        // empty path and the transparent placeholder. With one or no image, the grid gets empty
        // lists and the single view shows the first path, or an empty one, with the default
        // picture options. For example, 3 images go to the grid, while 1 image goes to ivOneImage.
        if (imgList.size() > 1) {
            holder.llayGameListBody.init(imgList, imgList2, view);
            ImageLoader.getInstance().displayImage("", holder.ivOneImage, ImageLoaderManager.getDisplayImageOptions(R.drawable.touming));
        } else {
            holder.llayGameListBody.init(new ArrayList<String>(), new ArrayList<String>(), view);
            ImageLoader.getInstance().displayImage(imgList.isEmpty() ? "" : imgList.get(0), holder.ivOneImage, ImageLoaderManager.getDisplayImageOptions(R.drawable.game_image_default_9));
            // Only the single-image case tags ivOneImage and sets the listener that opens the
            // big-image viewer.
            holder.ivOneImage.setTag(R.id.iv_one_image_of_game, imgList2);
            holder.ivOneImage.setOnClickListener(mOnClickListener);
        }
        holder.commentView.initInfo(info, -1L, true, info.getmReplyInfos(), false);
        // The upload view gets a TopicListInfoResultInfo built from the game's ID, package name,
        // download path and size, plus the poster's user ID.
        TopicListInfoResultInfo gi = new TopicListInfoResultInfo();
        gi.setGameID(gameInfo.getGameID());
        gi.setPackName(gameInfo.getPackageName());
        gi.setDownPath(gameInfo.getDownLoadPath());

        gi.setSize(gameInfo.getGameSize());
        gi.setAuthorID(info.getUserID());


        holder.mGameUpload.setInfo(gi);
        // This tag key matches the one the click listener reads for game-card clicks.
        holder.llayGame.setTag(R.id.game_twitter_content_ly, info);
        holder.llayGame.setOnClickListener(mOnClickListener);
        return convertView;
    }

    /**
     * Copies userInfo's attention state to every post by the same user, since one author can have
     * several rows, then refreshes through the base adapter's notifyDataSetChanged(mData). Does
     * nothing when mData is null.
     */
    public void updateAttention(UserInfo userInfo) {
        if (mData != null) {
            for (TwitterInfo info : mData) {
                if (info.getUserID() == userInfo.getUserID()) {
                    info.setAttention(userInfo.getAttention());
                }
            }
            notifyDataSetChanged(mData);
        }
    }

    private void showHeadView(View mHeadView, TwitterInfo info, int position) {
        // Only GAME_HEAD rows are changed: the head and its delete view are shown, the post is
        // marked as on the release page, and the delete view gets deleteHelp, this position and
        // the value 2. Other head types leave the head view as it was.
        switch (info.getHeadType()) {
            case GAME_HEAD:
                mHeadView.setVisibility(View.VISIBLE);
                DeleteTwitterView deleteTwitterView = (DeleteTwitterView) mHeadView.findViewById(R.id.delete_twitter_view);
                deleteTwitterView.setVisibility(View.VISIBLE);
                info.setReleasePage(true);
                deleteTwitterView.initInfo(info, deleteHelp, position, 2);
                break;
            default:
                break;
        }
    }


    /**
     * Caches one row's child views, so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {
        private View mHeadView;
        RoundedImageView mPicIv;
        TextView mTitleTv;
        TextView mTimeTv;
        AttentionPersonForGoneView addAddAttention;
        AuthorLogoImg mWriteLogo;
        TopicTextView mWritterTitleTv;
        TextView mWritterTv;
        TextView tvGameName, tvGameSize, tvGamePlayPeople;
        CornerHeadImageView ivGameLogo;
        ImageView ivGameBigMark, ivGameSmallMarkL, ivGameSmallMarkR, ivOneImage;
        LinearLayout llayGame, llayGameListBox;
        GameImgListGridView llayGameListBody;
        TopicGameUploadView mGameUpload;
        LikeAndCommentView commentView;
    }
}
