/*
 * Binds TwitterInfo posts into search-result rows. Each row shows the author avatar, nickname,
 * release time, an optional author badge, an optional script block, a buy/renew button, the
 * content text and a like/comment view. createViewHolder looks up each child view once and stores
 * it in the inner ViewHolder, and onMyBindViewHolder casts back to that holder to fill it. The
 * buy/renew and avatar clicks check login state first and send a logged-out user to a login
 * screen. Binding also changes the item itself: it sets fromSearchActivity and runs
 * Util.analysisTwitterContent on it.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ui.widget.RoundedImageView;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.ImageUtil;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.view.RunScriptBtn;
import com.zalrezo.gundam.view.TopicTextView;
import com.zalrezo.gundam.view.attention.AttentionPersonForGoneView;
import com.zalrezo.gundam.view.centre.AuthorLogoImg;
import com.zalrezo.gundam.view.twittercontent.LikeAndCommentView;

import java.util.List;

public class TwitterAdapter extends CYJHRecyclerAdapter<TwitterInfo> {
    public TwitterAdapter(Context context) {
        super(context);
    }

    public TwitterAdapter(Context context, IOnItemCilick itemClick) {
        super(context, itemClick);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(mContext).inflate(R.layout.search_script_item, null);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder v, int position, List<TwitterInfo> datas) {
        ViewHolder holder = (ViewHolder) v;
        // The item is read from the adapter's own mData by position; the datas argument is not
        // used in this method.
        final TwitterInfo info = mData.get(position);
        // Only a value of exactly 1 shows the badge. Any other value hides it with INVISIBLE,
        // which keeps its layout space, unlike GONE.
        if (info.getIfAuthentic() == 1) {
            GlideManager.glide(BaseApplication.getInstance(), holder.mWriteLogo, info.getIco(), R.drawable.touming);
            holder.mWriteLogo.setVisibility(View.VISIBLE);
            holder.mWriteLogo.init(mContext, info.getIco(), info.getAuthorTitle());
        } else {
            holder.mWriteLogo.setVisibility(View.INVISIBLE);
        }
        // Shows or hides the script block for this item; see showScriptView.
        showScriptView(holder, info);
        GlideManager.glide(BaseApplication.getInstance(), holder.mPicIv, info.getHeadImgPath(), R.drawable.small_person_mr);
        holder.mTitleTv.setText(info.getNickName());
        holder.mTimeTv.setText(info.getReleaseDateStr());
        // The flag is set on the shared item object before initAddAttention receives it, so it is
        // already true there, and it stays set on the item in mData.
        info.fromSearchActivity = true;
        holder.addAddAttention.initAddAttention(info, BaseApplication.getInstance().getString(R.string.add_my_attention));
        // Both branches set the label because recycled rows would otherwise keep the previous
        // item's text.
        if (info.IsPurchased) {
            holder.mTxtBuyedOrReNew.setText(mContext.getString(R.string.renew));
        } else {
            holder.mTxtBuyedOrReNew.setText(mContext.getString(R.string.taiwan_topic_btn_buy));
        }
        // A new listener is attached on every bind and captures the final info, so a recycled
        // row's click acts on the item bound last.
        holder.mTxtBuyedOrReNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getInstance().isLogin()) {
                    // Records an analytics event for the buy/renew click with code "8006", then
                    // opens the purchase page keyed by getOnlyID.
                    CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "搜索结果页-微博列表-【购买/续费】按钮点击", "搜索结果页-微博列表-【购买/续费】按钮点击", "8006");
                    IntentUtil.toBuyedScriptWebActivity(TwitterAdapter.this.mContext, info.getOnlyID());
                } else {
                    // A logged-out user goes through hookToLoginChangeActivity here, whereas the
                    // avatar click below uses toLoginChangeActivity.
                    IntentUtil.hookToLoginChangeActivity(TwitterAdapter.this.mContext);
                }
            }
        });

        holder.mPicIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getInstance().isLogin())
                    IntentUtil.toTwitterListActivity(mContext, info);
                else
                    IntentUtil.toLoginChangeActivity(mContext);
            }
        });
        // This runs on the item before setInfo and getContentStr read from it, so anything it
        // updates on info is already in place for them.
        Util.analysisTwitterContent(info);
        // Visibility is forced on every bind, so a recycled row never keeps a hidden title.
        holder.mWritterTitleTv.setVisibility(View.VISIBLE);
        holder.mWritterTitleTv.setInfo(info);
        holder.mWritterTv.setText(info.getContentStr());
        holder.commentView.initInfo(info, -1L, true, info.getmReplyInfos(), false);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        // Each child is looked up once here and cached, so binding does no findViewById calls.
        ViewHolder holder = new ViewHolder(view);
        holder.mPicIv = (RoundedImageView) view.findViewById(R.id.item_body_pic_iv);
        holder.mTitleTv = (TextView) view.findViewById(R.id.item_body_title_tv);
        holder.mTimeTv = (TextView) view.findViewById(R.id.item_body_time_tv);
        holder.mScriptIco = (ImageView) view.findViewById(R.id.script_ico);
        holder.mScriptName = (TextView) view.findViewById(R.id.script_name);
        holder.mTwitterContentLy = view.findViewById(R.id.Twitter_content_ly);
        holder.mScripRly = view.findViewById(R.id.script_ly);
        holder.mAddScript = (RunScriptBtn) view.findViewById(R.id.script_run_tv);
        holder.mWritterTitleTv = (TopicTextView) view.findViewById(R.id.item_body_writter_title);
        holder.mWritterTv = (TextView) view.findViewById(R.id.item_body_writter_content);
        holder.addAddAttention = (AttentionPersonForGoneView) view.findViewById(R.id.add_attention);
        holder.mTxtBuyedOrReNew = (TextView) view.findViewById(R.id.search_script_person_item_txt_buyed_or_renew);
        holder.recommendLy = (LinearLayout) view.findViewById(R.id.recommend_ly);
        holder.commentView = (LikeAndCommentView) view.findViewById(R.id.comment_view);
        holder.mWriteLogo = (AuthorLogoImg) view.findViewById(R.id.write_logo);
        return holder;
    }

    /**
     * A script ID of zero or less collapses the script block with GONE. Otherwise the run button,
     * name, icons and image are filled. The name gets a trailing space, then a "/fu" icon span is
     * added, and a "/vip" icon span is added only when isToolVip is true.
     */
    private void showScriptView(ViewHolder holder, TwitterInfo info) {
        if (info.getScriptID() <= 0) {
            holder.mScripRly.setVisibility(View.GONE);
        } else {
            //脚本
            holder.mScripRly.setVisibility(View.VISIBLE);
            holder.mAddScript.setInfo(info, true, MyValues.getInstance().ShuJuMaiDian_Script_run_07);
            holder.mScriptName.setText(info.getScriptName() + " ");
            ImageUtil.getInstance().addSpannable(mContext, holder.mScriptName, R.drawable.icon_fu, "/fu");
            if (info.isToolVip()) {
                ImageUtil.getInstance().addSpannable(mContext, holder.mScriptName, R.drawable.vip_ico_script, "/vip");
            }
            GlideManager.glide(BaseApplication.getInstance(), holder.mScriptIco, info.getScriptIco(), R.drawable.tool_mr);
        }
    }

    /**
     * The fields are package-private and assigned in createViewHolder; until then each is null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView mPicIv;
        TextView mTitleTv;
        TextView mTimeTv;
        RunScriptBtn mAddScript;
        ImageView mScriptIco;
        TextView mScriptName;
        View mScripRly;
        View mTwitterContentLy;
        AttentionPersonForGoneView addAddAttention;
        TopicTextView mWritterTitleTv;
        TextView mWritterTv;
        TextView mTxtBuyedOrReNew;
        LinearLayout recommendLy;
        LikeAndCommentView commentView;
        AuthorLogoImg mWriteLogo;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
