/*
 * Lists advertisement entries in a RecyclerView, creating one YdlADholder per row and passing each
 * holder its position and entry.
 */
package com.zalrezo.gundam.fengwo.ydl.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.viewholder.YdlADholder;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告
 */

public class YDLAdAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<SearchTopInfo> mAdInfo = null;

    public YDLAdAdapter(Context context) {
        this.context = context;
        mAdInfo = new ArrayList<SearchTopInfo>();
    }

    public void addData(List<SearchTopInfo> infos) {
        // The given list replaces the current reference rather than being copied. A null list is
        // accepted, and the adapter then reports 0 items.
        mAdInfo = infos;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new YdlADholder(LayoutInflater.from(this.context), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards against a null list, although with a null list getItemCount returns 0, so no rows
        // are bound.
        if (mAdInfo != null) {
            ((YdlADholder) holder).SetData(position, mAdInfo.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return getReservationCount();
    }

    private int getReservationCount() {
        // Both getItemCount and this helper return 0 when the list is null; otherwise they return
        // the list size.
        return mAdInfo == null ? 0 : mAdInfo.size();
    }
}
