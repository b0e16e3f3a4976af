/*
 * Plain RecyclerView adapter over a list of SearchTopInfo, where each row is an
 * ItemCrackGamesHeardViewRcy holder that inflates its own view. Binding passes the holder the
 * item, the current click listener and the position. So the listener only reaches rows bound after
 * setOnItemClickListener is called.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.viewholder.ItemCrackGamesHeardViewRcy;
import com.zalrezo.gundam.inf.OnRecyclerViewItemClickListener;

import java.util.List;

public class CrackGamesHeardViewRcyAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<SearchTopInfo> mInfo;
    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;

    public CrackGamesHeardViewRcyAdapter(Context context, List<SearchTopInfo> info) {
        mContext = context;
        // The list is kept by reference and getItemCount reads its size on each call, so changes
        // to it show only after a notify call.
        mInfo = info;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener) {
        this.mOnRecyclerViewItemClickListener = mOnRecyclerViewItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemCrackGamesHeardViewRcy(LayoutInflater.from(mContext), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemCrackGamesHeardViewRcy itemCrackGamesHeardViewRcy = (ItemCrackGamesHeardViewRcy) holder;
        // The listener field is read at bind time, so it may still be null if no listener has been
        // set yet.
        itemCrackGamesHeardViewRcy.swapData(mInfo.get(position), mOnRecyclerViewItemClickListener, position);
    }

    @Override
    public int getItemCount() {
        return mInfo.size();
    }
}
