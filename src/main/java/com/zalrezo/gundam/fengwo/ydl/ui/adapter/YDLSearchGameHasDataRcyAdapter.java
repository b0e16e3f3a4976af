/*
 * Shows the matching games for a search keyword as ItemYDLSearchGameHasDataViewRcy rows. Each
 * holder receives its game entry, the click listener and its position through swapData.
 */
package com.zalrezo.gundam.fengwo.ydl.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.ydl.ui.view.ItemYDLSearchGameHasDataViewRcy;
import com.zalrezo.gundam.inf.OnRecyclerViewItemClickListener;

import java.util.List;

/**
 * Description:搜索游戏，有对应结果显示界面
 */

public class YDLSearchGameHasDataRcyAdapter extends RecyclerView.Adapter {

    private List<CloudHookChooseGameInfo> mInfos;

    /**
     * 接口回调
     */
    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;

    private Context mContext;

    public YDLSearchGameHasDataRcyAdapter(Context context, List<CloudHookChooseGameInfo> list) {
        mContext = context;
        // The caller's list is kept by reference, so it can be refilled in place before a notify.
        // It must not be null, because size and get are called on it.
        mInfos = list;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        // The listener is passed to holders only when they are bound, so it should be set before
        // the first bind for every row to receive it.
        mOnRecyclerViewItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemYDLSearchGameHasDataViewRcy(LayoutInflater.from(mContext), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemYDLSearchGameHasDataViewRcy) holder).swapData(mInfos.get(position), mOnRecyclerViewItemClickListener, position);
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list directly; changes to the list without a notify
        // leave the RecyclerView out of step.
        return mInfos.size();
    }
}
