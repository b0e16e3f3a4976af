/*
 * Lists hook modes, one YDLHookModeInfo per row, each showing a name, a description, an icon and a
 * corner-mark image. Every bind resets all four views from the data at that position. The adapter
 * sets no click handling of its own.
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
import com.zalrezo.gundam.fengwo.bean.YDLHookModeInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;

import java.util.List;

public class YDLCloudWhereasMethodAdapter extends CYJHRecyclerAdapter {

    public YDLCloudWhereasMethodAdapter(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ydl_cloud_whereas_method_layout, parent, false);
        return view;
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List datas) {
        // The row data is read from the datas list passed to this call and cast to
        // YDLHookModeInfo.
        YDLHookModeInfo mInfo = (YDLHookModeInfo) datas.get(position);
        CloudWhereasMethodHolder methodHolder = (CloudWhereasMethodHolder) viewHolder;
        methodHolder.methodTitle.setText(mInfo.HookName);
        methodHolder.methodDesc.setText(mInfo.HookDesc);
        // The icon call passes a drawable resource as GlideManager's fourth argument, while the
        // angle-mark call below passes 0 in that place.
        GlideManager.glide(mContext, methodHolder.methodIcon, mInfo.HookIcon, R.drawable.fw_xby_gj_icon);
        GlideManager.glide(mContext, methodHolder.methodState, mInfo.AngleMark, 0);
    }

    /**
     * Narrows the return type to CloudWhereasMethodHolder, the type onMyBindViewHolder casts the
     * holder back to.
     */
    @Override
    public CloudWhereasMethodHolder createViewHolder(View view, int viewType) {
        CloudWhereasMethodHolder methodHolder = new CloudWhereasMethodHolder(view);
        methodHolder.methodIcon = (ImageView) view.findViewById(R.id.fw_xby_gj_icon);
        methodHolder.methodTitle = (TextView) view.findViewById(R.id.fw_xby_gj_way);
        methodHolder.methodDesc = (TextView) view.findViewById(R.id.icwml_method_desc_tv);
        methodHolder.methodState = (ImageView) view.findViewById(R.id.icwml_method_state_iv);
        return methodHolder;
    }

    /**
     * Plain view cache; its four fields are assigned only in createViewHolder.
     */
    public class CloudWhereasMethodHolder extends RecyclerView.ViewHolder {
        public ImageView methodIcon;
        public TextView methodTitle;
        public TextView methodDesc;
        public ImageView methodState;

        public CloudWhereasMethodHolder(View itemView) {
            super(itemView);
        }
    }
}
