/*
 * Shows each GameStatisticsInfo as a row with the game name and its getDayCount value. It uses the
 * same scrpit_count_item layout and ids as the script statistics list, and reuses rows through a
 * ViewHolder in the plain view tag.
 */
package com.zalrezo.gundam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.GameStatisticsInfo;
import com.kaopu.core.basecontent.adapter.BasicAdapter;

import java.util.List;

public class StatisticsGameAdapter extends BasicAdapter<GameStatisticsInfo> {

    public StatisticsGameAdapter(Context context, List<GameStatisticsInfo> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.scrpit_count_item, null);
            holder = new ViewHolder();
            holder.mNameTv = (TextView) convertView.findViewById(R.id.script_name_tv);
            holder.mNumTv = (TextView) convertView.findViewById(R.id.script_count_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GameStatisticsInfo mScriptStatisticsInfo = mData.get(position);
        holder.mNameTv.setText(mScriptStatisticsInfo.getGameName());
        holder.mNumTv.setText(String.valueOf(mScriptStatisticsInfo.getDayCount()));

        // Even positions, starting at 0, are gray and odd ones are white. A colour is set on every
        // bind, so a recycled row never shows the colour it had before.
        if (position % 2 == 1) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white_item_background_color));
        } else {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.gray_item_background_color));
        }

        return convertView;
    }


    /**
     * Holds the two text views, looked up once when a row is inflated.
     */
    private class ViewHolder {
        TextView mNameTv;
        TextView mNumTv;
    }


}
