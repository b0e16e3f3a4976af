/*
 * Lists scan-code records as rows with script name, update time, an author label and an open
 * button. Items are cast to SweepCodeScriptInfo when bound. The open button carries its row
 * position as a tag and uses the click listener passed to the two-argument constructor, the only
 * constructor that sets it.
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
import com.zalrezo.gundam.fengwo.bean.SweepCodeScriptInfo;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;

import java.util.List;

/**
 * 功能:扫码记录adapter
 */

public class SweepCodeRecordAdapter extends CYJHRecyclerAdapter {
    /**
     * Stays null with the other constructors, and setOnClickListener(null) then leaves the open
     * button without a listener.
     */
    private View.OnClickListener mClick;

    public SweepCodeRecordAdapter(Context mContext) {
        super(mContext);
    }

    public SweepCodeRecordAdapter(Context mContext, View.OnClickListener click) {
        super(mContext);
        mClick = click;
    }

    public SweepCodeRecordAdapter(Context context, List<SZScriptInfo> datats) {
        super(context, datats);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fw_myscript_item, parent, false);
        return view;
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position, List datas) {
        SweepCodeScriptInfo bean = (SweepCodeScriptInfo) datas.get(position);

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvScriptName.setText(bean.ScriptName);
        // The update time is the hw_update string followed directly by ReleaseDateStr, with no
        // separator added here.
        viewHolder.tvUpTime.setText(mContext.getString(R.string.hw_update) + bean.ReleaseDateStr);
        // The author label is a fixed string resource, not a value taken from the item.
        viewHolder.tvScriptAuthor.setText(mContext.getString(R.string.sweep_code_record_author_name));

        // The listener reads this position to know which record's script to open.
        viewHolder.tvOpenScript.setTag(position);
        viewHolder.tvOpenScript.setOnClickListener(mClick);

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tvScriptName = (TextView) view.findViewById(R.id.fw_sweep_list_name);
        viewHolder.tvScriptAuthor = (TextView) view.findViewById(R.id.fw_fweep_author_tv);
        viewHolder.tvUpTime = (TextView) view.findViewById(R.id.fw_sweep_list_time);
        viewHolder.tvOpenScript = (TextView) view.findViewById(R.id.fw_fweep_open_script_tv);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvScriptName;
        TextView tvScriptAuthor;
        TextView tvUpTime;
        TextView tvOpenScript;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
