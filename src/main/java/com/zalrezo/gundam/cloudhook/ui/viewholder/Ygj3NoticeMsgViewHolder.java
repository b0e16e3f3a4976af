/*
 * Shows one notice entry as a list row. swapData keeps the item and lets refresh hide the row when
 * the item is null or show it otherwise. It then fills the title and time and sets a click
 * handler. The click builds an AdBaseInfo with command "NL", a fixed title and the entry's
 * BulletinUrl as argument, and hands it to AdOnClick.
 */
package com.zalrezo.gundam.cloudhook.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.YGJ3NoticeInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;

public class Ygj3NoticeMsgViewHolder extends RecyclerView.ViewHolder {
    private YGJ3NoticeInfo data;
    private ImageView itemRedPoint;
    private TextView itemTitle;
    private TextView itemTime;

    public Ygj3NoticeMsgViewHolder(View view) {
        super(view);
        itemRedPoint = (ImageView) itemView.findViewById(R.id.itemRedPoint);
        itemTitle = (TextView) itemView.findViewById(R.id.itemTitle);
        itemTime = (TextView) itemView.findViewById(R.id.itemTime);
    }

    public Ygj3NoticeMsgViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view to the parent itself.
        this(inflater.inflate(R.layout.ygj3_notice_msg_item, parent, false));
    }

    public YGJ3NoticeInfo getData() {
        return data;
    }

    public void refresh() {
        if (data != null) {
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    public void swapData(final YGJ3NoticeInfo data) {
        this.data = data;
        refresh();
        // With a null item the row is gone, and its old text and click handler stay until a later
        // non-null swap replaces them.
        if (data == null) {
            return;
        }
        itemTitle.setText(data.BulletinTitle);
        itemTime.setText(data.CreateTime);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdBaseInfo item = new AdBaseInfo();
                item.Command = "NL";
                item.Title = "我的消息";
                item.CommandArgs = data.BulletinUrl;
                new AdOnClick().adonClick(view.getContext(), item, 3);
            }
        });
    }
}
