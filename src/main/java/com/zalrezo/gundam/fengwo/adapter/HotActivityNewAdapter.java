/*
 * Shows hot activities as normal rows or ad rows, building HotActivityHolderOne or
 * HotActivityHolderTwo from each item's isAd value. Until a non-empty list arrives, it reports 12
 * rows that are inflated but never given data.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.viewholder.HotActivityHolderOne;
import com.zalrezo.gundam.fengwo.viewholder.HotActivityHolderTwo;
import com.zalrezo.gundam.model.TopicsInfo;

import java.util.List;

/**
 * @Description 热门活动的adapter
 */
public class HotActivityNewAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<TopicsInfo> list;


    public HotActivityNewAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Keeps the given list by reference, so later appData calls add to that same list.
     */
    public void addData(List<TopicsInfo> date) {
        this.list = date;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list stored by addData, so addData must have run with a non-null list first.
     */
    public void appData(List<TopicsInfo> date) {
        list.addAll(date);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Only types 0 and 1 create a holder.
        switch (viewType) {
            case 0:
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.hot_activity_list_adapter_layout, parent, false);
                holder = new HotActivityHolderOne(view1);
                break;
            case 1:
                View view2 = LayoutInflater.from(mContext).inflate(R.layout.ad_in_list_of_four, parent, false);
                holder = new HotActivityHolderTwo(view2);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                // The empty-list check skips binding for placeholder rows, leaving their layout as
                // inflated.
                if (list != null && list.size() > 0) {
                    ((HotActivityHolderOne) holder).setData(list.get(position));
                }
                break;
            case 1:
                if (list != null && list.size() > 0) {
                    ((HotActivityHolderTwo) holder).setData(list.get(position));
                }
                break;
        }
    }

    @Override
    public int getItemCount() {

        // Example: with a null or empty list, 12 rows are laid out; with 5 items, exactly 5.
        return list == null || list.size() == 0 ? 12 : list.size();
    }


    @Override
    public int getItemViewType(int position) {
        // placeholder rows shown while the list is empty use the normal item type
        if (list == null || position >= list.size()) {
            return 0;
        }
        return list.get(position).getIsAd();
    }
}
