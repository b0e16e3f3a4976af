/*
 * Shows each CloudHookChooseGameInfo as an icon and a shortened TopicName. Every bound row's
 * itemView is tagged with its game and given the one shared click listener. That listener can get
 * the clicked game from the view's tag. Rows are built through onCreateView, then
 * createViewHolder, then filled by onMyBindViewHolder.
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

public class CloudHookChooseGameAdapter extends CYJHRecyclerAdapter {

    /**
     * One listener serves every row; it tells rows apart only through the tag set during binding.
     */
    private View.OnClickListener itemOnclickListener;

    /**
     * Calls the base constructor without an item callback; clicks reach the caller only through
     * this listener.
     */
    public CloudHookChooseGameAdapter(Context context, View.OnClickListener onClickListener) {
        super(context);
        this.itemOnclickListener = onClickListener;
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(mContext).inflate(R.layout.cloud_hook_choose_game_item, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {

        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.icon = (ImageView) view.findViewById(R.id.cloudHookItemIcon);
        viewHolder.name = (TextView) view.findViewById(R.id.cloudHookItemName);
        viewHolder.button = (TextView) view.findViewById(R.id.cloudHookItemBtn);

        return viewHolder;
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position,
                                   List datats) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        CloudHookChooseGameInfo gameInfo = (CloudHookChooseGameInfo) datats.get(position);

        GlideManager.glide(mContext, viewHolder.icon, gameInfo.ImgPath, R.drawable.top_mr);

        String name = gameInfo.TopicName;
        // 名称超过4个字符时截断并加省略号
        if (name != null && name.trim().length() > 4) {
            name = name.substring(0, 4) + "...";
        }
        viewHolder.name.setText(name);
        // The tag and listener are set again on every bind so that a recycled row reports the game
        // it now shows, not the one it held before.
        viewHolder.itemView.setTag(gameInfo);
        viewHolder.itemView.setOnClickListener(itemOnclickListener);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView button;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

}
