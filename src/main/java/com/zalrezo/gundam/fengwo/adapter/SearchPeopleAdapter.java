/*
 * Shows a list of UserInfo results in a RecyclerView, with SearchPeopleHolderView building and
 * filling each row; every position uses one view type.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.viewholder.SearchPeopleHolderView;
import com.zalrezo.gundam.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchPeopleAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<UserInfo> vipSpecials;

    /**
     * Replaces the list reference with the given one instead of appending, then redraws every row;
     * the list must be non-null because getItemCount reads its size.
     */
    public void addData(List<UserInfo> itemList) {
        this.vipSpecials = itemList;
        notifyDataSetChanged();
    }

    public SearchPeopleAdapter(Context context) {
        this.context = context;
        vipSpecials = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchPeopleHolderView(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SearchPeopleHolderView) holder).swapData(vipSpecials.get(position));
    }

    @Override
    public int getItemCount() {
        return vipSpecials.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

}
