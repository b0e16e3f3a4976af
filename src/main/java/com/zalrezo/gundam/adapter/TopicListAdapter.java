/*
 * Shows a list of topic entries, each in one of three row layouts chosen from the entry's STType,
 * so the list view recycles a row only into a row of the same kind. getItemViewType maps each
 * entry to a view type. getView inflates that type's layout once, caches its child views in a
 * ViewHolder kept under a view tag, and on every call refills the holder from the entry at that
 * position. Each bind also copies the entry's fields into a fresh TwitterInfo, which only the
 * first layout passes on to its run-script button and like/comment view. Taps on the first
 * layout's script area go through one shared listener, which first checks that the user is logged
 * in.
 */
package com.zalrezo.gundam.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.ImageLoaderManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ReplyInfos;
import com.zalrezo.gundam.model.TopicListInfoResultInfo;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.utils.ImageUtil;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.view.RunScriptBtn;
import com.zalrezo.gundam.view.search.SearchGameImgView;
import com.zalrezo.gundam.view.search.TopicGameUploadView;
import com.zalrezo.gundam.view.twittercontent.LikeAndCommentView;
import com.kaopu.core.basecontent.adapter.BasicAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TopicListAdapter extends BasicAdapter<TopicListInfoResultInfo> {
    /**
     * The same list object handed to super by the two-argument constructor. getItemViewType and
     * getView read entries from it by position, so it has to be supplied that way.
     */
    private List<TopicListInfoResultInfo> mTopicList;
    /**
     * View type ids; their values 0 to 2 must stay below getViewTypeCount and match STType minus
     * one.
     */
    private final int TOPIC_ONE = 0;
    private final int TOPIC_TWO = 1;
    private final int TOPIC_THREE = 2;

    public TopicListAdapter(Context context) {
        super(context);
    }

    public TopicListAdapter(Context context, List<TopicListInfoResultInfo> data) {
        super(context, data);
        this.mTopicList = data;
    }

    /**
     * Must cover every value getItemViewType can return, here 0 through 2, since the list view
     * keeps a separate pool of recycled rows per type.
     */
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // STType must be 1, 2 or 3 so the result stays within the range declared by
        // getViewTypeCount; for example, STType 3 maps to TOPIC_THREE (2).
        TopicListInfoResultInfo info = mTopicList.get(position);
        // STType is 1-based, view types are 0-based
        return info.getSTType() - 1;
    }

    /**
     * One listener shared by every row. It reads the row's entry from the clicked view's tag,
     * which getView sets on the script area together with the listener.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int key = view.getId();
            // Login is checked before the tag is read, so a logged-out tap always leads to the
            // login screen and never opens content.
            if (!LoginManager.getInstance().isLogin()) {
                IntentUtil.toLoginChangeActivity(mContext);
            } else {
                final TopicListInfoResultInfo info = (TopicListInfoResultInfo) view.getTag();
                switch (key) {
                    case R.id.script_ly:
                        IntentUtil.toTwitterContentActivity(mContext, info.getTwitterID(), 2, false);
                        break;
                }
            }
        }
    };

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            int type = getItemViewType(position);
            ViewHolder holder = null;
            // Only a new row inflates a layout. A recycled convertView was built for the same view
            // type, so the holder cached on it already has the right child views.
            if (convertView == null) {
                holder = new ViewHolder();

                switch (type) {
                    case TOPIC_ONE:
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_topics_twitter_info_view, null);
                        // Each case fills only the holder fields its own layout contains and
                        // leaves the rest null, so the binding code below touches only the fields
                        // of the same type.
                        holder.mTwitterContentLy = (LinearLayout) convertView.findViewById(R.id.Twitter_content_ly);
                        holder.mScripRly = convertView.findViewById(R.id.script_ly);
                        holder.commentView = (LikeAndCommentView) convertView.findViewById(R.id.comment_view);
                        holder.mWritterTitleTv = (TextView) convertView.findViewById(R.id.item_body_writter_title);
                        holder.mWritterTv = (TextView) convertView.findViewById(R.id.item_body_writter_content);
                        holder.mAddScript = (RunScriptBtn) convertView.findViewById(R.id.script_run_tv);
                        holder.mScriptIco = (ImageView) convertView.findViewById(R.id.script_ico);
                        holder.mScriptName = (TextView) convertView.findViewById(R.id.script_name);
                        holder.mScriptBecause = (TextView) convertView.findViewById(R.id.tv_script_info);
                        holder.mRlayScriptBecause = (RelativeLayout) convertView.findViewById(R.id.llay_script_info);
                        holder.mScriptByName = (TextView) convertView.findViewById(R.id.script_by_name);
                        break;
                    case TOPIC_TWO:
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_topics_game_info_view, null);
                        holder.mTwitterContentLy = (LinearLayout) convertView.findViewById(R.id.Twitter_content_ly);
                        holder.mGameUpload = (TopicGameUploadView) convertView.findViewById(R.id.game_upload);
                        holder.mScriptIco = (ImageView) convertView.findViewById(R.id.script_ico);
                        holder.mScriptName = (TextView) convertView.findViewById(R.id.script_name);
                        holder.mScriptBecause = (TextView) convertView.findViewById(R.id.tv_script_info);
                        holder.mRlayScriptBecause = (RelativeLayout) convertView.findViewById(R.id.llay_script_info);
                        holder.mScriptByName = (TextView) convertView.findViewById(R.id.script_by_name);
                        // The red_run_tv view in the game layout; the binding below shows it only
                        // when the entry's IfRedPacket is 1.
                        holder.redSee = (TextView) convertView.findViewById(R.id.red_run_tv);
                        break;
                    case TOPIC_THREE:
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.red_topics_layout, null);
                        holder.redLogo = (ImageView) convertView.findViewById(R.id.red_ico);
                        holder.redName = (TextView) convertView.findViewById(R.id.red_name);
                        holder.redContent = (TextView) convertView.findViewById(R.id.red_by_name);
                        holder.redSee = (TextView) convertView.findViewById(R.id.red_run_tv);
                        holder.redInfoBox = (RelativeLayout) convertView.findViewById(R.id.llay_red_info);
                        holder.redInfo = (TextView) convertView.findViewById(R.id.tv_red_info);
                        break;
                }

                // Stored under a resource-id key, which leaves the plain setTag(Object) slot free
                // for other uses.
                convertView.setTag(R.id.id_holder, holder);
            } else {
                holder = (ViewHolder) convertView.getTag(R.id.id_holder);
            }

            TopicListInfoResultInfo info = mTopicList.get(position);

            // Built fresh on every call from the current entry, so a recycled row never carries
            // over an earlier row's counts, like state or script fields.
            TwitterInfo tInfo = new TwitterInfo();
            tInfo.setTwitterID(info.getTwitterID());
            tInfo.setCNum(info.getCNum());
            tInfo.setLikes(info.getPraiseNum());
            tInfo.setIfLike(info.getIfLike());
            tInfo.setFavorite(info.getFavorite());
            tInfo.setTopicID(info.getTopicID());

            tInfo.setScriptVersion(info.getScriptVersion());
            tInfo.setScriptAuthorID(info.getScriptAuthorID());
            tInfo.setOnlyID(info.getOnlyID());
            tInfo.setScriptPath(info.getDownPath());
            tInfo.setScriptName(info.getName());
            tInfo.setScriptIco(info.getICO());
            tInfo.setScriptID(info.getScriptID());
            tInfo.setIsEncrypt(info.getIsEncrypt());
            tInfo.setEncryptKey(info.getEncryptKey());
            if (type == TOPIC_ONE) {
                ImageLoader.getInstance().displayImage(info.getICO().trim(), holder.mScriptIco, ImageLoaderManager.getDisplayImageOptions(R.drawable.top_mr));
                // The trailing space separates the name from the spans that addSpannable is then
                // asked to add with the /fu marker and, for tool-VIP entries, the /vip marker.
                holder.mScriptName.setText(info.getName() + " ");
                ImageUtil.getInstance().addSpannable(mContext, holder.mScriptName, R.drawable.icon_fu, "/fu");
                if (info.isToolVip()) {
                    ImageUtil.getInstance().addSpannable(mContext, holder.mScriptName, R.drawable.vip_ico_script, "/vip");
                }

                holder.mScriptByName.setText("来自" + info.getNickName() + "的分享");

                // A null, empty or whitespace-only remark hides the box. Both branches set the
                // visibility because a recycled row keeps whatever visibility it had before.
                if (info.getRemark() != null && info.getRemark().trim().length() > 0) {
                    holder.mRlayScriptBecause.setVisibility(View.VISIBLE);
                    holder.mScriptBecause.setText(info.getRemark());
                } else {
                    holder.mRlayScriptBecause.setVisibility(View.GONE);
                }
                holder.mAddScript.setInfo(tInfo, true, MyValues.getInstance().ShuJuMaiDian_Script_run_05);
                holder.commentView.initInfo(tInfo, -1l, true, new ReplyInfos(), false);

                // content is "prefix#title#body..."; the title is shown wrapped in '#'
                final String[] s = info.getContent().split("#");
                // Example: "a#Title#b#c" splits into [a, Title, b, c]; the title shows "#Title#"
                // and the body shows "bc", so any '#' between body pieces is dropped. With fewer
                // than three pieces, both text views are left unchanged.
                if (s.length >= 3) {
                    String str = "";
                    for (int i = 0; i < s.length; i++) {
                        if (i > 1) {
                            str += s[i];
                        }
                    }
                    holder.mWritterTitleTv.setText("#" + s[1] + "#");
                    holder.mWritterTv.setText(str);
                }
                // The tag is set on every bind so the shared listener gets this entry, not the one
                // a recycled row last showed.
                holder.mScripRly.setOnClickListener(mOnClickListener);
                holder.mScripRly.setTag(info);
            } else if (type == TOPIC_TWO) {
                ImageLoader.getInstance().displayImage(info.getICO().trim(), holder.mScriptIco, ImageLoaderManager.getDisplayImageOptions(R.drawable.top_mr));
                // Marks the entry with share-game id 2 before setInfo hands the entry to the
                // upload view.
                info.setAuthorShareGameID(2);
                Drawable drawable;
                Resources res = mContext.getResources();
                drawable = res.getDrawable(R.drawable.letter_game);
                // setCompoundDrawables draws a drawable within its current bounds, so the bounds
                // are set here to the drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // IfRedPacket 0 shows the game icon, the size in megabytes and the upload view.
                // IfRedPacket 1 clears the icon and shows the red button instead. Any other value
                // leaves these views as they were last bound.
                if (info.getIfRedPacket() == 0) {
                    holder.mScriptName.setCompoundDrawables(null, null, drawable, null);
                    holder.mScriptName.setText(info.getName() + " ");
                    holder.mScriptByName.setText(info.getSize() + "M");
                    holder.mScriptBecause.setText(info.getRemark());
                    holder.mGameUpload.setInfo(info);
                    holder.redSee.setVisibility(View.GONE);
                    holder.mGameUpload.setVisibility(View.VISIBLE);
                } else if (info.getIfRedPacket() == 1) {
                    holder.mScriptName.setCompoundDrawables(null, null, null, null);
                    holder.mScriptName.setText(info.getName() + " ");
                    holder.mScriptByName.setText(info.getSize() + "");
                    holder.mScriptBecause.setText(info.getRemark());
                    holder.mGameUpload.setVisibility(View.GONE);
                    holder.redSee.setVisibility(View.VISIBLE);
                    // A new listener is attached on each bind and replaces the one set for the
                    // row's previous entry.
                    holder.redSee.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentUtil.toActivity(mContext, 2);
                        }
                    });
                }
                // Collects up to five image URLs in the order url1 to url5, keeping only those
                // that begin with "http", which also covers "https".
                List<String> list = new ArrayList<>();
                if (info.getUrl1() != null && info.getUrl1().startsWith("http")) {
                    list.add(info.getUrl1());
                }
                if (info.getUrl2() != null && info.getUrl2().startsWith("http")) {
                    list.add(info.getUrl2());
                }
                if (info.getUrl3() != null && info.getUrl3().startsWith("http")) {
                    list.add(info.getUrl3());
                }
                if (info.getUrl4() != null && info.getUrl4().startsWith("http")) {
                    list.add(info.getUrl4());
                }
                if (info.getUrl5() != null && info.getUrl5().startsWith("http")) {
                    list.add(info.getUrl5());
                }
                // A recycled row still holds the previous entry's image view. Removing it first
                // keeps one SearchGameImgView per row instead of letting them pile up.
                holder.mTwitterContentLy.removeAllViews();
                SearchGameImgView gameView = new SearchGameImgView(mContext, list, info.getType());
                holder.mTwitterContentLy.addView(gameView);

            } else if (type == TOPIC_THREE) {
                ImageLoader.getInstance().displayImage(info.getICO().trim(), holder.redLogo, ImageLoaderManager.getDisplayImageOptions(R.drawable.top_mr));
                holder.redName.setText(info.getName() + " ");
                holder.redContent.setText(info.getNickName());
                holder.redInfo.setText(info.getRemark());
                // The remark text is set before this check, but the box that holds it is shown
                // only when the remark has non-blank content.
                if (info != null && info.getRemark() != null && info.getRemark().trim().length() > 0) {
                    holder.redInfoBox.setVisibility(View.VISIBLE);
                } else {
                    holder.redInfoBox.setVisibility(View.GONE);
                }
                // Both red-packet buttons, this one and the one in the game layout, open the same
                // target via toActivity with argument 2.
                holder.redSee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.toActivity(mContext, 2);
                    }
                });
            }
        } catch (Exception e) {
            // Any exception during binding is printed, and the row is still returned, possibly
            // only partly filled.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Holds the child views of all three layouts together; each instance fills only those of the
     * layout it was created for.
     */
    private class ViewHolder {
        TextView mScriptName, mScriptByName, mWritterTitleTv, mWritterTv, redName, redContent, redInfo, redSee;
        ImageView mScriptIco, redLogo;
        RunScriptBtn mAddScript;
        TopicGameUploadView mGameUpload;
        LinearLayout mTwitterContentLy;
        View mScripRly;
        RelativeLayout mRlayScriptBecause, redInfoBox;
        TextView mScriptBecause;
        LikeAndCommentView commentView;
    }
}
