/*
 * Adapts a list of header title entries for the add-game screen. Each row is an
 * ItemYDLAddGameHeadViewNewRcy holder, which receives its entry, the click listener and its
 * position.
 */
package com.zalrezo.gundam.fengwo.ydl.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.ydl.bean.YDLAddGameHeadViewTitleInfo;
import com.zalrezo.gundam.fengwo.ydl.ui.view.ItemYDLAddGameHeadViewNewRcy;
import com.zalrezo.gundam.inf.OnRecyclerViewItemClickListener;

import java.util.List;

/**
 * 云点了添加游戏界面 新头部数据Adapter
 */

public class YDLAddGameHeadViewNewAdapter extends RecyclerView.Adapter {

    private List<YDLAddGameHeadViewTitleInfo> mInfos;

    private Context mContext;

    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;

    public YDLAddGameHeadViewNewAdapter(Context context, List<YDLAddGameHeadViewTitleInfo> list) {
        mContext = context;
        // The list is kept by reference, so the caller's later changes show up after a notify. It
        // must not be null, because getItemCount calls size on it.
        mInfos = list;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        // The listener may stay null; it is passed as it is to each holder at bind time, so rows
        // bound earlier keep the old value until they are rebound.
        mOnRecyclerViewItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemYDLAddGameHeadViewNewRcy(LayoutInflater.from(mContext), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemYDLAddGameHeadViewNewRcy) holder).swapData(mInfos.get(position), mOnRecyclerViewItemClickListener, position);
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }
}
