/*
 * Shows YDLCloudHookOnHookInfo entries as rows with a title, a brief text and an image. The second
 * constructor hands an initial list to the base class. createViewHolder caches the three child
 * views, and onMyBindViewHolder casts each element and fills them. Each of the three hooks writes
 * a CLog.i line, which helps trace view creation and binding.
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
import com.zalrezo.gundam.fengwo.appmarket.respone.YDLCloudHookOnHookInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.CLog;

import java.util.List;

public class YDLCloudHookOnHookStrategyRcyAdapter extends CYJHRecyclerAdapter {

    public YDLCloudHookOnHookStrategyRcyAdapter(Context context) {
        super(context);
    }

    public YDLCloudHookOnHookStrategyRcyAdapter(Context context, List<YDLCloudHookOnHookInfo> datats) {
        super(context, datats);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        CLog.i(YDLCloudHookOnHookStrategyRcyAdapter.class.getSimpleName(), "onCreateView()");

        // The item layout is inflated against the parent without attaching it, so the parent's
        // layout params apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cloud_hook_on_hook_strategy_rcy, parent, false);

        return view;
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder v, int position, List datas) {
        CLog.i(YDLCloudHookOnHookStrategyRcyAdapter.class.getSimpleName(), "onBindViewHolder()");

        // datas is a raw List, and any element that is not a YDLCloudHookOnHookInfo throws
        // ClassCastException.
        YDLCloudHookOnHookInfo bean = (YDLCloudHookOnHookInfo) datas.get(position);

        ViewHolder viewHolder = (ViewHolder) v;
        viewHolder.mTxtTitle.setText(bean.Title);
        // The Beirf field supplies the content line under the title.
        viewHolder.mTxtContent.setText(bean.Beirf);
        // The image loads with the ImageView's own context, and pic_video_normal shows while it
        // loads or if it fails.
        GlideManager.glide(viewHolder.mImg.getContext(), viewHolder.mImg, bean.ImgUrl
                , R.drawable.pic_video_normal);

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        CLog.i(YDLCloudHookOnHookStrategyRcyAdapter.class.getSimpleName(), "onCreateViewHolder()");

        // The views are cached in the holder here, so binding does no findViewById lookups.
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mTxtTitle = (TextView) view.findViewById(R.id.ichohsr_txt_title);
        viewHolder.mImg = (ImageView) view.findViewById(R.id.ichohsr_img);
        viewHolder.mTxtContent = (TextView) view.findViewById(R.id.ichohsr_txt_content);

        return viewHolder;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTxtTitle;
        TextView mTxtContent;
        ImageView mImg;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
