/*
 * Adapts a list of headline items to HeadlinesHolder rows, handing each item to the holder's
 * swapData on bind.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.bean.TouTiao;
import com.zalrezo.gundam.fengwo.viewholder.HeadlinesHolder;

import java.util.List;

/**
 * 首页头条
 */
public class HomeHeadlinesLayoutAdapter extends RecyclerView.Adapter<HeadlinesHolder> {
    private Context context;
    private List<TouTiao> vipSpecials;

    public HomeHeadlinesLayoutAdapter(Context context, List<TouTiao> touTiaos) {
        this.context = context;
        this.vipSpecials = touTiaos;
    }

    /**
     * Replaces the list rather than appending to it, then redraws all rows.
     */
    public void addData(List<TouTiao> touTiaos) {
        this.vipSpecials = touTiaos;
        notifyDataSetChanged();
    }

    @Override
    public HeadlinesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeadlinesHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(HeadlinesHolder holder, final int position) {
        holder.swapData(vipSpecials.get(position));

    }

    @Override
    public int getItemCount() {
        // Reads the list without a null check, so a non-null list must be supplied before the
        // RecyclerView first lays out.
        return vipSpecials.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type, so all holders are interchangeable.
        return 1;
    }
}
