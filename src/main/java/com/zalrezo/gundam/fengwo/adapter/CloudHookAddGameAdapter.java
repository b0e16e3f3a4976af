/*
 * Shows each CloudHookChooseGameInfo in a RecyclerView row as a cover image, loaded through
 * GlideManager from ImgPath, and the TopicName as title. onCreateView inflates the row,
 * createViewHolder finds its two views once, and onMyBindViewHolder fills them from the item at
 * the bound position. The click callback goes straight to the CYJHRecyclerAdapter constructor;
 * this class adds no click handling of its own.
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

public class CloudHookAddGameAdapter extends CYJHRecyclerAdapter {

    /**
     * The item callback is handed to the base class and is not stored here.
     */
    public CloudHookAddGameAdapter(Context context, IOnItemCilick itemCilick) {
        super(context, itemCilick);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(mContext).inflate(R.layout.item_cloud_hook_add_geme_layout, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {

        // The two lookups happen once per holder, so binding a recycled row only sets values.
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.gameHeadIcon = (ImageView) view.findViewById(R.id.ichagl_head_icon_iv);
        viewHolder.gameTitle = (TextView) view.findViewById(R.id.ichagl_title_iv);

        return viewHolder;
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position,
                                   List datats) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Every element of the list must be a CloudHookChooseGameInfo; any other type throws
        // ClassCastException here.
        CloudHookChooseGameInfo gameInfo = (CloudHookChooseGameInfo) datats.get(position);
        // R.drawable.top_mr is passed to GlideManager along with ImgPath.
        GlideManager.glide(mContext, viewHolder.gameHeadIcon, gameInfo.ImgPath, R.drawable.top_mr);
        viewHolder.gameTitle.setText(gameInfo.TopicName);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView gameHeadIcon;//封面图
        public TextView gameTitle;//标题

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

}
