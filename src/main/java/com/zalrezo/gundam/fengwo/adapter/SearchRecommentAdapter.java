/*
 * Shows SearchTopInfo entries in a RecyclerView, with SearchRecommentViewHolder creating and
 * filling each row; every position uses the same view type.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.viewholder.SearchRecommentViewHolder;
import com.kaopu.download.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SearchRecommentAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SearchTopInfo> vipSpecials;

    /**
     * Swaps in the given list instead of adding to the current one and refreshes all rows; the
     * list must not be null, because getItemCount and onBindViewHolder read it directly.
     */
    public void addData(List<SearchTopInfo> itemList) {
        this.vipSpecials = itemList;
        notifyDataSetChanged();
    }

    public SearchRecommentAdapter(Context context) {
        this.context = context;
        vipSpecials = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchRecommentViewHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Logs at error level on every bind, so it fires once for each row shown or rebound.
        Log.e("onBindViewHolder", "adapter刷新");

        ((SearchRecommentViewHolder) holder).swapData(vipSpecials.get(position));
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
