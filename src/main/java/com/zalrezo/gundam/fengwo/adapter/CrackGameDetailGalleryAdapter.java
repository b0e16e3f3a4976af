/*
 * Shows a list of image URLs as gallery items, in either a landscape or a portrait layout chosen
 * at construction. onCreateView picks the layout and sets the pixel target size from dp values.
 * Binding then loads each URL at that size, with a placeholder that matches the orientation.
 * onViewRecycled clears the pending Glide request, so a reused view does not receive the old
 * image.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.Util;

import java.util.List;

public class CrackGameDetailGalleryAdapter extends CYJHRecyclerAdapter<String> {

    /**
     * Set in onCreateView, so they stay 0 until the first view is created; RecyclerView binds only
     * created views, so loads always use the computed size.
     */
    private int width, height;
    // true横屏，false竖屏
    private boolean isHorizon = false;

    public CrackGameDetailGalleryAdapter(Context $context, List<String> $datas) {
        super($context, $datas);
    }

    /**
     * type true selects landscape; the two-argument constructor leaves the adapter in portrait.
     */
    public CrackGameDetailGalleryAdapter(Context $context, List<String> $datas, boolean type) {
        this($context, $datas);
        this.isHorizon = type;
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {

        View view = null;
        if (isHorizon) {
            // The landscape target is 240 by 120 dp converted to pixels; portrait swaps it to 120
            // by 240.
            width = Util.dip2px(mContext, 240f);
            height = Util.dip2px(mContext, 120f);
            // 宽大于高为横屏模式
            view = LayoutInflater.from(mContext).inflate(R.layout.crack_game_gallery_adapter_h_view, parent, false);
        } else {
            width = Util.dip2px(mContext, 120f);
            height = Util.dip2px(mContext, 240f);
            // 高大于宽为竖屏模式
            view = LayoutInflater.from(mContext).inflate(R.layout.crack_game_gallery_adapter_view, parent, false);
        }
        return view;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        ViewHolder vh = (ViewHolder) holder;
        // Clearing the request on recycle stops a late load from landing in a view that is now
        // bound to another position.
        Glide.clear(vh.image);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder v, int position,
                                   List<String> datas) {
        final ViewHolder holder = (ViewHolder) v;
        if (isHorizon) {
            // Only the placeholder differs between the modes; the URL comes from the datas
            // argument at this position.
            GlideManager.glide(mContext, holder.image, datas.get(position), width, height, R.drawable.pic_video_normal);
        } else {
            GlideManager.glide(mContext, holder.image, datas.get(position), width, height, R.drawable.fun_img_normal);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {

        ViewHolder holder = new ViewHolder(view);
        holder.image = (ImageView) view.findViewById(R.id.crackGameGalleryImage);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
