/*
 * Shows a game detail's ResUr entries with one of two holder classes, both chosen by the same
 * direction flag. onCreateViewHolder builds the holder for the current mDirection and
 * onBindViewHolder casts to that same class, then passes the entry, the click listener and the
 * position to the holder's swapData. So mDirection must not change once holders exist. Each
 * adapter callback also writes a log line.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.appmarket.respone.AppMarketGameDetailResponeInfo;
import com.zalrezo.gundam.fengwo.appmarket.viewholder.ItemAppMarketGameDetailIntroductionLandspaceRcyView;
import com.zalrezo.gundam.fengwo.appmarket.viewholder.ItemAppMarketGameDetailIntroductionVerticalRcyView;
import com.zalrezo.gundam.inf.OnRecyclerViewItemClickListener;
import com.zalrezo.gundam.utils.CLog;

import java.util.List;

/***
 * View 加载管理(介绍)
 */
public class AppMarketGameDetailIntroductionRcyAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<AppMarketGameDetailResponeInfo.ResUr> mList;
    /**
     * 1 selects the landscape holder and any other value the vertical one; stays 0 until setType
     * runs.
     */
    private int mDirection;
    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;

    public AppMarketGameDetailIntroductionRcyAdapter(Context context, List<AppMarketGameDetailResponeInfo.ResUr> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setType(int Direction) {
        // 0 is stored as 1, so setType(0) and setType(1) both pick landscape while setType(2)
        // picks vertical.
        mDirection = (Direction == 0) ? 1 : Direction;
    }

    public void setOnItemClickListener(final OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.mOnRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup Vg, int index) {
        CLog.i(AppMarketGameDetailIntroductionRcyAdapter.class.getSimpleName(), "onCreateViewHolder()");
        return mDirection == 1 ? new ItemAppMarketGameDetailIntroductionLandspaceRcyView(LayoutInflater.from(mContext), Vg) : new ItemAppMarketGameDetailIntroductionVerticalRcyView(LayoutInflater.from(mContext), Vg);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder Holder, int position) {
        CLog.i(AppMarketGameDetailIntroductionRcyAdapter.class.getSimpleName(), "onBindViewHolder()");
        // The cast must match the class built in onCreateViewHolder, so mDirection has to stay
        // fixed while holders are alive.
        if (mDirection == 1) {
            ((ItemAppMarketGameDetailIntroductionLandspaceRcyView)Holder).swapData(mList.get(position), mOnRecyclerViewItemClickListener, position);

        } else {
            ((ItemAppMarketGameDetailIntroductionVerticalRcyView)Holder).swapData(mList.get(position), mOnRecyclerViewItemClickListener, position);
        }
    }

    @Override
    public int getItemCount() {
        CLog.i(AppMarketGameDetailIntroductionRcyAdapter.class.getSimpleName(), "getItemCount()");
        // mList must not be null here.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        CLog.i(AppMarketGameDetailIntroductionRcyAdapter.class.getSimpleName(), "getItemViewType()");
        return super.getItemViewType(position);
    }
}
