/*
 * Adapts a list of recommended games into YdlrecommendHeardViewHoder rows. addData replaces the
 * whole list and refreshes the RecyclerView.
 */
package com.zalrezo.gundam.fengwo.ydl.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.viewholder.YdlrecommendHeardViewHoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 猜你喜欢
 */

public class YDLRecommendHeardAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<CloudHookChooseGameInfo> mCloudHookChooseGameInfos = null;

    public YDLRecommendHeardAdapter(Context context) {
        this.context = context;
        mCloudHookChooseGameInfos = new ArrayList<>();
    }

    public void addData(List<CloudHookChooseGameInfo> list) {
        // The list is stored by reference, not copied. Passing null changes the item count to 5,
        // as handled in getItemCount.
        mCloudHookChooseGameInfos = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new YdlrecommendHeardViewHoder(LayoutInflater.from(this.context), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // When the list is null no data is set, so the rows created then are shown without
        // content.
        if (mCloudHookChooseGameInfos != null) {
            ((YdlrecommendHeardViewHoder) holder).SetData(position, mCloudHookChooseGameInfos.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives a count of 5, while a non-null list gives its size. For example,
        // addData(null) yields 5 rows without data, and an empty list yields 0 rows.
        return mCloudHookChooseGameInfos == null ? 5 : mCloudHookChooseGameInfos.size();
    }

}
