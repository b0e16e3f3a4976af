/*
 * Shows YDLCloudHookSplendidAdInfo entries as rows with a brief text, a creation time and an
 * image. The second constructor hands an initial list to the base class. createViewHolder caches
 * the three child views, and onMyBindViewHolder casts each element and fills them. Each hook logs
 * through CLog.i, so creation and binding can be followed in the log.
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
import com.zalrezo.gundam.fengwo.appmarket.respone.YDLCloudHookSplendidAdInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.CLog;

import java.util.List;

public class YDLCloudHookSplendidAdRcyAdapter extends CYJHRecyclerAdapter {

    public YDLCloudHookSplendidAdRcyAdapter(Context context) {
        super(context);
    }

    public YDLCloudHookSplendidAdRcyAdapter(Context context, List<YDLCloudHookSplendidAdInfo> datats) {
        super(context, datats);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        CLog.i(YDLCloudHookSplendidAdRcyAdapter.class.getSimpleName(), "onCreateView()");

        // Inflating with the parent and false keeps the parent's layout params while leaving
        // attachment to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cloud_hook_splendid_ad_rcy, parent, false);

        return view;
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder v, int position, List datas) {
        CLog.i(YDLCloudHookSplendidAdRcyAdapter.class.getSimpleName(), "onBindViewHolder()");

        // A raw List is cast per element, so an element of another type throws ClassCastException.
        YDLCloudHookSplendidAdInfo bean = (YDLCloudHookSplendidAdInfo) datas.get(position);

        ViewHolder viewHolder = (ViewHolder) v;
        viewHolder.mTxtBeirf.setText(bean.Beirf);
        // CreateTime is a String field and is shown exactly as received, with no date formatting.
        viewHolder.mTxtTime.setText(bean.CreateTime);
        // The ImageView's context drives the load, with pic_video_normal as the placeholder image.
        GlideManager.glide(viewHolder.mImg.getContext(), viewHolder.mImg, bean.ImgUrl
                , R.drawable.pic_video_normal);

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        CLog.i(YDLCloudHookSplendidAdRcyAdapter.class.getSimpleName(), "onCreateViewHolder()");

        // The three views are found once per holder and reused on every later bind.
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mTxtBeirf = (TextView) view.findViewById(R.id.ichsar_beirf);
        viewHolder.mImg = (ImageView) view.findViewById(R.id.ichsar_img);
        viewHolder.mTxtTime = (TextView) view.findViewById(R.id.ichsar_time);

        return viewHolder;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTxtBeirf;
        TextView mTxtTime;
        ImageView mImg;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
