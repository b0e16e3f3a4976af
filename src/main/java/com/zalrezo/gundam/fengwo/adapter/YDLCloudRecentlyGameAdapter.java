/*
 * Shows recently played games as an icon plus a short name, and hands clicks to a listener
 * supplied by the caller. Each row's CloudHookChooseGameInfo is stored as the row view's tag. That
 * lets the single shared listener tell which game was tapped from the view it receives.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;

import java.util.List;

/**
 * 最近在玩游戏
 *
 */
public class YDLCloudRecentlyGameAdapter extends CYJHRecyclerAdapter {

    /**
     * One listener shared by all rows; it tells them apart through the view tag set in
     * onMyBindViewHolder.
     */
    private View.OnClickListener itemOnclickListener;

    public YDLCloudRecentlyGameAdapter(Context context, View.OnClickListener itemOnclickListener) {
        super(context);
        this.itemOnclickListener = itemOnclickListener;
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ydl_recently_game_layout, parent, false);
        return view;
    }


    @Override
    public void onMyBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position, List datas) {
        ViewHolder holder = (ViewHolder) viewHolder;
        CloudHookChooseGameInfo recentOrderGameInfo = (CloudHookChooseGameInfo) datas.get(position);
        GlideManager.glide(mContext, holder.icon, recentOrderGameInfo.ImgPath, R.drawable.top_mr);
        String topicName = recentOrderGameInfo.TopicName;
        // A name longer than four characters after trimming is cut to its first four characters
        // plus "...", so "ABCDEFG" shows "ABCD...". The cut is taken from the untrimmed string,
        // and a null name is passed straight to setText.
        if (topicName != null && topicName.trim().length() > 4) {
            topicName = topicName.substring(0, 4) + "...";
        }
        holder.name.setText(topicName);
        holder.itemView.setTag(recentOrderGameInfo);
        holder.itemView.setOnClickListener(itemOnclickListener);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        // Looks up the icon and name views once per holder so binding can reuse them.
        ViewHolder holder = new ViewHolder(view);
        holder.icon = (ImageView) view.findViewById(R.id.cloudHookItemIcon);
        holder.name = (TextView) view.findViewById(R.id.cloudHookItemName);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
