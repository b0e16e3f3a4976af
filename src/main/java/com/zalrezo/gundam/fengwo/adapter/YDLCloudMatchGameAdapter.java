/*
 * Shows CloudHookChooseGameInfo games as icon-and-name tiles. A single click listener from the
 * constructor serves every row. Each bind stores the row's game as the item view's tag, which lets
 * that shared listener tell the rows apart. Long names are shortened to four characters plus
 * "...".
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

public class YDLCloudMatchGameAdapter extends CYJHRecyclerAdapter {

    /**
     * One listener instance is shared by every row, so it has no position of its own to go by.
     */
    private View.OnClickListener itemOnclickListener;

    public YDLCloudMatchGameAdapter(Context context, View.OnClickListener itemOnclickListener) {
        super(context);
        this.itemOnclickListener = itemOnclickListener;
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(mContext).inflate(R.layout.item_ydl_recently_game_layout, parent, false);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder v, int position, List datas) {
        ViewHolder holder = (ViewHolder) v;
        CloudHookChooseGameInfo recentOrderGameInfo = (CloudHookChooseGameInfo) datas.get(position);
        GlideManager.glide(mContext, holder.icon, recentOrderGameInfo.ImgPath, R.drawable.top_mr);
        String topicName = recentOrderGameInfo.TopicName;
        // The length test uses the trimmed name, but the cut applies to the untrimmed one. For
        // example, "ABCDEF" becomes "ABCD..." and "ABCD" stays unchanged. A null name skips this
        // step and is passed to setText as is.
        if (topicName != null && topicName.trim().length() > 4){
            topicName = topicName.substring(0, 4) + "...";
        }
        holder.name.setText(topicName);
        // The tag is set on each bind, so a recycled row always carries its current game when the
        // shared listener reads it.
        holder.itemView.setTag(recentOrderGameInfo);
        holder.itemView.setOnClickListener(itemOnclickListener);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        ViewHolder holder = new ViewHolder(view);
        // The icon and name views are cached once here for onMyBindViewHolder to fill.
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
