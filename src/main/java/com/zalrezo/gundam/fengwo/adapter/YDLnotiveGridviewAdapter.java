/*
 * Feeds a grid of navigation entries, where each cell shows a NavInfo's name and icon. A tap turns
 * the entry into an AdBaseInfo and hands it to AdOnClick, so it runs like an ad command. addData
 * swaps in a new list and refreshes the grid.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.NavInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;

import java.util.List;

public class YDLnotiveGridviewAdapter extends BaseAdapter {

    /**
     * Holds the cell's icon and name views in the view tag so recycled cells skip findViewById.
     */
    static class ViewHolder {
        private ImageView iv_nul;

        private TextView mName;
    }

    private List<NavInfo> lists;

    private Context context;

    public YDLnotiveGridviewAdapter(Context context, List<NavInfo> lists) {
        this.context = context;
        this.lists = lists;
    }

    /**
     * Replaces the list reference rather than appending, then notifies so the grid re-reads
     * getCount and getView.
     */
    public void addData(List<NavInfo> data) {
        this.lists = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, from the constructor or addData, gives an empty grid instead of failing.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.ydl_notive_gridview_item, null);
            holder.iv_nul = (ImageView) convertView
                    .findViewById(R.id.notive_image);
            holder.mName = (TextView) convertView
                    .findViewById(R.id.notive_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        final NavInfo data = lists.get(position);

        holder.mName.setText(data.Name);

        GlideManager.glide(context, holder.iv_nul, data.Icon);

        // Each bind installs a fresh listener that captures this row's data, since a recycled view
        // would otherwise keep an earlier row's listener.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (data != null) {
                    // Copies the entry's command, arguments and name into an AdBaseInfo so the
                    // shared ad-click dispatcher can run it; From marks the source as the
                    // cloud-hook home navigation.
                    AdBaseInfo adBaseInfo = new AdBaseInfo();
                    adBaseInfo.Command = data.ExecCommand;
                    adBaseInfo.Title = data.Name;
                    adBaseInfo.CommandArgs = data.ExecArgs;
                    adBaseInfo.From = "云挂机首页导航";
                    new AdOnClick().adonClick(v.getContext(), adBaseInfo, 3);
                }
            }
        });
        return convertView;

    }

}
