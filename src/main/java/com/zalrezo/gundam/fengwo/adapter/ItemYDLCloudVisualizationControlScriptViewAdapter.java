/*
 * Adapts a list of SZScriptInfo scripts to rows inflated from a single layout, with the base
 * CYJHRecyclerAdapter supplying the context and the data list.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.viewholder.ItemYDLCloudVisualizationControlScriptViewRcyView;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;

import java.util.List;

/**
 * 视觉控制脚本适配器
 */
public class ItemYDLCloudVisualizationControlScriptViewAdapter extends CYJHRecyclerAdapter<SZScriptInfo> {

    public ItemYDLCloudVisualizationControlScriptViewAdapter(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.script_list_item_ydl, parent, false);
        return view;
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<SZScriptInfo> datas) {
        // The datas list comes from the base class, and position indexes into it directly.
        SZScriptInfo szScriptInfo = datas.get(position);
        // The cast holds because createViewHolder below builds only this holder type.
        ItemYDLCloudVisualizationControlScriptViewRcyView mRcyView = (ItemYDLCloudVisualizationControlScriptViewRcyView) viewHolder;
        mRcyView.swapData(szScriptInfo);
    }

    @Override
    public ItemYDLCloudVisualizationControlScriptViewRcyView createViewHolder(View view, int viewType) {
        // Every view type gets the same holder, which receives its data later through swapData.
        return new ItemYDLCloudVisualizationControlScriptViewRcyView(view);
    }
}
