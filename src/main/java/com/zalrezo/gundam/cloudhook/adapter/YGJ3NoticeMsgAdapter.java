/*
 * Shows a list of YGJ3NoticeInfo items in a RecyclerView with a single row type,
 * Ygj3NoticeMsgViewHolder, inflated from the stored context and filled through swapData. The
 * adapter holds whatever list addData last received and reads it on every count and bind.
 */
package com.zalrezo.gundam.cloudhook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalrezo.gundam.cloudhook.ui.viewholder.Ygj3NoticeMsgViewHolder;
import com.zalrezo.gundam.fengwo.bean.YGJ3NoticeInfo;

import java.util.ArrayList;
import java.util.List;

public class YGJ3NoticeMsgAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<YGJ3NoticeInfo> mDataList;

    public YGJ3NoticeMsgAdapter(Context context) {
        this.context = context;
        mDataList = new ArrayList<>();
    }

    /**
     * 用传入的集合替换当前数据并刷新
     */
    public void addData(List<YGJ3NoticeInfo> itemList) {
        // The list is kept by reference, not copied, so later changes to the caller's list appear
        // on the next refresh; passing null would make getItemCount throw.
        mDataList = itemList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Ygj3NoticeMsgViewHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Ygj3NoticeMsgViewHolder mViewHolder = (Ygj3NoticeMsgViewHolder) holder;
        // Position indexes straight into the held list, so the list must not shrink between a
        // count and a bind.
        mViewHolder.swapData(mDataList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, so onCreateViewHolder can ignore viewType.
        return 1;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

}
