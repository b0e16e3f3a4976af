/*
 * Shows a list of posts, each a TwitterInfo, in one of three row layouts: a plain post, a repost,
 * or an ad. The layout is picked from the item's getIfReTrans value. getView inflates a layout
 * only when no recycled row is given and caches its child views in a ViewHolder tagged under
 * id_holder. It then binds the data, with showHeadView handling the banner and showScriptView the
 * script strip and repost source. One shared click listener serves ad images, post bodies and
 * repost centres, and reads the TwitterInfo back from the clicked view's tag. updateAttention
 * changes the follow state of every post by one user and then refreshes the list.
 */
package com.zalrezo.gundam.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ui.widget.RoundedImageView;
import com.zalrezo.gundam.manager.ImageLoaderManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.UserInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.ImageUtil;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.view.RunScriptBtn;
import com.zalrezo.gundam.view.TopicTextView;
import com.zalrezo.gundam.view.attention.AttentionPersonForGoneView;
import com.zalrezo.gundam.view.centre.AuthorLogoImg;
import com.zalrezo.gundam.view.twittercontent.LikeAndCommentView;
import com.kaopu.core.basecontent.adapter.BasicAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TopicInfoAdapter extends BasicAdapter<TwitterInfo> {
    //转发微博的类型
    private static final int TRAN_FALSE = 0;//不是转发微博
    /**
     * These row type values double as the values getIfReTrans returns, so the model and the
     * adapter must agree on 0, 1 and 2.
     */
    private static final int TRAN_TRUE = 1;//是转发微博
    public static final int TRAN_AD = 2;//是广告
    
    public TopicInfoAdapter(Context context, List<TwitterInfo> data) {
        super(context, data);
    }

    /**
     * One listener instance is shared by every row and tells clicks apart by view id, so each
     * clickable view must carry its TwitterInfo in a tag under the key read here.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int key = v.getId();
            // Ad clicks are handled before the login check, so they work for logged-out users.
            if (v.getId() == R.id.iv_ad_in_list) {
                UMManager.getInstance().onEvent(mContext, "HuaTiYeLieBiaoGuangGaoTongJi");// 统计

                // 广告栏位的数据
                TwitterInfo adInfo = (TwitterInfo) v.getTag(R.id.iv_ad_in_list);

                AdOnClick.TopicInfoAdapterOnClick(mContext, adInfo);

            } else {
                // Every non-ad click goes to login first when logged out, and the tag is not read
                // in that case.
                if (!LoginManager.getInstance().isLogin()) {
                    IntentUtil.toLoginChangeActivity(mContext);
                    return;
                }
                TwitterInfo info = (TwitterInfo) v.getTag(R.id.id_info);
                if (key == R.id.item_twitter_center_ly) {
                    // The repost centre opens the forwarded post by getTranInfo's ID, while the
                    // body layout below opens the repost itself by its own ID.
                    IntentUtil.toTwitterContentActivity(mContext, info.getTranInfo().getTwitterID(), info.getShowType(), false);
                } else if (key == R.id.Twitter_content_ly) {
                    IntentUtil.toTwitterContentActivity(mContext, info.getTwitterID(), info.getShowType(), false);
                }
            }
        }
    };
    @Override
    public int getViewTypeCount(){
        // ListView requires every getItemViewType result to lie in 0 to count minus 1, so 3 covers
        // TRAN_FALSE, TRAN_TRUE and TRAN_AD exactly.
        return 3;
    }

    @Override
    public int getItemViewType(int position){
        TwitterInfo info = mData.get(position);
        // The row type is the item's getIfReTrans value taken as is, so a recycled convertView
        // always comes from a row of the same type and its holder has the fields that type needs.
        return info.getIfReTrans();
    }
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder holder;
        // Views are looked up only when a layout is first inflated; recycled rows reuse the holder
        // from their tag and skip findViewById entirely.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case TRAN_FALSE:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_twitter_info_view, null);
                    break;
                case TRAN_TRUE:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_twitter_info_tran_view, null);
                    // The source name and source text views exist only in the repost layout, so
                    // for plain posts these holder fields stay null.
                    holder.mTranNameTv = (TextView) convertView.findViewById(R.id.item_body_writter_tran_name);
                    holder.mTranContentTv = (TextView) convertView.findViewById(R.id.item_twitter_tran_content_tv);
                    break;
                case TRAN_AD:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.ad_in_list_of_four, null);
                    holder.ivAdInList = (ImageView) convertView.findViewById(R.id.iv_ad_in_list);
                    break;
                default:
                    break;
            }

            // Both post layouts share these ids, so one block fills the common fields. Ad rows
            // fill only ivAdInList.
            if (type == TRAN_TRUE || type == TRAN_FALSE) {
                holder.mPicIv = (RoundedImageView) convertView.findViewById(R.id.item_body_pic_iv);
                holder.mTitleTv = (TextView) convertView.findViewById(R.id.item_body_title_tv);
                holder.mTimeTv = (TextView) convertView.findViewById(R.id.item_body_time_tv);
                holder.mWriteLogo = (AuthorLogoImg)convertView.findViewById(R.id.write_logo);
                holder.mScriptIco = (ImageView) convertView.findViewById(R.id.script_ico);
                holder.mScriptName = (TextView) convertView.findViewById(R.id.script_name);
                holder.mTwitterContentLy = convertView.findViewById(R.id.Twitter_content_ly);
                holder.mScripRly = convertView.findViewById(R.id.script_ly);
                holder.mAddScript = (RunScriptBtn) convertView.findViewById(R.id.script_run_tv);
                holder.mWritterTitleTv = (TopicTextView) convertView.findViewById(R.id.item_body_writter_title);
                holder.mWritterTv = (TextView) convertView.findViewById(R.id.item_body_writter_content);
                holder.addAddAttention = (AttentionPersonForGoneView) convertView.findViewById(R.id.add_attention);
                holder.mTxtBuyedOrRenew = (TextView) convertView.findViewById(R.id.item_twitter_person_view_txt_buyed_or_renew);
                holder.recommendLy = (LinearLayout) convertView.findViewById(R.id.recommend_ly);
                holder.commentView = (LikeAndCommentView)convertView.findViewById(R.id.comment_view);
                holder.mHeadView = convertView.findViewById(R.id.item_twitter_head_ly);
                holder.mCenterView = convertView.findViewById(R.id.item_twitter_center_ly);
            }
            // The holder is stored under id_holder, a key separate from the id_info tag that child
            // views carry for the click listener.
            convertView.setTag(R.id.id_holder, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.id_holder);
        }
        final TwitterInfo info = mData.get(position);
        if(type == TRAN_TRUE || type == TRAN_FALSE) {
            showHeadView(holder.mHeadView, info, position);
            showScriptView(holder, info);
            ImageLoader.getInstance().displayImage(info.getHeadImgPath(), holder.mPicIv, ImageLoaderManager.getDisplayImageOptions(R.drawable.fw_nav_left_nologin_img));
            // Only authenticated authors get the badge image. INVISIBLE rather than GONE keeps the
            // badge's space, so names line up across rows.
            if (info.getIfAuthentic() == 1) {
                ImageLoader.getInstance().displayImage(info.getIco(), holder.mWriteLogo, ImageLoaderManager.getDisplayImageOptions(R.drawable.touming));
                holder.mWriteLogo.setVisibility(View.VISIBLE);
                holder.mWriteLogo.init(info.getIco(), info.getAuthorTitle());
            } else {
                holder.mWriteLogo.setVisibility(View.INVISIBLE);
            }
            holder.mTitleTv.setText(info.getNickName());
            holder.mTimeTv.setText(info.getReleaseDateStr());
            holder.addAddAttention.initAddAttention(info, BaseApplication.getInstance().getString(R.string.add_my_attention));

            // 处理是否购买会员显示问题
            if (info.IsPurchased) {
                holder.mTxtBuyedOrRenew.setText(mContext.getString(R.string.renew));
            } else {
                holder.mTxtBuyedOrRenew.setText(mContext.getString(R.string.taiwan_topic_btn_buy));
            }

            // A new listener is set on every bind and captures this position's final info,
            // replacing whatever a recycled row held before.
            holder.mTxtBuyedOrRenew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LoginManager.getInstance().isLogin()) {
                        CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(),
                                "话题详情页-微博列表-【购买/续费】按钮点击", "话题详情页-微博列表-【购买/续费】按钮点击", "8005");// 数据采集
                        IntentUtil.toBuyedScriptWebActivity(mContext, info.getOnlyID());
                    } else {
                        // Unlike the other login redirects in this adapter, this button uses the
                        // hook variant of the login intent.
                        IntentUtil.hookToLoginChangeActivity(mContext);
                    }
                }
            });

            holder.mPicIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LoginManager.getInstance().isLogin()) {
                        IntentUtil.toTwitterListActivity(mContext, info);
                    } else {
                        IntentUtil.toLoginChangeActivity(mContext);
                    }
                }
            });
            // This runs before the title and content views are bound, so whatever it sets on info
            // is in place when setInfo and getContentStr read it.
            Util.analysisTwitterContent(info);
            holder.mWritterTitleTv.setInfo(info);
            holder.mWritterTv.setText(info.getContentStr());
            // The body layout's tag is rebound each time, so a recycled row's click opens the post
            // now at this position.
            holder.mTwitterContentLy.setTag(R.id.id_info, info);
            holder.mTwitterContentLy.setOnClickListener(mOnClickListener);
            holder.commentView.initInfo(info, -1L, true, info.getmReplyInfos(), false);
        }
        if (type == TRAN_AD){
            // Ad rows tag their image under iv_ad_in_list, the same key the shared listener uses
            // to fetch the ad data.
            ImageLoader.getInstance().displayImage(info.getAdImgUrl(), holder.ivAdInList, ImageLoaderManager.getDisplayImageOptions(R.drawable.normal));
            holder.ivAdInList.setTag(R.id.iv_ad_in_list, info);
            holder.ivAdInList.setOnClickListener(mOnClickListener);
        }
        return convertView;
    }

    /**
     * Only the fields for a row's own type are filled; the rest stay null and are never touched
     * for that type.
     */
    private class ViewHolder {
        RoundedImageView mPicIv;
        TextView mTitleTv;
        TextView mTimeTv;
        AuthorLogoImg mWriteLogo;
        AttentionPersonForGoneView addAddAttention;//关注
        RunScriptBtn mAddScript;
        TextView mWritterTv;
        TopicTextView mWritterTitleTv;
        ImageView mScriptIco;
        TextView mScriptName;
        View mScripRly;
        View mTwitterContentLy;
        ImageView ivAdInList;
        TextView mTxtBuyedOrRenew;
        LinearLayout recommendLy;
        LikeAndCommentView commentView;
        View mHeadView;
        View mCenterView;//转发消息里面的转发的微博布局
        TextView mTranNameTv;//转发来源
        TextView mTranContentTv;//转发来源的内容
    }

    /**更新关注**/
    public void updateAttention(UserInfo userInfo){
        // A null list is skipped. Otherwise every post whose author ID matches takes the new
        // attention value, so several rows by one user all update before the single refresh.
        if(mData != null){
            for(TwitterInfo info : mData){
                if(info.getUserID() == userInfo.getUserID()){
                    info.setAttention(userInfo.getAttention());
                }
            }
            notifyDataSetChanged(mData);
        }
    }

    private void showHeadView(View view, TwitterInfo info, int position){
        // Each visible branch clears the compound drawables and sets text. Every path also sets
        // visibility, because a recycled header may still show a previous row's state.
        switch (info.getHeadType()){
            case TOPIC_HEAD:
                view.setVisibility(View.VISIBLE);
                TextView recommendTv = (TextView) view.findViewById(R.id.recommend_tv);
                recommendTv.setCompoundDrawables(null, null, null, null);
                recommendTv.setText(info.getTopTitle());
                break;
            case SEARCH_HEAD:
                view.setVisibility(View.VISIBLE);
                recommendTv = (TextView) view.findViewById(R.id.recommend_tv);
                recommendTv.setCompoundDrawables(null, null, null, null);
                recommendTv.setText("推荐");
                break;
            default:
                // When the item has no special head type, the banner shows only when
                // getIfRecommend is exactly 1; any other value hides it with GONE.
                if (info.getIfRecommend() == 1) {
                    view.setVisibility(View.VISIBLE);
                    recommendTv = (TextView) view.findViewById(R.id.recommend_tv);
                    recommendTv.setCompoundDrawables(null, null, null, null);
                    recommendTv.setText("推荐");
                } else {
                    view.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void showScriptView(ViewHolder holder, TwitterInfo info){
        // A script ID of zero or less means the post has no script, and the whole strip is removed
        // from layout.
        if (info.getScriptID() <= 0) {
            holder.mScripRly.setVisibility(View.GONE);
        } else {
            holder.mScripRly.setVisibility(View.VISIBLE);
            holder.mAddScript.setInfo(info, true, MyValues.getInstance().ShuJuMaiDian_Script_run_04);
            // The name gets a trailing space, then one image span, plus a second span when
            // isToolVip is true, added in that order after the text is set.
            holder.mScriptName.setText(info.getScriptName() + " ");
            ImageUtil.getInstance().addSpannable(mContext, holder.mScriptName, R.drawable.icon_fu, "/fu");
            if (info.isToolVip()) {
                ImageUtil.getInstance().addSpannable(mContext, holder.mScriptName, R.drawable.vip_ico_script, "/vip");
            }
            ImageLoader.getInstance().displayImage(info.getScriptIco(), holder.mScriptIco, ImageLoaderManager.getDisplayImageOptions(R.drawable.tool_mr));
        }
        // This repost binding sits here because only TRAN_TRUE rows have the source views. Plain
        // posts leave mCenterView untagged with no listener.
        int key = info.getIfReTrans();
        if(key == TRAN_TRUE){
            holder.mTranNameTv.setText("@" + info.getTranInfo().getNickName());
            holder.mTranContentTv.setText(info.getTranInfo().getShareContent());
            // The whole post is tagged, not the forwarded one, and the listener reads getTranInfo
            // from it to open the original.
            holder.mCenterView.setTag(R.id.id_info, info);
            holder.mCenterView.setOnClickListener(mOnClickListener);
        }
    }
}
