/*
 * Lists hook scripts as an icon and a name, one SZScriptInfo per row. createViewHolder looks up
 * the two child views once, and onMyBindViewHolder fills them from the data at the bound position.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;

import java.util.List;

/**
 * 挂机脚本列表
 *
 */
public class YDLScriptListRecyclerAdapter extends CYJHRecyclerAdapter {
    public YDLScriptListRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cloud_hook_script_list_item, parent, false);
        return view;
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List datas) {
        // The row data is read from the datas list passed to this call.
        final SZScriptInfo szScriptInfo = (SZScriptInfo) datas.get(position);
        CloudHookScriptListHolder hookScriptListHolder = (CloudHookScriptListHolder) viewHolder;
        // The image request uses the application instance rather than mContext, with 0 as the
        // fourth argument instead of a drawable resource.
        GlideManager.glide(BaseApplication.getInstance(), hookScriptListHolder.itemIcon, szScriptInfo.ScriptIco, 0);
        hookScriptListHolder.itemTitle.setText(szScriptInfo.ScriptName);
    }

    @Override
    public CloudHookScriptListHolder createViewHolder(View view, int viewType) {
        // Only itemIcon and itemTitle are looked up here; the holder's other fields are not
        // assigned.
        CloudHookScriptListHolder hookScriptListHolder = new CloudHookScriptListHolder(view);
        hookScriptListHolder.itemIcon = (ImageView) view.findViewById(R.id.itemIcon);
        hookScriptListHolder.itemTitle = (TextView) view.findViewById(R.id.itemTitle);
        return hookScriptListHolder;
    }

    /**
     * Holds the row's views. Its fields are private but the outer adapter can still reach them
     * because this is an inner class.
     */
    public class CloudHookScriptListHolder extends RecyclerView.ViewHolder {
        private ImageView itemIcon;
        private TextView itemTitle;
        private TextView tvUpTime;
        private RatingBar ratingBar;
        private SZScriptInfo data;

        public CloudHookScriptListHolder(View itemView) {
            super(itemView);
        }
    }
}
