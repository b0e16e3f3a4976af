/*
 * Adapter over TopicInfo items that delegates view creation and binding to CrackGamesHolder and
 * can swap in a new list.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.viewholder.CrackGamesHolder;
import com.zalrezo.gundam.model.TopicInfo;

import java.util.ArrayList;
import java.util.List;

public class CrackGamesRecyclerAdapter extends RecyclerView.Adapter<CrackGamesHolder> {

    /**
     * The empty list set here is always replaced by the constructor argument.
     */
    private List<TopicInfo> items = new ArrayList<>();
    private Context mContext;

    public CrackGamesRecyclerAdapter(Context mContext, List<TopicInfo> items) {
        this.items = items;
        this.mContext = mContext;
    }

    @Override
    public CrackGamesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CrackGamesHolder crackGamesHolder = new CrackGamesHolder(LayoutInflater.from(mContext), parent);
        return crackGamesHolder;
    }

    @Override
    public void onBindViewHolder(CrackGamesHolder holder, int position) {
        holder.swapData(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the whole list with the given one instead of appending, then redraws every row.
     */
    public void addData(List<TopicInfo> topicInfos) {
        items = topicInfos;
        notifyDataSetChanged();
    }

}
