/*
 * Shows per-script daily active user figures, one row per ScriptDAUDetailInfo, with the script
 * name and separate VIP and normal counts.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.ScriptDAUDetailInfo;

import java.util.List;

/**
 * 功能:脚本详情统计数据适配器
 */

public class ScriptStatisticsDetailDataAdapter extends CYJHRecyclerAdapter {

    public ScriptStatisticsDetailDataAdapter(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_scrpit_statistics_detail_layout, parent, false);
        return view;
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position, List datas) {
        // The item is read from the inherited mData list, not from the datas argument.
        ScriptDAUDetailInfo bean = (ScriptDAUDetailInfo) mData.get(position);

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvName.setText(bean.ScriptName);
        // Appending an empty string turns the counts into a String, so setText shows them as text;
        // if a count is an int, passing it bare would be read as a string resource id.
        viewHolder.tvVipData.setText(bean.VipDAU + "");
        viewHolder.tvNormalData.setText(bean.NormalDAU + "");

    }

    /**
     * Finds the three text views once per created row, so binding only has to set text.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tvName = (TextView) view.findViewById(R.id.ssi_date_tv);
        viewHolder.tvVipData = (TextView) view.findViewById(R.id.ssi_vip_living_tv);
        viewHolder.tvNormalData = (TextView) view.findViewById(R.id.ssi_nomal_living_tv);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvVipData;
        TextView tvNormalData;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
