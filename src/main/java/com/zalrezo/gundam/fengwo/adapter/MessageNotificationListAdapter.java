/*
 * Lists notification entries by time and title. On a tap it records a click statistic and opens a
 * screen chosen from the entry's message type. Binding tags each row's container with its
 * position, so one shared listener, mClick, can look the entry up again in getData(). jumeToDetail
 * routes type 4 by NoticeType, routes type 5 by a JumpType parsed from the FilterConfig JSON, and
 * sends anything else to the plain notice screen. Activities started here receive the entry under
 * the extra key "info".
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GameOrderResultActivity;
import com.zalrezo.gundam.fengwo.bean.respone.MessageNotificationInfo;
import com.zalrezo.gundam.fengwo.bean.respone.MessageNotificationItemInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.vip.view.activity.MessageCheckActivity;
import com.zalrezo.gundam.vip.view.activity.MessageNoticeActivity;
import com.kaopu.core.utils.jsons.JsonUtil;

import java.util.List;

public class MessageNotificationListAdapter extends CYJHRecyclerAdapter {

    public MessageNotificationListAdapter(Context context) {
        super(context);
    }
    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder v, int position, List datas) {
        ViewHolder holder = (ViewHolder) v;

        final MessageNotificationInfo info = (MessageNotificationInfo) mData.get(position);

        holder.AddTime.setText(info.AddTime);

        holder.Title.setText(info.Title);



        // mClick reads this boxed position back, so a tap resolves to the entry that was bound at
        // that time.
        holder.linearLayout.setTag(position);
        holder.linearLayout.setOnClickListener(mClick);



    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.AddTime = view.findViewById(R.id.my_message_item_txt_update_time);
        viewHolder.Title = view.findViewById(R.id.link_messages);
        viewHolder.linearLayout = view.findViewById(R.id.item_ly);
        return  viewHolder;
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.my_message_item, parent, false);
        return view;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView AddTime;
        TextView Title;
        public ViewHolder(View itemView) {
            super(itemView);
        }

        LinearLayout linearLayout;
    }


    private void directJump(MessageNotificationInfo msgInfo, MessageNotificationItemInfo itemInfo)
    {
        // Hands both the outer entry and its parsed jump settings to IntentUtil.messageJump, which
        // performs the jump.
        IntentUtil.messageJump(mContext,itemInfo,msgInfo);
    }
    /**
     * 跳转到具体的页面
     *
     * @param messageNotificationInfo
     */
    private void jumeToDetail(MessageNotificationInfo messageNotificationInfo) {
        if (messageNotificationInfo.MsgType == 4)//审核
        {
            // NoticeType 1 and 2 open the check screen, and 3 opens the order result screen. Any
            // other value starts nothing.
            switch (messageNotificationInfo.NoticeType) {
                case 1:
                case 2:
                    Intent intentShenhe = new Intent(mContext, MessageCheckActivity.class);
                    intentShenhe.putExtra("info", messageNotificationInfo);
                    mContext.startActivity(intentShenhe);
                    break;
                case 3://游戏预约
                    Intent intentYuyue = new Intent(mContext, GameOrderResultActivity.class);
                    intentYuyue.putExtra("info", messageNotificationInfo);
                    mContext.startActivity(intentYuyue);
                    break;
            }

        } else if (messageNotificationInfo.MsgType == 5)//APP消息
        {
            // FilterConfig is parsed as JSON into jump settings, and when parsing yields null the
            // tap opens nothing.
            MessageNotificationItemInfo itemInfo = JsonUtil.parsData(messageNotificationInfo.FilterConfig, MessageNotificationItemInfo.class);
            if (itemInfo != null) {
                // JumpType 1 jumps directly, and every other value, including 0, shows the notice
                // screen.
                switch (itemInfo.JumpType) {
                    case 1:
                        directJump(messageNotificationInfo, itemInfo);
                        break;
                    default:
                        Intent intentef = new Intent(mContext, MessageNoticeActivity.class);
                        intentef.putExtra("info", messageNotificationInfo);
                        mContext.startActivity(intentef);
                        break;
                }
            }

        } else//普通设置不处理，直接进入消息内容页
        {
            Intent intentOther = new Intent(mContext, MessageNoticeActivity.class);
            intentOther.putExtra("info", messageNotificationInfo);
            mContext.startActivity(intentOther);


        }


    }


    /**
     * One listener instance serves every row, and it relies on the position tag set in
     * onMyBindViewHolder.
     */
    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unboxes the Integer tag that was set during binding.
            int position = (int) v.getTag();
            // The entry fetched here feeds two steps: the click statistic, sent with its title,
            // its Id as text and the event code "1037", and then the navigation.
            MessageNotificationInfo messageNotificationInfo = (MessageNotificationInfo) getData().get(position);
            //点击统计采集
            CollectDataManager.getInstance().onEvent(mContext, messageNotificationInfo.Title, String.valueOf(messageNotificationInfo.Id), "1037");



            jumeToDetail(messageNotificationInfo);

        }
    };
}
