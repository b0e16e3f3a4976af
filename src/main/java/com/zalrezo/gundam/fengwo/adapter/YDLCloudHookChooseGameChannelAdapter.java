/*
 * Lists game channels as rows, each showing only the ChannelName of a YDLChannelsInfo. The
 * IOnItemCilick callback goes to the base class. createViewHolder caches the name TextView, and
 * onMyBindViewHolder fills it.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.YDLChannelsInfo;

import java.util.List;

public class YDLCloudHookChooseGameChannelAdapter extends CYJHRecyclerAdapter {

    public YDLCloudHookChooseGameChannelAdapter(Context context, IOnItemCilick itemClick) {
        super(context, itemClick);
    }


    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        // Inflating with the parent and false applies the parent's layout params without attaching
        // the view, which RecyclerView does itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ydl_cloud_hook_choose_game_channel_layout, parent, false);
        return view;
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder v, int position, List datas) {
        // datas is a raw List, so an element that is not a YDLChannelsInfo throws
        // ClassCastException here.
        YDLChannelsInfo resultInfo = (YDLChannelsInfo) datas.get(position);
        YDLChannelHolder ydlChannelHolder = (YDLChannelHolder) v;
        ydlChannelHolder.chnnelNameTv.setText(resultInfo.ChannelName);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        YDLChannelHolder ydlChannelHolder = new YDLChannelHolder(view);
        // Only the channel name view is looked up, since it is the single field that binding sets.
        ydlChannelHolder.chnnelNameTv = (TextView) view.findViewById(R.id.iychcgcl_channel_name_tv);
        return ydlChannelHolder;
    }

    public class YDLChannelHolder extends RecyclerView.ViewHolder {
        public TextView chnnelNameTv;

        public YDLChannelHolder(View itemView) {
            super(itemView);
        }
    }
}
