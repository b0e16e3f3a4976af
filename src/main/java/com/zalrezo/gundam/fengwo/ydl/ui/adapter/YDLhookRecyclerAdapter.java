/*
 * Drives a RecyclerView of StrategyInfo items, one YdlHookRecyclerHolder row per entry. addData
 * swaps in the caller's list by reference and asks for a full rebind. getItemCount and
 * onBindViewHolder both read that same field, so a null list gives zero rows rather than a crash.
 */
package com.zalrezo.gundam.fengwo.ydl.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.pxkj.bean.StrategyInfo;
import com.zalrezo.gundam.fengwo.viewholder.YdlHookRecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class YDLhookRecyclerAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<StrategyInfo> mGameStrategy = null;

    public YDLhookRecyclerAdapter(Context context) {
        this.context = context;
        mGameStrategy=new ArrayList<>();
    }

    public void addData(List<StrategyInfo> GameStrategy) {
        // The caller's list object becomes the backing list, so later edits to it appear after the
        // next notify.
        this.mGameStrategy = GameStrategy;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new YdlHookRecyclerHolder(LayoutInflater.from(this.context), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemCount returns 0 for a null list, so with a null list this branch is not reached
        // for any position.
        if (mGameStrategy != null) {
            ((YdlHookRecyclerHolder)holder).SetData(position,mGameStrategy.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return getReservationCount();
    }

    private int getReservationCount() {
        // Example: a list of 4 strategies gives 4 rows; null gives 0.
        return mGameStrategy == null ? 0 : mGameStrategy.size();
    }
}
