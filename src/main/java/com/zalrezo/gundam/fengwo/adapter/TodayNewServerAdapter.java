/*
 * Shows today's new-server entries (TodayServerInfo) through BaseAdapterWithNoData, creating each
 * row with ItemTodayServerViewHolder and tagging every item with the origin string given at
 * construction.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.appmarket.adapter.BaseAdapterWithNoData;
import com.zalrezo.gundam.fengwo.appmarket.viewholder.ItemTodayServerViewHolder;
import com.zalrezo.gundam.fengwo.bean.TodayServerInfo;

/**
 * 功能:今日新服adapter
 */

public class TodayNewServerAdapter extends BaseAdapterWithNoData<TodayServerInfo> {
    private String from;

    public TodayNewServerAdapter(Context context, View.OnClickListener op, String from) {
        super(context, op);
        this.from = from;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new ItemTodayServerViewHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position, TodayServerInfo itemDatas) {
        // Writes the origin into the item itself before binding, so the holder can read it from
        // the data; this changes the item object rather than a copy.
        itemDatas.From = from;
        ((ItemTodayServerViewHolder) holder).swapData(itemDatas);
    }
}
