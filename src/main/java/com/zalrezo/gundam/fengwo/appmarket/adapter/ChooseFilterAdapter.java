/*
 * Adapter for the filter popup's string options, built on BaseAdapterWithNoData with no click
 * listener for its no-data row. Each option row is an ItemChooseFilterViewHolder that receives the
 * label and the item click listener.
 */
package com.zalrezo.gundam.fengwo.appmarket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.appmarket.viewholder.ItemChooseFilterViewHolder;
import com.zalrezo.gundam.inf.OnRecyclerViewItemClickListener;

public class ChooseFilterAdapter extends BaseAdapterWithNoData<String> {

    private OnRecyclerViewItemClickListener itemOnClick;

    public ChooseFilterAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        // Null is passed as the base listener, so the placeholder row has no click handling.
        super(context, null);
        this.itemOnClick = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the base class's public context field.
        return new ItemChooseFilterViewHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position, String item) {
        ((ItemChooseFilterViewHolder) holder).swapData(item,itemOnClick);
    }
}
