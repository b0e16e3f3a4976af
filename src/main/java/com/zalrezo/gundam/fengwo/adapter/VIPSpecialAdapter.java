/*
 * Shows a list of VIPAdvancedPrivilege items, each rendered by VipSpecialItemViewHolder.swapData.
 * The list starts empty, so getItemCount is 0 until addData is called.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.viewholder.VipSpecialItemViewHolder;
import com.zalrezo.gundam.model.VIPAdvancedPrivilege;

import java.util.ArrayList;
import java.util.List;

public class VIPSpecialAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<VIPAdvancedPrivilege> vipSpecials;

    public VIPSpecialAdapter(Context context) {
        this.context = context;
        vipSpecials = new ArrayList<>();
    }

    public void addData(List<VIPAdvancedPrivilege> itemList) {
        // The list is replaced, not appended to, and the caller's list becomes the backing list. A
        // null list would make getItemCount throw on size().
        vipSpecials = itemList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VipSpecialItemViewHolder(LayoutInflater.from(context),parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((VipSpecialItemViewHolder)holder).swapData(vipSpecials.get(position));
    }

    @Override
    public int getItemCount() {
        return vipSpecials.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Every position reports type 1, so only one kind of holder is ever created.
        return 1;
    }
}
