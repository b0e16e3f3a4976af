/*
 * Adapts the topic page's game list into ItemYDLTopicPageActivityRcy rows. Each holder receives
 * its game entry, the click listener and its position; the topic activity wraps this adapter in a
 * WrapAdapter with a header.
 */
package com.zalrezo.gundam.fengwo.ydl.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.ydl.bean.YDLTopicPageGameInfo;
import com.zalrezo.gundam.fengwo.ydl.ui.view.ItemYDLTopicPageActivityRcy;
import com.zalrezo.gundam.inf.OnRecyclerViewItemClickListener;

import java.util.List;

/**
 * 专题页游戏列表的 adapter
 */

public class YDLTopicPageActivityAdapter extends RecyclerView.Adapter {

    private List<YDLTopicPageGameInfo> mInfo;

    private Context mContext;

    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;

    public YDLTopicPageActivityAdapter(Context context, List<YDLTopicPageGameInfo> list) {

        mContext = context;
        // The list is kept by reference; the topic activity clears and refills this same instance
        // before calling notifyDataSetChanged.
        mInfo = list;

    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        // The listener is passed to holders at bind time, so it should be set before the list is
        // first shown.
        mOnRecyclerViewItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemYDLTopicPageActivityRcy(LayoutInflater.from(mContext), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemYDLTopicPageActivityRcy) holder).swapData(mInfo.get(position),
                mOnRecyclerViewItemClickListener, position);
    }

    @Override
    public int getItemCount() {
        // The count is the plain list size; header rows are added by the wrapping adapter, not
        // here.
        return mInfo.size();
    }
}
