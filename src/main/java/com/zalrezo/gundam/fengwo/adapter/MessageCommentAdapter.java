/*
 * Fills message-box rows from MyMessageResultInfo entries: the acting user's avatar and nickname,
 * a label for the action type, their text, and the topic and quoted content of one's own post.
 * CYJHRecyclerAdapter builds each row through onCreateView and createViewHolder, then
 * onMyBindViewHolder fills it from mData. Tapping the avatar opens that user's post list, and
 * tapping the quoted block opens the post detail. For message types 1 and 2, a reply control calls
 * back into the owning MessageCommentView through sendMsg.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.enums.MyMsgBoxActionTypeEnum;
import com.zalrezo.gundam.fengwo.ui.view.leftmenu.MessageCommentView;
import com.zalrezo.gundam.manager.ImageLoaderManager;
import com.zalrezo.gundam.model.MyMessageResultInfo;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.UserInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.view.imageview.RhombusHeadImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class MessageCommentAdapter extends CYJHRecyclerAdapter {


    /**
     * Maps each bound position to whether its reply control is shown. The entry is overwritten
     * every time that position is bound.
     */
    private HashMap<Integer, Boolean> state;
    private MessageCommentView messageCommentView;

    public MessageCommentAdapter(MessageCommentView messageCommentView, Context context) {
        super(context);
        state=new HashMap<Integer, Boolean>();
        this.messageCommentView = messageCommentView;
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder v, int position, List datas) {
        final ViewHolder holder = (ViewHolder) v;
        final MyMessageResultInfo info = (MyMessageResultInfo) mData.get(position);

        ImageLoader.getInstance().displayImage(info.getHeadImgPath(),
                holder.ivHead, ImageLoaderManager.getDisplayImageOptions(R.drawable.default_user_img));
        holder.tvName.setText(info.getNickName());

        MyMsgBoxActionTypeEnum[] actionType = MyMsgBoxActionTypeEnum.values();
        // msgType counts from 1 over the enum's declaration order: type 3 shows the name of
        // values()[2]. Zero, negative values and values beyond the enum show the failure string
        // instead.
        if (info.getMsgType() > 0 && info.getMsgType() <= actionType.length)
            holder.tvActionTyppe.setText(actionType[info.getMsgType() - 1].name());
        else
            holder.tvActionTyppe.setText(BaseApplication.getInstance().getString(R.string.geta_failure));
        holder.tvMsgContent.setText(info.getShareContent());
        holder.tvMeMsgTitle.setText(info.getTopicName());
        // Types 2 and 4 show getRContent. Other types prefer a non-empty TwRefContent, then the
        // raw content, then empty text.
        if (info.getMsgType() == 4 || info.getMsgType() == 2) {
            holder.tvMeMsgContent.setText(info.getRContent());
        } else {
            if (info.getTwRefContent() != null && info.getTwRefContent().length() > 0) {
                holder.tvMeMsgContent.setText(info.getTwRefContent());
            } else {
                if (info.getContent() != null) {
                    String[] s = Util.analysisStr(info.getContent());
                    // A missing '#' gives -1 and a leading '#' gives 0, and both cases show the
                    // second element of analysisStr's result. A '#' further into the text shows
                    // the content unchanged.
                    int fristIndex= info.getContent().indexOf("#");
                    if(fristIndex<=0){
                        holder.tvMeMsgContent.setText(s[1]);
                    }else {
                        holder.tvMeMsgContent.setText(info.getContent());
                    }
                } else {
                    holder.tvMeMsgContent.setText("");
                }
            }

        }

        // Built once per bind with the post and author ids, so the reply callback has them without
        // reading the row again.
        final TwitterInfo weiBoInfo = new TwitterInfo();
        weiBoInfo.setTwitterID(info.getTwitterID());
        weiBoInfo.setUserID(info.getUserID());
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo userInfo = new UserInfo();
                // The opened list belongs to OpUserID, not UserID, and is shown with the entry's
                // nickname and avatar.
                userInfo.setUserID(info.getOpUserID());
                userInfo.setNickName(info.getNickName());
                userInfo.setHeadImgPath(info.getHeadImgPath());

                IntentUtil.toTwitterListActivity(mContext, userInfo);
            }
        });
        holder.llyWeiboZW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A positive AuthorShareGameID selects the game post screen, and zero or less
                // selects the ordinary post screen; both receive TwitterID and 1.
                if (info.getAuthorShareGameID() > 0)
                    IntentUtil.toGameTwitterContentActivity(mContext, info.getTwitterID(), 1, false);
                else
                    IntentUtil.toTwitterContentActivity(mContext, info.getTwitterID(), 1, false);
            }
        });

        // Only types 1 and 2 attach the reply listener. Other types hide the control but keep its
        // space in the layout by making it INVISIBLE.
        if (info.getMsgType() == 1 || info.getMsgType() == 2) {
            state.put(position, true);
            holder.tvReBadk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messageCommentView.sendMsg(weiBoInfo, info.getRID(), info.getOpUserID());

                }
            });
        } else {
            state.put(position,false);
            holder.tvReBadk.setVisibility(View.INVISIBLE);
        }


      // Visibility is set back to VISIBLE here because a recycled row may have been made INVISIBLE
      // by an earlier entry.
      if(state.get(position)){
          holder.tvReBadk.setVisibility(View.VISIBLE);
      }

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        ViewHolder holder = new ViewHolder(view);
        holder.ivHead = view.findViewById(R.id.my_message_friend_head);
        holder.tvName = view.findViewById(R.id.my_message_friend_name);
        holder.tvActionTyppe = view.findViewById(R.id.my_message_friend_action_type);
        holder.tvMsgContent = view.findViewById(R.id.my_message_friend_msg_content);
        holder.tvReBadk = view.findViewById(R.id.my_message_reback);
        holder.tvMeMsgTitle = view.findViewById(R.id.my_message_my_title);
        holder.tvMeMsgContent = view.findViewById(R.id.my_message_my_content);
        holder.llyWeiboZW = view.findViewById(R.id.msg_weibo_zw_lly);
        return holder;
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewTyp) {
        // Inflating against the parent without attaching applies the item's layout parameters and
        // leaves attaching to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.my_message_activity_item, parent, false);
        return view;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RhombusHeadImageView ivHead;
        public TextView tvName;
        public TextView tvActionTyppe;
        public TextView tvMsgContent;
        public TextView tvReBadk;
        public TextView tvMeMsgTitle;
        public TextView tvMeMsgContent;
        public LinearLayout llyWeiboZW;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
