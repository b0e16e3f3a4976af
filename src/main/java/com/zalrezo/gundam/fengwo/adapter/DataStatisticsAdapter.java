/*
 * Lists DataStatisticsScriptInfo entries, showing each script's name, its DayLiving count and a
 * VIP mark that depends on ScriptType. Rows are inflated from item_data_sta_scriptlist_layout, and
 * their views are looked up once in createViewHolder.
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
import com.zalrezo.gundam.fengwo.bean.DataStatisticsScriptInfo;

import java.util.List;

/**
 * Description  数据统计辅助列表
 */

public class DataStatisticsAdapter extends CYJHRecyclerAdapter {

    public DataStatisticsAdapter(Context $context) {
        super($context);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_data_sta_scriptlist_layout, parent, false);
        return view;
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder v, int position, List datas) {
        // Reads from the datas argument passed to the bind call, not from mData.
        DataStatisticsScriptInfo scriptInfo = (DataStatisticsScriptInfo) datas.get(position);
        ViewHolder viewHolder = (ViewHolder) v;
        viewHolder.scriptNameTv.setText(scriptInfo.ScriptName);
        // Appending "" turns the value into a String, so setText shows it as text;
        // TextView.setText with a plain int would look it up as a string resource.
        viewHolder.scriptLivingTv.setText(scriptInfo.DayLiving + "");

        // ScriptType 0 hides the mark and 1 shows it; any other value leaves the visibility as the
        // view last had it.
        if (scriptInfo.ScriptType == 0){
            viewHolder.vipTagIv.setVisibility(View.GONE);
        }else if (scriptInfo.ScriptType == 1){
            viewHolder.vipTagIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.scriptNameTv = (TextView) view.findViewById(R.id.idssl_title_tv);
        viewHolder.vipTagIv = (ImageView) view.findViewById(R.id.idssl_vip_iv);
        viewHolder.scriptLivingTv = (TextView) view.findViewById(R.id.idssl_living_tv);
        return viewHolder;
    }

    /**
     * Holds the name, VIP mark and count views found once in createViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView scriptNameTv;
        public ImageView vipTagIv;
        public TextView scriptLivingTv;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
