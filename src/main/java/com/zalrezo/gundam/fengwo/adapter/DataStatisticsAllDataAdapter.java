/*
 * Adapter for a list of script daily-activity rows: onCreateView inflates the item layout,
 * createViewHolder caches its views in a ViewHolder, and onMyBindViewHolder fills in the date and
 * the VIP and normal activity counts of the ScriptDAUItemInfo at that position.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.ScriptDAUItemInfo;

import java.util.List;

/**
 * 脚本统计数据适配器
 */

public class DataStatisticsAllDataAdapter extends CYJHRecyclerAdapter {

    public DataStatisticsAllDataAdapter(Context context) {
        super(context);
    }

    public DataStatisticsAllDataAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_scrpit_statistics_detail_layout, parent, false);
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder v, int position, List datas) {
        // Each element of datas must be a ScriptDAUItemInfo; any other type fails this cast with a
        // ClassCastException.
        ScriptDAUItemInfo data = (ScriptDAUItemInfo) datas.get(position);
        ViewHolder holder = (ViewHolder) v;
        String showtime = data.DateInfo;
        holder.scriptDateTv.setText(showtime);
        // Concatenating with "" turns the count into text; a bare int handed to setText would be
        // looked up by Android as a string resource id.
        holder.scriptVipLivingTv.setText(data.VipDAU + "");
        holder.scriptNomalLivingTv.setText(data.NormalDAU + "");
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        ViewHolder viewHolder = new ViewHolder(view);
        // The cast to ViewHolder in onMyBindViewHolder relies on this method returning this class,
        // with its fields filled from the item layout here.
        viewHolder.scriptDateTv = (TextView) view.findViewById(R.id.ssi_date_tv);
        viewHolder.scriptVipLivingTv = (TextView) view.findViewById(R.id.ssi_vip_living_tv);
        viewHolder.scriptNomalLivingTv = (TextView) view.findViewById(R.id.ssi_nomal_living_tv);
        viewHolder.vipTabIv = (ImageView) view.findViewById(R.id.ssi_vip_tab_iv);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView scriptDateTv;// 时间
        public TextView scriptVipLivingTv;//VIP活跃度
        public TextView scriptNomalLivingTv;//普通活跃度
        public ImageView vipTabIv;//VIP标签

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
