/*
 * Binds TodayServerInfo items into AppMarketListViewHolder rows through the base adapter's
 * normal-view hooks.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.appmarket.adapter.BaseAdapterWithNoData;
import com.zalrezo.gundam.fengwo.appmarket.viewholder.AppMarketListViewHolder;
import com.zalrezo.gundam.fengwo.bean.TodayServerInfo;

/**
 * 描述：应用列表适配器
 **/
public class AppMarketListAdapter extends BaseAdapterWithNoData<TodayServerInfo> {

    /**
     * Source label copied onto each item as it is bound.
     */
    private String from;

    public AppMarketListAdapter(Context context, View.OnClickListener listener, String from) {
        super(context, listener);
        this.from = from;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new AppMarketListViewHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position, TodayServerInfo itemData) {
        // Writes the source into the item itself, so any item bound here ends up carrying this
        // adapter's from value, even if other lists share it.
        itemData.From = from;
        ((AppMarketListViewHolder) holder).swapData(itemData);
    }
}
