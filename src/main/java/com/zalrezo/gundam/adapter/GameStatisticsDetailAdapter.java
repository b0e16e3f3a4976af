package com.zalrezo.gundam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.ScriptStatisticsInfo;
import com.kaopu.core.basecontent.adapter.BasicAdapter;

import java.util.List;

/**
 * Two-column list of a game's days and their getDayLiving counts.
 */
public class GameStatisticsDetailAdapter extends BasicAdapter<ScriptStatisticsInfo> {

    public GameStatisticsDetailAdapter(Context context, List<ScriptStatisticsInfo> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.scrpit_count_item, null);
            holder = new ViewHolder();
            holder.mDateTv = (TextView) convertView.findViewById(R.id.script_name_tv);
            holder.mNumTv = (TextView) convertView.findViewById(R.id.script_count_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ScriptStatisticsInfo info = mData.get(position);
        holder.mDateTv.setText(info.getDTime());
        holder.mNumTv.setText(String.valueOf(info.getDayLiving()));

        // Alternating row colors, the same as the script statistics list.
        if (position % 2 == 1) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white_item_background_color));
        } else {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.gray_item_background_color));
        }
        return convertView;
    }

    private class ViewHolder {
        TextView mDateTv;
        TextView mNumTv;
    }
}
